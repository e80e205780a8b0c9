package app.hub.page

/**
 * One hub page as the screen renders it, built from the hub-page CMS document. Every section is
 * optional; only the title is always there.
 */
data class HubPageModel(
    val banner: HubPageBanner?,
    val columnCategoryTiles: HubPageColumnCategory?,
    val horizontalCategories: HubPageHorizontalCategories2?,
    val rowCategoryTiles: List<HubPageRowCategory>?,
    val productVignettes: HubPageVignettes?,
    val carousel: HubPageCarousel2?,
    val title: String
)
