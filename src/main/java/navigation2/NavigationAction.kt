/*
 * Defines the closed set of navigation requests as a sealed hierarchy, where each subclass carries
 * only the data its destination needs. Because the class is sealed, a `when` over a
 * NavigationAction can be exhaustive without an else branch. Argument-free cases are singleton
 * objects, and the rest are classes built per request. The base constructor holds optional enter
 * and exit animation resources and a nullable animated flag, which most subclasses leave at their
 * defaults.
 */
package navigation2

import android.net.Uri
import androidx.annotation.AnimRes
import com.norvino.beneficiary.R.anim as AnimResources
import com.norvino.beneficiary.data.vouchers.legacy.models.box.FullActivityId
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.CurrentActivityBooking
import com.norvino.beneficiary.vouchers.legacy.views.activitymap.model.ActivityMapParameters
import com.norvino.beneficiary.vouchers.legacy.views.boxdetails.models.BoxDetailsPlusParameters
import com.norvino.beneficiary.vouchers.legacy.views.boxmap.models.BoxMapPlusActivityParameters
import com.norvino.beneficiary.vouchers.legacy.views.landing.models.LandingActivityParameters
import com.norvino.beneficiary.vouchers.legacy.views.refinesearch.model.RefineSearchParameters
import com.norvino.beneficiary.vouchers.legacy.views.search.model.SearchActivityParameters
import com.norvino.beneficiary.vouchers.legacy.views.upsellactivitydetails.model.UpsellActivityDetailsParameters
import com.norvino.beneficiary.vouchers.legacy.views.webview.utils.WebviewConfig

/**
 * Both animation fields default to 0, which names no resource. The animated field stays null
 * unless a subclass passes a value, so null, true and false are three distinct states.
 */
