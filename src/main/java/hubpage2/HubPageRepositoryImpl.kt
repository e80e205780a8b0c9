/*
 * Builds the display model for a hub page from CMS content, and fetches products for the vignette
 * and carousel sections. loadFilterDetails maps each CMS emission into a HubPageModel, running a
 * separate builder for every section that is present. Each builder wraps its work in try/catch,
 * logs the failure and returns null, so a bad colour string or a failed request removes only that
 * section and not the whole page. Both product sections call productApi.searchProducts with the
 * brand from remote config and the country and language from languageManager.
 */
package hubpage2

import android.graphics.Color
import api.interceptors.ProductApi
import app.config2.getBrand
import app.config2.RemoteConfig
import app.extensions.withThumborSize
import app.filters.data.FilterDetailSource
import app.hub.page.HubCategoryStyle
import app.hub.page.HubPageBanner
import app.hub.page.HubPageButton
import app.hub.page.HubPageCarousel2
import app.hub.page.HubPageCategory
import app.hub.page.HubPageColumnCategory
import app.hub.page.HubPageHorizontalCategories2
import app.hub.page.HubPageHorizontalCategoryItem
import app.hub.page.HubPageModel
import app.hub.page.HubPageRowCategory
import app.hub.page.HubPageVignettes
import app.hub.page.OverlayBox
import app.hub.page.PageLayout
import app.product.mapping.mapListItem
import app.util.Logger
import app.util2.ColorUtils
import com.norvino.beneficiary.api.model.ProductListItem
import com.norvino.beneficiary.data.hubpage.cms.HubPageCarousel
import com.norvino.beneficiary.data.hubpage.cms.HubPageColumnCategoryTiles
import com.norvino.beneficiary.data.hubpage.cms.HubPageHorizontalCategories
import com.norvino.beneficiary.data.hubpage.cms.HubPageProductVignettes
import com.norvino.beneficiary.data.hubpage.cms.HubPageRowCategoryTile
import com.norvino.beneficiary.data.hubpage.cms.HubPageTopBanner
import data.hubpage.HubPageCms
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import locale.LanguageManager

/**
 * Exposed through FilterDetailSource; the injected API, config and locale objects are used only by
 * the two suspend product builders.
 */
