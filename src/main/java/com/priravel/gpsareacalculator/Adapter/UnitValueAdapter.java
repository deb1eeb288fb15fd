/*
 * Shows a list of unit/value pairs as RecyclerView rows, each inflated from a layout with one text
 * view for the unit and one for the value. Creating a holder finds both text views and loads two
 * Roboto typefaces from assets into fields on the adapter itself. Binding then applies those
 * shared typefaces and copies the unit and value strings of the item at that position. Binding
 * therefore depends on a holder having been created first, which RecyclerView does before binding
 * any row.
 */
package com.priravel.gpsareacalculator.Adapter;

import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priravel.gpsareacalculator.R;

import java.util.List;

public class UnitValueAdapter extends RecyclerView.Adapter<UnitValueAdapter.MyViewHolder> {
    Typeface fontAwesomeFontLight, fontAwesomeFontMedium;
    private List<Units_Values> units_values_List;

    public UnitValueAdapter(List<Units_Values> units_values_List) {
        this.units_values_List = units_values_List;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView unit;

        private TextView value;
        private LinearLayout unit_row;

        public MyViewHolder(View view) {
            super(view);
            unit = (TextView) view.findViewById(R.id.unit);
            value = (TextView) view.findViewById(R.id.value);

            // Each new holder loads both typefaces again and overwrites the shared fields, so all
            // rows use the faces from the most recent holder creation.
            fontAwesomeFontLight = Typeface.createFromAsset(view.getContext().getAssets(), "Roboto-Light.ttf");
            fontAwesomeFontMedium = Typeface.createFromAsset(view.getContext().getAssets(), "Roboto-Medium.ttf");
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.unit_values_listrow, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.unit.setTypeface(fontAwesomeFontLight);
        holder.value.setTypeface(fontAwesomeFontMedium);

        // The position indexes straight into the list the constructor stored, so the list must
        // still hold at least position + 1 items.
        Units_Values units = units_values_List.get(position);
        holder.unit.setText(units.getUnit());
        holder.value.setText(units.getValue());
    }

    @Override
    public int getItemCount() {
        // The constructor keeps a reference to the list rather than a copy, so the count follows
        // later changes to it.
        return units_values_List.size();
    }
}
