/*
 * A single shared exception instance signalling that no network is available.
 */
package errors

object NoNetworkException: AppException("no network!")
