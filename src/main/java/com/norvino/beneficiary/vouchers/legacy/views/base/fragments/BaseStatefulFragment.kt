/*
 * Base fragment that receives NorvinoState updates from the injected ReduxStore only while
 * resumed: it subscribes itself after onResume and unsubscribes before onPause. Subclasses react
 * by overriding onStateChanged, or the open register and unregister hooks.
 */
package com.norvino.beneficiary.vouchers.legacy.views.base.fragments

import android.app.Application
import androidx.fragment.app.Fragment
import redux.StateSubscriber
import org.koin.android.ext.android.inject
import app.redux.ReduxStore
import app.redux.state.NorvinoState

abstract class BaseStatefulFragment : Fragment(),
    StateSubscriber<NorvinoState> {
    private val stateBus: ReduxStore by inject()

    override fun onPause() {
        unregisterStateListener()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        registerStateListener()
    }

    /**
     * Null when the fragment is not attached to an activity.
     */
    protected val app: Application?
        get() {
            val activity = activity
            return activity?.application
        }

    override fun onStateChanged(state: NorvinoState) {}

    protected open fun registerStateListener() {
        stateBus.subscribe(this)
    }

    protected open fun unregisterStateListener() {
        stateBus.unsubscribe(this)
    }
}
