/*
 * Puts one valid, unbooked non-stay box with an exchange address into the store, opens its options
 * screen, and clicks the row titled with the exchange item's text. The list is measured and laid
 * out by hand every time the row is looked for, so rows exist without a drawn window. The exchange
 * web screen is then built from the started intent, and its WebViewClient is driven directly with
 * the addresses the site would move to. After the done address and a close, the store is polled
 * until the box's status is REFUNDED.
 */
package com.norvino.beneficiary.vouchers.legacy.views.webview.activities

import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.redux.ReduxStore
import com.norvino.beneficiary.R
import com.norvino.beneficiary.data.vouchers.legacy.redux.actions.BoxesActions
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Box
import com.norvino.beneficiary.chooseItalian
import com.norvino.beneficiary.idle
import com.norvino.beneficiary.onWifi
import com.norvino.beneficiary.vouchers.legacy.views.boxoptions.activities.BoxOptionsActivity
import com.norvino.beneficiary.vouchers.legacy.views.webview.utils.WebviewConfig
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
import org.robolectric.shadows.ShadowChoreographer

/**
 * Exchange a box: the box options' exchange row opens the exchange web page (after the sign-in post to the web
 * site); its success page, then closing, marks the box exchanged (refunded).
 */
@RunWith(RobolectricTestRunner::class)
class ExchangeWebviewActivityTest {

    @Before
    fun setUp() {
        ShadowChoreographer.setPaused(true) // the web view's loader restarts its animation on end
        chooseItalian()
    }

    @Test
    fun theExchangePageOpensAndItsSuccessRefundsTheBox() {
        // The exchangeUrl set here is what the started page is expected to begin with.
        val box = Box(voucherId = "1000000001", name = "Relax for Two", productId = "P-WELL-01", type = Box.BoxType.NON_STAY,
            status = Box.BoxStatus.VALID, isBooked = false, exchangeUrl = "https://www.example.com/exchange")
        val store = GlobalContext.get().get<ReduxStore>()
        // Dispatched both as the retrieved list and as the current box; the final status check
        // reads the list's map by voucher id.
        store.dispatch(BoxesActions.UpdateRetrievedBoxes(listOf(box)))
        store.dispatch(BoxesActions.UpdateCurrentBox(box))
        val intent = Intent(RuntimeEnvironment.getApplication(), BoxOptionsActivity::class.java)
            .putExtra("BoxOptionsActivity.currentVoucherId", "1000000001")
        val options = Robolectric.buildActivity(BoxOptionsActivity::class.java, intent).setup().visible().get()
        onWifi(validated = true)
        val list = options.findViewById<RecyclerView>(R.id.box_options_content_recycler_view)
        val title = options.getString(R.string.box_options_exchange_item_title)
        // Measures and lays out the list at 1080 by 4000 pixels, ignores the layout result, and
        // returns the first child whose title matches, or null while none does.
        fun exchangeRow() = list.run { // the last row, laid out
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            layout(0, 0, 1080, 4000)
        }.let { 0 until list.childCount }.map { list.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.box_options_action_item_title).text.toString() == title }
        // Polls until the row's background is enabled, laying the list out again on each poll so
        // newly bound rows are seen.
        idle { exchangeRow()?.findViewById<View>(R.id.box_options_action_item_background)?.isEnabled == true }
        exchangeRow()!!.findViewById<View>(R.id.box_options_action_item_background).performClick()
        var started: Intent? = null
        // The intent is kept when first seen, because the shadow hands each started intent out
        // only once.
        idle(step = 100) { shadowOf(options).nextStartedActivity?.also { started = it } != null }
        assertEquals(ExchangeWebviewActivity::class.java.name, started?.component?.className)
        val page = started!!.getParcelableExtra<WebviewConfig>(WebviewActivity.CONFIG_NAME_EXTRA)!!.loadUrl
        assertTrue(page, page.startsWith("https://www.example.com/exchange"))

        val exchange = Robolectric.buildActivity(ExchangeWebviewActivity::class.java, started).setup().visible().get()
        // Lets the screen finish its startup work before its web view and client are used.
        idle()
        val web = exchange.findViewById<WebView>(R.id.webview_id)
        // The client the screen installed on its web view, which is called directly below in place
        // of real navigation.
        val client = shadowOf(web).webViewClient
        client.shouldOverrideUrlLoading(web, "https://www.example.com/account") // the sign-in post's answer
        // After the account address, the web view must be back on the exchange page, as its last
        // loaded address shows.
        assertEquals(page, shadowOf(web).lastLoadedUrl)
        // The done address is passed before the close, so the close follows a finished exchange.
        client.shouldOverrideUrlLoading(web, "https://www.example.com/exchange/done")
        exchange.findViewById<View>(R.id.activity_webview_button_close).performClick()
        // Polls at 100 ms steps on the store's boxes map until the box reads REFUNDED; the
        // assertion after it reports a timeout.
        idle(step = 100) { store.getState().boxes.boxes["1000000001"]?.status == Box.BoxStatus.REFUNDED }
        assertEquals(Box.BoxStatus.REFUNDED, store.getState().boxes.boxes["1000000001"]?.status)
    }
}
