/*
 * Parcels a voucher validity rule and converts it to and from VoucherValidity2. The rule is a kind
 * of DATE, DURATION or UNLIMITED with an optional date and an optional month count. The kind
 * travels as its enum constant name, the date as a Serializable threetenbp LocalDateTime, and the
 * month count as a presence flag plus value. createFromParcel reads these three in the same order
 * writeToParcel writes them.
 */
package com.norvino.beneficiary.core.dto

import android.os.Parcel
import android.os.Parcelable
import com.norvino.beneficiary.domain.model.VoucherValidity2
import org.threeten.bp.LocalDateTime

/**
 * These objects must match with the domain object {@link VoucherValidity2}
 */
data class VoucherValidityDTO(
    val type: ValidityType,
    val date: LocalDateTime?,
    val months: Int?
) : Parcelable {

    companion object {
        fun fromDomain(voucherValidity: VoucherValidity2): VoucherValidityDTO {
            return VoucherValidityDTO(
                    ValidityType.fromVoucherValidityType(voucherValidity.type),
                    voucherValidity.date,
                    voucherValidity.months
            )
        }

        @JvmField
        val CREATOR: Parcelable.Creator<VoucherValidityDTO> = object : Parcelable.Creator<VoucherValidityDTO> {
            override fun createFromParcel(parcel: Parcel): VoucherValidityDTO {
                return VoucherValidityDTO(
                        ValidityType.valueOf(parcel.readString()),
                        parcel.readSerializable() as LocalDateTime?,
                        if (parcel.readInt() == 0) null else parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<VoucherValidityDTO?> {
                return arrayOfNulls(size)
            }
        }
    }

    fun toDomain(): VoucherValidity2 {
        return VoucherValidity2(type.toVoucherValidityType(), date, months)
    }

    enum class ValidityType {
        DATE,
        DURATION,
        UNLIMITED;

        fun toVoucherValidityType(): VoucherValidity2.ValidityType {
            return when (this) {
                DATE -> VoucherValidity2.ValidityType.DATE
                DURATION -> VoucherValidity2.ValidityType.DURATION
                UNLIMITED -> VoucherValidity2.ValidityType.UNLIMITED
            }
        }

        companion object {
            fun fromVoucherValidityType(voucherType: VoucherValidity2.ValidityType): ValidityType {
                return when (voucherType) {
                    VoucherValidity2.ValidityType.DATE -> DATE
                    VoucherValidity2.ValidityType.DURATION -> DURATION
                    VoucherValidity2.ValidityType.UNLIMITED -> UNLIMITED
                }
            }
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(type.name)
        out.writeSerializable(date)
        // The inner block runs before the outer write. For months 6 it writes 1 and then 6, and
        // for null it writes only 0, which is the layout createFromParcel expects.
        out.writeInt(if (months == null) 0 else {
            out.writeInt(1)
            months
        })
    }
}
