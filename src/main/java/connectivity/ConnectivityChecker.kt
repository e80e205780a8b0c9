/*
 * Builds two connectivity helpers from the application context: a Merlin client that checks
 * reachability against a fixed endpoint with callbacks enabled, and a MerlinsBeard instance.
 */
package connectivity

import android.content.Context
import com.norvino.beneficiary.legacy.merlin.Endpoint
import com.norvino.beneficiary.legacy.merlin.Merlin
import com.norvino.beneficiary.legacy.merlin.MerlinsBeard

class ConnectivityChecker(applicationContext: Context) {
    val client: Merlin = Merlin.Builder()
        .withEndpoint(Endpoint.from("https://connectivitycheck.android.com/generate_204"))
        .withResponseCodeValidator { code: Int -> acceptResponse(code) }
        .withCallbacks()
        .build(applicationContext)

    val checker: MerlinsBeard =
        MerlinsBeard.Builder()
            .build(applicationContext)

    /**
     * Returns true for every code, so the validator passed to the client never rejects a response
     * code.
     */
    private fun acceptResponse(i: Int): Boolean {
        return true
    }
}
