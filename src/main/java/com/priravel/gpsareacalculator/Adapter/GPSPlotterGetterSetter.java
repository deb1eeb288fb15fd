package com.priravel.gpsareacalculator.Adapter;

/**
 * One GPS fix of the plotter, with its latitude and longitude as text.
 */
public class GPSPlotterGetterSetter {
    private String latitude, longitude;

    public GPSPlotterGetterSetter(String latitude, String longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }
}
