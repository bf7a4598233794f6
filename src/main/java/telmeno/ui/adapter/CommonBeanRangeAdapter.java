/*
 * Feeds a list widget with one row per CommonBean, showing its max, current value, min and units.
 * setItems must be called before the list first asks for a count, because items starts null. Each
 * getView then either inflates a new row or recycles an old one, and reaches its four TextViews
 * through a RangeHolder kept in the row's tag.
 */
package telmeno.ui.adapter;

import telmeno.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telmeno.dal.CommonBean;

import java.util.ArrayList;

public class CommonBeanRangeAdapter extends BaseAdapter {

    /**
     * Holds the caller's list itself rather than a copy, so edits the caller makes to it appear
     * after the next notifyDataSetChanged.
     */
    private ArrayList<CommonBean> items;
    private Context context;

    public CommonBeanRangeAdapter(Context context){
        // Used only to get a LayoutInflater when a new row has to be built.
        this.context = context;
    }

    /**
     * Replaces the whole data set and tells the attached list to redraw every visible row.
     */
    public void setItems(ArrayList<CommonBean> items){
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
    public View getView(int position, View convertView, ViewGroup parent) {
        RangeHolder holder;
        // A null convertView means there is no row to recycle, so the layout is inflated and its
        // views are looked up once. Recycled rows reuse the holder stored in their tag.
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.fi_item_data_stream_range_value,parent,false);
            holder = new RangeHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (RangeHolder) convertView.getTag();
        }

        // Concatenating with "" turns each getter's result into text whatever its type, so a null
        // value shows as "null".
        holder.maxView.setText(""+items.get(position).getMax());
        holder.valueView.setText(""+items.get(position).getValueData());
        holder.minView.setText(""+items.get(position).getMin());
        holder.unitsView.setText(""+items.get(position).getUnits());
        return convertView;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever setItems changes the order.
        return position;
    }

    /**
     * 视图持有者模式
     */
    class RangeHolder{
        private TextView maxView,valueView,minView,unitsView;

        public RangeHolder(View contentView){
            maxView = ((TextView)contentView.findViewById(R.id.tv_range_max_value));
            valueView = ((TextView)contentView.findViewById(R.id.tv_range_current_value));
            minView = ((TextView)contentView.findViewById(R.id.tv_range_min_value));
            unitsView = ((TextView)contentView.findViewById(R.id.tv_range_units));
        }
    }
}
