/*
 * Converts an area in square metres into one of eight named units by a fixed factor, then cuts the
 * result down to at most two decimals.
 */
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

    public double convertArea(String areaUnit, double area) {

        double convertedAreaUnit = 0.0;
        // A unit string matching no case leaves the result at 0.0. A null string throws
        // NullPointerException here.
        switch (areaUnit) {
            case "SQ_METER":
                convertedAreaUnit = area * 1;
                break;

            case "SQ_KM":
                convertedAreaUnit = area * 0.000001;
                break;

            case "HECTARE":
                convertedAreaUnit = area * 0.0001;
                break;

            case "ACRE":
                convertedAreaUnit = area * 0.000247;
                break;

            case "SQ_FEET":
                convertedAreaUnit = area * 10.76391;
                break;

            case "SQ_YARD":
                convertedAreaUnit = area * 1.19599;
                break;

            case "SQ_MILE":
                convertedAreaUnit = area * 0.0000004;
                break;

            case "GUNTHA":
                convertedAreaUnit = area * 0.00987311;
                break;
        }

        // Dot as decimal separator so the formatted text parses back as a double
        DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
        // FLOOR rounds toward negative infinity, so 2.349 becomes 2.34 and -2.341 becomes -2.35.
        df.setRoundingMode(RoundingMode.FLOOR);
        // Example: 5000 m² as ACRE gives 5000 × 0.000247 = 1.235, formatted as "1.23". As HECTARE
        // it gives 0.5. Values below 0.01, such as 1000 m² as SQ_KM (0.001), come back as 0.0.
        return Double.parseDouble(df.format(convertedAreaUnit));
    }
}
