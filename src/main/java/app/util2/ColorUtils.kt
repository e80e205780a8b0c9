/*
 * Parses a color string. If the color is fully opaque, its alpha drops to 217 and red, green and
 * blue are kept.
 */
package app.util2

import android.graphics.Color

object ColorUtils {

    fun parseSoftenedColor(color: String): Int {
        val parsedColor = Color.parseColor(color)
        val alpha = Color.alpha(parsedColor)
        // For example, "#FF0000" has alpha 255 and becomes argb(217, 255, 0, 0), while "#80FF0000"
        // keeps its alpha of 128.
        return if (alpha == 255) {
            Color.argb(
                217,
                Color.red(parsedColor),
                Color.green(parsedColor),
                Color.blue(parsedColor),
            )
        } else {
            parsedColor
        }
    }
}
