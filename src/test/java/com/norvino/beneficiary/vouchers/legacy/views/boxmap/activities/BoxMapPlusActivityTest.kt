package com.norvino.beneficiary.vouchers.legacy.views.boxmap.activities

import android.content.Intent
import app.redux.ReduxStore
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.norvino.beneficiary.R
import com.norvino.beneficiary.data.vouchers.legacy.redux.actions.BoxesActions
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Box
import com.norvino.beneficiary.onWifi
import com.norvino.beneficiary.standin.BackendStandIn
import com.norvino.beneficiary.texts
import com.norvino.beneficiary.vouchers.legacy.views.boxmap.models.BoxMapPlusActivityParameters
import com.norvino.beneficiary.waitFor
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

/** The map of a box's activities: each activity of the box is pinned; a tapped pin shows its activity in the list. */
@RunWith(RobolectricTestRunner::class)
class BoxMapPlusActivityTest {

    @Before
    fun startBackend() {
        BackendStandIn.start()
    }

    @After
    fun stopBackend() {
        BackendStandIn.stop()
    }

    @Test
    fun theBoxActivitiesArePinnedAndATappedPinShowsItsActivity() {
        onWifi(validated = true)
        val box = Box(voucherId = "1000000001", name = "Relax for Two", productId = "P-WELL-01")
        GlobalContext.get().get<ReduxStore>().apply {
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
        waitFor { (map?.markers?.size ?: 0) >= 2 }

        // Spa afternoon is at its partner's place in Florence, Seaside wellness in Ancona.
        val pins = map!!.markers.sortedBy { it.position.latitude }
        assertEquals(listOf(43.6158, 43.7696), pins.map { it.position.latitude })
        map!!.clickMarker(pins.last())
        val shown = waitFor(activity) { "Spa afternoon" in it }
        assertTrue(shown.toString(), "Spa afternoon" in shown)
        assertEquals("Relax for Two", activity.findViewById<android.widget.TextView>(R.id.box_map_plus_header_title).text.toString())
    }
}
