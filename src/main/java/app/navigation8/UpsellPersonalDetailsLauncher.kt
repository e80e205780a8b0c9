/*
 * Opens the upsell personal details screen with the full activity id and the current booking state
 * in one bundle, using ClassNavigator's default animations.
 */
package app.navigation8

import android.app.Activity
import app.navigation9.ClassNavigator
import app.util4.BundleBuilder.toBundle
import com.norvino.beneficiary.data.vouchers.legacy.models.box.FullActivityId
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.CurrentActivityBooking
import com.norvino.beneficiary.vouchers.legacy.views.upsellpersonaldetails.activities.UpsellPersonalDetailsActivity

/**
 * The keys use the "BaseFormInputActivity." prefix rather than the launched class's name, so
 * whatever reads them must match these exact strings.
 */
class UpsellPersonalDetailsLauncher(
    activity: Activity,
    fullActivityId: FullActivityId,
    currentActivityBooking: CurrentActivityBooking
) : ClassNavigator<UpsellPersonalDetailsActivity>(
    clazz = UpsellPersonalDetailsActivity::class.java,
    contextActivity = activity,
    bundle = toBundle(
        "BaseFormInputActivity.fullActivityId" to fullActivityId,
        "BaseFormInputActivity.currentActivityBooking" to currentActivityBooking
    )
)
