package com.norvino.beneficiary.vouchers.legacy.views.base.activities

import app.redux.state.NorvinoState
import redux.StateSubscriber

/**
 * An activity subscribed to the store's state while it is resumed; each new state reaches [updateState] on the
 * main thread.
 */
abstract class BaseStatefulActivity : BaseActivity(), StateSubscriber<NorvinoState> {

    override fun onStateChanged(state: NorvinoState) {
        runOnUiThread { updateState(state) }
    }

    open fun updateState(state: NorvinoState) {}

    override fun onResume() {
        super.onResume()
        store.subscribe(this)
    }

    override fun onPause() {
        store.unsubscribe(this)
        super.onPause()
    }
}
