/*
 * Exercises the home screen's vouchers tab (index 2) against BackendStandIn. Before each test,
 * signInWithABox signs the user in; after it, the API authorization is cleared and the backend
 * stopped. The private helpers share one flow: openVouchersTab builds the home activity and polls
 * the VouchersAdapter's data until a predicate holds, card lays out the list and returns one box's
 * row view, and nextStarted waits for and pops the next started intent. book reserves a box
 * through the Koin-provided ProductApi and AccountRepository. Tests register or book extra boxes
 * through those repositories before opening the tab, then follow taps into the detail, options,
 * pass and web screens.
 */
package com.norvino.beneficiary.vouchers.home.list

import android.content.Intent
import android.view.View
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.widget.Button
import androidx.core.graphics.ColorUtils
import api.interceptors.AccountRepository
import api.interceptors.ProductApi
import com.google.android.material.tabs.TabLayout
import com.norvino.beneficiary.api.model.Customer
import com.norvino.beneficiary.api.model.ExperienceRedeem
import com.norvino.beneficiary.api.model.PartnerRedeem
import com.norvino.beneficiary.api.model.VoucherBookable
import com.norvino.beneficiary.api.model.VoucherRegister
import com.norvino.beneficiary.vouchers.legacy.views.boxoptions.activities.BoxOptionsActivity
import com.norvino.beneficiary.vouchers.legacy.views.cancellationpolicy.activities.CancellationPolicyActivity
import com.norvino.beneficiary.vouchers.legacy.views.dorletec.activities.DorleTecActivity
import com.norvino.beneficiary.vouchers.legacy.views.upcoming.activities.UpcomingExperienceDetailActivity
import com.norvino.beneficiary.vouchers.legacy.views.webview.activities.ExchangeWebviewActivity
import org.threeten.bp.LocalDate
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.vouchers.home.VouchersAdapter
import com.norvino.beneficiary.R
import voucherlist.VoucherInfo
import com.norvino.beneficiary.domain.vouchers.model.Voucher
import com.norvino.beneficiary.api.infrastructure.ApiClient
import com.norvino.beneficiary.home.HomeActivity
import com.norvino.beneficiary.vouchers.legacy.views.landing.activities.LandingActivity
import com.norvino.beneficiary.findText
import com.norvino.beneficiary.idle
import com.norvino.beneficiary.onWifi
import com.norvino.beneficiary.shownRect
import com.norvino.beneficiary.signInWithABox
import com.norvino.beneficiary.texts
import com.norvino.beneficiary.standin.BackendStandIn
import org.junit.After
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
import org.robolectric.annotation.Config

/** My boxes: the vouchers tab of the home screen lists the box the signed-in user registered on the backend and opens it, under the buy-a-box row. */
@RunWith(RobolectricTestRunner::class)
class VouchersTabTest {

    /**
     * A getter, so each use reads the Koin context current at that moment rather than one captured
     * when the test instance was created.
     */
    private val koin get() = GlobalContext.get()

    @Before
    fun signInAndRegisterTheBox() {
        // Runs before each test, so every test starts signed in with one registered box; the tests
        // that register another then expect two listed.
        signInWithABox("leo")
    }

    @After
    fun tearDown() {
        // The authorization is set on ApiClient itself rather than on an instance, so without this
        // reset it would carry over into the next test.
        ApiClient.setDefaultAuthorization(null)
        BackendStandIn.stop()
    }

    /** Opens the home screen on its vouchers tab; returns it and its list once [shown] holds for the listed boxes. */
    private fun openVouchersTab(shown: (List<Voucher>) -> Boolean): Pair<HomeActivity, RecyclerView> {
        val intent = Intent(RuntimeEnvironment.getApplication(), HomeActivity::class.java).putExtra("OpenHomeCommand.HOME_TAB", 2)
        // Validated Wi-Fi is reported both before the activity is built and right after it, so the
        // state holds for setup and for whatever runs afterwards.
        onWifi(validated = true)
        val activity = Robolectric.buildActivity(HomeActivity::class.java, intent).setup().visible().get()
        onWifi(validated = true)
        val list = activity.findViewById<RecyclerView>(R.id.vouchers_list)
        // Only VoucherInfo rows are boxes; other rows, such as the buy-a-box row at position 0,
        // are dropped before the predicate sees them. A missing list or adapter yields an empty
        // list, so polling continues instead of throwing.
        idle(200, sleep = 30) { shown((list?.adapter as? VouchersAdapter)?.getAdapterData().orEmpty().filterIsInstance<VoucherInfo>().map { it.voucher }) }
        return activity to list
    }

