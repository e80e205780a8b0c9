/*
 * Makes the booking duration and its per-date availability map Parcelable. writeToParcel writes
 * the duration, then the entry count, then each date as a Serializable followed by that
 * DateAvailability's own parcel form. createFromParcel must read these back in exactly that order.
 * toString reports only the map size.
 */
package com.norvino.beneficiary.data.vouchers.legacy.models.booking

import android.os.Parcel
import android.os.Parcelable
import com.norvino.beneficiary.data.vouchers.legacy.services.box.model.DateAvailability
import org.threeten.bp.LocalDate

data class BookingInformation(
        val duration: Int,
        val availability: Map<LocalDate, DateAvailability>
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BookingInformation> =
                object : Parcelable.Creator<BookingInformation> {
                    override fun createFromParcel(parcel: Parcel): BookingInformation {
                        val duration = parcel.readInt()
                        val availabilitySize = parcel.readInt()
                        // LinkedHashMap keeps entries in the order they were written, which is the
                        // source map's iteration order.
                        val availability = LinkedHashMap<LocalDate, DateAvailability>(availabilitySize)
                        repeat(availabilitySize) {
                            // The key must be a Serializable LocalDate, or this cast throws.
                            availability[parcel.readSerializable() as LocalDate] =
                                    DateAvailability.CREATOR.createFromParcel(parcel)
                        }
                        return BookingInformation(duration, availability)
                    }

                    override fun newArray(size: Int): Array<BookingInformation?> {
                        return arrayOfNulls(size)
                    }
                }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "BookingInformation(duration=$duration and ${availability.size} availabilities)"
    }

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeInt(duration)
        writeInt(availability.size)
        availability.forEach {
            // Each key is written before its value. createFromParcel reads them in this order, so
            // swapping the two would break it.
            writeSerializable(it.key)
            it.value.writeToParcel(out, flags)
        }
    }
}
