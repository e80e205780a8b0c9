/*
 * Shows a free-shipping banner whose content comes from an injected FreeShippingBannerViewModel,
 * which also acts as the state presenter. Every state passes through renderState. The initial
 * state asks the view model to fetch banner info, a hidden state hides the root view, and fetched
 * info is bound into the layout through bindBanner.
 */
package com.norvino.beneficiary.features.buyer.banners

import freeshipping.banner.bindBanner
import android.view.LayoutInflater
import android.view.ViewGroup
import app.hub.binding.FreeShippingBannerBinding
import com.norvino.beneficiary.common_ui.base.BaseViewBindingFragment
import com.norvino.beneficiary.common_ui.utils.hide
import freeshipping.banner.BannerState
import freeshipping.banner.FreeShippingBannerViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class FreeShippingBannerFragment : BaseViewBindingFragment<FreeShippingBannerBinding, BannerState>() {
    private val viewModel: FreeShippingBannerViewModel by viewModel()
    private var bannerVisible = false
    override val statePresenter: FreeShippingBannerViewModel get() = viewModel

    /**
     * The offline view is enabled only while bannerVisible is true, and bannerVisible starts out
     * false.
     */
    override val isOfflineViewEnabled: Boolean get() = bannerVisible

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup): FreeShippingBannerBinding {
        // Passing true attaches the inflated layout directly to the container.
        val binding = FreeShippingBannerBinding.inflate(inflater, container, true)
        return binding
    }

    override fun renderState(state: BannerState) {
        with(state) {
            when (this) {
                is BannerState.Initial -> {
                    statePresenter.fetchBannerInfo()
                }

                is BannerState.Hidden -> hideBanner()

                is BannerState.OnBannerInfoFetched -> binding?.let { it.bindBanner(banner) }
            }
        }
    }

    private fun hideBanner() {
        // If there is no binding or no root view, this call does nothing.
        binding?.root?.hide()
    }
}
