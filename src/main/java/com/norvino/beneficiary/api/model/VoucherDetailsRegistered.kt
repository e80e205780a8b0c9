package com.norvino.beneficiary.api.model

import com.squareup.moshi.Json
import org.threeten.bp.OffsetDateTime

/**
 * @param isBooked True if the requested voucher has been booked.
 * @param isRedeemed True if the requested voucher has been redeemed.
 * @param isInvoiced True if the voucher has been invoiced.
 * @param confirmationCode Confirmation code for a reservation.
 * @param bookingUrl URL to book.
 * @param exchangeUrl URL to exchange.
 */

data class VoucherDetailsRegistered (

    @Json(name = "id")

    val id: String,

    @Json(name = "status")

    val status: Status,

    @Json(name = "expirationDate")

    val expirationDate: OffsetDateTime,

    @Json(name = "isBooked")

    val isBooked: Boolean,

    @Json(name = "isRedeemed")

    val isRedeemed: Boolean,

    @Json(name = "isInvoiced")

    val isInvoiced: Boolean,

    @Json(name = "gracePeriodEndDate")

    val gracePeriodEndDate: OffsetDateTime? = null,

    @Json(name = "product")

    val product: VoucherDetailsProduct? = null,

    @Json(name = "confirmationCode")

    val confirmationCode: String? = null,

    @Json(name = "bookingUrl")

    val bookingUrl: String? = null,

    @Json(name = "exchangeUrl")

    val exchangeUrl: String? = null,

    @Json(name = "booking")

    val booking: VoucherDetailsBooking? = null

) {

    /**
    * Voucher status.
    *
    * Values: generate,activate,suspend,refund,expire,burn
    */
    enum class Status(val value: String) {
        @Json(name = "generate") GENERATE("generate"),
        /**
         * An incoming status outside these six names fails decoding of the whole voucher unless
         * the adapter is configured otherwise.
         */
        @Json(name = "activate") ACTIVATE("activate"),
        @Json(name = "suspend") SUSPEND("suspend"),
        @Json(name = "refund") REFUND("refund"),
        @Json(name = "expire") EXPIRE("expire"),
        @Json(name = "burn") BURN("burn")
    }
}
