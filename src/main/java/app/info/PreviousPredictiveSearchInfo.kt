/*
 * Row for an earlier location search. Name, coordinates and radius are kept as fields and also
 * wrapped in the FilterInformation that FilterInfo compares and hashes.
 */
package app.info

import android.location.Location
import com.norvino.beneficiary.data.vouchers.legacy.models.box.FilterInformation

class PreviousPredictiveSearchInfo(val name: String?, val coordinates: Location?, val radius: String?)
    : FilterInfo(FilterInformation(null, name, coordinates, radius)) {
    override val headerIndex
        get() = 0

    override fun toString(): String {
        return "PreviousPredictiveSearchInfo(name=$name, coordinates=$coordinates, radius=$radius, headerIndex=$headerIndex)"
    }
}
