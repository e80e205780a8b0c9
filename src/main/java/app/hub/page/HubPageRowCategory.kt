package app.hub.page

/**
 * A full-width category tile with a coloured overlay, and the page it opens.
 */
data class HubPageRowCategory(
    val image: String,
    val overlayBox: OverlayBox,
    val appliedFilters: Map<String, List<String>>,
    val hiddenFilters: String?,
    val lockedFilters: String?,
    val preSelectedFilters: String?,
    val targetHubPage: String?,
    val target: String
)
