package com.norvino.beneficiary.vouchers.legacy.views.boxdetails.activities

import com.norvino.beneficiary.api.infrastructure.ApiClient
import com.norvino.beneficiary.signInWithABox
import com.norvino.beneficiary.standin.BackendStandIn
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
import org.robolectric.RobolectricTestRunner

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
        // the box as the boxes list leaves it in the store
        val box = Box(voucherId = "1000000001", name = "Relax for Two", productId = "P-WELL-01")
        GlobalContext.get().get<ReduxStore>().apply {
            dispatch(BoxesActions.UpdateRetrievedBoxes(listOf(box)))
            dispatch(BoxesActions.UpdateCurrentBox(box))
        }
        val texts = openBoxDetails(BoxDetailsWithPlusOnAllTabActivity::class.java, ::BoxDetailsWithPlusOnAllTabLauncher) { "Spa afternoon" in it }
        assertTrue(texts.toString(), "Spa afternoon" in texts)
    }
}
