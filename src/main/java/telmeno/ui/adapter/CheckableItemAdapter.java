/*
 * Binds a list of SelectItem rows to recycled views. Each row shows the item's title and show
 * text, plus a selected or unselected icon and text color. The showPrice flag picks the style:
 * ThemeStyler colors with radio drawables, or fixed color resources with checkbox drawables.
 * setItems must run before the list first asks for a count, because getCount reads items directly.
 */
package telmeno.ui.adapter;

import telmeno.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import telmeno.logic.AppSettings;
import telmeno.logic.ThemeStyler;
import telmeno.dal.SelectItem;

import java.util.ArrayList;

public class CheckableItemAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<SelectItem> items;
    private boolean showPrice = false;
    private ThemeStyler helper;

    public CheckableItemAdapter(Context context, int i) {
        this.context = context;
        // showPrice is read once here and stays fixed for the adapter's life, so a later settings
        // change only shows once a new adapter is built.
        this.showPrice = AppSettings.isOptionDisabled(context);
        // The shared ThemeStyler instance is kept so getView does not look it up on every bind.
        this.helper = ThemeStyler.getInstance();
    }

    /**
     * Keeps the given list by reference rather than copying it, then calls notifyDataSetChanged so
     * the attached list redraws.
     */
    public void setItems(ArrayList<SelectItem> data) {
        items = data;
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
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final CheckableItemHolder checkableItemHolder;
        // A view is inflated only when the list has none to recycle. Its holder is stored in the
        // tag so recycled views skip the findViewById lookups.
        if (null == view) {
            view = LayoutInflater.from(context).inflate(R.layout.rf_settings_select_item, viewGroup, false);
            checkableItemHolder = new CheckableItemHolder(view);
            view.setTag(checkableItemHolder);
        } else {
            checkableItemHolder = (CheckableItemHolder) view.getTag();
        }
        // Title and show text are joined with one space, e.g. "A" and "B" give "A B".
        checkableItemHolder.title.setText(items.get(position).getTitle() + " " + items.get(position).getShow());
        // Each branch sets both the text color and the icon, because a recycled view would
        // otherwise keep the previous row's selected or unselected look.
        if (items.get(position).isSelect()) {

            if (showPrice) {
                helper.applyTextColorByMode(checkableItemHolder.title, 0);
                checkableItemHolder.icon.setImageResource(R.drawable.option_radio_on_btn);
            } else {
                checkableItemHolder.title.setTextColor(context.getResources().getColor(R.color.text_color4));
                checkableItemHolder.icon.setImageResource(R.drawable.checkbox_true_icon);
            }

        } else {

            if (showPrice) {
                helper.applyTextColorByMode(checkableItemHolder.title, 1);
            } else {
                checkableItemHolder.title.setTextColor(context.getResources().getColor(R.color.text_color7));
            }
            checkableItemHolder.icon.setImageResource(2131034183);

        }
        // The themed background is applied only under showPrice. Otherwise the container keeps the
        // background from the layout.
        if (showPrice) {
            helper.applyBackgroundDrawable(checkableItemHolder.container, context);
        }
        return view;
    }

    /**
     * Caches the three child views of one inflated row, so each view does its lookups only once.
     */
    class CheckableItemHolder {
        private TextView title;
        private ImageView icon;
        private LinearLayout container;

        public CheckableItemHolder(View view) {
            title = view.findViewById(R.id.checkable_item_name);
            icon = view.findViewById(R.id.checkbox);
            container = view.findViewById(R.id.checkable_item_container);
        }
    }
}
