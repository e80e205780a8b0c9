/*
 * Moshi-mapped product details. Id, name, the three format flags, price, voucher validity and type
 * are required. Every other field is nullable and defaults to null when the JSON omits it. The
 * nested Type enum turns the JSON type string into a constant.
 */
package com.norvino.beneficiary.api.model

import com.squareup.moshi.Json

data class ProductDetails(
  @Json(name = "id")
  val id: String,

  @Json(name = "name")
  val name: String,

  @Json(name = "isFormatEvoucherBuyer")
  val isFormatEvoucherBuyer: Boolean,

  @Json(name = "isFormatPhysical")
  val isFormatPhysical: Boolean,

  @Json(name = "isFormatPof")
  val isFormatPof: Boolean,

  @Json(name = "price")
  val price: BuyerPrice,

  @Json(name = "voucherValidity")
  val voucherValidity: VoucherValidity,

  @Json(name = "type")
  val type: Type,

  @Json(name = "description")
  val description: String? = null,

  @Json(name = "rating")
  val rating: Float? = null,

  @Json(name = "reviewsNumber")
  val reviewsNumber: Int? = null,

  @Json(name = "personCount")
  val personCount: String? = null,

  @Json(name = "activityCount")
  val activityCount: Int? = null,

  @Json(name = "locationName")
  val locationName: String? = null,

  @Json(name = "salePrice")
  val salePrice: BuyerPrice? = null,

  @Json(name = "discount")
  val discount: ProductDiscount? = null,

  @Json(name = "components")
  val components: List<Component>? = null,

  @Json(name = "about")
  val about: List<String>? = null,

  @Json(name = "images")
  val images: List<Image>? = null

) {
  enum class Type(val value: String) {
    @Json(name = "mlv")
    MLV("mlv"),

    @Json(name = "mev")
    MEV("mev"),

    @Json(name = "dev")
    DEV("dev")
  }
}
