/*
 * Defines the fixed set of popover kinds that the calendar can show. Each kind carries only the
 * data it needs: a list of DateAvailability, a check-in and check-out pair, a minimum duration, or
 * nothing at all. Every subclass can pass through an Android Parcel because its writeToParcel is
 * paired with a CREATOR whose createFromParcel reads the same fields in the same order. A change
 * to either side must be mirrored on the other, or reading goes out of step with what was written.
 * List kinds write a count followed by the items, date kinds write two Serializable LocalDate
 * values, and singleton kinds write one placeholder int and return the shared instance when read.
 */
package com.norvino.beneficiary.vouchers.legacy.views.calendar.fragments

import android.os.Parcel
import android.os.Parcelable

import com.norvino.beneficiary.data.vouchers.legacy.services.box.model.DateAvailability

import org.threeten.bp.LocalDate

/**
 * Because the class is sealed, a when over PopoverType can cover every subclass without an else
 * branch. The base class has no parcel code of its own, so each subclass supplies both
 * writeToParcel and CREATOR.
 */
sealed class PopoverType : Parcelable {
    /**
     * The parcel layout here is identical to that of RangeUnavailableDate and
     * RangeUnavailableMultipleDates, so only the concrete class tells these three kinds apart.
     */
    class TimedUnavailableDate(val listOfUnavailable: List<DateAvailability>) : PopoverType() {
        /**
         * Returns 0 because none of the written values is a file descriptor.
         */
        override fun describeContents() = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            // The size goes first so that createFromParcel knows how many items follow; an empty
            // list writes only 0.
            out.writeInt(listOfUnavailable.size)
            listOfUnavailable.forEach { out.writeParcelable(it, flags) }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<TimedUnavailableDate> =
                object : Parcelable.Creator<TimedUnavailableDate> {
                    override fun createFromParcel(parcel: Parcel): TimedUnavailableDate {
                        // Reads in the order writeToParcel wrote: first the count, then that many
                        // DateAvailability items.
                        val size = parcel.readInt()
                        // ArrayList(size) allocates room for every item up front; a size of 0
                        // produces an empty list.
                        val listOfUnavailable: MutableList<DateAvailability> = ArrayList(size)
                        (0 until size).forEach { _ ->
                            listOfUnavailable.add(parcel.readParcelable(TimedUnavailableDate::class.java.classLoader))
                        }

                        // The rebuilt list keeps the original order, because items are appended in
                        // the same sequence they were written.
                        return TimedUnavailableDate(listOfUnavailable)
                    }

