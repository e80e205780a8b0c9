/*
 * A list of restriction texts that Moshi reads and writes through LocalRestrictionsJsonAdapter and
 * that can be passed in an Android Parcel.
 */
package com.norvino.beneficiary.data.vouchers.legacy.services.box.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LocalRestrictions(val restrictions: List<String>) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeStringList(restrictions)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LocalRestrictions> = object : Parcelable.Creator<LocalRestrictions> {
            // Rebuilds the list written by writeStringList; the assertion holds because
            // restrictions is non-null, and an empty list comes back empty.
            override fun createFromParcel(parcel: Parcel) = LocalRestrictions(parcel.createStringArrayList()!!)
            override fun newArray(size: Int) = arrayOfNulls<LocalRestrictions>(size)
        }
    }
}
