/*
 * Drives the saved-measures list and the measure editor through their views under Robolectric.
 * Before each test the app is started and two measures are written straight into the database: id
 * 1 "Field", an area of A, B, C stored as 10000.0, and id 2 "Road", a distance of A, B stored as
 * 1000.0. Row indexes in the tests assume this seed order. The shown values show that the list
 * formats the stored value, while the editor recomputes the area from the saved points.
 */
package com.priravel.gpsareacalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.daimajia.swipe.SwipeLayout;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.priravel.gpsareacalculator.Adapter.AreaGetterSetter;
import com.priravel.gpsareacalculator.Adapter.LatLngGetterSetter;
import com.priravel.gpsareacalculator.helper.SqlLiteDataBaseHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyMeasuresTest {
    static final LatLng A = MapMeasureTest.A, B = MapMeasureTest.B, C = MapMeasureTest.C, E = MapMeasureTest.D;

    NavigationDrawer drawer;
    SqlLiteDataBaseHandler db;

    @Before
    public void saveTwoMeasures() {
        drawer = TestApp.start();
        db = new SqlLiteDataBaseHandler(RuntimeEnvironment.getApplication());
        // The list shows 10000.0 with the stored value taken as square metres, as 1.0 hectare
        // under the HECTARE unit.
        save(1, "Field", "10000.0", "Area", A, B, C);
        save(2, "Road", "1000.0", "Distance", A, B);
    }

    void save(long id, String name, String value, String type, LatLng... points) {
        db.addArea(new AreaGetterSetter(id, name, value, type));
        for (LatLng p : points) {
            db.addAreaLatLng(new LatLngGetterSetter(id, String.valueOf(p.latitude), String.valueOf(p.longitude)));
        }
    }

    /**
     * getChildAt indexes laid-out child views, not adapter positions, so this only reaches rows
     * that are on screen.
     */
    static View row(MyAreaFragment screen, int index) {
        return ((RecyclerView) screen.getView().findViewById(R.id.saved_area_recyclerView)).getChildAt(index);
    }

    /**
     * This counts adapter items, so it covers rows whether or not they are laid out.
     */
    static int rows(MyAreaFragment screen) {
        return ((RecyclerView) screen.getView().findViewById(R.id.saved_area_recyclerView)).getAdapter().getItemCount();
    }

    /**
     * Only the latest dialog is returned, so every read must follow the click that opened the
     * dialog it means.
     */
    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void listFiltersConvertsAndDeletesMeasures() {
        // The unit is set before the list opens so the rows are formatted in hectares on first
        // bind.
        db.updateAreaUnit(db.getUser_id(), "HECTARE");
        MyAreaFragment screen = (MyAreaFragment) TestApp.open(drawer, "My Measures");
        assertEquals("MY MEASURES", drawer.getSupportActionBar().getTitle());
        RecyclerView drawerRows = drawer.findViewById(R.id.left_drawer);
        // Drawer row 1 is "My Measures", and its counter reflects the two seeded measures.
        assertEquals("2", TestApp.text(drawerRows.getChildAt(1), R.id.areaCount));

        assertEquals(2, rows(screen));
        assertEquals("Area :1.0 hectare", TestApp.text(row(screen, 0), R.id.areaValue));
        assertEquals("Type :Area", TestApp.text(row(screen, 0), R.id.type));
        // Distance rows ignore the area unit and stay in metres.
        assertEquals("Distance :1000.0 meter", TestApp.text(row(screen, 1), R.id.areaValue));

        row(screen, 0).findViewById(R.id.editIcon).performClick();
        assertEquals("ACRE", TestApp.text(dialog().getWindow().getDecorView(), R.id.unit1));
        assertEquals("1.0", TestApp.text(dialog().getWindow().getDecorView(), R.id.value2));
        assertEquals("0.01", TestApp.text(dialog().getWindow().getDecorView(), R.id.value4));
        // The first dialog is closed so that dialog() next returns the one opened by the second
        // edit icon.
        dialog().findViewById(R.id.cancel).performClick();
        row(screen, 1).findViewById(R.id.editIcon).performClick();
        assertEquals("MILE", TestApp.text(dialog().getWindow().getDecorView(), R.id.unit2));
        // 1000 m is about 0.6214 miles, which shows as 0.62. 3280.84 is the same distance in feet.
        assertEquals("0.62", TestApp.text(dialog().getWindow().getDecorView(), R.id.value2));
        assertEquals("3280.84", TestApp.text(dialog().getWindow().getDecorView(), R.id.value3));

        // The filter result only reaches the adapter once the main looper has run, so idle comes
        // before the count.
        screen.getView().findViewById(R.id.areaFliter).performClick();
        TestApp.idle();
        assertEquals(1, rows(screen));
        assertEquals("Field", TestApp.text(row(screen, 0), R.id.areaName));
        screen.getView().findViewById(R.id.distanceFilter).performClick();
        TestApp.idle();
        assertEquals(1, rows(screen));
        ((SwipeLayout) row(screen, 0).findViewById(R.id.swipe)).open(false);
        // The delete action is clicked only after the swipe layout is opened. Afterwards, both the
        // measure and its point rows for id 2 are gone.
        row(screen, 0).findViewById(R.id.tvDelete).performClick();
        TestApp.idle();
        assertTrue(db.getAllOnlyDistance().isEmpty());
        assertTrue(db.getAllAreaLatLngWithId("2").isEmpty());
        // With no distance left, the distance filter shows an empty-state text instead of rows.
        screen.getView().findViewById(R.id.distanceFilter).performClick();
        assertTrue(TestApp.shows(screen.getView(), "No distance saved"));
        screen.getView().findViewById(R.id.filter).performClick();
        assertEquals(1, rows(screen));
    }

    MapEditFragment openEditor(MyAreaFragment screen, int index) {
        // Tapping the row body replaces the content frame with the editor, which is read back
        // after idling.
        row(screen, index).findViewById(R.id.myarea_row).performClick();
        TestApp.idle();
        return (MapEditFragment) TestApp.screen(drawer);
    }

    @Test
    public void editorReloadsTheSameMeasureWhenLocationIsGranted() {
        // Location is denied first so that the editor has to ask for it.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        MapEditFragment editor = openEditor((MyAreaFragment) TestApp.open(drawer, "My Measures"), 0);
        TestApp.map(editor, R.id.mapUpdate);
        ShadowActivity.PermissionsRequest asked = shadowOf(drawer).getLastRequestedPermission();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The grant is passed through the activity callback, as the system would deliver it.
        drawer.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        TestApp.idle();
        // The content frame is read again because the measure is reloaded once the grant arrives.
        editor = (MapEditFragment) TestApp.screen(drawer);
        // 6182.17 comes from the three saved points, not from the stored 10000.0. The unit is
        // square metres, as seeded at start.
        assertEquals("Area :6182.17 m2", TestApp.text(editor.getView(), R.id.areatext));
        assertEquals(3, TestApp.map(editor, R.id.mapUpdate).getPolygons().get(0).getPoints().size());
    }

    // on a device whose locale writes decimals with a comma
    @Config(qualifiers = "de")
    @Test
    public void savedAreaIsEditedSavedAndDeleted() {
        // 6182.17 m² is about 1.5276 acre. It is shown as 1.52, not 1.53, because the value is cut
        // to two decimals.
        db.updateAreaUnit(db.getUser_id(), "ACRE");
        MapEditFragment editor = openEditor((MyAreaFragment) TestApp.open(drawer, "My Measures"), 0);
        GoogleMap map = TestApp.map(editor, R.id.mapUpdate);
        View view = editor.getView();
        assertEquals("Area :1.52 acre", TestApp.text(view, R.id.areatext));
        assertEquals(3, map.getPolygons().get(0).getPoints().size());
        MapMeasureTest.pick(view.findViewById(R.id.terrain));
        assertEquals(GoogleMap.MAP_TYPE_TERRAIN, map.getMapType());
        // The map-type action shows the type panel and hides the edit and delete buttons. Picking
        // a type brings the buttons back.
        drawer.findViewById(R.id.mapTypeAction).performClick();
        assertEquals(View.VISIBLE, view.findViewById(R.id.map_functions_view).getVisibility());
        assertEquals(View.INVISIBLE, view.findViewById(R.id.layouteditdeletebuttons).getVisibility());
        MapMeasureTest.pick(view.findViewById(R.id.normal));
        assertEquals(GoogleMap.MAP_TYPE_NORMAL, map.getMapType());
        assertEquals(View.VISIBLE, view.findViewById(R.id.layouteditdeletebuttons).getVisibility());

        // Edit places one marker per saved point. Undo stays disabled until something changes.
        view.findViewById(R.id.edit).performClick();
        List<Marker> markers = map.getMarkers();
        assertEquals(3, markers.size());
        assertFalse(view.findViewById(R.id.undo).isEnabled());
        // Tapping to add a fourth point opens the pro-version dialog instead, because the seed
        // sets the pro flag to "false". Pressing buy does not add the point.
        map.tap(E);
        assertNotNull(dialog().findViewById(R.id.proVersionMessage));
        dialog().findViewById(R.id.buy).performClick();
        assertEquals(3, map.getMarkers().size());

        // Delete with no marker selected only shows a toast. After a marker is tapped, delete
        // removes it, and the polygon drops to two points.
        view.findViewById(R.id.deleteMarker).performClick();
        assertEquals(editor.getString(R.string.deleteErrorMsg), ShadowToast.getTextOfLatestToast());
        map.tapMarker(markers.get(2));
        view.findViewById(R.id.deleteMarker).performClick();
        assertEquals(2, map.getPolygons().get(0).getPoints().size());
        assertTrue(view.findViewById(R.id.undo).isEnabled());
        view.findViewById(R.id.undo).performClick();
        // Undo restores the third marker. Dragging it to E then doubles the area to 3.05 acre.
        map.drag(markers.get(2), E);
        assertEquals("Area :3.05 acre", TestApp.text(view, R.id.areatext));

        view.findViewById(R.id.saveArea).performClick();
        EditText name = (EditText) dialog().findViewById(R.id.areaName);
        assertEquals("Field", name.getText().toString());
        // The name check is exact: "Road" collides and a blank " " is refused. "Field" is accepted
        // because it is this measure's own name.
        name.setText("Road");
        dialog().findViewById(R.id.save).performClick();
        assertEquals("Name already exists", name.getError());
        name.setText(" ");
        dialog().findViewById(R.id.save).performClick();
        assertEquals("Required", name.getError());
        name.setText("Field");
        dialog().findViewById(R.id.save).performClick();
        TestApp.idle();
        // Saving returns to the list, where the row now shows the recomputed value.
        MyAreaFragment list = (MyAreaFragment) TestApp.screen(drawer);
        assertEquals("Area :3.05 acre", TestApp.text(row(list, 0), R.id.areaValue));
        // The points are replaced rather than appended, so there are still three, with E third.
        List<LatLngGetterSetter> points = db.getAllAreaLatLngWithId("1");
        assertEquals(3, points.size());
        assertEquals(String.valueOf(E.latitude), points.get(2).getArea_latitude());

        editor = openEditor(list, 0);
        // Delete opens a confirmation that repeats the value. Confirming returns to the map screen
        // and removes both the measure and its points.
        editor.getView().findViewById(R.id.deleteouterMarker).performClick();
        assertEquals("Are you sure you want to delete ?", TestApp.text(dialog().getWindow().getDecorView(), R.id.customtitle));
        assertEquals("Area :3.05 acre", TestApp.text(dialog().getWindow().getDecorView(), R.id.areaValue));
        dialog().findViewById(R.id.save).performClick();
        TestApp.idle();
        assertTrue(TestApp.screen(drawer) instanceof MapFragment);
        assertEquals(1, db.getAllArea().size());
        assertTrue(db.getAllAreaLatLngWithId("1").isEmpty());
    }
}
