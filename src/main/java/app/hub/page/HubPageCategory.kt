package app.hub.page

/**
 * One category tile of the column grid and the page it opens.
 */
data class HubPageCategory(
    val image: String,
    val label: String,
    val target: String,
    val targetHubPage: String?,
    val appliedFilters: Map<String, List<String>>,
    val hiddenFilters: String?,
    val lockedFilters: String?,
    val preSelectedFilters: String?
)
