/*
 * Describes whether a booking can be cancelled, how many days remain and the last cancellation
 * date, and parcels these three values in a fixed order that CREATOR reads back. The companion
 * factories fill the values differently: fromCheckInDate computes the day count from two dates,
 * create shifts the given date back by the day count, and createDefault gives a policy that is not
 * cancellable. A daysUntil of -1F is the value used when no final date is known.
 */
package com.norvino.beneficiary.data.vouchers.legacy.redux.states

import android.os.Parcel
import android.os.Parcelable
import app.util.daysBetween
import org.threeten.bp.LocalDateTime

data class CancellationPolicyInfo(
    val isCancellable: Boolean = false,
    val daysUntil: Float = -1F,
    val cancellationFinalDate: LocalDateTime? = null,
) : Parcelable {

    override fun describeContents() = 0

    /**
     * Written as int, float, then serialized date; createFromParcel depends on exactly this order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeInt(if (isCancellable) 1 else 0)
            writeFloat(daysUntil)
            writeSerializable(cancellationFinalDate)
        }
    }

    companion object {

        /**
         * With no final date the count is -1F; otherwise it is the daysBetween result from the
         * final date to the check-in date, converted to Float.
         */
        fun fromCheckInDate(
            isCancellable: Boolean,
            cancellationFinalDate: LocalDateTime?,
            checkInDate: LocalDateTime
        ): CancellationPolicyInfo =
            CancellationPolicyInfo(
                isCancellable,
                if (cancellationFinalDate == null) -1F
                else cancellationFinalDate.daysBetween(checkInDate).toFloat(),
                cancellationFinalDate,
            )

        /**
         * The stored final date is not the argument as given: minusDays is applied to it with daysUntil
         * truncated to a whole number.
         */
        fun create(
            isCancellable: Boolean,
            daysUntil: Float,
            cancellationFinalDate: LocalDateTime? = null
        ): CancellationPolicyInfo = CancellationPolicyInfo(
            isCancellable = isCancellable,
            daysUntil = daysUntil,
            cancellationFinalDate = cancellationFinalDate?.minusDays(daysUntil.toLong()),
        )

        /**
         * Gives isCancellable false, daysUntil -1F and no final date.
         */
        fun createDefault() = CancellationPolicyInfo(false)

        @JvmField
        val CREATOR =
            object : Parcelable.Creator<CancellationPolicyInfo> {
                // Reads the flag, the float and the date in the order writeToParcel wrote them; a
                // null date comes back as null.
                override fun createFromParcel(parcel: Parcel) = CancellationPolicyInfo(
                    parcel.readInt() != 0,
                    parcel.readFloat(),
                    parcel.readSerializable() as LocalDateTime?,
                )

                override fun newArray(size: Int): Array<CancellationPolicyInfo?> =
                    arrayOfNulls(size)
            }
    }
}
