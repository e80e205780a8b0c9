/*
 * Re-authenticates whichever retailer the repository currently holds, following the same attempt,
 * authenticate, save and complete sequence as AuthenticateRetailerUseCase but passing true and the
 * requesting screen with every event.
 */
package app.retail.domain

import app.analytics2.AnalyticsScreen
import app.tracking.retail.RetailLoginAttempt
import app.tracking.retail.RetailLoginComplete
import app.tracking.retail.RetailLoginFailed
import app.util.Logger
import tracking.AnalyticsTracker

internal class ReauthenticateCurrentRetailerUseCase(
    private val retailModeRepository: RetailModeRepository,
    private val analyticsHelper: AnalyticsTracker,
    private val logger: Logger
) {
    suspend fun execute(requestingAnalyticsScreen: AnalyticsScreen): Boolean {
        // Declared outside the try so the catch block can report whatever id was read before a
        // failure.
        var retailerId = ""

        return try {
            // With no current retailer it returns false before any event is tracked.
            retailerId = retailModeRepository.getCurrentRetailerId() ?: return false

            analyticsHelper.trackEvent(
                RetailLoginAttempt(retailerId, true, requestingAnalyticsScreen)
            )

            // A null authentication returns false after the attempt event, with no failure event.
            val authentication = retailModeRepository.authenticate(retailerId) ?: return false
            retailModeRepository.saveAuthentication(authentication)

            analyticsHelper.trackEvent(
                RetailLoginComplete(retailerId, true, requestingAnalyticsScreen)
            )

            true
        } catch (e: Throwable) {
            logger.logErrorWithCause(
                "ReauthenticateCurrentRetailerUseCase",
                "error when try to re-authenticate retailerId: $retailerId",
                e
            )

            analyticsHelper.trackEvent(
                RetailLoginFailed(retailerId, e.message, true, requestingAnalyticsScreen)
            )
            false
        }
    }
}
