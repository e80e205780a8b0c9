package com.norvino.beneficiary.data.local

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LocalImage(val url: String) : Parcelable {

    // Metodo para describir el contenido del objeto Parcelable
    override fun describeContents(): Int {
        return 0
    }

    // Metodo para escribir el objeto en un Parcel
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // url is the only field, so the parcel holds exactly one string.
        parcel.writeString(url)
    }

    // CREATOR para recrear el objeto desde un Parcel
    companion object CREATOR : Parcelable.Creator<LocalImage> {
        override fun createFromParcel(parcel: Parcel): LocalImage {
            // A null string in the parcel fails here with a NullPointerException, since url is
            // non-null.
            return LocalImage(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<LocalImage?> {
            return arrayOfNulls(size)
        }
    }
}
