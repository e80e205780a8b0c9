/*
 * Moshi-mapped pair of optional product and bundle details; each is null when absent.
 */
package com.norvino.beneficiary.api.model

import com.squareup.moshi.Json

data class VoucherDetailsAuthenticationAllOf (

    @Json(name = "product")

    val product: VoucherDetailsProduct? = null,

    @Json(name = "bundle")

    val bundle: BundleDetails? = null

)
