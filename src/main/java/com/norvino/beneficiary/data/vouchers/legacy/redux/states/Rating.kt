/*
 * Star rating with a label, which can be sent in a Parcel or serialized.
 */
package com.norvino.beneficiary.data.vouchers.legacy.redux.states

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class Rating(
    val starSummary: Float? = null,
    val label: String? = null
) : Parcelable, Serializable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) = out.run {
        // A flag comes before the float because writeFloat needs a non-null value. The flag is 0
        // for null, and 1 means a float follows.
        if(starSummary == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeFloat(starSummary)
        }
        writeString(label)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Rating> = RatingCreator()
    }

    private class RatingCreator : Parcelable.Creator<Rating> {
        override fun createFromParcel(parcel: Parcel) = parcel.run {
            Rating(
                readInt().let {
                    // The float is read only when the flag is nonzero, which keeps later reads
                    // aligned. With a flag of 0, the next read is the label.
                    if(it == 0) null else readFloat()
                },
                readString()
            )
        }

        override fun newArray(size: Int): Array<Rating?> {
            return arrayOfNulls(size)
        }
    }
}
