package com.norvino.beneficiary.vouchers.legacy.views.vouchermanualinput.activities

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.widget.Button
import android.widget.EditText
import com.norvino.beneficiary.R
import contracts.ChooseLanguageListener
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities

/** Register a box by typing its code: a code of the wrong length is refused (continue stays off), a 9-character one is taken. */
@RunWith(RobolectricTestRunner::class)
class VoucherManualInputTest {

    /** Stands in for app.launch2.ChooseLanguageStarter (taken by every legacy view model), not registered yet. */
    @Before
    fun registerRetailHomeNavigator() {
        loadKoinModules(module { single<ChooseLanguageListener> { object : ChooseLanguageListener { override fun onLanguageChosen() = Unit } } })
    }

    @Test
    fun continueIsOfferedOnlyForACodeOfAValidLength() {
        val activity = Robolectric.buildActivity(VoucherManualInputActivity::class.java).setup().get()
        onWifi()
        val input = activity.findViewById<EditText>(R.id.voucher_manual_input)
        val button = activity.findViewById<Button>(R.id.manual_input_button)

        input.setText("12345")
        idle { false }
        assertFalse(button.isEnabled)

        input.setText("123456789")
        idle { button.isEnabled }
        assertTrue(button.isEnabled)

        input.setText("1234567890")
        idle { !button.isEnabled }
        assertFalse(button.isEnabled)
    }

    /** The device is on Wi-Fi (and tells the network callbacks registered so far). */
    private fun onWifi() {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val wifi = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) }
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, wifi)
        shadowOf(connectivity).networkCallbacks.forEach { it.onCapabilitiesChanged(connectivity.activeNetwork!!, wifi) }
    }

    private fun idle(done: () -> Boolean) {
        var i = 0
        while (i++ < 50 && !done()) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
    }
}
