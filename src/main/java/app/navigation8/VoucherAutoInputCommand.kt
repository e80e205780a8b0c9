/*
 * Opens VoucherAutoInputActivity with no bundle; clearTop, which is false by default, picks
 * BaseNavigator.clearTopFlags over BaseNavigator.noFlags for the navigator's flags argument.
 */
package app.navigation8

import android.app.Activity
import app.navigation9.BaseNavigator
import app.navigation9.ClassNavigator
import com.norvino.beneficiary.vouchers.legacy.views.voucherautoinput.activities.VoucherAutoInputActivity

class VoucherAutoInputCommand(
    activity: Activity,
    clearTop: Boolean = false,
) : ClassNavigator<VoucherAutoInputActivity>(
    VoucherAutoInputActivity::class.java,
    activity,
    flags = if (clearTop) BaseNavigator.clearTopFlags else BaseNavigator.noFlags,
)
