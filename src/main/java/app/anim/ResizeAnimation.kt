package app.anim

import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.FrameLayout

/**
 * Animates a view's layout width from fromWidth to toWidth; e.g. 100 to 300 at interpolatedTime
 * 0.5 gives 200 pixels.
 */
class ResizeAnimation(
    view: View, //Wrapped view.
    private val toWidth: Int, //Target width.
    private var fromWidth: Int //Initial width.
) : Animation() {
    var view: View = view
        private set

    override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
        super.applyTransformation(interpolatedTime, t)
        // Interpolate between the initial and the target width.
        val width = fromWidth + (toWidth - fromWidth) * interpolatedTime
        // Set given width to view's layout.
        val params = view.layoutParams as? FrameLayout.LayoutParams
        // Only FrameLayout parameters are resized; under any other parent the animation runs with
        // no visible effect.
        params?.let {
            it.width = width.toInt()
            view.requestLayout()
        }
    }

    /**
     * Returning true tells the framework the view's bounds change, so layout is redone each frame.
     */
    override fun willChangeBounds(): Boolean {
        return true
    }
}
