/*
 * Keeps a local database of the signed-in user's registered vouchers in step with the voucher API,
 * and serves them as lookups and flows. requestAndSave fetches one page and writes its products,
 * vouchers and booking details. getVoucher, on a cache miss, and getHubFlow both call it in a loop
 * until every page is read. getVouchersFlow watches the current user's stored vouchers and pushes
 * each non-empty list into the redux store as boxes, while the remaining methods write flags or
 * single vouchers straight to the DAOs.
 */
package app.vouchers

import android.util.Log
import api.VoucherApi
import app.config2.getVoucherPageSize
import app.config2.RemoteConfig
import app.redux.ReduxStore
import app.user.User
import app.user.UserRepository
import app.util.LoadState
import app.util.Logger
import app.util.offerIfOpen
import app.voucher.usecase.VoucherRepository
import com.norvino.beneficiary.data.persistency.room.BeneficiaryDatabase
import com.norvino.beneficiary.data.vouchers.legacy.redux.actions.BoxesActions
import com.norvino.beneficiary.data.vouchers.persistency.ProductEntity
import com.norvino.beneficiary.domain.vouchers.model.Voucher
import errors.NoNetworkException
import errors.NoUserException
import locale.LanguageManager
import app.error.ErrorMapper
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

/**
 * Log tag passed to every logger call in this file.
 */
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
) : VoucherRepository {
    /**
     * Read from remote config on each access, so a config change while paging alters the size of
     * later pages.
     */
    private val REGISTERED_VOUCHERS_PAGE_SIZE: Int
        get() = firebaseRemoteConfig.getVoucherPageSize().toInt()

    /**
     * Returns the number of vouchers in this page paired with the server's totalCount. Callers add
     * the first value to their offset and keep the second only from the first call.
     */
    private suspend fun requestAndSave(user: User, language: String, offset: Int, pageSize: Int): Pair<Int, Int> {
        // The client blocks: its calls run on the IO dispatcher, off the caller's (main) thread.
        val registeredVoucherListResponse = withContext(Dispatchers.IO) { api.getRegisteredVouchers(language, offset, pageSize) }
        val vouchers = registeredVoucherListResponse.data

        // Each product is written before the voucher row that points to it through productId.
        vouchers.forEach {
            // save the product
            it.product?.let { productDTO ->
                database.voucherUsageDao().upsert(productDTO.toProductEntity())
            }

            // save the voucher
            val voucherEntity = it.toVoucherEntity(user.email)
            // The row is keyed to the user's email, which is what getVouchersFlow queries by.
            database.sessionDao().upsert(voucherEntity)

            // Booked vouchers need one extra request each. Its failure is caught here, so one bad
            // voucher does not abort the page.
            it.booking?.let { bookingDTO ->
                try {
                    // get booking details (experience, partner, etc)
                    val upcomingExperienceDTO = withContext(Dispatchers.IO) { api.getUpcomingExperience(it.id, language) }
                    // Partner and experience rows are stored under the partner id taken from the
                    // booking.
                    database.voucherCategoryDao().upsert(upcomingExperienceDTO.partner.toPartnerEntity(bookingDTO.partner.id))
                    database.voucherOrderDao().upsert(upcomingExperienceDTO.toExperienceEntity(bookingDTO.partner.id))
                    // Deleting first replaces any booking already stored for this voucher code.
                    database.voucherDao().deleteByCode(it.id)
                    database.voucherDao().insert(bookingDTO.toBookingEntity(it.id))
                } catch (ex: Throwable) {
                    // Converted only to read its stay or mixed type and its code.
                    val voucher = voucherEntity.toDomainVoucher()
                    if ((voucher.isStay || voucher.isMixed) && voucherEntity.isBooked) {

                        when (ErrorMapper.map(ex)) {
                            is NoNetworkException -> {
                                // A network failure leaves the voucher linked to its product, so
                                // being offline does not mark it unavailable.
                                Log.getStackTraceString(ex).let { logger.logDebug(VouchersRepositoryImpl.TAG, it) }
                            }
                            else -> {
                                logger.logErrorWithCause(
                                    VouchersRepositoryImpl.TAG,
                                    "voucher(${voucher.code}) there was a problem getting upcoming experience details, marking Voucher as unavailable",
                                    ex
                                )

                                // Clearing productId keeps the voucher row but unlinks its
                                // product, so the voucher shows as unavailable. This happens only
                                // for stay or mixed vouchers with a booking, and only when the
                                // error is not a network error.
                                database.sessionDao().update(voucherEntity.copy(productId = null))
                            }
                        }
                    } else {
                        // Other voucher types keep the row as upserted above, and the error is
                        // only debug-logged.
                        Log.getStackTraceString(ex).let { logger.logDebug(VouchersRepositoryImpl.TAG, it) }
                    }
                }
            } ?: database.voucherDao().deleteByCode(voucherEntity.code) // If there is no booking (unbooked), remove any booking.
        }

        // With a page size of 20 and 45 vouchers on the server, the first call returns (20, 45).
        return vouchers.size to registeredVoucherListResponse.paging.totalCount
    }

    override suspend fun setDisplayedExtraNightsBanner(code: String, value: Boolean) {
        database.sessionDao().upsertDisplayedExtraNightsBanner(code, value)
    }

    override suspend fun setClosedPromotionalBanner(code: String, value: Boolean) {
        database.sessionDao().upsertClosedPromotionalBanner(code, value)
    }

    /**
     * Writes nothing to the database. It only dispatches the voucher as the current box, with its
     * product looked up by productId, or null.
     */
    override suspend fun updateVoucher(voucher: Voucher) {
        redux.dispatch(
            BoxesActions.UpdateCurrentBox(
                box = voucher.toBox(voucher.productId?.let { database.voucherUsageDao().findByCode(it) })
            )
        )
    }

    /**
     * Returns the stored voucher without any network call when present. Otherwise it syncs every
     * page, then reads the database again and throws if the code is still missing.
     */
    override suspend fun getVoucher(code: String): Voucher {
        return database.sessionDao().findVoucher(code)?.getVoucher()?.toDomainVoucher() ?: run {
            // voucher is not cached, retrieve or return failure
            val lang = languageManager.getCapitalizedLanguage().lowercase(Locale.getDefault())
            // error throws IllegalStateException, so a signed-out caller gets an exception rather
            // than a null.
            val user = userRepository.getUser() ?: error("No User!")

            // While there are still more pages, continue...
            run {
                // call first request
                var offset = 0
                // Trace with a page size of 20 and a total of 45: offset goes 0, 20, 40, 45,
                // giving three requests. A total of 0 makes no further requests after the first.
                var (page, total) = requestAndSave(user, lang, offset, REGISTERED_VOUCHERS_PAGE_SIZE)
                offset += page

                // Paging stops once the running offset reaches the server's totalCount from the
                // first page. Paging also stops when a page comes back empty.
                while (offset < total && page > 0) {
                    page = requestAndSave(user, lang, offset, REGISTERED_VOUCHERS_PAGE_SIZE).first
                    offset += page
                }
            }

            database.sessionDao().findVoucher(code)?.getVoucher()?.toDomainVoucher() ?: error("No Voucher Found!")
        }
    }

    /**
     * distinctUntilChanged stops a repeated emission of the same user from restarting the query.
     * flatMapLatest drops the previous user's query when the user changes, and a null user yields
     * an empty list.
     */
    override fun getVouchersFlow(): Flow<List<Voucher>> {
        return userRepository.observeUser().distinctUntilChanged()
            .flatMapLatest { user ->
                if (user == null) flowOf(listOf())
                else database.sessionDao().observeVouchers(user.email)
            }
            .map { list -> list.map { it.toDomainVoucherWithData() } }
            .onEach { vouchers ->
                if (vouchers.isEmpty()) return@onEach
                // Empty lists return early above, so no empty box list is ever dispatched. Each
                // emission does one product lookup per voucher that has a productId.
                redux.dispatch(
                    BoxesActions.UpdateRetrievedBoxes(
                        boxes = vouchers.map {
                            it.toBox(it.productId?.let { id -> database.voucherUsageDao().findByCode(id) })
                        }
                    )
                )
            }
    }

    /**
     * Needs a signed-in user. If the voucher names a product, a placeholder product holding only
     * its id is inserted first, with every other field null.
     */
    override suspend fun upsertVoucher(voucher: Voucher) {
        val user = userRepository.getUser() ?: error("no User!")

        if (voucher.productId != null) {
            database.voucherUsageDao().insert(
                ProductEntity(
                    voucher.productId,
                    name = null,
                    description = null,
                    isReservable = null,
                    isMixed = null,
                    isExchangeOnly = null,
                    customType = null,
                    images = null,
                    universe = null,
                    countries = null
                )
            )
        }

        database.sessionDao().upsert(
            voucher.domainToVoucherEntity(user.email)
        )
    }

    override suspend fun setClosedCovidBanner(code: String, value: Boolean) {
        database.sessionDao().upsertClosedCovidBanner(code, value)
    }

    /**
     * Emits Error(NoUserException) and closes when there is no user. Otherwise it emits Idle,
     * reads every page the same way getVoucher does, and then emits Ready.
     */
    override fun getHubFlow(): Flow<LoadState> = channelFlow {
        val lang = languageManager.getCapitalizedLanguage().lowercase(Locale.getDefault())
        val user = userRepository.getUser()
        if (user == null) {
            offerIfOpen(LoadState.Error(NoUserException))
            close()
            return@channelFlow
        }
        try {
            offerIfOpen(LoadState.Idle)

            // While there are still more pages, continue...
            run {
                // call first request
                var offset = 0
                var (page, total) = requestAndSave(user, lang, offset, REGISTERED_VOUCHERS_PAGE_SIZE)
                offset += page

                while (offset < total && page > 0) {
                    page = requestAndSave(user, lang, offset, REGISTERED_VOUCHERS_PAGE_SIZE).first
                    offset += page
                }
            }

            offerIfOpen(LoadState.Ready)
        } catch (ex: Throwable) {
            Log.getStackTraceString(ex).let { logger.logDebug(VouchersRepositoryImpl.TAG, it) }
            offerIfOpen(LoadState.Error(ErrorMapper.map(ex)))
        }
        // Closing the channel completes the flow for the collector after the final state.
        close()
    }

    companion object
}
