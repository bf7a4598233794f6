/*
 * Lists SelectItem entries with a label, a leading icon and a check mark, styled by each item's
 * isSelect flag. Selected items get the highlight text color, one icon and a visible check; the
 * others get the plain color, another icon and no check. setItems stores the list without
 * notifying the view, so it has to be called before the list first reads getCount.
 */
package telmeno.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import telmeno.dal.SelectItem;

import java.util.ArrayList;

/**
 * 可选项目适配器
 */

public class SelectableItemAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<SelectItem> items;

    public SelectableItemAdapter(Context _context) {
        this.context = _context;
    }

    /**
     * Holds a reference to the caller's list, so flipping an item's select flag shows on the next
     * redraw.
     */
    public void setItems(ArrayList<SelectItem> items) {
        this.items = items;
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
        SelectableItemViewHolder viewHolder = null;
        if (convertView == null) {
            // A new row is inflated only when none is recycled; its holder rides in the tag so
            // later calls skip findViewById.
            convertView = LayoutInflater.from(context).inflate(2131362160, parent, false);

            viewHolder = new SelectableItemViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (SelectableItemViewHolder) convertView.getTag();
        }

        viewHolder.label.setText(items.get(position).getShow());
        // All three properties are set in both branches, so a recycled row never keeps the
        // previous item's look.
        if (items.get(position).isSelect()) {
            viewHolder.label.setTextColor(context.getResources().getColor(2131034177));
            viewHolder.icon.setImageResource(2131165841);
            viewHolder.check.setVisibility(View.VISIBLE);
        } else {
            viewHolder.label.setTextColor(context.getResources().getColor(2131034182));
            viewHolder.icon.setImageResource(2131165843);
            viewHolder.check.setVisibility(View.GONE);
        }


        return convertView;
    }

    class SelectableItemViewHolder {
        private TextView label;
        private ImageView icon;
        private ImageView check;

        public SelectableItemViewHolder(View view) {
            label = (TextView) view.findViewById(2131233176);
            icon = (ImageView) view.findViewById(2131233172);
            check = (ImageView) view.findViewById(2131231787);
        }
    }
}
