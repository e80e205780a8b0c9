/*
 * Packs a fragment's filter and optional date into a Parcel and rebuilds them from it.
 * writeToParcel writes the filter, then the date. The companion CREATOR delegates to a private
 * creator that reads them back in that order, so the two sides must stay in step.
 */
package com.norvino.beneficiary.vouchers.legacy.views.landing.models

import android.os.Parcel
import android.os.Parcelable
import com.norvino.beneficiary.data.vouchers.legacy.models.box.FilterInformation
import org.threeten.bp.LocalDate

data class LandingFragmentParameters(
    val filter: FilterInformation = FilterInformation(),
    val date: LocalDate? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The reader depends on this order: filter first, date second.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(filter, flags)
        parcel.writeSerializable(date)
    }

    private class LandingFragmentParametersCreator : Parcelable.Creator<LandingFragmentParameters>{
        override fun createFromParcel(parcel: Parcel): LandingFragmentParameters {
            // A null filter in the parcel throws through !!, while a null date simply reads back
            // as null.
            return LandingFragmentParameters(
                parcel.readParcelable(LandingFragmentParameters::class.java.classLoader)!!,
                parcel.readSerializable() as LocalDate?
            )
        }


        override fun newArray(size: Int): Array<LandingFragmentParameters?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Each call creates a new private creator instance to do the reading or array allocation.
     */
    companion object CREATOR : Parcelable.Creator<LandingFragmentParameters> {
        override fun createFromParcel(parcel: Parcel): LandingFragmentParameters {
            return LandingFragmentParametersCreator().createFromParcel(parcel)
        }

        override fun newArray(size: Int): Array<LandingFragmentParameters?> {
            return LandingFragmentParametersCreator().newArray(size)
        }
    }
}
