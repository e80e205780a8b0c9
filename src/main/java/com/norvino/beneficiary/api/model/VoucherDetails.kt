/*
 * Moshi JSON model of a voucher's details. The fields id, status and expirationDate are required,
 * while gracePeriodEndDate and product default to null when absent. Timestamps are threeten
 * OffsetDateTime values.
 */
package com.norvino.beneficiary.api.model

import com.squareup.moshi.Json
import org.threeten.bp.OffsetDateTime

data class VoucherDetails (

    @Json(name = "id")
    val id: String,

    @Json(name = "status")
    val status: Status,

    @Json(name = "expirationDate")
    val expirationDate: OffsetDateTime,

    @Json(name = "gracePeriodEndDate")
    val gracePeriodEndDate: OffsetDateTime? = null,

    @Json(name = "product")
    val product: ProductDetailsByVoucher? = null
    ) {

    /**
    * Values: GENERATE, ACTIVATE, SUSPEND, REFUND, EXPIRE, BURN
    */
    enum class Status(val value: String){
        @Json(name = "generate")
        GENERATE("generate"),
        @Json(name = "activate")
        ACTIVATE("activate"),
        @Json(name = "suspend")
        SUSPEND("suspend"),
        @Json(name = "refund")
        REFUND("refund"),
        @Json(name = "expire")
        EXPIRE("expire"),
        @Json(name = "burn")
        BURN("burn");
    }

}
