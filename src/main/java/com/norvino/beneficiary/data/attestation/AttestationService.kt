/*
 * Declares an RxJava Single that supplies an attestation nonce, along with a sealed family of
 * exceptions for how attesting device integrity can fail. The failures cover missing or failing
 * Google services, a failed nonce request, and an empty nonce or JWS result.
 */
package com.norvino.beneficiary.data.attestation

import io.reactivex.Single

interface AttestationService {
    /**
     * The nonce comes wrapped in a Single rather than returned directly.
     */
    fun getNonce(): Single<String>

    /**
     * Because the class is sealed, a when over these subclasses can be exhaustive without an else
     * branch.
     */
    sealed class AttestationException(
        message: String,
        cause: Throwable? = null
    ) : Exception(message, cause) {
        class AttestationGoogleApiNotAvailableException : AttestationException(
            "The device does not have google services installed and/or available."
        )
        class AttestationGoogleApiFailureException : AttestationException(
            "Something went wrong with the Google API while trying to attest this device integrity."
        )
        class AttestationNonceRequestFailed : AttestationException(
            "The nonce request to the BEN API has failed."
        )
        class AttestationEmptyNonceException : AttestationException(
            "The nonce request to the BEN API has returned an empty string."
        )
        class AttestationEmptyJwsTokenException : AttestationException(
            "The attestation request returned an empty JWS token."
        )
        // The only subclass that keeps an underlying cause, for errors that fit no other case.
        class AttestationUnknownException(
            cause: Throwable?
        ) : AttestationException(
            "An unknown error has occurred while trying to attest this device integrity.",
            cause
        )
    }
}
