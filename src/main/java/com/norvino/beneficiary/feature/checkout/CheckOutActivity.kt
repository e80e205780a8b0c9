/*
 * Hosts the checkout flow and holds the product being bought. Step fragments call its setters to
 * pass customer details, notes, promo codes and shipping choices to CheckOutViewModel, and they
 * drive the bottom bar through it. placeOrder hands the view model's total to PaymentContract. The
 * callback registered in onCreate routes each payment state to onPaymentResult, which either
 * navigates to order success or shows the error view and re-enables the bar. The product survives
 * recreation through the intent or the saved instance state.
 */
package com.norvino.beneficiary.feature.checkout

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.ui.listing.disableButtons
import app.ui.listing.enableButtons
import app.ui.listing.setClickListeners
import app.ui.listing.showLoadingState
import app.ui.listing.showPayNowState
import app.ui.listing.showPrice
import app.checkout.CheckOutViewModel
import app.checkout.CheckoutAction
import app.checkout.StringIds
import com.norvino.beneficiary.common_ui.base.BaseStateToolbarActivity
import com.norvino.beneficiary.core.dto.ProductDTO
import com.norvino.beneficiary.domain.model.Price
import app.checkout2.CustomerDetails
import app.binding.CheckOutBinding
import navigators.DialogNavigable
import navigators.SheetNavigable
import app.extensions.putWrappedParcelable
import app.checkout.navigation.OrderSuccessNavigator
import shop.checkout.OrderIntent
import shop.checkout.PromoCodeInfo
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import payment.PaymentContract
import product.Product
import app.shipping2.ShippingDTO

class CheckOutActivity : BaseStateToolbarActivity<CheckOutBinding, CheckOutViewModel, CheckoutAction>() {

    /**
     * This is assigned only in onCreate. If neither the intent nor the saved state carries a
     * product, it stays null and the success navigation is skipped.
     */
    var product: Product? = null
        private set

    override val binding: CheckOutBinding by lazy { CheckOutBinding.inflate(layoutInflater) }

    override val rootView: View by lazy { binding.root }

    override val viewModel: CheckOutViewModel by viewModel()

    override val toolbar: Toolbar by lazy { binding.checkoutToolbar.toolbar }

    override val navigationIcon: Int = StringIds.shipping_methods_title

    /**
     * These delegates are injected by Koin; the sheet navigator backs the default bottom-bar click
     * set in renderState.
     */
    private val navigationDelegate by inject<SheetNavigable>()

    private val errorDelegate by inject<DialogNavigable>()

    private val orderSubmitter by inject<OrderSuccessNavigator>()

    private val paymentService by inject<PaymentContract>()

