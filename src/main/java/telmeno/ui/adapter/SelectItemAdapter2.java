/*
 * Lists SelectItem entries as rows with a title and a right-hand icon that reflects each item's
 * select flag, reusing rows through a holder stored in the row's tag. When the AppSettings flag
 * read at construction is true, each bind also passes the container and the title to the
 * ThemeStyler singleton. setItems replaces the list and refreshes it, and it must be called before
 * the list asks for rows because items starts null.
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

public class SelectItemAdapter2 extends BaseAdapter {

    private Context context;
    private ArrayList<SelectItem> items;
    private boolean skinEnabled = false;
    private ThemeStyler styleHelper ;

    public SelectItemAdapter2(Context context){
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

        SelectViewHolder holder ;

        if(convertView == null){

            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_item_select2, parent,false);

            holder = new SelectViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (SelectViewHolder)convertView.getTag();
        }

        holder.title.setText(items.get(position).getTitle());

        // Both branches set the icon, so a recycled row never shows the previous item's state. A
        // selected item shows at_unsel, and the other branch uses a drawable referenced by its raw
        // resource ID.
        if (items.get(position).isSelect()){

            holder.icon.setImageResource(R.drawable.at_unsel);

        }else {
            holder.icon.setImageResource(2131034183);
        }

        // Themed only when the flag is true; otherwise the layout's own background and text colour
        // stay in place.
        if (skinEnabled){

            styleHelper.applyBackgroundDrawable(holder.container, context);
            styleHelper.applyTextColorByMode(holder.title, 1);

        }

        return convertView;
    }

    /**
     * Caches the title, the right-hand icon and the container of one inflated row.
     */
    class SelectViewHolder{

        private TextView title ;
        private ImageView icon ;
        private RelativeLayout container ;

        public SelectViewHolder(View v){

            ImageView iconLeft = (ImageView)v.findViewById(R.id.img_item_left);
            title = (TextView) v.findViewById(R.id.text_item_title);
            icon = (ImageView) v.findViewById(R.id.img_item_right);
            container = (RelativeLayout) v.findViewById(R.id.rl_normal_item);


        }
    }
}
