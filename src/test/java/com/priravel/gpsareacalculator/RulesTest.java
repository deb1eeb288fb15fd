package com.priravel.gpsareacalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.priravel.gpsareacalculator.Adapter.AreaGetterSetter;
import com.priravel.gpsareacalculator.Adapter.LatLngGetterSetter;
import com.priravel.gpsareacalculator.helper.AreaConversion;
import com.priravel.gpsareacalculator.helper.DistanceConversion;
import com.priravel.gpsareacalculator.helper.SqlLiteDataBaseHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The stored measures and the conversions that the screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    final SqlLiteDataBaseHandler db = new SqlLiteDataBaseHandler(RuntimeEnvironment.getApplication());

    @Test
    public void measuresAndTheirPointsAreAddedUpdatedAndDeletedById() {
        // Ids are chosen by the caller. The type text "Area" or "Distance" decides which filtered
        // query returns a row.
        db.addArea(new AreaGetterSetter(1, "Field", "10.5", "Area"));
        db.addArea(new AreaGetterSetter(2, "Road", "7.0", "Distance"));
        db.addAreaLatLng(new LatLngGetterSetter(1, "1.0", "2.0"));
        db.addAreaLatLng(new LatLngGetterSetter(1, "3.0", "4.0"));
        db.addAreaLatLng(new LatLngGetterSetter(2, "5.0", "6.0"));
        assertEquals(2, db.getAreaCount());
        assertEquals("Field", db.getAllOnlyArea().get(0).getArea_name());
        assertEquals("Road", db.getAllOnlyDistance().get(0).getArea_name());
        // Points come back in insertion order, so index 1 is the second point added for id 1.
        assertEquals("3.0", db.getAllAreaLatLngWithId("1").get(1).getArea_latitude());
        assertEquals("Road", db.getAllAreawithID("2").get(0).getArea_name());
        assertEquals(1, db.getAllAreawithIDForUpdate("1").size());

        // The update matches on id 1 and replaces the name and value. The type stays "Area".
        db.updateArea(new AreaGetterSetter(1, "Meadow", "20.0", "Area"));
        AreaGetterSetter updated = db.getAllArea().get(0);
        assertEquals("Meadow", updated.getArea_name());
        assertEquals("20.0", updated.getArea_value_sqmeter());
        assertEquals("Area", updated.getType());

        // A LatLngGetterSetter holding only the id deletes every point of that measure, and id 2's
        // point survives.
        db.deleteAreaLatLng(new LatLngGetterSetter(1));
        db.deleteArea("1");
        assertTrue(db.getAllAreaLatLngWithId("1").isEmpty());
        assertEquals(1, db.getAllAreaLatLngWithId("2").size());
        assertEquals(1, db.getAreaCount());
    }

    @Test
    public void unitAndUserOfAnEmptyDatabaseReadAsEmpty() {
        // A missing unit or user row reads as an empty string rather than null.
        assertEquals("", db.getAreaUnit());
        assertEquals("", db.getUser_id());
    }

    @Test
    public void nameCheckCountsMeasuresWithThatName() {
        assertEquals(0, db.getUsername("Field"));
        db.addArea(new AreaGetterSetter(1, "Field", "1.0", "Area"));
        assertEquals(1, db.getUsername("Field"));
        // The match is case sensitive, so "field" counts 0.
        assertEquals(0, db.getUsername("field"));
    }

    @Test
    public void conversionsTruncateToTwoDecimalsAndUnknownUnitsGiveZero() {
        AreaConversion area = new AreaConversion();
        // Example: 1234.5678 m² is 0.1234… hectare, which gives 0.12. A delta of 0 demands exact
        // equality.
        assertEquals(0.12, area.convertArea("HECTARE", 1234.5678), 0);
        assertEquals(10.76, area.convertArea("SQ_FEET", 1), 0);
        // Unit names that the helpers do not handle, such as ARE and INCH, give 0.0 instead of
        // failing.
        assertEquals(0.0, area.convertArea("ARE", 100), 0);
        DistanceConversion distance = new DistanceConversion();
        assertEquals(32.8, distance.convertDistance("FOOT", 10), 0);
        assertEquals(1.5, distance.convertDistance("KILOMETER", 1500), 0);
        assertEquals(0.0, distance.convertDistance("INCH", 1), 0);
    }
}
