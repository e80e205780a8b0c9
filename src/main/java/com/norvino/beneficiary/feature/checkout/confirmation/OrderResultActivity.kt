/*
 * Shows the result of a checkout. It reads a success flag, a product and an OrderSummary from the
 * launching intent. When the store emits its Initial state, a successful order places
 * OrderSuccessFragment in the content container, and a failed one shows nothing. Pressing back
 * after a success goes to the first tab and closes the activity.
 */
package com.norvino.beneficiary.feature.checkout.confirmation

import android.os.Parcelable
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat

import contracts.Navigator
import app.binding.OrderResultBinding
import app.store.AppAction
import app.store.AppStore

import com.norvino.beneficiary.common_ui.base.BaseStateViewBindingActivity
import com.norvino.beneficiary.core.dto.ProductDTO
import com.norvino.beneficiary.feature.checkout.OrderSummary
import com.norvino.beneficiary.feature.checkout.confirmation.success.OrderSuccessFragment

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

import product.Product
import tabs.Tab

class OrderResultActivity : BaseStateViewBindingActivity<OrderResultBinding, AppStore, AppAction>() {

    companion object {
        /**
         * Intent extra keys, which callers must use to pass the flag, product and summary.
         */
        const val orderSuccessFulKey = "orderSuccessFulKey"
        const val productKey = "productKey"
        const val summaryKey = "summaryKey"
    }

    /**
     * Inflated once on first access; rootLayout, and through it layoutView, reuse this same
     * instance.
     */
    val binding: OrderResultBinding by lazy {
        OrderResultBinding.inflate(
            layoutInflater
        )
    }

    override val viewModel: AppStore by viewModel()

    private val rootLayout: ConstraintLayout by lazy { binding.root }

    /**
     * If the extra is missing it defaults to false, so the screen behaves as a failed order.
     */
    private val orderSuccessful: Boolean by lazy { intent.getBooleanExtra(orderSuccessFulKey, false) }

    /**
     * Yields null when the extra is absent or is not a ProductDTO; otherwise it is converted with
     * toProduct.
     */
    val product: Product? by lazy { (intent.getParcelableExtra<Parcelable>(productKey) as? ProductDTO)?.toProduct() }

    /**
     * Yields null when the extra is absent or of another Parcelable type.
     */
    val summary: OrderSummary? by lazy { intent.getParcelableExtra<Parcelable>(summaryKey) as? OrderSummary }

    private val tracker: Navigator by inject()

    override val layoutView: View get() = rootLayout

    override fun renderState(state: AppAction) {
        // Only AppAction.Initial triggers rendering; any other state does nothing here.
        when (state) {
            is AppAction.Initial -> {
                if(orderSuccessful) showSuccessFragment() else showOrderFailure()
            }
        }
    }

    override fun onBackPressed() {
        // After a success, back sends the user to the first tab and finishes, rather than
        // returning to the previous screen.
        if(orderSuccessful) {
            tracker.navigate(Tab.FirstTab)
            finish()
        } else {
            super.onBackPressed()
        }
    }

    private fun showSuccessFragment() {
        // Skips the transaction if the container has no view id, since replace needs a real
        // container id.
        if (binding.content.id != ResourcesCompat.ID_NULL) {
            supportFragmentManager.beginTransaction()
                .replace(binding.content.id, OrderSuccessFragment(), null)
                .commit()
        }
    }

    private fun showOrderFailure() {
        // Nothing is shown for a failed order
    }
}
