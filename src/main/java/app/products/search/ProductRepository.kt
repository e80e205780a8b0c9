/*
 * Declares product lookups: a non-suspending paged search by locale, page, page size, filter map
 * and optional sort, and a suspending detail fetch by id, country and language, each returning a
 * Result.
 */
package app.products.search

import app.util.Result
import java.util.Locale
import product.Product
import product.ProductListDTO

interface ProductRepository {
    fun searchProducts(
        locale: Locale,
        page: Int,
        pageSize: Int,
        filters: Map<String, List<String>>,
        sort: String? = null
    ): Result<ProductListDTO>

    suspend fun fetchProductDetail(
        productId: String,
        country: String,
        language: String
    ): Result<Product>
}
