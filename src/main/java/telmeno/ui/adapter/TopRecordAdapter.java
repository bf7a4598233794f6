/*
 * Lists SelectItem records grouped under a top id. A header block with a label and a value is
 * drawn only on the first record of each id, and a saved-data block appears on rows that carry a
 * save id. Groups are found by scanning earlier positions, so the list need not be sorted, and
 * each id gets one header. setItems replaces the list and redraws, and it must run before the list
 * view asks for a count. Rows are recycled through a holder in the view tag.
 */
package telmeno.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import telmeno.dal.SelectItem;

import java.util.ArrayList;

public class TopRecordAdapter extends BaseAdapter{

    private Context context;
    private ArrayList<SelectItem> items;

    public TopRecordAdapter(Context context) {
        this.context = context;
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
     * Holds the header views, the two divider lines and the saved-data block of one row.
     */
    class TopRecordViewHolder{
        private RelativeLayout rootLayout;
        private TextView topLbView;
        private TextView topValueView;
        private TextView saveDidView;
        private TextView saveDdeView;
        private LinearLayout leftLayout;
        private ImageView topLine;
        private ImageView bottomLine;

        public TopRecordViewHolder(View root) {
            this.rootLayout=(RelativeLayout)root.findViewById(2131232884);
            this.leftLayout=(LinearLayout)root.findViewById(2131232883);
            this.topLbView=(TextView)root.findViewById(2131234152);
            this.topValueView=(TextView)root.findViewById(2131234153);
            this.saveDidView=(TextView)root.findViewById(2131234121);
            this.saveDdeView=(TextView)root.findViewById(2131234122);
            this.topLine=(ImageView)root.findViewById(2131231826);
            this.bottomLine=(ImageView)root.findViewById(2131231827);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        TopRecordViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(2131361924, parent, false);
            viewHolder = new TopRecordViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (TopRecordViewHolder) convertView.getTag();
        }
        // the header block is shown only for the first row of each top id
        if (isFirstOfTopId(position)) {
            // The header goes to the first row of that id in the list, whatever order rows are
            // drawn in.
            viewHolder.rootLayout.setVisibility(View.VISIBLE);
            viewHolder.topLine.setVisibility(View.VISIBLE);
            viewHolder.bottomLine.setVisibility(View.VISIBLE);
            viewHolder.topLbView.setText("" + items.get(position).getTopLb());
            viewHolder.topValueView.setText("" + items.get(position).getTopRealVa());
            // The comparison is on the string, so only exactly "0" gets the first colour. Values
            // such as "0.0" or "5" get the second.
            if (items.get(position).getTopRealVa().equals("0")) {
                viewHolder.topValueView.setTextColor(context.getResources().getColor(2131034177));
            } else {
                viewHolder.topValueView.setTextColor(context.getResources().getColor(2131034188));
            }
        } else {
            // All three header parts are hidden, so a recycled header row does not show its header
            // on a later row of the same id.
            viewHolder.rootLayout.setVisibility(View.GONE);
            viewHolder.topLine.setVisibility(View.GONE);
            viewHolder.bottomLine.setVisibility(View.GONE);
        }

        // A save id of -100 hides the saved-data block. Any other id, including 0, shows the block
        // with the saved values.
        if (items.get(position).getSaveId() == -100){
            viewHolder.leftLayout.setVisibility(View.GONE);
        }else {
            viewHolder.leftLayout.setVisibility(View.VISIBLE);
            viewHolder.saveDidView.setText(""+items.get(position).getSaveDid());
            viewHolder.saveDdeView.setText(""+items.get(position).getSaveDde());
        }

        return convertView;
    }

    /**
     * Returns true when no earlier row has an equal top id. equals is used, so boxed ids match by
     * value. Each call walks rows 0 to position-1, so the cost grows with position. For example,
     * ids [7, 7, 3] give true, false, true. The id at position must not be null.
     */
    private boolean isFirstOfTopId(int position) {
        Integer topId = items.get(position).getTopId();
        for (int i = 0; i < position; i++) {
            if (topId.equals(items.get(i).getTopId())) {
                return false;
            }
        }
        return true;
    }
}
