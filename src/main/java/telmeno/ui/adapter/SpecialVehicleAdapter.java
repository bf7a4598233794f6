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

public class SpecialVehicleAdapter extends BaseAdapter {
    private ArrayList<BeanSpecialVehicleCommon.DATABean.ISBean> items = new ArrayList<>();
    private Context context = null;
    private String unit = "";

    public SpecialVehicleAdapter(Context context) {
        this.context = context;
    }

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
    public View getView(int position, View convertView, ViewGroup parent) {
        SpecialVehicleHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(2131361952, parent, false);
            holder = new SpecialVehicleHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (SpecialVehicleHolder) convertView.getTag();
        }
        holder.label.setText("" + items.get(position).getLB());

        unit = items.get(position).getUNT() == null ? "" : items.get(position).getUNT();

        unit = unit.replaceAll("\\u0007", "℃");
        unit = unit.replaceAll("\\u0008", "℉");
        unit = unit.replaceAll("\\u0009", "°");

        holder.value.setText("" + items.get(position).getVA() + unit);

        if (items.get(position).getDSVT() != 2) {
            holder.icon.setVisibility(View.VISIBLE);
        } else {
            holder.icon.setVisibility(View.GONE);
        }

        return convertView;
    }

    class SpecialVehicleHolder {
        private TextView label;
        private TextView value;
        private ImageView icon;

        public SpecialVehicleHolder(View view) {
            label = (TextView) view.findViewById(R.id.tvLabel);
            value = (TextView) view.findViewById(R.id.tvContent);
            icon = (ImageView) view.findViewById(R.id.ivType);
        }
    }
}
