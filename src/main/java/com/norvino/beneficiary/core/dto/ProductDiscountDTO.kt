package com.norvino.beneficiary.core.dto

import android.os.Parcel
import android.os.Parcelable
import com.norvino.beneficiary.domain.model.ProductDiscount2
import java.math.BigDecimal

/**
 * These objects must match with the domain object {@link ProductDiscount2}
 */
data class ProductDiscountDTO(
    val type: DiscountType,
    val value: BigDecimal
) : Parcelable {

    companion object {
        fun fromDomain(productDiscount: ProductDiscount2): ProductDiscountDTO {
            return ProductDiscountDTO(
                    DiscountType.fromProductDiscountType(productDiscount.type),
                    productDiscount.value
            )
        }

        @JvmField
        val CREATOR: Parcelable.Creator<ProductDiscountDTO> = object : Parcelable.Creator<ProductDiscountDTO> {
            override fun createFromParcel(parcel: Parcel): ProductDiscountDTO {
                // Reads back in write order; valueOf throws IllegalArgumentException if the stored
                // name matches no constant.
                return ProductDiscountDTO(
                        DiscountType.valueOf(parcel.readString()),
                        parcel.readSerializable() as BigDecimal
                )
            }

            override fun newArray(size: Int): Array<ProductDiscountDTO?> {
                return arrayOfNulls(size)
            }
        }
    }

    fun toDomain(): ProductDiscount2 {
        return ProductDiscount2(type.toProductDiscountType(), value)
    }

    /**
     * The type string, such as fixed_amount for AMOUNT, does not go into the parcel; writeToParcel
     * stores the constant name AMOUNT instead.
     */
    enum class DiscountType(val type: String) {
        PERCENTAGE("percentage"),
        AMOUNT("fixed_amount");

        /**
         * Each when covers every constant of the enum it switches on, so a constant added to
         * either enum must be mapped here or in fromProductDiscountType before it compiles.
         */
        fun toProductDiscountType(): ProductDiscount2.DiscountType {
            return when (this) {
                PERCENTAGE -> ProductDiscount2.DiscountType.PERCENTAGE
                AMOUNT -> ProductDiscount2.DiscountType.AMOUNT
            }
        }

        companion object {
            fun fromProductDiscountType(type: ProductDiscount2.DiscountType): DiscountType {
                return when (type) {
                    ProductDiscount2.DiscountType.PERCENTAGE -> PERCENTAGE
                    ProductDiscount2.DiscountType.AMOUNT -> AMOUNT
                }
            }
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(type.name)
        out.writeSerializable(value)
    }
}
