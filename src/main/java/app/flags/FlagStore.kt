/*
 * Suspending read and write of a single boolean flag.
 */
package app.flags

interface FlagStore {
    suspend fun getFlag(): Boolean
    suspend fun setFlag(enabled: Boolean)
}
