/*
 * Opens the refine search screen with the search parameters as its only bundle entry, leaving the
 * enter and exit animations at ClassNavigator's defaults.
 */
package app.navigation8

import android.app.Activity
import app.navigation9.ClassNavigator
import app.util4.BundleBuilder.toBundle
import com.norvino.beneficiary.vouchers.legacy.views.refinesearch.activities.RefineSearchActivity
import com.norvino.beneficiary.vouchers.legacy.views.refinesearch.model.RefineSearchParameters

/**
 * The key string is the only link between sender and receiver, so any reader must use exactly
 * "RefineSearchActivity.parameters".
 */
class RefineSearchLauncher(
    activity: Activity,
    refineSearchParameters: RefineSearchParameters
) : ClassNavigator<RefineSearchActivity>(
    clazz = RefineSearchActivity::class.java,
    contextActivity = activity,
    bundle = toBundle("RefineSearchActivity.parameters" to refineSearchParameters)
)
