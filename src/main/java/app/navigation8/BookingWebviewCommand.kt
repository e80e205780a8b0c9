/*
 * Sets up a ClassNavigator for BookingWebviewActivity with the caller's activity and a three-entry
 * bundle holding the webview config, the analytics screen name and the voucher id.
 */
package app.navigation8

import android.app.Activity
import app.navigation9.ClassNavigator
import app.util4.BundleBuilder
import com.norvino.beneficiary.vouchers.legacy.views.webview.activities.BookingWebviewActivity
import com.norvino.beneficiary.vouchers.legacy.views.webview.utils.WebviewConfig

class BookingWebviewCommand(
    activity: Activity,
    webviewConfig: WebviewConfig,
    analyticsScreenName: String,
    voucherId: String,
) : ClassNavigator<BookingWebviewActivity>(
    clazz = BookingWebviewActivity::class.java,
    contextActivity = activity,
    bundle = BundleBuilder.toBundle(
        "WebviewActivity.CONFIG_NAME_EXTRA" to webviewConfig,
        "WebviewActivity.WEBVIEW_ANALYTICS_SCREEN_NAME" to analyticsScreenName,
        "WebviewActivity.VOUCHER_ID" to voucherId,
    )
)
