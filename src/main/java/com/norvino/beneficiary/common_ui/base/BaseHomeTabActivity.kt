/*
 * Fixes the view model type to any StateFlowableViewModel and sends every rendered state to the
 * subclass.
 */
package com.norvino.beneficiary.common_ui.base

import app.di.UiState
import app.dialog2.StateFlowableViewModel
import tabs.Tab

/**
 * Base of the bottom-tab home screens: a state screen that can be asked to show one of its tabs.
 */
abstract class BaseHomeTabActivity<Binding, State : UiState> :
    BaseStateViewBindingActivity<Binding, StateFlowableViewModel<*>, State>() {

    /** Shows the given tab, as if the user had picked it in the bottom navigation. */
    abstract fun onTabSelected(tab: Tab)

    /**
     * Receives each state that the base class hands to renderState.
     */
    abstract fun render(state: State)

    override fun renderState(state: State) = render(state)
}
