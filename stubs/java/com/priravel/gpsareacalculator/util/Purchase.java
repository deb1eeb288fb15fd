/* Stand-in for the in-app billing helper's purchase record, kept in stubs/. */
package com.priravel.gpsareacalculator.util;

public class Purchase {
    private String sku;

    public String getSku() {
        return sku;
    }
}
