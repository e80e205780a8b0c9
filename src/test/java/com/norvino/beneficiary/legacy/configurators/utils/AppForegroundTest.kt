/*
 * Drives the process lifecycle by hand to check the forced update prompt. The minimum version is
 * overridden on the remote config that the Koin-held FirebaseClientConfigurator exposes, and a
 * CancellationPolicyActivity is shown. ON_START is then sent to ProcessLifecycleOwner's registry,
 * and the test waits for a dialog. The second test dismisses that dialog, sends ON_STOP and
 * ON_START, and expects it again. Both tests end with ON_STOP and clearOverrides in finally, so a
 * failed assertion still leaves the process stopped and the overrides removed.
 */
package com.norvino.beneficiary.legacy.configurators.utils

import android.content.Intent
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import app.config2.FirebaseClientConfigurator
import com.norvino.beneficiary.R
import com.norvino.beneficiary.vouchers.legacy.views.cancellationpolicy.activities.CancellationPolicyActivity
import com.norvino.beneficiary.vouchers.legacy.views.cancellationpolicy.model.CancellationPolicyParameters
import com.norvino.beneficiary.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/**
 * The app's start registers the process listener (AppConfigurator): when the process comes to the foreground the
 * store checks for updates, and a minimum version above the installed one (remote config) shows the forced update
 * prompt on the open screen.
 */
@RunWith(RobolectricTestRunner::class)
class AppForegroundTest {

    @Test
    fun aForcedUpdateIsPromptedWhenTheAppComesToTheForeground() {
        // The override goes on the configurator's own remote config instance and must be set
        // before ON_START triggers the check.
        val remoteConfig = GlobalContext.get().get<FirebaseClientConfigurator>().remoteConfig
        // 99.0 lies above the installed version, so the check finds the installed app too old.
        remoteConfig.setOverrides(mapOf("minAppVersion" to "99.0"))
        val intent = Intent(RuntimeEnvironment.getApplication(), CancellationPolicyActivity::class.java)
            .putExtra("CancellationPolicyActivity.cancellationPolicyKey", CancellationPolicyParameters("1000000001", null, 5f))
        // Serves as the open screen the dialog shows on; CancellationPolicyActivity needs only its
        // parameters extra.
        val activity = Robolectric.buildActivity(CancellationPolicyActivity::class.java, intent).setup().visible().get()
        // the process comes to the foreground (on a device the manifest's androidx.startup provider has
        // ProcessLifecycleOwner follow the activities; the test's manifest has none)
        val process = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        // Observers of the registry are brought up to STARTED and receive ON_START, which is what
        // the app's listener reacts to.
        process.handleLifecycleEvent(Lifecycle.Event.ON_START)
        try {
            // The dialog is shown after the check completes, so its presence is polled rather than
            // read at once.
            waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
            val message = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)
            // The expected text is the app's force-update string formatted with Emozione3 as its
            // argument.
            assertEquals(activity.getString(R.string.update_force_text, "Emozione3"), message.text.toString())
        } finally {
            // Leaves the registry stopped; LifecycleRegistry ignores ON_START while already
            // started, so the next test's ON_START would otherwise notify no one.
            process.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
            remoteConfig.clearOverrides()
        }
    }

    /** Each return to the foreground checks again: a forced update is prompted once more. */
    @Test
    fun theUpdateIsCheckedAgainWhenTheAppComesBackToTheForeground() {
        val remoteConfig = GlobalContext.get().get<FirebaseClientConfigurator>().remoteConfig
        remoteConfig.setOverrides(mapOf("minAppVersion" to "99.0"))
        val intent = Intent(RuntimeEnvironment.getApplication(), CancellationPolicyActivity::class.java)
            .putExtra("CancellationPolicyActivity.cancellationPolicyKey", CancellationPolicyParameters("1000000001", null, 5f))
        Robolectric.buildActivity(CancellationPolicyActivity::class.java, intent).setup().visible()
        val process = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        process.handleLifecycleEvent(Lifecycle.Event.ON_START)
        try {
            waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
            // Dismissed so that the next wait can only pass on a new dialog, not the one still
            // showing.
            ShadowDialog.getLatestDialog().dismiss()
            // to the background and back: the prompt shows again
            process.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
            process.handleLifecycleEvent(Lifecycle.Event.ON_START)
            waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
            assertTrue(ShadowDialog.getLatestDialog().isShowing)
        } finally {
            process.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
            remoteConfig.clearOverrides()
        }
    }
}
