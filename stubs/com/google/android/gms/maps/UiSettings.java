// Stand-in for com.google.android.gms:play-services-maps (UiSettings), not served by Maven Central.
package com.google.android.gms.maps;

public final class UiSettings {

    private boolean scrollGesturesEnabled = true;
    private boolean zoomGesturesEnabled = true;
    private boolean tiltGesturesEnabled = true;
    private boolean rotateGesturesEnabled = true;
    private boolean mapToolbarEnabled = true;

    UiSettings() {
    }

    public void setAllGesturesEnabled(boolean enabled) {
        scrollGesturesEnabled = enabled;
        zoomGesturesEnabled = enabled;
        tiltGesturesEnabled = enabled;
        rotateGesturesEnabled = enabled;
    }

    public void setMapToolbarEnabled(boolean enabled) { mapToolbarEnabled = enabled; }

    public boolean isScrollGesturesEnabled() { return scrollGesturesEnabled; }

    public boolean isZoomGesturesEnabled() { return zoomGesturesEnabled; }

    public boolean isTiltGesturesEnabled() { return tiltGesturesEnabled; }

    public boolean isRotateGesturesEnabled() { return rotateGesturesEnabled; }

    public boolean isMapToolbarEnabled() { return mapToolbarEnabled; }
}
