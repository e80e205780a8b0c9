package com.norvino.beneficiary.api.model

import com.squareup.moshi.Json

import org.threeten.bp.OffsetDateTime

/**
 * Redemption of a voucher.
 *
 * @param id identifier of this redemption
 * @param date date when the voucher has been redeemed
 * @param partner partner of this redemption
 * @param experience redeemed experience
 */
data class VoucherRedeem(
    @Json(name = "id") val id: String,
    @Json(name = "date") val date: OffsetDateTime,
    @Json(name = "partner") val partner: PartnerRedeem,
    @Json(name = "experience") val experience: ExperienceRedeem
)
