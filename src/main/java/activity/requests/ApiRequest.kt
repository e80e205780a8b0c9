/*
 * Sealed request type whose name string prefixes every RequestCache key.
 */
package activity.requests

sealed class ApiRequest(val name: String)
