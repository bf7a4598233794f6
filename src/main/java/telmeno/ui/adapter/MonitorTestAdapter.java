/*
 * Binds a list of monitor test results to rows showing a detail text, three limit values, units
 * and a content text. Each row also shows one of three status icons, picked from the result code.
 * setMonitors replaces the list and redraws, and it must run before the list view asks for a
 * count. A row's views are found once and cached in a holder stored in the view tag, and every
 * getView call rebinds all of them.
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
import telmeno.dal.BeanMonitorsOTwo;

import java.util.ArrayList;

public class MonitorTestAdapter extends BaseAdapter{

    private Context context;
    private ArrayList<BeanMonitorsOTwo> monitors;


    public MonitorTestAdapter(Context context) {
        this.context = context;
        boolean nightMode=AppSettings.isOptionDisabled(context);
        ThemeStyler skinManager=ThemeStyler.getInstance();
    }

    /**
     * Keeps the caller's list by reference. Later changes to that list show only after another
     * notify.
     */
    public void setMonitors(ArrayList<BeanMonitorsOTwo> monitors) {
        this.monitors = monitors;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return monitors.size();
    }

    @Override
    public Object getItem(int position) {
        return monitors.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Holds the nine views of one row, so a recycled row is rebound without further lookups.
     */
    class MonitorTestViewHolder{
        private TextView detailView;
        private TextView minView;
        private TextView minnView;
        private TextView maxView;
        private TextView unitsView;
        private TextView contentView;
        private ImageView leftIcon;
        private ImageView rightIcon;
        private ImageView bottomIcon;

        public MonitorTestViewHolder(View root) {

            this.leftIcon=(ImageView)root.findViewById(2131231724);
            this.rightIcon=(ImageView)root.findViewById(2131231726);
            this.detailView=(TextView)root.findViewById(2131233784);
            this.minView=(TextView)root.findViewById(2131233780);
            this.minnView=(TextView)root.findViewById(2131233782);
            this.maxView=(TextView)root.findViewById(2131233778);
            this.unitsView=(TextView)root.findViewById(2131233785);
            this.contentView=(TextView)root.findViewById(2131233777);
            this.bottomIcon=(ImageView)root.findViewById(2131231725);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        MonitorTestViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(2131362085,parent,false);
            viewHolder=new MonitorTestViewHolder(convertView);
            convertView.setTag(viewHolder);
        }else {
            viewHolder=(MonitorTestViewHolder)convertView.getTag();
        }

        // Prefixing an empty string gives setText a String whatever type the getter returns. A
        // number therefore shows as digits and a null as the word null.
        viewHolder.detailView.setText(""+monitors.get(position).getDetail());
        viewHolder.minView.setText(""+monitors.get(position).getMin());
        viewHolder.minnView.setText(""+monitors.get(position).getMinn());
        viewHolder.maxView.setText(""+monitors.get(position).getMax());
        viewHolder.unitsView.setText(""+monitors.get(position).getUnits());
        // Content is passed to setText as it is, without the string conversion used on the fields
        // above.
        viewHolder.contentView.setText(monitors.get(position).getContent());
        // Every branch sets all three icons, so exactly one is visible. Result 0 shows the right
        // icon, 2 shows the bottom icon, and any other value, such as 1 or -1, shows the left
        // icon.
        if (monitors.get(position).getResult() == 0){
            viewHolder.rightIcon.setVisibility(View.VISIBLE);
            viewHolder.leftIcon.setVisibility(View.GONE);
            viewHolder.bottomIcon.setVisibility(View.GONE);
        }else if (monitors.get(position).getResult() == 2){
            viewHolder.rightIcon.setVisibility(View.GONE);
            viewHolder.leftIcon.setVisibility(View.GONE);
            viewHolder.bottomIcon.setVisibility(View.VISIBLE);
        }else {
            viewHolder.rightIcon.setVisibility(View.GONE);
            viewHolder.leftIcon.setVisibility(View.VISIBLE);
            viewHolder.bottomIcon.setVisibility(View.GONE);
        }

        return convertView;
    }
}
