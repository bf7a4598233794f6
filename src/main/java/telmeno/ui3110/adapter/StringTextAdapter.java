/*
 * Shows one string per row with its own fixed layout id; that layout's root must be a TextView,
 * because bindItem casts itemView to it.
 */
package telmeno.ui3110.adapter;

import android.content.Context;
import android.widget.TextView;

import java.util.List;

public class StringTextAdapter extends BaseItemAdapter<String> {

    public StringTextAdapter(Context context, List<String> items) {
        super(context, items, 2131362076);
    }

    @Override
    public void bindItem(ItemViewHolder holder, String item, int position) {
        ((TextView) holder.itemView).setText(item);
    }

}
