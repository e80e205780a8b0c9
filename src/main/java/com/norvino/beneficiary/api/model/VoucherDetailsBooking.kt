/*
 * Moshi-mapped booking of an experience with a partner at an OffsetDateTime date; all three are
 * required because none is nullable or defaulted.
 */
package com.norvino.beneficiary.api.model

import com.squareup.moshi.Json
import org.threeten.bp.OffsetDateTime

data class VoucherDetailsBooking (

    @Json(name = "experience")

    val experience: ExperienceRedeem,

    @Json(name = "partner")

    val partner: PartnerRedeem,

    @Json(name = "date")

    val date: OffsetDateTime

)
