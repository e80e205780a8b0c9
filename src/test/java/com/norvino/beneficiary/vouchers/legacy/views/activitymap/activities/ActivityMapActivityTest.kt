/*
 * Builds the map screen from a parameters object passed as an intent extra. It then checks that
 * the partner's name, the directions label and a single map marker match that partner. The
 * GoogleMap comes from the layout's SupportMapFragment through getMapAsync, and the test polls
 * until the callback has delivered a map that holds a marker.
 */
package com.norvino.beneficiary.vouchers.legacy.views.activitymap.activities

import android.content.Intent
import android.widget.TextView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.norvino.beneficiary.R
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Partner
import com.norvino.beneficiary.idle
import com.norvino.beneficiary.vouchers.legacy.views.activitymap.model.ActivityMapParameters
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** One activity on a map: its partner is named and pinned where the partner is. */
@RunWith(RobolectricTestRunner::class)
class ActivityMapActivityTest {
    @Test
    fun thePartnerIsPinnedAtItsPlace() {
        // The BigDecimal strings keep the decimals exact; the marker's doubles are compared below
        // within 1e-6.
        val partner = Partner(name = "Spa du Lac", address = "1 quai du Lac", city = "Geneva",
            latitude = BigDecimal("46.2044"), longitude = BigDecimal("6.1432"))
        val intent = Intent(RuntimeEnvironment.getApplication(), ActivityMapActivity::class.java)
            .putExtra("ActivityMapActivity.activityMapParameters",
                ActivityMapParameters("1000000001", "A-1", "P-WELL-01", "Spa afternoon", partner))
        val activity = Robolectric.buildActivity(ActivityMapActivity::class.java, intent).setup().get()
        var map: GoogleMap? = null
        (activity.supportFragmentManager.findFragmentById(R.id.activity_map_map) as SupportMapFragment).getMapAsync { map = it }
        // isNullOrEmpty covers both "no map delivered yet" and "no marker placed yet", so polling
        // continues until the pin exists.
        idle(50, step = 100) { !map?.markers.isNullOrEmpty() }

        assertEquals("Spa du Lac", activity.findViewById<TextView>(R.id.activity_map_partner_name).text.toString())
        assertEquals("Get directions", activity.findViewById<TextView>(R.id.activity_map_directions).text.toString())
        // single fails if the map holds more or fewer than one marker.
        val marker = map!!.markers.single()
        // The marker takes the activity's name from the parameters, not the partner's name.
        assertEquals("Spa afternoon", marker.title)
        assertEquals(46.2044, marker.position.latitude, 1e-6)
        assertEquals(6.1432, marker.position.longitude, 1e-6)
    }
}
