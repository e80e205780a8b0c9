package com.norvino.beneficiary.vouchers.legacy.views.boxdetails.activities

import android.app.Activity
import com.norvino.beneficiary.api.infrastructure.ApiClient
import com.norvino.beneficiary.onWifi
import com.norvino.beneficiary.signInWithABox
import com.norvino.beneficiary.standin.BackendStandIn
import com.norvino.beneficiary.vouchers.legacy.views.boxdetails.models.BoxDetailsPlusParameters
import com.norvino.beneficiary.waitFor
import intents.BoxDetailsWithPlusOnAllTabLauncher
import app.redux.ReduxStore
import com.norvino.beneficiary.data.vouchers.legacy.redux.actions.BoxesActions
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Box
import org.koin.core.context.GlobalContext
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A registered box opened on the box details with plus activities on all tabs: its activities come from the backend. */
@RunWith(RobolectricTestRunner::class)
class BoxDetailsWithPlusOnAllTabActivityTest {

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
        onWifi(validated = true)
        // the box as the boxes list leaves it in the store
        val box = Box(voucherId = "1000000001", name = "Relax for Two", productId = "P-WELL-01")
        GlobalContext.get().get<ReduxStore>().apply {
            dispatch(BoxesActions.UpdateRetrievedBoxes(listOf(box)))
            dispatch(BoxesActions.UpdateCurrentBox(box))
        }
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        BoxDetailsWithPlusOnAllTabLauncher(host, BoxDetailsPlusParameters("1000000001", "P-WELL-01")).navigate()
        val intent = shadowOf(host).nextStartedActivity
        val activity = Robolectric.buildActivity(BoxDetailsWithPlusOnAllTabActivity::class.java, intent).setup().visible().get()
        onWifi(validated = true)
        val texts = waitFor(activity) { "Spa afternoon" in it }
        assertTrue(texts.toString(), "Spa afternoon" in texts)
    }
}
