/*
 * Implements VoucherDataSource by forwarding each call to VoucherRepository. Inside map, each call
 * logs an API_CALL line at warning level and converts the response to its local model. Scheduling
 * differs per method. Booking details subscribe on IO and deliver on the main thread. Upcoming
 * experience and authentication only subscribe on IO, so subscribers get results on the emitting
 * thread. The upsell call adds no scheduler of its own.
 */
package app.voucher3

import app.beneficiary.api.VoucherRepository
import app.rx.observeOnMainThread
import app.rx.subscribeOnIo
import com.norvino.beneficiary.api.model.VoucherAuthenticate
import com.norvino.beneficiary.api.model.VoucherBookableUpsell
import com.norvino.beneficiary.api.model.VoucherUpsellPaymentUrl
import com.norvino.beneficiary.data.vouchers.legacy.services.box.model.LocalBookingDetails
import com.norvino.beneficiary.data.vouchers.legacy.services.box.model.LocalUpcomingExperienceDetails
import com.norvino.beneficiary.data.vouchers.legacy.services.box.model.LocalVoucherDetailsAuthentication
import com.norvino.beneficiary.data.vouchers.legacy.services.box.model.toLocalBookingDetails
import com.norvino.beneficiary.data.vouchers.legacy.services.box.model.toLocalUpcomingDetails
import com.norvino.beneficiary.data.vouchers.legacy.services.box.model.toLocalVoucherDetailsAuthentication
import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger
import io.reactivex.Single

class VoucherDataSourceImpl(private val voucherApi: VoucherRepository) : VoucherDataSource {

    override fun getBookingDetails(
        voucherId: String,
        partnerId: String,
        experienceId: String
    ): Single<LocalBookingDetails> =
        voucherApi.getBookingDetails(voucherId, partnerId, experienceId)
            .map {
                // map runs only on a successful response, so this log line and the conversion are
                // skipped when the API call fails. Both happen before observeOnMainThread moves
                // the result to the main thread.
                Logger.logWarning("API_CALL", "ApiCall: Retrieved Booking Details")
                it.toLocalBookingDetails()
            }
            .subscribeOnIo()
            .observeOnMainThread()

    override fun getUpcomingExperience(
        voucherId: String,
        language: String
    ): Single<LocalUpcomingExperienceDetails> =
        voucherApi.getUpcomingExperience(voucherId, language)
            .map {
                // Unlike getBookingDetails, there is no observeOnMainThread here, so callers must
                // switch threads themselves before touching UI.
                Logger.logWarning("API_CALL", "ApiCall: Get Upcoming Experience")
                it.toLocalUpcomingDetails()
            }
            .subscribeOnIo()

    override fun getUpsellPaymentUrl(voucherBookableUpsell: VoucherBookableUpsell): Single<VoucherUpsellPaymentUrl> =
        voucherApi.performBookingUpsell(
            voucherBookableUpsell
        )
            .map {
                // The API model is returned unchanged and only logged, since no local conversion
                // is applied to the upsell response.
                Logger.logWarning("API_CALL", "ApiCall: Retrieved activity details")
                it
            }

    override fun authenticateVoucher(
        voucherAuthenticate: VoucherAuthenticate,
        securityToken: String
    ): Single<LocalVoucherDetailsAuthentication> =
        voucherApi.authenticateVoucher(voucherAuthenticate, securityToken)
            .map {
                // The converted authentication details are emitted on the thread that delivers the
                // response, as only subscribeOnIo follows.
                Logger.logWarning("API_CALL", "ApiCall: Authenticate Voucher")
                it.toLocalVoucherDetailsAuthentication()
            }
            .subscribeOnIo()
}
