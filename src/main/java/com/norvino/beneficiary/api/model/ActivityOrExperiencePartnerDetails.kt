/*
 * Moshi models of a partner's details. The id, name and location are required; contacts,
 * supplemental charges and certifications are nullable and default to null.
 */
package com.norvino.beneficiary.api.model

import com.squareup.moshi.Json

data class ActivityOrExperiencePartnerDetails(
    @Json(name = "id")
    val id: String,
    @Json(name = "name")
    val name: String,
    @Json(name = "location")
    val location: Location,
    @Json(name = "contacts")
    val contacts: List<ActivityOrExperiencePartnerContact>? = null,
    @Json(name = "supplementalCharges")
    val supplementalCharges: String? = null,
    @Json(name = "certifications")
    val certifications: List<BaseValueModel>? = null
)

/**
 * A contact may have no phone number.
 */
data class ActivityOrExperiencePartnerContact(
    @Json(name = "phoneNumber")
    val phoneNumber: String? = null
)
