package com.norvino.beneficiary.vouchers.legacy.views.boxdetails.activities

import android.app.Activity
import android.view.View
import com.norvino.beneficiary.R
import com.norvino.beneficiary.texts
import org.robolectric.shadows.ShadowDialog
import com.norvino.beneficiary.api.infrastructure.ApiClient
import com.norvino.beneficiary.findText
import com.norvino.beneficiary.onWifi
import com.norvino.beneficiary.shownRect
import com.norvino.beneficiary.signInWithABox
import com.norvino.beneficiary.standin.BackendStandIn
import com.norvino.beneficiary.vouchers.legacy.views.boxdetails.models.BoxDetailsPlusParameters
import com.norvino.beneficiary.waitFor
import androidx.lifecycle.ViewModelProvider
import app.boxdetails2.BoxDetailsPlusViewModel
import app.navigation10.Navigable
import intents.BoxDetailsPlusLauncher
import intents.BoxDetailsWithPlusOnAllTabLauncher
import app.redux.ReduxStore
import com.norvino.beneficiary.data.vouchers.legacy.redux.actions.BoxesActions
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Box
import org.koin.core.context.GlobalContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.util.ReflectionHelpers

/**
 * A registered box opened through its launcher on box details and on box details with plus activities on all tabs:
 * its activities come from the backend.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class BoxDetailsPlusActivityTest {

    @Before
    fun signInAndRegisterTheBox() {
        signInWithABox()
    }

    @After
    fun tearDown() {
        ApiClient.setDefaultAuthorization(null)
        BackendStandIn.stop()
    }

    @Test
    fun showsTheBoxActivities() {
        val (_, texts) = openBoxDetails(BoxDetailsPlusActivity::class.java, ::BoxDetailsPlusLauncher) { "Seaside wellness" in it }
        assertTrue(texts.toString(), "Spa afternoon" in texts && "Seaside wellness" in texts)
    }

    @Test
    fun aBoxOpenedOnTheScreenStaysAfterARotation() {
        onWifi(validated = true)
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        BoxDetailsPlusLauncher(host, BoxDetailsPlusParameters("1000000001", "P-WELL-01")).navigate()
        val screen = Robolectric.buildActivity(BoxDetailsPlusActivity::class.java, shadowOf(host).nextStartedActivity).setup().visible()
        // Another box is opened while the screen is on top, then the device is turned.
        BoxDetailsPlusLauncher(host, BoxDetailsPlusParameters("1000000002", "P-WELL-02")).navigate()
        screen.newIntent(shadowOf(host).nextStartedActivity)
        // The platform relaunches a turned screen with the intent it last set; Robolectric's recreate takes the launch one.
        ReflectionHelpers.setField(screen, "intent", screen.get().intent)
        screen.recreate()
        assertEquals("1000000002", ViewModelProvider(screen.get())[BoxDetailsPlusViewModel::class.java].getCurrentBoxId())
    }

    @Test
    fun plusOnAllTabShowsTheBoxActivities() {
        // the box as the boxes list leaves it in the store
        val box = Box(voucherId = "1000000001", name = "Relax for Two", productId = "P-WELL-01")
        GlobalContext.get().get<ReduxStore>().apply {
            dispatch(BoxesActions.UpdateRetrievedBoxes(listOf(box)))
            dispatch(BoxesActions.UpdateCurrentBox(box))
        }
        val (activity, texts) = openBoxDetails(BoxDetailsWithPlusOnAllTabActivity::class.java, ::BoxDetailsWithPlusOnAllTabLauncher) { "Spa afternoon" in it }
        assertTrue(texts.toString(), "Spa afternoon" in texts)
        // The sort and map button shows its words in the window.
        assertTrue(listOf("Sort", "Map").all { findText(activity.window.decorView, it)?.let(::shownRect) != null })
        // Sort opens the sort options, each named.
        activity.findViewById<View>(R.id.box_details_plus_normal_list_sort_and_map_fab_sort_background).performClick()
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        val options = ShadowDialog.getLatestDialog().window!!.decorView
        waitFor { listOf("Our selection", "Best rated").all { findText(options, it)?.let(::shownRect) != null } }
        assertTrue(texts(options).toString(), listOf("Our selection", "Best rated").all { findText(options, it)?.let(::shownRect) != null })
    }
}

/**
 * Opens box 1000000001's details screen [screen] through its [launcher] (on validated Wi-Fi, as the app's navigators
 * do) and waits until its texts satisfy [shown]; returns it and them.
 */
private fun <T : Activity> openBoxDetails(
    screen: Class<T>,
    launcher: (Activity, BoxDetailsPlusParameters) -> Navigable,
    shown: (List<String>) -> Boolean
): Pair<T, List<String>> {
    onWifi(validated = true)
    val host = Robolectric.buildActivity(Activity::class.java).setup().get()
    launcher(host, BoxDetailsPlusParameters("1000000001", "P-WELL-01")).navigate()
    val activity = Robolectric.buildActivity(screen, shadowOf(host).nextStartedActivity).setup().visible().get()
    onWifi(validated = true)
    return activity to waitFor(activity, done = shown)
}
