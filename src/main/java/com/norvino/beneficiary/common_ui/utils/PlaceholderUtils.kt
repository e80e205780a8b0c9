package com.norvino.beneficiary.common_ui.utils

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.PaintDrawable
import android.graphics.drawable.shapes.RectShape
import android.view.Gravity
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.norvino.beneficiary.R
import app.di4.Dimens
import app.di4.DrawableIds

/**
 * Creates a placeholder drawable with a centered image placeholder icon on a background.
 * @param width The width of the drawable in pixels
 * @param height The height of the drawable in pixels
 * @param iconSize The size of the center icon in resource dimension id (default: @dimen/_30sdp)
 * @return A configured LayerDrawable ready to use as placeholder
 */
fun Context.createPlaceholder(
    width: Int,
    height: Int,
    iconSize: Int = Dimens._30sdp
): Drawable {
    val backgroundColor = ContextCompat.getColor(this, R.color.image_place_holder_background)
    val backgroundDrawable = PaintDrawable(backgroundColor).apply {
        // The background's intrinsic size matches the requested pixels so wrap_content views
        // measure to it.
        shape = RectShape()
        intrinsicWidth = width
        intrinsicHeight = height
    }

    val iconSizePx = resources.getDimensionPixelSize(iconSize)
    val iconDrawable = ContextCompat.getDrawable(this, DrawableIds.ic_img_placeholder_new)

    return LayerDrawable(arrayOf(backgroundDrawable, iconDrawable)).apply {
        // Layer 1 is the icon, centered over layer 0, the background.
        setLayerGravity(1, Gravity.CENTER)
        setLayerWidth(0, width)
        setLayerHeight(0, height)
        // The icon is sized to the dimension in pixels, e.g. a 30sdp value, independent of the
        // background size.
        setLayerWidth(1, iconSizePx)
        setLayerHeight(1, iconSizePx)
    }
}

/**
 * Uses measured size, so before layout this yields a zero by zero background.
 */
fun ImageView.createPlaceholderFor(): Drawable =
    context.createPlaceholder(
        width = measuredWidth,
        height = measuredHeight
    )
