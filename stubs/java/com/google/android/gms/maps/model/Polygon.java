/* Stand-in for Google Maps' Polygon, kept in stubs/: a closed shape on the plain map. */
package com.google.android.gms.maps.model;

import java.util.List;

public final class Polygon {
    private final List<LatLng> points;
    private final List<Polygon> map;

    public Polygon(List<LatLng> points, List<Polygon> map) {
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
