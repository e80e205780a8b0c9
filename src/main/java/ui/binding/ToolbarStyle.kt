/*
 * Chooses between the dark and light icon variants in the action bar helpers.
 */
package ui.binding

enum class ToolbarStyle {
    DARK,
    LIGHT
}
