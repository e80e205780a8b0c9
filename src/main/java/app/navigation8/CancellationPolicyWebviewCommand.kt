/*
 * Builds a ClassNavigator for CancellationPolicyWebviewActivity that carries the webview config,
 * the analytics screen name and the voucher id in a bundle.
 */
package app.navigation8

import android.app.Activity
import app.navigation9.ClassNavigator
import app.util4.BundleBuilder
import com.norvino.beneficiary.vouchers.legacy.views.webview.activities.CancellationPolicyWebviewActivity
import com.norvino.beneficiary.vouchers.legacy.views.webview.utils.WebviewConfig

class CancellationPolicyWebviewCommand(
    activity: Activity,
    webviewConfig: WebviewConfig,
    analyticsScreenName: String,
    voucherId: String,
) : ClassNavigator<CancellationPolicyWebviewActivity>(
    clazz = CancellationPolicyWebviewActivity::class.java,
    contextActivity = activity,
    bundle = BundleBuilder.toBundle(
        "WebviewActivity.CONFIG_NAME_EXTRA" to webviewConfig,
        "WebviewActivity.WEBVIEW_ANALYTICS_SCREEN_NAME" to analyticsScreenName,
        "WebviewActivity.VOUCHER_ID" to voucherId,
    )
)
