/*
 * Checks that the register tab's scan action falls back to typing the code when the device reports
 * no camera. The remote config override in @Before lets the home screen start without a signed-in
 * user, and @After clears it so it doesn't reach other tests. The package manager's camera feature
 * is switched off before the activity is built, so the screen sees it from the start.
 */
package com.norvino.beneficiary.vouchers.home.register

import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.norvino.beneficiary.R
import com.norvino.beneficiary.findText
import com.norvino.beneficiary.home.HomeActivity
import com.norvino.beneficiary.idle
import com.norvino.beneficiary.vouchers.legacy.views.vouchermanualinput.activities.VoucherManualInputActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Register a box from the home screen's register tab: without a camera, "next" opens the screen to type the code. */
@RunWith(RobolectricTestRunner::class)
class RegisterTabTest {

    /** With the shop on, the home screen starts on its shop tab, which needs no signed-in user. */
    @Before
    fun shopOn() = FirebaseRemoteConfig.getInstance().setOverrides(mapOf("quadaLorToggle" to true))

    @After
    fun tearDown() = FirebaseRemoteConfig.getInstance().clearOverrides()

    @Test
    fun withoutACameraNextOpensTheManualInput() {
        val app = RuntimeEnvironment.getApplication()
        // FEATURE_CAMERA_ANY set to false reports that no camera of any kind is present.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, false)
        // Index 1 opens the register tab.
        val intent = Intent(app, HomeActivity::class.java).putExtra("OpenHomeCommand.HOME_TAB", 1)
        val activity = Robolectric.buildActivity(HomeActivity::class.java, intent).setup().visible().get()
        idle(sleep = 0) { activity.findViewById<View>(R.id.register_next_button) != null }
        findText(activity.window.decorView, "Scan my voucher")!!.performClick()
        // peek leaves the intent in place, so the assertion below can still pop it.
        idle { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(VoucherManualInputActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
    }
}
