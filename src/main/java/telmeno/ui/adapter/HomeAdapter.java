/*
 * Fills a RecyclerView grid with home tiles and routes taps on them. Each tile's content comes
 * from the kind number its OBDHome item returns from getPosition(), and kinds 0 to 10 are handled.
 * setItems supplies the list. setDarkTheme and setRedPointVisible change shared flags and rebind
 * every tile, so icons and the settings badge follow them. onCreateViewHolder sizes each tile from
 * the parent and gridMode, while onBindViewHolder sets title, icon and badge and attaches the
 * listeners. A click reads the vehicle connection state: when it equals 1, most tiles raise a
 * three-button dialog whose buttons send a broadcast, and otherwise each tile opens its screen
 * directly.
 */
package telmeno.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import telmeno.logic.AppSettings;
import telmeno.logic.ThemeStyler;
import telmeno.logic.VehicleConnectionManager;
import telmeno.dal.OBDHome;
import telmeno.ui.DashboardActivity;
import telmeno.ui.SettingActivity;
import telmeno.ui.battery.BatteryActivity;
import telmeno.ui.diagnoic.DiagnosticsActivity;
import telmeno.ui.dtc.DTCActivity;
import telmeno.ui.evap.EvapAvtivity;
import telmeno.ui.montiors.MontiorsActivity;
import telmeno.ui.performance.newperformance.AccelerateAndHorsePowerActivity;
import telmeno.ui.transmission.TransmissionActivity;
import telmeno.ui.trip.TripActivity;
import telmeno.widget.PopupDialog;
import app.diag.decode.PrefsUtil;

import java.util.ArrayList;

public class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.HomeViewHolder> {

    /**
     * Used for resources, preferences, broadcasts and starting activities. The intents started
     * here carry no FLAG_ACTIVITY_NEW_TASK, which Android requires when an activity is started
     * from a non-Activity context, so an Activity context is expected.
     */
    private Context context;
    /**
     * Only the most recently created holder is kept here; every onCreateViewHolder call overwrites
     * it.
     */
    private HomeViewHolder currentHolder;
    /**
     * Null until setItems is called. The list order is the on-screen order, while each element's
     * getPosition() value picks which tile is drawn in that cell.
     */
    private ArrayList<OBDHome> items;

    //记录日间还是夜间模式
    private boolean darkTheme = false;
    // 触摸的X点
    private int touchX = 0;

    // 是否显示小红点
    private boolean redPointVisible = false;

    /**
     * Shared by all holders rather than kept per tile. It starts false, so the first flashlight
     * click takes the switch-on path, and later binds of kind 9 draw the icon from this flag.
     */
    private boolean flashlightOn = false;

    // 为 true 时点击闪光灯才切换状态
    private boolean flashlightEnabled = true;

    /**
     * Wall-clock milliseconds taken when the flashlight is switched on; switching off adds the
     * elapsed whole seconds to the stored total.
     */
    private long flashlightStartTime;

    /**
     * Stored click count read at switch-on; switching off writes this value plus one, not a fresh
     * read of the preference.
     */
    private int flashlightTimes;

    /**
     * 1 gives tiles sized for 2 columns by 3 rows; any other value gives 3 columns by 2 rows.
     */
    private int gridMode = 1; //网格模式

    public HomeAdapter(Context mcontext){
        this.context = mcontext;
        AppSettings.isOptionDisabled(mcontext);
        //初始化变量
        ThemeStyler.getInstance();
    }

    @Override
    public int getItemCount() {
        // Reads the list directly, so it throws NullPointerException if setItems has not yet
        // supplied a non-null list.
        return items.size();
    }

    /**
     * Raw screen X of the latest ACTION_DOWN on any tile, or 0 before the first touch.
     */
    public int getTouchX() {
        return touchX;
    }

    /**
     * Only the title, icon and badge views are kept in fields; the other views looked up below are
     * held in locals that end with the constructor.
     */
    class HomeViewHolder extends RecyclerView.ViewHolder {

