/*
 * Declares a suspending send of a tracking request to a URL that returns a Result.
 */
package tracking3

import app.util.Result

interface TrackingService {
    suspend fun sendTracking(url: String): Result<Unit>
}
