/*
 * Declares the remote calls for Plus activities. Booking comes in two forms, with or without
 * payment details, and each emits a single booking response. Activity retrieval returns the raw
 * paged response, which the activity store converts and caches.
 */
package zenraro

import com.norvino.beneficiary.api.model.PaymentDetails
import com.norvino.beneficiary.api.model.SbxPlusActivities
import com.norvino.beneficiary.api.model.SbxPlusPerformBookingResponse
import com.norvino.beneficiary.data.vouchers.legacy.models.box.FilterInformation
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Box
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.CurrentActivityBooking
import org.threeten.bp.LocalDate
import io.reactivex.Observable
import io.reactivex.Single

interface PlusService {
    fun performBookingWithPayment(
        simpleBoxDomain: Box,
        beneId: String,
        currentActivityBooking: CurrentActivityBooking,
        paymentDetails: PaymentDetails
    ): Single<SbxPlusPerformBookingResponse>

    /**
     * Takes the same box, beneficiary id and booking state as performBookingWithPayment, but no
     * payment details.
     */
    fun performBooking(
        simpleBoxDomain: Box,
        beneId: String,
        currentActivityBooking: CurrentActivityBooking,
    ): Single<SbxPlusPerformBookingResponse>



    /**
     * offset counts activities, not pages.
     */
    fun retrieveActivities(
        simpleBeneficiaryId: String,
        dateFilter: LocalDate,
        sortFilter: String,
        filterInformationStatus: FilterInformation,
        offset: Int,
        pageSize: Int
    ): Observable<SbxPlusActivities>
}
