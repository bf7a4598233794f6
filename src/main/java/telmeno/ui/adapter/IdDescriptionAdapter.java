/*
 * Lists BeanSpecialVehicleCommon ISBean entries, one row per entry, showing its DID and DDE values
 * side by side. Rows are built in getView from a recycled or freshly inflated layout, with an
 * IdDescriptionHolder in the view tag caching the two TextViews. setItems must run before the list
 * queries the count, since items starts null.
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

/**
 * 用于显示特殊车款的id与描述适配器
 */

public class IdDescriptionAdapter extends BaseAdapter {

    private ArrayList<BeanSpecialVehicleCommon.DATABean.ISBean> items;
    private Context context;

    public IdDescriptionAdapter(Context context){
        this.context = context;
    }

    /**
     * Keeps the given list by reference and asks the list view to redraw its rows.
     */
    public void setItems(ArrayList<BeanSpecialVehicleCommon.DATABean.ISBean> items,int dataLength){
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
    public View getView(int position, View convertView, ViewGroup parent) {
        IdDescriptionHolder holder;
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.fi_item_sp_idescription,parent,false);
            holder = new IdDescriptionHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (IdDescriptionHolder) convertView.getTag();
        }

        // The "" prefix converts the getter results to strings, so null values appear as "null".
        holder.didView.setText(""+items.get(position).getDID());
        holder.ddeView.setText(""+items.get(position).getDDE());

        return convertView;
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions and do not follow an entry when the list changes.
        return position;
    }

    /**
     * id与description适配器视图持有者
     */
    class IdDescriptionHolder{

        private TextView didView,ddeView;

        /**
         * Looks up both TextViews once per inflated row, so rebinding a recycled row needs no
         * further findViewById calls.
         */
        public IdDescriptionHolder(View contentView){
            didView = ((TextView)contentView.findViewById(R.id.tv_item_did));
            ddeView = ((TextView)contentView.findViewById(R.id.tv_item_dde));
        }
    }
}
