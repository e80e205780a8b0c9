/*
 * Turns each legacy NavigationAction into the launcher or command that opens its screen. Each one
 * is built with the given activity and navigated at once. No state is kept between calls, and each
 * handler reads only its own action's fields.
 */
package dispatch

import android.app.Activity
import app.navigation8.BoxDetailsBeforeCommand
import app.navigation8.SuccessScreenLauncher
import app.navigation8.VoucherInputHelpCommand
import app.util.ifAllNotNull
import navigation2.NavigationAction

/**
 * The legacy navigation actions that app.navigation5.ScreenEventHandler hands on with the activity
 * instead of as a command: each opens the screen its action names.
 */
object NavigationDispatcher {

    /** The success screen, its title and message given as string resources ([NavigationAction.ScreenConfig.height] holds the message). */
    fun handleScreenConfig(activity: Activity, action: NavigationAction.ScreenConfig) {
        // getString needs both values to be string resource ids. The screen opens with the
        // resolved texts and action.screenName.
        ifAllNotNull(action.title, action.height) { title, message ->
            SuccessScreenLauncher(activity, activity.getString(title), activity.getString(message), action.screenName).navigate()
        }
    }

    /** A placeholder carries nothing to open. */
    fun handlePlaceholder(activity: Activity, action: NavigationAction.Placeholder) = Unit

    /** The voucher input help, opened from manual code entry (1) or the scan (2). */
    fun handleIndex(activity: Activity, action: NavigationAction.Index) {
        // Only typeOfOpen 2 selects the type-two command. 1 and any other value fall back to type
        // one.
        val command = if (action.typeOfOpen == 2) VoucherInputHelpCommand.createWithTypeTwo(activity)
        else VoucherInputHelpCommand.createWithTypeOne(activity)
        command.navigate()
    }

    /** A valid box whose holder is not signed in: the box, with sign-in and account creation, from manual code entry (1) or the scan (2). */
    fun handleResult(activity: Activity, action: NavigationAction.Result) {
        // As above, sourceScreen 2 picks type two and every other value picks type one.
        val command = if (action.sourceScreen == 2) BoxDetailsBeforeCommand.createWithTypeTwo(activity)
        else BoxDetailsBeforeCommand.createWithTypeOne(activity)
        command.navigate()
    }
}
