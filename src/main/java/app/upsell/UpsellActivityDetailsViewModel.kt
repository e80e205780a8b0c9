/*
 * Loading runs as a chain. updateState copies the voucher's box from the redux state into box, the
 * bookingReady map starts the single activity request, and its result starts the booking, the
 * recent reviews and the favourite flag. The booking drives the price maps and, through
 * bookingUpdates, the action bar kept in cta, which onCtaClicked reads to decide what a tap does.
 * Transformations.map runs only while its result is observed, so the screen must observe
 * bookingReady for anything to load and bookingUpdates for the bar to change.
 */
package app.upsell

import activities.ActivitiesRepository
import activities.ActivityCache
import android.app.Application
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import app.booking.form.NorvinoBehaviourViewModel
import app.config2.getCovidSafeWebLink
import app.config2.isExtraNightsAvailable
import app.connectivity.BoxStateSource
import app.di5.RemoteConfigManager
import app.redux.state.NorvinoState
import app.ui.SingleLiveEvent
import app.resources.StringResources
import app.upsell.model.UpsellActivity
import app.voucher2.bookingPrice
import app.voucher2.getBoxById
import app.voucher3.BoxRepository
import com.norvino.beneficiary.data.vouchers.legacy.errors.AppError
import com.norvino.beneficiary.data.vouchers.legacy.models.booking.BookingInformation
import com.norvino.beneficiary.data.vouchers.legacy.models.box.FullActivityId
import com.norvino.beneficiary.data.vouchers.legacy.models.calendar.UpsellSelectionInformation
import com.norvino.beneficiary.data.vouchers.legacy.models.utils.calculatePrice
import com.norvino.beneficiary.data.vouchers.legacy.redux.actions.BoxesActions
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Box
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.CurrentActivityBooking
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Partner
import com.norvino.beneficiary.data.vouchers.legacy.services.activity.model.BoxActivity
import com.norvino.beneficiary.data.vouchers.legacy.services.activity.model.CancellationInfo
import com.norvino.beneficiary.data.vouchers.legacy.services.activity.model.FullInfo
import com.norvino.beneficiary.data.vouchers.legacy.services.box.model.LocalPrice
import com.norvino.beneficiary.data.vouchers.legacy.services.zenraro.model.LocalSbxPlusActivityProduct
import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger
import com.norvino.beneficiary.data.vouchers.legacy.utils.Quadruple
import com.norvino.beneficiary.vouchers.legacy.views.activitymap.model.ActivityMapParameters
import com.norvino.beneficiary.vouchers.legacy.views.pricebreakdown.models.PriceBreakdownFragmentParameters
import com.norvino.beneficiary.vouchers.legacy.views.upsellactivitydetails.model.UpsellActivityDetailsParameters
import com.norvino.beneficiary.vouchers.legacy.views.widget.sourcebox.SourceBoxInfoBottomSheetParameters
import favourites.Favourites
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import locale.LanguageManager
import navigation2.NavigationAction
import org.koin.android.ext.android.getKoin
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import ui.FavouritesApi
import zenraro.BoxActivityStore
import java.io.IOException
import java.util.Locale
import app.info.ListItemInfo
import app.ui.review.PositionEvent
import review.info.ReviewInfo
import review.info.SingleReviewInfo

/**
 * One activity of a box (UpsellActivityDetailsActivity): loads its details and reviews, keeps the booking being
 * prepared (the dates picked in the calendar and its price), the favourite heart, the map, and sends the user on
 * to the date picker, the booking form, the partner's phone, the reviews or the full-screen map.
 */
