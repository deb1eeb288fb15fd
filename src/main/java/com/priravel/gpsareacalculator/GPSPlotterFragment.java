/*
 * Turns GPS readings into the corners of a plot and hands their area to the GPS area screen.
 * onCreateView wires the list and starts readings, going through the permission prompt when fine
 * location is not yet granted. Each reading lands in onLocationChanged, which appends it to two
 * lists kept in step: one of LatLng for the area and one of text rows for the adapter. Calculate
 * needs at least three corners, converts the spherical area to acres and replaces this screen with
 * AreaConversionFragmentGps. onDestroyView stops the readings that onCreateView started.
 */
package com.priravel.gpsareacalculator;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.priravel.gpsareacalculator.Adapter.GPSPlotterGetterSetter;
import com.priravel.gpsareacalculator.Adapter.GPSPointAdapter;
import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.SphericalUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * GPS plotter: each GPS fix of the device, taken while the user walks the boundary, becomes a
 * point of the list. With 3 points or more, Calculate opens AreaConversionFragmentGps with the
 * enclosed area in acres.
 */
public class GPSPlotterFragment extends Fragment implements LocationListener, View.OnClickListener {

    /**
     * Request code for the permission prompt; onRequestPermissionsResult acts only on results that
     * carry this value.
     */
    private static final int PERMISSION_REQUEST_ACCESS_FINE_LOCATION = 1;
    /**
     * Corners in the order received; this same list object goes into the GPS area screen's
     * arguments.
     */
    private final ArrayList<LatLng> points = new ArrayList<>();
    /**
     * Text rows for the adapter, always as many as points, so a row's position equals its corner's
     * index.
     */
    private final List<GPSPlotterGetterSetter> gpsPointList = new ArrayList<>();
    private GPSPointAdapter mAdapter;
    private LocationManager locationManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_gps_plotter, container, false);
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.gps_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter holds this very list, so appending in onLocationChanged and notifying is
        // enough to show a new row.
        mAdapter = new GPSPointAdapter(gpsPointList);
        recyclerView.setAdapter(mAdapter);
        rootView.findViewById(R.id.calculateArea).setOnClickListener(this);
        locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        // Readings start with the view and stop in onDestroyView, so a recreated view starts
        // listening again.
        requestGpsFixes();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((NavigationDrawer) getActivity()).setTitle1("GPS PLOTTER");
    }

    private void requestGpsFixes() {
        // Without the permission it only asks and returns; the grant comes back through
        // onRequestPermissionsResult, which calls this method again to register.
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, PERMISSION_REQUEST_ACCESS_FINE_LOCATION);
        } else {
            // A minimum time and distance of 0 ask for every reading, so a user standing still
            // still adds a corner with each one.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // grantResults is empty when the prompt is dismissed; then, or on denial, nothing is
        // registered and the list stays empty.
        if (requestCode == PERMISSION_REQUEST_ACCESS_FINE_LOCATION && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            requestGpsFixes();
        }
    }

    @Override
    public void onDestroyView() {
        // Unregisters before the view goes, so no reading reaches the adapter of a destroyed list.
        locationManager.removeUpdates(this);
        super.onDestroyView();
    }

    @Override
    public void onLocationChanged(Location location) {
        // The text row uses Double's own formatting, so 0.001 shows as "0.001" whatever the
        // locale.
        points.add(new LatLng(location.getLatitude(), location.getLongitude()));
        gpsPointList.add(new GPSPlotterGetterSetter(String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude())));
        mAdapter.notifyItemInserted(gpsPointList.size() - 1);
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onClick(View v) {
        // A polygon needs three corners; with fewer the user gets a toast and the screen stays.
        if (points.size() < 3) {
            Toast.makeText(getActivity(), R.string.areaslectionmsg, Toast.LENGTH_SHORT).show();
            return;
        }
        // AreaConversionFragmentGps starts in acres.
        double acres = SphericalUtil.computeArea(points) * Double.parseDouble(getString(R.string.SQ_METER_TO_ACRE));
        Bundle args = new Bundle();
        // String.valueOf writes the area with a dot whatever the device locale, so it can be
        // parsed back as a double.
        args.putString("currentArea", String.valueOf(acres));
        // The corners travel as a parcelable list, which is where the saved plot's coordinates
        // come from.
        args.putParcelableArrayList("coordinates", points);
        Fragment fragment = new AreaConversionFragmentGps();
        fragment.setArguments(args);
        // This replacement goes straight to the fragment manager, not through NavigationDrawer's
        // screen switch, and nothing is added to the back stack.
        getFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
    }
}
