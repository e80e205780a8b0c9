/*
 * Puts the activity id and an optional list position into a new Bundle, then hands it to
 * ClearTopClassNavigator for the overall ratings screen with a slide-up enter and a do-nothing
 * exit animation.
 */
package app.navigation8

import android.app.Activity
import android.os.Bundle
import app.navigation9.ClearTopClassNavigator
import com.norvino.beneficiary.R.anim as AnimResources
import com.norvino.beneficiary.data.vouchers.legacy.models.box.FullActivityId
import com.norvino.beneficiary.vouchers.legacy.views.overallratings.activities.OverallRatingsActivity

internal class OverallRatingsLauncher(
    activity: Activity,
    activityId: FullActivityId,
    position: Int?,
) : ClearTopClassNavigator<OverallRatingsActivity>(
    cls = OverallRatingsActivity::class.java,
    activity = activity,
    bundle = Bundle().apply {
        putParcelable(
            "OverallRatingsActivity.fullActivityId",
            activityId
        )
        /**
         * A null position writes no key at all, so a reader finds the entry absent rather than a
         * default value; position 3 stores 3 under this key.
         */
        position?.let { putInt("OverallRatingsActivity.position", it) }
    },
    enterAnim = AnimResources.slide_up,
    exitAnim = AnimResources.do_nothing
)
