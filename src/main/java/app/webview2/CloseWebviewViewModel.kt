/*
 * Closes a webview on a close-button tap or back press by dispatching a Transition navigation
 * action with default arguments; every other close cause goes to the base class.
 */
package app.webview2

import android.app.Application
import com.norvino.beneficiary.vouchers.legacy.views.webview.utils.WebviewCloseCause
import navigation2.NavigationAction

class CloseWebviewViewModel(application: Application) : BaseWebviewViewModel(application) {

    override fun onWebviewClose(closeCause: WebviewCloseCause, url: String) {
        when(closeCause) {
            WebviewCloseCause.USER_CLOSE_BUTTON, WebviewCloseCause.BACK_PRESS -> store.dispatch(NavigationAction.Transition())
            else -> super.onWebviewClose(closeCause, url)
        }
    }
}
