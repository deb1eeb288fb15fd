/*
 * Shows saved area and distance measurements as swipeable RecyclerView rows. It reads the display
 * unit from the SQLite handler and converts each stored square-meter value before showing it. Each
 * row offers three actions. Swiping out to Delete removes the item from the list and deletes its
 * record and coordinates from the database. The edit icon opens a dialog listing the value in
 * every supported unit. Tapping the row loads the item's coordinates and opens MapEditFragment.
 * Fonts, context and the database handler are adapter fields filled in by the view holder
 * constructor, so they exist once a holder has been created, which precedes binding.
 */
package com.priravel.gpsareacalculator.Adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priravel.gpsareacalculator.MapEditFragment;
import com.priravel.gpsareacalculator.R;
import com.priravel.gpsareacalculator.helper.AreaConversion;
import com.priravel.gpsareacalculator.helper.DistanceConversion;
import com.priravel.gpsareacalculator.helper.SqlLiteDataBaseHandler;
import com.priravel.gpsareacalculator.helper.UnitConversion;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.google.android.gms.maps.model.LatLng;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends the swipe library's RecyclerSwipeAdapter, whose mItemManger tracks which rows currently
 * have their swipe panel open.
 */
public class AreaAdapter extends RecyclerSwipeAdapter<AreaAdapter.MyViewHolder> {

    /**
     * Kept by reference, so delete actions shrink the same list object the caller passed in.
     */
    private List<AreaGetterSetter> myAreaList;

    Typeface fontAwesomeFontLight;
    Typeface fontAwesomeFontMedium, fontAwesomeIcon;
    int pos;
    FragmentManager fragmentManager;
    Context context;
    /**
     * Overwritten on each bind of an "Area" row and read back later in that same bind.
     */
    String convertedArea, convertedUnit;
    SqlLiteDataBaseHandler sqlLiteDataBaseHandler;
    AreaConversion areaConversion;
    DistanceConversion distanceConversion;

    UnitConversion unitConversion;

    /**
     * Tells the swipe library which view id inside each row is the SwipeLayout it must manage.
     */
    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.swipe;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView areaName, areaValue, editIcon, type, delete;
        SwipeLayout swipeLayout;
        ImageView imgtype;
        TextView tvDelete;
        private LinearLayout myarea_row;

