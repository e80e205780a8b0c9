/*
 * Drives legacy screen navigation under Robolectric. A NavigationAction, whether raised by a
 * screen or by the BoxNavigator, reaches a ScreenEventHandler built by the Koin graph's
 * ScreenNavigationFactory, which then starts an activity from its host. The started intent is read
 * back from that host's shadow. Box routing depends on Firebase Remote Config values: each case
 * sets its own overrides, and the tear-down clears them.
 */
package app.navigation5

import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.connectivity.MapDispatcher
import app.ui.BoxNavigator
import behaviour.ScreenNavigationFactory
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.norvino.beneficiary.R
import com.norvino.beneficiary.data.local.LocalUniverse
import com.norvino.beneficiary.data.local.UniverseCode
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Box
import com.norvino.beneficiary.idle
import com.norvino.beneficiary.vouchers.legacy.views.boxdetails.activities.BoxDetailsPlusActivity
import com.norvino.beneficiary.vouchers.legacy.views.boxdetails.activities.BoxDetailsWithPlusOnAllTabActivity
import com.norvino.beneficiary.vouchers.legacy.views.boxdetails.activities.SpecialProductsBoxDetailsActivity
import com.norvino.beneficiary.vouchers.legacy.views.boxdetails.activities.StayBoxDetailsActivity
import com.norvino.beneficiary.vouchers.legacy.views.boxoptions.activities.BoxOptionsActivity
import com.norvino.beneficiary.vouchers.legacy.views.dorletec.activities.DorleTecActivity
import com.norvino.beneficiary.vouchers.legacy.views.landing.activities.LandingActivity
import navigation2.NavigationAction
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A legacy screen's own event moves on through the ScreenNavigationFactory that the app's Koin graph holds: view pass
 * on a box's options opens the box's pass (DorleTec) screen.
 */
@RunWith(RobolectricTestRunner::class)
class ScreenEventHandlerTest {

    @After
    fun tearDown() {
        // The Remote Config instance is shared, so overrides left in place would change the
        // routing seen by later tests.
        FirebaseRemoteConfig.getInstance().clearOverrides()
    }

    @Test
    fun viewPassOnTheBoxOptionsOpensThePass() {
        // The voucher id enters under BoxOptionsActivity's extra key and must come out under
        // DorleTecActivity's own key.
        val intent = Intent(RuntimeEnvironment.getApplication(), BoxOptionsActivity::class.java)
            .putExtra("BoxOptionsActivity.currentVoucherId", "123456789")
        val activity = Robolectric.buildActivity(BoxOptionsActivity::class.java, intent).setup().visible().get()
        val list = activity.findViewById<RecyclerView>(R.id.box_options_content_recycler_view)
        // Waits until the options list has at least one row; an adapter that isn't set yet counts
        // as zero items.
        idle { (list.adapter?.itemCount ?: 0) > 0 }

        // The first row's background is clicked, which is what raises the screen's own view-pass
        // event.
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.box_options_action_item_background)
            .performClick()
        var next: Intent? = null
        // The intent is kept in next as soon as it appears, because nextStartedActivity takes it
        // off the shadow's queue and a second read would miss it.
        idle { shadowOf(activity).nextStartedActivity?.also { next = it } != null }

        assertEquals(DorleTecActivity::class.java.name, next?.component?.className)
        assertEquals("123456789", next?.getStringExtra("DorleTecActivity.currentVoucherId"))
    }

    /**
     * The app's BoxNavigator sends each kind of box, through the screen's ScreenEventHandler, to its own screen:
     * a special type to its products, an unbooked stay box without native booking to the stay details, an unbooked
     * box of a landing universe to the landing, the rest to the box details (with plus activities on all tabs for
     * a stay box when plus activities are on, the plain one otherwise). Options from the homepage open the box options.
     */
    @Test
    fun eachKindOfBoxOpensItsScreen() {
        val koin = GlobalContext.get()
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // A MapDispatcher of the test's own, so only this test's navigator calls and handler
        // events pass through it.
        val navigation = MapDispatcher(koin.get(), koin.get())
        val handler = koin.get<ScreenNavigationFactory>().create(host, navigation, null)
        // Every event the dispatcher emits is handed to the handler, which turns BoxNavigator
        // calls into activity starts from host.
        navigation.events.observeForever { handler.onNextScreenEvent(it) }
        val navigator = koin.get<BoxNavigator>()
        val config = FirebaseRemoteConfig.getInstance()
        // Each case clears the overrides and always keeps "gift" as a special box type. It then
        // adds the case's flags, routes the box, and reads the next activity host started, so
        // every case begins from the same config.
        fun opened(box: Box, vararg flags: Pair<String, Any>): String? {
            config.clearOverrides()
            config.setOverrides(mapOf("specialBoxTypesList" to "gift", *flags))
            navigator.navigateToBox(navigation, box, false)
            return shadowOf(host).nextStartedActivity?.component?.className
        }
        // A booked stay box is the base. Each case changes only the fields that pick its route.
        val booked = Box(voucherId = "1000000001", productId = "P-1", type = Box.BoxType.STAY, isBooked = true)

        // customTypeString "Gift" still matches the "gift" list despite the different case, so the
        // special products screen wins even over a booked stay.
        assertEquals(SpecialProductsBoxDetailsActivity::class.java.name, opened(booked.copy(customTypeString = "Gift")))
        // An unbooked stay box with nativeBookingToggle off goes to the stay details.
        assertEquals(StayBoxDetailsActivity::class.java.name, opened(booked.copy(isBooked = false), "nativeBookingToggle" to false))
        val adventure = LocalUniverse(UniverseCode.ADVENTURE, "Adventure")
        // An unbooked box whose universe is ADVENTURE goes to the landing, with no flag overridden
        // beyond the special types.
        assertEquals(LandingActivity::class.java.name, opened(booked.copy(isBooked = false, universe = adventure)))
        // The booked stay box with no extra flag opens the all-tab plus screen, so plus activities
        // count as on when plusActivitiesToggle isn't overridden.
        assertEquals(BoxDetailsWithPlusOnAllTabActivity::class.java.name, opened(booked))
        // With plusActivitiesToggle off, the same box falls back to the plain plus details screen.
        assertEquals(BoxDetailsPlusActivity::class.java.name, opened(booked, "plusActivitiesToggle" to false))

        // This event is handed straight to the handler instead of going through the dispatcher.
        // Its true flag comes out as the isFromHomepage extra and "P-1" as currentBoxProductId.
        handler.onNextScreenEvent(NavigationAction.ShowVoucherFlag("1000000001", true, "P-1"))
        val options = shadowOf(host).nextStartedActivity
        assertEquals(BoxOptionsActivity::class.java.name, options?.component?.className)
        assertEquals(true, options?.getBooleanExtra("BoxOptionsActivity.isFromHomepage", false))
        assertEquals("P-1", options?.getStringExtra("BoxOptionsActivity.currentBoxProductId"))
    }
}
