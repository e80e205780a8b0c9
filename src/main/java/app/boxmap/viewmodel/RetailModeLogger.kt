/*
 * Passes a Boolean through unchanged and logs one fixed warning on each call. invoke delegates to
 * mapRetailMode, so both entry points log the same entry.
 */
package app.boxmap.viewmodel

import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger

internal object RetailModeLogger : Function1<Boolean, Boolean> {
    fun mapRetailMode(value: Boolean): Boolean {
        Logger.logWarning("BoxMapPlusFragmentViewModel", "activityViewModel.getInRetailMode()")
        return value
    }

    override fun invoke(p1: Boolean): Boolean {
        return mapRetailMode(p1)
    }
}
