/*
 * Hosts a Google Map where the user taps to drop draggable markers that trace either an area
 * polygon or a distance polyline, keeps a live measurement label, and saves a named measurement
 * with its points to the local SQLite store. A tap goes from onMapClick through
 * onMapClickAddLatLng to the MapmarkerOp helper, whose returned point list replaces arrayPoints;
 * countPolygonPoints then redraws the shape and ComputeArea refreshes the label. Undo, delete and
 * drag follow the same path. The mode string type, the selection pair markerToDelete/confirmDelete
 * and the flags isOpened, isIsfloatingbtnClicked and isMeasureSaved are shared by the handlers and
 * decide which actions run. Free users get ads and a three-point cap, and reaching the cap offers
 * an in-app purchase whose final consume step writes the pro flag that onCreateView reads.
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
import android.widget.FrameLayout;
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
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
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
import java.util.Calendar;
import java.util.Locale;

/**
 * One instance serves as listener for map clicks, marker clicks and drags, view clicks and
 * touches, map readiness and connectivity changes, so each callback below must first work out
 * which source fired. The map listeners are attached only in onMapReady, and only when a location
 * permission is already held.
 */
public class MapFragment extends Fragment implements GoogleMap.OnMapClickListener, GoogleMap.OnMapLongClickListener, GoogleMap.OnMarkerClickListener, GoogleMap.OnMarkerDragListener, View.OnClickListener, OnMapReadyCallback, View.OnTouchListener, ConnectivityReceiver.ConnectivityReceiverListener {

    /**
     * Keys for the two optional string arguments that newInstance stores and onCreate reads back.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private static final int PERMISSION_REQUEST_CODE = 1;
    private String mParam1;
    private String mParam2;
    /**
     * Null until onMapReady runs. changeMapView checks for null. The marker and map callbacks are
     * only registered after this field is set, so they always find it assigned.
     */
    private GoogleMap googleMap;
    MapView mapView;
    private OnFragmentInteractionListener mListener;
    /**
     * Marker currently picked by onMarkerClick. Its icon is switched to the "move" drawable while
     * it is picked, and onDelete removes it.
     */
    private Marker markerToDelete;
    /**
     * True only while markerToDelete is shown as picked. onDelete needs it to be true, and
     * saveAreaMethod refuses to run while it is true. Adding a point, undoing or finishing a drag
     * resets it to false.
     */
    private boolean confirmDelete = false;
    private boolean checkClick = false;
    static MapFragment fragment = new MapFragment();
    /**
     * Ordered vertices of the current shape. After every add, undo, delete or drag it is replaced
     * by the list that mapMarkerOperation returns. Its order is both the drawing order and the
     * order in which points are saved.
     */
    private ArrayList<LatLng> arrayPoints;
    /**
     * The last polygon and polyline that were drawn are kept so countPolygonPoints can remove them
     * before it draws the updated shape.
     */
    private Polygon polygon;
    private PolygonOptions polygonOptions;
    private Polyline polyline;
    private PolylineOptions polylineOptions;
    View rootView;
    /**
     * Owns the placed markers. The point lists it returns become arrayPoints, and the
     * confirm-leave dialogs clear it together with the map.
     */
    private MapmarkerOp mapMarkerOperation = new MapmarkerOp();
    TextView areatext;
    private AreaConversion areaConversion;
    UnitConversion unitConversion;
    LinearLayout areaLayout;
    LinearLayout map_function;
    TextView satellite;
    View satelliteLine;
    TextView satelliteicon;
    View terrainLine;
    TextView terrain;
    TextView terrainicon;
    private TextView undoicon;
    private TextView saveicon;
    private TextView deleteicon;
    private AdView mAdView;
    private TextView undo;
    private TextView saveArea;

    private SqlLiteDataBaseHandler sqlLiteDataBaseHandler;
    TextView normal;
    View normalLine;
    TextView normalicon;
    RelativeLayout map_layout;
    LinearLayout map_functions_view;
    private TextView deleteMarker;
    FloatingActionButton floatingActionButton1;
    FloatingActionButton floatingActionButton2;
    FloatingActionMenu materialDesignFAM;
    /**
     * Loaded once in initAnimation and played by toggleVisiblity when the map-type panel is shown
     * or hidden.
     */
    private Animation animShow, animHide;
    RelativeLayout floatingbutton;
    RelativeLayout adViewLayout;
    /**
     * The measurement computed by saveAreaMethod: square meters floored to two decimals in Area
     * mode, summed meters in Distance mode. The save click reads it later, so it must be set
     * before that dialog appears.
     */
    double area;
    /**
     * Connection state sampled in onCreateView and checkConnection from ConnectivityReceiver.
     */
    boolean isConnected;
    /**
     * Becomes true when either measure mode is chosen, and nothing in this class sets it back to
     * false. Until then onMapClick ignores taps, and toggleVisiblity leaves the measure toolbar
     * alone.
     */
    boolean isIsfloatingbtnClicked = false;
    /**
     * True when no measurement is in progress. Picking a mode sets it to false. While it is false,
     * tapping either floating item opens a confirm-leave dialog instead of switching mode straight
     * away.
     */
    boolean isMeasureSaved = true;

    /**
     * Request code passed to requestPermissions in onMapReady and matched in
     * onRequestPermissionsResult.
     */
    private final int PERMISSION_REQUEST_ACCESS_FINE_LOCATION = 1;
    /**
     * Measure mode: "Area", "Distance", or empty before any mode is picked. The empty value
     * matches no branch in onClick, countPolygonPoints, ComputeArea or saveAreaMethod, so nothing
     * is drawn, labelled or saved.
     */
    String type = "";
    /**
     * Mirrors the floating menu's open state through its toggle listener. The map-type tabs ignore
     * clicks and touches while it is true.
     */
    boolean isOpened = false;
    /**
     * Read from the database in onCreateView. It decides whether ads load and what happens when
     * the point cap is reached.
     */
    boolean isProVersion = false;
    /**
     * Maximum number of markers: 3 for free users and 30 for pro users, set in onCreateView.
     * onMapClickAddLatLng compares arrayPoints.size() against it.
     */
    int noOfPoints=0;
    /**
     * Value written through updateProversion when a consume succeeds. onCreateView later parses it
     * back with Boolean.parseBoolean.
     */
    public static String value = "false";
    /**
     * Created in onCreateView, then disposed and set to null in onDestroy. Each billing callback
     * returns early when it finds this field null.
     */
    IabHelper mHelper;
    /**
     * Created and loaded only in the free branch of onCreateView.
     */
    InterstitialAd mInterstitialAd;


