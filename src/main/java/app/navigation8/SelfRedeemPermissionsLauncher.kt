/*
 * Opens the self-redeem permissions screen with only the launching activity, passing no bundle and
 * no animations, so ClassNavigator's defaults apply to every other argument.
 */
package app.navigation8

import android.app.Activity
import app.navigation9.ClassNavigator
import com.norvino.beneficiary.vouchers.legacy.views.selfredeempermissions.SelfRedeemPermissionsActivity

class SelfRedeemPermissionsLauncher(activity: Activity): ClassNavigator<SelfRedeemPermissionsActivity>(
    clazz = SelfRedeemPermissionsActivity::class.java,
    contextActivity = activity,
)
