/*
 * Carries a voucher id, a predictive-search flag and an optional cached query as a Parcelable, so
 * they can travel in an Android Parcel and be rebuilt through CREATOR.
 */
package com.norvino.beneficiary.vouchers.legacy.views.search.model

import android.os.Parcel
import android.os.Parcelable

data class SearchActivityParameters(val voucherId: String,
                                         val predictiveSearchEnabled: Boolean = true,
                                         val cachedSearch: String? = null) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here must match the read order in createFromParcel: string, int, string. The
     * Boolean is written as 1 or 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(voucherId)
        out.writeInt(if (predictiveSearchEnabled) 1 else 0)
        out.writeString(cachedSearch)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SearchActivityParameters> = SearchActivityParameterCreator()

        private class SearchActivityParameterCreator : Parcelable.Creator<SearchActivityParameters> {
            override fun createFromParcel(parcel: Parcel): SearchActivityParameters {
                // Reads the fields back in write order and treats any non-zero int as true. A null
                // voucherId string fails at the non-null assertion.
                return SearchActivityParameters(
                        parcel.readString()!!,
                        parcel.readInt() != 0,
                        parcel.readString())
            }

            override fun newArray(size: Int): Array<SearchActivityParameters?> {
                return arrayOfNulls(size)
            }
        }
    }
}
