package app.checkout.shipping2

import app.mapping.DeliveryMethod
import app.shipping2.ShippingData
import app.shipping2.ShippingDTO
import com.norvino.beneficiary.domain.checkout.shipping.model.ShippingConfig
import com.norvino.beneficiary.domain.checkout.shipping.model.ShippingMethod
import product.Product

/**
 * A method counts as e-voucher only when isEbox is set; every other method is treated as physical.
 */
private val ShippingMethod.deliveryType: DeliveryMethod
  get() = if (isEbox) DeliveryMethod.EVOUCHER else DeliveryMethod.PHYSICAL

/**
 * Flattens each matching method into one header row followed by one row per option, in the
 * original order.
 */
fun ShippingConfig.buildShippingCheckout(product: Product): ShippingData {
  // Methods that match no product format are dropped, so an empty list comes back when the product
  // has none of the three formats.
  return ShippingData(
    webviewUrl = webviewUrl,
    availableCountries = availableCountries,
    shippingMethods = shippingMethods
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
                  code = method.title,
                  deliveryMethod = method.deliveryType,
                  title = method.title,
                  deliveryType = method.subtitle,
                  discountedPrice = null,
                  originalPrice = null,
                  shippingTitle = null,
              )
          ) + method.items.map { item ->
            ShippingDTO(
                code = item.code,
                deliveryMethod = null,
                title = item.logisticsPlatform,
                deliveryType = item.deliveryInfo,
                discountedPrice = item.discountedPrice(product),
                originalPrice = item.price,
                shippingTitle = method.title,
            )
          }
        }
  )
}
