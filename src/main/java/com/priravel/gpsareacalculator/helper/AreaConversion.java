package com.priravel.gpsareacalculator.helper;

import android.content.Context;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class AreaConversion {
    Context context;

    private double convertedArea;

    public AreaConversion() {

    }

    public AreaConversion(Context context) {
        this.context = context;
    }

    public double getConvertedArea() {
        return convertedArea;
    }

    public void setConvertedArea(long convertedArea) {

        this.convertedArea = convertedArea;
    }

    /**
     * Scales an area in square meters by the factor for areaUnit, then truncates to two decimals.
     * An unknown unit gives 0.0, and a null unit throws NullPointerException.
     */
    public double convertArea(String areaUnit, double area) {

        double convertedAreaUnit = 0.0;
        switch (areaUnit) {
            case "SQ_METER":
                String m = "1";
                convertedAreaUnit = area * Double.parseDouble(m);
                break;

            case "SQ_KM":
                String km = "0.000001";
                convertedAreaUnit = area * Double.parseDouble(km);
                break;

            case "HECTARE":
                String hec = "0.0001";
                convertedAreaUnit = area * Double.parseDouble(hec);
                break;

            case "ACRE":
                String acre = "0.000247";
                convertedAreaUnit = area * Double.parseDouble(acre);
                break;

            case "SQ_FEET":
                String feet = "10.76391";
                convertedAreaUnit = area * Double.parseDouble(feet);
                break;

            case "SQ_YARD":
                String yard = "1.19599";
                convertedAreaUnit = area * Double.parseDouble(yard);
                break;

            case "SQ_MILE":
                String mile = "0.0000004";
                convertedAreaUnit = area * Double.parseDouble(mile);
                break;

            case "GUNTHA":
                String gun = "0.00987311";
                convertedAreaUnit = area * Double.parseDouble(gun);
                break;
        }

        // Dot as decimal separator so the formatted text parses back as a double
        DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
        // FLOOR rounds toward negative infinity. 1234.5678 m² as HECTARE is 0.12345678, formatted
        // "0.12". -0.125 becomes "-0.13".
        df.setRoundingMode(RoundingMode.FLOOR);
        // #.## adds no grouping separator, so finite results parse back as a double.
        double d = new Double(df.format(convertedAreaUnit));

        return d;
    }
}
