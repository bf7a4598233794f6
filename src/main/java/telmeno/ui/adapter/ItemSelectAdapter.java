/*
 * Shows a single-choice list of title and value rows from SelectItem objects. selectItem marks
 * exactly one index and clears the others, and getView turns each item's selection flag into a
 * check icon. A theme flag read once at construction decides whether getView also sets the value
 * text color.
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
import telmeno.dal.SelectItem;

import java.util.ArrayList;

public class ItemSelectAdapter extends BaseAdapter {
    private ArrayList<SelectItem> items;
    private Context context;
    /**
     * Read from AppSettings.isOptionDisabled only in the constructor, so a later change to that
     * setting does not reach an existing adapter.
     */
    private boolean isHighLight = false;
    public ItemSelectAdapter(Context context) {
        this.context = context;
        this.isHighLight = AppSettings.isOptionDisabled(this.context);
        ThemeStyler.getInstance();
    }

    /**
     * Sets the flag on the item at position and clears it on every other item, then refreshes.
     * Example: with 4 items and position 2, items 0, 1 and 3 become unselected. A position outside
     * 0..size-1 leaves all items unselected.
     */
    public void selectItem(int position) {
        for (int i = 0; i < items.size(); i++) {
            if (position == i) {
                items.get(i).setSelect(true);
            } else {
                items.get(i).setSelect(false);
            }
        }
        notifyDataSetChanged();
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

    /**
     * Reuses the holder stored in the view tag, writes the title, and writes the value or a
     * placeholder string.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemSelectHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(2131361971, parent, false);
            holder = new ItemSelectHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ItemSelectHolder) convertView.getTag();
        }
        holder.title.setText(items.get(position).getTitle());
        // The value is trimmed before comparison, so " unknow " also gets the localized
        // placeholder. A null show text would throw here.
        if (items.get(position).getShow().trim().equals("unknow"))
            holder.value.setText(context.getResources().getString(2131559642));
        else
            holder.value.setText(items.get(position).getShow());

        // When isHighLight is false, both branches apply the same color resource, so selection
        // changes only the icon's visibility. When it is true, the text keeps the color from the
        // layout or from the recycled view.
        if (items.get(position).isSelect()) {
            if (!isHighLight) {
                holder.value.setTextColor(context.getResources().getColor(2131034177));
            }
            holder.selectedIcon.setVisibility(View.VISIBLE);
        } else {
            if (!isHighLight) {
                holder.value.setTextColor(context.getResources().getColor(2131034177));
            }
            holder.selectedIcon.setVisibility(View.GONE);
        }

        return convertView;
    }

    class ItemSelectHolder {
        private TextView title;
        private TextView value;
        private ImageView selectedIcon;

        public ItemSelectHolder(View view) {
            title = (TextView) view.findViewById(2131233868);
            value = (TextView) view.findViewById(2131233869);
            selectedIcon = (ImageView) view.findViewById(2131231788);
        }
    }
}
