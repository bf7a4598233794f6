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

public class SpecialDetailAdapter extends BaseAdapter {

    private ArrayList<BeanSpecialVehicleCommon.DATABean.ISBean> items = new ArrayList<BeanSpecialVehicleCommon.DATABean.ISBean>();
    private Context context;
    private String unitText = "";

    public SpecialDetailAdapter(Context context) {
        this.context = context;
    }

    public void setItems(ArrayList<BeanSpecialVehicleCommon.DATABean.ISBean> items) {
        this.items.clear();
        this.items.addAll(items);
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
    public View getView(int position, View convertView, ViewGroup parent) {
        SpecialDetailHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.fi_item_special_detail_fjd, parent, false);
            holder = new SpecialDetailHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (SpecialDetailHolder) convertView.getTag();
        }

        holder.lbView.setText("" + items.get(position).getLB());
        holder.vaView.setText("" + items.get(position).getVA());

        unitText = items.get(position).getUNT() == null ? "" : items.get(position).getUNT();
        unitText = unitText.replaceAll("\\u0007","\u2103");
        unitText = unitText.replaceAll("\\u0008","\u2109");
        unitText = unitText.replaceAll("\\u0009","\u00b0");
        holder.unitView.setText("" + unitText);

        if (items.get(position).getDSVT() != 2) {
            holder.flagIcon.setVisibility(View.VISIBLE);
        } else {
            holder.flagIcon.setVisibility(View.GONE);
        }

        return convertView;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class SpecialDetailHolder {
        private TextView lbView, vaView, unitView;
        private ImageView flagIcon;

        public SpecialDetailHolder(View contentView) {
            lbView = contentView.findViewById(R.id.tv_row_lable);
            vaView = contentView.findViewById(R.id.tv_row_value);
            unitView = contentView.findViewById(R.id.tv_row_unit);
            flagIcon = contentView.findViewById(R.id.iv_icon);
        }
    }
}
