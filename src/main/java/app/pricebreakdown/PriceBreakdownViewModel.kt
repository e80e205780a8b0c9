/*
 * Builds and publishes a price breakdown for one booked activity, and turns close and view-more
 * clicks into events. On each updateState the activity is looked up in one of two stores, picked
 * by whether the id carries a plus product id. The found activity and the booking from the
 * constructor parameters go to buildPriceState, and the result is published to state through
 * setValueSafely. bindClicks merges and throttles both click streams and routes each action
 * through handleAction. formatDate and formatPrice render values with the language manager's
 * selected locale.
 */
package app.pricebreakdown

import org.koin.android.ext.android.getKoin

import io.reactivex.rxkotlin.addTo

import android.app.Application
import android.os.Bundle

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import zenraro.BoxActivityStore

import activities.ActivityCache2

import app.booking.form.BaseNorvinoViewModel
import app.defaults.DefaultSink
import app.livedata.combine.setValueSafely
import app.redux.state.NorvinoState
import app.util.throttleFirst
import app.util.daysBetween
import app.util.ifAllNotNull3

import com.norvino.beneficiary.data.vouchers.legacy.redux.states.CurrentActivityBooking
import com.norvino.beneficiary.data.vouchers.legacy.services.activity.model.BoxActivity
import com.norvino.beneficiary.data.vouchers.legacy.services.box.model.LocalPrice
import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger
import com.norvino.beneficiary.vouchers.legacy.views.pricebreakdown.models.PriceBreakdownFragmentParameters
import com.norvino.beneficiary.vouchers.legacy.views.pricebreakdown.models.PriceBreakdownState
import com.norvino.beneficiary.vouchers.legacy.views.pricebreakdown.viewmodels.PriceBreakDownInfo

import io.reactivex.Observable

import locale.LanguageManager

import org.threeten.bp.LocalDateTime
import java.util.concurrent.TimeUnit
import org.threeten.bp.format.DateTimeFormatter

import price.util.formatPrice
import price.util.sumPrices

