/*
 * Lists Device entries as rows with a name, a device ID and a choice icon, for a device type fixed
 * at construction. getView sets the text and swaps the icon when the type is 2. When the
 * AppSettings flag is true, it also hands the container, the name and the icon to the ThemeStyler
 * singleton. setItems replaces the list and refreshes it, and it must run before the list asks for
 * rows because items starts null.
 */
package telmeno.ui.adapter;

import telmeno.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import telmeno.logic.AppSettings;
import telmeno.logic.ThemeStyler;
import telmeno.dal.Device;

import java.util.ArrayList;

public class DeviceTypeAdapter extends BaseAdapter {

    private ArrayList<Device> items;
    private Context context;
    /**
     * Fixed for each adapter; only the value 2 changes the icon.
     */
    private int deviceType ;
    private boolean skinEnabled = false;
    private ThemeStyler styleHelper ;

    public DeviceTypeAdapter(Context context, int deviceType){

        this.context = context;
        this.deviceType = deviceType ;
        skinEnabled = AppSettings.isOptionDisabled(context);
        styleHelper = ThemeStyler.getInstance();
    }

    public void setItems(ArrayList<Device> items){
        this.items = items ;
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

        DeviceTypeViewHolder holder ;

        if (convertView == null){

            convertView = LayoutInflater.from(context).inflate(R.layout.item_list_devce2, parent,false);

            holder = new DeviceTypeViewHolder(convertView);

            convertView.setTag(holder);
        }else {

            holder = (DeviceTypeViewHolder)convertView.getTag();
        }

        holder.nameView.setText(items.get(position).getName() + " " + items.get(position).getDeviceId());

        // Because deviceType never changes after construction, every row takes the same branch, so
        // recycled rows never need the icon reset.
        if (deviceType == 2){

            holder.iconView.setImageResource(2131034182);

        }

        // Styling comes after the icon assignment, so the assignment does not overwrite whatever
        // setImageIconC applies.
        if (skinEnabled){

            styleHelper.applyBackgroundDrawable(holder.container, context);
            styleHelper.applyTextColorByMode(holder.nameView, 1);
            styleHelper.setImageIconC(holder.iconView);


        }

        return convertView;
    }

    /**
     * Caches the name view, the choice icon and the container of one inflated row.
     */
    class DeviceTypeViewHolder{

        private TextView nameView ;
        private ImageView iconView ;
        private LinearLayout container ;

        public DeviceTypeViewHolder(View v){

            nameView = (TextView) v.findViewById(R.id.txt_dbname);

            iconView = (ImageView) v.findViewById(R.id.iv_choose);

            container = (LinearLayout) v.findViewById(R.id.linear_item2);

        }
    }
}
