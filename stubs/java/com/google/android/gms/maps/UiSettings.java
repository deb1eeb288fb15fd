/* Stand-in for Google Maps' UiSettings, kept in stubs/: keeps whether gestures are on. */
package com.google.android.gms.maps;

public class UiSettings {
    private boolean allGesturesEnabled = true;

    public void setAllGesturesEnabled(boolean enabled) {
        allGesturesEnabled = enabled;
    }
}
