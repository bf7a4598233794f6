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

/**
 * 特殊车款适配器3
 */

public class SpecialVehicleAdapter3 extends BaseAdapter{

    private ArrayList<BeanSpecialVehicleCommon.DATABean.ISBean> items = new ArrayList<>();

    private Context context;
    private String unitText = "";

    public SpecialVehicleAdapter3 (Context context){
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
        SpecialItemHolder holder;
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.fi_item_special_vehicle2,parent,false);
            holder = new SpecialItemHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (SpecialItemHolder)convertView.getTag();
        }

        holder.titleView.setText(""+items.get(position).getLB());

        unitText = items.get(position).getUNT() == null ? "" : items.get(position).getUNT();
        unitText = unitText.replaceAll("\\u0007","\u2103");
        unitText = unitText.replaceAll("\\u0008","\u2109");
        unitText = unitText.replaceAll("\\u0009","\u00b0");
        holder.valueView.setText(items.get(position).getVA()+unitText);

        if(items.get(position).getDSVT() != 2){
            holder.flagIcon.setVisibility(View.VISIBLE);
        }else{
            holder.flagIcon.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class SpecialItemHolder{
        private TextView titleView,valueView;
        private ImageView flagIcon;
        public SpecialItemHolder(View contentView){
            titleView = ((TextView)contentView.findViewById(R.id.tv_row_lable));
            valueView = ((TextView)contentView.findViewById(R.id.tv_row_value));
            flagIcon = (ImageView) contentView.findViewById(R.id.iv_flag_icon);
        }
    }
}
