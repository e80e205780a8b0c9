/*
 * Moves one filter option between the FilterOption domain type and an Android parcel, field by
 * field in both directions.
 */
package com.norvino.beneficiary.core.dto

import android.os.Parcel
import android.os.Parcelable
import filter.FilterOption

data class FilterOptionsDTO(
    val value: String,
    val label: String?,
    val count: Int?,
) : Parcelable {
    fun toFilterOption() =
        FilterOption(
            value = value,
            label = label,
            count = count,
        )

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(value)
        dest.writeString(label)
        // Count is preceded by a flag so that a null can be recorded. A count of 5 writes 1 then
        // 5, and null writes only 0, so the reader consumes a second int only when the flag is
        // non-zero.
        count.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeInt(it)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FilterOptionsDTO> {
            // Must mirror the order used by writeToParcel, since FilterDTO reads these fields
            // inline from the same parcel.
            override fun createFromParcel(parcel: Parcel): FilterOptionsDTO =
                FilterOptionsDTO(
                    value = parcel.readString()!!,
                    label = parcel.readString(),
                    count = if (parcel.readInt() == 0) null else parcel.readInt(),
                )

            override fun newArray(size: Int): Array<FilterOptionsDTO?> = arrayOfNulls(size)
        }

        fun fromFilterOption(options: FilterOption) =
            FilterOptionsDTO(
                value = options.value,
                label = options.label,
                count = options.count,
            )
    }
}
