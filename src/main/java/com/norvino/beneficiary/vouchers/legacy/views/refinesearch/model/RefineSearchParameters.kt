/*
 * Carries the inputs of a refine-search screen (an optional voucher id, a filter and an optional
 * date) across Android Parcel boundaries. writeToParcel writes the three fields as a string, a
 * parcelable and a serializable, and CREATOR reads them back in that same order, so the two sides
 * must always change together.
 */
package com.norvino.beneficiary.vouchers.legacy.views.refinesearch.model

import android.os.Parcel
import android.os.Parcelable

import com.norvino.beneficiary.data.vouchers.legacy.models.box.FilterInformation

import org.threeten.bp.LocalDate

data class RefineSearchParameters(
        val voucherId: String? = null,
        val filter: FilterInformation = FilterInformation(),
        val date: LocalDate? = null) : Parcelable {

    override fun describeContents() = 0

    /**
     * The field order here is the parcel format; a new field needs its read added at the same
     * position in createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(voucherId)
        out.writeParcelable(filter, flags)
        out.writeSerializable(date)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RefineSearchParameters> = object: Parcelable.Creator<RefineSearchParameters> {

            override fun createFromParcel(parcel: Parcel): RefineSearchParameters {
                return RefineSearchParameters(
                        parcel.readString(),
                        parcel.readParcelable(RefineSearchParameters::class.java.classLoader),
                        parcel.readSerializable() as LocalDate?)
            }

            override fun newArray(size: Int): Array<RefineSearchParameters?> {
                return arrayOfNulls(size)
            }
        }
    }
}
