/*
 * Robolectric tests of the GPS plotter. Simulated readings become list rows; fewer than three
 * corners give a toast, and three give the GPS area screen in acres. The second test saves such
 * areas from the action bar, checking the name rules and what lands in the database. The corners
 * are the ones MapMeasureTest uses.
 */
package com.priravel.gpsareacalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.android.gms.maps.model.LatLng;
import com.priravel.gpsareacalculator.Adapter.AreaGetterSetter;
import com.priravel.gpsareacalculator.helper.SqlLiteDataBaseHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GpsPlotterTest {
    /**
     * Built on the same application as the app, so it reads and writes the database the screens
     * use.
     */
    final SqlLiteDataBaseHandler db = new SqlLiteDataBaseHandler(RuntimeEnvironment.getApplication());

    /** The device reports a GPS fix at each corner the user walks to. */
    static void walk(LatLng... corners) {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        for (LatLng corner : corners) {
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(corner.latitude);
            fix.setLongitude(corner.longitude);
            fix.setTime(System.currentTimeMillis());
            // Robolectric's location manager shadow hands each reading to the listeners registered
            // for GPS, here GPSPlotterFragment.
            shadowOf(lm).simulateLocation(fix);
        }
        // A single idle after all corners lets the list updates run.
        TestApp.idle();
    }

    /** Walks a new plot, computes it and saves it from the action bar under this name. */
    static Dialog plotAndOpenSave(NavigationDrawer drawer, LatLng... corners) {
        // Each call opens a new plotter whose corners start empty, so a second plot does not
        // include the first.
        View plotter = TestApp.open(drawer, "GPS Plotter").getView();
        walk(corners);
        plotter.findViewById(R.id.calculateArea).performClick();
        TestApp.idle();
        // SAVE shows only once the GPS area screen is displayed; its click opens the dialog
        // returned here.
        drawer.findViewById(R.id.saveAction).performClick();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void gpsFixesBecomePointsAndTheirAreaIsShownInAcres() {
        NavigationDrawer drawer = TestApp.start();
        View plotter = TestApp.open(drawer, "GPS Plotter").getView();
        assertEquals("GPS PLOTTER", drawer.getSupportActionBar().getTitle());
        walk(MapMeasureTest.A, MapMeasureTest.B);
        RecyclerView list = plotter.findViewById(R.id.gps_recyclerView);
        assertEquals(2, list.getAdapter().getItemCount());
        // The second row's longitude, 0.001, as String.valueOf writes it.
        assertEquals("0.001", TestApp.text(list.getChildAt(1), R.id.gps_longitude));
        plotter.findViewById(R.id.calculateArea).performClick();
        // Two corners are not enough, so the screen stays and shows the toast.
        assertEquals(drawer.getString(R.string.areaslectionmsg), ShadowToast.getTextOfLatestToast());

        walk(MapMeasureTest.C);
        plotter.findViewById(R.id.calculateArea).performClick();
        TestApp.idle();
        View gps = TestApp.screen(drawer).getView();
        assertTrue(TestApp.screen(drawer) instanceof AreaConversionFragmentGps);
        // A, B and C enclose about 6182.17 m², which is 1.5277 acres.
        assertEquals(1.5277, Double.parseDouble(TestApp.text(gps, R.id.unitvalue)), 0.0001);
        assertEquals("ACRE", TestApp.text(gps, R.id.spinnerUnit));
        assertEquals("Hectare", AreaConversionTest.cell(gps, 0, R.id.unit));
        // 6182.17 m² are 0.618217 hectares, shown to five decimals.
        assertEquals("0.61822", AreaConversionTest.cell(gps, 0, R.id.value));
        // The GPS area screen reports itself through setInstanceSave, which shows SAVE.
        assertEquals(View.VISIBLE, drawer.findViewById(R.id.saveAction).getVisibility());
    }

    // on a device whose locale writes decimals with a comma
    @Config(qualifiers = "de")
    @Test
    public void gpsAreaIsSavedFromTheActionBarTwiceInARun() {
        NavigationDrawer drawer = TestApp.start();
        // An area named Field already exists, for the duplicate-name check below.
        db.addArea(new AreaGetterSetter(1, "Field", "1.0", "Area"));
        Dialog save = plotAndOpenSave(drawer, MapMeasureTest.A, MapMeasureTest.B, MapMeasureTest.C);
        // The dialog shows square metres with two decimals and a dot, even under the German
        // locale.
        assertEquals("Area :6182.17 m2", TestApp.text(save.getWindow().getDecorView(), R.id.areaValue));
        EditText name = (EditText) save.findViewById(R.id.areaName);
        save.findViewById(R.id.save).performClick();
        assertEquals("Required", name.getError());
        name.setText("Field");
        save.findViewById(R.id.save).performClick();
        assertEquals("Name already exists", name.getError());
        name.setText("Walk");
        save.findViewById(R.id.save).performClick();
        TestApp.idle();
        assertFalse(save.isShowing());
        // Saving moves to My Measures, whose report hides SAVE; its list holds Field and Walk.
        assertTrue(TestApp.screen(drawer) instanceof MyAreaFragment);
        assertEquals(View.GONE, drawer.findViewById(R.id.saveAction).getVisibility());
        assertEquals(2, ((RecyclerView) TestApp.screen(drawer).getView().findViewById(R.id.saved_area_recyclerView)).getAdapter().getItemCount());

        // A, B and D enclose twice the first area.
        save = plotAndOpenSave(drawer, MapMeasureTest.A, MapMeasureTest.B, MapMeasureTest.D);
        ((EditText) save.findViewById(R.id.areaName)).setText("Walk 2");
        save.findViewById(R.id.save).performClick();
        TestApp.idle();
        List<AreaGetterSetter> areas = db.getAllOnlyArea();
        assertEquals(3, areas.size());
        assertEquals("Walk 2", areas.get(2).getArea_name());
        // Areas saved from the GPS screen keep three decimals, 12364.347.
        assertEquals("12364.347", areas.get(2).getArea_value_sqmeter());
        // All three corners are stored under the new area's id.
        assertEquals(3, db.getAllAreaLatLngWithId(String.valueOf(areas.get(2).getArea_id())).size());
    }
}
