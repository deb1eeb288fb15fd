package com.priravel.gpsareacalculator;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

/**
 * A snapshot of a map marker for MapmarkerOp: its id, the position it had, the operation
 * (Constants.FOR_ADD, FOR_UPDATE or FOR_DELETE), the marker itself and whether it is deleted.
 */
public class MyMarker {
    private String id;
    private LatLng latLng;
    private int operation;
    private Marker marker;
    private boolean deleted;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public void setLatLng(LatLng latLng) {
        this.latLng = latLng;
    }

    public int getOperation() {
        return operation;
    }

    public void setOperation(int operation) {
        this.operation = operation;
    }

    public Marker getMarker() {
        return marker;
    }

    public void setMarker(Marker marker) {
        this.marker = marker;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }
}
