/*
 * Checks that the map screen reports a missing network at start and a restored one after the
 * connectivity broadcast, by swapping the active network in Robolectric's ConnectivityManager
 * shadow.
 */
package com.priravel.gpsareacalculator;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.priravel.gpsareacalculator.Service.ConnectivityReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ConnectivityTest {

    @Test
    public void mapScreenTellsWhenTheNetworkIsMissingAndWhenItComesBack() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the same network can be restored afterwards.
        NetworkInfo network = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        // isConnected reads false while no network is active.
        assertFalse(ConnectivityReceiver.isConnected());

        NavigationDrawer drawer = TestApp.start();
        assertTrue(TestApp.shows(TestApp.screen(drawer).getView(), "Sorry! No Internet Connection"));

        shadowOf(cm).setActiveNetworkInfo(network);
        // The broadcast reaches ConnectivityReceiver, which passes the new state to the screen;
        // the second of idle time lets delivery and the message run, and the whole window is
        // searched for it.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(TestApp.shows(drawer.getWindow().getDecorView(), "Internet Connection Established...!"));
    }
}
