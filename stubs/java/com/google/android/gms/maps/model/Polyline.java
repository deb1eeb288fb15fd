/* Stand-in for Google Maps' Polyline, kept in stubs/: an open line on the plain map. */
package com.google.android.gms.maps.model;

import java.util.List;

public final class Polyline {
    private final List<LatLng> points;
    private final List<Polyline> map;

    public Polyline(List<LatLng> points, List<Polyline> map) {
        this.points = points;
        this.map = map;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public void remove() {
        map.remove(this);
    }
}
