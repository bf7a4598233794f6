/*
 * Backs a list of selectable rows whose titles come from a fixed table of string resources chosen
 * by row position, while the value text and check icon come from the SelectItem at that position.
 * setItems stores the list and refreshes the attached view, and getView reuses inflated rows
 * through a holder kept in the view tag. The list is kept by reference, so changes made to the
 * same SelectItem objects appear on the next refresh.
 */
package telmeno.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import telmeno.dal.SelectItem;

import java.util.ArrayList;

public class SelectAdapter extends BaseAdapter {
    /**
     * Null until setItems runs, so setItems must be called before the adapter is attached, or
     * getCount dereferences null.
     */
    private ArrayList<SelectItem> items;
    private Context context = null;

    public SelectAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the backing list by reference and tells the attached view to rebuild, which calls
     * getCount and getView again.
     */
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

    /**
     * Builds one row: inflates a row layout only when no recycled view is given, then fills the
     * title by position and the value and icon from the item.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The holder is stored as the view tag on first inflation, so a recycled convertView
        // already carries its looked-up child views and findViewById runs once per view.
        SelectHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(2131362174, parent, false);
            holder = new SelectHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (SelectHolder) convertView.getTag();
        }
        // The title comes from position alone and ignores the item's own title, so the list order
        // must match this table. Positions 0 to 19 each map to one string; from position 20 on no
        // case matches and the title keeps whatever text the recycled view last held.
        switch (position) {
            case 0:
                holder.title.setText(context.getResources().getString(2131559632));
                break;
            case 1:
                holder.title.setText(context.getResources().getString(2131559621));
                break;
            case 2:
                holder.title.setText(context.getResources().getString(2131559617));
                break;
            case 3:
                holder.title.setText(context.getResources().getString(2131559633));
                break;
            case 4:
                holder.title.setText(context.getResources().getString(2131559629));
                break;
            case 5:
                holder.title.setText(context.getResources().getString(2131559635));
                break;
            case 6:
                holder.title.setText(context.getResources().getString(2131559623));
                break;
            case 7:
                holder.title.setText(context.getResources().getString(2131559620));
                break;
            case 8:
                holder.title.setText(context.getResources().getString(2131559624));
                break;
            case 9:
                holder.title.setText(context.getResources().getString(2131559625));
                break;
            case 10:
                holder.title.setText(context.getResources().getString(2131559626));
                break;
            case 11:
                holder.title.setText(context.getResources().getString(2131559618));
                break;
            case 12:
                holder.title.setText(context.getResources().getString(2131559627));
                break;
            case 13:
                holder.title.setText(context.getResources().getString(2131559622));
                break;
            case 14:
                holder.title.setText(context.getResources().getString(2131559634));
                break;
            case 15:
                holder.title.setText(context.getResources().getString(2131559630));
                break;
            case 16:
                holder.title.setText(context.getResources().getString(2131559628));
                break;
            case 17:
                holder.title.setText(context.getResources().getString(2131559619));
                break;
            case 18:
                holder.title.setText(context.getResources().getString(2131559631));
                break;
            case 19:
                holder.title.setText(context.getResources().getString(2131559711));
                break;
        }
        // A selected row shows its value followed by six spaces and a visible icon. An unselected
        // row shows the plain value and the icon is GONE, so it takes no space.
        if (items.get(position).isSelect()) {
            holder.show.setText(items.get(position).getShow()+"      ");
            holder.selectedIcon.setVisibility(View.VISIBLE);
        } else {
            holder.show.setText(items.get(position).getShow());
            holder.selectedIcon.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Caches the title, value and icon views of one inflated row so that getView skips repeated
     * lookups.
     */
    class SelectHolder {
        private TextView title;
        private TextView show;
        private ImageView selectedIcon;

        public SelectHolder(View view) {
            title = (TextView) view.findViewById(2131233144);
            show = (TextView) view.findViewById(2131233145);
            selectedIcon = (ImageView) view.findViewById(2131233143);
        }
    }
}
