/*
 * Restricts construction to the Factory companion, whose two functions fix typeOfOpen at 1 or 2
 * and store it in the bundle given to ClassNavigator for VoucherConfirmationCodeInputActivity.
 */
package app.navigation8

import android.app.Activity
import app.navigation9.ClassNavigator
import app.util4.BundleBuilder
import com.norvino.beneficiary.vouchers.legacy.views.voucherconfirmationcodeinput.activities.VoucherConfirmationCodeInputActivity

class VoucherConfirmationCodeInputCommand private constructor(activity: Activity, typeOfOpen: Int) :
    ClassNavigator<VoucherConfirmationCodeInputActivity>(
        clazz = VoucherConfirmationCodeInputActivity::class.java,
        contextActivity = activity,
        bundle = BundleBuilder.toBundle(
            "OpenVoucherConfirmationCodeInputScreen.TYPE_OF_OPEN" to typeOfOpen
        )
    ) {

    /**
     * Because the constructor is private, these two functions are the only way to create this
     * command, so no other Int can reach the bundle.
     */
    companion object Factory {

        fun createWithTypeOne(activity: Activity): VoucherConfirmationCodeInputCommand {
            val typeOfOpen = 1
            return VoucherConfirmationCodeInputCommand(activity, typeOfOpen)
        }

        fun createWithTypeTwo(activity: Activity): VoucherConfirmationCodeInputCommand {
            val typeOfOpen = 2
            return VoucherConfirmationCodeInputCommand(activity, typeOfOpen)
        }
    }
}
