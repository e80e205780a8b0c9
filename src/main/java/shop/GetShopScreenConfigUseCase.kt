/*
 * Wraps a product page request as an action. The repository's flow of results is mapped so that
 * successes emit their shop data, while errors are logged at debug level and emitted as null. Each
 * request passes the page field, which starts at 0, and a page size of 8.
 */
package shop

import app.di.SuspendAction
import app.filters.data.ProductFilterSource
import app.util.Logger
import app.util.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class GetShopScreenConfigUseCase(
    private val homeRepository: ProductFilterSource,
    private val logger: Logger
) : SuspendAction<Flow<ShopModel?>> {
    private var page = 0
    private val pageSize = 8

    companion object {
        private const val TAG = "GetShopScreenConfigUseCase"
    }

    override suspend fun execute(): Flow<ShopModel?> {
        return homeRepository.loadProductPage(page, pageSize).map {
            when (it) {
                is Result.Success -> it.data
                is Result.Error -> {
                    val reason = "reason=(${it.reason})"
                    logger.logDebug(TAG, "Error when requesting with $reason")
                    null
                }
            }
        }
    }
}
