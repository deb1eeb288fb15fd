/*
 * Binds a list of plotted GPS points to RecyclerView rows, each showing the point's latitude and
 * longitude in a light Roboto font. The typeface is an adapter-wide field loaded from assets
 * inside the view holder constructor. Each new holder reloads it, and binding uses whichever was
 * loaded last.
 */
package com.priravel.gpsareacalculator.Adapter;

import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.priravel.gpsareacalculator.R;

import java.util.List;

public class GPSPointAdapter  extends RecyclerView.Adapter<GPSPointAdapter.MyViewHolder> {



    /**
     * Held by reference; later changes to it appear only after the owner calls one of the
     * adapter's notify methods.
     */
    private List<GPSPlotterGetterSetter> gpsplotterlist;

    Typeface fontAwesomeFontLight;
    public GPSPointAdapter(List<GPSPlotterGetterSetter> gpsplotterlist) {
        this.gpsplotterlist = gpsplotterlist;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView latitude, longitude;

        public MyViewHolder(View view) {
            super(view);

           latitude= (TextView) view.findViewById(R.id.gps_latitude);
            longitude= (TextView) view.findViewById(R.id.gps_longitude);
            // Writes the adapter-wide field, not a per-holder one, so all rows share the last
            // loaded typeface.
            fontAwesomeFontLight = Typeface.createFromAsset(view.getContext().getAssets(), "Roboto-Light.ttf");

        }
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.gpsplotterarea_listrow, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        GPSPlotterGetterSetter gpsPlotterGetterSetter = gpsplotterlist.get(position);

        holder.latitude.setTypeface(fontAwesomeFontLight);
        holder.longitude.setTypeface(fontAwesomeFontLight);
        // The getters' values are handed to setText unchanged, with no number formatting.
        holder.latitude.setText(gpsPlotterGetterSetter.getLatitude());
        holder.longitude.setText(gpsPlotterGetterSetter.getLongitude());

    }

    @Override
    public int getItemCount() {

        return gpsplotterlist.size();
    }

}
