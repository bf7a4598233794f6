/*
 * Lists BeanHelpMessageMainShow entries, each with a top title, a bottom title and a state marker
 * driven by the entry's point show state. setItems supplies the list by reference, and
 * markAllShown changes the state of every entry in that same list in place, with redraws.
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

import telmeno.dal.BeanHelpMessageMainShow;

import java.util.ArrayList;

public class PointListAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<BeanHelpMessageMainShow> items;

    public PointListAdapter(Context context) {
        this.context=context;
    }
    /**
     * Writes state 2 into every entry, which getView shows as the point icon with the dot hidden.
     * An empty list changes nothing and triggers no redraw.
     */
    public void markAllShown(){
        for(int i=0;i<items.size();i++){
            items.get(i).setPointShowState(2);
            notifyDataSetChanged();
        }
    }
    /**
     * Must be called before the list is shown, since getCount reads items without a null check.
     */
    public void setItems(ArrayList<BeanHelpMessageMainShow> items){
        this.items=items;
        notifyDataSetChanged();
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
        PointViewHolder pointViewHolder;
        if(view==null){
            view= LayoutInflater.from(context).inflate(R.layout.engineering_point_item,viewGroup,false);
            pointViewHolder=new PointViewHolder(view);
            view.setTag(pointViewHolder);
        }else {
            pointViewHolder= (PointViewHolder) view.getTag();
        }
        pointViewHolder.titleTopText.setText(items.get(i).getTitleTop());
        pointViewHolder.titleBottomText.setText(items.get(i).getTitleBottom());
        // State 0 hides both markers, 1 shows only the dot, 2 shows the point icon, and 3 shows
        // the point_night icon. Other values leave both markers as the recycled row had them.
        switch (items.get(i).getPointShowState()){
            case 0:
                pointViewHolder.pointDot.setVisibility(View.GONE);
                pointViewHolder.stateIcon.setVisibility(View.GONE);
                break;
            case 1:
                pointViewHolder.pointDot.setVisibility(View.VISIBLE);
                pointViewHolder.stateIcon.setVisibility(View.GONE);
                break;
            case 2:
                pointViewHolder.pointDot.setVisibility(View.GONE);
                pointViewHolder.stateIcon.setVisibility(View.VISIBLE);
                pointViewHolder.stateIcon.setImageResource(R.drawable.point);
                break;
            case 3:
                pointViewHolder.pointDot.setVisibility(View.GONE);
                pointViewHolder.stateIcon.setVisibility(View.VISIBLE);
                pointViewHolder.stateIcon.setImageResource(R.drawable.point_night);
                break;
        }
        return view;
    }
    /**
     * Holds the four child views, looked up once when the row layout is inflated.
     */
    class PointViewHolder{
        private TextView titleTopText,titleBottomText;
        private ImageView pointDot,stateIcon;
        public PointViewHolder(View view){
            titleTopText=view.findViewById(R.id.engineering_point_item_top_text);
            titleBottomText=view.findViewById(R.id.engineering_point_item_state);
            pointDot=view.findViewById(R.id.engineering_point_item_dot1);
            stateIcon=view.findViewById(R.id.engineering_point_item_state_img);
        }
    }
}
