/*
 * Base class for checkout step fragments that drive the bar and title of their host
 * CheckOutActivity. On create, the summary step switches the bottom bar to pay-now and other steps
 * refresh its price. On each resume the step takes over the bar's click and sets the toolbar
 * title. If the host is not a CheckOutActivity, every call is skipped.
 */
package com.norvino.beneficiary.feature.checkout

import android.os.Bundle
import androidx.annotation.StringRes
import com.norvino.beneficiary.common_ui.base.BaseViewBindingFragment
import com.norvino.beneficiary.common_ui.utils.hideKeyboard
import com.norvino.beneficiary.feature.checkout.summary.SummaryFragment
import app.di.UiState

abstract class BaseCheckOutStepFragment<Binding, State : UiState> :
    BaseViewBindingFragment<Binding, State>() {

    protected val checkOutActivity by lazy { activity as? CheckOutActivity }

    protected val cart by lazy { checkOutActivity?.product }

    /**
     * This is a getter, not lazy, so every read asks the activity for a fresh summary.
     */
    protected val orderSummary get() = checkOutActivity?.orderSummary()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        when (this) {
            is SummaryFragment -> checkOutActivity?.showBottomBar()
            else -> checkOutActivity?.refreshBottomBar()
        }
    }

    override fun onResume() {
        super.onResume()

        // This is rebound on every resume, so the step resumed last owns the shared bar's click.
        checkOutActivity?.showBottomBarAction {
            hideKeyboard()
            onCheckOutReady()
        }

        checkOutActivity?.setStepTitleRes(stepTitleRes)
    }

    override fun onStop() {
        statePresenter?.reemitState()
        super.onStop()
    }

    @get: StringRes
    protected abstract val stepTitleRes: Int

    protected abstract fun onCheckOutReady()
}
