/*
 * Calls initViews from onViewCreated, after the superclass call, so subclasses can find their
 * views there.
 */
package com.norvino.beneficiary.common_ui.base

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import app.util.Logger
import org.koin.android.ext.android.inject

/**
 * A dialog fragment whose views are set up in [initViews] once its view exists; [getDependency] gives it the app's
 * logger.
 */
abstract class BaseDialogFragment : DialogFragment() {

    /**
     * Koin resolves the logger lazily, on the first getDependency call.
     */
    private val logger: Logger by inject()

    abstract fun initViews()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    protected fun getDependency(): Logger = logger
}
