/*
 * Row for one autocomplete prediction. With no equals override, two rows are equal only when they
 * are the same object.
 */
package app.info

import com.norvino.beneficiary.vouchers.legacy.models.places.NorvinoAutoCompletePrediction

class PredictiveSearchInfo(val item: NorvinoAutoCompletePrediction) : ListItemInfo {
    override val headerIndex
        get() = 0

    override fun toString(): String {
        return "PredictiveSearchInfo(item=$item, headerIndex=$headerIndex)"
    }
}
