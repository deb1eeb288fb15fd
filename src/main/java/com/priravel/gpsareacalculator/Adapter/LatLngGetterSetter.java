/*
 * Holds one stored vertex of a saved shape: its own row id, the id of the area it belongs to, and
 * latitude and longitude as text. AreaAdapter parses the text with Double.parseDouble to build
 * LatLng points, so both strings must be numeric.
 */
package com.priravel.gpsareacalculator.Adapter;

public class LatLngGetterSetter{

    private int latlng_id;
    private long area_id_latlng;
    private String area_latitude, area_longitude;

    public LatLngGetterSetter() {
    }

    /**
     * Sets only the owning area id; AreaAdapter builds it this way as the key for deleting all
     * coordinates of an area.
     */
    public LatLngGetterSetter(long area_id_latlng) {
        this.area_id_latlng = area_id_latlng;
    }

    /**
     * Leaves latlng_id at 0.
     */
    public LatLngGetterSetter( long area_id_latlng,String latitude, String longitude) {
        this.area_id_latlng = area_id_latlng;
        this.area_latitude = latitude;
        this.area_longitude = longitude;
    }

    public LatLngGetterSetter(int latlng_id, long area_id_latlng,String latitude, String longitude) {
        this.latlng_id = latlng_id;
        this.area_id_latlng = area_id_latlng;
        this.area_latitude = latitude;
        this.area_longitude = longitude;
    }


    public int getLatlng_id() {
        return latlng_id;
    }

    public void setLatlng_id(int latlng_id) {
        this.latlng_id = latlng_id;
    }

    public long getArea_id_latlng() {
        return area_id_latlng;
    }

    public void setArea_id_latlng(long area_id_latlng) {
        this.area_id_latlng = area_id_latlng;
    }

    public String getArea_latitude() {
        return area_latitude;
    }

    public void setArea_latitude(String area_latitude) {
        this.area_latitude = area_latitude;
    }

    public String getArea_longitude() {
        return area_longitude;
    }

    public void setArea_longitude(String area_longitude) {
        this.area_longitude = area_longitude;
    }
}
