/*
 * Checks that the unit picked in Settings is written to the database and then used by the map
 * screen, and that Settings can start the tutorial again.
 */
package com.priravel.gpsareacalculator;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Spinner;

import com.google.android.gms.maps.GoogleMap;
import com.priravel.gpsareacalculator.helper.SqlLiteDataBaseHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void chosenUnitIsStoredAndUsedByTheMapAndTheTutorialOpensAgain() {
        NavigationDrawer drawer = TestApp.start();
        View screen = TestApp.open(drawer, "Settings").getView();
        assertEquals("SETTINGS", drawer.getSupportActionBar().getTitle());
        Spinner units = screen.findViewById(R.id.spinnerUnit);
        // SQ_METER is the unit seeded by the splash at start.
        assertEquals("SQ_METER", units.getSelectedItem());

        // Spinner position 0 is ACRE. The write to the database happens only after the main looper
        // idles.
        units.setSelection(0);
        TestApp.idle();
        assertEquals("ACRE", new SqlLiteDataBaseHandler(RuntimeEnvironment.getApplication()).getAreaUnit());

        screen.findViewById(R.id.tutorial).performClick();
        Intent tutorial = shadowOf(drawer).getNextStartedActivity();
        assertEquals(Tutorial.class.getName(), tutorial.getComponent().getClassName());

        MapFragment map = (MapFragment) TestApp.open(drawer, "Map View");
        GoogleMap googleMap = TestApp.map(map, R.id.map);
        // The first floating menu item starts an area measure. Three taps on the same points that
        // MyMeasuresTest uses give the same 1.52 acre shown in the editor.
        map.getView().findViewById(R.id.material_design_floating_action_menu_item1).performClick();
        googleMap.tap(MapMeasureTest.A);
        googleMap.tap(MapMeasureTest.B);
        googleMap.tap(MapMeasureTest.C);
        assertEquals("Area :1.52 acre", TestApp.text(map.getView(), R.id.areatext));
    }
}
