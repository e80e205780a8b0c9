package com.norvino.beneficiary

import activities.ActivityCache
import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import api.interceptors.AccountRepository
import api.interceptors.BeneficiaryApi
import app.redux.ReduxStore
import app.user.User
import app.user.UserRepository
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.norvino.beneficiary.api.infrastructure.ApiClient
import com.norvino.beneficiary.api.model.BeneficiaryAuthenticate
import com.norvino.beneficiary.api.model.BeneficiaryCreateAccount
import com.norvino.beneficiary.api.model.VoucherRegister
import com.norvino.beneficiary.data.vouchers.legacy.redux.actions.BoxesActions
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Box
import com.norvino.beneficiary.home.HomeActivity
import com.norvino.beneficiary.standin.BackendStandIn
import com.norvino.beneficiary.vouchers.legacy.views.boxmap.activities.BoxMapPlusActivity
import com.norvino.beneficiary.vouchers.legacy.views.upsellbillingdetails.activities.UpsellBillingDetailsActivity
import com.norvino.beneficiary.vouchers.legacy.views.upsellbillingdetails.fragments.CountryPickerBottomSheetFragment
import com.norvino.beneficiary.vouchers.legacy.views.boxmap.models.BoxMapPlusActivityParameters
import com.norvino.beneficiary.vouchers.legacy.views.calendar.views.UpsellCalendarDayView
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import locale.LanguageManager
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.threeten.bp.LocalDate
import pickeradapters.CountryPickerAdapter

// What the Robolectric tests share: the device's network, idling the main looper, the texts a screen shows, the
// first start's choices and an account signed in at the backend stand-in.

/** The device is on Wi-Fi (and tells the network callbacks registered so far); [validated]: with validated internet. */
fun onWifi(validated: Boolean = false) {
    // Without validated, the capabilities hold only the Wi-Fi transport.
    val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
    val wifi = ShadowNetworkCapabilities.newInstance().also {
        shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        if (validated) {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        }
    }
    // Affects only the network that is active now.
    shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, wifi)
    // Callbacks registered after this call are not told, which is why callers repeat onWifi once a
    // screen has registered its own. The !! fails when there is no active network.
    shadowOf(connectivity).networkCallbacks.forEach { it.onCapabilitiesChanged(connectivity.activeNetwork!!, wifi) }
}

/** Where [view] is drawn on the screen, or null unless the whole of it shows inside its window. */
fun shownRect(view: View): Rect? {
    val rect = Rect()
    // getGlobalVisibleRect fills the rect. A view of 100×50 clipped to 100×30 fails the size check
    // and gives null.
    return rect.takeIf {
        view.isShown && view.width > 0 && view.height > 0 && view.getGlobalVisibleRect(it) &&
            it.width() == view.width && it.height() == view.height
    }
}

/** Where [view] lies in its window. */
fun windowRect(view: View) = IntArray(2).let {
    // Fills the view's top-left corner in window coordinates. A 200×80 view at (16, 40) gives
    // Rect(16, 40, 216, 120).
    view.getLocationInWindow(it)
    Rect(it[0], it[1], it[0] + view.width, it[1] + view.height)
}

/** Runs the main looper's due tasks, its clock first moved on by [ms]. */
fun idle(ms: Long = 0) = if (ms == 0L) ShadowLooper.idleMainLooper() else ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS)

/** Idles the main looper ([step] ms, then a [sleep] ms pause) until [done], at most [times] times. */
fun idle(times: Int = 100, sleep: Long = 20, step: Long = 0, done: () -> Boolean) {
    var i = 0
    // done is checked before each round, so a condition that already holds costs no idling. i++ <
    // times allows at most times rounds.
    while (i++ < times && !done()) {
        idle(step)
        // Real time passes here, so work on other threads can post to the main looper.
        Thread.sleep(sleep)
    }
}

/** Idles the main looper [times] times: lets posted work (typed text reaching its view model) run. */
fun settle(times: Int = 5, sleep: Long = 20, step: Long = 0) = idle(times, sleep, step) { false }

/** Idles the main looper ([step] ms, then a 50 ms pause) until [done], for 10 s at most. */
fun waitFor(step: Long = 50, done: () -> Boolean) {
    // Wall-clock time, so the limit holds whatever the looper's clock does.
    val deadline = System.currentTimeMillis() + 10_000
    while (!done() && System.currentTimeMillis() < deadline) {
        idle(step)
        Thread.sleep(50)
    }
}

