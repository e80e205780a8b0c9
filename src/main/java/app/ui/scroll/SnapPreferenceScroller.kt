/*
 * Smooth scroller for RecyclerView that snaps vertically to the preferred edge and scrolls at a
 * fixed speed per screen density.
 */
package app.ui.scroll

import android.content.Context
import android.util.DisplayMetrics

import androidx.recyclerview.widget.LinearSmoothScroller

class SnapPreferenceScroller(context: Context, private val preference: Int = -1): LinearSmoothScroller(context) {

    //SNAP_TO_START maps to -1
    //SNAP_TO_END maps to 1
    companion object {}

    override fun getVerticalSnapPreference(): Int {
        return preference
    }

    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
        // Milliseconds per pixel, so 100 ms per inch. At 400 dpi each pixel takes 0.25 ms.
        return 100f / displayMetrics.densityDpi
    }
}
