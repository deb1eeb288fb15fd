/*
 * Settings screen where the user picks the area unit from a spinner and can open the tutorial.
 * onCreateView reads the pro flag from the local SQLite helper and either loads the banner ad or
 * hides it. It then fills the spinner from the unit string array and preselects the unit stored in
 * the database. Each spinner selection writes the chosen unit back for the current user id, a tap
 * on the tutorial label starts the Tutorial activity, and onViewCreated registers the fragment
 * with the hosting NavigationDrawer activity.
 */
package com.priravel.gpsareacalculator;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.priravel.gpsareacalculator.helper.SqlLiteDataBaseHandler;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * A simple {@link Fragment} subclass for the app settings.
 * Use the {@link SettingFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class SettingFragment extends Fragment implements AdapterView.OnItemSelectedListener, View.OnClickListener {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * One instance shared by every SettingFragment.
     */
    static SettingFragment fragment=new SettingFragment();

    private OnFragmentInteractionListener mListener;
    private Spinner spinnerUnit;
    private TextView tutorial;
    private TextView unit_selection;
    private SqlLiteDataBaseHandler sqlLiteDataBaseHandler;
    RelativeLayout adViewLayout;
    private AdView mAdView;
    private String mParam1;
    private String mParam2;
    /**
     * Text of the entry last selected in the spinner, set in onItemSelected.
     */
    String unit;
    boolean isProVersion = false;

    public SettingFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment SettingFragment.
     */
    public static SettingFragment newInstance(String param1, String param2) {
        // Arguments go in a Bundle through setArguments so the framework can restore them on
        // recreation; onCreate reads them back.
        SettingFragment fragment = new SettingFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opts in to options-menu callbacks so that onPrepareOptionsMenu runs and empties the menu
        // for this screen.
        setHasOptionsMenu(true);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_setting, container, false);
        adViewLayout=(RelativeLayout)rootView.findViewById(R.id.adViewLayout);

        /*Adview code */
        mAdView = (AdView) rootView.findViewById(R.id.adView);

        // The request is built before the pro check but only loaded when ads are enabled.
        AdRequest adRequest = new AdRequest.Builder().build();
        sqlLiteDataBaseHandler=new SqlLiteDataBaseHandler(getActivity());
        // parseBoolean yields true only for "true" in any letter case, so a null or other stored
        // value keeps the banner on.
        isProVersion =  Boolean.parseBoolean(sqlLiteDataBaseHandler.getProversion());
        if(!isProVersion)
        {
            mAdView.loadAd(adRequest);
        }
        else
        {
            // For pro users the AdView is found but never loaded, and its container is removed
            // from the layout.
            adViewLayout.setVisibility(View.GONE);
            isProVersion=true;
        }


        spinnerUnit=(Spinner)rootView.findViewById(R.id.spinnerUnit);
        tutorial=(TextView)rootView.findViewById(R.id.tutorial);
        unit_selection=(TextView)rootView.findViewById(R.id.unit_selection);
        // Must run after the database helper is created above, because fillSpinner reads the
        // stored unit from it.
        fillSpinner();
        Typeface fontAwesomeFont=Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Medium.ttf");
        tutorial.setTypeface(fontAwesomeFont);
        unit_selection.setTypeface(fontAwesomeFont);
        spinnerUnit.setOnItemSelectedListener(this);
        tutorial.setOnClickListener(this);
        return rootView;
    }
    void fillSpinner(){
        // The spinner lists the entries of the unit array, and the stored unit is matched against
        // them by getPosition using string equality; a null stored unit leaves the spinner on its
        // first entry.
        String compareValue=sqlLiteDataBaseHandler.getAreaUnit();
        String[] unit=getResources().getStringArray(R.array.array_units);
        ArrayAdapter<String> spinner1dataAdapter = new ArrayAdapter<String>(getContext(),android.R.layout.simple_spinner_item, unit);
        spinner1dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerUnit.setAdapter(spinner1dataAdapter);
        if (compareValue != null) {
            int spinnerPosition = spinner1dataAdapter.getPosition(compareValue);
            spinnerUnit.setSelection(spinnerPosition);
        }
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((NavigationDrawer)getActivity()).setTitle1("SETTINGS");
        ((NavigationDrawer)getActivity()).setInstanceSetting(this);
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

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        menu.clear();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Spinner selectedSpinner = (Spinner) parent;
        // The user id is read from the database again on every selection.
        String user_id=sqlLiteDataBaseHandler.getUser_id();

        unit=selectedSpinner.getSelectedItem().toString();
        switch(unit){
            case "GUNTHA":
                sqlLiteDataBaseHandler.updateAreaUnit(user_id,"GUNTHA");
                break;
            case "ACRE":
                sqlLiteDataBaseHandler.updateAreaUnit(user_id,"ACRE");
                break;
            case "HECTARE":
                sqlLiteDataBaseHandler.updateAreaUnit(user_id,"HECTARE");
                break;
            case "SQ_KM":
                sqlLiteDataBaseHandler.updateAreaUnit(user_id,"SQ_KM");
                break;
            case "SQ_METER":
                sqlLiteDataBaseHandler.updateAreaUnit(user_id,"SQ_METER");
                break;
            case "SQ_MILE":
                sqlLiteDataBaseHandler.updateAreaUnit(user_id,"SQ_MILE");
                break;
            case "SQ_FEET":
                sqlLiteDataBaseHandler.updateAreaUnit(user_id,"SQ_FEET");
                break;
            case "SQ_YARD":
                sqlLiteDataBaseHandler.updateAreaUnit(user_id,"SQ_YARD");
                break;
            default://Do nothing
                break;
        }
    }

    @Override
    public void  onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId())
        {
            case R.id.tutorial:
                intent=new Intent(getActivity(),Tutorial.class);
                startActivity(intent);
                break;

        }
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

}
