/* Stand-in for the in-app billing helper's inventory, kept in stubs/: it never holds a purchase. */
package com.priravel.gpsareacalculator.util;

public class Inventory {
    public Purchase getPurchase(String sku) {
        return null;
    }
}
