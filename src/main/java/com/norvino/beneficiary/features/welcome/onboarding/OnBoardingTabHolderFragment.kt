/*
 * Hosts the onboarding pager and reacts to the view model's state: Init fills a ViewPager with one
 * page per config and links the page indicator, while Idle sends the user home through the
 * navigator. A back callback bound to the view lifecycle steps back one page, and on the first
 * page disables itself and re-sends the back press so the platform behavior runs. Step fragments
 * call goToNextPage; the step matching the last flow type marks onboarding as viewed through the
 * view model instead of paging.
 */
package com.norvino.beneficiary.features.welcome.onboarding

import navigation.Navigator
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import app.onboarding.OnBoardingState
import app.onboarding.OnBoardingTabHolderViewModel
import com.norvino.beneficiary.common_ui.base.BaseViewBindingFragment
import com.norvino.beneficiary.features.welcome.onboarding.step.OnBoardingStepData
import app.ui.binding2.OnBoardingTabHolderBinding
import onboarding.OnBoardingPagerAdapter
import onboarding.OnboardingFlowType
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class OnBoardingTabHolderFragment : BaseViewBindingFragment<OnBoardingTabHolderBinding, OnBoardingState>() {

    override val isOfflineViewEnabled: Boolean = false

    private val onBoardingViewModel: OnBoardingTabHolderViewModel by viewModel()
    override val statePresenter: OnBoardingTabHolderViewModel get() = onBoardingViewModel

    private val navigator: Navigator by inject()

    /**
     * All OnboardingFlowType values in declaration order, used for the last-step check and the
     * offscreen limit, separately from the configs shown in the pager.
     */
    private val steps by lazy {
        OnboardingFlowType.values().toList()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup): OnBoardingTabHolderBinding =
        OnBoardingTabHolderBinding.inflate(inflater, container, true)

    override fun renderState(state: OnBoardingState) {
        when (state) {
            is OnBoardingState.Init -> showSteps(state)
            is OnBoardingState.Idle -> {
                navigator.goToHome()
            }
        }
    }

    private fun showSteps(state: OnBoardingState.Init) {
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // A null binding or pager compares false against 0, so back then goes to
                // goToPreviousPage.
                val isFirstTab = binding?.viewPager?.currentItem == 0
                if (isFirstTab) {
                    // stop callback and trigger a new event to trigger the platform behavior
                    isEnabled = false
                    // With this callback disabled, the re-sent back press passes to the next
                    // handler.
                    activity?.onBackPressed()
                } else {
                    goToPreviousPage()
                }
            }
        })

        binding?.viewPager?.adapter = OnBoardingPagerAdapter(
            this@OnBoardingTabHolderFragment, state.configs.mapTo(arrayListOf(), OnBoardingStepData::fromPage)
        )

        binding?.indicator?.setViewPager(binding?.viewPager)
        // Keeps up to steps.size pages alive on each side of the current one, so with 3 flow types
        // no step page is torn down while paging.
        binding?.viewPager?.offscreenPageLimit = steps.size
    }

    fun goToPreviousPage() {
        // When reached from the back callback the current item is above 0, so the result is at
        // least 0; a null pager skips the assignment.
        binding?.viewPager?.currentItem = (binding?.viewPager?.currentItem ?: 1) - 1
    }

    fun goToNextPage(data: OnBoardingStepData) {
        // Matches by title resource id; data whose title matches no flow type does nothing, and if
        // two types share a title the first wins.
        val page = steps.find { data.titleResId == it.titleId }
        if (page != null) {
            if (page == steps.last()) {
                // The pager is not advanced on the last step.
                onBoardingViewModel.saveOnBoardingAsViewed()
            } else {
                // next onBoarding page
                binding?.viewPager?.apply { setCurrentItem(currentItem + 1, true) }
            }
        }
    }
}
