/*
 * Opens SpecialProductsBoxDetailsActivity through plain ClassNavigator rather than the clear-top
 * variant, passing a voucher id and an optional box product id.
 */
package intents

import android.app.Activity
import androidx.core.os.bundleOf
import app.navigation9.ClassNavigator
import com.norvino.beneficiary.vouchers.legacy.views.boxdetails.activities.SpecialProductsBoxDetailsActivity

/**
 * A null boxProductId is still written into the bundle under its key, as a null value.
 */
class SpecialProductsBoxDetailsLauncher(
    activity: Activity,
    voucherId: String,
    boxProductId: String?) : ClassNavigator<SpecialProductsBoxDetailsActivity>(
        SpecialProductsBoxDetailsActivity::class.java,
        activity,
        bundleOf("BaseBoxDetailsActivity.currentVoucherId" to voucherId,
                 "BaseBoxDetailsActivity.currentBoxProductId" to boxProductId))