sealed class NavigationAction(
    @AnimRes val enterAnimRes: Int = 0,
    @AnimRes val exitAnimRes: Int = 0,
    val animated: Boolean? = null
) {

    /** Voucher input help, opened from manual code entry (1) or the scan (2). */
    class Index(val typeOfOpen: Int) : NavigationAction()

    /**
     * The image argument is a plain constructor parameter rather than a property, so only title
     * can be read afterwards.
     */
    class Title(val title: String? = null, image: String? = null) : NavigationAction()

    /**
     * Keeps its flag as its own property, unlike EnableOff and EnableOn, which pass theirs to the
     * base animated field.
     */
    class Enable(val enabled: Boolean = false) : NavigationAction()

    /**
     * The enabled argument ends up in animated, so EnableOff(true).animated is true and the
     * default gives false, never null.
     */
    class EnableOff(enabled: Boolean = false) : NavigationAction(animated = enabled)

    /**
     * Carries the same data as EnableOff, so the two are told apart by class alone.
     */
    class EnableOn(enabled: Boolean = false) : NavigationAction(animated = enabled)

    class ActivityPosition(val fullActivityId: FullActivityId, val position: Int?) : NavigationAction()

    class SelectIndex(val index: Int) : NavigationAction()

    class ScrollToIndex(val index: Int) : NavigationAction()

    /**
     * The objects from here on hold no state and compare by identity.
     */
    object Retry : NavigationAction()

    object Close : NavigationAction()

    object Dismiss : NavigationAction()

    object Reset : NavigationAction()

    /** A valid box whose holder has no session yet: sign in to register it, from manual entry (1) or the scan (2). */
    class Result(val sourceScreen: Int = 1) : NavigationAction()

    object Cancel : NavigationAction()

    object Refresh : NavigationAction()

    object Home : NavigationAction()

    object Finish : NavigationAction()

    class Placeholder protected constructor() : NavigationAction()

    /**
     * Unlike the other subclasses, this one sets both animation fields to the fade resources by
     * default instead of 0. The target value is private and is not read in this class.
     */
    class Transition(private val target: Any? = null, @AnimRes enterAnimRes: Int = AnimResources.fade_in, @AnimRes exitAnimRes: Int = AnimResources.fade_out) : NavigationAction(enterAnimRes, exitAnimRes)

    class ShowRefineSearch(val refineSearchParameters: RefineSearchParameters) : NavigationAction()

    class ShowActivityMap(val activityMapParameters: ActivityMapParameters) : NavigationAction()

    class ShowLanding(val landingActivityParameters: LandingActivityParameters) : NavigationAction()

    class ShowBoxMapPlus(val parameters: BoxMapPlusActivityParameters) : NavigationAction()

    class ShowBoxDetails(val boxDetailsPlusParameters: BoxDetailsPlusParameters) : NavigationAction()

    /**
     * Takes the same parameter type as ShowBoxDetails, so the class alone selects which request is
     * meant.
     */
    class OpenBoxDetails(val boxDetailsPlusParameters: BoxDetailsPlusParameters) : NavigationAction()

    /**
     * The message argument must be passed even though it may be null, while enabled defaults to
     * false.
     */
    class ShowVoucherFlag(val voucherId: String, val enabled: Boolean = false, val message: String?) : NavigationAction()

    class SearchActivity2(val searchParameters: SearchActivityParameters) : NavigationAction()

    class UpsellDetails(val upsellActivityDetailsParameters: UpsellActivityDetailsParameters, val claimable: Boolean = false) : NavigationAction()

    /**
     * These five booking classes have identical fields, and only the type tells which booking step
     * is requested.
     */
    class BookingConfirm(val fullActivityId: FullActivityId, val currentBooking: CurrentActivityBooking) : NavigationAction()
    class BookingCancel(val fullActivityId: FullActivityId, val currentBooking: CurrentActivityBooking) : NavigationAction()
    class BookingModify(val fullActivityId: FullActivityId, val currentBooking: CurrentActivityBooking) : NavigationAction()
    class BookingDetails2(val fullActivityId: FullActivityId, val currentBooking: CurrentActivityBooking) : NavigationAction()
    class BookingView(val fullActivityId: FullActivityId, val currentBooking: CurrentActivityBooking) : NavigationAction()

    class OpenWebview(val webviewConfig: WebviewConfig) : NavigationAction()

    // The second argument is accepted but not kept
    class OpenLink(val link: Uri, source: String? = null): NavigationAction() {
        // Uri.parse does not validate its input, so a malformed string still builds an action, and
        // source is dropped as in the primary constructor.
        constructor(linkString: String, source: String? = null) : this(Uri.parse(linkString), source)
    }

    /**
     * Combines a webview configuration with the same booking data that the Booking classes carry.
     */
    class BookingWebview(val webviewConfig: WebviewConfig, val fullActivityId: FullActivityId, val currentBooking: CurrentActivityBooking) : NavigationAction()

    class WebviewScreen protected constructor() : NavigationAction() {
        var webviewConfig: WebviewConfig? = null
            private set
        var screenName: String? = null
            private set
    }

    class WebviewFallback protected constructor() : NavigationAction() {
        var webviewConfig: WebviewConfig? = null
            private set
        var screenName: String? = null
            private set
    }
    /**
     * HelpWebview, VoucherWebview and PromoWebview share identical fields and differ only by type.
     */
    class HelpWebview(val webviewConfig: WebviewConfig, val screenName: String, val voucherId: String) : NavigationAction()

    class VoucherWebview(val webviewConfig: WebviewConfig, val screenName: String, val voucherId: String): NavigationAction()

    class PromoWebview(val webviewConfig: WebviewConfig, val screenName: String, val voucherId: String): NavigationAction()

    /**
     * The label may be null, and scale is passed through as given, with no range check.
     */
    class VoucherPayment(val voucherId: String, val label: String?, val scale: Float) : NavigationAction()

    class VoucherDetails2(val voucherId: String) : NavigationAction()

    class VoucherLabel(val voucherId: String, val referenceId: String?) : NavigationAction()

    /**
     * Same fields as VoucherLabel, so the class decides which is meant.
     */
    class VoucherReference(val voucherId: String, val referenceId: String?) : NavigationAction()

    class VoucherSummary(val voucherId: String) : NavigationAction()

    class ProductVoucher(val productId: String, val voucherId: String) : NavigationAction()

    /**
     * No check is made on listOfProductIds, so an empty list is accepted, and bundled defaults to
     * false.
     */
    class AnalyticsProducts(val analyticsScreenName: String, val bundleProductId: String, val listOfProductIds: List<String>, val bundled: Boolean = false) : NavigationAction()

    /**
     * The primary constructor is private, so instances come only through the secondary constructor
     * below. Every property has a private setter.
     */
    class ScreenConfig private constructor(val screenName: String) : NavigationAction() {
        var title: Int? = null
            private set
        var height: Int? = null
            private set
        var description: String? = null
            private set
        var subtitle: String? = null
            private set

        /**
         * Sets only title and height. Description and subtitle have no assignment in this class,
         * so they stay null.
         */
        constructor(title: Int, height: Int, screenName: String) : this(screenName) {
            this.title = title
            this.height = height
        }

    }
}
