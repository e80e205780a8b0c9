/*
 * Handles the book and price-breakdown actions of an activity booking form, turning them into
 * analytics events, saved booking data, navigation actions and LiveData parameters. The view
 * passes its click and share-toggle streams to bindClicks and bindShareInfoToggle, and their
 * subscriptions are kept in the inherited disposables. Both click streams are tagged with an
 * integer type, merged and throttled into one subscription. The book branch reads the share flag
 * that the toggle subscription last posted. Booking data is read through the inherited
 * getUpdatedCurrentActivityBooking and written through saveCurrentActivityBooking, and source box
 * details come from the plus product that BoxActivityStore finds.
 */
package upsell

import zenraro.BoxActivityStore
import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.voucher2.bookingPrice
import app.voucher2.countRemainingNights
import app.voucher2.hasPositivePrice
import app.voucher2.withFullAvailability
import com.norvino.beneficiary.data.vouchers.legacy.models.box.FullActivityId
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.CurrentActivityBooking
import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger.logDebugWithThrowable
import com.norvino.beneficiary.vouchers.legacy.views.pricebreakdown.models.PriceBreakdownFragmentParameters
import com.norvino.beneficiary.vouchers.legacy.views.widget.sourcebox.SourceBoxInfoBottomSheetParameters
import app.config2.getBookingTermsWebLink
import tracking.events.ActivityPriceBreakdown
import tracking.events.UpsellPersonalDetailsFilled
import io.reactivex.Observable
import locale.LanguageManager
import navigation2.NavigationAction
import org.koin.android.ext.android.inject
import app.di5.RemoteConfigManager
import app.rx.throttleFirst2
import tracking.AnalyticsTracker
import app.ui.SingleLiveEvent
import app.booking.form.ActivityBookingFormViewModel

open class UpsellPersonalDetailsViewModel(
        application: Application,
        fullActivityId: FullActivityId,
        currentActivityBooking: CurrentActivityBooking)
    : ActivityBookingFormViewModel(application, fullActivityId, currentActivityBooking) {

    companion object {
        private const val TAG = "UpsellPersonalDetailsViewModel"

        /**
         * Tags that tell the two click streams apart after Observable.merge: typeBook marks the
         * book button and typeGoToLink marks the price breakdown.
         */
        private const val typeGoToLink = 2
        private const val typeBook = 1
    }

    /**
     * Holds the last share toggle value; it is null until the first toggle is posted, and the book
     * branch then counts it as false.
     */
    private val shareInfoLiveData = MutableLiveData<Boolean>()

    // Services
    private val activityProductService: BoxActivityStore by getApplication<Application>().inject()
    private val bookingService: AnalyticsTracker by getApplication<Application>().inject()
    private val stateStore: LanguageManager by getApplication<Application>().inject()
    private val configService: RemoteConfigManager by getApplication<Application>().inject()

    val priceBreakdownParams = SingleLiveEvent<PriceBreakdownFragmentParameters>()

    fun getPriceBreakdownParams() : LiveData<PriceBreakdownFragmentParameters> = priceBreakdownParams

    private val sourceBoxParams = SingleLiveEvent<SourceBoxInfoBottomSheetParameters>()

    fun getSourceBoxInfo() : LiveData<SourceBoxInfoBottomSheetParameters> = sourceBoxParams

    fun loadSourceBoxInfo() {
        // The plus product may be null, and then the image url and source box name are null, while
        // the voucher id and gifted box name still come from boxLive.
        val product = activityProductService.findPlusProduct(fullActivityId.activityId)
        sourceBoxParams.value = SourceBoxInfoBottomSheetParameters(
                voucherId = boxLive.value?.voucherId,
                imageUrl = product?.images?.firstOrNull()?.url,
                sourceBox = product?.name,
                giftedBox = boxLive.value?.name
        )
    }

    fun bindClicks(bookClick: Observable<Unit>, priceBreakdownClick: Observable<Unit>, onNext: () -> Unit) {
            // onNext runs for every click that passes the throttle, before that click's branch. An
            // error ends the merged subscription, which then only logs, and later clicks are not
            // handled.
            disposables.add(
                    Observable.merge(listOf(
                            bookClick.map { typeBook },
                            priceBreakdownClick.map { typeGoToLink }))
                            .throttleFirst2()
                            .doOnNext { onNext() }
                            .subscribe(
                                    {
                                        when (it) {
                                            typeGoToLink -> {
                                                // This branch reads the booking without saving it.
                                                // The plus product id and exchange price are null
                                                // when the booking has no plus product.
                                                val currentBooking = getUpdatedCurrentActivityBooking()
                                                bookingService.trackEvent(
                                                        ActivityPriceBreakdown(fullActivityId.voucherId,
                                                                fullActivityId.activityId,
                                                                currentBooking.selectedDate,
                                                                currentBooking.checkOutDate,
                                                                currentBooking.bookingDuration,
                                                                currentBooking.countRemainingNights(),
                                                                currentBooking.bookingPrice(),
                                                                currentBooking.plusProductInfo?.localSbxPlusActivityProduct?.id,
                                                                currentBooking.plusProductInfo?.localSbxPlusActivityProduct?.exchangePrice))
                                                // withFullAvailability is applied only to the
                                                // emitted parameters; the tracked values above come
                                                // from the booking before that call.
                                                priceBreakdownParams.value = PriceBreakdownFragmentParameters(
                                                        fullActivityId,
                                                        currentBooking.withFullAvailability())
                                            }
                                            typeBook -> {

                                                val currentBooking = getUpdatedCurrentActivityBooking()
                                                // Each book click rebuilds the booking and saves it
                                                // before tracking and navigation.
                                                saveCurrentActivityBooking(currentBooking)

                                                // User info and the tracked booking come from the
                                                // currentActivityBooking property, not from the
                                                // local currentBooking built above.
                                                saveUserInfo(currentActivityBooking.userInfo)
                                                // The third argument is always true. The share flag
                                                // is true only when the last posted toggle value is
                                                // true.
                                                bookingService.trackEvent(UpsellPersonalDetailsFilled(
                                                        fullActivityId.voucherId, this.currentActivityBooking, true, shareInfoLiveData.value == true, stateStore.getOrResolveLocale()))


                                                val bookingWithAvailability = currentBooking.withFullAvailability()

                                                // Navigation depends on the booking after
                                                // withFullAvailability: a positive price dispatches
                                                // BookingCancel, otherwise BookingModify.
                                                if (bookingWithAvailability.hasPositivePrice()) {
                                                    store.dispatch(NavigationAction.BookingCancel(fullActivityId, bookingWithAvailability))
                                                } else {
                                                    store.dispatch(NavigationAction.BookingModify(fullActivityId, bookingWithAvailability))
                                                }
                                            }
                                        }
                                    },
                                    { logDebugWithThrowable(TAG, "There was an error in the merge of termsClick and bookClick", it) })
            )
    }

    fun bindShareInfoToggle(shareInfoLiveToggle: Observable<Boolean>) {
        // postValue hands the value to the main thread, so a book click handled right after a
        // toggle may still read the previous value.
        disposables.add(shareInfoLiveToggle.subscribe(
                { shareInfoLiveData.postValue(it) },
                { logDebugWithThrowable(TAG, "error in shareInfo", it) }
        ))
    }

    fun getShareText() : String {
        // Returns the configured booking terms web link as is.
        return configService.getBookingTermsWebLink()
    }
}
