package app.boxmap.viewmodel

import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger

/**
 * Passes a Boolean through unchanged and logs one fixed warning on each call. invoke delegates to
 * mapConnectivity, so both entry points log the same entry.
 */
internal object ConnectivityLogger : Function1<Boolean, Boolean> {
    fun mapConnectivity(value: Boolean): Boolean {
        Logger.logWarning("BoxMapPlusFragmentViewModel", "activityViewModel.getConnectivity()")
        return value
    }

    override fun invoke(p1: Boolean): Boolean {
        return mapConnectivity(p1)
    }
}
