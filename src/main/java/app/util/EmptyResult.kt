package app.util

import kotlin.random.Random

/**
 * Parent class whose instances never compare equal, not even to themselves.
 */
sealed class EmptyResult {
    /**
     * Random hash keeps hash-based collections from grouping instances, matching equals always
     * being false.
     */
    override fun hashCode(): Int = Random.nextInt()
    override fun equals(other: Any?): Boolean = false
}
