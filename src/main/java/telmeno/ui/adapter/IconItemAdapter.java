/*
 * Backs a list of icon tiles, inflating special_item_icon for each ISBean. Each tile shows the
 * bean's LB text and a built-in drawable chosen from the bean's ID. setItems replaces the list and
 * asks the view to redraw, and views are recycled through a holder kept in the view tag.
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

public class IconItemAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<BeanSpecialVehicleCommon.DATABean.ISBean> items;

    public IconItemAdapter(Context context) {
        this.context=context;
    }
    /**
     * Keeps a reference to the caller's list. Until it is called, items is null and getCount would
     * throw a NullPointerException, so it must come before attaching the adapter.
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
        IconItemViewHolder iconItemViewHolder;
        if(convertView==null){
            convertView= LayoutInflater.from(context).inflate(R.layout.special_item_icon,parent,false);
            iconItemViewHolder=new IconItemViewHolder(convertView);
            convertView.setTag(iconItemViewHolder);
        }else {
            iconItemViewHolder= (IconItemViewHolder) convertView.getTag();
        }
        iconItemViewHolder.labelText.setText(""+items.get(position).getLB());
        // IDs 1 to 14 each map to one fixed drawable; for example, ID 4 sets airbag. Any other ID
        // sets nothing, so the image stays as the layout default on a fresh view, or as the icon
        // of whatever item last used a recycled view.
        switch (items.get(position).getID()){
            case 1:
                iconItemViewHolder.iconImage.setImageResource(R.drawable.abs);
                break;
            case 2:
                iconItemViewHolder.iconImage.setImageResource(R.drawable.ems);
                break;
            case 3:
                iconItemViewHolder.iconImage.setImageResource(R.drawable.epb);
                break;
            case 4:
                iconItemViewHolder.iconImage.setImageResource(R.drawable.airbag);
                break;
            case 5:
                iconItemViewHolder.iconImage.setImageResource(R.drawable.aec);
                break;
            case 6:
                iconItemViewHolder.iconImage.setImageResource(R.drawable.hvac);
                break;
            case 7:
                iconItemViewHolder.iconImage.setImageResource(R.drawable.airconditioningnofrom);
                break;
            case 8:
                iconItemViewHolder.iconImage.setImageResource(R.drawable.at);
                break;
            case 9:
                iconItemViewHolder.iconImage.setImageResource(R.drawable.dct);
                break;
            case 10:
                iconItemViewHolder.iconImage.setImageResource(R.drawable.bms);
                break;
            case 11:
                iconItemViewHolder.iconImage.setImageResource(R.drawable.ipb);
                break;
            case 12:
                iconItemViewHolder.iconImage.setImageResource(R.drawable.iscc);
                break;
            case 13:
                iconItemViewHolder.iconImage.setImageResource(R.drawable.ecu2);
                break;
            case 14:
                iconItemViewHolder.iconImage.setImageResource(R.drawable.obd);
                break;
        }
        return convertView;
    }
    /**
     * Caches the label and icon views so a reused row is rebound without finding them again.
     */
    class IconItemViewHolder {
        private TextView labelText;
        private ImageView iconImage;
        public IconItemViewHolder(View view){
            labelText=view.findViewById(R.id.special_icon_1);
            iconImage=view.findViewById(R.id.special_icon_image_1);
        }
    }
}
