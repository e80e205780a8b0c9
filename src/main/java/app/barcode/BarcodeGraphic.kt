package app.barcode

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import com.google.android.gms.vision.barcode.Barcode
import com.norvino.beneficiary.vouchers.legacy.system.camera.GraphicOverlay
import com.norvino.beneficiary.vouchers.legacy.system.camera.GraphicOverlay.Graphic

/**
 * Graphic instance for a barcode within an associated graphic overlay view.
 */
class BarcodeGraphic internal constructor(
    overlay: GraphicOverlay<*>,
) : Graphic(overlay) {

    companion object Factory {
        /**
         * Shared by every graphic and updated without synchronization.
         */
        private var counter = 0

        private val colors = intArrayOf(Color.BLUE, Color.CYAN, Color.GREEN)
    }

    // Each new graphic takes the next color in the rotation.
    private val outlinePaint : Paint = Paint().apply {
        // Property initializers run before the init block, so this reads counter before its
        // increment. Counter 0 gives index 1 (cyan), then green, then blue.
        color = colors[(counter + 1) % colors.size]
        style = Paint.Style.STROKE
        strokeWidth = 4.0f
    }

    private val textPaint : Paint = Paint().apply {
        color = colors[(counter + 1) % colors.size]
        textSize = 36.0f
    }

    /**
     * Written by whichever thread calls updateItem and read from others.
     */
    @Volatile
    var barcode: Barcode? = null
        private set

    init {
        counter = (counter + 1) % colors.size
    }

    /**
     * Stores the barcode from the most recent frame and requests a redraw of the overlay.
     */
    fun updateItem(barcode: Barcode) {
        this.barcode = barcode
        // postInvalidate can be called off the UI thread.
        postInvalidate()
    }

    /**
     * Draws nothing; no annotations are rendered for the barcode.
     */
    override fun draw(canvas: Canvas) {
    }

    /**
     * The id is ignored.
     */
    fun setTrackId(barcodeId: Int) {
        // Track ids are not used.
    }
}
