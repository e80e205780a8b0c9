package com.norvino.beneficiary.api.model

import com.squareup.moshi.Json

/**
 * @param isCancellable whether the activity can be cancelled
 * @param cancellationPolicyDays the cancellation policy in days, if any
 */
data class ExperienceWithCancellationPolicyAllOf (

    @Json(name = "isCancellable")
    val isCancellable: Boolean,

    @Json(name = "cancellationPolicyDays")
    val cancellationPolicyDays: Float? = null

)
