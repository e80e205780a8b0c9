/*
 * Identity mapping for a nullable Box: logs its reviewsSortType (or null) at warning level and
 * returns the same value.
 */
package app.ratings

import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Box
import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger

internal object BoxLogger : (Box?) -> Box? {
    override fun invoke(p1: Box?): Box? {
        Logger.logWarning("OverallRatingsViewModel", "currentBoxLive Spitting out " + p1?.reviewsSortType)
        return p1
    }
}
