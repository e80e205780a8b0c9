/*
 * Accepts strings whose trimmed length lies in minLength..maxLength.
 */
package app.validation

import predicates.StringPredicate

class LengthValidator(
    private val minLength: Int,
    private val maxLength: Int? = null
) : StringPredicate {

    override fun test(value: String): Boolean {
        // Example: with minLength 1 and no maxLength, "  " trims to 0, which is outside 1..2, so
        // it fails.
        val max = maxLength ?: value.length

        val length = value.trim().length
        return length in minLength..max
    }
}
