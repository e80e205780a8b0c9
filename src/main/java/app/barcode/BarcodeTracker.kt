package app.barcode

import android.content.Context
import com.google.android.gms.vision.Detector
import com.google.android.gms.vision.Tracker
import com.google.android.gms.vision.barcode.Barcode
import com.norvino.beneficiary.vouchers.legacy.system.camera.GraphicOverlay

/**
 * Tracker which is used for tracking or reading a barcode. This is used to receive newly
 * detected items, add a graphical representation to an overlay, update the graphics as the
 * item changes, and remove the graphics when the item goes away.
 */
class BarcodeTracker internal constructor(
    private val mOverlay: GraphicOverlay<BarcodeGraphic>,
    private val mGraphic: BarcodeGraphic,
    context: Context,
) : Tracker<Barcode>() {

    /**
     * Updates another component with the barcode value.
     * This is used to notify the hosting activity that a barcode was detected.
     */
    interface BarcodeUpdateListener {
        fun onBarcodeUpdated(barcode: Barcode?)
    }

    private var listener: BarcodeUpdateListener?

    override fun onDone() {
        mOverlay.remove(mGraphic)
    }

    override fun onMissing(detectionResults: Detector.Detections<Barcode>?) {
        mOverlay.remove(mGraphic)
    }

    /**
     * Passes a newly detected barcode to the listener.
     */
    override fun onNewItem(id: Int, item: Barcode?) {
        mGraphic.setTrackId(id)
        // Only notifies the listener. The graphic is not added to the overlay until the first
        // onUpdate.
        listener!!.onBarcodeUpdated(item)
    }

    override fun onUpdate(detectionResults: Detector.Detections<Barcode>?, item: Barcode?) {
        // Added on every update, and removed again on onMissing or onDone.
        mOverlay.add(mGraphic)
        // A null item throws here.
        mGraphic.updateItem(item!!)
    }

    /**
     * Throws at construction unless the context implements BarcodeUpdateListener, so listener is
     * never null afterwards.
     */
    init {
        if (context is BarcodeUpdateListener) {
            listener = context
        } else {
            throw RuntimeException("Hosting activity must implement BarcodeUpdateListener")
        }
    }
}
