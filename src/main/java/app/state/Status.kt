/*
 * Defines a closed set of two stateless status values: empty and loading.
 */
package app.state

sealed class Status {
    object Empty : Status()
    object Loading : Status()
}
