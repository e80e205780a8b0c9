/*
 * Identity mapping for BoxActivity: logs its reviews at warning level, then returns the same
 * instance, so it can sit inside a mapping chain.
 */
package app.ratings

import com.norvino.beneficiary.data.vouchers.legacy.services.activity.model.BoxActivity
import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger

internal object BoxActivityLogger : (BoxActivity) -> BoxActivity {
    override fun invoke(p1: BoxActivity): BoxActivity {
        Logger.logWarning("OverallRatingsViewModel", "activityLive Spitting out " + p1.reviews)
        return p1
    }
}
