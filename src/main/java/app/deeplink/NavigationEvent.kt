/*
 * Closed set of navigation requests, also usable as UiState values: going back or home carries no
 * data, while the other three carry the voucher code, voucher, or experience and booking data
 * their destination needs.
 */
package app.deeplink

import app.di.UiState
import com.norvino.beneficiary.domain.vouchers.model.Voucher
import org.threeten.bp.LocalDateTime

sealed class NavigationEvent : UiState {

        object GoBack : NavigationEvent()

        object GoHome : NavigationEvent()

        data class GoToUpcomingVoucher(
            val voucherCode: String
        ) : NavigationEvent()

        data class GoToVoucherDetails(
            val voucher: Voucher,
            val isInRetailMode: Boolean
        ) : NavigationEvent()

        /**
         * Only productId and bookingDate may be null here; both codes are required.
         */
        data class GoToExperienceDetails(
            val voucherCode: String,
            val productId: String?,
            val experienceId: String,
            val bookingDate: LocalDateTime?
        ) : NavigationEvent()
    }
