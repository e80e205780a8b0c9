package app.util3

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.concurrent.ExecutionException

/** Checks if Google Play Services is available on the system and returns true if so, false otherwise. */
fun Any.isPlayServicesAvailable(context: Context): Boolean {
    // Zero is treated as the only success code from the availability check.
    val result = com.google.android.gms.common.GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context)
    return result == 0
}

/**
 * Creates and sends an attestation request to the SafetyNet API.
 *
 * Afterwards, that request may be awaited or have callbacks attached
 * to respond to the result.
 */
@Suppress("DEPRECATION")
fun Any.requestAttestation(
    context: Context,
    nonce: ByteArray,
    apiKey: String
): Task<com.google.android.gms.safetynet.SafetyNetApi.AttestationResponse> {
    // Returns the task without waiting, so it may be called on the main thread.
    val client = com.google.android.gms.safetynet.SafetyNet.getClient(context)
    return client.attest(nonce, apiKey)
}

/**
 * Creates and sends an attestation request to the SafetyNet API.
 *
 * Afterwards, the calling thread blocks until the result is available.
 */
@Throws(InterruptedException::class, ExecutionException::class)
fun Any.awaitAttestation(
    context: Context,
    nonce: ByteArray,
    apiKey: String
): com.google.android.gms.safetynet.SafetyNetApi.AttestationResponse {
    // Blocks the calling thread until the task completes, so it must not run on the main thread;
    // failures surface as ExecutionException.
    return Tasks.await(requestAttestation(context, nonce, apiKey))
}
