/*
 * Supplies a list view with one text row per BSBean, showing each bean's LB value in the
 * special_item layout. setItems hands in the list and triggers a redraw, and rows reuse recycled
 * views through a holder kept in the view's tag.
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

public class BsItemAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<BeanSpecialVehicleCommon.DATABean.BSBean> items;
    public BsItemAdapter(Context context) {
        this.context=context;
    }
    /**
     * Keeps the caller's list by reference. It must run before the view asks for a count, because
     * getCount reads items without a null check.
     */
    public void setItems(ArrayList<BeanSpecialVehicleCommon.DATABean.BSBean> items){
        this.items=items;
        this.notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        BsItemViewHolder bsItemViewHolder;
        if(view==null){
            view= LayoutInflater.from(context).inflate(R.layout.special_item,viewGroup,false);
            bsItemViewHolder=new BsItemViewHolder(view);
            view.setTag(bsItemViewHolder);
        }else {
            bsItemViewHolder= (BsItemViewHolder) view.getTag();
        }
        // Concatenating with an empty string turns whatever LB returns into text, so a null value
        // prints as "null".
        bsItemViewHolder.labelText.setText(""+items.get(i).getLB());
        return view;
    }
    class BsItemViewHolder{
        private TextView labelText;
        public BsItemViewHolder(View view){
            labelText=view.findViewById(R.id.special_7);
        }
    }
}
