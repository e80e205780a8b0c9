package app.provider

/**
 * fetchToken suspends to get a token; getCachedToken returns null when none is held.
 */
interface TokenProvider {
    suspend fun fetchToken(): String
    fun getCachedToken(): String?
}
