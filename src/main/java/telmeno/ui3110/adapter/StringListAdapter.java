/*
 * Shows one string per row, inflating a fixed layout id whose root view must be a TextView,
 * because bindItem casts itemView to it.
 */
package telmeno.ui3110.adapter;

import android.content.Context;
import android.widget.TextView;

import java.util.List;

public class StringListAdapter extends BaseItemAdapter<String> {

    public StringListAdapter(Context context, List<String> items) {
        super(context, items, 2131362075);
    }

    @Override
    public void bindItem(ItemViewHolder holder, String item, int position) {
        ((TextView) holder.itemView).setText(item);
    }

}
