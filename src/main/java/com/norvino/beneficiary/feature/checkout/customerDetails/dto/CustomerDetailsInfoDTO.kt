/*
 * Carries a shopper's checkout customer details (email, optional shipping and billing address
 * forms, and two flags) across Android Parcels, and converts them to and from the checkout layer's
 * CustomerDetails. writeToParcel and CREATOR.createFromParcel must read and write the same fields
 * in the same order. Each address form is nested through FormInfoDTO's own parcel methods.
 */
package com.norvino.beneficiary.feature.checkout.customerDetails.dto

import android.os.Parcel
import android.os.Parcelable

import app.checkout2.CustomerDetails

data class CustomerDetailsInfoDTO(
    val email: String,
    val shippingFormInfo: FormInfoDTO?,
    val billingFormInfo: FormInfoDTO?,
    val newsletter: Boolean,
    val shippingIsSameAddress: Boolean
) : Parcelable {

    fun toCustomerDetailsInfo(): CustomerDetails {
        return CustomerDetails(
            email,
            shippingFormInfo?.toFormInfo(),
            billingFormInfo?.toFormInfo(),
            newsletter,
            shippingIsSameAddress
        )
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each nullable form is preceded by an int flag, 0 for absent and 1 for present, so the reader
     * knows whether form fields follow.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(email)
        if (shippingFormInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The form's fields are written inline rather than through writeParcelable, so the
            // reader must call FormInfoDTO.CREATOR directly right after reading a flag of 1.
            shippingFormInfo.writeToParcel(dest, flags)
        }

        if (billingFormInfo == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            billingFormInfo.writeToParcel(dest, flags)
        }

        // Booleans travel as ints, and the reader treats any nonzero value as true.
        dest.writeInt(if (newsletter) 1 else 0)
        dest.writeInt(if (shippingIsSameAddress) 1 else 0)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<CustomerDetailsInfoDTO> =
            object : Parcelable.Creator<CustomerDetailsInfoDTO> {
                override fun newArray(size: Int): Array<CustomerDetailsInfoDTO?> = arrayOfNulls(size)

                // The reads follow the write order exactly. A null email in the parcel fails the
                // non-null assertion and throws NullPointerException.
                override fun createFromParcel(src: Parcel): CustomerDetailsInfoDTO {
                    return CustomerDetailsInfoDTO(
                        email = src.readString()!!,
                        shippingFormInfo = if (src.readInt() == 0) null else FormInfoDTO.CREATOR.createFromParcel(
                            src
                        ),
                        billingFormInfo = if (src.readInt() == 0) null else FormInfoDTO.CREATOR.createFromParcel(
                            src
                        ),
                        newsletter = src.readInt() != 0,
                        shippingIsSameAddress = src.readInt() != 0,
                    )
                }
            }

        /**
         * Each address form is converted only when present, and a null form stays null.
         */
        fun fromCustomerDetailsInfo(customerDetailsInfo: CustomerDetails): CustomerDetailsInfoDTO {
            return CustomerDetailsInfoDTO(
                email = customerDetailsInfo.email,
                shippingFormInfo = customerDetailsInfo.shippingFormInfo?.let {
                    FormInfoDTO.fromFormInfo(
                        it
                    )
                },
                billingFormInfo = customerDetailsInfo.billingFormInfo?.let {
                    FormInfoDTO.fromFormInfo(
                        it
                    )
                },
                newsletter = customerDetailsInfo.newsletter,
                shippingIsSameAddress = customerDetailsInfo.shippingIsSameAddress
            )
        }
    }
}
