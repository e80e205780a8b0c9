/*
 * Holds product details returned for a voucher, read from JSON by Moshi through the @Json key
 * names. Only id is required. Every other field is nullable with a null default, so a response may
 * leave those keys out.
 */
package com.norvino.beneficiary.api.model

import com.squareup.moshi.Json

data class ProductDetailsByVoucher (
        @Json(name = "id") val id: String,
        @Json(name = "name") val name: String? = null,
        @Json(name = "description") val description: String? = null,
        @Json(name = "isReservable") val isReservable: Boolean? = null,
        @Json(name = "isMixed") val isMixed: Boolean? = null,
        @Json(name = "isExchangeOnly") val isExchangeOnly: Boolean? = null,
        @Json(name = "customType") val customType: String? = null,
        @Json(name = "images") val images: List<Image>? = null,
        @Json(name = "universe") val universe: Universe? = null,
        @Json(name = "countries") val countries: List<Country>? = null
)
