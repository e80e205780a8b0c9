/*
 * Carries the resource ids of one onboarding page (icon, message, title) as a Parcelable so it can
 * travel in fragment arguments. writeToParcel and createFromParcel must keep the same field order,
 * since the creator reads the three ints positionally into the constructor. fromPage builds an
 * instance from an OnboardingFlowType, and every id defaults to 0 when not given.
 */
package com.norvino.beneficiary.features.welcome.onboarding.step

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.RawRes
import androidx.annotation.StringRes
import onboarding.OnboardingFlowType

data class OnBoardingStepData(
    @DrawableRes @RawRes val iconResId: Int = 0,
    @StringRes val messageResId: Int = 0,
    @StringRes val titleResId: Int = 0,
) : Parcelable {

    /**
     * Written in constructor order; changing this order without the creator would swap ids on
     * read.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(iconResId)
        out.writeInt(messageResId)
        out.writeInt(titleResId)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OnBoardingStepData> = object : Parcelable.Creator<OnBoardingStepData> {
            override fun createFromParcel(parcel: Parcel): OnBoardingStepData {
                return OnBoardingStepData(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<OnBoardingStepData?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Uses named arguments, so the mapping does not depend on constructor order.
         */
        fun fromPage(page: OnboardingFlowType): OnBoardingStepData =
            OnBoardingStepData(
                titleResId = page.titleId,
                messageResId = page.textId,
                iconResId = page.imageId,
            )

    }
}
