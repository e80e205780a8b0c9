/*
 * Builds the checkout's shipping data for one product from a shipping configuration. Methods whose
 * delivery type does not match the product's format are dropped. Each kept method becomes a header
 * entry followed by one entry per option. Option entries point back to their header through
 * parentRef, which holds the method title, and carry the price from discountedPrice.
 */
package app.checkout.shipping2

import app.mapping.DeliveryMethod
import app.shipping2.ShippingData
import app.shipping2.ShippingDTO
import com.norvino.beneficiary.domain.checkout.shipping.model.ShippingConfig
import com.norvino.beneficiary.domain.checkout.shipping.model.ShippingMethod
import product.Product

/**
 * Methods with isEbox set count as EVOUCHER and all others as PHYSICAL; both the filter and the
 * header's type use this.
 */
private val ShippingMethod.deliveryType: DeliveryMethod
  get() = if (isEbox) DeliveryMethod.EVOUCHER else DeliveryMethod.PHYSICAL

/**
 * A product that is neither evoucher-buyer, physical nor Pof gets an empty shippingList. Header
 * entries have null prices, while option entries have a null type, so the two kinds are told apart
 * by type or parentRef.
 */
fun ShippingConfig.buildShippingCheckout(product: Product): ShippingData {
  return ShippingData(
    shippingWebViewUrl = webviewUrl,
    availableCountriesCode = availableCountries,
    shippingList = shippingMethods
        /**
         * Show only methods that correspond to the product's delivery format
         */
        .filter {
          (product.isFormatEvoucherBuyer && it.deliveryType == DeliveryMethod.EVOUCHER) ||
              ((product.isFormatPhysical || product.isFormatPof) && it.deliveryType == DeliveryMethod.PHYSICAL)
        }
        .flatMap { method ->
          listOf(
              ShippingDTO(
                  ref = method.title,
                  type = method.deliveryType,
                  title = method.title,
                  subTitle = method.subtitle,
                  discountPrice = null,
                  originalPrice = null,
                  parentRef = null,
              )
          ) + method.items.map { item ->
            ShippingDTO(
                ref = item.code,
                type = null,
                title = item.logisticsPlatform,
                subTitle = item.deliveryInfo,
                discountPrice = item.discountedPrice(product),
                originalPrice = item.price,
                parentRef = method.title,
            )
          }
        }
  )
}
