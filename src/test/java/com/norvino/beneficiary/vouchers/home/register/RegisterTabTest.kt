package com.norvino.beneficiary.vouchers.home.register

import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.norvino.beneficiary.R
import com.norvino.beneficiary.home.HomeActivity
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
import org.robolectric.shadows.ShadowLooper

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
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, false)
        val intent = Intent(app, HomeActivity::class.java).putExtra("OpenHomeCommand.HOME_TAB", 1)
        val activity = Robolectric.buildActivity(HomeActivity::class.java, intent).setup().visible().get()
        var next: View? = null
        var i = 0
        while (i++ < 100 && next == null) {
            ShadowLooper.idleMainLooper()
            next = activity.findViewById(R.id.register_next_button)
        }
        next!!.performClick()
        var started: Intent? = null
        i = 0
        while (i++ < 100 && started == null) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
            started = shadowOf(activity).nextStartedActivity
        }
        assertEquals(VoucherManualInputActivity::class.java.name, started?.component?.className)
    }
}
