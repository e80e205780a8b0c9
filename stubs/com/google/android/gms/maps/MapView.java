// Stand-in for com.google.android.gms:play-services-maps (MapView), not served by Maven Central.
// A plain view with a solid placeholder background that hands its GoogleMap to getMapAsync callers.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

    private final GoogleMapOptions options;
    private final GoogleMap map;
    private final Handler main = new Handler(Looper.getMainLooper());

    public MapView(Context context) {
        this(context, (AttributeSet) null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        options = new GoogleMapOptions();
        map = new GoogleMap(this);
        setBackgroundColor(Color.rgb(0xE5, 0xE3, 0xDF));
    }

    public MapView(Context context, GoogleMapOptions options) {
        super(context);
        this.options = options != null ? options : new GoogleMapOptions();
        map = new GoogleMap(this);
        setBackgroundColor(Color.rgb(0xE5, 0xE3, 0xDF));
    }

    /** The map is handed over on the main thread, after the caller returns, as the library does. */
    public void getMapAsync(OnMapReadyCallback callback) {
        main.post(() -> callback.onMapReady(map));
    }

    /**
     * Does nothing with the saved state. The library's other lifecycle methods (onStart, onResume,
     * onPause, onStop, onDestroy, onLowMemory, onSaveInstanceState) are absent.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

}
