package com.norvino.beneficiary.vouchers.legacy.views.voucherautoinput.activities

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Point
import android.view.View
import android.widget.ImageView
import api.interceptors.AccountRepository
import app.redux.ReduxStore
import app.user.User
import app.user.UserRepository
import com.google.android.gms.vision.barcode.Barcode
import com.google.android.gms.vision.barcode.BarcodeDetector
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.norvino.beneficiary.R
import com.norvino.beneficiary.api.model.Token
import com.norvino.beneficiary.common_ui.utils.getScreenBounds
import com.norvino.beneficiary.data.vouchers.legacy.models.authentication.AuthenticationInfo
import com.norvino.beneficiary.data.vouchers.legacy.redux.actions.AuthenticationActions
import com.norvino.beneficiary.findText
import com.norvino.beneficiary.home.HomeActivity
import com.norvino.beneficiary.idle
import com.norvino.beneficiary.onWifi
import com.norvino.beneficiary.shownRect
import com.norvino.beneficiary.signIn
import com.norvino.beneficiary.standin.BackendStandIn
import com.norvino.beneficiary.texts
import com.norvino.beneficiary.vouchers.legacy.views.success.activities.SuccessScreenActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Register a box by scanning it: the register tab opens the scanner, whose decoded code is registered to the signed-in user. */
@RunWith(RobolectricTestRunner::class)
class VoucherAutoInputTest {

    @After
    fun tearDown() {
        // Overrides live in the shared FirebaseRemoteConfig instance, so they are cleared to keep
        // quadaLorToggle from reaching later tests.
        FirebaseRemoteConfig.getInstance().clearOverrides()
        BackendStandIn.stop()
    }

    @Test
    fun aScannedCodeIsRegisteredAndTheSuccessScreenShown() {
        BackendStandIn.start()
        // The shop tab needs no signed-in user to start on.
        FirebaseRemoteConfig.getInstance().setOverrides(mapOf("quadaLorToggle" to true))
        val app = RuntimeEnvironment.getApplication()
        // The returned e-mail and token go to both the user repository and the authentication
        // action, so every part of the app sees the same user.
        val (email, token) = signIn("eva")
        runBlocking { GlobalContext.get().get<UserRepository>().saveUser(User(email)) }
        GlobalContext.get().get<ReduxStore>()
            .dispatch(AuthenticationActions.AuthenticationEnd(AuthenticationInfo(email, "s3cret-pass", Token(token))))
        // Both camera features are declared present, and the camera permission is granted below.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA, true)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)

        // visible() attaches the window, which findText needs in order to search the decor view.
        val home = Robolectric.buildActivity(HomeActivity::class.java, Intent(app, HomeActivity::class.java)
            .putExtra("OpenHomeCommand.HOME_TAB", 1)).setup().visible().get()
        // sleep = 0 polls without pausing until the register button exists, meaning the tab's
        // content has been inflated.
        idle(sleep = 0) { home.findViewById<View>(R.id.register_next_button) != null }
        findText(home.window.decorView, "Scan my voucher")!!.performClick()
        // peekNextStartedActivity leaves the intent in place so that nextStartedActivity below can
        // take it.
        idle { shadowOf(home).peekNextStartedActivity() != null }
        val scan = shadowOf(home).nextStartedActivity
        assertEquals(VoucherAutoInputActivity::class.java.name, scan?.component?.className)

        val scanning = Robolectric.buildActivity(VoucherAutoInputActivity::class.java, scan).setup().visible().get()
        // The on-screen texts serve as the failure message, so a miss shows what was displayed.
        assertTrue(texts(scanning).toString(), texts(scanning).containsAll(listOf("Where do I find my code?", "Enter the code manually")))
        // Wifi is reported as validated after the scanner is up and before any code is presented.
        onWifi(validated = true)
        // the frame to hold the code in shows over the camera's preview
        val target = scanning.findViewById<ImageView>(R.id.scan_auto_target)
        assertTrue(target.drawable != null && shownRect(target) != null)
        // The camera sees each code for a few frames, inside the screen's target frame: a code the backend doesn't
        // know, then the box's code.
        val frame = scanning.findViewById<View>(R.id.scan_auto_target).getScreenBounds()
        // The corners lie one pixel inside the target frame, clockwise from top-left, so each code
        // sits fully within it.
        val corners = arrayOf(Point(frame.left + 1, frame.top + 1), Point(frame.right - 1, frame.top + 1),
            Point(frame.right - 1, frame.bottom - 1), Point(frame.left + 1, frame.bottom - 1))
        // Holds the first intent found, because nextStartedActivity empties the queue as it reads
        // it and later polls return null.
        var started: Intent? = null
        // Each code is presented three times, the unknown one first; after each frame the loop
        // polls 10 times at 100 ms steps.
        for (code in listOf("999999999ABC", "100000007482")) repeat(3) {
            BarcodeDetector.present(Barcode.CODE_128, code, *corners)
            idle(10, step = 100) { shadowOf(app).nextStartedActivity?.also { started = it } != null }
        }
        // A final, longer wait of up to 150 polls; it ends at once if an intent was already caught
        // during the scan.
        idle(150, step = 100) { started != null || shadowOf(app).nextStartedActivity?.also { started = it } != null }
        assertEquals(SuccessScreenActivity::class.java.name, started?.component?.className)
        // registered at the backend stand-in
        assertEquals(listOf("100000007"), GlobalContext.get().get<AccountRepository>().getRegisteredVouchers("it", 0, 20).data.map { it.id })
    }
}
