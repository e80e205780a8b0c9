/*
 * Carries a voucher id, filter, optional date, optional filter timestamp and a clear flag as a
 * Parcelable so they can travel through a Parcel. writeToParcel writes the five fields in
 * constructor order. The companion CREATOR hands reading to a private creator that reads them back
 * in that same order, so both sides must change together.
 */
package com.norvino.beneficiary.vouchers.legacy.views.landing.models

import android.os.Parcel
import android.os.Parcelable
import com.norvino.beneficiary.data.vouchers.legacy.models.box.FilterInformation
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime

data class LandingActivityParameters(
    val voucherId: String,
    val filter: FilterInformation = FilterInformation(),
    val date: LocalDate? = null,
    val timestampForFilter: LocalDateTime? = null,
    val clearFilter: Boolean = false
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * This order is the wire format: voucherId, filter, date, timestamp, flag. createFromParcel
     * reads by position, so reordering or adding a field on one side only shifts every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(voucherId)
        parcel.writeParcelable(filter, flags)
        // Both dates go through Java serialization, and a null is written as a null marker that
        // reads back as null.
        parcel.writeSerializable(date)
        parcel.writeSerializable(timestampForFilter)
        // The flag is stored as 1 or 0, and the reader turns any nonzero int back into true.
        val rights = if (clearFilter) 1 else 0
        parcel.writeInt(rights)
    }

    private class LandingActivityParametersCreator : Parcelable.Creator<LandingActivityParameters>{
        override fun createFromParcel(parcel: Parcel): LandingActivityParameters {
            // The !! makes a missing voucherId or filter throw instead of putting null into a
            // non-null property.
            return LandingActivityParameters(
                parcel.readString()!!,
                parcel.readParcelable(LandingActivityParameters::class.java.classLoader)!!,
                parcel.readSerializable() as LocalDate?,
                parcel.readSerializable() as LocalDateTime?,
                parcel.readInt() != 0
            )
            }


        override fun newArray(size: Int): Array<LandingActivityParameters?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * This is named CREATOR as Parcelable requires, and each call builds a fresh private creator
     * and delegates to it.
     */
    companion object CREATOR : Parcelable.Creator<LandingActivityParameters> {
        override fun createFromParcel(parcel: Parcel): LandingActivityParameters {
            return LandingActivityParametersCreator().createFromParcel(parcel)
        }

        override fun newArray(size: Int): Array<LandingActivityParameters?> {
            return LandingActivityParametersCreator().newArray(size)
        }
    }

}
