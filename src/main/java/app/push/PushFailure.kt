/*
 * Error carrying the PushInfo state to keep after a failed call.
 */
package app.push

class PushFailure(val pushInfo: PushInfo, error: Throwable) : Throwable()
