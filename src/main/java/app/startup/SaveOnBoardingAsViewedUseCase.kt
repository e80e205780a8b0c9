package app.startup

import app.di.SuspendAction
import app.filters.data.FilterPreferences

/** Persists that onboarding has been viewed. */
class SaveOnBoardingAsViewedUseCase(
    private val settingsRepository: FilterPreferences,
) : SuspendAction<Unit> {

    /**
     * Suspends until the stored preference is written.
     */
    override suspend fun execute() = settingsRepository.resetFilters()
}
