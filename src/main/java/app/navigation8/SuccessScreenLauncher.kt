/*
 * Opens the success screen by wrapping the title, message and analytics screen name into one
 * SuccessParameters object stored under a single key.
 */
package app.navigation8

import android.app.Activity
import app.navigation9.ClassNavigator
import app.util4.BundleBuilder.toBundle
import com.norvino.beneficiary.vouchers.legacy.views.success.activities.SuccessScreenActivity
import com.norvino.beneficiary.vouchers.legacy.views.success.model.SuccessParameters

/**
 * SuccessParameters is built positionally, so title, message and analyticsScreenName must stay in
 * this order; swapping two String arguments still compiles but mixes the fields.
 */
class SuccessScreenLauncher(
    activity: Activity,
    title: String,
    message: String,
    analyticsScreenName: String,
) : ClassNavigator<SuccessScreenActivity>(
    clazz = SuccessScreenActivity::class.java,
    contextActivity = activity,
    bundle = toBundle("SuccessScreenActivity.SUCCESS_PARAMETERS" to SuccessParameters(
        title,
        message,
        analyticsScreenName))
)
