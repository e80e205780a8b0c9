/*
 * Parcels one filter range bucket, made of a label value, optional lower and upper bounds and a
 * count, and converts it to and from FilterRange. A nullable bound is written as a presence flag,
 * followed by the number only when the bound is present.
 */
package com.norvino.beneficiary.core.dto

import android.os.Parcel
import android.os.Parcelable
import filter.FilterRange

/**
 *
 * These objects must match with the domain object {@link FilterRange}
 *
 */
data class RangeDTO(
        val value: String,
        val lower: Int?,
        val upper: Int?,
        val count: Int
) : Parcelable {

    companion object {
        fun fromDomain(range: FilterRange): RangeDTO {
            return RangeDTO(
                    range.value, range.lower, range.upper, range.count
            )
        }

        @JvmField
        val CREATOR: Parcelable.Creator<RangeDTO> = object : Parcelable.Creator<RangeDTO> {
            override fun createFromParcel(parcel: Parcel): RangeDTO {
                // Reads follow the written layout. For lower 10 and upper null, the stream after
                // the value is 1, 10, 0, count, so the first flag yields 10 and the second yields
                // null.
                return RangeDTO(
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<RangeDTO?> {
                return arrayOfNulls(size)
            }
        }
    }

    fun toDomain(): FilterRange {
        return FilterRange(value, lower, upper, count)
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(value)
        // Parcel has no nullable int, so 0 marks absence and 1 precedes the value.
        if (lower == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(lower)
        }
        if (upper == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(upper)
        }
        out.writeInt(count)
    }
}
