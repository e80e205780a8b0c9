/*
 * Activity holds one bookable item's details, with Moshi JSON field names for a few snake_case
 * keys, and layers its own equality and a hand-written Parcelable on top of BaseActivity. Nullable
 * values other than strings go into the parcel as an int flag, 0 for null or 1 for present,
 * followed by the value. Lists go in as the flag, then the size, then each element.
 * ActivityCreator rebuilds the object by reading those values in exactly the order writeToParcel
 * writes them, so any field change must be made in both places.
 */
package com.norvino.beneficiary.data.vouchers.legacy.redux.states

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.norvino.beneficiary.data.vouchers.legacy.errors.AppError
import com.norvino.beneficiary.data.vouchers.legacy.services.activity.model.ActivityReviewsInformation
import com.norvino.beneficiary.data.vouchers.legacy.services.box.model.LocalBedBankData
import com.norvino.beneficiary.data.vouchers.legacy.services.box.model.LocalRestrictions
import com.squareup.moshi.Json

data class Activity(
    override val id: String,
    val index: Int?,
    val name: String?,
    override var coordinates: Coordinates?,
    val description: String?,
    @Json(name = "people_number") val peopleNumber: String?,
    @Json(name = "average_rating") val averageRating: Float?,
    @Json(name = "reviews_number") val reviewsNumber: Int?,
    @Json(name = "is_reservable") val isReservable: Boolean?,
    val images: List<ItemImage>?,
    val experiences: List<Experience>?,
    val partner: Partner?,
    val error: AppError?,
    var called: Boolean,
    var viewed: Boolean,
    val mostRecentReviews: ActivityReviewsInformation?,
    val reviews: ActivityReviewsInformation?,
    val ratings: List<Rating>?,
    val isInstant: Boolean?,
    val beneficiaryBookingFlow: String?,
    val hasExtraNights: Boolean?,
    val isCancellable: Boolean,
    val cancellationPolicyDays: Float?,
    val restrictions: LocalRestrictions?,
    val isBedBank: Boolean?,
    val bedBankData: LocalBedBankData?
) : BaseActivity(id, index, coordinates) {
    override fun toString(): String {
        return "Activity(id=$id, index=$index, name=$name, coordinates=$coordinates, description=$description, peopleNumber=$peopleNumber, averageRating=$averageRating, reviewsNumber=$reviewsNumber, isReservable=$isReservable, images=$images, experiences=$experiences, partner=$partner, error=$error, called=$called, viewed=$viewed, mostRecentReviews=$mostRecentReviews, reviews=$reviews, ratings=$ratings, isInstant=$isInstant, beneficiaryBookingFlow=$beneficiaryBookingFlow, hasExtraNights=$hasExtraNights, isCancellable=$isCancellable, cancellationPolicyDays=$cancellationPolicyDays, restrictions=$restrictions, isBedBank=$isBedBank, bedBankData=$bedBankData)"
    }

    /**
     * Hashes only the id. This stays consistent with equals, because equal objects always share an
     * id.
     */
    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (other == null) {
            return false
        }

        // Any BaseActivity can match, not only another Activity, so a plain BaseActivity with the
        // same id and coordinates compares equal here.
        if (other !is BaseActivity) {
            return false
        }

        // Any activity matches on id and position; two full activities also compare their displayed details
        var isEqual = id == other.id &&
                coordinates?.latitude == other.coordinates?.latitude &&
                coordinates?.longitude == other.coordinates?.longitude

        // The extra fields are the ones compared on top of id and position. A change to any other
        // field, such as description, images or called, leaves two activities equal.
        if (other is Activity) {
            isEqual = isEqual &&
                    name == other.name &&
                    isReservable == other.isReservable &&
                    averageRating == other.averageRating &&
                    reviewsNumber == other.reviewsNumber &&
                    partner == other.partner &&
                    hasExtraNights == other.hasExtraNights
        }

        return isEqual
    }

    /**
     * Writes the whole layout itself rather than calling the base writer. Name sits between index
     * and coordinates, so this layout is Activity's own and only ActivityCreator can read it back.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(id)
            // The presence flag comes first. For example, index 5 writes 1 then 5, while a null
            // index writes only 0.
            if (index == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(index)
            }
            writeString(name)

            // The elvis branch writes 0 only when coordinates is null, because the let block ends
            // with a write that returns Unit and is never null.
            coordinates?.let { coords ->
                writeInt(1)
                coords.writeToParcel(this, flags)
            } ?: writeInt(0)
            writeString(description)
            writeString(peopleNumber)

            if (averageRating == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeFloat(averageRating)
            }

            if (reviewsNumber == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(reviewsNumber)
            }

            if (isReservable == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (isReservable) 1 else 0)
            }

            // For example, a list of two images writes 1, then 2, then each image's own fields,
            // while an empty list writes 1 then 0 and reads back as an empty list, not null.
            if (images == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(images.size)
                for (image in images) {
                    image.writeToParcel(this, flags)
                }
            }

            if (experiences == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(experiences.size)
                for (experience in experiences) {
                    experience.writeToParcel(this, flags)
                }
            }

            if (partner == null) {
                writeInt(0)
            } else {
                writeInt(1)
                partner.writeToParcel(this, flags)
            }

            // The error goes through Java serialization rather than a flag, and readSerializable
            // gives back null for a null error.
            writeSerializable(error)

            // These non-null Booleans are written as a bare 1 or 0 with no presence flag.
            writeInt(if (called) 1 else 0)
            writeInt(if (viewed) 1 else 0)

            if (mostRecentReviews == null) {
                writeInt(0)
            } else {
                writeInt(1)
                mostRecentReviews.writeToParcel(this, flags)
            }

            if (reviews == null) {
                writeInt(0)
            } else {
                writeInt(1)
                reviews.writeToParcel(this, flags)
            }

            if (ratings == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(ratings.size)
                for (rating in ratings) {
                    rating.writeToParcel(this, flags)
                }
            }

            if (isInstant == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (isInstant) 1 else 0)
            }

            writeString(beneficiaryBookingFlow)

            if (hasExtraNights == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (hasExtraNights) 1 else 0)
            }

            // isCancellable is non-null, so it gets no presence flag, unlike the nullable Booleans
            // around it.
            writeInt(if (isCancellable) 1 else 0)

            if (cancellationPolicyDays == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeFloat(cancellationPolicyDays)
            }

            if (restrictions == null) {
                writeInt(0)
            } else {
                writeInt(1)
                restrictions.writeToParcel(this, flags)
            }

            if (isBedBank == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(if (isBedBank) 1 else 0)
            }

            if (bedBankData == null) {
                writeInt(0)
            } else {
                writeInt(1)
                bedBankData.writeToParcel(this, flags)
            }
        }
    }

    /**
     * The creator is private and reached only through the CREATOR field.
     */
    private class ActivityCreator : Parcelable.Creator<Activity> {
        override fun createFromParcel(parcel: Parcel): Activity {
            // Kotlin evaluates named arguments in the order they appear at the call site, so this
            // list must keep the same order as writeToParcel. Each conditional reads its flag
            // first, then the value only when the flag is nonzero.
            return Activity(
                id = parcel.readString()!!,
                index = if (parcel.readInt() == 0) null else parcel.readInt(),
                name = parcel.readString(),
                coordinates = if (parcel.readInt() == 0) null else Coordinates.CREATOR.createFromParcel(parcel),
                description = parcel.readString(),
                peopleNumber = parcel.readString(),
                averageRating = if (parcel.readInt() == 0) null else parcel.readFloat(),
                reviewsNumber = if (parcel.readInt() == 0) null else parcel.readInt(),
                isReservable = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                images = if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    // The list is presized to the count read from the parcel, then filled by
                    // reading exactly that many elements.
                    ArrayList<ItemImage>(size).apply {
                        repeat(size) {
                            add(ItemImage.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                experiences = if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    ArrayList<Experience>(size).apply {
                        repeat(size) {
                            // parcelableCreator finds the Parcelable.Creator for Experience from
                            // its reified type.
                            add(parcelableCreator<Experience>().createFromParcel(parcel))
                        }
                    }
                },
                partner = if (parcel.readInt() == 0) null else Partner.CREATOR.createFromParcel(parcel),
                error = parcel.readSerializable() as AppError?,
                called = parcel.readInt() != 0,
                viewed = parcel.readInt() != 0,
                mostRecentReviews = if (parcel.readInt() == 0) null else ActivityReviewsInformation.CREATOR.createFromParcel(parcel),
                reviews = if (parcel.readInt() == 0) null else ActivityReviewsInformation.CREATOR.createFromParcel(parcel),
                ratings = if (parcel.readInt() == 0) {
                    null
                } else {
                    val size = parcel.readInt()
                    ArrayList<Rating>(size).apply {
                        repeat(size) {
                            add(Rating.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                isInstant = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                beneficiaryBookingFlow = parcel.readString(),
                hasExtraNights = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                isCancellable = parcel.readInt() != 0,
                cancellationPolicyDays = if (parcel.readInt() == 0) null else parcel.readFloat(),
                restrictions = if (parcel.readInt() == 0) null else LocalRestrictions.CREATOR.createFromParcel(parcel),
                isBedBank = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                bedBankData = if (parcel.readInt() == 0) null else LocalBedBankData.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<Activity?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Activity> = ActivityCreator()
    }
}
