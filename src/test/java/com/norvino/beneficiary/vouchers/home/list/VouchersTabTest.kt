package com.norvino.beneficiary.vouchers.home.list

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.recyclerview.widget.RecyclerView
import app.vouchers.home.VouchersAdapter
import com.norvino.beneficiary.R
import voucherlist.VoucherInfo
import api.interceptors.AccountRepository
import api.interceptors.BeneficiaryApi
import app.user.User
import app.user.UserRepository
import com.norvino.beneficiary.api.infrastructure.ApiClient
import com.norvino.beneficiary.api.model.BeneficiaryAuthenticate
import com.norvino.beneficiary.api.model.BeneficiaryCreateAccount
import com.norvino.beneficiary.api.model.VoucherRegister
import com.norvino.beneficiary.home.HomeActivity
import com.norvino.beneficiary.standin.BackendStandIn
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities

/** My boxes: the vouchers tab of the home screen lists the box the signed-in user registered on the backend. */
@RunWith(RobolectricTestRunner::class)
class VouchersTabTest {

    private val koin get() = GlobalContext.get()

    @Before
    fun signInWithABox() {
        BackendStandIn.start()
        val api = koin.get<BeneficiaryApi>()
        val email = "leo.${System.nanoTime()}@mail.example"
        api.createAccount(BeneficiaryCreateAccount(email, "s3cret-pass", "SampleBrand", "it", false, "it"), "nonce", null)
        ApiClient.setDefaultAuthorization("Bearer " + api.authenticate(BeneficiaryAuthenticate(email, "s3cret-pass", "SampleBrand", "it"), "nonce").token)
        runBlocking { koin.get<UserRepository>().saveUser(User(email)) }
        koin.get<AccountRepository>().registerVoucher(VoucherRegister("1000000001", "A1B2"), "token")
    }

    @After
    fun tearDown() {
        ApiClient.setDefaultAuthorization(null)
        BackendStandIn.stop()
    }

    @Test
    fun vouchersTabListsTheRegisteredBox() {
        val intent = Intent(RuntimeEnvironment.getApplication(), HomeActivity::class.java).putExtra("OpenHomeCommand.HOME_TAB", 2)
        onWifi()
        val activity = Robolectric.buildActivity(HomeActivity::class.java, intent).setup().visible().get()
        onWifi()
        val list = activity.findViewById<RecyclerView>(R.id.vouchers_list)
        fun listed() = (list?.adapter as? VouchersAdapter)?.getAdapterData().orEmpty()
            .filterIsInstance<VoucherInfo>().map { it.voucher.name }
        var i = 0
        while (i++ < 200 && "Relax for Two" !in listed()) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(30)
        }
        assertEquals(listOf("Relax for Two"), listed())
    }

    /** The device is on Wi-Fi (and tells the network callbacks registered so far). */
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
}
