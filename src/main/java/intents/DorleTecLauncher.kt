/*
 * Opens DorleTecActivity through ClearTopClassNavigator, sliding it up while the current screen
 * stays put.
 */
package intents

import android.app.Activity
import androidx.core.os.bundleOf
import app.navigation9.ClearTopClassNavigator
import com.norvino.beneficiary.R.anim as AnimResources
import com.norvino.beneficiary.domain.vouchers.model.Voucher
import com.norvino.beneficiary.vouchers.legacy.views.dorletec.activities.DorleTecActivity

/**
 * Only voucher.code goes into the bundle, not the Voucher itself, so the activity receives a
 * string and must look the voucher up again.
 */
class DorleTecLauncher(activity: Activity, voucher: Voucher)
    : ClearTopClassNavigator<DorleTecActivity>(
        DorleTecActivity::class.java,
        activity,
        bundleOf("DorleTecActivity.currentVoucherId" to voucher.code),
        AnimResources.slide_up,
        AnimResources.do_nothing)
