/*
 * Checks the developer settings screen. A system property switches Robolectric to real spinner
 * selection for the test, and it is cleared afterwards. The screen is built, the floating button's
 * icon and position are checked, and a different environment is picked and saved. EndpointProvider
 * is taken from Koin once and read again after saving, so the saved id must reach that same
 * instance.
 */
package com.norvino.beneficiary.legacy.views.devsettings.activities

import android.graphics.Rect
import android.view.View
import android.widget.ImageView
import com.norvino.beneficiary.shownRect
import org.junit.Assert.assertTrue
import android.widget.Button
import android.widget.Spinner
import app.endpoint.EndpointProvider
import com.norvino.beneficiary.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** Job 5: the developer settings switch the backend environment, kept once saved. */
@RunWith(RobolectricTestRunner::class)
class DevSettingsActivityTest {

    // Robolectric's own spinner calls the listener on every setSelection, even of the item shown, where a device
    // calls it once the selection changed: the screen's observer and listener would call each other without end
    @Before
    fun realSpinner() {
        // Set in @Before so it is in place before the test builds the activity and its spinner.
        System.setProperty("robolectric.useRealSpinnerSelection", "true")
    }

    @After
    fun legacySpinner() {
        // Cleared so that later tests in the JVM get Robolectric's default spinner.
        System.clearProperty("robolectric.useRealSpinnerSelection")
    }

    @Test
    fun savingAnotherEnvironmentSwitchesTheBackend() {
        val endpoints: EndpointProvider = get(EndpointProvider::class.java)
        val activity = Robolectric.buildActivity(DevSettingsActivity::class.java).setup().visible().get()
        val spinner = activity.findViewById<Spinner>(R.id.dev_endpoint_spinner)
        // the floating save button shows its icon, clear of the save button under the list
        val fab = activity.findViewById<ImageView>(R.id.dev_settings_floatingActionButton)
        // The !! fails the test if either view has no shown rect.
        val (fabRect, saveRect) = listOf(fab, activity.findViewById<View>(R.id.dev_settings_button_save)).map { shownRect(it)!! }
        assertTrue(fab.drawable != null && !Rect.intersects(fabRect, saveRect))
        // The next id after the current one, wrapping around: with three environments and current
        // id 2 it is (2 + 1) % 3 = 0, so it differs from the current id whenever there are at
        // least two.
        val other = (endpoints.environmentId + 1) % spinner.adapter.count

        spinner.setSelection(other)
        // Idled so that the selection's listener and observer run before the save reads the
        // choice.
        ShadowLooper.idleMainLooper()
        activity.findViewById<Button>(R.id.dev_settings_button_save).performClick()
        ShadowLooper.idleMainLooper()

        assertEquals("Saved successfully.", ShadowToast.getTextOfLatestToast())
        // Read from the same provider instance, so it proves the save took effect.
        assertEquals(other, endpoints.environmentId)
    }
}
