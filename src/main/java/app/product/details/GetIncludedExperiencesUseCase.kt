/*
 * Loads one page of a product's included experiences for the selected locale through the
 * repository. Page numbers count from one and map to offsets of EXPERIENCES_PAGINATION items. A
 * missing locale or a repository error is logged and answered with an empty successful page, so
 * every path returns Result.Success.
 */
package app.product.details

import app.experience.model.Experience2
import app.experience2.ExperienceRepository
import app.util.Logger
import app.util.Result
import data.paging.Page
import locale.LanguageManager

class GetIncludedExperiencesUseCase(
    private val languageManager: LanguageManager,
    private val repository: ExperienceRepository,
    private val logger: Logger
) {

    companion object {
        const val EXPERIENCES_PAGINATION = 10
    }

    suspend fun execute(productId: String, page: Int): Result<Page<Experience2>> {
        // Without a locale no request is made at all.
        val locale = languageManager.selectedLocale ?: run {
            logger.logDebug(
                "GetIncludedExperiencesUseCase",
                "Locale not available on languageManager.selectedLocale = ${languageManager.selectedLocale}"
            )
            return Result.Success(Page<Experience2>(0, 0, emptyList()))
        }
        // Page 1 gives offset 0, and page 3 gives offset 20.
        val pageOffset = (page - 1) * EXPERIENCES_PAGINATION
        return when (val includedExperiencesResult = repository.fetchExperiences(
            locale, productId, pageOffset,
            EXPERIENCES_PAGINATION
        )) {
            is Result.Error -> {
                val debugStringRequestParams =
                    "productId=($productId), page=($page), locale=($locale)"
                logger.logDebug(
                    "GetIncludedExperiencesUseCase",
                    "Error when requesting with $debugStringRequestParams, reason=(${includedExperiencesResult.reason})"
                )
                Result.Success(Page<Experience2>(0, pageOffset, emptyList()))
            }
            is Result.Success -> Result.Success(includedExperiencesResult.data)
        }
    }
}
