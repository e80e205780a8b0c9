package connectivity

import android.content.Context
import com.norvino.beneficiary.legacy.merlin.Endpoint
import com.norvino.beneficiary.legacy.merlin.ProbeClient
import com.norvino.beneficiary.legacy.merlin.ServiceClient

class ConnectivityChecker(applicationContext: Context) {
    /**
     * The validator accepts every response code, so any reply from the endpoint counts as
     * reachable.
     */
    val client: ProbeClient = ProbeClient.Builder()
        .withEndpoint(Endpoint.from("https://connectivitycheck.android.com/generate_204"))
        .withResponseCodeValidator { code: Int -> acceptResponse(code) }
        .withCallbacks()
        .build(applicationContext)

    val checker: ServiceClient =
        ServiceClient.Builder()
            .build(applicationContext)

    private fun acceptResponse(i: Int): Boolean {
        return true
    }
}
