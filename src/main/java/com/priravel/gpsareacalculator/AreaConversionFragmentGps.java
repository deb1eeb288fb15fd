/*
 * Shows one area number converted from a chosen unit into seven other units, and lets the user
 * save the measured polygon under a unique name. onCreateView reads the area text and the
 * coordinate list from the fragment arguments, puts the text in a locked field and fills the rows
 * for acres. Picking a unit runs CalculateArea, which clears the shared row list and calls seven
 * converters; each multiplies the field's number by a factor from string resources and appends one
 * formatted row. show() opens a dialog that computes the polygon area in square meters, displays
 * it in the unit stored in the database, and on save writes one area record plus one record per
 * coordinate before switching to MyAreaFragment.
 */
package com.priravel.gpsareacalculator;

import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.priravel.gpsareacalculator.Adapter.AreaGetterSetter;
import com.priravel.gpsareacalculator.Adapter.LatLngGetterSetter;
import com.priravel.gpsareacalculator.Adapter.UnitValueAdapter;
import com.priravel.gpsareacalculator.Adapter.Units_Values;
import com.priravel.gpsareacalculator.helper.AreaConversion;
import com.priravel.gpsareacalculator.helper.SqlLiteDataBaseHandler;
import com.priravel.gpsareacalculator.helper.UnitConversion;
import com.bigkoo.pickerview.MyOptionsPickerView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.SphericalUtil;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Serves as both the text watcher of the area field and the click listener of the unit label, so
 * text changes and unit taps both lead into CalculateArea. The adapter, database handler and field
 * views are set in onCreateView and must exist before any conversion or save runs. The host
 * activity must be a NavigationDrawer.
 */
