/*
 * Puts the app into a retailer-bound mode and reports whether it is active. authenticate looks a
 * retailer up by numeric id. saveAuthentication then stores credentials whose email is built from
 * the retailer id, sets the analytics retailer, dispatches EnableRetailMode, clears the auth token
 * and commits the retailer id to the secured preference store. getCurrentRetailerId and
 * isRetailModeEnabled read that stored id back.
 */
package app.retail

import app.analytics5.RetailerAnalytics
import app.redux.ReduxStore
import app.retail.domain.RetailModeRepository
import app.retail.model.RetailerInfo
import retailer.lookup.RetailerRepository
import com.norvino.beneficiary.data.user.models.UserInfo
import com.norvino.beneficiary.data.vouchers.legacy.models.authentication.AuthenticationInfo
import com.norvino.beneficiary.data.vouchers.legacy.models.authentication.FullUserInfo
import com.norvino.beneficiary.data.vouchers.legacy.models.utils.storeUserCredentials
import com.norvino.beneficiary.data.vouchers.legacy.redux.actions.AuthenticationActions
import devliving.online.securedpreferencestore.SecuredPreferenceStore

internal class RetailModeRepositoryImpl(
    private val reduxStore: ReduxStore,
    private val firebaseFirestore: RetailerRepository,
    private val authenticationActions: AuthenticationActions,
    private val trackingPropertiesManager: RetailerAnalytics
) : RetailModeRepository {

    companion object {
        /**
         * Key under which the retailer id is kept in the secured preference store; isRetailModeEnabled reads
         * the same key.
         */
        const val kRetailId = "retailId"
        /**
         * Prefix joined to the retailer id to form the stored email, e.g. id 42 gives
         * retailModeEmail42.
         */
        const val kDummyEmail = "retailModeEmail"
    }

    override suspend fun saveAuthentication(retailer: RetailerInfo) {
        (
            FullUserInfo(
                UserInfo(),
                AuthenticationInfo(kDummyEmail + retailer.id, null, null)
            )
        ).storeUserCredentials()

        trackingPropertiesManager.setRetailer(retailer.name, retailer.id, retailer.type)

        reduxStore.dispatch(AuthenticationActions.EnableRetailMode(retailer.id))

        authenticationActions.setAuthToken(null)

        SecuredPreferenceStore.getSharedInstance().edit().apply {
            putString(kRetailId, retailer.id)
            commit()
        }
    }

    override suspend fun authenticate(id: String): RetailerInfo {
        // The id must parse as an Int; toInt throws NumberFormatException for input such as "abc".
        return firebaseFirestore.fetchRetailer(id.toInt())
    }

    override suspend fun getCurrentRetailerId(): String? {
        return SecuredPreferenceStore.getSharedInstance().getString(kRetailId, "")

    }

    override suspend fun isRetailModeEnabled(): Boolean {
        // An absent or empty stored id both mean retail mode is off.
        return !getCurrentRetailerId().isNullOrEmpty()
    }

}
