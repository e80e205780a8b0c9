// Stand-in for com.google.android.gms:play-services-maps (Projection), not served by Maven Central.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

/**
 * Offers only getVisibleRegion, whereas the library also has toScreenLocation and
 * fromScreenLocation.
 */
public final class Projection {

    private final CameraPosition camera;
    private final int widthPx;
    private final int heightPx;

    Projection(CameraPosition camera, int widthPx, int heightPx) {
        this.camera = camera;
        this.widthPx = widthPx;
        this.heightPx = heightPx;
    }

    /** The region the camera shows on a map of the view's size (no tilt or bearing). */
    public VisibleRegion getVisibleRegion() {
        double worldPx = 256.0 * Math.pow(2, camera.zoom);
        double halfLng = Math.min(180.0, widthPx / 2.0 / worldPx * 360.0);
        double centerY = CameraUpdateFactory.Mercator.y(camera.target.latitude);
        double halfY = heightPx / 2.0 / worldPx;
        double north = CameraUpdateFactory.Mercator.latitude(centerY + halfY);
        double south = CameraUpdateFactory.Mercator.latitude(centerY - halfY);
        double west = camera.target.longitude - halfLng;
        double east = camera.target.longitude + halfLng;
        if (halfLng >= 180.0) {
            west = -180.0;
            east = 179.999999;
        }
        LatLng nearLeft = new LatLng(south, west);
        LatLng nearRight = new LatLng(south, east);
        LatLng farLeft = new LatLng(north, west);
        LatLng farRight = new LatLng(north, east);
        return new VisibleRegion(nearLeft, nearRight, farLeft, farRight, new LatLngBounds(nearLeft, farRight));
    }
}