public class AreaConversionFragmentGps extends Fragment implements TextWatcher, View.OnClickListener{
    /**
     * Keys for the two factory strings read back in onCreate; onCreateView reads two other keys,
     * "currentArea" and "coordinates", from the same argument bundle.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Holds the number being converted; unit_to_convert_double reads it for every row, and it is
     * disabled, so only code sets its text.
     */
    EditText editText_values;
    /**
     * Created in onCreateView; both the pro check and the save dialog use it, so show() must not
     * run before the view exists.
     */
    SqlLiteDataBaseHandler sqlLiteDataBaseHandler;
    /**
     * Record kind passed to saveAreaSqlLite, set just before the save.
     */
    String type;
    /**
     * Parsed with Boolean.parseBoolean, so only stored text equal to "true", ignoring case, counts
     * as pro; null or any other text gives false and the banner is loaded.
     */
    boolean isProVersion;
    private String mParam1;
    private String mParam2;
    private OnFragmentInteractionListener mListener;
    /**
     * Backing list for mAdapter, which is built from this list object; rows change only by
     * mutating it in clearData and prepareUnit_Value_Data, each followed by an adapter refresh.
     */
    private List<Units_Values> units_valuesList = new ArrayList<>();
    private AreaConversion areaConversion;
    private String currentAreaName;
    Typeface fontAwesomeFontLight;
    /**
     * Current source unit. Its text must equal one of the eight case labels in CalculateArea to
     * produce rows, and it is the unit used again whenever the field text changes.
     */
    String unitdata= "ACRE";
    /**
     * Polygon vertices; replaced in onCreateView by the "coordinates" argument list, then used for
     * the area computation and written point by point when saving.
     */
    private ArrayList<LatLng> gpsLatLng = new ArrayList<>();
    /**
     * adLayer gets its bottom margin from the ad outcome; adViewLayout is hidden entirely for pro
     * users.
     */
    LinearLayout adLayer;
    RelativeLayout adViewLayout;
    View vMasker;
    /**
     * A new picker is stored here on each fillSpinner call; it is null until the first one.
     */
    MyOptionsPickerView singlePicker;
    /**
     * Becomes true once fillSpinner has built and shown a picker; close() checks it so it never
     * dismisses a picker that was never created.
     */
    boolean isdown = false;
    /**
     * Empty public constructor, which the framework needs to recreate the fragment.
     */
    public AreaConversionFragmentGps() {
    }

    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);
    }

    /**
     * Stores the two strings under ARG_PARAM1 and ARG_PARAM2 for onCreate. A caller using this
     * factory must still add "currentArea" and "coordinates" to the arguments, since onCreateView
     * reads them from the same bundle.
     */
    public static AreaConversionFragmentGps newInstance(String param1, String param2) {
        AreaConversionFragmentGps fragment = new AreaConversionFragmentGps();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * One instance shared by every AreaConversionFragmentGps.
     */
    static AreaConversionFragmentGps areaConversionFragmentGps = new AreaConversionFragmentGps();

    /**
     * Turns the stored unit key into the text printed after the value in the save dialog.
     */
    UnitConversion unitConversion;
    String unit;
    /**
     * Area text from the "currentArea" argument; it is shown in the field as the starting value to
     * convert.
     */
    private String currentArea;
    private TextView spinnerUnit;
    private RecyclerView unit_value_recyclerView;

    /**
     * Must be set before any row is added, because clearData and prepareUnit_Value_Data call it
     * directly.
     */
    private UnitValueAdapter mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // setHasOptionsMenu(true) makes onPrepareOptionsMenu run for this fragment, and that
        // method clears the menu. A null argument bundle is tolerated here, unlike in
        // onCreateView.
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }

    }
    /**
     * Found and loaded only when the user is not pro, so it stays null for pro users.
     */
    private AdView mAdView;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_area_conversion_gps, container, false);
        adViewLayout=(RelativeLayout)rootView.findViewById(R.id.adViewLayout);
        adLayer=(LinearLayout)rootView.findViewById(R.id.adLayer);
        sqlLiteDataBaseHandler=new SqlLiteDataBaseHandler(getActivity());
        // The pro flag is read once per view creation and decides whether the banner is requested
        // at all.
        isProVersion=Boolean.parseBoolean(sqlLiteDataBaseHandler.getProversion());
        // Without pro, a banner is requested and the content's bottom margin follows the result:
        // 100 pixels of room when an ad loads, none when it fails.
        if(!isProVersion){
            mAdView = (AdView)rootView.findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    params.setMargins(0,0,0,100);
                    adLayer.setLayoutParams(params);
                }
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    params.setMargins(0,0,0,0);
                    adLayer.setLayoutParams(params);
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


        }else{
            // Pro users get no ad area, so the content uses a zero margin and fills to the bottom.
            adViewLayout.setVisibility(View.GONE);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.setMargins(0,0,0,0);
            adLayer.setLayoutParams(params);
            isProVersion=true;
        }
        areaConversion=new AreaConversion();
        gpsLatLng=new ArrayList<>();
        unitConversion=new UnitConversion();
        // getArguments() must be non-null here. gpsLatLng becomes whatever list the caller stored
        // under "coordinates", or null if that key is absent.
        Bundle bundle = getArguments();
        currentArea =  bundle.getString("currentArea");
        gpsLatLng= bundle.getParcelableArrayList("coordinates");

        unit_value_recyclerView = (RecyclerView) rootView.findViewById(R.id.unit_value_recyclerView);
        spinnerUnit=(TextView) rootView.findViewById(R.id.spinnerUnit);
        editText_values = (EditText) rootView. findViewById(R.id.unitvalue);
        // Loads Roboto-Light from the app's assets; the same typeface styles the picker buttons in
        // fillSpinner.
        fontAwesomeFontLight = Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Light.ttf");
        // The text is set before the watcher is added a few lines below, so this setText does not
        // run CalculateArea while mAdapter is still null.
        editText_values.setText(currentArea);
        // Disabled, so the number cannot be typed; the value converted comes from the argument
        // text.
        editText_values.setEnabled(false);
        editText_values.setTypeface(fontAwesomeFontLight);
        spinnerUnit.setOnClickListener(this);
        /* Adding text change listener*****************/
        editText_values.addTextChangedListener(this);
        // A view made again starts over in acres, the unit of its label.
        unitdata = "ACRE";
        spinnerUnit.setText("ACRE");
        /*********************Initializing recycler view**********************/
        mAdapter = new UnitValueAdapter(units_valuesList);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        unit_value_recyclerView. setLayoutManager(mLayoutManager);
        unit_value_recyclerView. setItemAnimator(new DefaultItemAnimator());
        // The adapter must be attached before CalculateArea runs, because every added row calls
        // mAdapter.notifyDataSetChanged().
        unit_value_recyclerView. setAdapter(mAdapter);
        spinnerUnit.setOnClickListener(this);
        // Fills the list for the default unit: the field's number read as acres and converted to
        // hectare, square feet, square km, square meter, square mile, square yard and guntha, in
        // that order.
        CalculateArea("ACRE");
        return rootView;
    }

    /**
     * Opens the unit picker each time the unit label is tapped. The picker is filled from the
     * units string array, starts at the first entry and does not wrap around. Choosing an option
     * writes the unit to the label and to unitdata, then rebuilds the rows through CalculateArea,
     * so the array entries must match the switch labels there.
     */
    void fillSpinner(){
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = LayoutInflater.from(getContext());
        final View dialogView = inflater.inflate(R.layout.custom_picker, null);

        vMasker=dialogView.findViewById(R.id.vMasker);
        // A new picker is created on every tap and replaces the previous one in singlePicker, so
        // close() reaches only the latest.
        singlePicker = new MyOptionsPickerView(getActivity());
        singlePicker.show();
        dialogBuilder.setView(dialogView);
        final List<String> unit = Arrays.asList(getResources().getStringArray(R.array.array_units));
        // The selection listener reads the chosen unit from this same list by position; for
        // example, position 0 gives the array's first entry.
        final ArrayList<String> al = new ArrayList<String>(unit);
        singlePicker.setPicker( al);
        singlePicker.setTitle("Units are");

        Button btn = (Button) singlePicker.findViewById(R.id.btnSubmit);
        Button btn2 = (Button) singlePicker.findViewById(R.id.btnCancel);
        // Restyles the picker's submit and cancel buttons with white text and the light typeface,
        // and relabels submit as Done.
        btn.setText("Done");
        btn2.setTextColor(getResources().getColor(R.color.color_white));
        btn.setTextColor(getResources().getColor(R.color.color_white));
        btn.setTypeface(fontAwesomeFontLight);
        btn2.setTypeface(fontAwesomeFontLight);
        isdown = true ;
        singlePicker.setCyclic(false);
        // Preselects index 0 on every opening, whatever unit is currently chosen.
        singlePicker.setSelectOptions(0);
        singlePicker.setOnoptionsSelectListener(new MyOptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // Label, unitdata and the rows are updated together, so a later text change
                // recomputes in the same unit the label shows.
                spinnerUnit.setText(al.get(options1));
                unitdata =al.get(options1);
                CalculateArea( unitdata);

                isdown = true ;
            }
        });
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The host must be a NavigationDrawer or these casts throw ClassCastException; the host
        // receives the title and a reference to this fragment.
        super.onViewCreated(view, savedInstanceState);
        ((NavigationDrawer) getActivity()).setTitle1("Area Unit");
        ((NavigationDrawer) getActivity()).setInstanceSave(this);
    }
    /**
     * Dismisses the most recent picker. It does nothing before any picker exists, because isdown
     * is still false then.
     */
    public void close(){
        if(isdown) {
            singlePicker.dismiss();
        }
    }

    /**
     * Forwards the uri to mListener when one is set and does nothing otherwise.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

    /**
     * Public entry that opens the save dialog; it depends on onCreateView having run, since the
     * database handler and coordinates are set there.
     */
    public void show() {
        saveAreaMethod();
    }

    /**
     * Builds the save dialog. It computes the polygon area, shows it in the unit stored in the
     * database, and on save checks the name, writes the area and its points, and then replaces the
     * screen with MyAreaFragment.
     */
    private void saveAreaMethod() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = LayoutInflater.from(getContext());
        final View dialogView = inflater.inflate(R.layout.custom_alertbox, null);
        dialogBuilder.setView(dialogView);
        final EditText areaName = (EditText) dialogView.findViewById(R.id.areaName);
        final TextView areaValue = (TextView) dialogView.findViewById(R.id.areaValue);
        final TextView cancel = (TextView) dialogView.findViewById(R.id.cancel);
        final TextView save = (TextView) dialogView.findViewById(R.id.save);
        // SphericalUtil returns square meters. Formatting with Locale.US rounds to at most three
        // decimals and keeps '.' as the separator, so parseDouble accepts it on any device locale;
        // for example, 4046.85642 becomes "4046.856" and then 4046.856.
        final double area=Double.parseDouble((new DecimalFormat("##.###", DecimalFormatSymbols.getInstance(Locale.US)).format(SphericalUtil.computeArea(gpsLatLng)))); // In SquareMeter
        // The stored display unit decides both the converted number and the suffix shown; the
        // value saved later stays in square meters.
        String areaUnit=sqlLiteDataBaseHandler.getAreaUnit();
        double convertedAreaValue= areaConversion.convertArea(areaUnit,area);
        String convertedUnit=unitConversion.convertUnit(areaUnit);
        // Squared units get a superscript 2
        if(!areaUnit.equals("ACRE") && !areaUnit.equals("HECTARE") && !areaUnit.equals("GUNTHA")) {
            areaName.setHint("Name");
            // Html.fromHtml renders the tagged 2 as a small raised digit after the unit text.
            areaValue.setText(Html.fromHtml("Area :" + convertedAreaValue + " " + convertedUnit +
                    "<sup><small>2</small></sup>"));
        }
        else{
            areaName.setHint("Name");
            areaValue.setText("Area :"+ convertedAreaValue + " "+ convertedUnit);
        }
        final AlertDialog b = dialogBuilder.create();
        // Makes the dialog window's background transparent so only the inflated layout draws.
        b.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        b.show();
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                b.dismiss();
            }
        });
        // Touch feedback only: the color changes on press and on release, and returning false lets
        // the click listener still receive the tap.
        cancel.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    cancel.setTextColor(getResources().getColor(R.color.navigation_drawer_bg));
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    cancel.setTextColor(getResources().getColor(R.color.mapviewsavetextcolor));
                }
                return false;
            }
        });
        // Same press and release color feedback as cancel; returning false keeps the save click
        // listener working.
        save.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    save.setTextColor(getResources().getColor(R.color.navigation_drawer_bg));
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    save.setTextColor(getResources().getColor(R.color.mapviewsavetextcolor));
                }
                return false;
            }
        });
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stays false on any validation error, so the dialog remains open showing that
                // error.
                Boolean wantToCloseDialog = false;
                String areaNameToSave = String.valueOf(areaName.getText().toString().trim());
                // The square-meter value computed above, not the converted display value, is what
                // gets stored.
                String areaValuetoSave=String.valueOf(area);

                if(!areaNameToSave.isEmpty()) {
                    // Only a count below 1 allows saving, so a name can be used by one saved area
                    // only.
                    int areaNameCount=sqlLiteDataBaseHandler.getUsername(areaNameToSave);// areaname count
                    if(areaNameCount<1) {
                        // A GPS measure is always stored as an area.
                        type="Area";
                        // The record is saved first, then the host is told and MyAreaFragment is
                        // swapped in. commit() only schedules the transaction, so the dialog is
                        // dismissed below before the new fragment appears.
                        saveAreaSqlLite(areaNameToSave,areaValuetoSave,type);
                        ((NavigationDrawer) getActivity()).setInstanceSaveInvisible(AreaConversionFragmentGps.this);
                        Fragment fm=new MyAreaFragment();
                        FragmentTransaction transaction =getFragmentManager().beginTransaction();
                        transaction.replace(R.id.content_frame, fm);
                        transaction.commit();
                        wantToCloseDialog = true;
                    }else {
                        areaName.setError("Name already exists");
                        // setFocusable(true) only makes the field focusable; it does not move
                        // focus to it.
                        areaName.setFocusable(true);
                    }
                }else{
                    // A name that is empty or only whitespace, once trimmed above, gets this
                    // error.
                    areaName.setError("Required");
                    areaName.setFocusable(true);
                }
                if(wantToCloseDialog)
                    b.dismiss();
            }
        });
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Removes every item each time the menu is prepared, so no options show while this
        // fragment is active.
        menu.clear();
    }

    /**
     * Clears the rows first so that a new unit replaces the old seven rows instead of adding to
     * them; a unit string that matches no case leaves the list empty. Each branch adds seven rows,
     * one for each other unit, and leaves out the source unit itself.
     */
    private void CalculateArea(String unitdata) {
        clearData();
        switch (unitdata){
            case "ACRE": acreToOtherUnits();
                break;
            case "HECTARE": hectareToOtherUnits();
                break;
            case "SQ_FEET": sq_feet_ToOtherUnits();
                break;
            case "SQ_KM": sq_km_ToOtherUnits();
                break;
            case "SQ_METER": sq_meter_ToOtherUnits();
                break;
            case "SQ_MILE": sq_mile_ToOtherUnits();
                break;
            case "SQ_YARD": sq_yard_ToOtherUnits();
                break;
            case "GUNTHA": guntha_ToOtherUnits();
                break;
        }
    }

    /**
     * Row order is the call order: acre, hectare, square feet, square km, square meter, square
     * mile, square yard.
     */
    private void guntha_ToOtherUnits() {
        guntha_To_Acre();
        guntha_To_Hectare();
        guntha_To_Sq_feet();
        guntha_To_Sq_km();
        guntha_To_Sq_meter();
        guntha_To_Sq_mile();
        guntha_To_Sq_yard();
    }

    /**
     * Rows come out as acre, hectare, square feet, square km, square meter, square mile, guntha.
     */
    private void sq_yard_ToOtherUnits() {
        sq_yard_To_Acre();
        sq_yard_To_Hectare();
        sq_yard_To_Sq_feet();
        sq_yard_To_Sq_km();
        sq_yard_To_Sq_meter();
        sq_yard_To_Sq_mile();
        sq_yard_To_Guntha();
    }

    /**
     * Rows come out as acre, hectare, square feet, square km, square meter, square yard, guntha.
     */
    private void sq_mile_ToOtherUnits() {
        sq_mile_To_Acre();
        sq_mile_To_Hectare();
        sq_mile_To_Sq_feet();
        sq_mile_To_Sq_km();
        sq_mile_To_Sq_meter();
        sq_mile_To_Sq_yard();
        sq_mile_To_Guntha();
    }

    /**
     * Rows come out as acre, hectare, square feet, square km, square mile, square yard, guntha.
     */
    private void sq_meter_ToOtherUnits() {
        sq_meter_To_Acre();
        sq_meter_To_Hectare();
        sq_meter_To_Sq_feet();
        sq_meter_To_Sq_km();
        sq_meter_To_Sq_mile();
        sq_meter_To_Sq_yard();
        sq_meter_To_Guntha();
    }

    /**
     * Rows come out as acre, hectare, square feet, square meter, square mile, square yard, guntha.
     */
    private void sq_km_ToOtherUnits() {
        sq_km_To_Acre();
        sq_km_To_Hectare();
        sq_km_To_Sq_feet();
        sq_km_To_Sq_meter();
        sq_km_To_Sq_mile();
        sq_km_To_Sq_yard();
        sq_km_To_Guntha();
    }

    /**
     * Rows come out as acre, hectare, square km, square meter, square mile, square yard, guntha.
     */
    private void sq_feet_ToOtherUnits() {
        sq_feet_To_Acre();
        sq_feet_To_Hectare();
        sq_feet_To_Sq_km();
        sq_feet_To_Sq_meter();
        sq_feet_To_Sq_mile();
        sq_feet_To_Sq_yard();
        sq_feet_To_Guntha();
    }

    private void hectareToOtherUnits() {
        hectare_To_Acre();
        hectare_To_Sq_feet();
        hectare_To_Sq_km();
        hectare_To_Sq_meter();
        hectare_To_Sq_mile();
        hectare_To_Sq_yard();
        hectare_To_Guntha();
    }

    /**
     * Rows come out as hectare, square feet, square km, square meter, square mile, square yard,
     * guntha, matching the default list built in onCreateView.
     */
    private void acreToOtherUnits() {
        acre_To_Hectare();
        acre_To_Sq_feet();
        acre_To_Sq_km();
        acre_To_Sq_meter();
        acre_To_Sq_mile();
        acre_To_Sq_yard();
        acre_To_Guntha();
    }


    /**
     * Same pattern as every converter below: parse a factor from a string resource, multiply it by
     * the field's number, and append one labeled row. A resource that is not a plain number makes
     * parseDouble throw NumberFormatException. With the field at 2.5, the row shows 2.5 times the
     * factor.
     */
    private void guntha_To_Sq_yard() {
        double factor=Double.parseDouble(getResources().getString(R.string.GUNTHA_TO_SQ_YARD));
        double inputValue=unit_to_convert_double();
        double area =factor * inputValue;
        prepareUnit_Value_Data(area,getResources().getString(R.string.Sq_Yard));
    }

    private void guntha_To_Sq_mile() {
        double factor=Double.parseDouble(getResources().getString(R.string.GUNTHA_TO_SQ_MILE));
        double inputValue=unit_to_convert_double();
        double area =factor * inputValue;
        prepareUnit_Value_Data(area,getResources().getString(R.string.Sq_Mile));
    }

    private void guntha_To_Acre() {
        double factor=Double.parseDouble(getResources().getString(R.string.GUNTHA_TO_ACRE));
        double inputValue=unit_to_convert_double();
        double area =factor * inputValue;
        prepareUnit_Value_Data(area,getResources().getString(R.string.Acre));
    }

    private void guntha_To_Sq_meter() {
        double factor=Double.parseDouble(getResources().getString(R.string.GUNTHA_TO_SQ_METER));
        double inputValue=unit_to_convert_double();
        double area =factor * inputValue;
        prepareUnit_Value_Data(area,getResources().getString(R.string.Sq_Meter));
    }

    private void guntha_To_Sq_km() {
        double factor=Double.parseDouble(getResources().getString(R.string.GUNTHA_TO_SQ_KM));
        double inputValue=unit_to_convert_double();
        double area =factor * inputValue;
        prepareUnit_Value_Data(area,getResources().getString(R.string.Sq_Km));

    }

    private void guntha_To_Sq_feet() {
        double factor=Double.parseDouble(getResources().getString(R.string.GUNTHA_TO_SQ_FEET));
        double inputValue=unit_to_convert_double();
        double area =factor * inputValue;
        prepareUnit_Value_Data(area,getResources().getString(R.string.Sq_Feet));
    }

    private void guntha_To_Hectare() {
        double factor=Double.parseDouble(getResources().getString(R.string.GUNTHA_TO_HECTARE));
        double inputValue=unit_to_convert_double();
        double area =factor * inputValue;
        prepareUnit_Value_Data(area,getResources().getString(R.string.Hectare));
    }

    /* SQ_YARD To All units */
    private void sq_yard_To_Guntha() {
        // getResources() needs the fragment to be attached to its activity; calling any converter
        // after detach throws IllegalStateException.
        double factor=Double.parseDouble(getResources().getString(R.string.SQ_YARD_TO_GUNTHA));
        double inputValue=unit_to_convert_double();
        double area =factor * inputValue;
        prepareUnit_Value_Data(area,getResources().getString(R.string.Guntha));

    }
    private void sq_yard_To_Sq_mile() {
        double factor=Double.parseDouble(getResources().getString(R.string.SQ_YARD_TO_SQ_MILE));
        double inputValue=unit_to_convert_double();
        double area =factor * inputValue;
        prepareUnit_Value_Data(area,getResources().getString(R.string.Sq_Mile));
    }

    private void sq_yard_To_Acre() {
        double factor=Double.parseDouble(getResources().getString(R.string.SQ_YARD_TO_ACRE));
        double inputValue=unit_to_convert_double();
        double area =factor * inputValue;
        prepareUnit_Value_Data(area,getResources().getString(R.string.Acre));
    }

    private void sq_yard_To_Sq_meter() {
        double factor=Double.parseDouble(getResources().getString(R.string.SQ_YARD_TO_SQ_METER));
        double inputValue=unit_to_convert_double();
        double area =factor * inputValue;
        prepareUnit_Value_Data(area,getResources().getString(R.string.Sq_Meter));
    }

    private void sq_yard_To_Sq_km() {
        double factor=Double.parseDouble(getResources().getString(R.string.SQ_YARD_TO_SQ_KM));
        double inputValue=unit_to_convert_double();
        double area =factor * inputValue;
        prepareUnit_Value_Data(area,getResources().getString(R.string.Sq_Km));
    }

    private void sq_yard_To_Sq_feet() {
        double factor=Double.parseDouble(getResources().getString(R.string.SQ_YARD_TO_SQ_FEET));
        double inputValue=unit_to_convert_double();
        double area =factor * inputValue;
        prepareUnit_Value_Data(area,getResources().getString(R.string.Sq_Feet));
    }

    private void sq_yard_To_Hectare() {
        double factor=Double.parseDouble(getResources().getString(R.string.SQ_YARD_TO_HECTARE));
        double inputValue=unit_to_convert_double();
        double area =factor * inputValue;
        prepareUnit_Value_Data(area,getResources().getString(R.string.Hectare));
    }


    /* SQ_MILE TO ALL units */
    private void sq_mile_To_Guntha() {
        // Large results such as 10^7 or more are printed by prepareUnit_Value_Data in exponent
        // form, because it uses Double.toString.
        double factor=Double.parseDouble(getResources().getString(R.string.SQ_MILE_TO_GUNTHA));
        double inputValue=unit_to_convert_double();
        double area =factor * inputValue;
        prepareUnit_Value_Data(area,getResources().getString(R.string.Guntha));
    }

    private void sq_mile_To_Sq_yard() {
        double factor=Double.parseDouble(getResources().getString(R.string.SQ_MILE_TO_SQ_YARD));
        double inputValue=unit_to_convert_double();
        double area =factor * inputValue;
        prepareUnit_Value_Data(area,getResources().getString(R.string.Sq_Yard));
    }

    private void sq_mile_To_Acre() {
        double factor=Double.parseDouble(getResources().getString(R.string.SQ_MILE_TO_ACRE));
        double inputValue=unit_to_convert_double();
        double area =factor * inputValue;
        prepareUnit_Value_Data(area,getResources().getString(R.string.Acre));
    }

    private void sq_mile_To_Sq_meter() {
        double factor=Double.parseDouble(getResources().getString(R.string.SQ_MILE_TO_SQ_METER));
        double inputValue=unit_to_convert_double();
        double area =factor * inputValue;
        prepareUnit_Value_Data(area,getResources().getString(R.string.Sq_Meter));
    }

    private void sq_mile_To_Sq_km() {
        double factor=Double.parseDouble(getResources().getString(R.string.SQ_MILE_TO_SQ_KM));
        double inputValue=unit_to_convert_double();
        double area =factor * inputValue;
        prepareUnit_Value_Data(area,getResources().getString(R.string.Sq_Km));
    }

    private void sq_mile_To_Sq_feet() {
        double factor=Double.parseDouble(getResources().getString(R.string.SQ_MILE_TO_SQ_FEET));
        double inputValue=unit_to_convert_double();
        double area =factor * inputValue;
        prepareUnit_Value_Data(area,getResources().getString(R.string.Sq_Feet));
    }

    private void sq_mile_To_Hectare() {
        double factor=Double.parseDouble(getResources().getString(R.string.SQ_MILE_TO_HECTARE));
        double inputValue=unit_to_convert_double();
        double area =factor * inputValue;
        prepareUnit_Value_Data(area,getResources().getString(R.string.Hectare));
    }


    /* ACRE To All units */
    private void acre_To_Guntha() {
        // The label comes from R.string.Guntha, a separate resource from the factor, so both must
        // be changed together if a unit is renamed.
        double factor=Double.parseDouble(getResources().getString(R.string.ACRE_TO_GUNTHA));
        double inputValue=unit_to_convert_double();
        double area =factor * inputValue;
        prepareUnit_Value_Data(area,getResources().getString(R.string.Guntha));

    }

    private void acre_To_Sq_yard() {
        double factor=Double.parseDouble(getResources().getString(R.string.ACRE_TO_SQ_YARD));
        double inputValue=unit_to_convert_double();
        double area =factor * inputValue;
        prepareUnit_Value_Data(area,getResources().getString(R.string.Sq_Yard));
    }

    private void acre_To_Sq_mile() {
        double factor=Double.parseDouble(getResources().getString(R.string.ACRE_TO_SQ_MILE));
        double inputValue=unit_to_convert_double();
        double area =factor * inputValue;
        prepareUnit_Value_Data(area,getResources().getString(R.string.Sq_Mile));
    }

    private void acre_To_Sq_meter() {
        double factor=Double.parseDouble(getResources().getString(R.string.ACRE_TO_SQ_METER));
        double inputValue=unit_to_convert_double();
        double area =factor * inputValue;
        prepareUnit_Value_Data(area,getResources().getString(R.string.Sq_Meter));
    }

    private void acre_To_Sq_km() {
        double factor=Double.parseDouble(getResources().getString(R.string.ACRE_TO_SQ_KM));
        double inputValue=unit_to_convert_double();
        double area =factor * inputValue;
        prepareUnit_Value_Data(area,getResources().getString(R.string.Sq_Km));
    }

    private void acre_To_Sq_feet() {
        double factor=Double.parseDouble(getResources().getString(R.string.ACRE_TO_SQ_FEET));
        double inputValue=unit_to_convert_double();
        double area =factor * inputValue;
        prepareUnit_Value_Data(area,getResources().getString(R.string.Sq_Feet));
    }

    private void acre_To_Hectare() {
        double factor=Double.parseDouble(getResources().getString(R.string.ACRE_TO_HECTARE));
        double inputValue=unit_to_convert_double();
        double area =factor * inputValue;
        prepareUnit_Value_Data(area,getResources().getString(R.string.Hectare));
    }

    /* HECTARE to All units*/
    private void hectare_To_Acre() {
        // The field is read again for each row; all seven rows of one pass use the same number
        // because nothing changes the field between the calls.
        double factor=Double.parseDouble(getResources().getString(R.string.HECTARE_TO_ACRE));
        double inputValue=unit_to_convert_double();
        double area =factor * inputValue;
        prepareUnit_Value_Data(area,getResources().getString(R.string.Acre));
    }

    private void hectare_To_Sq_feet() {
        double factor=Double.parseDouble(getResources().getString(R.string.HECTARE_TO_SQ_FEET));
        double inputValue=unit_to_convert_double();
        double area =factor * inputValue;
        prepareUnit_Value_Data(area,getResources().getString(R.string.Sq_Feet));
    }

    private void hectare_To_Sq_km() {
        double factor=Double.parseDouble(getResources().getString(R.string.HECTARE_TO_SQ_KM));
        double inputValue=unit_to_convert_double();
        double area =factor * inputValue;
        prepareUnit_Value_Data(area,getResources().getString(R.string.Sq_Km));
    }

    private void hectare_To_Sq_meter() {
        double factor=Double.parseDouble(getResources().getString(R.string.HECTARE_TO_SQ_METER));
        double inputValue=unit_to_convert_double();
        double area =factor * inputValue;
        prepareUnit_Value_Data(area,getResources().getString(R.string.Sq_Meter));
    }

    private void hectare_To_Sq_mile() {
        double factor=Double.parseDouble(getResources().getString(R.string.HECTARE_TO_SQ_MILE));
        double inputValue=unit_to_convert_double();
        double area =factor * inputValue;
        prepareUnit_Value_Data(area,getResources().getString(R.string.Sq_Mile));
    }

    private void hectare_To_Sq_yard() {
        double factor=Double.parseDouble(getResources().getString(R.string.HECTARE_TO_SQ_YARD));
        double inputValue=unit_to_convert_double();
        double area =factor * inputValue;
        prepareUnit_Value_Data(area,getResources().getString(R.string.Sq_Yard));
    }

    private void hectare_To_Guntha() {
        double factor=Double.parseDouble(getResources().getString(R.string.HECTARE_TO_GUNTHA));
        double inputValue=unit_to_convert_double();
        double area =factor * inputValue;
        prepareUnit_Value_Data(area,getResources().getString(R.string.Guntha));
    }

    /**************************** sqft to all units*******************************/
    private void sq_feet_To_Acre() {
        // With an empty field the input is 0.0, so this row, like all others, shows 0.0.
        double factor=Double.parseDouble(getResources().getString(R.string.SQ_FEET_TO_ACRE));
        double inputValue=unit_to_convert_double();
        double area =factor * inputValue;
        prepareUnit_Value_Data(area,getResources().getString(R.string.Acre));
    }

    private void sq_feet_To_Hectare() {
        double factor=Double.parseDouble(getResources().getString(R.string.SQ_FEET_TO_HECTARE));
        double inputValue=unit_to_convert_double();
        double area =factor * inputValue;
        prepareUnit_Value_Data(area,getResources().getString(R.string.Hectare));
    }

    private void sq_feet_To_Sq_km() {
        double factor=Double.parseDouble(getResources().getString(R.string.SQ_FEET_TO_SQ_KM));
        double inputValue=unit_to_convert_double();
        double area =factor * inputValue;
        prepareUnit_Value_Data(area,getResources().getString(R.string.Sq_Km));
    }

    private void sq_feet_To_Sq_meter() {
        double factor=Double.parseDouble(getResources().getString(R.string.SQ_FEET_TO_SQ_METER));
        double inputValue=unit_to_convert_double();
        double area =factor * inputValue;
        prepareUnit_Value_Data(area,getResources().getString(R.string.Sq_Meter));
    }

    private void sq_feet_To_Sq_mile() {
        double factor=Double.parseDouble(getResources().getString(R.string.SQ_FEET_TO_SQ_MILE));
        double inputValue=unit_to_convert_double();
        double area =factor * inputValue;
        prepareUnit_Value_Data(area,getResources().getString(R.string.Sq_Mile));
    }

    private void sq_feet_To_Sq_yard() {
        double factor=Double.parseDouble(getResources().getString(R.string.SQ_FEET_TO_SQ_YARD));
        double inputValue=unit_to_convert_double();
        double area =factor * inputValue;
        prepareUnit_Value_Data(area,getResources().getString(R.string.Sq_Yard));
    }

    private void sq_feet_To_Guntha() {
        double factor=Double.parseDouble(getResources().getString(R.string.SQ_FEET_TO_GUNTHA));
        double inputValue=unit_to_convert_double();
        double area =factor * inputValue;
        prepareUnit_Value_Data(area,getResources().getString(R.string.Guntha));
    }


    /*************************** sqkm to all units ***********************************/
    private void sq_km_To_Acre() {
        // A zero factor would give 0.0 here whatever the input, since the result is a plain
        // product.
        double factor=Double.parseDouble(getResources().getString(R.string.SQ_KM_TO_ACRE));
        double inputValue=unit_to_convert_double();
        double area =factor * inputValue;
        prepareUnit_Value_Data(area,getResources().getString(R.string.Acre));
    }

    private void sq_km_To_Hectare() {
        double factor=Double.parseDouble(getResources().getString(R.string.SQ_KM_TO_HECTARE));
        double inputValue=unit_to_convert_double();
        double area =factor * inputValue;
        prepareUnit_Value_Data(area,getResources().getString(R.string.Hectare));
    }

    private void sq_km_To_Sq_feet() {
        double factor=Double.parseDouble(getResources().getString(R.string.SQ_KM_TO_SQ_FEET));
        double inputValue=unit_to_convert_double();
        double area =factor * inputValue;
        prepareUnit_Value_Data(area,getResources().getString(R.string.Sq_Feet));
    }

    private void sq_km_To_Sq_meter() {
        double factor=Double.parseDouble(getResources().getString(R.string.SQ_KM_TO_SQ_METER));
        double inputValue=unit_to_convert_double();
        double area =factor * inputValue;
        prepareUnit_Value_Data(area,getResources().getString(R.string.Sq_Meter));
    }

    private void sq_km_To_Sq_mile() {
        double factor=Double.parseDouble(getResources().getString(R.string.SQ_KM_TO_SQ_MILE));
        double inputValue=unit_to_convert_double();
        double area =factor * inputValue;
        prepareUnit_Value_Data(area,getResources().getString(R.string.Sq_Mile));
    }

    private void sq_km_To_Sq_yard() {
        double factor=Double.parseDouble(getResources().getString(R.string.SQ_KM_TO_SQ_YARD));
        double inputValue=unit_to_convert_double();
        double area =factor * inputValue;
        prepareUnit_Value_Data(area,getResources().getString(R.string.Sq_Yard));
    }

    private void sq_km_To_Guntha() {
        double factor=Double.parseDouble(getResources().getString(R.string.SQ_KM_TO_GUNTHA));
        double inputValue=unit_to_convert_double();
        double area =factor * inputValue;
        prepareUnit_Value_Data(area,getResources().getString(R.string.Guntha));
    }

    /*************************** sqmeter to all units ***********************************/
    private void sq_meter_To_Acre() {
        // Very small results round to zero: any value below 0.000005 formats to "0" and the row
        // shows 0.0.
        double factor=Double.parseDouble(getResources().getString(R.string.SQ_METER_TO_ACRE));
        double inputValue=unit_to_convert_double();
        double area =factor * inputValue;
        prepareUnit_Value_Data(area,getResources().getString(R.string.Acre));
    }

    private void sq_meter_To_Hectare() {
        double factor=Double.parseDouble(getResources().getString(R.string.SQ_METER_TO_HECTARE));
        double inputValue=unit_to_convert_double();
        double area =factor * inputValue;
        prepareUnit_Value_Data(area,getResources().getString(R.string.Hectare));
    }

    private void sq_meter_To_Sq_km() {
        double factor=Double.parseDouble(getResources().getString(R.string.SQ_METER_TO_SQ_KM));
        double inputValue=unit_to_convert_double();
        double area =factor * inputValue;
        prepareUnit_Value_Data(area,getResources().getString(R.string.Sq_Km));
    }

    private void sq_meter_To_Sq_feet() {
        double factor=Double.parseDouble(getResources().getString(R.string.SQ_METER_TO_SQ_FEET));
        double inputValue=unit_to_convert_double();
        double area =factor * inputValue;
        prepareUnit_Value_Data(area,getResources().getString(R.string.Sq_Feet));
    }

    private void sq_meter_To_Sq_mile() {
        double factor=Double.parseDouble(getResources().getString(R.string.SQ_METER_TO_SQ_MILE));
        double inputValue=unit_to_convert_double();
        double area =factor * inputValue;
        prepareUnit_Value_Data(area,getResources().getString(R.string.Sq_Mile));
    }

    private void sq_meter_To_Sq_yard() {
        double factor=Double.parseDouble(getResources().getString(R.string.SQ_METER_TO_SQ_YARD));
        double inputValue=unit_to_convert_double();
        double area =factor * inputValue;
        prepareUnit_Value_Data(area,getResources().getString(R.string.Sq_Yard));
    }

    private void sq_meter_To_Guntha() {
        double factor=Double.parseDouble(getResources().getString(R.string.SQ_METER_TO_GUNTHA));
        double inputValue=unit_to_convert_double();
        double area =factor * inputValue;
        prepareUnit_Value_Data(area,getResources().getString(R.string.Guntha));
    }


    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        if(charSequence.length() == 0){
            CalculateArea(unitdata);
        }
        if(charSequence.length() != 0){
            CalculateArea(unitdata);
        }
    }
    @Override
    public void afterTextChanged(Editable editable) {
        // The pattern matches only text that is exactly a single dot, the same case that
        // unit_to_convert_double turns into 0.0.
        Pattern mPattern = Pattern.compile("^\\.$");

        Matcher matcher = mPattern.matcher(editable.toString());
        // find the matching pattern from the input string
        if (!matcher.find()) {
        }
    }

    @Override
    public void onClick(View view) {
        // Only the unit label's id is handled; any other view using this listener is ignored.
        switch (view.getId()){
            case R.id.spinnerUnit:
                fillSpinner();
                break;
        }
    }

    /******************** Preparing data for Recycler View *****************/
    private void prepareUnit_Value_Data(double areaUnit,String various_units) {
        // Rounds to at most five decimals in Locale.US so parseDouble can read it back; for
        // example, 1234.567891 becomes "1234.56789". The shown text is Double.toString of that
        // value, so 12345678.9 shows as "1.23456789E7" and 5 shows as "5.0".
        double formatedArea =Double.parseDouble((new DecimalFormat("##.#####", DecimalFormatSymbols.getInstance(Locale.US))).format(areaUnit));
        String value=""+formatedArea;
        Units_Values units_values= new Units_Values ();
        units_values.setUnit(various_units);
        units_values.setValue(value);
        // Each single row triggers a full adapter refresh, so one pass of CalculateArea refreshes
        // seven times.
        units_valuesList.add(units_values);
        mAdapter.notifyDataSetChanged();
    }

    public double unit_to_convert_double(){
        // Empty text or a lone '.' count as 0.0, so a partly typed number does not throw. Any
        // other text must parse as a Java double; for example, "1,5" throws NumberFormatException.
        return ((editText_values.getText().toString().isEmpty()) ||(editText_values.getText().toString().equals("."))) ?
                0.0 : Double.parseDouble(editText_values.getText().toString());
    }
    public void clearData(){
        // Empties the shared row list and refreshes the adapter; CalculateArea calls it before
        // adding new rows.
        units_valuesList.clear();
        mAdapter.notifyDataSetChanged();
    }
    private void saveAreaSqlLite(String areaNameToSave, String areaValuetoSave, String type) {
        // Uses the current time in milliseconds as the area's id and writes each coordinate with
        // that same id, so the points link back to the area record; the area is written before its
        // points.
        long area_id= Calendar.getInstance().getTimeInMillis();
        sqlLiteDataBaseHandler.addArea(new AreaGetterSetter(area_id,areaNameToSave,areaValuetoSave,type));
        for(LatLng latLng:gpsLatLng){
            // Coordinates are stored as text via String.valueOf; for example, 12.5 becomes "12.5".
            String latitude=String.valueOf(latLng.latitude);
            String longitude=String.valueOf(latLng.longitude);
            sqlLiteDataBaseHandler.addAreaLatLng(new LatLngGetterSetter(area_id,latitude,longitude));
        }
    }


    /**
     * Callback type held in mListener; onButtonPressed passes a Uri through it.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

}
