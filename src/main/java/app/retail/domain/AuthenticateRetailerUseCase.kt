/*
 * Logs a retailer in by id: it tracks an attempt, asks the repository to authenticate, saves the
 * returned retailer info and tracks completion, reporting the outcome as a Boolean.
 */
package app.retail.domain

import app.tracking.retail.RetailLoginAttempt
import app.tracking.retail.RetailLoginComplete
import app.tracking.retail.RetailLoginFailed
import app.util.Logger
import tracking.AnalyticsTracker

internal class AuthenticateRetailerUseCase(
    private val retailModeRepository: RetailModeRepository,
    private val analyticsHelper: AnalyticsTracker,
    private val logger: Logger
) {
    suspend fun execute(retailerId: String): Boolean {
        analyticsHelper.trackEvent(RetailLoginAttempt(retailerId, false))

        return try {
            // A null result returns false without saving and without a completion or failure
            // event, so only the attempt is tracked.
            val authentication = retailModeRepository.authenticate(retailerId) ?: return false
            retailModeRepository.saveAuthentication(authentication)

            analyticsHelper.trackEvent(RetailLoginComplete(retailerId, false))
            true
        } catch (e: Throwable) {
            // Any throwable from authenticating or saving is logged and tracked as a failure, then
            // turned into false instead of propagating.
            logger.logErrorWithCause(
                "AuthenticateRetailerUseCase",
                "error when try to authenticate retailerId: $retailerId",
                e
            )

            analyticsHelper.trackEvent(RetailLoginFailed(retailerId, e.message, false))
            false
        }
    }
}