    override fun onBackNavigation() {
        onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The callback is registered here, so the outcome of applyPrice in placeOrder arrives at
        // onPaymentResult.
        paymentService.setOnStateChanged(::onPaymentResult)

        // The intent's product wins; otherwise fall back to the one saved in the instance state
        product = intent.getBundleExtra(PRODUCT_KEY)
            ?.getParcelable<ProductDTO>(PRODUCT_KEY)?.toProduct()
            ?: product
            ?: savedInstanceState?.getBundle(PRODUCT_KEY)
                ?.getParcelable<ProductDTO>(PRODUCT_KEY)?.toProduct()

        // This runs only on recreation, because a fresh launch has no view-model state to restore.
        if (savedInstanceState != null) {
            viewModel.onRestoreState(savedInstanceState)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Nothing is written when the product is null; onCreate reads the value back as a nested
        // bundle under the same key.
        product?.let {
            outState.putWrappedParcelable(
                PRODUCT_KEY,
                ProductDTO.fromProduct(it)
            )
        }
        super.onSaveInstanceState(outState)
    }

    override fun renderState(state: CheckoutAction) {
        when (state) {
            is CheckoutAction.Idle -> {
                // The Idle state seeds the view model with the product and points the bar at the
                // navigation sheet until a step fragment rebinds it in onResume.
                product?.let { viewModel.setProduct(it) }

                binding.bottomBar.setClickListeners { showNavigationDialog() }
                binding.bottomBar.showPrice(
                    product = product,
                    locale = appConfig.selectedLocale
                )
            }
            is CheckoutAction.OnShippingOptionSaved -> Unit
        }
    }

    fun refreshCheckout() {
        viewModel.clearSummary()
    }

    fun setAvailableCountryCodes(availableCountryCodes: List<String>) {
        viewModel.setAvailableCountryCodes(availableCountryCodes)
    }

    fun setCustomerDetails(customerDetailsInfo: CustomerDetails) {
        viewModel.setCustomerDetailsInfo(customerDetailsInfo)
    }

    fun showBottomBarAction(action: () -> Unit) {
        binding.bottomBar.setClickListeners { action() }
    }

    fun setStepTitleRes(@StringRes stringRes: Int) {
        setToolbarTitleResource(stringRes)
    }

    fun setNote(note: String?) {
        viewModel.setCustomerNote(note)
    }

    fun showMessageRes(@StringRes stringRes: Int) {
        showMessage(getString(stringRes))
    }

    fun showMessage(message: String?) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    fun setPromoCodeInfo(promoCodeInfo: PromoCodeInfo) {
        viewModel.applyPromoCode(promoCodeInfo)
    }

    fun setShippingMethod(shippingMethod: ShippingDTO, shippingOption: ShippingDTO?) {
        viewModel.setSelectedShippingOption(shippingMethod, shippingOption)
    }

    fun showBottomBar() {
        binding.bottomBar.showPayNowState()
    }

    fun hideBottomBar() {
        binding.bottomBar.showLoadingState()
    }

    fun refreshBottomBar() {
        binding.bottomBar.showPrice(
            product = product,
            locale = appConfig.selectedLocale
        )
    }

    fun showErrorView() {
        binding.errorView.isVisible = true
    }

    /**
     * This charges the view model's total at the moment of the call; success or failure comes back
     * through onPaymentResult.
     */
    fun placeOrder(orderIntent: OrderIntent) {
        paymentService.applyPrice(totalPrice(), orderIntent)
    }

    fun disableBottomBar() {
        binding.bottomBar.disableButtons()
    }

    fun enableBottomBar() {
        binding.bottomBar.enableButtons()
    }

    fun showNavigationDialog() {
        navigationDelegate.navigate()
    }

    fun showErrorDialog() {
        errorDelegate.navigate()
    }

    fun hideErrorView() {
        binding.errorView.isVisible = false
    }

    /**
     * BaseCheckOutStepFragment.orderSummary calls this on every read, and the success path calls
     * it again before navigating.
     */
    fun orderSummary(): OrderSummary {
        return viewModel.getSummaryWithTotal()
    }

    fun totalPrice(): Price {
        return viewModel.getTotalPrice()
    }

    private fun onPaymentResult(state: PaymentContract.PaymentState) {
        when (state) {
            is PaymentContract.PaymentState.Success -> {
                // Customer details are saved only when payment succeeds, before the navigation is
                // scheduled.
                viewModel.saveCustomerDetailsInfo()
                // This waits until the activity is at least started, so navigation does not run
                // while the activity is in the background.
                lifecycleScope.launchWhenStarted {
                    product?.let {
                        orderSubmitter.apply {
                            setProduct(product = it)
                            // The summary is read inside the coroutine, at the moment navigation
                            // actually runs, not when the payment result arrived.
                            setOrderSummary(orderSummary = orderSummary())
                            successful = true
                        }.navigate()
                    }
                }
            }

            is PaymentContract.PaymentState.Initial -> enableBottomBar()

            is PaymentContract.PaymentState.Error -> {
                // On error the cause is logged, the inline error view is shown and the bar is
                // re-enabled, so the user can try again.
                logger.logErrorWithCause("CheckOutActivity", "error = ${state.reason}", state.reason)
                showErrorView()
                enableBottomBar()
            }
        }
    }

    companion object {
        private const val PRODUCT_KEY = "PRODUCT_KEY"
    }
}
