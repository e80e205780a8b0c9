// Stand-in for com.google.android.gms:play-services-maps (Marker), not served by Maven Central.
// A marker kept in its GoogleMap's memory.
package com.google.android.gms.maps.model;

public final class Marker {

    /** What a marker reports back to the map it is on. */
    public interface Owner {
        void onMarkerRemoved(Marker marker);

        void onInfoWindowShown(Marker marker);
    }

    private final String id;
    private final Owner owner;
    private LatLng position;
    private BitmapDescriptor icon;
    private String title;
    private String snippet;
    private boolean visible = true;
    private boolean infoWindowShown;

    public Marker(String id, MarkerOptions options, Owner owner) {
        this.id = id;
        this.owner = owner;
        position = options.getPosition();
        icon = options.getIcon();
        title = options.getTitle();
        snippet = options.getSnippet();
    }

    public String getId() { return id; }

    public LatLng getPosition() { return position; }

    public void setPosition(LatLng latLng) { position = latLng; }

    /** Stand-in only: the icon last set. */
    public BitmapDescriptor getIcon() { return icon; }

    public void setIcon(BitmapDescriptor descriptor) { icon = descriptor; }

    public String getTitle() { return title; }

    public void setTitle(String value) { title = value; }

    public String getSnippet() { return snippet; }

    public void setSnippet(String value) { snippet = value; }

    public void setVisible(boolean value) { visible = value; }

    public boolean isInfoWindowShown() { return infoWindowShown; }

    public void showInfoWindow() {
        infoWindowShown = true;
        if (owner != null) owner.onInfoWindowShown(this);
    }

    public void hideInfoWindow() { infoWindowShown = false; }

    public void remove() {
        if (owner != null) owner.onMarkerRemoved(this);
    }

    /** Called by the map when another marker's info window opens. */
    public void closeInfoWindow() { infoWindowShown = false; }

    @Override
    public boolean equals(Object o) {
        return o instanceof Marker && ((Marker) o).id.equals(id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }
}
