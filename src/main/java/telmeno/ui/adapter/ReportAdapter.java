/*
 * Lists SelectItem entries as rows with a title, a subtitle taken from getShow, and a status mark
 * chosen from the item's value string. Value "1" shows a check image, while "2" and "3" show an
 * icon whose image depends on nightMode, which the constructor reads once from AppSettings. When
 * nightMode is set, the shared ThemeStyler instance restyles the row background and both texts.
 * setItems must run before rows are requested, and it triggers a redraw.
 */
package telmeno.ui.adapter;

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

/**
 * 带状态图标的项目列表适配器
 */

public class ReportAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<SelectItem> items;
    private boolean nightMode = false;
    /**
     * Shared styler instance that getView uses for restyling rows when nightMode is set.
     */
    private ThemeStyler theme;

    public ReportAdapter(Context _context) {
        this.context = _context;
        this.nightMode = AppSettings.isOptionDisabled(context);
        theme = ThemeStyler.getInstance();
    }

    public void setItems(ArrayList<SelectItem> items) {
        this.items = items;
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
        StatusIconViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(2131361820, parent, false);
            viewHolder = new StatusIconViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (StatusIconViewHolder) convertView.getTag();
        }

        // The title is built as the resource text, then "---", then the item's title: with
        // resource text X and an item title "Engine", the row shows "X---Engine".
        viewHolder.title.setText(context.getResources().getString(2131558482) + "---" + items.get(position).getTitle());
        viewHolder.subtitle.setText(items.get(position).getShow());

        // Values are compared as exact strings, so only "1", "2" and "3" match; "01" or " 1" match
        // none of them.
        if (items.get(position).getValue().equals("1")) {
            viewHolder.check.setVisibility(View.VISIBLE);
            viewHolder.icon.setVisibility(View.GONE);
        } else {
            // A value other than "1", "2" or "3" changes neither view's visibility, so whatever a
            // recycled row last set stays in place.
            if (items.get(position).getValue().equals("2")) {
                viewHolder.check.setVisibility(View.GONE);
                viewHolder.icon.setVisibility(View.VISIBLE);

                if (nightMode) {
                    viewHolder.icon.setImageResource(2131167066);
                } else {
                    viewHolder.icon.setImageResource(2131167065);
                }

            } else if (items.get(position).getValue().equals("3")) {
                viewHolder.check.setVisibility(View.GONE);
                viewHolder.icon.setVisibility(View.VISIBLE);

                if (nightMode) {
                    viewHolder.icon.setImageResource(2131167068);
                } else {
                    viewHolder.icon.setImageResource(2131167067);
                }
            }

        }

        // nightMode is fixed for the adapter's lifetime, so every row either gets this restyling
        // or none does, and a recycled row never has a restyling to undo. Mode 1 is passed for
        // both texts.
        if (nightMode) {
            theme.applyBackgroundDrawable(viewHolder.container, context);
            theme.applyTextColorByMode(viewHolder.title, 1);
            theme.applyTextColorByMode(viewHolder.subtitle, 1);
        }
        return convertView;
    }


    /**
     * 列表项视图控件
     */
    class StatusIconViewHolder {
        private ImageView icon;
        private ImageView check;
        private TextView title;
        private TextView subtitle;
        private RelativeLayout container;

        /**
         * Each child view is found once per inflated row and then reused through the tag.
         */
        public StatusIconViewHolder(View view) {
            icon = (ImageView) view.findViewById(2131231706);
            check = (ImageView) view.findViewById(2131231705);
            title = (TextView) view.findViewById(2131232874);
            subtitle = (TextView) view.findViewById(2131232872);
            container = (RelativeLayout) view.findViewById(2131232205);
        }
    }
}
