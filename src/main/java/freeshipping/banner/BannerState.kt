/*
 * States of the free shipping banner: not yet fetched, fetched with a banner to show, or hidden.
 */
package freeshipping.banner

import app.di.UiState
import shop.banner.FreeShippingBanner

sealed class BannerState : UiState {

    object Initial : BannerState()

    data class OnBannerInfoFetched(val banner: FreeShippingBanner) : BannerState()

    object Hidden : BannerState()
}
