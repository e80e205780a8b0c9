package app.hub.page

/**
 * Top banner of a hub page: an image, an optional button and where a tap leads (another hub page
 * or a product list with these filters).
 */
data class HubPageBanner(
    val image: String,
    val button: HubPageButton?,
    val target: String?,
    val targetHubPage: String?,
    val appliedFilters: Map<String, List<String>>?,
    val hiddenFilters: String?,
    val lockedFilters: String?,
    val preSelectedFilters: String?
)
