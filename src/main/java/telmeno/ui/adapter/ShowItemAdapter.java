/*
 * Binds SelectItem entries to rows showing a value text, a title, a unit and an indicator icon.
 * The icon appears only when the item's show state is positive. Which of two icon views the holder
 * uses is chosen once per inflated row, from the connected device name and the app's language tag.
 * setItems replaces the list and redraws, and it must run before the list view asks for a count.
 */
package telmeno.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import telmeno.logic.AppSettings;
import telmeno.logic.ThemeStyler;
import telmeno.logic.VehicleConnectionManager;
import telmeno.dal.SelectItem;
import telmeno.widget.util.HelpLinks;

import java.util.ArrayList;

public class ShowItemAdapter extends BaseAdapter{

    private Context context;
    private ArrayList<SelectItem> items;


    public ShowItemAdapter(Context context) {
        this.context = context;
        boolean nightMode=AppSettings.isOptionDisabled(context);
        ThemeStyler skinManager=ThemeStyler.getInstance();
    }

    public void setItems(ArrayList<SelectItem> items) {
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

    class ShowItemViewHolder{
        private TextView titleView;
        private TextView showTitleView;
        private TextView unitView;
        private ImageView iconView;

        /**
         * The holder is an inner class, so it can read the adapter's context for the language
         * lookup.
         */
        public ShowItemViewHolder(View root) {
            this.titleView=(TextView)root.findViewById(2131231037);
            this.showTitleView=(TextView)root.findViewById(2131231036);
            this.unitView=(TextView)root.findViewById(2131231038);
            // Checked only when a row is inflated, so a recycled row keeps the icon view chosen at
            // that time. Only that exact device name combined with the zh tag picks the first
            // view; every other case picks the second. getBtDeviceName must return a non-null
            // value here, because equals is called on it.
            if (VehicleConnectionManager.getInstance().getBtDeviceName().equals("3310---") && HelpLinks.getLanguageTag(context).equals("zh")){
                this.iconView=(ImageView)root.findViewById(2131231782);
            }else {
                this.iconView=(ImageView)root.findViewById(2131231781);
            }
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ShowItemViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(2131361956, parent, false);
            viewHolder = new ShowItemViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ShowItemViewHolder) convertView.getTag();
        }

        // The fields cross over: titleView gets the show text and showTitleView gets the title.
        viewHolder.titleView.setText(items.get(position).getShow());
        viewHolder.showTitleView.setText(items.get(position).getTitle());
        viewHolder.unitView.setText(items.get(position).getUnit());
        // A show state of 0 or below, such as 0 or -1, hides the icon. Any positive value, such as
        // 1, shows it.
        if (items.get(position).getShowState() > 0){
            viewHolder.iconView.setVisibility(View.VISIBLE);
        }else {
            viewHolder.iconView.setVisibility(View.GONE);
        }

        return convertView;
    }
}
