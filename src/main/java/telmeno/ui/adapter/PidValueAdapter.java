/*
 * Lists PID readings as three separate texts: label, value and unit, each trimmed. Row views are
 * recycled through a holder stored in the view tag. When the theme flag read at construction is
 * set, getView recolors the label and value through the ThemeStyler singleton and leaves the unit
 * in its layout color.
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

public class PidValueAdapter extends BaseAdapter {
    private ArrayList<SelectItem> items;
    private Context context = null;
    /**
     * Read from AppSettings once in the constructor, so toggling the setting later needs a new
     * adapter.
     */
    private boolean isHighLight = false;
    /**
     * Holds the ThemeStyler singleton that applies text color mode 1 in getView.
     */
    private ThemeStyler pidManager;

    public PidValueAdapter(Context context) {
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
     * Unlike the summary variant, the unit goes into its own view, so value and unit can be styled
     * apart. Each of the three strings is trimmed, and a null one throws.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PidValueHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(2131361956, parent, false);
            holder = new PidValueHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (PidValueHolder) convertView.getTag();
        }
        holder.title.setText("" + items.get(position).getTitle().trim());
        holder.value.setText("" + items.get(position).getShow().trim());
        holder.unit.setText("" + items.get(position).getUnit().trim());
        // Only label and value are recolored. The unit text keeps its color from the layout.
        if (isHighLight) {
            pidManager.applyTextColorByMode(holder.title, 1);
            pidManager.applyTextColorByMode(holder.value, 1);
        }
        return convertView;
    }

    /**
     * Caches the label, value and unit views of one inflated row so that getView skips repeated
     * lookups.
     */
    class PidValueHolder {
        private TextView title;
        private TextView value;
        private TextView unit;

        public PidValueHolder(View view) {
            title = (TextView) view.findViewById(R.id.tvLabel);
            value = (TextView) view.findViewById(R.id.tvContent);
            unit = (TextView) view.findViewById(R.id.tvUnit);
        }
    }
}
