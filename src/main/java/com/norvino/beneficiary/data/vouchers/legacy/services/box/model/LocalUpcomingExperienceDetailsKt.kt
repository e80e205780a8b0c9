/*
 * Converts an upcoming experience from the API model into the local parcelable model, handing
 * partner, booking and restrictions to their own mappers.
 */
package com.norvino.beneficiary.data.vouchers.legacy.services.box.model

import com.norvino.beneficiary.api.model.UpcomingExperience
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Experience
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.ItemImage

import app.mapper.toPartner

fun UpcomingExperience.toLocalUpcomingDetails(): LocalUpcomingExperienceDetails {
    // Each component becomes a COMPONENT Experience carrying this experience's id, not a component
    // id, because this.id inside the lambda refers to the receiver; missing images become an empty
    // list, while missing restrictions stay null.
    return LocalUpcomingExperienceDetails(
        id = id,
        name = name,
        description = description,
        averageRating = averageRating,
        components = components.map { Experience(this.id, it.name, Experience.ExperienceType.COMPONENT) },
        partner = partner.toPartner(),
        booking = booking.toLocalBookingDetails(),
        peopleNumber = peopleNumber,
        reviewsNumber = reviewsNumber,
        restrictions = experienceAvailabilityRestrictions?.toLocalRestrictionsBaseValueModel(),
        images = images.orEmpty().map { ItemImage(it.url) }
    )
}
