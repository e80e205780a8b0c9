/*
 * Checks the settings screen end to end under Robolectric. A user saved through the Koin-provided
 * UserRepository makes the delete-account option appear, a click on it shows a dialog fragment,
 * and that dialog's send button starts a mail intent. Each step waits through idle with a
 * predicate, so the test polls until the asynchronous UI catches up before it asserts.
 */
package com.norvino.beneficiary.settings.configs

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.user.User
import app.user.UserRepository
import com.norvino.beneficiary.R
import com.norvino.beneficiary.idle
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Job 5: the settings, under their title, let a signed-in user delete the account by writing to the address the dialog names. */
@RunWith(RobolectricTestRunner::class)
class ConfigsActivityTest {

    @Test
    fun deleteAccountWritesToThePrivacyAddress() {
        // The user is saved before the activity is built, because the option's visibility is
        // checked only after setup.
        runBlocking { get<UserRepository>(UserRepository::class.java).saveUser(User(email = "anna@example.com")) }
        val activity = Robolectric.buildActivity(ConfigsActivity::class.java).setup().get()
        assertEquals(activity.getString(R.string.side_menu_settings), activity.findViewById<Toolbar>(R.id.settings_toolbar).title.toString())
        val deleteAccount = activity.findViewById<View>(R.id.option_delete_account)
        idle(sleep = 30) { deleteAccount.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, deleteAccount.visibility)

        deleteAccount.performClick()
        // The dialog is found by its content rather than by a tag: it is whichever fragment's view
        // holds the send button.
        idle(sleep = 30) { activity.supportFragmentManager.fragments.any { it.view?.findViewById<View>(R.id.send) != null } }
        val dialog = activity.supportFragmentManager.fragments.first { it.view?.findViewById<View>(R.id.send) != null }.view!!
        assertTrue(dialog.findViewById<TextView>(R.id.body).text.contains("dpo@example.com"))
        // its words set the dialog's width (the dialog's theme gives it no minimum): the body isn't squeezed to the close icon's
        assertTrue(dialog.findViewById<View>(R.id.body).width > dialog.findViewById<View>(R.id.close).width)

        dialog.findViewById<View>(R.id.send).performClick()
        idle()
        // nextStartedActivity pops the intent the activity recorded, so a second call would return
        // the next intent or null.
        val mail = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertTrue(mail.data.toString(), mail.data.toString().startsWith("mailto:dpo@example.com?subject="))
    }
}
