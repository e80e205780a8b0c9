/*
 * Opens the search screen with the search parameters under one key, keeping ClassNavigator's
 * default animations.
 */
package app.navigation8

import android.app.Activity
import app.navigation9.ClassNavigator
import app.util4.BundleBuilder.toBundle
import com.norvino.beneficiary.vouchers.legacy.views.search.activities.SearchActivity
import com.norvino.beneficiary.vouchers.legacy.views.search.model.SearchActivityParameters

/**
 * The key "SearchActivity.searchActivityParams" must stay identical to the one the search screen
 * reads, so both sides must change together.
 */
class SearchLauncher(
    activity: Activity,
    searchParameters: SearchActivityParameters
) : ClassNavigator<SearchActivity>(
    clazz = SearchActivity::class.java,
    contextActivity = activity,
    bundle = toBundle("SearchActivity.searchActivityParams" to searchParameters)
)
