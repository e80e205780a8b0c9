/*
 * Answers the legacy box screens' questions about a box from several sources: the Redux state for
 * boxes already held, the stored vouchers for the user's list, the activities search for paged
 * results, and the voucher data source for booking and code checks. Activity pages go to the
 * activity cache per voucher and filters, and the cache is read before any search. The remote
 * boxes path first waits on the voucher hub, then reads the stored vouchers, and reports its
 * progress to the store through start, end and no-network actions. Results meant for the UI are
 * moved to the main thread.
 */
package app.voucher3

import activities.ActivitiesByProductParameters
import activities.ActivitiesRepository
import activities.ActivityCache2
import android.content.Context
import app.beneficiary.api.VoucherRepository
import app.config2.RemoteConfig
import app.config2.getBookingCalendarMonthsThreshold
import app.config2.getBoxMapNearActivityRadius
import app.config2.getBrand
import app.config2.getSpecialBoxTypesList
import app.config2.isVoucherNonStayLandingPageEnabled
import app.config2.isVoucherStayLandingPageEnabled
import app.error.ErrorMapper
import app.network3.NetworkChecker
import app.redux.ReduxStore
import app.rx.observeOnMainThread
import app.rx.subscribeOnIo
import app.util.LoadState
import app.util.monthsBetween
import app.vouchers.toBox
import com.google.android.gms.maps.model.LatLng
import com.norvino.beneficiary.R
import com.norvino.beneficiary.api.model.VoucherAuthenticate
import com.norvino.beneficiary.data.attestation.AttestationService
import com.norvino.beneficiary.data.local.UniverseCode
import com.norvino.beneficiary.data.vouchers.legacy.models.authentication.AuthenticationInfo
import com.norvino.beneficiary.data.vouchers.legacy.models.box.FilterInformation
import com.norvino.beneficiary.data.vouchers.legacy.models.utils.getCoordinates
import com.norvino.beneficiary.data.vouchers.legacy.models.utils.getQueryText
import com.norvino.beneficiary.data.vouchers.legacy.models.utils.getRadius
import com.norvino.beneficiary.data.vouchers.legacy.redux.actions.BoxesActions
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Box
import com.norvino.beneficiary.data.vouchers.legacy.services.activity.model.BoxActivity
import com.norvino.beneficiary.data.vouchers.legacy.services.box.model.BoxFilters
import com.norvino.beneficiary.data.vouchers.legacy.services.box.model.LocalBookingDetails
import com.norvino.beneficiary.data.vouchers.legacy.services.box.model.LocalVoucherDetailsAuthentication
import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger
import errors.NoUserException
import io.reactivex.Single
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import locale.LanguageManager
import org.threeten.bp.LocalDate
import java.io.IOException
import java.util.Locale

/**
 * The legacy screens' box repository: a box's lookups over the voucher API (through the device
 * attestation), its activities page by page into the activity cache, the user's boxes from the
 * stored vouchers (refreshed from the backend on a remote request), and the routing rules the box
 * navigator asks about a box.
 */
