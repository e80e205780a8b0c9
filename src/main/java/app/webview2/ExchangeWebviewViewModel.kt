/*
 * Decides what closing the exchange webview does, using one remembered close cause. A
 * USER_CLOSE_BUTTON_SUCCESS cause is only stored; a later close-button tap then inactivates the
 * current box before going to Title, while a tap without that stored cause just goes to Title. A
 * back press slides out with a Transition, the cancel URL closes to Title, and any other cause is
 * logged and passed to the base class.
 */
package app.webview2

import android.app.Application
import android.os.Bundle
import com.norvino.beneficiary.data.vouchers.legacy.redux.actions.BoxesActions
import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger
import com.norvino.beneficiary.vouchers.legacy.views.webview.utils.WebviewCloseCause
import navigation2.NavigationAction
import com.norvino.beneficiary.R.anim as AnimResources

class ExchangeWebviewViewModel(application: Application) : BaseWebviewViewModel(application) {

    /**
     * Stays null until a success cause arrives and is never reset here, so after one success every
     * later close-button tap inactivates the box.
     */
    private var closeCause: WebviewCloseCause? = null

    override fun onWebviewClose(closeCause: WebviewCloseCause, url: String) {
        when(closeCause) {
            WebviewCloseCause.BACK_PRESS -> navigateBack()
            WebviewCloseCause.USER_CLOSE_BUTTON -> if(this.closeCause == WebviewCloseCause.USER_CLOSE_BUTTON_SUCCESS) {
                inactivateBoxAndClose()
            } else {
                closeWebview()
            }
            WebviewCloseCause.WEBVIEW_CANCEL_URL -> closeWebview()
            // Only remembered here; the box is inactivated once the user closes the webview
            WebviewCloseCause.USER_CLOSE_BUTTON_SUCCESS -> this.closeCause = closeCause
            else -> {
                Logger.logWarning(MODULE_MANAGER_ERROR_CODE,"Received unknown close cause -> $closeCause")
                super.onWebviewClose(closeCause, url)
            }
        }
    }

    fun navigateBack() {
        // The screen underneath gets the do_nothing animation while this one slides out.
        store.dispatch(NavigationAction.Transition(enterAnimRes = AnimResources.do_nothing, exitAnimRes = AnimResources.slide_out))
    }

    fun getCloseCause() = closeCause

    fun inactivateBoxAndClose() {
        // With no current voucher id in the state, nothing is inactivated, but the Title
        // navigation below still happens.
        actionDispatcher.getState().boxes.currentVoucherId?.let { voucherId ->
            dispatch(BoxesActions.InactivateCurrentBox(voucherId))
        }
        store.dispatch(NavigationAction.Title())
    }

    private fun closeWebview() {
        store.dispatch(NavigationAction.Title())
    }

    override fun onRestoreInstanceState(bundle: Bundle?) {
        Logger.logVerbose(MODULE_MANAGER_ERROR_CODE, "restoreInstanceState")
    }

    override fun onSaveInstanceState(bundle: Bundle?) {
        Logger.logVerbose(MODULE_MANAGER_ERROR_CODE, "saveInstanceState")
    }

    private companion object {
        const val MODULE_MANAGER_ERROR_CODE = "ExchangeWebviewViewModel"
    }

}
