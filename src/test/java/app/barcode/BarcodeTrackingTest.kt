/*
 * Wires a barcode detector to a MultiProcessor whose trackers come from BarcodeTrackerFactory,
 * with a GraphicOverlay and a host context, then feeds it a decoded barcode through
 * BarcodeDetector.present. The host receives each value through BarcodeUpdateListener, and the
 * overlay keeps a graphic for each tracked barcode until the detector is released. A host context
 * that does not implement the listener makes the pipeline throw.
 */
package app.barcode

import android.app.Application
import android.content.ContextWrapper
import com.google.android.gms.vision.MultiProcessor
import com.google.android.gms.vision.barcode.Barcode
import com.google.android.gms.vision.barcode.BarcodeDetector
import com.norvino.beneficiary.vouchers.legacy.system.camera.GraphicOverlay
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The scanner's pipeline: the detector hands each decoded barcode to a tracker made by
 * BarcodeTrackerFactory, which tells the hosting screen and shows the barcode on the overlay.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BarcodeTrackingTest {

    /**
     * Serves as both the context given to the factory and the listener; seen records each reported
     * raw value, null included.
     */
    private class Host(val seen: MutableList<String?> = mutableListOf()) :
        ContextWrapper(RuntimeEnvironment.getApplication()), BarcodeTracker.BarcodeUpdateListener {
        override fun onBarcodeUpdated(barcode: Barcode?) {
            seen += barcode?.rawValue
        }
    }

    private fun scanner(host: android.content.Context): Pair<BarcodeDetector, GraphicOverlay<BarcodeGraphic>> {
        // No attribute set is given, since the overlay is not inflated from a layout.
        val overlay = GraphicOverlay<BarcodeGraphic>(RuntimeEnvironment.getApplication(), null)
        // The format mask the scan screen asks for: CODE_128 and QR codes.
        val detector = BarcodeDetector.Builder(host).setBarcodeFormats(257).build()
        // Each barcode the detector tracks gets its own tracker from the factory, and that tracker
        // reports to host.
        detector.setProcessor(MultiProcessor.Builder(BarcodeTrackerFactory(overlay, host)).build())
        return detector to overlay
    }

    @Test
    fun aScannedVoucherCodeReachesTheScreenAndTheOverlay() {
        val host = Host()
        val (detector, overlay) = scanner(host)

        BarcodeDetector.present(Barcode.CODE_128, "123456789")

        assertEquals(listOf<String?>("123456789"), host.seen)
        assertEquals("123456789", overlay.graphics.single().barcode?.rawValue)
        // Releasing the detector ends tracking, which removes the barcode's graphic from the
        // overlay.
        detector.release()
        assertTrue(overlay.graphics.isEmpty())
    }

    @Test(expected = RuntimeException::class)
    fun aScreenThatDoesNotListenCannotHostTheScanner() {
        // The plain application context does not implement BarcodeUpdateListener.
        val (detector, _) = scanner(RuntimeEnvironment.getApplication())
        try {
            BarcodeDetector.present(Barcode.CODE_128, "123456789")
        } finally {
            // Released even when present throws, so the expected exception still reaches JUnit
            // after cleanup.
            detector.release()
        }
    }
}
