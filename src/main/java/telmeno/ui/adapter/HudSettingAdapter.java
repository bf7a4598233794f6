/*
 * Lists HUD display entries, each row showing a short name for the entry's PID and three colour
 * swatches (title, value, units) whose codes 1 to 5 map to green, cyan, white, yellow and red.
 * getView looks up the DasL record for each row through DasTool and takes the name from PidTool.
 * When editing is enabled, tapping a swatch opens one shared colour-picker dialog through
 * showUnitsDialog. Picking a colour or confirming calls applyUnits, which writes the code into the
 * DasL field chosen by the swatch type, saves it through DasTool, sends a broadcast and dismisses
 * the dialog. The unitsDialog field is both the open dialog and the guard against opening another,
 * so each close path sets it back to null.
 */
package telmeno.ui.adapter;

import telmeno.R;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import telmeno.logic.AppSettings;
import telmeno.logic.VehicleConnectionManager;
import telmeno.dal.BeanHudSettingChange;
import telmeno.dal.DasL;
import telmeno.dal.DasTool;
import telmeno.dal.PidTool;
import telmeno.widget.HelpChartDialog;

import java.util.ArrayList;

public class HudSettingAdapter extends BaseAdapter {

    /**
     * Row data, null until setItems is called; getCount, getItem and getView all assume it has
     * been set.
     */
    private ArrayList<BeanHudSettingChange> items;
    private Context context;
    /**
     * Parsed with Color.parseColor on every bind; the codes 1 to 5 used in the switches below
     * select these five in green, cyan, white, yellow, red order.
     */
    private String greenColor = "#44ff00";
    private String cyanColor = "#7DF3F1";
    private String whiteColor = "#ffffff";
    private String yellowColor = "#ffff00";
    private String redColor = "#FF0000";
    /**
     * Checked inside the three swatch click listeners at click time; false by default, so rows
     * cannot be edited until setEditable(true) is called.
     */
    private boolean editable = false;

    /**
     * The one picker dialog currently shown, or null when none is open; showUnitsDialog builds a
     * new one only while this is null.
     */
    private HelpChartDialog unitsDialog;

    public HudSettingAdapter(Context context, Long telmenoId) {
        this.context = context;
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * Reuses the holder tagged on a recycled row, otherwise inflates row_hud_setting and tags a
     * new holder onto it, so findViewById runs once per row view.
     */
    public View getView(final int position, View convertView, ViewGroup parent) {
        HudSettingHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.row_hud_setting, parent, false);
            holder = new HudSettingHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (HudSettingHolder) convertView.getTag();
        }

        // Each bind fetches the DasL by the item's display id; the PID stored in it selects the
        // short name shown as the title.
        DasL displayLayout = DasTool.getOutInstance().getById(items.get(position).getMydisplayId());
        int pid = displayLayout.getPid();

        holder.titleText.setText("" + PidTool.getOutInstance().getShortNameByPid(pid));

        // A code outside 1 to 5 falls to default and leaves the swatch as it was, so a recycled
        // row keeps whatever colour that swatch last had; the same holds for the value and units
        // switches.
        switch (items.get(position).getTitleColor()) {
            case 1:
                holder.titleColorView.setBackgroundColor(Color.parseColor(greenColor));
                break;
            case 2:
                holder.titleColorView.setBackgroundColor(Color.parseColor(cyanColor));
                break;
            case 3:
                holder.titleColorView.setBackgroundColor(Color.parseColor(whiteColor));
                break;
            case 4:
                holder.titleColorView.setBackgroundColor(Color.parseColor(yellowColor));
                break;
            case 5:
                holder.titleColorView.setBackgroundColor(Color.parseColor(redColor));
                break;

            default:
                break;
        }
        switch (items.get(position).getValueColor()) {
            case 1:
                holder.valueColorView.setBackgroundColor(Color.parseColor(greenColor));
                break;
            case 2:
                holder.valueColorView.setBackgroundColor(Color.parseColor(cyanColor));
                break;
            case 3:
                holder.valueColorView.setBackgroundColor(Color.parseColor(whiteColor));
                break;
            case 4:
                holder.valueColorView.setBackgroundColor(Color.parseColor(yellowColor));
                break;
            case 5:
                holder.valueColorView.setBackgroundColor(Color.parseColor(redColor));
                break;

            default:
                break;
        }

