/*
 * Lists saved vehicles with their VIN and name, and marks the one whose id equals the current
 * vehicle number from VehicleConnectionManager. That number is captured at construction and again
 * only when refreshCurrentId is called. refreshCurrentId does not redraw, so a change shows only
 * after a later notify or setVehicles call. setVehicles must run before the list view asks for a
 * count.
 */
package telmeno.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import telmeno.logic.VehicleConnectionManager;
import telmeno.dal.VehicleL;

import java.util.ArrayList;

public class VehicleListAdapter extends BaseAdapter{

    private Context context;
    private ArrayList<VehicleL> vehicles;
    /**
     * Cached copy of the current vehicle number, compared against each row's id during binding.
     */
    private long currentId;


    public VehicleListAdapter(Context context) {
        this.context = context;
        currentId= VehicleConnectionManager.getInstance().getVehicleNum2();
    }

    public void setVehicles(ArrayList<VehicleL> vehicles) {
        this.vehicles = vehicles;
        notifyDataSetChanged();
    }

    /**
     * Only updates the cached id. Rows show the change the next time they are bound.
     */
    public void refreshCurrentId() {
        this.currentId = VehicleConnectionManager.getInstance().getVehicleNum2();
    }

    @Override
    public int getCount() {
        return vehicles.size();
    }

    @Override
    public Object getItem(int position) {
        return vehicles.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class VehicleListViewHolder{
        private TextView vinView;
        private TextView nameView;
        private TextView checkView;

        public VehicleListViewHolder(View root) {
            this.vinView=(TextView)root.findViewById(2131234144);
            this.nameView=(TextView)root.findViewById(2131234114);
            this.checkView=(TextView)root.findViewById(2131234024);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        VehicleListViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(2131362093, parent, false);
            viewHolder = new VehicleListViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (VehicleListViewHolder) convertView.getTag();
        }
        // A null VIN, the text "unknow" and an empty string all show the same fallback resource
        // string. Any other VIN is shown as it is.
        if (vehicles.get(position).getVin() == null){
            viewHolder.vinView.setText(context.getResources().getString(2131559642));
        }else {
            if (vehicles.get(position).getVin().equals("unknow")||vehicles.get(position).getVin().equals("")){
                viewHolder.vinView.setText(context.getResources().getString(2131559642));
            }else {
                viewHolder.vinView.setText(""+vehicles.get(position).getVin());
            }
        }
        viewHolder.nameView.setText(""+vehicles.get(position).getName());
        // getId is unboxed with longValue, so it must not be null. Only rows whose id equals
        // currentId show the check text.
        if (vehicles.get(position).getId().longValue() == currentId){
            viewHolder.checkView.setVisibility(View.VISIBLE);
        }else {
            viewHolder.checkView.setVisibility(View.GONE);
        }

        return convertView;
    }
}
