/*
 * Builds an Android Bundle from key/value pairs, picking the typed put call from each value's
 * runtime class. The when branches run top to bottom, so narrower types must come before the
 * broader types they implement. Arrays are routed by element class. Binder, Size and SizeF are
 * accepted only on API levels that support them. Any other value throws IllegalArgumentException.
 */
package app.bundle3

import android.os.Binder
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Size
import android.util.SizeF
import java.io.Serializable

fun createBundle(vararg pairs: Pair<String, Any?>): Bundle {
    // Capacity is only a sizing hint; a repeated key simply overwrites the earlier pair's value.
    val bundle = Bundle(pairs.size)
    for (pair in pairs) {
        val key = pair.first
        when (val value = pair.second) {
            // Null is stored as a null String, so containsKey still reports the key.
            null -> bundle.putString(key, null)
            is Boolean -> bundle.putBoolean(key, value)
            is Byte -> bundle.putByte(key, value)
            is Char -> bundle.putChar(key, value)
            is Double -> bundle.putDouble(key, value)
            is Float -> bundle.putFloat(key, value)
            is Int -> bundle.putInt(key, value)
            is Long -> bundle.putLong(key, value)
            is Short -> bundle.putShort(key, value)
            is Bundle -> bundle.putBundle(key, value)
            is CharSequence -> bundle.putCharSequence(key, value)
            is Parcelable -> bundle.putParcelable(key, value)
            is BooleanArray -> bundle.putBooleanArray(key, value)
            is ByteArray -> bundle.putByteArray(key, value)
            is CharArray -> bundle.putCharArray(key, value)
            is DoubleArray -> bundle.putDoubleArray(key, value)
            is FloatArray -> bundle.putFloatArray(key, value)
            is IntArray -> bundle.putIntArray(key, value)
            is LongArray -> bundle.putLongArray(key, value)
            is ShortArray -> bundle.putShortArray(key, value)
            is Array<*> -> {
                // This is the array's declared element class, not the classes of its contents, so
                // arrayOf<Any>("a") has component Object, matches no branch and throws.
                val valueType = value.javaClass.componentType
                when {
                    // Bundle arrays also land here, because Bundle implements Parcelable.
                    Parcelable::class.java.isAssignableFrom(valueType) -> {
                        @Suppress("UNCHECKED_CAST")
                        bundle.putParcelableArray(key, value as Array<Parcelable>)
                    }
                    // Must precede the CharSequence check because String is a CharSequence;
                    // otherwise String arrays would be stored with putCharSequenceArray.
                    String::class.java.isAssignableFrom(valueType) -> {
                        @Suppress("UNCHECKED_CAST")
                        bundle.putStringArray(key, value as Array<String>)
                    }
                    CharSequence::class.java.isAssignableFrom(valueType) -> {
                        @Suppress("UNCHECKED_CAST")
                        bundle.putCharSequenceArray(key, value as Array<CharSequence>)
                    }
                    // Arrays of other Serializable elements are stored whole, since Java arrays
                    // are themselves Serializable.
                    Serializable::class.java.isAssignableFrom(valueType) -> bundle.putSerializable(key, value)
                    else -> throw IllegalArgumentException("Illegal value array type ${valueType.canonicalName} for key \"$key\"")
                }
            }
            is Serializable -> bundle.putSerializable(key, value)
            else -> when {
                // putBinder needs API 18; on older devices a Binder falls through to the
                // exception.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2 && value is Binder -> bundle.putBinder(key, value)
                // Size and SizeF need API 21, which gives the same fallthrough below that level.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && value is Size -> bundle.putSize(key, value)
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && value is SizeF -> bundle.putSizeF(key, value)
                else -> throw IllegalArgumentException("Illegal value type ${value.javaClass.canonicalName} for key \"$key\"")
            }
        }
    }

    return bundle
}
