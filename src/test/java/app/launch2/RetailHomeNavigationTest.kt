/*
 * Starts a legacy screen, then calls onLanguageChosen on the ChooseLanguageListener from the
 * running Koin graph. Robolectric's shadow of that screen then reports which activity was asked to
 * start and with which flags.
 */
package app.launch2

import android.content.Intent
import com.norvino.beneficiary.retail.home.RetailHomeActivity
import com.norvino.beneficiary.vouchers.legacy.views.voucherinputhelp.activities.VoucherInputHelpActivity
import contracts.ChooseLanguageListener
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The legacy screens' way to the retail home (MapDispatcher.openRetailHome): the ChooseLanguageListener of the
 * app's Koin graph opens RetailHomeActivity over the screen in front as the root of a new task.
 */
@RunWith(RobolectricTestRunner::class)
class RetailHomeNavigationTest {
    @Test
    fun retailHomeOpensOverTheScreenInFront() {
        // setup() takes the activity through create, start and resume, so it is the screen in
        // front when the listener fires.
        val screen = Robolectric.buildActivity(VoucherInputHelpActivity::class.java).setup().get()

        GlobalContext.get().get<ChooseLanguageListener>().onLanguageChosen()

        // The intent is read from the screen's own shadow, so the start must go through the
        // activity in front.
        val started = shadowOf(screen).nextStartedActivity
        assertEquals(RetailHomeActivity::class.java.name, started.component?.className)
        // The flags are compared exactly, so any extra flag on the intent fails the test. Together
        // the two flags leave the retail home alone in a fresh task.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, started.flags)
    }
}
