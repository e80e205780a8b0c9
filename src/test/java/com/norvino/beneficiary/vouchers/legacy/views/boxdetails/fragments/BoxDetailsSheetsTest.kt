/*
 * Replays the store actions of a box registration and opens the box details with plus screen
 * through its launcher. It then checks two bottom sheets in order. The bed-bank no-availability
 * sheet names the activity passed in the parameters. Dismissing it leaves the extra-nights sheet
 * showing and the box flagged in the store as having displayed it. The screen is kept as a
 * controller so it can be destroyed at the end.
 */
package com.norvino.beneficiary.vouchers.legacy.views.boxdetails.fragments

import android.app.Activity
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.redux.ReduxStore
import com.norvino.beneficiary.R
import com.norvino.beneficiary.data.vouchers.legacy.redux.actions.BoxesActions
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Box
import com.norvino.beneficiary.data.vouchers.legacy.models.box.TemporaryBoxes
import com.norvino.beneficiary.api.infrastructure.ApiClient
import com.norvino.beneficiary.idle
import com.norvino.beneficiary.onWifi
import com.norvino.beneficiary.signInWithABox
import com.norvino.beneficiary.standin.BackendStandIn
import com.norvino.beneficiary.vouchers.legacy.views.boxdetails.activities.BoxDetailsPlusActivity
import com.norvino.beneficiary.vouchers.legacy.views.boxdetails.models.BoxDetailsPlusParameters
import intents.BoxDetailsPlusLauncher
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The box details screen's sheets: opened for a bed-bank activity without rooms, it warns that the dates are not
 * available, naming the activity; for a stay box just registered and never booked, it tells of extra nights (once).
 */
@RunWith(RobolectricTestRunner::class)
class BoxDetailsSheetsTest {

    @After
    fun tearDown() {
        ApiClient.setDefaultAuthorization(null)
        BackendStandIn.stop()
    }

    @Test
    fun datesNotAvailableSheetNamesTheActivityAndExtraNightsSheetShows() {
        // Frames wait for the clock: Robolectric's legacy Typeface gives a font resource's weight as its style, which
        // the sheet's bold span can't measure (a device gives Typeface.BOLD).
        signInWithABox(pauseFrames = true)
        onWifi(validated = true)
        // the store as a box registration leaves it (BoxesActions.registerBox): the box registered and current
        val store = GlobalContext.get().get<ReduxStore>()
        // The temporary box carries the stay type and valid status. RegisterBoxEnd then records
        // the box by id, and ClearTempBox empties the temporary list.
        store.dispatch(BoxesActions.UpdateTempBox(TemporaryBoxes(listOfBoxes = listOf(Box("1000000001", productId = "P-WELL-01", type = Box.BoxType.STAY, status = Box.BoxStatus.VALID)))))
        store.dispatch(BoxesActions.RegisterBoxEnd(box = Box("1000000001")))
        store.dispatch(BoxesActions.ClearTempBox)
        // A bare Activity serves only as the launcher's context.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The third parameter is the activity name that the no-availability sheet must show.
        BoxDetailsPlusLauncher(host, BoxDetailsPlusParameters("1000000001", "P-WELL-01", "Seaside wellness")).navigate()
        // The controller is kept so the activity's lifecycle can be ended at the end of the test.
        val controller = Robolectric.buildActivity(BoxDetailsPlusActivity::class.java, shadowOf(host).nextStartedActivity).setup().visible()
        val activity = controller.get()
        // Lets the screen post its sheets before they are looked up.
        idle()

        // The cast fails if no fragment carries that tag.
        val sheet = activity.supportFragmentManager
            .findFragmentByTag(BoxDetailsPlusActivity.BOTTOM_SHEET_BED_BANK_NO_AVAILABILITY_DIALOG_TAG) as BottomSheetDialogFragment
        val dialog = sheet.requireDialog()
        assertTrue(dialog.isShowing)
        assertTrue("Seaside wellness" in dialog.findViewById<TextView>(R.id.description_textView).text.toString())
        // The OK button dismisses the sheet, after which the extra-nights sheet is expected.
        dialog.findViewById<TextView>(R.id.ok_button).performClick()
        idle()
        assertFalse(dialog.isShowing)
        // single requires exactly one extra-nights sheet, which matches its being shown only once.
        val extraNights = activity.supportFragmentManager.fragments.filterIsInstance<BottomSheetExtraNightsFragment>().single()
        assertTrue(extraNights.requireDialog().isShowing)
        // The flag sits in the box's entry, keyed by its id.
        assertTrue(store.getState().boxes.boxes["1000000001"]!!.displayedExtraNight)
        // Leaves the store before the box's activities come back, so their state doesn't reach it after the test.
        controller.pause().stop().destroy()
    }
}
