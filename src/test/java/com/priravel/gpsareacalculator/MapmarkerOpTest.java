/*
 * Checks the undo history of MapmarkerOp, driven only through its public calls. Markers are
 * registered in call order, moves are recorded by updateMarkerPosition, and deletions are recorded
 * by deleteMarker. Each call returns the marker positions as they stand after it.
 */
package com.priravel.gpsareacalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MapmarkerOpTest {
    /**
     * B2 and B3 keep B's latitude, so together they stand for two successive moves of the same
     * marker.
     */
    static final LatLng A = new LatLng(1, 1), B = new LatLng(2, 2), C = new LatLng(3, 3), B2 = new LatLng(2, 5), B3 = new LatLng(2, 9);
    final MapmarkerOp op = new MapmarkerOp();
    final ArrayList<Marker> map = new ArrayList<>();

    /**
     * Registering the marker right after creating it makes op's position list follow the order of
     * the add calls.
     */
    Marker add(String id, LatLng position) {
        Marker marker = new Marker(id, position, map);
        op.addMarkerPosition(marker);
        return marker;
    }

    @Test
    public void undoTakesBackMovesInOrderThenTheLastAdd() {
        add("m0", A);
        Marker b = add("m1", B);
        add("m2", C);
        b.setPosition(B2);
        op.updateMarkerPosition(b);
        b.setPosition(B3);
        // The moved marker keeps index 1, so B3 replaces B in place.
        assertEquals(Arrays.asList(A, B3, C), op.updateMarkerPosition(b));

        // Undo pops one step at a time. B3 goes back to B2, then B2 goes back to B, and only then
        // is the last add, C, removed.
        assertEquals(Arrays.asList(A, B2, C), op.undo(null));
        assertEquals(Arrays.asList(A, B, C), op.undo(null));
        assertEquals(Arrays.asList(A, B), op.undo(null));
    }

    @Test
    public void undoOfDeleteBringsTheMarkerBackInItsPlace() {
        Marker a = add("m0", A);
        add("m1", B);
        // The deleted marker is hidden rather than dropped, so undo can show it again.
        assertEquals(Arrays.asList(B), op.deleteMarker(a));
        assertFalse(a.isVisible());
        assertEquals(Arrays.asList(A, B), op.undo(null));
        assertTrue(a.isVisible());
        // Undo restores the marker at its old index 0 and sets its icon to R.drawable.mapcustom.
        assertEquals(R.drawable.mapcustom, a.getIcon().getResourceId());
    }

    @Test
    public void deletingAnUnknownMarkerOrUndoingNothingChangesNothing() {
        add("m0", A);
        // A marker never passed to addMarkerPosition leaves the list as it was.
        assertEquals(Arrays.asList(A), op.deleteMarker(new Marker("m9", B, map)));
        op.clear();
        // After clear there is nothing to undo, and undo gives an empty list.
        assertTrue(op.undo(null).isEmpty());
    }
}
