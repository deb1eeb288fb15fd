/* Stand-in for Google Maps' Marker, kept in stubs/: a point on the plain map with an icon. */
package com.google.android.gms.maps.model;

import java.util.List;

public final class Marker {
    private final String id;
    private final List<Marker> map;
    private LatLng position;
    private BitmapDescriptor icon;
    private boolean visible = true;

    public Marker(String id, LatLng position, List<Marker> map) {
        this.id = id;
        this.position = position;
        this.map = map;
    }

    public String getId() {
        return id;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    /**
     * Real Marker has no icon getter; this returns the last setIcon value, or null before any.
     */
    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void remove() {
        map.remove(this);
    }
}
