/*
 * Keeps the checkout's order summary as an OrderSummary that each setter replaces with a modified
 * copy, and keeps the chosen product beside it. The total is worked out on demand from product
 * price, promo discount and shipping cost, and getSummaryWithTotal returns a copy of the summary
 * that carries it. onSaveState writes the summary to a Bundle and onRestoreState reads it back. On
 * creation, stored customer info is loaded in the background to prefill the details, and
 * saveCustomerDetailsInfo writes them back. Choosing a shipping option also emits a state for
 * observers.
 */
package app.checkout

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import app.checkout2.CustomerDetails
import app.di.Bounds
import app.dialog2.StateFlowableViewModel
import app.extensions.putWrappedParcelable
import app.shipping2.ShippingDTO
import app.util.roundToCents
import com.norvino.beneficiary.domain.model.Price
import com.norvino.beneficiary.feature.checkout.OrderSummary
import com.norvino.beneficiary.feature.checkout.customerDetails.dto.CustomerDetailsInfoDTO
import customer.info.GetCustomerInfoUseCase
import customer.info.SaveCustomerInfoUseCase
import java.math.BigDecimal
import kotlinx.coroutines.launch
import product.Product
import shop.checkout.PromoCodeInfo

class CheckOutViewModel internal constructor(
    application: Application,
    dispatcherProvider: Bounds,
    private val getCustomerInfoUseCase: GetCustomerInfoUseCase,
    private val saveCustomerInfoUseCase: SaveCustomerInfoUseCase,

    ) : StateFlowableViewModel<CheckoutAction>(application, dispatcherProvider, defaultState = CheckoutAction.Idle) {

    private var summary: OrderSummary = OrderSummary()
    /**
     * Not part of the summary, so it is not saved with state. After a restore it stays null until
     * setProduct is called, and until then the total counts a product cost of zero.
     */
    private var product: Product? = null
    fun getSummaryWithTotal(): OrderSummary {
        return summary.copy(orderTotalCost = getTotalPrice())
    }

    fun getTotalPrice(): Price {

        // The currency comes only from the shipping option, using the discounted price first and
        // then the original price. With no shipping option the currency is EUR.
        val currencyCode =
            summary.shippingOption?.discountPrice?.currencyCode ?: summary.shippingOption?.originalPrice?.currencyCode
            ?: "EUR"
        val deliveryCost =
            summary.shippingOption?.discountPrice?.amount ?: summary.shippingOption?.originalPrice?.amount
            ?: BigDecimal.ZERO

        // The sale price wins over the regular price, so a discounted product is charged at its
        // sale amount.
        val productCost = product?.salePrice?.amount ?: product?.price?.amount ?: BigDecimal.ZERO

        val promoCodeDiscount = summary.promoCodePrice?.amount ?: BigDecimal.ZERO

        // Each part is rounded before it is combined. For example, a 20.00 product with a 5.00
        // promo and 3.50 shipping gives 20.00 - 5.00 + 3.50 = 18.50.
        val totalPrice =
            productCost.roundToCents()
                .subtract(promoCodeDiscount.roundToCents())
                .add(deliveryCost.roundToCents())

        return Price(totalPrice.roundToCents(), currencyCode)
    }

    override fun onRestoreState(bundle: Bundle?) {
        super.onRestoreState(bundle)
        bundle?.let {
            // Expects a nested Bundle under SUMMARY_KEY that holds the summary under the same key.
            // If either lookup misses, the current summary is kept.
            val value = bundle.getBundle("SUMMARY_KEY")?.getParcelable<OrderSummary>("SUMMARY_KEY")
            if (value != null) {
                this.summary = value
            }
        }
    }

    override fun onSaveState(bundle: Bundle?) {
        bundle?.putWrappedParcelable("SUMMARY_KEY", summary)
        super.onSaveState(bundle)
    }

    /**
     * Removes only the promo code and its discount, so every other summary field stays as it was.
     */
    fun clearSummary() {
        summary = summary.copy(
            promoCodePrice = null,
            promoCode = null
        )

    }

    fun setDeliveryInstructions(value: String?) {
        summary = summary.copy(deliveryInstructions = value)
    }

    fun setCustomerNote(value: String?) {
        summary = summary.copy(customerNote = value)
    }

    fun setProduct(product: Product) {
        this.product = product
    }

    /**
     * Runs asynchronously, so a restore or setCustomerDetailsInfo may land first. The null check
     * keeps such details from being overwritten by the stored ones.
     */
    init {
        viewModelScope.launch {
            val userInfo = getCustomerInfoUseCase.execute()
            if (summary.customerDetailsInfo == null && userInfo != null) {
                summary = summary.copy(customerDetailsInfo = CustomerDetailsInfoDTO.fromCustomerDetailsInfo(userInfo))
            }
        }
    }

    fun setAvailableCountryCodes(availableCountryCodes: List<String>) {
        summary = summary.copy(availableCountries = availableCountryCodes)
    }

    fun setCustomerDetailsInfo(customerDetailsInfo: CustomerDetails) {
        summary = summary.copy(customerDetailsInfo = CustomerDetailsInfoDTO.fromCustomerDetailsInfo(customerDetailsInfo))
    }

    /**
     * Does nothing when there are no details or when the conversion back yields null.
     */
    fun saveCustomerDetailsInfo() {
        viewModelScope.launch {
            summary.customerDetailsInfo?.let { customerDetailsDTO ->
                val customerDetailsInfo = customerDetailsDTO.toCustomerDetailsInfo()
                customerDetailsInfo?.let {
                    this@CheckOutViewModel.saveCustomerInfoUseCase.execute(it)
                }
            }
        }
    }

    fun applyPromoCode(promoCodeInfo: PromoCodeInfo) {
        summary = summary.copy(
            promoCode = promoCodeInfo.code,
            promoCodePrice = promoCodeInfo.totalDiscount
        )
    }

    fun setSelectedShippingOption(shippingMethod: ShippingDTO, shippingOption: ShippingDTO?) {
        summary = summary.copy(
            shippingMethod = shippingMethod,
            shippingOption = shippingOption
        )

        // The summary is already updated by this point, so observers of the saved-option state
        // read the new method and option.
        launchSafe {
            stateFlowMutable.setState(CheckoutAction.OnShippingOptionSaved(shippingMethod, shippingOption))
        }
    }

}
