/*
 * Lists ISBean entries in row_special_common rows, each showing its label and two icons that
 * reflect the entry's select flag. getView only reads the beans; to show a changed selection, the
 * beans must be updated and the adapter notified, e.g. through setItems, so visible rows rebind.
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

import telmeno.dal.BeanSpecialVehicleCommon;

import java.util.ArrayList;

public class SpecialCommonAdapter extends BaseAdapter {

    private ArrayList<BeanSpecialVehicleCommon.DATABean.ISBean> items;
    private Context context;

    public SpecialCommonAdapter(Context context) {
        this.context = context;
    }

    /**
     * Must be called before the list asks for a count; the adapter keeps the passed list and
     * rebinds all visible rows.
     */
    public void setItems(ArrayList<BeanSpecialVehicleCommon.DATABean.ISBean> items) {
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

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        SpecialCommonHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.row_special_common, parent, false);
            holder = new SpecialCommonHolder(convertView);
            convertView.setTag(holder);
        } else {
            // A recycled row reuses the holder tagged onto it at inflation.
            holder = (SpecialCommonHolder) convertView.getTag();
        }
        // The empty-string prefix turns the label into text, so a null label displays as "null"
        // instead of failing.
        holder.labelText.setText("" + items.get(position).getLB());

        // Selected entries get the filled select icon and the success circle, unselected ones the
        // empty select icon and the unused search icon; both branches set both icons so recycled
        // rows never keep stale images.
        if (items.get(position).getSelect()) {
            holder.selectIcon.setImageResource(R.drawable.ic_full_selected);
            holder.stateIcon.setImageResource(R.drawable.ic_circle_success);
        } else {
            holder.selectIcon.setImageResource(R.drawable.ic_full_select);
            holder.stateIcon.setImageResource(R.drawable.ic_search_unused);
        }

        return convertView;
    }


    /**
     * Caches the label and both icon views found once at inflation.
     */
    class SpecialCommonHolder {

        private TextView labelText;
        private ImageView selectIcon;
        private ImageView stateIcon;

        public SpecialCommonHolder(View view) {
            labelText = view.findViewById(R.id.labelText);
            selectIcon = view.findViewById(R.id.selectIcon);
            stateIcon = view.findViewById(R.id.stateIcon);
        }
    }
}
