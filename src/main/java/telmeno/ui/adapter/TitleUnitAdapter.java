/*
 * Lists SelectItem entries as a title beside a value made of getShow followed directly by getUnit,
 * both trimmed. The constructor reads nightMode once from AppSettings; when it is set, each row's
 * two texts are restyled through the shared ThemeStyler instance. setItems replaces the list and
 * calls notifyDataSetChanged.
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
import telmeno.dal.PidTool;
import telmeno.dal.SelectItem;
import telmeno.widget.util.DecimalFormatMyUseNoDouHao;

import java.util.ArrayList;

public class TitleUnitAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<SelectItem> items;
    private ThemeStyler theme;

    /**
     * Fixed for the adapter's lifetime, so recycled rows always carry styling from the same
     * setting.
     */
    private boolean nightMode = false;

    public TitleUnitAdapter(Context _context) {
        new DecimalFormatMyUseNoDouHao("0.00");
        this.context = _context;
        PidTool.getOutInstance();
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
        TitleUnitViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(2131361957, parent, false);
            viewHolder = new TitleUnitViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (TitleUnitViewHolder) convertView.getTag();
        }

        viewHolder.title.setText("" + items.get(position).getTitle().trim());
        // Show and unit are trimmed and joined with no space: show " 12.5 " and unit " km/h" give
        // "12.5km/h". trim is called on getTitle, getShow and getUnit, so each of them needs a
        // non-null value.
        viewHolder.value.setText(items.get(position).getShow().trim() + items.get(position).getUnit().trim());
        // Restyling happens only when nightMode is set; otherwise the texts keep the layout's
        // colors.
        if (nightMode) {
            theme.applyTextColorByMode(viewHolder.title, 1);
            theme.applyTextColorByMode(viewHolder.value, 1);
        }
        return convertView;
    }

    class TitleUnitViewHolder {
        private TextView title;
        private TextView value;

        public TitleUnitViewHolder(View view) {
            title = (TextView) view.findViewById(2131231037);
            value = (TextView) view.findViewById(2131231036);
        }
    }
}
