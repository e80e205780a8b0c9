/*
 * Starts CancellationPolicyActivity with a CancellationPolicyParameters extra and waits for its
 * text view to fill. It then checks the loaded policy text's opening words and one phrase from its
 * body.
 */
package com.norvino.beneficiary.vouchers.legacy.views.cancellationpolicy.activities

import android.content.Intent
import android.widget.TextView
import com.norvino.beneficiary.R
import com.norvino.beneficiary.idle
import com.norvino.beneficiary.vouchers.legacy.views.cancellationpolicy.model.CancellationPolicyParameters
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The cancellation policy of a booking: the brand's policy text is loaded from the CMS and shown. */
@RunWith(RobolectricTestRunner::class)
class CancellationPolicyActivityTest {

    @Test
    fun showsThePolicyText() {
        // The parameters travel as one extra under a literal key the activity must read.
        val intent = Intent(RuntimeEnvironment.getApplication(), CancellationPolicyActivity::class.java)
            .putExtra("CancellationPolicyActivity.cancellationPolicyKey", CancellationPolicyParameters("1000000001", null, 5f))
        val activity = Robolectric.buildActivity(CancellationPolicyActivity::class.java, intent).setup().visible().get()
        val text = activity.findViewById<TextView>(R.id.cancellation_policy_text)
        // The text arrives after setup, so idle(200) polls until it is non-empty.
        idle(200) { text.text.isNotEmpty() }
        // A failure message shows the whole text that was loaded.
        assertTrue(text.text.toString(), text.text.startsWith("Politica di cancellazione") && "fino a 14 giorni" in text.text)
    }
}
