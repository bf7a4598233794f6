/*
 * Shows Device entries as rows of name and device ID, reusing inflated rows through a view holder
 * stored in the row's tag. When the AppSettings flag read at construction is true, getView also
 * restyles each row through the ThemeStyler singleton; the styler is fetched only in that case.
 * setItems replaces the list and refreshes it, and it must be called before the adapter is
 * attached because items starts null.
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
import telmeno.dal.Device;

import java.util.ArrayList;

public class DeviceAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<Device> items ;
    private boolean skinEnabled = false;
    private ThemeStyler styleHelper ;

    public DeviceAdapter(Context context, int filter){
        this.context = context;
        // Read once here, so later changes to the setting do not affect an adapter that already
        // exists.
        skinEnabled = AppSettings.isOptionDisabled(context);
        if (skinEnabled)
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

        DeviceViewHolder holder ;
        if (convertView == null){

            convertView = LayoutInflater.from(context).inflate(R.layout.item_list_devce, parent,false);

            holder = new DeviceViewHolder(convertView);

            convertView.setTag(holder);

        }else{

            holder = (DeviceViewHolder)convertView.getTag();

        }

        // The name and the device ID are joined by one space; for example, a name of Scanner with
        // ID 12 gives "Scanner 12".
        holder.nameView.setText(items.get(position).getName() + " " + items.get(position).getDeviceId());

        // Styling runs on every bind, recycled rows included, so a row gets themed colours
        // whichever position it showed before.
        if (skinEnabled){

            styleHelper.applyBackgroundDrawable(holder.container, context);
            styleHelper.applyTextColorByMode(holder.nameView, 1);
            styleHelper.applyTextColorByMode(holder.idView, 1);
            styleHelper.applyBackgroundTertiary(holder.idView);
        }

        return convertView;
    }

    /**
     * Holds the row container and both text views; idView receives styling here but no text.
     */
    class DeviceViewHolder{

        private TextView nameView, idView ;
        private RelativeLayout container  ;
        public DeviceViewHolder(View v) {
            nameView = (TextView) v.findViewById(R.id.txt_dbname);
            container =(RelativeLayout) v.findViewById(R.id.linear_item);
            idView = (TextView) v.findViewById(R.id.text_deviceid) ;
        }
    }
}