        private TextView titleView;
        private ImageView iconView;
        private ImageView badgeView;

        public HomeViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(2131232385);
            iconView = itemView.findViewById(2131232382);
            badgeView = itemView.findViewById(2131232381);
            RelativeLayout rl_main = itemView.findViewById(2131232383);
            RelativeLayout rl_item = itemView.findViewById(2131232384);
            RelativeLayout rl_menu = itemView.findViewById(2131232845);
            ImageView iv_menu_left = itemView.findViewById(2131231966);
            ImageView iv_menu_right = itemView.findViewById(2131231967);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull HomeViewHolder holder, int position) {
        // Switches on the item's tile kind, not on the adapter position. For example, if the first
        // element's getPosition() returns 5, the first cell shows the settings tile. No default
        // branch exists, so a kind outside 0 to 10 leaves whatever a recycled holder showed
        // before.
        switch (items.get(position).getPosition()) {
            case 0: // 仪表盘
                holder.titleView.setText(context.getResources().getString(2131558520));
                // darkTheme picks between two icon resources for every tile; setDarkTheme rebinds
                // all tiles so the change shows at once.
                if (darkTheme) {
                    holder.iconView.setImageResource(2131166923);
                } else {
                    holder.iconView.setImageResource(2131166924);
                }
                holder.badgeView.setVisibility(View.GONE);
                break;

            case 1: // 监测
                holder.titleView.setText(context.getResources().getString(2131559085));
                if (darkTheme) {
                    holder.iconView.setImageResource(2131166960);
                } else {
                    holder.iconView.setImageResource(2131166961);
                }
                holder.badgeView.setVisibility(View.GONE);
                break;

            case 2: // 加速和马力
                holder.titleView.setText(context.getResources().getString(2131559184));
                if (darkTheme) {
                    holder.iconView.setImageResource(2131166962);
                } else {
                    holder.iconView.setImageResource(2131166964);
                }
                holder.badgeView.setVisibility(View.GONE);
                break;

            case 3: // 高级诊断
                holder.titleView.setText(context.getResources().getString(2131558751));
                if (darkTheme) {
                    holder.iconView.setImageResource(2131166926);
                } else {
                    holder.iconView.setImageResource(2131166928);
                }
                holder.badgeView.setVisibility(View.GONE);
                break;

            case 4: // 行程
                holder.titleView.setText(context.getResources().getString(2131559554));
                if (darkTheme) {
                    holder.iconView.setImageResource(2131166951);
                } else {
                    holder.iconView.setImageResource(2131166953);
                }
                holder.badgeView.setVisibility(View.GONE);
                break;

            case 5: // 设置
                holder.titleView.setText(context.getResources().getString(2131559463));
                if (darkTheme) {
                    holder.iconView.setImageResource(2131166966);
                } else {
                    holder.iconView.setImageResource(2131166968);
                }
                // Only the settings tile can show the badge, driven by redPointVisible; every
                // other kind hides it explicitly so a recycled holder never keeps a stale badge.
                if (redPointVisible){
                    holder.badgeView.setVisibility(View.VISIBLE);
                }else {
                    holder.badgeView.setVisibility(View.GONE);
                }
                break;

            case 6: // 故障码
                holder.titleView.setText(context.getResources().getString(2131558780));
                if (darkTheme) {
                    holder.iconView.setImageResource(2131166933);
                } else {
                    holder.iconView.setImageResource(2131166935);
                }
                holder.badgeView.setVisibility(View.GONE);
                break;

            case 7: // 电池检测
                holder.titleView.setText(context.getResources().getString(2131558563));
                if (darkTheme) {
                    holder.iconView.setImageResource(2131166921);
                } else {
                    holder.iconView.setImageResource(2131166922);
                }
                holder.badgeView.setVisibility(View.GONE);
                break;

            case 8: // 变速箱
                holder.titleView.setText(context.getResources().getString(2131559541));
                if (darkTheme) {
                    holder.iconView.setImageResource(2131166970);
                } else {
                    holder.iconView.setImageResource(2131166971);
                }
                holder.badgeView.setVisibility(View.GONE);
                break;

            case 9: // 闪光灯
                holder.titleView.setText(context.getResources().getString(2131558839));
                if (darkTheme) {
                    // Four icons cover the flashlight tile: theme times on/off state. Because
                    // flashlightOn is an adapter field, a rebind after a toggle redraws the same
                    // state.
                    if (flashlightOn){
                        holder.iconView.setImageResource(2131166944);
                    }else {
                        holder.iconView.setImageResource(2131166942);
                    }
                } else {
                    if (flashlightOn){
                        holder.iconView.setImageResource(2131166949);
                    }else {
                        holder.iconView.setImageResource(2131166947);
                    }
                }
                holder.badgeView.setVisibility(View.GONE);
                break;

            case 10: // evap测试
                holder.titleView.setText(context.getResources().getString(2131558805));
                if (darkTheme) {
                    holder.iconView.setImageResource(2131166937);
                } else {
                    holder.iconView.setImageResource(2131166938);
                }
                holder.badgeView.setVisibility(View.GONE);
                break;
        }

        // Touch listener recording where the finger went down, readable later through getTouchX.
        holder.itemView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    touchX = (int) event.getRawX();
                }
                // Returning false leaves the event unconsumed, so the click listener below still
                // fires for the same tap.
                return false;
            }
        });
        // The listener captures the position given to this bind and looks the item up again on
        // each click, so it reads whatever element sits at that index in the current list.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The connection state is read anew on each click, so the same tile can behave
                // differently from one tap to the next.
                int mConnectState = VehicleConnectionManager.getInstance().getBtConnectState();
                // In the branch for state 1, settings and trouble codes open directly, the
                // flashlight toggles, and all other kinds go to the dialog in the default branch.
                if (mConnectState == 1) {
                    switch (items.get(position).getPosition()){
                        case 5: // 设置
                            Intent intentSet = new Intent(context, SettingActivity.class);
                            context.startActivity(intentSet);
                            break;
                        case 6:
                            Intent intentDTC = new Intent(context, DTCActivity.class);
                            context.startActivity(intentDTC);
                            break;
                        case 9: //闪光灯
                            // Toggle based on the shared flag. updateFlashlightState runs before
                            // the flashlightEnabled check, so when flashlightEnabled is false the
                            // call still happens but flashlightOn, the icon and the usage
                            // statistics stay unchanged.
                            if (flashlightOn) {
                                updateFlashlightState(true);
                                if (flashlightEnabled) {
                                    flashlightOn = false;
                                    if (darkTheme) {
                                        holder.iconView.setImageResource(2131166942);
                                    }else {
                                        holder.iconView.setImageResource(2131166947);
                                    }
                                    // 记录闪光灯使用时间，需要记录的有点击次数，以及总时间
                                    try {
                                        // Worked example: the stored count was 4 when switched on,
                                        // so flashlightTimes is 4 and 5 is written here. If the
                                        // light was on for 90,500 ms and the stored total was 30,
                                        // long division gives 90 and the new total is 120 seconds.
                                        PrefsUtil.putPref(context, "userinfo_moduleflashlight_times", flashlightTimes + 1); // 次数需加1
                                        int totalFlashTime = (int)((System.currentTimeMillis() - flashlightStartTime)/1000 + (Integer)PrefsUtil.getPref(context, "userinfo_moduleflashlight_time", 0));  // 总时间需要加上当前的时间
                                        PrefsUtil.putPref(context, "userinfo_moduleflashlight_time", totalFlashTime);
                                    }catch (Exception e) {

                                    }
                                }

                            } else {
                                updateFlashlightState(false);
                                if (flashlightEnabled) {
                                    flashlightOn = true;
                                    if (darkTheme) {
                                        holder.iconView.setImageResource(2131166944);
                                    }else {
                                        holder.iconView.setImageResource(2131166949);
                                    }
                                    // 记录闪光灯使用时间
                                    flashlightStartTime = System.currentTimeMillis();
                                    flashlightTimes = ((Integer)PrefsUtil.getPref(context, "userinfo_moduleflashlight_times",0));
                                }
                            }
                            break;
                        // Reached for every kind except 5, 6 and 9 while the state equals 1. A
                        // fresh dialog and layout are built on each click.
                        default:
                            final PopupDialog dialog = new PopupDialog(context);
                            View view1 = LayoutInflater.from(context).inflate(2131362027, null);
                            Button btn1 = view1.findViewById(2131230947);
                            Button btn2 = view1.findViewById(2131230945);
                            Button btn3 = view1.findViewById(2131230946);
                            TextView tv_msg = view1.findViewById(2131233656);

                            // Button and message texts come from string resources; btn1 also gets
                            // its own background drawable.
                            btn1.setText(context.getString(2131559381));

                            btn2.setText(context.getString(2131558885));
                            btn3.setText(context.getString(2131558931));

                            tv_msg.setText(context.getString(2131558930));
                            btn1.setBackground(context.getDrawable(2131166365));
                            // btn1 sends the broadcast with direction 0 and the tile kind as rst,
                            // then dismisses the dialog.
                            btn1.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Implicit broadcast with a custom action string. The receiver
                                    // is matched by that string, so the action, type 24 and the
                                    // extra keys must stay in step with it.
                                    Intent intent = new Intent("bluetooth---service---baseAllautophix");
                                    intent.putExtra("type", 24);
                                    intent.putExtra("direction", 0);
                                    // For the broadcast kinds, rst simply equals the tile kind.
                                    // For example, tile kind 7 sends rst 7 and tile kind 10 sends
                                    // rst 10.
                                    switch (items.get(position).getPosition()){
                                        case 0:
                                            intent.putExtra("rst", 0);
                                            context.sendBroadcast(intent);
                                            break;
                                        case 1:
                                            intent.putExtra("rst", 1);
                                            context.sendBroadcast(intent);
                                            break;
                                        case 2:
                                            intent.putExtra("rst", 2);
                                            context.sendBroadcast(intent);
                                            break;
                                        case 3:
                                            intent.putExtra("rst", 3);
                                            context.sendBroadcast(intent);
                                            break;
                                        case 4:
                                            intent.putExtra("rst", 4);
                                            context.sendBroadcast(intent);
                                            break;
                                        case 5:
                                            Intent intentSet = new Intent(context, SettingActivity.class);
                                            context.startActivity(intentSet);
                                            break;
                                        case 6:
                                            Intent intentDTC = new Intent(context, DTCActivity.class);
                                            context.startActivity(intentDTC);
                                            break;
                                        case 7:
                                            intent.putExtra("rst", 7);
                                            context.sendBroadcast(intent);
                                            break;
                                        case 8:
                                            intent.putExtra("rst", 8);
                                            context.sendBroadcast(intent);
                                            break;
                                        case 9: //闪光灯
                                            if (flashlightOn) {
                                                updateFlashlightState(true);
                                                if (flashlightEnabled) {
                                                    flashlightOn = false;
                                                    if (darkTheme) {
                                                        holder.iconView.setImageResource(2131166942);
                                                    }else {
                                                        holder.iconView.setImageResource(2131166947);
                                                    }
                                                    // 记录闪光灯使用时间，需要记录的有点击次数，以及总时间
                                                    try {
                                                        PrefsUtil.putPref(context, "userinfo_moduleflashlight_times", flashlightTimes + 1); // 次数需加1
                                                        int totalFlashTime = (int)((System.currentTimeMillis() - flashlightStartTime)/1000 + (Integer)PrefsUtil.getPref(context, "userinfo_moduleflashlight_time", 0));  // 总时间需要加上当前的时间
                                                        PrefsUtil.putPref(context, "userinfo_moduleflashlight_time", totalFlashTime);
                                                    }catch (Exception e) {

                                                    }
                                                }

                                            } else {
                                                updateFlashlightState(false);
                                                if (flashlightEnabled) {
                                                    flashlightOn = true;
                                                    if (darkTheme) {
                                                        holder.iconView.setImageResource(2131166942);
                                                    }else {
                                                        holder.iconView.setImageResource(2131166947);
                                                    }
                                                    // 记录闪光灯使用时间
                                                    flashlightStartTime = System.currentTimeMillis();
                                                    flashlightTimes = ((Integer)PrefsUtil.getPref(context, "userinfo_moduleflashlight_times",0));
                                                }
                                            }
                                            break;
                                        case 10: //evap测试
                                            intent.putExtra("rst", 10);
                                            context.sendBroadcast(intent);
                                            break;
                                    }
                                    // The dialog closes whichever branch ran, including kinds with
                                    // no matching case.
                                    dialog.dismiss();
                                }
                            });
                            // btn3 does the same as btn1 but with direction 1.
                            btn3.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent("bluetooth---service---baseAllautophix");
                                    intent.putExtra("type", 24);
                                    intent.putExtra("direction", 1);
                                    switch (items.get(position).getPosition()){
                                        case 0:
                                            intent.putExtra("rst", 0);
                                            context.sendBroadcast(intent);
                                            break;
                                        case 1:
                                            intent.putExtra("rst", 1);
                                            context.sendBroadcast(intent);
                                            break;
                                        case 2:
                                            intent.putExtra("rst", 2);
                                            context.sendBroadcast(intent);
                                            break;
                                        case 3:
                                            intent.putExtra("rst", 3);
                                            context.sendBroadcast(intent);
                                            break;
                                        case 4:
                                            intent.putExtra("rst", 4);
                                            context.sendBroadcast(intent);
                                            break;
                                        case 5:
                                            Intent intentSet = new Intent(context, SettingActivity.class);
                                            context.startActivity(intentSet);
                                            break;
                                        case 6:
                                            Intent intentDTC = new Intent(context, DTCActivity.class);
                                            context.startActivity(intentDTC);
                                            break;
                                        case 7:
                                            intent.putExtra("rst", 7);
                                            context.sendBroadcast(intent);
                                            break;
                                        case 8:
                                            intent.putExtra("rst", 8);
                                            context.sendBroadcast(intent);
                                            break;
                                        case 9: //闪光灯
                                            if (flashlightOn) {
                                                updateFlashlightState(true);
                                                if (flashlightEnabled) {
                                                    flashlightOn = false;
                                                    if (darkTheme) {
                                                        holder.iconView.setImageResource(2131166942);
                                                    }else {
                                                        holder.iconView.setImageResource(2131166947);
                                                    }
                                                    // 记录闪光灯使用时间，需要记录的有点击次数，以及总时间
                                                    try {
                                                        PrefsUtil.putPref(context, "userinfo_moduleflashlight_times", flashlightTimes + 1); // 次数需加1
                                                        int totalFlashTime = (int)((System.currentTimeMillis() - flashlightStartTime)/1000 + (Integer)PrefsUtil.getPref(context, "userinfo_moduleflashlight_time", 0));  // 总时间需要加上当前的时间
                                                        PrefsUtil.putPref(context, "userinfo_moduleflashlight_time", totalFlashTime);
                                                    }catch (Exception e) {

                                                    }
                                                }

                                            } else {
                                                updateFlashlightState(false);
                                                if (flashlightEnabled) {
                                                    flashlightOn = true;
                                                    if (darkTheme) {
                                                        holder.iconView.setImageResource(2131166942);
                                                    }else {
                                                        holder.iconView.setImageResource(2131166947);
                                                    }
                                                    // 记录闪光灯使用时间
                                                    flashlightStartTime = System.currentTimeMillis();
                                                    flashlightTimes = ((Integer)PrefsUtil.getPref(context, "userinfo_moduleflashlight_times",0));
                                                }
                                            }
                                            break;
                                        case 10: //evap测试
                                            intent.putExtra("rst", 10);
                                            context.sendBroadcast(intent);
                                            break;
                                    }
                                    dialog.dismiss();
                                }
                            });
                            // btn2 sends direction 2 without any rst extra, so the receiver gets
                            // no tile kind from this button.
                            btn2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent("bluetooth---service---baseAllautophix");
                                    intent.putExtra("type", 24);
                                    intent.putExtra("direction", 2);
                                    context.sendBroadcast(intent);
                                    dialog.dismiss();
                                }
                            });
                            // When AppSettings.isOptionDisabled returns true, ThemeStyler restyles
                            // the dialog's background, title, message and buttons before it is
                            // shown: btn1 gets the dark button style and the other two buttons the
                            // light one.
                            if (AppSettings.isOptionDisabled(context)){
                                ThemeStyler obj = ThemeStyler.getInstance();
                                RelativeLayout rl_main = view1.findViewById(2131232205);
                                obj.applyBackgroundDrawableDefault(rl_main);
                                TextView tv_title = view1.findViewById(2131233658);
                                obj.applyTextColorByMode(tv_title, 0);
                                obj.applyTextColorByMode(tv_msg, 1);
                                obj.applyButtonStyleDark(btn1, context);
                                obj.applyButtonStyleLight(btn2, context);
                                obj.applyButtonStyleLight(btn3, context);
                            }
                            // Display is handed to VehicleConnectionManager along with the
                            // inflated content view.
                            VehicleConnectionManager.getInstance().showCenterDialog(dialog, true, view1, true);
                    }
                } else {
                    // For any state other than 1, every kind from 0 to 10 opens its screen
                    // directly without a dialog, except the flashlight, which toggles in place.
                    switch (items.get(position).getPosition()){
                        case 0:
                            Intent intentEquipd = new Intent(context, DashboardActivity.class);
                            context.startActivity(intentEquipd);
                            break;
                        case 1:
                            Intent intentOnpec = new Intent(context, MontiorsActivity.class);
                            context.startActivity(intentOnpec);
                            break;
                        case 6:
                            Intent intentDTC = new Intent(context, DTCActivity.class);
                            context.startActivity(intentDTC);
                            break;
                        case 7:
                            // When the feedbackrecord preference is true, the battery tile shows
                            // an error dialog instead. The break inside the if leaves the switch,
                            // so the activity below is not started.
                            if ((Boolean)PrefsUtil.getPref(context, "feedbackrecord", false)) {
                                VehicleConnectionManager.getInstance().showErrorDialog(context, context.getResources().getString(2131558929));
                                break;
                            }
                            Intent intentBatt = new Intent(context, BatteryActivity.class);
                            context.startActivity(intentBatt);
                            break;
                        case 4:
                            Intent intentTrip = new Intent(context, TripActivity.class);
                            context.startActivity(intentTrip);
                            break;
                        case 5:
                            Intent intentSet = new Intent(context, SettingActivity.class);
                            context.startActivity(intentSet);
                            break;
                        case 8:
                            // The transmission tile is blocked by the same preference check as the
                            // battery tile.
                            if ((Boolean)PrefsUtil.getPref(context, "feedbackrecord", false)) {
                                VehicleConnectionManager.getInstance().showErrorDialog(context, context.getResources().getString(2131558929));
                                break;
                            }
                            Intent intentTrans = new Intent(context, TransmissionActivity.class);
                            context.startActivity(intentTrans);
                            break;
                        case 9:
                            // This is the same toggle and statistics logic as in the state-1
                            // branch, with the on and off icons matching onBindViewHolder.
                            if (flashlightOn) {
                                updateFlashlightState(true);
                                if (flashlightEnabled) {
                                    flashlightOn = false;
                                    if (darkTheme) {
                                        holder.iconView.setImageResource(2131166942);
                                    }else {
                                        holder.iconView.setImageResource(2131166947);
                                    }
                                    // 记录闪光灯使用时间，需要记录的有点击次数，以及总时间
                                    try {
                                        PrefsUtil.putPref(context, "userinfo_moduleflashlight_times", flashlightTimes + 1); // 次数需加1
                                        int totalFlashTime = (int)((System.currentTimeMillis() - flashlightStartTime)/1000 + (Integer)PrefsUtil.getPref(context, "userinfo_moduleflashlight_time", 0));  // 总时间需要加上当前的时间
                                        PrefsUtil.putPref(context, "userinfo_moduleflashlight_time", totalFlashTime);
                                    }catch (Exception e) {

                                    }
                                }

                            } else {
                                updateFlashlightState(false);
                                if (flashlightEnabled) {
                                    flashlightOn = true;
                                    if (darkTheme) {
                                        holder.iconView.setImageResource(2131166944);
                                    }else {
                                        holder.iconView.setImageResource(2131166949);
                                    }
                                    // 记录闪光灯使用时间
                                    flashlightStartTime = System.currentTimeMillis();
                                    flashlightTimes = ((Integer)PrefsUtil.getPref(context, "userinfo_moduleflashlight_times",0));
                                }
                            }
                            break;
                        case 10:
                            Intent intentEvap = new Intent(context, EvapAvtivity.class);
                            context.startActivity(intentEvap);
                            break;
                        case 3:
                            Intent intentAdvanced = new Intent(context, DiagnosticsActivity.class);
                            context.startActivity(intentAdvanced);
                            break;
                        case 2:
                            Intent intent = new Intent(context, AccelerateAndHorsePowerActivity.class);
                            context.startActivity(intent);
                            break;
                    }
                }
            }
        });
    }

    @NonNull
    @Override
    public HomeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the RecyclerView attach the view itself,
        // while still giving the view LayoutParams that can be resized below.
        View view = LayoutInflater.from(context).inflate(2131362146, parent,false);
        currentHolder = new HomeViewHolder(view);
        // These are the parent's current measured size. If the parent has not been laid out yet,
        // both are 0 and the tiles get zero size.
        int viewHeight = parent.getHeight(); // 获取父视图的高度
        int viewWidth = parent.getWidth(); // 获取父视图的宽度
        ViewGroup.LayoutParams layoutParams = currentHolder.itemView.getLayoutParams();
        //根据情况判断显示几列
        if (gridMode == 1) {
            // Example: with a 1080 x 1500 parent, mode 1 gives 540 x 500 tiles; any other mode
            // gives 360 x 750.
            layoutParams.width = viewWidth / 2;
            layoutParams.height = viewHeight / 3;
        }else {
            layoutParams.width = viewWidth / 3;
            layoutParams.height = viewHeight / 2;
        }
        currentHolder.itemView.setLayoutParams(layoutParams);
        return currentHolder;

    }

    public void setItems(ArrayList<OBDHome> items) {
        // The list is kept by reference, so changes made to it later need another notify call to
        // show.
        this.items = items;
        notifyDataSetChanged();
    }

    public void setDarkTheme(boolean darkTheme) {
        // A full rebind swaps every tile icon to the chosen theme set.
        this.darkTheme = darkTheme;
        notifyDataSetChanged();
    }

    /**
     * 设置是否显示小红点
     */
    public void setRedPointVisible(boolean redPointVisible) {
        PrefsUtil.putPref(context, "homeObdSettingRedPointShow", Boolean.TRUE);
        // The full rebind makes the settings tile show or hide its badge at once.
        this.redPointVisible = redPointVisible;
        notifyDataSetChanged();
    }

    public void setGridMode(int mode) {
        // No notify call is made here, so the new size only applies to view holders created after
        // this call; existing tiles keep their size.
        this.gridMode = mode;
    }

    //闪光灯开关，true--off，目前为空实现
    private void updateFlashlightState(boolean off){
    }
}
