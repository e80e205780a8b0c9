package com.norvino.beneficiary.data.vouchers.legacy.persistency.entity

import com.norvino.beneficiary.data.local.LocalImage
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Experience
import org.threeten.bp.LocalDateTime

/**
 * Stored form of an experience; nullable fields mean the value may be absent, so callers must
 * handle null rather than assume false or zero.
 */
data class ExperienceEntity(
    /**
     * The ID of the experience.
     */
    val id: String,
    /**
     * The ID of the partner that the experience is associated with.
     */
    val partnerId: String,
    /**
     * The name of the experience.
     */
    val name: String?,
    /**
     * The description of the experience.
     */
    val description: String?,
    /**
     * The average rating of the experience.
     */
    val averageRating: Float?,
    /**
     * The number of available ratings/reviews this experience has.
     */
    val reviewsNumber: Int?,
    /**
     * If the experience is currently available to be booked.
     */
    val isReservable: Boolean?,
    /**
     * A list of components that the experience is made up of.
     */
    val components: List<Experience>,
    /**
     * A description of how many people the experience is applicable for.
     */
    val peopleNumber: String?,
    /**
     * If the experience can currently be cancelled.
     */
    val isCancellable: Boolean?,
    /**
     * The date until which the experience can be cancelled.
     */
    val cancellationUntilDate: LocalDateTime?,
    /**
     * The number of days before the start of the experience until which it can be cancelled.
     */
    val cancellationDaysUntil: Float?,
    /**
     * The restrictions on the experience.
     */
    val restrictions: List<String>?,
    /**
     * The available images for the experience.
     */
    val images: List<LocalImage>
)
