/*
 * Shows ISBean entries as rows with a label and an arrow, and hides the arrow on the first row
 * only. setItems replaces the list and refreshes it, and it must run before binding because items
 * starts null. Rows are reused through a holder stored in the row's tag.
 */
package telmeno.ui.adapter;

import telmeno.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import telmeno.dal.BeanSpecialVehicleCommon;

import java.util.ArrayList;

public class SpecialItemAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<BeanSpecialVehicleCommon.DATABean.ISBean> items;

    public SpecialItemAdapter(Context context){
        this.context = context;
    }
    public void setItems(ArrayList<BeanSpecialVehicleCommon.DATABean.ISBean> items){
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

        ItemViewHolder holder ;

        if(convertView == null){

            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_item, parent,false);

            holder = new ItemViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ItemViewHolder)convertView.getTag();
        }

        // Concatenating with an empty string turns whatever getLB returns into text.
        holder.label.setText(items.get(position).getLB() + "");

        // Both branches set visibility because a row recycled from position 0 would otherwise
        // carry its hidden arrow to another position.
        if (position == 0){
            holder.arrow.setVisibility(View.GONE);
        }else {
            holder.arrow.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    /**
     * Caches the label and the arrow of one inflated row.
     */
    class ItemViewHolder{

        private TextView label ;
        private ImageView arrow ;

        public ItemViewHolder(View v){

            label = (TextView) v.findViewById(R.id.tv_item);
            arrow = (ImageView) v.findViewById(R.id.iv_arrow);

        }
    }
}
