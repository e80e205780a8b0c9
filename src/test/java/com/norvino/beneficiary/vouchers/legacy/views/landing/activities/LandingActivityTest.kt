package com.norvino.beneficiary.vouchers.legacy.views.landing.activities

import android.content.Intent
import android.widget.TextView
import app.redux.ReduxStore
import com.norvino.beneficiary.R
import com.norvino.beneficiary.data.local.LocalUniverse
import com.norvino.beneficiary.data.local.UniverseCode
import com.norvino.beneficiary.data.vouchers.legacy.models.box.FilterInformation
import com.norvino.beneficiary.data.vouchers.legacy.redux.actions.BoxesActions
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Box
import com.norvino.beneficiary.idle
import com.norvino.beneficiary.vouchers.legacy.views.landing.models.LandingActivityParameters
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A stay box's landing: the stay fragment shows the box's name. */
@RunWith(RobolectricTestRunner::class)
class LandingActivityTest {

    @Test
    fun aStayBoxLandingShowsTheBox() {
        val box = Box(voucherId = "1000000003", name = "Weekend Away", productId = "P-3",
            universe = LocalUniverse(UniverseCode.STAY, "Stay"))
        GlobalContext.get().get<ReduxStore>().apply {
            dispatch(BoxesActions.UpdateRetrievedBoxes(listOf(box)))
            dispatch(BoxesActions.UpdateCurrentBox(box))
        }
        val intent = Intent(RuntimeEnvironment.getApplication(), LandingActivity::class.java)
            .putExtra("LandingActivity.PARAMETERS", LandingActivityParameters("1000000003", FilterInformation(), null, null))
        val activity = Robolectric.buildActivity(LandingActivity::class.java, intent).setup().visible().get()
        fun name() = activity.findViewById<TextView>(R.id.landing_fragment_box_name)?.text
        idle { !name().isNullOrEmpty() }
        assertEquals("Weekend Away", name().toString())
    }
}
