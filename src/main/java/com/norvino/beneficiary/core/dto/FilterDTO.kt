/*
 * Carries a filter with its options and ranges across Android parcels and converts it to and from
 * the Filter2 domain type. fromFilter and toFilter map field by field, handing each option and
 * range to its own DTO conversion. writeToParcel and CREATOR.createFromParcel must agree on one
 * sequence. Each nullable list is framed as a presence flag, then a size, then every element's own
 * parcel data, so the nested DTOs' field order is part of this layout.
 */
package com.norvino.beneficiary.core.dto

import android.os.Parcel
import android.os.Parcelable
import filter.Filter2

data class FilterDTO(
    val name: String,
    val label: String?,
    val options: List<FilterOptionsDTO>?,
    val ranges: List<RangeDTO>?,
) : Parcelable {
    fun toFilter() =
        Filter2(
            name = name,
            label = label,
            options = options?.map { it.toFilterOption() },
            ranges = ranges?.map { it.toDomain() },
        )

    /**
     * No file descriptors are written, so the content flags are zero.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(
        out: Parcel,
        flags: Int,
    ) {
        out.writeString(name)
        out.writeString(label)
        // A list of two options is written as 1, 2, then the first option's fields, then the
        // second's. A null list is just 0, which createFromParcel turns back into null rather than
        // an empty list.
        options.let {
            if (it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(it.size)
                it.forEach { dto -> dto.writeToParcel(out, flags) }
            }
        }
        ranges.let {
            if (it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeInt(it.size)
                it.forEach { dto -> dto.writeToParcel(out, flags) }
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FilterDTO> {
            // Reads the fields in the same order writeToParcel wrote them. The !! on name holds
            // because name is non-null and is always written.
            override fun createFromParcel(parcel: Parcel): FilterDTO =
                FilterDTO(
                    name = parcel.readString()!!,
                    label = parcel.readString(),
                    options =
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            val size = parcel.readInt()
                            mutableListOf<FilterOptionsDTO>().apply {
                                repeat(size) {
                                    add(FilterOptionsDTO.CREATOR.createFromParcel(parcel))
                                }
                            }
                        },
                    ranges =
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            val size = parcel.readInt()
                            mutableListOf<RangeDTO>().apply {
                                repeat(size) {
                                    add(RangeDTO.CREATOR.createFromParcel(parcel))
                                }
                            }
                        },
                )

            override fun newArray(size: Int): Array<FilterDTO?> = arrayOfNulls(size)
        }

        fun fromFilter(filter: Filter2) =
            FilterDTO(
                name = filter.name,
                label = filter.label,
                options = filter.options?.map { FilterOptionsDTO.fromFilterOption(it) },
                ranges = filter.ranges?.map { RangeDTO.fromDomain(it) },
            )
    }
}
