/*
 * Immutable partner record whose fields all default to null or an empty set, so it can be built
 * from partial data; shortAddress derives a one-line address from three of them.
 */
package com.norvino.beneficiary.domain.vouchers.model

import app.util.appendWithSeparator
import java.math.BigDecimal

data class Partner(
    val id: String? = null,
    val name: String? = null,
    val address: String? = null,
    val city: String? = null,
    val postalCode: String? = null,
    val regionName: String? = null,
    val phoneNumber: String? = null,
    val supplementalCharges: String? = null,
    val countryCode: String? = null,
    val countryName: String? = null,
    val longitude: BigDecimal? = null,
    val latitude: BigDecimal? = null,
    val certifications: Set<Certification> = emptySet()
) {
    enum class Certification {
        COVID_19
    }

    /**
     * Recomputed on each read by passing address, city, then regionName to appendWithSeparator
     * with ", ".
     */
    val shortAddress : String
        get() = StringBuilder()
            .appendWithSeparator(address, ", ")
            .appendWithSeparator(city, ", ")
            .appendWithSeparator(regionName, ", ")
            .toString()
}
