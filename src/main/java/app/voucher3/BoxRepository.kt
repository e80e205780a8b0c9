/*
 * Sets out the contract for box data. Rx Single calls cover booking details, voucher
 * authentication, paged box details, box activities, and local and remote box lists. Synchronous
 * Boolean checks cover a Box's availability, usability, expiry and whether the current box is up
 * to date.
 */
package app.voucher3

import com.google.android.gms.maps.model.LatLng
import com.norvino.beneficiary.data.vouchers.legacy.models.authentication.AuthenticationInfo
import com.norvino.beneficiary.data.vouchers.legacy.models.box.FilterInformation
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Box
import com.norvino.beneficiary.data.vouchers.legacy.services.activity.model.BoxActivity
import com.norvino.beneficiary.data.vouchers.legacy.services.box.model.LocalBookingDetails
import com.norvino.beneficiary.data.vouchers.legacy.services.box.model.LocalVoucherDetailsAuthentication
import io.reactivex.Single
import org.threeten.bp.LocalDate

interface BoxRepository {
    fun getBookingDetails(
        voucherId: String,
        partnerId: String,
        experienceId: String
    ): Single<LocalBookingDetails>

    fun isBoxAvailable(box: Box): Boolean
    fun isBoxUsable(box: Box): Boolean
    fun authenticateVoucherDetails(
        voucherId: String,
        totp: String,
        boxType: String,
        securityToken: String
    ): Single<LocalVoucherDetailsAuthentication>

    /**
     * mustHaveSameDateTime defaults to null, a third state besides true and false, and retrieveBox
     * takes the same nullable flag.
     */
    fun isCurrentBoxUpdated(alcoholicServingId: String, mustHaveSameDateTime: Boolean? = null): Boolean

    /**
     * page has no default but follows defaulted parameters, so a caller that skips any of the
     * earlier defaults must pass page by name.
     */
    fun retrieveBoxDetailsNextPage(
        currentBox: Box,
        filterInformation: FilterInformation = FilterInformation(),
        locale: String = "selection",
        boxDate: LocalDate? = null,
        page: Int,
        types: Int? = null
    ): Single<Box>

    fun retrieveBox(
        alcoholicServingId: String,
        aliveDateTimeSemantic: Boolean = false,
        mustHaveSameDateTime: Boolean? = null
    ): Single<Box>

    fun getBoxDate(endOfModificationPeriod: Box, boxDate: LocalDate): LocalDate
    fun retrieveBoxActivities(
        box: Box,
        coordinates: LatLng,
        activityStartingTimestamp: Long
    ): Single<Pair<List<BoxActivity>, Long>>

    /**
     * Kotlin evaluates defaults at each call. So unless they are passed in, the local
     * authentication info is fetched and the current time is read anew on every call.
     */
    fun retrieveLocalBoxesInformation(
        authenticationInfo: AuthenticationInfo = AuthenticationInfo.getLocalAuthenticationInfo(),
        boxDatePeriod: Long = System.currentTimeMillis()
    ): Single<List<Box>>

    fun isBoxExpired(box: Box): Boolean
    fun retrieveRemoteBoxesInformation(
        boxDatePeriod: Long = System.currentTimeMillis(),
        forceAllInformation: Boolean? = null
    ): Single<List<Box>>
}
