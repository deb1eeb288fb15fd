/*
 * Shows the saved measurements from the local SQLite helper in a swipeable RecyclerView list,
 * filtered to areas only, distances only, or both. onCreateView reads the pro flag from the
 * database. It then either loads a banner and an interstitial ad or hides the ad area, and wires
 * the filter labels and icons to this fragment as click and touch listener. A click sets the type
 * field and calls prepareMyAreaData, which refills myAreaList (the list the adapter displays) and
 * switches between the list and the empty message. Touches only recolour the filters, and
 * onViewCreated registers the fragment with the hosting NavigationDrawer activity.
 */
package com.priravel.gpsareacalculator;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.priravel.gpsareacalculator.Adapter.AreaAdapter;
import com.priravel.gpsareacalculator.Adapter.AreaGetterSetter;
import com.priravel.gpsareacalculator.helper.SqlLiteDataBaseHandler;
import com.daimajia.swipe.util.Attributes;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass listing the saved areas and distances.
 * Use the {@link MyAreaFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class MyAreaFragment extends Fragment implements View.OnClickListener, View.OnTouchListener {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Filled from the arguments bundle in onCreate; nothing else in this class reads them.
     */
    private String mParam1;
    private String mParam2;
    /**
     * Built once in onCreateView over myAreaList, so it displays whatever that list holds after
     * notifyDataSetChanged.
     */
    private AreaAdapter mAdapter;
    /**
     * Message shown in place of the list when the selected filter returns no rows;
     * prepareMyAreaData sets its text for each filter.
     */
    private TextView empty;
    /**
     * One instance shared by every MyAreaFragment.
     */
    static MyAreaFragment fragment = new MyAreaFragment();
    private OnFragmentInteractionListener mListener;
    private AdView mAdView;
    private RecyclerView recyclerView;
    /**
     * Filter labels (area, distance, all) and their matching icon views; each label and its icon
     * map to the same filter value in onClick.
     */
    TextView fetchingArea, fetchingDistance, all, distanceicon, areaicon, allicon;
    SqlLiteDataBaseHandler sqlLiteDataBaseHandler;
    int position;
    private Paint p = new Paint();
    InterstitialAd mInterstitialAd;
    LinearLayout layeraboveAds;
    /**
     * Set from the stored pro flag in onCreateView; when true, no ad is loaded and the ad
     * container is hidden.
     */
    boolean isProVersion = false;


    /**
     * Backing list shared with mAdapter; prepareMyAreaData clears and refills it in place rather
     * than replacing it, so the adapter keeps seeing the same list object.
     */
    private List<AreaGetterSetter> myAreaList = new ArrayList<AreaGetterSetter>();
    RelativeLayout adViewLayout;
    /**
     * Current filter, one of "All", "Area" or "Distance"; it starts at All, so the first load
     * shows every saved row, matching the All label coloured at the end of onCreateView.
     */
    String type="All";

    public MyAreaFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment MyAreaFragment.
     */
    public static MyAreaFragment newInstance(String param1, String param2) {
        // Arguments go in a Bundle through setArguments, so the framework can restore them when it
        // recreates the fragment; onCreate reads them back.
        MyAreaFragment fragment = new MyAreaFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opts in to options-menu callbacks so that onPrepareOptionsMenu runs and can empty the
        // menu for this screen.
        setHasOptionsMenu(true);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootview = inflater.inflate(R.layout.fragment_my_area, container, false);
        adViewLayout = (RelativeLayout) rootview.findViewById(R.id.adViewLayout);
        layeraboveAds = (LinearLayout)rootview.findViewById(R.id.layeraboveAds);
        /*Adview code */

        sqlLiteDataBaseHandler = new SqlLiteDataBaseHandler(getActivity());
        // The stored flag is a string; parseBoolean yields true only for "true" in any letter
        // case, so null or any other value keeps ads on.
        isProVersion = Boolean.parseBoolean(sqlLiteDataBaseHandler.getProversion());
        if (!isProVersion) {
            mAdView = (AdView) rootview.findViewById(R.id.adView);

            AdRequest adRequest = new AdRequest.Builder().build();
            // The interstitial reuses the same AdRequest as the banner.
            mInterstitialAd = new InterstitialAd(getActivity());
            mAdView.loadAd(adRequest);
            mInterstitialAd.setAdUnitId(getString(R.string.inter_home_footer));
            mInterstitialAd.loadAd(adRequest);
            // The interstitial is shown as soon as it finishes loading, so it appears without any
            // user action after the view is created.
            mInterstitialAd.setAdListener(new AdListener() {
                public void onAdLoaded() {
                    showInterstitial();
                }
            });
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // Code to be executed when an ad finishes loading.
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.MATCH_PARENT
                    );
                    // A bottom margin of 100 pixels keeps the list content clear of the loaded
                    // banner.
                    params.setMargins(0, 0, 0, 100);
                    layeraboveAds.setLayoutParams(params);
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    // Code to be executed when an ad request fails.
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT,
                            RelativeLayout.LayoutParams.MATCH_PARENT
                    );
                    // With no banner loaded, the content takes the full height again.
                    params.setMargins(0, 0, 0, 0);
                    layeraboveAds.setLayoutParams(params);

                }

                @Override
                public void onAdOpened() {
                    // Code to be executed when an ad opens an overlay that
                    // covers the screen.
                }

                @Override
                public void onAdLeftApplication() {
                    // Code to be executed when the user has left the app.
                }

                @Override
                public void onAdClosed() {
                    // Code to be executed when when the user is about to return
                    // to the app after tapping on an ad.
                }
            });
        } else {
            // Pro users never get an ad request; the ad container is removed from the layout and
            // the content fills the screen with no margins.
            adViewLayout.setVisibility(View.GONE);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.MATCH_PARENT
            );
            params.setMargins(0, 0, 0, 0);
            layeraboveAds.setLayoutParams(params);
            isProVersion = true;
        }
        empty = (TextView) rootview.findViewById(R.id.tv_no_data);
        fetchingArea = (TextView) rootview.findViewById(R.id.areaFliter);
        fetchingDistance = (TextView) rootview.findViewById(R.id.distanceFilter);
        all = (TextView) rootview.findViewById(R.id.filter);
        allicon = (TextView) rootview.findViewById(R.id.filter_icon);
        areaicon = (TextView) rootview.findViewById(R.id.icon_area);
        distanceicon = (TextView) rootview.findViewById(R.id.icon_distance);
        // Roboto Light is used for the text labels, and the second typeface below is the icon font
        // used by the three icon views.
        Typeface fontAwesomeFont = Typeface.createFromAsset(getActivity().getAssets(), "Roboto-Light.ttf");
        Typeface fontAwesomeicon = Typeface.createFromAsset(getActivity().getAssets(), "fontawesome-webfont.ttf");
        recyclerView = (RecyclerView) rootview.findViewById(R.id.saved_area_recyclerView);
        // The adapter receives the child fragment manager, and Single mode lets only one row be
        // swiped open at a time.
        mAdapter = new AreaAdapter(myAreaList,getChildFragmentManager());
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(mLayoutManager);
        mAdapter.setMode(Attributes.Mode.Single);
        recyclerView.setAdapter(mAdapter);

        fetchingArea.setTypeface(fontAwesomeFont);
        fetchingDistance.setTypeface(fontAwesomeFont);
        all.setTypeface(fontAwesomeFont);

        allicon.setTypeface(fontAwesomeicon);
        areaicon.setTypeface(fontAwesomeicon);
        distanceicon.setTypeface(fontAwesomeicon);
        fetchingDistance.setOnClickListener(this);
        fetchingArea.setOnClickListener(this);
        all.setOnClickListener(this);
        allicon.setOnClickListener(this);
        areaicon.setOnClickListener(this);
        distanceicon.setOnClickListener(this);
        // Touch listeners go on the three labels and the All icon only, so pressing the area or
        // distance icon applies its filter without the press highlighting.
        fetchingArea.setOnTouchListener(this);
        fetchingDistance.setOnTouchListener(this);

        all.setOnTouchListener(this);
        allicon.setOnTouchListener(this);
        // The first load uses type All, because no filter has been clicked yet.
        prepareMyAreaData();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // The All filter starts highlighted to match the initial type.
        all.setTextColor(getResources().getColor(R.color.navigation_drawer_bg));
        allicon.setTextColor(getResources().getColor(R.color.navigation_drawer_bg));
        return rootview;
    }

    private void showInterstitial() {
        // Called from onAdLoaded, so the isLoaded check guards the show call against an ad that is
        // not ready.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    /**
     * Picks the database query from type, sets the matching empty-state text and clears
     * myAreaList, then copies each returned row into it. If rows came back, the list is shown and
     * scrolled toward its end; otherwise the message replaces the list. notifyDataSetChanged then
     * redraws the adapter from the refilled list.
     */
    private void prepareMyAreaData() {
        List<AreaGetterSetter> allarea = null;
        if (type.equals("Area")) {
            allarea = sqlLiteDataBaseHandler.getAllOnlyArea();
            empty.setText("No area saved");
            myAreaList.clear();
        } else if (type.equals("Distance")) {
            allarea = sqlLiteDataBaseHandler.getAllOnlyDistance();
            empty.setText("No distance saved");
            myAreaList.clear();
        } else if (type.equals("All")) {
            allarea = sqlLiteDataBaseHandler.getAllArea();
            empty.setText("No area/distance saved");
            myAreaList.clear();
        }


        if (!allarea.isEmpty()) {
            for (AreaGetterSetter cn : allarea) {
                // Only id, name, square-metre value and type are copied into a fresh object for
                // the list.
                AreaGetterSetter area = new AreaGetterSetter(cn.getArea_id(), cn.getArea_name(), cn.getArea_value_sqmeter(), cn.getType());
                myAreaList.add(area);
                recyclerView.setVisibility(View.VISIBLE);
                // Runs on every row rather than once after the loop; the target is one less than
                // the adapter's item count at that moment.
                recyclerView.smoothScrollToPosition(mAdapter.getItemCount() - 1);
                empty.setVisibility(View.GONE);
            }
        } else {
            empty.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
        // Needed in both branches, because the list was cleared even when the query returned
        // nothing and the old rows must leave the screen.
        mAdapter.notifyDataSetChanged();
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((NavigationDrawer)getActivity()).setTitle1("MY MEASURES");
        ((NavigationDrawer)getActivity()).setInstanceMeasureFragment(this);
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
    public void onPrepareOptionsMenu(Menu menu) {
        // Clearing here empties the whole options menu while this fragment is shown, including
        // items added by the activity.
        menu.clear();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onClick(View v) {
        // The query reruns on every click, even when the chosen filter is already active.
        switch (v.getId()){
            case R.id.filter:
            case R.id.filter_icon:
                type = "All";
                prepareMyAreaData();
                break;
            case R.id.icon_area:
            case R.id.areaFliter:
                type = "Area";
                prepareMyAreaData();
                break;
            case R.id.icon_distance:
            case R.id.distanceFilter:
                type = "Distance";
                prepareMyAreaData();
                break;
        }
    }

    /**
     * Callback for interaction events from this fragment.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    @Override
    public boolean onTouch(View v, MotionEvent motionEvent) {
        // On press, the touched filter takes the drawer colour, and for area or distance its icon
        // swaps to the highlighted drawable. Returning false leaves the event unconsumed, so the
        // view still produces its click and onClick applies the filter.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            switch (v.getId()) {
                case R.id.filter:
                case R.id.filter_icon:
                    all.setTextColor(getResources().getColor(R.color.navigation_drawer_bg));
                    allicon.setTextColor(getResources().getColor(R.color.navigation_drawer_bg));
                    break;
                case R.id.icon_area:
                case R.id.areaFliter:
                    fetchingArea.setTextColor(getResources().getColor(R.color.navigation_drawer_bg));
                    areaicon.setCompoundDrawablesWithIntrinsicBounds(R.drawable.areag, 0, 0, 0);
                    break;
                case R.id.icon_distance:
                case R.id.distanceFilter:
                    fetchingDistance.setTextColor(getResources().getColor(R.color.navigation_drawer_bg));
                    distanceicon.setCompoundDrawablesWithIntrinsicBounds(R.drawable.distg, 0, 0, 0);
                    break;

            }
        } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
            // On release, the two filters that were not touched are greyed, leaving the pressed
            // one highlighted; a cancelled gesture reaches neither branch.
            switch (v.getId()) {
                case R.id.filter:
                case R.id.filter_icon:
                    fetchingArea.setTextColor(getResources().getColor(R.color.mapviewtextcolorenable));
                    areaicon.setCompoundDrawablesWithIntrinsicBounds(R.drawable.areagrey, 0, 0, 0);
                    fetchingDistance.setTextColor(getResources().getColor(R.color.mapviewtextcolorenable));
                    distanceicon.setCompoundDrawablesWithIntrinsicBounds(R.drawable.distgrey, 0, 0, 0);

                    break;
                case R.id.icon_area:
                case R.id.areaFliter:
                    fetchingDistance.setTextColor(getResources().getColor(R.color.mapviewtextcolorenable));
                    distanceicon.setCompoundDrawablesWithIntrinsicBounds(R.drawable.distgrey, 0, 0, 0);
                    all.setTextColor(getResources().getColor(R.color.mapviewtextcolorenable));
                    allicon.setTextColor(getResources().getColor(R.color.mapviewtextcolorenable));
                    break;
                case R.id.icon_distance:
                case R.id.distanceFilter:
                    fetchingArea.setTextColor(getResources().getColor(R.color.mapviewtextcolorenable));
                    areaicon.setCompoundDrawablesWithIntrinsicBounds(R.drawable.areagrey, 0, 0, 0);
                    all.setTextColor(getResources().getColor(R.color.mapviewtextcolorenable));
                    allicon.setTextColor(getResources().getColor(R.color.mapviewtextcolorenable));
                    break;
            }
        }
        return false;
    }

}
