package app.hub.page

/**
 * One chip of the horizontal categories: its label and the hub page or product list it opens.
 */
data class HubPageHorizontalCategoryItem(
    val label: String,
    val target: PageLayout,
    val targetHubPage: String?,
    val appliedFilters: Map<String, List<String>>,
    val hiddenFilters: String?,
    val preSelectedFilters: String?,
    val lockedFilters: String?
)
