/*
 * Immutable pair of code and name strings; data-class equality compares both fields.
 */
package app.model

data class Universe(
    val code: String,
    val name: String
)
