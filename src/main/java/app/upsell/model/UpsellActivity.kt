/*
 * Models the states of an upsell offer as a sealed set of subclasses, so a when over them can be
 * exhaustive. The four classes that hold data have hand-written value equality, hashing and
 * toString over every constructor property, so two instances built from equal data compare equal.
 * DismissedUpsellActivity and HiddenUpsellActivity carry no data and are singletons.
 */
package app.upsell.model

import com.norvino.beneficiary.data.vouchers.legacy.models.booking.BookingInformation
import com.norvino.beneficiary.data.vouchers.legacy.services.box.model.LocalPrice
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import java.util.Locale

sealed class UpsellActivity {
    /**
     * Both check-in and check-out may be null here, while BookableUpsellActivity requires checkIn.
     */
    class SchedulableUpsellActivity(
        val bookingInformation: BookingInformation,
        val totalToPay: LocalPrice?,
        val checkIn: LocalDateTime?,
        val checkOut: LocalDateTime?,
        val lastDayAvailableToBook: LocalDate,
        val hasExtraNights: Boolean?,
        val isBedBank: Boolean,
        val locale: Locale?
    ) : UpsellActivity() {

        /**
         * Every property is compared with ==, which is null-safe, so two null checkIn values count
         * as equal.
         */
        override fun equals(other: Any?) = when {
            this === other -> true
            other !is SchedulableUpsellActivity -> false
            bookingInformation != other.bookingInformation -> false
            totalToPay != other.totalToPay -> false
            checkIn != other.checkIn -> false
            checkOut != other.checkOut -> false
            lastDayAvailableToBook != other.lastDayAvailableToBook -> false
            hasExtraNights != other.hasExtraNights -> false
            isBedBank != other.isBedBank -> false
            locale != other.locale -> false
            else -> true
        }

        /**
         * Folds the properties in declaration order with multiplier 31, and each null property
         * adds 0. A nullable Boolean goes through Boolean.hashCode, which gives 1231 for true and
         * 1237 for false. The non-null isBedBank adds only 1 or 0, so null, false and true for
         * hasExtraNights all hash differently.
         */
        override fun hashCode(): Int {
            var result = bookingInformation.hashCode()
            result = 31 * result + (totalToPay?.hashCode() ?: 0)
            result = 31 * result + (checkIn?.hashCode() ?: 0)
            result = 31 * result + (checkOut?.hashCode() ?: 0)
            result = 31 * result + lastDayAvailableToBook.hashCode()
            result = 31 * result + (hasExtraNights?.hashCode() ?: 0)
            result = 31 * result + (if (isBedBank) 1 else 0)
            result = 31 * result + (locale?.hashCode() ?: 0)
            return result
        }

        override fun toString() =
            "SchedulableUpsellActivity(bookingInformation=$bookingInformation, totalToPay=$totalToPay, " +
                "checkIn=$checkIn, checkOut=$checkOut, lastDayAvailableToBook=$lastDayAvailableToBook, " +
                "hasExtraNights=$hasExtraNights, isBedBank=$isBedBank, locale=$locale)"
    }

    /**
     * Has the same properties as the schedulable state, but checkIn is non-null and comes first.
     */
    class BookableUpsellActivity(
        val checkIn: LocalDateTime,
        val checkOut: LocalDateTime?,
        val bookingInformation: BookingInformation,
        val totalToPay: LocalPrice?,
        val lastDayAvailableToBook: LocalDate,
        val hasExtraNights: Boolean?,
        val isBedBank: Boolean,
        val locale: Locale?
    ) : UpsellActivity() {

        override fun equals(other: Any?) = when {
            this === other -> true
            other !is BookableUpsellActivity -> false
            checkIn != other.checkIn -> false
            checkOut != other.checkOut -> false
            bookingInformation != other.bookingInformation -> false
            totalToPay != other.totalToPay -> false
            lastDayAvailableToBook != other.lastDayAvailableToBook -> false
            hasExtraNights != other.hasExtraNights -> false
            isBedBank != other.isBedBank -> false
            locale != other.locale -> false
            else -> true
        }

        /**
         * The fold starts from checkIn, so it runs in a different order from
         * SchedulableUpsellActivity. Equal data in the two classes need not hash alike, and equals
         * rejects the other class anyway.
         */
        override fun hashCode(): Int {
            var result = checkIn.hashCode()
            result = 31 * result + (checkOut?.hashCode() ?: 0)
            result = 31 * result + bookingInformation.hashCode()
            result = 31 * result + (totalToPay?.hashCode() ?: 0)
            result = 31 * result + lastDayAvailableToBook.hashCode()
            result = 31 * result + (hasExtraNights?.hashCode() ?: 0)
            result = 31 * result + (if (isBedBank) 1 else 0)
            result = 31 * result + (locale?.hashCode() ?: 0)
            return result
        }

        override fun toString() =
            "BookableUpsellActivity(checkIn=$checkIn, checkOut=$checkOut, bookingInformation=$bookingInformation, " +
                "totalToPay=$totalToPay, lastDayAvailableToBook=$lastDayAvailableToBook, hasExtraNights=$hasExtraNights, " +
                "isBedBank=$isBedBank, locale=$locale)"
    }

    /**
     * Carries only a phone number and an optional locale.
     */
    class CallableUpsellActivity(
        val phoneNumber: String,
        val locale: Locale?
    ) : UpsellActivity() {

        override fun equals(other: Any?) = when {
            this === other -> true
            other !is CallableUpsellActivity -> false
            phoneNumber != other.phoneNumber -> false
            locale != other.locale -> false
            else -> true
        }

        /**
         * For example, with a null locale the result is phoneNumber.hashCode() * 31 + 0.
         */
        override fun hashCode(): Int {
            var result = phoneNumber.hashCode()
            result = 31 * result + (locale?.hashCode() ?: 0)
            return result
        }

        override fun toString() =
            "CallableUpsellActivity(phoneNumber=$phoneNumber, locale=$locale)"
    }

    /**
     * The locale defaults to null, so all instances built with no argument compare equal to each
     * other.
     */
    class SpecialUpsellActivity(
        val locale: Locale? = null
    ) : UpsellActivity(){

        override fun equals(other: Any?) = when {
            this === other -> true
            other !is SpecialUpsellActivity -> false
            locale != other.locale -> false
            else -> true
        }

        override fun hashCode(): Int {
            // A null locale hashes to 0.
            var result = locale?.hashCode() ?: 0
            return result
        }

        override fun toString() = "SpecialUpsellActivity(locale=$locale)"
    }

    /**
     * These have no data, so equality is identity, and each has exactly one instance.
     */
    object DismissedUpsellActivity: UpsellActivity()
    object HiddenUpsellActivity: UpsellActivity()
}
