/*
 * Bundles a FullActivityId and a CurrentActivityBooking into one Parcelable value. writeToParcel
 * writes the two as nested Parcelables, and the private creator reads them back in the same order.
 */
package com.norvino.beneficiary.vouchers.legacy.views.pricebreakdown.models

import android.os.Parcel
import android.os.Parcelable
import com.norvino.beneficiary.data.vouchers.legacy.models.box.FullActivityId
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.CurrentActivityBooking

data class PriceBreakdownFragmentParameters(
    val fullActivityId: FullActivityId,
    val currentActivityBooking: CurrentActivityBooking
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(fullActivityId, flags)
        out.writeParcelable(currentActivityBooking, flags)
    }

    private class PriceBreakdownFragmentParametersCreator : Parcelable.Creator<PriceBreakdownFragmentParameters> {
        /**
         * Fields are read in the order writeToParcel wrote them, id first and booking second; the
         * !! turns a null read into a NullPointerException instead of a nullable field.
         */
        override fun createFromParcel(parcel: Parcel) = PriceBreakdownFragmentParameters(
            parcel.readParcelable(PriceBreakdownFragmentParameters::class.java.classLoader)!!,
            parcel.readParcelable(PriceBreakdownFragmentParameters::class.java.classLoader)!!
        )

        override fun newArray(size: Int) = arrayOfNulls<PriceBreakdownFragmentParameters?>(size)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PriceBreakdownFragmentParameters> = PriceBreakdownFragmentParametersCreator()
    }
}
