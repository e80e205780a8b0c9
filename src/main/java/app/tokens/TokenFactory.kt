/*
 * Builds a new StringToken on each call; equal inputs give tokens that compare equal.
 */
package app.tokens

fun of(s: String): StringToken = StringToken(s)
