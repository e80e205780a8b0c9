/*
 * Puts one Box into the Koin ReduxStore, both as the loaded list and as the current box. It then
 * opens DorleTecActivity for that voucher id and checks that the pass shows the box's name and
 * voucher number. The store is filled before the activity is built, so the screen starts from a
 * ready state.
 */
package com.norvino.beneficiary.vouchers.legacy.views.dorletec.activities

import android.content.Intent
import android.widget.TextView
import app.redux.ReduxStore
import com.norvino.beneficiary.R
import com.norvino.beneficiary.data.vouchers.legacy.redux.actions.BoxesActions
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Box
import com.norvino.beneficiary.idle
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Use a voucher: the pass of the selected box shows its name and voucher number. */
@RunWith(RobolectricTestRunner::class)
class DorleTecActivityTest {


    @Test
    fun passShowsTheSelectedBox() {
        // The user's boxes as loaded into the store, with this one selected (as the vouchers list does before opening the pass).
        val box = Box(voucherId = "123456789", name = "Relax for Two", peopleNumber = "2")
        // The ReduxStore comes from Koin and must be the same instance the activity reads.
        val store = get<ReduxStore>(ReduxStore::class.java)
        // The list is dispatched first, then the current box taken from it.
        store.dispatch(BoxesActions.UpdateRetrievedBoxes(listOf(box)))
        store.dispatch(BoxesActions.UpdateCurrentBox(box))
        // The voucher id extra equals the box's voucherId, which the back of the pass must show.
        val intent = Intent(RuntimeEnvironment.getApplication(), DorleTecActivity::class.java)
            .putExtra("DorleTecActivity.currentVoucherId", "123456789")
        val activity = Robolectric.buildActivity(DorleTecActivity::class.java, intent).setup().visible().get()
        // The title fills after setup, so idle waits until it is non-empty before the checks.
        idle { !activity.findViewById<TextView>(R.id.box_pass_title).text.isNullOrEmpty() }
        assertEquals("Relax for Two", activity.findViewById<TextView>(R.id.box_pass_title).text.toString())
        assertEquals("123456789", activity.findViewById<TextView>(R.id.box_pass_back_voucher_number).text.toString())
    }
}
