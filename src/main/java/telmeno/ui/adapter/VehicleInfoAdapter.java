/*
 * Shows ISBean entries, one per row_vehicle_info row, as the entry's label plus all of its VA
 * values joined with newlines. setItems must be called before the list asks for a count or a view.
 */
package telmeno.ui.adapter;

import telmeno.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import telmeno.dal.BeanSpecialVehicleVersion;

import java.util.ArrayList;

public class VehicleInfoAdapter extends BaseAdapter {

    private ArrayList<BeanSpecialVehicleVersion.DATABean.ISBean> items;
    private Context context;

    public VehicleInfoAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the passed list and rebinds the visible rows through notifyDataSetChanged.
     */
    public void setItems(ArrayList<BeanSpecialVehicleVersion.DATABean.ISBean> items) {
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
        VehicleInfoHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.row_vehicle_info, parent, false);
            holder = new VehicleInfoHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (VehicleInfoHolder) convertView.getTag();
        }
        // The empty-string prefix turns the label into text, so a null label displays as "null".
        holder.labelText.setText("" + items.get(position).getLB());
        // Joins without a leading or trailing newline: values A, B, C become "A\nB\nC". An empty
        // VA list gives an empty string, which still clears any text left on a recycled row. getVA
        // must not return null, since the loop calls size on it.
        StringBuilder values = new StringBuilder();
        for (int i = 0; i < items.get(position).getVA().size(); i++) {
            if (i == 0) {
                values.append(items.get(position).getVA().get(i));
            } else {
                values.append("\n").append(items.get(position).getVA().get(i));
            }
        }
        holder.valuesText.setText(values.toString());
        return convertView;
    }


    /**
     * Caches the label and values text views found once when the row is inflated.
     */
    class VehicleInfoHolder {

        private TextView labelText;
        private TextView valuesText;

        public VehicleInfoHolder(View view) {
            labelText = view.findViewById(R.id.labelText);
            valuesText = view.findViewById(R.id.valuesText);
        }
    }
}
