/*
 * Models a universe code as five known singletons plus OTHER, which wraps any unrecognised string.
 * fromCode turns a raw string into one of these. Each concrete class has its own Parcelable
 * CREATOR. A singleton writes only an int marker and reads it back to return itself, while OTHER
 * writes its string and rebuilds from it.
 */
package com.norvino.beneficiary.data.local

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/**
 * Equality differs between subclasses. The singletons compare by identity, and OTHER is not a data
 * class, so two OTHER("X") instances are not equal. Java serialization keeps that identity: each
 * singleton's readResolve returns the singleton itself.
 */
sealed class UniverseCode(val code: String) : Parcelable, Serializable {

    /**
     * The five singletons differ only in their code string and creator, so STAY's notes hold for
     * each.
     */
    object STAY : UniverseCode("STA") {
        private fun readResolve(): Any = STAY
        override fun describeContents(): Int = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The 1 carries no data, since the singleton has no state. It only has to match the
            // readInt in createFromParcel below.
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<STAY> = object : Parcelable.Creator<STAY> {
            override fun createFromParcel(parcel: Parcel): STAY {
                // The marker must be consumed even though it is ignored. Otherwise the next read,
                // such as LocalUniverse's name after its code, would start at the int.
                parcel.readInt()
                return STAY
            }

            override fun newArray(size: Int): Array<STAY?> {
                return arrayOfNulls(size)
            }
        }
    }

    object WELNESS : UniverseCode("WEL") {
        private fun readResolve(): Any = WELNESS
        override fun describeContents(): Int = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<WELNESS> = object : Parcelable.Creator<WELNESS> {
            override fun createFromParcel(parcel: Parcel): WELNESS {
                parcel.readInt()
                return WELNESS
            }

            override fun newArray(size: Int): Array<WELNESS?> {
                return arrayOfNulls(size)
            }
        }
    }

    object GASTRONOMY : UniverseCode("GAS") {
        private fun readResolve(): Any = GASTRONOMY
        override fun describeContents(): Int = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<GASTRONOMY> = object : Parcelable.Creator<GASTRONOMY> {
            override fun createFromParcel(parcel: Parcel): GASTRONOMY {
                parcel.readInt()
                return GASTRONOMY
            }

            override fun newArray(size: Int): Array<GASTRONOMY?> {
                return arrayOfNulls(size)
            }
        }
    }

    object ADVENTURE : UniverseCode("ADV") {
        private fun readResolve(): Any = ADVENTURE
        override fun describeContents(): Int = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<ADVENTURE> = object : Parcelable.Creator<ADVENTURE> {
            override fun createFromParcel(parcel: Parcel): ADVENTURE {
                parcel.readInt()
                return ADVENTURE
            }

            override fun newArray(size: Int): Array<ADVENTURE?> {
                return arrayOfNulls(size)
            }
        }
    }

    object MULTITHEMATIC : UniverseCode("MTT") {
        private fun readResolve(): Any = MULTITHEMATIC
        override fun describeContents(): Int = 0
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<MULTITHEMATIC> =
            object : Parcelable.Creator<MULTITHEMATIC> {
                override fun createFromParcel(parcel: Parcel): MULTITHEMATIC {
                    parcel.readInt()
                    return MULTITHEMATIC
                }

                override fun newArray(size: Int): Array<MULTITHEMATIC?> {
                    return arrayOfNulls(size)
                }
            }
    }

    /**
     * The same string becomes the inherited code, so OTHER("XYZ").code is "XYZ".
     */
    class OTHER(private val value: String) : UniverseCode(value) {

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Only the string is written. CREATOR then builds a new OTHER from it, not the
            // instance that was written.
            parcel.writeString(value)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<OTHER> = object : Parcelable.Creator<OTHER> {
                override fun createFromParcel(parcel: Parcel): OTHER {
                    // A null string in the parcel makes the !! throw a NullPointerException
                    // instead of building an OTHER.
                    return OTHER(parcel.readString()!!)
                }

                override fun newArray(size: Int): Array<OTHER?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    companion object Factory {
        // Known codes map to their singleton; anything else becomes OTHER.
        fun fromCode(value: String): UniverseCode {
            // Matching is exact and case-sensitive against each singleton's code. "GAS" returns
            // GASTRONOMY, while "gas" or "XYZ" returns a new OTHER on each call.
            return when (value) {
                STAY.code -> STAY
                WELNESS.code -> WELNESS
                GASTRONOMY.code -> GASTRONOMY
                ADVENTURE.code -> ADVENTURE
                MULTITHEMATIC.code -> MULTITHEMATIC
                else -> OTHER(value)
            }
        }
    }
}
