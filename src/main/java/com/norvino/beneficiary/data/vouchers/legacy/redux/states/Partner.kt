/*
 * Partner location and contact data that can be sent in a Parcel or serialized, where every field
 * may be null and certifications default to empty. writeToParcel and PartnerCreator must keep the
 * same order: ten strings, the two BigDecimal coordinates as Serializable, then a count followed
 * by that many certification names. Any reordering or added field must be mirrored on both sides.
 */
package com.norvino.beneficiary.data.vouchers.legacy.redux.states

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable
import java.math.BigDecimal

data class Partner(
    val id: String? = null,
    val name: String? = null,
    val address: String? = null,
    val city: String? = null,
    val postalCode: String? = null,
    val regionName: String? = null,
    val phoneNumber: String? = null,
    val supplementalCharges: String? = null,
    val countryCode: String? = null,
    val countryName: String? = null,

    val longitude: BigDecimal? = null,
    val latitude: BigDecimal? = null,

    val certifications: Set<Certification> = setOf()
) : Parcelable, Serializable {

    enum class Certification {
        COVID_19,
        UNKNOWN
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) = out.run {
        writeString(id)
        writeString(name)
        writeString(address)
        writeString(city)
        writeString(postalCode)
        writeString(regionName)
        writeString(phoneNumber)
        writeString(supplementalCharges)
        writeString(countryCode)
        writeString(countryName)
        // Coordinates go through writeSerializable, which also carries null, so the reader casts
        // them back to BigDecimal?.
        writeSerializable(longitude)
        writeSerializable(latitude)

        // The count comes first so the reader knows how many names follow, and an empty set writes
        // only 0.
        writeInt(certifications.size)
        certifications.forEach {
            writeString(it.name)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Partner> = PartnerCreator()
    }

    private class PartnerCreator : Parcelable.Creator<Partner> {
        override fun createFromParcel(parcel: Parcel) = parcel.run {
            // The arguments are positional and match the constructor order, which is also the
            // write order.
            Partner(
                readString(),
                readString(),
                readString(),
                readString(),
                readString(),
                readString(),
                readString(),
                readString(),
                readString(),
                readString(),
                readSerializable() as BigDecimal?,
                readSerializable() as BigDecimal?,
                mutableSetOf<Partner.Certification>().apply {
                    // Reads the count and then that many names. valueOf throws on a name that
                    // matches no Certification constant.
                    repeat(readInt()) {
                        add(Partner.Certification.valueOf(readString()))
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<Partner?> {
            return arrayOfNulls(size)
        }
    }
}
