/*
 * Wraps a price amount and currency code so the price can be parceled and converted to and from
 * the Price domain model. Both constructor parameters have defaults.
 */
package com.norvino.beneficiary.core.dto

import android.os.Parcel
import android.os.Parcelable
import com.norvino.beneficiary.domain.model.Price
import java.math.BigDecimal

data class PriceDTO(
    val amount: BigDecimal = BigDecimal.ZERO,
    val currencyCode: String = "",
) : Parcelable {
    fun toPrice() =
        Price(
            amount = amount,
            currencyCode = currencyCode,
        )

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // BigDecimal is written through Java serialization, so createFromParcel casts
        // readSerializable back to BigDecimal before it reads the currency code, in the same
        // order.
        dest.writeSerializable(amount)
        dest.writeString(currencyCode)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PriceDTO> {
            override fun createFromParcel(parcel: Parcel): PriceDTO =
                PriceDTO(
                    amount = parcel.readSerializable() as BigDecimal,
                    currencyCode = parcel.readString()!!,
                )

            override fun newArray(size: Int): Array<PriceDTO?> = arrayOfNulls(size)
        }

        fun fromPrice(price: Price) =
            PriceDTO(
                amount = price.amount,
                currencyCode = price.currencyCode,
            )
    }
}
