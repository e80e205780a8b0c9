/*
 * Converts dp to pixels with the system display density, rounded to the nearest whole pixel.
 */
package app.util2

import android.content.res.Resources
import kotlin.math.roundToInt

object DpConverter {

    fun dpToPx(dp: Int): Int {
        val density = Resources.getSystem().displayMetrics.density
        // For example, 10 dp at density 2.625 gives 26.25, which rounds to 26.
        return (dp * density).roundToInt()
    }
}
