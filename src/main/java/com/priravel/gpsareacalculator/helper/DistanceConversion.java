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

    /**
     * Scales a length in meters by the factor for areaUnit and truncates to two decimals. An
     * unknown unit gives 0.0, and a null unit throws NullPointerException.
     */
    public double convertDistance(String areaUnit, double area) {

        double convertedAreaUnit = 0.0;
        switch (areaUnit) {
            case "METER":
                String m = "1";
                convertedAreaUnit = area * Double.parseDouble(m);
                break;

            case "KILOMETER":
                String km = "0.001";
                convertedAreaUnit = area * Double.parseDouble(km);
                break;

            case "MILLIMETER":
                String mm = "1000";
                convertedAreaUnit = area * Double.parseDouble(mm);
                break;

            case "CENTIMETER":
                String cm = "100";
                convertedAreaUnit = area * Double.parseDouble(cm);
                break;

            case "FOOT":
                String feet = "3.28084";
                convertedAreaUnit = area * Double.parseDouble(feet);
                break;

            case "YARD":
                String yard = "1.09361";
                convertedAreaUnit = area * Double.parseDouble(yard);
                break;

            case "MILE":
                String mile = "0.000621371";
                convertedAreaUnit = area * Double.parseDouble(mile);
                break;
        }

        // Dot as decimal separator so the formatted text parses back as a double
        DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
        // FLOOR truncates downward. 10 m as FOOT is 32.8084, formatted "32.8". 1500 m as KILOMETER
        // gives "1.5".
        df.setRoundingMode(RoundingMode.FLOOR);
        double d = new Double(df.format(convertedAreaUnit));

        return d;
    }
}
