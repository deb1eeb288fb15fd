/* Stand-in for Google Maps' CameraUpdate, kept in stubs/: a move that centres the camera on bounds. */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdate {
    private final LatLngBounds bounds;

    CameraUpdate(LatLngBounds bounds) {
        this.bounds = bounds;
    }

    CameraPosition apply(CameraPosition current) {
        return new CameraPosition(bounds.getCenter(), current.zoom);
    }
}
