/*
 * Turns each ShopConfig emitted by the CMS flow into a ShopModel holding a top banner, a category
 * grid and a product vignette section, each null when the config omits it. Banner and category
 * mapping only reshape config data and parse color strings. Vignette mapping calls the product API
 * with brand, country and language from the injected readers. Every new config emission triggers a
 * fresh product request. Vignette failures are logged and drop only that section. Any other
 * failure during mapping replaces that emission with Result.Error.
 */
package shoprepository

import android.graphics.Color
import app.config2.getBrand
import app.extensions.withThumborSize
import app.filters.data.ProductFilterSource
import app.product.mapping.mapListItem
import app.shop.home.ShopHomeCms
import app.error.ErrorMapper
import app.util.Logger
import app.util.Result
import api.interceptors.ProductApi
import com.norvino.beneficiary.data.shop.cms.HomePageColumnCategoryTiles
import com.norvino.beneficiary.data.shop.cms.HomePageProductVignettes
import com.norvino.beneficiary.data.shop.cms.HomePageTopBanner
import com.norvino.beneficiary.data.shop.cms.ShopConfig
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import app.di5.RemoteConfigReader
import locale.LanguageManager
import shop.ProductVignettes
import shop.ShopBanner
import shop.ShopBannerButton
import shop.ShopBannerPromoCode
import shop.ShopBannerText
import shop.ShopCategories
import shop.ShopCategory
import shop.ShopModel

class ShopRepositoryImpl(
    private val productApi: ProductApi,
    private val remoteConfig: RemoteConfigReader,
    private val shopCms: ShopHomeCms,
    private val languageManager: LanguageManager,
    private val logger: Logger,
) : ProductFilterSource {

    /**
     * Every color field goes through Color.parseColor, so one malformed color throws and, via the
     * catch in loadProductPage, fails the whole page emission instead of just this banner.
     */
    private fun HomePageTopBanner.map(): ShopBanner = ShopBanner(
        imageUrl = this.image.withThumborSize(300),
        backgroundColor = this.bannerInfo?.backgroundColor?.let { Color.parseColor(it) },
        title = this.bannerInfo?.title?.let { ShopBannerText(it.value, Color.parseColor(it.color)) },
        subTitle = this.bannerInfo?.subtitle?.let { ShopBannerText(it.value, Color.parseColor(it.color)) },
        button = this.bannerInfo?.button?.let {
            ShopBannerButton(
                text = it.text.value,
                textColor = Color.parseColor(it.text.color),
                backgroundColor = Color.parseColor(it.backgroundColor),
                borderColor = Color.parseColor(it.borderColor),
            )
        },
        hubPageId = this.bannerLandingTarget.targetHubPage,
        target = this.bannerLandingTarget.target,
        appliedFilters = this.bannerLandingTarget.productListingPageFilters?.appliedFilters
            ?.associate { it.name to it.values },
        hiddenFilters = this.bannerLandingTarget.productListingPageFilters?.hiddenFilters,
        lockedFilters = this.bannerLandingTarget.productListingPageFilters?.lockedFilters,
        preSelectedFilters = this.bannerLandingTarget.productListingPageFilters?.preSelectedFilters,
        promoCode = this.bannerInfo?.promoCodeInfo?.let { promoCodeInfo ->
            ShopBannerPromoCode(
                text = promoCodeInfo.text.value,
                textColor = Color.parseColor(promoCodeInfo.text.color),
                backgroundColor = Color.parseColor(promoCodeInfo.backgroundColor),
                borderColor = Color.parseColor(promoCodeInfo.borderColor),
            )
        },
    )

    /**
     * Categories keep their config order, and an empty category list yields an empty
     * ShopCategories rather than null.
     */
    private fun HomePageColumnCategoryTiles.map(): ShopCategories = ShopCategories(
        categories = this.categories.map {
            ShopCategory(
                imageUrl = it.image,
                label = it.label,
                target = it.target,
                appliedFilters = it.productListingPageFilters?.appliedFilters?.associate { appliedFiltersDTO ->
                    appliedFiltersDTO.name to appliedFiltersDTO.values
                },
                hiddenFilters = it.productListingPageFilters?.hiddenFilters,
                lockedFilters = it.productListingPageFilters?.lockedFilters,
                preSelectedFilters = it.productListingPageFilters?.preSelectedFilters,
                hubPageId = it.targetHubPage,
            )
        },
        title = this.title,
        subTitle = this.subtitle,
    )

    /**
     * Returns null instead of throwing, so a product load problem hides only the vignette section
     * while banner and categories still render.
     */
    private fun HomePageProductVignettes.map(offset: Int, limit: Int): ProductVignettes? {
        // As with associate, a duplicated filter name keeps only its last values. The same map is
        // sent to the API and stored on the result, so the UI sees exactly the filters that were
        // queried.
        val filters: Map<String, List<String>> = this.appliedFilters.associateBy({ it.name }, { it.values })
        return try {
            val list = productApi.loadProducts(
                brand = remoteConfig.getBrand(),
                country = languageManager.getCountryCode(),
                language = languageManager.getCapitalizedLanguage().lowercase(Locale.getDefault()),
                offset = offset,
                limit = limit,
                filtersList = filters,
                null,
            ).data.map { productListItem ->
                productListItem.mapListItem()
            }
            ProductVignettes(
                products = list,
                icon = this.icon,
                title = this.title,
                filters = filters,
            )
        } catch (e: Throwable) {
            // Errors from the request, from the call to mapListItem or from the config readers are
            // all caught here.
            logger.logErrorWithCause("ShopRepository", "Error on get product vignettes", e)
            null
        }
    }

    /**
     * offset and limit apply only to the vignette product request. Banner and categories come
     * straight from config whatever the page.
     */
    override suspend fun loadProductPage(offset: Int, limit: Int): Flow<Result<ShopModel>> {
        // The returned flow emits once per CMS config emission, and each emission repeats the
        // product request.
        return shopCms.observeConfig().map { shopConfig: ShopConfig ->
            try {
                Result.Success(
                    data = ShopModel(
                        banner = shopConfig.homePageTopBanner?.map(),
                        categories = shopConfig.homePageColumnCategoryTiles?.map(),
                        vignettes = shopConfig.homePageProductVignettes?.map(offset, limit),
                    ),
                )
            } catch (e: Throwable) {
                // Reached for failures outside vignette loading, chiefly invalid color strings in
                // the banner.
                Result.Error(null, ErrorMapper.map(e))
            }
        }
    }

    companion object
}
