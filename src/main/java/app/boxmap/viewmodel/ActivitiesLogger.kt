/*
 * Passes a list of string-and-coordinates pairs through unchanged. Each call first writes one
 * fixed warning entry to the log, then returns the same list instance.
 */
package app.boxmap.viewmodel

import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Coordinates
import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger

internal object ActivitiesLogger : Function1<List<Pair<String, Coordinates>>, List<Pair<String, Coordinates>>> {
    override fun invoke(p1: List<Pair<String, Coordinates>>): List<Pair<String, Coordinates>> {
        Logger.logWarning("BoxMapPlusFragmentViewModel", "getBoxActivitiesLive")
        return p1
    }
}
