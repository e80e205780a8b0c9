/*
 * Immutable value pairing a background colour integer with title and subtitle text.
 */
package app.hub.page

data class OverlayBox(
        val backgroundColor: Int,
        val subtitle: String,
        val title: String
)
