/*
 * Runs the whole favourite cycle against BackendStandIn, with lea signed in before each test. The
 * heart in the box map's list adds a favourite, and FavouritesActivity lists it with its people
 * and stars. Its undo bar restores it, the reopened map shows the heart filled, and the details
 * screen's toolbar heart removes it. Every step relies on the backend's favourites left by the
 * steps before it. fiveStarsWide checks that a rating bar draws exactly five stars at its natural
 * width, and heart finds the first row's heart on the map.
 */
package com.norvino.beneficiary.vouchers.legacy.views.favourites.activities

import android.content.Intent
import android.view.View
import android.graphics.drawable.GradientDrawable
import android.widget.ImageView
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import android.widget.RatingBar
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.redux.ReduxStore
import com.norvino.beneficiary.R
import com.norvino.beneficiary.api.infrastructure.ApiClient
import com.norvino.beneficiary.chooseItalian
import com.norvino.beneficiary.data.vouchers.legacy.redux.actions.BoxesActions
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Box
import com.norvino.beneficiary.settle
import com.norvino.beneficiary.signIn
import com.norvino.beneficiary.openBoxMap
import com.norvino.beneficiary.standin.BackendStandIn
import com.norvino.beneficiary.vouchers.legacy.views.boxmap.activities.BoxMapPlusActivity
import com.norvino.beneficiary.vouchers.legacy.views.upsellactivitydetails.activities.UpsellActivityDetailsActivity
import com.norvino.beneficiary.texts
import com.norvino.beneficiary.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The heart of an activity on the box map makes it a favourite, the favourites screen lists it (for how many people,
 * its stars on a five-star bar) and the map shows it filled; its details show the heart filled and a tap there removes
 * it.
 */
@RunWith(RobolectricTestRunner::class)
class FavouritesActivityTest {

    @Before
    fun signInAtTheBackend() {
        BackendStandIn.start()
        // The backend must already be running, since signIn signs lea in against it.
        signIn("lea")
    }

    @After
    fun stopBackend() {
        // Clearing the default authorization means no later test starts with lea's credentials.
        ApiClient.setDefaultAuthorization(null)
        BackendStandIn.stop()
    }

