/*
 * Predicates and small helpers over nullable Box values. Most predicates give false for a null
 * box, but isUnassigned gives true because a null box has no productId. Boolean? fields are tested
 * with == true or == false, so a null flag satisfies neither isConfirmed nor isDeclined.
 */
package app.voucher2

import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Box
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.CurrentActivityBooking
import com.norvino.beneficiary.data.vouchers.legacy.services.activity.model.BoxActivity
import org.threeten.bp.LocalDateTime
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * A null count counts as zero, but a null box is not treated as empty.
 */
fun hasNoQuantity(box: Box?): Boolean = box != null && (box.totalExperienceCount ?: 0) == 0

fun Box.withActivityBooking(
    activity: BoxActivity,
    currentActivityBooking: CurrentActivityBooking,
    dateTime: LocalDateTime?
): Box =
    copy(
        booking = currentActivityBooking.toBoxBookingDetails(
            activity,
            dateTime
        )
    )

fun parseStartDate(box: Box?, locale: Locale?): Date? {
    // Turns the expiration's local date into ISO text and parses it back, giving a Date at
    // midnight in the default time zone. The result is null when the box or its expirationDate is
    // null.
    val formatter = SimpleDateFormat("yyyy-MM-dd", locale ?: Locale.getDefault())
    return box?.expirationDate?.let { formatter.parse(it.toLocalDate().toString()) }
}

fun hasNonBlankCode(box: Box?): Boolean = !box?.voucherConfirmationCode.isNullOrBlank()

fun isStayOrMixed(b: Box?): Boolean = isMixed(b) || isStay(b)

fun isAwaitingSetup(b: Box?): Boolean = when (b?.status) {
    Box.BoxStatus.VALID, Box.BoxStatus.REGISTERED ->
        !(b.isRedeemed == true || b.isInvoiced == true)

    else -> false
}

fun isConfirmed(b: Box?): Boolean = b?.isBooked == true

fun hasNonEmptyText(b: Box?): Boolean = !b?.exchangeUrl.isNullOrEmpty()

fun isExpired(b: Box?): Boolean = b?.status == Box.BoxStatus.EXPIRED

fun isInactive(b: Box?): Boolean = when (b?.status) {
    Box.BoxStatus.SUSPENDED, Box.BoxStatus.REFUNDED, Box.BoxStatus.BURNED -> true
    else -> false
}

fun isMixed(b: Box?): Boolean = b?.type == Box.BoxType.MIXED

fun isNonStay(b: Box?): Boolean = b?.type == Box.BoxType.NON_STAY

fun isDeclined(b: Box?): Boolean = b?.isBooked == false

/**
 * Ready when the box is booked and no longer reservable, or when it is already redeemed or
 * invoiced.
 */
fun isReadyForUse(b: Box?): Boolean =
    if (b == null) false
    else (b.isReservable == false && b.isBooked == true) || b.isRedeemed == true || b.isInvoiced == true


fun isMarked(b: Box?): Boolean = b?.isReservable == true

fun isStay(b: Box?): Boolean = b?.type == Box.BoxType.STAY

fun isUnassigned(b: Box?): Boolean = (b?.productId == null)

fun isRedeemable(b: Box?): Boolean =
    when {
        b == null -> false
        // Redeemable needs a usable status, a booking flag of exactly true, and booking details
        // such as those set by withActivityBooking.
        b.status !in setOf(Box.BoxStatus.VALID, Box.BoxStatus.REGISTERED) -> false
        b.isBooked != true -> false
        b.booking == null -> false
        else -> true
    }
