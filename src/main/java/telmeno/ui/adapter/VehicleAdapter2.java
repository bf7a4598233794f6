/*
 * List adapter that shows each vehicle's VIN and name in a row, from a list supplied through
 * setItems. For the VIN it asks the shared VehicleConnectionManager for a normalized form. When
 * that form equals the marker "unknow", it shows a localized placeholder instead of the raw value.
 */
package telmeno.ui.adapter;

import telmeno.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import telmeno.logic.VehicleConnectionManager;
import telmeno.dal.VehicleL;

import java.util.ArrayList;

public class VehicleAdapter2 extends BaseAdapter {

    private Context context;
    /**
     * Null until setItems is called, and getCount and getView read it directly.
     */
    private ArrayList<VehicleL> vehicles;
    public VehicleAdapter2(Context context) {
        this.context = context;
    }

    public void setItems(ArrayList<VehicleL> vehicles) {
        this.vehicles = vehicles;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return vehicles.size();
    }

    @Override
    public Object getItem(int i) {
        return vehicles.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        VehicleViewHolder viewHolder;
        if(view==null){
            view = LayoutInflater.from(context).inflate(R.layout.vehicle_item, viewGroup, false);
            viewHolder = new VehicleViewHolder(view);
            view.setTag(viewHolder);
        }else {
            viewHolder = (VehicleViewHolder) view.getTag();
        }

        // The normalized VIN is used only for this check; the text shown otherwise is the raw VIN
        // from the item.
        String vin = VehicleConnectionManager.getInstance().normalizeVin(vehicles.get(i).getVin());
        boolean unknownVin = vin.equals("unknow");
        if(unknownVin){
            viewHolder.vinText.setText(context.getResources().getString(R.string.unknow_veh_vin));
        }else {
            viewHolder.vinText.setText(""+vehicles.get(i).getVin());
        }
        // Concatenating with the empty string turns any value into text, including null.
        viewHolder.nameText.setText(""+vehicles.get(i).getName());


        return view;
    }

    class VehicleViewHolder{
        private TextView vinText;
        private TextView nameText;
        public VehicleViewHolder(View view) {
            vinText = (TextView) view.findViewById(R.id.vin_text);
            nameText = (TextView) view.findViewById(R.id.name_text);
        }
    }
}
