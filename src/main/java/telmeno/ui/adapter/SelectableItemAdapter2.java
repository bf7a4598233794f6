/*
 * Shows a single-choice list of SelectItem titles, each with a fixed leading icon and a check icon
 * that reflects the item's selected flag. selectItem changes the flags on the shared item objects
 * themselves, so the caller's list sees the new selection too. setItems must be called before the
 * list view asks for a count and before any selection is made.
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

public class SelectableItemAdapter2 extends BaseAdapter{

    private Context context;
    private ArrayList<SelectItem> items;

    public SelectableItemAdapter2(Context context) {
        this.context = context;
    }

    /**
     * If the item at position is not yet selected, it becomes the only selected item. For example,
     * selecting 2 in [true, false, false] gives [false, false, true]. If it is already selected,
     * no flag changes. A position outside the list throws from the list's get.
     */
    public void selectItem(int position) {
        if (!items.get(position).isSelect()){
            items.get(position).setSelect(true);
            for (int i = 0; i < items.size(); i++) {
                if (i != position){
                    items.get(i).setSelect(false);
                }
            }
        }
        // The redraw runs even when no flag changed.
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

    class SelectableItemViewHolder{
        private TextView textView;
        private ImageView leftIcon;
        private ImageView checkIcon;

        public SelectableItemViewHolder(View root) {
            this.textView=(TextView)root.findViewById(2131232049);
            this.leftIcon=(ImageView)root.findViewById(2131232047);
            this.checkIcon=(ImageView)root.findViewById(2131232048);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        SelectableItemViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(2131362101, parent, false);
            viewHolder = new SelectableItemViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (SelectableItemViewHolder) convertView.getTag();
        }

        viewHolder.textView.setText(""+items.get(position).getTitle());
        viewHolder.leftIcon.setImageResource(2131165496);
        // Both branches set the check image, so a recycled row never keeps the previous item's
        // state.
        if (items.get(position).isSelect()){
            viewHolder.checkIcon.setImageResource(2131165505);
        }else {
            viewHolder.checkIcon.setImageResource(2131034183);
        }

        return convertView;
    }
}
