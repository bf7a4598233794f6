/*
 * Renders diagnostic trouble-code rows: each SelectItem's title is the code, its show text is the
 * description, and getItem() picks one of three display states. isSupportedCode checks the code's
 * leading characters to decide whether a row gets an action button. When isVip, read once from
 * VehicleConnectionManager in the constructor, the button shows the current make name and opens
 * WebActivity on a search URL built from the code, make and description. useAltStyle switches rows
 * to ThemeStyler colors and alternate drawables. setItems must run before the list's first
 * getCount call.
 */
package telmeno.ui.adapter;

import telmeno.R;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import telmeno.logic.AppSettings;
import telmeno.logic.ThemeStyler;
import telmeno.logic.VehicleConnectionManager;
import telmeno.dal.SelectItem;
import telmeno.ui.WebActivity;
import telmeno.widget.util.HelpLinks;

import java.util.ArrayList;

public class DiagnosticItemAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<SelectItem> items;
    private boolean isVip = false;
    private String actionUrlParam = "";
    private boolean useAltStyle = false;
    private ThemeStyler helper;

    public DiagnosticItemAdapter(Context context) {
        this.context = context;
        new ArrayList<>();
        setup(context);
        // isVip and actionUrlParam are captured once here. A make chosen after construction shows
        // only in a new adapter, and actionUrlParam stays "" when no make is selected.
        isVip = VehicleConnectionManager.getInstance().hasMakeSelected();
        if (isVip) {
            actionUrlParam = VehicleConnectionManager.getInstance().getCurrentMakeName(context);
        }
        // useAltStyle is also fixed at construction and steers both the state colors and the row
        // styling in getView.
        useAltStyle = AppSettings.isOptionDisabled(context);
        helper = ThemeStyler.getInstance();
    }


    /**
     * 检测故障代码是否支持
     */
    private boolean isSupportedCode(String code) {
        // Matches the first letter in either case. C, B and U codes pass when the second character
        // is 1 or 2; P codes pass as P1, or as P3 followed by 0 to 3. Examples: "P1234" and
        // "p3210" pass, while "P0301", "P3400" and "B0001" fail. A title starting with one of
        // these letters needs at least two characters, and three for P3, or substring throws
        // StringIndexOutOfBoundsException; an empty title throws at once.
        switch (code.substring(0, 1)) {
            case "C":
                switch (code.substring(1, 2)) {
                    case "1":
                    case "2":
                        return true;
                }
                break;
            case "P":
                switch (code.substring(1, 2)) {
                    case "1":
                        return true;
                    case "3":
                        // Only the third character is checked for P3 codes, so "P3399" passes
                        // while "P3499" does not.
                        switch (code.substring(2, 3)) {
                            case "0":
                            case "1":
                            case "2":
                            case "3":
                                return true;
                        }
                        break;
                }
                break;
            case "B":
                switch (code.substring(1, 2)) {
                    case "1":
                    case "2":
                        return true;
                }
                break;
            case "U":
                switch (code.substring(1, 2)) {
                    case "1":
                    case "2":
                        return true;
                }
                break;
            // The lower-case cases repeat the upper-case rules, so letter case does not change the
            // result.
            case "c":
                switch (code.substring(1, 2)) {
                    case "1":
                    case "2":
                        return true;
                }
                break;
            case "p":
                switch (code.substring(1, 2)) {
                    case "1":
                        return true;
                    case "3":
                        switch (code.substring(2, 3)) {
                            case "0":
                            case "1":
                            case "2":
                            case "3":
                                return true;
                        }
                        break;
                }
                break;
            case "b":
                switch (code.substring(1, 2)) {
                    case "1":
                    case "2":
                        return true;
                }
                break;
            case "u":
                switch (code.substring(1, 2)) {
                    case "1":
                    case "2":
                        return true;
                }
                break;
        }
        // Any other first letter, or a second character outside the listed ones, falls through to
        // false.
        return false;
    }

    ;

    private void setup(Context context) {
    }

    /**
     * Stores the list by reference. This method issues no notifyDataSetChanged, so redrawing is
     * left to the caller.
     */
    public void setItems(ArrayList<SelectItem> argItems) {
        this.items = argItems;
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
        final DiagnosticItemHolder diagnosticItemHolder;
        // Inflates only when nothing is recycled and keeps the holder in the tag for reuse.
        if (null == view) {
            view = LayoutInflater.from(context).inflate(R.layout.code_search_item, viewGroup, false);
            diagnosticItemHolder = new DiagnosticItemHolder(view);
            view.setTag(diagnosticItemHolder);
        } else {
            diagnosticItemHolder = (DiagnosticItemHolder) view.getTag();
        }

        diagnosticItemHolder.title.setText(items.get(position).getTitle());
        diagnosticItemHolder.subtitle.setText(items.get(position).getShow());
        // State 1 uses a fixed title color and the history icon in both styles, state 2 the
        // pending icon, and state 3 the current icon. State 2 and 3 colors and drawables differ
        // under useAltStyle. Any other value leaves the color and icon of whatever row last used
        // this view.
        switch (items.get(position).getItem()) {
            case 1:
                diagnosticItemHolder.title.setTextColor(Color.parseColor("#FF5D71"));
                diagnosticItemHolder.icon.setImageResource(R.drawable.dtc_history);
                break;
            case 2:
                if (useAltStyle) {
                    diagnosticItemHolder.icon.setImageResource(R.drawable.dtc_pending);
                    diagnosticItemHolder.title.setTextColor(Color.parseColor("#ffb940"));
                } else {
                    diagnosticItemHolder.title.setTextColor(Color.parseColor("#fcf48c"));
                    diagnosticItemHolder.icon.setImageResource(R.drawable.dtc_pending2);
                }
                break;
            case 3:
                if (useAltStyle) {
                    helper.applyTextColorByMode(diagnosticItemHolder.title, 1);


                    diagnosticItemHolder.icon.setImageResource(R.drawable.dtc_current);
                } else {
                    diagnosticItemHolder.title.setTextColor(Color.parseColor("#ffffff"));
                    diagnosticItemHolder.icon.setImageResource(R.drawable.dtc_current2);
                }

                break;
        }
        // Unsupported codes hide the action and clear its text. Supported codes either show the
        // make-name button (isVip), or hide it and replace the subtitle with the grade_title
        // string.
        if (isSupportedCode(items.get(position).getTitle())) {
            if (isVip) {
                diagnosticItemHolder.action.setText(actionUrlParam);
                diagnosticItemHolder.actionLayout.setVisibility(View.VISIBLE);
                // The listener is rebuilt on each bind so it captures this row's position, which
                // keeps a recycled view from opening an earlier row's code.
                diagnosticItemHolder.actionLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Example: title "P1234", a nonzero legacy make code, make "M" and
                        // description "D" give the query "P1234 M D". With a legacy code of 0 the
                        // make is left out, and the description is dropped when it equals
                        // code_symptom_unknown.
                        String s = items.get(position).getTitle() + " ";
                        if (VehicleConnectionManager.getInstance().getLegacyMakeCode() != 0) {
                            s += actionUrlParam + " ";
                        }

                        if (!items.get(position).getShow().equals(context.getResources().getString(R.string.code_symptom_unknown))) {
                            s += items.get(position).getShow();
                        }
                        Intent intent = new Intent(context, (Class<?>) WebActivity.class);
                        intent.putExtra("Title", context.getString(R.string.code_searchTitle));
                        intent.putExtra("statestate", 3);
                        // After joining, "#" is replaced by "%23", so a literal hash in the query
                        // travels as text and is not read as a URL fragment.
                        final String replaceAll = (HelpLinks.getSearchUrl(context) + s).replaceAll("#", "%23");
                        intent.putExtra("Url", replaceAll);
                        VehicleConnectionManager.getInstance().startIntent(intent, context);
                    }
                });
            } else {
                diagnosticItemHolder.actionLayout.setVisibility(View.GONE);
                diagnosticItemHolder.action.setText(context.getResources().getString(R.string.data_show_error));
                diagnosticItemHolder.subtitle.setText(context.getResources().getString(R.string.grade_title));
            }
        } else {
            diagnosticItemHolder.action.setText("");
            diagnosticItemHolder.actionLayout.setVisibility(View.GONE);
        }

        // The alternate style restyles the row background, the subtitle and action text, the badge
        // image and the action button background. setTextAppearance(int) needs API 23 (M), so
        // older devices keep the layout's badge text style.
        if (useAltStyle) {
            helper.applyBackgroundDrawable(diagnosticItemHolder.row, context);
            helper.applyTextColorByMode(diagnosticItemHolder.subtitle, 1);
            helper.applyTextColorByMode(diagnosticItemHolder.action, 1);

            diagnosticItemHolder.badge.setImageResource(R.drawable.grade_badge);
            diagnosticItemHolder.actionLayout.setBackground(context.getDrawable(R.drawable.code_search_search_button_background));
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                diagnosticItemHolder.badgeText.setTextAppearance(R.style.grade_badge_text);
            }
        }
        return view;
    }

    /**
     * Caches the eight child views of one row, so getView looks them up only once per inflated
     * view.
     */
    class DiagnosticItemHolder {
        private ImageView icon;
        private TextView title;
        private TextView subtitle;
        private RelativeLayout actionLayout;
        private TextView action;
        private RelativeLayout row;
        private ImageView badge;
        private TextView badgeText;

        public DiagnosticItemHolder(View view) {
            icon = view.findViewById(R.id.dtc_icon);
            title = view.findViewById(R.id.code_title);
            subtitle = view.findViewById(R.id.code_subtitle);
            actionLayout = view.findViewById(R.id.action_layout);
            action = view.findViewById(R.id.action);
            row = view.findViewById(R.id.layout);
            badge = view.findViewById(R.id.badge);
            badgeText = view.findViewById(R.id.badge_text);
        }
    }
}
