/*
 * Carries a voucher id, an optional activity id and a day count, written into and read back from a
 * Parcel so they can travel in an intent. writeToParcel and createFromParcel must keep the same
 * field order: voucherId, activityId, then cancellationPolicyDays.
 */
package com.norvino.beneficiary.vouchers.legacy.views.cancellationpolicy.model

import android.os.Parcel
import android.os.Parcelable

data class CancellationPolicyParameters(
    val voucherId: String,
    val activityId: String?,
    val cancellationPolicyDays: Float
) :
    Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(voucherId)
        out.writeString(activityId)
        out.writeFloat(cancellationPolicyDays)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CancellationPolicyParameters> {
        override fun createFromParcel(parcel: Parcel): CancellationPolicyParameters {
            return CancellationPolicyParameters(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readFloat()
            )
        }

        override fun newArray(size: Int): Array<CancellationPolicyParameters?> {
            return arrayOfNulls(size)
        }
    }
}
