/*
 * Fetches the free shipping banner and publishes the result as BannerState, starting from Initial.
 * fetchBannerInfo runs the use case inside launchSafe, then sets OnBannerInfoFetched when a banner
 * comes back and Hidden when none does.
 */
package freeshipping.banner

import android.app.Application
import app.banners.GetFreeShippingBannerUseCase
import app.di.Bounds
import app.dialog2.StateFlowableViewModel
import kotlinx.coroutines.withContext
import shop.banner.FreeShippingBanner

class FreeShippingBannerViewModel(
    application: Application,
    dispatcherProvider: Bounds,
    private val getFreeShippingBannerUseCase: GetFreeShippingBannerUseCase
) : StateFlowableViewModel<BannerState>(
    application,
    dispatcherProvider = dispatcherProvider,
    defaultState = BannerState.Initial
) {

    fun fetchBannerInfo() {
        launchSafe {
            try {
                val fsBanner: FreeShippingBanner? = withContext(scope) { getFreeShippingBannerUseCase.execute() }
                // A null banner maps to Hidden, so observers never get a fetched state without a
                // banner; a thrown error ends in Hidden too.
                val newState = fsBanner?.let { BannerState.OnBannerInfoFetched(it) } ?: BannerState.Hidden
                stateFlowMutable.setState(newState)
            } catch (e: Throwable) {
                // Any failure hides the banner
                stateFlowMutable.setState(BannerState.Hidden)
            }
        }
    }
}
