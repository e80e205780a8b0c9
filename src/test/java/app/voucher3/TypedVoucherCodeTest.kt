package app.voucher3

import android.widget.Button
import android.widget.EditText
import app.redux.ReduxStore
import com.norvino.beneficiary.R
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Box
import com.norvino.beneficiary.idle
import com.norvino.beneficiary.onWifi
import com.norvino.beneficiary.settle
import com.norvino.beneficiary.standin.BackendStandIn
import com.norvino.beneficiary.texts
import com.norvino.beneficiary.vouchers.legacy.views.vouchermanualinput.activities.VoucherManualInputActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import navigation2.NavigationAction
import voucher.VoucherManualInputViewModel
import androidx.lifecycle.ViewModelProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** Register a box by typing its code: the code is checked on the backend through the box repository. */
@RunWith(RobolectricTestRunner::class)
class TypedVoucherCodeTest {

    @Before
    fun setUp() {
        BackendStandIn.start()
        // No Play services here to attest the device with: attestation is turned off remotely.
        FirebaseRemoteConfig.getInstance().setOverrides(mapOf("attestationServiceToggle" to false))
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
        dialog.dismiss()

        // The code of a box on sale is taken: the box comes back valid and, nobody being signed in, the screen asks
        // for the next one (the sign-in of RegisterBoxLogin, opened by the screen navigation of app.navigation5).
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
}
