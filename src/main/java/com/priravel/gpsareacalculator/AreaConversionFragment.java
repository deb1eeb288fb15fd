/*
 * Converts an area typed into a text field from one chosen unit into seven other units and shows
 * each result as a row in a RecyclerView. The user picks the source unit from a wheel picker that
 * opens when the unit label is tapped. The current unit is kept in unitdata. Each text change or
 * unit choice calls CalculateArea, which empties the shared row list and then runs the seven
 * converter methods for that unit. Each converter multiplies the typed number by a factor read
 * from a string resource and appends one formatted row through prepareUnit_Value_Data. When the
 * stored pro flag is not "true", a banner ad is loaded and the content layout's bottom margin is
 * adjusted to match.
 */
package com.priravel.gpsareacalculator;

import android.content.Context;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.priravel.gpsareacalculator.Adapter.UnitValueAdapter;
import com.priravel.gpsareacalculator.Adapter.Units_Values;
import com.priravel.gpsareacalculator.helper.SqlLiteDataBaseHandler;
import com.bigkoo.pickerview.MyOptionsPickerView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The fragment is its own TextWatcher for the value field and its own click listener for the unit
 * label, so onTextChanged and onClick below receive those events directly.
 */
public class AreaConversionFragment extends Fragment implements TextWatcher ,View.OnClickListener{
    /**
     * Bundle keys written by newInstance and read back in onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Shared static instance created when the class loads. It is built with the no-arg
     * constructor, so it never has arguments.
     */
    static AreaConversionFragment areaConversionFragment=new AreaConversionFragment();
    private String mParam1;
    private String mParam2;
    /**
     * The number field that every converter reads again through unit_to_convert_double.
     */
    EditText editText_values;
    private OnFragmentInteractionListener mListener;
    /**
     * Set in onCreateView from the string the database handler returns; it decides whether the ad
     * banner is loaded or hidden.
     */
    boolean isProVersion;
    private SqlLiteDataBaseHandler sqlLiteDataBaseHandler;
    /**
     * Rows shown by the RecyclerView; this list is handed to the adapter, and this class changes
     * it in place and then calls notifyDataSetChanged.
     */
    private List<Units_Values> units_valuesList =new ArrayList<Units_Values>();
    private RecyclerView unit_value_recyclerView;
    private UnitValueAdapter mAdapter;
    private TextView spinnerUnit;
    Typeface fontAwesomeFontLight;
    String unit;
    /**
     * Source unit for CalculateArea; rows appear only when it equals one of the eight case labels
     * there, such as "ACRE" or "SQ_KM".
     */
    String unitdata="ACRE";
    View vMasker;
    LinearLayout Uipicker;
    /**
     * Stays null until fillSpinner runs for the first time, which is why close checks isdown
     * before dismissing it.
     */
    MyOptionsPickerView singlePicker;
    /**
     * Becomes true once fillSpinner has built the picker, and gates close.
     */
    boolean isdown=false;
    Button btn2;
    private AdView mAdView;
    /**
     * Container whose bottom margin the ad callbacks change, to leave space for the banner or to
     * remove it.
     */
    LinearLayout adLayer;
    RelativeLayout adViewLayout;
    public AreaConversionFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment AreaConversionFragment.
     */
    public static AreaConversionFragment newInstance(String param1, String param2) {
        AreaConversionFragment fragment = new AreaConversionFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        // Fragment arguments are kept by the framework when the fragment is recreated, so onCreate
        // can read these values again.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so that onPrepareOptionsMenu is called for this fragment; that method then clears
        // the menu.
        setHasOptionsMenu(true);

        // Null when the fragment was made with the no-arg constructor instead of newInstance; the
        // parameters then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
       final View rootView =inflater.inflate(R.layout.fragment_area_conversion, container, false);


        adLayer=(LinearLayout)rootView.findViewById(R.id.adLayer);
        adViewLayout=(RelativeLayout)rootView.findViewById(R.id.adViewLayout);

        // The handler is built on the host activity; its pro flag string is turned into a boolean,
        // where only "true" in any letter case counts as pro and null counts as not pro.
        sqlLiteDataBaseHandler=new SqlLiteDataBaseHandler(getActivity());
        isProVersion= Boolean.parseBoolean(sqlLiteDataBaseHandler.getProversion());
        // Non-pro users get a banner ad, and the listener below adjusts the layout once the
        // request either succeeds or fails.
        if(!isProVersion) {
            mAdView = (AdView)rootView.findViewById(R.id.adView);
            mAdView.loadAd(new AdRequest.Builder().build());

            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // Code to be executed when an ad finishes loading.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    // setMargins takes pixels, so a loaded ad leaves 100 pixels free below the
                    // content, whatever the screen density.
                    params.setMargins(0, 0, 0, 100);
                    adLayer.setLayoutParams(params);
                }
                @Override
                public void onAdClosed() {
                    // Code to be executed when the user is about to return
                    // to the app after tapping on an ad.
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // Code to be executed when an ad request fails.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    // A failed request leaves no banner, so the bottom margin goes back to zero
                    // and the content fills the space.
                    params.setMargins(0, 0, 0, 0);
                    adLayer.setLayoutParams(params);
                }

                @Override
                public void onAdLeftApplication() {
                    // Code to be executed when the user has left the app.
                }

                @Override
                public void onAdOpened() {
                    // Code to be executed when an ad opens an overlay that
                    // covers the screen.

            }});
        }
        else {
            // Pro users never load an ad; the banner's container is removed from layout and the
            // content takes the full height.
            adViewLayout.setVisibility(View.GONE);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            params.setMargins(0, 0, 0, 0);
            adLayer.setLayoutParams(params);
            isProVersion=true;
        }

        unit_value_recyclerView= (RecyclerView) rootView.findViewById(R.id.unit_value_recyclerView);
        spinnerUnit=(TextView)rootView.findViewById(R.id.spinnerUnit);
        editText_values=(EditText)rootView.findViewById(R.id.unitvalue);
        // The same light typeface is shared by the value field, the unit label and, later, the
        // picker buttons.
        fontAwesomeFontLight = Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Light.ttf");
        editText_values.setTypeface(fontAwesomeFontLight);
        spinnerUnit.setTypeface(fontAwesomeFontLight);
        spinnerUnit.setOnClickListener(this);
        // Registering this fragment means every edit in the field reruns CalculateArea for the
        // current unit.
        editText_values.addTextChangedListener(this);
        // A view made again starts over in acres, the unit of its label.
        unitdata = "ACRE";
        spinnerUnit.setText("ACRE");
        // The adapter must exist before CalculateArea or clearData run, because both call
        // mAdapter.notifyDataSetChanged.
        mAdapter =new UnitValueAdapter(units_valuesList);
        final RecyclerView.LayoutManager mLayoutManager =new LinearLayoutManager(getActivity().getApplicationContext());
        unit_value_recyclerView.setLayoutManager(mLayoutManager);
        unit_value_recyclerView.setItemAnimator(new DefaultItemAnimator());
        unit_value_recyclerView.setAdapter(mAdapter);
        spinnerUnit.setOnClickListener(this);
        // Fills the first set of rows, acre into the seven other units, from whatever the field
        // holds; an empty field gives rows of 0.0.
        CalculateArea("ACRE");

        return rootView;
    }

    /**
     * Builds and shows the unit picker when the unit label is tapped; each later tap builds a new
     * picker and replaces singlePicker.
     */
    void fillSpinner(){

        final  AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        final View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.custom_picker, null);
         vMasker=dialogView.findViewById(R.id.vMasker);
        Uipicker=(LinearLayout) dialogView.findViewById(R.id.Uipicker);
        singlePicker = new MyOptionsPickerView<String>(getActivity());
        // The picker is shown before its options, title and listener are set; all of these are
        // applied to the instance already on screen.
        singlePicker.show();
        dialogBuilder.setView(dialogView);


        // Picker entries come from a string array, and the chosen entry is passed unchanged to
        // CalculateArea, so each entry must match one of its case labels.
        List<String> unit = Arrays.asList(getResources().getStringArray(R.array.array_units));
        final ArrayList<String> al = new ArrayList<>(unit);
        singlePicker.setPicker(al);
        singlePicker.setTitle("Units are");
        // The Done and Cancel buttons are looked up inside the picker's own view so their text,
        // color and font can be restyled.
        Button btn = (Button)singlePicker.findViewById(R.id.btnSubmit);
        btn2 = (Button)singlePicker.findViewById(R.id.btnCancel);

        btn.setText("Done");
        btn2.setTextColor(getResources().getColor(R.color.color_white) );
        btn.setTextColor(getResources().getColor(R.color.color_white) );
        btn.setTypeface(fontAwesomeFontLight);
        btn2.setTypeface(fontAwesomeFontLight);
        // Marks that singlePicker now refers to a built picker, so close may call dismiss.
        isdown=true;
        singlePicker.setCyclic(false);
        // The wheel always opens on the first entry, not on the unit currently shown in
        // spinnerUnit.
        singlePicker.setSelectOptions(0);
        singlePicker.setOnoptionsSelectListener(new MyOptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                //返回的分别是三个级别的选中位置
                spinnerUnit.setText(al.get(options1));
                unitdata=al.get(options1);

                // Recomputes at once, so the rows switch to the new source unit without any edit
                // to the number field.
                CalculateArea(unitdata);
                isdown=true;
            }
        });
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((NavigationDrawer)getActivity()).setTitle1("AREA CONVERSION");
        ((NavigationDrawer)getActivity()).setInstanceAreaConversion(this);
    }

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
     * Dismisses the unit picker only after fillSpinner has created one; before that singlePicker
     * is null and nothing is done.
     */
    public void close(){
        if(isdown) {
            singlePicker.dismiss();
        }
    }

    @Override
    public void onPrepareOptionsMenu (Menu menu) {
        // Removes all menu items while this fragment is shown; setHasOptionsMenu in onCreate is
        // what makes the framework call this.
        menu.clear();
    }
    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /*
    *
    * Matching dropdown value to calculate Unit Value Data
    *
     */
    private void CalculateArea(String unitdata) {
        // Rows are cleared first so each call builds a fresh set; without this, every keystroke
        // would add seven more rows to the ones already shown.
        clearData();
        // Each case adds exactly seven rows, one for each unit other than the source; a string
        // that matches no case leaves the list empty.
        switch (unitdata) {
            case "ACRE":
                acreToOtherUnits();
                break;
            case "HECTARE":
                hectareToOtherUnits();
                break;
            case "SQ_FEET":
                sq_feet_ToOtherUnits();
                break;
            case "SQ_KM":
                sq_km_ToOtherUnits();
                break;
            case "SQ_METER":
                sq_meter_ToOtherUnits();
                break;
            case "SQ_MILE":
                sq_mile_ToOtherUnits();
                break;
            case "SQ_YARD":
                sq_yard_ToOtherUnits();
                break;
            case "GUNTHA":
                guntha_ToOtherUnits();
                break;
        }
    }
