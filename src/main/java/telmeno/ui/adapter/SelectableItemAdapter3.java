/*
 * List adapter for single-choice SelectItem rows: each row shows the item's title, plus a check
 * icon when the item is marked selected. selectItem rewrites the selected flag on every item so
 * that at most one stays true, then refreshes, and getView reads that flag. When the settings flag
 * read at construction is true, every row also gets the theme background and text color.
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

public class SelectableItemAdapter3 extends BaseAdapter {

    private Context context;
    /**
     * Read once in the constructor, so a later change to the setting does not reach this adapter.
     */
    private boolean selectMode=false;
    private ThemeStyler skinManager;
    private ArrayList<SelectItem> items;
    public SelectableItemAdapter3(Context context) {
        this.context = context;
        selectMode= AppSettings.isOptionDisabled(context);
        skinManager = ThemeStyler.getInstance();

    }

    /**
     * Marks item i selected and clears all others; an index outside 0..size-1 leaves no item
     * selected. Example: with three items, selectItem(1) yields false, true, false.
     */
    public void selectItem(int i){
        for (int t=0;t<items.size();t++){
            if(t==i){
                items.get(t).setSelect(true);
            }else {
                items.get(t).setSelect(false);
            }
        }
        notifyDataSetChanged();
    }
    public void setItems(ArrayList<SelectItem> items) {
        this.items = items;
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
        TitleViewHolder viewHolder;
        if(view==null){
            view = LayoutInflater.from(context).inflate(R.layout.selectable_item_one, viewGroup, false);
            viewHolder = new TitleViewHolder(view);
            view.setTag(viewHolder);
        }else{
            viewHolder = (TitleViewHolder) view.getTag();
        }

        viewHolder.titleText.setText(items.get(i).getTitle());

        // Both branches set visibility because a recycled row may still carry the previous item's
        // state.
        if(items.get(i).isSelect()){
            viewHolder.checkIcon.setVisibility(View.VISIBLE);
        }else{
            viewHolder.checkIcon.setVisibility(View.GONE);
        }

        // The flag is fixed for the adapter's lifetime, so either every row gets the styling or
        // none does, and recycled views never mix the two.
        if(selectMode){
            skinManager.applyBackgroundDrawable(viewHolder.container, context);
            skinManager.applyTextColorByMode(viewHolder.titleText,1);
        }
        return view;
    }


    class TitleViewHolder{
        private ImageView checkIcon;
        private TextView titleText;
        private RelativeLayout container;
        public TitleViewHolder(View view) {
            titleText = (TextView) view.findViewById(R.id.title_text);
            checkIcon = (ImageView) view.findViewById(R.id.check_icon);
            container = (RelativeLayout) view.findViewById(R.id.container_layout);
        }
    }
}
