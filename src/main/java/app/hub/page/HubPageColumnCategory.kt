package app.hub.page

/**
 * The two-column grid of category tiles with its title.
 */
data class HubPageColumnCategory(
    val categories: List<HubPageCategory>,
    val title: String
)
