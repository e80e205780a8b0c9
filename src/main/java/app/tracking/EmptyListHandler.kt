/*
 * Logs at info level the simple class name of the activity passed in, for example "empty list on
 * BoxDetailsPlusActivity", and changes no state.
 */
package app.tracking

import android.app.Activity
import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger

/**
 * Written from its one caller (BoxDetailsPlusActivity, when a search brings back an empty list): notes the empty
 * result of the screen in the log.
 */
object EmptyListHandler {
    fun handle(activity: Activity) {
        Logger.logInfo("EmptyListHandler", "empty list on ${activity.javaClass.simpleName}")
    }
}
