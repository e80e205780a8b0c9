/*
 * Turns a product's display fields into a Parcel and back, so the product, its images, universe
 * and countries can pass as one Parcelable. writeToParcel lays the fields out in constructor
 * order. An int presence marker goes before each nullable Boolean and each list, so null can be
 * told apart from false or an empty list. The private creator reads the same sequence by position,
 * and the companion CREATOR delegates to it, so any change on one side must be mirrored on the
 * other.
 */
package com.norvino.beneficiary.vouchers.legacy.views.model

import android.os.Parcel
import android.os.Parcelable
import com.norvino.beneficiary.data.local.LocalCountry
import com.norvino.beneficiary.data.local.LocalImage
import com.norvino.beneficiary.data.local.LocalUniverse

data class DisplayProduct(
    val productId: String,
    val name: String?,
    val description: String?,
    val isReservable: Boolean?,
    val isMixed: Boolean?,
    val isExchangeOnly: Boolean?,
    val customType: String?,
    val images: List<LocalImage>?,
    val universe: LocalUniverse?,
    val countries: List<LocalCountry>?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(productId)
        parcel.writeString(name)
        parcel.writeString(description)
        // A nullable Boolean takes one or two ints: a lone 0 for null, or 1 followed by the value.
        // For example, isReservable = false writes 1 then 0, and null writes only 0.
        if (isReservable == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isReservable) 1 else 0)
        }
        if (isMixed == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isMixed) 1 else 0)
        }
        if (isExchangeOnly == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isExchangeOnly) 1 else 0)
        }
        parcel.writeString(customType)
        // A null list writes just 0. A list writes 1, its size, then each element, so an empty
        // list writes 1, 0 and reads back as empty rather than null.
        if (images == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(images.size)
            images.forEach {
                parcel.writeParcelable(it, flags)
            }
        }
        // The universe needs no separate marker because writeParcelable records a null itself.
        parcel.writeParcelable(universe, flags)
        if (countries == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(countries.size)
            countries.forEach {
                parcel.writeParcelable(it, flags)
            }
        }

    }

    private class DisplayProductCreator : Parcelable.Creator<DisplayProduct> {
        override fun createFromParcel(parcel: Parcel): DisplayProduct {
            // productId must be present, and a null string here throws through !!.
            val localProductId = parcel.readString()!!
            val localName = parcel.readString()
            val localDescription = parcel.readString()
            // The marker is read first, and the value int is read only when the marker is nonzero,
            // matching the layout written above. Ints 1, 1 give true, 1, 0 give false, and a lone
            // 0 gives null.
            val localIsReservable = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val localIsMixed = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val localIsExchangeOnly = if (parcel.readInt() == 0) null else parcel.readInt() != 0
            val localCustomType: String? = parcel.readString()
            var localImages: ArrayList<LocalImage>? = null
            // The list is rebuilt with the written size as its capacity, and exactly that many
            // elements are read in written order.
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                localImages = ArrayList(size)
                repeat(size) {
                    localImages.add(parcel.readParcelable(DisplayProduct::class.java.classLoader))
                }
            }
            // The universe is read here because it was written between the images and the
            // countries.
            val localUniverse: LocalUniverse? =
                parcel.readParcelable(DisplayProduct::class.java.classLoader)
            var localCountries: ArrayList<LocalCountry>? = null
            // This marker is the last value in the layout, after which the countries are read the
            // same way as the images.
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                localCountries = ArrayList(size)
                repeat(size) {
                    localCountries.add(parcel.readParcelable(DisplayProduct::class.java.classLoader))
                }
            }
            return DisplayProduct(
                localProductId,
                localName,
                localDescription,
                localIsReservable,
                localIsMixed,
                localIsExchangeOnly,
                localCustomType,
                localImages,
                localUniverse,
                localCountries
            )
        }

        override fun newArray(size: Int): Array<DisplayProduct?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * This is the CREATOR that Parcelable requires, and it delegates each call to a fresh private
     * creator.
     */
    companion object CREATOR : Parcelable.Creator<DisplayProduct> {
        override fun createFromParcel(parcel: Parcel): DisplayProduct {
            return DisplayProductCreator().createFromParcel(parcel)
        }

        override fun newArray(size: Int): Array<DisplayProduct?> {
            return DisplayProductCreator().newArray(size)
        }
    }
}
