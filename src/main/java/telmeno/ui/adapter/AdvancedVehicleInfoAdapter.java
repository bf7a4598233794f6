/*
 * Feeds a list view with one row per vehicle-info entry, showing only each entry's PID name. The
 * caller must pass a list through setData before the list view asks for a count, because getCount
 * and getView read that list directly. Rows are recycled through a view holder kept in each row's
 * tag. When the settings flag read at construction is set, each row's name colour and background
 * are restyled through the shared ThemeStyler instance.
 */
package telmeno.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telmeno.dal.AdvancedAllVehicleInfoBean;
import telmeno.logic.AppSettings;
import telmeno.logic.ThemeStyler;

import java.util.ArrayList;

public class AdvancedVehicleInfoAdapter extends BaseAdapter{

    private Context context;
    private ArrayList<AdvancedAllVehicleInfoBean.Data> data;
    private ThemeStyler skinManager;
    /**
     * Read once in the constructor, so a settings change made later does not reach this adapter.
     */
    private boolean nightMode=false;

    public AdvancedVehicleInfoAdapter(Context context) {
        this.context = context;
        nightMode = AppSettings.isOptionDisabled(context);
        skinManager = ThemeStyler.getInstance();
    }

    public void setData(ArrayList<AdvancedAllVehicleInfoBean.Data> data) {
        this.data = data;
        // The list is kept by reference. This call makes the attached list view ask again for the
        // count and redraw its rows.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are plain positions, so they do not stay with an entry when the data changes.
        return position;
    }

    /**
     * Caches the row's views so findViewById runs once per inflated row instead of on every bind.
     */
    class AdvancedVehicleInfoViewHolder{
        private TextView nameView;
        private RelativeLayout itemLayout;

        public AdvancedVehicleInfoViewHolder(View root) {
            this.nameView=(TextView)root.findViewById(2131231212);
            this.itemLayout=(RelativeLayout)root.findViewById(2131231214);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        AdvancedVehicleInfoViewHolder viewHolder;
        if (convertView == null) {
            // A null convertView means no recycled row is available. The new row is inflated
            // without being attached, because the list view attaches it itself.
            convertView = LayoutInflater.from(context).inflate(2131361953, parent, false);
            viewHolder = new AdvancedVehicleInfoViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (AdvancedVehicleInfoViewHolder) convertView.getTag();
        }

        viewHolder.nameView.setText(data.get(position).getPidName());
        // Styling is applied only in this mode. Outside it, a recycled row keeps whatever styling
        // it already had.
        if (nightMode){
            skinManager.applyTextColorByMode(viewHolder.nameView,1);
            skinManager.applyBackgroundDrawable(viewHolder.itemLayout,context);
        }

        return convertView;
    }
}