class VoucherManagerImpl(
    private val context: Context,
    private val reduxStore: ReduxStore,
    private val activitiesDataSource: ActivitiesRepository,
    private val activityCache: ActivityCache2,
    private val attestationApi: AttestationService,
    private val boxActions: BoxesActions,
    /** The stored vouchers with their products (the user's boxes as the device holds them). */
    private val productActions: app.voucher.usecase.VoucherRepository,
    private val remoteConfig: RemoteConfig,
    private val languageManager: LanguageManager,
    /** The voucher API that [voucherDataSource] calls through. */
    voucherRepository: VoucherRepository,
    private val voucherDataSource: VoucherDataSource,
) : BoxRepository {

    override fun getBookingDetails(voucherId: String, partnerId: String, experienceId: String): Single<LocalBookingDetails> =
        voucherDataSource.getBookingDetails(voucherId, partnerId, experienceId)

    /** A box of one of the special types that remote config lists (its own details screen). */
    override fun isBoxAvailable(box: Box): Boolean {
        // For example, a config value of "Gift,Spa" gives gift and spa, so a box typed "SPA"
        // matches. Entries are split on commas only, so any spaces around them stay part of the
        // entry. A box with no custom type never matches.
        val specialTypes = remoteConfig.getSpecialBoxTypesList().split(",").map { it.lowercase(Locale.getDefault()) }
        return box.customTypeString?.lowercase(Locale.getDefault()) in specialTypes
    }

    /** Valid or registered, neither redeemed nor invoiced. */
    override fun isBoxUsable(box: Box): Boolean =
        box.status in listOf(Box.BoxStatus.VALID, Box.BoxStatus.REGISTERED) && box.isRedeemed != true && box.isInvoiced != true

    /**
     * The box opens on the landing screen: its universe has one, and the landing of its kind (stay or
     * non-stay) is turned on.
     */
    override fun isBoxExpired(box: Box): Boolean {
        // Every type other than NON_STAY counts as a stay when the flag is chosen.
        val isNonStay = box.type == Box.BoxType.NON_STAY
        // A box without a universe gives a null code, which is not in the list, so the answer is
        // false whatever the flags say.
        return box.universe?.code in LANDING_UNIVERSES && (
            (!isNonStay && remoteConfig.isVoucherStayLandingPageEnabled()) ||
                (isNonStay && remoteConfig.isVoucherNonStayLandingPageEnabled())
            )
    }

    /**
     * The code is checked with the attestation token: totp is the confirmation code (none when blank),
     * boxType the brand and securityToken the country the voucher is sold in.
     */
    override fun authenticateVoucherDetails(
        voucherId: String,
        totp: String,
        boxType: String,
        securityToken: String
    ): Single<LocalVoucherDetailsAuthentication> =
        attestationApi.getNonce()
            .flatMap { token ->
                voucherDataSource.authenticateVoucher(
                    VoucherAuthenticate(id = voucherId, brand = boxType, country = securityToken, confirmationCode = totp.ifBlank { null }),
                    token
                )
            }
            .observeOnMainThread()

    /**
     * Refreshes the box from the backend and puts it in the state; answers whether it was already the
     * current box.
     */
    override fun isCurrentBoxUpdated(alcoholicServingId: String, mustHaveSameDateTime: Boolean?): Boolean {
        // This is read before the refresh starts, so the answer says whether the box was current
        // when asked, not after the update lands.
        val isCurrent = reduxStore.getState().boxes.currentVoucherId == alcoholicServingId
        // Passing true makes retrieveBox skip the held copy and go to the backend. This method
        // returns without waiting, and the result only reaches the state through UpdateBox.
        retrieveBox(alcoholicServingId, true, mustHaveSameDateTime).subscribe(
            { box -> reduxStore.dispatch(BoxesActions.UpdateBox(box)) },
            { error -> BoxesRetrievalFailedLogger(error) }
        )
        return isCurrent
    }

    /**
     * One page of the box's activities for the given filter, date and sort (locale), from [page] on,
     * [types] of them (the remote page size by default); the page is kept in the activity cache, and
     * the box comes back with the total count of the query. A page the cache holds is not asked again.
     */
    override fun retrieveBoxDetailsNextPage(
        currentBox: Box,
        filterInformation: FilterInformation,
        locale: String,
        boxDate: LocalDate?,
        page: Int,
        types: Int?
    ): Single<Box> {
        // Without a product id there is nothing to search, so the call fails with
        // InvalidBoxException before the cache or the network is reached.
        val productId = currentBox.productId
            ?: return Single.error(InvalidBoxException(currentBox.voucherId, currentBox.productId, currentBox.type))
        // A null [types] falls back to the store's page size, which is used both for the cache
        // lookup and for the search.
        val pageSize = types ?: boxActions.pageSize()
        // The locale argument is the sort. The same filters object goes to both the cache lookup
        // and the save below.
        val filters = BoxFilters(filterInformation, boxDate, null, locale)
        // Every answer is the input box carrying the query it answers (filter, date, sort) and
        // that query's total, whether it comes from the cache or the network.
        fun withQuery(total: Int) =
            currentBox.copy(filter = filterInformation, date = boxDate, sort = locale, totalExperienceCount = total)

        // A cache hit answers at once, on the caller's thread, with the cached total. No
        // UpdateActivities is dispatched on this path.
        activityCache.loadActivityPage(currentBox.voucherId, filters, page, pageSize)?.let { (total, _) ->
            return Single.just(withQuery(total))
        }
        val parameters = ActivitiesByProductParameters(
            productId = productId,
            voucherId = currentBox.voucherId,
            language = languageManager.getFullLanguageCode(),
            filter = filterInformation.getQueryText(),
            date = boxDate,
            coordinates = filterInformation.getCoordinates(),
            radius = filterInformation.getRadius(),
            brand = remoteConfig.getBrand(),
            country = languageManager.getCountryCode(),
            sort = locale
        )
        // [page] is handed on as the search offset, and the returned activities are indexed from
        // it. Null entries are dropped but still counted, so offset 20 with [a, null, b] gives
        // indexes 20 and 22.
        return searchActivities(page, pageSize, parameters)
            .map { (total, activities) ->
                activityCache.saveActivities(currentBox.voucherId, filters, total, activities)
                // The page is saved to the cache and then dispatched, both inside the map, so both
                // happen before the result moves to the main thread.
                withQuery(total).also { reduxStore.dispatch(BoxesActions.UpdateActivities(it)) }
            }
            .observeOnMainThread()
    }

    /**
     * The box as the state holds it, else (or when [aliveDateTimeSemantic] asks for a fresh one) as
     * the backend has it; [BoxNotFoundException] when the user holds no such box.
     */
    override fun retrieveBox(alcoholicServingId: String, aliveDateTimeSemantic: Boolean, mustHaveSameDateTime: Boolean?): Single<Box> {
        val held = reduxStore.getState().boxes.boxes[alcoholicServingId]
        // With aliveDateTimeSemantic false, a held box is answered from memory with no network
        // call. With true, the box is always refetched.
        if (held != null && !aliveDateTimeSemantic) return Single.just(held)
        // The whole list is fetched and searched. A missing id turns the Single into a
        // BoxNotFoundException error, and the fetch dispatches its own start and end actions along
        // the way.
        return retrieveRemoteBoxesInformation(forceAllInformation = mustHaveSameDateTime).map { boxes ->
            boxes.firstOrNull { it.voucherId == alcoholicServingId } ?: throw BoxNotFoundException(alcoholicServingId)
        }
    }

    /**
     * The last day that can be asked for from [boxDate] on: the end of the box (its grace period, else
     * its expiration), no further than the booking calendar's months; the day itself when it is past
     * the end, the day before when it is the end.
     */
    override fun getBoxDate(endOfModificationPeriod: Box, boxDate: LocalDate): LocalDate {
        val months = remoteConfig.getBookingCalendarMonthsThreshold()
        // The grace period end takes precedence over the expiration date. With neither, only the
        // month cap applies.
        val endDate = (endOfModificationPeriod.gracePeriodEndDate ?: endOfModificationPeriod.expirationDate)?.toLocalDate()
        // Take a six-month threshold as an example. An end four months after boxDate gives the end
        // date, and an end eight months after gives boxDate plus six months. An end equal to
        // boxDate gives the day before, and a boxDate already past the end comes back unchanged.
        return when {
            endDate == null -> boxDate.plusMonths(months.toLong())
            boxDate.isAfter(endDate) -> boxDate
            // This is checked before the month comparison, so a box ending on boxDate never gets
            // the end date itself.
            boxDate.isEqual(endDate) -> boxDate.minusDays(1)
            boxDate.monthsBetween(endDate) < months -> endDate
            else -> boxDate.plusMonths(months.toLong())
        }
    }

    /**
     * The box's activities near [coordinates] (the map's radius), paired with the request's timestamp
     * so the caller keeps only the answer to its latest request.
     */
    override fun retrieveBoxActivities(box: Box, coordinates: LatLng, activityStartingTimestamp: Long): Single<Pair<List<BoxActivity>, Long>> {
        val productId = box.productId ?: return Single.error(InvalidBoxException(box.voucherId, box.productId, box.type))
        // Unlike the paged search, the location here is the map point as "lat,lng" with the remote
        // map radius. Filter, date and sort come from the box's current query.
        val parameters = ActivitiesByProductParameters(
            productId = productId,
            voucherId = box.voucherId,
            language = languageManager.getFullLanguageCode(),
            filter = box.filter.getQueryText(),
            date = box.date,
            coordinates = "${coordinates.latitude},${coordinates.longitude}",
            radius = remoteConfig.getBoxMapNearActivityRadius(),
            brand = remoteConfig.getBrand(),
            country = languageManager.getCountryCode(),
            sort = box.sort
        )
        // This always fetches the first page at one page size. The total is dropped, the timestamp
        // is returned unchanged, and nothing is cached or dispatched.
        return searchActivities(0, boxActions.pageSize(), parameters)
            .map { (_, activities) -> activities to activityStartingTimestamp }
    }

    /** The boxes of the vouchers stored on the device for the signed-in user (none without one). */
    override fun retrieveLocalBoxesInformation(authenticationInfo: AuthenticationInfo, boxDatePeriod: Long): Single<List<Box>> {
        Logger.logVerbose(TAG, "retrieveLocalBoxesInformation user(${authenticationInfo.email}) period($boxDatePeriod)")
        // storedBoxes blocks on the vouchers flow, so it runs in fromCallable on the IO scheduler,
        // and only its result comes back to the main thread.
        return Single.fromCallable { storedBoxes() }
            .subscribeOnIo()
            .observeOnMainThread()
            .doOnSuccess { BoxesRetrievedLogger(it) }
            .doOnError { BoxesRetrievalFailedLogger(it) }
    }

    /**
     * The user's registered vouchers are fetched again and stored, then answered as boxes; the state
     * shows the request (loading, then the boxes or the error).
     */
    override fun retrieveRemoteBoxesInformation(boxDatePeriod: Long, forceAllInformation: Boolean?): Single<List<Box>> {
        Logger.logVerbose(TAG, "retrieveRemoteBoxesInformation period($boxDatePeriod) forceAllInformation($forceAllInformation)")
        return Single.fromCallable {
            // runBlocking waits on the IO thread for the hub flow's first non-idle state before
            // the stored vouchers are read.
            runBlocking {
                val result = productActions.getHubFlow().first { it != LoadState.Idle }
                // Without a signed-in user there are no registered boxes to fetch.
                if (result is LoadState.Error && result.reason != NoUserException) throw result.reason
            }
            // The stored vouchers are read after that wait, so the list reflects them as they
            // stand once the hub has left the idle state.
            storedBoxes()
        }
            .subscribeOnIo()
            .observeOnMainThread()
            .doOnSubscribe { reduxStore.dispatch(BoxesActions.RetrieveBoxesStart) }
            .doOnSuccess { boxes ->
                reduxStore.dispatch(BoxesActions.RetrieveBoxesEnd(boxes = boxes))
                BoxesRetrievedLogger(boxes)
            }
            .doOnError { error ->
                // Offline, the state is told so instead of ending the request with an error.
                if (error is IOException && !NetworkChecker.isNetworkAvailable(context)) {
                    reduxStore.dispatch(BoxesActions.NoNetworkAction)
                } else {
                    // Any other failure, including an IOException while the network is up, ends
                    // the request with an app error titled for boxes. Either way, the error still
                    // reaches the subscriber.
                    reduxStore.dispatch(BoxesActions.RetrieveBoxesEnd(error = ErrorMapper.toAppError(error, R.string.error_title_boxes)))
                }
                BoxesRetrievalFailedLogger(error)
            }
    }

    /**
     * Only the first emission of the vouchers flow is taken. Each voucher is converted with
     * toBox(null), and the voucher's own reservable flag is kept.
     */
    private fun storedBoxes(): List<Box> =
        runBlocking { productActions.getVouchersFlow().first() }
            .map { voucher -> voucher.toBox(null).copy(isReservable = voucher.isReservable) }

    /** A page of the product's activities as (total count, activities placed at their index from [offset]). */
    private fun searchActivities(offset: Int, pageSize: Int, parameters: ActivitiesByProductParameters): Single<Pair<Int, List<BoxActivity>>> =
        (activitiesDataSource.searchActivities(offset, pageSize, parameters) ?: Single.error(InvalidBoxException(parameters.voucherId, parameters.productId, null)))
            .map { result ->
                val activities = result?.data.orEmpty().mapIndexedNotNull { i, activity -> activity?.copy(index = offset + i) }
                (result?.total ?: activities.size) to activities
            }

    companion object {
        private const val TAG = "VoucherManagerImpl"

        /**
         * These are the universes isBoxExpired compares the box's universe code against.
         */
        private val LANDING_UNIVERSES = listOf(
            UniverseCode.ADVENTURE,
            UniverseCode.GASTRONOMY,
            UniverseCode.WELNESS,
            UniverseCode.STAY,
            UniverseCode.MULTITHEMATIC,
        )
    }
}
