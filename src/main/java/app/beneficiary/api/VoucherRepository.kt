/*
 * Adapts AccountRepository for Rx callers. Calls with a reply model become Singles that emit it,
 * and calls with no reply become Completables. Each request is sent once per subscription rather
 * than when the method is called.
 */
package app.beneficiary.api

import api.interceptors.AccountRepository
import com.norvino.beneficiary.api.model.BedbanksBookableVoucher
import com.norvino.beneficiary.api.model.BookingDetails
import com.norvino.beneficiary.api.model.SbxPlusActivities
import com.norvino.beneficiary.api.model.SbxPlusPerformBookingResponse
import com.norvino.beneficiary.api.model.UpcomingExperience
import com.norvino.beneficiary.api.model.VoucherAuthenticate
import com.norvino.beneficiary.api.model.VoucherBookable
import com.norvino.beneficiary.api.model.VoucherBookableSbxPlus
import com.norvino.beneficiary.api.model.VoucherBookableUpsell
import com.norvino.beneficiary.api.model.VoucherDetailsAuthentication
import com.norvino.beneficiary.api.model.VoucherRegister
import com.norvino.beneficiary.api.model.VoucherUpsellPaymentUrl
import io.reactivex.Completable
import io.reactivex.Single
import org.threeten.bp.LocalDate

/**
 * Wraps each blocking [AccountRepository] call in an Rx source that makes the call when subscribed; callers choose
 * the schedulers. An exception of the call reaches the subscriber as an error.
 */
class VoucherRepository(private val api: AccountRepository) {

    /**
     * Subscribing twice sends two requests; fetchBookingDetails returns this same kind of Single.
     */
    fun getBookingDetails(voucherId: String, partnerId: String, experienceId: String): Single<BookingDetails> =
        Single.fromCallable { api.getBookingDetails(voucherId, partnerId, experienceId) }

    /** The same call as [getBookingDetails], used to check whether a failed booking went through. */
    fun fetchBookingDetails(voucherId: String, partnerId: String, experienceId: String): Single<BookingDetails> =
        getBookingDetails(voucherId, partnerId, experienceId)

    fun getUpcomingExperience(voucherId: String, language: String): Single<UpcomingExperience> =
        Single.fromCallable { api.getUpcomingExperience(voucherId, language) }

    /**
     * The single securityToken goes to AccountRepository as the Android token, so the iOS token
     * keeps its null default and its header is not sent.
     */
    fun authenticateVoucher(voucherAuthenticate: VoucherAuthenticate, securityToken: String): Single<VoucherDetailsAuthentication> =
        Single.fromCallable { api.authenticateVoucher(voucherAuthenticate, securityToken) }

    /**
     * A Completable, because registration has no reply: it completes when the call returns and
     * errors with whatever the call throws.
     */
    fun registerVoucher(voucherRegister: VoucherRegister, securityToken: String): Completable =
        Completable.fromAction { api.registerVoucher(voucherRegister, securityToken) }

    fun bookVoucher(voucherBookable: VoucherBookable): Completable =
        Completable.fromAction { api.bookVoucher(voucherBookable) }

    /**
     * Session, option id and option hash are handed on unchanged; AccountRepository sends them as
     * headers.
     */
    fun bookBedbanks(bookable: BedbanksBookableVoucher, sessionId: String, optionId: String, optionHash: String): Completable =
        Completable.fromAction { api.bookBedbanks(bookable, sessionId, optionId, optionHash) }

    /**
     * A Single rather than a Completable, since the plus booking, unlike the standard and bed-bank
     * ones, returns a reply model.
     */
    fun bookSbxPlus(voucherBookableSbxPlus: VoucherBookableSbxPlus): Single<SbxPlusPerformBookingResponse> =
        Single.fromCallable { api.bookSbxPlus(voucherBookableSbxPlus) }

    /**
     * Null filters are passed through as they are; AccountRepository then leaves them out of the
     * query.
     */
    fun fetchActivities(
        voucherId: String, date: LocalDate, page: Int, size: Int, language: String, query: String?, geoRadius: String?,
        geoPoint: String?, sort: String?
    ): Single<SbxPlusActivities> =
        Single.fromCallable { api.fetchActivities(voucherId, date, page, size, language, query, geoRadius, geoPoint, sort) }

    /**
     * Nothing is booked until subscription; the Single then emits the VoucherUpsellPaymentUrl that
     * the upsell booking returns.
     */
    fun performBookingUpsell(voucherBookableUpsell: VoucherBookableUpsell): Single<VoucherUpsellPaymentUrl> =
        Single.fromCallable { api.performBookingUpsell(voucherBookableUpsell) }
}
