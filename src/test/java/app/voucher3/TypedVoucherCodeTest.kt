package app.voucher3

import app.user.User
import app.user.UserRepository
import kotlinx.coroutines.runBlocking
import android.widget.Button
import android.widget.EditText
import app.redux.ReduxStore
import com.norvino.beneficiary.R
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Box
import com.norvino.beneficiary.findText
import com.norvino.beneficiary.idle
import com.norvino.beneficiary.onWifi
import com.norvino.beneficiary.settle
import com.norvino.beneficiary.shownRect
import android.graphics.Rect
import com.norvino.beneficiary.standin.BackendStandIn
import com.norvino.beneficiary.texts
import com.norvino.beneficiary.vouchers.legacy.views.vouchermanualinput.activities.VoucherManualInputActivity
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import navigation2.NavigationAction
import voucher.VoucherManualInputViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import app.vouchers.home.VouchersAdapter
import com.norvino.beneficiary.home.HomeActivity
import org.robolectric.annotation.Config
import voucherlist.VoucherInfo
import com.norvino.beneficiary.vouchers.legacy.views.success.activities.BundleSuccessScreenActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import android.content.Intent
import android.widget.TextView
import api.interceptors.AccountRepository
import com.norvino.beneficiary.api.model.Token
import com.norvino.beneficiary.data.vouchers.legacy.models.authentication.AuthenticationInfo
import com.norvino.beneficiary.data.vouchers.legacy.redux.actions.AuthenticationActions
import com.norvino.beneficiary.signIn
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.widget.LinearLayout
import androidx.core.view.children
import com.google.android.material.textfield.TextInputLayout
import com.norvino.beneficiary.authentication.legacy.views.login.activities.LoginActivity
import com.norvino.beneficiary.vouchers.legacy.views.boxdetailsbefore.activities.BoxDetailsBeforeActivity
import com.norvino.beneficiary.vouchers.legacy.views.success.activities.SuccessScreenActivity
import com.norvino.beneficiary.vouchers.legacy.views.voucherconfirmationcodeinput.activities.VoucherConfirmationCodeInputActivity

/** Register a box by typing its code: the code is checked on the backend through the box repository. */
@RunWith(RobolectricTestRunner::class)
class TypedVoucherCodeTest {

    @Before
    fun setUp() {
        BackendStandIn.start()
    }

    @After
    fun tearDown() {
        FirebaseRemoteConfig.getInstance().clearOverrides()
        BackendStandIn.stop()
    }

