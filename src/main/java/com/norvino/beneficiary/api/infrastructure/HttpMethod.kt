/*
 * The HTTP verbs ApiClient.execute can send; each maps to one Request.Builder call.
 */
package com.norvino.beneficiary.api.infrastructure

enum class HttpMethod {
  GET, DELETE, HEAD, OPTIONS, PATCH, POST, PUT
}
