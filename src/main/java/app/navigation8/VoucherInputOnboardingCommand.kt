/*
 * Opens VoucherInputOnboardingActivity without a bundle; clearTop has no default, so every caller
 * must choose between BaseNavigator.clearTopFlags and BaseNavigator.noFlags.
 */
package app.navigation8

import android.app.Activity
import app.navigation9.BaseNavigator
import app.navigation9.ClassNavigator
import com.norvino.beneficiary.vouchers.legacy.views.voucherinputonboarding.activities.VoucherInputOnboardingActivity

class VoucherInputOnboardingCommand(
    activity: Activity,
    clearTop: Boolean
) : ClassNavigator<VoucherInputOnboardingActivity>(
    VoucherInputOnboardingActivity::class.java,
    activity,
    flags = if (clearTop) BaseNavigator.clearTopFlags else BaseNavigator.noFlags
)
