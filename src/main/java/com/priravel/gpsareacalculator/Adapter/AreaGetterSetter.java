/*
 * Holds one saved measurement: its database id, name, value as a decimal string, type text and
 * user id. AreaAdapter checks the type for "Area" or "Distance" to choose how to show the value.
 * It parses the value with Double.parseDouble, so the string must hold a number.
 */
package com.priravel.gpsareacalculator.Adapter;

public class AreaGetterSetter {
    private long area_id;
    /**
     * For areas this holds square meters; AreaAdapter shows the same field as meters when the type
     * is not "Area".
     */
    private String area_name,area_value_sqmeter,type;
    private String area_user_id;

    public AreaGetterSetter() {
    }

    /**
     * Leaves the id at 0 and the type and user id null; AreaAdapter calls equals on the type, so a
     * null type throws there.
     */
    public AreaGetterSetter(String area_name, String area_value_sqmeters) {
        this.area_name = area_name;
        this.area_value_sqmeter = area_value_sqmeters;
    }

    /**
     * Leaves area_user_id null.
     */
    public AreaGetterSetter(long id, String name, String area_value_sqmeter,String type) {
        this.area_id = id;
        this.area_name = name;
        this.type = type;
        this.area_value_sqmeter = area_value_sqmeter;
    }

    public AreaGetterSetter(long area_id, String area_name, String area_value_sqmeter, String area_user_id, String type) {
        this.area_id = area_id;
        this.area_name = area_name;
        this.area_user_id = area_user_id;
        this.type = type;
        this.area_value_sqmeter = area_value_sqmeter;
    }

    public long getArea_id() {
        return area_id;
    }

    public void setArea_id(long area_id) {
        this.area_id = area_id;
    }

    public String getArea_name() {
        return area_name;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    public String getArea_value_sqmeter() {
        return area_value_sqmeter;
    }

    public void setArea_value_sqmeters(String area_value_sqmeters) {
        this.area_value_sqmeter = area_value_sqmeters;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getArea_user_id() {
        return area_user_id;
    }

    public void setArea_user_id(String area_user_id) {
        this.area_user_id = area_user_id;
    }
}
