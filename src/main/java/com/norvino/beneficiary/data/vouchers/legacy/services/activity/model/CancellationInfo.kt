/*
 * Holds whether a booking can be cancelled and an optional number of policy days, and moves both
 * through a Parcel. The boolean is written as an int of 1 or 0, and the days value is preceded by
 * a presence flag so that null survives the round trip.
 */
package com.norvino.beneficiary.data.vouchers.legacy.services.activity.model

import android.os.Parcel
import android.os.Parcelable

data class CancellationInfo(
        val isCancellable: Boolean = false,
        val cancellationPolicyDays: Float? = null
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (isCancellable) 1 else 0)
        if (cancellationPolicyDays == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeFloat(cancellationPolicyDays)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CancellationInfo> = CancellationInfoCreator()

        class CancellationInfoCreator : Parcelable.Creator<CancellationInfo> {
            override fun newArray(size: Int) = arrayOfNulls<CancellationInfo>(size)

            // Reads in the order written: the cancellable int, then the presence flag, then the
            // float only when the flag is non-zero.
            override fun createFromParcel(source: Parcel) = CancellationInfo(
                    isCancellable = source.readInt() != 0,
                    cancellationPolicyDays = if (source.readInt() == 0) null else source.readFloat()
            )
        }
    }
}
