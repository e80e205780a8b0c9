package app.retail.domain

import auth.RetailerAuthentication

internal interface RetailModeRepository {
    suspend fun saveAuthentication(authentication: RetailerAuthentication)

    /**
     * Null means no authentication. Callers then return false without tracking a failure.
     */
    suspend fun authenticate(retailerId: String): RetailerAuthentication?

    suspend fun getCurrentRetailerId(): String?

    suspend fun isRetailModeEnabled(): Boolean
}
