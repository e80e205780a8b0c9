/*
 * Holds the details of a box booking as an immutable value and flattens it into an Android Parcel
 * field by field. The companion CREATOR rebuilds it by reading the same fields in the same order.
 * Nested parcelable objects and lists go through their own writeToParcel and creators, so the
 * layout also relies on those types reading back what they write. Nullable values with no native
 * null form in Parcel carry a leading 0/1 presence int.
 */
package com.norvino.beneficiary.data.vouchers.legacy.redux.states

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.norvino.beneficiary.data.vouchers.legacy.services.box.model.LocalRestrictions
import java.io.Serializable
import org.threeten.bp.LocalDateTime

/**
 * Only experienceId, partnerId and startDate are required; every other field defaults to null, or
 * to false for isCancellable, so callers can build it from partial data.
 */
data class BoxBookingDetails(
    val experienceId: String,
    val partnerId: String,
    val startDate: LocalDateTime,
    val endDate: LocalDateTime? = null,
    val status: BookingStatus? = null,
    val bookingRawStatus: String? = null,

    val upcomingExperienceId: String? = null,
    val upcomingExperienceName: String? = null,

    val partner: Partner? = null,
    val peopleNumber: String? = null,
    val isCancellable: Boolean = false,
    val cancellationUntilDate: LocalDateTime? = null,
    val cancellationDaysUntil: Float? = null,
    val components: List<Experience>? = null,
    val restrictions: LocalRestrictions? = null,
    val images: List<ItemImage>? = null
) : Parcelable, Serializable {
    enum class BookingStatus {
        CONFIRMED,
        PENDING
    }

    enum class BookingOutcome {
        BOOKING_SUCCESS,
        BOOKING_FAILED
    }

    /**
     * No file descriptors are written, so no special content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * This sequence of writes is the wire format: createFromParcel reads by position, so adding,
     * removing or reordering a field on only one side shifts every later read onto the wrong
     * bytes.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(experienceId)
        out.writeString(partnerId)
        out.writeSerializable(startDate)
        out.writeSerializable(endDate)
        // The enum travels by name after a presence flag; the reader uses valueOf, which throws
        // for an unknown name, so renaming a constant breaks parcels written under the old name.
        if (status == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(status.name)
        }
        out.writeString(bookingRawStatus)
        out.writeString(upcomingExperienceId)
        out.writeString(upcomingExperienceName)
        if (partner == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            partner.writeToParcel(out, flags)
        }
        out.writeString(peopleNumber)
        // The boolean goes out as an int, true as 1 and false as 0; the reader treats any nonzero
        // value as true.
        out.writeInt(if (isCancellable) 1 else 0)
        out.writeSerializable(cancellationUntilDate)
        // writeFloat cannot carry null, hence the flag; a present value of 3.5 is written as 1
        // followed by 3.5, and a null as a lone 0.
        if (cancellationDaysUntil == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeFloat(cancellationDaysUntil)
        }
        if (components == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The count precedes the elements so the reader knows how many to read; two components
            // write 1, then 2, then each component's own fields in turn.
            out.writeInt(components.size)
            for (component in components) {
                component.writeToParcel(out, flags)
            }
        }
        if (restrictions == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            restrictions.writeToParcel(out, flags)
        }
        if (images == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(images.size)
            for (image in images) {
                image.writeToParcel(out, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BoxBookingDetails> {
            override fun createFromParcel(parcel: Parcel): BoxBookingDetails {
                // Arguments are evaluated top to bottom, matching the order of writeToParcel; the
                // !! on the two required strings throws if they were written as null.
                return BoxBookingDetails(
                    experienceId = parcel.readString()!!,
                    partnerId = parcel.readString()!!,
                    startDate = parcel.readSerializable() as LocalDateTime,
                    endDate = parcel.readSerializable() as LocalDateTime?,
                    status = if (parcel.readInt() == 0) null else BookingStatus.valueOf(parcel.readString()!!),
                    bookingRawStatus = parcel.readString(),
                    upcomingExperienceId = parcel.readString(),
                    upcomingExperienceName = parcel.readString(),
                    partner = if (parcel.readInt() == 0) null else Partner.CREATOR.createFromParcel(parcel),
                    peopleNumber = parcel.readString(),
                    isCancellable = parcel.readInt() != 0,
                    cancellationUntilDate = parcel.readSerializable() as LocalDateTime?,
                    cancellationDaysUntil = if (parcel.readInt() == 0) null else parcel.readFloat(),
                    components = if (parcel.readInt() == 0) null else {
                        // The list is sized from the written count and filled by reading exactly
                        // that many elements.
                        val size = parcel.readInt()
                        ArrayList<Experience>(size).apply {
                            repeat(size) {
                                // parcelableCreator obtains the Parcelable.Creator of Experience,
                                // which reads one element from the current parcel position.
                                add(parcelableCreator<Experience>().createFromParcel(parcel))
                            }
                        }
                    },
                    restrictions = if (parcel.readInt() == 0) null else LocalRestrictions.CREATOR.createFromParcel(
                        parcel
                    ),
                    images = if (parcel.readInt() == 0) null else {
                        val size = parcel.readInt()
                        ArrayList<ItemImage>(size).apply {
                            repeat(size) {
                                add(ItemImage.CREATOR.createFromParcel(parcel))
                            }
                        }
                    }
                )
            }

            // Builds the typed array Parcelable.Creator needs; every slot starts as null.
            override fun newArray(size: Int): Array<BoxBookingDetails?> {
                return arrayOfNulls(size)
            }
        }
    }
}
