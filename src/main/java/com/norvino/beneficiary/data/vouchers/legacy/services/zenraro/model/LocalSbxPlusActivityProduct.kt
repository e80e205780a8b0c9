/*
 * Describes an activity product, with every field optional, and writes it to a Parcel so it can be
 * passed between Android components. Nullable nested objects and the nullable image list are each
 * preceded by an int presence flag (1 present, 0 null), and createFromParcel reads those flags
 * back in the same order. PlusProductInformation embeds this layout directly in its own parcel.
 */
package com.norvino.beneficiary.data.vouchers.legacy.services.zenraro.model

import android.os.Parcel
import android.os.Parcelable
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.ItemImage
import com.norvino.beneficiary.data.vouchers.legacy.services.box.model.LocalPrice

data class LocalSbxPlusActivityProduct(
        val id: String? = null,
        val name: String? = null,
        val images: List<ItemImage?>? = null,
        val description: String? = null,
        val exchangePrice: LocalPrice? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        // The list layout is a flag, then the size, then a flag per element followed by that
        // element's own fields. For example, images = [img, null] writes 1, 2, 1, the fields of
        // img, 0, and a null list writes a single 0.
        images?.let {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach { image ->
                image?.let { img ->
                    parcel.writeInt(1)
                    img.writeToParcel(parcel, flags)
                } ?: parcel.writeInt(0)
            }
        } ?: parcel.writeInt(0)

        // Description sits between the images and the price, so the reader has to consume the
        // whole image block before it can reach this string.
        parcel.writeString(description)

        exchangePrice?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
    }

    private class LocalSbxPlusActivityProductCreator : Parcelable.Creator<LocalSbxPlusActivityProduct> {
        override fun createFromParcel(parcel: Parcel): LocalSbxPlusActivityProduct {
            return LocalSbxPlusActivityProduct(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt().let {
                        // A 0 flag means the list was null; anything else means a count and the
                        // per-element entries follow.
                        if (it == 0) null
                        else {
                            val count = parcel.readInt()
                            // The list is pre-sized to count; each element is null when its flag
                            // is 0, otherwise it is read by ItemImage.CREATOR.
                            ArrayList<ItemImage?>(count).apply {
                                for (i in 0 until count) add(
                                        if (parcel.readInt() == 0) null
                                        else ItemImage.CREATOR.createFromParcel(parcel)
                                )
                            }
                        }
                    },
                    parcel.readString(),
                    parcel.readInt().let { if (it == 0) null else LocalPrice.CREATOR.createFromParcel(parcel) }
            )
        }

        override fun newArray(size: Int): Array<LocalSbxPlusActivityProduct?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LocalSbxPlusActivityProduct> = LocalSbxPlusActivityProductCreator()
    }
}
