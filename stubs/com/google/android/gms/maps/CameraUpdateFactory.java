// Stand-in for com.google.android.gms:play-services-maps (CameraUpdateFactory), not served by Maven Central.
// Works the camera out on the Web Mercator plane with 256 px tiles, as the library does.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * Offers three factory methods, whereas the library also has zoomIn, zoomOut, zoomTo, zoomBy,
 * scrollBy and newLatLng.
 */
public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(final CameraPosition cameraPosition) {
        return new CameraUpdate((current, w, h) -> cameraPosition);
    }

    public static CameraUpdate newLatLngZoom(final LatLng latLng, final float zoom) {
        return new CameraUpdate((current, w, h) -> new CameraPosition(latLng, zoom, current.tilt, current.bearing));
    }

    /** The largest zoom at which the bounds fit the map less the padding on each side. */
    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int padding) {
        return new CameraUpdate((current, w, h) -> {
            double west = bounds.southwest.longitude;
            double east = bounds.northeast.longitude;
            double lngSpan = east >= west ? east - west : east + 360.0 - west;
            double ySpan = Mercator.y(bounds.northeast.latitude) - Mercator.y(bounds.southwest.latitude);
            double usableW = Math.max(1, w - 2 * padding);
            double usableH = Math.max(1, h - 2 * padding);
            double zoomW = lngSpan <= 0 ? GoogleMap.MAX_ZOOM : log2(usableW / 256.0 / (lngSpan / 360.0));
            double zoomH = ySpan <= 0 ? GoogleMap.MAX_ZOOM : log2(usableH / 256.0 / ySpan);
            float zoom = (float) Math.max(GoogleMap.MIN_ZOOM, Math.min(GoogleMap.MAX_ZOOM, Math.min(zoomW, zoomH)));
            double centerY = (Mercator.y(bounds.northeast.latitude) + Mercator.y(bounds.southwest.latitude)) / 2.0;
            LatLng center = new LatLng(Mercator.latitude(centerY), bounds.getCenter().longitude);
            return new CameraPosition(center, zoom, current.tilt, current.bearing);
        });
    }

    private static double log2(double v) {
        return Math.log(v) / Math.log(2);
    }

    /** Web Mercator y as a fraction of the world's height, growing northwards. */
    static final class Mercator {
        static double y(double latitude) {
            double sin = Math.sin(Math.toRadians(Math.max(-85.05112878, Math.min(85.05112878, latitude))));
            return 0.5 * Math.log((1 + sin) / (1 - sin)) / (2 * Math.PI);
        }

        static double latitude(double y) {
            return Math.toDegrees(2 * Math.atan(Math.exp(y * 2 * Math.PI)) - Math.PI / 2);
        }
    }
}
