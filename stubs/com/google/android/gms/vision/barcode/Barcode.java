// Stand-in for com.google.android.gms:play-services-vision (Barcode), not served by Maven Central.
package com.google.android.gms.vision.barcode;

public class Barcode {

    public static final int ALL_FORMATS = 0;
    public static final int CODE_128 = 1;
    public static final int CODE_39 = 2;
    public static final int CODE_93 = 4;
    public static final int CODABAR = 8;
    public static final int DATA_MATRIX = 16;
    public static final int EAN_13 = 32;
    public static final int EAN_8 = 64;
    public static final int ITF = 128;
    public static final int QR_CODE = 256;
    public static final int UPC_A = 512;
    public static final int UPC_E = 1024;
    public static final int PDF417 = 2048;
    public static final int AZTEC = 4096;

    public static final int TEXT = 7;

    public int format;
    public String rawValue;
    public String displayValue;
    public int valueFormat;
    public android.graphics.Point[] cornerPoints = new android.graphics.Point[0];

    /** The smallest rectangle holding the corner points, as the library computes it. */
    public android.graphics.Rect getBoundingBox() {
        android.graphics.Rect box = new android.graphics.Rect();
        for (int i = 0; i < cornerPoints.length; i++) {
            android.graphics.Point p = cornerPoints[i];
            if (i == 0) box.set(p.x, p.y, p.x, p.y); else box.union(p.x, p.y);
        }
        return box;
    }

    public Barcode() {
    }

    /** Stand-in only: a decoded text barcode of the format. */
    public Barcode(int format, String rawValue) {
        this.format = format;
        this.rawValue = rawValue;
        this.displayValue = rawValue;
        this.valueFormat = TEXT;
    }
}
