/*
 * Types a store id into the retail login, waits for the button to enable, clicks, and polls with
 * idle for either the error or a started activity. An unknown id must leave the error set to the
 * placeholder string and start nothing. A known id must clear the error and start
 * RetailHomeActivity.
 */
package com.norvino.beneficiary.retail.login

import android.widget.Button
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout
import com.norvino.beneficiary.R
import com.norvino.beneficiary.idle
import com.norvino.beneficiary.retail.home.RetailHomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 4: the store login looks the store id up among the retailers; an unknown id is refused, a known one opens the retail home. */
@RunWith(RobolectricTestRunner::class)
class RetailLoginActivityTest {

    @Test
    fun anUnknownStoreIsRefusedAndAKnownOneOpensTheRetailHome() {
        val activity = Robolectric.buildActivity(RetailLoginActivity::class.java).setup().get()
        val input = activity.findViewById<EditText>(R.id.retail_login_input_id)
        val button = activity.findViewById<Button>(R.id.retail_login_button)
        val layout = activity.findViewById<TextInputLayout>(R.id.retail_login_input_layout_id)

        input.setText("99999")
        // The typed id enables the button only after idling, so the click waits for it.
        idle(200) { button.isEnabled }
        button.performClick()
        idle(200) { layout.error != null }
        // The refusal shows as the layout's error, whose text is the store id placeholder string.
        assertEquals(activity.getString(R.string.retail_assistant_store_id_placeholder), layout.error)
        // peek leaves the queue intact; null means nothing was started.
        assertNull(shadowOf(activity).peekNextStartedActivity())

        input.setText("10421")
        // Also waits for the old error to clear, so the second click is judged on the new id
        // alone.
        idle(200) { button.isEnabled && layout.error == null }
        button.performClick()
        idle(200) { shadowOf(activity).peekNextStartedActivity() != null }
        // nextStartedActivity consumes the start that peek saw.
        assertEquals(RetailHomeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }
}
