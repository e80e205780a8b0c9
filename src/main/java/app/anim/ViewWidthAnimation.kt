package app.anim

import android.view.View

/**
 * Utility function to handle "width" animation functionality.
 * @param view the wrapped view.
 * @param toWidth at target width (in pixels).
 * @param fromWidth at initial width (in pixels).
 * @param fraction animation state value (0.0f - 1.0f).
 */
fun animateWidth(view: View, toWidth: Int, fromWidth: Int, fraction: Float) {
    // Same interpolation as ResizeAnimation, but driven by an external fraction and working with
    // any parent layout type.
    applyWidth(view, toWidth, fromWidth, fraction)
}

// Private function that applies given width from the given start point to the view.
private fun applyWidth(view: View, toWidth: Int, fromWidth: Int, fraction: Float) {
    // Interpolate between the initial and the target width.
    val width = fromWidth + (toWidth - fromWidth) * fraction
    // Set given width to view layout.
    view.layoutParams?.let {
        // The fractional width is truncated, not rounded: 100 to 201 at 0.5 gives 150.5, which
        // sets 150.
        it.width = width.toInt()
        view.requestLayout()
    }
}
