/*
 * Holds the state of one voucher box as an immutable data class and moves it across Android
 * Parcels by hand. writeToParcel writes each property in a fixed order, putting an int presence
 * marker (0 for null, 1 for present) before most nullable values. BoxCreator.createFromParcel
 * reads them back in that same order, so adding, removing or moving a property means changing both
 * methods in step. The with* methods return copies with one group of properties replaced and leave
 * the receiver unchanged. The filters and mainImage getters derive values from the stored
 * properties on every read.
 */
package com.norvino.beneficiary.data.vouchers.legacy.redux.states

import android.os.Parcel
import android.os.Parcelable
import com.norvino.beneficiary.data.local.LocalUniverse
import com.norvino.beneficiary.data.vouchers.legacy.errors.AppError
import com.norvino.beneficiary.data.vouchers.legacy.models.box.FilterInformation
import com.norvino.beneficiary.data.vouchers.legacy.services.activity.model.ReviewSortOrder
import com.norvino.beneficiary.data.vouchers.legacy.services.box.model.BoxFilters
import com.norvino.beneficiary.data.vouchers.legacy.services.box.model.VoucherBundleInformation
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import java.util.ArrayDeque
import kotlinx.parcelize.parcelableCreator

data class Box(
    val voucherId: String = "",

    val voucherConfirmationCode: String? = null,
    val type: BoxType? = null,
    val status: BoxStatus? = BoxStatus.LOADED,
    val expirationDate: LocalDateTime? = null,
    val gracePeriodEndDate: LocalDateTime? = null,
    val description: String? = null,
    val peopleNumber: String? = null,
    val averageRating: Float? = null,
    val reviewsNumber: Int? = null,

    val isBooked: Boolean? = null,
    val isRedeemed: Boolean? = null,
    val isInvoiced: Boolean? = null,

    val bookingUrl: String? = null,
    val exchangeUrl: String? = null,

    val isReservable: Boolean? = null,
    val customType: CustomBoxType? = null,
    val customTypeString: String? = null,
    val displayedExtraNight: Boolean = false,

    val closedPromotionalBanner: Boolean = false,
    val closedCovidBanner: Boolean = false,

    val productId: String? = null,
    // Name of box
    val name: String? = null,
    val images: List<ItemImage>? = null,

    @Transient
    val mainImageLoaded: Boolean = false,

    /* Defaults to selection sort */
    @Transient
    val sort: String = "selection",

    val filter: FilterInformation = FilterInformation(),
    val date: LocalDate? = null,
    val timestampForFilter: LocalDateTime? = null,
    val totalExperienceCount: Int? = null,

    val calledActivities: ArrayDeque<BaseActivity> = ArrayDeque(maxInitialCapacity),
    val viewedActivities: ArrayDeque<BaseActivity> = ArrayDeque(maxInitialCapacity),

    val recentSearches: ArrayDeque<FilterInformation> = ArrayDeque(maxInitialRecentSearch),
    @Transient
    val error: AppError? = null,

    val currentActivityBooking: CurrentActivityBooking? = null,

    val booking: BoxBookingDetails? = null,

    val reviewsSortType: ReviewSortOrder = ReviewSortOrder.MOST_RECENT,

    val universe: LocalUniverse? = null,
    val bundle: VoucherBundleInformation? = null,
) : Parcelable {
    // Builds a new BoxFilters on every read from filter, date, timestampForFilter and sort, in
    // that argument order. It holds no cache, so a copy made by withFilter shows its new values on
    // the next read.
    val filters: BoxFilters
        get() = BoxFilters(
            filter,
            date,
            timestampForFilter,
            sort,
        )

    // Returns the first image whose type is MAIN. When images is null, empty or has no MAIN entry,
    // it falls back to ItemImage(""), so callers get a non-null value without checking.
    val mainImage: ItemImage
        get() = images?.firstOrNull { it.type == ItemImage.ImageType.MAIN } ?: ItemImage("")

    companion object {
        // @JvmField makes CREATOR a static field on Box. Android's Parcelable machinery looks up a
        // static field with that name when it rebuilds a Box.
        @JvmField
        val CREATOR: Parcelable.Creator<Box> = BoxCreator()

        // Used only as the initial capacity of the default recentSearches deque.
        // java.util.ArrayDeque grows past it, so it does not cap how many entries the deque holds.
        private const val maxInitialRecentSearch = 3
        // Initial capacity of the default calledActivities and viewedActivities deques. Like the
        // value above, it does not bound their size.
        private const val maxInitialCapacity = 5

        // Reads fields strictly in the order writeToParcel writes them. Any mismatch shifts every
        // later read onto the wrong bytes.
        private class BoxCreator : Parcelable.Creator<Box> {
            override fun createFromParcel(parcel: Parcel): Box {
                // readString returns a nullable value. It is asserted with !! when the Box is
                // built, which holds because writeToParcel writes the non-null voucherId.
                val voucherId = parcel.readString()
                val voucherConfirmationCode = parcel.readString()
                // Reads a presence int, then the enum constant's name. valueOf throws
                // IllegalArgumentException if the name matches no BoxType constant.
                val type = if (parcel.readInt() == 0) null else BoxType.valueOf(parcel.readString()!!)
                val status = if (parcel.readInt() == 0) null else BoxStatus.valueOf(parcel.readString()!!)
                // readSerializable gives back null when null was written, so these date values
                // need no separate presence marker.
                val expirationDate = parcel.readSerializable() as LocalDateTime?
                val gracePeriodEndDate = parcel.readSerializable() as LocalDateTime?
                val description = parcel.readString()
                val peopleNumber = parcel.readString()
                // For example, averageRating 4.5 is written as int 1 then float 4.5, and null is
                // written as a lone 0. The marker is read first to decide whether a float follows.
                val averageRating = if (parcel.readInt() == 0) null else parcel.readFloat()
                val reviewsNumber = if (parcel.readInt() == 0) null else parcel.readInt()
                // The tri-state Boolean uses two ints. A first 0 means null, otherwise the second
                // int gives the value, so false arrives as 1, 0 and true as 1, 1.
                val isBooked = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                val isRedeemed = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                val isInvoiced = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                val bookingUrl = parcel.readString()
                val exchangeUrl = parcel.readString()
                val isReservable = if (parcel.readInt() == 0) null else parcel.readInt() != 0
                val customType = if (parcel.readInt() == 0) null else CustomBoxType.valueOf(parcel.readString()!!)
                val customTypeString = parcel.readString()
                // Non-nullable flags take a single int with no marker: any non-zero value reads as
                // true.
                val displayedExtraNight = parcel.readInt() != 0
                val closedPromotionalBanner = parcel.readInt() != 0
                val closedCovidBanner = parcel.readInt() != 0
                val productId = parcel.readString()
                val name = parcel.readString()
                // A null list is written as just 0, while an empty list is written as 1 then 0, so
                // the two cases survive the round trip as different values. Each element is then
                // read with ItemImage's own creator.
                val images = if (parcel.readInt() == 0) null else {
                    val imageCount = parcel.readInt()
                    ArrayList<ItemImage>(imageCount).apply {
                        repeat(imageCount) {
                            add(ItemImage.CREATOR.createFromParcel(parcel))
                        }
                    }
                }
                val mainImageLoaded = parcel.readInt() != 0
                val sort = parcel.readString()
                // filter is never null, so it has no marker. parcelableCreator finds the CREATOR
                // generated for FilterInformation and reads the bytes its writeToParcel produced.
                val filter = parcelableCreator<FilterInformation>().createFromParcel(parcel)
                val date = parcel.readSerializable() as LocalDate?
                val timestampForFilter = parcel.readSerializable() as LocalDateTime?
                val totalExperienceCount = if (parcel.readInt() == 0) null else parcel.readInt()
                // Reads a count, then that many elements. readParcelable uses Box's class loader
                // to resolve the class name that writeParcelable stored before each element, and
                // !! fails if a null element was written.
                val calledCount = parcel.readInt()
                val calledActivities = ArrayDeque<BaseActivity>(calledCount).apply {
                    repeat(calledCount) {
                        add(parcel.readParcelable(Box::class.java.classLoader)!!)
                    }
                }

                val viewedCount = parcel.readInt()
                val viewedActivities = ArrayDeque<BaseActivity>(viewedCount).apply {
                    repeat(viewedCount) {
                        add(parcel.readParcelable(Box::class.java.classLoader)!!)
                    }
                }
                // recentSearches elements are written through FilterInformation.writeToParcel with
                // no class name, so they are read straight through its creator rather than
                // readParcelable.
                val recentSearchCount = parcel.readInt()
                val recentSearches = ArrayDeque<FilterInformation>(recentSearchCount).apply {
                    repeat(recentSearchCount) {
                        add(parcelableCreator<FilterInformation>().createFromParcel(parcel))
                    }
                }
                // error is restored from the parcel even though its property is marked @Transient.
                val error = parcel.readSerializable() as AppError?
                val currentActivityBooking =
                    if (parcel.readInt() == 0) null else CurrentActivityBooking.CREATOR.createFromParcel(parcel)
                val booking = if (parcel.readInt() == 0) null else BoxBookingDetails.CREATOR.createFromParcel(parcel)
                // reviewsSortType is non-null and written by name with no marker. An unknown name
                // makes valueOf throw.
                val reviewsSortType = ReviewSortOrder.valueOf(parcel.readString()!!)
                val universe = if (parcel.readInt() == 0) null else LocalUniverse.CREATOR.createFromParcel(parcel)
                val bundle = if (parcel.readInt() == 0) null else VoucherBundleInformation.CREATOR.createFromParcel(parcel)
                // Arguments are positional, so their order must match the constructor's property
                // order exactly.
                return Box(
                    voucherId!!,
                    voucherConfirmationCode,
                    type,
                    status,
                    expirationDate,
                    gracePeriodEndDate,
                    description,
                    peopleNumber,
                    averageRating,
                    reviewsNumber,
                    isBooked,
                    isRedeemed,
                    isInvoiced,
                    bookingUrl,
                    exchangeUrl,
                    isReservable,
                    customType,
                    customTypeString,
                    displayedExtraNight,
                    closedPromotionalBanner,
                    closedCovidBanner,
                    productId,
                    name,
                    images,
                    mainImageLoaded,
                    sort!!,
                    filter,
                    date,
                    timestampForFilter,
                    totalExperienceCount,
                    calledActivities,
                    viewedActivities,
                    recentSearches,
                    error,
                    currentActivityBooking,
                    booking,
                    reviewsSortType,
                    universe,
                    bundle,
                )
            }

            /**
             * Fills the array with nulls, as the Parcelable.Creator contract allows.
             */
            override fun newArray(size: Int): Array<Box?> {
                return arrayOfNulls(size)
            }
        }
    }

    // Lists most properties by hand. customTypeString, closedPromotionalBanner, closedCovidBanner,
    // calledActivities, viewedActivities and bundle are left out of the text.
    override fun toString(): String {
        return "Box(voucherId='$voucherId', voucherConfirmationCode=$voucherConfirmationCode, type=$type, " +
            "status=$status, expirationDate=$expirationDate, gracePeriodEndDate=$gracePeriodEndDate, " +
            "description=$description, peopleNumber=$peopleNumber, averageRating=$averageRating, " +
            "reviewsNumber=$reviewsNumber, isBooked=$isBooked, isRedeemed=$isRedeemed, isInvoiced=$isInvoiced, " +
            "bookingUrl=$bookingUrl, exchangeUrl=$exchangeUrl, isReservable=$isReservable, " +
            "customType=$customType, displayedExtraNight=$displayedExtraNight, productId=$productId, " +
            "name=$name, images=$images, mainImageLoaded=$mainImageLoaded, sort='$sort', filter=$filter, " +
            "date=$date, timestampForFilter=$timestampForFilter, totalExperienceCount=$totalExperienceCount, " +
            "recentSearches=$recentSearches, error=$error, currentActivityBooking=$currentActivityBooking, " +
            "booking=$booking, reviewsSortType=$reviewsSortType, universe=$universe)"
    }

    // Returns 0 because no property is flagged as holding a file descriptor.
    override fun describeContents(): Int {
        return 0
    }

    // The write order here defines the parcel layout that BoxCreator.createFromParcel reads back.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(voucherId)
        parcel.writeString(voucherConfirmationCode)
        // Marker pattern for nullable enums: 0 alone for null, or 1 followed by the constant's
        // name.
        if (type == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(type.name)
        }
        if (status == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(status.name)
        }
        // Written as Serializable, with null handled by Parcel itself rather than by a marker.
        parcel.writeSerializable(expirationDate)
        parcel.writeSerializable(gracePeriodEndDate)
        parcel.writeString(description)
        parcel.writeString(peopleNumber)
        if (averageRating == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(averageRating)
        }
        if (reviewsNumber == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(reviewsNumber)
        }
        if (isBooked == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isBooked) 1 else 0)
        }
        if (isRedeemed == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isRedeemed) 1 else 0)
        }
        if (isInvoiced == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isInvoiced) 1 else 0)
        }
        parcel.writeString(bookingUrl)
        parcel.writeString(exchangeUrl)
        if (isReservable == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isReservable) 1 else 0)
        }
        if (customType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(customType.name)
        }
        parcel.writeString(customTypeString)
        parcel.writeInt(if (displayedExtraNight) 1 else 0)
        parcel.writeInt(if (closedPromotionalBanner) 1 else 0)
        parcel.writeInt(if (closedCovidBanner) 1 else 0)
        parcel.writeString(productId)
        parcel.writeString(name)
        // Writes a marker, then the count, then each image's fields inline, with no class name per
        // element.
        if (images == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(images.size)
            images.forEach { it.writeToParcel(parcel, flags) }
        }
        parcel.writeInt(if (mainImageLoaded) 1 else 0)
        parcel.writeString(sort)
        // filter is non-null, so it is written without a marker.
        filter.writeToParcel(parcel, flags)
        parcel.writeSerializable(date)
        parcel.writeSerializable(timestampForFilter)
        if (totalExperienceCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(totalExperienceCount)
        }
        // Writes the count first so the reader knows how many elements to loop over.
        // writeParcelable also records each element's class name.
        parcel.writeInt(calledActivities.size)
        calledActivities.forEach { parcel.writeParcelable(it, flags) }
        parcel.writeInt(viewedActivities.size)
        viewedActivities.forEach { parcel.writeParcelable(it, flags) }
        parcel.writeInt(recentSearches.size)
        recentSearches.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeSerializable(error)
        if (currentActivityBooking == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            currentActivityBooking.writeToParcel(parcel, flags)
        }
        if (booking == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            booking.writeToParcel(parcel, flags)
        }
        // Writes the name of the constant. Renaming a ReviewSortOrder constant changes the written
        // string.
        parcel.writeString(reviewsSortType.name)
        if (universe == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            universe.writeToParcel(parcel, flags)
        }
        if (bundle == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            bundle.writeToParcel(parcel, flags)
        }
    }

    // Constant names are written into parcels as strings and read back with valueOf, so reading a
    // name that no longer matches a constant throws.
    enum class BoxType {
        STAY,
        MIXED,
        NON_STAY,
    }

    enum class CustomBoxType {
        CINEMA_BOX,
        DOG_BOX,
        PROMOTION_CODE_MANAGED,
    }

    // LOADED is the constructor default for status. Names travel through the parcel as strings, as
    // with BoxType.
    enum class BoxStatus {
        FAILED,
        LOADED,
        VALID,
        REGISTERED,
        EXPIRED,
        SUSPENDED,
        BURNED,
        REFUNDED,
    }

    // Data class copy is shallow, so the returned Box shares its deques, images and nested objects
    // with the receiver.
    fun withStatus(status: BoxStatus): Box {
        return this.copy(status = status)
    }

    fun withCurrentActivityBooking(newCurrentActivityBooking: CurrentActivityBooking?): Box {
        return this.copy(currentActivityBooking = newCurrentActivityBooking)
    }

    // Replaces the filter, date, filter timestamp and recent-searches deque in one copy. The deque
    // passed in becomes the new Box's property as is, so the caller and the new Box share it.
    fun withFilter(filterInformation: FilterInformation, newBookingDate: LocalDate?, newSearchEndDate: LocalDateTime?, recentSearches: ArrayDeque<FilterInformation>): Box {
        return this.copy(filter = filterInformation, date = newBookingDate, timestampForFilter = newSearchEndDate, recentSearches = recentSearches)
    }

    // Keeps every other property and shares the given deque with the caller.
    fun withRecentSearches(recentSearches: ArrayDeque<FilterInformation>): Box {
        return this.copy(recentSearches = recentSearches)
    }
}
