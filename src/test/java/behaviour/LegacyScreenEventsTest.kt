/*
 * Checks that a legacy screen shows its layout in the behaviour container, and that back reaches
 * its view model. The help activity is built through its whole start. Pressing back sends the
 * request through the view model, whose navigation event is delivered on the main looper. Only
 * after the looper is idled does the activity finish.
 */
package behaviour

import android.view.ViewGroup
import com.norvino.beneficiary.R
import com.norvino.beneficiary.vouchers.legacy.views.voucherinputhelp.activities.VoucherInputHelpActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * A legacy screen (BaseNorvinoBehaviourActivity) started in the app's own Koin graph: its layout sits in the
 * behaviour container, and a navigation event of its view model reaches the screen's ActivityEventBinding filter.
 */
@RunWith(RobolectricTestRunner::class)
class LegacyScreenEventsTest {

    @Test
    fun backOnTheHelpScreenGoesThroughTheViewModelAndClosesIt() {
        // setup runs create, start and resume, so the layout is inflated and the bindings are
        // live.
        val activity = Robolectric.buildActivity(VoucherInputHelpActivity::class.java).setup().get()
        val container = activity.findViewById<ViewGroup>(R.id.base_layout_container)
        // The screen's own layout is nested inside the container of the base screen.
        assertNotNull(container.findViewById(R.id.activity_voucher_input_help_container))
        assertFalse(activity.isFinishing)

        // Back asks the view model, whose Transition event comes back to the screen's filter.
        activity.onBackPressed()
        // The view model's event is posted, so it reaches the screen only when the main looper
        // runs.
        ShadowLooper.idleMainLooper()

        assertTrue(activity.isFinishing)
    }
}
