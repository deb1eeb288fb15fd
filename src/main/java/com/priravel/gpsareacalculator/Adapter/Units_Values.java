package com.priravel.gpsareacalculator.Adapter;

/**
 * One row of a conversion table: the unit label and the value in that unit, both as text.
 */
public class Units_Values {
    private String unit, value;

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
