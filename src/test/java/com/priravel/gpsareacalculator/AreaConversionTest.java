/*
 * Robolectric tests of the Area Conversion screen: the table of converted values, the picked unit,
 * how input is read, and the factor for each of the 56 ordered pairs of the eight units. Values
 * are typed into the screen's field and read back by binding table rows. The unit picker is driven
 * through its wheel and Submit button in the activity's window.
 */
package com.priravel.gpsareacalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AreaConversionTest {
    /**
     * UNITS follows the order of the picker's wheel, so a unit's index is the wheel value pickUnit
     * sets; LABELS holds the same units as the table names them.
     */
    static final List<String> UNITS = Arrays.asList("ACRE", "HECTARE", "SQ_FEET", "SQ_KM", "SQ_METER", "SQ_MILE", "SQ_YARD", "GUNTHA");
    static final List<String> LABELS = Arrays.asList("Acre", "Hectare", "Sq Feet", "Sq Km", "Sq Meter", "Sq Mile", "Sq Yard", "Guntha");
    /**
     * Square metres in one of each unit, index for index with UNITS: one acre is 4046.8564224 m².
     */
    static final double[] SQUARE_METERS = {4046.8564224, 10000, 0.09290304, 1000000, 1, 2589988.110336, 0.83612736, 101.17141056};

    static RecyclerView table(View screen) {
        return screen.findViewById(R.id.unit_value_recyclerView);
    }

    /** The text of a row of the table, as the table's adapter binds it. */
    static String cell(View screen, int row, int id) {
        RecyclerView.Adapter adapter = table(screen).getAdapter();
        // A fresh holder bound to the row can read any row, including rows the RecyclerView has
        // not laid out.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(table(screen), 0);
        adapter.bindViewHolder(holder, row);
        return TestApp.text(holder.itemView, id);
    }

    /** Opens the unit picker, turns its wheel to the unit and taps Submit. */
    static void pickUnit(NavigationDrawer drawer, View screen, String unit) {
        // The picker opens in the activity's window, so its wheel and Submit are looked up through
        // the drawer, not the screen.
        screen.findViewById(R.id.spinnerUnit).performClick();
        ((NumberPicker) drawer.findViewById(R.id.optionspicker)).setValue(UNITS.indexOf(unit));
        drawer.findViewById(R.id.btnSubmit).performClick();
        TestApp.idle();
    }

    // on a device whose locale writes decimals with a comma
    @Config(qualifiers = "de")
    @Test
    public void valueIsShownInTheOtherUnitsOfThePickedUnit() {
        NavigationDrawer drawer = TestApp.start();
        View screen = TestApp.open(drawer, "Area Conversion").getView();
        assertEquals("AREA CONVERSION", drawer.getSupportActionBar().getTitle());
        // Seven rows: every unit of the eight except the picked one, acre at first.
        assertEquals(7, table(screen).getAdapter().getItemCount());
        // Empty input shows 0.0.
        assertEquals("0.0", cell(screen, 0, R.id.value));

        EditText value = screen.findViewById(R.id.unitvalue);
        value.setText("2");
        TestApp.idle();
        assertEquals("Hectare", cell(screen, 0, R.id.unit));
        // 2 acres are 2 × 4046.8564224 / 10000 = 0.809371… hectares, shown with five decimals and
        // a dot although the locale writes a comma.
        assertEquals("0.80937", cell(screen, 0, R.id.value));
        // A lone dot counts as zero instead of failing.
        value.setText(".");
        TestApp.idle();
        assertEquals("0.0", cell(screen, 0, R.id.value));

        value.setText("2");
        pickUnit(drawer, screen, "GUNTHA");
        assertEquals("GUNTHA", TestApp.text(screen, R.id.spinnerUnit));
        assertNull(drawer.findViewById(R.id.optionspicker));
        assertEquals("Acre", cell(screen, 0, R.id.unit));
        // 2 guntha are 2 × 101.17141056 / 4046.8564224 = 0.05 acres; with guntha picked, acre
        // becomes the first row.
        assertEquals("0.05", cell(screen, 0, R.id.value));

        // a picker left open closes when the drawer leaves the screen
        screen.findViewById(R.id.spinnerUnit).performClick();
        TestApp.open(drawer, "Settings");
        assertNull(drawer.findViewById(R.id.optionspicker));
    }

    @Test
    public void everyUnitPairUsesTheRightFactor() {
        NavigationDrawer drawer = TestApp.start();
        View screen = TestApp.open(drawer, "Area Conversion").getView();
        ((EditText) screen.findViewById(R.id.unitvalue)).setText("1000000");
        for (String from : UNITS) {
            pickUnit(drawer, screen, from);
            assertEquals(7, table(screen).getAdapter().getItemCount());
            for (int row = 0; row < 7; row++) {
                // Rows are matched by their label, so the test does not depend on row order.
                int to = LABELS.indexOf(cell(screen, row, R.id.unit));
                double expected = 1000000 * SQUARE_METERS[UNITS.indexOf(from)] / SQUARE_METERS[to];
                double shown = Double.parseDouble(cell(screen, row, R.id.value));
                // The tolerance is one billionth of the value, or 0.000005 where five shown
                // decimals round away more, as for 1000000 sq feet, which are 0.035870… sq miles.
                assertEquals(from + " to " + UNITS.get(to), expected, shown, Math.max(expected * 1e-9, 0.000005));
            }
        }
    }
}
