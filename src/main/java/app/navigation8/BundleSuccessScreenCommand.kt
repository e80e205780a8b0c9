/*
 * Opens BundleSuccessScreenActivity through a ClearTopClassNavigator, first folding the four
 * arguments into one BundleSuccessParameters object so the bundle carries a single entry instead
 * of four separate keys.
 */
package app.navigation8

import android.app.Activity
import app.navigation9.ClearTopClassNavigator
import app.util4.BundleBuilder
import com.norvino.beneficiary.vouchers.legacy.views.success.activities.BundleSuccessScreenActivity
import com.norvino.beneficiary.vouchers.legacy.views.success.model.BundleSuccessParameters

class BundleSuccessScreenCommand(
    activity: Activity,
    bundleProductId: String,
    listOfProductIds: List<String>,
    analyticsScreenName: String,
    isNewAccount: Boolean
) : ClearTopClassNavigator<BundleSuccessScreenActivity>(
    BundleSuccessScreenActivity::class.java,
    activity,
    BundleBuilder.toBundle(
        "BundleSuccessScreenActivity.BUNDLE_SUCCESS_PARAMETERS" to BundleSuccessParameters(
            bundleProductId = bundleProductId,
            listOfProductIs = listOfProductIds,
            analyticsScreenName = analyticsScreenName,
            isNewAccount = isNewAccount
        )
    )
)
