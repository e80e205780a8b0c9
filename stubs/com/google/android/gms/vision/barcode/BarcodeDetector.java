// Stand-in for com.google.android.gms:play-services-vision (BarcodeDetector), not served by Maven Central.
// The camera and the decoder are a device, so this detector decodes no pixels: a test (or the start)
// hands a decoded value with BarcodeDetector.present(format, rawValue[, cornerPoints]), and every live detector
// whose format mask takes that format passes it to its processor as one detection (one camera frame).
package com.google.android.gms.vision.barcode;

import android.content.Context;
import android.util.SparseArray;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class BarcodeDetector extends Detector<Barcode> {

    private static final List<WeakReference<BarcodeDetector>> live = new ArrayList<>();
    private static int nextId;

    private final int formats;
    private volatile boolean released;

    private BarcodeDetector(int formats) {
        this.formats = formats;
        synchronized (live) {
            live.add(new WeakReference<>(this));
        }
    }

    /** No pixels are decoded here (see the class comment). */
    @Override
    public SparseArray<Barcode> detect(Frame frame) {
        return new SparseArray<>();
    }

    @Override
    public void release() {
        released = true;
        super.release();
    }

    /** Stand-in only: hands a decoded barcode to every live detector that reads its format. */
    public static void present(int format, String rawValue) {
        present(format, rawValue, new android.graphics.Point[0]);
    }

    /**
     * Stand-in only: as {@link #present(int, String)}, the barcode seen where a camera's frame shows it: its corner
     * points (so its bounding box) in the frame.
     */
    public static void present(int format, String rawValue, android.graphics.Point... cornerPoints) {
        List<BarcodeDetector> detectors = new ArrayList<>();
        synchronized (live) {
            for (int i = live.size() - 1; i >= 0; i--) {
                BarcodeDetector detector = live.get(i).get();
                if (detector == null || detector.released) live.remove(i);
                else detectors.add(0, detector);
            }
        }
        for (BarcodeDetector detector : detectors) {
            if (detector.formats != Barcode.ALL_FORMATS && (detector.formats & format) == 0) continue;
            SparseArray<Barcode> items = new SparseArray<>();
            Barcode barcode = new Barcode(format, rawValue);
            barcode.cornerPoints = cornerPoints;
            items.put(nextId++, barcode);
            detector.handOn(items);
        }
    }

    public static class Builder {
        private int formats = Barcode.ALL_FORMATS;

        public Builder(Context context) {
        }

        public Builder setBarcodeFormats(int formats) {
            this.formats = formats;
            return this;
        }

        public BarcodeDetector build() {
            return new BarcodeDetector(formats);
        }
    }
}
