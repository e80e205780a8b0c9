/*
 * Wraps navigation to ActivityMapActivity: the caller's activity is the context, and the
 * ActivityMapParameters go into a bundle under one string key that any reader of the bundle must
 * match exactly.
 */
package app.navigation8

import android.app.Activity
import app.navigation9.ClassNavigator
import app.util4.BundleBuilder
import com.norvino.beneficiary.vouchers.legacy.views.activitymap.activities.ActivityMapActivity
import com.norvino.beneficiary.vouchers.legacy.views.activitymap.model.ActivityMapParameters

class ActivityMapCommand(activity: Activity, activityMapParameters: ActivityMapParameters) :
    ClassNavigator<ActivityMapActivity>(
        clazz = ActivityMapActivity::class.java,
        contextActivity = activity,
        BundleBuilder.toBundle(
            "ActivityMapActivity.activityMapParameters" to activityMapParameters,
        )
    )
