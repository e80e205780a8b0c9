/*
 * Lets a caller react only to an animation's end through a lambda, leaving start and repeat as
 * no-ops.
 */
package ui.binding

import android.view.animation.Animation

fun Animation.setOnAnimationEnd(onAnimationEnd: () -> Unit) {
    // Replaces any listener already set, since an Animation holds a single listener.
    setAnimationListener(object : Animation.AnimationListener {
        override fun onAnimationRepeat(animation: Animation?) {}

        override fun onAnimationEnd(animation: Animation?) {
            onAnimationEnd.invoke()
        }

        override fun onAnimationStart(animation: Animation?) {}
    })
}
