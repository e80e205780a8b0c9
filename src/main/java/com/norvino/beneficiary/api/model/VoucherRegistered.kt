/*
 * Wraps one page of registered vouchers together with its Pagination details.
 */
package com.norvino.beneficiary.api.model

import com.squareup.moshi.Json

data class VoucherRegistered(
    @Json(name = "paging") val paging: Pagination,
    @Json(name = "data") val data: List<VoucherDetailsRegistered>
)
