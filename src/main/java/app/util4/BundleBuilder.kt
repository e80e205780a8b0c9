/*
 * Turns key/value pairs into an Android Bundle by picking the put method that matches each value's
 * runtime type, so callers can write bundle("id" to 5, "name" to "x"). Pairs are stored in order,
 * so a repeated key keeps its last value, and an unsupported type throws IllegalArgumentException
 * naming the class and key. BundleBuilder exposes the same function to Java as a static call.
 */
package app.util4

import android.os.Binder
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Size
import android.util.SizeF
import java.io.Serializable

/**
 * The pair count is only a capacity hint for the Bundle.
 */
fun bundle(vararg pairs: Pair<String, Any?>) = Bundle(pairs.size).apply {
    for ((key, value) in pairs) {
        // Branches are tried top to bottom, so order matters: a Bundle is also Parcelable, and it
        // reaches putBundle only because that case comes before the Parcelable one.
        when (value) {
            null -> putString(key, null) // Any nullable type will suffice.

            // Scalars
            is Boolean -> putBoolean(key, value)
            is Byte -> putByte(key, value)
            is Char -> putChar(key, value)
            is Double -> putDouble(key, value)
            is Float -> putFloat(key, value)
            is Int -> putInt(key, value)
            is Long -> putLong(key, value)
            is Short -> putShort(key, value)

            // References
            is Bundle -> putBundle(key, value)
            is CharSequence -> putCharSequence(key, value)
            is Parcelable -> putParcelable(key, value)

            // Scalar arrays
            is BooleanArray -> putBooleanArray(key, value)
            is ByteArray -> putByteArray(key, value)
            is CharArray -> putCharArray(key, value)
            is DoubleArray -> putDoubleArray(key, value)
            is FloatArray -> putFloatArray(key, value)
            is IntArray -> putIntArray(key, value)
            is LongArray -> putLongArray(key, value)
            is ShortArray -> putShortArray(key, value)

            // Reference arrays
            is Array<*> -> {
                // The array's runtime element type, not the declared one, decides the branch:
                // arrayOf("a") has element type String and goes to putStringArray, while
                // arrayOf<Any>("a") has element type Object, matches nothing and throws.
                val componentType = value::class.java.componentType
                componentType?.let {
                    @Suppress("UNCHECKED_CAST") // Checked by reflection.
                    when {
                        Parcelable::class.java.isAssignableFrom(componentType) -> {
                            putParcelableArray(key, value as Array<Parcelable>)
                        }
                        // String is tested before CharSequence so that string arrays keep the
                        // narrower putStringArray type.
                        String::class.java.isAssignableFrom(componentType) -> {
                            putStringArray(key, value as Array<String>)
                        }
                        CharSequence::class.java.isAssignableFrom(componentType) -> {
                            putCharSequenceArray(key, value as Array<CharSequence>)
                        }
                        // Any other serializable element type, such as Integer from arrayOf(1, 2),
                        // stores the whole array with putSerializable.
                        Serializable::class.java.isAssignableFrom(componentType) -> {
                            putSerializable(key, value)
                        }
                        else -> {
                            val valueType = componentType.canonicalName
                            throw IllegalArgumentException(
                                    "Illegal value array type $valueType for key \"$key\"")
                        }
                    }
                } ?: throw IllegalArgumentException(
                        "Illegal value array type ${componentType?.canonicalName} for key \"$key\"")
            }

            // Last resort. Also we must check this after Array<*> as all arrays are serializable.
            is Serializable -> putSerializable(key, value)

            else -> when {
                // These types are checked only on API levels that have the matching put method; on
                // older levels the value falls through to the error.
                Build.VERSION.SDK_INT >= 18 && value is Binder -> {
                    putBinder(key, value)
                }
                Build.VERSION.SDK_INT >= 21 && value is Size -> {
                    putSize(key, value)
                }
                Build.VERSION.SDK_INT >= 21 && value is SizeF -> {
                    putSizeF(key, value)
                }
                else -> {
                    val valueType = value?.javaClass?.canonicalName
                    throw IllegalArgumentException("Illegal value type $valueType for key \"$key\"")
                }
            }
        }
    }
}

/** The name the launchers and fragments call [bundle] by. */
object BundleBuilder {
    /**
     * Makes toBundle callable from Java as BundleBuilder.toBundle(...), with the pairs forwarded
     * through the spread operator.
     */
    @JvmStatic
    fun toBundle(vararg pairs: Pair<String, Any?>) = bundle(*pairs)
}
