/*
 * Loads product listings and product details from ProductApi and turns them into domain results.
 * Each call adds the brand read from remote config and maps the API model with the ProductMapping
 * extensions. The outcome is wrapped in Result.Success, or in Result.Error when anything throws.
 */
package app.product.mapping

import api.interceptors.ProductApi
import app.config2.getBrand
import app.error.toErrorReason
import app.products.search.ProductRepository
import app.util.Result
import app.di5.FirebaseRemoteConfig
import com.norvino.beneficiary.api.model.ProductDetails
import com.norvino.beneficiary.api.model.ProductListing
import product.Product
import product.ProductListDTO

import java.util.Locale

class ContentUseCaseImpl(
    private val productApi: ProductApi,
    private val firebaseRemoteConfig: FirebaseRemoteConfig,
) : ProductRepository {

    override fun searchProducts(
        locale: Locale,
        page: Int,
        pageSize: Int,
        filters: Map<String, List<String>>,
        sort: String?,
    ): Result<ProductListDTO> {
        return try {
            // Country and language come from the locale as they are, and a null sort is sent as an
            // empty string.
            val response: ProductListing = productApi.getProducts(
                brand = firebaseRemoteConfig.getBrand(),
                country = locale.country,
                language = locale.language,
                page = page,
                size = pageSize,
                filter = filters,
                sort = sort.orEmpty(),
            )
            Result.Success(response.mapListing())
        } catch (throwable: Throwable) {
            Result.Error(reason = throwable.toErrorReason())
        }
    }

    override suspend fun fetchProductDetail(productId: String, country: String, language: String): Result<Product> {
        return try {
            // Unlike searchProducts, this lowercases the country before the request, so "DE" is
            // sent as "de"; language is passed unchanged.
            val response: ProductDetails = productApi.getProductDetails(
                productId = productId,
                country = country.lowercase(),
                brand = firebaseRemoteConfig.getBrand(),
                language = language,
            )
            Result.Success(response.mapDetails())
        } catch (throwable: Throwable) {
            Result.Error(reason = throwable.toErrorReason())
        }
    }
}
