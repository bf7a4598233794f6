/*
 * Lists SelectItem entries as single text labels. Selected items get one text color and a drawable
 * background, and the rest get another text color and a flat background color. setItems only
 * stores the list without calling notifyDataSetChanged, and getCount reads it directly, so it has
 * to be set before the list view first asks for rows.
 */
package telmeno.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import telmeno.dal.SelectItem;

import java.util.ArrayList;

/**
 * 文本列表适配器
 */

public class HighlightTextAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<SelectItem> items;


    public HighlightTextAdapter(Context _context) {
        this.context = _context;
    }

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
        HighlightTextViewHolder viewHolder = null;
        // With no recycled row, a new one is inflated and its holder kept as the tag; otherwise
        // the tag gives back the cached label.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(2131362161, parent, false);

            viewHolder = new HighlightTextViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (HighlightTextViewHolder) convertView.getTag();
        }

        viewHolder.label.setText(items.get(position).getShow());
        // Both branches reset the text color and the background, because a recycled label may
        // still carry the other state.
        if (items.get(position).isSelect()) {
            viewHolder.label.setTextColor(context.getResources().getColor(2131034177));
            viewHolder.label.setBackground(context.getDrawable(2131166111));
        } else {
            viewHolder.label.setTextColor(context.getResources().getColor(2131034182));
            viewHolder.label.setBackgroundColor(context.getColor(2131034183));

        }


        return convertView;
    }

    class HighlightTextViewHolder {
        private TextView label;

        public HighlightTextViewHolder(View view) {
            label = (TextView) view.findViewById(2131233176);

        }
    }
}
