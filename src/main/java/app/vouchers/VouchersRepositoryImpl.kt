package app.vouchers

import android.util.Log
import api.VoucherApi
import app.config2.getVoucherPageSize
import app.config2.RemoteConfig
import app.redux.ReduxStore
import app.user.User
import app.user.UserRepository
import app.util.LoadState
import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger
import app.util.offerIfOpen
import repository.VouchersRepository
import com.norvino.beneficiary.data.persistency.room.BeneficiaryDatabase
import com.norvino.beneficiary.data.vouchers.legacy.redux.actions.BoxesActions
import com.norvino.beneficiary.data.vouchers.persistency.ProductEntity
import com.norvino.beneficiary.domain.vouchers.model.Voucher
import errors.NoNetworkException
import errors.NoUserException
import locale.LanguageManager
import app.error.ErrorMapper
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onEach

private val VouchersRepositoryImpl.Companion.TAG get() = "VouchersRepository"

/**
 * Here we retrieve Vouchers from the local database, and coordinate the updating of the local database if required.
 *
 * To populate the local database, registered vouchers are requested page by page, and the upcoming experience
 * details are requested for each booked voucher.
 */
class VouchersRepositoryImpl(
    private val api: VoucherApi,
    private val database: BeneficiaryDatabase,
    private val firebaseRemoteConfig: RemoteConfig,
    private val languageManager: LanguageManager,
    private val userRepository: UserRepository,
    private val redux: ReduxStore,
    private val logger: Logger
) : VouchersRepository {
    /**
     * Read from remote config on every access, so a config change takes effect on the next page
     * request.
     */
    private val REGISTERED_VOUCHERS_PAGE_SIZE: Int
        get() = firebaseRemoteConfig.getVoucherPageSize().toInt()

    /**
     * Returns the number of vouchers on this page and the total count reported by the server. For
     * example, a page of 20 with a total of 45 gives (20, 45), so the caller requests offsets 20
     * and then 40.
     */
    private suspend fun requestAndSave(user: User, language: String, offset: Int, pageSize: Int): Pair<Int, Int> {
        val registeredVoucherListResponse = api.getRegisteredVouchers(language, offset, pageSize)
        val vouchers = registeredVoucherListResponse.data

        vouchers.forEach {
            // save the product
            it.product?.let { productDTO ->
                database.productDao().update(productDTO.toEntity())
            }

            // save the voucher
            val voucherEntity = it.toVoucherEntity(user.email)
            database.voucherDao().update(voucherEntity)

            // The partner and experience rows are keyed by the booking's partner id, and the
            // booking row by the voucher id. If any of these calls fails, none of the later
            // updates in this block run.
            it.booking?.let { bookingDTO ->
                try {
                    // get booking details (experience, partner, etc)
                    val upcomingExperienceDTO = api.getUpcomingExperience(it.id, language)
                    database.partnerDao().update(upcomingExperienceDTO.partner.toEntity(bookingDTO.partner.id))
                    database.experienceDao().update(upcomingExperienceDTO.toEntity(bookingDTO.partner.id))
                    database.voucherBookingDao().update(bookingDTO.toEntity(it.id))
                } catch (ex: Throwable) {
                    // The voucher and product were already saved before the details call failed,
                    // so the fallback works from the entity that was just stored.
                    val voucher = voucherEntity.toDomainVoucher()
                    if ((voucher.isStay() || voucher.isMixed()) && voucher.hasBooking()) {

                        // A network error is logged at debug level only and leaves the saved
                        // voucher untouched. A temporary loss of connectivity should not mark a
                        // booked voucher unavailable.
                        when (ErrorMapper.map(ex)) {
                            is NoNetworkException -> {
                                Log.getStackTraceString(ex).let { logger.logDebug(VouchersRepositoryImpl.TAG, it) }
                            }
                            else -> {
                                logger.logErrorWithCause(
                                    VouchersRepositoryImpl.TAG,
                                    "voucher(${voucher.code}) there was a problem getting upcoming experience details, marking Voucher as unavailable",
                                    ex
                                )

                                // Clearing activeProductId keeps the voucher row but unlinks its
                                // product, so the voucher shows as unavailable. This happens only
                                // for stay or mixed vouchers with a booking, and only when the
                                // error is not a network error.
                                database.voucherDao().update(voucherEntity.copy(activeProductId = null))
                            }
                        }
                    } else {
                        Log.getStackTraceString(ex).let { logger.logDebug(VouchersRepositoryImpl.TAG, it) }
                    }
                }
            } ?: database.voucherBookingDao().deleteById(voucherEntity.id) // If there is no booking (unbooked), remove any booking.
        }

        return vouchers.size to registeredVoucherListResponse.paging.totalCount
    }

    override suspend fun setDisplayedExtraNightsBanner(code: String, value: Boolean) {
        database.voucherDao().setDisplayedExtraNightsBanner(code, value)
    }

    override suspend fun setClosedPromotionalBanner(code: String, value: Boolean) {
        database.voucherDao().setClosedPromotionalBanner(code, value)
    }

    override suspend fun updateRedux(voucher: Voucher) {
        redux.dispatch(
            BoxesActions.UpdateCurrentBox(
                of = voucher.toBox(voucher.activeProductId?.let { database.productDao().findById(it) })
            )
        )
    }

    override suspend fun getVoucher(code: String): Voucher {
        // Answers from the database when the voucher is already saved. Otherwise every page is
        // fetched and saved first, and the database is read again.
        return database.voucherDao().findVoucher(code)?.voucherEntity?.toDomainVoucher() ?: run {
            // voucher is not cached, retrieve or return failure
            val lang = languageManager.currentLanguage.lowercase(Locale.getDefault())
            val user = userRepository.getUser() ?: error("No User!")

            // While there are still more pages, continue...
            run {
                // call first request
                var offset = 0
                var (page, total) = requestAndSave(user, lang, offset, REGISTERED_VOUCHERS_PAGE_SIZE)
                offset += page

                // Paging stops once the running offset reaches the server's totalCount from the
                // first page. If a later page comes back empty while offset is still below that
                // total, offset never grows and this loop does not end.
                while (offset < total) {
                    page = requestAndSave(user, lang, offset, REGISTERED_VOUCHERS_PAGE_SIZE).first
                    offset += page
                }
            }

            // Throws when the code is not among the user's registered vouchers even after a full
            // refresh.
            database.voucherDao().findVoucher(code)?.voucherEntity?.toDomainVoucher() ?: error("No Voucher Found!")
        }
    }

    override fun observeVouchers(): Flow<List<Voucher>> {
        // flatMapLatest drops the previous user's database query when the user changes. A null
        // user yields an empty list.
        return userRepository.observeUser().distinctUntilChanged()
            .flatMapLatest { user ->
                if (user == null) flowOf(listOf())
                else database.voucherDao().observeVouchers(user.email)
            }
            .mapToDomainVouchers()
            .onEach { vouchers ->
                if (vouchers.isEmpty()) return@onEach
                redux.dispatch(
                    BoxesActions.UpdateRetrievedBoxes(
                        boxes = vouchers.map {
                            it.toBox(it.activeProductId?.let { id -> database.productDao().findById(id) })
                        },
                        andOpenLatest = false
                    )
                )
            }
    }

    override suspend fun registerVoucher(voucher: Voucher) {
        val user = userRepository.getUser() ?: error("no User!")

        // Stores a product row holding only the id, so the voucher's product reference resolves
        // before the full product data is fetched.
        if (voucher.activeProductId != null) {
            database.productDao().update(
                ProductEntity(
                    voucher.activeProductId,
                    expiration = null,
                    boughtAt = null,
                    activeUntil = null,
                    type = null,
                    autoRenew = null,
                    setupOrRenewalPayment = null,
                    pmPrefix = null,
                    pmLast4Digits = null,
                    shouldUpgrade = null
                )
            )
        }

        database.voucherDao().update(
            voucher.toVoucherEntity(user.email)
        )
    }

    override suspend fun setClosedCovidBanner(code: String, value: Boolean) {
        // This writes the promotional-banner flag, so the COVID banner and the promotional banner
        // share one stored value.
        database.voucherDao().setDisplayedPromotionalBanner(code, value)
    }

    override fun refreshVouchers(): Flow<LoadState> = channelFlow {
        val lang = languageManager.currentLanguage.lowercase(Locale.getDefault())
        val user = userRepository.getUser()
        // With no user, a single Failure is emitted and the flow ends without calling the API.
        if (user == null) {
            offerIfOpen(LoadState.Failure(NoUserException))
            close()
            return@channelFlow
        }
        try {
            // Idle is emitted before paging starts. Ready is emitted only after every page has
            // been saved. Any error from a page becomes one Failure mapped by ErrorMapper, and the
            // pages already saved are kept.
            offerIfOpen(LoadState.Idle)

            // While there are still more pages, continue...
            run {
                // call first request
                var offset = 0
                var (page, total) = requestAndSave(user, lang, offset, REGISTERED_VOUCHERS_PAGE_SIZE)
                offset += page

                while (offset < total) {
                    page = requestAndSave(user, lang, offset, REGISTERED_VOUCHERS_PAGE_SIZE).first
                    offset += page
                }
            }

            offerIfOpen(LoadState.Ready)
        } catch (ex: Throwable) {
            Log.getStackTraceString(ex).let { logger.logDebug(VouchersRepositoryImpl.TAG, it) }
            offerIfOpen(LoadState.Failure(ErrorMapper.map(ex)))
        }
        // Closing ends the channelFlow, so collectors finish after Ready or Failure.
        close()
    }

    companion object
}
