/*
 * BaseActivity is a minimal activity record with an id, an optional index and optional
 * coordinates, and it can be written to a Parcel and also serialized. Its parcel layout is the id
 * string, then a presence flag and the index, then a presence flag and the coordinates.
 * BaseActivityCreator reads these back in that same order.
 */
package com.norvino.beneficiary.data.vouchers.legacy.redux.states

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

open class BaseActivity(
    open val id: String,
    private val index: Int?,
    open val coordinates: Coordinates?
) : Parcelable, Serializable {
    /**
     * Matches only objects of exactly the same runtime class and the same id. A BaseActivity
     * therefore never equals an Activity from this side.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as BaseActivity

        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each nullable value is written as a flag, 1 for present and 0 for null, followed by the
     * value when present.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(id)
            if (index == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(index)
            }
            coordinates?.let { coords ->
                writeInt(1)
                coords.writeToParcel(this, flags)
            } ?: writeInt(0)
        }
    }

    private class BaseActivityCreator: Parcelable.Creator<BaseActivity> {
        /**
         * The reads must follow the write order: id, then index flag and value, then coordinates
         * flag and value.
         */
        override fun createFromParcel(parcel: Parcel): BaseActivity {
            return BaseActivity(
                id = parcel.readString()!!,
                index = if (parcel.readInt() == 0) null else parcel.readInt(),
                coordinates = if (parcel.readInt() != 0) Coordinates.CREATOR.createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<BaseActivity?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Exposes a static CREATOR field, which Android's unparceling looks up.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<BaseActivity> = BaseActivityCreator()
    }
}
