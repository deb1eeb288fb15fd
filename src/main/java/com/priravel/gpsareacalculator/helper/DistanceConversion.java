/*
 * Converts a length in metres, passed as area, into one of seven named units by a fixed factor,
 * then cuts the result down to at most two decimals.
 */
package com.priravel.gpsareacalculator.helper;

import android.content.Context;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class DistanceConversion {
    Context context;

    private double convertedDistance;

    public DistanceConversion() {

    }

    public DistanceConversion(Context context) {
        this.context = context;
    }

    public double getConvertedDistance() {
        return convertedDistance;
    }

    public void setConvertedDistance(long convertedDistance) {

        this.convertedDistance = convertedDistance;
    }

    public double convertDistance(String areaUnit, double area) {

        double convertedAreaUnit = 0.0;
        // A unit string matching no case gives 0.0. A null string throws NullPointerException.
        switch (areaUnit) {
            case "METER":
                convertedAreaUnit = area * 1;
                break;

            case "KILOMETER":
                convertedAreaUnit = area * 0.001;
                break;

            case "MILLIMETER":
                convertedAreaUnit = area * 1000;
                break;

            case "CENTIMETER":
                convertedAreaUnit = area * 100;
                break;

            case "FOOT":
                convertedAreaUnit = area * 3.28084;
                break;

            case "YARD":
                convertedAreaUnit = area * 1.09361;
                break;

            case "MILE":
                convertedAreaUnit = area * 0.000621371;
                break;
        }

        // Dot as decimal separator so the formatted text parses back as a double
        DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
        // FLOOR drops the extra digits toward negative infinity instead of rounding to the nearest
        // value.
        df.setRoundingMode(RoundingMode.FLOOR);
        // Example: 1500 m as MILE gives 1500 × 0.000621371 = 0.9320565, which becomes "0.93" and
        // then 0.93. As KILOMETER it gives 1.5.
        return Double.parseDouble(df.format(convertedAreaUnit));
    }
}
