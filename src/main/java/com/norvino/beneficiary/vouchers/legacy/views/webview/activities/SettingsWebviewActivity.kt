/*
 * Settings web view screen that only builds its view model from the default provider, with no
 * intent arguments.
 */
package com.norvino.beneficiary.vouchers.legacy.views.webview.activities

import androidx.lifecycle.ViewModelProviders
import app.webview2.CloseWebviewViewModel

internal class SettingsWebviewActivity : WebviewActivity<CloseWebviewViewModel>() {
    override fun createViewModel(): CloseWebviewViewModel = ViewModelProviders.of(this).get(CloseWebviewViewModel::class.java)
}
