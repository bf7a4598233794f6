/*
 * Shows each string in row_string_list's text view. The colour follows a settings flag read once
 * in the constructor: ThemeStyler mode 0 when it is set, white otherwise. A row whose text equals
 * the no_data string is always turned theme green, after the general colour has been applied.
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

import java.util.ArrayList;

public class StringListAdapter extends BaseAdapter {

    private ArrayList<String> items;
    private Context context;
    private boolean styleEnabled = false;
    private ThemeStyler displayHelper;


    public StringListAdapter(Context context, int memberLevel) {
        this.context = context;
        // Read only here, so the colour scheme stays fixed for this adapter's lifetime.
        styleEnabled =AppSettings.isOptionDisabled(context);
        displayHelper = ThemeStyler.getInstance();
    }

    /**
     * Must be called before the list asks for a count; notifyDataSetChanged rebinds the visible
     * rows.
     */
    public void setItems(ArrayList<String> items) {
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

    @Override
    public View getView( final int position,   View convertView, ViewGroup parent) {
        StringListHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.row_string_list, parent, false);
            holder = new StringListHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (StringListHolder) convertView.getTag();
        }

        holder.textView.setText(items.get(position));

        // Both branches set a colour on every bind, so a recycled row that last showed the green
        // no-data text is reset first.
        if (styleEnabled){
            displayHelper.applyTextColorByMode(holder.textView,0);
        }else {
            holder.textView.setTextColor(context.getResources().getColor(R.color.white));
        }

        // Runs after the general colour so it overrides it; the match is exact string equality
        // with the localized no_data resource, so a null item would throw here.
        if (items.get(position).equals(context.getResources().getString(R.string.no_data))){
            holder.textView.setTextColor(context.getResources().getColor(R.color.general_theme_green));
        }
        return convertView;
    }


    /**
     * Caches the row's two text views found once at inflation; only textView is written during
     * binding.
     */
    class StringListHolder {

        private TextView numberText,textView;

        public StringListHolder(View view) {
            numberText = view.findViewById(R.id.numberText);
            textView = view.findViewById(R.id.textView);
        }
    }
}