    /** The card of box [code] in [list], laid out. */
    private fun card(list: RecyclerView, code: String): View {
        // indexOfFirst gives -1 when no box has that code; findViewHolderForAdapterPosition then
        // finds nothing, and the !! below fails.
        val row = (list.adapter as VouchersAdapter).getAdapterData().indexOfFirst { it is VoucherInfo && it.voucher.code == code }
        // Scrolling only requests a layout. Measuring and laying out at a fixed 1080 by 1920
        // pixels makes the row's view holder exist right away.
        list.scrollToPosition(row)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return list.findViewHolderForAdapterPosition(row)!!.itemView
    }

    private fun nextStarted(activity: android.app.Activity): Intent? {
        var next: Intent? = null
        // The also block keeps the popped intent, since nextStartedActivity removes it from the
        // recorded list.
        idle(step = 100) { shadowOf(activity).nextStartedActivity?.also { next = it } != null }
        return next
    }

    /** Books box [code] at the backend stand-in: experience [experience] of [partner], on its first open day from next week. */
    private fun book(code: String, product: String, experience: String, partner: String) {
        // Availability is searched over a seven-day window: from today plus 7 through today plus
        // 13. first throws NoSuchElementException if no day in that window has the status
        // "available".
        val from = LocalDate.now().plusDays(7)
        val day = koin.get<ProductApi>().getAvailability(product, experience, from, from.plusDays(6)).availabilities.first { it.status == "available" }.date
        koin.get<AccountRepository>().bookVoucher(VoucherBookable(ExperienceRedeem(experience), PartnerRedeem(partner), day, code, 1, true, Customer("Leo", "Verdi", "leo@mail.example")))
    }

    /** A booked box, booked instantly or on request, opens its upcoming experience, whose cancellation policy opens. */
    @Test
    fun aBookedBoxOpensItsUpcomingExperienceAndItsCancellationPolicy() {
        // Registers a second box next to the one signInWithABox registered, so two boxes can be
        // booked.
        koin.get<AccountRepository>().registerVoucher(VoucherRegister("100000006", "417"), "token") // by its activation code
        book("1000000001", "P-WELL-01", "E-1", "PA-1") // instant booking
        book("100000006", "P-WELL-01", "E-2", "PA-3") // on request
        // Waits until both boxes are listed and both carry a booking, since the list loads
        // asynchronously after the bookings.
        val (home, list) = openVouchersTab { it.size == 2 && it.all { voucher -> voucher.booking != null } }
        for (code in listOf("1000000001", "100000006")) {
            card(list, code).performClick() // a booked box's card, listed among the upcoming ones
            val next = nextStarted(home)
            assertEquals(UpcomingExperienceDetailActivity::class.java.name, next?.component?.className)
            val upcoming = Robolectric.buildActivity(UpcomingExperienceDetailActivity::class.java, next).setup().visible().get()
            // Reported again after the detail screen is built, as openVouchersTab does for the
            // home screen.
            onWifi(validated = true)
            // The experience's name fills in asynchronously, so the layout check below runs only
            // on loaded content.
            idle(step = 100) { upcoming.findViewById<TextView>(R.id.upcoming_experience_detail_name).text.isNotEmpty() }
            // the number of guests comes under its label
            val guests = findText(upcoming.window.decorView, "Guests")
            // The guests != null check also covers the case where no view reads "Guests". The
            // label's bottom edge must sit at or above the value's top edge.
            assertTrue(guests != null && guests.bottom <= upcoming.findViewById<View>(R.id.upcoming_experience_detail_guests_value).top)
            upcoming.findViewById<TextView>(R.id.upcoming_experience_detail_cancellation_policy_button).performClick()
            assertEquals(CancellationPolicyActivity::class.java.name, nextStarted(upcoming)?.component?.className)
        }
    }

