/*
 * Moshi JSON model with the same required fields and status values as VoucherDetails. Here product
 * is typed as VoucherDetailsProduct, and bundle is an extra field; both default to null when
 * absent.
 */
package com.norvino.beneficiary.api.model

import com.squareup.moshi.Json
import org.threeten.bp.OffsetDateTime

data class VoucherDetailsAuthentication (

    @Json(name = "id")
    val id: String,

    @Json(name = "status")
    val status: Status,

    @Json(name = "expirationDate")
    val expirationDate: OffsetDateTime,

    @Json(name = "gracePeriodEndDate")
    val gracePeriodEndDate: OffsetDateTime? = null,

    @Json(name = "product")
    val product: VoucherDetailsProduct? = null,

    @Json(name = "bundle")
    val bundle: BundleDetails? = null
    ) {

    /**
    * Values: GENERATE, ACTIVATE, SUSPEND, REFUND, EXPIRE, BURN
    */
    enum class Status(val value: String){
        /**
         * Moshi decodes status only from these six lowercase names, so any other string has no
         * matching constant and fails to decode.
         */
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
