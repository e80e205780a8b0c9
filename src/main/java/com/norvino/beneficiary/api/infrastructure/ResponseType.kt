/*
 * Reply classes that ApiClient.unwrap switches on; only Success yields data, and the others throw.
 */
package com.norvino.beneficiary.api.infrastructure

enum class ResponseType {
  Success, Informational, Redirection, ClientError, ServerError
}
