/*
 * Holds a title, a message and an analytics screen name as a Parcelable for passing between
 * Android components, writing all three as strings in a fixed order.
 */
package com.norvino.beneficiary.vouchers.legacy.views.success.model

import android.os.Parcel
import android.os.Parcelable

class SuccessParameters(
    private val title: String,
    private val message: String,
    private val analyticsScreenName: String
) : Parcelable {
    fun getAnalyticsScreenName(): String {
        return analyticsScreenName
    }

    fun getMessage(): String {
        return message
    }

    fun getTitle(): String {
        return title
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(message)
        out.writeString(analyticsScreenName)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SuccessParameters> = ParcelCreator()
    }

    private class ParcelCreator : Parcelable.Creator<SuccessParameters> {
        /**
         * Reads the strings back in the order writeToParcel wrote them; swapping any two would
         * silently mix up title, message and screen name, since all three share one type.
         */
        override fun createFromParcel(parcel: Parcel): SuccessParameters {
            return SuccessParameters(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<SuccessParameters?> {
            return arrayOfNulls(size)
        }
    }
}
