/*
 * Turns each Destination into a navigation command for the activity, after giving an optional
 * interceptor the first chance to take it. onNextScreenEvent returns true for every event, whether
 * it is intercepted, launched or ignored. Register destinations choose a screen by position, and
 * success destinations are built from texts or, failing that, from string resource ids.
 */
package app.screen

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import app.navigation7.Destination
import app.navigation8.BundleSuccessScreenCommand
import app.navigation8.SuccessScreenLauncher
import app.navigation10.NavigationDescriptor
import app.navigation9.UriNavigator
import app.util.ifAllNotNull3
import behaviour.NavigationBehaviour
import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger
import navigation.LoginCommand
import navigation.RegisterBeneficiaryCommand

class ScreenEventNavigator(
    private val activity: FragmentActivity,
    private val navigationBehaviour: NavigationBehaviour,
    private val interceptor: ((Destination) -> Boolean)?
) : DefaultScreenBehaviour() {
    override fun onNextScreenEvent(screenEvent: Destination): Boolean {
        // With a null interceptor or a false result the event reaches the when below.
        return if (interceptor?.invoke(screenEvent) == true) {
            // Do nothing
            true
        } else {
            when (screenEvent) {
                Destination.Home -> {
                    LoginCommand(activity).navigate()
                }
                is Destination.WebLink -> {
                    UriNavigator(activity, screenEvent.link).navigate()
                }
                is Destination.Position -> {
                    handleRegisterEvent(activity, screenEvent)
                }
                is Destination.ProductList -> {
                    BundleSuccessScreenCommand(
                        activity,
                        screenEvent.bundleProductId,
                        screenEvent.listOfProductIds,
                        screenEvent.analyticsScreenName,
                        screenEvent.bundleFlag
                    ).navigate()
                }
                is Destination.ScreenDestination -> {
                    handleSuccessEvent(activity, screenEvent)
                }
                is Destination.Animated -> Unit
            }
            // Animated also reaches here: nothing is launched, but the event still counts as
            // handled.
            true
        }
    }

    private fun handleRegisterEvent(activity: Activity, action: Destination.Position) {
        // Only positions 1 to 3 open a register screen, and only position 3 passes a
        // NavigationDescriptor; any other value is logged and dropped.
        when (action.position) {
            1 -> RegisterBeneficiaryCommand.openRegisterTypeOne(activity).navigate()
            2 -> RegisterBeneficiaryCommand.openRegisterTypeTwo(activity).navigate()
            3 -> RegisterBeneficiaryCommand.openRegisterTypeThree(activity).navigate(
                NavigationDescriptor(1001)
            )
            else -> Logger.logWarning(
                activity.javaClass.simpleName,
                "Could not find the information necessary to open Register Beneficiary Screen"
            )
        }
    }

    private fun handleSuccessEvent(activity: Activity, successTPHAction: Destination.ScreenDestination) {
        // Explicit texts come first; the resource-id triple is tried only when this first
        // ifAllNotNull3 call yields null, and both attempts use screenName.
        val didNavigate = ifAllNotNull3(
            successTPHAction.primaryText,
            successTPHAction.secondaryText,
            successTPHAction.screenName
        ) { title, message, screenName ->
            SuccessScreenLauncher(activity, title, message, screenName).navigate()
            // Yields true so the result of this branch is not null and the fallback after ?: is
            // skipped.
            true
        } ?: ifAllNotNull3(successTPHAction.primaryId, successTPHAction.secondaryId, successTPHAction.screenName) { titleRes, messageRes, screenName ->
            val title = activity.getString(titleRes)
            val message = activity.getString(messageRes)
            // When the fallback runs, whatever navigate() returns becomes didNavigate.
            SuccessScreenLauncher(activity, title, message, screenName).navigate()
        }
        // Null means the fallback also yielded null, and in that case this method only logs a
        // warning.
        if (didNavigate == null) {
            Logger.logWarning("SuccessScreenActivity", "Could not find the information necessary to open Success Screen")
        }
    }
}
