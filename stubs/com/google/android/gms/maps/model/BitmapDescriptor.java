// Stand-in for com.google.android.gms:play-services-maps (BitmapDescriptor), not served by Maven Central.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {

    private final Bitmap bitmap;
    private final int resourceId;

    BitmapDescriptor(Bitmap bitmap, int resourceId) {
        this.bitmap = bitmap;
        this.resourceId = resourceId;
    }

    /** Stand-in only: the bitmap given to fromBitmap, else null. */
    public Bitmap getBitmap() { return bitmap; }

    /** Stand-in only: the resource given to fromResource, else 0. */
    public int getResourceId() { return resourceId; }
}
