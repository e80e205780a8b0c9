/*
 * Builds a ClassNavigator for UpsellReviewDetailsActivity whose bundle carries two objects, the
 * FullActivityId and the CurrentActivityBooking, each under its own key.
 */
package app.navigation8

import android.app.Activity
import app.navigation9.ClassNavigator
import app.util4.BundleBuilder
import com.norvino.beneficiary.data.vouchers.legacy.models.box.FullActivityId
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.CurrentActivityBooking
import com.norvino.beneficiary.vouchers.legacy.views.upsellreviewdetails.activities.UpsellReviewDetailsActivity

class UpsellReviewDetailsCommand(
    activity: Activity,
    fullActivityId: FullActivityId,
    currentActivityBooking: CurrentActivityBooking,
) :
    ClassNavigator<UpsellReviewDetailsActivity>(
        clazz = UpsellReviewDetailsActivity::class.java,
        contextActivity = activity,
        bundle = BundleBuilder.toBundle(
            "UpsellReviewDetailsActivity.fullActivityId" to fullActivityId,
            "UpsellReviewDetailsActivity.currentActivityBooking" to currentActivityBooking,
        )
    )
