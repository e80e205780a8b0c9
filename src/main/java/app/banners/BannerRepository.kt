/*
 * Supplies the free shipping banner; a success may still carry no banner.
 */
package app.banners

import app.util.Result
import shop.banner.FreeShippingBanner

interface BannerRepository {
    suspend fun fetchFreeShippingBanner(): Result<FreeShippingBanner?>
}
