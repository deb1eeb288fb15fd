/*
 * Maps an area-unit key to the short label shown beside a value, so SQ_FEET becomes ft and HECTARE
 * becomes hectare.
 */
package com.priravel.gpsareacalculator.helper;

public class UnitConversion {

    /**
     * Any key not listed, including lower-case spellings, yields an empty string; a null argument
     * makes the string switch throw NullPointerException.
     */
    public String convertUnit(String myVal){
        String conversion_unit = "";
        switch (myVal) {
            case "SQ_FEET":
                conversion_unit = "ft";
                break;

            case "SQ_YARD":
                conversion_unit = "yard";
                break;

            case "SQ_METER":
                conversion_unit = "m";
                break;

            case "SQ_MILE":
                conversion_unit = "mile";
                break;

            case "ACRE":
                conversion_unit = "acre";
                break;

            case "SQ_KM":
                conversion_unit = "km";
                break;

            case "HECTARE":
                conversion_unit = "hectare";
                break;


            case "GUNTHA":
                conversion_unit = "guntha";
                break;
        }

        return conversion_unit;
    }
}
