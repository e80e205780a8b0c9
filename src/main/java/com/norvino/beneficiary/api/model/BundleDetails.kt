package com.norvino.beneficiary.api.model

import com.squareup.moshi.Json

/** A voucher code that stands for several vouchers: the bundle's product and its vouchers. */
data class BundleDetails(
    @Json(name = "product")
    val product: VoucherDetailsProduct,
    @Json(name = "vouchers")
    val vouchers: List<VoucherDetails>
)
