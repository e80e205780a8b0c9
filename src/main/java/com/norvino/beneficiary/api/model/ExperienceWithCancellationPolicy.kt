package com.norvino.beneficiary.api.model

import com.squareup.moshi.Json

/**
 * An experience with cancellation policy fields
 *
 * @param id Experience id
 * @param components the experience's components
 * @param isCancellable whether the activity can be cancelled
 * @param cancellationPolicyDays the cancellation policy in days, if any
 */
data class ExperienceWithCancellationPolicy (

    @Json(name = "id")
    val id: String,

    @Json(name = "components")
    val components: List<Component>,

    @Json(name = "isCancellable")
    val isCancellable: Boolean,

    @Json(name = "cancellationPolicyDays")
    val cancellationPolicyDays: Float? = null

)
