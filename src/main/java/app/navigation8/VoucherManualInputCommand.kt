/*
 * Hands ClassNavigator only the VoucherManualInputActivity class and the caller's activity, with
 * no bundle, flags or animation arguments.
 */
package app.navigation8

import android.app.Activity
import app.navigation9.ClassNavigator
import com.norvino.beneficiary.vouchers.legacy.views.vouchermanualinput.activities.VoucherManualInputActivity

class VoucherManualInputCommand(activity: Activity) :
    ClassNavigator<VoucherManualInputActivity>(
        clazz = VoucherManualInputActivity::class.java,
        contextActivity = activity
    )
