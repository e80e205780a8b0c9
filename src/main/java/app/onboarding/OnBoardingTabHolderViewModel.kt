package app.onboarding

import android.app.Application
import app.quadalor.provider.QuadaLorTypeProvider
import app.di.Bounds
import app.dialog2.StateFlowableViewModel
import app.startup.SaveOnBoardingAsViewedUseCase
import kotlinx.coroutines.withContext
import onboarding.toOnboardingFlowType

/**
 * The default (first) state carries the onboarding flow types read once at construction, so later changes from
 * the provider are not reflected.
 */
class OnBoardingTabHolderViewModel(
    application: Application,
    dispatcherProvider: Bounds,
    getOnBoardingPagesUseCase: QuadaLorTypeProvider,
    private val saveOnBoardingAsViewedUseCase: SaveOnBoardingAsViewedUseCase
) :
    StateFlowableViewModel<OnBoardingState>(
        application,
        dispatcherProvider,
        defaultState = OnBoardingState.Init(
            getOnBoardingPagesUseCase.getQuadaLorTypes().data.map { it.toOnboardingFlowType() }
        )
    ) {

    fun saveOnBoardingAsViewed() {
        launchSafe {
            // The save runs on the injected dispatcher; Idle is emitted only after it returns, so
            // the screen never leaves before the flag is stored.
            withContext(scope) {
                saveOnBoardingAsViewedUseCase.execute()
            }
            stateFlowMutable.setState(OnBoardingState.Idle)
        }
    }
}