/** Waits until the texts [activity] shows satisfy [done]; returns them. */
fun waitFor(activity: Activity, step: Long = 50, done: (List<String>) -> Boolean): List<String> {
    var texts = emptyList<String>()
    // The texts are kept from each check. When the deadline passes without done, the last texts
    // are returned anyway.
    waitFor(step) { texts = texts(activity); done(texts) }
    return texts
}

/**
 * Only the texts that are shown, from the whole window.
 */
fun texts(activity: Activity) = texts(activity.window.decorView)

/** The texts of the text views under [view] (of the shown ones unless [shownOnly] is false). */
fun texts(view: View, shownOnly: Boolean = true): List<String> = when (view) {
    is TextView -> if (!shownOnly || view.isShown) listOf(view.text.toString()) else emptyList()
    is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it), shownOnly) }
    else -> emptyList()
}

/** The first text view under [view] showing [text] (a shown one unless [shownOnly] is false). */
fun findText(view: View, text: String, shownOnly: Boolean = true): TextView? = when {
    view is TextView && (!shownOnly || view.isShown) && view.text.toString() == text -> view
    // Children are searched in order, so the first match found depth-first wins.
    view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text, shownOnly) }
    else -> null
}

/** Clicks the view around the text view of [activity] showing [text] (its row or button). */
fun clickText(activity: Activity, text: String, shownOnly: Boolean = true) =
    (findText(activity.window.decorView, text, shownOnly)!!.parent as View).performClick()

/** The language chosen at the first start (the splash saves the one supported locale). */
fun chooseItalian() = GlobalContext.get().get<LanguageManager>().saveLocale(Locale("it", "IT"))

/** Creates the account [name].<n>@mail.example at the backend stand-in and signs in (its token goes with each call); returns its email and token. */
fun signIn(name: String): Pair<String, String> {
    val api = GlobalContext.get().get<BeneficiaryApi>()
    val email = "$name.${System.nanoTime()}@mail.example"
    // The account must exist before authenticate can give a token for it.
    api.createAccount(BeneficiaryCreateAccount(email, "s3cret-pass", "SampleBrand", "it", false, "it"), "nonce", null)
    val token = api.authenticate(BeneficiaryAuthenticate(email, "s3cret-pass", "SampleBrand", "it"), "nonce").token
    // Static in ApiClient: every later call of every client carries this token until it is set
    // back to null.
    ApiClient.setDefaultAuthorization("Bearer $token")
    return email to token
}

/**
 * Starts the backend stand-in, signs [name] in (kept as the app's user) and registers box 1000000001 to the account;
 * [pauseFrames]: frames wait for the clock (the loaders restart their animations on end, which a self-advancing
 * clock would run without end). Returns the account's email.
 */
fun signInWithABox(name: String = "mia", pauseFrames: Boolean = false): String {
    // A paused choreographer advances frames only when the test idles the clock.
    if (pauseFrames) ShadowChoreographer.setPaused(true)
    // The app's activity cache is a static object: an earlier test of this JVM may have left the box's entry in it.
    ActivityCache.clearActivities("1000000001")
    BackendStandIn.start()
    val (email) = signIn(name)
    val koin = GlobalContext.get()
    // saveUser suspends, so it runs blocking here, and the app's user is set before any screen
    // reads it.
    runBlocking { koin.get<UserRepository>().saveUser(User(email)) }
    // This uses the Bearer token that signIn has just set.
    koin.get<AccountRepository>().registerVoucher(VoucherRegister("1000000001", "A1B2"), "token")
    return email
}

/** Opens the map of box 1000000001 (put in the store as the boxes list leaves it); returns it once its two activities are pinned. */
fun openBoxMap(): Pair<BoxMapPlusActivity, GoogleMap> {
    // Validated internet, so the map screen loads online.
    onWifi(validated = true)
    val box = Box(voucherId = "1000000001", name = "Relax for Two", productId = "P-WELL-01")
    GlobalContext.get().get<ReduxStore>().apply {
        // The retrieved list goes first, then the current box, so the store matches what the boxes
        // list leaves behind.
        dispatch(BoxesActions.UpdateRetrievedBoxes(listOf(box)))
        dispatch(BoxesActions.UpdateCurrentBox(box))
    }
    val intent = Intent(RuntimeEnvironment.getApplication(), BoxMapPlusActivity::class.java)
        .putExtra("BoxMapPlusActivity.BOX_MAP_PLUS_PARAMETERS", BoxMapPlusActivityParameters("1000000001", "P-WELL-01"))
    val activity = Robolectric.buildActivity(BoxMapPlusActivity::class.java, intent).setup().visible().get()
    val fragment = activity.supportFragmentManager.findFragmentById(R.id.box_map_plus_fragment_holder)!!
    var map: GoogleMap? = null
    (fragment.childFragmentManager.findFragmentByTag(activity.getString(R.string.box_map_plus_map_tag)) as SupportMapFragment)
        .getMapAsync { map = it }
    // Waits up to 10 s for two markers. If they never come, map!! throws or the markers are
    // missing.
    waitFor { (map?.markers?.size ?: 0) >= 2 }
    return activity to map!!
}

