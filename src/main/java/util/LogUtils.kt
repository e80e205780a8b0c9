/*
 * Forwards info logs to the shared Logger unchanged.
 */
package util

import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger

/** Shortcuts to the app's log. */
object LogUtils {
    fun logInfo(tag: String, message: String) = Logger.logInfo(tag, message)
}
