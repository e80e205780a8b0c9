/*
 * A Token2 wrapping a string, equal to and hashed by that string, and printed as the bare value.
 */
package app.tokens

class StringToken(private val value: String) : Token2 {
    override fun equals(other: Any?): Boolean = this === other || (other is StringToken && value == other.value)
    override fun hashCode(): Int = value.hashCode()
    override fun toString(): String = value
}
