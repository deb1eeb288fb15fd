/*
 * Hosts every screen of the app in content_frame under one action bar and a navigation drawer. The
 * drawer's rows come from drawerItems, and a tapped row's title comes back to onItemClick, which
 * swaps the screen through showScreen. showScreen first hides both action bar items, and each new
 * screen then calls its setInstance method to show the one it supports. SAVE and MAP TYPE forward
 * their clicks to whichever screen is in content_frame. Billing is set up in onCreate, launched
 * from the drawer, fed results in onActivityResult and disposed in onDestroy; a successful
 * purchase writes the pro flag to the database.
 */
package com.priravel.gpsareacalculator;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.priravel.gpsareacalculator.helper.SqlLiteDataBaseHandler;
import com.priravel.gpsareacalculator.util.IabHelper;
import com.priravel.gpsareacalculator.util.IabResult;
import com.priravel.gpsareacalculator.util.Purchase;

import java.util.ArrayList;

/**
 * The app's main screen: an action bar, the navigation drawer and content_frame, where each
 * screen is shown. It starts on the map screen.
 */
public class NavigationDrawer extends AppCompatActivity {

    /**
     * Compared with the sku of a finished purchase before the pro flag is written.
     */
    final String ITEM_SKU = "android.priravel.gpspoints";
    private DrawerLayout drawerLayout;
    private DrawerAdapter drawerAdapter;
    private TextView saveAction;
    private TextView mapTypeAction;
    /**
     * Source of the My Measures count and store of the pro flag.
     */
    private SqlLiteDataBaseHandler sqlLiteDataBaseHandler;
    IabHelper mHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigation_drawer);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        sqlLiteDataBaseHandler = new SqlLiteDataBaseHandler(this);
        mHelper = new IabHelper(this, "YOUR_BASE64_ENCODED_PUBLIC_KEY");
        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            @Override
            public void onIabSetupFinished(IabResult result) {
            }
        });

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The saved count is read again each time the drawer opens.
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar,
                R.string.drawer_open, R.string.drawer_close) {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                // drawerAdapter is assigned further down in onCreate, but this only runs once the
                // drawer opens, by which time it is set. Rebuilding the rows picks up areas saved
                // since the last opening.
                drawerAdapter.updateEntries(drawerItems());
            }
        };
        drawerLayout.addDrawerListener(drawerToggle);
        // Matches the toggle icon to the drawer's current state.
        drawerToggle.syncState();

        RecyclerView drawerList = (RecyclerView) findViewById(R.id.left_drawer);
        drawerList.setLayoutManager(new LinearLayoutManager(this));
        drawerAdapter = new DrawerAdapter(drawerItems(), this);
        drawerList.setAdapter(drawerAdapter);

        // The save action belongs to the GPS area screen that is displayed.
        saveAction = (TextView) findViewById(R.id.saveAction);
        saveAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((AreaConversionFragmentGps) getSupportFragmentManager().findFragmentById(R.id.content_frame)).show();
            }
        });

        // The map type action shows or hides the map type panel of the map screen that is displayed.
        mapTypeAction = (TextView) findViewById(R.id.mapTypeAction);
        mapTypeAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Null when no screen is there, and then neither check matches; any other screen
                // ignores the tap.
                Fragment shown = getSupportFragmentManager().findFragmentById(R.id.content_frame);
                if (shown instanceof MapFragment) {
                    ((MapFragment) shown).toggleVisiblity();
                } else if (shown instanceof MapEditFragment) {
                    ((MapEditFragment) shown).toggleVisiblity();
                }
            }
        });

        // On recreation the fragment manager restores the shown screen itself; adding a map screen
        // here as well would replace it.
        if (savedInstanceState == null) {
            showScreen(new MapFragment());
        }
    }

    /**
     * Six rows in a fixed order; their titles are the keys onItemClick switches on, so a title
     * changed here must also change there.
     */
    private ArrayList<DrawerItem> drawerItems() {
        ArrayList<DrawerItem> items = new ArrayList<>();
        items.add(new DrawerItem("Map View", "\u25C9", ""));
        // The count is read from the database on each call: once in onCreate and again each time
        // the drawer opens.
        items.add(new DrawerItem("My Measures", "\u2630", String.valueOf(sqlLiteDataBaseHandler.getAreaCount())));
        items.add(new DrawerItem("GPS Plotter", "\u2691", ""));
        items.add(new DrawerItem("Area Conversion", "\u21C4", ""));
        items.add(new DrawerItem("Settings", "\u2699", ""));
        items.add(new DrawerItem("Update PRO Version", "\u2605", ""));
        return items;
    }

    /**
     * Opens the screen of the drawer row with this title; "Update PRO Version" starts the purchase.
     */
    public void onItemClick(String title) {
        // Closes the drawer for every row, the purchase row included.
        drawerLayout.closeDrawer(GravityCompat.START);
        // A title with no case does nothing; a null title throws NullPointerException, as any
        // String switch does.
        switch (title) {
            case "Map View":
                showScreen(new MapFragment());
                break;
            case "My Measures":
                showScreen(new MyAreaFragment());
                break;
            case "GPS Plotter":
                showScreen(new GPSPlotterFragment());
                break;
            case "Area Conversion":
                showScreen(new AreaConversionFragment());
                break;
            case "Settings":
                showScreen(new SettingFragment());
                break;
            case "Update PRO Version":
                // Request code 10001 brings the result back through onActivityResult to mHelper.
                mHelper.launchPurchaseFlow(this, ITEM_SKU, 10001, mPurchaseFinishedListener, "mypurchasetoken");
                break;
        }
    }

    private void showScreen(Fragment fragment) {
        // Hidden first so no action of the old screen stays on; the new screen shows its own when
        // it reports in.
        showActions(View.GONE, View.GONE);
        // A unit picker left open on a conversion screen closes with it.
        Fragment shown = getSupportFragmentManager().findFragmentById(R.id.content_frame);
        if (shown instanceof AreaConversionFragment) {
            ((AreaConversionFragment) shown).close();
        } else if (shown instanceof AreaConversionFragmentGps) {
            ((AreaConversionFragmentGps) shown).close();
        }
        // commit only schedules the replacement, so the old screen stays in content_frame until
        // the main thread runs it; nothing is put on the back stack.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
    }

    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
            // isSuccess is checked first, so purchase is only read when the purchase went through.
            if (result.isSuccess() && purchase.getSku().equals(ITEM_SKU)) {
                // The flag is stored as text; MapMeasureTest reads "false" back when no purchase
                // succeeded.
                sqlLiteDataBaseHandler.updateProversion("true");
                startActivity(new Intent(NavigationDrawer.this, MainActivity.class));
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // handleActivityResult returns false for results that are not its own, and those go on to
        // the superclass.
        if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the billing helper before the activity itself is torn down.
        mHelper.dispose();
        super.onDestroy();
    }

    public void setTitle1(String title) {
        // Screens call this from onViewCreated, as GPSPlotterFragment does with "GPS PLOTTER".
        getSupportActionBar().setTitle(title);
    }

    /** Locks the drawer, and with it the toggle, while the map's floating menu is open. */
    public void disableActionBar() {
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    public void enableActionBar() {
        // Reverses disableActionBar, so the drawer can open again.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    /** The action bar's SAVE and MAP TYPE, shown or hidden for the screen displayed. */
    private void showActions(int saveVisibility, int mapTypeVisibility) {
        // Each call sets both items, so the last screen to report decides what shows.
        saveAction.setVisibility(saveVisibility);
        mapTypeAction.setVisibility(mapTypeVisibility);
    }

    // Each screen reports itself when its view is created; only the GPS area screen can save,
    // only the map screens have a map type panel.
    public void setInstanceMapFragment(MapFragment fragment) {
        showActions(View.GONE, View.VISIBLE);
    }

    public void setInstance(MapEditFragment fragment) {
        showActions(View.GONE, View.VISIBLE);
    }

    public void setInstanceMeasureFragment(MyAreaFragment fragment) {
        showActions(View.GONE, View.GONE);
    }

    public void setInstanceAreaConversion(AreaConversionFragment fragment) {
        showActions(View.GONE, View.GONE);
    }

    public void setInstanceSetting(SettingFragment fragment) {
        showActions(View.GONE, View.GONE);
    }

    public void setInstanceSave(AreaConversionFragmentGps fragment) {
        showActions(View.VISIBLE, View.GONE);
    }

    public void setInstanceSaveInvisible(AreaConversionFragmentGps fragment) {
        showActions(View.GONE, View.GONE);
    }
}
