/*
 * Version check results: up to date, update suggested, update forced.
 */
package app.state2

enum class UpdateStatus {
    UPDATED,
    SUGGEST,
    FORCE
}
