/*
 * Maps an API Country to LocalCountry, turning a null name into an empty string.
 */
package app.mapper

import com.norvino.beneficiary.api.model.Country
import com.norvino.beneficiary.data.local.LocalCountry

fun Country.toLocalCountry(): LocalCountry {
    return LocalCountry(
        code = this.code,
        name = this.name.orEmpty()
    )
}
