/*
 * Decides where a voucher box leads and keeps the box's stored filter in sync through redux
 * UpdateFilters actions. navigateToBox tests its cases in order and dispatches one
 * NavigationAction to the given MapDispatcher. Stored filters are kept only while their timestamp
 * lies within the remote-config threshold. Their date is kept only if it has not passed; otherwise
 * the filter resets to an empty FilterInformation. buildLandingParameters applies the same rules
 * when building landing parameters.
 */
package app.ui

import app.voucher2.isConfirmed
import app.voucher2.isMixed
import app.voucher2.isStay
import app.config2.getLastVisitThresholdDays
import app.config2.isNativeBookingEnabled
import app.config2.isPlusActivitiesEnabled
import app.redux.ReduxStore
import app.config2.RemoteConfig
import app.voucher3.BoxRepository
import app.connectivity.MapDispatcher
import com.norvino.beneficiary.data.vouchers.legacy.models.box.FilterInformation
import com.norvino.beneficiary.data.vouchers.legacy.redux.actions.BoxesActions
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Box
import com.norvino.beneficiary.vouchers.legacy.views.boxdetails.models.BoxDetailsPlusParameters
import com.norvino.beneficiary.vouchers.legacy.views.boxmap.models.BoxMapPlusActivityParameters
import com.norvino.beneficiary.vouchers.legacy.views.landing.models.LandingActivityParameters
import navigation2.NavigationAction
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime

class BoxNavigator(
        private val firebaseRemoteConfig: RemoteConfig,
        private val redux: ReduxStore,
        private val voucherManager: BoxRepository
) {

    /**
     * Returns true when the date is today or later, and false for null. For today, the start of
     * tomorrow is after now, so the result is true. For yesterday, the start of today is not after
     * now, so the result is false.
     */
    private fun isDateInRange(date: LocalDate?): Boolean {
        val today = LocalDateTime.now()
        return date?.let { d ->
            val shiftedStart = d.atStartOfDay().plusDays(1L)
            shiftedStart.isAfter(today)
        } ?: false
    }

    /**
     * Returns true while the timestamp's day plus the threshold has not yet passed. With a
     * threshold of 7 days, a timestamp from 3 days ago gives true and one from 8 days ago gives
     * false.
     */
    private fun isDateExpired(timestampForFilter: LocalDateTime): Boolean{
        val lastVisitDateLimit = firebaseRemoteConfig.getLastVisitThresholdDays()
        val today = LocalDateTime.now()
        return !timestampForFilter.toLocalDate().atStartOfDay().plusDays(lastVisitDateLimit).isBefore(today)
    }

    private fun validDate(date: LocalDate?): LocalDate? = if (isDateInRange(date)) date else null

    /**
     * With no timestamp, isExpired alone chooses between clearing the filter and keeping it as is.
     * With a timestamp, a recent one keeps the filter but drops a past date, and an old one clears
     * everything.
     */
    private fun updateFilters(voucherId: String, filter: FilterInformation, date: LocalDate?, timestampForFilter: LocalDateTime?, isExpired: Boolean) {
        if(timestampForFilter == null) {
            if (isExpired) {
                redux.dispatch(BoxesActions.UpdateFilters(voucherId, FilterInformation(), null, null, false))
            } else {
                redux.dispatch(BoxesActions.UpdateFilters(voucherId, filter, date, timestampForFilter, false))
            }
        } else{
            if(isDateExpired(timestampForFilter)) {
                val validDate = validDate(date)
                redux.dispatch(BoxesActions.UpdateFilters(voucherId, filter, validDate, timestampForFilter, false))
            } else {
                redux.dispatch(BoxesActions.UpdateFilters(voucherId = voucherId,
                        FilterInformation(),
                        date = null,
                        timestampForFilter = null, false))
            }
        }
    }

    fun navigateToDetails(navigationBehaviour: MapDispatcher,
                          voucherId: String, productId: String?, isStayOrMixed: Boolean,
                          isBoxExpired: Boolean, bedBankActivityNoAvailability: String? =  null) {

        // Only stay or mixed boxes that are not expired get ShowBoxDetails, and only with plus
        // activities enabled. Every other case gets OpenBoxDetails with the same parameters.
        if(firebaseRemoteConfig.isPlusActivitiesEnabled() && isStayOrMixed && !isBoxExpired) {
            navigationBehaviour.dispatch(NavigationAction.ShowBoxDetails(BoxDetailsPlusParameters(voucherId, productId, bedBankActivityNoAvailability)))
        } else {
            navigationBehaviour.dispatch(NavigationAction.OpenBoxDetails(BoxDetailsPlusParameters(voucherId, productId, bedBankActivityNoAvailability)))
        }
    }

    /**
     * The first matching branch wins, so an available box always goes to VoucherReference,
     * whatever its type or expiry.
     */
    fun navigateToBox(navigationBehaviour: MapDispatcher, box: Box, isBoxExpired: Boolean) {
        when {
            voucherManager.isBoxAvailable(box) -> {
                navigationBehaviour.dispatch(NavigationAction.VoucherReference(box.voucherId, box.productId))
            }
            (isStay(box) || isMixed(box)) && (!isConfirmed(box) && !firebaseRemoteConfig.isNativeBookingEnabled()) -> {
                navigationBehaviour.dispatch(NavigationAction.VoucherLabel(box.voucherId, box.productId))
            }
            // This branch uses voucherManager's expiry check. The final branch passes the caller's
            // isBoxExpired flag on instead.
            !isConfirmed(box) && voucherManager.isBoxExpired(box) -> {
                val parameters = buildLandingParameters(box.voucherId,
                        box.filter,
                        box.date,
                        box.timestampForFilter,
                        true)
                navigationBehaviour.dispatch(NavigationAction.ShowLanding(parameters))

            }
            else -> {
                // The filter is tidied before navigating. isExpired is true here, so a box without
                // a timestamp has its filter cleared.
                updateFilters(box.voucherId, box.filter, box.date, box.timestampForFilter, true)
                navigateToDetails(navigationBehaviour, box.voucherId, box.productId, (isStay(box) || isMixed(box)), isBoxExpired)
            }
        }
    }

    fun navigateToMap(navigationBehaviour: MapDispatcher, voucherId: String, productId: String?){
         navigationBehaviour.dispatch(NavigationAction.ShowBoxMapPlus(BoxMapPlusActivityParameters(voucherId, productId)))
    }

    /**
     * Mirrors updateFilters, but returns parameters. Only the recent-timestamp branch also
     * dispatches UpdateFilters, so the store matches the returned date.
     */
    fun buildLandingParameters(voucherId: String, filterInformation: FilterInformation, date: LocalDate?, timestampForFilter: LocalDateTime?, isExpired: Boolean = false): LandingActivityParameters {
        val landingParameters: LandingActivityParameters
        if(timestampForFilter == null) {
            if (isExpired) {
                landingParameters = LandingActivityParameters(voucherId, FilterInformation(), null, null)
            } else {
                landingParameters = LandingActivityParameters(voucherId, filterInformation, date, timestampForFilter)
            }
        }
        else{
            if(isDateExpired(timestampForFilter)) {
                val validDate = validDate(date)
                redux.dispatch(BoxesActions.UpdateFilters(voucherId, filterInformation, validDate, timestampForFilter, false))
                return LandingActivityParameters(voucherId, filterInformation, validDate, timestampForFilter)
            } else {
                landingParameters = LandingActivityParameters(voucherId, FilterInformation(), null, null)
            }
        }
        return landingParameters
    }
}
