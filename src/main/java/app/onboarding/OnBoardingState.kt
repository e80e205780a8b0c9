/*
 * UI states: Init carries the onboarding flow configs, and Idle carries nothing.
 */
package app.onboarding

import app.di.UiState
import onboarding.OnboardingFlowType

sealed class OnBoardingState : UiState {
    data class Init(val configs: List<OnboardingFlowType>) : OnBoardingState()
    object Idle : OnBoardingState()
}
