/*
 * Reads vehicle trouble codes into three groups, shows them in lists, and lets the user pick the
 * vehicle's make from a two-list menu. onCreate runs initCore, initViews and resetCounts in that
 * order, and resetCounts starts a read whose replies arrive in telmenoListener. Each type 303
 * reply fills one of confirmedCodes, pendingCodes and permanentCodes. When no title passes
 * config.isSupportedCode, the titles are sent with sendCodeList, and the type 315 reply merges
 * definitions into the items before refreshResultLists saves a record and binds the group lists.
 * The confirm buttons store the chosen make on the current vehicle and send the same title list
 * again. Most panels, lists and labels come in a left and a right copy that the code updates
 * together, and loadingDialog is shared by all of these steps.
 */
package telmeno.ui.oneCode;

import telmeno.R;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import telmeno.logic.AppSettings;
import telmeno.logic.DataInitializer;
import telmeno.logic.DiagnosisDataManager;
import telmeno.logic.VehicleConnectionManager;
import telmeno.dal.SelectItem;
import telmeno.dal.VehicleL;
import telmeno.dal.VehicleTool;
import telmeno.dal.detail.ReadCodes3310DefineBeanAPP;
import telmeno.ui.BaseActivity;
import telmeno.ui.MainFregmentReplaceActivity;
import telmeno.ui.adapter.SingleSelectAdapter;
import telmeno.ui.adapter.DiagnosticItemAdapter;
import telmeno.ui.adapter.DiagnosticItemAdapter2;
import telmeno.ui.dtc.DTCActivity;
import telmeno.widget.ListViewNoDividingline;
import telmeno.widget.NonCancelableDialog;
import telmeno.widget.PopupDialog;
import telmeno.widget.util.ToastUtil;
import telmeno.widget.util.HelpLinks;
import app.diag.decode.PrefsUtil;

import com.telmeno.dal.ReadCodeDetailBean;
import com.telmeno.sdk.Telmeno;

import java.util.ArrayList;

/**
 * Acts as the click listener for every panel, icon and button registered in initCore and
 * initViews, and onClick tells them apart by view id.
 */
public class OneCodeAty extends BaseActivity implements View.OnClickListener {

    private Button confirmButton;
    private Button confirmButtonAlt;
    /**
     * Both menu lists show the menuItems list through separate SingleSelectAdapter instances. A
     * click in one list marks the row there and clears the previously clicked row in the other
     * list.
     */
    private ListView leftListView;
    private ListView rightListView;
    private SingleSelectAdapter leftMenuAdapter;
    private SingleSelectAdapter rightMenuAdapter;
    private RelativeLayout helpPanel;
    private ImageView closeIcon;
    private RelativeLayout moreMenuPanel;
    private RelativeLayout scanPanelLeft;
    private RelativeLayout clearPanelLeft;
    private RelativeLayout scanPanelRight;
    private RelativeLayout clearPanelRight;
    /**
     * Taken from VehicleConnectionManager.getInstance() in initCore. The class branches on
     * connection states 0, 1 and 2 read from it, and commands are only sent when the state is
     * exactly 2.
     */
    private VehicleConnectionManager config;
    /**
     * Vehicle record read from config in initViews. saveSelection writes the chosen make into it,
     * and does nothing at all when it is null.
     */
    private VehicleL currentVehicle;
    private ImageView leftIcon;
    private ImageView rightIcon;
    private TextView summaryLeft;
    private TextView summaryRight;
    /**
     * Shown only when computeOrientation reports something other than portrait, both in initViews
     * and in onConfigurationChanged.
     */
    private ImageView bottomIcon;
    /**
     * 0 means type 303 replies are ignored. The values 1, 2 and 3 name the group expected in the
     * next 303 reply and are also the type argument given to sendTypeCommand. After the third
     * group it stays at 3 until initViews, onCreate or onDestroy sets it back to 0.
     */
    private int requestState = 0;
    /**
     * Given the concatenation of all three groups each time refreshResultLists runs.
     */
    private DiagnosticItemAdapter resultAdapter;
    /**
     * Rebuilt on every refreshResultLists call as confirmed codes, then pending, then permanent.
     * Its size alone decides whether the no-fault panels appear.
     */
    private ArrayList<SelectItem> allItems;
    private RelativeLayout leftEmptyPanel;
    private RelativeLayout rightEmptyPanel;
    private ImageView leftEmptyIcon;
    private ImageView rightEmptyIcon;
    private TextView leftEmptyText;
    private TextView rightEmptyText;
    /**
     * The count bars are hidden whenever titles are sent for lookup. They are shown only when a
     * finished read contains a code that config.isSupportedCode accepts.
     */
    private LinearLayout leftCountBar;
    private LinearLayout rightCountBar;
    /**
     * Recomputed at the end of each three-group read. It becomes true as soon as any title in any
     * group passes config.isSupportedCode. refreshResultLists fills selectedMaker only while it is
     * true.
     */
    private boolean hasMatchedCode = false;
    private LinearLayout emptyStateLeft;
    private RelativeLayout emptyStateRight;
    /**
     * Orientation value from computeOrientation, compared with Configuration.ORIENTATION_PORTRAIT.
     * It is refreshed whenever the configuration changes.
     */
    private int layoutMode;
    private LinearLayout firstGroupBlock;
    private LinearLayout secondGroupBlock;
    private LinearLayout thirdGroupBlock;
    private LinearLayout firstGroupRow;
    private LinearLayout secondGroupRow;
    private LinearLayout thirdGroupRow;
    private ListViewNoDividingline topListLeft;
    private ListViewNoDividingline midListLeft;
    private ListViewNoDividingline bottomListLeft;
    private ListViewNoDividingline topListRight;
    private ListViewNoDividingline midListRight;
    private ListViewNoDividingline bottomListRight;
    /**
     * Each adapter is bound to both the left and the right list of its group, so one setItems call
     * feeds both copies.
     */
    private DiagnosticItemAdapter2 firstAdapter;
    private DiagnosticItemAdapter2 secondAdapter;
    private DiagnosticItemAdapter2 thirdAdapter;
    private TextView firstGroupCountLeft;
    private TextView secondGroupCountLeft;
    private TextView thirdGroupCountLeft;
    private TextView firstGroupCountRight;
    private TextView secondGroupCountRight;
    private TextView thirdGroupCountRight;
    /**
     * Singleton that sends commands, parses 303 replies into per-group lists and holds the lookup
     * results read in the 315 handler.
     */
    private DiagnosisDataManager readManager;
    /**
     * The 303 handler replaces these lists with the ones readManager returns rather than clearing
     * them. The group adapters only see the new lists after refreshResultLists calls setItems.
     */
    private ArrayList<SelectItem> confirmedCodes;
    private ArrayList<SelectItem> pendingCodes;
    private ArrayList<SelectItem> permanentCodes;
    /**
     * Null whenever no loading dialog is open. Every path that dismisses it also resets the field
     * to null, so showLoadingDialog is then given null.
     */
    private NonCancelableDialog loadingDialog;
    /**
     * Filled once by populateMenuItems. Each item's title is shown in both menu lists. Its value
     * is compared with the vehicle's make number in initViews and written back with setMakeInt in
     * saveSelection.
     */
    private ArrayList<SelectItem> menuItems = new ArrayList<>();
    /**
     * Position in menuItems of the chosen make, or -1 when none is chosen. initViews pre-selects
     * the row matching the vehicle's make number, and clicks in either list overwrite it.
     */
    private int selectedIndex = -1;
    /**
     * Set together with selectedIndex everywhere in this class. saveSelection and
     * refreshResultLists fall back to it only when selectedIndex is -1.
     */
    private int lastSelectedIndex = -1;
    /**
     * Row last clicked in either list, used to clear the old mark in the opposite list. The
     * pre-selection in initViews does not set it, so the first click passes -1 to deselectItem.
     */
    private int previousSelectedIndex = -1;
    /**
     * Title of the chosen make, or empty. refreshResultLists sets it, and it then goes into the
     * saved record, the fault dialogs and the DTCActivity extras.
     */
    private String selectedMaker = "";

