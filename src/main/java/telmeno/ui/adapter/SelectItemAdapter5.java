/*
 * Shows SelectItem rows, each with a title and one of two icons chosen from the item's string
 * value. A night-mode flag, read once in the constructor, picks which drawable the selected icon
 * uses. When the flag is set, it also restyles the row background and both text views through the
 * ThemeStyler singleton.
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

public class SelectItemAdapter5 extends BaseAdapter {
    private ArrayList<SelectItem> items;
    private Context context;
    private boolean nightMode = false;
    private ThemeStyler themeManager;
    public SelectItemAdapter5(Context context) {
        this.context=context;
        // Read only here, so every row of this adapter uses the same mode; a settings change takes
        // effect only in a newly built adapter.
        nightMode = AppSettings.isOptionDisabled(context);
        themeManager = ThemeStyler.getInstance();
    }
    public void setItems(ArrayList<SelectItem> items){
        this.items=items;
        this.notifyDataSetChanged();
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
        SelectItemViewHolder selectItemViewHolder;
        if(convertView==null){
            convertView= LayoutInflater.from(this.context).inflate(R.layout.select_item_5,parent,false);
            selectItemViewHolder=new SelectItemViewHolder(convertView);
            convertView.setTag(selectItemViewHolder);
        }else {
            selectItemViewHolder= (SelectItemViewHolder) convertView.getTag();
        }
        selectItemViewHolder.titleText.setText(this.items.get(position).getTitle());
        // Values are compared as strings: "1" shows the unselected icon, while "2" and "3" show
        // the selected icon with a drawable that depends on night mode. Any other value leaves
        // both icons as the recycled row had them.
        if(this.items.get(position).getValue().equals("1")){
            selectItemViewHolder.unselectedIcon.setVisibility(View.VISIBLE);
            selectItemViewHolder.selectedIcon.setVisibility(View.GONE);
        }else if(this.items.get(position).getValue().equals("2")){
            selectItemViewHolder.unselectedIcon.setVisibility(View.GONE);
            selectItemViewHolder.selectedIcon.setVisibility(View.VISIBLE);
            // In night mode, value "2" uses a drawable given by a raw resource number rather than
            // an R.drawable name; day mode uses point.
            if (nightMode)
                selectItemViewHolder.selectedIcon.setImageResource(2131167066);
            else
                selectItemViewHolder.selectedIcon.setImageResource(R.drawable.point);
        }else if(this.items.get(position).getValue().equals("3")){
            selectItemViewHolder.unselectedIcon.setVisibility(View.GONE);
            selectItemViewHolder.selectedIcon.setVisibility(View.VISIBLE);
            // For value "3", night mode uses state and day mode uses point_night.
            if (nightMode)
                selectItemViewHolder.selectedIcon.setImageResource(R.drawable.state);
            else
                selectItemViewHolder.selectedIcon.setImageResource(R.drawable.point_night);
        }
        // Styling is applied only in night mode and never undone. This stays consistent because
        // nightMode cannot change for the life of this adapter.
        if (nightMode) {
            themeManager.applyBackgroundDrawable(selectItemViewHolder.layout, context);
            themeManager.applyTextColorByMode(selectItemViewHolder.titleText, 1);
            themeManager.applyTextColorByMode(selectItemViewHolder.subtitleText, 1);
        }
        return convertView;
    }
    class SelectItemViewHolder{
        private ImageView selectedIcon,unselectedIcon;
        private TextView titleText;
        private TextView subtitleText;
        private RelativeLayout layout;
        public SelectItemViewHolder(View view){
            selectedIcon=view.findViewById(R.id.select_item_checked_image);
            unselectedIcon=view.findViewById(R.id.select_item_unchecked_image);
            titleText=view.findViewById(R.id.select_item_text1);
            layout = view.findViewById(R.id.select_item_5_layout);
            subtitleText = view.findViewById(R.id.select_item_text2);
        }
    }
}
