/*
 * Builds the manual input screen without an intent, reports wifi, checks the fixed texts, and then
 * sets the input three times, waiting on the button after each change. Codes of 5, 9 and 10
 * characters are tried, so both sides of the accepted length are covered.
 */
package com.norvino.beneficiary.vouchers.legacy.views.vouchermanualinput.activities

import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.norvino.beneficiary.R
import com.norvino.beneficiary.idle
import com.norvino.beneficiary.onWifi
import com.norvino.beneficiary.settle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Register a box by typing its code: a code of the wrong length is refused (continue stays off), a 9-character one is taken. */
@RunWith(RobolectricTestRunner::class)
class VoucherManualInputTest {


    @Test
    fun continueIsOfferedOnlyForACodeOfAValidLength() {
        val activity = Robolectric.buildActivity(VoucherManualInputActivity::class.java).setup().get()
        onWifi()
        val input = activity.findViewById<EditText>(R.id.voucher_manual_input)
        val button = activity.findViewById<Button>(R.id.manual_input_button)
        assertEquals("Continue", button.text.toString())
        assertEquals("Where do I find my code?", activity.findViewById<TextView>(R.id.scan_manual_info_text).text.toString())

        input.setText("12345")
        // settle waits a fixed time because the expected state, disabled, is also the button's
        // current state, so there is no change to poll for.
        settle(50)
        assertFalse(button.isEnabled)

        input.setText("123456789")
        // idle returns as soon as the button turns on; the assert after it fails if all 50 polls
        // pass without that happening.
        idle(50) { button.isEnabled }
        assertTrue(button.isEnabled)

        // Ten characters, one over the accepted length, must turn the button off again.
        input.setText("1234567890")
        idle(50) { !button.isEnabled }
        assertFalse(button.isEnabled)
    }
}