    public MapFragment() {
        //Required empty public constructor
    }

    /**
     * Puts both strings into the arguments bundle so they outlive fragment recreation; onCreate
     * copies them into mParam1 and mParam2.
     */
    public static MapFragment newInstance(String param1, String param2) {
        MapFragment fragment = new MapFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Needs an attached activity for resources. It is called from onCreateView before any panel
     * toggle can happen.
     */
    private void initAnimation() {
        animShow = AnimationUtils.loadAnimation(getActivity(), R.anim.view_show);
        animHide = AnimationUtils.loadAnimation(getActivity(), R.anim.view_hide);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        menu.clear();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this flag the framework would not call onPrepareOptionsMenu or
        // onOptionsItemSelected for this fragment.
        setHasOptionsMenu(true);

        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_map, container, false);
        setHasOptionsMenu(true);
        // The map lives in a child fragment of this layout, so it is looked up through
        // getChildFragmentManager rather than the activity's manager.
        SupportMapFragment fm =
                (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        // Map setup finishes later in onMapReady. Until then googleMap is null and no map
        // listeners exist.
        fm.getMapAsync(this);
        adViewLayout = (RelativeLayout) rootView.findViewById(R.id.adViewLayout);
        floatingbutton = (RelativeLayout) rootView.findViewById(R.id.floatingbutton);
        sqlLiteDataBaseHandler = new SqlLiteDataBaseHandler(getActivity());
        // Boolean.parseBoolean returns true only for "true" in any letter case. A null or any
        // other stored string yields the free path.
        isProVersion = Boolean.parseBoolean(sqlLiteDataBaseHandler.getProversion());
        String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
        mHelper = new IabHelper(getActivity(), base64EncodedPublicKey);
        // Billing setup runs asynchronously, and its result is only logged, not stored. The buy
        // handler instead catches IllegalStateException from launchPurchaseFlow.
        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            @Override
            public void onIabSetupFinished(IabResult result) {
                if (!result.isSuccess()) {
                    Log.d(TAG, "Problem setting up in-app billing: " + result);
                } else {
                    Log.d(TAG, "Set up is ready: " + result);
                }
            }
        });
        // Free path: caps points at 3, loads a banner, and loads an interstitial that shows itself
        // as soon as it arrives.
        if (!isProVersion) {
            noOfPoints = 3;
            mAdView = (AdView) rootView.findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            mInterstitialAd = new InterstitialAd(getActivity());
            mAdView.loadAd(adRequest);
            mInterstitialAd.setAdUnitId(getString(R.string.inter_home_footer));
            mInterstitialAd.loadAd(adRequest);
            // The interstitial is shown straight from its onAdLoaded callback, so it appears once
            // per fragment creation, whenever loading completes.
            mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    showInterstitial();
                }
            });

            // The banner listener moves the floating-button container: a 100-pixel bottom margin
            // once a banner is present, keeping the menu above it, and no margin when loading
            // fails.
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    FrameLayout.LayoutParams params =
                            new FrameLayout.LayoutParams(
                                    ViewGroup.LayoutParams.FILL_PARENT,
                                    ViewGroup.LayoutParams.FILL_PARENT
                            );
                    params.setMargins(0, 0, 0, 100);
                    floatingbutton.setLayoutParams(params);

                }

                @Override
                public void onAdFailedToLoad(int i) {
                    FrameLayout.LayoutParams params =
                            new FrameLayout.LayoutParams(
                                    ViewGroup.LayoutParams.FILL_PARENT,
                                    ViewGroup.LayoutParams.FILL_PARENT
                            );
                    params.setMargins(0, 0, 0, 0);
                    floatingbutton.setLayoutParams(params);
                }

                @Override
                public void onAdOpened() {

                }

                @Override
                public void onAdLeftApplication() {

                }

                @Override
                public void onAdClosed() {
                }


            });
        } else {
            // Pro path: hides the ad area, gives the floating buttons the full height, and allows
            // 30 points.
            adViewLayout.setVisibility(View.GONE);
            FrameLayout.LayoutParams params =
                    new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.FILL_PARENT,
                            ViewGroup.LayoutParams.FILL_PARENT
                    );
            params.setMargins(0, 0, 0, 0);
            floatingbutton.setLayoutParams(params);
            noOfPoints = 30;
            isProVersion = true;
        }


        initAnimation();
        map_layout = (RelativeLayout) rootView.findViewById(R.id.map_layout);
        map_function = (LinearLayout) rootView.findViewById(R.id.map_functions);
        areaLayout = (LinearLayout) rootView.findViewById(R.id.arealayout);
        map_functions_view = (LinearLayout) rootView.findViewById(R.id.map_functions_view);
        areatext = (TextView) rootView.findViewById(R.id.areatext);
        areaConversion = new AreaConversion();
        unitConversion = new UnitConversion();
        arrayPoints = new ArrayList<>();

        materialDesignFAM = (FloatingActionMenu) rootView.findViewById(R.id.material_design_android_floating_action_menu);
        floatingActionButton1 = (FloatingActionButton) rootView.findViewById(R.id.material_design_floating_action_menu_item1);
        floatingActionButton2 = (FloatingActionButton) rootView.findViewById(R.id.material_design_floating_action_menu_item2);
        // Keeps isOpened in sync with the floating menu and locks the host's action bar while the
        // menu is open. The host activity is cast to NavigationDrawer, so any other host throws
        // ClassCastException here.
        materialDesignFAM.setOnMenuToggleListener(new FloatingActionMenu.OnMenuToggleListener() {

            @Override
            public void onMenuToggle(boolean opened) {

                if (opened) {
                    isOpened = true;
                    ((NavigationDrawer) getActivity()).disableActionBar();
                    // The size check is always true, so opening the menu always greys out the
                    // measure toolbar.
                    if (arrayPoints.size() >= 0) {
                        buttonDisabled();
                    }

                } else {
                    isOpened = false;
                    ((NavigationDrawer) getActivity()).enableActionBar();
                    // Closing the menu re-enables the toolbar only when at least one point exists.
                    // With no points the buttons stay disabled.
                    if (arrayPoints.size() > 0) {
                        buttonEnabled();
                    }

                }

            }

        });

        deleteMarker = (TextView) rootView.findViewById(R.id.deleteMarker);
        undo = (TextView) rootView.findViewById(R.id.undo);
        saveArea = (TextView) rootView.findViewById(R.id.saveArea);
        normal = (TextView) rootView.findViewById(R.id.normal);
        satellite = (TextView) rootView.findViewById(R.id.satellite);
        terrain = (TextView) rootView.findViewById(R.id.terrain);
        normalLine = rootView.findViewById(R.id.normalLine);
        satelliteLine = rootView.findViewById(R.id.satellieLine);
        terrainLine = rootView.findViewById(R.id.terrainLine);
        normalicon = (TextView) rootView.findViewById(R.id.normalicon);
        satelliteicon = (TextView) rootView.findViewById(R.id.satelliteicon);
        terrainicon = (TextView) rootView.findViewById(R.id.terrainicon);
        deleteicon = (TextView) rootView.findViewById(R.id.deleteicon);
        undoicon = (TextView) rootView.findViewById(R.id.undoicon);
        saveicon = (TextView) rootView.findViewById(R.id.saveAreaicon);
        // The icon views use the glyph font from assets and the labels use the Roboto face. Both
        // files must exist in assets or createFromAsset throws.
        Typeface fontAwesomeicon = Typeface.createFromAsset(getActivity().getAssets(), "fontawesome-webfont.ttf");
        Typeface fontAwesomeFont = Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Light.ttf");

        deleteicon.setTypeface(fontAwesomeicon);
        deleteMarker.setTypeface(fontAwesomeFont);
        areatext.setTypeface(fontAwesomeFont);
        // Initial label before any mode is picked. Choosing a mode overwrites it with "Area : 0.0"
        // or "Distance : 0.0".
        areatext.setText("Area:0.0");
        undoicon.setTypeface(fontAwesomeicon);
        undo.setTypeface(fontAwesomeFont);
        saveicon.setTypeface(fontAwesomeicon);
        saveArea.setTypeface(fontAwesomeFont);
        normal.setTypeface(fontAwesomeFont);
        satellite.setTypeface(fontAwesomeFont);
        terrain.setTypeface(fontAwesomeFont);
        normalicon.setTypeface(fontAwesomeicon);
        satelliteicon.setTypeface(fontAwesomeicon);
        terrainicon.setTypeface(fontAwesomeicon);

        deleteMarker.setOnClickListener(this);
        undo.setOnClickListener(this);
        saveArea.setOnClickListener(this);
        deleteicon.setOnClickListener(this);
        undoicon.setOnClickListener(this);
        saveicon.setOnClickListener(this);
        // These touch listeners only recolour labels on press and release. onTouch returns false,
        // so the click listeners registered below still receive the tap.
        undoicon.setOnTouchListener(this);
        undo.setOnTouchListener(this);
        deleteMarker.setOnTouchListener(this);
        deleteicon.setOnTouchListener(this);
        saveArea.setOnTouchListener(this);
        saveicon.setOnTouchListener(this);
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
        floatingActionButton1.setOnClickListener(this);
        floatingActionButton2.setOnClickListener(this);

        //CHECK INTERNET CONNECTION
        isConnected = ConnectivityReceiver.isConnected();
        if (!isConnected) {
            showSnack(isConnected);
        }
        checkLocationEnabled();
        // Highlights the Normal tab so the panel matches the map's default normal type before the
        // user picks another.
        normalicon.setCompoundDrawablesWithIntrinsicBounds(R.drawable.normalg, 0, 0, 0);
        normal.setTextColor(getResources().getColor(R.color.navigation_drawer_bg));
        normalLine.setBackgroundColor(getResources().getColor(R.color.navigation_drawer_bg));
        normalLine.setVisibility(View.VISIBLE);
        satelliteLine.setVisibility(View.INVISIBLE);
        terrainLine.setVisibility(View.INVISIBLE);


        return rootView;

    }

    /**
     * Shows the interstitial only when it reports loaded. If it is not ready, the call does
     * nothing.
     */
    private void showInterstitial() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    //TO CHECK IF THE LOCATION IS ENABLED
    public void checkLocationEnabled() {
        // Prompts only when both the GPS and network providers are off. Either one being enabled
        // is enough to skip the dialog.
        LocationManager lm = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        boolean gps_enabled = false;
        boolean network_enabled = false;

        gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        network_enabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        if (!gps_enabled && !network_enabled) {
            displayPromptForEnablingGPS();
        }
    }

    //TO CHECK IF THE LOCATION IS ENABLED CLICK TO OPEN THIS METHOD
    public void displayPromptForEnablingGPS() {

        // Non-cancelable dialog. OK opens the system location settings screen, and Cancel just
        // closes the dialog. Nothing here rechecks the providers after the user returns.
        final AlertDialog.Builder builder =
                new AlertDialog.Builder(getActivity());
        final String message = getString(R.string.gpsmsg);

        builder.setCancelable(false);
        builder.setMessage(message)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {

                    public void onClick(final DialogInterface d, final int id) {
                        getActivity().startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                        d.dismiss();
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

                    public void onClick(final DialogInterface d, final int id) {
                        d.cancel();
                    }
                });
        builder.create().show();

        builder.setCancelable(false);
    }

    /**
     * Samples connectivity again and always shows the snackbar, green-lit or red, for the new
     * state.
     */
    private void checkConnection() {
        isConnected = ConnectivityReceiver.isConnected();
        showSnack(isConnected);
    }

    /**
     * White text means connected and red text means offline. The snackbar is anchored to the
     * floating menu view, so that view must exist in rootView.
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

        View sbView = snackbar.getView();
        // Reaches into the support design library's snackbar layout for its text view so that only
        // the text colour changes.
        TextView textView = (TextView) sbView.findViewById(android.support.design.R.id.snackbar_text);
        textView.setTextColor(color);
        snackbar.show();
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Sets the host's title and hands this instance to the host activity, which is cast to
        // NavigationDrawer.
        super.onViewCreated(view, savedInstanceState);
        ((NavigationDrawer) getActivity()).setTitle1("MAP VIEW");
        ((NavigationDrawer) getActivity()).setInstanceMapFragment(this);
    }

    /**
     * Forwards the uri only when a listener has been set. Otherwise the call does nothing.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onPause() {
        // Pauses the banner when one exists. In the pro path mAdView stays null.
        if (mAdView != null) {
            mAdView.pause();
        }
        // onResume listens again
        MyConnectivityListener.getInstance().setConnectivityListener(null);
        super.onPause();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        showSnack(isConnected);
    }

    /**
     * Callback received when a permissions request has been completed.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the fine-location request code is handled. An empty result array means the request
        // was cancelled and falls to the toast branch.
        switch (requestCode) {
            case PERMISSION_REQUEST_ACCESS_FINE_LOCATION:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Swaps in a fresh MapFragment so its onMapReady runs again with the
                    // permission granted and attaches the map listeners this instance skipped.
                    // commitNowAllowingStateLoss applies the change at once, even after state has
                    // been saved.
                    Fragment fragment = new MapFragment();
                    FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                    ft.replace(R.id.content_frame, fragment);
                    ft.commitNowAllowingStateLoss();
                } else {
                    Toast.makeText(getActivity(), "No Permission granted...App may not work...", Toast.LENGTH_LONG).show();
                }

            default:
                break;
        }
    }

    @Override
    public void onResume() {
        // Resumes the banner and re-registers for connectivity callbacks, reversing onPause.
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
        MyConnectivityListener.getInstance().setConnectivityListener(this);
    }

    @Override
    public void onDestroy() {
        // Destroys the banner and disposes the billing helper. Nulling mHelper makes any billing
        // callback that arrives later return early.
        if (mAdView != null) {
            mAdView.destroy();
        }
        if (mHelper != null) {

            mHelper.dispose();

        }
        mHelper = null;
        super.onDestroy();
    }

    /**
     * Contract a host can implement to receive uris through onButtonPressed. This class only calls
     * it when mListener is non-null.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    @Override
    public void onClick(View view) {
        // Icon and label of each control share one case, so tapping either performs the same
        // action.
        switch (view.getId()) {
            case R.id.normalicon:
            case R.id.normal: {
                // Map-type changes and panel toggling are skipped while the floating menu is open.
                if (!isOpened) {
                    changeMapView("normal");
                    toggleVisiblity();
                }
            }
            break;
            case R.id.satelliteicon:
            case R.id.satellite: {
                if (!isOpened) {
                    changeMapView("satellite");
                    toggleVisiblity();
                }
            }
            break;
            case R.id.terrainicon:
            case R.id.terrain: {
                if (!isOpened) {
                    changeMapView("terrain");
                    toggleVisiblity();
                }

            }
            break;
            case R.id.undoicon:
            case R.id.undo: {
                onUndo();
            }
            break;
            case R.id.deleteicon:
            case R.id.deleteMarker: {
                onDelete();
            }
            break;
            case R.id.saveAreaicon:
            case R.id.saveArea: {
                // Area needs at least 3 points to form a polygon and Distance needs at least 2 for
                // one segment. Fewer points show a toast. An empty type matches neither branch, so
                // nothing happens.
                if (type.equals("Area")) {
                    if (arrayPoints.size() >= 3) {
                        saveAreaMethod();
                    } else {
                        Toast.makeText(getActivity(), R.string.areaslectionmsg, Toast.LENGTH_SHORT).show();
                    }
                } else if (type.equals("Distance")) {
                    if (arrayPoints.size() >= 2) {
                        saveAreaMethod();
                    } else {
                        Toast.makeText(getActivity(), R.string.distanceslectionmsg, Toast.LENGTH_SHORT).show();
                    }
                }

            }
            break;
            // Second floating item starts a distance measure. If one is already unsaved, it first
            // asks through endDistanceMeasure. A running panel animation is cleared first.
            case R.id.material_design_floating_action_menu_item2: {
                map_functions_view.clearAnimation();
                if (isMeasureSaved) {
                    distanceFloatingButtonClicked();
                } else {
                    endDistanceMeasure();
                }
            }
            break;
            // First floating item starts an area measure, with the same unsaved check through
            // endAreaMeasure.
            case R.id.material_design_floating_action_menu_item1: {
                map_functions_view.clearAnimation();
                if (isMeasureSaved) {
                    areaFloatingButtonClicked();
                } else {
                    endAreaMeasure();
                }
            }
            break;
        }
    }

    /**
     * Enters Distance mode: shows the measure toolbar and label, hides the map-type panel, closes
     * the menu, and greys out the toolbar until the first point re-enables it. Existing markers
     * are not removed here.
     */
    public void distanceFloatingButtonClicked() {
        map_function.setVisibility(View.VISIBLE);
        areaLayout.setVisibility(View.VISIBLE);
        map_functions_view.setVisibility(View.GONE);
        materialDesignFAM.close(true);
        isIsfloatingbtnClicked = true;
        isMeasureSaved = false;
        buttonDisabled();
        type = "Distance";
        areatext.setText("Distance : 0.0");
    }

    /**
     * Area counterpart of distanceFloatingButtonClicked. It sets type to "Area" and resets the
     * label to zero.
     */
    public void areaFloatingButtonClicked() {
        map_function.setVisibility(View.VISIBLE);
        areaLayout.setVisibility(View.VISIBLE);
        map_functions_view.setVisibility(View.GONE);
        materialDesignFAM.close(true);
        isIsfloatingbtnClicked = true;
        isMeasureSaved = false;
        buttonDisabled();
        type = "Area";
        areatext.setText("Area : 0.0");
    }

    //DISTANCE VIEW HERE
    public void endDistanceMeasure() {

        // Confirm-leave dialog reusing the delete-box layout with its name and value rows hidden.
        // Cancel keeps the current points. Confirm wipes the map and points and restarts in
        // Distance mode.
        android.support.v7.app.AlertDialog.Builder dialogBuilder = new android.support.v7.app.AlertDialog.Builder(getActivity());
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.custom_delete_box, null);
        dialogBuilder.setView(dialogView);
        TextView areaName = (TextView) dialogView.findViewById(R.id.areaName);
        TextView areaValue = (TextView) dialogView.findViewById(R.id.areaValue);
        TextView customtitle = (TextView) dialogView.findViewById(R.id.customtitle);
        final TextView cancel = (TextView) dialogView.findViewById(R.id.cancel);
        final TextView save = (TextView) dialogView.findViewById(R.id.save);
        customtitle.setText("Do you want to leave this page?");
        areaName.setVisibility(View.GONE);
        areaValue.setVisibility(View.GONE);
        final android.support.v7.app.AlertDialog b = dialogBuilder.create();
        b.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        b.show();
        // Tapping outside or pressing back cannot dismiss this dialog, so one of its two buttons
        // must be used.
        b.setCancelable(false);

        //on Click Cancel and Save Button
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                b.dismiss();
            }
        });
        // Press and release only recolour the button text. Returning false lets the click listener
        // still run.
        cancel.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    cancel.setTextColor(getResources().getColor(R.color.navigation_drawer_bg));
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    cancel.setTextColor(getResources().getColor(R.color.mapviewsavetextcolor));
                }
                return false;
            }
        });
        // Confirm clears every map overlay, the point list and the helper's markers, then
        // re-enters Distance mode. That sets isMeasureSaved back to false for the new measurement.
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isMeasureSaved = true;
                googleMap.clear();
                arrayPoints.clear();
                mapMarkerOperation.clear();
                distanceFloatingButtonClicked();
                b.dismiss();
            }
        });
        save.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    save.setTextColor(getResources().getColor(R.color.navigation_drawer_bg));
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    save.setTextColor(getResources().getColor(R.color.mapviewsavetextcolor));
                }
                return false;
            }
        });
    }

    /**
     * Lets callers outside this fragment ask whether a measurement is in progress.
     */
    public boolean isMeasureSaved() {
        return isMeasureSaved;
    }

    //AREA VIEW HERE
    public void endAreaMeasure() {

        android.support.v7.app.AlertDialog.Builder dialogBuilder = new android.support.v7.app.AlertDialog.Builder(getActivity());
        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.custom_delete_box, null);
        dialogBuilder.setView(dialogView);
        TextView areaName = (TextView) dialogView.findViewById(R.id.areaName);
        TextView areaValue = (TextView) dialogView.findViewById(R.id.areaValue);
        TextView customtitle = (TextView) dialogView.findViewById(R.id.customtitle);
        final TextView cancel = (TextView) dialogView.findViewById(R.id.cancel);
        final TextView save = (TextView) dialogView.findViewById(R.id.save);
        customtitle.setText("Do you want to leave this page?");
        areaName.setVisibility(View.GONE);
        areaValue.setVisibility(View.GONE);
        final android.support.v7.app.AlertDialog b = dialogBuilder.create();
        b.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        b.show();
        b.setCancelable(false);

        //on Click Cancel and Save Button
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                b.dismiss();
            }
        });
        cancel.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    cancel.setTextColor(getResources().getColor(R.color.navigation_drawer_bg));
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    cancel.setTextColor(getResources().getColor(R.color.mapviewsavetextcolor));
                }
                return false;
            }
        });
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isMeasureSaved = true;
                googleMap.clear();
                arrayPoints.clear();
                mapMarkerOperation.clear();
                areaFloatingButtonClicked();
                b.dismiss();
            }
        });
        save.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    save.setTextColor(getResources().getColor(R.color.navigation_drawer_bg));
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    save.setTextColor(getResources().getColor(R.color.mapviewsavetextcolor));
                }
                return false;
            }
        });
    }


    //ON CLICK SAVE BUTTON (FOR AREA AND DISTANCE)
    private void saveAreaMethod() {
        if (!confirmDelete) {
            android.support.v7.app.AlertDialog.Builder dialogBuilder = new android.support.v7.app.AlertDialog.Builder(getActivity());
            LayoutInflater inflater = LayoutInflater.from(getContext());
            View dialogView = inflater.inflate(R.layout.custom_alertbox, null);
            dialogBuilder.setView(dialogView);
            final EditText areaName = (EditText) dialogView.findViewById(R.id.areaName);
            final TextView areaValue = (TextView) dialogView.findViewById(R.id.areaValue);
            final TextView cancel = (TextView) dialogView.findViewById(R.id.cancel);
            final TextView save = (TextView) dialogView.findViewById(R.id.save);

            if (type.equals("Area")) {
                // Locale.US forces '.' as the decimal separator so the Double constructor can
                // parse the text, and FLOOR truncates. For example 1234.5678 m² formats as
                // "1234.56" and parses back to 1234.56. "#.##" uses no grouping, so no thousands
                // comma appears.
                DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
                df.setRoundingMode(RoundingMode.FLOOR);
                area = new Double(df.format(SphericalUtil.computeArea(arrayPoints)));
                // The conversion affects display only. The field area keeps square meters, and
                // that value is what gets saved.
                String areaUnit = sqlLiteDataBaseHandler.getAreaUnit();
                double convertedAreaValue = areaConversion.convertArea(areaUnit, area);
                String convertedUnit = unitConversion.convertUnit(areaUnit);
                // These three unit names are shown without an exponent. Every other unit gets a
                // superscript 2 rendered through Html.fromHtml.
                if (areaUnit.equals("ACRE") || areaUnit.equals("HECTARE") || areaUnit.equals("GUNTHA")) {
                    areaValue.setText("Area :" + convertedAreaValue + " " + convertedUnit);
                } else {
                    areaValue.setText(Html.fromHtml("Area :" + convertedAreaValue + " " + convertedUnit + "<sup><small>2</small></sup>"));
                }
            }

            if (type.equals("Distance")) {
                // Sums great-circle meters over consecutive pairs. Points A, B and C give
                // d(A,B)+d(B,C). One point gives 0, because the loop bound size()-1 is 0.
                area = 0;
                for (int i = 0; i < (arrayPoints.size() - 1); i++) {
                    LatLng latLng1 = arrayPoints.get(i);
                    LatLng latLng2 = arrayPoints.get(i + 1);
                    area += SphericalUtil.computeDistanceBetween(latLng1, latLng2);
                }
                areaValue.setText("Distance :" + area + " meter");
            }

            // The name field is blank with a hint, so the empty-name check below catches a save
            // with no typing.
            areaName.setHint("Name");
            final android.support.v7.app.AlertDialog b = dialogBuilder.create();
            b.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            b.setCancelable(false);
            b.show();
            //on Click Cancel and Save Button
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    b.dismiss();
                }
            });
            cancel.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        cancel.setTextColor(getResources().getColor(R.color.navigation_drawer_bg));
                    } else if (event.getAction() == MotionEvent.ACTION_UP) {
                        cancel.setTextColor(getResources().getColor(R.color.mapviewsavetextcolor));
                    }
                    return false;
                }
            });
            save.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        save.setTextColor(getResources().getColor(R.color.navigation_drawer_bg));
                    } else if (event.getAction() == MotionEvent.ACTION_UP) {
                        save.setTextColor(getResources().getColor(R.color.mapviewsavetextcolor));
                    }
                    return false;
                }
            });
            // The dialog closes only after a successful insert. Empty names show "Required", and
            // taken names show "Name already exists".
            save.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Boolean wantToCloseDialog = false;

                    String areaNameToSave = String.valueOf(areaName.getText()
                            .toString().trim());
                    String areaValuetoSave = String.valueOf(area);
                    if (!areaNameToSave.isEmpty()) {
                        // The returned value is treated as how many stored entries already use
                        // this name. Any value of 1 or more blocks the save.
                        int areaNameCount = sqlLiteDataBaseHandler.getUsername(areaNameToSave);
                        if (areaNameCount < 1) {
                            saveAreaSqlLite(areaNameToSave, areaValuetoSave);
                            // Replaces the shown content with the saved-areas list through
                            // getFragmentManager, the manager that holds this fragment.
                            Fragment fm = new MyAreaFragment();
                            FragmentTransaction transaction = getFragmentManager().beginTransaction();
                            transaction.replace(R.id.content_frame, fm);
                            transaction.commit();
                            wantToCloseDialog = true;
                        } else {
                            areaName.setError("Name already exists");
                            areaName.setFocusable(true);
                        }
                    } else {
                        areaName.setError("Required");
                        areaName.setFocusable(true);
                    }
                    if (wantToCloseDialog) {
                        b.dismiss();
                    }
                }
            });
        } else {
            Toast.makeText(getActivity(), "Deselect the marker inorder to save area", Toast.LENGTH_SHORT).show();
        }
    }

    //INSERT AREA AND LATLNG INTO SQL DATBASE
    private void saveAreaSqlLite(String areaNameToSave, String areaValuetoSave) {
        // The current time in milliseconds is the key that links the area row to each of its point
        // rows.
        long area_id = Calendar.getInstance().getTimeInMillis();
        sqlLiteDataBaseHandler.addArea(new AreaGetterSetter(area_id, areaNameToSave, areaValuetoSave, type));
        // Points are stored as decimal strings in arrayPoints order, so a reload can rebuild the
        // same polygon or path.
        for (LatLng latLng : arrayPoints) {
            String latitude = String.valueOf(latLng.latitude);
            String longitude = String.valueOf(latLng.longitude);
            sqlLiteDataBaseHandler.addAreaLatLng(new LatLngGetterSetter(area_id, latitude, longitude));
        }
    }

    // Deletes marker on click of delete button
    private void onDelete() {
        if (!confirmDelete) {
            Toast.makeText(getActivity(), R.string.deleteErrorMsg, Toast.LENGTH_SHORT).show();
        } else if (markerToDelete != null) {
            arrayPoints = mapMarkerOperation.deleteMarker(markerToDelete);
            markerToDelete = null;
            confirmDelete = false;
            countPolygonPoints();
        } else {
            Toast.makeText(getActivity(), R.string.deleteErrorMsg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Greys out and disables undo, delete, save and the label together. buttonEnabled is its exact
     * inverse.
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
        areatext.setTextColor(getResources().getColor(R.color.colorPrimary));
        areatext.setEnabled(false);
    }

    /**
     * Restores the enabled colour and state on the same six controls that buttonDisabled turns
     * off.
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
        areatext.setTextColor(getResources().getColor(R.color.colorPrimary));
        areatext.setEnabled(true);
    }

    //UNDO BUTTON
    private void onUndo() {
        arrayPoints = mapMarkerOperation.undo(googleMap);
        confirmDelete = false;
        if (arrayPoints.size() == 0) {
            buttonDisabled();
        } else {
            countPolygonPoints();
        }
    }

    @Override
    public void onMapClick(LatLng point) {
        materialDesignFAM.close(true);
        if (isIsfloatingbtnClicked) {
            buttonEnabled();
            onMapClickAddLatLng(point);
        }

    }

    //addLatlng in Map class
    public void onMapClickAddLatLng(LatLng point) {
        materialDesignFAM.close(true);
        if (arrayPoints.size() < noOfPoints) {
            // Any picked marker gets its normal icon back and confirmDelete is reset.
            // markerToDelete keeps its reference, which onMarkerClick's same-marker branch later
            // toggles.
            if (confirmDelete) {
                markerToDelete.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.mapcustom));
                confirmDelete = false;
            }
            confirmDelete = false;
            // New markers are draggable, so they feed onMarkerDragStart and onMarkerDragEnd.
            Marker marker = googleMap.addMarker(new MarkerOptions()
                    .position(point)
                    .draggable(true));
            marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.mapcustom));
            // The helper records the marker and returns the updated ordered list, which then
            // drives the redraw and label.
            arrayPoints = mapMarkerOperation.addMarkerPosition(marker);

            countPolygonPoints();
        } else {
            if (!isProVersion) {
                reachedMaxmiumPointsBuyProVersion();
            } else {
                Toast.makeText(getActivity(), "You have reached maximum point limit", Toast.LENGTH_SHORT).show();
            }

        }
    }

    //REACHED MAXIMUM NO OF DOTS CLICK HERE TO BUY DOTS
    private void reachedMaxmiumPointsBuyProVersion() {
        android.support.v7.app.AlertDialog.Builder dialogBuilder = new android.support.v7.app.AlertDialog.Builder(getActivity());
        View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.custom_alertbox_proversion, null);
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
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    cancelBuy.setTextColor(getResources().getColor(R.color.navigation_drawer_bg));
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    cancelBuy.setTextColor(getResources().getColor(R.color.mapviewsavetextcolor));
                }
                return false;
            }
        });

        buy.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    buy.setTextColor(getResources().getColor(R.color.navigation_drawer_bg));
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    buy.setTextColor(getResources().getColor(R.color.mapviewsavetextcolor));
                }
                return false;
            }
        });
        //on Click Cancel and Buy Button
        buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Boolean wantToCloseDialog = false;
                // launchPurchaseFlow throws IllegalStateException while the helper reports another
                // async operation in progress. flagEndAsync clears that flag so a retry can start,
                // and the dialog stays open.
                if (mHelper != null) {
                    try {
                        // The result comes back through onActivityResult, which hands request code
                        // 10001 to mHelper, and then reaches mPurchaseFinishedListener.
                        mHelper.launchPurchaseFlow(getActivity(), ITEM_SKU, 10001, mPurchaseFinishedListener, "mypurchasetoken");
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

    @Override
    public void onMapLongClick(LatLng latLng) {
    }

    //NOW HERE I AM COUNTING THE POINTS OF THE POLYGON OR POLYLINE
    private void countPolygonPoints() {
        if (type.equals("Area")) {
            if (polygon != null) {
                polygon.remove();
            }

            if (arrayPoints.size() > 0) {
                polygonOptions = new PolygonOptions();
                polygonOptions.addAll(arrayPoints);
                // Alpha 140 of 255 makes the stroke and fill partly transparent, so the map stays
                // visible under the shape.
                polygonOptions.strokeColor(Color.argb(140, 147, 245, 122));
                polygonOptions.strokeWidth(5);
                polygonOptions.fillColor(Color.argb(140, 147, 245, 122));
                polygon = googleMap.addPolygon(polygonOptions);
                ComputeArea();
            }
        } else if (type.equals("Distance")) {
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

    private void ComputeDistance() {
    }

    //Marker OnClick To select and delete markers
    @Override
    public boolean onMarkerClick(Marker marker) {
        materialDesignFAM.close(true);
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
        // Returning true consumes the tap, so the map does not apply its default marker behaviour
        // of showing an info window or moving the camera.
        return true;
    }

    //POPUP DIALOG
    public void pop() {
        final android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(getActivity());
        View layout = getActivity().getLayoutInflater().inflate(R.layout.popup, null);
        builder.setView(layout);
        final android.support.v7.app.AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();
    }

    /**
     * Updates only the on-screen label, using the same floor-to-two-decimals area math and segment
     * sum as saveAreaMethod. Its local area variable hides the field, so the value used for saving
     * is left unchanged.
     */
    private void ComputeArea() {
        if (type.equals("Area")) {
            DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
            df.setRoundingMode(RoundingMode.FLOOR);
            double area = new Double(df.format(SphericalUtil.computeArea(arrayPoints)));
            String areaUnit = sqlLiteDataBaseHandler.getAreaUnit();
            double convertedAreaValue = areaConversion.convertArea(areaUnit, area);
            String convertedUnit = unitConversion.convertUnit(areaUnit);
            if (areaUnit.equals("ACRE") || areaUnit.equals("HECTARE") || areaUnit.equals("GUNTHA")) {
                areatext.setText("Area :" + convertedAreaValue + " " + convertedUnit);
            } else {
                areatext.setText(Html.fromHtml("Area :" + convertedAreaValue + " " + convertedUnit + "<sup><small>2</small></sup>"));
            }
        } else if (type.equals("Distance")) {
            double area = 0;
            for (int i = 0; i < arrayPoints.size() - 1; i++) {
                LatLng latLng1 = arrayPoints.get(i);
                LatLng latLng2 = arrayPoints.get(i + 1);
                area += SphericalUtil.computeDistanceBetween(latLng1, latLng2);
            }
            // The label text begins with type itself, giving for example "Distance:152.3 meter".
            areatext.setText(type + ":" + area + " meter");
        }
    }

    //Marker Drag Listioners
    @Override
    public void onMarkerDragStart(Marker marker) {
        materialDesignFAM.close(true);

        marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.move));
    }

    @Override
    public void onMarkerDrag(Marker marker) {

    }

    @Override
    public void onMarkerDragEnd(Marker marker) {
        materialDesignFAM.close(true);

        marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.mapcustom));
        confirmDelete = false;
        if (markerToDelete != null) {
            markerToDelete.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.mapcustom));
        }
        markerToDelete = null;
        arrayPoints = mapMarkerOperation.updateMarkerPosition(marker);
        countPolygonPoints();
    }

    //initializing map here
    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        if ((ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)
                && (ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)) {
            requestPermissions(new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION}, PERMISSION_REQUEST_ACCESS_FINE_LOCATION);
        } else {
            // Having either location permission is enough to reach this branch, which turns on the
            // my-location layer and routes clicks, markers and drags to this instance.
            googleMap.setMyLocationEnabled(true);
            googleMap.setOnMapClickListener(this);
            googleMap.setOnMapLongClickListener(this);
            googleMap.getUiSettings().setAllGesturesEnabled(true);
            googleMap.setOnMarkerClickListener(this);
            googleMap.setOnMarkerDragListener(this);
            googleMap.setPadding(0, 0, 0, 0);
        }


    }

    //Button onTouch listioners
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            switch (view.getId()) {
                case R.id.normalicon:
                case R.id.normal:
                case R.id.normalLine: {
                    if (!isOpened) {
                        normalicon.setCompoundDrawablesWithIntrinsicBounds(R.drawable.normalg, 0, 0, 0);
                        normal.setTextColor(getResources().getColor(R.color.navigation_drawer_bg));
                        normalLine.setBackgroundColor(getResources().getColor(R.color.navigation_drawer_bg));
                        normalLine.setVisibility(View.VISIBLE);
                        satelliteLine.setVisibility(View.INVISIBLE);
                        terrainLine.setVisibility(View.INVISIBLE);

                    }


                }
                break;
                case R.id.satellieLine:
                case R.id.satelliteicon:
                case R.id.satellite: {
                    if (!isOpened) {
                        satelliteicon.setCompoundDrawablesWithIntrinsicBounds(R.drawable.satelliteg, 0, 0, 0);
                        satellite.setTextColor(getResources().getColor(R.color.navigation_drawer_bg));
                        satelliteLine.setBackgroundColor(getResources().getColor(R.color.navigation_drawer_bg));
                        normalLine.setVisibility(View.INVISIBLE);
                        satelliteLine.setVisibility(View.VISIBLE);
                        terrainLine.setVisibility(View.INVISIBLE);

                    }
                }
                break;
                case R.id.terrainicon:
                case R.id.terrainLine:
                case R.id.terrain: {
                    if (!isOpened) {
                        terrainicon.setCompoundDrawablesWithIntrinsicBounds(R.drawable.terraing, 0, 0, 0);
                        terrain.setTextColor(getResources().getColor(R.color.navigation_drawer_bg));
                        terrainLine.setBackgroundColor(getResources().getColor(R.color.navigation_drawer_bg));
                        normalLine.setVisibility(View.INVISIBLE);
                        satelliteLine.setVisibility(View.INVISIBLE);
                        terrainLine.setVisibility(View.VISIBLE);

                    }

                }
                break;
                case R.id.undoicon:
                case R.id.undo: {
                    undoicon.setTextColor(getResources().getColor(R.color.navigation_drawer_bg));
                    undo.setTextColor(getResources().getColor(R.color.navigation_drawer_bg));
                }
                break;
                case R.id.deleteicon:
                case R.id.deleteMarker: {
                    deleteicon.setTextColor(getResources().getColor(R.color.navigation_drawer_bg));
                    deleteMarker.setTextColor(getResources().getColor(R.color.navigation_drawer_bg));
                }
                break;
                case R.id.saveAreaicon:
                case R.id.saveArea: {
                    saveicon.setTextColor(getResources().getColor(R.color.navigation_drawer_bg));
                    saveArea.setTextColor(getResources().getColor(R.color.navigation_drawer_bg));
                }
                break;
            }

        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            switch (view.getId()) {
                case R.id.normalicon:
                case R.id.normal:
                case R.id.normalLine: {
                    if (!isOpened) {
                        satelliteicon.setCompoundDrawablesWithIntrinsicBounds(R.drawable.satelliteb, 0, 0, 0);
                        satellite.setTextColor(getResources().getColor(R.color.mapviewtextcolorenable));
                        terrainicon.setCompoundDrawablesWithIntrinsicBounds(R.drawable.terrainb, 0, 0, 0);
                        terrain.setTextColor(getResources().getColor(R.color.mapviewtextcolorenable));
                        normalLine.setVisibility(View.VISIBLE);
                        satelliteLine.setVisibility(View.INVISIBLE);
                        terrainLine.setVisibility(View.INVISIBLE);

                    }


                }
                break;
                case R.id.satellieLine:
                case R.id.satelliteicon:
                case R.id.satellite: {
                    if (!isOpened) {
                        normalicon.setCompoundDrawablesWithIntrinsicBounds(R.drawable.normalb, 0, 0, 0);
                        normal.setTextColor(getResources().getColor(R.color.mapviewtextcolorenable));
                        terrainicon.setCompoundDrawablesWithIntrinsicBounds(R.drawable.terrainb, 0, 0, 0);
                        terrain.setTextColor(getResources().getColor(R.color.mapviewtextcolorenable));
                        normalLine.setVisibility(View.INVISIBLE);
                        satelliteLine.setVisibility(View.VISIBLE);
                        terrainLine.setVisibility(View.INVISIBLE);

                    }

                }
                break;
                case R.id.terrainicon:
                case R.id.terrainLine:
                case R.id.terrain: {
                    if (!isOpened) {
                        normalicon.setCompoundDrawablesWithIntrinsicBounds(R.drawable.normalb, 0, 0, 0);
                        normal.setTextColor(getResources().getColor(R.color.mapviewtextcolorenable));
                        satelliteicon.setCompoundDrawablesWithIntrinsicBounds(R.drawable.satelliteb, 0, 0, 0);
                        satellite.setTextColor(getResources().getColor(R.color.mapviewtextcolorenable));
                        normalLine.setVisibility(View.INVISIBLE);
                        satelliteLine.setVisibility(View.INVISIBLE);
                        terrainLine.setVisibility(View.VISIBLE);

                    }
                }
                break;
                case R.id.undoicon:
                case R.id.undo: {
                    undoicon.setTextColor(getResources().getColor(R.color.mapviewtextcolorenable));
                    undo.setTextColor(getResources().getColor(R.color.mapviewtextcolorenable));
                }
                break;
                case R.id.deleteicon:
                case R.id.deleteMarker: {
                    deleteicon.setTextColor(getResources().getColor(R.color.mapviewtextcolorenable));
                    deleteMarker.setTextColor(getResources().getColor(R.color.mapviewtextcolorenable));
                }
                break;
                case R.id.saveAreaicon:
                case R.id.saveArea: {
                    saveicon.setTextColor(getResources().getColor(R.color.mapviewtextcolorenable));
                    saveArea.setTextColor(getResources().getColor(R.color.mapviewtextcolorenable));
                }
                break;

            }
        }
        // Always false, so the view's click handling still runs after this feedback.
        return false;
    }

    //SET MENU ITEMS FROM XML
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case R.id.action_normal:
                changeMapView("normal");
                break;
            case R.id.action_satellite:
                changeMapView("satellite");
                break;
            case R.id.action_terrain:
                changeMapView("terrain");
                break;
            default:
                return super.onOptionsItemSelected(item);

        }
        return true;
    }

    //LINEAR LAYOUT CHANGEMAPVIEW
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

    //SHOW OR HIDE THE MAP TYPE PANEL
    public void toggleVisiblity() {
        if (map_functions_view.getVisibility() == View.GONE) {
            map_functions_view.setVisibility(View.VISIBLE);
            map_functions_view.startAnimation(animShow);
            if (isIsfloatingbtnClicked) {
                map_function.setVisibility(View.INVISIBLE);
            }

        } else {
            // Any running animation is cancelled before the hide animation starts, so the two
            // animations do not overlap.
            map_functions_view.clearAnimation();
            map_functions_view.startAnimation(animHide);
            map_functions_view.setVisibility(View.GONE);
            if (isIsfloatingbtnClicked) {
                map_function.setVisibility(View.VISIBLE);
            }

        }

    }

    //Google Market InApp Purchase
    final String ITEM_SKU = "android.priravel.gpspoints";
    static final String TAG = "In-App";
    /**
     * Ignores callbacks after disposal, failed results and purchases of other products. A matching
     * purchase moves on to consumeItem.
     */
    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
            Log.d(TAG, "Purchase finished: " + result + ", purchase: " + purchase);
            // if we were disposed of in the meantime, quit.
            if (mHelper == null) return;
            if (result.isFailure()) {
                return;
            }
            if (!purchase.getSku().equals(ITEM_SKU)) {
                return;
            }

            consumeItem();
        }
    };
    /**
     * Second step: after the inventory query succeeds, consumes the purchase stored under
     * ITEM_SKU, and the outcome reaches mConsumeFinishedListener.
     */
    IabHelper.QueryInventoryFinishedListener mReceivedInventoryListener
            = new IabHelper.QueryInventoryFinishedListener() {
        public void onQueryInventoryFinished(IabResult result,
                                             Inventory inventory) {
            // Have we been disposed of in the meantime? If so, quit.
            if (mHelper == null) return;
            if (result.isFailure()) {
                return;
            }

            mHelper.consumeAsync(inventory.getPurchase(ITEM_SKU), mConsumeFinishedListener);
        }
    };

    /**
     * Last step: on success stores "true" as the pro flag and starts MainActivity, so a newly
     * created MapFragment reads the pro flag and lifts the cap to 30 points.
     */
    IabHelper.OnConsumeFinishedListener mConsumeFinishedListener =
            new IabHelper.OnConsumeFinishedListener() {
                public void onConsumeFinished(Purchase purchase, IabResult result) {
                    if (mHelper == null) return;
                     if (result.isSuccess()) {
                          Toast.makeText(getActivity(),"purchased",Toast.LENGTH_SHORT).show();
                         value = "true";
                         sqlLiteDataBaseHandler.updateProversion(value);
                         Intent i = new Intent(getActivity(),MainActivity.class);
                         startActivity(i);
                    }
                }
            };


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult(" + requestCode + "," + resultCode + "," + data);

        // Pass on the activity result to the helper for handling
        if (mHelper != null) {
            if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
                super.onActivityResult(requestCode, resultCode, data);
            } else {
                Log.d(TAG, "onActivityResult handled by IABUtil.");
            }
        }

    }

    /**
     * Starts the inventory query whose listener performs the consume. mHelper must be non-null
     * here, which the purchase callback checks before calling this method.
     */
    private void consumeItem() {

        mHelper.queryInventoryAsync(mReceivedInventoryListener);
    }


}
