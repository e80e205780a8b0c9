/*
 * Carries the voucher id, activity id, optional product id, activity name and partner to the map
 * screen as an Intent extra, using hand-written Parcelable code. writeToParcel and
 * createFromParcel must keep the same field order, because values are read back by position.
 */
package com.norvino.beneficiary.vouchers.legacy.views.activitymap.model

import android.os.Parcel
import android.os.Parcelable
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Partner

data class ActivityMapParameters(
    val voucherId: String,
    val activityId: String,
    val productId: String?,
    val activityName: String,
    val partner: Partner
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(voucherId)
        parcel.writeString(activityId)
        parcel.writeString(productId)
        parcel.writeString(activityName)
        // The partner is written as a nested Parcelable and read back with this class's class
        // loader.
        parcel.writeParcelable(partner, flags)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<ActivityMapParameters> {
        override fun createFromParcel(parcel: Parcel) = ActivityMapParameters(
            voucherId = parcel.readString()!!,
            activityId = parcel.readString()!!,
            productId = parcel.readString(),
            activityName = parcel.readString()!!,
            partner = parcel.readParcelable(ActivityMapParameters::class.java.classLoader)!!
        )

        override fun newArray(size: Int) = arrayOfNulls<ActivityMapParameters>(size)
    }
}
