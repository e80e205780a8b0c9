/*
 * Converts API partner data into the local Partner state, turning each certification value into a
 * set where only a case-insensitive "covid" becomes COVID_19 and every other value becomes
 * UNKNOWN.
 */
package app.mapper

import com.norvino.beneficiary.api.model.BaseValueModel
import com.norvino.beneficiary.api.model.PartnerCertifications
import com.norvino.beneficiary.api.model.Partner as ApiPartner
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Partner
import java.util.Locale

/**
 * Lowercases with the default locale before comparing, and the set drops duplicates, so several
 * unrecognized values yield a single UNKNOWN.
 */
fun List<BaseValueModel>.toPartnerTypesFromBaseValues(): Set<Partner.Certification> =
    map { partnerType -> if (partnerType.value.lowercase(Locale.getDefault()) == "covid") Partner.Certification.COVID_19 else Partner.Certification.UNKNOWN }
        .toSet()

fun List<PartnerCertifications>.toPartnerTypesFromCertifications(): Set<Partner.Certification> =
        map { partnerType -> if (partnerType.value.lowercase(Locale.getDefault()) == "covid") Partner.Certification.COVID_19 else Partner.Certification.UNKNOWN }
                .toSet()

/**
 * A null certification list becomes an empty set.
 */
fun ApiPartner.toPartner(): Partner = Partner(
    id = id,
    city = city,
    regionName = regionName,
    certifications = certifications?.toPartnerTypesFromCertifications() ?: emptySet()
)
