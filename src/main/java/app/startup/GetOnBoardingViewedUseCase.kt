package app.startup

import app.di.SuspendAction
import app.filters.data.FilterPreferences

/**
 * Whether the onboarding flow has already been viewed.
 */
class GetOnBoardingViewedUseCase(
    private val settingsRepository: FilterPreferences,
) : SuspendAction<Boolean> {

    /**
     * Suspends until the stored flag is read, and returns it unchanged.
     */
    override suspend fun execute(): Boolean = settingsRepository.isFilterEnabled()
}