/**
 * Starts the backend stand-in and opens the home screen on the shop tab (switched on by the quadaLorToggle remote
 * config override, which the caller clears after the test); returns it once the texts it shows satisfy [shown].
 */
fun openShopTab(shown: (List<String>) -> Boolean): Pair<HomeActivity, List<String>> {
    BackendStandIn.start()
    onWifi()
    // Overrides stay set after the test, which is why the caller clears them.
    FirebaseRemoteConfig.getInstance().setOverrides(mapOf("quadaLorToggle" to true))
    val intent = Intent(RuntimeEnvironment.getApplication(), HomeActivity::class.java).putExtra("OpenHomeCommand.HOME_TAB", 0)
    val home = Robolectric.buildActivity(HomeActivity::class.java, intent).setup().visible().get()
    // Repeated once the home screen has registered its network callbacks, which the first call
    // could not reach.
    onWifi()
    // step 0 idles without moving the looper clock forward.
    return home to waitFor(home, step = 0, done = shown)
}

/** The calendar's day view showing [date] under [root]: the month list is scrolled to the date's month and laid out. */
fun dayView(root: View, date: LocalDate): UpsellCalendarDayView {
    val months = root.findViewById<RecyclerView>(R.id.calendar_months)
    // The list starts at the current month. Now March 2030 and date May 2031 give 12 + 5 − 3 = 14.
    val position = (date.year - LocalDate.now().year) * 12 + date.monthValue - LocalDate.now().monthValue
    months.scrollToPosition(position)
    // A fixed 1080×1920 layout makes the RecyclerView bind the holder at the scrolled position,
    // which the !! then needs.
    months.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
    months.layout(0, 0, 1080, 1920)
    return dayViews(months.findViewHolderForAdapterPosition(position)!!.itemView).first {
        // Only visible day views count, so a hidden cell with the same day number is never
        // matched.
        it.visibility == View.VISIBLE && it.findViewById<TextView>(R.id.calendar_day_in_month).text.toString() == date.dayOfMonth.toString()
    }
}

/**
 * Collects the day views depth-first, in child order.
 */
private fun dayViews(view: View): List<UpsellCalendarDayView> = when (view) {
    is UpsellCalendarDayView -> listOf(view)
    is ViewGroup -> (0 until view.childCount).flatMap { dayViews(view.getChildAt(it)) }
    else -> emptyList()
}

/** The billing form's country picked in its bottom sheet, as a finger does: the sheet opened, [code]'s row tapped. */
fun pickBillingCountry(billing: UpsellBillingDetailsActivity, code: String) {
    billing.findViewById<TextView>(R.id.upsell_billing_details_selection_text).performClick()
    settle(step = 100)
    // single throws unless exactly one sheet is open.
    val sheet = billing.supportFragmentManager.fragments.filterIsInstance<CountryPickerBottomSheetFragment>().single()
    val list = sheet.requireView().findViewById<RecyclerView>(R.id.country_picker_recycler_view)
    // The adapter takes its list off the main thread.
    repeat(50) { if ((list.adapter as CountryPickerAdapter).currentList.isEmpty()) settle(step = 100) }
    // A code missing from the list gives −1. No holder exists at that position, so the !! below
    // throws.
    val row = (list.adapter as CountryPickerAdapter).currentList.indexOfFirst { it.first == code }
    list.scrollToPosition(row)
    list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
    // Laid out after scrolling, so the row's holder is bound.
    list.layout(0, 0, 1080, 1920)
    // The tap goes to the row's text view, as a finger would touch it.
    list.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<View>(R.id.country_picker_item_text).performClick()
}