class UpsellActivityDetailsViewModel(
    application: Application,
    private val parameters: UpsellActivityDetailsParameters,
    private val screenName: String
) : NorvinoBehaviourViewModel(application) {

    /** What the date picker and the plus bar need to know of the activity shown. */
    data class UpsellActivityDetailsInformation(
        val fullActivityId: FullActivityId,
        val cancellationInfo: CancellationInfo?,
        val isCancellable: Boolean,
        val isExtraNightsAvailable: Boolean,
        val locale: Locale?,
        val sbxPlusProduct: LocalSbxPlusActivityProduct?
    )

    /**
     * Each dependency is fetched from Koin through the Application only on first use, so creating
     * the ViewModel touches none of them.
     */
    private val activitiesRepository: ActivitiesRepository by lazy {
        getApplication<Application>().getKoin().get<ActivitiesRepository>()
    }
    private val activityCache: ActivityCache by lazy { getApplication<Application>().getKoin().get<ActivityCache>() }
    private val favouritesApi: FavouritesApi by lazy { getApplication<Application>().getKoin().get<FavouritesApi>() }
    private val languageManager: LanguageManager by lazy { getApplication<Application>().getKoin().get<LanguageManager>() }
    private val remoteConfig: RemoteConfigManager by lazy { getApplication<Application>().getKoin().get<RemoteConfigManager>() }
    private val boxRepository: BoxRepository by lazy { getApplication<Application>().getKoin().get<BoxRepository>() }
    private val plusActivityStore: BoxActivityStore by lazy { getApplication<Application>().getKoin().get<BoxActivityStore>() }

    /**
     * Registered as a behaviour in init so it follows the screen's lifecycle; its connected flag
     * gates favourite updates and is also exposed as favouriteState.
     */
    private val connectivity = BoxStateSource()

    /**
     * Replaced only by onNewActivity; every request reads its current value, and loadActivity
     * compares results against it.
     */
    private var fullActivityId: FullActivityId = parameters.fullActivityId

    private val box = MutableLiveData<Box?>()
    private val activity = MutableLiveData<BoxActivity?>()
    private val booking = MutableLiveData<CurrentActivityBooking?>()
    /** Empty until the activity is loaded: the screen binds its action bar (with the connectivity) only then. */
    private val cta = MutableLiveData<UpsellActivity>()
    private val favourite = MutableLiveData<Boolean>()
    private val favouritesUi = MutableLiveData<Favourites>()
    private val mapVisible = MutableLiveData<Boolean>()
    /**
     * onCall, loading and retail all start at false, so until the first state arrives prices are
     * shown and no call is marked.
     */
    private val onCall = MutableLiveData(false)
    private val loading = MutableLiveData(false)
    private val retail = MutableLiveData(false)

    private val ctaEventSource = SingleLiveEvent<UpsellActivityDetailsInformation>()
    private val refreshEventSource = SingleLiveEvent<Unit>()
    private val sourceBoxEventSource = SingleLiveEvent<SourceBoxInfoBottomSheetParameters>()
    private val priceBreakdownEventSource = SingleLiveEvent<PriceBreakdownFragmentParameters?>()

    /**
     * These guard the single activity request and the single box request; onNewActivity resets the
     * first, nothing resets the second, so a failed box request is not repeated.
     */
    private var activityRequested = false
    private var boxRequested = false

    init {
        addBehaviour(connectivity)
    }

    // ----- state for the screen -----

    /** The check-in locale first, the booking's total second, the extra night price third. */
    val priceState: LiveData<Triple<Locale?, LocalPrice?, LocalPrice?>> = Transformations.map(booking) {
        // Runs on every booking change and reads activity at that moment, so a booking from the
        // store that comes before the activity has loaded gets no extra night price until the
        // booking changes again. With extra nights on and availability prices 0, 80 and 65, the
        // zero is filtered out and 65 is shown.
        Triple(locale(), it?.totalToPay, extraNightPriceOf(it))
    }

    /** The activity with the booking's total, the extra night price and the booking's length in nights. */
    val priceBreakdownState: LiveData<Quadruple<BoxActivity, LocalPrice?, LocalPrice?, Int?>> =
        Transformations.map(activity) { boxActivity ->
            boxActivity?.let {
                // The booking is read only when activity changes, so a new booking alone doesn't
                // refresh this breakdown; a null activity maps to null.
                val currentBooking = booking.value
                Quadruple(it, currentBooking?.totalToPay, extraNightPriceOf(currentBooking), currentBooking?.bookingDuration)
            }
        }

    val informationToShowOnMap: LiveData<BoxActivity?> get() = activity

    /** The activity, whether the map takes gestures (never on this screen: a tap opens the full map) and its zoom. */
    val mapState: LiveData<Triple<BoxActivity?, Boolean, Float>> = Transformations.map(mapVisible) {
        // The Boolean that mapVisible holds is ignored: each emission carries the current
        // activity, gestures off and MAP_ZOOM.
        Triple(activity.value, false, MAP_ZOOM)
    }

    val ctaState: LiveData<UpsellActivity> get() = cta

    /** Whether the box can be booked now: the connectivity the heart and the action bar follow. */
    val favouriteState: LiveData<Boolean> get() = connectivity.connectedLiveData

    /**
     * Maps to null while activity is null, for example after onNewActivity and until the new
     * activity loads.
     */
    val activityWithLocale: LiveData<Pair<UpsellActivityDetailsInformation, Locale?>> =
        Transformations.map(activity) { it?.let { boxActivity -> Pair(informationOf(boxActivity), locale()) } }

    val boxState: LiveData<Box?> get() = box

    val retailMode: LiveData<Boolean> get() = retail

    /**
     * No reviews, or a null list, give an empty list; exactly one review gives one
     * SingleReviewInfo, and two or more give a ReviewInfo each.
     */
    val reviewsList: LiveData<Pair<BoxActivity, List<ListItemInfo>>> = Transformations.map(activity) { boxActivity ->
        // One review takes the strip's whole width; of several, each card takes four fifths, the next one showing.
        boxActivity?.let { Pair(it, it.mostRecentReviews?.reviews.orEmpty().let { reviews ->
            reviews.map { review -> if (reviews.size == 1) SingleReviewInfo(review, locale()) else ReviewInfo(review, locale = locale()) } }) }
    }

    val ctaEvents: LiveData<UpsellActivityDetailsInformation> get() = ctaEventSource

    val refreshEvents: LiveData<Unit> get() = refreshEventSource

    val favouriteChanged: LiveData<Boolean> get() = favourite

    val uiState: LiveData<Favourites> get() = favouritesUi

    /** Every new booking for the picked dates rebuilds the action bar. */
    val bookingUpdates: LiveData<UpsellActivity> = Transformations.map(booking) { updateCta() }

    /** The box and the activity are both known: the activity can be loaded and booked. */
    val bookingReady: LiveData<Unit> = Transformations.map(box) { loadActivityOnce(it) }

    val sourceBoxInfoEvents: LiveData<SourceBoxInfoBottomSheetParameters> get() = sourceBoxEventSource

    val priceBreakdownEvents: LiveData<PriceBreakdownFragmentParameters?> get() = priceBreakdownEventSource

    val isOnCall: LiveData<Boolean> get() = onCall

    val detailsLoading: LiveData<Boolean> get() = loading

    /** The web page the covid-safe note links to. */
    val regionCode: String
        get() = remoteConfig.getCovidSafeWebLink()

    /** Prices (and the notes that go with them) are not shown to a retail assistant. */
    val isPriceVisible: Boolean
        get() = retail.value != true

    /**
     * Read from remote config on every call, so the price maps and the date picker information
     * follow a changed flag the next time they run.
     */
    fun isExtraNightsEnabled(): Boolean = remoteConfig.isExtraNightsAvailable()

    /** The heart is shown only while the activity can be booked from this screen. */
    fun isBookingEnabled(): Boolean = retail.value != true && cta.value != null &&
        cta.value !is UpsellActivity.DismissedUpsellActivity && cta.value !is UpsellActivity.HiddenUpsellActivity

    /** The images are cropped to the pager once the full details (and so the price) are loaded. */
    fun getCurrentPriceLabel(fullInfo: FullInfo?): Boolean = fullInfo != null

    // ----- redux -----

    override fun updateState(newState: NorvinoState) {
        // The base class sees the new state first; only then are the retail flag, the box and the
        // booking updated from it.
        super.updateState(newState)
        retail.value = newState.authentication.isRetailMode
        // Looked up by the voucher id of the current activity id, which onNewActivity can replace.
        val newBox = newState.boxes.getBoxById(fullActivityId.voucherId)
        // A box the store doesn't hold yet (a deep link opened before the boxes list) is asked for once, as the
        // ratings screen does: the user's boxes are loaded into the store, which brings it here.
        if (newBox == null && !boxRequested) {
            boxRequested = true
            // The success value is dropped: the box reaches this class only through the store on a
            // later updateState, and a failure goes to onError.
            boxRepository.retrieveBox(fullActivityId.voucherId).subscribe({ }, { onError(it) }).addTo(disposables)
        }
        // Assigning only when the box differs (by equals) keeps boxState and bookingReady from
        // firing on every redux state.
        if (newBox != box.value) {
            box.value = newBox
        }
        // Only a store booking for this very activity replaces the current one; a booking for
        // another activity, or none, leaves booking as it is, including one put back by
        // restoreState.
        newBox?.currentActivityBooking?.takeIf { it.activityId == fullActivityId.activityId }?.let {
            if (it != booking.value) booking.value = it
        }
    }

    override fun restoreState(bundle: Bundle) {
        // Only the booking survives recreation; the activity is loaded again through bookingReady.
        bundle.getParcelable<CurrentActivityBooking>(BOOKING_KEY)?.let { booking.value = it }
    }

    override fun saveState(bundle: Bundle) {
        booking.value?.let { bundle.putParcelable(BOOKING_KEY, it) }
    }

    // ----- loading -----

    private fun loadActivityOnce(currentBox: Box?) {
        // With no box yet, or a request already made for the current activity id, nothing happens.
        if (currentBox != null && !activityRequested) {
            activityRequested = true
            loadActivity(currentBox)
        }
    }

    private fun loadActivity(currentBox: Box) {
        loading.value = true
        // The id at request time: if onNewActivity switches activities before the result arrives,
        // the result is dropped and doesn't overwrite the new activity's state.
        val requestedId = fullActivityId
        // The shared cache posts the loaded activity to the screens opened from here (ratings and reviews) only
        // once its entry is observed.
        activityCache.observeActivity(fullActivityId.activityId)
        // A plus activity's details are merged in the plus store with the listed activity (its plus product, which the
        // booking needs); the booking's screens observe that entry, which then gets the merged activity.
        fullActivityId.plusProductId?.let { plusActivityStore.observeActivity(fullActivityId.activityId) }
        // Results are observed on the main thread, which LiveData's value setter needs; where the
        // request itself runs is left to the repository's stream.
        activitiesRepository.retrieveActivity(
            currentBox,
            fullActivityId.activityId,
            false,
            fullActivityId.plusProductId,
            parameters.getBookingDate()?.toLocalDate()
        )?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe({ fetched ->
                if (requestedId != fullActivityId) return@subscribe
                // For a plus activity the merged entry from the plus store is used; if the store
                // has none yet, the fetched activity is used.
                val loaded = fullActivityId.plusProductId?.let { plusActivityStore.findActivity(fullActivityId.activityId) } ?: fetched
                loading.value = false
                // Setting activity re-emits activityWithLocale, reviewsList and
                // priceBreakdownState, and a null result clears them.
                activity.value = loaded
                // A hotel's stay is made for the landing's night; other activities' days are asked from the day after
                // the date given (as with none, today), so from today the landing's night is among them.
                loaded?.let { loadBooking(currentBox, it, parameters.getBookingDate()?.toLocalDate()?.takeIf { _ -> it.basicInfo?.isBedBank == true } ?: LocalDate.now()) }
                // Reviews and the favourite flag load alongside the booking; the favourite loads
                // even when no activity came back.
                loaded?.let { loadMostRecentReviews(currentBox, it) }
                loadFavourite(currentBox)
            }, { onError(it) })
            ?.addTo(disposables)
    }

    /**
     * On first load the date is the given booking date D only for a hotel (isBedBank) opened with
     * D, otherwise today even when a date was given; picked is null then and is set only from
     * onDateSelected.
     */
    private fun loadBooking(currentBox: Box, boxActivity: BoxActivity, date: LocalDate, picked: UpsellSelectionInformation? = null) {
        // With no pick the repository's booking is taken as it is. After a calendar pick, the
        // check-out becomes the picked end, the total is recomputed by calculatePrice from the
        // pick without its plus product, and the availabilities are merged, the booking's own
        // entry winning on a shared day: calendar days 1 to 10 and booking days 5 to 12 give days
        // 1 to 12, with 5 to 10 priced by the booking. A null result sets booking to null.
        activitiesRepository.bookActivity(currentBox, boxActivity, false, boxActivity.plusActivityProduct, date)
            ?.observeOn(AndroidSchedulers.mainThread())
            // The booking's total is the nights beyond the box's: a plus product's exchange price is added to it where shown.
            ?.subscribe({ booking.value = picked?.let { info -> it?.copy(checkOutDate = info.selectedEnd, totalToPay = info.copy(plusActivityProduct = null).calculatePrice(),
                // The days the calendar showed stay with the booking (the booking's own days start after its check-in).
                bookingAvailability = info.bookingInformation.availability + it.bookingAvailability.orEmpty()) } ?: it }, { onError(it) })
            ?.addTo(disposables)
    }

    /** The reviews strip shows the activity's most recent reviews, which the activity's details don't carry. */
    private fun loadMostRecentReviews(currentBox: Box, boxActivity: BoxActivity) {
        // A result replaces activity with a copy carrying the reviews, which re-emits every
        // activity-based map; if activity was cleared meanwhile it stays null, and failures are
        // only logged.
        activitiesRepository.retrieveMostRecentReviews(currentBox, boxActivity, 0, 0, false, fullActivityId.plusProductId)
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe({ reviews -> activity.value = activity.value?.copy(mostRecentReviews = reviews) },
                { Logger.logDebugWithThrowable(TAG, "most recent reviews", it) })
            ?.addTo(disposables)
    }

    private fun loadFavourite(currentBox: Box) {
        // Fetched on the io scheduler by the box's product id; favourite becomes true when this
        // activity's id is among the ids returned.
        favouritesApi.getFavourites(currentBox.productId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ ids -> favourite.value = fullActivityId.activityId in ids }, { Logger.logDebugWithThrowable(TAG, "favourites", it) })
            .addTo(disposables)
    }

    private fun onError(error: Throwable) {
        // A failure that isn't an AppError is wrapped with ERROR_CODE, the boxes error title and
        // the throwable's message; loading is cleared either way.
        Logger.logWarningWithThrowable(TAG, "activity details", error)
        loading.value = false
        getMutableError().value = error as? AppError ?: AppError(code = ERROR_CODE, title = StringResources.error_title_boxes, message = error.message)
    }

    /** The action bar follows the booking (its price with a plus product's exchange price): a call, dates still to pick, or dates picked and bookable. */
    private fun updateCta(): UpsellActivity {
        val boxActivity = activity.value
        val currentBooking = booking.value
        val phone = boxActivity?.basicInfo?.partner?.phoneNumber
        // The order matters. A missing activity or booking dismisses the bar, and a non-reservable
        // activity with a phone is a call even when dates are picked. Otherwise no selected date
        // means dates are still to pick, and a selected date means bookable. A null isReservable
        // counts as reservable, and a non-reservable activity with a blank phone falls through to
        // the date cases.
        val upsell = when {
            boxActivity == null || currentBooking == null -> UpsellActivity.DismissedUpsellActivity
            boxActivity.basicInfo?.isReservable == false && !phone.isNullOrBlank() ->
                UpsellActivity.CallableUpsellActivity(phone, locale())
            currentBooking.selectedDate == null -> UpsellActivity.SchedulableUpsellActivity(
                bookingInformationOf(currentBooking), currentBooking.bookingPrice(), null, null,
                lastDayAvailableToBook(currentBooking), boxActivity.fullInfo?.hasExtraNights,
                boxActivity.basicInfo?.isBedBank == true, locale()
            )
            else -> UpsellActivity.BookableUpsellActivity(
                currentBooking.selectedDate, currentBooking.checkOutDate,
                bookingInformationOf(currentBooking), currentBooking.bookingPrice(), lastDayAvailableToBook(currentBooking),
                boxActivity.fullInfo?.hasExtraNights, boxActivity.basicInfo?.isBedBank == true, locale()
            )
        }
        // Kept so that onCtaClicked and isBookingEnabled read the same bar the screen shows.
        cta.value = upsell
        return upsell
    }

    /**
     * A null availability becomes an empty map.
     */
    private fun bookingInformationOf(currentBooking: CurrentActivityBooking) =
        BookingInformation(currentBooking.bookingDuration, currentBooking.bookingAvailability.orEmpty())

    /**
     * The last day with an availability the backend gave, or the box's last day when it gave none (a hotel's stay is
     * made here for the picked night alone).
     */
    private fun lastDayAvailableToBook(currentBooking: CurrentActivityBooking): LocalDate =
        currentBooking.bookingAvailability?.keys?.maxOrNull()?.takeIf { activity.value?.basicInfo?.isBedBank != true }
            ?: box.value?.let { boxRepository.getBoxDate(it, LocalDate.now()) }
            ?: LocalDate.now().plusYears(1)

    /**
     * isCancellable is only whether a cancellation policy is present, and the extra nights flag is
     * the remote config one, not the activity's own.
     */
    private fun informationOf(boxActivity: BoxActivity) = UpsellActivityDetailsInformation(
        fullActivityId,
        boxActivity.basicInfo?.cancellationPolicyInfo,
        boxActivity.basicInfo?.cancellationPolicyInfo != null,
        isExtraNightsEnabled(),
        locale(),
        boxActivity.plusActivityProduct
    )

    /**
     * Read on every call, so a language change shows on the next emission.
     */
    private fun locale(): Locale? = languageManager.selectedLocale

    /** The banner's price of one extra night: the lowest day price the booking's availability has, when extra nights are on. */
    private fun extraNightPriceOf(currentBooking: CurrentActivityBooking?): LocalPrice? =
        currentBooking?.bookingAvailability?.values
            ?.map { it.price }
            ?.filter { it.value > 0 }
            ?.minByOrNull { it.value }
            ?.takeIf { isExtraNightsEnabled() && activity.value?.fullInfo?.hasExtraNights == true }

    // ----- user actions -----

    fun bindClicks(
        callCta: Observable<Unit>,
        reviewsClicks: Observable<Unit>,
        timeBarClick: Observable<Unit>,
        extraNightsBannerClick: Observable<Unit>,
        readMoreBannerClick: Observable<Unit>,
        priceBreakDownClick: Observable<Unit>,
        clearFocus: () -> Unit
    ) {
        // Each call adds more subscriptions to disposables, so bind once for each set of views;
        // clearFocus runs before the action on the bar, time bar and extra nights banner taps.
        callCta.subscribe { clearFocus(); onCtaClicked() }.addTo(disposables)
        reviewsClicks.subscribe { openReviews(null) }.addTo(disposables)
        timeBarClick.subscribe { clearFocus(); openDatePicker() }.addTo(disposables)
        extraNightsBannerClick.subscribe { clearFocus(); openDatePicker() }.addTo(disposables)
        readMoreBannerClick.subscribe { openSourceBoxInfo() }.addTo(disposables)
        priceBreakDownClick.subscribe { openPriceBreakdown() }.addTo(disposables)
    }

    /** The reviews list hands on the position of a tapped review: the reviews page opens there. */
    fun subscribeToActions(actions: Observable<out Any>) {
        // Any action that isn't a PositionEvent opens the reviews with a null position.
        actions.subscribe { openReviews((it as? PositionEvent)?.type) }.addTo(disposables)
    }

    fun bindFavouritesClick(clicks: Observable<Boolean?>) {
        // A null checked value counts as false.
        clicks.subscribe { checked -> toggleFavourite(checked == true) }.addTo(disposables)
    }

    private fun toggleFavourite(isFavourite: Boolean) {
        // Read before the network check; it is null while the box isn't loaded and is passed on as
        // it is.
        val productId = box.value?.productId
        // Only a known disconnected state stops the update; while the connection is still unknown
        // (null) the request goes ahead.
        if (connectivity.connectedLiveData.value == false) {
            favouritesUi.value = Favourites(Favourites.Error.NoNetwork(isFavourite))
            return
        }
        // The heart's flag is set to the opposite of isFavourite before the request, and the
        // request's outcome is reported only through favouritesUi.
        favourite.value = !isFavourite
        favouritesApi.updateFavourite(productId, fullActivityId.activityId, isFavourite)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ favouritesUi.value = Favourites() }, { error ->
                favouritesUi.value = Favourites(
                    when {
                        // An IOException maps to NoNetwork; any other failure maps to RemoveFailed
                        // when isFavourite is true, otherwise to AddFailed.
                        error is IOException -> Favourites.Error.NoNetwork(isFavourite)
                        isFavourite -> Favourites.Error.RemoveFailed(isFavourite)
                        else -> Favourites.Error.AddFailed(isFavourite)
                    }
                )
            })
            .addTo(disposables)
    }

    private fun onCtaClicked() {
        // Reads the bar last set by updateCta; a dismissed, hidden or unset bar does nothing.
        when (val action = cta.value) {
            is UpsellActivity.CallableUpsellActivity -> {
                // onCall is raised before the dial link is dispatched, and setOnCall lowers it
                // again.
                onCall.value = true
                store.dispatch(NavigationAction.OpenLink(Uri.parse("tel:${action.phoneNumber}"), screenName))
            }
            is UpsellActivity.BookableUpsellActivity -> booking.value?.let {
                // The booking is saved into the store before the booking screen opens; with no
                // booking nothing happens.
                saveCurrentBooking()
                store.dispatch(NavigationAction.BookingDetails2(fullActivityId, it))
            }
            is UpsellActivity.SchedulableUpsellActivity -> openDatePicker()
            else -> Unit
        }
    }

    private fun openDatePicker() {
        // With no activity loaded, no picker event fires.
        activity.value?.let { ctaEventSource.value = informationOf(it) }
    }

    private fun openReviews(position: Int?) {
        store.dispatch(NavigationAction.ActivityPosition(fullActivityId, position))
    }

    private fun openPriceBreakdown() {
        // With no booking, no breakdown event fires.
        booking.value?.let { priceBreakdownEventSource.value = PriceBreakdownFragmentParameters(fullActivityId, it) }
    }

    fun openSourceBoxInfo() {
        // Without a plus product the image and the name are null; the voucher id and the box name
        // are sent either way.
        val plusProduct = activity.value?.plusActivityProduct
        sourceBoxEventSource.value = SourceBoxInfoBottomSheetParameters(
            fullActivityId.voucherId,
            plusProduct?.images?.firstOrNull()?.url,
            plusProduct?.name,
            box.value?.name
        )
    }

    /** A date (range) picked in the calendar: the booking is priced again for it. */
    fun onDateSelected(information: UpsellSelectionInformation) {
        // Returns quietly when the box, the activity or the picked start is missing; the refresh
        // event fires only once all three are there, before the booking is requested.
        val currentBox = box.value ?: return
        val boxActivity = activity.value ?: return
        val checkIn = information.selectedStart ?: return
        refreshEventSource.value = Unit
        // The booking takes its selected date from the box's current booking: the picked check-in goes with it, and the
        // picked check-out and the price of the nights beyond the box's with the booking.
        loadBooking(currentBox.copy(currentActivityBooking = booking.value?.copy(selectedDate = checkIn)), boxActivity, checkIn.toLocalDate(), information)
    }

    fun saveCurrentBooking() {
        // Goes through dispatch rather than store.dispatch, which the navigation uses; nothing is
        // saved when booking is null.
        booking.value?.let { dispatch(BoxesActions.SaveCurrentActivityBooking(fullActivityId.voucherId, it)) }
    }

    /** Back on this screen: it closes (the Transition navigation finishes it). */
    fun reloadActivity() {
        store.dispatch(NavigationAction.Transition())
    }

    fun onNewActivity(newActivityId: FullActivityId) {
        // Clearing activity and booking first keeps the old activity's data off the screen;
        // resetting the flag lets loadActivityOnce request the new activity at once if the box is
        // known, or else when bookingReady next fires.
        fullActivityId = newActivityId
        activity.value = null
        booking.value = null
        activityRequested = false
        loadActivityOnce(box.value)
    }

    fun setOnCall(value: Boolean) {
        onCall.value = value
    }

    /** Back from a call to the partner: the voucher's details show how to use it there. */
    fun openVoucherInfo() {
        store.dispatch(NavigationAction.VoucherDetails2(fullActivityId.voucherId))
    }

    fun openUrl(url: String, source: String?) {
        store.dispatch(NavigationAction.OpenLink(Uri.parse(url), source))
    }

    fun showMap() {
        // MutableLiveData emits on every assignment, so each call re-emits mapState even though
        // the value is always true.
        mapVisible.value = true
    }

    fun navigateToFullScreenMap(activityId: String, activityName: String?, partner: Partner?) {
        // Without a partner nothing is dispatched, and a null name becomes an empty string.
        partner ?: return
        store.dispatch(
            NavigationAction.ShowActivityMap(
                ActivityMapParameters(fullActivityId.voucherId, activityId, fullActivityId.productId, activityName.orEmpty(), partner)
            )
        )
    }

    companion object {
        private const val TAG = "UpsellActivityDetailsViewModel"
        /**
         * The bundle key for the saved booking, built from TAG.
         */
        private const val BOOKING_KEY = "$TAG.booking"
        private const val ERROR_CODE = "UAD001"
        private const val MAP_ZOOM = 14f
    }
}
