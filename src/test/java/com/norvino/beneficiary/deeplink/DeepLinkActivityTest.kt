/*
 * Starts DeepLinkActivity with a push link in its extra and checks which screen it launches before
 * finishing. A voucher-details link launches BoxDetailsWithPlusOnAllTabActivity; the test then
 * opens that screen to see it load the box's content. An experience link launches
 * UpsellActivityDetailsActivity, with parameters built from the voucher code, the box's product
 * and the activity id. The box must already be in the ReduxStore, because both routes read it from
 * there.
 */
package com.norvino.beneficiary.deeplink

import android.content.Intent
import app.redux.ReduxStore
import com.norvino.beneficiary.api.infrastructure.ApiClient
import com.norvino.beneficiary.data.vouchers.legacy.models.box.FullActivityId
import com.norvino.beneficiary.data.vouchers.legacy.redux.actions.BoxesActions
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Box
import com.norvino.beneficiary.onWifi
import com.norvino.beneficiary.signInWithABox
import com.norvino.beneficiary.standin.BackendStandIn
import com.norvino.beneficiary.vouchers.legacy.views.boxdetails.activities.BoxDetailsWithPlusOnAllTabActivity
import com.norvino.beneficiary.vouchers.legacy.views.upsellactivitydetails.activities.UpsellActivityDetailsActivity
import com.norvino.beneficiary.vouchers.legacy.views.upsellactivitydetails.model.UpsellActivityDetailsParameters
import com.norvino.beneficiary.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 6's last leg: DeepLinkActivity, handed a push's link as the splash does, opens the link's screen of the user's box. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkActivityTest {

    @After
    fun tearDown() {
        // The default authorization and BackendStandIn are both process-wide, so they are reset
        // after each test.
        ApiClient.setDefaultAuthorization(null)
        BackendStandIn.stop()
    }

    /** Starts DeepLinkActivity with [link]; returns the screen it starts before finishing. */
    private fun open(link: String): Intent {
        val intent = Intent(RuntimeEnvironment.getApplication(), DeepLinkActivity::class.java)
            .putExtra("OpenDeepLinkCommand.TYPE_OF_DEEP_LINK", link)
        // setup() takes the activity through create, start and resume. The activity then routes
        // the link and finishes, and the wait lets that happen before the started intent is read.
        val activity = Robolectric.buildActivity(DeepLinkActivity::class.java, intent).setup().get()
        waitFor { activity.isFinishing }
        // The intent Robolectric recorded as started is returned, so each caller can check its
        // target class and extras.
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun voucherAndExperienceLinksOpenTheBoxScreens() {
        signInWithABox()
        // the user's box as the boxes list leaves it in the store (the box screen reads it there)
        val box = Box(voucherId = "1000000001", name = "Relax for Two", productId = "P-WELL-01")
        GlobalContext.get().get<ReduxStore>().dispatch(BoxesActions.UpdateRetrievedBoxes(listOf(box)))
        val details = open("norvino://pushnotification/voucherDetails?voucherCode=1000000001")
        assertEquals(BoxDetailsWithPlusOnAllTabActivity::class.java.name, details.component?.className)
        // Called with validated = true just before the box screen is built and loads its content.
        onWifi(validated = true)
        val screen = Robolectric.buildActivity(BoxDetailsWithPlusOnAllTabActivity::class.java, details).setup().visible().get()
        // Waits until the screen's texts hold the activity name; the assert repeats the check,
        // with all the texts as its failure message.
        val texts = waitFor(screen) { "Spa afternoon" in it }
        assertTrue(texts.toString(), "Spa afternoon" in texts)

        // an activity of the box: the voucher's product and the activity go to its details, marked as from a deep link
        val experience = open("norvino://pushnotification/experienceDetails?voucherCode=1000000001&experienceId=A-1")
        assertEquals(UpsellActivityDetailsActivity::class.java.name, experience.component?.className)
        // The parameters pair the voucher code, the product id taken from the stored box and the
        // experience id, followed by null and true.
        assertEquals(UpsellActivityDetailsParameters(FullActivityId("1000000001", "P-WELL-01", "A-1"), null, true),
            experience.getParcelableExtra<UpsellActivityDetailsParameters>("UpsellActivityDetailsActivity.parameters"))
    }
}
