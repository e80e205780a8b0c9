/*
 * Targets FavouritesActivity through ClassNavigator with four bundle entries and animations the
 * caller can change, which default to slide_up and do_nothing.
 */
package app.navigation8

import android.app.Activity
import app.navigation9.ClassNavigator
import com.norvino.beneficiary.R.anim as AnimResources
import app.util4.BundleBuilder
import com.norvino.beneficiary.vouchers.legacy.views.favourites.activities.FavouritesActivity

class FavouritesCommand(
    activity: Activity,
    voucherId: String,
    productId: String,
    originScreen: String?,
    isFromHomepage: Boolean = false,
    enterAnim: Int = AnimResources.slide_up,
    exitAnim: Int = AnimResources.do_nothing,
) : ClassNavigator<FavouritesActivity>(
    FavouritesActivity::class.java,
    activity,
    BundleBuilder.toBundle(
        "FavouritesActivityVoucherIdKey" to voucherId,
        "FavouritesActivityProductIdKey" to productId,
        "FavouritesActivityOriginScreenKey" to originScreen,
        "FavouritesActivityIsFromHomepageKey" to isFromHomepage,
    ),
    enterAnim = enterAnim,
    exitAnim = exitAnim
)
