package com.priravel.gpsareacalculator;

/**
 * One navigation drawer row: its title, its icon glyph and, for "My Measures", the number of
 * saved measures as text.
 */
public class DrawerItem {
    private String title, icon, count;

    public DrawerItem(String title, String icon, String count) {
        this.title = title;
        this.icon = icon;
        this.count = count;
    }

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public String getCount() {
        return count;
    }
}
