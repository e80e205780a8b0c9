/*
 * Builds the ordered list of rows for a checkout summary screen from an optional order summary and
 * an optional product. SummaryBuilder keeps a private mutable list, and each add method appends at
 * most one row, chosen by which source fields are non-null, then returns the builder so calls can
 * be chained. Rows appear in the order the add methods are called, and build returns a snapshot of
 * them. The sealed SummaryItem variants let a consumer match every row type exhaustively.
 */
package checkout.summary2

import androidx.annotation.StringRes
import app.cards.HeaderCardContent
import app.checkout.StringIds
import app.checkout2.FormInfo
import app.shipping2.ShippingDTO
import checkout.summary2.SummaryItems.SummaryItem.*
import com.norvino.beneficiary.domain.model.Price
import com.norvino.beneficiary.feature.checkout.OrderSummary
import java.math.BigDecimal
import product.Product
import shop.checkout.PromoCodeInfo as ShopPromoCodeInfo

object SummaryItems {
    sealed class SummaryItem {
        data class HeaderCard(val product: Product, val method: ShippingDTO) : SummaryItem(), HeaderCardContent
        data class HeaderLabel(@StringRes val labelResId: Int) : SummaryItem()
        data class IncludedExperiences(val product: Product) : SummaryItem()
        data class OrderInfo(val orderNumber: String, val paymentMethod: String) : SummaryItem()
        data class RecipeItem(
            val title: String,
            val subTitle: String?,
            val price: Price,
            val salePrice: Price?,
            val discounted: Boolean
        ) : SummaryItem()
        data class PromoCodeInfo(val promoCode: String, val totalDiscount: Price, val showButton: Boolean) : SummaryItem()
        object Spacer : SummaryItem()
        /**
         * Data class equality also compares this lambda, and lambdas compare by reference, so two
         * headers with the same email but different callbacks are not equal.
         */
        data class SuccessHeader(val email: String, val onCloseButtonTriggered: () -> Unit) : SummaryItem()
        data class Subtotal(
            @StringRes val title: Int,
            @StringRes val subTitle: Int?,
            val price: Price,
            val salePrice: Price?,
            val discounted: Boolean,
            val discountPercent: BigDecimal
        ) : SummaryItem()

        data class ShippingDetails(
                val shippingOption: ShippingDTO?,
                val shippingFormInfo: FormInfo,
                val email: String?,
                val province: String?,
                val isEvoucher: Boolean,
        ) : SummaryItem()
        data class BillingDetails(
                val billingInfo: FormInfo,
        ) : SummaryItem()
        data class TotalPrice(val total: Price) : SummaryItem()
        object Divider : SummaryItem()
    }

    class SummaryBuilder(private val experience: Product?, private val orderSummary: OrderSummary?) {
        private val summary: MutableList<SummaryItem> = mutableListOf()

        fun addPriceRow() = apply {
            // The lambda parameter shadows the summary list field, which is why the list is
            // reached through this@SummaryBuilder.
            orderSummary?.let { summary ->
                val method = summary.shippingMethod
                val option = summary.shippingOption
                val isEvoucher = method?.isEvoucher() == true
                // The shipping option's text wins over the method's, and the row falls back to an
                // empty string when both are null.
                val title = option?.title ?: method?.title ?: ""
                val subtitle = option?.subTitle ?: method?.subTitle ?: ""
                // With discountPrice 8 and originalPrice 10 the row shows 8; with neither price,
                // or no option, it shows zero.
                val price = option?.discountPrice ?: option?.originalPrice ?: Price(BigDecimal.ZERO)
                // An e-voucher method marks the row discounted even when no discount price exists.
                val hasDiscount = option?.discountPrice != null || isEvoucher
                this@SummaryBuilder.summary.add(RecipeItem(title, subtitle, price, null, hasDiscount))
            }
        }

        fun addBillingDetails() = apply {
            orderSummary?.customerDetailsInfo?.let {
                // When no billing form exists, the shipping form is reused as the billing details.
                val info = it.billingFormInfo ?: it.shippingFormInfo
                info?.let {
                    val formInfo = info.toFormInfo()
                    this@SummaryBuilder.summary.add(BillingDetails(formInfo))
                }
            }
        }

        fun addShippingDetails() = apply {

            orderSummary?.let {summary ->
                summary.customerDetailsInfo?.let { details ->
                    val info = details.shippingFormInfo
                    info?.let {
                        val method = summary.shippingMethod
                        method?.let {
                            val formInfo = info.toFormInfo()
                            val shipping = summary.shippingOption
                            val email = details.email
                            val province = info.province
                            val isEvoucher = method.isEvoucher()
                            this@SummaryBuilder.summary.add(ShippingDetails(shipping, formInfo, email, province, isEvoucher))
                        }
                    } ?: details.billingFormInfo?.let {
                        val formInfo = it.toFormInfo()
                        val shipping = summary.shippingOption
                        val email = details.email
                        val province = it.province
                        val isEvoucher = true
                        this@SummaryBuilder.summary.add(ShippingDetails(shipping, formInfo, email, province, isEvoucher))
                    }
                }
            }
        }

        fun addIncludedProduct() = apply {
            experience?.let { summary.add(IncludedExperiences(it)) }
        }

        fun addHeaderCard() = apply {
            // A header card needs both a shipping method and a product; if either is missing, no
            // row is added.
            orderSummary?.shippingMethod?.let { method ->
                experience?.let { summary.add(
                    HeaderCard(it, method)) }
            }
        }

        fun addOrderInfo() = apply {
            val orderNumber = orderSummary?.orderNumber
            val orderPayment = orderSummary?.paymentMethod
            // Order info is shown only when both the order number and the payment method are
            // present.
            if (orderNumber != null && orderPayment != null) {
                summary.add(OrderInfo(orderNumber, orderPayment))
            }
        }

        fun addSpacer() = apply {
            summary.add(Spacer)
        }

        fun addSubtotal() = apply {
            // When the product has no discount, discountPercent is zero.
            experience?.let { summary.add(Subtotal(StringIds.subtotal_label, null, it.price, it.salePrice, it.hasSalePrice(),it.discount?.value?:BigDecimal.ZERO )) }
        }

        fun addSuccessHeader(email: String, onCloseButtonTriggered: () -> Unit) = apply {
            summary.add(SuccessHeader(email, onCloseButtonTriggered))
        }

        fun addTotalLabel() = apply {
            summary.add(HeaderLabel(StringIds.total_amount_label))
        }

        fun addTotalPrice() = apply {
            orderSummary?.let { summaryInfo ->
                experience?.let { product ->
                    summary.add(TotalPrice(calculateTotalPrice(summaryInfo, product)))
                }
            }
        }

        /**
         * A null promo object adds a spacer instead. Otherwise the row's code and price come from
         * orderSummary, not from the passed object, and nothing is added if those fields are null.
         */
        fun addPromoCode(promoCodeInfo: ShopPromoCodeInfo?, showButton: Boolean) = if (promoCodeInfo == null) addSpacer() else addPromoCodeInfo(showButton)

        fun addPromoCodeInfo(showButton: Boolean) = apply {
            val promoCode = orderSummary?.promoCode
            val promoCodePrice = orderSummary?.promoCodePrice
            if (promoCode != null && promoCodePrice != null) {
                summary.add(PromoCodeInfo(promoCode, promoCodePrice, showButton))
            }
        }

        /**
         * toList copies the rows, so later add calls do not change a list already returned.
         */
        fun build() = summary.toList()
    }
}
