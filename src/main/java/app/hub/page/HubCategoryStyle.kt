package app.hub.page

/**
 * Colours (parsed colour ints) of the horizontal category chips.
 */
data class HubCategoryStyle(
    val backgroundColor: Int,
    val borderColor: Int,
    val textColor: Int
)