    /** An unbooked box's options: its pass shows its tabs and reaches self-redeem, and its exchange row opens the exchange page. */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    fun theBoxOptionsReachThePassTabsAndTheExchangePage() {
        // This second box stays unbooked, so its more icon leads to the box options.
        koin.get<AccountRepository>().registerVoucher(VoucherRegister("100000007", "482"), "token")
        val (home, list) = openVouchersTab { it.size == 2 }
        // on a phone's screen, the buy-a-box panel's words and both boxes' cards (what a tap opens) show inside the window
        fun cards() = (list.adapter as VouchersAdapter).getAdapterData().let { data ->
            data.indices.filter { data[it] is VoucherInfo }.map { list.findViewHolderForAdapterPosition(it)?.itemView?.findViewById<View>(R.id.voucher_card) }
        }
        // Lists the rects in order: the buy row's title and button first, then one per box card. A
        // missing view gives null through the safe calls, and a null from shownRect counts the
        // same.
        fun shown() = list.findViewHolderForAdapterPosition(0)?.itemView.let { buyRow ->
            listOf(buyRow?.findViewById<View>(R.id.buy_product_title), buyRow?.findViewById<View>(R.id.buy_product_button)) + cards()
        }.map { it?.let(::shownRect) }
        // Four entries means the buy row's two views plus two cards. A null anywhere means one of
        // them is missing or not shown, so polling continues.
        idle { shown().size == 4 && null !in shown() }
        // The rects are printed as the failure message.
        assertTrue(shown().toString(), shown().size == 4 && null !in shown())
        // each card holds its box's name and says what its date is, the label before the date
        for (card in cards()) {
            // Either name is accepted because the loop visits the cards in adapter order, which
            // the test does not fix.
            assertTrue(texts(card!!).toString(), "Gourmet Dinner" in texts(card) || "Relax for Two" in texts(card))
            val label = card.findViewById<TextView>(R.id.voucher_active_date_label)
            assertEquals("Expires on", label.text.toString())
            // Besides the wording, the label must be shown and its bottom edge must sit at or
            // above the date's top edge.
            assertTrue(label.isShown && label.bottom <= card.findViewById<View>(R.id.voucher_active_date).top)
        }
        // the tab's title reads on its dark bar
        val title = findText(home.findViewById(R.id.toolbar), "My boxes")!!
        assertTrue(ColorUtils.calculateContrast(title.currentTextColor, home.getColor(R.color.colorPrimary)) >= 4.5)
        // The tap goes to the more image, not to the card body, and it opens the box options.
        card(list, "100000007").findViewById<View>(R.id.voucher_active_more_image).performClick()
        val next = nextStarted(home)
        assertEquals(BoxOptionsActivity::class.java.name, next?.component?.className)
        val options = Robolectric.buildActivity(BoxOptionsActivity::class.java, next).setup().visible().get()
        onWifi(validated = true)
        val rows = options.findViewById<RecyclerView>(R.id.box_options_content_recycler_view)
        // Re-measures and lays out the options list 4000 pixels tall so every row is attached as a
        // child. It then finds the row whose title equals the given string resource and returns
        // that row's background view, the view the test clicks. The result is null if no row has
        // that title.
        fun row(title: Int) = rows.run {
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            layout(0, 0, 1080, 4000)
        }.let { (0 until rows.childCount).map { rows.getChildAt(it) } }
            .firstOrNull { it.findViewById<TextView>(R.id.box_options_action_item_title).text.toString() == options.getString(title) }
            ?.findViewById<View>(R.id.box_options_action_item_background)
        // row is rebuilt on each poll, because the exchange row is enabled only once the options
        // have loaded.
        idle(step = 100) { row(R.string.box_options_exchange_item_title)?.isEnabled == true }
        row(R.string.box_options_exchange_item_title)!!.performClick()
        assertEquals(ExchangeWebviewActivity::class.java.name, nextStarted(options)?.component?.className)

        // The options screen is still usable after the exchange tap, because Robolectric only
        // records started activities and never brings them to the front.
        row(R.string.box_options_viewPass_item_title)!!.performClick()
        val passIntent = nextStarted(options)
        assertEquals(DorleTecActivity::class.java.name, passIntent?.component?.className)
        val pass = Robolectric.buildActivity(DorleTecActivity::class.java, passIntent).setup().visible().get()
        onWifi(validated = true)
        val tabs = pass.findViewById<TabLayout>(R.id.box_pass_partner_tab_layout)
        // Waits until both partner tabs exist; the pass fills them asynchronously after it is
        // built.
        idle { tabs.tabCount == 2 }
        // its labels filled and its buttons worded
        assertTrue(texts(pass).toString(), texts(pass).none { "{value}" in it })
        // the confirmation code is named on both tabs, and the close icon shows on the white pass
        assertEquals(texts(pass).toString(), 2, texts(pass).count { it == "Confirmation code" })
        val close = pass.findViewById<android.widget.ImageView>(R.id.box_pass_ic_close)
        // The close icon's solid colour is checked at a 3:1 ratio against white, the threshold
        // used for non-text graphics, which is lower than the 4.5 used for text.
        assertTrue(ColorUtils.calculateContrast((close.drawable as GradientDrawable).color!!.defaultColor, Color.WHITE) >= 3.0)
        assertTrue(listOf(R.id.box_pass_flip_button, R.id.box_pass_share_button).all { pass.findViewById<Button>(it).text.isNotBlank() })
        // Index 1 selects the second partner tab, where the self-redeem button is shown.
        tabs.getTabAt(1)!!.select()
        val selfRedeem = pass.findViewById<Button>(R.id.box_pass_self_redeem_button)
        idle { selfRedeem.isShown && selfRedeem.isEnabled }
        assertTrue(selfRedeem.text.isNotBlank())
        selfRedeem.performClick()
        // Robolectric records a runtime permission request in lastRequestedPermission instead of
        // showing a prompt; which permission was requested is not checked.
        idle(step = 100) { shadowOf(pass).lastRequestedPermission != null }
        assertTrue(shadowOf(pass).lastRequestedPermission != null)
    }

