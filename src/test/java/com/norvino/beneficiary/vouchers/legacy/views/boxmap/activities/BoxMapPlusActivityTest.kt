package com.norvino.beneficiary.vouchers.legacy.views.boxmap.activities

import com.norvino.beneficiary.R
import androidx.recyclerview.widget.RecyclerView
import com.norvino.beneficiary.openBoxMap
import com.norvino.beneficiary.shownRect
import com.norvino.beneficiary.standin.BackendStandIn
import com.norvino.beneficiary.texts
import com.norvino.beneficiary.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The map of a box's activities: each activity of the box is pinned; a tapped pin shows its activity in the list, map and card in the window. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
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
        val (activity, map) = openBoxMap()

        // Spa afternoon is at its partner's place in Florence, Seaside wellness in Ancona.
        val pins = map.markers.sortedBy { it.position.latitude }
        assertEquals(listOf(43.6158, 43.7696), pins.map { it.position.latitude })
        map.clickMarker(pins.last())
        val shown = waitFor(activity) { "Spa afternoon" in it }
        assertTrue(shown.toString(), "Spa afternoon" in shown)
        // The map and the pin's card show in the window.
        assertNotNull(shownRect(activity.findViewById<RecyclerView>(R.id.box_map_plus_experience_list).getChildAt(0)))
        assertNotNull(shownRect(activity.supportFragmentManager.findFragmentById(R.id.box_map_plus_fragment_holder)!!
            .childFragmentManager.findFragmentByTag(activity.getString(R.string.box_map_plus_map_tag))!!.requireView()))
        assertEquals("Relax for Two", activity.findViewById<android.widget.TextView>(R.id.box_map_plus_header_title).text.toString())
    }
}
