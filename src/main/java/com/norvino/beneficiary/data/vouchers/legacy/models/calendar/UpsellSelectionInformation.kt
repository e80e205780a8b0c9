/*
 * Carries an upsell booking selection (activity, booking data, last bookable day, optional
 * cancellation terms, chosen start and end, locale, extra-night flags and an optional plus
 * product) across Android Parcel boundaries. writeToParcel writes the fields in a fixed order, and
 * the internal Parcel constructor reads them back in exactly that order. CREATOR rebuilds
 * instances through that constructor. Each nullable parcelable field, and the nullable Boolean, is
 * preceded by an int presence marker (0 absent, 1 present). Date, time and locale values go
 * through Java serialization.
 */
package com.norvino.beneficiary.data.vouchers.legacy.models.calendar

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.norvino.beneficiary.data.vouchers.legacy.models.booking.BookingInformation
import com.norvino.beneficiary.data.vouchers.legacy.models.box.FullActivityId
import com.norvino.beneficiary.data.vouchers.legacy.services.activity.model.CancellationInfo
import com.norvino.beneficiary.data.vouchers.legacy.services.zenraro.model.LocalSbxPlusActivityProduct
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import java.util.Locale

data class UpsellSelectionInformation(
    val fullActivityId: FullActivityId,
    val bookingInformation: BookingInformation,
    val lastDayAvailableToBook: LocalDate,
    val cancellationInfo: CancellationInfo? = null,
    val selectedStart: LocalDateTime? = null,
    val selectedEnd: LocalDateTime? = null,
    val locale: Locale? = null,
    val comingFromExtraNightsBanner: Boolean? = false,
    val areExtraNightsEnabled: Boolean = false,
    val plusActivityProduct: LocalSbxPlusActivityProduct? = null,
    val isBedBankActivity: Boolean = false
) : Parcelable {
    /**
     * Serialization constructor
     * @param parcel a [Parcel] containing data previously written with [writeToParcel]
     */
    internal constructor(parcel: Parcel) : this(
        parcelableCreator<FullActivityId>().createFromParcel(parcel),
        BookingInformation.CREATOR.createFromParcel(parcel),
        parcel.readSerializable() as LocalDate,
        if (parcel.readInt() == 0) null else CancellationInfo.CREATOR.createFromParcel(parcel),
        parcel.readSerializable() as LocalDateTime?,
        parcel.readSerializable() as LocalDateTime?,
        parcel.readSerializable() as Locale?,
        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
        parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else LocalSbxPlusActivityProduct.CREATOR.createFromParcel(parcel),
        parcel.readInt() != 0
    )

    override fun describeContents() = 0

    /**
     * Field order here must mirror the Parcel constructor one to one, because a Parcel has no
     * field names; adding, removing or reordering a write without the matching read shifts every
     * later value.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        fullActivityId.writeToParcel(out, flags)
        bookingInformation.writeToParcel(out, flags)
        // The Parcel constructor casts this value back to a non-null LocalDate, so it is always
        // written.
        out.writeSerializable(lastDayAvailableToBook)
        // The presence marker lets the reader skip CancellationInfo.CREATOR when nothing follows,
        // since a null parcelable writes no bytes of its own.
        if (cancellationInfo == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            cancellationInfo.writeToParcel(out, flags)
        }
        // writeSerializable accepts null and readSerializable returns null for it, so these
        // nullable values need no presence marker.
        out.writeSerializable(selectedStart)
        out.writeSerializable(selectedEnd)
        out.writeSerializable(locale)
        // Three states use up to two ints: null writes 0; false writes 1, 0; true writes 1, 1.
        if (comingFromExtraNightsBanner == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (comingFromExtraNightsBanner) 1 else 0)
        }
        out.writeInt(if (areExtraNightsEnabled) 1 else 0)
        if (plusActivityProduct == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            plusActivityProduct.writeToParcel(out, flags)
        }
        // Written last, matching the final read in the Parcel constructor.
        out.writeInt(if (isBedBankActivity) 1 else 0)
    }

    companion object {
        /** Used when un-parcelling data. */
        @JvmField
        @Suppress("unused", "DEPRECATION")
        val CREATOR: Parcelable.Creator<UpsellSelectionInformation> =
            object : Parcelable.Creator<UpsellSelectionInformation> {
                override fun createFromParcel(parcel: Parcel): UpsellSelectionInformation {
                    return UpsellSelectionInformation(parcel)
                }

                // Returns a null-filled array of the requested size, as the Parcelable.Creator
                // contract expects.
                override fun newArray(size: Int): Array<UpsellSelectionInformation?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
