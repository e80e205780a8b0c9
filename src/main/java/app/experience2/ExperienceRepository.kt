/*
 * Declares the data source contract for experiences: a paged fetch by locale and country, and a
 * legacy fetch tied to a voucher.
 */
package app.experience2

import app.experience.model.Experience2
import app.util.Result
import com.norvino.beneficiary.domain.vouchers.model.Voucher
import data.paging.Page
import org.threeten.bp.LocalDate
import java.util.Locale

interface ExperienceRepository {
    suspend fun fetchExperiences(
        language: Locale,
        countryCode: String,
        offset: Int,
        limit: Int,
    ): Result<Page<Experience2>>

    /**
     * Returns Unit, so callers get no result from this call.
     */
    suspend fun fetchExperienceLegacy(
        voucher: Voucher,
        experienceId: String,
        plusProductId: String?,
        dateFrom: LocalDate?,
    )
}
