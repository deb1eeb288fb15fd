/* Stand-in for Google Maps' OnMapReadyCallback, kept in stubs/. */
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
