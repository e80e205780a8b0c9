/*
 * Reports whether retail mode is enabled by delegating straight to the repository.
 */
package app.retail.domain

import app.di.SuspendAction

internal class IsInRetailModeUseCase(
    private val retailModeRepository: RetailModeRepository
) : SuspendAction<Boolean> {

    override suspend fun execute(): Boolean {
        return retailModeRepository.isRetailModeEnabled()
    }
}
