/*
 * Lists SelectItem options as labels and marks the one whose getItem() equals selectedId with a
 * visible check and the text_color4 color. The other rows get a hidden check and text_color7.
 * setData replaces the list and the selected id together and redraws, and it must be called before
 * the list first asks for its count.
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

public class SelectItemAdapter3 extends BaseAdapter {
    private Context context;
    private ArrayList<SelectItem> items;
    /**
     * Compared against getItem() rather than position, so the mark follows the item's id wherever
     * it sits. Several items sharing that id would all show as selected, and if none match, no row
     * is marked.
     */
    private int selectedId = 0;

    public SelectItemAdapter3(Context context) {
        this.context = context;
    }

    public void setData(ArrayList<SelectItem> selectItems, int selectedId) {
        this.items = selectItems;
        this.selectedId = selectedId;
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

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final SelectItemHolder selectItemHolder;
        if (null == convertView) {
            // Inflates only when nothing is recycled and keeps the holder in the tag for reuse.
            convertView = LayoutInflater.from(context).inflate(R.layout.pick_select_cell, parent, false);
            selectItemHolder = new SelectItemHolder(convertView);
            convertView.setTag(selectItemHolder);
        } else {
            selectItemHolder = (SelectItemHolder) convertView.getTag();
        }
        // Prefixing "" turns any show value into text.
        selectItemHolder.label.setText("" + items.get(position).getShow());
        // Both branches set the check visibility and the color, since a recycled row would
        // otherwise keep the earlier state.
        if (selectedId == items.get(position).getItem()) {
            selectItemHolder.check.setVisibility(View.VISIBLE);
            selectItemHolder.label.setTextColor(context.getResources().getColor(R.color.text_color4));
        } else {
            selectItemHolder.check.setVisibility(View.GONE);
            selectItemHolder.label.setTextColor(context.getResources().getColor(R.color.text_color7));
        }
        return convertView;
    }

    class SelectItemHolder {
        private TextView label;
        private ImageView check;

        public SelectItemHolder(View view) {
            label = view.findViewById(R.id.label);
            check = view.findViewById(R.id.check);

        }
    }
}
