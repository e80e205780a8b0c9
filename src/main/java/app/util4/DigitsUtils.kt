/*
 * Exposes TextUtils.isDigitsOnly as an extension on any CharSequence.
 */
package app.util4

import android.text.TextUtils

fun CharSequence.isDigitsOnly() : Boolean {
    return TextUtils.isDigitsOnly(this)
}
