/*
 * Stores a Parcelable or Parcelable list inside a nested Bundle, saved under the same key at both
 * levels.
 */
package app.extensions

import android.os.Bundle
import android.os.Parcelable

fun Bundle.putWrappedParcelable(key: String, parcelable: Parcelable?) {
    putBundle(key, Bundle().also { it.putParcelable(key, parcelable) })
}

fun Bundle.putWrappedParcelableArrayList(key: String, list: ArrayList<out Parcelable>?) {
    putBundle(key, Bundle().also { it.putParcelableArrayList(key, list) })
}
