package com.norvino.beneficiary.deeplink

import android.os.Bundle
import android.view.View
import com.norvino.beneficiary.common_ui.base.BaseStateViewBindingActivity
import databinding.ActivityDeepLinkBinding
import app.deeplink.DeepLinkViewModel
import app.deeplink.NavigationEvent
import navigation.ExperienceDetailsLauncher
import contracts.Navigator
import navigation.UpcomingVoucherLauncher
import navigation.VoucherDetailsLauncher
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class DeepLinkActivity : BaseStateViewBindingActivity<ActivityDeepLinkBinding, DeepLinkViewModel, NavigationEvent>() {

    protected val binding: ActivityDeepLinkBinding by lazy { ActivityDeepLinkBinding.inflate(layoutInflater) }
    override val layoutView: View by lazy { binding.root }
    override val viewModel: DeepLinkViewModel by viewModel()
    private val navigator: Navigator by inject()
    private val legacyLauncher: ExperienceDetailsLauncher by inject()
    private val externalRouter: UpcomingVoucherLauncher by inject()
    private val linkOpener: VoucherDetailsLauncher by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val deepLink = intent.getStringExtra("deeplink")
        // Without a "deeplink" extra there is nothing to route, so the screen leaves at once.
        deepLink?.let(viewModel::handleDeepLink) ?: navigator.goBack()
    }

    override fun renderState(state: NavigationEvent) {
        when (state) {
            is NavigationEvent.GoToUpcomingVoucher -> externalRouter.openUpcomingVoucher(state.voucherCode)
            is NavigationEvent.GoToVoucherDetails -> linkOpener.openVoucherDetails(state.voucher, state.isInRetailMode)
            is NavigationEvent.GoToExperienceDetails -> legacyLauncher.launchExperienceDetails(
                state.voucherCode,
                state.productId,
                state.experienceId,
                state.bookingDate,
                true,
            )
            is NavigationEvent.GoBack -> navigator.goBack()
            is NavigationEvent.GoHome -> Unit
        }
        // Every navigation event, including GoHome which launches nothing, ends this activity so
        // it never stays on the back stack.
        finish()
    }
}
