/*
 * Renders SelectItem rows as a single title with a check or plain icon, the selected look decided
 * by each item's own isSelect flag. Rows are created or recycled in getView with a
 * SimpleSelectHolder in the view tag. The adapter never changes selection itself, so callers
 * update the SelectItem flags and then call setItems or notifyDataSetChanged to redraw. items
 * starts null, so setItems must run before the list asks for a count.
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

import telmeno.dal.SelectItem;
import telmeno.logic.AppSettings;
import telmeno.logic.ThemeStyler;

import java.util.ArrayList;

/**
 * 用于需要简单实现选择功能，并且选择功能独占一行的列表选择
 */

public class SimpleSelectAdapter extends BaseAdapter {

    private ArrayList<SelectItem> items;

    private Context context;

    /**
     * Stores the list by reference and redraws all visible rows.
     */
    public void setItems(ArrayList<SelectItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public SimpleSelectAdapter(Context context){
        this.context = context;
        AppSettings.isOptionDisabled(context);
        ThemeStyler.getInstance();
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
        SimpleSelectHolder holder;

        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.fi_item_select_simple,parent,false);
            holder = new SimpleSelectHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (SimpleSelectHolder) convertView.getTag();
        }

        holder.titleView.setText(items.get(position).getTitle());
        // Both branches set the icon and the text color, so a recycled row never keeps the
        // previous item's selected look.
        if(items.get(position).isSelect()){
            holder.iconView.setImageResource(R.drawable.fi_ic_option_simple_check);
            holder.titleView.setTextColor(context.getResources().getColor(R.color.highlight_color));
        }else{
            holder.iconView.setImageResource(R.drawable.fi_ic_option_simple_express);
            holder.titleView.setTextColor(context.getResources().getColor(R.color.fi_setting_text_color));
        }
        return convertView;
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions and are not stable across data changes.
        return position;
    }

    /**
     * 适配器数据持有者
     */
    class SimpleSelectHolder{
        private TextView titleView;
        private ImageView iconView;

        /**
         * Caches the title and icon views once per inflated row, so rebinding skips the lookups.
         */
        public SimpleSelectHolder(View contentView){
            titleView = ((TextView)contentView.findViewById(R.id.tv_select_simple_title));
            iconView = (ImageView) contentView.findViewById(R.id.iv_select_simple_icon);
        }
    }
}
