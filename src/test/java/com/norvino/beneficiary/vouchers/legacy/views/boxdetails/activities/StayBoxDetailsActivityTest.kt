/*
 * Seeds the Koin-provided Redux store with one box as the current box, then opens the stay box
 * details screen with that box's id and product id as extras. It checks the toolbar title and
 * voucher code that the screen shows, and their contrast against the app bar's fill colour. The
 * store is seeded before the activity is built, so the screen starts from that state.
 */
package com.norvino.beneficiary.vouchers.legacy.views.boxdetails.activities

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import com.google.android.material.shape.MaterialShapeDrawable
import app.redux.ReduxStore
import com.norvino.beneficiary.R
import com.norvino.beneficiary.data.vouchers.legacy.redux.actions.BoxesActions
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Box
import com.norvino.beneficiary.idle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A web-booked stay box's details: the selected box's name and code are shown. */
@RunWith(RobolectricTestRunner::class)
class StayBoxDetailsActivityTest {

    @Test
    fun showsTheSelectedBox() {
        val box = Box(voucherId = "1000000001", name = "Relax for Two", productId = "P-1")
        GlobalContext.get().get<ReduxStore>().apply {
            dispatch(BoxesActions.UpdateRetrievedBoxes(listOf(box)))
            dispatch(BoxesActions.UpdateCurrentBox(box))
        }
        // The voucher and product ids match those of the box put into the store.
        val intent = Intent(RuntimeEnvironment.getApplication(), StayBoxDetailsActivity::class.java)
            .putExtra("BaseBoxDetailsActivity.currentVoucherId", "1000000001")
            .putExtra("BaseBoxDetailsActivity.currentBoxProductId", "P-1")
        val activity = Robolectric.buildActivity(StayBoxDetailsActivity::class.java, intent).setup().visible().get()
        val title = activity.findViewById<TextView>(R.id.toolbar_title)
        // The title fills in asynchronously, so the assertions wait for it.
        idle { title.text.isNotEmpty() }
        assertEquals("Relax for Two", title.text.toString())
        assertEquals("1000000001", activity.findViewById<TextView>(R.id.box_details_voucher).text.toString())
        // Its name and code read on the app bar's colour.
        val bar = (activity.findViewById<View>(R.id.box_details_appbar).background as MaterialShapeDrawable).fillColor!!.defaultColor
        // Both texts must reach a 4.5 contrast ratio against the bar's default fill colour.
        assertTrue(listOf(title, activity.findViewById<TextView>(R.id.box_details_voucher))
            .all { ColorUtils.calculateContrast(it.currentTextColor, bar) >= 4.5 })
    }
}
