/*
 * Passes a Boolean through unchanged and writes one fixed warning log entry each time it runs.
 */
package app.boxmap.viewmodel

import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger

internal object MapReadyLogger : Function1<Boolean, Boolean> {
    override fun invoke(p1: Boolean): Boolean {
        Logger.logWarning("BoxMapPlusFragmentViewModel", "isMapReadyLive")
        return p1
    }
}
