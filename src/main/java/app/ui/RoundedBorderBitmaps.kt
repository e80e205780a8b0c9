/*
 * Turns a bitmap into a RoundedBitmapDrawable with a corner radius, optionally stroking a rounded
 * border onto it first. The border is drawn only when both borderWidth and color are non-null. It
 * is painted straight into originalBitmap, which must be mutable for Canvas to accept it, and
 * which stays changed after the call.
 */
package app.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat.getColor
import androidx.core.graphics.drawable.RoundedBitmapDrawable
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import app.util.ifAllNotNull2
import com.norvino.beneficiary.data.vouchers.legacy.utils.Utils

/**
 * An class to create a rounded bitmap with border.
 */
object RoundedBorderBitmaps {

    fun createBorderedBitmap(
        context: Context,
        originalBitmap: Bitmap,
        @DimenRes borderRadius: Int,
        @DimenRes borderWidth: Int?,
        @ColorRes color: Int?
    ): RoundedBitmapDrawable {
        // The converted radius is scaled by 1.3 and the border width by 1.7. The same radius
        // serves the stroke corners and the drawable's clipping.
        val dpToPxMultiplier = 1.3f
        val dpToPxMultiplierForBorder = 1.7f
        val dpToPx = Utils.dpToPx(borderRadius) * dpToPxMultiplier
        ifAllNotNull2(
            borderWidth?.let { Utils.dpToPx(it) * dpToPxMultiplierForBorder },
            color
        ) { widthFloat, borderColor ->
            val canvas = Canvas(originalBitmap)
            canvas.drawBitmap(originalBitmap, 0F, 0F, null)

            val paint = Paint()
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = widthFloat
            paint.isAntiAlias = true
            paint.color = getColor(context, borderColor)


            // Each edge is inset by a third of the stroke width. A 9 px stroke on a 100×100 bitmap
            // gives a rect from 3 to 97. The stroke straddles that edge by 4.5 px, so part of it
            // falls outside the bitmap.
            val height: Float = originalBitmap.height.toFloat() - widthFloat / 3
            val width: Float = originalBitmap.width.toFloat() - widthFloat / 3
            val startPoint = widthFloat / 3
            val imageRect =
                RectF(
                    startPoint,
                    startPoint,
                    width,
                    height
                )
            canvas.drawRoundRect(imageRect, dpToPx, dpToPx, paint)
        }

        val roundedBitmapDrawable = RoundedBitmapDrawableFactory.create(context.resources, originalBitmap)
        roundedBitmapDrawable.cornerRadius = dpToPx
        roundedBitmapDrawable.setAntiAlias(true)

        return roundedBitmapDrawable
    }
}
