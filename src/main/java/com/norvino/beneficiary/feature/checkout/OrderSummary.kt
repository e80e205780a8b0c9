/*
 * Holds the state of a checkout order: shipping choices, customer details, countries, order number
 * and total, payment, promo code and notes. It implements Parcelable by hand so it can be passed
 * between Android components. writeToParcel and CREATOR.createFromParcel must handle the fields in
 * the same order. Customer details are written behind a 0/1 presence flag, and the Price and
 * ShippingDTO fields use Java serialization.
 */
package com.norvino.beneficiary.feature.checkout

import android.os.Parcel
import android.os.Parcelable

import app.shipping2.ShippingDTO
import com.norvino.beneficiary.domain.model.Price
import com.norvino.beneficiary.feature.checkout.customerDetails.dto.CustomerDetailsInfoDTO

data class OrderSummary(
    val shippingMethod: ShippingDTO? = null,
    val shippingOption: ShippingDTO? = null,
    val customerDetailsInfo: CustomerDetailsInfoDTO? = null,
    val availableCountries: List<String> = emptyList(),
    val orderNumber: String? = null,
    val orderTotalCost: Price? = null,
    val customerId: String? = null,
    val paymentMethod: String? = null,
    val promoCode: String? = null,
    val promoCodePrice: Price? = null,
    val deliveryInstructions: String? = null,
    val customerNote: String? = null
) : Parcelable {
    /**
     * Returns true if either shipping field is set, and false only when both are null.
     */
    fun hasShippingSelection(): Boolean {
        return shippingMethod != null || shippingOption != null
    }

    /**
     * Returns 0, meaning the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here is the read order in createFromParcel, so a new field must be added at
     * the same position in both.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(shippingMethod)
        dest.writeSerializable(shippingOption)
        // Writes 0 for absent details, or 1 followed by the DTO's own fields, so the reader knows
        // whether to call CustomerDetailsInfoDTO.CREATOR.
        if (customerDetailsInfo == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            customerDetailsInfo.writeToParcel(dest, flags)
        }
        dest.writeStringList(availableCountries)
        dest.writeString(orderNumber)
        // Price goes through writeSerializable, so it is restored as a deserialized copy, not the
        // same instance.
        dest.writeSerializable(orderTotalCost)
        dest.writeString(customerId)
        dest.writeString(paymentMethod)
        dest.writeString(promoCode)
        dest.writeSerializable(promoCodePrice)
        dest.writeString(deliveryInstructions)
        dest.writeString(customerNote)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderSummary> = object : Parcelable.Creator<OrderSummary> {
            // The constructor arguments are read positionally. Each read consumes the next value
            // written by writeToParcel, so any reordering shifts every later field.
            override fun createFromParcel(parcelIn: Parcel): OrderSummary {
                return OrderSummary(
                    parcelIn.readSerializable() as ShippingDTO?,
                    parcelIn.readSerializable() as ShippingDTO?,
                    if (parcelIn.readInt() == 0) null else CustomerDetailsInfoDTO.CREATOR.createFromParcel(
                        parcelIn
                    ),
                    parcelIn.createStringArrayList(),
                    parcelIn.readString(),
                    parcelIn.readSerializable() as Price?,
                    parcelIn.readString(),
                    parcelIn.readString(),
                    parcelIn.readString(),
                    parcelIn.readSerializable() as Price?,
                    parcelIn.readString(),
                    parcelIn.readString()
                )
            }

            // Returns an array of nulls that the framework fills as it unparcels a list of
            // summaries.
            override fun newArray(size: Int): Array<OrderSummary?> {
                return arrayOfNulls(size)
            }
        }
    }
}
