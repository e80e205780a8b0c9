/*
 * Routes an incoming deep link to a destination screen and then closes. onCreate reads a string
 * extra and hands it to the view model, or goes home when the extra is absent. The view model's
 * resulting NavigationEvent arrives in renderState, which dispatches it to one of the four
 * injected navigators and finishes the activity after any event.
 */
package com.norvino.beneficiary.deeplink

import android.os.Bundle
import android.view.View
import com.norvino.beneficiary.common_ui.base.BaseStateViewBindingActivity
import databinding.ActivityDeepLinkBinding
import app.deeplink.DeepLinkViewModel
import app.deeplink.NavigationEvent
import navigation.BoxNavigation
import navigation.Navigator
import navigation.UpsellActivityNavigation
import navigation.VoucherNavigation
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class DeepLinkActivity : BaseStateViewBindingActivity<ActivityDeepLinkBinding, DeepLinkViewModel, NavigationEvent>() {

    /**
     * Lazy, so the binding is inflated once, on first use, and layoutView returns that same root.
     */
    private val binding: ActivityDeepLinkBinding by lazy { ActivityDeepLinkBinding.inflate(layoutInflater) }
    override val layoutView: View by lazy { binding.root }
    override val viewModel: DeepLinkViewModel by viewModel()
    private val navigator: Navigator by inject()
    private val legacyLauncher: UpsellActivityNavigation by inject()
    private val externalRouter: VoucherNavigation by inject()
    private val linkOpener: BoxNavigation by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val deepLink = intent.getStringExtra("OpenDeepLinkCommand.TYPE_OF_DEEP_LINK")
        // Without the deep link extra there is nothing to route, so the screen leaves at once.
        deepLink?.let(viewModel::handleDeepLink) ?: navigator.goToHome()
    }

    /**
     * Every branch, including GoHome, which opens nothing, falls through to finish(), so one event
     * ends the screen; the experience route always passes true as its last argument.
     */
    override fun renderState(state: NavigationEvent) {
        when (state) {
            is NavigationEvent.GoToUpcomingVoucher -> externalRouter.openVoucher(state.voucherCode)
            is NavigationEvent.GoToVoucherDetails -> linkOpener.openBox(state.voucher, state.isInRetailMode)
            is NavigationEvent.GoToExperienceDetails -> legacyLauncher.openUpsellActivityDetails(
                state.voucherCode,
                state.productId,
                state.experienceId,
                state.bookingDate,
                true,
            )
            is NavigationEvent.GoBack -> navigator.goToHome()
            is NavigationEvent.GoHome -> Unit
        }
        finish()
    }
}
