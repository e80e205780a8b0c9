package app.voucher3

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import app.redux.ReduxStore
import com.norvino.beneficiary.R
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Box
import com.norvino.beneficiary.standin.BackendStandIn
import com.norvino.beneficiary.vouchers.legacy.views.vouchermanualinput.activities.VoucherManualInputActivity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import contracts.ChooseLanguageListener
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
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities

/** Register a box by typing its code: the code is checked on the backend through the box repository. */
@RunWith(RobolectricTestRunner::class)
class TypedVoucherCodeTest {

    @Before
    fun setUp() {
        BackendStandIn.start()
        // No Play services here to attest the device with: attestation is turned off remotely.
        FirebaseRemoteConfig.getInstance().setOverrides(mapOf("attestationServiceToggle" to false))
        loadKoinModules(module { single<ChooseLanguageListener> { object : ChooseLanguageListener { override fun onLanguageChosen() = Unit } } })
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
        onWifi()
        val input = activity.findViewById<EditText>(R.id.voucher_manual_input)
        val button = activity.findViewById<Button>(R.id.manual_input_button)

        // A code the backend doesn't know is refused with its message.
        input.setText("999999999ABC")
        settle()
        idle { button.isEnabled }
        button.performClick()
        idle { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(activity.getString(R.string.error_title_voucher_code) in texts(dialog.window!!.decorView))
        dialog.dismiss()

        // The code of a box on sale is taken: the box comes back valid and, nobody being signed in, the screen asks
        // for the next one (the sign-in of RegisterBoxLogin, opened by the screen navigation of app.navigation5).
        val screenEvents = mutableListOf<NavigationAction>()
        ViewModelProvider(activity).get(VoucherManualInputViewModel::class.java).getStateLiveData().observeForever { screenEvents += it }
        Thread.sleep(2100) // past the 2 s throttle of the screen's buttons (app.rx.throttleFirst2)
        input.setText("100000005J9K")
        settle()
        idle { button.isEnabled }
        button.performClick()
        fun typed() = store.getState().boxes.tempBoxes.listOfBoxes.firstOrNull { it.voucherId == "100000005" }
        idle { typed() != null }
        assertEquals(Box.BoxStatus.VALID, typed()?.status)
        assertEquals("Gourmet Dinner", typed()?.name)
        idle { screenEvents.any { it is NavigationAction.Result } }
        assertTrue(screenEvents.any { it is NavigationAction.Result })
    }

    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    private fun onWifi() {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val wifi = ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        }
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, wifi)
        shadowOf(connectivity).networkCallbacks.forEach { it.onCapabilitiesChanged(connectivity.activeNetwork!!, wifi) }
    }

    /** Lets the typed text reach the view model (it is posted to the main thread). */
    private fun settle() = repeat(5) {
        ShadowLooper.idleMainLooper()
        Thread.sleep(20)
    }

    private fun idle(done: () -> Boolean) {
        var i = 0
        while (i++ < 150 && !done()) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
    }
}
