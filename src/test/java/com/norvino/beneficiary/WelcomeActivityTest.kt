/*
 * Drives WelcomeActivity under Robolectric through each outcome of its start. Each test clears the
 * app's preferences store and may override one remote-config key through the Koin-provided
 * FirebaseClientConfigurator. It then builds the activity and waits until the expected screen,
 * dialog or started activity appears. Remote overrides and the patched SDK_INT are always undone
 * in a finally block, because both are shared with every later test in the JVM. The private
 * helpers reach the splash fragment, its dialog and the onboarding step buttons through nested
 * child fragment managers, one level at a time.
 */
package com.norvino.beneficiary

import androidx.datastore.preferences.core.edit
import app.di2.dataStore
import androidx.viewpager2.widget.ViewPager2
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.config2.FirebaseClientConfigurator
import com.norvino.beneficiary.common_ui.app.AppForceUpdateActivity
import com.norvino.beneficiary.common_ui.base.BaseViewBindingFragment
import com.norvino.beneficiary.features.welcome.WelcomeActivity
import com.norvino.beneficiary.home.HomeActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

/**
 * First start: the launcher's splash sends a new user (one language, onboarding not seen yet) to the onboarding,
 * whose pages lead on to the home screen; when the splash can't decide, the language choice leads to the onboarding.
 * Its start checks: a remote minimum version above the app's opens the force-update screen, maintenance mode its dialog,
 * a newer remote current version the update suggestion (once), an Android below M the unsupported-OS dialog.
 */
