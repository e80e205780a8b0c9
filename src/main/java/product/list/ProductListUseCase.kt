/*
 * Fetches one page of products for the selected locale from ProductRepository, ten items per page.
 * A missing locale and a Result.Error both become an empty ProductPage, and only the error case is
 * logged. A Result.Success is repackaged into a ProductPage with its null product and available
 * lists replaced by empty lists.
 */
package product.list

import app.products.search.ProductRepository
import app.util.Logger
import app.util.Result
import data.paging.Page
import locale.LanguageManager
import product.ProductPage

class ProductListUseCase(
    private val languageManager: LanguageManager,
    private val productRepository: ProductRepository,
    private val logger: Logger,
) {
    data class Parameters(
        val filters: Map<String, List<String>>,
        val sort: String,
        val page: Int,
    )

    suspend fun fetchProductPage(params: Parameters): ProductPage {
        val pageSize = 10

        /**
         * Turns the 1-based page number into an item offset: page 1 gives 0 and page 3 gives (3 -
         * 1) * 10 = 20; Page receives this offset, not the page number.
         */
        val page = (params.page - 1) * pageSize

        val locale = languageManager.selectedLocale ?: return emptyPage(page)

        return when (val info = productRepository.searchProducts(
            locale = locale,
            page = page,
            pageSize = pageSize,
            filters = params.filters,
            sort = params.sort,
        )) {
            is Result.Error -> {
                logger.logDebug(
                    "GetProductListWithFiltersUseCase",
                    "Error on get product page parameters=($params), reason=(${info.reason})"
                )
                emptyPage(page)
            }

            is Result.Success -> {
                val result = info.data

                ProductPage(
                    result?.applied,
                    result?.available ?: emptyList(),
                    Page(
                        result?.paging,
                        page,
                        result?.products ?: emptyList(),
                    )
                )
            }
        }
    }

    /**
     * Paging is set to 0 while the requested offset is kept, so an empty page still reports where
     * it was asked to start.
     */
    private fun emptyPage(page: Int): ProductPage {
        return ProductPage(
            emptyMap(),
            emptyList(),
            Page(0, page, emptyList())
        )
    }
}
