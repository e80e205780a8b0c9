/*
 * Wraps navigation to NavigationWebviewActivity in a ClearTopClassNavigator. It stores the webview
 * config and the analytics screen name under keys prefixed "OpenNavigationWebviewCommand.", not
 * the "WebviewActivity." prefix that the other webview commands use.
 */
package app.navigation8

import android.app.Activity
import app.navigation9.ClearTopClassNavigator
import app.util4.BundleBuilder
import com.norvino.beneficiary.vouchers.legacy.views.webview.activities.NavigationWebviewActivity
import com.norvino.beneficiary.vouchers.legacy.views.webview.utils.WebviewConfig

class NavigationWebviewCommand(
    activity: Activity,
    webviewConfig: WebviewConfig,
    analyticsScreenName: String,
) : ClearTopClassNavigator<NavigationWebviewActivity>(
    cls = NavigationWebviewActivity::class.java,
    activity = activity,
    bundle = BundleBuilder.toBundle(
        "OpenNavigationWebviewCommand.CONFIG_NAME_EXTRA" to webviewConfig,
        "OpenNavigationWebviewCommand.WEBVIEW_ANALYTICS_SCREEN_NAME" to analyticsScreenName,
    )
) {
    /**
     * The companion object declares no members.
     */
    companion object {}
}
