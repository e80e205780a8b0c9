/*
 * Routes to CancellationPolicyActivity through ClearTopClassNavigator. It packs the voucher id,
 * the optional activity id and the policy value into one CancellationPolicyParameters entry and
 * uses a slide_up enter and do_nothing exit animation.
 */
package app.navigation8

import android.app.Activity
import app.navigation9.ClearTopClassNavigator
import com.norvino.beneficiary.R.anim as AnimResources
import app.util4.BundleBuilder
import com.norvino.beneficiary.vouchers.legacy.views.cancellationpolicy.activities.CancellationPolicyActivity
import com.norvino.beneficiary.vouchers.legacy.views.cancellationpolicy.model.CancellationPolicyParameters

class CancellationPolicyCommand(
    activity: Activity,
    voucherId: String,
    activityId: String?,
    policyValue: Float
) : ClearTopClassNavigator<CancellationPolicyActivity>(
    CancellationPolicyActivity::class.java,
    activity,
    BundleBuilder.toBundle(
        "CancellationPolicyActivity.cancellationPolicyKey" to CancellationPolicyParameters(
            voucherId = voucherId,
            activityId = activityId,
            cancellationPolicyDays = policyValue,
        )
    ),
    enterAnim = AnimResources.slide_up,
    exitAnim = AnimResources.do_nothing
)
