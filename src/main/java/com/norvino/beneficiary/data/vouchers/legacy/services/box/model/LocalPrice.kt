/*
 * A price amount with its currency code, which can be passed both in an Android Parcel and through
 * Java serialization.
 */
package com.norvino.beneficiary.data.vouchers.legacy.services.box.model

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class LocalPrice(
    val value: Float = 0F,
    val currencyCode: String = ""
) : Parcelable, Serializable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeFloat(value)
        out.writeString(currencyCode)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LocalPrice> = object : Parcelable.Creator<LocalPrice> {
            // Reads value then currencyCode, the order writeToParcel writes them; the non-null
            // assertion holds because currencyCode is non-nullable when written.
            override fun createFromParcel(parcel: Parcel) = LocalPrice(parcel.readFloat(), parcel.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<LocalPrice>(size)
        }
    }
}
