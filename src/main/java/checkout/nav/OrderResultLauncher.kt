/*
 * Opens OrderResultActivity through ClassNavigator from the given activity, handing over the
 * caller's bundle without adding any keys.
 */
package checkout.nav

import android.app.Activity
import android.os.Bundle
import app.navigation9.ClassNavigator
import com.norvino.beneficiary.feature.checkout.confirmation.OrderResultActivity

class OrderResultLauncher(
    activity: Activity,
    bundle: Bundle
) : ClassNavigator<OrderResultActivity>(
    OrderResultActivity::class.java,
    activity,
    bundle
)
