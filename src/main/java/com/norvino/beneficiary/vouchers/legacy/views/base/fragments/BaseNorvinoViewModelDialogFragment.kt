/*
 * Builds the view model in onCreate, after super, for every new fragment instance, including one
 * the system recreates. Reading model before that throws, because it is lateinit.
 */
package com.norvino.beneficiary.vouchers.legacy.views.base.fragments

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import app.booking.form.BaseNorvinoViewModel

/**
 * A dialog fragment with a view model, created ([createModel]) when the fragment is created.
 */
abstract class BaseNorvinoViewModelDialogFragment<T : BaseNorvinoViewModel> : DialogFragment() {

    protected lateinit var model: T

    abstract fun createModel(): T

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        model = createModel()
    }
}
