/*
 * Sets out the voucher operations: booking details, upcoming experience by language, the upsell
 * payment URL, and voucher authentication with a security token. Each returns an Rx Single, so
 * nothing runs until subscription, which then yields one value or an error.
 */
package app.voucher3

import com.norvino.beneficiary.api.model.VoucherAuthenticate
import com.norvino.beneficiary.api.model.VoucherBookableUpsell
import com.norvino.beneficiary.api.model.VoucherUpsellPaymentUrl
import com.norvino.beneficiary.data.vouchers.legacy.services.box.model.LocalBookingDetails
import com.norvino.beneficiary.data.vouchers.legacy.services.box.model.LocalUpcomingExperienceDetails
import com.norvino.beneficiary.data.vouchers.legacy.services.box.model.LocalVoucherDetailsAuthentication
import io.reactivex.Single

interface VoucherDataSource {
    fun getBookingDetails(
        voucherId: String,
        partnerId: String,
        experienceId: String
    ): Single<LocalBookingDetails>

    fun getUpcomingExperience(voucherId: String, language: String): Single<LocalUpcomingExperienceDetails>
    fun getUpsellPaymentUrl(voucherBookableUpsell: VoucherBookableUpsell): Single<VoucherUpsellPaymentUrl>
    /**
     * The security token is passed apart from the VoucherAuthenticate body.
     */
    fun authenticateVoucher(
        voucherAuthenticate: VoucherAuthenticate,
        securityToken: String
    ): Single<LocalVoucherDetailsAuthentication>
}
