/*
 * Shows a list of strings as numbered ECU rows, one TextView per row, and reuses rows through a
 * holder stored in the row's tag; setItems replaces the list and refreshes it, and it must be
 * called before binding because items starts null.
 */
package telmeno.ui.adapter;

import telmeno.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class EcuListAdapter extends BaseAdapter {

    private ArrayList<String> items ;
    private Context context ;

    public EcuListAdapter(Context context){

        this.context = context ;
    }
    public void setItems(ArrayList<String> items){
        this.items = items ;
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

        EcuViewHolder holder ;
        if (convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_ecu_item, parent,false);
            holder = new EcuViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (EcuViewHolder)convertView.getTag();
        }

        // Numbering starts at 1 and follows the position, with the string in brackets after '#'.
        // For example, position 0 holding "7E8" reads "ECU1(#7E8)".
        holder.ecuView.setText("ECU" + (position+1) + "(#" + items.get(position) + ")");

        return convertView;
    }

    /**
     * Caches the single text view so recycled rows skip findViewById.
     */
    class EcuViewHolder{

        private TextView ecuView ;

        public EcuViewHolder(View v){

            ecuView = (TextView) v.findViewById(R.id.ag_ecu_id);
        }

    }
}
