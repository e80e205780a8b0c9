/*
 * The view model is built anew each time the fragment gets a view, including when it returns from
 * the back stack. model stays set after the view is gone.
 */
package com.norvino.beneficiary.vouchers.legacy.views.base.fragments

import android.os.Bundle
import android.view.View
import app.booking.form.BaseNorvinoViewModel

/**
 * A fragment with a view model: once its view exists the model is created ([createModel]), the views are set up
 * ([setupViews]) and the model is bound ([onModelReady]); [releaseResources] runs when the view goes.
 */
abstract class BaseNorvinoViewModelFragment<T : BaseNorvinoViewModel> : BaseFragment() {

    protected lateinit var model: T

    abstract fun createModel(): T

    abstract fun setupViews()

    abstract fun onModelReady()

    abstract fun releaseResources()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Created before setupViews and onModelReady so that both can read model.
        model = createModel()
        setupViews()
        onModelReady()
    }

    override fun onDestroyView() {
        releaseResources()
        super.onDestroyView()
    }
}
