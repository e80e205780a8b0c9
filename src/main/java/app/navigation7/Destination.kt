/*
 * Models the places the app can navigate to as a sealed hierarchy, so a when over Destination can
 * be checked for exhaustiveness. Each subclass carries what its screen needs: a URI, product ids,
 * a position, resource ids with optional texts, or an animated target.
 */
package app.navigation7

import android.net.Uri
import androidx.annotation.AnimRes

/**
 * Defines different types of destinations in the application.
 */
sealed class Destination() {

    /**
     * Lets subclasses such as Animated pass animation resources and a flag to the superclass.
     * Every parameter has a default, so callers may omit any of them.
     */
    constructor(
        @AnimRes enterAnim: Int = 0,
        @AnimRes exitAnim: Int = 0,
        flag: Boolean? = null
    ) : this()

    /**
     * A singleton, since the home screen needs no arguments.
     */
    object Home : Destination()

    class WebLink(val link: Uri, param: String?) : Destination() {
        // Parses linkString with Uri.parse before delegating, and param defaults to null.
        constructor(linkString: String, param: String? = null) : this(Uri.parse(linkString), param)
    }

    /**
     * A destination for navigating to a list of products.
     *
     * @property analyticsScreenName Screen name for analytics tracking.
     * @property bundleProductId Product ID for the bundle.
     * @property listOfProductIds List of product IDs to display.
     * @property bundleFlag Flag for bundle products (default is false).
     */
    class ProductList(
        val analyticsScreenName: String,
        val bundleProductId: String,
        val listOfProductIds: List<String>,
        val bundleFlag: Boolean = false
    ) : Destination()

    /**
     * A destination for navigating to a specific position.
     *
     * @property position The position to navigate to.
     */
    class Position(val position: Int) : Destination()

    /**
     * A destination for screens identified by a screen name and resource IDs.
     *
     * @property primaryId Primary resource ID.
     * @property secondaryId Secondary resource ID.
     * @property screenName ScreenName (analytics)
     */
    class ScreenDestination private constructor(val screenName: String) : Destination() {
        /**
         * This is the public way to build a ScreenDestination. The private constructor takes only
         * the screen name, so both ids are assigned after it runs.
         */
        constructor(
            primaryId: Int, secondaryId: Int, screenName: String
        ) : this(screenName) {
            this.primaryId = primaryId
            this.secondaryId = secondaryId
        }

        /**
         * The text fields stay null unless a caller assigns them after construction, because
         * neither constructor sets them.
         */
        var primaryText: String? = null
        var primaryId: Int? = null
        var secondaryText: String? = null
        var secondaryId: Int? = null
    }

    /**
     * Generic destination for screens that need to be animated.
     */
    class Animated(
        private val target: Any? = null,
        @AnimRes enterAnim: Int = android.R.anim.fade_in,
        @AnimRes exitAnim: Int = android.R.anim.fade_out
    ) : Destination(enterAnim, exitAnim)


}
