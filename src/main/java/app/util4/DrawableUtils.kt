/*
 * Recolors a drawable in place according to its concrete type, unwrapping InsetDrawable
 * recursively; a null color or any other drawable type changes nothing. DrawableUtils gives Java
 * callers a static form that also accepts a null drawable.
 */
package app.util4

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.InsetDrawable
import android.graphics.drawable.ShapeDrawable

fun Drawable.setTintColor(color: Int?): Unit? = when {
    color!=null -> {
        when (this) {
            is ShapeDrawable -> paint.setColor(color)
            is GradientDrawable -> setColor(color)
            is ColorDrawable -> setColor(color)
            is InsetDrawable -> drawable?.setTintColor(color)
            else -> Unit
        }
    }
    else -> Unit
}

/** The name the calendar views call [setTintColor] by. */
object DrawableUtils {
    @JvmStatic
    fun setTintColor(drawable: Drawable?, color: Int?) {
        drawable?.setTintColor(color)
    }
}
