/*
 * Adds a view model to the stateful fragment. onViewCreated binds views, and onActivityCreated
 * creates the model, restores it from any saved bundle and then calls observeModel. Each state
 * update reaching onStateChanged goes to the model before the base handler, and onDestroyView
 * unbinds views.
 */
package com.norvino.beneficiary.vouchers.legacy.views.base.fragments

import android.os.Bundle
import android.view.View
import app.redux.state.NorvinoState
import app.booking.form.BaseNorvinoViewModel

abstract class BaseStatefulNorvinoViewModelFragment<T : BaseNorvinoViewModel> : BaseStatefulFragment() {
    companion object

    protected open lateinit var model: T
    private fun initialize(savedInstanceState: Bundle?) {
        model = createViewModel()
        savedInstanceState?.let {
            model.restoreState(savedInstanceState)
        }
        observeModel()
    }

    abstract fun createViewModel(): T
    abstract fun bindViews(view: View)
    abstract fun observeModel()
    abstract fun unbindViews()
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initialize(savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        unbindViews()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews(view)
    }

    /**
     * The model is set in onActivityCreated, which runs before onResume subscribes this fragment,
     * so it is assigned by the time updates arrive.
     */
    override fun onStateChanged(state: NorvinoState) {
        model.updateState(state)
        super.onStateChanged(state)
    }
}
