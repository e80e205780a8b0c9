/*
 * Holds an activity name plus four optional price breakdown entries, and flattens them to a
 * Parcel. Each optional entry is written as a 0/1 presence flag, followed by that entry's own
 * fields only when the flag is 1. The creator reads flags and entries back in the same order, so
 * changing the order on one side misreads every later field. The defaults make
 * PriceBreakdownState() an empty state.
 */
package com.norvino.beneficiary.vouchers.legacy.views.pricebreakdown.models

import android.os.Parcel
import android.os.Parcelable
import com.norvino.beneficiary.vouchers.legacy.views.pricebreakdown.viewmodels.PriceBreakDownInfo

data class PriceBreakdownState(
    val activityName: String = "",
    val includedNightsInfo: PriceBreakDownInfo.IncludedNightsInfo? = null,
    val extraNightsInfo: PriceBreakDownInfo.ExtraNightsInfo? = null,
    val plusInfo: PriceBreakDownInfo.PlusInfo? = null,
    val totalInfo: PriceBreakDownInfo.TotalInfo? = null
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(activityName)

        // A null entry costs one int. For example, with only totalInfo set the parcel holds the
        // name, 0, 0, 0, 1 and then TotalInfo's fields.
        if (includedNightsInfo == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The entry writes its fields inline rather than through writeParcelable, so no class
            // name is stored. The reader must therefore call the matching CREATOR directly.
            includedNightsInfo.writeToParcel(out, flags)
        }

        if (extraNightsInfo == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            extraNightsInfo.writeToParcel(out, flags)
        }

        if (plusInfo == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            plusInfo.writeToParcel(out, flags)
        }

        if (totalInfo == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            totalInfo.writeToParcel(out, flags)
        }
    }

    override fun describeContents() = 0

    private class PriceBreakdownStateCreator : Parcelable.Creator<PriceBreakdownState> {
        /**
         * Each readInt consumes one presence flag, and a nonzero flag hands the parcel to that
         * entry's creator. readString()!! throws if the name reads back as null.
         */
        override fun createFromParcel(parcel: Parcel) = PriceBreakdownState(
            parcel.readString()!!,
            if (parcel.readInt() == 0) null else PriceBreakDownInfo.IncludedNightsInfo.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else PriceBreakDownInfo.ExtraNightsInfo.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else PriceBreakDownInfo.PlusInfo.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else PriceBreakDownInfo.TotalInfo.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int) = arrayOfNulls<PriceBreakdownState?>(size)
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PriceBreakdownState> = PriceBreakdownStateCreator()
    }
}
