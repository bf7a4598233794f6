/*
 * Backs a list of SelectItem rows, each showing a title and a selected or unselected style.
 * setSelectedIndex keeps at most one row marked, and getView recycles rows through a tag-held view
 * holder.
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

public class SelectItemAdapter extends BaseAdapter {
    /**
     * Null until setItems is called; getCount and setSelectedIndex throw NullPointerException
     * before that.
     */
    private ArrayList<SelectItem> items;
    private Context context;

    public SelectItemAdapter(Context mcontext) {
        this.context = mcontext;
    }

    public void setItems(ArrayList<SelectItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setSelectedIndex(int index) {
        // Single selection: marks only the matching index and clears all others. For example,
        // index 2 in a list of four leaves only item 2 selected, and an out-of-range index leaves
        // none selected.
        for (int i = 0; i < items.size(); i++) {
            if(i == index) {
                items.get(i).setSelect(true);
            } else {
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
        // The row position doubles as its id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SelectItemViewHolder holder = null;
        // A new row is inflated only when no recycled view is offered; its holder is stored as the
        // tag and read back on reuse.
        if (convertView == null) {
            convertView = LayoutInflater.from(context)
                    .inflate(2131362073, parent, false);
            holder = new SelectItemViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (SelectItemViewHolder) convertView.getTag();
        }

        // The concatenation turns the title into a string, so a null title shows as the text
        // "null".
        holder.title.setText(items.get(position).getTitle() + "");
        if (items.get(position).getIsSelect()) {
            holder.title.setTextColor(context.getResources().getColor(2131034177));
            holder.icon.setImageResource(2131165470);
        } else {
            holder.title.setTextColor(context.getResources().getColor(2131034182));
            holder.icon.setImageResource(2131167065);
        }
        return convertView;
    }

    class SelectItemViewHolder {
        private ImageView icon;
        private TextView title;

        public SelectItemViewHolder(View itemView) {
            icon = itemView.findViewById(2131231310);
            title = itemView.findViewById(2131231326);
        }
    }
}
