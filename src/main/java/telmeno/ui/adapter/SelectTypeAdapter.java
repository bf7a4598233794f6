/*
 * Lists SelectItem rows for choosing a vehicle type. Each title is colored and given one of three
 * marker icons by the item's getItem() value, and a side label is filled when the title passes
 * isValidCode. Two flags are fixed at construction: compactMode comes from
 * VehicleConnectionManager having a make selected, with that make's name cached in cachedText.
 * largeText comes from AppSettings and switches on the ThemeStyler restyling and the replacement
 * drawables. getView combines item state with these flags through a SelectTypeHolder kept in each
 * row's tag, and setItems has to be called before the list asks for a count, since items starts
 * null.
 */
package telmeno.ui.adapter;

import telmeno.R;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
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
import telmeno.logic.VehicleConnectionManager;

import java.util.ArrayList;

/**
 * 汽车诊断选择车型适配器
 */
public class SelectTypeAdapter extends BaseAdapter {

    private ArrayList<SelectItem> items;

    private Context context;

    private boolean compactMode = false;

    /**
     * Make name shown in the label of rows whose title passes isValidCode; it stays empty when no
     * make was selected at construction.
     */
    private String cachedText = "";
    private boolean largeText = false;
    private ThemeStyler textScaler;

    public SelectTypeAdapter(Context context) {
        this.context = context;

        // Both flags and the cached name are read once, so a make chosen later only shows in a new
        // adapter.
        compactMode = VehicleConnectionManager.getInstance().hasMakeSelected();
        if (compactMode) {
            cachedText = VehicleConnectionManager.getInstance().getCurrentMakeName(this.context);
        }

        largeText = AppSettings.isOptionDisabled(this.context);
        textScaler = ThemeStyler.getInstance();

    }

