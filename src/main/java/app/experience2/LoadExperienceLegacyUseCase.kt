/*
 * Wraps the repository's legacy experience fetch in a use case that unpacks a parameter object
 * field by field.
 */
package app.experience2

import com.norvino.beneficiary.domain.vouchers.model.Voucher
import org.threeten.bp.LocalDate

class LoadExperienceLegacyUseCase(private val repository: ExperienceRepository) {
    suspend fun execute(params: LoadExperience) {
        repository.fetchExperienceLegacy(
            params.voucher,
            params.experienceId,
            params.plusProductId,
            params.dateFrom,
        )
    }

    /**
     * plusProductId and dateFrom may be null and are passed to the repository unchanged.
     */
    data class LoadExperience(
        val voucher: Voucher,
        val experienceId: String,
        val plusProductId: String?,
        val dateFrom: LocalDate?,
    )

}
