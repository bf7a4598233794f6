/*
 * Shows a list of titled rows in which each item's selection flag turns on a check icon and a
 * highlight color. selectItem enforces a single choice across the list, and deselectItem clears
 * just one index. Both methods change the shared SelectItem objects in place and then redraw.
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

import java.util.ArrayList;

public class SingleSelectAdapter extends BaseAdapter {
    private ArrayList<SelectItem> items;
    private Context context = null;

    public SingleSelectAdapter(Context context) {
        this.context = context;
    }

    public void setItems(ArrayList<SelectItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Leaves exactly one item selected when the index is valid. Example: with 3 items and index 1,
     * items 0 and 2 are cleared. An index outside 0..size-1 clears every item.
     */
    public void selectItem(int seleced) {
        for (int i = 0; i < items.size(); i++) {
            if (i == seleced) {
                items.get(i).setSelect(true);
            } else {
                items.get(i).setSelect(false);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Clears only the item at the given index and leaves the rest unchanged. An out-of-range index
     * changes nothing, but the list is still redrawn.
     */
    public void deselectItem(int seleced) {
        for (int i = 0; i < items.size(); i++) {
            if (i == seleced) {
                items.get(i).setSelect(false);
            }
        }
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
     * Selection decides both icon visibility and label color. Each branch sets the color
     * explicitly, so a recycled row never keeps its previous color.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SingleSelectHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(2131362074, parent, false);
            holder = new SingleSelectHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (SingleSelectHolder) convertView.getTag();
        }

        holder.label.setText("" + items.get(position).getTitle());
        if (items.get(position).isSelect()) {
            holder.icon.setVisibility(View.VISIBLE);
            holder.label.setTextColor(context.getResources().getColor(2131034177));
        } else {
            holder.icon.setVisibility(View.GONE);
            holder.label.setTextColor(context.getResources().getColor(2131034182));
        }

        return convertView;
    }

    /**
     * Caches the icon and label of one inflated row so getView avoids repeated lookups.
     */
    class SingleSelectHolder {
        private ImageView icon;
        private TextView label;


        public SingleSelectHolder(View view) {
            icon = (ImageView) view.findViewById(R.id.ivSmallIcon);
            label = (TextView) view.findViewById(2131231326);
        }
    }
}