                    // Android calls this to create typed arrays when it unparcels arrays of this
                    // type; every slot starts as null.
                    override fun newArray(size: Int): Array<TimedUnavailableDate?> = arrayOfNulls(size)
                }
        }
    }

    /**
     * Its parcel format is the same count-then-items layout as TimedUnavailableDate.
     */
    class RangeUnavailableDate(val listOfUnavailable: List<DateAvailability>) : PopoverType() {
        override fun describeContents() = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(listOfUnavailable.size)
            listOfUnavailable.forEach { out.writeParcelable(it, flags) }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<RangeUnavailableDate> =
                object : Parcelable.Creator<RangeUnavailableDate> {
                    override fun createFromParcel(parcel: Parcel): RangeUnavailableDate {
                        val size = parcel.readInt()
                        val listOfUnavailable: MutableList<DateAvailability> = ArrayList(size)
                        (0 until size).forEach { _ ->
                            listOfUnavailable.add(parcel.readParcelable(RangeUnavailableDate::class.java.classLoader))
                        }

                        return RangeUnavailableDate(listOfUnavailable)
                    }

                    override fun newArray(size: Int): Array<RangeUnavailableDate?> = arrayOfNulls(size)
                }
        }
    }

    /**
     * Its parcel format is again the count-then-items layout; its CREATOR reads the items with
     * this subclass's class loader.
     */
    class RangeUnavailableMultipleDates(val listOfUnavailable: List<DateAvailability>) : PopoverType() {
        override fun describeContents() = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(listOfUnavailable.size)
            listOfUnavailable.forEach { out.writeParcelable(it, flags) }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<RangeUnavailableMultipleDates> =
                object : Parcelable.Creator<RangeUnavailableMultipleDates> {
                    override fun createFromParcel(parcel: Parcel): RangeUnavailableMultipleDates {
                        val size = parcel.readInt()
                        val listOfUnavailable: MutableList<DateAvailability> = ArrayList(size)
                        (0 until size).forEach { _ ->
                            listOfUnavailable.add(parcel.readParcelable(RangeUnavailableMultipleDates::class.java.classLoader))
                        }

                        return RangeUnavailableMultipleDates(listOfUnavailable)
                    }

                    override fun newArray(size: Int): Array<RangeUnavailableMultipleDates?> = arrayOfNulls(size)
                }
        }
    }

    /**
     * Holds a check-in and check-out pair as org.threeten.bp LocalDate values.
     */
    class RangeInstant(val checkInDate: LocalDate, val checkOutDate: LocalDate) : PopoverType() {
        override fun describeContents() = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            // LocalDate is Serializable, so each date goes through writeSerializable. Check-in is
            // written before check-out, and the reader depends on that order.
            out.writeSerializable(checkInDate)
            out.writeSerializable(checkOutDate)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<RangeInstant> =
                object : Parcelable.Creator<RangeInstant> {
                    override fun createFromParcel(parcel: Parcel): RangeInstant {
                        // The casts rely on writeToParcel having written two LocalDate values. If
                        // the two reads were swapped, check-in and check-out would be exchanged
                        // without any error.
                        return RangeInstant(
                            parcel.readSerializable() as LocalDate,
                            parcel.readSerializable() as LocalDate
                        )
                    }

                    override fun newArray(size: Int): Array<RangeInstant?> = arrayOfNulls(size)
                }
        }
    }

    /**
     * Uses the same two-date layout as RangeInstant; only the class distinguishes the two.
     */
    class RangeProvisional(val checkInDate: LocalDate, val checkOutDate: LocalDate) : PopoverType() {
        override fun describeContents() = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeSerializable(checkInDate)
            out.writeSerializable(checkOutDate)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<RangeProvisional> =
                object : Parcelable.Creator<RangeProvisional> {
                    override fun createFromParcel(parcel: Parcel): RangeProvisional {
                        return RangeProvisional(
                            parcel.readSerializable() as LocalDate,
                            parcel.readSerializable() as LocalDate
                        )
                    }

                    override fun newArray(size: Int): Array<RangeProvisional?> = arrayOfNulls(size)
                }
        }
    }

    class RangeMinimumNotSelected(val minimumDuration: Int) : PopoverType() {
        override fun describeContents() = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            // The minimum duration is the only field, stored as one int and read back by readInt
            // in createFromParcel.
            out.writeInt(minimumDuration)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<RangeMinimumNotSelected> =
                object : Parcelable.Creator<RangeMinimumNotSelected> {
                    override fun createFromParcel(parcel: Parcel): RangeMinimumNotSelected {
                        return RangeMinimumNotSelected(parcel.readInt())
                    }

                    override fun newArray(size: Int): Array<RangeMinimumNotSelected?> = arrayOfNulls(size)
                }
        }
    }

    /**
     * This kind has no state, yet writeToParcel still writes one placeholder int, and its CREATOR
     * consumes that int when reading.
     */
    object TimedCheckOutNotSelected : PopoverType() {
        override fun describeContents() = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<TimedCheckOutNotSelected> =
            object : Parcelable.Creator<TimedCheckOutNotSelected> {
                override fun createFromParcel(parcel: Parcel): TimedCheckOutNotSelected {
                    // Reading the placeholder keeps the read position in step with writeToParcel.
                    // Returning the existing object means identity checks and when branches still
                    // match after a restore.
                    parcel.readInt()
                    return TimedCheckOutNotSelected
                }

                override fun newArray(size: Int): Array<TimedCheckOutNotSelected?> = arrayOfNulls(size)
            }
    }

    /**
     * Has the same one-int placeholder layout as TimedCheckOutNotSelected; reading returns the
     * shared instance.
     */
    object RangeNotSelected : PopoverType() {
        override fun describeContents() = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<RangeNotSelected> =
            object : Parcelable.Creator<RangeNotSelected> {
                override fun createFromParcel(parcel: Parcel): RangeNotSelected {
                    // Discards the placeholder, matching the single writeInt(1) in writeToParcel.
                    parcel.readInt()
                    return RangeNotSelected
                }

                override fun newArray(size: Int): Array<RangeNotSelected?> = arrayOfNulls(size)
            }
    }

    /**
     * Another stateless singleton whose parcel holds only the placeholder int.
     */
    object RangeNotContinuous : PopoverType() {
        override fun describeContents() = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<RangeNotContinuous> =
            object : Parcelable.Creator<RangeNotContinuous> {
                override fun createFromParcel(parcel: Parcel): RangeNotContinuous {
                    // Consumes the placeholder and hands back the singleton rather than creating a
                    // new instance.
                    parcel.readInt()
                    return RangeNotContinuous
                }

                override fun newArray(size: Int): Array<RangeNotContinuous?> = arrayOfNulls(size)
            }
    }

    /**
     * The last singleton kind; its format matches the other object subclasses.
     */
    object InstantlyBookable : PopoverType() {
        override fun describeContents() = 0
        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<InstantlyBookable> =
            object : Parcelable.Creator<InstantlyBookable> {
                override fun createFromParcel(parcel: Parcel): InstantlyBookable {
                    // The value read is ignored, since only its presence in the parcel matters for
                    // staying aligned.
                    parcel.readInt()
                    return InstantlyBookable
                }

                override fun newArray(size: Int): Array<InstantlyBookable?> = arrayOfNulls(size)
            }
    }

}
