/*
 * Immutable voucher model whose derived flags classify the voucher for display. They combine
 * status, the redeemed and invoiced markers, isReservable and whether a booking is attached.
 */
package com.norvino.beneficiary.domain.vouchers.model

import app.model.Universe
import org.threeten.bp.LocalDateTime

data class Voucher(
    val code: String,
    val confirmationCode: String? = null,
    val status: VoucherStatus = VoucherStatus.LOADED,
    val type: StayType? = null,
    val productId: String? = null,
    val universe: Universe? = null,
    val isAlreadyRedeemed: Boolean = false,
    val isInvoiced: Boolean? = null,
    val isReservable: Boolean = false,
    val customType: String? = null,
    val displayedExtraNightBanner: Boolean = false,
    val closedPromotionalBanner: Boolean = false,
    val closedCovidBanner: Boolean = false,
    val bookingUrl: String? = null,
    val exchangeUrl: String? = null,
    val name: String? = null,
    val images: List<ItemImage2>? = null,
    val expirationDate: LocalDateTime? = null,
    val gracePeriodEndDate: LocalDateTime? = null,
    val description: String? = null,
    val booking: VoucherBookingDetails? = null
) {

    /**
     * Only VALID or REGISTERED counts; a null isInvoiced is treated like false.
     */
    val isUsable: Boolean
        get() = status in listOf(Voucher.VoucherStatus.VALID, Voucher.VoucherStatus.REGISTERED) && !isAlreadyRedeemed && isInvoiced != true

    /**
     * && binds tighter than ||: a booking marks the voucher used only when it is not reservable,
     * while redemption or invoicing always do.
     */
    val isUsed : Boolean
        get() = !isReservable && booking != null || isAlreadyRedeemed || isInvoiced == true

    /**
     * Since booking must be non-null, !isUsed reduces to isReservable, not redeemed and isInvoiced
     * != true.
     */
    val isBookable: Boolean
        get() = status in listOf(Voucher.VoucherStatus.VALID, Voucher.VoucherStatus.REGISTERED) && booking != null && !isUsed

    val hasBooking : Boolean
        get() = booking != null

    /**
     * Never null: without a MAIN image it returns a fresh ItemImage2 built from url alone.
     */
    val mainImage : ItemImage2
    get() = images?.firstOrNull { it.type == ItemImage2.ItemImageType.MAIN } ?: ItemImage2(url = "")

    val isExpired : Boolean
        get() = status == VoucherStatus.EXPIRED

    /**
     * EXPIRED is reported separately by isExpired; FAILED, LOADED, VALID and REGISTERED are in
     * neither.
     */
    val isInactive : Boolean
        get() = status in listOf(
            VoucherStatus.SUSPENDED,
            VoucherStatus.REFUNDED,
            VoucherStatus.BURNED
        )

    val hasNoProductId : Boolean
        get() = productId == null

    val isStay: Boolean
        get() = type == StayType.STAY

    val isNonStay: Boolean
        get() = type == StayType.NON_STAY

    val isMixed: Boolean
        get() = type == StayType.MIXED

    enum class StayType {
        STAY, MIXED, NON_STAY
    }

    enum class VoucherStatus {
        FAILED, LOADED, VALID, REGISTERED, EXPIRED, SUSPENDED, BURNED, REFUNDED
    }
}