@RunWith(RobolectricTestRunner::class)
class WelcomeActivityTest {
    @Test
    fun firstStartGoesFromTheSplashToTheOnboarding() {
        // a new install: the "data-preferences" store keeps its state in memory across tests of one JVM
        runBlocking { RuntimeEnvironment.getApplication().dataStore.edit { it.clear() } }
        // setup() runs create, start and resume in order; this test only looks up views and queued
        // intents, so it skips visible().
        val activity = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        // the splash's checks finish on background threads: let them post back to the main looper
        idle(50, step = 100) { activity.findViewById<android.view.View>(R.id.on_boarding_viewpager) != null }
        // The pager is found on the welcome activity itself, next to the video, so the onboarding
        // is hosted inside this activity rather than started as a new one.
        assertNotNull(activity.findViewById(R.id.welcome_video))
        assertNotNull("the splash went on to the onboarding", activity.findViewById(R.id.on_boarding_viewpager))

        // the pager shows the onboarding pages (the shop is off: the booking page alone); "next" on the last page
        // opens the home screen
        val pager = activity.findViewById<ViewPager2>(R.id.on_boarding_viewpager)
        idle(50, step = 100) { pager.adapter != null }
        // The loop below walks exactly this many pages, so a change in the page count must change
        // both this assertion and the loop bound together.
        assertEquals(1, pager.adapter!!.itemCount)
        for (page in 0 until 1) {
            // The wait covers both the current item and the button, so the click never lands
            // before the page fragment is attached and laid out.
            idle(50, step = 100) { pager.currentItem == page && currentStepButton(activity, page) != null }
            currentStepButton(activity, page)!!.performClick()
        }
        // The wait only peeks, because nextStartedActivity removes the intent from the queue and
        // the assertion below still needs it.
        idle(50, step = 100) { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(HomeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun aStartCheckThatFailsFallsBackToTheLanguageChoiceWhichLeadsToTheOnboarding() {
        runBlocking { RuntimeEnvironment.getApplication().dataStore.edit { it.clear() } }
        // the remote minimum version can't be read: the splash can't tell where to go and asks for the language
        val remoteConfig = GlobalContext.get().get<FirebaseClientConfigurator>().remoteConfig
        // A value that cannot be read as a version makes the minimum-version check fail instead of
        // passing or forcing an update.
        remoteConfig.setOverrides(mapOf("minAppVersion" to "next"))
        try {
            val activity = Robolectric.buildActivity(WelcomeActivity::class.java).setup().visible().get()
            // the language list's selection previews the language: the texts are set in it
            idle(50, step = 100) { activity.findViewById<TextView>(R.id.welcome_text)?.text?.isNotEmpty() == true }
            // The title of the language picker, not the onboarding, proves the splash fell back to
            // the language choice.
            assertEquals(activity.getString(R.string.welcome_picker_title), activity.findViewById<TextView>(R.id.welcome_text).text.toString())

            activity.findViewById<android.view.View>(R.id.welcome_next_button).performClick()
            idle(50, step = 100) { activity.findViewById<android.view.View>(R.id.on_boarding_viewpager) != null }
            assertNotNull("the chosen language goes on to the onboarding", activity.findViewById(R.id.on_boarding_viewpager))
        } finally {
            // Removing the override here, even after a failed assertion, gives the later tests the
            // shipped defaults again.
            remoteConfig.clearOverrides()
        }
    }

    @Test
    fun aMinimumVersionAboveTheAppsOpensTheForceUpdateScreen() {
        runBlocking { RuntimeEnvironment.getApplication().dataStore.edit { it.clear() } }
        // the app is 2.1.6 (VersionProvider): a remote minimum of 2.2 forces the update before any other check
        val remoteConfig = GlobalContext.get().get<FirebaseClientConfigurator>().remoteConfig
        remoteConfig.setOverrides(mapOf("minAppVersion" to "2.2"))
        try {
            val app = RuntimeEnvironment.getApplication()
            Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
            // The application's shadow is polled here, and the intent it yields is also used to
            // build the force-update screen below.
            idle(50, step = 100) { shadowOf(app).peekNextStartedActivity() != null }
            val intent = shadowOf(app).nextStartedActivity
            assertEquals(AppForceUpdateActivity::class.java.name, intent.component?.className)
            // the root of a new, cleared task: back can't return to the splash
            val newTask = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            // Masking keeps only the two flags, so other flags on the intent are ignored. With
            // both bits set, the result equals newTask; with NEW_TASK alone it would be 0x10000000
            // and the assertion fails.
            assertEquals(newTask, intent.flags and newTask)

            // the screen says why and its button opens the app's store page
            val screen = Robolectric.buildActivity(AppForceUpdateActivity::class.java, intent).setup().get()
            // The message is the force-update text formatted with the app's own name.
            assertEquals(
                screen.getString(R.string.update_force_text, screen.getString(R.string.app_name)),
                screen.findViewById<TextView>(R.id.force_update_message).text.toString(),
            )
            screen.findViewById<View>(R.id.force_update_action).performClick()
            // The store link is a market: URI that carries the screen's own package name.
            assertEquals("market://details?id=${screen.packageName}", shadowOf(screen).nextStartedActivity.dataString)
        } finally {
            remoteConfig.clearOverrides()
        }
    }

    @Test
    fun maintenanceModeShowsItsMessageAndItsButtonClosesTheApp() {
        runBlocking { RuntimeEnvironment.getApplication().dataStore.edit { it.clear() } }
        val remoteConfig = GlobalContext.get().get<FirebaseClientConfigurator>().remoteConfig
        remoteConfig.setOverrides(mapOf("maintenanceModeEnabled" to "true"))
        try {
            // visible() attaches the window, so the dialog can actually show and its buttons can
            // be clicked.
            val activity = Robolectric.buildActivity(WelcomeActivity::class.java).setup().visible().get()
            val dialog = shownDialog(splashOf(activity))
            assertEquals(activity.getString(R.string.server_maintenance), messageOf(dialog))
            // no way past it: it can't be cancelled, the splash goes nowhere and "OK" closes the app
            assertFalse(shadowOf(dialog).isCancelable)
            // The check only peeks, so any queued intent stays put; a null result means nothing
            // was started.
            assertNull(shadowOf(activity).peekNextStartedActivity())
            assertNull(activity.findViewById(R.id.on_boarding_viewpager))
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            // Idling lets the click's handler run, so the finish request shows up in isFinishing.
            idle()
            assertTrue(activity.isFinishing)
        } finally {
            remoteConfig.clearOverrides()
        }
    }

    @Test
    fun aNewerRemoteVersionSuggestsTheUpdateOnceAndContinueGoesOnToTheOnboarding() {
        runBlocking { RuntimeEnvironment.getApplication().dataStore.edit { it.clear() } }
        // the app is 2.1.6: a remote current version of 9.0 suggests the update (the minimum stays met)
        val remoteConfig = GlobalContext.get().get<FirebaseClientConfigurator>().remoteConfig
        // Only the current version is overridden, so the minimum check still passes and the
        // soft-update branch is reached.
        remoteConfig.setOverrides(mapOf("currentAppVersion" to "9.0"))
        try {
            val activity = Robolectric.buildActivity(WelcomeActivity::class.java).setup().visible().get()
            val splash = splashOf(activity)
            val dialog = shownDialog(splash)
            // The expected text is built with String.format, in the same way the dialog text is
            // filled in.
            assertEquals(String.format(activity.getString(R.string.update_soft_text), "Boxland"), messageOf(dialog))
            assertFalse(shadowOf(dialog).isCancelable)

            // "Continue" marks the update as offered and the startup goes on down its checks, without the dialog again
            val next = dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
            assertEquals(activity.getString(R.string.continue_button), next.text.toString())
            next.performClick()
            idle(50, step = 100) { activity.findViewById<View>(R.id.on_boarding_viewpager) != null }
            assertNotNull("continue goes on to the onboarding", activity.findViewById(R.id.on_boarding_viewpager))
            // After continue, the splash's dialog must be gone; a null dialog also passes, because
            // null == true is false.
            assertFalse(splash.dialog?.isShowing == true)
            assertFalse(activity.isFinishing)
        } finally {
            remoteConfig.clearOverrides()
        }
    }

    @Test
    fun anUnsupportedAndroidVersionShowsItsDialogWhoseButtonClosesTheAppWithoutAHomeLink() {
        runBlocking { RuntimeEnvironment.getApplication().dataStore.edit { it.clear() } }
        // Android 5.1 (API 22), below the supported M; the shipped defaults hold no home-page web link
        val sdk = Build.VERSION.SDK_INT
        // SDK_INT is a static final field and can only be patched by reflection. The original
        // value is saved first, because the patch outlives this test.
        ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", 22)
        try {
            val activity = Robolectric.buildActivity(WelcomeActivity::class.java).setup().visible().get()
            val dialog = shownDialog(splashOf(activity))
            assertEquals(activity.getString(R.string.deprecated_message), messageOf(dialog))
            // the splash goes nowhere; with no link to open, its "Go" button closes the app
            assertNull(activity.findViewById(R.id.on_boarding_viewpager))
            val go = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
            assertEquals(activity.getString(R.string.homepage_unavailable_boxes_go_button), go.text.toString())
            go.performClick()
            idle()
            // No intent is queued, which confirms that no link was opened before the app closed.
            assertNull(shadowOf(activity).peekNextStartedActivity())
            assertTrue(activity.isFinishing)
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)
        }
    }

    /**
     * Reads the first child fragment of the fragment_container host. The !! and the cast throw at
     * once if the splash is not attached yet, failing the test at this point.
     */
    private fun splashOf(activity: WelcomeActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.fragment_container)!!
            .childFragmentManager.fragments.first() as BaseViewBindingFragment<*, *>

    /** The splash's own start-check dialog, once it shows (the activity's resume check may raise one of its own too). */
    private fun shownDialog(splash: BaseViewBindingFragment<*, *>): AlertDialog {
        // The helper waits on this fragment's own dialog, not on the latest dialog in the process,
        // so it never picks up the other dialog.
        idle(50, step = 100) { splash.dialog?.isShowing == true }
        return splash.dialog!!
    }

    /**
     * If the dialog has no message view, the call yields the text "null", so a failed comparison
     * shows a readable value instead of throwing.
     */
    private fun messageOf(dialog: AlertDialog) = dialog.findViewById<TextView>(android.R.id.message)?.text.toString()

    /**
     * Each step is a safe call, so the helper returns null instead of throwing while fragments are
     * still attaching, which lets it be used inside wait conditions. ViewPager2's fragment adapter
     * tags each page fragment "f" followed by its item id, which is how the page fragment is
     * found.
     */
    private fun currentStepButton(activity: WelcomeActivity, page: Int): android.view.View? =
        activity.supportFragmentManager.findFragmentById(R.id.fragment_container)?.childFragmentManager?.fragments
            ?.firstOrNull()?.childFragmentManager?.findFragmentByTag("f$page")?.view
            ?.findViewById(R.id.on_boarding_step_main_button)
}
