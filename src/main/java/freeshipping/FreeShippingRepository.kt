/*
 * Reads a JSON banner description from remote config, parses it with Moshi into FreeShippingConfig
 * and converts it into a FreeShippingBanner with parsed colors. An empty or absent config yields a
 * successful result holding null, while any parse or color failure is turned into Result.Error
 * rather than thrown.
 */
package freeshipping

import android.graphics.Color
import app.banners.BannerRepository
import app.config2.getBuyerFreeShippingBanner
import app.error.ErrorMapper
import app.util.Result
import com.norvino.beneficiary.domain.banners.model.FreeShippingConfig
import app.di5.RemoteConfigReader
import moshi.MoshiProvider
import shop.banner.FreeShippingBanner
import shop.banner.TextBannerInfo

class FreeShippingRepository(
    private val remoteConfig: RemoteConfigReader,
) : BannerRepository {

    override suspend fun fetchFreeShippingBanner(): Result<FreeShippingBanner?> {
        return try {
            // An empty string is treated like no config, so configString is null and parsing is
            // skipped entirely.
            val configString: String? = remoteConfig.getBuyerFreeShippingBanner().takeIf { it.isNotEmpty() }
            val config = configString?.let { MoshiProvider.basicMoshi.adapter(FreeShippingConfig::class.java).fromJson(it) }
            Result.Success(data = config?.toDomain())
        } catch (e: Throwable) {
            Result.Error(null, ErrorMapper.map(e))
        }
    }

    /**
     * Both colors must be strings Color.parseColor accepts; any other value throws
     * IllegalArgumentException.
     */
    private fun FreeShippingConfig.toDomain(): FreeShippingBanner = FreeShippingBanner(
        TextBannerInfo(
            value = this.text.value,
            color = Color.parseColor(this.text.color),
        ),
        backgroundColor = Color.parseColor(this.backgroundColor),
    )
}
