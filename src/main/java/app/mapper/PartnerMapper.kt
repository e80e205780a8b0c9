/*
 * Provides two toPartner conversions into the same Partner state. One reads address, coordinates
 * and phone from a nested location and contacts list, and the other reads them from flat fields.
 * Both leave two positional Partner values null and turn missing certifications into an empty set.
 */
package app.mapper

import com.norvino.beneficiary.api.model.ActivityOrExperiencePartnerDetails
import com.norvino.beneficiary.api.model.PartnerDetails
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Partner

fun ActivityOrExperiencePartnerDetails.toPartner(): Partner {
    // The phoneNumber is the first contact's number, or null when contacts is null or empty.
    return Partner(
        id = this.id,
        name = this.name,
        address = this.location.address,
        city = this.location.city,
        postalCode = this.location.postalCode,
        regionName = this.location.regionName,
        phoneNumber = this.contacts?.map { it.phoneNumber }?.firstOrNull(),
        supplementalCharges = this.supplementalCharges,
        null,
        null,
        longitude = this.location.longitude,
        latitude = this.location.latitude,
        certifications = this.certifications?.toPartnerTypesFromBaseValues() ?: emptySet()
    )
}

fun PartnerDetails.toPartner(): Partner  {
    // Certifications here go through toPartnerTypesFromCertifications rather than the base-value
    // conversion used above.
    return Partner(
        id = this.id,
        name = this.name,
        address = this.address,
        city = this.city,
        postalCode = this.postalCode,
        regionName = this.regionName,
        phoneNumber = this.phoneNumber,
        supplementalCharges = this.supplementalCharges,
        null,
        null,
        longitude = this.longitude,
        latitude = this.latitude,
        certifications = this.certifications?.toPartnerTypesFromCertifications() ?: emptySet()
    )
}
