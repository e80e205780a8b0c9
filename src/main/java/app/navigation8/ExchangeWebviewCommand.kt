/*
 * Creates a ClassNavigator for ExchangeWebviewActivity whose bundle holds only the webview config
 * under the "WebviewActivity.CONFIG_NAME_EXTRA" key; unlike the booking and cancellation webview
 * commands, it supplies no analytics screen name and no voucher id.
 */
package app.navigation8

import android.app.Activity
import app.navigation9.ClassNavigator
import app.util4.BundleBuilder
import com.norvino.beneficiary.vouchers.legacy.views.webview.activities.ExchangeWebviewActivity
import com.norvino.beneficiary.vouchers.legacy.views.webview.utils.WebviewConfig

class ExchangeWebviewCommand(activity: Activity, webviewConfig: WebviewConfig) :
    ClassNavigator<ExchangeWebviewActivity>(
        ExchangeWebviewActivity::class.java,
        activity,
        BundleBuilder.toBundle("WebviewActivity.CONFIG_NAME_EXTRA" to webviewConfig),
    )
