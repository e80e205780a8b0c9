/*
 * Turns each NavigationAction into a screen change for the hosting activity. onNextScreenEvent
 * first lets the optional event filter consume the event, then matches the event's kind.
 * ScreenConfig, Placeholder, Index and Result go to NavigationDispatcher. Title and Dismiss go to
 * the MapDispatcher. Most other actions build a Navigable command or launcher from the event's
 * fields and run it through navigate. The activity given to the constructor is passed to every
 * dispatcher call and to every command built here, so the handler holds it for its whole lifetime.
 */
package app.navigation5

import androidx.fragment.app.FragmentActivity
import app.navigation8.ActivityMapCommand
import app.navigation8.BookingWebviewCommand
import app.navigation8.BoxMapPlusCommand
import app.navigation8.BoxOptionsCommand
import app.navigation8.DorleTecCommand
import app.navigation8.BundleSuccessScreenCommand
import app.navigation8.CancellationPolicyCommand
import app.navigation8.CancellationPolicyWebviewCommand
import app.navigation8.ExchangeWebviewCommand
import app.navigation8.NavigationWebviewCommand
import app.navigation8.OverallRatingsLauncher
import app.navigation8.RefineSearchLauncher
import app.navigation8.RegisterBoxLoginLauncher
import app.navigation8.SelfRedeemPermissionsLauncher
import app.navigation8.SettingsWebviewLauncher
import app.navigation8.SubscribeMagazineWebviewLauncher
import app.navigation8.UpcomingExperienceDetailLauncher
import app.navigation8.UpsellActivityDetailsLauncher
import app.navigation8.UpsellBillingDetailsLauncher
import app.navigation8.UpsellPaymentDetailsLauncher
import app.navigation8.UpsellPaymentWebviewLauncher
import app.navigation8.UpsellPersonalDetailsLauncher
import app.navigation8.UpsellReviewDetailsCommand
import app.navigation8.UpsellSuccessDetailsCommand
import app.navigation8.VoucherAutoInputCommand
import app.navigation8.VoucherConfirmationCodeInputCommand
import app.navigation8.VoucherInputOnboardingCommand
import app.navigation8.VoucherManualInputCommand
import app.navigation9.UriNavigator
import app.connectivity.MapDispatcher
import app.navigation10.Navigable
import app.util.ifAllNotNull
import dispatch.NavigationDispatcher
import intents.BoxDetailsPlusLauncher
import intents.BoxDetailsWithPlusOnAllTabLauncher
import intents.LandingActivityLauncher
import intents.SpecialProductsBoxDetailsLauncher
import intents.StayBoxDetailsLauncher
import navigation2.NavigationAction

/**
 * The class is open, so subclasses can extend it. eventFilter may be null, in which case every
 * event goes straight to the dispatch in onNextScreenEvent.
 */
