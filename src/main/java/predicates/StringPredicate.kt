/*
 * Functional interface, so a Kotlin lambda can act as a String test.
 */
package predicates

fun interface StringPredicate {
    fun test(value: String): Boolean
}
