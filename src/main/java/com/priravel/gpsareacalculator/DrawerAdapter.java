/*
 * Binds a list of DrawerItem menu rows into a RecyclerView, inflating each row from menu_item and
 * styling it with two typefaces loaded from assets. The row titled "Update PRO Version" is drawn
 * in yellow, the "My Measures" row shows a visible count, and every other row hides the count. A
 * click on any row passes that row's title to NavigationDrawer.onItemClick. The adapter keeps the
 * holder of the My Measures row so setCount can write into it, and updateEntries swaps in a new
 * list and rebinds every row.
 */
package com.priravel.gpsareacalculator;

import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priravel.gpsareacalculator.helper.SqlLiteDataBaseHandler;

import java.util.ArrayList;

public class DrawerAdapter  extends RecyclerView.Adapter<DrawerAdapter.DrawerViewHolder> {

    /**
     * getItemCount reads this list's size, so it must be set before the RecyclerView asks for
     * rows. The no-argument constructor leaves it unset.
     */
    private ArrayList<DrawerItem> drawerMenuList;
    NavigationDrawer activity;
    /**
     * This is null until the My Measures row has been bound, which is why setCount checks it
     * first.
     */
    DrawerViewHolder currentHolder;
    String count="";
    Typeface fontAwesomeicon,fontAwesomeFontLight;
    View view;
    SqlLiteDataBaseHandler sqlLiteDataBaseHandler;

    public DrawerAdapter()
    {

    }

    public DrawerAdapter(ArrayList<DrawerItem> drawerMenuList, NavigationDrawer activity)
    {
        this.drawerMenuList = drawerMenuList;
        this.activity = activity;
    }

    @Override
    public DrawerViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType)
    {
        // Each new inflate replaces this field. onBindViewHolder uses it only as a Context for
        // looking up colors.
        view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.menu_item, viewGroup,false);
        // Both typefaces are created again on every onCreateViewHolder and shared by the holders
        // bound afterwards. The RecyclerView always creates a holder before binding it, so they
        // are set by the time onBindViewHolder reads them.
        fontAwesomeicon  = Typeface.createFromAsset(view.getContext().getAssets(), "fontawesome-webfont.ttf");
        fontAwesomeFontLight  = Typeface.createFromAsset(view.getContext().getAssets(), "Roboto-Light.ttf");
        sqlLiteDataBaseHandler = new SqlLiteDataBaseHandler(view.getContext());

        return new DrawerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final DrawerViewHolder holder, final int position)
    {
        holder.title.setTypeface(fontAwesomeFontLight);
        holder.icon.setTypeface(fontAwesomeicon);
        holder.areaCount.setTypeface(fontAwesomeicon);
        // The styling is chosen by an exact match on the title string, so changing a title's text
        // also changes how its row is drawn.
        if(drawerMenuList.get(position).getTitle().equals("Update PRO Version"))
        {
            holder.title.setText(drawerMenuList.get(position).getTitle());
            holder.title.setTextColor(view.getContext().getResources().getColor(R.color.navigation_drawer_yellow));
            holder.icon.setText(drawerMenuList.get(position).getIcon());
            holder.icon.setTextColor(view.getContext().getResources().getColor(R.color.navigation_drawer_yellow));
            // INVISIBLE keeps the space of the count view, so rows stay aligned. It also clears a
            // count left behind when a recycled holder last showed My Measures.
            holder.areaCount.setVisibility(View.INVISIBLE);
        }
        else if(drawerMenuList.get(position).getTitle().equals("My Measures"))
        {
            holder.title.setText(drawerMenuList.get(position).getTitle());
            holder.icon.setText(drawerMenuList.get(position).getIcon());
            holder.title.setTextColor(view.getContext().getResources().getColor(R.color.navigation_drawer_textcolor));
            holder.icon.setTextColor(view.getContext().getResources().getColor(R.color.navigation_drawer_textcolor));
            // Only this row shows a count, and the text comes from DrawerItem.getCount. setCount
            // writes into this row's holder.
            currentHolder = holder;
            holder.areaCount.setText(drawerMenuList.get(position).getCount());
            holder.areaCount.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.title.setText(drawerMenuList.get(position).getTitle());
            holder.icon.setText(drawerMenuList.get(position).getIcon());
            holder.title.setTextColor(view.getContext().getResources().getColor(R.color.navigation_drawer_textcolor));
            holder.icon.setTextColor(view.getContext().getResources().getColor(R.color.navigation_drawer_textcolor));
            holder.areaCount.setVisibility(View.INVISIBLE);
        }


        // The position is captured at bind time, but the title is looked up in the current list
        // when the click happens.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.onItemClick(drawerMenuList.get(position).getTitle());
            }
        });
    }

    /**
     * The text is written to the My Measures row, once it is bound. A later rebind of that row
     * resets areaCount from its DrawerItem.
     */
    public void setCount(String areaCount)
    {
        count = areaCount;
        if (currentHolder != null) {
            currentHolder.areaCount.setText(areaCount);
        }
    }

    /**
     * notifyDataSetChanged rebinds all rows. This resets the My Measures count from the new
     * DrawerItem, which replaces any text written by setCount.
     */
    public void updateEntries(ArrayList<DrawerItem> drawerItemArrayList) {
        drawerMenuList = drawerItemArrayList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return drawerMenuList.size();
    }

    /**
     * Caches the three TextViews and the clickable row layout once per inflated view, so binding
     * does no findViewById lookups.
     */
    class DrawerViewHolder extends RecyclerView.ViewHolder
    {
        TextView title,icon;
        TextView areaCount;
        LinearLayout layout;

        public DrawerViewHolder(View itemView)
        {
            super(itemView);
            title=(TextView) itemView.findViewById(R.id.title);
            icon=(TextView) itemView.findViewById(R.id.icon);
            layout=(LinearLayout) itemView.findViewById(R.id.menu_item);
            areaCount=(TextView) itemView.findViewById(R.id.areaCount);
        }
    }
}
