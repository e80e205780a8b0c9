/*
 * Reads the buy-a-box row from remote config without ever failing: any exception is logged, and
 * the row falls back to its defaults.
 */
package app.vouchers

import app.config2.getBuyBoxConfiguration
import app.di5.RemoteConfigRepository
import app.util.Logger
import app.voucher.usecase.BuyProductFetcher
import com.norvino.beneficiary.domain.vouchers.model.BuyProduct
import com.squareup.moshi.Moshi

/**
 * The buy-a-box row of the vouchers list, read from the remote config's buyBoxConfiguration JSON; an
 * unreadable configuration is logged and gives the row's defaults.
 */
class BuyProductFetcherImpl(
    private val remoteConfig: RemoteConfigRepository,
    private val logger: Logger,
) : BuyProductFetcher {

    override suspend fun fetch(): BuyProduct =
        try {
            // fromJson may also return null, which takes the same default.
            adapter.fromJson(remoteConfig.getBuyBoxConfiguration())
        } catch (e: Exception) {
            logger.logThrowable(TAG, e)
            null
        } ?: BuyProduct()

    private companion object {
        const val TAG = "BuyProductFetcher"
        // Built once and shared by every fetch.
        val adapter = Moshi.Builder().build().adapter(BuyProduct::class.java)
    }
}