        switch (items.get(position).getUnitsColor()) {
            case 1:
                holder.unitsColorView.setBackgroundColor(Color.parseColor(greenColor));
                break;
            case 2:
                holder.unitsColorView.setBackgroundColor(Color.parseColor(cyanColor));
                break;
            case 3:
                holder.unitsColorView.setBackgroundColor(Color.parseColor(whiteColor));
                break;
            case 4:
                holder.unitsColorView.setBackgroundColor(Color.parseColor(yellowColor));
                break;
            case 5:
                holder.unitsColorView.setBackgroundColor(Color.parseColor(redColor));
                break;

            default:
                break;
        }

        // Listeners are set again on every bind so the captured position matches the row this
        // recycled view now shows; the last argument (1 title, 2 value, 3 units) tells applyUnits
        // which DasL field to write.
        holder.titleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editable) {
                    showUnitsDialog(items.get(position).getTitleColor(), position, 1);
                }
            }
        });

        holder.valueLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editable) {
                    showUnitsDialog(items.get(position).getValueColor(), position, 2);
                }
            }
        });

        holder.unitsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editable) {
                    showUnitsDialog(items.get(position).getUnitsColor(), position, 3);
                }
            }
        });


        return convertView;
    }

    /**
     * colorBE is the swatch's current code, used to pre-mark a tick and as the starting choice;
     * position and TYPE are passed through to applyUnits. Does nothing while a dialog is already
     * open.
     */
    private void showUnitsDialog(int colorBE, final int position, final int TYPE) {
        if (unitsDialog == null) {
            // When the status-bar setting is on, the dialog built with the true flag is replaced
            // by one from the single-argument constructor before any listener is attached.
            unitsDialog = new HelpChartDialog(context, true);
            if (AppSettings.getStatebarShow(context)) {
                unitsDialog = new HelpChartDialog(context);
            }
            View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_colour, null);
            // One-element array so the anonymous listeners can change the chosen code; it starts
            // at colorBE, so Confirm without a pick writes back the current colour.
            final int[] units = {colorBE};
            ImageView result = dialogView.findViewById(R.id.closed_result);
            result.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closing here saves nothing; clearing the field lets the next swatch tap
                    // build a fresh dialog.
                    unitsDialog.dismiss();
                    unitsDialog = null;
                }
            });
            Button btnConfirm = dialogView.findViewById(R.id.btnConfirm);
            ImageView green = dialogView.findViewById(R.id.green_erro);
            ImageView cyan = dialogView.findViewById(R.id.cyan_erro);
            ImageView white = dialogView.findViewById(R.id.white_erro);
            ImageView yellow = dialogView.findViewById(R.id.yellow_erro);
            ImageView red = dialogView.findViewById(R.id.red_erro);

            RelativeLayout layout1 = dialogView.findViewById(R.id.green_layout);
            RelativeLayout layout2 = dialogView.findViewById(R.id.cyan_layout);
            RelativeLayout layout3 = dialogView.findViewById(R.id.white_layout);
            RelativeLayout layout4 = dialogView.findViewById(R.id.yellow_layout);
            RelativeLayout layout5 = dialogView.findViewById(R.id.red_layout);
            // mark the currently selected colour
            switch (colorBE) {
                case 1:
                    green.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    cyan.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    white.setVisibility(View.VISIBLE);
                    break;
                case 4:
                    yellow.setVisibility(View.VISIBLE);
                    break;
                case 5:
                    red.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
            // Each colour row stores its code (green 1, cyan 2, white 3, yellow 4, red 5), shows
            // only its own tick and saves at once through applyUnits, which also closes the
            // dialog.
            layout1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    units[0] = 1;
                    green.setVisibility(View.VISIBLE);
                    cyan.setVisibility(View.GONE);
                    white.setVisibility(View.GONE);
                    yellow.setVisibility(View.GONE);
                    red.setVisibility(View.GONE);

                    applyUnits(units, position, TYPE);

                }
            });
            layout2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    units[0] = 2;
                    green.setVisibility(View.GONE);
                    cyan.setVisibility(View.VISIBLE);
                    white.setVisibility(View.GONE);
                    yellow.setVisibility(View.GONE);
                    red.setVisibility(View.GONE);

                    applyUnits(units, position, TYPE);
                }
            });
            layout3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    units[0] = 3;
                    green.setVisibility(View.GONE);
                    cyan.setVisibility(View.GONE);
                    white.setVisibility(View.VISIBLE);
                    yellow.setVisibility(View.GONE);
                    red.setVisibility(View.GONE);

                    applyUnits(units, position, TYPE);

                }
            });
            layout4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    units[0] = 4;
                    green.setVisibility(View.GONE);
                    cyan.setVisibility(View.GONE);
                    white.setVisibility(View.GONE);
                    yellow.setVisibility(View.VISIBLE);
                    red.setVisibility(View.GONE);

                    applyUnits(units, position, TYPE);

                }
            });
            layout5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    units[0] = 5;
                    green.setVisibility(View.GONE);
                    cyan.setVisibility(View.GONE);
                    white.setVisibility(View.GONE);
                    yellow.setVisibility(View.GONE);
                    red.setVisibility(View.VISIBLE);

                    applyUnits(units, position, TYPE);

                }
            });
            // Saves whatever units[0] holds, e.g. the colorBE passed in when no colour row was
            // tapped.
            btnConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    applyUnits(units, position, TYPE);
                }
            });


            // Back is handled only on ACTION_UP: the dialog is dismissed, the field cleared and
            // the event consumed; the down event and other keys return false and get default
            // handling.
            unitsDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        if (event.getAction() == KeyEvent.ACTION_UP) {
                            unitsDialog.dismiss();
                            unitsDialog = null;
                            return true;
                        }
                    }

                    return false;
                }
            });

            VehicleConnectionManager.getInstance().showDialog(unitsDialog, true, dialogView, true);

        }
    }

    /**
     * Looks up the DasL again by the row's display id and maps TYPE to a setter: 1 to
     * setUnitsSize, 2 to setUnitsVer, 3 to setUnitsHor. E.g. picking cyan on the value swatch
     * calls setUnitsVer(2). Any other TYPE sets nothing but still saves, broadcasts and closes.
     */
    private void applyUnits(int[] units, int position, int TYPE) {
        DasL displayLayout = DasTool.getOutInstance().getById(items.get(position).getMydisplayId());
        switch (TYPE) {
            case 1:
                displayLayout.setUnitsSize(units[0]);
                break;
            case 2:
                displayLayout.setUnitsVer(units[0]);
                break;
            case 3:
                displayLayout.setUnitsHor(units[0]);
                break;
            default:
                break;
        }
        // The record is saved before the broadcast goes out; the intent carries only the type
        // extra 16, not the chosen code.
        DasTool.getOutInstance().upDate(displayLayout);
        Intent intent = new Intent("bluetooth---service---baseAllautophix");
        intent.putExtra("type", 16);
        context.sendBroadcast(intent);

        // unitsDialog is non-null here because this is reached only from listeners of the open
        // dialog; clearing it allows the next swatch tap to open a new one.
        unitsDialog.dismiss();
        unitsDialog = null;
    }

    /**
     * Takes effect on the next tap without a rebind, since the listeners read the field when
     * clicked.
     */
    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    /**
     * Must be called before the list is shown; notifyDataSetChanged makes the list rebind every
     * visible row.
     */
    public void setItems(ArrayList<BeanHudSettingChange> items) {
        this.items = items;
        notifyDataSetChanged();
    }


    /**
     * Caches the row's views found once at inflation so later binds reuse them.
     */
    class HudSettingHolder {

        private TextView titleText;
        private ImageView titleColorView;
        private ImageView valueColorView;
        private ImageView unitsColorView;
        private RelativeLayout titleLayout;
        private RelativeLayout valueLayout;
        private RelativeLayout unitsLayout;


        public HudSettingHolder(View inflate) {

            titleText = inflate.findViewById(R.id.item_title);
            titleColorView = inflate.findViewById(R.id.item_title_color);
            valueColorView = inflate.findViewById(R.id.item_value_color);
            unitsColorView = inflate.findViewById(R.id.item_units_color);
            titleLayout = inflate.findViewById(R.id.title_layout);
            valueLayout = inflate.findViewById(R.id.value_layout);
            unitsLayout = inflate.findViewById(R.id.units_layout);
            LinearLayout parent = inflate.findViewById(R.id.parent);

            TextView nameText = inflate.findViewById(R.id.nameText);
            TextView erroText = inflate.findViewById(R.id.erroText);
            TextView valueText = inflate.findViewById(R.id.valueText);

        }
    }
}
