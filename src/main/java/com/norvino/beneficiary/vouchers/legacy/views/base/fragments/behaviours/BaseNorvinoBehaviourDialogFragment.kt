/*
 * Dialog fragment base that turns navigation actions from its view model into calls on a list of
 * ScreenCallbacks behaviours. In onCreate the subclass's factory builds the behaviours from
 * model.getBehaviours(), each one gets onResume, and the model's state LiveData is observed with
 * this fragment as owner. Each non-null action is logged and then offered to the behaviours in
 * list order. onDestroy calls onDetach on each behaviour and empties the list.
 */
package com.norvino.beneficiary.vouchers.legacy.views.base.fragments.behaviours

import android.os.Bundle
import app.navigation5.ScreenCallbacks
import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger
import com.norvino.beneficiary.vouchers.legacy.views.base.fragments.BaseNorvinoViewModelDialogFragment
import behaviour.ActivityEventHandler
import navigation2.NavigationAction
import app.booking.form.NorvinoBehaviourViewModel

abstract class BaseNorvinoBehaviourDialogFragment<T : NorvinoBehaviourViewModel> : BaseNorvinoViewModelDialogFragment<T>() {

    companion object {
        private const val TAG = "NavigationDrawerActivity"
    }

    /**
     * The order of this list decides which behaviour gets the first chance to handle an action.
     */
    private val behaviours: MutableList<ScreenCallbacks> = mutableListOf()
    private lateinit var behaviourFactory: ActivityEventHandler

    private fun dispatchAction(action: NavigationAction) {
        Logger.logVerbose(TAG, "Received action type $action")
        for (behaviour in behaviours) {
            behaviour.onDestroy()
        }
        // Stops at the first behaviour that handles the action
        for (behaviour in behaviours) {
            if (behaviour.onNextScreenEvent(action)) break
        }
    }

    private fun observeActions() {
        // Observed with the fragment itself as lifecycle owner, so delivery follows the fragment's
        // lifecycle and ends when it is destroyed.
        model.getStateLiveData().observe(this) { this.handleAction(it) }
    }

    private fun handleAction(action: NavigationAction?) {
        if (action != null) dispatchAction(action)
    }

    abstract fun createBehaviourFactory(): ActivityEventHandler

    fun addBehaviour(behaviour: ScreenCallbacks): Boolean = behaviours.add(behaviour)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        behaviourFactory = createBehaviourFactory()
        for (behaviour in behaviourFactory.createBehaviours(model.getBehaviours())) {
            addBehaviour(behaviour)
        }
        for (behaviour in behaviours) {
            behaviour.onResume()
        }
        observeActions()
    }

    override fun onDestroy() {
        super.onDestroy()
        for (behaviour in behaviours) {
            behaviour.onDetach()
        }
        behaviours.clear()
    }
}
