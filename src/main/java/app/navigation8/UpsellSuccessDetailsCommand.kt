/*
 * Points a ClassNavigator at UpsellSuccessDetailsActivity and passes the same two kinds of data as
 * the review command, a FullActivityId and a CurrentActivityBooking, under
 * "UpsellSuccessDetails."-prefixed keys.
 */
package app.navigation8

import android.app.Activity
import app.navigation9.ClassNavigator
import app.util4.BundleBuilder
import com.norvino.beneficiary.data.vouchers.legacy.models.box.FullActivityId
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.CurrentActivityBooking
import com.norvino.beneficiary.vouchers.legacy.views.upsellsuccessdetails.activities.UpsellSuccessDetailsActivity

class UpsellSuccessDetailsCommand(
    activity: Activity,
    activityId: FullActivityId,
    currentActivityBooking: CurrentActivityBooking,
) :
    ClassNavigator<UpsellSuccessDetailsActivity>(
        UpsellSuccessDetailsActivity::class.java,
        activity,
        BundleBuilder.toBundle(
            "UpsellSuccessDetails.FullActivityId" to activityId,
            "UpsellSuccessDetails.CurrentActivityBooking" to currentActivityBooking,
        )
    )
