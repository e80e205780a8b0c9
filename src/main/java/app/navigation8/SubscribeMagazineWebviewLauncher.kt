/*
 * Opens the magazine subscription webview with the same config and analytics keys as the settings
 * webview launcher, plus the voucher id, all in one bundle with default animations.
 */
package app.navigation8

import android.app.Activity
import app.navigation9.ClassNavigator
import app.util4.BundleBuilder.toBundle
import com.norvino.beneficiary.vouchers.legacy.views.webview.activities.SubscribeMagazineWebviewActivity
import com.norvino.beneficiary.vouchers.legacy.views.webview.utils.WebviewConfig

/**
 * The first two keys match the settings webview launcher exactly; only
 * "WebviewActivity.VOUCHER_ID" is extra, so any reader of the config or screen name must use the
 * shared strings.
 */
internal class SubscribeMagazineWebviewLauncher(
    activity: Activity,
    webviewConfig: WebviewConfig,
    analyticsScreenName: String,
    voucherId: String
) : ClassNavigator<SubscribeMagazineWebviewActivity>(
    clazz = SubscribeMagazineWebviewActivity::class.java,
    contextActivity = activity,
    bundle = toBundle(
        "WebviewActivity.CONFIG_NAME_EXTRA" to webviewConfig,
        "WebviewActivity.WEBVIEW_ANALYTICS_SCREEN_NAME" to analyticsScreenName,
        "WebviewActivity.VOUCHER_ID" to voucherId
    )
)
