/*
 * Shows ISBean entries by their LB value and highlights, with menu_hover, the one whose getID()
 * equals selectedId. setData sets the list and the selection together. selectPosition turns a
 * tapped position into that item's ID, so the highlight follows the item rather than the row
 * index. Every row that does not match gets its background cleared.
 */
package telmeno.ui.adapter;

import telmeno.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import telmeno.dal.BeanSpecialVehicleCommon;

import java.util.ArrayList;

public class SpecialVehicleAdapter2 extends BaseAdapter {
    private Context context;
    private ArrayList<BeanSpecialVehicleCommon.DATABean.ISBean> items;
    /**
     * -1 means no row is highlighted until setData or selectPosition supplies an ID, provided no
     * item carries ID -1.
     */
    private int selectedId = -1;

    public SpecialVehicleAdapter2(Context context) {
        this.context = context;
    }


    public void setData(ArrayList<BeanSpecialVehicleCommon.DATABean.ISBean> selectItems, int selectedId) {
        this.items = selectItems;
        this.selectedId = selectedId;
        notifyDataSetChanged();
    }

    /**
     * items must already be set and position in range, or get throws; the stored value is the
     * item's ID, not the position.
     */
    public void selectPosition(int position){
        this.selectedId = items.get(position).getID();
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
        final SpecialVehicleHolder selectItemHolder;
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.special_vehicle_item, parent, false);
            selectItemHolder = new SpecialVehicleHolder(convertView);
            convertView.setTag(selectItemHolder);
        } else {
            selectItemHolder = (SpecialVehicleHolder) convertView.getTag();
        }
        // Appending "" converts LB to text whatever its type.
        selectItemHolder.label.setText(items.get(position).getLB() + "");
        // Every item whose ID matches is highlighted, so duplicate IDs would highlight more than
        // one row.
        if (selectedId == items.get(position).getID()) {
            selectItemHolder.label.setBackground(context.getDrawable(R.drawable.menu_hover));

        } else {
            // A null background clears any highlight left on a recycled row.
            selectItemHolder.label.setBackground(null);
        }
        return convertView;
    }

    /**
     * Caches the label view so each inflated row does its lookup once.
     */
    class SpecialVehicleHolder {
        private TextView label;

        public SpecialVehicleHolder(View view) {
            label = view.findViewById(R.id.special_vehicle_label);

        }
    }
}
