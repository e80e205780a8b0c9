/*
 * Opens BoxOptionsActivity with a voucher id and the from-homepage flag as extras, then waits for
 * its action list to fill. It checks the first action and the shown voucher number, then closes
 * the screen with its close button.
 */
package com.norvino.beneficiary.vouchers.legacy.views.boxoptions.activities

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import com.norvino.beneficiary.R
import com.norvino.beneficiary.idle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A box's options: view pass is always offered and enabled; the close button closes the screen through its view model. */
@RunWith(RobolectricTestRunner::class)
class BoxOptionsActivityTest {


    @Test
    fun viewPassIsOfferedAndCloseLeaves() {
        // The extra keys are literal strings. They must match the ones the activity reads, or the
        // voucher check below fails.
        val intent = Intent(RuntimeEnvironment.getApplication(), BoxOptionsActivity::class.java)
            .putExtra("BoxOptionsActivity.currentVoucherId", "123456789")
            .putExtra("BoxOptionsActivity.isFromHomepage", true)
        val activity = Robolectric.buildActivity(BoxOptionsActivity::class.java, intent).setup().visible().get()
        val list = activity.findViewById<RecyclerView>(R.id.box_options_content_recycler_view)
        // The adapter can be null or empty right after setup, so idle waits until it holds at
        // least one item.
        idle { (list.adapter?.itemCount ?: 0) > 0 }

        // findViewHolderForAdapterPosition returns null until the row is laid out; the !! then
        // fails the test.
        val first = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("View your pass",
            first.findViewById<TextView>(R.id.box_options_action_item_title).text.toString())
        assertTrue(first.findViewById<android.view.View>(R.id.box_options_action_item_background).isEnabled)
        assertEquals("123456789", activity.findViewById<TextView>(R.id.box_options_voucher).text.toString())

        // Checked first, so a later isFinishing can only come from the close click.
        assertFalse(activity.isFinishing)
        activity.findViewById<android.view.View>(R.id.box_options_toolbar_close_button).performClick()
        // Closing goes through the view model, so finishing isn't immediate and idle waits for it.
        idle { activity.isFinishing }
        assertTrue(activity.isFinishing)
    }
}
