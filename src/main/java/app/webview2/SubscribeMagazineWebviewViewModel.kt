/*
 * Handles the closing of a magazine subscription webview. On a close-button tap or a back press it
 * dispatches a Title navigation action holding the voucherId from the constructor; other close
 * causes are left to BaseWebviewViewModel. Saving and restoring instance state do nothing beyond a
 * verbose log line.
 */
package app.webview2

import android.app.Application
import android.os.Bundle
import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger
import com.norvino.beneficiary.vouchers.legacy.views.webview.utils.WebviewCloseCause
import navigation2.NavigationAction

class SubscribeMagazineWebviewViewModel(application: Application, private val voucherId: String) : BaseWebviewViewModel(application) {

    override fun onWebviewClose(closeCause: WebviewCloseCause, url: String) {
        when(closeCause) {
            WebviewCloseCause.USER_CLOSE_BUTTON, WebviewCloseCause.BACK_PRESS -> store.dispatch(NavigationAction.Title(voucherId))
            else -> super.onWebviewClose(closeCause, url)
        }
    }

    override fun onRestoreInstanceState(bundle: Bundle?) {
        Logger.logVerbose(MODULE_MANAGER_ERROR_CODE, "restoreInstanceState")
    }

    override fun onSaveInstanceState(bundle: Bundle?) {
        Logger.logVerbose(MODULE_MANAGER_ERROR_CODE, "saveInstanceState")
    }

    private companion object {
        /**
         * Used as the tag for this class's verbose log lines.
         */
        const val MODULE_MANAGER_ERROR_CODE = "SubscribeMagazineWebviewViewModel"
    }
}
