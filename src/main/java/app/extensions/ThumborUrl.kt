/*
 * Rewrites the thumbor size parameter of an image URL, with width and height converted from dp to
 * pixels.
 */
package app.extensions

import app.util2.DpConverter

/**
 * Takes a thumbor URL and modifies its width/height params
 */
fun String.withThumborSize(width: Int, height: Int = 0): String {
    val formattedSize = "${DpConverter.dpToPx(width)}x${DpConverter.dpToPx(height)}"

    return when {
        // The regex runs to the end of the string, so any parameters after thumbor are dropped:
        // "a?thumbor=1x1&q=2" becomes "a?thumbor=WxH".
        this.contains("?thumbor=") -> this.replace("\\?thumbor=([^&]+).*$".toRegex(), "?thumbor=$formattedSize")
        this.contains("&thumbor=") -> this.replace("&thumbor=([^&]+).*$".toRegex(), "&thumbor=$formattedSize")
        this.contains("?") -> this + "&thumbor=$formattedSize"
        else -> this + "?thumbor=$formattedSize"
    }
}
