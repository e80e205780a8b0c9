/*
 * Passes a list of BoxActivity values through unchanged. Each call logs one fixed warning entry
 * and then returns the same list instance it received.
 */
package app.boxmap.viewmodel

import com.norvino.beneficiary.data.vouchers.legacy.services.activity.model.BoxActivity
import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger

internal object MarkerSelectionLogger : Function1<List<BoxActivity>, List<BoxActivity>> {
    override fun invoke(p1: List<BoxActivity>): List<BoxActivity> {
        Logger.logWarning("BoxMapPlusFragmentViewModel", "resultSelectedMarkerLive")
        return p1
    }
}
