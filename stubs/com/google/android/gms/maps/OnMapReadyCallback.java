// Stand-in for com.google.android.gms:play-services-maps (OnMapReadyCallback), not served by Maven Central.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
