/*
 * Declares a single callback that acts on a given URL string.
 */
package tracking3

interface UrlHandler {
    fun handle(url: String)
}
