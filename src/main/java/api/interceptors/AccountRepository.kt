/*
 * Each public call builds an ApiRequest and sends it with the inherited request, typed by its body
 * and reply models, then passes the result to unwrap and casts it to the reply model. Reads are
 * built by get, which drops null parameters. Posts build their request directly, adding device
 * tokens through securityHeaders or, for bed banks, the session and option as headers. Calls whose
 * reply type is Unit ignore the unwrapped value and only return or throw. The class keeps no state
 * of its own; the base path, client, Moshi and logger go to ApiClient.
 */
package api.interceptors

import api.ApiRequest
import app.util.Logger
import com.norvino.beneficiary.api.infrastructure.ApiClient
import com.norvino.beneficiary.api.infrastructure.ClientException
import com.norvino.beneficiary.api.infrastructure.HttpMethod
import com.norvino.beneficiary.api.infrastructure.ServerException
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
import com.norvino.beneficiary.api.model.VoucherRegistered
import com.norvino.beneficiary.api.model.VoucherUpsellPaymentUrl
import com.squareup.moshi.Moshi
import okhttp3.OkHttpClient
import org.threeten.bp.LocalDate

/**
 * API client for the signed-in beneficiary's vouchers: authenticating a voucher code, registering it to the account,
 * the registered vouchers, their bookings and the booking calls (standard, bed banks, plus, upsell). Every call
 * blocks; a 4xx throws [ClientException] carrying the error body, a 5xx [ServerException].
 */
class AccountRepository(basePath: String, client: OkHttpClient, moshi: Moshi, logger: Logger) : ApiClient(basePath, client, moshi, logger) {

