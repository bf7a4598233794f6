/*
 * Lists PID readings as a label and a single value string that joins the trimmed value and unit.
 * Rows are recycled through a holder in the view tag. When the theme flag read at construction is
 * set, getView recolors both texts through the ThemeStyler singleton.
 */
package telmeno.ui.adapter;

import telmeno.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import telmeno.logic.AppSettings;
import telmeno.logic.ThemeStyler;
import telmeno.dal.PidTool;
import telmeno.dal.SelectItem;
import telmeno.widget.util.DecimalFormatMyUseNoDouHao;

import java.util.ArrayList;

public class PidSummaryAdapter extends BaseAdapter {
    private ArrayList<SelectItem> items;
    private Context context = null;
    /**
     * Read once in the constructor, so a later settings change does not affect this adapter.
     */
    private boolean isHighLight = false;
    /**
     * Holds the ThemeStyler singleton used to recolor row text in getView.
     */
    private ThemeStyler pidManager;

    public PidSummaryAdapter(Context context) {
        new DecimalFormatMyUseNoDouHao("0.00");
        this.context = context;
        PidTool.getOutInstance();
        isHighLight = AppSettings.isOptionDisabled(this.context);
        pidManager = ThemeStyler.getInstance();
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
    public long getItemId(int position) {
        return position;
    }

    /**
     * Trims the title, and trims value and unit before joining them with no separator. Example:
     * show " 12.5 " and unit " V " display "12.5V". A null title, show or unit throws when
     * trimmed.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PidSummaryHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(2131361957, parent, false);
            holder = new PidSummaryHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (PidSummaryHolder) convertView.getTag();
        }
        holder.title.setText("" + items.get(position).getTitle().trim());
        holder.value.setText(items.get(position).getShow().trim() + items.get(position).getUnit().trim());
        // Colors are only ever set here, not reset. With the flag off, text keeps the layout
        // color, or the color left on a recycled view.
        if (isHighLight) {
            pidManager.applyTextColorByMode(holder.value, 1);
            pidManager.applyTextColorByMode(holder.title, 1);
        }
        return convertView;
    }

    /**
     * Only the label and combined value views are kept, because the unit is shown inside the value
     * text.
     */
    class PidSummaryHolder {
        private TextView title;
        private TextView value;

        public PidSummaryHolder(View view) {
            title = (TextView) view.findViewById(R.id.tvLabel);
            value = (TextView) view.findViewById(R.id.tvContent);
            TextView unit = (TextView) view.findViewById(R.id.tvUnit);
        }
    }
}
