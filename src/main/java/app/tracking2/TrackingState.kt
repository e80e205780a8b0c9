/*
 * Declares three boolean queries that every tracking state implementation must answer.
 */
package app.tracking2

interface TrackingState {
    fun isEnabled(): Boolean
    fun isSuccessful(): Boolean
    fun isAutomatic(): Boolean
}
