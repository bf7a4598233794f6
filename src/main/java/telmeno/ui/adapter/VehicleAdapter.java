/*
 * Lists BeanVehicle entries as rows showing a car name and a marker that appears only for the
 * current car. When the AppSettings flag read in the constructor is true, each bind also styles
 * the container, the name and the marker through the ThemeStyler singleton. The marker is styled
 * with mode 0 and the name with mode 1. setItems replaces the list and refreshes it, and it must
 * run before binding because items starts null.
 */
package telmeno.ui.adapter;

import telmeno.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import telmeno.logic.AppSettings;
import telmeno.logic.ThemeStyler;
import telmeno.dal.BeanVehicle;

import java.util.ArrayList;

public class VehicleAdapter extends BaseAdapter {

    private ArrayList<BeanVehicle> items;
    private Context context ;
    private boolean skinEnabled = false;
    private ThemeStyler styleHelper ;

    public VehicleAdapter(Context context){
        this.context = context;
        skinEnabled = AppSettings.isOptionDisabled(context);
        styleHelper = ThemeStyler.getInstance();

    }
    public void setItems(ArrayList<BeanVehicle> items){
        this.items = items;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        VehicleViewHolder holder ;

        if (convertView == null){

            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_new_vehicle_item, parent,false);

            holder = new VehicleViewHolder(convertView);

            convertView.setTag(holder);

        }else {

            holder = (VehicleViewHolder)convertView.getTag();

        }

        // The name is followed by one space.
        holder.nameView.setText(items.get(position).getCarName() + " ");

        // Both branches set visibility, so a recycled row never keeps the marker of a car shown
        // there earlier. Several rows show the marker if several entries return true.
        if (items.get(position).getCurrentCar()){

            holder.currentMark.setVisibility(View.VISIBLE);

        }else {

            holder.currentMark.setVisibility(View.GONE);
        }

        if (skinEnabled){

            styleHelper.applyBackgroundDrawable(holder.container, context);
            styleHelper.applyTextColorByMode(holder.nameView, 1);
            // The marker uses mode 0 while the name uses mode 1, so the two texts can take
            // different colours.
            styleHelper.applyTextColorByMode(holder.currentMark, 0);

        }

        return convertView;
    }

    /**
     * Caches the name view, the current-car marker and the container of one inflated row.
     */
    class VehicleViewHolder{

        private TextView nameView, currentMark ;
        private RelativeLayout container ;

        public VehicleViewHolder(View v){

            nameView = (TextView) v.findViewById(R.id.text_vehicel_name);
            currentMark = (TextView) v.findViewById(R.id.text_vehicel_show);
            container = (RelativeLayout) v.findViewById(R.id.rl_normal_item);

        }

    }
}
