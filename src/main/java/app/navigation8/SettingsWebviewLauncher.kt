/*
 * Opens the settings webview screen with a bundle holding the webview config and the analytics
 * screen name, using ClassNavigator's default animations.
 */
package app.navigation8

import android.app.Activity
import app.navigation9.ClassNavigator
import app.util4.BundleBuilder.toBundle
import com.norvino.beneficiary.vouchers.legacy.views.webview.activities.SettingsWebviewActivity
import com.norvino.beneficiary.vouchers.legacy.views.webview.utils.WebviewConfig

/**
 * Both keys use the "WebviewActivity." prefix, the same strings as the magazine webview launcher,
 * so a reader shared across webview screens can read either bundle.
 */
internal class SettingsWebviewLauncher(
    activity: Activity,
    webviewConfig: WebviewConfig,
    analyticsScreenName: String
) : ClassNavigator<SettingsWebviewActivity>(
    clazz = SettingsWebviewActivity::class.java,
    contextActivity = activity,
    bundle = toBundle(
        "WebviewActivity.CONFIG_NAME_EXTRA" to webviewConfig,
        "WebviewActivity.WEBVIEW_ANALYTICS_SCREEN_NAME" to analyticsScreenName
    )
)
