/*
 * Hand-written Parcelable for an activity's summary data. Each nullable non-string field is
 * written as an int presence flag, 0 for null and 1 for present, with the value after it only when
 * present. Booleans are written as ints, and lists as the flag, then a size, then each element.
 * Strings go straight through writeString, which handles null itself. CREATOR reads the fields in
 * the same order they are written, so adding, removing or moving a field on only one side shifts
 * every read after it.
 */
package com.norvino.beneficiary.data.vouchers.legacy.services.activity.model

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Experience
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.ItemImage
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Partner

data class BasicInfo(
    val name: String,
    val averageRating: Float? = null,
    val reviewsNumber: Int? = null,
    val isReservable: Boolean? = null,
    val images: List<ItemImage>? = null,
    val experiences: List<Experience>? = null,
    val partner: Partner? = null,
    val peopleNumber: String? = null,
    val isInstantBooking: Boolean? = null,
    val cancellationPolicyInfo: CancellationInfo? = null,
    val isBedBank: Boolean? = null
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // name must not be null, because createFromParcel reads it back with !! and throws on
        // null.
        dest.writeString(name)

        // For example, an averageRating of 4.5 writes 1 and then 4.5f, while null writes only 0.
        if (averageRating == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeFloat(averageRating)
        }

        if (reviewsNumber == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(reviewsNumber)
        }

        if (isReservable == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // true is written as 1 and false as 0. The reader treats any nonzero int as true.
            dest.writeInt(if (isReservable) 1 else 0)
        }

        // Two images write 1, 2, image, image. An empty list writes 1, 0 and reads back as an
        // empty list, which is kept apart from null.
        if (images == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(images.size)
            images.forEach { data ->
                data.writeToParcel(dest, flags)
            }
        }

        if (experiences == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(experiences.size)
            experiences.forEach { data ->
                data.writeToParcel(dest, flags)
            }
        }

        if (partner == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Partner writes its own fields here, and Partner.CREATOR reads them back at the same
            // point.
            partner.writeToParcel(dest, flags)
        }

        // peopleNumber has no presence flag because writeString and readString carry null
        // themselves.
        dest.writeString(peopleNumber)

        if (isInstantBooking == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isInstantBooking) 1 else 0)
        }

        if (cancellationPolicyInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            cancellationPolicyInfo.writeToParcel(dest, flags)
        }

        if (isBedBank == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (isBedBank) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BasicInfo> {

            // Named arguments are evaluated in the order they are written here, which follows the
            // write order. Each readInt() == 0 check uses up the presence flag before any value is
            // read.
            override fun createFromParcel(parcel: Parcel) =
                BasicInfo(
                    name = parcel.readString()!!,
                    averageRating = if (parcel.readInt() == 0) null else parcel.readFloat(),
                    reviewsNumber = if (parcel.readInt() == 0) null else parcel.readInt(),
                    isReservable = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    images = if (parcel.readInt() == 0) {
                        null
                    } else {
                        // The size is read only when the flag was 1, because a null list wrote no
                        // size.
                        val imagesSize = parcel.readInt()

                        mutableListOf<ItemImage>().apply {

                            repeat(imagesSize) {
                                add(ItemImage.CREATOR.createFromParcel(parcel))
                            }
                        }
                    },
                    experiences = if (parcel.readInt() == 0) {
                        null
                    } else {
                        val experiencesSize = parcel.readInt()

                        mutableListOf<Experience>().apply {

                            repeat(experiencesSize) {
                                // Experience elements are rebuilt through the kotlinx.parcelize
                                // creator lookup, while ItemImage, Partner and CancellationInfo
                                // use their CREATOR fields directly.
                                add(parcelableCreator<Experience>().createFromParcel(parcel))
                            }
                        }
                    },
                    partner = if (parcel.readInt() == 0) null else Partner.CREATOR.createFromParcel(parcel),
                    peopleNumber = parcel.readString(),
                    isInstantBooking = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    cancellationPolicyInfo = if (parcel.readInt() == 0) null else CancellationInfo.CREATOR.createFromParcel(parcel),
                    isBedBank = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                )

            override fun newArray(size: Int) = arrayOfNulls<BasicInfo>(size)
        }
    }
}
