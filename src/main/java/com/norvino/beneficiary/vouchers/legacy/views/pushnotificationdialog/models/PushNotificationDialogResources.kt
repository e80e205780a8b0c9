/*
 * Holds six Android resource ids that configure the push-notification dialog and travel through a
 * fragment Bundle as a Parcelable. writeToParcel writes the ids as plain ints in declaration
 * order, and CREATOR reads them back in that same order through the constructor.
 */
package com.norvino.beneficiary.vouchers.legacy.views.pushnotificationdialog.models

import android.os.Parcel
import android.os.Parcelable

class PushNotificationDialogResources(
    val backgroundColorId: Int,
    val titleId: Int,
    val confirmedLabelBackgroundId: Int,
    val confirmedLabelIconId: Int,
    val statusTextId: Int,
    val textId: Int
) : Parcelable {

    override fun describeContents(): Int {
        // Returning 0 declares that the parcel holds no file descriptors.
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(backgroundColorId)
        out.writeInt(titleId)
        out.writeInt(confirmedLabelBackgroundId)
        out.writeInt(confirmedLabelIconId)
        out.writeInt(statusTextId)
        out.writeInt(textId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PushNotificationDialogResources> = object : Parcelable.Creator<PushNotificationDialogResources> {
            override fun createFromParcel(parcel: Parcel): PushNotificationDialogResources {
                // The reads are positional: the n-th readInt fills the n-th constructor parameter.
                // Adding or reordering a field therefore needs the same change in writeToParcel,
                // or the ids will land in the wrong properties.
                return PushNotificationDialogResources(
                    parcel.readInt(), parcel.readInt(), parcel.readInt(),
                    parcel.readInt(), parcel.readInt(), parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<PushNotificationDialogResources?> {
                return arrayOfNulls(size)
            }
        }
    }
}
