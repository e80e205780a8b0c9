package app.navigation5

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.norvino.beneficiary.R
import com.norvino.beneficiary.idle
import com.norvino.beneficiary.vouchers.legacy.views.boxoptions.activities.BoxOptionsActivity
import com.norvino.beneficiary.vouchers.legacy.views.dorletec.activities.DorleTecActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A legacy screen's own event moves on through the ScreenNavigationFactory that the app's Koin graph holds: view pass
 * on a box's options opens the box's pass (DorleTec) screen.
 */
@RunWith(RobolectricTestRunner::class)
class ScreenEventHandlerTest {

    @Test
    fun viewPassOnTheBoxOptionsOpensThePass() {
        val intent = Intent(RuntimeEnvironment.getApplication(), BoxOptionsActivity::class.java)
            .putExtra("BoxOptionsActivity.currentVoucherId", "123456789")
        val activity = Robolectric.buildActivity(BoxOptionsActivity::class.java, intent).setup().visible().get()
        val list = activity.findViewById<RecyclerView>(R.id.box_options_content_recycler_view)
        idle { (list.adapter?.itemCount ?: 0) > 0 }

        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.box_options_action_item_background)
            .performClick()
        var next: Intent? = null
        idle { shadowOf(activity).nextStartedActivity?.also { next = it } != null }

        assertEquals(DorleTecActivity::class.java.name, next?.component?.className)
        assertEquals("123456789", next?.getStringExtra("DorleTecActivity.currentVoucherId"))
    }
}
