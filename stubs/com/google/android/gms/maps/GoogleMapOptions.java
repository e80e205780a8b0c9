// Stand-in for com.google.android.gms:play-services-maps (GoogleMapOptions), not served by Maven Central.
package com.google.android.gms.maps;

/**
 * The options are stored but never read, so they change nothing.
 */
public final class GoogleMapOptions {

    private boolean liteMode;
    private boolean mapToolbarEnabled = true;
    private boolean zoomControlsEnabled = true;

    public GoogleMapOptions() {
    }

    public GoogleMapOptions liteMode(boolean enabled) { liteMode = enabled; return this; }

    public GoogleMapOptions mapToolbarEnabled(boolean enabled) { mapToolbarEnabled = enabled; return this; }

    public GoogleMapOptions zoomControlsEnabled(boolean enabled) { zoomControlsEnabled = enabled; return this; }
}
