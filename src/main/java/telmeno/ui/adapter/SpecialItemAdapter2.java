/*
 * Shows ISBean entries as label, value and unit rows in the special_item_2 layout, taking the
 * three fields from LB, VA and UNT. setItems swaps in the caller's list and triggers a redraw, and
 * rows reuse recycled views through a holder kept in the view tag.
 */
package telmeno.ui.adapter;

import telmeno.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import telmeno.dal.BeanSpecialVehicleCommon;

import java.util.ArrayList;

public class SpecialItemAdapter2 extends BaseAdapter {
    private Context context;
    private ArrayList<BeanSpecialVehicleCommon.DATABean.ISBean> items;

    public SpecialItemAdapter2(Context context) {
        this.context=context;
    }
    /**
     * Keeps the list by reference. It must run before the adapter is attached, since getCount
     * reads items with no null check.
     */
    public void setItems(ArrayList<BeanSpecialVehicleCommon.DATABean.ISBean> items){
        this.items=items;
        this.notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VehicleInfoViewHolder vehicleInfoViewHolder;
        if(convertView==null){
            convertView= LayoutInflater.from(this.context).inflate(R.layout.special_item_2,parent,false);
            vehicleInfoViewHolder=new VehicleInfoViewHolder(convertView);
            convertView.setTag(vehicleInfoViewHolder);
        }else {
            vehicleInfoViewHolder= (VehicleInfoViewHolder) convertView.getTag();
        }
        // Each field is concatenated with an empty string so any return type becomes text; a null
        // field prints as "null".
        vehicleInfoViewHolder.labelText.setText(""+this.items.get(position).getLB());
        vehicleInfoViewHolder.valueText.setText(""+this.items.get(position).getVA());
        vehicleInfoViewHolder.unitText.setText(""+this.items.get(position).getUNT());
        return convertView;
    }
    class VehicleInfoViewHolder{
        private TextView labelText,valueText,unitText;
        public VehicleInfoViewHolder(View view){
            labelText=view.findViewById(R.id.special_9);
            valueText=view.findViewById(R.id.special_10);
            unitText=view.findViewById(R.id.special_11);
        }
    }
}