    /**
     * Appends an unselected item. The order of calls fixes each make's list position, which is
     * what selectedIndex, lastSelectedIndex and the click positions refer to.
     */
    private void addMenuItem(String title, int value) {
        SelectItem item = new SelectItem();
        item.setTitle(title)
                .setSelect(false)
                .setItem(value);
        menuItems.add(item);
    }

    /**
     * Sends the clear-trouble-code command only when the connection state is exactly 2. In every
     * other state only a throttled connect_car toast appears. Both scan panels reach this method,
     * either directly or through the left button of their confirmation popup.
     */
    private void requestReadCodes() {
        if (config.getBtConnectState() == 2) {
            readManager.sendCommand(Telmeno.OBD_CLEAR_TROUBLE_CODE);
        } else {
            ToastUtil.showToastThrottled(this, getResources().getString(R.string.connect_car), 0);
        }
    }

    /**
     * Picks one of three name groups from VehicleConnectionManager by the stored languageint
     * preference, read with default 1. Value 11 uses group 2, value 2 uses group 1, and any other
     * value uses group 0. Groups 1 and 2 add name positions 0 to 61, that is 62 items, with
     * identical values in identical order. Group 0 adds 49 items in its own order. Example: with
     * languageint 11 and make number 20, initViews selects list position 8; under group 0 the same
     * number sits at position 16.
     */
    private void populateMenuItems() {
        // The preference is read up to three times here. Each read is cast to int, so the stored
        // value must be an integer.
        if ((int) PrefsUtil.getPref(this, "languageint", 1) == 2
                || (int) PrefsUtil.getPref(this, "languageint", 1) == 11) {
            if ((int) PrefsUtil.getPref(this, "languageint", 1) == 11) {
                addMenuItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(2, 0), 52);
                addMenuItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(2, 1), 53);
                addMenuItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(2, 2), 54);
                addMenuItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(2, 3), 55);
                addMenuItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(2, 4), 63);
                addMenuItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(2, 5), 72);
                addMenuItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(2, 6), 5);
                addMenuItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(2, 7), 6);
                addMenuItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(2, 8), 20);
                addMenuItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(2, 9), 40);
                addMenuItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(2, 10), 73);
                addMenuItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(2, 11), 56);
                addMenuItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(2, 12), 74);
                addMenuItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(2, 13), 75);
                addMenuItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(2, 14), 76);
                addMenuItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(2, 15), 70);
                addMenuItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(2, 16), 50);
                addMenuItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(2, 17), 13);
                addMenuItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(2, 18), 14);
                addMenuItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(2, 19), 18);
                addMenuItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(2, 20), 48);
                addMenuItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(2, 21), 17);
                addMenuItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(2, 22), 57);
                addMenuItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(2, 23), 77);
                addMenuItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(2, 24), 58);
                addMenuItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(2, 25), 86);
                addMenuItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(2, 26), 23);
                addMenuItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(2, 27), 10);
                addMenuItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(2, 28), 42);
                addMenuItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(2, 29), 78);
                addMenuItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(2, 30), 47);
                addMenuItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(2, 31), 27);
                addMenuItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(2, 32), 80);
                addMenuItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(2, 33), 60);
                addMenuItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(2, 34), 87);
                addMenuItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(2, 35), 28);
                addMenuItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(2, 36), 62);
                addMenuItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(2, 37), 33);
                addMenuItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(2, 38), 61);
                addMenuItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(2, 39), 38);
                addMenuItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(2, 40), 81);
                addMenuItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(2, 41), 25);
                addMenuItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(2, 42), 37);
                addMenuItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(2, 43), 69);
                addMenuItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(2, 44), 71);
                addMenuItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(2, 45), 65);
                addMenuItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(2, 46), 67);
                addMenuItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(2, 47), 43);
                addMenuItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(2, 48), 36);
                addMenuItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(2, 49), 46);
                addMenuItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(2, 50), 68);
                addMenuItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(2, 51), 82);
                addMenuItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(2, 52), 83);
                addMenuItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(2, 53), 19);
                addMenuItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(2, 54), 49);
                addMenuItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(2, 55), 22);
                addMenuItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(2, 56), 85);
                addMenuItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(2, 57), 21);
                addMenuItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(2, 58), 66);
                addMenuItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(2, 59), 11);
                addMenuItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(2, 60), 59);
                addMenuItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(2, 61), 51);
            } else {
                addMenuItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(1, 0), 52);
                addMenuItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(1, 1), 53);
                addMenuItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(1, 2), 54);
                addMenuItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(1, 3), 55);
                addMenuItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(1, 4), 63);
                addMenuItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(1, 5), 72);
                addMenuItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(1, 6), 5);
                addMenuItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(1, 7), 6);
                addMenuItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(1, 8), 20);
                addMenuItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(1, 9), 40);
                addMenuItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(1, 10), 73);
                addMenuItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(1, 11), 56);
                addMenuItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(1, 12), 74);
                addMenuItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(1, 13), 75);
                addMenuItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(1, 14), 76);
                addMenuItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(1, 15), 70);
                addMenuItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(1, 16), 50);
                addMenuItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(1, 17), 13);
                addMenuItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(1, 18), 14);
                addMenuItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(1, 19), 18);
                addMenuItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(1, 20), 48);
                addMenuItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(1, 21), 17);
                addMenuItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(1, 22), 57);
                addMenuItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(1, 23), 77);
                addMenuItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(1, 24), 58);
                addMenuItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(1, 25), 86);
                addMenuItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(1, 26), 23);
                addMenuItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(1, 27), 10);
                addMenuItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(1, 28), 42);
                addMenuItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(1, 29), 78);
                addMenuItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(1, 30), 47);
                addMenuItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(1, 31), 27);
                addMenuItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(1, 32), 80);
                addMenuItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(1, 33), 60);
                addMenuItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(1, 34), 87);
                addMenuItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(1, 35), 28);
                addMenuItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(1, 36), 62);
                addMenuItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(1, 37), 33);
                addMenuItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(1, 38), 61);
                addMenuItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(1, 39), 38);
                addMenuItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(1, 40), 81);
                addMenuItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(1, 41), 25);
                addMenuItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(1, 42), 37);
                addMenuItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(1, 43), 69);
                addMenuItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(1, 44), 71);
                addMenuItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(1, 45), 65);
                addMenuItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(1, 46), 67);
                addMenuItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(1, 47), 43);
                addMenuItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(1, 48), 36);
                addMenuItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(1, 49), 46);
                addMenuItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(1, 50), 68);
                addMenuItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(1, 51), 82);
                addMenuItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(1, 52), 83);
                addMenuItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(1, 53), 19);
                addMenuItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(1, 54), 49);
                addMenuItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(1, 55), 22);
                addMenuItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(1, 56), 85);
                addMenuItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(1, 57), 21);
                addMenuItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(1, 58), 66);
                addMenuItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(1, 59), 11);
                addMenuItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(1, 60), 59);
                addMenuItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(1, 61), 51);
            }
        } else {
            // In group 0 the list position equals the name position up to 39.
            addMenuItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(0, 0), 52);
            addMenuItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(0, 1), 53);
            addMenuItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(0, 2), 54);
            addMenuItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(0, 3), 55);
            addMenuItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(0, 4), 5);
            addMenuItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(0, 5), 6);
            addMenuItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(0, 6), 56);
            addMenuItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(0, 7), 10);
            addMenuItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(0, 8), 11);
            addMenuItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(0, 9), 13);
            addMenuItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(0, 10), 14);
            addMenuItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(0, 11), 57);
            addMenuItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(0, 12), 17);
            addMenuItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(0, 13), 18);
            addMenuItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(0, 14), 19);
            addMenuItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(0, 15), 58);
            addMenuItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(0, 16), 20);
            addMenuItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(0, 17), 21);
            addMenuItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(0, 18), 59);
            addMenuItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(0, 19), 22);
            addMenuItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(0, 20), 23);
            addMenuItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(0, 21), 86);
            addMenuItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(0, 22), 25);
            addMenuItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(0, 23), 87);
            addMenuItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(0, 24), 60);
            addMenuItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(0, 25), 27);
            addMenuItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(0, 26), 28);
            addMenuItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(0, 27), 61);
            addMenuItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(0, 28), 33);
            addMenuItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(0, 29), 62);
            addMenuItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(0, 30), 36);
            addMenuItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(0, 31), 37);
            addMenuItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(0, 32), 38);
            addMenuItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(0, 33), 63);
            addMenuItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(0, 34), 40);
            addMenuItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(0, 35), 42);
            addMenuItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(0, 36), 80);
            addMenuItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(0, 37), 43);
            addMenuItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(0, 38), 65);
            addMenuItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(0, 39), 66);
            // Name positions 40 and 43 of group 0 are not added. From here on the list position is
            // one less than the name position, and from 44 it is two less; for example, name 50
            // lands at list position 48.
            addMenuItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(0, 41), 68);
            addMenuItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(0, 42), 69);
            addMenuItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(0, 44), 71);
            addMenuItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(0, 45), 46);
            addMenuItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(0, 46), 47);
            addMenuItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(0, 47), 48);
            addMenuItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(0, 48), 49);
            addMenuItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(0, 49), 50);
            addMenuItem(VehicleConnectionManager.getInstance().getMakeNameByIndex(0, 50), 51);
        }
    }

    /**
     * Needs config from initCore, and must run before resetCounts, which writes to the summaries,
     * group blocks and empty panels bound here. It also creates the three empty code lists, so the
     * row click handlers and refreshResultLists never see null before the first read.
     */
    private void initViews() {
        requestState = 0;//重置诊断功能状态
        scanPanelLeft = this.findViewById(R.id.rl_scan);
        clearPanelLeft = this.findViewById(R.id.rl_clear);
        scanPanelLeft.setOnClickListener(this);
        clearPanelLeft.setOnClickListener(this);

        scanPanelRight = this.findViewById(R.id.rl_scan_two);
        clearPanelRight = this.findViewById(R.id.rl_clear_two);
        scanPanelRight.setOnClickListener(this);
        clearPanelRight.setOnClickListener(this);

        leftIcon = this.findViewById(R.id.help_iv);
        rightIcon = this.findViewById(R.id.help_iv_two);
        leftIcon.setOnClickListener(this);
        rightIcon.setOnClickListener(this);

        summaryLeft = this.findViewById(R.id.tv_title);
        summaryRight = this.findViewById(R.id.tv_title_two);

        bottomIcon = this.findViewById(R.id.icon_vertical_right_alt);

        resultAdapter = new DiagnosticItemAdapter(this);

        allItems = new ArrayList<>();

        leftEmptyPanel = this.findViewById(R.id.empty_issues_left);
        rightEmptyPanel = this.findViewById(R.id.empty_issues_right);
        leftEmptyIcon = this.findViewById(R.id.iv_empty_left);
        rightEmptyIcon = this.findViewById(R.id.iv_empty_right);
        leftEmptyText = this.findViewById(R.id.tv_empty_left);
        rightEmptyText = this.findViewById(R.id.tv_empty_right);

        leftCountBar = this.findViewById(R.id.top_bar_layout_left);
        confirmButton = this.findViewById(R.id.confirm_bt);
        confirmButton.setOnClickListener(this);
        rightCountBar = this.findViewById(R.id.top_bar_layout_right);
        confirmButtonAlt = this.findViewById(R.id.confirm_bt_two);
        confirmButtonAlt.setOnClickListener(this);

        // Has to run before the pre-selection loop and the adapter setup below, both of which read
        // menuItems.
        populateMenuItems();

        currentVehicle = config.getCurrentVehicle();
        // A missing vehicle or a make number of 0 leaves both indices at -1. Otherwise the first
        // item with an equal value is marked and its position stored in both indices.
        if (currentVehicle != null && currentVehicle.getMakeInt() != 0) {
            for (int i = 0; i < menuItems.size(); i++) {
                if (menuItems.get(i).getItem() == currentVehicle.getMakeInt()) {
                    menuItems.get(i).setSelect(true);
                    selectedIndex = i;
                    lastSelectedIndex = i;
                    break;
                }
            }
        }

        leftListView = this.findViewById(R.id.me_radio_group_left);
        leftMenuAdapter = new SingleSelectAdapter(this);
        leftMenuAdapter.setItems(menuItems);
        leftListView.setAdapter(leftMenuAdapter);

        rightListView = this.findViewById(R.id.me_radio_group_right);
        rightMenuAdapter = new SingleSelectAdapter(this);
        rightMenuAdapter.setItems(menuItems);
        rightListView.setAdapter(rightMenuAdapter);

        // Marks the clicked row in the left list and clears the previously clicked row in the
        // right list. It then renders the clicked position through the right adapter and remembers
        // the position for the next click in either list.
        leftListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedIndex = position;
                lastSelectedIndex = position;
                leftMenuAdapter.selectItem(position);
                rightMenuAdapter.deselectItem(previousSelectedIndex);
                rightMenuAdapter.getView(position, view, rightListView);
                previousSelectedIndex = position;
            }
        });

        // Mirror of the left handler: marks the row here, clears the previous row in the left list
        // and renders the clicked position through the left adapter.
        rightListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedIndex = position;
                lastSelectedIndex = position;
                rightMenuAdapter.selectItem(position);
                leftMenuAdapter.deselectItem(previousSelectedIndex);
                leftMenuAdapter.getView(position, view, leftListView);
                previousSelectedIndex = position;
            }
        });

        emptyStateLeft = this.findViewById(R.id.empty_state_vertical_left);
        emptyStateRight = this.findViewById(R.id.empty_state_vertical_right);

        firstGroupBlock = this.findViewById(R.id.first_group_block);
        secondGroupBlock = this.findViewById(R.id.second_group_block);
        thirdGroupBlock = this.findViewById(R.id.third_group_block);
        firstGroupRow = this.findViewById(R.id.first_group_row);
        secondGroupRow = this.findViewById(R.id.second_group_row);
        thirdGroupRow = this.findViewById(R.id.third_group_row);

        firstGroupCountLeft = this.findViewById(R.id.first_count_left);
        secondGroupCountLeft = this.findViewById(R.id.second_count_left);
        thirdGroupCountLeft = this.findViewById(R.id.third_count_left);
        firstGroupCountRight = this.findViewById(R.id.first_count_right);
        secondGroupCountRight = this.findViewById(R.id.second_count_right);
        thirdGroupCountRight = this.findViewById(R.id.third_count_right);

        topListLeft = this.findViewById(R.id.top_no_dividing_line_list_left);
        midListLeft = this.findViewById(R.id.middle_no_dividing_line_list_left);
        bottomListLeft = this.findViewById(R.id.bottom_no_dividing_line_list_left);
        topListRight = this.findViewById(R.id.top_no_dividing_line_list_right);
        midListRight = this.findViewById(R.id.middle_no_dividing_line_list_right);
        bottomListRight = this.findViewById(R.id.bottom_no_dividing_line_list_right);

        firstAdapter = new DiagnosticItemAdapter2(this);
        secondAdapter = new DiagnosticItemAdapter2(this);
        thirdAdapter = new DiagnosticItemAdapter2(this);

        // Top lists open confirmedCodes entries, middle lists pendingCodes and bottom lists
        // permanentCodes. The row position is used directly as the index into that list.
        topListLeft.setOnItemClickListener(new ListViewNoDividingline.NoDividingItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, int position, Object data) {
                openConfirmedDetail(position);
            }
        });
        topListRight.setOnItemClickListener(new ListViewNoDividingline.NoDividingItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, int position, Object data) {
                openConfirmedDetail(position);
            }
        });
        midListLeft.setOnItemClickListener(new ListViewNoDividingline.NoDividingItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, int position, Object data) {
                openPendingDetail(position);
            }
        });
        midListRight.setOnItemClickListener(new ListViewNoDividingline.NoDividingItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, int position, Object data) {
                openPendingDetail(position);
            }
        });
        bottomListLeft.setOnItemClickListener(new ListViewNoDividingline.NoDividingItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, int position, Object data) {
                openPermanentDetail(position);
            }
        });
        bottomListRight.setOnItemClickListener(new ListViewNoDividingline.NoDividingItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, int position, Object data) {
                openPermanentDetail(position);
            }
        });

        // Empty until the 303 chain replaces them. Saving or opening details before a read
        // therefore works on empty groups.
        confirmedCodes = new ArrayList<>();
        pendingCodes = new ArrayList<>();
        permanentCodes = new ArrayList<>();

        // Same visibility rule as onConfigurationChanged: portrait shows only emptyStateLeft, and
        // any other orientation shows emptyStateRight and bottomIcon.
        if (VehicleConnectionManager.getInstance().computeOrientation(this) == Configuration.ORIENTATION_PORTRAIT) {
            emptyStateLeft.setVisibility(View.VISIBLE);
            emptyStateRight.setVisibility(View.GONE);
            bottomIcon.setVisibility(View.GONE);
        } else {
            emptyStateLeft.setVisibility(View.GONE);
            emptyStateRight.setVisibility(View.VISIBLE);
            bottomIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Must run before initViews and resetCounts. It sets config and readManager, which both of
     * them use, and registers telmenoListener before any command is sent.
     */
    private void initCore() {
        layoutMode = VehicleConnectionManager.getInstance().computeOrientation(this);
        readManager = DiagnosisDataManager.getInstance();
        // onResume registers this listener again, and onDestroy is the only place that removes it.
        readManager.getTelmeno().setOnTelmenoListener(telmenoListener);
        config = VehicleConnectionManager.getInstance();
        helpPanel = this.findViewById(R.id.help_bt);
        helpPanel.setOnClickListener(this);
        closeIcon = this.findViewById(R.id.iv_cancle);
        closeIcon.setOnClickListener(this);
        moreMenuPanel = this.findViewById(R.id.more_bt);
        moreMenuPanel.setOnClickListener(this);
    }

    /**
     * Taken when the Bluetooth device name equals "3310---" and the language tag is zh: config's
     * fault dialog opens in place. Items with level 0 or 100 pass title and show; others pass the
     * code and define filled by the 315 merge. Any other device or language opens DTCActivity with
     * state 3, plus title, selectedMaker, show and content as extras. The index must be a valid
     * position in confirmedCodes.
     */
    private void openConfirmedDetail(int index) {
        if (config.getBtDeviceName().equals("3310---") && HelpLinks.getLanguageTag(this).equals("zh")) {
            if (confirmedCodes.get(index).getLevel() == 0 || confirmedCodes.get(index).getLevel() == 100) {
                config.showFaultDialog(confirmedCodes.get(index).getTitle(), confirmedCodes.get(index).getLevel(), selectedMaker, confirmedCodes.get(index).getShow(), confirmedCodes.get(index).getSymptom(), confirmedCodes.get(index).getCause(), confirmedCodes.get(index).getDetail(), this);
            } else {
                config.showFaultDialog(confirmedCodes.get(index).getCode(), confirmedCodes.get(index).getLevel(), selectedMaker, confirmedCodes.get(index).getDefine(), confirmedCodes.get(index).getSymptom(), confirmedCodes.get(index).getCause(), confirmedCodes.get(index).getDetail(), this);
            }
        } else {
            Intent intent = new Intent(this, DTCActivity.class);
            intent.putExtra("state", 3);
            intent.putExtra("codecode", confirmedCodes.get(index).getTitle());
            intent.putExtra("dtcStateThreeMaker", selectedMaker);
            intent.putExtra("dtcStateThreeDefine", confirmedCodes.get(index).getShow());
            intent.putExtra("dtcStateThreeBackGroune", confirmedCodes.get(index).getContent());
            startActivity(intent);
        }
    }

    /**
     * Same device and language branching as openConfirmedDetail, applied to an entry of
     * pendingCodes.
     */
    private void openPendingDetail(int index) {
        if (config.getBtDeviceName().equals("3310---") && HelpLinks.getLanguageTag(this).equals("zh")) {
            if (pendingCodes.get(index).getLevel() == 0 || pendingCodes.get(index).getLevel() == 100) {
                config.showFaultDialog(pendingCodes.get(index).getTitle(), pendingCodes.get(index).getLevel(), selectedMaker, pendingCodes.get(index).getShow(), pendingCodes.get(index).getSymptom(), pendingCodes.get(index).getCause(), pendingCodes.get(index).getDetail(), this);
            } else {
                config.showFaultDialog(pendingCodes.get(index).getCode(), pendingCodes.get(index).getLevel(), selectedMaker, pendingCodes.get(index).getDefine(), pendingCodes.get(index).getSymptom(), pendingCodes.get(index).getCause(), pendingCodes.get(index).getDetail(), this);
            }
        } else {
            Intent intent = new Intent(this, DTCActivity.class);
            intent.putExtra("state", 3);
            intent.putExtra("codecode", pendingCodes.get(index).getTitle());
            intent.putExtra("dtcStateThreeMaker", selectedMaker);
            intent.putExtra("dtcStateThreeDefine", pendingCodes.get(index).getShow());
            intent.putExtra("dtcStateThreeBackGroune", pendingCodes.get(index).getContent());
            startActivity(intent);
        }
    }

    /**
     * Same device and language branching as openConfirmedDetail, applied to an entry of
     * permanentCodes.
     */
    private void openPermanentDetail(int index) {
        if (config.getBtDeviceName().equals("3310---") && HelpLinks.getLanguageTag(this).equals("zh")) {
            if (permanentCodes.get(index).getLevel() == 0 || permanentCodes.get(index).getLevel() == 100) {
                config.showFaultDialog(permanentCodes.get(index).getTitle(), permanentCodes.get(index).getLevel(), selectedMaker, permanentCodes.get(index).getShow(), permanentCodes.get(index).getSymptom(), permanentCodes.get(index).getCause(), permanentCodes.get(index).getDetail(), this);
            } else {
                config.showFaultDialog(permanentCodes.get(index).getCode(), permanentCodes.get(index).getLevel(), selectedMaker, permanentCodes.get(index).getDefine(), permanentCodes.get(index).getSymptom(), permanentCodes.get(index).getCause(), permanentCodes.get(index).getDetail(), this);
            }
        } else {
            Intent intent = new Intent(this, DTCActivity.class);
            intent.putExtra("state", 3);
            intent.putExtra("codecode", permanentCodes.get(index).getTitle());
            intent.putExtra("dtcStateThreeMaker", selectedMaker);
            intent.putExtra("dtcStateThreeDefine", permanentCodes.get(index).getShow());
            intent.putExtra("dtcStateThreeBackGroune", permanentCodes.get(index).getContent());
            startActivity(intent);
        }
    }

    /**
     * Writes the chosen make to currentVehicle and persists it through VehicleTool. It then sends
     * every code title, trimmed, in group order for lookup, and the 315 reply refreshes the lists.
     * With no vehicle nothing happens. With no selection only a throttled disconnect toast appears
     * and nothing is sent.
     */
    private void saveSelection() {
        if (currentVehicle != null) {
            if (selectedIndex != -1 || lastSelectedIndex != -1) {
                // Finds the first item whose title equals the selected item's title. With distinct
                // titles that is the selected position itself; for example, selectedIndex 8 stops
                // at i 8. An earlier item with the same title would supply its own make number
                // instead.
                for (int i = 0; i < menuItems.size(); i++) {
                    if (selectedIndex != -1) {
                        if (menuItems.get(selectedIndex).getTitle().equals(menuItems.get(i).getTitle())) {
                            currentVehicle.setMaker(menuItems.get(i).getTitle())
                                    .setMakeInt(menuItems.get(i).getItem());
                            break;
                        }
                    } else {
                        if (menuItems.get(lastSelectedIndex).getTitle().equals(menuItems.get(i).getTitle())) {
                            currentVehicle.setMaker(menuItems.get(i).getTitle())
                                    .setMakeInt(menuItems.get(i).getItem());
                            break;
                        }
                    }
                }
                // Persisted before the lookup is sent, so the make is stored even if no 315 reply
                // ever arrives.
                VehicleTool.getOutInstance().updata(currentVehicle);

                // Titles are trimmed so they match the trimmed comparison in the 315 handler.
                // Unlike the 303 handler, this path sends the list even when all three groups are
                // empty.
                ArrayList<ReadCodeDetailBean.Codes> codeList = new ArrayList<>();
                for (int i = 0; i < confirmedCodes.size(); i++) {
                    ReadCodeDetailBean.Codes item = new ReadCodeDetailBean.Codes();
                    item.setCode(confirmedCodes.get(i).getTitle().trim());
                    codeList.add(item);
                }
                for (int i = 0; i < pendingCodes.size(); i++) {
                    ReadCodeDetailBean.Codes item = new ReadCodeDetailBean.Codes();
                    item.setCode(pendingCodes.get(i).getTitle().trim());
                    codeList.add(item);
                }
                for (int i = 0; i < permanentCodes.size(); i++) {
                    ReadCodeDetailBean.Codes item = new ReadCodeDetailBean.Codes();
                    item.setCode(permanentCodes.get(i).getTitle().trim());
                    codeList.add(item);
                }
                // The loading dialog opened here is closed by the 315 or 203 handler in
                // telmenoListener.
                showLoadingDialog();
                readManager.sendCodeList(codeList);
            } else {
                ToastUtil.showToastThrottled(this, getResources().getString(R.string.disconnect), 0);
            }
        }
    }

    /**
     * Besides zeroing the totals, this starts a new read. With connection state 2 it sets
     * requestState to 1 and requests the first group, which drives the 303 chain in
     * telmenoListener. All group blocks are made visible first; refreshResultLists hides the
     * empty ones later.
     */
    private void resetCounts() {
        // Only the summaries are zeroed here. The group lists, per-group counts and adapters keep
        // the previous read until refreshResultLists runs again.
        summaryLeft.setText(getResources().getString(R.string.number_kaptcha) + " 0 " + getResources().getString(R.string.code));
        summaryRight.setText(getResources().getString(R.string.number_kaptcha) + " 0 " + getResources().getString(R.string.code));

        // All group blocks are shown here; refreshResultLists hides the empty ones once results
        // are in.
        firstGroupBlock.setVisibility(View.VISIBLE);
        secondGroupBlock.setVisibility(View.VISIBLE);
        thirdGroupBlock.setVisibility(View.VISIBLE);
        firstGroupRow.setVisibility(View.VISIBLE);
        secondGroupRow.setVisibility(View.VISIBLE);
        thirdGroupRow.setVisibility(View.VISIBLE);

        if (config.getBtConnectState() == 2) {
            requestState = 1;
            readManager.sendTypeCommand(Telmeno.OBD_READ_TROUBLE_CODE, 1);
            showLoadingDialog();
        }

        // State 0 shows the disconnected text on both sides. State 1 shows connect_car on the left
        // and connecting on the right. Both cases use the no-device icons.
        if (config.getBtConnectState() < 2) {
            leftEmptyPanel.setVisibility(View.VISIBLE);
            rightEmptyPanel.setVisibility(View.VISIBLE);
            leftEmptyIcon.setImageResource(R.drawable.icon_no_device);
            rightEmptyIcon.setImageResource(R.drawable.icon_dis_failed_vertical);
            if (config.getBtConnectState() == 0) {
                leftEmptyText.setText(getResources().getString(R.string.disconnected));
                rightEmptyText.setText(getResources().getString(R.string.disconnected));
            } else {
                leftEmptyText.setText(getResources().getString(R.string.connect_car));
                rightEmptyText.setText(getResources().getString(R.string.connecting));
            }
        } else {
            // Any state of 2 or more hides the empty panels. The no-fault panels may come back
            // later from refreshResultLists.
            leftEmptyPanel.setVisibility(View.GONE);
            rightEmptyPanel.setVisibility(View.GONE);
        }
    }

    private void showLoadingDialog() {
        // Hands the current dialog, possibly null, to config and keeps whatever config returns.
        loadingDialog = config.createLoadingDialog(loadingDialog, this);
    }

    /**
     * Last step of both the lookup path and the read path with no codes. It stores a diagnosis
     * record; fills summaries, counts and the three group lists from confirmedCodes, pendingCodes
     * and permanentCodes; and closes the loading dialog. It only reads the current lists and sends
     * no command.
     */
    private void refreshResultLists() {
        selectedMaker = "";

        // The maker is recorded only when the last read had a supported code. It prefers
        // selectedIndex and then lastSelectedIndex, and stays empty when both are -1.
        if (hasMatchedCode) {
            if (selectedIndex != -1) {
                selectedMaker = menuItems.get(selectedIndex).getTitle();
            } else if (lastSelectedIndex != -1) {
                selectedMaker = menuItems.get(lastSelectedIndex).getTitle();
            }
        }

        // The "3310---" and zh case also passes readManager's 3310 lookup data along with the
        // three groups.
        if (config.getBtDeviceName().equals("3310---") && HelpLinks.getLanguageTag(this).equals("zh")) {
            DataInitializer.saveCodeRecord3310(readManager.getReadCodes3310(), confirmedCodes, pendingCodes, permanentCodes, selectedMaker);
        } else {
            DataInitializer.saveDiaRecord(confirmedCodes, pendingCodes, permanentCodes, selectedMaker);
        }

        // The total is the sum of the three group sizes. For example, 2 confirmed, 0 pending and 1
        // permanent give the number_kaptcha text, then 3, then the code text.
        summaryLeft.setText(getResources().getString(R.string.number_kaptcha) + " " + (confirmedCodes.size() + pendingCodes.size() + permanentCodes.size()) + " " + getResources().getString(R.string.code));
        summaryRight.setText(getResources().getString(R.string.number_kaptcha) + " " + (confirmedCodes.size() + pendingCodes.size() + permanentCodes.size()) + " " + getResources().getString(R.string.code));

        // Cleared and refilled rather than replaced, so resultAdapter and any other holder of this
        // list see the new contents.
        allItems.clear();
        for (int i = 0; i < confirmedCodes.size(); i++) {
            allItems.add(confirmedCodes.get(i));
        }
        for (int i = 0; i < pendingCodes.size(); i++) {
            allItems.add(pendingCodes.get(i));
        }
        for (int i = 0; i < permanentCodes.size(); i++) {
            allItems.add(permanentCodes.get(i));
        }

        // Each group block and row hides when its group is empty. With 2, 0 and 1 codes, only the
        // pending group disappears, and the counts read "2", "0" and "1" on both sides.
        if (confirmedCodes.size() == 0) {
            firstGroupBlock.setVisibility(View.GONE);
            firstGroupRow.setVisibility(View.GONE);
        } else {
            firstGroupBlock.setVisibility(View.VISIBLE);
            firstGroupRow.setVisibility(View.VISIBLE);
        }
        if (pendingCodes.size() == 0) {
            secondGroupBlock.setVisibility(View.GONE);
            secondGroupRow.setVisibility(View.GONE);
        } else {
            secondGroupBlock.setVisibility(View.VISIBLE);
            secondGroupRow.setVisibility(View.VISIBLE);
        }
        if (permanentCodes.size() == 0) {
            thirdGroupBlock.setVisibility(View.GONE);
            thirdGroupRow.setVisibility(View.GONE);
        } else {
            thirdGroupBlock.setVisibility(View.VISIBLE);
            thirdGroupRow.setVisibility(View.VISIBLE);
        }

        firstGroupCountLeft.setText("" + confirmedCodes.size());
        secondGroupCountLeft.setText("" + pendingCodes.size());
        thirdGroupCountLeft.setText("" + permanentCodes.size());
        firstGroupCountRight.setText("" + confirmedCodes.size());
        secondGroupCountRight.setText("" + pendingCodes.size());
        thirdGroupCountRight.setText("" + permanentCodes.size());

        // Adapters are set on the lists again after setItems. The left and right list of a group
        // share one adapter instance.
        firstAdapter.setItems(confirmedCodes);
        secondAdapter.setItems(pendingCodes);
        thirdAdapter.setItems(permanentCodes);

        topListLeft.setAdapter(firstAdapter);
        midListLeft.setAdapter(secondAdapter);
        bottomListLeft.setAdapter(thirdAdapter);
        topListRight.setAdapter(firstAdapter);
        midListRight.setAdapter(secondAdapter);
        bottomListRight.setAdapter(thirdAdapter);

        // Only an empty total shows the no-fault icon and text. Any code at all hides both empty
        // panels.
        if (allItems.size() == 0) {
            leftEmptyPanel.setVisibility(View.VISIBLE);
            rightEmptyPanel.setVisibility(View.VISIBLE);
            leftEmptyIcon.setImageResource(R.drawable.icon_no_fault_horizontal);
            rightEmptyIcon.setImageResource(R.drawable.icon_no_fault_portrait_alt);
            leftEmptyText.setText(getResources().getString(R.string.no_fault));
            rightEmptyText.setText(getResources().getString(R.string.no_fault));
        } else {
            leftEmptyPanel.setVisibility(View.GONE);
            rightEmptyPanel.setVisibility(View.GONE);
        }

        resultAdapter.setItems(allItems);
        // Closing here ends the loading dialog opened by resetCounts or saveSelection.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    public void onClick(final View view) {
        // The left and right copies of each control run the same code.
        switch (view.getId()) {
            case R.id.confirm_bt:
            case R.id.confirm_bt_two:
                saveSelection();
                break;
            case R.id.iv_cancle:
                finish();
                break;
            // Starts a new three-group read through resetCounts, which also zeroes the summaries.
            case R.id.rl_clear:
                resetCounts();
                break;
            // Below state 2 only readManager's device dialog appears. Otherwise, when
            // AppSettings.isOptionEnabled is true, a two-button popup asks first and only its left
            // button calls requestReadCodes. When it is false, requestReadCodes runs at once.
            case R.id.rl_scan:
                if (config.getBtConnectState() < 2) {
                    readManager.showDialogWithImage(this, config);
                } else {
                    if (AppSettings.isOptionEnabled(this)) {
                        final PopupDialog popup = new PopupDialog(this);
                        View contentView = LayoutInflater.from(this).inflate(R.layout.item_dialog_thr, null);
                        Button okBtn = contentView.findViewById(R.id.left_bt);
                        Button cancelBtn = contentView.findViewById(R.id.right_bt);
                        okBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                popup.dismiss();
                                requestReadCodes();
                            }
                        });
                        cancelBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                popup.dismiss();
                            }
                        });
                        config.showCenterDialog(popup, true, contentView, true);
                    } else {
                        requestReadCodes();
                    }
                }
                break;

            case R.id.help_iv:
            case R.id.help_iv_two:
                config.showHelpDialog(this);
                break;

            case R.id.rl_clear_two:
                resetCounts();
                break;

            // Same flow as the rl_scan case, for the right-hand copy of the panel.
            case R.id.rl_scan_two:
                if (config.getBtConnectState() < 2) {
                    readManager.showDialogWithImage(this, config);
                } else {
                    if (AppSettings.isOptionEnabled(this)) {
                        final PopupDialog popup = new PopupDialog(this);
                        View contentView = LayoutInflater.from(this).inflate(R.layout.item_dialog_thr, null);
                        Button okBtn = contentView.findViewById(R.id.left_bt);
                        Button cancelBtn = contentView.findViewById(R.id.right_bt);
                        okBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                popup.dismiss();
                                requestReadCodes();
                            }
                        });
                        cancelBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                popup.dismiss();
                            }
                        });
                        config.showCenterDialog(popup, true, contentView, true);
                    } else {
                        requestReadCodes();
                    }
                }
                break;

            // Builds a popup anchored top right in which only the vin and manual rows start
            // visible. The connect and dtc rows start hidden.
            case R.id.more_bt:
                final PopupDialog popup = new PopupDialog(this);
                View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_btn_theme, null);

                LinearLayout vinLayout = contentView.findViewById(R.id.vin_ll);
                LinearLayout manualLayout = contentView.findViewById(R.id.manual_ll);
                LinearLayout connectLayout = contentView.findViewById(R.id.connect_ll);
                LinearLayout dtcLayout = contentView.findViewById(R.id.dtc_ll);

                vinLayout.setVisibility(View.VISIBLE);
                manualLayout.setVisibility(View.VISIBLE);
                connectLayout.setVisibility(View.GONE);
                dtcLayout.setVisibility(View.GONE);

                ImageView iconSpecs = contentView.findViewById(R.id.icon_custom_spec);
                ImageView iconHelp = contentView.findViewById(R.id.icon_custom_help);
                ImageView iconDtc = contentView.findViewById(R.id.icon_custom_tran);
                TextView labelSpecs = contentView.findViewById(R.id.tv_custom_spec);
                TextView labelHelp = contentView.findViewById(R.id.tv_custom_help);
                TextView labelDtc = contentView.findViewById(R.id.tv_custom_dtc);
                iconSpecs.setImageResource(R.drawable.icon_custom_specs);
                iconHelp.setImageResource(R.drawable.icon_custom_help);
                iconDtc.setImageResource(R.drawable.icon_custom_translation);
                labelSpecs.setText(getResources().getString(R.string.custom_specs));
                labelHelp.setText(getResources().getString(R.string.help));
                labelDtc.setText(getResources().getString(R.string.dtc_lookup));

                vinLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popup.dismiss();
                        // With no stored vehicle a throttled toast appears. Otherwise
                        // MainFregmentReplaceActivity opens with intentKey 9 in the "3310---"/zh
                        // case and 2 in every other case.
                        if (VehicleTool.getOutInstance().quellAll().size() == 0) {
                            ToastUtil.showToastThrottled(OneCodeAty.this, getResources().getString(R.string.no_vehicle_info), 0);
                        } else {
                            if (config.getBtDeviceName().equals("3310---") && HelpLinks.getLanguageTag(OneCodeAty.this).equals("zh")) {
                                Intent intent = new Intent(OneCodeAty.this, MainFregmentReplaceActivity.class);
                                intent.putExtra("intentKey", 9);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(OneCodeAty.this, MainFregmentReplaceActivity.class);
                                intent.putExtra("intentKey", 2);
                                startActivity(intent);
                            }
                        }
                    }
                });
                // Closes the popup before the help dialog opens, so the two are never shown
                // together.
                manualLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popup.dismiss();
                        config.showHelpDialog(OneCodeAty.this);
                    }
                });
                connectLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popup.dismiss();
                        Intent intent = new Intent(OneCodeAty.this, DTCActivity.class);
                        intent.putExtra("state", 1);
                        startActivity(intent);
                    }
                });
                if (config.getBtDeviceName().equals("3310---") && HelpLinks.getLanguageTag(this).equals("zh")) {
                    connectLayout.setVisibility(View.GONE);
                }
                config.showTopRightDialog(popup, true, contentView, true, this);
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Repeats the visibility rule of initViews after recomputing layoutMode. Lists, counts and
        // code data are left untouched.
        super.onConfigurationChanged(newConfig);
        layoutMode = VehicleConnectionManager.getInstance().computeOrientation(this);
        if (layoutMode == Configuration.ORIENTATION_PORTRAIT) {
            emptyStateLeft.setVisibility(View.VISIBLE);
            emptyStateRight.setVisibility(View.GONE);
            bottomIcon.setVisibility(View.GONE);
        } else {
            emptyStateLeft.setVisibility(View.GONE);
            emptyStateRight.setVisibility(View.VISIBLE);
            bottomIcon.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_onecode);
        // Order matters. initCore sets config and readManager, initViews binds the views and menu
        // that resetCounts writes to, and resetCounts starts the first read when connected.
        initCore();
        initViews();
        requestState = 0;//重置诊断功能状态
        resetCounts();
        // Shown after resetCounts has already put the panels into their disconnected state.
        if (config.getBtConnectState() < 2) {
            readManager.showDialogWithImage(this, config);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any sending in progress only while connected. The listener is then removed, so
        // replies arriving later no longer reach this activity's handlers.
        if (config.getBtConnectState() == 2) {
            readManager.sendCommand(Telmeno.GLOBAL_CANCEL_SENDING);
        }
        requestState = 0;
        readManager.getTelmeno().removeOnTelmenoListener(telmenoListener);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers telmenoListener on every resume, in addition to the call in initCore.
        readManager.getTelmeno().setOnTelmenoListener(telmenoListener);
    }

    /**
     * Handles reply types 303, 315, 203 and 305. Any other type falls through, and every path
     * returns null.
     */
    private Telmeno.OnTelmenoListener telmenoListener = new Telmeno.OnTelmenoListener() {
        @Override
        public String onResponse(int type, String message) {
            switch (type) {
                case 303:
                    // The three code groups are read one after another, driven by requestState 1..3
                    if (requestState == 0) {
                        return null;
                    } else if (requestState == 1) {
                        // Each step parses the reply for the current group, takes the list
                        // readManager keeps for it, and asks for the next group. requestState is
                        // advanced before the send so the next reply is parsed as the following
                        // group.
                        readManager.parseTroubleCodes(message, requestState);
                        confirmedCodes = readManager.getStoredCodes();

                        requestState = 2;
                        readManager.sendTypeCommand(Telmeno.OBD_READ_TROUBLE_CODE, requestState);
                    } else if (requestState == 2) {
                        readManager.parseTroubleCodes(message, requestState);
                        pendingCodes = readManager.getPendingCodes();

                        requestState = 3;
                        readManager.sendTypeCommand(Telmeno.OBD_READ_TROUBLE_CODE, requestState);
                    } else if (requestState == 3) {
                        readManager.parseTroubleCodes(message, requestState);
                        permanentCodes = readManager.getPermanentCodes();

                        hasMatchedCode = false;
                        // Checks confirmed, then pending, then permanent titles, and stops at the
                        // first one config.isSupportedCode accepts.
                        for (int i = 0; i < confirmedCodes.size(); i++) {
                            if (config.isSupportedCode(confirmedCodes.get(i).getTitle())) {
                                hasMatchedCode = true;
                                break;
                            }
                        }
                        if (!hasMatchedCode) {
                            for (int i = 0; i < pendingCodes.size(); i++) {
                                if (config.isSupportedCode(pendingCodes.get(i).getTitle())) {
                                    hasMatchedCode = true;
                                    break;
                                }
                            }
                        }
                        if (!hasMatchedCode) {
                            for (int i = 0; i < permanentCodes.size(); i++) {
                                if (config.isSupportedCode(permanentCodes.get(i).getTitle())) {
                                    hasMatchedCode = true;
                                    break;
                                }
                            }
                        }

                        // No supported code: all trimmed titles are sent for lookup and the 315
                        // reply completes the display. If all three groups are empty,
                        // refreshResultLists runs right away and shows the no-fault panels.
                        if (!hasMatchedCode) {
                            leftCountBar.setVisibility(View.GONE);
                            rightCountBar.setVisibility(View.GONE);
                            ArrayList<ReadCodeDetailBean.Codes> requestList = new ArrayList<>();
                            for (int i = 0; i < confirmedCodes.size(); i++) {
                                ReadCodeDetailBean.Codes item = new ReadCodeDetailBean.Codes();
                                item.setCode(confirmedCodes.get(i).getTitle().trim());
                                requestList.add(item);
                            }
                            for (int i = 0; i < pendingCodes.size(); i++) {
                                ReadCodeDetailBean.Codes item = new ReadCodeDetailBean.Codes();
                                item.setCode(pendingCodes.get(i).getTitle().trim());
                                requestList.add(item);
                            }
                            for (int i = 0; i < permanentCodes.size(); i++) {
                                ReadCodeDetailBean.Codes item = new ReadCodeDetailBean.Codes();
                                item.setCode(permanentCodes.get(i).getTitle().trim());
                                requestList.add(item);
                            }
                            if (requestList.size() > 0) {
                                readManager.sendCodeList(requestList);
                            } else {
                                refreshResultLists();
                            }
                        } else {
                            // At least one supported code: only the summaries and count bars are
                            // updated and the dialog is closed. refreshResultLists is not called,
                            // so the group lists and saved record wait for the 315 reply that
                            // follows saveSelection.
                            leftCountBar.setVisibility(View.VISIBLE);
                            leftEmptyPanel.setVisibility(View.GONE);
                            summaryLeft.setText(getResources().getString(R.string.number_kaptcha) + " " + (confirmedCodes.size() + pendingCodes.size() + permanentCodes.size()) + " " + getResources().getString(R.string.code));
                            rightCountBar.setVisibility(View.VISIBLE);
                            rightEmptyPanel.setVisibility(View.GONE);
                            summaryRight.setText(getResources().getString(R.string.number_kaptcha) + " " + (confirmedCodes.size() + pendingCodes.size() + permanentCodes.size()) + " " + getResources().getString(R.string.code));
                            if (loadingDialog != null) {
                                loadingDialog.dismiss();
                                loadingDialog = null;
                            }
                        }
                    }
                    break;
                case 315:
                    // handleResponse turns the reply into a status string. Only "okok" merges
                    // lookup data; any other status just closes the dialog further down.
                    String R315 = readManager.handleResponse(type, message);
                    if (R315.equals("okok")) {
                        if (config.getBtDeviceName().equals("3310---") && HelpLinks.getLanguageTag(OneCodeAty.this).equals("zh")) {
                            // Every show text is cleared first, so codes missing from the lookup
                            // data can be found afterwards and given the code_record text.
                            for (int i = 0; i < confirmedCodes.size(); i++) {
                                confirmedCodes.get(i).setShow("");
                            }
                            for (int i = 0; i < pendingCodes.size(); i++) {
                                pendingCodes.get(i).setShow("");
                            }
                            for (int i = 0; i < permanentCodes.size(); i++) {
                                permanentCodes.get(i).setShow("");
                            }
                            // Matches each lookup entry against every item by trimmed title. Every
                            // item with that title gets all eleven fields. When two entries carry
                            // the same code, the later one wins.
                            ArrayList<ReadCodes3310DefineBeanAPP.Data> beans = readManager.getReadCodes3310().getData();
                            for (int i = 0; i < beans.size(); i++) {
                                for (int j = 0; j < confirmedCodes.size(); j++) {
                                    if (confirmedCodes.get(j).getTitle().trim().equals(beans.get(i).getCode())) {
                                        confirmedCodes.get(j).setShow(beans.get(i).getDefine());
                                        confirmedCodes.get(j).setContent(beans.get(i).getDetail());
                                        confirmedCodes.get(j).setCode(beans.get(i).getCode());
                                        confirmedCodes.get(j).setDefine(beans.get(i).getDefine());
                                        confirmedCodes.get(j).setDomain(beans.get(i).getDomain());
                                        confirmedCodes.get(j).setDetail(beans.get(i).getDetail());
                                        confirmedCodes.get(j).setCause(beans.get(i).getCause());
                                        confirmedCodes.get(j).setSymptom(beans.get(i).getSymptom());
                                        confirmedCodes.get(j).setSystem(beans.get(i).getSystem());
                                        confirmedCodes.get(j).setSubSystem(beans.get(i).getSubSystem());
                                        confirmedCodes.get(j).setLevel(beans.get(i).getLevel());
                                    }
                                }
                            }
                            for (int i = 0; i < beans.size(); i++) {
                                for (int j = 0; j < pendingCodes.size(); j++) {
                                    if (pendingCodes.get(j).getTitle().trim().equals(beans.get(i).getCode())) {
                                        pendingCodes.get(j).setShow(beans.get(i).getDefine());
                                        pendingCodes.get(j).setContent(beans.get(i).getDetail());
                                        pendingCodes.get(j).setCode(beans.get(i).getCode());
                                        pendingCodes.get(j).setDefine(beans.get(i).getDefine());
                                        pendingCodes.get(j).setDomain(beans.get(i).getDomain());
                                        pendingCodes.get(j).setDetail(beans.get(i).getDetail());
                                        pendingCodes.get(j).setCause(beans.get(i).getCause());
                                        pendingCodes.get(j).setSymptom(beans.get(i).getSymptom());
                                        pendingCodes.get(j).setSystem(beans.get(i).getSystem());
                                        pendingCodes.get(j).setSubSystem(beans.get(i).getSubSystem());
                                        pendingCodes.get(j).setLevel(beans.get(i).getLevel());
                                    }
                                }
                            }
                            for (int i = 0; i < beans.size(); i++) {
                                for (int j = 0; j < permanentCodes.size(); j++) {
                                    if (permanentCodes.get(j).getTitle().trim().equals(beans.get(i).getCode())) {
                                        permanentCodes.get(j).setShow(beans.get(i).getDefine());
                                        permanentCodes.get(j).setContent(beans.get(i).getDetail());
                                        permanentCodes.get(j).setCode(beans.get(i).getCode());
                                        permanentCodes.get(j).setDefine(beans.get(i).getDefine());
                                        permanentCodes.get(j).setDomain(beans.get(i).getDomain());
                                        permanentCodes.get(j).setDetail(beans.get(i).getDetail());
                                        permanentCodes.get(j).setCause(beans.get(i).getCause());
                                        permanentCodes.get(j).setSymptom(beans.get(i).getSymptom());
                                        permanentCodes.get(j).setSystem(beans.get(i).getSystem());
                                        permanentCodes.get(j).setSubSystem(beans.get(i).getSubSystem());
                                        permanentCodes.get(j).setLevel(beans.get(i).getLevel());
                                    }
                                }
                            }
                            // Any item still showing an empty text had no matching lookup entry
                            // and gets the code_record text instead.
                            for (int i = 0; i < confirmedCodes.size(); i++) {
                                if (confirmedCodes.get(i).getShow().equals("")) {
                                    confirmedCodes.get(i).setShow(getResources().getString(R.string.code_record));
                                }
                            }
                            for (int i = 0; i < pendingCodes.size(); i++) {
                                if (pendingCodes.get(i).getShow().equals("")) {
                                    pendingCodes.get(i).setShow(getResources().getString(R.string.code_record));
                                }
                            }
                            for (int i = 0; i < permanentCodes.size(); i++) {
                                if (permanentCodes.get(i).getShow().equals("")) {
                                    permanentCodes.get(i).setShow(getResources().getString(R.string.code_record));
                                }
                            }

                            // Mode 1 is set on all three group adapters only in this branch. The
                            // other lookup path leaves the mode unchanged.
                            firstAdapter.setMode(1);
                            secondAdapter.setMode(1);
                            thirdAdapter.setMode(1);
                            leftCountBar.setVisibility(View.GONE);
                            rightCountBar.setVisibility(View.GONE);
                            refreshResultLists();
                        } else {
                            // Only show and content are copied here. Items without a matching
                            // entry keep the show and content they already had.
                            ArrayList<ReadCodeDetailBean.Data> beans = readManager.getReadCodeDetailAlt().getData();
                            for (int i = 0; i < beans.size(); i++) {
                                for (int j = 0; j < confirmedCodes.size(); j++) {
                                    if (confirmedCodes.get(j).getTitle().trim().equals(beans.get(i).getCode())) {
                                        confirmedCodes.get(j).setShow(beans.get(i).getDefine());
                                        confirmedCodes.get(j).setContent(beans.get(i).getDetail());
                                    }
                                }
                            }
                            for (int i = 0; i < beans.size(); i++) {
                                for (int j = 0; j < pendingCodes.size(); j++) {
                                    if (pendingCodes.get(j).getTitle().trim().equals(beans.get(i).getCode())) {
                                        pendingCodes.get(j).setShow(beans.get(i).getDefine());
                                        pendingCodes.get(j).setContent(beans.get(i).getDetail());
                                    }
                                }
                            }
                            for (int i = 0; i < beans.size(); i++) {
                                for (int j = 0; j < permanentCodes.size(); j++) {
                                    if (permanentCodes.get(j).getTitle().trim().equals(beans.get(i).getCode())) {
                                        permanentCodes.get(j).setShow(beans.get(i).getDefine());
                                        permanentCodes.get(j).setContent(beans.get(i).getDetail());
                                    }
                                }
                            }
                            // Count bars hide in both lookup branches before refreshResultLists
                            // rebinds the lists.
                            leftCountBar.setVisibility(View.GONE);
                            rightCountBar.setVisibility(View.GONE);
                            refreshResultLists();
                        }
                    }
                    // Also closes the dialog when the status is not "okok". After
                    // refreshResultLists the field is already null and this does nothing.
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                        loadingDialog = null;
                    }
                    break;

                case 203:
                    // A 203 reply only ends the loading dialog, whichever request opened it.
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                        loadingDialog = null;
                    }
                    break;

                case 305:
                    // Status "0" shows the tip_disconnet_617 toast. Any other status opens
                    // readManager's hint dialog when AppSettings.isOptionEnabled is true, and
                    // otherwise shows the tip_disconnet_619 toast.
                    String R305 = readManager.handleResponse(type, message);
                    if (R305.equals("0")) {
                        ToastUtil.showToastThrottled(OneCodeAty.this, getResources().getString(R.string.tip_disconnet_617), 0);
                    } else {
                        if (AppSettings.isOptionEnabled(OneCodeAty.this)) {
                            readManager.showHintDialog(OneCodeAty.this);
                        } else {
                            ToastUtil.showToastThrottled(OneCodeAty.this, getResources().getString(R.string.tip_disconnet_619), 0);
                        }
                    }
                    break;
            }
            return null;
        }
    };
}
