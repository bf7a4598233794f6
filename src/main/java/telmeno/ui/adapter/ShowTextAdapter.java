/*
 * Lists SelectItem entries as one text label each, showing getShow. setItems swaps in the list and
 * calls notifyDataSetChanged so the view redraws. getView reuses recycled rows through a holder
 * stored in the view's tag.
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

public class ShowTextAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<SelectItem> items;


    public ShowTextAdapter(Context _context) {
        this.context = _context;
    }

    public void setItems(ArrayList<SelectItem> items) {
        this.items = items;
        this.notifyDataSetChanged();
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
        ShowTextViewHolder viewHolder = null;
        // Inflate and cache the holder only when no recycled row is given.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(2131362177, parent, false);
            viewHolder = new ShowTextViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ShowTextViewHolder) convertView.getTag();
        }

        // Concatenating with "" turns the value into a String, so a null value shows as the text
        // "null" instead of throwing.
        viewHolder.label.setText("" + items.get(position).getShow());


        return convertView;
    }

    class ShowTextViewHolder {
        private TextView label;

        public ShowTextViewHolder(View view) {
            label = (TextView) view.findViewById(2131234114);

        }
    }
}
