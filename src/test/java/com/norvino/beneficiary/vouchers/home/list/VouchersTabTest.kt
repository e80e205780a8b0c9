package com.norvino.beneficiary.vouchers.home.list

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.vouchers.home.VouchersAdapter
import com.norvino.beneficiary.R
import voucherlist.VoucherInfo
import com.norvino.beneficiary.api.infrastructure.ApiClient
import com.norvino.beneficiary.home.HomeActivity
import com.norvino.beneficiary.vouchers.legacy.views.landing.activities.LandingActivity
import com.norvino.beneficiary.idle
import com.norvino.beneficiary.onWifi
import com.norvino.beneficiary.signInWithABox
import com.norvino.beneficiary.standin.BackendStandIn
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

/** My boxes: the vouchers tab of the home screen lists the box the signed-in user registered on the backend and opens it, under the buy-a-box row. */
@RunWith(RobolectricTestRunner::class)
class VouchersTabTest {

    private val koin get() = GlobalContext.get()

    @Before
    fun signInAndRegisterTheBox() {
        signInWithABox("leo")
    }

    @After
    fun tearDown() {
        ApiClient.setDefaultAuthorization(null)
        BackendStandIn.stop()
    }

    @Test
    fun vouchersTabListsTheRegisteredBox() {
        val intent = Intent(RuntimeEnvironment.getApplication(), HomeActivity::class.java).putExtra("OpenHomeCommand.HOME_TAB", 2)
        onWifi(validated = true)
        val activity = Robolectric.buildActivity(HomeActivity::class.java, intent).setup().visible().get()
        onWifi(validated = true)
        val list = activity.findViewById<RecyclerView>(R.id.vouchers_list)
        fun listed() = (list?.adapter as? VouchersAdapter)?.getAdapterData().orEmpty()
            .filterIsInstance<VoucherInfo>().map { it.voucher.name }
        idle(200, sleep = 30) { "Relax for Two" in listed() }
        assertEquals(listOf("Relax for Two"), listed())

        // a tap on the box's card opens it: an unbooked box starts on its landing page
        val row = (list.adapter as VouchersAdapter).getAdapterData().indexOfFirst { it is VoucherInfo }
        list.scrollToPosition(row)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<View>(R.id.voucher_card).performClick()
        var next: Intent? = null
        idle(step = 100) { shadowOf(activity).nextStartedActivity?.also { next = it } != null }
        assertEquals(LandingActivity::class.java.name, next?.component?.className)

        // the buy-a-box row heads the list; its button opens the remote config's buy page
        val buyRow = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Looking for a gift?", buyRow.findViewById<TextView>(R.id.buy_product_title).text.toString())
        buyRow.findViewById<TextView>(R.id.buy_product_button).apply { assertEquals("Buy a box", text.toString()) }.performClick()
        idle(step = 100) { shadowOf(activity).nextStartedActivity?.also { next = it } != null }
        assertEquals(Intent.ACTION_VIEW to "https://www.example.com/buy-a-box", next?.action to next?.dataString)
    }
}