open class ScreenEventHandler(
    private val activity: FragmentActivity,
    private val navigationBehaviour: MapDispatcher,
    private val eventFilter: ((NavigationAction) -> Boolean)?
) : EmptyScreenCallbacks() {

    /**
     * Each branch calls its dispatcher, MapDispatcher method or command before this method
     * returns, so the screen change is started within this call. No event is queued for later.
     */
    override fun onNextScreenEvent(screenEvent: NavigationAction): Boolean {
        // Comparing with true covers both a null filter and a filter that returns false; both fall
        // through to dispatch. Only an explicit true skips it. Example: a filter that returns true
        // for Refresh makes this method return true without reaching the when.
        if (eventFilter?.invoke(screenEvent) == true) {
            return true
        }
        // Constant actions such as Reset, Finish and Home are matched by equality, the others with
        // type checks. The two webview events hand their webview config and screen name to
        // ifAllNotNull before building a command. EnableOff compares animated with true, so a null
        // value is passed as false. Booking events pass fullActivityId and currentBooking to the
        // matching command. Any action without a branch reaches else and does nothing.
        when (screenEvent) {
            is NavigationAction.ScreenConfig -> {
                // These four payload actions are handed to NavigationDispatcher along with the
                // activity instead of being turned into a command here.
                NavigationDispatcher.handleScreenConfig(activity, screenEvent)
            }

            is NavigationAction.Placeholder -> {
                NavigationDispatcher.handlePlaceholder(activity, screenEvent)
            }

            is NavigationAction.Index -> {
                NavigationDispatcher.handleIndex(activity, screenEvent)
            }

            is NavigationAction.Result -> {
                NavigationDispatcher.handleResult(activity, screenEvent)
            }

            is NavigationAction.Title -> navigationBehaviour.openHome()
            // Reset and Refresh are accepted but do nothing; they still reach the final return
            // true.
            NavigationAction.Reset,
            NavigationAction.Refresh -> {
            }

            // Dismiss leaves for the retail home, while Title above opens the home tab.
            NavigationAction.Dismiss -> navigationBehaviour.openRetailHome()
            is NavigationAction.Retry -> navigate(SelfRedeemPermissionsLauncher(activity))
            // Finish builds its command through the createWithTypeOne factory instead of a
            // constructor.
            NavigationAction.Finish -> navigate(VoucherConfirmationCodeInputCommand.createWithTypeOne(activity))
            is NavigationAction.WebviewScreen -> ifAllNotNull(screenEvent.webviewConfig, screenEvent.screenName) { config, screenName ->
                navigate(NavigationWebviewCommand(activity, config, analyticsScreenName = screenName))
            }

            is NavigationAction.WebviewFallback -> ifAllNotNull(screenEvent.webviewConfig, screenEvent.screenName) { config, screenName ->
                navigate(SettingsWebviewLauncher(activity, config, screenName))
            }

            // Home runs a command through navigate, unlike Title, which calls openHome on the
            // MapDispatcher.
            NavigationAction.Home -> navigate(VoucherManualInputCommand(activity))

            is NavigationAction.Enable -> navigate(
                RegisterBoxLoginLauncher(
                    activity,
                    screenEvent.enabled
                )
            )

            is NavigationAction.EnableOff -> navigate(
                VoucherInputOnboardingCommand(
                    activity,
                    screenEvent.animated == true
                )
            )

            is NavigationAction.EnableOn -> navigate(VoucherAutoInputCommand(activity))
            is NavigationAction.ActivityPosition -> navigate(
                OverallRatingsLauncher(
                    activity,
                    screenEvent.fullActivityId,
                    screenEvent.position
                )
            )

            is NavigationAction.UpsellDetails -> navigate(
                UpsellActivityDetailsLauncher(
                    activity,
                    screenEvent.upsellActivityDetailsParameters,
                    screenEvent.claimable
                )
            )

            is NavigationAction.ShowRefineSearch -> navigate(
                RefineSearchLauncher(
                    activity,
                    screenEvent.refineSearchParameters
                )
            )

            is NavigationAction.ShowActivityMap -> navigate(
                ActivityMapCommand(
                    activity,
                    screenEvent.activityMapParameters
                )
            )

            is NavigationAction.AnalyticsProducts -> navigate(
                BundleSuccessScreenCommand(
                    activity,
                    screenEvent.bundleProductId,
                    screenEvent.listOfProductIds,
                    screenEvent.analyticsScreenName,
                    screenEvent.bundled,
                )
            )

            is NavigationAction.PromoWebview -> navigate(
                SubscribeMagazineWebviewLauncher(
                    activity,
                    screenEvent.webviewConfig,
                    screenEvent.screenName,
                    screenEvent.voucherId
                )
            )

            is NavigationAction.VoucherLabel -> navigate(
                StayBoxDetailsLauncher(
                    activity,
                    screenEvent.voucherId,
                    screenEvent.referenceId
                )
            )

            is NavigationAction.VoucherReference -> navigate(
                SpecialProductsBoxDetailsLauncher(
                    activity,
                    screenEvent.voucherId,
                    screenEvent.referenceId
                )
            )

            is NavigationAction.VoucherWebview -> navigate(
                CancellationPolicyWebviewCommand(
                    activity,
                    screenEvent.webviewConfig,
                    screenEvent.screenName,
                    screenEvent.voucherId
                )
            )

            is NavigationAction.VoucherPayment -> navigate(
                CancellationPolicyCommand(
                    activity,
                    screenEvent.voucherId,
                    screenEvent.label,
                    screenEvent.scale
                )
            )

            is NavigationAction.VoucherDetails2 -> navigate(
                DorleTecCommand(
                    activity,
                    screenEvent.voucherId
                )
            )

            is NavigationAction.ShowVoucherFlag -> navigate(
                BoxOptionsCommand(
                    activity,
                    screenEvent.voucherId,
                    screenEvent.enabled,
                    screenEvent.message
                )
            )

            is NavigationAction.VoucherSummary -> navigate(
                UpcomingExperienceDetailLauncher(
                    activity,
                    screenEvent.voucherId
                )
            )

            is NavigationAction.HelpWebview -> navigate(
                BookingWebviewCommand(
                    activity,
                    screenEvent.webviewConfig,
                    screenEvent.screenName,
                    screenEvent.voucherId
                )
            )

            is NavigationAction.OpenLink -> navigate(
                UriNavigator(
                    activity,
                    screenEvent.link
                )
            )

            is NavigationAction.OpenWebview -> navigate(
                ExchangeWebviewCommand(
                    activity,
                    screenEvent.webviewConfig
                )
            )

            is NavigationAction.BookingWebview -> navigate(
                UpsellPaymentWebviewLauncher(
                    activity,
                    screenEvent.webviewConfig,
                    screenEvent.fullActivityId,
                    screenEvent.currentBooking
                )
            )

            is NavigationAction.ShowBoxDetails -> navigate(
                BoxDetailsWithPlusOnAllTabLauncher(
                    activity,
                    screenEvent.boxDetailsPlusParameters
                )
            )

            is NavigationAction.OpenBoxDetails -> navigate(
                BoxDetailsPlusLauncher(
                    activity,
                    screenEvent.boxDetailsPlusParameters
                )
            )

            is NavigationAction.ShowBoxMapPlus -> navigate(
                BoxMapPlusCommand(activity, screenEvent.parameters)
            )

            is NavigationAction.ShowLanding -> navigate(
                LandingActivityLauncher(
                    activity,
                    screenEvent.landingActivityParameters
                )
            )

            is NavigationAction.BookingCancel -> navigate(
                UpsellBillingDetailsLauncher(
                    activity,
                    screenEvent.fullActivityId,
                    screenEvent.currentBooking
                )
            )

            is NavigationAction.BookingDetails2 -> navigate(
                UpsellPersonalDetailsLauncher(
                    activity,
                    screenEvent.fullActivityId,
                    screenEvent.currentBooking
                )
            )

            is NavigationAction.BookingModify -> navigate(
                UpsellReviewDetailsCommand(
                    activity,
                    screenEvent.fullActivityId,
                    screenEvent.currentBooking
                )
            )

            is NavigationAction.BookingConfirm -> navigate(
                UpsellPaymentDetailsLauncher(
                    activity,
                    screenEvent.fullActivityId,
                    screenEvent.currentBooking
                )
            )

            is NavigationAction.BookingView -> navigate(
                UpsellSuccessDetailsCommand(
                    activity,
                    screenEvent.fullActivityId,
                    screenEvent.currentBooking
                )
            )

            else -> Unit
        }
        // Reached for every event the filter did not consume, including those that fell to else
        // and Reset or Refresh. Callers therefore cannot tell a handled event from an ignored one
        // by this result.
        return true
    }

    /**
     * Every Navigable built in onNextScreenEvent is run here with a single navigate call. The
     * command is not stored, so each event creates and runs a new one.
     */
    private fun navigate(command: Navigable) {
        command.navigate()
    }
}