    @Test
    fun vouchersTabListsTheRegisteredBox() {
        // Repeats openVouchersTab's steps inline but waits on a box name, so the listed box can
        // then be compared by name.
        val intent = Intent(RuntimeEnvironment.getApplication(), HomeActivity::class.java).putExtra("OpenHomeCommand.HOME_TAB", 2)
        onWifi(validated = true)
        val activity = Robolectric.buildActivity(HomeActivity::class.java, intent).setup().visible().get()
        onWifi(validated = true)
        val list = activity.findViewById<RecyclerView>(R.id.vouchers_list)
        fun listed() = (list?.adapter as? VouchersAdapter)?.getAdapterData().orEmpty()
            .filterIsInstance<VoucherInfo>().map { it.voucher.name }
        // The wait is followed by an exact comparison, so a second listed box would fail the test.
        idle(200, sleep = 30) { "Relax for Two" in listed() }
        assertEquals(listOf("Relax for Two"), listed())

        // a tap on the box's card opens it: an unbooked box starts on its landing page
        val row = (list.adapter as VouchersAdapter).getAdapterData().indexOfFirst { it is VoucherInfo }
        // The same scroll, measure and layout as in card, so the box's view holder exists before
        // it is clicked.
        list.scrollToPosition(row)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<View>(R.id.voucher_card).performClick()
        // next is reused for both started intents below.
        var next: Intent? = null
        idle(step = 100) { shadowOf(activity).nextStartedActivity?.also { next = it } != null }
        assertEquals(LandingActivity::class.java.name, next?.component?.className)

        // the buy-a-box row heads the list; its button opens the remote config's buy page
        val buyRow = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Looking for a gift?", buyRow.findViewById<TextView>(R.id.buy_product_title).text.toString())
        buyRow.findViewById<TextView>(R.id.buy_product_button).apply { assertEquals("Buy a box", text.toString()) }.performClick()
        idle(step = 100) { shadowOf(activity).nextStartedActivity?.also { next = it } != null }
        // Action and URL are compared as one pair, so a failure shows both.
        assertEquals(Intent.ACTION_VIEW to "https://www.example.com/buy-a-box", next?.action to next?.dataString)
    }
}
