package app.hub.page

/**
 * Button of the hub page banner; the colours are parsed colour ints.
 */
data class HubPageButton(
    val text: String,
    val textColor: Int,
    val backgroundColor: Int,
    val borderColor: Int
)
