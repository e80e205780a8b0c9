/*
 * A Parcelable display model for one product, so it can be passed between Android components
 * through a Parcel. writeToParcel and CREATOR.createFromParcel must read and write the fields in
 * the same order. Nullable Booleans and lists carry an int flag saying whether a value follows, so
 * null and empty survive the round trip as distinct values.
 */
package com.norvino.beneficiary.authentication.legacy.views.model

import android.os.Parcel
import android.os.Parcelable
import com.norvino.beneficiary.data.local.LocalCountry
import com.norvino.beneficiary.data.local.LocalImage
import com.norvino.beneficiary.data.local.LocalUniverse

/**
 * Class wrapping more or less every possible info we need to display in a view
 */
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

    /**
     * No special objects such as file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each nullable Boolean is written as a presence flag followed, only when present, by 1 or 0;
     * for example isReservable = false writes 1 then 0, while null writes just 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(this.productId)
        out.writeString(this.name)
        out.writeString(this.description)
        if (this.isReservable == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(if (this.isReservable) 1 else 0)
        }
        if (this.isMixed == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(if (this.isMixed) 1 else 0)
        }
        if (this.isExchangeOnly == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(if (this.isExchangeOnly) 1 else 0)
        }
        out.writeString(this.customType)

        // A list is written as a presence flag, then its size, then each element; an empty list
        // writes 1 then 0 and reads back as an empty list rather than null.
        if (this.images == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(this.images.size)
            for (img in this.images)
                out.writeParcelable(img, flags)
        }
        // writeParcelable handles a null universe itself, so no presence flag precedes it here.
        out.writeParcelable(this.universe, flags)
        if (this.countries == null)
            out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(this.countries.size)
            for (country in this.countries)
                out.writeParcelable(country, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DisplayProduct> = object :
            Parcelable.Creator<DisplayProduct> {
            override fun createFromParcel(parcel: Parcel): DisplayProduct {
                // Reads follow the write order exactly; productId is non-null, so a null read
                // throws here instead of building a broken object.
                return DisplayProduct(
                    parcel.readString()!!,
                    parcel.readString(), parcel.readString(),
                    if (parcel.readInt() == 0) null
                    else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null
                    else parcel.readInt() != 0,
                    if (parcel.readInt() == 0) null
                    else parcel.readInt() != 0,
                    parcel.readString(),
                    if (parcel.readInt() == 0) null
                    else {
                        val size = parcel.readInt()
                        ArrayList<LocalImage>(size).apply {
                            for (j in 0 until size) {
                                // Each element is read with this class's class loader and asserted
                                // non-null, matching the element-by-element write.
                                add(parcel.readParcelable(DisplayProduct::class.java.classLoader)!!)
                            }
                        }
                    },
                    parcel.readParcelable(DisplayProduct::class.java.classLoader),
                    if (parcel.readInt() == 0) null
                    else {
                        val size = parcel.readInt()
                        ArrayList<LocalCountry>(size).apply {
                            for (j in 0 until size) {
                                add(parcel.readParcelable(DisplayProduct::class.java.classLoader)!!)
                            }
                        }
                    }
                )
            }

            // Needed by the Parcelable contract for creating typed arrays; every slot starts as
            // null.
            override fun newArray(size: Int): Array<DisplayProduct?> {
                return arrayOfNulls<DisplayProduct>(size)
            }

        }
    }
}
