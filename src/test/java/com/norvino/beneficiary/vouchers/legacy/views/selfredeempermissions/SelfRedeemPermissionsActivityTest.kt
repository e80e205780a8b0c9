/*
 * Drives the pass screen under Robolectric, from a stored box to a refused location request, and
 * checks that the permissions explanation screen follows. The Redux store taken from Koin is
 * seeded first, because the pass screen built next reads its box from that store. Then validated
 * Wi-Fi is set, the second tab is selected and the self-redeem button is tapped. Robolectric only
 * records a permission request, so the answer is fed back by hand, and the intent the pass starts
 * is built into the second screen.
 */
package com.norvino.beneficiary.vouchers.legacy.views.selfredeempermissions

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.widget.Button
import android.widget.TextView
import app.redux.ReduxStore
import com.google.android.material.tabs.TabLayout
import com.norvino.beneficiary.R
import com.norvino.beneficiary.data.vouchers.legacy.redux.actions.BoxesActions
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Box
import com.norvino.beneficiary.idle
import com.norvino.beneficiary.onWifi
import com.norvino.beneficiary.vouchers.legacy.views.dorletec.activities.DorleTecActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Use a voucher by redeeming it oneself: on the pass's redeem tab the self-redeem button asks for the location;
 * refused, the permissions screen tells how to allow it.
 */
@RunWith(RobolectricTestRunner::class)
class SelfRedeemPermissionsActivityTest {


    @Test
    fun aRefusedLocationOpensThePermissionsScreen() {
        // The same voucher id goes into the intent extra below, which ties the pass to this box.
        val box = Box(voucherId = "1000000001", name = "Relax for Two", voucherConfirmationCode = "A1B2", type = Box.BoxType.NON_STAY)
        GlobalContext.get().get<ReduxStore>().apply {
            dispatch(BoxesActions.UpdateRetrievedBoxes(listOf(box)))
            dispatch(BoxesActions.UpdateCurrentBox(box))
        }
        val intent = Intent(RuntimeEnvironment.getApplication(), DorleTecActivity::class.java)
            .putExtra("DorleTecActivity.currentVoucherId", "1000000001")
        val pass = Robolectric.buildActivity(DorleTecActivity::class.java, intent).setup().visible().get()
        onWifi(validated = true)
        val tabs = pass.findViewById<TabLayout>(R.id.box_pass_partner_tab_layout)
        // Index 1 is selected next, so both tabs must exist first: with a single tab, getTabAt(1)
        // returns null and the !! throws.
        idle { tabs.tabCount == 2 }
        tabs.getTabAt(1)!!.select()
        val selfRedeem = pass.findViewById<Button>(R.id.box_pass_self_redeem_button)
        idle { selfRedeem.visibility == View.VISIBLE && selfRedeem.isEnabled }
        selfRedeem.performClick()
        // Robolectric records requestPermissions without showing any dialog, so the request can
        // only be seen through the shadow's lastRequestedPermission.
        idle(step = 100) { shadowOf(pass).lastRequestedPermission != null }
        val request = shadowOf(pass).lastRequestedPermission!!
        assertTrue(Manifest.permission.ACCESS_FINE_LOCATION in request.requestedPermissions)

        // The same request code comes back with one PERMISSION_DENIED per requested permission:
        // with two permissions asked, the array is [DENIED, DENIED], so none counts as granted.
        pass.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        var started: Intent? = null
        // Reading nextStartedActivity takes the intent off the shadow's queue, so it is kept in
        // started the moment it is seen.
        idle { shadowOf(pass).nextStartedActivity?.also { started = it } != null }
        assertEquals(SelfRedeemPermissionsActivity::class.java.name, started?.component?.className)
        val screen = Robolectric.buildActivity(SelfRedeemPermissionsActivity::class.java, started).setup().visible().get()
        assertTrue(screen.findViewById<TextView>(R.id.self_redeem_permissions_message).text.isNotEmpty())
        // its way to the settings reads as a button
        assertTrue(screen.findViewById<View>(R.id.self_redeem_permissions_settings) is Button)
    }
}
