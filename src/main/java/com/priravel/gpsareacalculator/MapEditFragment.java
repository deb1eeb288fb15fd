/*
 * Lets the user view, reshape, rename, save or delete one stored measurement on a Google map,
 * either an "Area" polygon or a "Distance" polyline. The arguments bundle supplies the stored
 * coordinates, record id, name and type; once the map is ready the stored shape is drawn read-only
 * and the camera is fitted to it. Pressing Edit turns on edit mode and replays the stored points
 * as draggable markers through MapmarkerOp, whose returned list becomes the working point list;
 * taps, drags, deletes and undos each update that list, redraw the shape and recompute the area or
 * distance label. Saving rewrites the record and its points through SqlLiteDataBaseHandler and
 * swaps in MyAreaFragment, and deleting removes them and swaps in MapFragment. A free user who
 * reaches the point cap is offered an in-app purchase that stores a pro flag.
 */
package com.priravel.gpsareacalculator;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.priravel.gpsareacalculator.Adapter.AreaGetterSetter;
import com.priravel.gpsareacalculator.Adapter.LatLngGetterSetter;
import com.priravel.gpsareacalculator.Service.ConnectivityReceiver;
import com.priravel.gpsareacalculator.Service.MyConnectivityListener;
import com.priravel.gpsareacalculator.helper.AreaConversion;
import com.priravel.gpsareacalculator.helper.SqlLiteDataBaseHandler;
import com.priravel.gpsareacalculator.helper.UnitConversion;
import com.priravel.gpsareacalculator.util.IabHelper;
import com.priravel.gpsareacalculator.util.IabResult;
import com.priravel.gpsareacalculator.util.Inventory;
import com.priravel.gpsareacalculator.util.Purchase;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.maps.android.SphericalUtil;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

/**
 * One instance acts as the map's click, marker-click, marker-drag and ready callback, the click
 * and touch listener for the buttons in its layout, and the connectivity listener, so all of these
 * share the fields below.
 */
public class MapEditFragment extends Fragment implements GoogleMap.OnMapClickListener, GoogleMap.OnMapLongClickListener, GoogleMap.OnMarkerClickListener, GoogleMap.OnMarkerDragListener, View.OnClickListener, OnMapReadyCallback,View.OnTouchListener, ConnectivityReceiver.ConnectivityReceiverListener {

    boolean editthepoints;
    /**
     * Edit-operation counter compared with the number of stored points to decide whether undo is
     * allowed. It starts at 0, and replaying 4 stored points on Edit raises it to 4. One new tap
     * makes it 5 and enables undo, and one undo brings it back to 4, where 4 <= 4 disables undo so
     * the replayed stored points cannot be undone.
     */
    int count;
    View rootView;
    /**
     * Single shared instance returned by newInstance; onRequestPermissionsResult builds a fresh
     * instance with the constructor instead.
     */
    static MapEditFragment fragment = new MapEditFragment();
    /**
     * Maximum size of the working point list while editing: 3 for free users and 30 for pro users,
     * set in onCreateView from the stored pro flag.
     */
    int noOfPoints;
    private OnFragmentInteractionListener mListener;
    /**
     * Working point list while editing; each add, delete, drag or undo replaces it with the list
     * returned by mapMarkerOperation, and it is what gets measured and saved.
     */
    private ArrayList<LatLng> arrayPoints;
    /**
     * Stored coordinates from the "coordinates" argument, null until onCreateView. They are drawn
     * when not editing, replayed as markers on Edit and used to fit the camera, and their count is
     * the floor below which undo stays disabled.
     */
    private ArrayList<LatLng> arrayPointsOld;
    private GoogleMap googleMap;
    /**
     * Last area converted to the user's chosen unit, written by ComputeArea and saveAreaMethod and
     * reused by the delete dialog.
     */
    double convertedAreaValue;
    /**
     * Handles to the shape currently on the map; each redraw removes the old one first, so only
     * one polygon or polyline of the working or stored points is visible.
     */
    private Polygon polygon;
    private PolygonOptions polygonOptions;
    private Polyline polyline;
    private PolylineOptions polylineOptions;

    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    private TextView undoicon, deleteicon, saveicon;
    TextView editicon, deleteoutericon;
    /**
     * Marker currently selected by a tap; it shows the move icon while confirmDelete is true.
     */
    private Marker markerToDelete;
    private AreaConversion areaConversion;
    UnitConversion unitConversion;
    private SqlLiteDataBaseHandler sqlLiteDataBaseHandler;
    /**
     * True while a marker is selected; delete only acts when it is true, and save is refused while
     * it is true.
     */
    private boolean confirmDelete;
    private boolean checkClick;
    /**
     * Record id, name and type from the arguments. The id must parse as a long when saving or
     * deleting, and the type "Area" or "Distance" picks every drawing and measuring branch; any
     * other value draws and measures nothing.
     */
    private String currentAreaId;
    private String currentAreaName;
    private String currentType;
    LinearLayout layoutbuttons, layouteditdeletebuttons;
    LinearLayout areaLayout;
    private TextView deleteMarker;
    private TextView undo;
    private TextView saveArea;
    /**
     * Holds the markers placed in edit mode and returns the updated point list after every add,
     * delete, drag and undo; created once in the constructor and cleared after a delete.
     */
    private MapmarkerOp mapMarkerOperation;
    /**
     * Total polyline length in metres from the last ComputeArea run in Distance mode, shown in the
     * delete dialog.
     */
    double distance;
    boolean isConnected;
    /**
     * Pro flag as text, set to "true" after a successful purchase and written to the database; it
     * is static, so every instance sees the change.
     */
    public static String value = "false";
    private TextView areatext;
    TextView deleteouterMarker, edit;
    MapView mapView;
    LinearLayout map_functions_view;
    private Animation animShow, animHide;
    TextView normal, satellite, terrain, normalicon, satelliteicon, terrainicon;
    View normalLine, satelliteLine, terrainLine;
    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult.
     */
    private static final int PERMISSION_REQUEST_ACCESS_FINE_LOCATION = 1;

    private AdView mAdView;
    InterstitialAd mInterstitialAd;
    RelativeLayout adViewLayout;
    /**
     * Value shared by the save and delete dialogs; saveAreaMethod fills it with square metres for
     * Area or metres for Distance, and that unconverted number is what gets saved.
     */
    double area = 0;

    /**
     * Sets defaults only; the point lists and views are filled in onCreateView, so nothing here
     * touches the map or layout.
     */
    public MapEditFragment() {
        editthepoints = false;
        count = 0;
        iseditclicked = false;
        isProVersion = false;
        noOfPoints = 0;
        mapMarkerOperation = new MapmarkerOp();
        arrayPointsOld = null;
    }

    /**
     * Returns the shared static instance rather than building a new one, so repeated calls give
     * the same fragment object.
     */
    public static MapEditFragment newInstance() {
        return fragment;
    }

    /**
     * Loads the show and hide animations that toggleVisiblity plays on the map-type panel;
     * onCreateView calls it before any button can trigger a toggle.
     */
    private void initAnimation() {
        animShow = AnimationUtils.loadAnimation(getActivity(), R.anim.view_show);
        animHide = AnimationUtils.loadAnimation(getActivity(), R.anim.view_hide);
    }