class PriceBreakdownViewModel(
    application: Application,
    landingParameters: PriceBreakdownFragmentParameters
) : BaseNorvinoViewModel(application) {

    /**
     * The activity id and booking are fixed here, so every updateState rebuilds the breakdown for
     * the same booking.
     */
    private val parameters = landingParameters
    /**
     * To Java the getter is exposed as stateLive instead of getState.
     */
    @get:JvmName("stateLive")
    val state = MutableLiveData<PriceBreakdownState>()

    /**
     * Each service is resolved from the application's Koin container lazily on first access, so
     * building the view model does not touch the container.
     */
    private val activityService: BoxActivityStore by getApplication<Application>().getKoin().let { scope ->
        lazy<BoxActivityStore> { scope.get(BoxActivityStore::class, null, null) }
    }

    private val voucherService: ActivityCache2 by getApplication<Application>().getKoin().let { scope ->
        lazy<ActivityCache2> { scope.get(ActivityCache2::class, null, null) }
    }

    private val localeManager: LanguageManager by getApplication<Application>().getKoin().let { scope ->
        lazy<LanguageManager> { scope.get(LanguageManager::class, null, null) }
    }


    companion object {
        /**
         * Each action stands for one clicked button and is mapped to an outgoing event in
         * handleAction.
         */
        sealed class PriceBreakdownAction {
            object CloseAction : PriceBreakdownAction()
            object ViewMoreAction : PriceBreakdownAction()
        }
    }

    /**
     * A close click writes DefaultSink and a view-more click writes ViewMoreEvent into
     * getMutableState(), not into state.
     */
    private fun handleAction(action: PriceBreakdownAction) {
        when (action) {
            PriceBreakdownAction.CloseAction -> getMutableState().value = DefaultSink
            PriceBreakdownAction.ViewMoreAction -> getMutableState().value = ViewMoreEvent
        }
    }


    /**
     * Runs when the merged click stream errors, after which that subscription receives no more
     * clicks.
     */
    private fun  logMergeError(e: Throwable) {
        Logger.logDebug(
            "PriceBreakdownViewModel",
            "There was a problem merging click listeners of price breakdown"
        )
    }

    /**
     * Builds the [PriceBreakdownState] for the given activity and booking
     *
     * @param activity - the activity
     * @param booking - the selected booking of the activity
     *
     * @return The [PriceBreakdownState] containing the details of the price breakdown
     */

    private fun buildPriceState(
        activity: BoxActivity,
        booking: CurrentActivityBooking
    ) : PriceBreakdownState {
        // If the block yields no result, the fallback after the elvis gives a state holding only
        // the activity name.
        return ifAllNotNull3(
            booking.selectedDate,
            booking.checkOutDate,
            activity.basicInfo?.peopleNumber
        ) { startDateIncluded, endDateTotal, peopleNumber ->
            val bookingDuration = booking.bookingDuration

            // The included nights span bookingDuration days from the start, so with a duration of
            // 2 they run from day 0 to day 2.
            val endDateIncluded = startDateIncluded.plusDays(bookingDuration.toLong())

            val currencyCode = booking.totalToPay.currencyCode
            // Included nights are shown at zero, in the same currency as the amount to pay.
            val emptyPrice = LocalPrice(0f, currencyCode)

            val includedInfo = PriceBreakDownInfo.IncludedNightsInfo(
                bookingDuration,
                startDateIncluded,
                endDateIncluded,
                emptyPrice
            )

            // Counts all nights from the start to the check-out date, included and extra.
            val stayDays = startDateIncluded.daysBetween(endDateTotal)
            val totalToPay = booking.totalToPay

            // Extra nights are listed only when there is something left to pay. For example, with
            // stayDays 5 and duration 2, extraDays is 3 and the extra range runs from day 2 to day
            // 5, priced at the whole totalToPay.
            val extrasInfo = if (totalToPay.value != 0f) {
                val extraDays = stayDays - bookingDuration
                val endDateExtra = endDateIncluded.plusDays(extraDays.toLong())
                PriceBreakDownInfo.ExtraNightsInfo(
                    extraDays,
                    endDateIncluded,
                    endDateExtra,
                    totalToPay
                )
            } else null

            val plusProduct = activity.plusActivityProduct
            val plusPrice = plusProduct?.exchangePrice
            val plusInfo = if (plusPrice != null) PriceBreakDownInfo.PlusInfo(plusPrice) else null

            // If sumPrices yields null, the total falls back to totalToPay alone.
            val totalPrice = sumPrices(plusPrice, totalToPay) ?: totalToPay
            val totalInfo = PriceBreakDownInfo.TotalInfo(totalPrice, peopleNumber, stayDays)

            val activityName = activity.basicInfo?.name ?: ""
            PriceBreakdownState(
                activityName = activityName,
                includedNightsInfo = includedInfo,
                extraNightsInfo = extrasInfo,
                plusInfo = plusInfo,
                totalInfo = totalInfo
            )
        } ?: PriceBreakdownState(activityName = activity.basicInfo?.name ?: "")
    }

    /**
     * Format given date to string with given desired pattern
     *
     * @param format - the desired pattern
     * @param date - the date
     *
     * @return The string representing the date
     */

    fun formatDate(format: String, date: LocalDateTime) : String {
        // The pattern is read with the selected locale, so month and day names follow it, and
        // ofPattern throws IllegalArgumentException on an invalid pattern.
        return date.format(DateTimeFormatter.ofPattern(format, localeManager.selectedLocale))
    }

    /**
     * Convert and format the given price info to a readable string price
     *
     * @param price - The price info
     *
     * @return The formatted string price
     */

    fun formatPrice(price: LocalPrice) : String {
        // If the price cannot be formatted, callers get an empty string rather than null.
        return formatPrice(price, localeManager.selectedLocale).orEmpty()
    }

    /**
     * Offers observers a read-only view of the same state that publishState writes.
     */
    val priceBreakdownState: LiveData<PriceBreakdownState>
        get() = state


    init {
        // The built state is not published
        PriceBreakdownState()
    }


    private fun publishState(state: PriceBreakdownState) {
        this.state.setValueSafely(state)
    }

    /**
     * Merging happens before throttling, so the 1000 ms window is shared by both streams: after
     * one click, any click on either button within the next second is dropped. Each call adds
     * another subscription.
     */
    fun bindClicks(closeButtonClicks: Observable<Unit>, plusViewMoreClicks: Observable<Unit>) {
        val disposable = Observable.merge(
            listOf(
                closeButtonClicks.map { PriceBreakdownAction.CloseAction },
                plusViewMoreClicks.map { PriceBreakdownAction.ViewMoreAction }
            )
        )
            .throttleFirst(1000L, TimeUnit.MILLISECONDS)
            .subscribe({ action -> handleAction(action) }, { e -> logMergeError(e) })
        disposable.addTo(disposables)
    }

    /**
     * Nothing is saved, because the breakdown is rebuilt from the constructor parameters on the
     * next updateState.
     */
    override fun saveState(bundle: Bundle) {
    }

    override fun restoreState(bundle: Bundle) {
    }

    /**
     * newState only reaches the superclass, and the breakdown itself depends solely on the
     * constructor parameters.
     */
    override fun updateState(newState: NorvinoState) {
        super.updateState(newState)
        val id = parameters.fullActivityId
        val booking = parameters.currentActivityBooking

        // If a plus product id is present, the activity comes from the activity store; otherwise
        // it is fetched from the voucher cache by voucher id.
        if (id.plusProductId != null) {

            val activity = activityService.findActivity(id.activityId)

            val state = if (activity != null) buildPriceState(activity, booking) else null

            // If the activity is not found, a state with an empty activity name is still
            // published, so observers always get a value.
            publishState(
                state ?: PriceBreakdownState(
                activityName = activity?.basicInfo?.name ?: ""))
        } else {
            val activity = voucherService.getActivity(id.voucherId, id.activityId)

            val state = if (activity != null) buildPriceState(activity, booking) else null

            publishState(
                state ?: PriceBreakdownState(
                activityName = activity?.basicInfo?.name ?: ""))
        }

    }
}
