/*
 * Runs the home grid of OBD features and the vehicle connection workflow behind it. A broadcast on
 * the shared service action picks a feature into resultCode and starts a connect command. The SDK
 * reply (command 300) reaches handleConnectResult, which either schedules a retry through
 * uiHandler or calls connectOrStart; connectOrStart checks the vehicle identity and posts
 * TYPE_INTENT. The TYPE_INTENT handler either opens the picked screen or builds the detection
 * dialog, whose three steps are advanced by the SDK handlers for 311, 302 and 310. Grid order is
 * read from and written back to the SaveL record with id 1, and the SDK listener is attached in
 * refreshConnectionState and removed in onPause.
 */
package telmeno.ui.chinaversion;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnKeyListener;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import telmeno.R;
import telmeno.logic.AppSettings;
import telmeno.logic.ThemeStyler;
import telmeno.logic.VehicleConnectionManager;
import telmeno.dal.HelpMessageTool;
import telmeno.dal.OBDHome;
import telmeno.dal.SaveL;
import telmeno.dal.SaveTool;
import telmeno.dal.SelectItem;
import telmeno.dal.VehicleL;
import telmeno.dal.VehicleTool;
import telmeno.ui.adapter.DtcStatusAdapter;
import telmeno.ui.adapter.HomeAdapter;
import telmeno.ui.adapter.ItemSelectAdapter;
import telmeno.ui.adapter.PidValueAdapter;
import telmeno.ui.adapter.SelectItemAdapter2;
import telmeno.ui.adapter.SelectTypeAdapter;
import telmeno.ui.dtc.DTCActivity;
import telmeno.ui.help.HelpActivity;
import telmeno.ui.help.HelpFeedBackActivity;
import telmeno.ui.morefunction.MoreFunctionAty;
import telmeno.ui.oneCode.OneCodeAty;
import telmeno.ui.performance.newperformance.AccelerateAndHorsePowerActivity;
import telmeno.ui.readystate.ReadyStateAty;
import telmeno.ui.realtimedata.RealtimeDataAty;
import telmeno.ui.selfcheck.VehicleSelfCheckAty;
import telmeno.ui.trip.TripActivity;
import telmeno.ui.vehicleinformation.VehicleInformationAty;
import telmeno.widget.GuidelinePoint;
import telmeno.widget.HelpChartDialog;
import telmeno.widget.ListViewLinearLayout;
import telmeno.widget.NonCancelableDialog;
import telmeno.widget.PopupDialog;
import telmeno.widget.WaitingBar;
import telmeno.widget.util.DateUtil;
import telmeno.widget.util.HelpLinks;
import telmeno.widget.util.LogUtils;
import app.diag.decode.PrefsUtil;
import telmeno.widget.util.ToastUtil;
import telmeno.widget.util.WebViewHelper;

import com.telmeno.dal.CommonBean;
import com.telmeno.dal.TroubleCodeAllBean;
import com.telmeno.sdk.Telmeno;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Home screen for the OBD feature grid. A broadcast picks a feature (resultCode), the fragment
 * connects through the controller, retries up to three times, checks the vehicle's identity, then
 * either runs the three-step auto-detection dialog or opens the chosen screen. SDK callbacks
 * arrive through telmenoListener and are ignored unless foreground is true.
 */
public class MainChinaOBDFragment extends Fragment implements OnClickListener, OnTouchListener {
    /**
     * Message codes that uiHandler understands: 500 refreshes the elapsed-time text, 502 re-sends
     * the connect command for a retry, and 507 runs the post-connection step. The timer task and
     * several click handlers post the raw numbers 500, 502 and 507 rather than these constants, so
     * changing a constant means changing those literals as well.
     */
    protected static final int TYPE_CONNECT_TIMER = 500;
    protected static final int TYPE_AUTOLISTEN = 502;
    protected static final int TYPE_INTENT = 507;