    /**
     * Shows the interstitial only once it has loaded; it is called from the ad listener's
     * onAdLoaded, so the ad appears as soon as loading completes.
     */
    private void showInterstitial() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }


    /**
     * Reads the current connection state into isConnected and shows the matching snackbar whatever
     * that state is.
     */
    private void checkConnection() {
        isConnected = ConnectivityReceiver.isConnected();
        showSnack(isConnected);
    }

    /**
     * Shows a long snackbar with white text when connected and red text when not; it is anchored
     * to a view inside rootView, so rootView must already be inflated.
     */
    private void showSnack(boolean isConnected) {
        String message;
        int color;
        if (isConnected) {
            message = "Internet Connection Established...!";
            color = Color.WHITE;
        } else {
            message = "Sorry! No Internet Connection";
            color = Color.RED;
        }
        Snackbar snackbar = Snackbar
                .make(rootView.findViewById(R.id.material_design_android_floating_action_menu), message, Snackbar.LENGTH_LONG);

        // The text view is found by the support design library's snackbar_text id so its color can
        // be changed.
        TextView textView = (TextView) snackbar.getView().findViewById(android.support.design.R.id.snackbar_text);
        textView.setTextColor(color);
        snackbar.show();

    }

    /**
     * Shows the settings prompt only when both the GPS and the network location providers are off;
     * either one being on is enough to skip it.
     */
    public void checkLocationEnabled() {
        final LocationManager lm = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        boolean gps_enabled = false;
        boolean network_enabled = false;

        gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        network_enabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (!gps_enabled && !network_enabled) {
            displayPromptForEnablingGPS();
        }
    }

    /**
     * The dialog cannot be dismissed by back or outside taps; OK opens the system location
     * settings screen and Cancel just closes it.
     */
    public void displayPromptForEnablingGPS() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        String message = getString(R.string.gpsmsg);

        builder.setCancelable(false);
        builder.setMessage(message)
                .setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface d, int id) {
                                getActivity().startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                                d.dismiss();
                            }
                        })
                .setNegativeButton("Cancel",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface d, int id) {
                                d.cancel();
                            }
                        });
        builder.create().show();
    }

    /**
     * Replays each stored point through onMapClickAddLatLng. In edit mode each becomes a draggable
     * marker, raises count and is subject to the point cap, so with a cap of 3 and 5 stored points
     * the last two reach the limit branch. Outside edit mode each call just redraws the whole
     * stored shape via nonEditMap. A null arrayPointsOld throws here, and both callers wrap the
     * call in a try that logs the error.
     */
    public void createMap() {
        for (LatLng point : arrayPointsOld) {
            onMapClickAddLatLng(point);
        }
    }

    /**
     * Forwards the uri to mListener and does nothing while mListener is null.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }


    /**
     * Each action has a label view and an icon view with separate ids, and both ids share one
     * case, so tapping either does the same thing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.normal:
            case R.id.normalicon:
                // After switching the map type, toggleVisiblity hides or shows the map-type panel
                // and swaps the bottom bars.
                changeMapView("normal");
                toggleVisiblity();
            break;
            case R.id.satellite:

            case R.id.satelliteicon:
                changeMapView("satellite");
                toggleVisiblity();
                break;
            case R.id.terrain:

            case R.id.terrainicon:
                changeMapView("terrain");
                toggleVisiblity();
                break;
            case R.id.undo:
            case R.id.undoicon:
                onUndo();
                break;
            case R.id.deleteMarker:
            case R.id.deleteicon:
                onDelete();
                break;
            case R.id.saveArea:
            case R.id.saveAreaicon:
                // Saving needs at least 3 points for an Area and 2 for a Distance, otherwise a
                // toast explains the minimum; any other type does nothing.
                if (currentType.equals("Area")) {
                    if (arrayPoints.size() >= 3) {
                        saveAreaMethod();
                    }else
                        Toast.makeText(getActivity(), R.string.areaslectionmsg, Toast.LENGTH_SHORT).show();
                } else if (currentType.equals("Distance")) {
                    if (arrayPoints.size() >= 2) {
                        saveAreaMethod();
                    }else
                        Toast.makeText(getActivity(), R.string.distanceslectionmsg, Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.edit:
            case R.id.editicon:
                // Edit mode is switched on before the replay, so createMap turns stored points
                // into markers instead of redrawing the read-only shape.
                iseditclicked = true;
                layouteditdeletebuttons.setVisibility(View.GONE);
                layoutbuttons.setVisibility(View.VISIBLE);
                // Click handlers already run on the UI thread, so runOnUiThread runs the replay
                // immediately and the markers exist before the camera setup and undo reset below;
                // any exception from the replay is logged rather than thrown.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            createMap();
                        } catch (Exception e) {
                            Log.e("d", "Error processing ", e);
                        }
                    }
                });
                loadMarkerPositions();
                // The replay calls buttonEnabled for every point, which enables undo, so undo is
                // greyed and disabled again here to keep the freshly replayed stored points from
                // being undone.
                undoicon.setTextColor(getResources().getColor(R.color.mapviewtextcolor));
                undoicon.setEnabled(false);
                undo.setTextColor(getResources().getColor(R.color.mapviewtextcolor));
                undo.setEnabled(false);
                break;
            case R.id.deleteoutericon:
            case R.id.deleteouterMarker:
                // Opens the confirm dialog that deletes the whole stored record.
                delteAlertBox();
                break;
        }
    }
    /**
     * Shows or hides the map-type panel with the loaded animations and swaps the bottom bars the
     * other way. Outside edit mode the Edit/Delete bar becomes invisible while the panel shows and
     * visible when it hides. In edit mode the Edit/Delete bar stays invisible, and only the
     * editing bar with undo, delete and save is hidden and restored.
     */
    public void toggleVisiblity() {
        if (!iseditclicked){
            if (map_functions_view.getVisibility() == View.GONE) {
                map_functions_view.setVisibility(View.VISIBLE);
                map_functions_view.startAnimation(animShow);
                layouteditdeletebuttons.setVisibility(View.INVISIBLE);
            } else {
                // clearAnimation stops any running show animation before the hide animation
                // starts.
                map_functions_view.clearAnimation();
                map_functions_view.startAnimation(animHide);
                map_functions_view.setVisibility(View.GONE);
                layouteditdeletebuttons.setVisibility(View.VISIBLE);
            }
        }else{
            if (map_functions_view.getVisibility() == View.GONE) {
                map_functions_view.setVisibility(View.VISIBLE);
                map_functions_view.startAnimation(animShow);
                if(iseditclicked){
                    layouteditdeletebuttons.setVisibility(View.INVISIBLE);
                    layoutbuttons.setVisibility(View.INVISIBLE);
                }
            } else {
                map_functions_view.clearAnimation();
                map_functions_view.startAnimation(animHide);
                map_functions_view.setVisibility(View.GONE);
                if(iseditclicked) {
                    layouteditdeletebuttons.setVisibility(View.INVISIBLE);
                    layoutbuttons.setVisibility(View.VISIBLE);
                }

            }
        }
    }
    /**
     * Name as first shown in the save dialog; if the user keeps it, the duplicate-name lookup is
     * skipped so the record can be saved under its own name.
     */
    String areaNameToCheck;

    /**
     * Opens the save dialog, refusing with a toast while a marker is selected. For Area it
     * measures the polygon in square metres rounded to three decimals and shows it converted to
     * the user's unit; for Distance it sums the leg lengths in metres. The unconverted value kept
     * in area is what the Save button stores.
     */
    private void saveAreaMethod() {
        if (!confirmDelete) {
            confirmDelete = false;
            final android.support.v7.app.AlertDialog.Builder dialogBuilder = new android.support.v7.app.AlertDialog.Builder(getActivity());
            LayoutInflater inflater = LayoutInflater.from(getContext());
            View dialogView = inflater.inflate(R.layout.custom_alertbox, null);
            dialogBuilder.setView(dialogView);
            final EditText areaName = (EditText) dialogView.findViewById(R.id.areaName);
            final TextView areaValue = (TextView) dialogView.findViewById(R.id.areaValue);
            final TextView cancel = (TextView) dialogView.findViewById(R.id.cancel);
            final TextView save = (TextView) dialogView.findViewById(R.id.save);


            if (currentType.equals("Area")) {
                // Example: 1234.56789 square metres formats as "1234.568" and parses back to
                // 1234.568. The US symbols make the decimal separator a dot, which
                // Double.parseDouble needs.
                area = Double.parseDouble(new DecimalFormat("##.###", DecimalFormatSymbols.getInstance(Locale.US)).format(SphericalUtil.computeArea(arrayPoints)));
                String areaUnit = sqlLiteDataBaseHandler.getAreaUnit();
                convertedAreaValue = areaConversion.convertArea(areaUnit, area);
                String convertedUnit = unitConversion.convertUnit(areaUnit);
                // Acre, hectare and guntha names are shown as they are; every other unit gets a
                // superscript 2 rendered through Html.fromHtml.
                if (areaUnit.equals("ACRE") || areaUnit.equals("HECTARE")|| areaUnit.equals("GUNTHA")) {
                    areaValue.setText("Area :" + convertedAreaValue + " " + convertedUnit);
                }else {
                    areaValue.setText(Html.fromHtml("Area :" + convertedAreaValue + " " + convertedUnit + "<sup><small>2</small></sup>"));
                }
            }

            areaName.setText(currentAreaName);
            // Captured after the stored name is put in the field, so it equals the trimmed
            // original name.
            areaNameToCheck = String.valueOf(areaName.getText().toString().trim());

            // Sums the spherical distance of each consecutive leg. For legs of 100 m and 50 m,
            // area becomes 150.0 and the label reads "Distance :150.0 meter"; a single point gives
            // 0.0 because the loop runs size minus one times.
            if(currentType.equals("Distance")){
                area = 0.0;
                for(int i=0;i<arrayPoints.size()-1;i++) {
                    LatLng latLng1 = arrayPoints.get(i);
                    LatLng latLng2 = arrayPoints.get(i + 1);
                     area += SphericalUtil.computeDistanceBetween(latLng1, latLng2);
                     }
                areaValue.setText("Distance :" +area  + " meter");
            }



            final android.support.v7.app.AlertDialog b = dialogBuilder.create();
            // Clears the default window background so only the inflated layout is visible.
            b.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            b.show();

            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view)
                {
                    b.dismiss();
                }
            });
            // These touch listeners only recolor the text while pressed and restore it on release;
            // returning false lets the click listener still receive the tap.
            cancel.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    if(motionEvent.getAction() == MotionEvent.ACTION_DOWN){
                        cancel.setTextColor(getResources().getColor(R.color.navigation_drawer_bg));
                    }else if(motionEvent.getAction() == MotionEvent.ACTION_UP){
                        cancel.setTextColor(getResources().getColor(R.color.mapviewsavetextcolor));
                    }
                    return false;
                }
            });
            save.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    if(motionEvent.getAction() == MotionEvent.ACTION_DOWN){
                        save.setTextColor(getResources().getColor(R.color.navigation_drawer_bg));
                    }else if(motionEvent.getAction() == MotionEvent.ACTION_UP){
                        save.setTextColor(getResources().getColor(R.color.mapviewsavetextcolor));
                    }
                    return false;
                }
            });
            save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view)
                {
                    // Validation order: an empty name shows "Required", and a name different from
                    // the original is looked up, where a count of one or more shows "Name already
                    // exists" and leaves the dialog open. Otherwise the record is rewritten,
                    // MyAreaFragment replaces this fragment and the dialog closes. For example,
                    // renaming to a name that already has 1 row keeps the dialog open with an
                    // error.
                    Boolean wantToCloseDialog = false;

                    String areaNameToSave = String.valueOf(areaName.getText().toString().trim());//send name
                    // The saved value is the unconverted measurement in area as computed when the
                    // dialog opened, not the converted number on screen.
                    String areaValuetoSave = String.valueOf(area);
                    int areaNameCount = 0;
                    if (!areaNameToSave.isEmpty()) {
                        if (!areaNameToSave.equals(areaNameToCheck)) {
                            areaNameCount = sqlLiteDataBaseHandler.getUsername(areaNameToSave);
                        }
                        if (areaNameCount < 1) {
                            saveAreaSqlLite(areaNameToSave, areaValuetoSave, currentType);

                            Fragment fm= new MyAreaFragment();
                            FragmentTransaction transaction = getFragmentManager().beginTransaction();
                            transaction.replace(R.id.content_frame, fm);
                            transaction.commit();

                            wantToCloseDialog = true;
                        } else {
                            areaName.setError("Name already exists");
                            areaName.setFocusable(true);
                        }
                    }else {
                        areaName.setError("Required");
                        areaName.setFocusable(true);
                    }
                    if(wantToCloseDialog) {
                        b.dismiss();
                    }
                }
            });

        } else{
            Toast.makeText(getActivity(), "Deselect the marker inorder to save area", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Greys out and disables the undo, delete and save label and icon views together.
     */
    public void buttonDisabled() {
        undoicon.setTextColor(getResources().getColor(R.color.mapviewtextcolor));
        undoicon.setEnabled(false);
        undo.setTextColor(getResources().getColor(R.color.mapviewtextcolor));
        undo.setEnabled(false);
        deleteicon.setTextColor(getResources().getColor(R.color.mapviewtextcolor));
        deleteicon.setEnabled(false);
        deleteMarker.setTextColor(getResources().getColor(R.color.mapviewtextcolor));
        deleteMarker.setEnabled(false);
        saveicon.setTextColor(getResources().getColor(R.color.mapviewtextcolor));
        saveicon.setEnabled(false);
        saveArea.setTextColor(getResources().getColor(R.color.mapviewtextcolor));
        saveArea.setEnabled(false);
    }

    /**
     * Called by the connectivity receiver while this fragment is registered, between onResume and
     * onPause.
     */
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        showSnack(isConnected);
    }

    /**
     * Re-enables the undo, delete and save label and icon views with the enabled color;
     * onMapClickAddLatLng calls it for each added point.
     */
    public void buttonEnabled() {
        undoicon.setTextColor(getResources().getColor(R.color.mapviewtextcolorenable));
        undoicon.setEnabled(true);
        undo.setTextColor(getResources().getColor(R.color.mapviewtextcolorenable));
        undo.setEnabled(true);
        deleteicon.setTextColor(getResources().getColor(R.color.mapviewtextcolorenable));
        deleteicon.setEnabled(true);
        deleteMarker.setTextColor(getResources().getColor(R.color.mapviewtextcolorenable));
        deleteMarker.setEnabled(true);
        saveicon.setTextColor(getResources().getColor(R.color.mapviewtextcolorenable));
        saveicon.setEnabled(true);
        saveArea.setTextColor(getResources().getColor(R.color.mapviewtextcolorenable));
        saveArea.setEnabled(true);
    }

    /**
     * Updates the record row, deletes every stored coordinate row for the id, then inserts one row
     * per working point in list order, so the stored coordinates end up matching arrayPoints
     * exactly. A non-numeric currentAreaId makes Long.parseLong throw NumberFormatException before
     * anything is written.
     */
    private void saveAreaSqlLite(String areaNameToSave, String areaValuetoSave, String type) {
        String area_id = currentAreaId;
        sqlLiteDataBaseHandler.updateArea(new AreaGetterSetter(Long.parseLong(area_id), areaNameToSave, areaValuetoSave, type));//update
        sqlLiteDataBaseHandler.deleteAreaLatLng(new LatLngGetterSetter(Long.parseLong(area_id)));
        for (LatLng latLng : arrayPoints) {
            String latitude = String.valueOf(latLng.latitude);
            String longitude = String.valueOf(latLng.longitude);
            sqlLiteDataBaseHandler.addAreaLatLng(new LatLngGetterSetter(Long.parseLong(area_id), latitude, longitude));
        }
    }

    /**
     * Removes the selected marker only after it was chosen with a tap, that is, while
     * confirmDelete is true; otherwise a toast explains. A deletion raises count, clears the
     * selection, redraws the shape and enables undo once count exceeds the number of stored
     * points.
     */
    private void onDelete() {
        if (!confirmDelete) {
            Toast.makeText(getActivity(), R.string.deleteErrorMsg, Toast.LENGTH_SHORT).show();
        } else {
            if (markerToDelete != null) {
                count++;
                arrayPoints = mapMarkerOperation.deleteMarker(markerToDelete);
                markerToDelete = null;
                confirmDelete = false;
                countPolygonPoints();
                if (count > arrayPointsOld.size()) {
                    undoicon.setTextColor(getResources().getColor(R.color.mapviewtextcolorenable));
                    undoicon.setEnabled(true);
                    undo.setTextColor(getResources().getColor(R.color.mapviewtextcolorenable));
                    undo.setEnabled(true);
                }
            }else{
                // Reached when confirmDelete is set but no marker is held.
                Toast.makeText(getActivity(), getString(R.string.errorOnDelete), Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void delteAlertBox() {
        final android.support.v7.app.AlertDialog.Builder dialogBuilder = new android.support.v7.app.AlertDialog.Builder(getActivity());
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View dialogView = inflater.inflate(R.layout.custom_delete_box, null);
        dialogBuilder.setView(dialogView);

        final TextView areaName = (TextView) dialogView.findViewById(R.id.areaName);
        final TextView areaValue = (TextView) dialogView.findViewById(R.id.areaValue);
        final TextView customtitle = (TextView) dialogView.findViewById(R.id.customtitle);
        final TextView cancel = (TextView) dialogView.findViewById(R.id.cancel);
        final TextView save = (TextView) dialogView.findViewById(R.id.save);


        if (currentType.equals("Area")) {
            // Shows the value last converted by ComputeArea or saveAreaMethod; no new measurement
            // is taken here.
            area =  convertedAreaValue;
            String areaUnit = sqlLiteDataBaseHandler.getAreaUnit();
            String convertedUnit = unitConversion.convertUnit(areaUnit);
            if (areaUnit.equals("ACRE") || areaUnit.equals("HECTARE")|| areaUnit.equals("GUNTHA")) {
                areaValue.setText("Area :" + convertedAreaValue + " " + convertedUnit);
            }else {
                areaValue.setText(Html.fromHtml("Area :" + convertedAreaValue + " " + convertedUnit + "<sup><small>2</small></sup>"));
            }
        }

        // The label shows the distance field from the last ComputeArea run, while the loop adds
        // the leg lengths into area.
        if(currentType.equals("Distance")){
            for(int i=0;i<arrayPoints.size()-1;i++) {
                LatLng latLng1 = arrayPoints.get(i);
                LatLng latLng2 = arrayPoints.get(i + 1);
                area += SphericalUtil.computeDistanceBetween(latLng1, latLng2);
            }
            areaValue.setText("Distance :" +distance  + " meter");
        }
        customtitle.setText("Are you sure you want to delete ?");
        areaName.setText(currentAreaName);



        final android.support.v7.app.AlertDialog b = dialogBuilder.create();
        b.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        b.show();
        // Back-press cannot close the dialog; only Cancel or the confirm button does.
        b.setCancelable(false);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                b.dismiss();
            }
        });
        cancel.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if(motionEvent.getAction() == MotionEvent.ACTION_DOWN){
                    cancel.setTextColor(getResources().getColor(R.color.navigation_drawer_bg));
                }else if(motionEvent.getAction() == MotionEvent.ACTION_UP){
                    cancel.setTextColor(getResources().getColor(R.color.mapviewsavetextcolor));
                }
                return false;
            }
        });
        save.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if(motionEvent.getAction() == MotionEvent.ACTION_DOWN){
                    save.setTextColor(getResources().getColor(R.color.navigation_drawer_bg));
                }else if(motionEvent.getAction() == MotionEvent.ACTION_UP){
                    save.setTextColor(getResources().getColor(R.color.mapviewsavetextcolor));
                }
                return false;
            }
        });
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                sqlLiteDataBaseHandler.deleteArea(currentAreaId);
                sqlLiteDataBaseHandler.deleteAreaLatLng(new LatLngGetterSetter(Long.parseLong(currentAreaId)));
                areatext.setText("");
                // The map and marker state are cleared only when the map is ready; the record rows
                // are deleted either way.
                if (googleMap != null){
                    googleMap.clear();

                    arrayPoints.clear();
                    mapMarkerOperation.clear();
                }
                Fragment fragment = new MapFragment();
                FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                ft.replace(R.id.content_frame, fragment);
                // commitNowAllowingStateLoss swaps the fragment synchronously and does not throw
                // if the activity has already saved its state.
                ft.commitNowAllowingStateLoss();
                b.dismiss();
            }
        });
    }

    /**
     * Takes back the last edit through mapMarkerOperation, which also updates the map, then clears
     * any selection. Once count falls back to the stored-point count undo is disabled, so with 4
     * stored points an undo from count 5 to 4 greys the button. The shape and label are then
     * redrawn.
     */
    private void onUndo() {
        count--;
        arrayPoints = mapMarkerOperation.undo(googleMap);
        confirmDelete = false;
        if (count <= arrayPointsOld.size()) {
            undoicon.setTextColor(getResources().getColor(R.color.mapviewtextcolor));
            undoicon.setEnabled(false);
            undo.setTextColor(getResources().getColor(R.color.mapviewtextcolor));
            undo.setEnabled(false);
        }
        countPolygonPoints();
    }

    /**
     * True after Edit is pressed; it gates map taps, marker selection and which list ComputeArea
     * measures.
     */
    boolean iseditclicked = false;
    /**
     * Pro flag read from the database in onCreateView; at the point cap it picks between the
     * purchase dialog and a plain toast.
     */
    boolean isProVersion = false;

    /**
     * Map taps add a point only in edit mode; outside it they are ignored here.
     */
    @Override
    public void onMapClick(LatLng point) {
        if (iseditclicked) {
            onMapClickAddLatLng(point);
        }
    }

    /**
     * Product id passed to the purchase flow and compared with the purchased and inventoried
     * items.
     */
    final String ITEM_SKU = "android.priravel.gpspoints";
    /**
     * Billing helper created in onCreateView, then disposed and set to null in onDestroy; each
     * purchase, inventory and consume callback returns early when it is null.
     */
    IabHelper mHelper;
    /**
     * Adds one point in edit mode. Below the cap it clears any selected marker, enables the action
     * buttons, counts the edit, adds a draggable marker with the custom icon, takes the new list
     * from mapMarkerOperation and redraws. At the cap a free user gets the purchase dialog and a
     * pro user a toast, so with a cap of 3 and 3 points the fourth tap opens the dialog. Outside
     * edit mode the stored shape is redrawn instead.
     */
    public void onMapClickAddLatLng(LatLng point) {
        if (iseditclicked) {
            if (arrayPoints.size() < noOfPoints) {
                // Restores the normal icon on the selected marker before deselecting it, so it
                // does not keep the move icon.
                if (confirmDelete) {
                    markerToDelete.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.mapcustom));
                    confirmDelete = false;
                }
                buttonEnabled();
                count++;
                confirmDelete = false;
                Marker marker = googleMap.addMarker(new MarkerOptions().position(point).draggable(true));
                marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.mapcustom));
                arrayPoints = mapMarkerOperation.addMarkerPosition(marker);
                countPolygonPoints();
            } else {
                if (!isProVersion) {
                    reachedMaxmiumPointsBuyProVersion();
                } else {
                    Toast.makeText(getActivity(), "You have reached maximum point limit", Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            nonEditMap();
        }
    }

    /**
     * Offers the pro purchase in a dialog that back-press cannot close. Buy starts the purchase
     * flow only when the billing helper exists; the dialog closes once the flow has started, and
     * stays open with a retry toast when the helper throws IllegalStateException.
     */
    private void reachedMaxmiumPointsBuyProVersion() {
        final android.support.v7.app.AlertDialog.Builder dialogBuilder = new android.support.v7.app.AlertDialog.Builder(getActivity());
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View dialogView = inflater.inflate(R.layout.custom_alertbox_proversion, null);
        dialogBuilder.setView(dialogView);

        final TextView cancelBuy = (TextView) dialogView.findViewById(R.id.cancelBuy);
        final TextView buy = (TextView) dialogView.findViewById(R.id.buy);

       final android.support.v7.app.AlertDialog b = dialogBuilder.create();
        b.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        b.setCancelable(false);
        b.show();

        cancelBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                b.dismiss();
            }
        });
        cancelBuy.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if(motionEvent.getAction() == MotionEvent.ACTION_DOWN){
                    cancelBuy.setTextColor(getResources().getColor(R.color.navigation_drawer_bg));
                }else if(motionEvent.getAction() == MotionEvent.ACTION_UP){
                    cancelBuy.setTextColor(getResources().getColor(R.color.mapviewsavetextcolor));
                }
                return false;
            }
        });
        buy.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if(motionEvent.getAction() == MotionEvent.ACTION_DOWN){
                    buy.setTextColor(getResources().getColor(R.color.navigation_drawer_bg));
                }else if(motionEvent.getAction() == MotionEvent.ACTION_UP){
                    buy.setTextColor(getResources().getColor(R.color.mapviewsavetextcolor));
                }
                return false;
            }
        });
        buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Boolean wantToCloseDialog = false;

                if (mHelper != null) {
                    try {
                        // The purchase result arrives in onActivityResult, which passes it to
                        // mHelper.
                        mHelper.launchPurchaseFlow(getActivity(), ITEM_SKU, 10001,
                                mPurchaseFinishedListener, "mypurchasetoken");
                        wantToCloseDialog = true;
                    } catch (IllegalStateException e) {
                        Toast.makeText(getActivity(), "Please retry in a few seconds.", Toast.LENGTH_SHORT).show();
                        mHelper.flagEndAsync();
                    }
                }
                if (wantToCloseDialog) {
                    b.dismiss();
                }
            }
        });
    }

    /**
     * Long presses do nothing.
     */
    @Override
    public void onMapLongClick(LatLng latLng) {
    }


    /**
     * Redraws the working shape from arrayPoints in translucent green, as a filled polygon for
     * Area or a polyline for Distance, then recomputes the label. With an empty list the old shape
     * is removed, nothing is redrawn and the label keeps its previous text.
     */
    private void countPolygonPoints() {
        if (currentType.equals("Area")) {
            if (polygon != null) {
                polygon.remove();
            }
            if (arrayPoints.size() > 0) {
                polygonOptions = new PolygonOptions();
                polygonOptions.addAll(arrayPoints);
                polygonOptions.strokeColor(Color.argb(140, 147, 245, 122));
                polygonOptions.strokeWidth(5);
                polygonOptions.fillColor(Color.argb(140, 147, 245, 122));
                polygon = googleMap.addPolygon(polygonOptions);
                ComputeArea();
            }
        }else if(currentType.equals("Distance")){
            if (polyline != null) {
                    polyline.remove();
                }
                if (arrayPoints.size() > 0) {
                    polylineOptions = new PolylineOptions();
                    polylineOptions.addAll(arrayPoints);
                    polylineOptions.color(Color.argb(140, 147, 245, 122));
                    polylineOptions.width(5);
                    polyline = googleMap.addPolyline(polylineOptions);
                    ComputeArea();
                }
        }
    }

    /**
     * Same drawing as countPolygonPoints, but from the stored points and without markers; it runs
     * outside edit mode.
     */
    private void nonEditMap() {
        if (currentType.equals("Area")) {
            if (polygon != null) {
                polygon.remove();
            }
            if (arrayPointsOld.size() > 0) {
                polygonOptions = new PolygonOptions();
                polygonOptions.addAll(arrayPointsOld);
                polygonOptions.strokeColor(Color.argb(140, 147, 245, 122));
                polygonOptions.strokeWidth(5);
                polygonOptions.fillColor(Color.argb(140, 147, 245, 122));
                polygon = googleMap.addPolygon(polygonOptions);
                ComputeArea();
            }
        }else if(currentType.equals("Distance")){
            if (polyline != null) {
                polyline.remove();
            }
            if (arrayPointsOld.size() > 0) {
                polylineOptions = new PolylineOptions();
                polylineOptions.addAll(arrayPointsOld);
                polylineOptions.color(Color.argb(140, 147, 245, 122));
                polylineOptions.width(5);
                polyline = googleMap.addPolyline(polylineOptions);
                ComputeArea();
            }
        }
    }


    /**
     * Draws arrayPoints as a black-outlined polygon with no fill color set, replacing any previous
     * polygon.
     */
    private void draw() {
        if (polygon != null) {
            polygon.remove();
        }
        polygonOptions = new PolygonOptions();
        polygonOptions.addAll(arrayPoints);
        polygonOptions.strokeColor(Color.BLACK);
        polygonOptions.strokeWidth(5);
        polygon = googleMap.addPolygon(polygonOptions);
    }

    /**
     * Marker selection in edit mode: with nothing selected a tap selects the marker, tapping
     * another marker moves the selection, and tapping the selected marker toggles it off and on. A
     * selected marker shows the move icon and sets confirmDelete. Returning true consumes every
     * marker click, even outside edit mode, so the map shows no info window and does not recenter.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        if (iseditclicked) {
            if (marker != null) {
                if (markerToDelete == null) {
                    markerToDelete = marker;
                    markerToDelete.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.move));
                    confirmDelete = true;
                } else if (markerToDelete != null && !markerToDelete.getId().equals(marker.getId())) {
                    markerToDelete.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.mapcustom));
                    markerToDelete = marker;
                    markerToDelete.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.move));
                    confirmDelete = true;
                } else if (markerToDelete.getId().equals(marker.getId())) {
                    if (confirmDelete) {
                        markerToDelete.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.mapcustom));
                        confirmDelete = false;
                    } else {
                        markerToDelete.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.move));
                        confirmDelete = true;
                    }
                }
            }
        }

        return true;
    }

    /**
     * Updates the label from the working list in edit mode or from the stored list otherwise. Area
     * is measured in square metres, floored to two decimals (1234.567 becomes 1234.56) and
     * converted to the unit stored in the database. Distance is the sum of leg lengths in metres,
     * shown as for example "Distance:150.0 meter".
     */
    private void ComputeArea() {
        if(currentType.equals("Area")) {
            DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
            df.setRoundingMode(RoundingMode.FLOOR);
            // This local shadows the area field, which stays unchanged here.
            Double area;
            if (iseditclicked)
                area = new Double(df.format(SphericalUtil.computeArea(arrayPoints)));
            else
                area = new Double(df.format(SphericalUtil.computeArea(arrayPointsOld)));
            String areaUnit = sqlLiteDataBaseHandler.getAreaUnit();
            convertedAreaValue = areaConversion.convertArea(areaUnit, area);
            String convertedUnit = unitConversion.convertUnit(areaUnit);

            if (areaUnit.equals("ACRE") || areaUnit.equals("HECTARE")|| areaUnit.equals("GUNTHA")) {
                areatext.setText("Area :" + convertedAreaValue + " " + convertedUnit);
            } else {
                areatext.setText(Html.fromHtml("Area :" + convertedAreaValue + " " + convertedUnit + "<sup><small>2</small></sup>"));
            }
        }else if(currentType.equals("Distance")){
            distance = 0.0;
            if(iseditclicked) {
                for (int i = 0; i < arrayPoints.size() - 1; i++) {
                    LatLng latLng1 = arrayPoints.get(i);
                    LatLng latLng2 = arrayPoints.get(i + 1);
                    distance += SphericalUtil.computeDistanceBetween(latLng1, latLng2);

                }
            } else{ for(int i=0;i<arrayPointsOld.size()-1;i++) {
                LatLng latLng1 = arrayPointsOld.get(i);
                LatLng latLng2 = arrayPointsOld.get(i + 1);
                distance += SphericalUtil.computeDistanceBetween(latLng1, latLng2);
            }
            }
            areatext.setText(currentType + ":" + distance + " meter");
        }
    }

    /**
     * While dragging, the marker shows the move icon.
     */
    @Override
    public void onMarkerDragStart(Marker marker) {
        marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.move));
    }

    @Override
    public void onMarkerDrag(Marker marker) {

    }

    /**
     * After a drag the marker gets its normal icon and any selection is cleared.
     * mapMarkerOperation records the new position and returns the updated list, undo is enabled
     * once count exceeds the stored-point count, and the shape and label are redrawn.
     */
    @Override
    public void onMarkerDragEnd(Marker marker) {
        count++;
        marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.mapcustom));
        confirmDelete = false;
        if (markerToDelete != null) {
            markerToDelete.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.mapcustom));
        }
        markerToDelete = null;
        arrayPoints = mapMarkerOperation.updateMarkerPosition(marker);
        if (count > arrayPointsOld.size()) {
            undoicon.setTextColor(getResources().getColor(R.color.mapviewtextcolorenable));
            undoicon.setEnabled(true);
            undo.setTextColor(getResources().getColor(R.color.mapviewtextcolorenable));
            undo.setEnabled(true);
        }
        countPolygonPoints();
    }

    /**
     * Without fine or coarse location permission it only requests fine location and returns,
     * leaving the map without listeners, and the grant handler then rebuilds the fragment. With
     * permission it enables the my-location layer and registers this fragment for map, marker and
     * drag events. It then draws the stored shape read-only, since edit mode is still off, and
     * fits the camera.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        if (ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, PERMISSION_REQUEST_ACCESS_FINE_LOCATION);
        }else {
            googleMap.setMyLocationEnabled(true);
            googleMap.setOnMapClickListener(this);
            googleMap.setOnMapLongClickListener(this);
            googleMap.setOnMarkerClickListener(this);
            googleMap.setOnMarkerDragListener(this);
            googleMap.setPadding(0, 0, 0, 0);
            // onMapReady runs on the main thread, so the replay runs right away and its errors are
            // only logged.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        createMap();
                    } catch (Exception e) {
                        Log.e("d", "Error processing ", e);
                    }
                }
            });
            loadMarkerPositions();
        }
    }


    /**
     * Copies the stored points and builds their bounds. It needs at least one stored point,
     * because LatLngBounds.Builder.build throws IllegalStateException when nothing was included;
     * that call happens inside the camera callback.
     */
    private void loadMarkerPositions() {
        ArrayList<LatLng> array = new ArrayList<>();
        for (LatLng store : arrayPointsOld) {
            LatLng latlong = new LatLng(store.latitude, store.longitude);
            array.add(latlong);
        }
        final LatLngBounds.Builder bc = new LatLngBounds.Builder();
        for (LatLng item : array) {
            bc.include(item);
        }
        // fit the camera to the stored points once, on the first camera change
        googleMap.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {
                // newLatLngBounds with only a padding, here 30 pixels, needs the map to have been
                // laid out, which is why the move waits for a camera change instead of running at
                // once.
                googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bc.build(), 30));
                // Removing the listener stops later pans and zooms from snapping back to the
                // stored shape.
                googleMap.setOnCameraChangeListener(null);
            }
        });

    }

    /**
     * Returns the plain average of the latitudes and of the longitudes, not an area-weighted
     * centre; for (0,0), (0,2), (2,2) and (2,0) it gives (1,1). The list must not be empty, since
     * the sums are divided by its size.
     */
    public LatLng getCentroid(ArrayList<LatLng> points) {
        int totalPoints = points.size();

        double[] centroid = {0.0, 0.0};
        for (int i = 0; i < points.size(); i++) {
            centroid[0] += points.get(i).latitude;
            centroid[1] += points.get(i).longitude;
        }
        centroid[0] = centroid[0] / totalPoints;
        centroid[1] = centroid[1] / totalPoints;

        return new LatLng(centroid[0], centroid[1]);
    }

    /**
     * "normal", "satellite" and "terrain" select the matching map types; any other string, or a
     * map that is not ready yet, leaves the map unchanged.
     */
    public void changeMapView(String type) {
        if (googleMap != null) {
            switch (type) {
                case "normal":
                    googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                    break;
                case "satellite":

                    googleMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
                    break;
                case "terrain":
                    googleMap.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
                    break;
            }
        }
    }

    /**
     * Gives the result to the billing helper first and passes it to the superclass only when the
     * helper did not handle it; while mHelper is null the result is only logged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult(" + requestCode + "," + resultCode + "," + data);
        if (mHelper != null) {
            // Pass on the activity result to the helper for handling
            if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
                // not handled, so handle it ourselves
                super.onActivityResult(requestCode, resultCode, data);
            } else {
                Log.d(TAG, "onActivityResult handled by IABUtil.");
            }
        }
    }
    /**
     * Log tag for billing messages.
     */
    static final String TAG = "In-App";
    /**
     * After a purchase it stops if the helper was disposed or the purchase failed; a purchase of
     * ITEM_SKU starts an inventory query whose listener consumes it.
     */
    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
            Log.d(TAG, "Purchase finished: " + result + ", purchase: " + purchase);

            // if we were disposed of in the meantime, quit.
            if (mHelper == null) return;

            if (result.isFailure()) {
                return;
            }
            if (purchase.getSku().equals(ITEM_SKU)) {
                consumeItem();
            }
        }

    };
    /**
     * Starts the asynchronous inventory query; consumption continues in
     * mReceivedInventoryListener.
     */
    private void consumeItem() {
        mHelper.queryInventoryAsync(mReceivedInventoryListener);
    }
    /**
     * Once the inventory arrives, consumes the ITEM_SKU purchase from it; a failed query or a
     * disposed helper ends the chain.
     */
    IabHelper.QueryInventoryFinishedListener mReceivedInventoryListener
            = new IabHelper.QueryInventoryFinishedListener() {
        public void onQueryInventoryFinished(IabResult result,
                                             Inventory inv) {

            if (mHelper == null) return;

            if (result.isFailure()) {
                return;
            }
            mHelper.consumeAsync(inv.getPurchase(ITEM_SKU), mConsumeFinishedListener);
        }
    };
    /**
     * On a successful consume it stores "true" as the pro flag and opens MainActivity; a
     * MapEditFragment created afterwards reads the flag in onCreateView and gets 30 points and no
     * ads. A failed consume does nothing.
     */
    IabHelper.OnConsumeFinishedListener mConsumeFinishedListener =
            new IabHelper.OnConsumeFinishedListener() {
                public void onConsumeFinished(Purchase purchase, IabResult result) {

                    // if we were disposed of in the meantime, quit.
                    if (mHelper == null) return;

                    if (result.isSuccess()) {

                        Toast.makeText(getActivity(), "purchased", Toast.LENGTH_SHORT).show();
                        value = "true";
                        sqlLiteDataBaseHandler.updateProversion(value);
                        Intent i = new Intent(getActivity(), MainActivity.class);
                        startActivity(i);
                    }
                }
            };

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_ACCESS_FINE_LOCATION: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    // permission granted: reload the fragment with the same measure so the map is set
                    // up again
                    Fragment fragment = new MapEditFragment();
                    fragment.setArguments(getArguments());
                    FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                    ft.replace(R.id.content_frame, fragment);
                    ft.commitNowAllowingStateLoss();
                } else {
                    // On denial the map keeps no listeners from onMapReady, so taps and drags are
                    // not handled.
                    Toast.makeText(getActivity(),"No Permission granted...App may not work...",Toast.LENGTH_LONG).show();
                }
                return;
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Reads the two optional parameters when arguments exist.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * Builds the screen in this order: read the arguments, ask for the map, set up the database,
     * ads and billing, set the point cap, find and style the views, attach listeners, then check
     * connection and location. The arguments must be present with "coordinates", "currentId",
     * "currentAreaName" and "currentType".
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_map_edit, container, false);
        setHasOptionsMenu(true);

        arrayPoints = new ArrayList<>();
        arrayPointsOld = new ArrayList<>();
        // count starts at 0 because the list was just created empty; the next lines replace the
        // list with the argument list.
        count = arrayPointsOld.size();
        Bundle bundle = this.getArguments();
        // If the key is missing this is null, and the later loops over the stored points throw.
        arrayPointsOld = bundle.getParcelableArrayList("coordinates");
        currentAreaId = bundle.getString("currentId");
        currentAreaName = bundle.getString("currentAreaName");
        currentType = bundle.getString("currentType");
        SupportMapFragment fm = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.mapUpdate);
        // onMapReady is delivered later on the main thread, after this method has set up the views
        // and fields it uses.
        fm.getMapAsync(this);

        adViewLayout = (RelativeLayout)rootView.findViewById(R.id.adViewLayout);
        mAdView = (AdView) rootView.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd = new InterstitialAd(getActivity());
        sqlLiteDataBaseHandler = new SqlLiteDataBaseHandler(getActivity());
        // The stored flag is text; only "true", in any letter case, counts as pro.
        isProVersion = Boolean.parseBoolean(sqlLiteDataBaseHandler.getProversion());

        String base64EncodedPublicKey ="YOUR_BASE64_ENCODED_PUBLIC_KEY";

        mHelper = new IabHelper(getActivity(), base64EncodedPublicKey);

        // Setup runs asynchronously and its result is only logged; the buy button checks only that
        // mHelper exists.
        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            public void onIabSetupFinished(IabResult result) {
                if (!result.isSuccess()) {
                    Log.d(TAG, "Problem setting up in-app billing: " + result);
                } else {
                    Log.d(TAG, "Set up is ready: " + result);
                }
            }
        });

        // Free users get the banner, an interstitial shown as soon as it loads and a cap of 3
        // points; pro users get the ad area hidden and a cap of 30.
        if (!isProVersion) {
            mAdView.loadAd(adRequest);
            mInterstitialAd.setAdUnitId(getString(R.string.inter_home_footer));
            mInterstitialAd.loadAd(adRequest);
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    showInterstitial();
                }
            });
            noOfPoints = 3;
        }else {
            adViewLayout.setVisibility(View.GONE);
            noOfPoints = 30;
            isProVersion = true;
        }

        initAnimation();
        areaConversion = new AreaConversion();
        unitConversion = new UnitConversion();
        layouteditdeletebuttons = (LinearLayout) rootView.findViewById(R.id.layouteditdeletebuttons);
        deleteMarker = (TextView) rootView.findViewById(R.id.deleteMarker);
        undo = (TextView) rootView.findViewById(R.id.undo);
        saveArea = (TextView) rootView.findViewById(R.id.saveArea);
        deleteicon = (TextView) rootView.findViewById(R.id.deleteicon);
        undoicon = (TextView) rootView.findViewById(R.id.undoicon);
        saveicon = (TextView) rootView.findViewById(R.id.saveAreaicon);
        editicon = (TextView) rootView.findViewById(R.id.editicon);
        edit = (TextView) rootView.findViewById(R.id.edit);
        deleteoutericon = (TextView) rootView.findViewById(R.id.deleteoutericon);
        deleteouterMarker = (TextView) rootView.findViewById(R.id.deleteouterMarker);

        normal = (TextView) rootView.findViewById(R.id.normal);
        satellite = (TextView) rootView.findViewById(R.id.satellite);
        terrain = (TextView) rootView.findViewById(R.id.terrain);

        normalicon = (TextView) rootView.findViewById(R.id.normalicon);
        satelliteicon = (TextView) rootView.findViewById(R.id.satelliteicon);
        terrainicon = (TextView) rootView.findViewById(R.id.terrainicon);

        normalLine = rootView.findViewById(R.id.normalLine);
        satelliteLine = rootView.findViewById(R.id.satellieLine);
        terrainLine = rootView.findViewById(R.id.terrainLine);

        areaLayout = (LinearLayout) rootView.findViewById(R.id.arealayout);
        layoutbuttons = (LinearLayout) rootView.findViewById(R.id.layoutbuttons);
        map_functions_view = (LinearLayout) rootView.findViewById(R.id.map_functions_view);

        areatext = (TextView) rootView.findViewById(R.id.areatext);
        // The icon font goes on the icon views and the Roboto font on the label views.
        Typeface fontAwesomeicon = Typeface.createFromAsset(getActivity().getAssets(), "fontawesome-webfont.ttf");

        Typeface fontAwesomeFont = Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Light.ttf");

        areatext.setTypeface(fontAwesomeFont);
        deleteMarker.setTypeface(fontAwesomeFont);
        undo.setTypeface(fontAwesomeFont);
        saveArea.setTypeface(fontAwesomeFont);
        deleteoutericon.setTypeface(fontAwesomeicon);
        deleteouterMarker.setTypeface(fontAwesomeFont);
        editicon.setTypeface(fontAwesomeicon);
        edit.setTypeface(fontAwesomeFont);
        deleteicon.setTypeface(fontAwesomeicon);
        undoicon.setTypeface(fontAwesomeicon);
        saveicon.setTypeface(fontAwesomeicon);

        // Each button view gets both listeners: onTouch only recolors on press and release and
        // returns false, so onClick still runs the action.
        deleteMarker.setOnClickListener(this);
        undo.setOnClickListener(this);
        saveArea.setOnClickListener(this);
        deleteicon.setOnClickListener(this);
        undoicon.setOnClickListener(this);
        saveicon.setOnClickListener(this);

        undoicon.setOnTouchListener(this);
        undo.setOnTouchListener(this);
        deleteMarker.setOnTouchListener(this);
        deleteicon.setOnTouchListener(this);
        saveArea.setOnTouchListener(this);
        saveicon.setOnTouchListener(this);

        normal.setTypeface(fontAwesomeFont);
        satellite.setTypeface(fontAwesomeFont);
        terrain.setTypeface(fontAwesomeFont);

        normalicon.setTypeface(fontAwesomeicon);
        satelliteicon.setTypeface(fontAwesomeicon);
        terrainicon.setTypeface(fontAwesomeicon);

        normalicon.setOnTouchListener(this);
        normal.setOnTouchListener(this);
        satellite.setOnTouchListener(this);
        satelliteicon.setOnTouchListener(this);
        terrainicon.setOnTouchListener(this);
        terrain.setOnTouchListener(this);
        normalLine.setOnTouchListener(this);
        satelliteLine.setOnTouchListener(this);
        terrainLine.setOnTouchListener(this);


        normalicon.setOnClickListener(this);
        normal.setOnClickListener(this);
        satellite.setOnClickListener(this);
        satelliteicon.setOnClickListener(this);
        terrainicon.setOnClickListener(this);
        terrain.setOnClickListener(this);

        deleteouterMarker.setOnClickListener(this);
        deleteoutericon.setOnClickListener(this);
        edit.setOnClickListener(this);
        editicon.setOnClickListener(this);

        deleteouterMarker.setOnTouchListener(this);
        deleteoutericon.setOnTouchListener(this);
        edit.setOnTouchListener(this);
        editicon.setOnTouchListener(this);

        // At start the snackbar appears only when offline; later changes come through
        // onNetworkConnectionChanged.
        this.isConnected = ConnectivityReceiver.isConnected();
        if (!isConnected) {
            showSnack(isConnected);
        }

        // Prompts for location settings only when both providers are off.
        checkLocationEnabled();
        // Highlights the Normal entry at start, matching the normal map type.
        normalicon.setCompoundDrawablesWithIntrinsicBounds(R.drawable.normalg, 0, 0, 0);
        normal.setTextColor(getResources().getColor(R.color.navigation_drawer_bg));
        normalLine.setBackgroundColor(getResources().getColor(R.color.navigation_drawer_bg));
        normalLine.setVisibility(View.VISIBLE);
        satelliteLine.setVisibility(View.INVISIBLE);
        terrainLine.setVisibility(View.INVISIBLE);
        return rootView;
    }

    @Override
    public void onViewCreated(View view,@Nullable Bundle savedInstanceState) {
        // The host activity must be a NavigationDrawer, otherwise the casts below throw
        // ClassCastException; it receives the title and a reference to this fragment.
        super.onViewCreated(view, savedInstanceState);

        ((NavigationDrawer) getActivity()).setTitle1("MAP VIEW");
        ((NavigationDrawer) getActivity()).setInstance(this);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering here and clearing in onPause means connectivity snackbars appear only while
        // the fragment is in the foreground.
        MyConnectivityListener.getInstance().setConnectivityListener(this);
    }

    @Override
    public void onPause() {
        // onResume listens again
        MyConnectivityListener.getInstance().setConnectivityListener(null);
        super.onPause();
    }

    /**
     * Disposing and nulling the helper makes any billing callback that still arrives return early
     * through its null check.
     */
    @Override
    public void onDestroy(){
        super.onDestroy();
        if (mHelper != null) mHelper.dispose();
        mHelper = null;
    }
    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Removes every item from the options menu while this fragment is shown.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        menu.clear();
    }

    /**
     * Gives visual feedback for the buttons. On press the touched map-type entry gets its
     * highlighted icon, color and underline, and the action buttons take the pressed color. On
     * release the other two map-type entries are reset to their plain icon and color while the
     * chosen underline stays, and the action buttons go back to the enabled color. Returning false
     * leaves the click to onClick.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if(motionEvent.getAction() == MotionEvent.ACTION_DOWN){
            switch (view.getId()) {
                case R.id.normal:
                case R.id.normalicon:
                case R.id.normalLine:
                    normalicon.setCompoundDrawablesWithIntrinsicBounds(R.drawable.normalg, 0, 0, 0);
                    normal.setTextColor(getResources().getColor(R.color.navigation_drawer_bg));
                    normalLine.setBackgroundColor(getResources().getColor(R.color.navigation_drawer_bg));
                    normalLine.setVisibility(View.VISIBLE);
                    satelliteLine.setVisibility(View.INVISIBLE);
                    terrainLine.setVisibility(View.INVISIBLE);
                    break;
                case R.id.satellite:
                case R.id.satelliteicon:
                case R.id.satellieLine:
                    satelliteicon.setCompoundDrawablesWithIntrinsicBounds(R.drawable.satelliteg, 0, 0, 0);
                    satellite.setTextColor(getResources().getColor(R.color.navigation_drawer_bg));
                    satelliteLine.setBackgroundColor(getResources().getColor(R.color.navigation_drawer_bg));
                    normalLine.setVisibility(View.INVISIBLE);
                    satelliteLine.setVisibility(View.VISIBLE);
                    terrainLine.setVisibility(View.INVISIBLE);
                    break;
                case R.id.terrain:
                case R.id.terrainicon:
                case R.id.terrainLine:
                    terrainicon.setCompoundDrawablesWithIntrinsicBounds(R.drawable.terraing, 0, 0, 0);
                    terrain.setTextColor(getResources().getColor(R.color.navigation_drawer_bg));
                    terrainLine.setBackgroundColor(getResources().getColor(R.color.navigation_drawer_bg));
                    normalLine.setVisibility(View.INVISIBLE);
                    satelliteLine.setVisibility(View.INVISIBLE);
                    terrainLine.setVisibility(View.VISIBLE);
                    break;
                case R.id.undo:
                case R.id.undoicon:
                    undoicon.setTextColor(getResources().getColor(R.color.navigation_drawer_bg));
                    undo.setTextColor(getResources().getColor(R.color.navigation_drawer_bg));
                    break;
                case R.id.deleteMarker:
                case R.id.deleteicon:
                    deleteicon.setTextColor(getResources().getColor(R.color.navigation_drawer_bg));
                    deleteMarker.setTextColor(getResources().getColor(R.color.navigation_drawer_bg));
                    break;
                case R.id.saveArea:
                case R.id.saveAreaicon:
                    saveicon.setTextColor(getResources().getColor(R.color.navigation_drawer_bg));
                    saveArea.setTextColor(getResources().getColor(R.color.navigation_drawer_bg));
                    break;
                case R.id.edit:
                case R.id.editicon:
                    edit.setTextColor(getResources().getColor(R.color.navigation_drawer_bg));
                    editicon.setTextColor(getResources().getColor(R.color.navigation_drawer_bg));
                    break;
                case R.id.deleteouterMarker:
                case R.id.deleteoutericon:
                    deleteouterMarker.setTextColor(getResources().getColor(R.color.navigation_drawer_bg));
                    deleteoutericon.setTextColor(getResources().getColor(R.color.navigation_drawer_bg));
                    break;
            }
        }else if(motionEvent.getAction() == MotionEvent.ACTION_UP){
            switch (view.getId()) {
                case R.id.normal:
                case R.id.normalicon:
                case R.id.normalLine:
                    satelliteicon.setCompoundDrawablesWithIntrinsicBounds(R.drawable.satelliteb, 0, 0, 0);
                    satellite.setTextColor(getResources().getColor(R.color.mapviewtextcolorenable));
                    terrainicon.setCompoundDrawablesWithIntrinsicBounds(R.drawable.terrainb, 0, 0, 0);
                    terrain.setTextColor(getResources().getColor(R.color.mapviewtextcolorenable));
                    normalLine.setVisibility(View.VISIBLE);
                    satelliteLine.setVisibility(View.INVISIBLE);
                    terrainLine.setVisibility(View.INVISIBLE);

                    break;
                case R.id.satellite:
                case R.id.satelliteicon:
                case R.id.satellieLine:
                    normalicon.setCompoundDrawablesWithIntrinsicBounds(R.drawable.normalb, 0, 0, 0);
                    normal.setTextColor(getResources().getColor(R.color.mapviewtextcolorenable));
                    terrainicon.setCompoundDrawablesWithIntrinsicBounds(R.drawable.terrainb, 0, 0, 0);
                    terrain.setTextColor(getResources().getColor(R.color.mapviewtextcolorenable));
                    normalLine.setVisibility(View.INVISIBLE);
                    satelliteLine.setVisibility(View.VISIBLE);
                    terrainLine.setVisibility(View.INVISIBLE);
                    break;
                case R.id.terrain:
                case R.id.terrainicon:
                case R.id.terrainLine:
                    normalicon.setCompoundDrawablesWithIntrinsicBounds(R.drawable.normalb, 0, 0, 0);
                    normal.setTextColor(getResources().getColor(R.color.mapviewtextcolorenable));
                    satelliteicon.setCompoundDrawablesWithIntrinsicBounds(R.drawable.satelliteb, 0, 0, 0);
                    satellite.setTextColor(getResources().getColor(R.color.mapviewtextcolorenable));
                    normalLine.setVisibility(View.INVISIBLE);
                    satelliteLine.setVisibility(View.INVISIBLE);
                    terrainLine.setVisibility(View.VISIBLE);
                    break;
                case R.id.undo:
                case R.id.undoicon:
                    undoicon.setTextColor(getResources().getColor(R.color.mapviewtextcolorenable));
                    undo.setTextColor(getResources().getColor(R.color.mapviewtextcolorenable));
                    break;
                case R.id.deleteMarker:
                case R.id.deleteicon:
                    deleteicon.setTextColor(getResources().getColor(R.color.mapviewtextcolorenable));
                    deleteMarker.setTextColor(getResources().getColor(R.color.mapviewtextcolorenable));
                    break;
                case R.id.saveArea:
                case R.id.saveAreaicon:
                    saveicon.setTextColor(getResources().getColor(R.color.mapviewtextcolorenable));
                    saveArea.setTextColor(getResources().getColor(R.color.mapviewtextcolorenable));
                break;
                case R.id.edit:
                case R.id.editicon:
                    edit.setTextColor(getResources().getColor(R.color.mapviewtextcolorenable));
                    editicon.setTextColor(getResources().getColor(R.color.mapviewtextcolorenable));
                    break;
                case R.id.deleteouterMarker:
                case R.id.deleteoutericon:
                    deleteouterMarker.setTextColor(getResources().getColor(R.color.mapviewtextcolorenable));
                    deleteoutericon.setTextColor(getResources().getColor(R.color.mapviewtextcolorenable));
                    break;
            }
        }
        return false;
    }

    /**
     * The three map-type menu ids change the map type and report the item as handled; any other id
     * goes to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Handle item selection
        int id = item.getItemId();
        if (id == R.id.action_normal) {
            changeMapView("normal");
        } else if (id == R.id.action_satellite) {
            changeMapView("satellite");
        } else if (id == R.id.action_terrain) {
            changeMapView("terrain");
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }


    /**
     * Callback the host can implement to receive uris from onButtonPressed.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
