/*
 * A Parcelable product record whose fields are written to and read from a parcel in a fixed order.
 * writeToParcel emits the fields in declaration order and puts a 0/1 presence flag before each
 * nullable Boolean, list and universe. CREATOR.createFromParcel reads the same sequence back, so
 * the two methods must always change together. equals, hashCode and toString cover all ten fields,
 * as a data class would.
 */
package com.norvino.beneficiary.data.vouchers.persistency

import android.os.Parcel
import android.os.Parcelable
import com.norvino.beneficiary.data.local.LocalCountry
import com.norvino.beneficiary.data.local.LocalImage
import com.norvino.beneficiary.data.local.LocalUniverse

class ProductEntity(
        val id: String,
        val name: String?,
        val description: String?,
        val isReservable: Boolean?,
        val isMixed: Boolean?,
        val isExchangeOnly: Boolean?,
        val customType: String?,
        val images: List<LocalImage>?,
        val universe: LocalUniverse?,
        val countries: List<LocalCountry>?): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductEntity> = object : Parcelable.Creator<ProductEntity> {
            override fun createFromParcel(`in`: Parcel) = ProductEntity(
                `in`.readString()!!,
                `in`.readString(),
                `in`.readString(),
                `in`.readInt().let {
                    if (it == 0) {
                        null
                    } else {
                        `in`.readInt() != 0
                    }
                },
                `in`.readInt().let {
                    if (it == 0) {
                        null
                    } else {
                        `in`.readInt() != 0
                    }
                },
                `in`.readInt().let {
                    if (it == 0) {
                        null
                    } else {
                        `in`.readInt() != 0
                    }
                },
                `in`.readString(),
                `in`.readInt().let {
                    if (it == 0) {
                        null
                    } else {
                        // The list length comes before the elements. LocalImage's own creator
                        // rebuilds each image, and the images are appended in parcel order.
                        val len = `in`.readInt()
                        ArrayList<LocalImage>(len).apply {
                            for (i in 0 until len) {
                                (LocalImage.CREATOR.createFromParcel(`in`).apply { add(this) })
                            }
                        }
                    }
                },
                `in`.readInt().let {
                    if (it == 0) {
                        null
                    } else {
                        // The universe is read in place with its own creator only when the
                        // presence flag is non-zero.
                        LocalUniverse.CREATOR.createFromParcel(`in`)
                    }
                },
                `in`.readInt().let {
                    if (it == 0) {
                        null
                    } else {
                        // The countries are decoded the same way as the images: length first, then
                        // each country through LocalCountry's creator.
                        val len = `in`.readInt()
                        ArrayList<LocalCountry>(len).apply {
                            for (i in 0 until len) {
                                (LocalCountry.CREATOR.createFromParcel(`in`).apply { add(this) })
                            }
                        }
                    }
                }
            )
            // This creates arrays filled with nulls, sized for the platform's Parcelable array
            // reading.
            override fun newArray(size: Int): Array<ProductEntity?> = arrayOfNulls(size)
        }
    }

    /**
     * Every field is compared. The list fields use list equality, so the order of images and
     * countries matters.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProductEntity) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (description != other.description) return false
        if (isReservable != other.isReservable) return false
        if (isMixed != other.isMixed) return false
        if (isExchangeOnly != other.isExchangeOnly) return false
        if (customType != other.customType) return false
        if (images != other.images) return false
        if (universe != other.universe) return false
        if (countries != other.countries) return false

        return true
    }

    override fun hashCode(): Int {
        // The hash uses a 31-multiplier over the same fields as equals. A null field contributes
        // 0, which keeps the hash consistent with equals.
        var result = id.hashCode()
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (description?.hashCode() ?: 0)
        result = 31 * result + (isReservable?.hashCode() ?: 0)
        result = 31 * result + (isMixed?.hashCode() ?: 0)
        result = 31 * result + (isExchangeOnly?.hashCode() ?: 0)
        result = 31 * result + (customType?.hashCode() ?: 0)
        result = 31 * result + (images?.hashCode() ?: 0)
        result = 31 * result + (universe?.hashCode() ?: 0)
        result = 31 * result + (countries?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ProductEntity(id=$id, name=$name, description=$description, isReservable=$isReservable, isMixed=$isMixed, isExchangeOnly=$isExchangeOnly, customType=$customType, images=$images, universe=$universe, countries=$countries)"
    }

    /**
     * The parcel carries no field names, so this write order must match createFromParcel exactly.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeString(description)
        // This writes 0 for null, or else 1 followed by 1 or 0 for the value. For example, true is
        // written as 1,1.
        if (isReservable == null) { dest.writeInt(0) } else {
            dest.writeInt(1)
            dest.writeInt(if (isReservable) 1 else 0)
        }
        if (isMixed == null) { dest.writeInt(0) } else {
            dest.writeInt(1)
            dest.writeInt(if (isMixed) 1 else 0)
        }
        if (isExchangeOnly == null) { dest.writeInt(0) } else {
            dest.writeInt(1)
            dest.writeInt(if (isExchangeOnly) 1 else 0)
        }
        dest.writeString(customType)
        // It writes the presence flag, then the size, then each image's own parcel data, passing
        // flags through.
        if (images == null) { dest.writeInt(0) } else {
            dest.writeInt(1)
            dest.writeInt(images.size)
            images.forEach { it.writeToParcel(dest, flags) }
        }
        // The universe gets only a presence flag before its data, since it is a single object.
        if (universe == null) { dest.writeInt(0) } else {
            dest.writeInt(1)
            universe.writeToParcel(dest, flags)
        }
        // The countries list is written the same way as the images: flag, size, then each element.
        if (countries == null) { dest.writeInt(0) } else {
            dest.writeInt(1)
            dest.writeInt(countries.size)
            countries.forEach { it.writeToParcel(dest, flags) }
        }
    }
}
