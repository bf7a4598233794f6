/*
 * Binds a list of ISBean menu entries to rows that show a label, a value line and a status icon,
 * and highlights the entry whose ID matches a chosen ID. The caller hands over the list, the
 * chosen ID and a mode flag through setData, which replaces all three and refreshes the list. For
 * each row, getView then chooses between a blinking highlight, a static selected icon, and the
 * normal enabled or disabled styling taken from getDED. One Animation instance, loaded in the
 * constructor, is shared by every row that blinks.
 */
package telmeno.ui.adapter;

import telmeno.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import telmeno.dal.BeanSpecialVehicleCommon;

import java.util.ArrayList;

public class AnimatedMenuAdapter extends BaseAdapter {

    /**
     * Backing list. It stays null until setData runs, and getCount, getItem and getView read it
     * directly, so setData must come before the adapter is asked for rows.
     */
    private ArrayList<BeanSpecialVehicleCommon.DATABean.ISBean> items;
    private Context context ;
    /**
     * Compared against each entry's getID() to find the highlighted row; it is 0 until setData
     * sets it.
     */
    private int selectedId = 0 ;
    /**
     * When true, the matching row shows a static icon chosen by getDED instead of blinking.
     */
    private boolean selectMode = false ;
    /**
     * Loaded once and reused, so starting it on a row attaches this same object rather than a
     * copy.
     */
    private Animation blinkAnimation;

    public AnimatedMenuAdapter(Context context){

        this.context = context;
        this.blinkAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_nav_current);
    }
    public void setData(ArrayList<BeanSpecialVehicleCommon.DATABean.ISBean> items, int selectedId, boolean selectMode){

        this.items = items ;
        this.selectedId = selectedId;
        this.selectMode = selectMode;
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

    /**
     * Row IDs are plain positions, so an ID refers to a different entry after setData replaces the
     * list.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        MenuViewHolder holder ;

        // A holder is inflated and tagged only for fresh rows; recycled rows reuse the holder
        // stored in their tag.
        if (convertView == null){

            convertView = LayoutInflater.from(context).inflate(R.layout.animated_page_item_menu, parent, false);

            holder = new MenuViewHolder(convertView);

            convertView.setTag(holder);

        }else {

            holder = (MenuViewHolder)convertView.getTag();

        }

        // Concatenating with an empty string turns whatever getLB returns into text.
        holder.nameView.setText(items.get(position).getLB() + "");

        if (items.get(position).getID() == selectedId){

            if (selectMode){

                // A recycled row may still carry the blink from another position, so every branch
                // except the blinking one clears the animation first.
                holder.iconView.clearAnimation();

                if (items.get(position).getDED()){

                    holder.iconView.setImageResource(R.drawable.item_noactive_select);
                    holder.nameView.setTextColor(context.getResources().getColor(R.color.textDisNavItem));

                }else {

                    holder.iconView.setImageResource(R.drawable.item_active_select);
                    holder.nameView.setTextColor(context.getResources().getColor(R.color.textNavItem));
                }


            }else {

                // Outside select mode the matched row blinks. Clearing before starting restarts
                // the animation when a recycled view is rebound.
                holder.iconView.setImageResource(R.drawable.item_normal_select);
                holder.iconView.clearAnimation();
                holder.iconView.startAnimation(blinkAnimation);
            }

        }else {

            // Non-matching rows use getDED to choose between the disabled and the enabled icon and
            // text colour, the same pair used for the matched row in select mode.
            holder.iconView.clearAnimation();

            if (items.get(position).getDED()){

                holder.iconView.setImageResource(R.drawable.item_noactive_select);
                holder.nameView.setTextColor(context.getResources().getColor(R.color.textDisNavItem));

            }else {

                holder.iconView.setImageResource(R.drawable.item_active_select);
                holder.nameView.setTextColor(context.getResources().getColor(R.color.textNavItem));
            }

        }

        // The value line is the text_item string resource followed directly by getVA().
        holder.valueView.setText(context.getResources().getString(R.string.text_item) + items.get(position).getVA());

        return convertView;
    }

    /**
     * Caches the three child views found once per inflated row.
     */
    class MenuViewHolder{

        private TextView nameView, valueView ;
        private ImageView iconView ;

        public MenuViewHolder(View v) {
            nameView = (TextView) v.findViewById(R.id.tv_name);
            iconView = (ImageView) v.findViewById(R.id.iv_item_check);
            valueView = (TextView) v.findViewById(R.id.tv_text_item);
        }
    }
}
