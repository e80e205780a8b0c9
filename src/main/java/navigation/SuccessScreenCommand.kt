/*
 * Builds a command that opens SuccessScreenActivity, bundling the title, message and analytics
 * screen name as one SuccessParameters value.
 */
package navigation

import android.app.Activity
import app.bundle3.createBundle
import app.navigation9.ClassNavigator
import com.norvino.beneficiary.vouchers.legacy.views.success.activities.SuccessScreenActivity
import com.norvino.beneficiary.vouchers.legacy.views.success.model.SuccessParameters

/**
 * Unlike BundleSuccessCommand, it extends plain ClassNavigator and passes the class, the caller
 * activity and the bundle by position.
 */
class SuccessScreenCommand(
    activity: Activity,
    title: String,
    message: String,
    analyticsScreenName: String
) : ClassNavigator<SuccessScreenActivity>(
    SuccessScreenActivity::class.java,
    activity,
    createBundle(
        "SuccessScreenActivity.SUCCESS_PARAMETERS" to SuccessParameters(
            title = title,
            message = message,
            analyticsScreenName = analyticsScreenName
        )
    )
)
