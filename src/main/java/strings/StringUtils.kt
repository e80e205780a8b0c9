/*
 * isEmpty treats null and zero-length text alike. normalize composes characters, so an e followed
 * by a combining accent becomes one code point.
 */
package strings

import java.text.Normalizer

/** Small text helpers: emptiness, and Unicode normalisation to the composed form so that equal texts compare equal. */
object StringUtils {
    fun isEmpty(text: CharSequence?): Boolean = text.isNullOrEmpty()

    fun normalize(text: String): String = Normalizer.normalize(text, Normalizer.Form.NFC)
}
