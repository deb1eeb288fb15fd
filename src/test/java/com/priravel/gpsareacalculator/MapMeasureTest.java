/*
 * Robolectric tests of the map screen, which each fresh start opens. They cover measuring an area
 * by taps with undo, delete and drag; measuring a distance; saving both under the name rules; the
 * map type panel; the drawer lock while the floating menu is open; and the limits and ads of the
 * free and pro versions. Each test begins from openMap, with a new drawer, the shown MapFragment
 * and its map, and checks saves in the database.
 */
package com.priravel.gpsareacalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.github.clans.fab.FloatingActionMenu;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.priravel.gpsareacalculator.Adapter.AreaGetterSetter;
import com.priravel.gpsareacalculator.helper.SqlLiteDataBaseHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MapMeasureTest {
    /**
     * Corners 0.001 degrees apart: A, B and C form a right triangle of about 6182 m², and D, twice
     * as far north as C, doubles it. GpsPlotterTest walks the same corners.
     */
    static final LatLng A = new LatLng(0, 0), B = new LatLng(0, 0.001), C = new LatLng(0.001, 0.001), D = new LatLng(0.002, 0.001);

    NavigationDrawer drawer;
    MapFragment screen;
    GoogleMap map;
    SqlLiteDataBaseHandler db;

    @Before
    public void openMap() {
        drawer = TestApp.start();
        db = new SqlLiteDataBaseHandler(RuntimeEnvironment.getApplication());
        screen = (MapFragment) TestApp.screen(drawer);
        map = TestApp.map(screen, R.id.map);
    }

    View view(int id) {
        return screen.getView().findViewById(id);
    }

    void tapAll(LatLng... points) {
        for (LatLng point : points) {
            map.tap(point);
        }
    }

    /**
     * Looked up on each call, so when a save fails or a new dialog opens, the current one is used.
     */
    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Types the name into the open save dialog and taps its Save. */
    static void saveAs(String name) {
        ((EditText) dialog().findViewById(R.id.areaName)).setText(name);
        dialog().findViewById(R.id.save).performClick();
        TestApp.idle();
    }

    /** Taps an entry of the map type panel, which answers to touches. */
    static void pick(View v) {
        // A down and then an up at the same spot form a tap for views that handle touches rather
        // than clicks.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        TestApp.idle();
    }

    // on a device whose locale writes decimals with a comma
    @Config(qualifiers = "de")
    @Test
    public void areaIsMeasuredUndoneEditedAndSaved() {
        // The first floating menu item starts measuring an area.
        view(R.id.material_design_floating_action_menu_item1).performClick();
        tapAll(A, B, C);
        List<Marker> markers = map.getMarkers();
        assertEquals(3, markers.size());
        assertEquals(R.drawable.mapcustom, markers.get(0).getIcon().getResourceId());
        assertEquals(3, map.getPolygons().get(0).getPoints().size());
        // Two decimals with a dot, although the locale writes a comma.
        assertEquals("Area :6182.17 m2", TestApp.text(screen.getView(), R.id.areatext));

        // undo takes back the last point
        view(R.id.undo).performClick();
        // Undo hides the last marker but keeps it in the map's list, so the next tap adds a fourth
        // marker, at index 3.
        assertFalse(markers.get(2).isVisible());
        assertEquals(2, map.getPolygons().get(0).getPoints().size());
        view(R.id.saveArea).performClick();
        // Two corners are too few to save an area.
        assertEquals(screen.getString(R.string.areaslectionmsg), ShadowToast.getTextOfLatestToast());

        // delete needs a selected marker; a tapped marker shows the move icon
        map.tap(C);
        view(R.id.deleteMarker).performClick();
        assertEquals(screen.getString(R.string.deleteErrorMsg), ShadowToast.getTextOfLatestToast());
        Marker third = map.getMarkers().get(3);
        map.tapMarker(third);
        // Tapping a marker selects it and swaps its icon for move.
        assertEquals(R.drawable.move, third.getIcon().getResourceId());
        view(R.id.deleteMarker).performClick();
        assertFalse(third.isVisible());
        view(R.id.undo).performClick();
        assertTrue(third.isVisible());
        // Undo brings the deleted corner back, and the area returns to its earlier value.
        assertEquals("Area :6182.17 m2", TestApp.text(screen.getView(), R.id.areatext));

        // dragging a corner changes the shape
        map.drag(third, D);
        // The polygon follows the dragged marker: its third point is now D and the area doubles.
        assertEquals(D, map.getPolygons().get(0).getPoints().get(2));
        assertEquals("Area :12364.34 m2", TestApp.text(screen.getView(), R.id.areatext));

        view(R.id.saveArea).performClick();
        saveAs("");
        assertEquals("Required", ((EditText) dialog().findViewById(R.id.areaName)).getError());
        // Added while the dialog is open, so the name check reads the database at save time.
        db.addArea(new AreaGetterSetter(1, "Field", "1.0", "Area"));
        saveAs("Field");
        assertEquals("Name already exists", ((EditText) dialog().findViewById(R.id.areaName)).getError());
        saveAs("Garden");
        assertFalse(dialog().isShowing());
        assertTrue(TestApp.screen(drawer) instanceof MyAreaFragment);
        // Index 1 comes after the Field row added above; the map screen stores two decimals,
        // 12364.34.
        AreaGetterSetter saved = db.getAllArea().get(1);
        assertEquals("Garden", saved.getArea_name());
        assertEquals("12364.34", saved.getArea_value_sqmeter());
        assertEquals(3, db.getAllAreaLatLngWithId(String.valueOf(saved.getArea_id())).size());
    }

    @Test
    public void distanceIsMeasuredAfterLeavingAnUnsavedArea() {
        view(R.id.material_design_floating_action_menu_item1).performClick();
        tapAll(A, B);
        // Switching to distance with unsaved corners asks first; the dialog's save button confirms
        // leaving and clears the markers.
        view(R.id.material_design_floating_action_menu_item2).performClick();
        assertEquals("Do you want to leave this page?", TestApp.text(dialog().getWindow().getDecorView(), R.id.customtitle));
        dialog().findViewById(R.id.save).performClick();
        assertTrue(map.getMarkers().isEmpty());

        map.tap(A);
        view(R.id.saveArea).performClick();
        // One point is not yet a distance.
        assertEquals(screen.getString(R.string.distanceslectionmsg), ShadowToast.getTextOfLatestToast());
        tapAll(B, C);
        assertEquals(3, map.getPolylines().get(0).getPoints().size());
        // Two legs of about 111.195 m each, shown unrounded as Double writes the total.
        assertEquals("Distance:222.39016744838284 meter", TestApp.text(screen.getView(), R.id.areatext));
        view(R.id.saveArea).performClick();
        saveAs("Walk");
        AreaGetterSetter saved = db.getAllOnlyDistance().get(0);
        assertEquals("Walk", saved.getArea_name());
        assertEquals("222.39016744838284", saved.getArea_value_sqmeter());
    }

    @Test
    public void mapTypePanelSwitchesTheMapAndTheActionBarBringsItBack() {
        pick(view(R.id.satellite));
        assertEquals(GoogleMap.MAP_TYPE_SATELLITE, map.getMapType());
        assertEquals(View.VISIBLE, view(R.id.satellieLine).getVisibility());
        assertEquals(View.INVISIBLE, view(R.id.normalLine).getVisibility());
        // Once satellite is picked, the normal entry's text takes the mapviewtextcolorenable
        // color.
        assertEquals(drawer.getResources().getColor(R.color.mapviewtextcolorenable), ((TextView) view(R.id.normal)).getCurrentTextColor());
        // Picking an entry closes the panel.
        assertEquals(View.GONE, view(R.id.map_functions_view).getVisibility());

        View mapType = drawer.findViewById(R.id.mapTypeAction);
        // MAP TYPE shows on the map screen, and its click reopens the panel.
        assertTrue(mapType.isShown());
        mapType.performClick();
        assertEquals(View.VISIBLE, view(R.id.map_functions_view).getVisibility());
        pick(view(R.id.terrain));
        assertEquals(GoogleMap.MAP_TYPE_TERRAIN, map.getMapType());

        // while measuring, the panel takes the place of the measure buttons
        view(R.id.material_design_floating_action_menu_item1).performClick();
        tapAll(A, B);
        mapType.performClick();
        assertEquals(View.VISIBLE, view(R.id.map_functions_view).getVisibility());
        // While measuring, the measure buttons go invisible as the panel opens, and they come back
        // when an entry is picked.
        assertEquals(View.INVISIBLE, view(R.id.map_functions).getVisibility());
        pick(view(R.id.normal));
        assertEquals(GoogleMap.MAP_TYPE_NORMAL, map.getMapType());
        assertEquals(View.GONE, view(R.id.map_functions_view).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.map_functions).getVisibility());
        TestApp.open(drawer, "Settings");
        // Leaving the map screen hides MAP TYPE.
        assertFalse(mapType.isShown());
    }

    @Test
    public void freeVersionStopsAtThreePointsAndBillingAnswersUnpaid() {
        DrawerLayout drawerLayout = drawer.findViewById(R.id.drawer_layout);
        ((FloatingActionMenu) view(R.id.material_design_android_floating_action_menu)).open(false);
        // A second of idle time lets the menu's open animation and its callbacks finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The open floating menu locks the drawer closed; picking an item closes the menu and
        // unlocks it.
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawerLayout.getDrawerLockMode(GravityCompat.START));
        view(R.id.material_design_floating_action_menu_item1).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, drawerLayout.getDrawerLockMode(GravityCompat.START));

        tapAll(A, B, C, D);
        // The free version keeps three corners and answers the fourth tap with the pro dialog.
        assertEquals(3, map.getMarkers().size());
        assertNotNull(dialog().findViewById(R.id.proVersionMessage));
        // Buy closes the dialog; the purchase launched from the drawer does not succeed here, so
        // the flag stays "false" and the ads stay.
        dialog().findViewById(R.id.buy).performClick();
        assertFalse(dialog().isShowing());
        TestApp.open(drawer, "Update PRO Version");
        assertEquals("false", db.getProversion());
        assertEquals(View.VISIBLE, view(R.id.adViewLayout).getVisibility());
    }

    @Test
    public void proVersionTakesMorePointsWithoutAds() {
        // The flag is set before the map screen is opened again from the drawer; that screen then
        // hides the ads and takes five corners.
        db.updateProversion("true");
        screen = (MapFragment) TestApp.open(drawer, "Map View");
        map = TestApp.map(screen, R.id.map);
        assertEquals(View.GONE, view(R.id.adViewLayout).getVisibility());
        view(R.id.material_design_floating_action_menu_item1).performClick();
        tapAll(A, B, C, D, new LatLng(0.0005, -0.001));
        assertEquals(5, map.getMarkers().size());
    }
}
