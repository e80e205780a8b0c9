/*
 * Fragment counterpart of the behaviour dialog base, spread over the view-model fragment
 * lifecycle. onCreate only builds the factory, while onActivityCreated builds the behaviours from
 * the model and calls onResume on each. observeModel, run from the parent's initialize, registers
 * the action observer. Each non-null NavigationAction is logged and offered to the behaviours in
 * list order, and onDestroy detaches and clears them.
 */
package com.norvino.beneficiary.vouchers.legacy.views.base.fragments.behaviours

import android.os.Bundle
import androidx.annotation.CallSuper
import app.navigation5.ScreenCallbacks
import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger
import com.norvino.beneficiary.vouchers.legacy.views.base.fragments.BaseStatefulNorvinoViewModelFragment
import behaviour.ActivityEventHandler
import navigation2.NavigationAction
import app.booking.form.NorvinoBehaviourViewModel

abstract class BaseNorvinoBehaviourFragment<T : NorvinoBehaviourViewModel> : BaseStatefulNorvinoViewModelFragment<T>() {

    companion object {
        private const val TAG = "BaseNorvinoBehaviourFragment"
    }

    private val behaviours: MutableList<ScreenCallbacks> = mutableListOf()
    /**
     * Set in onCreate, which runs before onActivityCreated reads it.
     */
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

    private fun handleAction(action: NavigationAction?) {
        if (action != null) dispatchAction(action)
    }

    /**
     * Subclasses that override observeModel must call super, otherwise navigation actions from the
     * model are never observed.
     */
    @CallSuper
    override fun observeModel() {
        model.getStateLiveData().observe(this) { this.handleAction(it) }
    }

    abstract fun createBehaviourFactory(): ActivityEventHandler

    /**
     * Behaviours added before onActivityCreated come ahead of the factory-built ones in dispatch
     * order.
     */
    fun addBehaviour(behaviour: ScreenCallbacks): Boolean {
        return behaviours.add(behaviour)
    }

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        behaviourFactory = createBehaviourFactory()
    }

    @CallSuper
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Reads model.behaviours after super.onActivityCreated, where model is assigned.
        for (behaviour in behaviourFactory.createBehaviours(model.getBehaviours())) {
            addBehaviour(behaviour)
        }
        for (behaviour in behaviours) {
            behaviour.onResume()
        }
    }

    @CallSuper
    override fun onDestroy() {
        super.onDestroy()
        for (behaviour in behaviours) {
            behaviour.onDetach()
        }
        behaviours.clear()
    }
}
