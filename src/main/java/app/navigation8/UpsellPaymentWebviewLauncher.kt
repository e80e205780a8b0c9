/*
 * Opens the upsell payment webview with the webview config, the full activity id and the current
 * booking in one bundle, keeping ClassNavigator's default animations.
 */
package app.navigation8

import android.app.Activity
import app.navigation9.ClassNavigator
import app.util4.BundleBuilder.toBundle
import com.norvino.beneficiary.data.vouchers.legacy.models.box.FullActivityId
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.CurrentActivityBooking
import com.norvino.beneficiary.vouchers.legacy.views.webview.activities.upsell.UpsellPaymentWebviewActivity
import com.norvino.beneficiary.vouchers.legacy.views.webview.utils.WebviewConfig

/**
 * The config key has its own "UpsellPaymentWebviewActivity." prefix, while the id and booking keys
 * use the shared "WebviewActivity." prefix; a reader must use each string exactly as written.
 */
class UpsellPaymentWebviewLauncher(
    activity: Activity,
    webviewConfig: WebviewConfig,
    fullActivityId: FullActivityId,
    currentActivityBooking: CurrentActivityBooking
) : ClassNavigator<UpsellPaymentWebviewActivity>(
    clazz = UpsellPaymentWebviewActivity::class.java,
    contextActivity = activity,
    bundle = toBundle(
        "UpsellPaymentWebviewActivity.WEBCONFIG_EXTRA" to webviewConfig,
        "WebviewActivity.FULL_ACTIVITY_ID" to fullActivityId,
        "WebviewActivity.CURRENT_ACTIVITY_BOOKING" to currentActivityBooking
    )
)
