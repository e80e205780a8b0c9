/*
 * Exchange web view screen whose view model needs no arguments. A Transition action finishes the
 * screen with that action's enter and exit animations. Back presses depend on the view model's
 * close cause: a successful user close inactivates the box, and otherwise the web view steps back
 * through its history, reporting a back-press close once no history remains.
 */
package com.norvino.beneficiary.vouchers.legacy.views.webview.activities

import android.webkit.WebView
import androidx.lifecycle.ViewModelProviders
import behaviour.ActivityEventBinding
import behaviour.ActivityEventHandler
import com.norvino.beneficiary.vouchers.legacy.views.webview.utils.WebviewCloseCause
import navigation2.NavigationAction
import app.resources.ResourceIds
import app.webview2.ExchangeWebviewViewModel

class ExchangeWebviewActivity : WebviewActivity<ExchangeWebviewViewModel>() {

    override fun createViewModel() = ViewModelProviders.of(this).get(ExchangeWebviewViewModel::class.java)

    override fun createBehaviourFactory(): ActivityEventHandler = ActivityEventBinding(this) {
        when (it) {
            is NavigationAction.Transition -> {
                finish()
                // Called right after finish, so the action's animation resources replace the
                // default ones for this close.
                overridePendingTransition(it.enterAnimRes, it.exitAnimRes)
                true
            }
            else -> false
        }
    }

    override fun onBackPressed() {
        val closeCause: WebviewCloseCause? = viewModel.getCloseCause()
        // A null close cause, like any cause other than USER_CLOSE_BUTTON_SUCCESS, falls through
        // to the web view history check.
        when (closeCause) {
            WebviewCloseCause.USER_CLOSE_BUTTON_SUCCESS -> viewModel.inactivateBoxAndClose()
            else -> when {
                findViewById<WebView>(ResourceIds.webview_id).canGoBack() -> findViewById<WebView>(ResourceIds.webview_id).goBack()
                else -> viewModel.onWebviewClose(WebviewCloseCause.BACK_PRESS, "")
            }
        }
    }
}
