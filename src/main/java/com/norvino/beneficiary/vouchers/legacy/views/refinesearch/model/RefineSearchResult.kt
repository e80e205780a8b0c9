/*
 * Carries the refine-search outcome, a filter and an optional date, through a Parcel.
 * writeToParcel and CREATOR mirror each other: the filter comes first as a parcelable and the date
 * second as a serializable, so any change on one side must be copied to the other.
 */
package com.norvino.beneficiary.vouchers.legacy.views.refinesearch.model

import android.os.Parcel
import android.os.Parcelable

import com.norvino.beneficiary.data.vouchers.legacy.models.box.FilterInformation

import org.threeten.bp.LocalDate

data class RefineSearchResult(val filter: FilterInformation, val date: LocalDate?) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(filter, flags)
        out.writeSerializable(date)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RefineSearchResult> = object: Parcelable.Creator<RefineSearchResult> {

            override fun createFromParcel(parcel: Parcel): RefineSearchResult {
                // This class's class loader is passed so that readParcelable can load the filter's
                // class while unparcelling.
                return RefineSearchResult(
                        parcel.readParcelable(RefineSearchResult::class.java.classLoader),
                        parcel.readSerializable() as LocalDate?)
            }

            override fun newArray(size: Int): Array<RefineSearchResult?> {
                return arrayOfNulls(size)
            }
        }
    }
}
