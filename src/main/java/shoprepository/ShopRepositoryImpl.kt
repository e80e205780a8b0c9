package shoprepository

import android.graphics.Color
import app.config2.getBrand
import app.extensions.withThumborSize
import app.filters.data.ProductFilterSource
import app.product.mapping.mapListItem
import app.shop.home.ShopHomeCms
import app.util.ErrorMapper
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
import app.di5.c_2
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
    private val remoteConfig: c_2,
    private val shopCms: ShopHomeCms,
    private val languageManager: LanguageManager,
    private val logger: Logger,
) : ProductFilterSource {

    /**
     * The banner info, the button, the promo code and the filters are all optional and map to null
     * when absent. Any color string that is present must parse, or the whole banner mapping
     * throws.
     */
    private fun HomePageTopBanner.map(): ShopBanner = ShopBanner(
        imageUrl = this.image.withThumborSize(300),
        backgroundColor = this.bannerInfo?.backgroundColor?.let { Color.parseColor(it) },
        title = this.bannerInfo?.title?.let { ShopBannerText(it.value, Color.parseColor(it.color)) },
        subTitle = this.bannerInfo?.subtitle?.let { ShopBannerText(it.value, Color.parseColor(it.color)) },
        landingButtonText = this.bannerInfo?.button?.let {
            ShopBannerButton(
                value = it.text.value,
                textColor = Color.parseColor(it.text.color),
                backgroundColor = Color.parseColor(it.backgroundColor),
                borderColor = Color.parseColor(it.borderColor),
            )
        },
        hubPageId = this.bannerLandingTarget.hubPageId,
        target = this.bannerLandingTarget.target,
        appliedFilters = this.bannerLandingTarget.productListingPageFilters?.appliedFilters
            ?.associate { it.name to it.values },
        hiddenFilters = this.bannerLandingTarget.productListingPageFilters?.hiddenFilters,
        lockedFilters = this.bannerLandingTarget.productListingPageFilters?.lockedFilters,
        preselectedFilters = this.bannerLandingTarget.productListingPageFilters?.preSelectedFilters,
        promoCode = this.bannerInfo?.promoCodeInfo?.let { promoCodeInfo ->
            ShopBannerPromoCode(
                value = promoCodeInfo.text.value,
                textColor = Color.parseColor(promoCodeInfo.text.color),
                backgroundColor = Color.parseColor(promoCodeInfo.backgroundColor),
                borderColor = Color.parseColor(promoCodeInfo.borderColor),
            )
        },
    )

    private fun HomePageColumnCategoryTiles.map(): ShopCategories = ShopCategories(
        items = this.categories.map {
            ShopCategory(
                image = it.image,
                label = it.label,
                target = it.target,
                filters = it.productListingPageFilters?.appliedFilters?.associate { appliedFiltersDTO ->
                    appliedFiltersDTO.name to appliedFiltersDTO.values
                },
                hiddenFilters = it.productListingPageFilters?.hiddenFilters,
                lockedFilters = it.productListingPageFilters?.lockedFilters,
                preselectedFilters = it.productListingPageFilters?.preSelectedFilters,
                hubPageId = it.targetHubPage,
            )
        },
        title = this.title,
        subtitle = this.subtitle,
    )

    private fun HomePageProductVignettes.map(offset: Int, limit: Int): ProductVignettes? {
        // Each applied filter contributes one name-to-values entry. If two filters share a name,
        // associateBy keeps the last one.
        val filters: Map<String, String> = this.appliedFilters.associateBy({ it.name }, { it.values })
        return try {
            val list = productApi.loadProducts(
                brand = remoteConfig.getBrand(),
                country = languageManager.countryCode,
                language = languageManager.capitalizedLanguage.lowercase(Locale.getDefault()),
                offset = offset,
                limit = limit,
                filtersList = filters,
                null,
            ).data.map { productListItem ->
                productListItem.mapListItem()
            }
            ProductVignettes(
                list = list,
                image = this.icon,
                title = this.title,
                appliedFilters = filters,
            )
        } catch (e: Throwable) {
            // A vignettes failure is logged and turned into null so the top banner and categories
            // still load; only this section is dropped.
            logger.logErrorWithCause("ShopRepository", "Error on get product vignettes", e)
            null
        }
    }

    override suspend fun loadProductPage(offset: Int, limit: Int): Flow<Result<ShopModel>> {
        // A new ShopModel is produced on every config emission, and each one triggers a fresh
        // product load with the same offset and limit.
        return shopCms.observeConfig().map { shopConfig: ShopConfig ->
            try {
                Result.Success(
                    data = ShopModel(
                        topBanner = shopConfig.topBanner?.map(),
                        categories = shopConfig.columnCategoryTiles?.map(),
                        vignettes = shopConfig.productVignettes?.map(offset, limit),
                    ),
                )
            } catch (e: Throwable) {
                Result.Error(null, ErrorMapper.map(e))
            }
        }
    }

    companion object
}
