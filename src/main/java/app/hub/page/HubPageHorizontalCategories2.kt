package app.hub.page

/**
 * The horizontal row of category chips and the style they share.
 */
data class HubPageHorizontalCategories2(
    val categoriesStyle: HubCategoryStyle,
    val categoriesLinks: List<HubPageHorizontalCategoryItem>
)
