/*
 * Binds SelectItem entries to option rows that show a kind icon, a title, a shown value and one of
 * two right-hand indicators. getView picks the kind icon from getItem(). The string in getValue()
 * then chooses between the plain value indicator and a selected or unselected mark, and the theme
 * flag decides which drawable that mark uses. The flag is read once from AppSettings in the
 * constructor, and it also makes each bind restyle the container and both texts through the
 * ThemeStyler singleton. setItems replaces the list and refreshes it, and it must run before any
 * binding because items starts null.
 */
package telmeno.ui.adapter;

import telmeno.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import telmeno.logic.AppSettings;
import telmeno.logic.ThemeStyler;
import telmeno.dal.SelectItem;

import java.util.ArrayList;

public class SelectOptionAdapter extends BaseAdapter {

    private ArrayList<SelectItem> items ;
    private Context context;
    private boolean skinEnabled = false;
    private ThemeStyler styleHelper ;

    public SelectOptionAdapter(Context context){
        this.context = context;
        skinEnabled = AppSettings.isOptionDisabled(context);
        styleHelper = ThemeStyler.getInstance();
    }
    public void setItems(ArrayList<SelectItem> items){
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

        OptionViewHolder holder ;

        if(convertView == null){

            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_item_option, parent,false);

            holder = new OptionViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (OptionViewHolder)convertView.getTag();
        }

        // Kind 0 shows the favourite icon; every other value, negative ones included, shows the
        // result icon.
        if (items.get(position).getItem() == 0){

            holder.itemIcon.setImageResource(R.drawable.item_fav);

        }else {

            holder.itemIcon.setImageResource(R.drawable.item_result);
        }

        holder.titleView.setText(items.get(position).getTitle());
        holder.showView.setText(items.get(position).getShow());

        // Value "1" shows valueIcon alone, while "2" and "3" show typeIcon alone as a selected or
        // unselected mark; any other string changes neither indicator. equals is called on
        // getValue(), so the value must not be null.
        if (items.get(position).getValue().equals("1")){

            holder.valueIcon.setVisibility(View.VISIBLE);
            holder.typeIcon.setVisibility(View.GONE);

        }else if (items.get(position).getValue().equals("2")){

            holder.valueIcon.setVisibility(View.GONE);
            holder.typeIcon.setVisibility(View.VISIBLE);

            // Themed rows use the _s variants of the selected and unselected marks.
            if (skinEnabled){

                holder.typeIcon.setImageResource(R.drawable.at_sel_s);

            }else {

                holder.typeIcon.setImageResource(R.drawable.at_sel);
            }

        }else if (items.get(position).getValue().equals("3")){

            holder.valueIcon.setVisibility(View.GONE);
            holder.typeIcon.setVisibility(View.VISIBLE);

            if (skinEnabled){

                holder.typeIcon.setImageResource(R.drawable.at_unsel_s);

            }else {

                holder.typeIcon.setImageResource(R.drawable.at_unsel);
            }

        }

        // Restyling happens on every bind, after the indicators have been set.
        if (skinEnabled){
            styleHelper.applyBackgroundDrawable(holder.container, context);
            styleHelper.applyTextColorByMode(holder.titleView, 1);
            styleHelper.applyTextColorByMode(holder.showView, 1);
        }

        return convertView;
    }

    /**
     * Caches the six views of one inflated row; valueIcon and typeIcon are the two right-hand
     * indicators toggled by value.
     */
    class OptionViewHolder {

        private TextView titleView, showView ;
        private ImageView itemIcon ;
        private ImageView valueIcon, typeIcon;
        private RelativeLayout container ;

        public OptionViewHolder(View v){
            
            typeIcon = (ImageView) v.findViewById(R.id.img_item_right2);
            valueIcon = (ImageView) v.findViewById(R.id.img_item_right1);
            itemIcon = (ImageView) v.findViewById(R.id.item_icon);
            titleView = (TextView) v.findViewById(R.id.text_item_option);
            showView = (TextView) v.findViewById(R.id.text_item_show);
            container = (RelativeLayout) v.findViewById(R.id.rl_option_item);

        }

    }
}
