/*
 * Describes availability and price for one calendar date, with separate statuses for a day visit
 * and for a stay. It is read from and written to JSON by DateAvailabilityJsonAdapter, and it is
 * passed between Android components as a Parcelable. The parcel constructor reads the fields in
 * the same order that writeToParcel writes them: the date as a Serializable, the two status names,
 * then the price's own fields.
 */
package com.norvino.beneficiary.data.vouchers.legacy.services.box.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass
import org.threeten.bp.LocalDate

@JsonClass(generateAdapter = true)
data class DateAvailability(
    val date: LocalDate,
    val dayStatus: Status,
    val stayStatus: Status,
    val price: LocalPrice
) : Parcelable {

    enum class Status {
        PROVISIONAL,
        AVAILABLE,
        UNAVAILABLE
    }

    /**
     * Status.valueOf throws on a name that is not one of the three constants, and !! throws if a
     * null string is read.
     */
    constructor(parcel: Parcel) : this(
        date = parcel.readSerializable() as LocalDate,
        dayStatus = Status.valueOf(parcel.readString()!!),
        stayStatus = Status.valueOf(parcel.readString()!!),
        price = LocalPrice.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(date)
        parcel.writeString(dayStatus.name)
        parcel.writeString(stayStatus.name)
        // The price writes its fields inline rather than as a nested Parcelable, so the
        // constructor must read them at this same position through LocalPrice.CREATOR.
        price.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DateAvailability> {
        override fun createFromParcel(parcel: Parcel): DateAvailability {
            return DateAvailability(parcel)
        }

        override fun newArray(size: Int): Array<DateAvailability?> {
            return arrayOfNulls(size)
        }
    }
}
