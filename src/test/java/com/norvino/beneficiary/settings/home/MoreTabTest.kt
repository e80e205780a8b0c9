/*
 * Drives the home screen, opened on tab index 3, through two flows: logging out through a
 * confirmation AlertDialog, and opening the help and terms web pages. Both tests override the
 * remote config toggle so the home graph with the shop is used, and tearDown clears those
 * overrides so they don't carry into later tests in the same process. The first test reads the
 * user back from UserRepository to prove that sign-out cleared it. The second builds each started
 * WebViewActivity from the recorded intent and checks its title, title contrast and loaded URL.
 */
package com.norvino.beneficiary.settings.home

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.graphics.ColorUtils
import app.user.User
import app.user.UserRepository
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.norvino.beneficiary.R
import com.norvino.beneficiary.chooseItalian
import com.norvino.beneficiary.findText
import com.norvino.beneficiary.common_ui.webview.WebViewActivity
import com.norvino.beneficiary.home.HomeActivity
import com.norvino.beneficiary.idle
import com.norvino.beneficiary.standin.BackendStandIn
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog

/**
 * Job 5: the More tab greets the signed-in user and shows the app's version, and its log out (after the confirmation)
 * signs the user out; its help option and terms link open the web page screen on their configured links, titled as
 * the tab names them.
 */
@RunWith(RobolectricTestRunner::class)
class MoreTabTest {

    /**
     * Runs after each test and undoes the setOverrides calls that both tests make.
     */
    @After
    fun tearDown() = FirebaseRemoteConfig.getInstance().clearOverrides()

    @Test
    fun moreTabShowsTheUserAndLogsOut() {
        BackendStandIn.start()
        // the home graph with the shop (its first screen) is in the build; the one without starts on the vouchers tab
        FirebaseRemoteConfig.getInstance().setOverrides(mapOf("quadaLorToggle" to true))
        val users: UserRepository = get(UserRepository::class.java)
        runBlocking { users.saveUser(User(email = "anna@example.com")) }

        val intent = Intent(RuntimeEnvironment.getApplication(), HomeActivity::class.java)
            .putExtra("OpenHomeCommand.HOME_TAB", 3)
        val activity = Robolectric.buildActivity(HomeActivity::class.java, intent).setup().visible().get()
        // The welcome text fills in asynchronously once the saved user is loaded, so the test
        // polls, sleeping 30 between checks, instead of asserting on the default greeting.
        idle(sleep = 30) { activity.findViewById<TextView>(R.id.welcome_msg)?.text?.toString() == "anna@example.com" }
        assertEquals("anna@example.com", activity.findViewById<TextView>(R.id.welcome_msg).text.toString())
        assertEquals("v2.1.6.176 (176)", activity.findViewById<TextView>(R.id.app_version).text.toString())
        val authentication = activity.findViewById<TextView>(R.id.option_authentication)
        assertEquals(activity.getString(R.string.side_menu_log_out), authentication.text.toString())

        // The click only shows the confirmation dialog; the sign-out happens when its positive
        // button is clicked.
        authentication.performClick()
        idle(sleep = 30) { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // After sign-out the same view switches to the login wording, so its text marks the end of
        // the asynchronous log out.
        idle(sleep = 30) { authentication.text.toString() == activity.getString(R.string.side_menu_login) }
        // A null from getUser proves the sign-out at the repository level, independently of the UI
        // text.
        assertNull(runBlocking { users.getUser() })
        assertEquals(activity.getString(R.string.side_menu_login), authentication.text.toString())
        assertEquals("Welcome to Emozione3", activity.findViewById<TextView>(R.id.welcome_msg).text.toString())
    }

    @Test
    fun helpAndTermsOpenTheirWebPages() {
        ShadowChoreographer.setPaused(true) // the web page's loader animates endlessly
        // Called before the home activity is built, so the screen is created under that language
        // choice.
        chooseItalian()
        FirebaseRemoteConfig.getInstance().setOverrides(mapOf("quadaLorToggle" to true))
        val intent = Intent(RuntimeEnvironment.getApplication(), HomeActivity::class.java)
            .putExtra("OpenHomeCommand.HOME_TAB", 3)
        val home = Robolectric.buildActivity(HomeActivity::class.java, intent).setup().visible().get()
        // Clicks the given option on the home screen and captures the intent it starts. It then
        // builds that intent's WebViewActivity, so the title and WebView can be inspected.
        fun open(option: Int): WebViewActivity {
            idle(sleep = 30) { home.findViewById<View>(option) != null }
            home.findViewById<View>(option).performClick()
            var started: Intent? = null
            // The also block keeps the popped intent, because nextStartedActivity removes it and a
            // second read would lose it.
            idle(sleep = 30) { shadowOf(home).nextStartedActivity?.also { started = it } != null }
            return Robolectric.buildActivity(WebViewActivity::class.java, started).setup().get()
        }

        val help = open(R.id.option_help)
        assertEquals("Help", help.supportActionBar?.title.toString())
        // the title reads on the dark bar
        val title = findText(help.findViewById(R.id.toolbar), "Help", shownOnly = false)!!.currentTextColor
        // 4.5 is the usual minimum contrast ratio for normal-size text, checked here against the
        // primary colour that paints the bar.
        assertTrue(ColorUtils.calculateContrast(title, help.getColor(R.color.colorPrimary)) >= 4.5)
        assertEquals("https://www.example.com/it/it/help", shadowOf(help.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
        val terms = open(R.id.link_terms_and_conditions)
        // The terms screen's title must match the link's own text on the home screen rather than a
        // fixed string.
        assertEquals(home.findViewById<TextView>(R.id.link_terms_and_conditions).text.toString(), terms.supportActionBar?.title.toString())
        assertEquals("https://www.example.com/it/it/terms", shadowOf(terms.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
    }
}
