/*
 * Maps a list-view partner to Partner using only its location city and region, plus
 * certifications, which become an empty set when absent.
 */
package app.mapper

import com.norvino.beneficiary.api.model.ActivityListPartner
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Partner

fun ActivityListPartner.toPartner(): Partner {
    return Partner(
        city = this.location.city,
        regionName = this.location.regionName,
        certifications = this.certifications?.toPartnerTypesFromBaseValues() ?: emptySet()
    )
}