internal class HubPageRepositoryImpl(
    private val hubPageCms: HubPageCms,
    private val productApi: ProductApi,
    private val firebaseRemoteConfig: RemoteConfig,
    private val languageManager: LanguageManager,
    private val logger: Logger
) : FilterDetailSource {
    /**
     * Every emission of hubPageCms.get rebuilds the whole model. The suspend builders run one
     * after another inside map, so one emission with both product sections makes two sequential
     * searchProducts calls (vignettes first, then carousel). A section missing from the CMS and a
     * section whose builder failed both end up as null in the model.
     */
    override suspend fun loadFilterDetails(idPage: String): Flow<HubPageModel> {

        return hubPageCms.get(idPage).map {
            HubPageModel(
                banner = it.hubPageTopBanner?.buildTopBanner(),
                columnCategoryTiles = it.hubPageColumnCategoryTiles?.buildColumnCategoryTiles(),
                horizontalCategories = it.hubPageHorizontalCategories?.buildHorizontalCategories(),
                rowCategoryTiles = it.hubPageRowCategoryTiles?.buildRowCategoryTiles(),
                productVignettes = it.hubPageProductVignettes?.buildProductVignettes(),
                carousel = it.hubPageCarousel?.buildCarousel(),
                title = it.title
            )
        }
    }

    companion object

    /**
     * The comparison is exact and case-sensitive, so "HUBPAGE" or any other value maps to
     * LIST_PAGE. Only horizontal category links convert their target this way; the other builders
     * pass the raw target string through.
     */
    private fun String.toPageType() =
        if (this == "hubpage") PageLayout.HUB_PAGE else PageLayout.LIST_PAGE

    /**
     * Color.parseColor throws on a colour string it can't read, and the catch below then drops the
     * whole banner, not just the button. The button colours are parsed only when the CMS supplies
     * a button. The landing filters are null-safe here, unlike in the tile builders.
     */
    private fun HubPageTopBanner.buildTopBanner(): HubPageBanner? = try {
        HubPageBanner(
            image = image.withThumborSize(width = 600),
            button = button?.let {
                HubPageButton(
                    text = it.text.value,
                    textColor = Color.parseColor(it.text.color),
                    backgroundColor = Color.parseColor(it.backgroundColor),
                    borderColor = Color.parseColor(it.borderColor)
                )
            },
            target = bannerLandingTarget.target,
            targetHubPage = bannerLandingTarget.targetHubPage,
            appliedFilters = bannerLandingTarget.productListingPageFilters?.appliedFilters?.map {
                // toMap keeps the last pair for a repeated key, so two applied filters both named
                // "color" leave only the second one's values.
                it.name to it.values
            }?.toMap(),
            hiddenFilters = bannerLandingTarget.productListingPageFilters?.hiddenFilters,
            lockedFilters = bannerLandingTarget.productListingPageFilters?.lockedFilters,
            preSelectedFilters = bannerLandingTarget.productListingPageFilters?.preSelectedFilters
        )

    } catch (t: Throwable) {
        // Returning null here leaves HubPageModel.banner empty while the other sections still
        // render.
        logger.logErrorWithCause("HubPageRepository", "Error on get banner from hub page", t)
        null
    }

    /**
     * Every tile must carry productListingPageFilters. Any tile that throws while it is mapped
     * discards the whole column section, because the try surrounds the full map.
     */
    private fun HubPageColumnCategoryTiles.buildColumnCategoryTiles(): HubPageColumnCategory? = try {
        HubPageColumnCategory(
            (categories).map {
                HubPageCategory(
                    image = it.image.withThumborSize(width = 180, height = 110),
                    label = it.label,
                    target = it.target,
                    targetHubPage = it.targetHubPage,
                    appliedFilters = it.productListingPageFilters.appliedFilters.map { it.name to it.values }.toMap(),
                    hiddenFilters = it.productListingPageFilters.hiddenFilters,
                    lockedFilters = it.productListingPageFilters.lockedFilters,
                    preSelectedFilters = it.productListingPageFilters.preSelectedFilters
                )
            },
            title = title
        )
    } catch (t: Throwable) {
        logger.logErrorWithCause("HubPageRepository", "Error on get column category on hub page", t)
        null
    }

    /**
     * The style colours are parsed before the links, so one unreadable colour drops every link. A
     * single bad link likewise voids the style and all its sibling links.
     */
    private fun HubPageHorizontalCategories.buildHorizontalCategories(): HubPageHorizontalCategories2? = try {
        HubPageHorizontalCategories2(
            categoriesStyle = HubCategoryStyle(
                backgroundColor = Color.parseColor(categoriesStyle.backgroundColor),
                borderColor = Color.parseColor(categoriesStyle.borderColor),
                textColor = Color.parseColor(categoriesStyle.textColor)
            ),
            categoriesLinks = categoriesLinks.map {
                HubPageHorizontalCategoryItem(
                    label = it.text,
                    target = it.target.toPageType(),
                    targetHubPage = it.targetHubPage,
                    appliedFilters = it.productListingPageFilters.appliedFilters.map {  it.name to it.values }.toMap(),
                    hiddenFilters = it.productListingPageFilters.hiddenFilters,
                    preSelectedFilters = it.productListingPageFilters.preSelectedFilters,
                    lockedFilters = it.productListingPageFilters.lockedFilters
                )
            }
        )
    } catch (t: Throwable) {
        logger.logErrorWithCause("HubPageRepository", "Error on get product vignettes", t)
        null
    }

    /**
     * The try surrounds the whole map, so the result is either every tile or null, never a partial
     * list. Images are requested at 610x150 from Thumbor, and the overlay background goes through
     * ColorUtils.parseSoftenedColor instead of Color.parseColor.
     */
    private fun List<HubPageRowCategoryTile>.buildRowCategoryTiles(): List<HubPageRowCategory>? = try {
        this.map {
            HubPageRowCategory(

                image = it.image.withThumborSize(width = 610, height = 150),
                overlayBox = OverlayBox(
                    backgroundColor = ColorUtils.parseSoftenedColor(it.overlayBox.backgroundColor),
                    subtitle = it.overlayBox.subtitle,
                    title = it.overlayBox.title
                ),
                appliedFilters = it.productListingPageFilters.appliedFilters.map { it.name to it.values }.toMap(),
                hiddenFilters = it.productListingPageFilters.hiddenFilters,
                lockedFilters = it.productListingPageFilters.lockedFilters,
                preSelectedFilters = it.productListingPageFilters.preSelectedFilters,
                targetHubPage = it.targetHubPage,
                target = it.target
            )
        }
    } catch (t: Throwable) {
        logger.logErrorWithCause("HubPageRepository", "Error on get row categories list on hub page", t)
        null
    }


    /**
     * The filter map is built once and reused both as the search query and in the returned model,
     * so the model always holds the exact filters used to fetch its products. The search asks for
     * page 0 with size 8, which gives at most eight products, using the "selection" pageable.
     */
    private suspend fun HubPageProductVignettes.buildProductVignettes(): HubPageVignettes? {
        val filters = appliedFilters.map { it.name to it.values }.toMap()
        return try {
            HubPageVignettes(
                products = productApi.searchProducts(
                    brand = firebaseRemoteConfig.getBrand(),
                    countryCode = languageManager.getCountryCode(),
                    language = languageManager.getCapitalizedLanguage().lowercase(),
                    pageNumber = 0,
                    pageSize = 8,
                    filters = filters,
                    pageable = "selection"
                ).data.map(ProductListItem::mapListItem),
                filters = filters,
                icon = this.iconUrl,
                title = this.title,
                subtitle = this.subtitle
            )
        } catch (t: Throwable) {
            // A network or mapping failure in searchProducts ends up here and hides the vignettes
            // section.
            logger.logErrorWithCause("HubPageRepository", "Error on get product vignettes on hub page", t)
            null
        }
    }


    /**
     * Mirrors buildProductVignettes, except it requests six products and takes the icon from the
     * CMS field icon instead of iconUrl.
     */
    private suspend fun HubPageCarousel.buildCarousel(): HubPageCarousel2? {
        val filters = appliedFilters.map { it.name to it.values }.toMap()
        return try {
            HubPageCarousel2(
                products = productApi.searchProducts(
                    brand = firebaseRemoteConfig.getBrand(),
                    countryCode = languageManager.getCountryCode(),
                    language = languageManager.getCapitalizedLanguage().lowercase(),
                    pageNumber = 0,
                    pageSize = 6,
                    filters = filters,
                    pageable = "selection"
                ).data.map(ProductListItem::mapListItem),
                filters = filters,
                icon = icon,
                title = title
            )
        } catch (t: Throwable) {
            // Only the carousel is lost; the sections built before it in loadFilterDetails are
            // unaffected.
            logger.logErrorWithCause("HubPageRepository", "Error on get carousel on hub page", t)
            null
        }
    }


}
