/*
 * String helpers that truncate, fill {key} placeholders, turn a country code into a capitalised
 * display name, parse ints with a fallback and hash to an Int via MD5.
 */
package app.util

import java.math.BigInteger
import java.security.MessageDigest
import java.util.Locale
import kotlin.math.min

fun take(s: String?, i: Int): String? {
    if (s == null) return null

    // min keeps the end in range, so take("abc", 5) returns "abc".
    return s.substring(0, min(s.length, i))
}

fun String.replacePlaceholderIgnoreCase(key: String, value: String): String {
    // Replaces every {key}, matching case-insensitively.
    return replace("{$key}", value, true)
}

fun String.replacePlaceholder(key: String, value: String): String {
    // Only the first {key} is replaced; matching still ignores case.
    return replaceFirst("{$key}", value, true)
}

fun String.replacePlaceholdersIgnoreCase(vararg values: Pair<String, String>): String {
    var result = this

    // Pairs apply in order, so a value that itself contains a later {key} gets replaced too.
    values.forEach {
        result = result.replacePlaceholderIgnoreCase(it.first, it.second)
    }

    return result
}

fun String.replacePlaceholders(vararg values: Pair<String, String>): String {
    var result = this

    values.forEach {
        result = result.replacePlaceholder(it.first, it.second)
    }

    return result
}

fun String.getCountryName(): String {
    val loc = Locale("", this)
    val defaultLocale = Locale.getDefault()
    // Lowercasing first and then titlecasing only the first character leaves every later word
    // lowercase.
    var displayCountry = loc.displayCountry.lowercase(defaultLocale)

    if (displayCountry.isNotEmpty()) {
        val first = displayCountry[0]
        val capitalised = when {
            first.isLowerCase() -> first.titlecase(Locale.getDefault())
            else -> first.toString()
        }

        displayCountry = capitalised.toString() + displayCountry.substring(1)
    }
    return displayCountry
}

fun String.toIntOrDefault(i: Int): Int {
    return toIntOrNull() ?: i
}

fun String.md5HashCode(): Int {
    val digest = MessageDigest.getInstance("MD5")
    val digested = digest.digest(toByteArray())
    // toInt keeps only the low 32 bits of the 128-bit digest, so the result can be negative.
    return BigInteger(1, digested).toInt()
}