/**************************************************************************************************
     *
     * GUNTHA TO OTHER UNIT's
     *
     **************************************************************************************************/
    private void guntha_ToOtherUnits() {

        // Rows appear in call order: acre, hectare, square feet, square km, square meter, square
        // mile, square yard.
        guntha_To_Acre();
        guntha_To_Hectare();
        guntha_To_Sq_feet();
        guntha_To_Sq_km();
        guntha_To_Sq_meter();
        guntha_To_Sq_mile();
        guntha_To_Sq_yard();
    }

    /**************************************************************************************************
     *
     * SQ_YARD TO OTHER UNIT's
     *
     **************************************************************************************************/
    private void sq_yard_ToOtherUnits() {

        // The yard group lists guntha last and skips the square-yard row, since that is the source
        // unit.
        sq_yard_To_Acre();
        sq_yard_To_Hectare();
        sq_yard_To_Sq_feet();
        sq_yard_To_Sq_km();
        sq_yard_To_Sq_meter();
        sq_yard_To_Sq_mile();
        sq_yard_To_Guntha();
    }
    /**************************************************************************************************
     *
     * SQ_MILE TO OTHER UNIT's
     *
     **************************************************************************************************/
    private void sq_mile_ToOtherUnits() {

        // Square mile rows: acre, hectare, square feet, square km, square meter, square yard, then
        // guntha.
        sq_mile_To_Acre();
        sq_mile_To_Hectare();
        sq_mile_To_Sq_feet();
        sq_mile_To_Sq_km();
        sq_mile_To_Sq_meter();
        sq_mile_To_Sq_yard();
        sq_mile_To_Guntha();
    }

    /**************************************************************************************************
     *
     * SQ_METER TO OTHER UNIT's
     *
     **************************************************************************************************/
    private void sq_meter_ToOtherUnits() {
        // Square meter to the seven other units, appended in the order acre, hectare, feet, km,
        // mile, yard, guntha.
        sq_meter_To_Acre();
        sq_meter_To_Hectare();

        sq_meter_To_Sq_feet();
        sq_meter_To_Sq_km();

        sq_meter_To_Sq_mile();
        sq_meter_To_Sq_yard();
        sq_meter_To_Guntha();
    }
    /**************************************************************************************************
     *
     * SQ_KM TO OTHER UNIT's
     *
     **************************************************************************************************/
    private void sq_km_ToOtherUnits() {

        // Square kilometer rows go in the same acre-first order, with guntha at the end.
        sq_km_To_Acre();
        sq_km_To_Hectare();
        sq_km_To_Sq_feet();
        sq_km_To_Sq_meter();
        sq_km_To_Sq_mile();
        sq_km_To_Sq_yard();
        sq_km_To_Guntha();
    }
    /**************************************************************************************************
     *
     * SQ_FEET TO OTHER UNIT's
     *
     **************************************************************************************************/
    private void sq_feet_ToOtherUnits() {
        // Square feet to the other units; rows follow the order of these calls.
        sq_feet_To_Acre();
        sq_feet_To_Hectare();

        sq_feet_To_Sq_km();
        sq_feet_To_Sq_meter();
        sq_feet_To_Sq_mile();
        sq_feet_To_Sq_yard();
        sq_feet_To_Guntha();
    }


    /**************************************************************************************************
     *
     * HECTARE TO OTHER UNIT's
     *
     **************************************************************************************************/
    private void hectareToOtherUnits() {

        // Hectare rows start with acre and end with guntha, and there is no hectare row.
        hectare_To_Acre();

        hectare_To_Sq_feet();
        hectare_To_Sq_km();
        hectare_To_Sq_meter();
        hectare_To_Sq_mile();
        hectare_To_Sq_yard();
        hectare_To_Guntha();
    }

    /**************************************************************************************************
     *
     * ACRE TO OTHER UNIT's
     *
     **************************************************************************************************/
    private void acreToOtherUnits() {

        // Acre rows begin at hectare, since acre is the source and has no row of its own.
        acre_To_Hectare();
        acre_To_Sq_feet();
        acre_To_Sq_km();
        acre_To_Sq_meter();
        acre_To_Sq_mile();
        acre_To_Sq_yard();
        acre_To_Guntha();


    }

    /********************************************************
     *
     * GUNTHA TO OTHER UNITS
     *
     ****************************************/
    private void guntha_To_Sq_yard() {
        // Every converter below follows these four steps; the factor string must parse as a
        // double, or Double.parseDouble throws NumberFormatException.
        final double conversionFactor =Double.parseDouble(getResources().getString(R.string.GUNTHA_TO_SQ_YARD));
        // Each converter reads the field again rather than sharing one value, so one recalculation
        // parses the text seven times.
        double edittextvalue1=unit_to_convert_double();
        // Result is the input multiplied by the factor; an input of 0 or an empty field always
        // gives 0.0.
        double area=conversionFactor* edittextvalue1;
        // The row label comes from a string resource, while the number goes through
        // prepareUnit_Value_Data for rounding.
        prepareUnit_Value_Data(area,getResources().getString(R.string.Sq_Yard));


    }
    private void guntha_To_Sq_mile() {
        final double conversionFactor =Double.parseDouble(getResources().getString(R.string.GUNTHA_TO_SQ_MILE));
        double edittextvalue1=unit_to_convert_double();
        double area=conversionFactor* edittextvalue1;
        prepareUnit_Value_Data(area,getResources().getString(R.string.Sq_Mile));


    }

    private void guntha_To_Acre() {
        // The acre factor is read from resources on each call and is not cached between
        // keystrokes.
        final double conversionFactor =Double.parseDouble(getResources().getString(R.string.GUNTHA_TO_ACRE));
        double edittextvalue1=unit_to_convert_double();
        double area=conversionFactor* edittextvalue1;
        prepareUnit_Value_Data(area,getResources().getString(R.string.Acre));


    }
    private void guntha_To_Sq_meter() {
        final double conversionFactor =Double.parseDouble(getResources().getString(R.string.GUNTHA_TO_SQ_METER));
        double edittextvalue1=unit_to_convert_double();
        double area=conversionFactor* edittextvalue1;
        prepareUnit_Value_Data(area,getResources().getString(R.string.Sq_Meter));


    }
    private void guntha_To_Sq_km() {
        final double conversionFactor =Double.parseDouble(getResources().getString(R.string.GUNTHA_TO_SQ_KM));
        double edittextvalue1=unit_to_convert_double();
        double area=conversionFactor* edittextvalue1;
        prepareUnit_Value_Data(area,getResources().getString(R.string.Sq_Km));


    }
    private void guntha_To_Sq_feet() {
        final double conversionFactor =Double.parseDouble(getResources().getString(R.string.GUNTHA_TO_SQ_FEET));
        double edittextvalue1=unit_to_convert_double();
        double area=conversionFactor* edittextvalue1;
        prepareUnit_Value_Data(area,getResources().getString(R.string.Sq_Feet));


    }
    private void guntha_To_Hectare() {
        final double conversionFactor =Double.parseDouble(getResources().getString(R.string.GUNTHA_TO_HECTARE));
        double edittextvalue1=unit_to_convert_double();
        double area=conversionFactor* edittextvalue1;
        prepareUnit_Value_Data(area,getResources().getString(R.string.Hectare));


    }

    /********************************************************
     *
     * SQ_YARD AND SQ_MILE TO OTHER UNITS
     *
     ****************************************/


    private void sq_yard_To_Guntha() {
        // Appends the guntha row, the last of the seven rows built by sq_yard_ToOtherUnits.
        final double conversionFactor =Double.parseDouble(getResources().getString(R.string.SQ_YARD_TO_GUNTHA));
        double edittextvalue1=unit_to_convert_double();
        double area=conversionFactor* edittextvalue1;
        prepareUnit_Value_Data(area,getResources().getString(R.string.Guntha));


    }
    private void sq_yard_To_Sq_mile() {
        final double conversionFactor =Double.parseDouble(getResources().getString(R.string.SQ_YARD_TO_SQ_MILE));
        double edittextvalue1=unit_to_convert_double();
        double area=conversionFactor* edittextvalue1;
        prepareUnit_Value_Data(area,getResources().getString(R.string.Sq_Mile));


    }

    private void sq_yard_To_Acre() {
        final double conversionFactor =Double.parseDouble(getResources().getString(R.string.SQ_YARD_TO_ACRE));
        double edittextvalue1=unit_to_convert_double();
        double area=conversionFactor* edittextvalue1;
        prepareUnit_Value_Data(area,getResources().getString(R.string.Acre));


    }

    private void sq_yard_To_Sq_meter() {
        final double conversionFactor =Double.parseDouble(getResources().getString(R.string.SQ_YARD_TO_SQ_METER));
        double edittextvalue1=unit_to_convert_double();
        double area=conversionFactor* edittextvalue1;
        prepareUnit_Value_Data(area,getResources().getString(R.string.Sq_Meter));


    }
    private void sq_yard_To_Sq_km() {
        final double conversionFactor =Double.parseDouble(getResources().getString(R.string.SQ_YARD_TO_SQ_KM));
        double edittextvalue1=unit_to_convert_double();
        double area=conversionFactor* edittextvalue1;
        prepareUnit_Value_Data(area,getResources().getString(R.string.Sq_Km));


    }
    private void sq_yard_To_Sq_feet() {
        final double conversionFactor =Double.parseDouble(getResources().getString(R.string.SQ_YARD_TO_SQ_FEET));
        double edittextvalue1=unit_to_convert_double();
        double area=conversionFactor* edittextvalue1;
        prepareUnit_Value_Data(area,getResources().getString(R.string.Sq_Feet));


    }
    private void sq_yard_To_Hectare() {
        final double conversionFactor =Double.parseDouble(getResources().getString(R.string.SQ_YARD_TO_HECTARE));
        double edittextvalue1=unit_to_convert_double();
        double area=conversionFactor* edittextvalue1;
        prepareUnit_Value_Data(area,getResources().getString(R.string.Hectare));


    }
    private void sq_mile_To_Guntha() {
        // Closes the square-mile group; its row lands at the end of the list because rows are
        // appended in call order.
        final double conversionFactor =Double.parseDouble(getResources().getString(R.string.SQ_MILE_TO_GUNTHA));
        double edittextvalue1=unit_to_convert_double();
        double area=conversionFactor* edittextvalue1;
        prepareUnit_Value_Data(area,getResources().getString(R.string.Guntha));


    }

    private void sq_mile_To_Sq_yard() {
        final double conversionFactor =Double.parseDouble(getResources().getString(R.string.SQ_MILE_TO_SQ_YARD));
        double edittextvalue1=unit_to_convert_double();
        double area=conversionFactor* edittextvalue1;
        prepareUnit_Value_Data(area,getResources().getString(R.string.Sq_Yard));


    }
    private void sq_mile_To_Acre() {
        final double conversionFactor =Double.parseDouble(getResources().getString(R.string.SQ_MILE_TO_ACRE));
        double edittextvalue1=unit_to_convert_double();
        double area=conversionFactor* edittextvalue1;
        prepareUnit_Value_Data(area,getResources().getString(R.string.Acre));


    }
    private void sq_mile_To_Sq_meter() {
        final double conversionFactor =Double.parseDouble(getResources().getString(R.string.SQ_MILE_TO_SQ_METER));
        double edittextvalue1=unit_to_convert_double();
        double area=conversionFactor* edittextvalue1;
        prepareUnit_Value_Data(area,getResources().getString(R.string.Sq_Meter));


    }
    private void sq_mile_To_Sq_km() {
        final double conversionFactor =Double.parseDouble(getResources().getString(R.string.SQ_MILE_TO_SQ_KM));
        double edittextvalue1=unit_to_convert_double();
        double area=conversionFactor* edittextvalue1;
        prepareUnit_Value_Data(area,getResources().getString(R.string.Sq_Km));


    }

    private void sq_mile_To_Sq_feet() {
        final double conversionFactor =Double.parseDouble(getResources().getString(R.string.SQ_MILE_TO_SQ_FEET));
        double edittextvalue1=unit_to_convert_double();
        double area=conversionFactor* edittextvalue1;
        prepareUnit_Value_Data(area,getResources().getString(R.string.Sq_Feet));


    }

    private void sq_mile_To_Hectare() {
        final double conversionFactor =Double.parseDouble(getResources().getString(R.string.SQ_MILE_TO_HECTARE));
        double edittextvalue1=unit_to_convert_double();
        double area=conversionFactor* edittextvalue1;
        prepareUnit_Value_Data(area,getResources().getString(R.string.Hectare));


    }


    /********************************************************
     *
     * ACRE TO OTHER UNITS
     *
     ****************************************/


    private void acre_To_Guntha() {
        // Last of the acre rows; its position depends on acreToOtherUnits calling it after the
        // other six.
        final double conversionFactor =Double.parseDouble(getResources().getString(R.string.ACRE_TO_GUNTHA));
        double edittextvalue1=unit_to_convert_double();
        double area=conversionFactor* edittextvalue1;
        prepareUnit_Value_Data(area,getResources().getString(R.string.Guntha));


    }
    private void acre_To_Sq_yard() {
        final double conversionFactor =Double.parseDouble(getResources().getString(R.string.ACRE_TO_SQ_YARD));
        double edittextvalue1=unit_to_convert_double();
        double area=conversionFactor* edittextvalue1;
        prepareUnit_Value_Data(area,getResources().getString(R.string.Sq_Yard));


    }

    private void acre_To_Sq_mile() {
        final double conversionFactor =Double.parseDouble(getResources().getString(R.string.ACRE_TO_SQ_MILE));
        double edittextvalue1=unit_to_convert_double();
        double area=conversionFactor* edittextvalue1;
        prepareUnit_Value_Data(area,getResources().getString(R.string.Sq_Mile));


    }

    private void acre_To_Sq_meter() {
        final double conversionFactor =Double.parseDouble(getResources().getString(R.string.ACRE_TO_SQ_METER));
        double edittextvalue1=unit_to_convert_double();
        double area=conversionFactor* edittextvalue1;
        prepareUnit_Value_Data(area,getResources().getString(R.string.Sq_Meter));


    }

    private void acre_To_Sq_km() {
        final double conversionFactor =Double.parseDouble(getResources().getString(R.string.ACRE_TO_SQ_KM));
        double edittextvalue1=unit_to_convert_double();
        double area=conversionFactor* edittextvalue1;
        prepareUnit_Value_Data(area,getResources().getString(R.string.Sq_Km));


    }

    private void acre_To_Sq_feet() {
        final double conversionFactor =Double.parseDouble(getResources().getString(R.string.ACRE_TO_SQ_FEET));
        double edittextvalue1=unit_to_convert_double();
        double area=conversionFactor* edittextvalue1;
        prepareUnit_Value_Data(area,getResources().getString(R.string.Sq_Feet));


    }

    private void acre_To_Hectare() {
        // First acre row, called before the other acre converters.
        final double conversionFactor =Double.parseDouble(getResources().getString(R.string.ACRE_TO_HECTARE));
        double edittextvalue1=unit_to_convert_double();
        double area=conversionFactor* edittextvalue1;
        prepareUnit_Value_Data(area,getResources().getString(R.string.Hectare));


    }


    /*******************************************************************
     *
     *
     * HECTARE TO OTHER UNITS
     *
     *
     * ****************************************************************/


    private void hectare_To_Acre() {

        // First row for a hectare source; the hectare group has no hectare_To_Hectare.
        final double conversionFactor =Double.parseDouble(getResources().getString(R.string.HECTARE_TO_ACRE));
        double edittextvalue1=unit_to_convert_double();
        double area=conversionFactor* edittextvalue1;
        prepareUnit_Value_Data(area,getResources().getString(R.string.Acre));


    }

    private void hectare_To_Sq_feet() {

        final double conversionFactor =Double.parseDouble(getResources().getString(R.string.HECTARE_TO_SQ_FEET));
        double edittextvalue1=unit_to_convert_double();
        double area=conversionFactor* edittextvalue1;
        prepareUnit_Value_Data(area,getResources().getString(R.string.Sq_Feet));


    }

    private void hectare_To_Sq_km() {

        final double conversionFactor =Double.parseDouble(getResources().getString(R.string.HECTARE_TO_SQ_KM));
        double edittextvalue1=unit_to_convert_double();
        double area=conversionFactor* edittextvalue1;
        prepareUnit_Value_Data(area,getResources().getString(R.string.Sq_Km));


    }

    private void hectare_To_Sq_meter() {

        final double conversionFactor =Double.parseDouble(getResources().getString(R.string.HECTARE_TO_SQ_METER));
        double edittextvalue1=unit_to_convert_double();
        double area=conversionFactor* edittextvalue1;
        prepareUnit_Value_Data(area,getResources().getString(R.string.Sq_Meter));


    }

    private void hectare_To_Sq_mile() {

        final double conversionFactor =Double.parseDouble(getResources().getString(R.string.HECTARE_TO_SQ_MILE));
        double edittextvalue1=unit_to_convert_double();
        double area=conversionFactor* edittextvalue1;
        prepareUnit_Value_Data(area,getResources().getString(R.string.Sq_Mile));


    }

    private void hectare_To_Sq_yard() {

        final double conversionFactor =Double.parseDouble(getResources().getString(R.string.HECTARE_TO_SQ_YARD));
        double edittextvalue1=unit_to_convert_double();
        double area=conversionFactor* edittextvalue1;
        prepareUnit_Value_Data(area,getResources().getString(R.string.Sq_Yard));


    }

    private void hectare_To_Guntha() {

        final double conversionFactor =Double.parseDouble(getResources().getString(R.string.HECTARE_TO_GUNTHA));
        double edittextvalue1=unit_to_convert_double();
        double area=conversionFactor* edittextvalue1;
        prepareUnit_Value_Data(area,getResources().getString(R.string.Guntha));


    }

    /*******************************************************************
     *
     *
     * SQ_FEET TO OTHER UNITS
     *
     *
     * ****************************************************************/
    private void sq_feet_To_Acre() {
        // Square-feet input is scaled by the factor to acres; for large inputs the displayed text
        // can switch to exponent form, as prepareUnit_Value_Data shows.
        final double conversionFactor =Double.parseDouble(getResources().getString(R.string.SQ_FEET_TO_ACRE));
        double edittextvalue1=unit_to_convert_double();
        double area=conversionFactor* edittextvalue1;
        prepareUnit_Value_Data(area,getResources().getString(R.string.Acre));


    }


    private void sq_feet_To_Hectare() {
        final double conversionFactor =Double.parseDouble(getResources().getString(R.string.SQ_FEET_TO_HECTARE));
        double edittextvalue1=unit_to_convert_double();
        double area=conversionFactor* edittextvalue1;
        prepareUnit_Value_Data(area,getResources().getString(R.string.Hectare));


    }

    private void sq_feet_To_Sq_km() {
        final double conversionFactor =Double.parseDouble(getResources().getString(R.string.SQ_FEET_TO_SQ_KM));
        double edittextvalue1=unit_to_convert_double();
        double area=conversionFactor* edittextvalue1;
        prepareUnit_Value_Data(area,getResources().getString(R.string.Sq_Km));


    }
    private void sq_feet_To_Sq_meter() {
        final double conversionFactor =Double.parseDouble(getResources().getString(R.string.SQ_FEET_TO_SQ_METER));
        double edittextvalue1=unit_to_convert_double();
        double area=conversionFactor* edittextvalue1;
        prepareUnit_Value_Data(area,getResources().getString(R.string.Sq_Meter));

    }
    private void sq_feet_To_Sq_mile() {
        final double conversionFactor =Double.parseDouble(getResources().getString(R.string.SQ_FEET_TO_SQ_MILE));
        double edittextvalue1=unit_to_convert_double();
        double area=conversionFactor* edittextvalue1;
        prepareUnit_Value_Data(area,getResources().getString(R.string.Sq_Mile));


    }
    private void sq_feet_To_Sq_yard() {
        final double conversionFactor =Double.parseDouble(getResources().getString(R.string.SQ_FEET_TO_SQ_YARD));
        double edittextvalue1=unit_to_convert_double();
        double area=conversionFactor* edittextvalue1;
        prepareUnit_Value_Data(area,getResources().getString(R.string.Sq_Yard));


    }

    private void sq_feet_To_Guntha() {
        final double conversionFactor =Double.parseDouble(getResources().getString(R.string.SQ_FEET_TO_GUNTHA));
        double edittextvalue1=unit_to_convert_double();
        double area=conversionFactor* edittextvalue1;
        prepareUnit_Value_Data(area,getResources().getString(R.string.Guntha));


    }
    /*******************************************************************
     *
     *
     * SQ_KM TO OTHER UNITS
     *
     *
     * ****************************************************************/

    private void sq_km_To_Acre() {
        // For a square kilometer source, this appends the acre row first.
        final double conversionFactor =Double.parseDouble(getResources().getString(R.string.SQ_KM_TO_ACRE));
        double edittextvalue1=unit_to_convert_double();
        double area=conversionFactor* edittextvalue1;
        prepareUnit_Value_Data(area,getResources().getString(R.string.Acre));


    }

    private void sq_km_To_Hectare() {
        final double conversionFactor =Double.parseDouble(getResources().getString(R.string.SQ_KM_TO_HECTARE));
        double edittextvalue1=unit_to_convert_double();
        double area=conversionFactor* edittextvalue1;
        prepareUnit_Value_Data(area,getResources().getString(R.string.Hectare));


    }

    private void sq_km_To_Sq_feet() {
        final double conversionFactor =Double.parseDouble(getResources().getString(R.string.SQ_KM_TO_SQ_FEET));
        double edittextvalue1=unit_to_convert_double();
        double area=conversionFactor* edittextvalue1;
        prepareUnit_Value_Data(area,getResources().getString(R.string.Sq_Feet));


    }

    private void sq_km_To_Sq_meter() {
        final double conversionFactor =Double.parseDouble(getResources().getString(R.string.SQ_KM_TO_SQ_METER));
        double edittextvalue1=unit_to_convert_double();
        double area=conversionFactor* edittextvalue1;
        prepareUnit_Value_Data(area,getResources().getString(R.string.Sq_Meter));


    }

    private void sq_km_To_Sq_mile() {
        final double conversionFactor =Double.parseDouble(getResources().getString(R.string.SQ_KM_TO_SQ_MILE));
        double edittextvalue1=unit_to_convert_double();
        double area=conversionFactor* edittextvalue1;
        prepareUnit_Value_Data(area,getResources().getString(R.string.Sq_Mile));


    }

    private void sq_km_To_Sq_yard() {
        final double conversionFactor =Double.parseDouble(getResources().getString(R.string.SQ_KM_TO_SQ_YARD));
        double edittextvalue1=unit_to_convert_double();
        double area=conversionFactor* edittextvalue1;
        prepareUnit_Value_Data(area,getResources().getString(R.string.Sq_Yard));


    }

    private void sq_km_To_Guntha() {
        final double conversionFactor =Double.parseDouble(getResources().getString(R.string.SQ_KM_TO_GUNTHA));
        double edittextvalue1=unit_to_convert_double();
        double area=conversionFactor* edittextvalue1;
        prepareUnit_Value_Data(area,getResources().getString(R.string.Guntha));


    }


    /*******************************************************************
     *
     *
     * SQ_METER TO OTHER UNITS
     *
     *
     * ****************************************************************/

    private void sq_meter_To_Acre() {
        // Small factors such as meter-to-acre can give products below one thousandth, which
        // prepareUnit_Value_Data shows in exponent form such as 1.2E-4.
        final double conversionFactor =Double.parseDouble(getResources().getString(R.string.SQ_METER_TO_ACRE));
        double edittextvalue1=unit_to_convert_double();
        double area=conversionFactor* edittextvalue1;
        prepareUnit_Value_Data(area,getResources().getString(R.string.Acre));


    }

    private void sq_meter_To_Hectare() {
        final double conversionFactor =Double.parseDouble(getResources().getString(R.string.SQ_METER_TO_HECTARE));
        double edittextvalue1=unit_to_convert_double();
        double area=conversionFactor* edittextvalue1;
        prepareUnit_Value_Data(area,getResources().getString(R.string.Hectare));


    }

    private void sq_meter_To_Sq_km() {
        final double conversionFactor =Double.parseDouble(getResources().getString(R.string.SQ_METER_TO_SQ_KM));
        double edittextvalue1=unit_to_convert_double();
        double area=conversionFactor* edittextvalue1;
        prepareUnit_Value_Data(area,getResources().getString(R.string.Sq_Km));


    }

    private void sq_meter_To_Sq_feet() {
        final double conversionFactor =Double.parseDouble(getResources().getString(R.string.SQ_METER_TO_SQ_FEET));
        double edittextvalue1=unit_to_convert_double();
        double area=conversionFactor* edittextvalue1;
        prepareUnit_Value_Data(area,getResources().getString(R.string.Sq_Feet));


    }

    private void sq_meter_To_Sq_mile() {
        final double conversionFactor =Double.parseDouble(getResources().getString(R.string.SQ_METER_TO_SQ_MILE));
        double edittextvalue1=unit_to_convert_double();
        double area=conversionFactor* edittextvalue1;
        prepareUnit_Value_Data(area,getResources().getString(R.string.Sq_Mile));


    }

    private void sq_meter_To_Sq_yard() {
        final double conversionFactor =Double.parseDouble(getResources().getString(R.string.SQ_METER_TO_SQ_YARD));
        double edittextvalue1=unit_to_convert_double();
        double area=conversionFactor* edittextvalue1;
        prepareUnit_Value_Data(area,getResources().getString(R.string.Sq_Yard));


    }

    private void sq_meter_To_Guntha() {
        final double conversionFactor =Double.parseDouble(getResources().getString(R.string.SQ_METER_TO_GUNTHA));
        double edittextvalue1=unit_to_convert_double();
        double area=conversionFactor* edittextvalue1;
        prepareUnit_Value_Data(area,getResources().getString(R.string.Guntha));


    }



    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        // Both branches run CalculateArea, so any edit, including deleting the last character,
        // rebuilds the rows; an empty field gives rows of 0.0.
        if(charSequence.length()==0){
            CalculateArea(unitdata);
        }
        if(charSequence.length()!=0){
            CalculateArea(unitdata);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        Pattern mPattern = Pattern.compile("^\\.$");
        Matcher matcher = mPattern.matcher(editable.toString());
        if(matcher.find()){
        }
    }

    @Override
    public void onClick(View view) {

        // Only the unit label has this fragment as its click listener, so this is the only case
        // handled.
        switch (view.getId()){
            case R.id.spinnerUnit:fillSpinner();break;
        }
    }

    /**
     * Rounds one converted area, wraps it with its unit label as a Units_Values row and appends
     * it, then tells the adapter to redraw.
     */
    private void prepareUnit_Value_Data(double area,String various_units){

        // Up to five fraction digits with the default half-even rounding; US symbols make the
        // decimal separator a dot, so the parse on the next line also works on devices whose
        // locale uses a comma.
        DecimalFormat decimalFormat=new DecimalFormat("##.#####", DecimalFormatSymbols.getInstance(Locale.US));
        // The rounded text is parsed back to a double; for example 2.123456 formats as "2.12346",
        // and 43560.0 formats as "43560" and parses back to 43560.0.
        double formatedArea= Double.parseDouble(decimalFormat.format(area));
        // Double.toString gives the final text, so whole numbers keep ".0" (43560.0), values from
        // ten million upward use an exponent (1.23456789E7), and values under 0.001 do as well
        // (0.00012345 becomes "1.2E-4").
        String value=""+formatedArea;
        Units_Values units_values=new Units_Values();
        units_values.setUnit(various_units);
        units_values.setValue(value);
        // The row is appended to the end of the list, so row order is set by the order of the
        // converter calls.
        units_valuesList.add(units_values);
        mAdapter.notifyDataSetChanged();
    }

    public double unit_to_convert_double() {
           // An empty field or a lone dot counts as 0.0, so no parse is tried on those while the
           // user starts typing; "5." parses as 5.0 and "2.5" as 2.5.
           return (!editText_values.getText().toString().isEmpty() &&!editText_values.getText().toString().equals("."))?Double.parseDouble(editText_values.getText().toString()):0.0;

    }

    public void clearData(){
        // The adapter is notified at once so that a recalculation that adds no rows still shows an
        // empty list rather than the old rows.
        units_valuesList.clear();
        mAdapter.notifyDataSetChanged();
    }

}
