/*
 * Fetches the URL's whole text and discards it, reporting only success or the mapped error; any
 * Throwable, including a malformed URL, becomes Result.Error.
 */
package app.push

import app.error.ErrorMapper
import app.util.Result
import java.net.URL
import tracking3.TrackingService

class UrlChecker : TrackingService {

    override suspend fun sendTracking(urlString: String): Result<Unit> =
        try {
            URL(urlString).readText()
            Result.Success(Unit)
        } catch (e: Throwable) {
            Result.Error(reason = ErrorMapper.map(e))
        }

}
