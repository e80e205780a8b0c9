/*
 * Maps a nullable BoxActivity to its activityId, yielding null when the activity itself is null.
 */
package app.ratings

import com.norvino.beneficiary.data.vouchers.legacy.services.activity.model.BoxActivity

internal object BoxActivityNameSelector : (BoxActivity?) -> String? {
    override fun invoke(p1: BoxActivity?): String? {
        return p1?.activityId
    }
}
