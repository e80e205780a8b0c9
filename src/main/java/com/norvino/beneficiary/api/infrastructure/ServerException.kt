/*
 * Unchecked exception thrown by ApiClient.unwrap for a server-error reply, holding its status code
 * (-1 by default) and response.
 */
package com.norvino.beneficiary.api.infrastructure

import api.ErrorPayload

open class ServerException(
    message: String? = null,
    val statusCode: Int = -1,
    val response: ErrorPayload? = null
) : RuntimeException(message) {
    companion object {
        private const val serialVersionUID = 456L
    }
}
