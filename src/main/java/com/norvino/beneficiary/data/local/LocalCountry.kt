package com.norvino.beneficiary.data.local

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LocalCountry(val code: String, val name: String) : Parcelable {

    // Metodo para describir el contenido del objeto Parcelable
    override fun describeContents(): Int {
        return 0
    }

    // Metodo para escribir el objeto en un Parcel
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Write order must match the read order in createFromParcel: code first, then name.
        parcel.writeString(code)
        parcel.writeString(name)
    }

    // CREATOR para recrear el objeto desde un Parcel
    companion object CREATOR : Parcelable.Creator<LocalCountry> {
        override fun createFromParcel(parcel: Parcel): LocalCountry {
            // Reads in the same order they were written. A null string in the parcel fails here
            // with a NullPointerException, because both fields are non-null.
            return LocalCountry(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<LocalCountry?> {
            return arrayOfNulls(size)
        }
    }
}
