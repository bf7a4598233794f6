/*
 * Lists SelectItem entries as title rows, with the mode passed to the constructor choosing the
 * row's content. Mode 0 shows only getTitle and hides the subtitle view; mode 1 shows the title
 * with getShow beneath it. setItems replaces the list and redraws, and getView reuses rows through
 * a holder kept in each view's tag.
 */
package telmeno.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import telmeno.logic.AppSettings;
import telmeno.logic.ThemeStyler;
import telmeno.dal.SelectItem;

import java.util.ArrayList;

/**
 * 标题与描述组合列表适配器
 */

public class TitleShowAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<SelectItem> items;
    /**
     * Set once at construction. Values other than 0 and 1 make getView set no text at all.
     */
    private int mode = 0;

    public TitleShowAdapter(Context _context, int _mode) {
        this.context = _context;
        this.mode = _mode;
        AppSettings.isOptionDisabled(context);
        ThemeStyler.getInstance();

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
        TitleShowViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(2131361979, parent, false);
            viewHolder = new TitleShowViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (TitleShowViewHolder) convertView.getTag();
        }

        // Mode 0 hides the subtitle every time, so only the title shows whatever visibility the
        // layout declares. Mode 1 turns the subtitle on again explicitly for the same reason.
        if (mode == 0) {
            viewHolder.subtitle.setVisibility(View.GONE);
            viewHolder.title.setText(items.get(position).getTitle());

        } else if (mode == 1) {
            viewHolder.subtitle.setVisibility(View.VISIBLE);
            viewHolder.title.setText(items.get(position).getTitle());
            viewHolder.subtitle.setText(items.get(position).getShow());
        }

        return convertView;
    }

    /**
     * 标题+描述组合视图
     */
    class TitleShowViewHolder {
        private TextView title;
        private TextView subtitle;

        /**
         * Each text view is found once per inflated row.
         */
        public TitleShowViewHolder(View view) {
            title = (TextView) view.findViewById(2131234062);
            subtitle = (TextView) view.findViewById(2131234103);
        }
    }
}