    @Test
    fun aTypedCodeIsCheckedAndAWrongOneRefused() {
        val store = GlobalContext.get().get<ReduxStore>()
        val activity = Robolectric.buildActivity(VoucherManualInputActivity::class.java).setup().visible().get()
        onWifi(validated = true)
        val input = activity.findViewById<EditText>(R.id.voucher_manual_input)
        val button = activity.findViewById<Button>(R.id.manual_input_button)

        // A code the backend doesn't know is refused with its message.
        input.setText("999999999ABC")
        settle()
        idle(150) { button.isEnabled }
        button.performClick()
        idle(150) { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(activity.getString(R.string.error_title_voucher_code) in texts(dialog.window!!.decorView, shownOnly = false))
        assertTrue(activity.getString(R.string.VR001) in texts(dialog.window!!.decorView, shownOnly = false))
        dialog.dismiss()

        // The code of a box on sale is taken: the box comes back valid and, nobody being signed in, the screen asks
        // for the next one (BoxDetailsBefore and its sign-in, opened by the screen navigation of app.navigation5).
        val screenEvents = mutableListOf<NavigationAction>()
        ViewModelProvider(activity).get(VoucherManualInputViewModel::class.java).getStateLiveData().observeForever { screenEvents += it }
        Thread.sleep(2100) // past the 2 s throttle of the screen's buttons (app.rx.throttleFirst2)
        input.setText("100000005J9K")
        settle()
        idle(150) { button.isEnabled }
        button.performClick()
        fun typed() = store.getState().boxes.tempBoxes.listOfBoxes.firstOrNull { it.voucherId == "100000005" }
        idle(150) { typed() != null }
        assertEquals(Box.BoxStatus.VALID, typed()?.status)
        assertEquals("Gourmet Dinner", typed()?.name)
        idle(150) { screenEvents.any { it is NavigationAction.Result } }
        assertTrue(screenEvents.any { it is NavigationAction.Result })
    }

    /** A signed-in user's typed code is registered to the account and the success screen says so. */
    @Test
    fun aTypedCodeIsRegisteredAndTheSuccessScreenShown() {
        signInToTheApp("ugo")
        val typingScreen = typeCode("100000005J9K")
        var started: Intent? = null
        idle(150, step = 100) { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.also { started = it } != null }
        assertEquals(SuccessScreenActivity::class.java.name, started?.component?.className)
        // registered at the backend stand-in
        assertEquals(listOf("100000005"), GlobalContext.get().get<AccountRepository>().getRegisteredVouchers("it", 0, 20).data.map { it.id })

        val success = Robolectric.buildActivity(SuccessScreenActivity::class.java, started).setup().visible().get()
        idle { success.findViewById<TextView>(R.id.success_screen_title).text.isNotEmpty() }
        assertEquals(success.getString(R.string.new_voucher_registered_success_title),
            success.findViewById<TextView>(R.id.success_screen_title).text.toString())
        // its title, line and Done lie apart inside the window
        val (title, line, done) = listOf(R.id.success_screen_title, R.id.success_screen_message, R.id.success_screen_done_button)
            .map { shownRect(success.findViewById(it))!! }
        assertTrue(!Rect.intersects(title, line) && !Rect.intersects(title, done) && !Rect.intersects(line, done))

        // Done, then the screen opened again shows nothing of that box, and a second box typed there is registered too.
        success.findViewById<Button>(R.id.success_screen_done_button).performClick()
        typingScreen.pause().stop().destroy()
        settle()
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()
        val again = Robolectric.buildActivity(VoucherManualInputActivity::class.java).setup().visible().get()
        onWifi(validated = true)
        settle(step = 100)
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
        val button2 = again.findViewById<Button>(R.id.manual_input_button)
        again.findViewById<EditText>(R.id.voucher_manual_input).setText("100000007482")
        settle()
        idle(150) { button2.isEnabled }
        button2.performClick()
        assertEquals(SuccessScreenActivity::class.java.name, nextStarted().component?.className)
        assertEquals(listOf("100000005", "100000007"), GlobalContext.get().get<AccountRepository>().getRegisteredVouchers("it", 0, 20).data.map { it.id })
    }

    /** A signed-in user's typed code, once registered, is tracked as a completed code entry. */
    @Test
    fun aRegisteredTypedCodeIsTrackedAsCompleted() {
        signInToTheApp("eli")
        typeCode("100000005J9K")
        assertEquals(SuccessScreenActivity::class.java.name, nextStarted().component?.className)
        fun events() = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()).loggedEvents.map { it.name }
        idle(50, step = 100) { "code_entry_completed" in events() }
        assertTrue(events().toString(), "code_entry_completed" in events())
    }

