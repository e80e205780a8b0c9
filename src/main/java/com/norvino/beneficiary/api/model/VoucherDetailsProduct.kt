package com.norvino.beneficiary.api.model

import com.squareup.moshi.Json

/**
 * VoucherDetailsProduct are properties about the product underlying the voucher.
 * @param id Product ID
 * @param isReservable True if the underlying product is reservable
 * @param isExchangeOnly Indicates if the underlying product can only be exchanged
 * @param name Name of the product
 * @param description Description of the product
 * @param customType Custom type of the product
 */

data class VoucherDetailsProduct (

    @Json(name = "id")

    val id: String,

    @Json(name = "isReservable")

    val isReservable: Boolean,

    @Json(name = "isMixed")

    val isMixed: Boolean,

    @Json(name = "isExchangeOnly")

    val isExchangeOnly: Boolean,

    @Json(name = "name")

    val name: String? = null,

    @Json(name = "description")

    val description: String? = null,

    @Json(name = "customType")

    val customType: String? = null,

    @Json(name = "images")

    val images: List<Image>? = null,

    @Json(name = "universe")

    val universe: Universe? = null,

    @Json(name = "countries")

    val countries: List<Country>? = null

)