    /** One page of the account's registered vouchers, [offset] counted in vouchers. */
    @Throws(UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun getRegisteredVouchers(language: String, offset: Int, pageSize: Int): VoucherRegistered =
        unwrap(request<Unit, VoucherRegistered>(get(
            "/voucher/registered", "language" to language, "offset" to offset, "limit" to pageSize
        ))) as VoucherRegistered

    /** The experience booked with a voucher, with its partner and booking. */
    @Throws(UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun getUpcomingExperience(voucherId: String, language: String): UpcomingExperience =
        unwrap(request<Unit, UpcomingExperience>(get("/voucher/$voucherId/upcoming-experience", "language" to language))) as UpcomingExperience

    /** Checks a voucher code (and its confirmation code) before it is registered. */
    @Throws(UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun authenticateVoucher(voucherAuthenticate: VoucherAuthenticate, androidSecurityToken: String?, iosSecurityToken: String? = null): VoucherDetailsAuthentication =
        unwrap(request<VoucherAuthenticate, VoucherDetailsAuthentication>(ApiRequest(
            HttpMethod.POST, "/voucher/authenticate", securityHeaders(androidSecurityToken, iosSecurityToken), body = voucherAuthenticate
        ))) as VoucherDetailsAuthentication

    /** Adds a voucher to the signed-in account. */
    @Throws(UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun registerVoucher(voucherRegister: VoucherRegister, androidSecurityToken: String?, iosSecurityToken: String? = null) {
        // Registration sends the same device token headers as authentication, with the voucher to
        // add as the body.
        unwrap(request<VoucherRegister, Unit>(ApiRequest(
            HttpMethod.POST, "/voucher/register", securityHeaders(androidSecurityToken, iosSecurityToken), body = voucherRegister
        )))
    }

    /**
     * The voucher id goes in the path while the partner and experience ids go as query parameters,
     * and none of them is optional. The cast makes a result of any other type, or null, throw
     * instead of being returned.
     */
    @Throws(UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun getBookingDetails(voucherId: String, partnerId: String, experienceId: String): BookingDetails =
        unwrap(request<Unit, BookingDetails>(get(
            "/voucher/$voucherId/booking", "partnerId" to partnerId, "experienceId" to experienceId
        ))) as BookingDetails

    /** Books an experience with a voucher. */
    @Throws(UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun bookVoucher(voucherBookable: VoucherBookable) {
        // No headers are given, so the request starts with the empty mutable map that ApiRequest
        // defaults to.
        unwrap(request<VoucherBookable, Unit>(ApiRequest(HttpMethod.POST, "/voucher/book", body = voucherBookable)))
    }

    /** Books a bed-bank (hotel) stay: the session and the chosen room option go as headers. */
    @Throws(UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun bookBedbanks(bookable: BedbanksBookableVoucher, sessionId: String, optionId: String, optionHash: String) {
        // The map is built fresh and mutable for each call, because the client adds its default
        // headers into the request's own map.
        unwrap(request<BedbanksBookableVoucher, Unit>(ApiRequest(
            HttpMethod.POST, "/voucher/book/bedbanks",
            mutableMapOf("session-id" to sessionId, "option-id" to optionId, "option-hash" to optionHash), body = bookable
        )))
    }

    /**
     * Unlike the standard and bed-bank bookings, this one returns its reply, cast to
     * SbxPlusPerformBookingResponse.
     */
    @Throws(UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun bookSbxPlus(voucherBookableSbxPlus: VoucherBookableSbxPlus): SbxPlusPerformBookingResponse =
        unwrap(request<VoucherBookableSbxPlus, SbxPlusPerformBookingResponse>(ApiRequest(
            HttpMethod.POST, "/voucher/book/sbx-plus", body = voucherBookableSbxPlus
        ))) as SbxPlusPerformBookingResponse

    /** Activities a plus voucher can book on [date], searched by text or around a point. */
    @Throws(UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun fetchActivities(
        voucherId: String, date: LocalDate, page: Int, size: Int, language: String, query: String?, geoRadius: String?,
        geoPoint: String?, sort: String?
    ): SbxPlusActivities = unwrap(request<Unit, SbxPlusActivities>(get(
        "/voucher/$voucherId/activities", "date" to date, "page" to page, "size" to size, "language" to language,
        "query" to query, "geoRadius" to geoRadius, "geoPoint" to geoPoint, "sort" to sort
    ))) as SbxPlusActivities

    /** Books an upgrade the beneficiary pays for; the reply is the payment page. */
    @Throws(UnsupportedOperationException::class, ClientException::class, ServerException::class)
    fun performBookingUpsell(voucherBookableUpsell: VoucherBookableUpsell): VoucherUpsellPaymentUrl =
        unwrap(request<VoucherBookableUpsell, VoucherUpsellPaymentUrl>(ApiRequest(
            HttpMethod.POST, "/voucher/book/upsell", body = voucherBookableUpsell
        ))) as VoucherUpsellPaymentUrl

    /** The device attestation tokens, under the header names BeneficiaryApi uses; null ones are left out. */
    private fun securityHeaders(androidSecurityToken: String?, iosSecurityToken: String?): MutableMap<String, String> =
        mutableMapOf<String, String>().apply {
            // A null token leaves its header out rather than sending an empty value.
            // VoucherRepository passes only the Android token, so on that path the iOS header is
            // never set.
            if (androidSecurityToken != null) this["android-security-token"] = androidSecurityToken
            if (iosSecurityToken != null) this["ios-security-token"] = iosSecurityToken
        }

    /**
     * Null parameters are dropped, and every other value is sent as its toString() in a
     * one-element list. For example, "offset" to 20 becomes offset=["20"], and fetchActivities
     * with a null query and geoPoint sends neither key. Dates rely on LocalDate's ISO text form.
     */
    private fun get(path: String, vararg parameters: Pair<String, Any?>): ApiRequest<Unit> = ApiRequest(
        method = HttpMethod.GET,
        path = path,
        query = parameters.filter { it.second != null }.associate { (key, value) -> key to listOf(value.toString()) }
    )
}
