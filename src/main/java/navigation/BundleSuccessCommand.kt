/*
 * Builds a command that opens BundleSuccessScreenActivity. It packs the product ids, the analytics
 * screen name and the new-account flag into one BundleSuccessParameters value inside a bundle,
 * then hands the class, the caller and the bundle to ClearTopClassNavigator.
 */
package navigation

import android.app.Activity
import app.bundle3.createBundle
import app.navigation9.ClearTopClassNavigator
import com.norvino.beneficiary.vouchers.legacy.views.success.activities.BundleSuccessScreenActivity
import com.norvino.beneficiary.vouchers.legacy.views.success.model.BundleSuccessParameters

/**
 * The bundle key is a plain string literal, so whatever reads the parameters must use exactly this
 * text.
 */
class BundleSuccessCommand(
    activity: Activity,
    bundleProductId: String,
    listOfProductIds: List<String>,
    analyticsScreenName: String,
    isNewAccount: Boolean
) : ClearTopClassNavigator<BundleSuccessScreenActivity>(
    BundleSuccessScreenActivity::class.java,
    activity,
    createBundle(
        "BundleSuccessScreenActivity.BUNDLE_SUCCESS_PARAMETERS" to BundleSuccessParameters(
            bundleProductId = bundleProductId,
            listOfProductIs = listOfProductIds,
            analyticsScreenName = analyticsScreenName,
            isNewAccount = isNewAccount
        )
    )
)
