/*
 * Contract for any type exposing a readable string label.
 */
package app.flags

interface Labeled {
    val label: String
}
