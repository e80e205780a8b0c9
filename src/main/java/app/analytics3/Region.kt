/*
 * Holds a single region value, whose name "EZ" appears in tracked page and state names.
 */
package app.analytics3

enum class Region {
    EZ
}
