package com.norvino.beneficiary.vouchers.legacy.views.favourites.activities

import android.content.Intent
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.redux.ReduxStore
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.norvino.beneficiary.R
import com.norvino.beneficiary.api.infrastructure.ApiClient
import com.norvino.beneficiary.data.vouchers.legacy.redux.actions.BoxesActions
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Box
import com.norvino.beneficiary.chooseItalian
import com.norvino.beneficiary.onWifi
import com.norvino.beneficiary.settle
import com.norvino.beneficiary.signIn
import com.norvino.beneficiary.standin.BackendStandIn
import com.norvino.beneficiary.vouchers.legacy.views.boxmap.activities.BoxMapPlusActivity
import com.norvino.beneficiary.vouchers.legacy.views.boxmap.models.BoxMapPlusActivityParameters
import com.norvino.beneficiary.waitFor
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The heart of an activity on the box map makes it a favourite, and the favourites screen lists it. */
@RunWith(RobolectricTestRunner::class)
class FavouritesActivityTest {

    @Before
    fun signInAtTheBackend() {
        BackendStandIn.start()
        signIn("lea")
    }

    @After
    fun stopBackend() {
        ApiClient.setDefaultAuthorization(null)
        BackendStandIn.stop()
    }

    @Test
    fun theHeartAddsAFavouriteThatTheFavouritesScreenLists() {
        chooseItalian()
        onWifi(validated = true)
        val box = Box(voucherId = "1000000001", name = "Relax for Two", productId = "P-WELL-01")
        GlobalContext.get().get<ReduxStore>().apply {
            dispatch(BoxesActions.UpdateRetrievedBoxes(listOf(box)))
            dispatch(BoxesActions.UpdateCurrentBox(box))
        }
        val mapIntent = Intent(RuntimeEnvironment.getApplication(), BoxMapPlusActivity::class.java)
            .putExtra("BoxMapPlusActivity.BOX_MAP_PLUS_PARAMETERS", BoxMapPlusActivityParameters("1000000001", "P-WELL-01"))
        val boxMap = Robolectric.buildActivity(BoxMapPlusActivity::class.java, mapIntent).setup().visible().get()
        val fragment = boxMap.supportFragmentManager.findFragmentById(R.id.box_map_plus_fragment_holder)!!
        var map: GoogleMap? = null
        (fragment.childFragmentManager.findFragmentByTag(boxMap.getString(R.string.box_map_plus_map_tag)) as SupportMapFragment)
            .getMapAsync { map = it }
        waitFor { (map?.markers?.size ?: 0) >= 2 }
        map!!.clickMarker(map!!.markers.maxByOrNull { it.position.latitude }!!)
        // The pin's activity shows in the list below the map, with its heart.
        waitFor(boxMap) { "Spa afternoon" in it }
        // Taps on the map and its list within two seconds of each other count as one.
        Thread.sleep(2100)
        boxMap.findViewById<RecyclerView>(R.id.box_map_plus_experience_list).getChildAt(0)
            .findViewById<ImageView>(R.id.rv_activity_heart_icon).performClick()
        // The backend is given a moment to take the new favourite.
        settle(times = 20, sleep = 50, step = 50)

        val intent = Intent(RuntimeEnvironment.getApplication(), FavouritesActivity::class.java)
            .putExtra("FavouritesActivityVoucherIdKey", "1000000001")
            .putExtra("FavouritesActivityProductIdKey", "P-WELL-01")
        val activity = Robolectric.buildActivity(FavouritesActivity::class.java, intent).setup().visible().get()
        val shown = waitFor(activity) { "Spa afternoon" in it }
        assertTrue(shown.toString(), "Spa afternoon" in shown)
    }
}
