package checkout.summary2

import android.app.Application
import android.os.Bundle
import app.checkout.mapping.toCheckoutRequest
import app.checkout.mapping.toSummaryInfo
import app.di.Bounds
import app.dialog2.StateFlowableViewModel
import app.extensions.putWrappedParcelable
import app.mapping.toCustomerAddress
import app.shipping.toShippingOption
import app.util.Result
import com.norvino.beneficiary.core.dto.ProductDTO
import com.norvino.beneficiary.domain.model.Price
import com.norvino.beneficiary.feature.checkout.OrderSummary
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import locale.LanguageManager
import payment.PaymentUseCase
import payment.ValidatePromoCodeUseCase
import product.Product
import shop.checkout.OrderIntent
import shop.checkout.PromoCodeInfo
import shop.checkout.PromoCodeRequest
import shop.checkout.PromoCodeResult

/**
 * Holds the order summary and product for the checkout summary screen and publishes each step as
 * an OrderEvent through stateFlowMutable, beginning in Loading before initialize supplies data.
 */
internal class SummaryViewModel(
    application: Application,
    dispatcherProvider: Bounds,
    private val createPaymentIntentUseCase: PaymentUseCase,
    private val validatePromoCodeUseCase: ValidatePromoCodeUseCase,
    private val languageManager: LanguageManager
) : StateFlowableViewModel<OrderEvent>(application, dispatcherProvider, initialState = OrderEvent.Loading) {
    /**
     * Promo code changes replace this with a copy rather than editing it; a null value makes
     * resetCost and applyCostUpdate do nothing.
     */
    private var summary: OrderSummary? = null
    /**
     * Set by initialize or by onRestoreState; while it is null, submitOrder returns without
     * emitting anything.
     */
    private var product: Product? = null
    private var job2: Job? = null
    private var intentResult: OrderIntent? = null

    /**
     * Uses the summary passed in, not the stored one, and passes notifyError as false, so an error
     * or success event from this path carries false.
     */
    fun submitOrder(summary: OrderSummary, totalOrderCost: Price) {
        product?.let {
            requestOrderIntent(it, summary, totalOrderCost, false)
        }
    }

    /**
     * Both fields are assigned before buildItems runs, because the builder reads them to produce
     * the rows sent in OnOrderRecipeCreated.
     */
    fun initialize(summary: OrderSummary, product: Product) {
        this.summary = summary
        this.product = product
        stateFlowMutable.setState(OrderEvent.OnOrderRecipeCreated(buildItems()))
    }

    /**
     * Clears only the stored copy and emits no state, so rows already shown are not rebuilt here.
     */
    fun resetCost() {
        summary = summary?.copy(promoCode = null, promoCodePrice = null)
    }

    fun resetState() {
        stateFlowMutable.setState(OrderEvent.Dismissed)
    }

    fun setSummary(summary: OrderSummary?) {
        this.summary = summary
    }

    /**
     * Returns with no state change if the locale, customer details or shipping method is missing.
     * The price sent is the sale price when present, else the regular price: with salePrice null
     * and price 20, productPrice is 20. The order lines hold one entry built from the product.
     */
    fun validatePromoCode(product: Product, summary: OrderSummary, value: String) {
        val selectedLocale = languageManager.selectedLocale ?: return
        val customerDetails = summary.customerDetailsInfo ?: return
        val shippingMethod = summary.shippingMethod ?: return
        launchSafe {
            val result = withContext(scope) {
                validatePromoCodeUseCase.execute(
                    PromoCodeRequest(
                        code = value,
                        country = selectedLocale.country,
                        language = selectedLocale.language,
                        currencyCode = product.price.currencyCode,
                        productPrice = (product.salePrice ?: product.price),
                        customerEmail = customerDetails.email,
                        orderLines = listOf(product.toCustomerAddress()),
                        shipping = shippingMethod.toShippingOption(summary.shippingOption)
                    ),
                    false
                )
            }
            // Only a valid code changes the stored summary; an invalid code maps to Cancelled, an
            // expired code to an error event with no cause, and an unknown error to one carrying
            // its cause.
            val value2 = when (result) {
                is PromoCodeResult.ValidPromoCode -> {
                    // Updates the stored summary before the validated event is emitted at the end
                    // of the block.
                    applyCostUpdate(result.data)
                    OrderEvent.OnPromoCodeValidated(result.data)
                }

                is PromoCodeResult.InvalidPromoCode -> OrderEvent.Cancelled
                is PromoCodeResult.ExpiredPromoCode -> {
                    OrderEvent.OnPromoCodeValidationError()
                }

                is PromoCodeResult.UnknownError -> {
                    OrderEvent.OnPromoCodeValidationError((result.cause))
                }
            }
            stateFlowMutable.setState(value2)
        }
    }

    /**
     * The builder calls run in row order, so reordering them reorders the summary list; the promo
     * row gets the summary's info, or null when no summary is stored.
     */
    private fun buildItems(): List<SummaryItems.SummaryItem> {
        return SummaryItems.SummaryBuilder(product, summary)
            .addHeaderCard()
            .addShippingDetails()
            .addBillingDetails()
            .addTotalLabel()
            .addSubtotal()
            .addPriceRow()
            .addPromoCode(summary?.toSummaryInfo(), true)
            .addTotalPrice()
            .build()
    }

    /**
     * The same three guards as validatePromoCode apply, and Submitting is only emitted once all of
     * them pass, so a missing field leaves the state unchanged.
     */
    private fun requestOrderIntent(
        product: Product,
        summary: OrderSummary,
        totalOrderCost: Price,
        notifyError: Boolean
    ) {
        val selectedLocale = languageManager.selectedLocale ?: return
        val shippingMethod = summary.shippingMethod ?: return
        val customerDetails = summary.customerDetailsInfo ?: return
        // The launched job is kept in job2.
        job2 = launchSafe {
            stateFlowMutable.setState(OrderEvent.Submitting)
            val resultOrderIntent =
                withContext(scope) {
                    createPaymentIntentUseCase.execute(
                        PaymentUseCase.PaymentData(
                            country = selectedLocale.country,
                            language = selectedLocale.language,
                            totalAmount = totalOrderCost.amount,
                            currencyCode = totalOrderCost.currencyCode,
                            product = product,
                            shippingMethod = shippingMethod,
                            shippingOption = summary.shippingOption,
                            email = customerDetails.email,
                            newsletter = customerDetails.newsletter,
                            promoCodeInfo = summary.toSummaryInfo(),
                            shippingAddress = customerDetails.shippingFormInfo
                                ?.toFormInfo()
                                ?.toCheckoutRequest(),
                            // Without a separate billing address the shipping address is used
                            billingAddress = customerDetails.billingFormInfo
                                ?.toFormInfo()
                                ?.toCheckoutRequest()
                                ?: customerDetails.shippingFormInfo
                                    ?.toFormInfo()
                                    ?.toCheckoutRequest()!!
                        )
                    )
                }
            // On Error the reason is logged under the CheckOutSummary tag and the error event
            // carries notifyError; on Success the intent is stored and sent with the same flag.
            // Any other result leaves the state at Submitting.
            if (resultOrderIntent is Result.Error) {
                logger.logThrowable("CheckOutSummary", resultOrderIntent.reason)
                stateFlowMutable.setState(OrderEvent.OnOrderCreationError(notifyError))
            } else if (resultOrderIntent is Result.Success) {
                intentResult = (resultOrderIntent.data as OrderIntent?)
                stateFlowMutable.setState(OrderEvent.OnOrderIntentCreated(
                        resultOrderIntent.data as OrderIntent,
                        notifyError
                    )
                )
            }
        }
    }

    /**
     * Copies the code and its total discount into the stored summary; nothing changes when no
     * summary is stored.
     */
    private fun applyCostUpdate(promoCodeInfo: PromoCodeInfo) {
        summary = summary?.copy(
            promoCode = promoCodeInfo.code,
            promoCodePrice = promoCodeInfo.totalDiscount
        )
    }

    /**
     * Each value sits in a nested bundle under the same key it is read from; a missing bundle or
     * key leaves the current field as it is.
     */
    override fun onRestoreState(bundle: Bundle?) {
        super.onRestoreState(bundle)
        // The product is saved as a ProductDTO, so it is cast back and converted with toProduct.
        bundle?.getBundle("SummaryKey")?.getParcelable<OrderSummary>("SummaryKey")
            ?.let { setSummary(it) }
        (bundle?.getBundle("ProductKey")?.getParcelable("ProductKey") as ProductDTO?)
            ?.let { product = it.toProduct() }
    }

    /**
     * Only non-null fields are written, and the superclass saves its own state after these
     * entries.
     */
    override fun onSaveState(bundle: Bundle?) {
        bundle?.let {
            product?.let { it2 -> it.putWrappedParcelable("ProductKey", ProductDTO.fromProduct(it2)) }
        }
        bundle?.let {
            summary?.let { it2 -> it.putWrappedParcelable("SummaryKey", it2) }
        }
        super.onSaveState(bundle)
    }

    companion object
}
