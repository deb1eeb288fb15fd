/*
 * Walks the first launch from splash through tutorial to the drawer, checking what the splash
 * seeds in the database. It also checks that the splash can open a database file left by an
 * earlier schema.
 */
package com.priravel.gpsareacalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.priravel.gpsareacalculator.helper.SqlLiteDataBaseHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashSeedsDatabaseThenTutorialLeadsToMapScreen() {
        // setup runs the splash's lifecycle, and that alone is enough to seed the pro flag as
        // "false" and the unit as SQ_METER.
        MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
        SqlLiteDataBaseHandler db = new SqlLiteDataBaseHandler(RuntimeEnvironment.getApplication());
        assertEquals("false", db.getProversion());
        assertEquals("SQ_METER", db.getAreaUnit());

        // The tutorial intent is checked only after 3000 ms of main-looper time, so the splash's
        // timed start has already run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        Intent tutorialIntent = shadowOf(splash).getNextStartedActivity();
        assertEquals(Tutorial.class.getName(), tutorialIntent.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // The tutorial is built from the intent the splash sent, and the drawer is built from the
        // tutorial's intent, so each step receives what the previous one passed.
        Tutorial tutorial = Robolectric.buildActivity(Tutorial.class, tutorialIntent).setup().get();
        tutorial.findViewById(R.id.start).performClick();
        Intent drawerIntent = shadowOf(tutorial).getNextStartedActivity();
        assertEquals(NavigationDrawer.class.getName(), drawerIntent.getComponent().getClassName());

        NavigationDrawer drawer = Robolectric.buildActivity(NavigationDrawer.class, drawerIntent).setup().get();
        // Idling lets the drawer's first fragment transaction commit before the content frame is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(drawer.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof MapFragment);
        assertEquals("MAP VIEW", drawer.getSupportActionBar().getTitle());
        RecyclerView rows = drawer.findViewById(R.id.left_drawer);
        // The drawer has six rows, and row 1 is the one MyMeasuresTest reads for its counter.
        assertEquals(6, rows.getAdapter().getItemCount());
        assertEquals("My Measures", ((TextView) rows.getChildAt(1).findViewById(R.id.title)).getText().toString());
        // What the first screen shows, for the README's start command
        System.out.println("Screen: " + drawer.getSupportActionBar().getTitle());
        for (int i = 0; i < rows.getChildCount(); i++) {
            System.out.println("Drawer row: " + ((TextView) rows.getChildAt(i).findViewById(R.id.title)).getText()
                    + " " + ((TextView) rows.getChildAt(i).findViewById(R.id.areaCount)).getText());
        }
    }

    @Test
    public void splashOpensTheDatabaseOfAnEarlierVersion() {
        // The file name must match the one the handler opens, so that the splash finds this file
        // and does not create a new one.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(RuntimeEnvironment.getApplication().getDatabasePath("areaManager"), null);
        for (String table : new String[]{"userDetails", "area", "latlng", "areaUnit", "proversion"}) {
            // Each table is created with only a user_id column, so its layout differs from what
            // the current handler builds.
            old.execSQL("CREATE TABLE " + table + "(user_id TEXT)");
        }
        // Version 3 marks the file as an older schema for the handler to open.
        old.setVersion(3);
        old.close();
        Robolectric.buildActivity(MainActivity.class).setup();
        // After the splash has run, the unit reads SQ_METER, so the old file was brought into a
        // usable state.
        assertEquals("SQ_METER", new SqlLiteDataBaseHandler(RuntimeEnvironment.getApplication()).getAreaUnit());
    }
}
