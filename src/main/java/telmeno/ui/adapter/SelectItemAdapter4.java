/*
 * Shows SelectItem rows with a title, a second text and selection icons, and lets the caller
 * change selection either exclusively or by toggling. The compact flag is read once from
 * AppSettings in the constructor. It decides both which icon resources a row gets and whether
 * ThemeStyler restyles the row, and because it is cached, a settings change shows only in a new
 * adapter. Selection lives in the SelectItem objects themselves, so every selection method edits
 * the shared list and then calls notifyDataSetChanged to redraw. setItems must come before any
 * other call, as items starts null.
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

import telmeno.dal.SelectItem;
import telmeno.logic.AppSettings;
import telmeno.logic.ThemeStyler;

import java.util.ArrayList;

public class SelectItemAdapter4 extends BaseAdapter{

    private ArrayList<SelectItem> items;

    private Context context;
    /**
     * Read once at construction; getView branches on it for icons and styling.
     */
    private boolean compactMode = false;
    private ThemeStyler textScaler;

    public SelectItemAdapter4 (Context context){
        this.context = context;
        compactMode = AppSettings.isOptionDisabled(context);
        textScaler = ThemeStyler.getInstance();
    }

    /**
     * Marks position as the only selected item. For example, with A selected and B, C not,
     * selectExclusive(2) leaves only C selected. If position is already selected nothing is
     * cleared, so other items selected through toggleSelect stay selected.
     */
    public void selectExclusive(int position) {
        if(!items.get(position).isSelect()) {
            items.get(position).setSelect(true);

            for(int i =0; i < items.size(); i++){
                if(i != position){
                    items.get(i).setSelect(false);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Flips the selected flag of one item without touching the others, which allows several items
     * to be selected at once.
     */
    public void toggleSelect(int position){
        if(!items.get(position).isSelect()){
            items.get(position).setSelect(true);
        }else{
            items.get(position).setSelect(false);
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
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SelectItemHolder holder;
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.fi_row_diagnose_abs_item2,parent,false);
            holder = new SelectItemHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (SelectItemHolder)convertView.getTag();
        }

        holder.titleView.setText(items.get(position).getTitle());
        holder.showView.setText(items.get(position).getShow());

        // Every branch sets iconView, so a recycled row never keeps a stale icon. checkView is set
        // only outside compact mode.
        if(items.get(position).isSelect()){
            if (compactMode) {
                holder.iconView.setImageResource(R.drawable.fi_ic_option_circle_small);
            } else {
                holder.iconView.setImageResource(2131165505);
                holder.checkView.setImageResource(2131165487);
            }
        }else{
            if (compactMode) {
                holder.iconView.setImageResource(2131034183);
            } else {
                holder.iconView.setImageResource(2131034183);
                holder.checkView.setImageResource(2131165490);
            }
        }

        // Compact styling is applied on each bind rather than at inflation, so it also reaches
        // rows that were recycled.
        if (compactMode) {
            textScaler.applyBackgroundDrawable(holder.rowLayout, context);
            textScaler.applyTextColorByMode(holder.titleView, 0);
            textScaler.applyTextColorByMode(holder.showView, 1);
        }
        return convertView;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class SelectItemHolder{
        private TextView titleView,showView;
        private ImageView iconView,checkView;
        private RelativeLayout rowLayout;

        /**
         * Caches the row's two texts, two icons and the layout that compact styling restyles, once
         * per inflated row.
         */
        public SelectItemHolder(View contentView){
            titleView = ((TextView)contentView.findViewById(R.id.tv_select_row_show));
            showView = ((TextView)contentView.findViewById(R.id.tv_select_row_title));
            iconView = ((ImageView) contentView.findViewById(R.id.iv_select_icon));
            checkView = (ImageView) contentView.findViewById(R.id.iv_check_icon);
            rowLayout = (RelativeLayout) contentView.findViewById(R.id.rl_row_type);
        }
    }
}
