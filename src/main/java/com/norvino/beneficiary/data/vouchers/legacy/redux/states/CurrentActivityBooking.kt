/*
 * An immutable record of a booking's fields that is made Parcelable by hand. writeToParcel writes
 * every field in one fixed order, and the private creator reads them back in exactly that order.
 * Most optional values are preceded by an int marker: 0 means null, and 1 means the value follows.
 * Nullable strings and dates need no marker, because the Parcel methods used for them carry null
 * themselves.
 */
package com.norvino.beneficiary.data.vouchers.legacy.redux.states

import android.os.Parcel
import android.os.Parcelable
import com.norvino.beneficiary.data.user.models.UserInfo
import com.norvino.beneficiary.data.vouchers.legacy.services.zenraro.model.PlusProductInformation
import com.norvino.beneficiary.data.vouchers.legacy.services.box.model.DateAvailability
import com.norvino.beneficiary.data.vouchers.legacy.services.box.model.LocalBedBankData
import com.norvino.beneficiary.data.vouchers.legacy.services.box.model.LocalPrice
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime

/**
 * Only activityId and experienceId have no default. bookingDuration defaults to -1 rather than
 * null, so it is always written as a plain int.
 */
data class CurrentActivityBooking(
    val activityId: String,
    val experienceId: String,
    val userInfo: UserInfo = UserInfo(),
    val selectedDate: LocalDateTime? = null,
    val checkOutDate: LocalDateTime? = null,
    val instantBooking: Boolean? = false,
    val bookingAvailability: Map<LocalDate, DateAvailability>? = null,
    val bookingDuration: Int = -1,
    val additionalRequirements: String? = null,
    val totalToPay: LocalPrice = LocalPrice(),
    val upsellPaymentUrl: String? = null,
    val skipUpsellBooking: Boolean = false,
    val selectedPaymentMethod: String? = null,
    val lastBookingStatus: BoxBookingDetails.BookingStatus? = null,
    val cancellationPolicyInfo: CancellationPolicyInfo? = null,
    val plusProductInfo: PlusProductInformation? = null,
    val bedBankInfo: LocalBedBankData? = null
) : Parcelable {
    /**
     * bookingAvailability, plusProductInfo and bedBankInfo are left out, so two instances that
     * differ only in those fields print the same.
     */
    override fun toString(): String {
        return "CurrentActivityBooking(activityId='$activityId', experienceId='$experienceId', userInfo=$userInfo" +
            ", selectedDate=$selectedDate, checkOutDate=$checkOutDate, instantBooking=$instantBooking, bookingDuration=$bookingDuration" +
            ", additionalRequirements=$additionalRequirements, totalToPay=$totalToPay, upsellPaymentUrl=$upsellPaymentUrl" +
            ", skipUpsellBooking=$skipUpsellBooking, selectedPaymentMethod=$selectedPaymentMethod, lastBookingStatus=$lastBookingStatus" +
            ", cancellationPolicyInfo=$cancellationPolicyInfo)"
    }

    /**
     * Returns 0 because no field is a file descriptor that would need the CONTENTS_FILE_DESCRIPTOR
     * flag.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here must match the read order in createFromParcel step for step. A field
     * added, removed or moved in only one place shifts every later read.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.activityId)
        dest.writeString(this.experienceId)
        // userInfo is non-null, so it is written inline with no marker and read back by
        // UserInfo.CREATOR.
        this.userInfo.writeToParcel(dest, flags)
        // writeSerializable accepts null and readSerializable returns it, so these dates need no
        // presence marker.
        dest.writeSerializable(this.selectedDate)
        dest.writeSerializable(this.checkOutDate)
        // A nullable Boolean takes up to two ints: null writes 0, true writes 1 then 1, and false
        // writes 1 then 0.
        when (this.instantBooking) {
            null ->  dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                dest.writeInt(if (this.instantBooking) 1 else 0)
            }
        }
        // The map is written as a marker, a count, then the pairs. For example, two dates produce
        // 1, 2, date, availability, date, availability.
        when (this.bookingAvailability) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                dest.writeInt(this.bookingAvailability.size)
                for ((key, value) in this.bookingAvailability) {
                    dest.writeSerializable(key)
                    value.writeToParcel(dest, flags)
                }
            }
        }
        dest.writeInt(this.bookingDuration)
        // writeString accepts null and readString returns null for it, so nullable strings carry
        // no marker.
        dest.writeString(this.additionalRequirements)
        this.totalToPay.writeToParcel(dest, flags)
        dest.writeString(this.upsellPaymentUrl)
        dest.writeInt(if (this.skipUpsellBooking) 1 else 0)
        dest.writeString(this.selectedPaymentMethod)
        when (this.lastBookingStatus) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                // The enum is stored by name and restored with valueOf, which throws
                // IllegalArgumentException if the stored name is no longer a constant.
                dest.writeString(this.lastBookingStatus.name)
            }
        }
        when (this.cancellationPolicyInfo) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                this.cancellationPolicyInfo.writeToParcel(dest, flags)
            }
        }
        when (this.plusProductInfo) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                this.plusProductInfo.writeToParcel(dest, flags)
            }
        }
        when (this.bedBankInfo) {
            null -> dest.writeInt(0)
            else -> {
                dest.writeInt(1)
                this.bedBankInfo.writeToParcel(dest, flags)
            }
        }
    }

    companion object {
        @Suppress("Unused")
        @JvmField
        val CREATOR: Parcelable.Creator<CurrentActivityBooking> = CurrentActivityBookingCreator()

        private class CurrentActivityBookingCreator : Parcelable.Creator<CurrentActivityBooking> {
            override fun createFromParcel(parcel: Parcel): CurrentActivityBooking {
                // The !! assertions rely on writeToParcel always writing these two non-null
                // strings first.
                val activityId = parcel.readString()!!
                val experienceId = parcel.readString()!!
                val userInfo = UserInfo.CREATOR.createFromParcel(parcel)
                val selectedDate = parcel.readSerializable() as LocalDateTime?
                val checkOutDate = parcel.readSerializable() as LocalDateTime?
                val instantBooking = when (parcel.readInt()) {
                    0 -> null
                    else -> parcel.readInt() != 0
                }
                val bookingAvailability = when (parcel.readInt()) {
                    0 -> null
                    else -> {
                        val size = parcel.readInt()
                        // LinkedHashMap keeps the pairs in the order they were written, which is
                        // the source map's iteration order.
                        val map = LinkedHashMap<LocalDate, DateAvailability>(size)
                        var i = 0
                        while (i < size) {
                            map[parcel.readSerializable() as LocalDate] = DateAvailability.CREATOR.createFromParcel(parcel)
                            ++i
                        }
                        map
                    }
                }
                val bookingDuration = parcel.readInt()
                val additionalRequirements = parcel.readString()
                val totalToPay = LocalPrice.CREATOR.createFromParcel(parcel)
                val upsellPaymentUrl = parcel.readString()
                val skipUpsellBooking = parcel.readInt() != 0
                val selectedPaymentMethod = parcel.readString()
                val lastBookingStatus = when (parcel.readInt()) {
                    0 -> null
                    else -> BoxBookingDetails.BookingStatus.valueOf(parcel.readString()!!)
                }
                val cancellationPolicyInfo = when (parcel.readInt()) {
                    0 -> null
                    else -> CancellationPolicyInfo.CREATOR.createFromParcel(parcel)
                }
                // This value becomes the plusProductInfo property.
                val productInformation = when (parcel.readInt()) {
                    0 -> null
                    else -> PlusProductInformation.CREATOR.createFromParcel(parcel)
                }
                val bedBankInfo = when (parcel.readInt()) {
                    0 -> null
                    else -> LocalBedBankData.CREATOR.createFromParcel(parcel)
                }

                // The arguments are positional and must stay in the constructor's parameter order.
                return CurrentActivityBooking(
                    activityId,
                    experienceId,
                    userInfo,
                    selectedDate,
                    checkOutDate,
                    instantBooking,
                    bookingAvailability,
                    bookingDuration,
                    additionalRequirements,
                    totalToPay,
                    upsellPaymentUrl,
                    skipUpsellBooking,
                    selectedPaymentMethod,
                    lastBookingStatus,
                    cancellationPolicyInfo,
                    productInformation,
                    bedBankInfo
                )
            }

            // Parcel uses this to build typed arrays, with every slot starting as null.
            override fun newArray(size: Int): Array<CurrentActivityBooking?> {
                return arrayOfNulls(size)
            }
        }
    }
}