    /** A signed-in user's typed code that the backend doesn't know is tracked as a failed code entry. */
    @Test
    fun aRefusedTypedCodeIsTrackedAsFailed() {
        signInToTheApp("ivo")
        typeCode("999999999ABC")
        fun events() = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()).loggedEvents.map { it.name }
        idle(50, step = 100) { "code_entry_failed" in events() }
        assertTrue(events().toString(), "code_entry_failed" in events())
    }

    /** A bundle's code, typed by a signed-in user, registers each of its boxes: the bundle success screen shows the
     * bundle and its boxes, and its button opens My boxes, which lists both. */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    fun aBundlesCodeRegistersItsBoxes() {
        signInToTheApp("noa")
        typeCode("100000008D8U")
        val started = nextStarted()
        assertEquals(BundleSuccessScreenActivity::class.java.name, started.component?.className)
        assertEquals(listOf("100000011", "100000012"), GlobalContext.get().get<AccountRepository>().getRegisteredVouchers("it", 0, 20).data.map { it.id })

        // the bundle's picture, the message, the line naming the bundle, its boxes under it, then Done: all in the window
        val success = Robolectric.buildActivity(BundleSuccessScreenActivity::class.java, started).setup().visible().get()
        val boxes = listOf("Relax for Two", "Gourmet Dinner")
        idle(150, step = 100) { boxes.all { findText(success.window.decorView, it) != null } }
        val (image, message, line, done) = listOf(R.id.bundle_success_screen_box_image, R.id.bundle_success_screen_message,
            R.id.bundle_success_screen_sub_message, R.id.bundle_success_screen_button).map { shownRect(success.findViewById(it)) }
        val boxRects = boxes.map { findText(success.window.decorView, it)?.let(::shownRect) }
        assertEquals("Your Spa and Dinner Duo holds these boxes:", success.findViewById<TextView>(R.id.bundle_success_screen_sub_message).text.toString())
        assertTrue(texts(success).toString(), null !in boxRects + listOf(image, message, line, done))
        assertTrue(image!!.bottom <= message!!.top && message.bottom <= line!!.top &&
            boxRects.all { line.bottom <= it!!.top && it.bottom <= done!!.top })

        // Done opens My boxes, which lists both boxes
        success.findViewById<View>(R.id.bundle_success_screen_button).performClick()
        val myBoxes = nextStarted()
        assertEquals(HomeActivity::class.java.name, myBoxes.component?.className)
        val home = Robolectric.buildActivity(HomeActivity::class.java, myBoxes).setup().visible().get()
        onWifi(validated = true)
        val list = home.findViewById<RecyclerView>(R.id.vouchers_list)
        fun listed() = (list?.adapter as? VouchersAdapter)?.getAdapterData().orEmpty().filterIsInstance<VoucherInfo>().map { it.voucher.code }
        idle(200, sleep = 30) { listed().size == 2 }
        assertEquals(setOf("100000011", "100000012"), listed().toSet())
    }

    /** A signed-in user's box asking for its activation code: the right code registers it and the success screen says so. */
    @Test
    fun aSignedInUsersActivationCodeRegistersTheBox() {
        signInToTheApp("ada")
        val fields = confirmationCodeFields()
        "417".forEachIndexed { i, digit -> fields[i].setText(digit.toString()); settle() }
        val started = mutableListOf<String?>()
        idle(150, step = 100) {
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.let { started += it.component?.className }
            SuccessScreenActivity::class.java.name in started
        }
        assertEquals(listOf(SuccessScreenActivity::class.java.name), started)
        assertEquals(listOf("100000006"), GlobalContext.get().get<AccountRepository>().getRegisteredVouchers("it", 0, 20).data.map { it.id })
    }

    /** The box 100000006L2M typed: it asks for its activation code; the fields of the confirmation screen. */
    private fun confirmationCodeFields(): List<EditText> {
        val typing = typeCode("100000006L2M")
        val confirmation = nextStarted()
        assertEquals(VoucherConfirmationCodeInputActivity::class.java.name, confirmation.component?.className)
        typing.pause().stop() // under the new screen

        val screen = Robolectric.buildActivity(VoucherConfirmationCodeInputActivity::class.java, confirmation).setup().visible().get()
        onWifi(validated = true)
        // the boxes are named: the line over them says what to type in
        assertNotNull(findText(screen.window.decorView, "Enter the confirmation code of your voucher")?.let(::shownRect))
        val fields = screen.findViewById<LinearLayout>(R.id.voucher_confirmation_code_input).children
            .mapNotNull { (it as? TextInputLayout)?.editText }.toList()
        return fields
    }

    /** [name]'s new account at the backend stand-in, signed in in the app too. */
    private fun signInToTheApp(name: String) {
        val (email, token) = signIn(name)
        runBlocking { GlobalContext.get().get<UserRepository>().saveUser(User(email)) }
        GlobalContext.get().get<ReduxStore>()
            .dispatch(AuthenticationActions.AuthenticationEnd(AuthenticationInfo(email, "s3cret-pass", Token(token))))
    }

    /** The code screen opened, [code] typed and sent; the screen's controller. */
    private fun typeCode(code: String): ActivityController<VoucherManualInputActivity> {
        val typing = Robolectric.buildActivity(VoucherManualInputActivity::class.java).setup().visible()
        onWifi(validated = true)
        val button = typing.get().findViewById<Button>(R.id.manual_input_button)
        typing.get().findViewById<EditText>(R.id.voucher_manual_input).setText(code)
        settle()
        idle(150) { button.isEnabled }
        button.performClick()
        return typing
    }

    /** The next activity that any screen starts, waited for. */
    private fun nextStarted(): Intent {
        var started: Intent? = null
        idle(150, step = 100) { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.also { started = it } != null }
        return started!!
    }

    /** A code that asks for a confirmation code (a voucher not activated yet), nobody signed in: a wrong code is
     * refused (the fields are emptied), the right one shows the box before sign-in, whose login button opens the sign-in. */
    @Test
    fun theRightConfirmationCodeLeadsToSignIn() {
        val fields = confirmationCodeFields()
        fun type(code: String) = code.forEachIndexed { i, digit -> fields[i].setText(digit.toString()); settle() }
        type("999")
        idle(150, step = 100) { fields.all { it.text.isEmpty() } }
        assertTrue(fields.all { it.text.isEmpty() })
        type("417")
        val before = nextStarted()
        assertEquals(BoxDetailsBeforeActivity::class.java.name, before.component?.className)

        val boxBefore = Robolectric.buildActivity(BoxDetailsBeforeActivity::class.java, before).setup().visible().get()
        boxBefore.findViewById<Button>(R.id.box_details_before_login_button).performClick()
        val started = mutableListOf<String?>() // the home screen, then the sign-in over it
        idle(150, step = 100) {
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.let { started += it.component?.className }
            LoginActivity::class.java.name in started
        }
        assertTrue(LoginActivity::class.java.name in started)
    }
}
