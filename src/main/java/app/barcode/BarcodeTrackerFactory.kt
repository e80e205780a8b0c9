package app.barcode

import android.content.Context
import com.google.android.gms.vision.MultiProcessor
import com.google.android.gms.vision.Tracker
import com.google.android.gms.vision.barcode.Barcode
import com.norvino.beneficiary.vouchers.legacy.system.camera.GraphicOverlay

/**
 * Factory for creating a tracker and associated graphic to be associated with a new barcode.  The
 * multi-processor uses this factory to create barcode trackers as needed -- one for each barcode.
 */
class BarcodeTrackerFactory(
    private val mGraphicOverlay: GraphicOverlay<BarcodeGraphic>,
    private val mContext : Context,
) : MultiProcessor.Factory<Barcode> {

    /**
     * Each detected barcode gets its own graphic and tracker. The context must implement
     * BarcodeUpdateListener, or creation throws.
     */
    override fun create(barcode: Barcode): Tracker<Barcode> {
        val graphic = BarcodeGraphic(mGraphicOverlay)

        return BarcodeTracker(mGraphicOverlay, graphic, mContext)
    }
}