    /**
     * Accepts a title by its first characters, taking the first letter in either case. P is
     * accepted when followed by 1, or by 3 and then 0 to 3; B, C and U are accepted when followed
     * by 1 or 2. For example "P1234" and "p3100" pass, "P3400" and "P0300" fail, "B2000" passes
     * and "D1000" fails. The title must be long enough for the checks it reaches: an empty string
     * throws, "P3" throws at the third-character check, and a null title throws as well.
     */
    private boolean isValidCode(String code) {
        switch (code.substring(0, 1)) {
            case "P":
                switch (code.substring(1, 2)) {
                    case "1": {
                        return true;
                    }
                    case "3": {
                        switch (code.substring(2, 3)) {
                            case "0":
                            case "1":
                            case "2":
                            case "3": {
                                return true;
                            }
                        }
                        // A 3 followed by anything outside 0 to 3 leaves the inner switch and
                        // reaches the return false below.
                        break;
                    }
                }
                return false;
            case "p":
                switch (code.substring(1, 2)) {
                    case "1": {
                        return true;
                    }
                    case "3": {
                        switch (code.substring(2, 3)) {
                            case "0":
                            case "1":
                            case "2":
                            case "3": {
                                return true;
                            }
                        }
                        break;
                    }
                }
                return false;
            case "B":
                switch (code.substring(1, 2)) {
                    case "1":
                    case "2": {
                        return true;
                    }
                }
                return false;
            case "C":
                switch (code.substring(1, 2)) {
                    case "1":
                    case "2": {
                        return true;
                    }
                }
                return false;
            case "U":
                switch (code.substring(1, 2)) {
                    case "1":
                    case "2": {
                        return true;
                    }
                }
                return false;
            case "b":
                switch (code.substring(1, 2)) {
                    case "1":
                    case "2": {
                        return true;
                    }
                }
                return false;
            case "c":
                switch (code.substring(1, 2)) {
                    case "1":
                    case "2": {
                        return true;
                    }
                }
                return false;
            case "u":
                switch (code.substring(1, 2)) {
                    case "1":
                    case "2": {
                        return true;
                    }
                }
                return false;
        }
        return false;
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
        SelectTypeHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.fi_item_diagnose_select, parent, false);
            holder = new SelectTypeHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (SelectTypeHolder) convertView.getTag();
        }
        holder.titleView.setText(items.get(position).getTitle());
        holder.showView.setText(items.get(position).getShow());
        // Values 1, 2 and 3 each set the title color and show exactly one of the three icons. Any
        // other value sets neither, so a recycled row keeps the color and icons of the item it
        // showed before.
        switch (items.get(position).getItem()) {
            case 1:
                holder.titleView.setTextColor(Color.parseColor("#FF5D71"));
                holder.iconA.setVisibility(View.VISIBLE);
                holder.iconB.setVisibility(View.GONE);
                holder.iconC.setVisibility(View.GONE);

                break;
            case 2:
                // largeText picks a different shade for value 2, and for value 3 it hands the
                // color to ThemeStyler instead of using plain white.
                if (largeText) {
                    holder.titleView.setTextColor(Color.parseColor("#ffb940"));
                } else {
                    holder.titleView.setTextColor(Color.parseColor("#fcf48c"));
                }
                holder.iconA.setVisibility(View.GONE);
                holder.iconB.setVisibility(View.VISIBLE);
                holder.iconC.setVisibility(View.GONE);
                break;
            case 3:
                if (largeText) {
                    textScaler.applyTextColorByMode(holder.titleView, 1);
                } else {
                    holder.titleView.setTextColor(Color.parseColor("#ffffffff"));
                }

                holder.iconA.setVisibility(View.GONE);
                holder.iconB.setVisibility(View.GONE);
                holder.iconC.setVisibility(View.VISIBLE);
                break;
        }

        // Titles that fail the check get an empty label, so recycled rows drop a previous item's
        // text. In non-compact mode showView is overwritten with a fixed resource string in place
        // of the item's show text.
        if (isValidCode(items.get(position).getTitle())) {
            if (compactMode) {
                holder.labelView.setText(cachedText);
            } else {
                holder.labelView.setText(context.getResources().getString(R.string.v18diag_fcc_118));
                holder.showView.setText(context.getResources().getString(R.string.v18diag_svad_1215));
            }
        } else {
            holder.labelView.setText("");
        }

        // The large-text drawables and styles are reapplied on each bind rather than at inflation.
        // setTextAppearance(int) needs API 23, so older devices skip just that step.
        if (largeText) {
            textScaler.applyBackgroundDrawable(holder.rowA, context);
            textScaler.applyTextColorByMode(holder.showView, 1);
            textScaler.applyTextColorByMode(holder.labelView, 1);
            holder.iconC.setImageResource(R.drawable.vehicle_version);
            holder.iconD.setImageResource(R.drawable.fi_ic_compact_update);
            holder.bgRow.setBackground(context.getDrawable(R.drawable.fi_bg_row_unselected_transparent));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                holder.appearanceView.setTextAppearance(R.style.TextAppearance_Sidemenu_SubMenuItemLabel);
            }
            holder.iconB.setImageResource(R.drawable.fi_ic_compact_recommend);
        }
        return convertView;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 适配器持有者
     */
    class SelectTypeHolder {

        private TextView titleView, showView, labelView;
        private ImageView iconA, iconB, iconC;

        private RelativeLayout rowA;
        private ImageView iconD;
        private RelativeLayout bgRow;
        private TextView appearanceView;

        /**
         * Finds all views once per inflated row. rowA, iconD, bgRow and appearanceView are touched
         * only in the large-text block of getView.
         */
        public SelectTypeHolder(View contentView) {
            titleView = ((TextView) contentView.findViewById(R.id.tv_select_version_show));
            showView = ((TextView) contentView.findViewById(R.id.tv_select_version_title));
            iconA = ((ImageView) contentView.findViewById(R.id.iv_select_version_icon));
            iconB = ((ImageView) contentView.findViewById(R.id.iv_select_recommended));
            iconC = ((ImageView) contentView.findViewById(R.id.iv_select_premium));
            labelView = ((TextView) contentView.findViewById(R.id.tv_left_left_label));

            rowA = contentView.findViewById(R.id.rl_row_type);
            iconD = contentView.findViewById(2131231906);
            bgRow = contentView.findViewById(R.id.rl_row_background);

            appearanceView = contentView.findViewById(R.id.tv_select_version_title_show);
        }
    }
}
