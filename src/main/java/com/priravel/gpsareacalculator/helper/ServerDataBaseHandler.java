/*
 * Declares a class with no fields or methods.
 */
package com.priravel.gpsareacalculator.helper;

public class ServerDataBaseHandler {
}
