/*
 * Drives retailer login by publishing LoginButtonState values to the state flow inherited from
 * StateFlowableViewModel. While the user types, onRetailerIdChanged enables the button on length
 * alone. login then runs the full check, emits Loading, waits for the authenticate use case and
 * emits Success or Failure.
 */
package app.login

import android.app.Application
import app.di.Bounds
import app.dialog2.StateFlowableViewModel
import app.retail.domain.AuthenticateRetailerUseCase

internal class RetailLoginViewModel(
    application: Application,
    dispatcherProvider: Bounds,
    private val authenticateRetailerUseCase: AuthenticateRetailerUseCase
) : StateFlowableViewModel<LoginButtonState>(application, dispatcherProvider) {

    fun login(retailerId: String) {
        launchSafe {
            if (!isValidRetailerId(retailerId)) {
                stateFlowMutable.setState(LoginButtonState.Failure)
            } else {
                stateFlowMutable.setState(LoginButtonState.Loading)
                val result = authenticateRetailerUseCase.execute(retailerId)
                val state = if (result) LoginButtonState.Success else LoginButtonState.Failure
                stateFlowMutable.setState(state)
            }
        }
    }

    fun onRetailerIdChanged(retailerId: String) =
        stateFlowMutable.setState(LoginButtonState.EnableLoginButton(hasValidLength(retailerId)))

    /**
     * Counts characters, with both bounds inclusive: "1234" gives false and "12345" gives true.
     */
    private fun hasValidLength(retailerId: String) = retailerId.length in 5..8

    // Non-numeric or zero ids are rejected
    private fun isValidRetailerId(retailerId: String): Boolean {
        return try {
            // toInt throws on non-numeric text or values beyond Int range, which the catch below
            // turns into false; "00000" parses to 0 and is rejected even though its length is
            // valid.
            val isValidInt = retailerId.toInt() != 0
            isValidInt && hasValidLength(retailerId)
        } catch (e: Throwable) {
            false
        }
    }

    companion object {
    }
}
