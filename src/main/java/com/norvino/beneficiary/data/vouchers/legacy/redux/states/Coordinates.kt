/*
 * Holds an optional latitude and longitude as BigDecimal and parcels both through Java
 * serialization, with CREATOR reading them back in the same order.
 */
package com.norvino.beneficiary.data.vouchers.legacy.redux.states

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable
import java.math.BigDecimal

data class Coordinates(val latitude: BigDecimal?, val longitude: BigDecimal?) : Parcelable, Serializable {

    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeSerializable(latitude)
        out.writeSerializable(longitude)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Coordinates> {
            // Either value may be null: writeSerializable records null and readSerializable
            // returns it, so the casts target the nullable type.
            override fun createFromParcel(parcel: Parcel) = Coordinates(
                parcel.readSerializable() as BigDecimal?,
                parcel.readSerializable() as BigDecimal?,
            )

            override fun newArray(size: Int): Array<Coordinates?> = arrayOfNulls(size)
        }
    }
}
