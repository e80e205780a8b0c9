/*
 * Shows a single onboarding step from an OnBoardingStepData passed in the fragment arguments. The
 * factory create stores the data under CONFIG_KEY, and stepData reads it back lazily. Once the
 * view exists, the button, title and message text come from the localized context, the logo from
 * the icon id, and clicking the button asks the parent holder fragment to advance past this step.
 */
package com.norvino.beneficiary.features.welcome.onboarding.step

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.dialog2.StateFlowableViewModel
import app.di.UiState
import app.resources2.StringResources
import com.norvino.beneficiary.common_ui.base.BaseViewBindingFragment
import com.norvino.beneficiary.features.welcome.onboarding.OnBoardingTabHolderFragment
import app.ui.binding2.OnBoardingStepBinding

class OnBoardingStepFragment : BaseViewBindingFragment<OnBoardingStepBinding, UiState>() {
    override val isOfflineViewEnabled: Boolean = false
    override val statePresenter: StateFlowableViewModel<UiState>? = null

    /**
     * Null when the fragment was not built through create; then only the button text is set.
     */
    private val stepData: OnBoardingStepData? by lazy {
        arguments?.getParcelable(CONFIG_KEY)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup): OnBoardingStepBinding =
        OnBoardingStepBinding.inflate(inflater, container, true)

    private fun setupStep() {
        // If the localized context is null, the text is left as the layout set it.
        binding?.mainButton?.text = createLocalizedContext()?.getString(StringResources.next)
        stepData?.let {
            binding?.title?.text = createLocalizedContext()?.getString(it.titleResId)
            binding?.message?.text = createLocalizedContext()?.getString(it.messageResId)
            binding?.logo?.setImageResource(it.iconResId)
            // The listener is only set when step data exists, so a step without data has an inert
            // button.
            binding?.mainButton?.setOnClickListener {
                (parentFragment as? OnBoardingTabHolderFragment)?.apply {
                    stepData?.let { goToNextPage(it) }
                }

            }
        }
    }

    override fun renderState(state: UiState) = Unit

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupStep()
    }


    companion object OnBoardingStepFragmentFactory {
        private const val CONFIG_KEY = "CONFIG_KEY"

        fun create(config: OnBoardingStepData): OnBoardingStepFragment =
            OnBoardingStepFragment().apply {
                arguments = bundleOf(
                    CONFIG_KEY to config
                )
            }
    }
}
