package com.priravel.gpsareacalculator;

/**
 * Constants Used across entire project
 */
public class Constants
{
    /** These constants are used in MapMarkerOp class */
    public final static int FOR_ADD = 0;
    /**
     * These codes are stored in MyMarker, and MapmarkerOp.undo picks its reversal by matching
     * them, so each must stay distinct.
     */
    public final static int FOR_UPDATE = 1;
    public final static int FOR_DELETE = 2;
}