    @Test
    fun theHeartAddsAFavouriteThatTheFavouritesScreenLists() {
        // The app language is set before any screen is built.
        chooseItalian()
        // The boxes list holds box 1000000001 as the backend gives it: valid.
        GlobalContext.get().get<ReduxStore>()
            .dispatch(BoxesActions.UpdateRetrievedBoxes(listOf(Box(voucherId = "1000000001", status = Box.BoxStatus.VALID))))
        // Box 1000000001 is in the store before the map opens, so the map has a box whose
        // activities it can pin.
        val (boxMap, map) = openBoxMap()
        // The northernmost pin is the one for Spa afternoon; !! fails the test if the map has no
        // pins.
        map.clickMarker(map.markers.maxByOrNull { it.position.latitude }!!)
        // The pin's activity shows in the list below the map, with its heart.
        waitFor(boxMap) { "Spa afternoon" in it }
        // The row's rating bar must draw five stars at its natural width and hold 4.5.
        assertEquals(4.5f, fiveStarsWide(boxMap.findViewById<RecyclerView>(R.id.box_map_plus_experience_list).getChildAt(0).findViewById(R.id.rv_activity_map_rating)))
        // Taps on the map and its list within two seconds of each other count as one.
        Thread.sleep(2100)
        // The heart on the first row of the map's list is the one tapped.
        heart(boxMap).performClick()
        // The backend is given a moment to take the new favourite.
        settle(times = 20, sleep = 50, step = 50)

        // FavouritesActivity is started directly, with the voucher and product ids under the
        // literal keys it reads.
        val intent = Intent(RuntimeEnvironment.getApplication(), FavouritesActivity::class.java)
            .putExtra("FavouritesActivityVoucherIdKey", "1000000001")
            .putExtra("FavouritesActivityProductIdKey", "P-WELL-01")
        val favourites = Robolectric.buildActivity(FavouritesActivity::class.java, intent).setup().visible()
        val activity = favourites.get()
        // waitFor returns the texts it saw, which serve as the failure message.
        val shown = waitFor(activity) { "Spa afternoon" in it }
        assertTrue(shown.toString(), "Spa afternoon" in shown)
        // Its row says whom it is for and draws its 4.5 stars.
        assertTrue(shown.toString(), "For 2 people" in shown)
        assertEquals(4.5f, fiveStarsWide(activity.findViewById<RecyclerView>(R.id.favourites_activity_rv).getChildAt(0).findViewById(R.id.rv_activity_rating)))
        // Its heart takes it off the list with an undo bar, whose words read on the bar; Undo puts it back.
        activity.findViewById<RecyclerView>(R.id.favourites_activity_rv).getChildAt(0).findViewById<ImageView>(R.id.rv_activity_heart_icon).performClick()
        // The undo bar appears later; until it does, findViewById gives null, which ?. turns into
        // a failed check.
        waitFor { activity.findViewById<View>(R.id.snackbar_favourites_undo_text)?.isShown == true }
        val undo = activity.findViewById<TextView>(R.id.snackbar_favourites_undo_text)
        // The bar's colour is read from the GradientDrawable background two parents above the undo
        // text. A change in that view tree breaks the cast.
        val bar = ((undo.parent.parent as View).background as GradientDrawable).color!!.defaultColor
        // 4.5 is the WCAG contrast ratio for normal text, checked here between the undo text and
        // the bar.
        assertTrue(ColorUtils.calculateContrast(undo.currentTextColor, bar) >= 4.5)
        activity.findViewById<View>(R.id.snackbar_favourites_undo_action).performClick()
        // waitFor's result is used only as the failure message; the condition reads the texts
        // again.
        assertTrue(waitFor(activity) { "Spa afternoon" in it }.toString(), "Spa afternoon" in texts(activity))

        // The map opened again shows the activity's heart filled.
        val (boxMapAgain, mapAgain) = openBoxMap()
        // A fresh map over the same backend shows the heart activated only if the favourite
        // survived the undo.
        mapAgain.clickMarker(mapAgain.markers.maxByOrNull { it.position.latitude }!!)
        waitFor(boxMapAgain) { "Spa afternoon" in it }
        assertTrue(heart(boxMapAgain).isActivated)

        // The favourite opens its details, whose heart is filled; a tap removes it and the favourites screen, back
        // in front, no longer lists it.
        activity.findViewById<RecyclerView>(R.id.favourites_activity_rv).getChildAt(0).performClick()
        // The click on the restored row starts the details screen. Started intents are read and
        // dropped until UpsellActivityDetailsActivity's appears.
        var next: Intent? = null
        waitFor { next = shadowOf(activity).nextStartedActivity; next?.component?.className == UpsellActivityDetailsActivity::class.java.name }
        // Built from the intent the favourites screen sent, so the details screen gets the same
        // extras.
        val details = Robolectric.buildActivity(UpsellActivityDetailsActivity::class.java, next).setup().visible().get()
        val detailsHeart = details.findViewById<Toolbar>(R.id.activity_details_toolbar_view).menu
            .findItem(R.id.action_favourite_activity_details)
        // The toolbar heart gets its state later, so the test waits until it is both visible and
        // checked.
        waitFor { detailsHeart.isVisible && detailsHeart.isChecked }
        assertTrue(detailsHeart.isVisible && detailsHeart.isChecked)
        assertEquals(4.5f, fiveStarsWide(details.findViewById(R.id.activity_details_reviews_stars)))
        // performIdentifierAction fires the menu item as a tap would, with no flags.
        details.findViewById<Toolbar>(R.id.activity_details_toolbar_view).menu
            .performIdentifierAction(R.id.action_favourite_activity_details, 0)
        settle(times = 20, sleep = 50, step = 50)
        // Checked only after the backend has had time to take the removal.
        assertFalse(detailsHeart.isChecked)
        // Pausing and resuming the favourites screen must make it refresh its list from the
        // backend.
        favourites.pause().resume()
        val empty = "No favourites yet"
        // The list must now show the empty message and no longer show Spa afternoon.
        val left = waitFor(activity) { empty in it }
        assertTrue(left.toString(), empty in left && "Spa afternoon" !in left)
    }

    /** A five-star bar as wide as its five stars (as its map row, row and details draw it); its rating. */
    private fun fiveStarsWide(stars: RatingBar): Float {
        // The laid-out width is read before measure, which changes measuredWidth but not width.
        val width = stars.width
        // UNSPECIFIED lets the bar take its natural width, the width of its stars alone.
        stars.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        // Star count and width are compared as one list, so a failure shows both together. For
        // example, a bar laid out at 300 px whose stars need 240 px fails.
        assertEquals(listOf(5, stars.measuredWidth), listOf(stars.numStars, width))
        return stars.rating
    }

    /**
     * Only row 0 is read, so the tapped pin's activity must be first in the list.
     */
    private fun heart(boxMap: BoxMapPlusActivity) = boxMap.findViewById<RecyclerView>(R.id.box_map_plus_experience_list)
        .getChildAt(0).findViewById<ImageView>(R.id.rv_activity_heart_icon)
}
