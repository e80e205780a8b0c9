/*
 * Returns the given list of strings unchanged, after writing one fixed warning entry to the log
 * per call.
 */
package app.boxmap.viewmodel

import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger

internal object FavouritesLogger : Function1<List<String>, List<String>> {
    override fun invoke(p1: List<String>): List<String> {
        Logger.logWarning("BoxMapPlusFragmentViewModel", "offlineFavouritedActivities")
        return p1
    }
}
