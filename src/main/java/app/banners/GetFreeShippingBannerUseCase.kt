/*
 * Unwraps the repository's banner result for callers. A success passes its data through, and that
 * data may itself be null. An error is logged at debug level and becomes null.
 */
package app.banners

import app.di.SuspendAction
import app.util.Logger
import app.util.Result
import shop.banner.FreeShippingBanner

class GetFreeShippingBannerUseCase(
    private val repository: BannerRepository,
    private val logger: Logger
) : SuspendAction<FreeShippingBanner?> {
    override suspend fun execute(): FreeShippingBanner? {
        return when (val freeShippingBannerResult = repository.fetchFreeShippingBanner()) {
            is Result.Error -> {
                logger.logDebug(
                    TAG,
                    "could not get the free shipping banner info, reason=(${freeShippingBannerResult.reason})"
                )

                // Callers therefore cannot tell a failed fetch from having no banner.
                null
            }
            is Result.Success -> freeShippingBannerResult.data
        }
    }

    companion object {
        private const val TAG = "GetFreeShippingBannerUseCase"
    }
}
