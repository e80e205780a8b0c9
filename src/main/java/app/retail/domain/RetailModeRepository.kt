/*
 * Suspend contract for retail login and state; callers treat a null retailer id or authentication
 * as failure.
 */
package app.retail.domain

import app.retail.model.RetailerInfo

internal interface RetailModeRepository {
    suspend fun saveAuthentication(authentication: RetailerInfo)

    suspend fun authenticate(retailerId: String): RetailerInfo?

    suspend fun getCurrentRetailerId(): String?

    suspend fun isRetailModeEnabled(): Boolean
}