        /**
         * Looks up every row widget once so that binding only has to set values and listeners.
         */
        public MyViewHolder(View view) {
            super(view);
            areaName = (TextView) view.findViewById(R.id.areaName);
            areaValue = (TextView) view.findViewById(R.id.areaValue);
            editIcon = (TextView) view.findViewById(R.id.editIcon);
            type = (TextView) view.findViewById(R.id.type);
            delete = (TextView) view.findViewById(R.id.txt_delete);
            swipeLayout = (SwipeLayout) view.findViewById(R.id.swipe);
            imgtype = (ImageView) view.findViewById(R.id.imagetype);
            tvDelete = (TextView) view.findViewById(R.id.tvDelete);

            myarea_row = (LinearLayout) view.findViewById(R.id.myarea_row);
            // Fonts, context and database handler are shared by the whole adapter
            fontAwesomeFontLight = Typeface.createFromAsset(view.getContext().getAssets(), "Roboto-Light.ttf");
            fontAwesomeFontMedium = Typeface.createFromAsset(view.getContext().getAssets(), "Roboto-Medium.ttf");
            fontAwesomeIcon = Typeface.createFromAsset(view.getContext().getAssets(), "fontawesome-webfont.ttf");
            context = view.getContext();
            sqlLiteDataBaseHandler = new SqlLiteDataBaseHandler(itemView.getContext());

        }
    }

    /**
     * Stores the list itself, not a copy, so removals below act directly on it.
     */
    public AreaAdapter(List<AreaGetterSetter> myAreaList, FragmentManager fragmentManager) {
        this.myAreaList = myAreaList;
        this.fragmentManager = fragmentManager;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row to the parent itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.myarea_listrow, parent, false);

        return new MyViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        pos=position;
        // Final so that the listeners created below keep referring to this row's item.
        final AreaGetterSetter myArea = myAreaList.get(position);
        // Converters are rebuilt on every bind from the shared context.
        areaConversion = new AreaConversion(context);
        distanceConversion = new DistanceConversion(context);
        unitConversion = new UnitConversion();
        // The stored value must be a parseable decimal string for both types; null or non-numeric
        // text throws here and breaks binding.
        double area = Double.parseDouble(myArea.getArea_value_sqmeter());
        // The chosen unit is read from the database on each bind, so a unit change shows after the
        // rows rebind.
        String areaUnit = sqlLiteDataBaseHandler.getAreaUnit();
        // Only "Area" rows are converted; any other type falls through to the raw meter display
        // below.
        if (myArea.getType().equals("Area")) {
            convertedArea = String.valueOf(areaConversion.convertArea(areaUnit, area));
            convertedUnit = unitConversion.convertUnit(areaUnit);
        }
        holder.swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
        // Registers bottom_wrapper as the panel revealed from the right edge; PullOut slides it in
        // alongside the moving surface.
        holder.swipeLayout.addDrag(SwipeLayout.DragEdge.Right, holder.swipeLayout.findViewById(R.id.bottom_wrapper));
        holder.editIcon.setTypeface(fontAwesomeFontMedium);
        holder.areaValue.setTypeface(fontAwesomeFontLight);
        holder.type.setTypeface(fontAwesomeFontLight);
        holder.areaName.setTypeface(fontAwesomeFontMedium);
        holder.areaName.setText(myArea.getArea_name());
        if (myArea.getType().equals("Area")) {
            // Example: with unit "HECTARE" the text is plain "Area :<value> <unit>". With
            // "SQ_METER" the same text is rendered from HTML with a small superscript 2 after the
            // unit.
            if(areaUnit.equals("ACRE")||areaUnit.equals("HECTARE")||areaUnit.equals("GUNTHA")) {
                holder.areaValue.setText("Area :" + convertedArea + " " + convertedUnit);
            } else {
                holder.areaValue.setText(Html.fromHtml("Area :" + convertedArea+" " +convertedUnit+ "<sup><small>2</small></sup>"));
            }
            // Picasso puts the area icon into the row's image view; the distance branch below
            // loads the distance icon instead.
            Picasso.with(context).load(R.drawable.area_list_icon).into(holder.imgtype);
        } else {
            // Example: a stored value "125.5" is shown as "Distance :125.5 meter", because the
            // parsed double is printed without any conversion.
            holder.areaValue.setText("Distance :" + area+" meter");
            Picasso.with(context).load(R.drawable.distance_list_icon).into(holder.imgtype);
            }

        holder.type.setText("Type :" + myArea.getType());

        // Selecting the name a second after binding lets a marquee-ellipsized TextView start
        // scrolling.
        holder.areaName.postDelayed(new Runnable() {
            @Override
            public void run() {
                holder.areaName.setSelected(true);
            }
        }, 1000);

        holder.swipeLayout.addSwipeListener(new SwipeLayout.SwipeListener() {
            @Override
            public void onStartOpen(SwipeLayout layout) {

            }

            @Override
            public void onOpen(SwipeLayout layout) {

            }

            @Override
            public void onStartClose(SwipeLayout layout) {

            }

            @Override
            public void onClose(SwipeLayout layout) {

            }

            @Override
            public void onUpdate(SwipeLayout layout, int leftOffset, int topOffset) {

            }

            @Override
            public void onHandRelease(SwipeLayout layout, float xvel, float yvel) {

            }
        });
        holder.swipeLayout.getSurfaceView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the id before removing the item, because the position no longer refers to
                // it afterwards.
                String id = String.valueOf(myAreaList.get(position).getArea_id());
                // Drops this layout from the manager's open set and then closes every row, so no
                // recycled row reappears already swiped open.
                mItemManger.removeShownLayouts(holder.swipeLayout);
                myAreaList.remove(position);
                // notifyItemRemoved animates the removal, and notifyItemRangeChanged rebinds the
                // rows from this position on. That rebinding gives their listeners fresh
                // positions.
                notifyItemRemoved(position);
                notifyItemRangeChanged(position, myAreaList.size());
                mItemManger.closeAllItems();
                // The database is updated after the list. First the area record is deleted, then
                // all coordinate rows keyed by the same area id, which LatLngGetterSetter's
                // single-argument constructor carries.
                sqlLiteDataBaseHandler.deleteArea(id);
                sqlLiteDataBaseHandler.deleteAreaLatLng(new LatLngGetterSetter(Long.parseLong(id)));

            }
        });

        /*Edit Icon click*/
        holder.editIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "Area" rows list the value in eight area units and "Distance" rows in seven
                // length units; any other type opens nothing.
                if (myArea.getType().equals("Area")) {
                    android.support.v7.app.AlertDialog.Builder dialogBuilder = new android.support.v7.app.AlertDialog.Builder(context);
                    LayoutInflater inflater = LayoutInflater.from(context);
                    View dialogView = inflater.inflate(R.layout.custom_alertbox_other_units, null);
                    dialogBuilder.setView(dialogView);

                    final TextView cancel = (TextView) dialogView.findViewById(R.id.cancel);

                    // Re-parses the stored square-meter value. Each block below converts it with
                    // the shared areaConversion and labels the result with the unit key it passed
                    // in.
                    double area = Double.parseDouble(myArea.getArea_value_sqmeter());

                    TextView value1 = (TextView) dialogView.findViewById(R.id.value1);
                    TextView unit1 = (TextView) dialogView.findViewById(R.id.unit1);
                    String convertedArea = String.valueOf(areaConversion.convertArea("ACRE", area));
                    value1.setText(convertedArea);
                    unit1.setText("ACRE");

                    TextView value2 = (TextView) dialogView.findViewById(R.id.value2);
                    TextView unit2 = (TextView) dialogView.findViewById(R.id.unit2);
                    convertedArea = String.valueOf(areaConversion.convertArea("HECTARE", area));
                    value2.setText(convertedArea);
                    unit2.setText("HECTARE");

                    TextView value3 = (TextView) dialogView.findViewById(R.id.value3);
                    TextView unit3 = (TextView) dialogView.findViewById(R.id.unit3);
                    convertedArea = String.valueOf(areaConversion.convertArea("SQ_FEET", area));
                    value3.setText(convertedArea);
                    unit3.setText("SQ_FEET");

                    TextView value4 = (TextView) dialogView.findViewById(R.id.value4);
                    TextView unit4 = (TextView) dialogView.findViewById(R.id.unit4);
                    convertedArea = String.valueOf(areaConversion.convertArea("SQ_KM", area));
                    value4.setText(convertedArea);
                    unit4.setText("SQ_KM");

                    TextView value5 = (TextView) dialogView.findViewById(R.id.value5);
                    TextView unit5 = (TextView) dialogView.findViewById(R.id.unit5);
                    convertedArea = String.valueOf(areaConversion.convertArea("SQ_METER", area));
                    value5.setText(convertedArea);
                    unit5.setText("SQ_METER");

                    TextView value6 = (TextView) dialogView.findViewById(R.id.value6);
                    TextView unit6 = (TextView) dialogView.findViewById(R.id.unit6);
                    convertedArea = String.valueOf(areaConversion.convertArea("SQ_MILE", area));
                    value6.setText(convertedArea);
                    unit6.setText("SQ_MILE");

                    TextView value7 = (TextView) dialogView.findViewById(R.id.value7);
                    TextView unit7 = (TextView) dialogView.findViewById(R.id.unit7);
                    convertedArea = String.valueOf(areaConversion.convertArea("SQ_YARD", area));
                    value7.setText(convertedArea);
                    unit7.setText("SQ_YARD");

                    TextView value8 = (TextView) dialogView.findViewById(R.id.value8);
                    TextView unit8 = (TextView) dialogView.findViewById(R.id.unit8);
                    convertedArea = String.valueOf(areaConversion.convertArea("GUNTHA", area));
                    value8.setText(convertedArea);
                    unit8.setText("GUNTHA");

                    // The dialog is not cancelable, so back presses and outside taps leave it open
                    // and Cancel is the only way to close it. The transparent window background
                    // lets the custom layout's own shape show.
                    final android.support.v7.app.AlertDialog dialog = dialogBuilder.create();
                    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    dialog.setCancelable(false);
                    dialog.show();

                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });

                    // Tints Cancel while pressed and restores its colour on release. Returning
                    // false leaves the event unconsumed, so the click listener still fires and
                    // dismisses the dialog.
                    cancel.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            if (event.getAction() == (MotionEvent.ACTION_DOWN)) {
                                cancel.setTextColor(context.getResources().getColor(R.color.navigation_drawer_bg));
                            } else if (event.getAction() == (MotionEvent.ACTION_UP)) {
                                cancel.setTextColor(context.getResources().getColor(R.color.mapviewsavetextcolor));
                            }
                            return false;
                        }
                    });
                }
                else if (myArea.getType().equals("Distance")) {
                    android.support.v7.app.AlertDialog.Builder dialogBuilder = new android.support.v7.app.AlertDialog.Builder(context);
                    LayoutInflater inflater = LayoutInflater.from(context);
                    View dialogView = inflater.inflate(R.layout.custom_alert_box_distance, null);
                    dialogBuilder.setView(dialogView);

                    final TextView cancel = (TextView) dialogView.findViewById(R.id.cancel);

                    // Distance rows keep meters in the same field, so it is parsed the same way
                    // and passed to convertDistance once per unit key.
                    double area = Double.parseDouble(myArea.getArea_value_sqmeter());

                    TextView value1 = (TextView) dialogView.findViewById(R.id.value1);
                    TextView unit1 = (TextView) dialogView.findViewById(R.id.unit1);
                    String convertedArea = String.valueOf(distanceConversion.convertDistance("METER", area));
                    value1.setText(convertedArea);
                    unit1.setText("METER");
                    
                    TextView value2 = (TextView) dialogView.findViewById(R.id.value2);
                    TextView unit2 = (TextView) dialogView.findViewById(R.id.unit2);
                    convertedArea = String.valueOf(distanceConversion.convertDistance("MILE", area));
                    value2.setText(convertedArea);
                    unit2.setText("MILE");
                    
                    TextView value3 = (TextView) dialogView.findViewById(R.id.value3);
                    TextView unit3 = (TextView) dialogView.findViewById(R.id.unit3);
                    convertedArea = String.valueOf(distanceConversion.convertDistance("FOOT", area));
                    value3.setText(convertedArea);
                    unit3.setText("FOOT");
                    
                    TextView value4 = (TextView) dialogView.findViewById(R.id.value4);
                    TextView unit4 = (TextView) dialogView.findViewById(R.id.unit4);
                    convertedArea = String.valueOf(distanceConversion.convertDistance("YARD", area));
                    value4.setText(convertedArea);
                    unit4.setText("YARD");
                    
                    TextView value5 = (TextView) dialogView.findViewById(R.id.value5);
                    TextView unit5 = (TextView) dialogView.findViewById(R.id.unit5);
                    convertedArea = String.valueOf(distanceConversion.convertDistance("KILOMETER", area));
                    value5.setText(convertedArea);
                    unit5.setText("KILOMETER");
                    
                    TextView value6 = (TextView) dialogView.findViewById(R.id.value6);
                    TextView unit6 = (TextView) dialogView.findViewById(R.id.unit6);
                    convertedArea = String.valueOf(distanceConversion.convertDistance("CENTIMETER", area));
                    value6.setText(convertedArea);
                    unit6.setText("CENTIMETER");
                    
                    TextView value7 = (TextView) dialogView.findViewById(R.id.value7);
                    TextView unit7 = (TextView) dialogView.findViewById(R.id.unit7);
                    convertedArea = String.valueOf(distanceConversion.convertDistance("MILLIMETER", area));
                    value7.setText(convertedArea);
                    unit7.setText("MILLIMETER");

                    // Same non-cancelable setup and Cancel handling as the area dialog.
                    final android.support.v7.app.AlertDialog dialog = dialogBuilder.create();
                    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    dialog.setCancelable(false);
                    dialog.show();

                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });

                    cancel.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            if (event.getAction() == (MotionEvent.ACTION_DOWN)) {
                                cancel.setTextColor(context.getResources().getColor(R.color.navigation_drawer_bg));
                            } else if (event.getAction() == (MotionEvent.ACTION_UP)) {
                                cancel.setTextColor(context.getResources().getColor(R.color.mapviewsavetextcolor));
                            }
                            return false;
                        }
                    });
                }
            }
        });

        holder.myarea_row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The id comes from the list by position, while name and type come from the
                // captured item; all three are passed to the editor.
                String id = String.valueOf(myAreaList.get(position).getArea_id());
                String currentAreaName= myArea.getArea_name();
                String currentType=myArea.getType();
                // Coordinates are stored as strings per area id. Each pair is parsed into a LatLng
                // in the order the handler returns them, and no stored points gives an empty list.
                List<LatLngGetterSetter> allarealatlngwithID = sqlLiteDataBaseHandler.getAllAreaLatLngWithId(id);
                ArrayList<LatLng> updateArrypoint = new ArrayList<LatLng>();
                for (LatLngGetterSetter cn : allarealatlngwithID) {

                    double lat = Double.parseDouble(cn.getArea_latitude());
                    double lng = Double.parseDouble(cn.getArea_longitude());
                    LatLng point = new LatLng(lat, lng);
                    updateArrypoint.add(point);
                }
                MapEditFragment fr = new MapEditFragment();
                // The context must be a FragmentActivity or this cast throws. The transaction uses
                // that activity's support fragment manager.
                FragmentTransaction ft = ((FragmentActivity) context).getSupportFragmentManager().beginTransaction();
                Bundle args = new Bundle();
                // These argument keys are how the editor fragment receives the points, the id, the
                // name and the type.
                args.putParcelableArrayList("coordinates", updateArrypoint);
                args.putString("currentId", id);
                args.putString("currentAreaName", currentAreaName);
                args.putString("currentType", currentType);
                fr.setArguments(args);
                // Replaces whatever occupies content_frame and tags the new fragment
                // "MapEditFragment"; no back stack entry is added.
                ft.replace(R.id.content_frame, fr, "MapEditFragment");
                ft.commit();
            }
        });

        // Hands the row to the swipe manager so it can restore or close this position's open state
        // when the view is recycled.
        mItemManger.bindView(holder.itemView, position);
    }

    @Override
    public int getItemCount() {
        // Counts the list directly, so removals are reflected immediately.
        return myAreaList.size();
    }

    /**
     * Deletes like the swipe Delete button but leaves the swipe manager untouched. The position
     * must be inside the list, or get throws.
     */
    public void removeItem(int position) {
        String id = String.valueOf(myAreaList.get(position).getArea_id());
        myAreaList.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, myAreaList.size());
        sqlLiteDataBaseHandler.deleteArea(id);
        sqlLiteDataBaseHandler.deleteAreaLatLng(new LatLngGetterSetter(Long.parseLong(id)));
    }

}