    private ImageView statusIcon;
    private TextView connectionText;
    private ImageView connectionIcon;
    private ImageView scanIcon;
    private ImageView helpIcon;
    private ImageView bluetoothIcon;
    private RelativeLayout contentContainer;
    private RecyclerView recyclerView;
    private HomeAdapter homeAdapter;
    private ArrayList<OBDHome> obdHomeList;
    private GuidelinePoint leftGuideline;
    private GuidelinePoint rightGuideline;
    /**
     * Result of computeOrientation for the current activity. A value of 1 selects a 3-span grid
     * and any other value a 2-span grid, and the same value is handed to the adapter as its grid
     * mode.
     */
    private int layoutMode = 0;
    private GridLayoutManager gridLayoutManager;
    /**
     * Item positions in display order, stored as the item sort of the SaveL record with id 1. The
     * drag callback rebuilds it from obdHomeList each time a drag ends, so both lists keep the
     * same order.
     */
    private ArrayList<Integer> sortOrder;
    /**
     * Gate for every SDK callback in telmenoListener and for the delayed retry message. It is set
     * by markForeground, by refreshConnectionState(true) and by a direction-0 feature broadcast,
     * and cleared by markBackground. onResume calls refreshConnectionState(false), so resuming
     * alone does not set it.
     */
    private boolean foreground = false;
    /**
     * Time of the last unconfirmed press on the scan icon. Because it starts at 0, the gap on the
     * first press is far above 2000 ms, so the first press shows the confirmation toast.
     */
    private long lastBackTime = 0L;
    /**
     * Start of the current detection dialog in epoch milliseconds. The one-second timer subtracts
     * it from the current time to build the elapsed-time text.
     */
    private long connectStartTime = 0L;
    /**
     * Sends TYPE_CONNECT_TIMER once a second while the detection dialog runs. A new Timer is
     * created each time the dialog is built, because a cancelled java.util.Timer cannot schedule
     * new tasks.
     */
    private Timer refreshTimer;
    private RelativeLayout unreadBadge;
    private TextView unreadCountText;
    private File apkFile;
    /**
     * DTC status entries from the first detection step. The 311 handler replaces both lists, and
     * the DTC row's click listener reads the fields when it is tapped, so it sees the latest
     * detection.
     */
    private ArrayList<CommonBean.SinceDTCsData> sinceDtcs = new ArrayList<>();
    private ArrayList<CommonBean.SinceDTCsData> drivingCycleDtcs = new ArrayList<>();
    /**
     * Trouble-code groups 0, 1 and 2 produced by the 302 handler, tagged with item values 1, 2 and
     * 3. Their combined size sets the count text and decides whether a tap opens the code list
     * dialog or a message.
     */
    private ArrayList<SelectItem> pendingCodes = new ArrayList<>();
    private ArrayList<SelectItem> storedCodes = new ArrayList<>();
    private ArrayList<SelectItem> permanentCodes = new ArrayList<>();
    /**
     * Name and value pairs from the common bean's PID list, filled by the 310 handler. An empty
     * list makes the PID row show message type "1" instead of a list.
     */
    private ArrayList<SelectItem> pidItems = new ArrayList<>();
    /**
     * Stage of the connect workflow. It is 1 at start and after a cancel, 3 when a feature was
     * picked by broadcast, and 2 once TYPE_INTENT has opened that feature. TYPE_INTENT opens the
     * picked feature only at stage 3; at every other stage it follows the start page setting.
     */
    private int connectStage = 1;
    /**
     * Feature picked by the last direction-0 or direction-1 broadcast, taken from its "rst" extra.
     * openFeatureScreen maps it to a screen, and -1 or any unmapped value opens nothing.
     */
    private int resultCode = -1;
    private TextView progressText;
    private WaitingBar progressBar;
    private TextView statusText;
    private TextView elapsedText;
    private ImageView statusImageOne;
    private ImageView statusImageTwo;
    private ImageView statusImageThree;
    private Button cancelButton;
    private Animation rotateAnimation;
    VehicleConnectionManager controller;
    private HelpChartDialog helpDialog;
    private HelpChartDialog dtcDialog;
    private TextView dtcCountText;
    private TextView troubleCodeCountText;
    private HelpChartDialog troubleCodeDialog;
    private RelativeLayout dtcLayout;
    private RelativeLayout troubleCodeLayout;
    /**
     * Index into the make list chosen in the manual vehicle form. -1 means nothing was chosen, and
     * the confirm button then shows the brand-required error instead of saving.
     */
    int selectedMakeIndex = 0;
    private TextView pidCountText;
    private HelpChartDialog pidDialog;
    HelpChartDialog makeDialog;
    private HelpChartDialog messageDialog;
    /**
     * Number of automatic connect retries made so far. handleConnectResult retries while it is
     * below 3, so one connection gets at most four attempts: the first plus three retries.
     */
    private int retryCount = 0;
    private RelativeLayout pidLayout;
    /**
     * Set by the connecting dialog's cancel button. It stops handleConnectResult from scheduling
     * retries and makes a pending TYPE_AUTOLISTEN message skip its connect command. A new
     * direction-0 broadcast clears it.
     */
    private boolean userCancelled = false;
    private boolean retryRequested;
    /**
     * Created with the no-argument Handler constructor, so it runs on the looper of the thread
     * that constructs the fragment. Timer-thread and delayed code post to it instead of touching
     * views directly.
     */
    private Handler uiHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case TYPE_CONNECT_TIMER:
                    // elapsedText is assigned only when the detection dialog is built, so a tick
                    // that arrives before that has no view to update.
                    if (MainChinaOBDFragment.this.elapsedText != null) {
                        // Example: if connectStartTime lies 12,000 ms in the past,
                        // DateUtil.formatDuration receives 12000 and its output is appended to the
                        // connecting-time label.
                        MainChinaOBDFragment.this.elapsedText.setText(MainChinaOBDFragment.this.getResources().getString(R.string.connectingTime) + DateUtil.formatDuration(System.currentTimeMillis() - MainChinaOBDFragment.this.connectStartTime));
                    }
                    break;
                case TYPE_AUTOLISTEN:
                    // A retry queued by handleConnectResult runs one second later. It is dropped
                    // if the user cancelled during that second or the fragment has gone to the
                    // background.
                    if (!MainChinaOBDFragment.this.userCancelled && MainChinaOBDFragment.this.foreground) {
                        MainChinaOBDFragment.this.controller.dispatchCommand(Telmeno.OBD_CONNECT_VEHICEL);
                    }
                    break;
                case TYPE_INTENT:
                    // Stage 3 means a feature was just picked. The break that ends this block sits
                    // inside the if, so stage 3 skips the start-page logic and falls through to
                    // set stage 2 and open the feature. Every other stage uses the start page
                    // setting.
                    if (MainChinaOBDFragment.this.connectStage != 3) {
                        // Start page 0 runs the detection dialog, and only when auto-detection is
                        // on. Start pages 1 and 2 open the live data and trip screens. Any other
                        // value does nothing.
                        switch (AppSettings.getStartPageSetting(MainChinaOBDFragment.this.getActivity())) {
                            case 0:
                                if (AppSettings.getAutoDetectionMain(MainChinaOBDFragment.this.getActivity())) {
                                    // Builds the detection dialog and keeps every view that the
                                    // SDK handlers update later in fields. The 311, 302 and 310
                                    // handlers dereference these fields, and they act only while
                                    // waitingDialog is non-null.
                                    MainChinaOBDFragment.this.waitingDialog = new PopupDialog(MainChinaOBDFragment.this.getActivity());
                                    View view = LayoutInflater.from(MainChinaOBDFragment.this.getActivity()).inflate(R.layout.dialog_main, null);
                                    MainChinaOBDFragment.this.progressBar = (WaitingBar) view.findViewById(R.id.main_dialog_progress);
                                    // Progress starts at 0. The three detection handlers raise it
                                    // in steps of 120 (120, 240, 360), alongside the texts 33%,
                                    // 66% and 100%.
                                    MainChinaOBDFragment.this.progressBar.setProgress(0);
                                    MainChinaOBDFragment.this.progressBar.setBackColor("#2a2a2a");
                                    MainChinaOBDFragment.this.progressText = (TextView) view.findViewById(R.id.main_dialog_progress_txt);
                                    MainChinaOBDFragment.this.elapsedText = (TextView) view.findViewById(R.id.main_dialog_text_time);
                                    MainChinaOBDFragment.this.statusText = (TextView) view.findViewById(R.id.main_dialog_text_status);
                                    MainChinaOBDFragment.this.statusText.setText(MainChinaOBDFragment.this.getResources().getString(R.string.checking));
                                    MainChinaOBDFragment.this.statusImageOne = (ImageView) view.findViewById(R.id.main_dialog_icon_dtc_item);
                                    MainChinaOBDFragment.this.statusImageTwo = (ImageView) view.findViewById(R.id.main_dialog_icon_t_code_item);
                                    MainChinaOBDFragment.this.statusImageThree = (ImageView) view.findViewById(R.id.main_dialog_icon_pid_item);
                                    MainChinaOBDFragment.this.dtcCountText = (TextView) view.findViewById(R.id.main_dialog_text_dtc_value);
                                    MainChinaOBDFragment.this.troubleCodeCountText = (TextView) view.findViewById(R.id.main_dialog_text_t_code_value);
                                    MainChinaOBDFragment.this.pidCountText = (TextView) view.findViewById(R.id.main_dialog_text_pid_value);
                                    MainChinaOBDFragment.this.dtcLayout = (RelativeLayout) view.findViewById(R.id.main_dialog_detection_item_dtc);
                                    MainChinaOBDFragment.this.troubleCodeLayout = (RelativeLayout) view.findViewById(R.id.main_dialog_detection_item_t_code);
                                    MainChinaOBDFragment.this.pidLayout = (RelativeLayout) view.findViewById(R.id.main_dialog_detection_item_pid);
                                    // The three result rows stay disabled until the 310 handler
                                    // marks detection finished, so none can be tapped before their
                                    // data exist.
                                    MainChinaOBDFragment.this.dtcLayout.setEnabled(false);
                                    MainChinaOBDFragment.this.troubleCodeLayout.setEnabled(false);
                                    MainChinaOBDFragment.this.pidLayout.setEnabled(false);
                                    // Reset here so the elapsed time counts from when this dialog
                                    // opens, not from an earlier connection.
                                    MainChinaOBDFragment.this.connectStartTime = System.currentTimeMillis();
                                    // Step one starts in the running state with the rotate
                                    // animation. Each handler later clears the finished icon's
                                    // animation and starts the same animation on the next icon.
                                    MainChinaOBDFragment.this.statusImageOne.setImageResource(R.mipmap.ic_diagnosis_running);
                                    MainChinaOBDFragment.this.statusImageTwo.setImageResource(R.mipmap.ic_diagnosis_wating);
                                    MainChinaOBDFragment.this.statusImageThree.setImageResource(R.mipmap.ic_diagnosis_wating);
                                    MainChinaOBDFragment.this.rotateAnimation = AnimationUtils.loadAnimation(MainChinaOBDFragment.this.getActivity(), R.anim.rotate);
                                    MainChinaOBDFragment.this.statusImageOne.startAnimation(MainChinaOBDFragment.this.rotateAnimation);
                                    MainChinaOBDFragment.this.cancelButton = (Button) view.findViewById(R.id.main_dialog_btn);
                                    MainChinaOBDFragment.this.cancelButton.setText(MainChinaOBDFragment.this.getResources().getString(R.string.cancel));
                                    MainChinaOBDFragment.this.cancelButton.setOnClickListener(new OnClickListener() {
                                        public void onClick(View v) {
                                            // Cancel asks the SDK to stop sending and stops the
                                            // elapsed-time timer. It does not dismiss the dialog.
                                            // The same listener stays attached after the 310
                                            // handler relabels the button.
                                            MainChinaOBDFragment.this.controller.dispatchCommand(Telmeno.GLOBAL_CANCEL_SENDING);
                                            MainChinaOBDFragment.this.refreshTimer.cancel();
                                            MainChinaOBDFragment.this.refreshTimer.purge();
                                        }
                                    });
                                    LinearLayout layout = (LinearLayout) view.findViewById(R.id.main_dialog_toggle_layout);
                                    final ImageView toggleIcon = (ImageView) view.findViewById(R.id.main_dialog_toggle);
                                    // Flips the auto-detection setting and shows the new state on
                                    // the icon. When it is off, the next TYPE_INTENT outside stage
                                    // 3 skips this dialog.
                                    layout.setOnClickListener(new OnClickListener() {
                                        public void onClick(View v) {
                                            if (AppSettings.getAutoDetectionMain(MainChinaOBDFragment.this.getActivity())) {
                                                toggleIcon.setImageResource(R.mipmap.ic_switch_off);
                                                AppSettings.setAutoDetectionMain(MainChinaOBDFragment.this.getActivity(), false);
                                            } else {
                                                toggleIcon.setImageResource(R.mipmap.ic_switch_on);
                                                AppSettings.setAutoDetectionMain(MainChinaOBDFragment.this.getActivity(), true);
                                            }
                                        }
                                    });
                                    // Ticks every 1000 ms after an initial 1000 ms delay. A
                                    // TimerTask runs on the Timer's own thread, so it posts
                                    // message 500 to uiHandler rather than changing views.
                                    MainChinaOBDFragment.this.refreshTimer = new Timer();
                                    MainChinaOBDFragment.this.refreshTimer.schedule(new TimerTask() {
                                        public void run() {
                                            Message msg = new Message();
                                            msg.what = 500;
                                            MainChinaOBDFragment.this.uiHandler.sendMessage(msg);
                                        }
                                    }, 1000L, 1000L);
                                    if (MainChinaOBDFragment.this.newStyle) {
                                        ThemeStyler des = ThemeStyler.getInstance();
                                        des.applyBackgroundDrawableDefault((LinearLayout) view.findViewById(R.id.main_dialog_top_panel_above_view));
                                        des.applyTextColorByMode((TextView) view.findViewById(R.id.main_dialog_remark), 0);
                                        des.applyTextColorByMode(MainChinaOBDFragment.this.statusText, 0);
                                        des.applyBackgroundDrawable(MainChinaOBDFragment.this.dtcLayout, MainChinaOBDFragment.this.getActivity());
                                        des.applyBackgroundDrawable(MainChinaOBDFragment.this.troubleCodeLayout, MainChinaOBDFragment.this.getActivity());
                                        des.applyBackgroundDrawable(MainChinaOBDFragment.this.pidLayout, MainChinaOBDFragment.this.getActivity());
                                        des.applyTextColorByMode(MainChinaOBDFragment.this.dtcCountText, 1);
                                        des.applyTextColorByMode(MainChinaOBDFragment.this.troubleCodeCountText, 1);
                                        des.applyTextColorByMode(MainChinaOBDFragment.this.pidCountText, 1);
                                        TextView dtcItem = (TextView) view.findViewById(R.id.main_dialog_text_dtc_item);
                                        des.applyTextColorByMode(dtcItem, 1);
                                        TextView troubleCodeItem = (TextView) view.findViewById(R.id.main_dialog_text_t_code_item);
                                        des.applyTextColorByMode(troubleCodeItem, 1);
                                        TextView pidItem = (TextView) view.findViewById(R.id.main_dialog_text_pid_item);
                                        des.applyTextColorByMode(pidItem, 1);
                                        des.applyButtonStyleDark(MainChinaOBDFragment.this.cancelButton, MainChinaOBDFragment.this.getActivity());
                                    }
                                    // The readiness read is dispatched only after the dialog and
                                    // its views are in place. The detection chain then continues
                                    // from the SDK response handlers, each of which dispatches the
                                    // next read.
                                    MainChinaOBDFragment.this.controller.showDialog(MainChinaOBDFragment.this.waitingDialog, false, view, false);
                                    MainChinaOBDFragment.this.controller.dispatchCommand(Telmeno.OBD_READ_IM_READINESS_ALL);
                                }
                                break;
                            case 1:
                                Intent intent = new Intent(MainChinaOBDFragment.this.getActivity(), RealtimeDataAty.class);
                                MainChinaOBDFragment.this.getActivity().startActivity(intent);
                                break;
                            case 2:
                                Intent intent2 = new Intent(MainChinaOBDFragment.this.getActivity(), TripActivity.class);
                                MainChinaOBDFragment.this.getActivity().startActivity(intent2);
                                break;
                        }
                        break;
                    }
                    // Reached only at stage 3. Moving to stage 2 means the next TYPE_INTENT
                    // follows the start page path instead of reopening this feature.
                    MainChinaOBDFragment.this.connectStage = 2;
                    MainChinaOBDFragment.this.openFeatureScreen();
            }

            super.handleMessage(msg);
        }
    };
    private BroadcastReceiver connectionReceiver;
    private PopupDialog connectingDialog;
    private TextView connectingText;
    private ImageView connectingImage;
    private ImageView successImage;
    private AnimationDrawable connectingAnimation;
    private AnimationDrawable successAnimation;
    private PopupDialog waitingDialog;
    private boolean dragging = false;
    private boolean reconnecting = false;
    private boolean resumed = false;
    private PopupDialog confirmDialog;
    boolean newStyle = false;
    private RelativeLayout themeLayout;
    private LinearLayout bottomLayout;
    /**
     * Lets the user reorder the grid with a long press. onMove reorders obdHomeList while the item
     * is dragged, and clearView saves the final order once the item is released.
     */
    private ItemTouchHelper.Callback dragCallback = new ItemTouchHelper.Callback() {//拖动排列
        public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            super.clearView(recyclerView, viewHolder);
            viewHolder.itemView.setBackgroundColor(0);
            MainChinaOBDFragment.this.dragging = false;
            // Runs when the dragged item is released. The positions of obdHomeList, read in their
            // current order, become sortOrder and are written to SaveL id 1, which loadSortOrder
            // reads back later. Example: items with positions 4, 1, 2 store [4, 1, 2].
            MainChinaOBDFragment.this.sortOrder.clear();

            for (int i = 0; i < MainChinaOBDFragment.this.obdHomeList.size(); ++i) {
                MainChinaOBDFragment.this.sortOrder.add(MainChinaOBDFragment.this.obdHomeList.get(i).getPosition());
            }

            SaveL saveL = SaveTool.getOutInstance().getById(1L);
            saveL.setObdDomesticItemSort(MainChinaOBDFragment.this.sortOrder);
            SaveTool.getOutInstance().upDateById(saveL);
            // Re-sets the list on the adapter so it rebinds in the saved order after the drag.
            MainChinaOBDFragment.this.homeAdapter.setItems(MainChinaOBDFragment.this.obdHomeList);
        }

        public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            int dragFlags;
            // Grid items can be dragged in all four directions (UP 1 + DOWN 2 + LEFT 4 + RIGHT 8 =
            // 15); other layout managers allow UP and DOWN only (3). Swipe flags are 0, so swipe
            // gestures are not enabled.
            if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                dragFlags = 15;
            } else {
                dragFlags = 3;
            }

            int swipeFlags = 0;
            return makeMovementFlags(dragFlags, swipeFlags);
        }

        public boolean isItemViewSwipeEnabled() {
            return super.isItemViewSwipeEnabled();
        }

        public boolean isLongPressDragEnabled() {
            return super.isLongPressDragEnabled();
        }

        public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
            // Moves the item one adjacent swap at a time, which shifts the items in between
            // instead of exchanging the two ends. Example: from 1 to 4 swaps (1,2), (2,3), (3,4);
            // the dragged item lands at 4 and the items that were at 2 to 4 each move back one
            // place.
            int fromPosition = viewHolder.getAdapterPosition();
            int toPosition = target.getAdapterPosition();
            int i;
            if (fromPosition < toPosition) {
                for (i = fromPosition; i < toPosition; ++i) {
                    Collections.swap(MainChinaOBDFragment.this.obdHomeList, i, i + 1);
                }
            } else {
                for (i = fromPosition; i > toPosition; --i) {
                    Collections.swap(MainChinaOBDFragment.this.obdHomeList, i, i - 1);
                }
            }

            // notifyItemMoved lets the RecyclerView animate the move. Returning true tells
            // ItemTouchHelper the move was accepted, so it keeps tracking the drag from the new
            // position.
            MainChinaOBDFragment.this.homeAdapter.notifyItemMoved(fromPosition, toPosition);
            return true;
        }

        public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
            super.onSelectedChanged(viewHolder, actionState);
            // actionState 2 is ItemTouchHelper.ACTION_STATE_DRAG. dragging stays true until
            // clearView, which makes onTouch skip its page snapping and use the edge auto-scroll
            // instead.
            if (actionState == 2) {
                MainChinaOBDFragment.this.dragging = true;
                Vibrator vibrator = (Vibrator) MainChinaOBDFragment.this.getActivity().getSystemService(Context.VIBRATOR_SERVICE);
                // A 70 ms vibration marks the start of a drag. Vibrator.vibrate requires the
                // VIBRATE permission.
                vibrator.vibrate(70L);
            }

        }

        public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
            if (direction != 0) {
                viewHolder.itemView.setBackgroundColor(-3355444);
            }

            super.onSelectedChanged(viewHolder, direction);
        }
    };
    /**
     * Every SDK response passes through onResponse. Nothing is handled while foreground is false,
     * and the method returns null for every command.
     */
    private Telmeno.OnTelmenoListener telmenoListener = new Telmeno.OnTelmenoListener() {
        public String onResponse(int command, String msg) {
            if (MainChinaOBDFragment.this.foreground) {
                switch (command) {
                    // Command 103 closes the connecting dialog and sends a device disconnect, then
                    // closes the detection dialog. Both fields are nulled, so later handlers treat
                    // the dialogs as absent.
                    case 103:
                        if (MainChinaOBDFragment.this.connectingDialog != null) {
                            MainChinaOBDFragment.this.successAnimation.stop();
                            MainChinaOBDFragment.this.connectingDialog.dismiss();
                            MainChinaOBDFragment.this.connectingDialog = null;
                            MainChinaOBDFragment.this.controller.dispatchCommand(Telmeno.DEVICE_DISCONNECT_DEVICE);
                        }

                        if (MainChinaOBDFragment.this.waitingDialog != null) {
                            MainChinaOBDFragment.this.waitingDialog.dismiss();
                            MainChinaOBDFragment.this.waitingDialog = null;
                        }
                        break;
                    case 203:
                        // Command 203 switches the header to the same not-connected look as the
                        // state-below-1 branch of refreshConnectionState. It also sets the light
                        // grid theme and shows a throttled failure toast.
                        MainChinaOBDFragment.this.connectionText.setText("未连接");
                        if (!MainChinaOBDFragment.this.newStyle) {
                            MainChinaOBDFragment.this.connectionIcon.setImageResource(R.mipmap.ic_obd_conenct_disconnect);
                            MainChinaOBDFragment.this.statusIcon.setImageResource(R.mipmap.ic_widget_disconnect);
                        }

                        if (!MainChinaOBDFragment.this.newStyle) {
                            MainChinaOBDFragment.this.connectionText.setTextColor(MainChinaOBDFragment.this.getActivity().getResources().getColor(R.color.color_32373B));
                        }

                        MainChinaOBDFragment.this.homeAdapter.setDarkTheme(false);
                        ToastUtil.showToastThrottled(MainChinaOBDFragment.this.getActivity(), MainChinaOBDFragment.this.getResources().getString(R.string.toogle_fail), 0);
                        break;
                    case 300:
                        // The result is handed to the controller first, so getBtConnectState
                        // reflects it before handleConnectResult decides between success and
                        // retry.
                        MainChinaOBDFragment.this.controller.handleResponse(300, msg);
                        LogUtils.logDebug("连接状态:" + MainChinaOBDFragment.this.controller.getBtConnectState());
                        MainChinaOBDFragment.this.handleConnectResult(msg);
                        break;
                    case 302:
                        // Detection responses are ignored unless the detection dialog exists. This
                        // handler is the middle step, at 66%.
                        if (MainChinaOBDFragment.this.waitingDialog != null) {
                            MainChinaOBDFragment.this.controller.handleResponse(302, msg);
                            MainChinaOBDFragment.this.progressBar.setProgress(240);
                            MainChinaOBDFragment.this.progressText.setText("66%");
                            // New lists on every response, so a repeated detection does not add to
                            // earlier results. The click listeners read the fields, so they always
                            // use these newest lists.
                            MainChinaOBDFragment.this.pendingCodes = new ArrayList<>();
                            MainChinaOBDFragment.this.storedCodes = new ArrayList<>();
                            MainChinaOBDFragment.this.permanentCodes = new ArrayList<>();

                            int i;
                            SelectItem item;
                            // Groups 0, 1 and 2 of getCodes() fill the three lists with item tags
                            // 1, 2 and 3; each entry's code becomes the title and its definition
                            // the shown text. The code reads get(0) to get(2) without a size
                            // check, so it expects at least three groups.
                            for (i = 0; i < MainChinaOBDFragment.this.controller.getTroubleCodeBean().getCodes().get(0).size(); ++i) {
                                item = new SelectItem();
                                item.setTitle(((TroubleCodeAllBean.Code) MainChinaOBDFragment.this.controller.getTroubleCodeBean().getCodes().get(0).get(i)).getCode()).setShow(((TroubleCodeAllBean.Code) MainChinaOBDFragment.this.controller.getTroubleCodeBean().getCodes().get(0).get(i)).getDefine()).setItem(1);
                                MainChinaOBDFragment.this.pendingCodes.add(item);
                            }

                            for (i = 0; i < MainChinaOBDFragment.this.controller.getTroubleCodeBean().getCodes().get(1).size(); ++i) {
                                item = new SelectItem();
                                item.setTitle(((TroubleCodeAllBean.Code) MainChinaOBDFragment.this.controller.getTroubleCodeBean().getCodes().get(1).get(i)).getCode()).setShow(((TroubleCodeAllBean.Code) MainChinaOBDFragment.this.controller.getTroubleCodeBean().getCodes().get(1).get(i)).getDefine()).setItem(2);
                                MainChinaOBDFragment.this.storedCodes.add(item);
                            }

                            for (i = 0; i < MainChinaOBDFragment.this.controller.getTroubleCodeBean().getCodes().get(2).size(); ++i) {
                                item = new SelectItem();
                                item.setTitle(((TroubleCodeAllBean.Code) MainChinaOBDFragment.this.controller.getTroubleCodeBean().getCodes().get(2).get(i)).getCode()).setShow(((TroubleCodeAllBean.Code) MainChinaOBDFragment.this.controller.getTroubleCodeBean().getCodes().get(2).get(i)).getDefine()).setItem(3);
                                MainChinaOBDFragment.this.permanentCodes.add(item);
                            }

                            // Example: 2, 1 and 0 codes give the count text "3" and the found
                            // icon. With 0, 0 and 0 the text is "0" and a tick is shown, green in
                            // the new style.
                            MainChinaOBDFragment.this.troubleCodeCountText.setText("" + (MainChinaOBDFragment.this.pendingCodes.size() + MainChinaOBDFragment.this.storedCodes.size() + MainChinaOBDFragment.this.permanentCodes.size()));
                            if (MainChinaOBDFragment.this.pendingCodes.size() + MainChinaOBDFragment.this.storedCodes.size() + MainChinaOBDFragment.this.permanentCodes.size() > 0) {
                                MainChinaOBDFragment.this.statusImageTwo.setImageResource(R.mipmap.ic_diagnosis_suc);
                            } else if (MainChinaOBDFragment.this.newStyle) {
                                MainChinaOBDFragment.this.statusImageTwo.setImageResource(R.mipmap.ic_tick_green);
                            } else {
                                MainChinaOBDFragment.this.statusImageTwo.setImageResource(R.mipmap.ic_tick);
                            }

                            MainChinaOBDFragment.this.statusImageThree.setImageResource(R.mipmap.ic_diagnosis_running);
                            MainChinaOBDFragment.this.statusImageTwo.clearAnimation();
                            // Step two is done, so the rotate animation moves to step three.
                            MainChinaOBDFragment.this.statusImageThree.startAnimation(MainChinaOBDFragment.this.rotateAnimation);
                            // Registered again on each 302 response. With no codes at all it shows
                            // message type "0"; otherwise it builds a new list dialog on every
                            // tap.
                            MainChinaOBDFragment.this.troubleCodeLayout.setOnClickListener(new OnClickListener() {
                                public void onClick(View v) {
                                    if (MainChinaOBDFragment.this.pendingCodes.size() == 0 && MainChinaOBDFragment.this.storedCodes.size() == 0 && MainChinaOBDFragment.this.permanentCodes.size() == 0) {
                                        MainChinaOBDFragment.this.showMessageDialog(MainChinaOBDFragment.this.getResources().getString(R.string.dtc_none), "0");
                                    } else {
                                        // When the status-bar setting is on, a second dialog built
                                        // with the other constructor replaces the first; the first
                                        // instance is never shown.
                                        MainChinaOBDFragment.this.troubleCodeDialog = new HelpChartDialog(MainChinaOBDFragment.this.getActivity(), true);
                                        if (AppSettings.getStatebarShow(MainChinaOBDFragment.this.getActivity())) {
                                            MainChinaOBDFragment.this.troubleCodeDialog = new HelpChartDialog(MainChinaOBDFragment.this.getActivity());
                                        }

                                        View view = LayoutInflater.from(MainChinaOBDFragment.this.getActivity()).inflate(R.layout.dialog_trouble_code, null);
                                        ImageView buttonBack = (ImageView) view.findViewById(R.id.trouble_code_back);
                                        TextView troubleCodeCount = (TextView) view.findViewById(R.id.trouble_code_count);
                                        TextView troubleCodeTitle_1 = (TextView) view.findViewById(R.id.trouble_code_title_1);
                                        RelativeLayout pendingLayout = (RelativeLayout) view.findViewById(R.id.trouble_code_pending);
                                        RelativeLayout storedLayout = (RelativeLayout) view.findViewById(R.id.trouble_code_stored);
                                        RelativeLayout permanentLayout = (RelativeLayout) view.findViewById(R.id.trouble_code_permanent);
                                        ListViewLinearLayout pendingListView = (ListViewLinearLayout) view.findViewById(R.id.trouble_code_pending_list);
                                        ListViewLinearLayout storedListView = (ListViewLinearLayout) view.findViewById(R.id.trouble_code_stored_list);
                                        ListViewLinearLayout permanentListView = (ListViewLinearLayout) view.findViewById(R.id.trouble_code_permanent_list);
                                        troubleCodeCount.setText("" + (MainChinaOBDFragment.this.pendingCodes.size() + MainChinaOBDFragment.this.storedCodes.size() + MainChinaOBDFragment.this.permanentCodes.size()));
                                        // Only the first group's size is shown in this title,
                                        // while troubleCodeCount above shows the total of all
                                        // three groups.
                                        troubleCodeTitle_1.setText("" + MainChinaOBDFragment.this.pendingCodes.size());
                                        buttonBack.setOnClickListener(new OnClickListener() {
                                            public void onClick(View v) {
                                                MainChinaOBDFragment.this.troubleCodeDialog.dismiss();
                                            }
                                        });
                                        // Each empty group shows its own "none" label in place of
                                        // a list.
                                        if (MainChinaOBDFragment.this.pendingCodes.size() == 0) {
                                            TextView none_1 = (TextView) view.findViewById(R.id.trouble_code_none_1);
                                            none_1.setVisibility(View.VISIBLE);
                                        }

                                        if (MainChinaOBDFragment.this.storedCodes.size() == 0) {
                                            TextView none_1 = (TextView) view.findViewById(R.id.trouble_code_none_2);
                                            none_1.setVisibility(View.VISIBLE);
                                        }

                                        if (MainChinaOBDFragment.this.permanentCodes.size() == 0) {
                                            TextView none_1 = (TextView) view.findViewById(R.id.trouble_code_none_3);
                                            none_1.setVisibility(View.VISIBLE);
                                        }

                                        SelectTypeAdapter pendingAdapter = new SelectTypeAdapter(MainChinaOBDFragment.this.getActivity());
                                        SelectTypeAdapter storedAdapter = new SelectTypeAdapter(MainChinaOBDFragment.this.getActivity());
                                        SelectTypeAdapter permanentAdapter = new SelectTypeAdapter(MainChinaOBDFragment.this.getActivity());
                                        pendingAdapter.setItems(MainChinaOBDFragment.this.pendingCodes);
                                        storedAdapter.setItems(MainChinaOBDFragment.this.storedCodes);
                                        permanentAdapter.setItems(MainChinaOBDFragment.this.permanentCodes);
                                        pendingListView.setAdapter(pendingAdapter);
                                        storedListView.setAdapter(storedAdapter);
                                        permanentListView.setAdapter(permanentAdapter);
                                        // Each list tap opens the code detail screen with state 2
                                        // and the tapped code's title in "codecode". position
                                        // indexes the same list that was given to that list's
                                        // adapter.
                                        pendingListView.setOnItemClickListener(new ListViewLinearLayout.LinearItemClickListener() {
                                            public void onItemClick(ViewGroup parent, View view, int position, Object object) {
                                                Intent intent = new Intent(MainChinaOBDFragment.this.getActivity(), DTCActivity.class);
                                                intent.putExtra("state", 2);
                                                intent.putExtra("codecode", MainChinaOBDFragment.this.pendingCodes.get(position).getTitle());
                                                MainChinaOBDFragment.this.startActivity(intent);
                                            }
                                        });
                                        storedListView.setOnItemClickListener(new ListViewLinearLayout.LinearItemClickListener() {
                                            public void onItemClick(ViewGroup parent, View view, int position, Object object) {
                                                Intent intent = new Intent(MainChinaOBDFragment.this.getActivity(), DTCActivity.class);
                                                intent.putExtra("state", 2);
                                                intent.putExtra("codecode", MainChinaOBDFragment.this.storedCodes.get(position).getTitle());
                                                MainChinaOBDFragment.this.startActivity(intent);
                                            }
                                        });
                                        permanentListView.setOnItemClickListener(new ListViewLinearLayout.LinearItemClickListener() {
                                            public void onItemClick(ViewGroup parent, View view, int position, Object object) {
                                                Intent intent = new Intent(MainChinaOBDFragment.this.getActivity(), DTCActivity.class);
                                                intent.putExtra("state", 2);
                                                intent.putExtra("codecode", MainChinaOBDFragment.this.permanentCodes.get(position).getTitle());
                                                MainChinaOBDFragment.this.startActivity(intent);
                                            }
                                        });
                                        if (MainChinaOBDFragment.this.newStyle) {
                                            ThemeStyler des = ThemeStyler.getInstance();
                                            des.applyBackgroundSecondary((RelativeLayout) view.findViewById(R.id.main_dialog_top_panel_above_view));
                                            des.applyBackgroundPrimary((RelativeLayout) view.findViewById(R.id.main_dialog_top_panel));
                                            ((ImageView) view.findViewById(R.id.main_dialog_title)).setImageResource(R.mipmap.white_obd_con);
                                            des.applyBackgroundSecondary((ScrollView) view.findViewById(R.id.trouble_code_list_dia));
                                            des.applyBackgroundTertiary((LinearLayout) view.findViewById(R.id.trouble_code_top));
                                            des.applyTextColorByMode((TextView) view.findViewById(R.id.trouble_code_title_tip), 1);
                                            des.applyTextColorByMode((TextView) view.findViewById(R.id.trouble_code_title_hint), 1);
                                            des.applyTextColorByMode(troubleCodeCount, 0);
                                            des.applyTextColorByMode(troubleCodeTitle_1, 0);
                                            des.applyBackgroundTertiary(pendingLayout);
                                            des.applyBackgroundTertiary(storedLayout);
                                            des.applyBackgroundTertiary(permanentLayout);
                                            TextView none_1 = (TextView) view.findViewById(R.id.trouble_code_none_1);
                                            TextView none_2 = (TextView) view.findViewById(R.id.trouble_code_none_2);
                                            TextView none_3 = (TextView) view.findViewById(R.id.trouble_code_none_3);
                                            des.applyTextColorByMode(none_1, 1);
                                            des.applyTextColorByMode(none_2, 1);
                                            des.applyTextColorByMode(none_3, 1);
                                            des.applyTextColorByMode((TextView) view.findViewById(R.id.trouble_code_icon_icon), 1);
                                            ((ImageView) view.findViewById(R.id.main_dialog_alert_ic)).setImageResource(R.mipmap.bluedd);
                                            ((ImageView) view.findViewById(R.id.trouble_code_alert_ic)).setImageResource(R.mipmap.bluedd);
                                            ((TextView) view.findViewById(R.id.trouble_code_icon)).setTextColor(MainChinaOBDFragment.this.getResources().getColor(R.color.color_148A82));
                                        }

                                        MainChinaOBDFragment.this.controller.showDialog(MainChinaOBDFragment.this.troubleCodeDialog, true, view, false);
                                    }

                                }
                            });
                            // Dispatches the next detection read. The sequence is completed in the
                            // 310 handler.
                            MainChinaOBDFragment.this.controller.dispatchCommand(Telmeno.OBD_READ_FREEZE_FRAME);
                        }
                        break;
                    case 310:
                        // Final step: marks detection finished, enables the three result rows,
                        // sets progress to 360 and 100%, stops the elapsed-time timer and relabels
                        // the cancel button. That button keeps the listener that sends the cancel
                        // command.
                        if (MainChinaOBDFragment.this.waitingDialog != null) {
                            MainChinaOBDFragment.this.controller.handleResponse(310, msg);
                            MainChinaOBDFragment.this.statusText.setText(MainChinaOBDFragment.this.getResources().getString(R.string.check_finish));
                            MainChinaOBDFragment.this.dtcLayout.setEnabled(true);
                            MainChinaOBDFragment.this.troubleCodeLayout.setEnabled(true);
                            MainChinaOBDFragment.this.pidLayout.setEnabled(true);
                            MainChinaOBDFragment.this.progressBar.setProgress(360);
                            MainChinaOBDFragment.this.progressText.setText("100%");
                            MainChinaOBDFragment.this.cancelButton.setText(MainChinaOBDFragment.this.getResources().getString(R.string.check));
                            MainChinaOBDFragment.this.refreshTimer.cancel();
                            MainChinaOBDFragment.this.refreshTimer.purge();
                            MainChinaOBDFragment.this.pidItems = new ArrayList<>();

                            for (int i = 0; i < MainChinaOBDFragment.this.controller.getCommonBean().getPids().size(); ++i) {
                                SelectItem item = new SelectItem();
                                // Each PID becomes a row with its name as the title and its value
                                // as the shown text.
                                item.setTitle(((CommonBean.Pids) MainChinaOBDFragment.this.controller.getCommonBean().getPids().get(i)).getName()).setShow(((CommonBean.Pids) MainChinaOBDFragment.this.controller.getCommonBean().getPids().get(i)).getValue());
                                MainChinaOBDFragment.this.pidItems.add(item);
                            }

                            MainChinaOBDFragment.this.pidCountText.setText("" + MainChinaOBDFragment.this.pidItems.size());
                            // Example: 5 PIDs give the text "5" and the found icon; 0 PIDs give
                            // "0" and a tick.
                            if (MainChinaOBDFragment.this.pidItems.size() > 0) {
                                MainChinaOBDFragment.this.statusImageThree.setImageResource(R.mipmap.ic_diagnosis_suc);
                            } else if (MainChinaOBDFragment.this.newStyle) {
                                MainChinaOBDFragment.this.statusImageThree.setImageResource(R.mipmap.ic_tick_green);
                            } else {
                                MainChinaOBDFragment.this.statusImageThree.setImageResource(R.mipmap.ic_tick);
                            }

                            MainChinaOBDFragment.this.statusImageThree.clearAnimation();
                            MainChinaOBDFragment.this.pidLayout.setOnClickListener(new OnClickListener() {
                                public void onClick(View v) {
                                    // With no PID values the message dialog uses type "1" and the
                                    // customer-support text.
                                    if (MainChinaOBDFragment.this.pidItems.size() == 0) {
                                        MainChinaOBDFragment.this.showMessageDialog(MainChinaOBDFragment.this.getResources().getString(R.string.contact_customer_support), "1");
                                    } else {
                                        MainChinaOBDFragment.this.pidDialog = new HelpChartDialog(MainChinaOBDFragment.this.getActivity(), true);
                                        if (AppSettings.getStatebarShow(MainChinaOBDFragment.this.getActivity())) {
                                            MainChinaOBDFragment.this.pidDialog = new HelpChartDialog(MainChinaOBDFragment.this.getActivity());
                                        }

                                        View view = LayoutInflater.from(MainChinaOBDFragment.this.getActivity()).inflate(R.layout.dialog_pid_value, null);
                                        ImageView btnBack = (ImageView) view.findViewById(R.id.pid_value_back);
                                        ListView lv = (ListView) view.findViewById(R.id.pid_value_list);
                                        PidValueAdapter adapter = new PidValueAdapter(MainChinaOBDFragment.this.getActivity());
                                        adapter.setItems(MainChinaOBDFragment.this.pidItems);
                                        lv.setAdapter(adapter);
                                        btnBack.setOnClickListener(new OnClickListener() {
                                            public void onClick(View v) {
                                                MainChinaOBDFragment.this.pidDialog.dismiss();
                                            }
                                        });
                                        if (MainChinaOBDFragment.this.newStyle) {
                                            ThemeStyler des = ThemeStyler.getInstance();
                                            des.applyBackgroundSecondary((RelativeLayout) view.findViewById(R.id.main_dialog_top_panel_above_view));
                                            des.applyBackgroundPrimary((RelativeLayout) view.findViewById(R.id.pid_value_top));
                                            ((ImageView) view.findViewById(R.id.main_dialog_title)).setImageResource(R.mipmap.white_obd_con);
                                        }

                                        MainChinaOBDFragment.this.controller.showDialog(MainChinaOBDFragment.this.pidDialog, true, view, false);
                                    }

                                }
                            });
                        }
                        break;
                    case 311:
                        // First detection step, at 33%. It reads the since-cleared and
                        // this-driving-cycle DTC status lists from the controller's DTC bean.
                        if (MainChinaOBDFragment.this.waitingDialog != null) {
                            MainChinaOBDFragment.this.controller.handleResponse(311, msg);
                            MainChinaOBDFragment.this.progressBar.setProgress(120);
                            MainChinaOBDFragment.this.progressText.setText("33%");
                            // Kept final so the DTC row's click listener can read the MIL and DTC
                            // fields of this response later.
                            final CommonBean.SinceDTCsClearedBean sinceCleared = MainChinaOBDFragment.this.controller.getDtcBean().getSinceDTCsCleared();
                            MainChinaOBDFragment.this.sinceDtcs = (ArrayList) sinceCleared.getData();
                            MainChinaOBDFragment.this.drivingCycleDtcs = (ArrayList) MainChinaOBDFragment.this.controller.getDtcBean().getThisDrivingCycle().getData();
                            // Counts entries with status 3 in both lists. Example: since-cleared
                            // statuses [3, 1] and driving-cycle statuses [3] give failedCount 2,
                            // shown as "2".
                            int failedCount = 0;
                            for (int i = 0; i < MainChinaOBDFragment.this.sinceDtcs.size(); ++i) {
                                if (MainChinaOBDFragment.this.sinceDtcs.get(i).getStatus() == 3) {
                                    failedCount++;
                                }
                            }

                            for (int i = 0; i < MainChinaOBDFragment.this.drivingCycleDtcs.size(); ++i) {
                                if (MainChinaOBDFragment.this.drivingCycleDtcs.get(i).getStatus() == 3) {
                                    failedCount++;
                                }
                            }

                            MainChinaOBDFragment.this.dtcCountText.setText("" + failedCount);
                            // Icon rule: a non-zero DTC bean status shows the failure icon. Status
                            // 0 with failedCount 0 and a since-cleared DTC count of at most 0
                            // shows a tick. Any other status-0 case shows the found icon; for
                            // example failedCount 0 with dtcCount 2.
                            if (MainChinaOBDFragment.this.controller.getDtcBean().getStatus() == 0) {
                                if (failedCount <= 0 && sinceCleared.getDtcCount() <= 0) {
                                    if (MainChinaOBDFragment.this.newStyle) {
                                        MainChinaOBDFragment.this.statusImageOne.setImageResource(R.mipmap.ic_tick_green);
                                    } else {
                                        MainChinaOBDFragment.this.statusImageOne.setImageResource(R.mipmap.ic_tick);
                                    }
                                } else {
                                    MainChinaOBDFragment.this.statusImageOne.setImageResource(R.mipmap.ic_diagnosis_suc);
                                }
                            } else {
                                MainChinaOBDFragment.this.statusImageOne.setImageResource(R.mipmap.ic_diagnosis_fail);
                            }

                            MainChinaOBDFragment.this.statusImageTwo.setImageResource(R.mipmap.ic_diagnosis_running);
                            MainChinaOBDFragment.this.statusImageOne.clearAnimation();
                            // Step one is done, so the rotate animation moves to step two.
                            MainChinaOBDFragment.this.statusImageTwo.startAnimation(MainChinaOBDFragment.this.rotateAnimation);
                            MainChinaOBDFragment.this.dtcLayout.setOnClickListener(new OnClickListener() {
                                public void onClick(View v) {
                                    // With both status lists empty the message dialog uses type
                                    // "2", which takes the default alert branch of
                                    // showMessageDialog.
                                    if (MainChinaOBDFragment.this.sinceDtcs.size() == 0 && MainChinaOBDFragment.this.drivingCycleDtcs.size() == 0) {
                                        MainChinaOBDFragment.this.showMessageDialog(MainChinaOBDFragment.this.getResources().getString(R.string.dtcStatusNone), "2");
                                    } else {
                                        MainChinaOBDFragment.this.dtcDialog = new HelpChartDialog(MainChinaOBDFragment.this.getActivity(), true);
                                        if (AppSettings.getStatebarShow(MainChinaOBDFragment.this.getActivity())) {
                                            MainChinaOBDFragment.this.dtcDialog = new HelpChartDialog(MainChinaOBDFragment.this.getActivity());
                                        }

                                        View view = LayoutInflater.from(MainChinaOBDFragment.this.getActivity()).inflate(R.layout.dialog_dtc_status, null);
                                        ((ImageView) view.findViewById(R.id.dtc_status_back)).setOnClickListener(new OnClickListener() {
                                            public void onClick(View v) {
                                                MainChinaOBDFragment.this.dtcDialog.dismiss();
                                            }
                                        });
                                        RelativeLayout milLayout = (RelativeLayout) view.findViewById(R.id.dtc_status_mil_layout);
                                        ImageView milIcon = (ImageView) view.findViewById(R.id.dtc_status_mil_icon);
                                        ImageView upIcon = (ImageView) view.findViewById(R.id.dtc_status_icon_up);
                                        ImageView downIcon = (ImageView) view.findViewById(R.id.dtc_status_icon_down);
                                        TextView dtcText = (TextView) view.findViewById(R.id.dtc_status_dtc_txt);
                                        TextView milText = (TextView) view.findViewById(R.id.dtc_status_mil_txt);
                                        ImageView milLine = (ImageView) view.findViewById(R.id.dtc_status_line);
                                        LinearLayout listPanel = (LinearLayout) view.findViewById(R.id.dtc_status_list_panel);
                                        TextView cycleTitle = (TextView) view.findViewById(R.id.dtc_status_cycle_title);
                                        ListViewLinearLayout dtcListView = (ListViewLinearLayout) view.findViewById(R.id.dtc_status_list);
                                        DtcStatusAdapter adapter = new DtcStatusAdapter(MainChinaOBDFragment.this.getActivity());
                                        // The MIL summary is shown only when the since-cleared
                                        // list has entries; otherwise the whole block is hidden.
                                        if (MainChinaOBDFragment.this.sinceDtcs.size() != 0) {
                                            milLayout.setVisibility(View.VISIBLE);
                                            // hasFailed is worked out from both current lists at
                                            // tap time, using the same status-3 test as
                                            // failedCount.
                                            boolean hasFailed = false;
                                            for (int i = 0; i < MainChinaOBDFragment.this.sinceDtcs.size(); ++i) {
                                                if (MainChinaOBDFragment.this.sinceDtcs.get(i).getStatus() == 3) {
                                                    hasFailed = true;
                                                }
                                            }

                                            for (int i = 0; i < MainChinaOBDFragment.this.drivingCycleDtcs.size(); ++i) {
                                                if (MainChinaOBDFragment.this.drivingCycleDtcs.get(i).getStatus() == 3) {
                                                    hasFailed = true;
                                                }
                                            }

                                            // A MIL status of 1 shows the MIL name with the "on"
                                            // text; any other value shows the "off" text.
                                            if (sinceCleared.getMilStatus() == 1) {
                                                milText.setText(sinceCleared.getMilName() + ":" + MainChinaOBDFragment.this.getResources().getString(R.string.milOn));
                                            } else {
                                                milText.setText(sinceCleared.getMilName() + ":" + MainChinaOBDFragment.this.getResources().getString(R.string.milOff));
                                            }

                                            // Normal styling needs a since-cleared DTC count of at
                                            // most 0 and no status-3 entry. The error colour is
                                            // set directly in both styles, while normal styling
                                            // goes through ThemeStyler in the new style. Both
                                            // branches hide the up and down icons.
                                            if (sinceCleared.getDtcCount() <= 0 && !hasFailed) {
                                                milIcon.setImageResource(R.mipmap.ic_dtc_status_normal);
                                                downIcon.setVisibility(View.GONE);
                                                upIcon.setVisibility(View.GONE);
                                                if (MainChinaOBDFragment.this.newStyle) {
                                                    ThemeStyler.getInstance().setImageIconB(milLine);
                                                    ThemeStyler.getInstance().applyTextColorByMode(dtcText, 0);
                                                    ThemeStyler.getInstance().applyTextColorByMode(milText, 0);
                                                } else {
                                                    milLine.setBackgroundColor(Color.parseColor("#7DF3F1"));
                                                    dtcText.setTextColor(Color.parseColor("#7DF3F1"));
                                                    milText.setTextColor(Color.parseColor("#7DF3F1"));
                                                }
                                                dtcText.setText(sinceCleared.getDtcName() + ":" + sinceCleared.getDtcCount());
                                            } else {
                                                milIcon.setImageResource(R.mipmap.ic_dtc_status_error);
                                                downIcon.setVisibility(View.GONE);
                                                upIcon.setVisibility(View.GONE);
                                                milLine.setBackgroundColor(Color.parseColor("#FF5D71"));
                                                dtcText.setTextColor(Color.parseColor("#FF5D71"));
                                                milText.setTextColor(Color.parseColor("#FF5D71"));
                                                dtcText.setText(sinceCleared.getDtcName() + ":" + sinceCleared.getDtcCount());
                                            }
                                        } else {
                                            milLayout.setVisibility(View.GONE);
                                        }

                                        // The driving-cycle heading is hidden when that list is
                                        // empty. The adapter still receives both lists.
                                        if (MainChinaOBDFragment.this.drivingCycleDtcs.size() == 0) {
                                            cycleTitle.setVisibility(View.GONE);
                                        }

                                        if (MainChinaOBDFragment.this.newStyle) {
                                            ThemeStyler des = ThemeStyler.getInstance();
                                            des.applyBackgroundSecondary((RelativeLayout) view.findViewById(R.id.main_dialog_top_panel_above_view));
                                            des.applyBackgroundPrimary((RelativeLayout) view.findViewById(R.id.dtc_status_top));
                                            ((ImageView) view.findViewById(R.id.main_dialog_title)).setImageResource(R.mipmap.white_obd_con);
                                            des.applyBackgroundSecondary((LinearLayout) view.findViewById(R.id.dtc_status_list_panel));
                                            des.applyTextColorByMode((TextView) view.findViewById(R.id.dtc_status_title_tip), 1);
                                            des.applyTextColorByMode((TextView) view.findViewById(R.id.dtc_status_title_hint), 1);
                                            des.applyTextColorByMode(cycleTitle, 1);
                                        }

                                        adapter.setDtcs(MainChinaOBDFragment.this.sinceDtcs, MainChinaOBDFragment.this.drivingCycleDtcs);
                                        dtcListView.setAdapter(adapter);
                                        MainChinaOBDFragment.this.controller.showDialog(MainChinaOBDFragment.this.dtcDialog, true, view, false);
                                    }
                                }
                            });
                            // Dispatches the trouble-code read. Its result is expected in the 302
                            // handler, the next step of the progress.
                            MainChinaOBDFragment.this.controller.dispatchCommand(Telmeno.OBD_READ_ALL_TROUBLE_CODE);
                        }
                        break;
                }
            }

            return null;
        }
    };
    /**
     * Stored by setPendingCommand and handed to handleConnectResult when onResume consumes
     * pendingReconnect. handleConnectResult decides only from getBtConnectState, not from this
     * string.
     */
    private String pendingCommand = "";
    /**
     * Requests one handleConnectResult call at the next onResume. onResume clears it before the
     * call, so the call happens once per request.
     */
    private boolean pendingReconnect = false;

    /**
     * Re-attaches telmenoListener, which onPause removes, and redraws the header from
     * getBtConnectState: 2 shows the connected look with the dark grid theme, 1 shows the other
     * label with the disconnect status icon, and values below 1 show not connected. Passing true
     * also marks the fragment as in the foreground.
     */
    public void refreshConnectionState(boolean isShow) {
        if (isShow) {
            foreground = true;
        }
        controller.getSdk().setOnTelmenoListener(telmenoListener);
        if (controller.getBtConnectState() >= 1) {
            if (controller.getBtConnectState() == 2) {
                homeAdapter.setDarkTheme(true);
                if (!newStyle) {
                    statusIcon.setImageResource(R.mipmap.ic_widget_connect);
                }
                connectionText.setText("已连接");
            } else {
                homeAdapter.setDarkTheme(false);
                if (!newStyle) {
                    statusIcon.setImageResource(R.mipmap.ic_widget_disconnect);
                }
                connectionText.setText("无法通讯");
            }

            if (!newStyle) {
                connectionIcon.setImageResource(R.mipmap.ic_obd_conenct);
            }

            // In both the state-1 and state-2 cases the old style uses the connected text colour;
            // only the label and status icon differ.
            if (!newStyle) {
                connectionText.setTextColor(getResources().getColor(R.color.color_38C9BF));
            }
        } else {
            connectionText.setText("未连接");
            if (!newStyle) {
                connectionIcon.setImageResource(R.mipmap.ic_obd_conenct_disconnect);
                statusIcon.setImageResource(R.mipmap.ic_widget_disconnect);
            }

            if (!newStyle) {
                connectionText.setTextColor(getActivity().getResources().getColor(R.color.color_32373B));
            }

            homeAdapter.setDarkTheme(false);
        }
        // The stored flag can only switch the settings red point on here; false leaves the adapter
        // as it is. onActivityCreated writes false to this preference before the first onResume
        // reads it.
        Boolean homeObdSettingRedPointShow = (Boolean) PrefsUtil.getPref(getActivity(), "homeObdSettingRedPointShow", Boolean.FALSE);
        if (homeObdSettingRedPointShow) {
            homeAdapter.setRedPointVisible(true);
        }

    }

    /**
     * Opens the package installer for the file and then ends this process. From API 24 the file is
     * shared as a content URI through FileProvider; older versions pass a file URI. Any exception,
     * such as an authority or path that the FileProvider does not know, is caught and only
     * printed.
     */
    private void installApk(File file) {
        try {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri apkUri = FileProvider.getUriForFile(getActivity(), "com.pelleto.dato.provider", file);
            if (Build.VERSION.SDK_INT >= 24) {
                // setFlags replaces the NEW_TASK flag set above with 1,
                // FLAG_GRANT_READ_URI_PERMISSION, which lets the installer read the content URI.
                intent.setFlags(1);
                intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            } else {
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            }

            startActivity(intent);
            // The process is killed right after startActivity, so nothing in this app runs once
            // the installer is launched.
            android.os.Process.killProcess(android.os.Process.myPid());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void setPendingReconnect(boolean pendingReconnect) {
        this.pendingReconnect = pendingReconnect;
    }

    /**
     * Rebuilds the grid model from SaveL id 1: one OBDHome per saved position, in saved order, and
     * then recreates the layout. obdHomeList is cleared first, so a reload from broadcast type 3
     * does not duplicate items. Example: a saved sort of [2, 0, 1] yields three items with
     * positions 2, 0 and 1. It needs the lists, adapter and RecyclerView from onViewCreated.
     */
    private void loadSortOrder() {
        this.obdHomeList.clear();
        this.sortOrder = (ArrayList) SaveTool.getOutInstance().getById(1L).getObdDomesticItemSort();
        for (int i = 0; i < this.sortOrder.size(); ++i) {
            OBDHome home = new OBDHome();
            home.setPosition(this.sortOrder.get(i));
            this.obdHomeList.add(home);
        }

        this.refreshGridLayout();
    }

    /**
     * Recreates the grid for the current orientation: computeOrientation 1 gives 3 spans, anything
     * else gives 2. Orientation 0 is horizontal, so the spans become rows and pages scroll
     * sideways. Clearing the layout manager before setting the new one, and setting the adapter
     * again, forces a full fresh layout.
     */
    private void refreshGridLayout() {
        layoutMode = VehicleConnectionManager.getInstance().computeOrientation(getActivity());
        if (layoutMode == 1) {
            this.gridLayoutManager = new GridLayoutManager(this.getActivity(), 3);
        } else {
            this.gridLayoutManager = new GridLayoutManager(this.getActivity(), 2);
        }

        this.gridLayoutManager.setOrientation(0);
        this.recyclerView.setLayoutManager(null);
        this.recyclerView.setLayoutManager(this.gridLayoutManager);
        this.homeAdapter.setGridMode(layoutMode);
        this.homeAdapter.setItems(this.obdHomeList);
        this.recyclerView.setAdapter(this.homeAdapter);
    }

    /**
     * Shows the unread help-message count on the badge, or hides the badge when the count is 0.
     * Broadcast type 19 calls it again.
     */
    private void updateUnreadBadge() {
        int unreadCount = HelpMessageTool.getOutInstance().querryUnReadNum();
        if (unreadCount != 0) {
            this.unreadBadge.setVisibility(View.VISIBLE);
            this.unreadCountText.setText("" + unreadCount);
        } else {
            this.unreadBadge.setVisibility(View.GONE);
        }

    }

    /**
     * Page 0 highlights the left guideline and page 1 the right one. Any other value leaves both
     * as they are.
     */
    private void setPageIndicator(int page) {
        switch (page) {
            case 0:
                this.leftGuideline.setSelected(true);
                this.rightGuideline.setSelected(false);
                break;
            case 1:
                this.leftGuideline.setSelected(false);
                this.rightGuideline.setSelected(true);
        }

    }

    /**
     * Shows a single-message dialog. item "0" and "1" show the blue tick, each with its own
     * subtitle; anything else, including the "2" from the DTC row, shows the alert icon with the
     * error subtitle. A new dialog is built on every call and kept in messageDialog only so its
     * close button can dismiss it.
     */
    private void showMessageDialog(String msg, String item) {
        this.messageDialog = new HelpChartDialog(this.getActivity(), true);
        if (AppSettings.getStatebarShow(this.getActivity())) {
            this.messageDialog = new HelpChartDialog(this.getActivity());
        }

        View view = LayoutInflater.from(this.getActivity()).inflate(R.layout.dialog_help, null);
        TextView msgView = view.findViewById(R.id.help_msg);
        msgView.setText(msg);
        ImageView close = view.findViewById(R.id.help_close);
        close.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                MainChinaOBDFragment.this.messageDialog.dismiss();
            }
        });
        ImageView helpIcon = view.findViewById(R.id.help_icon);
        TextView helpTxt = view.findViewById(R.id.help_txt);
        switch (item) {
            case "0":
                helpIcon.setImageResource(R.mipmap.ic_tick_blue);
                helpTxt.setText(this.getResources().getString(R.string.dtcNone));
                break;
            case "1":
                helpIcon.setImageResource(R.mipmap.ic_tick_blue);
                helpTxt.setText(this.getResources().getString(R.string.dtcSupport));
                break;
            default:
                helpIcon.setImageResource(R.mipmap.ic_alert);
                helpTxt.setText(this.getResources().getString(R.string.dtcError));
        }

        if (this.newStyle) {
            ThemeStyler des = ThemeStyler.getInstance();
            des.applyBackgroundSecondary((RelativeLayout) view.findViewById(R.id.main_dialog_top_panel_above_view));
            des.applyBackgroundPrimary((RelativeLayout) view.findViewById(R.id.main_dialog_top_panel));
            ((ImageView) view.findViewById(R.id.main_dialog_title)).setImageResource(R.mipmap.white_obd_con);
            des.applyTextColorByMode(helpTxt, 1);
        }

        this.controller.showDialog(this.messageDialog, true, view, false);
    }

    /**
     * Shows the connecting animation while the connect command runs. If the SDK already reports
     * state 1 or above, the dialog switches straight to the success animation and text.
     * handleConnectResult, the 103 handler or the cancel button closes it.
     */
    private void showConnectingDialog() {
        this.connectingDialog = new PopupDialog(this.getActivity());
        View view = LayoutInflater.from(this.getActivity()).inflate(R.layout.dialog_connecting, null);
        this.connectingText = view.findViewById(R.id.connecting_txt);
        this.connectingText.setText(this.getResources().getString(R.string.openingDeviceScreen));
        this.connectingImage = view.findViewById(R.id.connecting_img);
        // The casts expect both image views to hold AnimationDrawable drawables from the layout;
        // any other drawable would throw a ClassCastException here.
        this.connectingAnimation = (AnimationDrawable) this.connectingImage.getDrawable();
        this.connectingAnimation.start();
        this.successImage = view.findViewById(R.id.connecting_success);
        this.successAnimation = (AnimationDrawable) this.successImage.getDrawable();
        Button cancel = view.findViewById(R.id.connecting_cancel);
        if (this.controller.getBtConnectState() >= 1) {
            this.connectingAnimation.stop();
            this.connectingImage.setVisibility(View.GONE);
            this.successImage.setVisibility(View.VISIBLE);
            this.connectingText.setText(this.getResources().getString(R.string.connected));
            this.successAnimation.start();
        }

        // Reads the style setting directly, because this dialog can open from a broadcast and does
        // not depend on the newStyle field.
        if (AppSettings.isOptionDisabled(this.getActivity())) {
            ThemeStyler des = ThemeStyler.getInstance();
            des.applyBackgroundDrawableDefault((RelativeLayout) view.findViewById(R.id.main_home_item));
            des.applyTextColorByMode(this.connectingText, 1);
            des.applyButtonStyleLight(cancel, this.getActivity());
        }

        // Cancel stops the connect workflow: it blocks further retries, resets the stage to 1,
        // stores isAutoConnectDevice as false, shows the disconnected look, resets retryCount to 0
        // and sends a device disconnect. The null check ignores a tap after another path has
        // already closed the dialog.
        cancel.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (MainChinaOBDFragment.this.connectingDialog != null) {
                    MainChinaOBDFragment.this.userCancelled = true;
                    MainChinaOBDFragment.this.retryRequested = true;
                    MainChinaOBDFragment.this.connectStage = 1;
                    PrefsUtil.putPref(MainChinaOBDFragment.this.getActivity(), "isAutoConnectDevice", Boolean.FALSE);
                    MainChinaOBDFragment.this.successAnimation.stop();
                    MainChinaOBDFragment.this.connectingDialog.dismiss();
                    MainChinaOBDFragment.this.connectingDialog = null;
                    if (!MainChinaOBDFragment.this.newStyle) {
                        MainChinaOBDFragment.this.connectionIcon.setImageResource(R.mipmap.ic_obd_conenct_disconnect);
                        MainChinaOBDFragment.this.statusIcon.setImageResource(R.mipmap.ic_widget_disconnect);
                    }

                    MainChinaOBDFragment.this.homeAdapter.setDarkTheme(false);
                    // This is the only place retryCount is reset. After three retries, later
                    // failures open the feature screen without retrying until a cancel resets the
                    // count.
                    MainChinaOBDFragment.this.retryCount = 0;
                    MainChinaOBDFragment.this.controller.dispatchCommand(Telmeno.DEVICE_DISCONNECT_DEVICE);
                }

            }
        });
        this.controller.showCenterDialog(this.connectingDialog, false, view, false);
    }

    /**
     * Builds the help web dialog only when none is open; every close path nulls helpDialog so the
     * next call can build it again. helpID 1 opens the connection guide at "#step2" with its own
     * title, 3 opens the FAQ at "#promble3", and 2 or any other value opens the FAQ with the FAQ
     * title.
     */
    private void showHelpDialog(int helpID) {
        if (this.helpDialog == null) {
            HelpLinks helpLink = new HelpLinks();
            String url = helpLink.getFaq(this.getActivity());
            String title = this.getResources().getString(R.string.faqTitle);
            switch (helpID) {
                case 1:
                    title = this.getResources().getString(R.string.helpConnection);
                    url = helpLink.getConnectionGuide(this.getActivity()) + "#step2";
                    break;
                case 2:
                    url = helpLink.getFaq(this.getActivity());
                    break;
                case 3:
                    url = helpLink.getFaq(this.getActivity()) + "#promble3";
            }

            this.helpDialog = new HelpChartDialog(this.getActivity(), true);
            if (AppSettings.getStatebarShow(this.getActivity())) {
                this.helpDialog = new HelpChartDialog(this.getActivity());
            }

            View view = LayoutInflater.from(this.getActivity()).inflate(R.layout.dialog_help_url, null);
            RelativeLayout topPanel = view.findViewById(R.id.help_dialog_top_panel);
            RelativeLayout topContent = view.findViewById(R.id.help_dialog_content);
            TextView topTitle = view.findViewById(R.id.help_dialog_title);
            topTitle.setText(title);
            WebView urlTxt = view.findViewById(R.id.help_url_txt);
            Button okButton = view.findViewById(R.id.help_ok_button);
            WebViewHelper webViewHelper = new WebViewHelper(getActivity(), 1);
            RelativeLayout bottomPanel = view.findViewById(R.id.help_dialog_panel_bottom);
            bottomPanel.setVisibility(View.VISIBLE);
            Button feedback = view.findViewById(R.id.help_feedback);
            if (this.newStyle) {
                ThemeStyler des = ThemeStyler.getInstance();
                des.applyBackgroundDrawableDefault(topContent);
                des.applyTextColorByMode(topTitle, 1);
                des.applyButtonStyleDark(okButton, this.getActivity());
                des.applyButtonStyleDark(feedback, this.getActivity());
            }

            // Settings include text zoom 100 with the largest text size, cache mode 2
            // (LOAD_NO_CACHE, so every load comes from the network) and layer type 2
            // (LAYER_TYPE_HARDWARE).
            urlTxt.getSettings().setTextZoom(100);
            urlTxt.getSettings().setBuiltInZoomControls(true);
            urlTxt.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            urlTxt.getSettings().setGeolocationEnabled(true);
            urlTxt.getSettings().setDomStorageEnabled(true);
            urlTxt.getSettings().setDatabaseEnabled(true);
            urlTxt.getSettings().setUseWideViewPort(true);
            urlTxt.getSettings().setAllowFileAccess(true);
            urlTxt.getSettings().setSupportZoom(true);
            urlTxt.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            urlTxt.getSettings().setLoadWithOverviewMode(true);
            urlTxt.getSettings().setPluginState(WebSettings.PluginState.ON);
            urlTxt.getSettings().setCacheMode(2);
            urlTxt.getSettings().setTextSize(WebSettings.TextSize.LARGEST);
            urlTxt.setLayerType(2, null);
            webViewHelper.loadUrl(urlTxt, url, R.id.help_progress);
            urlTxt.getSettings().setJavaScriptEnabled(true);
            // A tap on the outer panel closes the dialog. The empty listener on the content view
            // consumes taps inside it, so they do not count as taps on the panel.
            topPanel.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    MainChinaOBDFragment.this.helpDialog.dismiss();
                    MainChinaOBDFragment.this.helpDialog = null;
                }
            });
            topContent.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                }
            });
            okButton.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    MainChinaOBDFragment.this.helpDialog.dismiss();
                    MainChinaOBDFragment.this.helpDialog = null;
                }
            });
            // Feedback closes the help dialog before it opens the feedback screen.
            feedback.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    MainChinaOBDFragment.this.helpDialog.dismiss();
                    MainChinaOBDFragment.this.helpDialog = null;
                    Intent intent = new Intent(MainChinaOBDFragment.this.getActivity(), HelpFeedBackActivity.class);
                    MainChinaOBDFragment.this.startActivity(intent);
                }
            });
            // Any key event, including the first key-down, closes and clears the dialog. Returning
            // false leaves the event to default handling as well.
            this.helpDialog.setOnKeyListener(new OnKeyListener() {
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    MainChinaOBDFragment.this.helpDialog.dismiss();
                    MainChinaOBDFragment.this.helpDialog = null;
                    return false;
                }
            });
            this.controller.showDialog(this.helpDialog, true, view, true);
        }
    }

    /**
     * Shows a dialog with two panels: one lists saved vehicles to choose from, the other adds a
     * vehicle by hand. The dialog can only be closed by OK or by a successful manual add, and each
     * of these posts TYPE_INTENT when the SDK reports state 2.
     */
    private void showVehicleSelectDialog() {//手动选车
        final NonCancelableDialog dialog = new NonCancelableDialog(this.getActivity());
        View view = LayoutInflater.from(this.getActivity()).inflate(R.layout.dialog_select_vin, null);
        final LinearLayout top = view.findViewById(R.id.select_panel_top);
        final LinearLayout manual = view.findViewById(R.id.select_panel_manual);
        RelativeLayout telmenoBt = view.findViewById(R.id.select_btn_telmeno);
        RelativeLayout select_btn_manual = view.findViewById(R.id.select_btn_manual);
        ListView selectList = view.findViewById(R.id.select_list_vin);
        ArrayList<SelectItem> selectableList = new ArrayList<>();
        final ItemSelectAdapter adapter = new ItemSelectAdapter(this.getActivity());
        Button selectOk = view.findViewById(R.id.select_ok_button);
        RelativeLayout selectAddDiaLin = view.findViewById(R.id.select_dailog_add);
        final ImageView selectAddDiaImg = view.findViewById(R.id.select_dailog_add_img);
        // The icon shows on when the stored flag is false. connectOrStart opens this dialog only
        // when the flag is false, so the switch reads as "show this dialog".
        if (AppSettings.getShowSelectOrAddDialog(this.getActivity())) {
            selectAddDiaImg.setImageResource(R.mipmap.ic_switch_off);
        } else {
            selectAddDiaImg.setImageResource(R.mipmap.ic_switch_on);
        }

        List<VehicleL> listDbs = VehicleTool.getOutInstance().quellAll();
        int itemIndex = 0;
        boolean isSelect = false;

        // Lists vehicles entered by hand (input mode 1) and vehicles whose normalised VIN is
        // "unknow"; itemIndex counts only the listed vehicles.
        for (int n = 0; n < listDbs.size(); ++n) {
            if (listDbs.get(n).getUseInputMode() == 1 || this.controller.normalizeVin(listDbs.get(n).getVin()).equals("unknow")) {
                SelectItem item = new SelectItem();
                item.setItem(itemIndex).setTitle(listDbs.get(n).getName()).setShow(listDbs.get(n).getVin()).setSelect(false);
                if (n + 1 == 0) {
                    item.setSelect(true);
                    isSelect = true;
                }

                selectableList.add(item);
                ++itemIndex;
            }
        }

        // If the loop marked no entry, the first listed vehicle becomes selected. An empty list
        // leaves nothing selected.
        if (!isSelect && !selectableList.isEmpty()) {
            selectableList.get(0).setSelect(true);
        }

        adapter.setItems(selectableList);
        selectList.setAdapter(adapter);
        // OK updates the saved vehicle count and, if the SDK reports state 2, continues the
        // connect workflow through TYPE_INTENT before closing.
        selectOk.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                MainChinaOBDFragment.this.controller.updateSaveVehicleNum();
                if (MainChinaOBDFragment.this.controller.getBtConnectState() == 2) {
                    Message msg = new Message();
                    msg.what = 507;
                    MainChinaOBDFragment.this.uiHandler.sendMessage(msg);
                }

                dialog.dismiss();
            }
        });
        selectList.setOnItemClickListener(new OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                adapter.selectItem(position);
            }
        });
        selectAddDiaLin.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                // Toggles the same flag whose initial icon is set above, with the same inverted
                // icon mapping.
                if (AppSettings.getShowSelectOrAddDialog(MainChinaOBDFragment.this.getActivity())) {
                    selectAddDiaImg.setImageResource(R.mipmap.ic_switch_on);
                    AppSettings.setShowSelectOrAddDialog(MainChinaOBDFragment.this.getActivity(), false);
                } else {
                    selectAddDiaImg.setImageResource(R.mipmap.ic_switch_off);
                    AppSettings.setShowSelectOrAddDialog(MainChinaOBDFragment.this.getActivity(), true);
                }

            }
        });
        // These two buttons switch between the panels: one hides the top panel and shows the
        // manual form, the other does the reverse.
        telmenoBt.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                top.setVisibility(View.GONE);
                manual.setVisibility(View.VISIBLE);
            }
        });
        select_btn_manual.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                top.setVisibility(View.VISIBLE);
                manual.setVisibility(View.GONE);
            }
        });
        final EditText manual_et_name = view.findViewById(R.id.select_et_name);
        final EditText manual_et_vin = view.findViewById(R.id.select_vin);
        final EditText manual_et_markid = view.findViewById(R.id.select_et_markid);
        ImageView makeImg = view.findViewById(R.id.select_markid_img);
        // Reset every time the dialog opens, so a brand chosen in an earlier dialog does not carry
        // over.
        this.selectedMakeIndex = -1;
        final ArrayList<SelectItem> makeList = new ArrayList<>();
        this.initMakeList(makeList);
        manual_et_name.setText("");
        // Opens a list of makes; choosing one stores its index and fills the make field with its
        // title.
        makeImg.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                MainChinaOBDFragment.this.makeDialog = new HelpChartDialog(MainChinaOBDFragment.this.getActivity(), true);
                if (AppSettings.getStatebarShow(MainChinaOBDFragment.this.getActivity())) {
                    MainChinaOBDFragment.this.makeDialog = new HelpChartDialog(MainChinaOBDFragment.this.getActivity());
                }

                View view = LayoutInflater.from(MainChinaOBDFragment.this.getActivity()).inflate(R.layout.dialog_select_make, null);
                TextView title = view.findViewById(R.id.select_title);
                title.setText(MainChinaOBDFragment.this.getResources().getString(R.string.scanBrand));
                ListView list = view.findViewById(R.id.select_list);
                SelectItemAdapter2 adapter = new SelectItemAdapter2(MainChinaOBDFragment.this.getActivity());
                adapter.setItems(makeList);
                list.setAdapter(adapter);
                if (MainChinaOBDFragment.this.newStyle) {
                    LinearLayout listAboveView = view.findViewById(R.id.main_dialog_top_panel_above_view);
                    ThemeStyler.getInstance().applyBackgroundSecondary(listAboveView);
                    RelativeLayout listView = view.findViewById(R.id.select_title_layout);
                    ThemeStyler.getInstance().applyBackgroundPrimary(listView);
                    ImageView obdCon = (ImageView) view.findViewById(R.id.main_dialog_title);
                    obdCon.setImageResource(R.mipmap.white_obd_con);
                }

                list.setOnItemClickListener(new OnItemClickListener() {
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        MainChinaOBDFragment.this.selectedMakeIndex = position;
                        manual_et_markid.setText(makeList.get(position).getTitle());
                        MainChinaOBDFragment.this.makeDialog.dismiss();
                    }
                });
                ImageView back = view.findViewById(R.id.select_back);
                back.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        MainChinaOBDFragment.this.makeDialog.dismiss();
                    }
                });
                MainChinaOBDFragment.this.controller.showDialog(MainChinaOBDFragment.this.makeDialog, true, view, false);
            }
        });
        Button confirm = view.findViewById(R.id.select_et_confirm);
        // Validation order: an empty trimmed name, then a name already saved, then no make chosen,
        // each shows its own error and keeps the dialog open. Example: name "Car" with a make
        // chosen and no same-name vehicle passes and is saved.
        confirm.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                String name = manual_et_name.getText().toString().trim();
                String vin = manual_et_vin.getText().toString().trim();
                if (!name.equals("")) {
                    if (!VehicleTool.getOutInstance().isSaveSameName(name)) {
                        if (MainChinaOBDFragment.this.selectedMakeIndex != -1) {
                            MainChinaOBDFragment.this.controller.getSelectableVehicles();
                            ArrayList<Integer> allowPids = new ArrayList<>();
                            ArrayList<Integer> allowFreeze = new ArrayList<>();
                            VehicleL vehicleL = new VehicleL();
                            // Empty strings and empty PID and freeze lists fill the fields this
                            // form does not ask for. Input mode 1 makes the new vehicle appear in
                            // this dialog's list the next time it opens.
                            vehicleL.setId(null).setName(name).setVin(vin).setYear("").setCarType("").setEngineCapacity("").setFuelType("").setWeight("").setShow(true).setAllowPids(allowPids).setAllowFreeze(allowFreeze).setMaker(makeList.get(MainChinaOBDFragment.this.selectedMakeIndex).getTitle()).setUseInputMode(1).setMakeInt(makeList.get(MainChinaOBDFragment.this.selectedMakeIndex).getItem());
                            VehicleTool.getOutInstance().insert(vehicleL);
                            try {
                                Thread.sleep(10L);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }

                            // As with OK, the workflow continues only when the SDK reports state
                            // 2; the dialog closes in either case.
                            if (MainChinaOBDFragment.this.controller.getBtConnectState() == 2) {
                                Message msg = new Message();
                                msg.what = 507;
                                MainChinaOBDFragment.this.uiHandler.sendMessage(msg);
                            }

                            dialog.dismiss();
                        } else {
                            MainChinaOBDFragment.this.controller.showErrorDialog(MainChinaOBDFragment.this.getActivity(), MainChinaOBDFragment.this.getResources().getString(R.string.errorBrandRequired));
                        }
                    } else {
                        MainChinaOBDFragment.this.controller.showErrorDialog(MainChinaOBDFragment.this.getActivity(), MainChinaOBDFragment.this.getResources().getString(R.string.errorVehicleNameExists));
                    }
                } else {
                    MainChinaOBDFragment.this.controller.showErrorDialog(MainChinaOBDFragment.this.getActivity(), MainChinaOBDFragment.this.getResources().getString(R.string.errorVehicleNameRequired));
                }

            }
        });
        if (this.newStyle) {
            ThemeStyler des = ThemeStyler.getInstance();
            des.applyBackgroundDrawableDefault(top);
            des.applyBackgroundDrawableDefault(manual);
            des.applyTextColorByMode((TextView) view.findViewById(R.id.select_vehicle), 0);
            des.applyTextColorByMode((TextView) view.findViewById(R.id.select_vehicle_item_title_txt), 1);
            ImageView list_line = view.findViewById(R.id.select_vin_line);
            des.setImageIconB(list_line);
            des.applyButtonStyleDark(selectOk, this.getActivity());
            des.applyTextColorByMode((TextView) view.findViewById(R.id.select_dev_title), 0);
            des.applyTextColorByMode((TextView) view.findViewById(R.id.select_dev_manual), 1);
            des.applyTextColorByMode((TextView) view.findViewById(R.id.select_dev_detail), 1);
            des.applyTextColorByMode(manual_et_name, 1);
            des.applyTextColorByMode(manual_et_vin, 1);
            des.applyTextColorByMode(manual_et_markid, 1);
            des.applyTextColorByMode((TextView) view.findViewById(R.id.select_et_starts), 1);
            des.applyTextColorByMode((TextView) view.findViewById(R.id.select_et_conns), 1);
            des.applyButtonStyleDark(confirm, this.getActivity());
            ImageView dot1 = (ImageView) view.findViewById(R.id.select_icon_connect);
            ImageView dot3 = (ImageView) view.findViewById(R.id.select_icon_info);
            ImageView start = (ImageView) view.findViewById(R.id.select_icon_add);
            dot1.setVisibility(View.VISIBLE);
            dot3.setVisibility(View.VISIBLE);
            start.setVisibility(View.VISIBLE);
        }

        this.controller.showDialog(dialog, false, view, false);
    }

    private void initMakeList(ArrayList<SelectItem> makeList) {

    }

    /**
     * Paired with markForeground. While foreground is false, SDK responses and queued retries are
     * ignored.
     */
    public void markBackground() {
        this.foreground = false;
    }

    /**
     * Handles a connection result using only getBtConnectState. On state 2 it saves the
     * auto-connect name and address to SaveL id 1, closes the connecting dialog and calls
     * connectOrStart. Otherwise it retries while retryCount is below 3 and the user has not
     * cancelled; once the retries are used up it opens the feature screen without a connection.
     * Example: failures with retryCount 0, 1 and 2 each queue a retry, and the failure at 3 opens
     * the screen.
     */
    public void handleConnectResult(String message) {
        if (this.controller.getBtConnectState() == 2) {
            SaveL saveL = SaveTool.getOutInstance().getById(1L);
            // The preference values default to empty strings, so SaveL receives "" when no
            // auto-connect device was recorded.
            String btConnectMethodName = (String) PrefsUtil.getPref(this.getActivity(), "autoConnectBtName", "");
            String btConnectMethodAddress = (String) PrefsUtil.getPref(this.getActivity(), "autoConnectBtAddress", "");
            saveL.setComConnectMethodName(btConnectMethodName).setComConnectMethodAddress(btConnectMethodAddress);
            SaveTool.getOutInstance().upDateById(saveL);
            if (this.connectingDialog != null) {
                this.successAnimation.stop();
                this.connectingDialog.dismiss();
                this.connectingDialog = null;
            }

            this.reconnecting = false;
            // Runs only after the connection details are saved and the dialog is closed, so a
            // vehicle dialog opened by it does not stack on the connecting dialog.
            this.connectOrStart();
            ToastUtil.showToastThrottled(getActivity(), this.getResources().getString(R.string.dialogPairSuccess), 0);
        }

        if (this.controller.getBtConnectState() != 2) {
            if (this.retryCount < 3) {
                if (!this.userCancelled) {
                    ++this.retryCount;
                    // The one-second delay comes before message 502, whose handler checks
                    // userCancelled and foreground again before reconnecting.
                    this.uiHandler.postDelayed(new Runnable() {
                        public void run() {
                            Message msg = new Message();
                            msg.what = 502;
                            MainChinaOBDFragment.this.uiHandler.sendMessage(msg);
                        }
                    }, 1000L);
                }
            } else {
                // Retries are used up: the picked feature still opens, and a failure toast is
                // shown only when in the foreground with a connect method other than 0.
                if (this.connectingDialog != null) {
                    this.successAnimation.stop();
                    this.connectingDialog.dismiss();
                    this.connectingDialog = null;
                }

                this.openFeatureScreen();
                if (this.foreground && AppSettings.getConnectMethod(this.getActivity()) != 0) {
                    ToastUtil.showToastThrottled(getActivity(), this.getActivity().getResources().getString(R.string.dialogPairFail), 0);
                }
            }
        }

    }

    /**
     * Decides how to continue after a successful connection. A known VIN (neither "" nor "unknow")
     * that does not match asks whether the vehicle changed; a match goes straight to TYPE_INTENT.
     * An unknown VIN opens the vehicle selection dialog unless the show-select flag is set, in
     * which case it too posts TYPE_INTENT.
     */
    private void connectOrStart() {
        if (this.controller.getBtConnectState() == 2) {
            this.homeAdapter.setDarkTheme(true);
            if (!this.newStyle) {
                this.statusIcon.setImageResource(R.mipmap.ic_widget_connect);
            }

            // The match flag is read before clearVehicleMatched is called, so the decision below
            // uses its value from before the clear.
            boolean matched = this.controller.isVehicleMatched();
            this.controller.clearVehicleMatched();
            if (!this.controller.getVinOrEmpty().equals("") && !this.controller.getVinOrEmpty().equals("unknow")) {
                if (!matched) {
                    this.confirmDialog = new PopupDialog(this.getActivity());
                    View view = LayoutInflater.from(this.getActivity()).inflate(R.layout.dialog_vehicle_changed, null);
                    TextView title = view.findViewById(R.id.dialog_vehicle_changed_title);
                    title.setText(this.getResources().getString(R.string.vehicleChangeDetected));
                    Button yes = view.findViewById(R.id.dialog_vehicle_changed_yes);
                    yes.setOnClickListener(new OnClickListener() {
                        public void onClick(View v) {
                            // Yes continues the workflow through TYPE_INTENT.
                            MainChinaOBDFragment.this.confirmDialog.dismiss();
                            MainChinaOBDFragment.this.confirmDialog = null;
                            Message msg = new Message();
                            msg.what = 507;
                            MainChinaOBDFragment.this.uiHandler.sendMessage(msg);
                        }
                    });
                    Button no = view.findViewById(R.id.dialog_vehicle_changed_no);
                    no.setOnClickListener(new OnClickListener() {
                        public void onClick(View v) {
                            MainChinaOBDFragment.this.confirmDialog.dismiss();
                            MainChinaOBDFragment.this.confirmDialog = null;
                            // No sends type 1 on the shared service action; this fragment's own
                            // receiver has no case for type 1.
                            Intent broadcast = new Intent("bluetooth---service---baseAllautophix");
                            broadcast.putExtra("type", 1);
                            MainChinaOBDFragment.this.getActivity().sendBroadcast(broadcast);
                        }
                    });
                    if (AppSettings.isOptionDisabled(this.getActivity())) {
                        ThemeStyler des = ThemeStyler.getInstance();
                        des.applyBackgroundDrawableDefault((RelativeLayout) view.findViewById(R.id.main_dialog_top_panel_above_view));
                        des.applyTextColorByMode(title, 1);
                        des.applyButtonStyleDark(no, this.getActivity());
                        des.applyButtonStyleLight(yes, this.getActivity());
                    }

                    this.controller.showCenterDialog(this.confirmDialog, true, view, true);
                } else {
                    Message msg = new Message();
                    msg.what = 507;
                    this.uiHandler.sendMessage(msg);
                }
            } else if (!AppSettings.getShowSelectOrAddDialog(this.getActivity())) {
                this.showVehicleSelectDialog();
            } else {
                Message msg = new Message();
                msg.what = 507;
                this.uiHandler.sendMessage(msg);
            }
        }

    }

    /**
     * Maps resultCode to a screen: 0 self-check, 1 live data, 2 vehicle information, 3 one-code, 6
     * acceleration and horsepower, 7 trip, 9 more functions, 10 readiness. Any other value,
     * including -1, starts nothing.
     */
    private void openFeatureScreen() {
        Intent intent;
        switch (this.resultCode) {
            case 0:
                intent = new Intent(this.getActivity(), VehicleSelfCheckAty.class);
                this.getActivity().startActivity(intent);
                break;
            case 1:
                intent = new Intent(this.getActivity(), RealtimeDataAty.class);
                this.getActivity().startActivity(intent);
                break;
            case 2:
                intent = new Intent(this.getActivity(), VehicleInformationAty.class);
                this.getActivity().startActivity(intent);
                break;
            case 3:
                intent = new Intent(this.getActivity(), OneCodeAty.class);
                this.getActivity().startActivity(intent);
                break;
            case 6:
                intent = new Intent(this.getActivity(), AccelerateAndHorsePowerActivity.class);
                this.getActivity().startActivity(intent);
                break;
            case 7:
                intent = new Intent(this.getActivity(), TripActivity.class);
                this.getActivity().startActivity(intent);
                break;
            case 9:
                intent = new Intent(this.getActivity(), MoreFunctionAty.class);
                this.getActivity().startActivity(intent);
                break;
            case 10:
                intent = new Intent(this.getActivity(), ReadyStateAty.class);
                this.getActivity().startActivity(intent);
        }

    }

    /**
     * Becomes true at the first onResume and stays true within this class.
     */
    public boolean isFragmentResumed() {
        return this.resumed;
    }

    public void markForeground() {
        this.foreground = true;
    }

    public void setPendingCommand(String pendingCommand) {
        this.pendingCommand = pendingCommand;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Runs after onViewCreated, so the RecyclerView, adapter and lists built there already
        // exist for loadSortOrder and the touch helper.
        super.onActivityCreated(savedInstanceState);
        this.loadSortOrder();
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(this.dragCallback);
        itemTouchHelper.attachToRecyclerView(this.recyclerView);
        // The fragment itself handles touches on the grid, for the page snapping in onTouch.
        this.recyclerView.setOnTouchListener(this);
        this.updateUnreadBadge();
        this.connectionReceiver = new BroadcastReceiver() {
            public void onReceive(Context context, Intent intent) {
                // Broadcast types on the shared action: 3 reloads the saved order, 19 refreshes
                // the unread badge, 24 starts or skips a feature connection, 27 rebuilds the grid
                // layout and 28 reports a device state. Other types are ignored here.
                int broadcastType = intent.getIntExtra("type", -1);
                switch (broadcastType) {
                    case 3:
                        MainChinaOBDFragment.this.loadSortOrder();
                        break;
                    case 19:
                        MainChinaOBDFragment.this.updateUnreadBadge();
                        break;
                    case 24:
                        int direction = intent.getIntExtra("direction", -1);
                        switch (direction) {
                            // Direction 0 starts the full workflow: foreground on, stage 3, cancel
                            // cleared, feature stored, connecting dialog shown and the connect
                            // command sent.
                            case 0:
                                MainChinaOBDFragment.this.foreground = true;
                                MainChinaOBDFragment.this.connectStage = 3;
                                MainChinaOBDFragment.this.userCancelled = false;
                                MainChinaOBDFragment.this.resultCode = intent.getIntExtra("rst", -1);
                                MainChinaOBDFragment.this.showConnectingDialog();
                                MainChinaOBDFragment.this.controller.dispatchCommand(Telmeno.OBD_CONNECT_VEHICEL);
                                break;
                            // Direction 1 sends a device disconnect and opens the picked feature
                            // right away, with no connection step.
                            case 1:
                                MainChinaOBDFragment.this.controller.dispatchCommand(Telmeno.DEVICE_DISCONNECT_DEVICE);
                                MainChinaOBDFragment.this.resultCode = intent.getIntExtra("rst", -1);
                                MainChinaOBDFragment.this.openFeatureScreen();
                                break;
                            case 2:
                                // Direction 2 only opens the help dialog on the FAQ's third
                                // section.
                                MainChinaOBDFragment.this.showHelpDialog(3);
                        }
                        break;
                    case 27:
                        MainChinaOBDFragment.this.refreshGridLayout();
                        break;
                    case 28:
                        int connectionState = intent.getIntExtra("state", 0);
                        switch (connectionState) {
                            case 1:
                                ToastUtil.showToastThrottled(MainChinaOBDFragment.this.getActivity(), MainChinaOBDFragment.this.getResources().getString(R.string.dialogProgramSuccess), 0);
                                break;
                            case 2:
                                // A stored true suppresses a single disconnect toast: the flag is
                                // reset to false, so the next state-2 broadcast shows the toast.
                                // Example: true, then two broadcasts, gives no toast and then one
                                // toast.
                                if (!(Boolean) PrefsUtil.getPref(MainChinaOBDFragment.this.getActivity(), "firmupdataToastDisconnect", Boolean.FALSE)) {
                                    ToastUtil.showToastThrottled(MainChinaOBDFragment.this.getActivity(), MainChinaOBDFragment.this.getResources().getString(R.string.toogle_fail), 0);
                                } else {
                                    PrefsUtil.putPref(MainChinaOBDFragment.this.getActivity(), "firmupdataToastDisconnect", Boolean.FALSE);
                                }
                                break;
                            default:
                                break;
                        }
                }

            }
        };
        IntentFilter connectionFilter = new IntentFilter();
        connectionFilter.addAction("bluetooth---service---baseAllautophix");
        // Registered here and unregistered in onDestroy; the two calls must stay paired.
        this.getActivity().registerReceiver(this.connectionReceiver, connectionFilter);
        PrefsUtil.putPref(this.getActivity(), "homeObdSettingRedPointShow", Boolean.FALSE);
        // newStyle is known only from this point. The header code in refreshConnectionState runs
        // from onResume, which comes later, so it sees the final value.
        this.newStyle = AppSettings.isOptionDisabled(this.getActivity());
        if (this.newStyle) {
            ThemeStyler des = ThemeStyler.getInstance();
            des.applyBackgroundPrimary(this.themeLayout);
            des.applyBackgroundSecondary(this.contentContainer);
            des.applyBackgroundSecondary(this.bottomLayout);
            des.applyBackgroundSecondary(this.bottomLayout);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Installs the stored APK only when the result carries request code 10012 and a file has
        // been set; the result code is not checked.
        if (requestCode == 10012 && this.apkFile != null) {
            this.installApk(this.apkFile);
        }

    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.main_home_help:
                intent = new Intent(this.getActivity(), HelpActivity.class);
                this.startActivity(intent);
                break;
            case R.id.main_home_bluetooth:
                // The Bluetooth icon only sends broadcast type 30 on the shared action; this
                // fragment's own receiver has no case for it.
                Intent broadcast = new Intent("bluetooth---service---baseAllautophix");
                broadcast.putExtra("type", 30);
                this.getActivity().sendBroadcast(broadcast);
                break;
            case R.id.main_home_scan:
                // a second press within two seconds triggers the action
                if (System.currentTimeMillis() - this.lastBackTime > 2000L) {
                    ToastUtil.showToastThrottled(this.getActivity(), this.getResources().getString(R.string.pressAgainToExit), 0);
                    this.lastBackTime = System.currentTimeMillis();
                } else {
                    this.controller.restartApp();
                }
        }

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Orientation changes can change the span count, so the grid is rebuilt.
        this.refreshGridLayout();
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only the static layout is inflated here; the RecyclerView is created in code and added
        // in onViewCreated.
        return inflater.inflate(R.layout.fragment_main_china, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onActivityCreated.
        this.getActivity().unregisterReceiver(this.connectionReceiver);
    }

    @Override
    public void onPause() {
        super.onPause();
        // From here until refreshConnectionState re-attaches the listener in onResume, SDK
        // responses no longer reach this fragment.
        this.controller.getSdk().removeOnTelmenoListener(this.telmenoListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Passing false redraws the header and re-attaches the listener without changing
        // foreground.
        this.refreshConnectionState(false);
        this.resumed = true;
        if (this.pendingReconnect) {
            this.pendingReconnect = false;
            // pendingReconnect is cleared before the call, so a request set from outside runs
            // once.
            this.handleConnectResult(this.pendingCommand);
        }

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Snaps the horizontal grid to one of two pages, unless an item drag is in progress.
        int rawX = (int) event.getRawX();
        switch (event.getAction()) {
            case 1:
                if (this.dragging) {
                    return false;
                }

                // On ACTION_UP (1), a finger that ended right of the adapter's recorded touch x
                // goes to the first page, and any other case goes to the last page. Example:
                // touchX 500 and up at 700 gives +200, so page 0; up at 500 gives 0, so the last
                // page.
                if (rawX - this.homeAdapter.getTouchX() > 0) {
                    this.recyclerView.scrollToPosition(0);
                    this.setPageIndicator(0);
                } else {
                    this.recyclerView.scrollToPosition(this.homeAdapter.getItemCount() - 1);
                    this.setPageIndicator(1);
                }
                break;
            case 2:
                // On ACTION_MOVE (2) during a drag, raw x above 800 px scrolls to the end and
                // below 200 px scrolls to the start, so an item can be carried to the other page.
                // The thresholds are fixed pixels, whatever the screen width.
                if (this.dragging && event.getRawX() > 800.0F) {
                    this.recyclerView.smoothScrollToPosition(this.homeAdapter.getItemCount() - 1);
                    this.setPageIndicator(1);
                }

                if (this.dragging && event.getRawX() < 200.0F) {
                    this.recyclerView.smoothScrollToPosition(0);
                    this.setPageIndicator(0);
                }
        }

        // Returning false leaves the event to the RecyclerView and the touch helper, so scrolling
        // and dragging keep working.
        return false;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The controller is the shared singleton; every SDK command, dialog and connection state
        // in this fragment goes through it.
        this.controller = VehicleConnectionManager.getInstance();
        this.connectionText = view.findViewById(R.id.main_home_conn_txt);
        this.connectionIcon = view.findViewById(R.id.main_home_conn_icon);
        this.statusIcon = view.findViewById(R.id.main_home_status);
        ImageView setting = view.findViewById(R.id.main_home_setting);
        this.scanIcon = view.findViewById(R.id.main_home_scan);
        this.scanIcon.setOnClickListener(this);
        this.helpIcon = view.findViewById(R.id.main_home_help);
        this.helpIcon.setOnClickListener(this);
        this.bluetoothIcon = view.findViewById(R.id.main_home_bluetooth);
        this.bluetoothIcon.setOnClickListener(this);
        new ArrayList<>();
        // The grid is built in code and fills its container (-1 is MATCH_PARENT for both sides).
        this.recyclerView = new RecyclerView(this.getActivity());
        this.contentContainer = view.findViewById(R.id.main_home_item);
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(-1, -1);
        this.recyclerView.setLayoutParams(layoutParams);
        this.contentContainer.addView(this.recyclerView);
        this.homeAdapter = new HomeAdapter(this.getActivity());
        this.obdHomeList = new ArrayList<>();
        this.leftGuideline = view.findViewById(R.id.main_home_guideline_left);
        this.rightGuideline = view.findViewById(R.id.main_home_guideline_right);
        // Starts on page 0, matching the grid's initial scroll position.
        this.setPageIndicator(0);
        this.sortOrder = new ArrayList<>();
        // A placeholder Timer, replaced each time the detection dialog is built, so the field is
        // never null when cancel or the 310 handler stops it.
        this.refreshTimer = new Timer();
        new ArrayList<>();
        this.unreadBadge = view.findViewById(R.id.main_home_scan_size_all);
        this.unreadCountText = view.findViewById(R.id.main_home_scan_size);
        this.themeLayout = view.findViewById(R.id.main_home_layout);
        this.bottomLayout = view.findViewById(R.id.main_home_indicator);
    }
}
