package com.norvino.beneficiary.data.local

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class LocalUniverse(val code: UniverseCode, val name: String) : Parcelable, Serializable {

    // Metodo para describir el contenido del objeto Parcelable
    override fun describeContents(): Int {
        return 0
    }

    // Metodo para escribir el objeto en un Parcel
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeParcelable records the concrete class name, so on reading the matching subclass
        // CREATOR is used. OTHER keeps its string; the singletons keep only a marker int.
        parcel.writeParcelable(code, flags)
        // name follows code and must be read back in that same order.
        parcel.writeString(name)
    }

    // CREATOR para recrear el objeto desde un Parcel
    companion object CREATOR : Parcelable.Creator<LocalUniverse> {
        override fun createFromParcel(parcel: Parcel): LocalUniverse {
            return LocalUniverse(
                code = parcel.readParcelable<UniverseCode>(LocalUniverse::class.java.classLoader)!!,
                name = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<LocalUniverse?> {
            return arrayOfNulls(size)
        }
    }
}
