/*
 * Uses the same private-constructor and Factory pattern for VoucherInputHelpActivity:
 * createWithTypeOne and createWithTypeTwo put typeOfOpen 1 or 2 into the bundle given to
 * ClassNavigator.
 */
package app.navigation8

import android.app.Activity
import app.navigation9.ClassNavigator
import app.util4.BundleBuilder
import com.norvino.beneficiary.vouchers.legacy.views.voucherinputhelp.activities.VoucherInputHelpActivity

class VoucherInputHelpCommand private constructor(activity: Activity, typeOfOpen: Int) :
    ClassNavigator<VoucherInputHelpActivity>(
        VoucherInputHelpActivity::class.java,
        activity,
        BundleBuilder.toBundle(
            "OpenVoucherConfirmationCodeInputScreen.TYPE_OF_OPEN" to typeOfOpen
        )
    ) {

    companion object Factory {

        fun createWithTypeOne(activity: Activity): VoucherInputHelpCommand {
            val typeOfOpen = 1
            return VoucherInputHelpCommand(activity, typeOfOpen)
        }

        fun createWithTypeTwo(activity: Activity): VoucherInputHelpCommand {
            val typeOfOpen = 2
            return VoucherInputHelpCommand(activity, typeOfOpen)
        }
    }
}
