/*
 * Loads experiences and activity details for vouchers from the product API. fetchExperiences
 * returns one page of search results wrapped in Result, turning any thrown error into Result.Error
 * through ErrorMapper. fetchExperienceLegacy reads an activity from either the plus store or the
 * voucher activity cache. When the full details are missing, or the activity is a bed bank, it
 * fetches them from the API, converts them to a BoxActivity and writes them back to the same store
 * it read from.
 */
package app.experiences

import activities.ActivityCache2
import zenraro.BoxActivityStore
import api.interceptors.ProductApi
import app.config2.getBrand
import app.di5.FirebaseRemoteConfig
import app.error.ErrorMapper
import app.experience.model.Experience2
import app.experience2.ExperienceRepository
import app.mapper.toBoxActivity
import app.util.Result
import app.vouchers.toBox
import com.norvino.beneficiary.data.persistency.room.BeneficiaryDatabase
import com.norvino.beneficiary.domain.vouchers.model.Voucher
import data.paging.Page
import java.util.Locale
import locale.LanguageManager
import org.threeten.bp.LocalDate

public class ExperiencesRepositoryImpl(
    private val productApi: ProductApi,
    private val database: BeneficiaryDatabase,
    private val languageManager: LanguageManager,
    private val firebaseRemoteConfig: FirebaseRemoteConfig,
    private val activityCache: ActivityCache2,
    private val plusManager: BoxActivityStore,
    ) : ExperienceRepository {

    override suspend fun fetchExperiences(
        locale: Locale,
        voucherId: String,
        page: Int,
        perPage: Int
    ): Result<Page<Experience2>> {
        // Catches Throwable, so a failure in the brand lookup, the API call or the mapping comes
        // back as Result.Error instead of propagating.
        return try {
            val brand = firebaseRemoteConfig.getBrand()
            val search = productApi.searchExperiences(
                id = voucherId,
                language = locale.language,
                page = page,
                perPage = perPage,
                brand = brand,
                country = locale.country
            )

            // offset carries the requested page index as given, so page 3 gives offset 3 whatever
            // perPage is.
            Result.Success(
                Page(
                    total = search.paging.totalCount,
                    offset = page,
                    data = search.data.map { it.toExperience() }
                )
            )
        } catch (e: Throwable) {
            Result.Error(reason = ErrorMapper.map(e))
        }
    }

    override suspend fun fetchExperienceLegacy(voucher: Voucher, code: String, zenraRoId: String?, date: LocalDate?): Unit {
        // zenraRoId takes precedence over the voucher's productId; with neither, this throws
        // IllegalStateException.
        val productId = zenraRoId
            ?: voucher.productId
            ?: error("No productId for voucher${voucher.code}!")
        // The plus store is only consulted when zenraRoId is given; otherwise the lookup goes
        // straight to the voucher cache.
        val checkPlus = zenraRoId?.let { plusManager.findActivity(code) }
        val activity = checkPlus ?: activityCache.getActivity(voucher.code, code)
        // A missing activity or missing basicInfo counts as not a bed bank.
        val bedbank = activity?.basicInfo?.isBedBank ?: false
        // Refetches when nothing was cached or the cached entry lacks fullInfo, and also for every
        // bed-bank activity, which then passes hasAvailability = true.
        if (activity?.fullInfo == null || bedbank) {
            val activityFullInfo = productApi.getActivity(
                id = productId,
                activityId = code,
                voucherId = voucher.code,
                brand = firebaseRemoteConfig.getBrand(),
                language = languageManager.getCapitalizedLanguage(),
                country = languageManager.getCountryCode().lowercase(Locale.getDefault()),
                openDate = date,
                hasAvailability = bedbank
            )
            val legacy = activityFullInfo.toBoxActivity()
            // Saves to the same store the lookup came from: plus store when zenraRoId is set,
            // otherwise the voucher cache.
            if (zenraRoId != null) {
                plusManager.saveActivity(legacy)
            } else {
                // The voucher usage row is looked up by the voucher's productId, not by zenraRoId;
                // with no productId, toBox receives null.
                val entity = voucher.productId?.let { id -> database.voucherUsageDao().findByCode(id) }
                val box = voucher.toBox(entity)
                activityCache.updateActivityForBox(voucher.code, box.filters, box.totalExperienceCount, legacy)
            }
        }
    }
}
