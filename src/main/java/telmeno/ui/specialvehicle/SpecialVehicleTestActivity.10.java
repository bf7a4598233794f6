package telmeno.ui.specialvehicle;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import telmeno.a.AppConfig;
import telmeno.logic.VehicleConnectionManager;
import telmeno.logic.VehicleMessageHandler;
import telmeno.dal.BeanSpecialVehicleCommon;
import telmeno.dal.BeanSpecialVehicleVersion;
import telmeno.dal.SelectItem;
import telmeno.ui.BaseActivity;
import telmeno.ui.adapter.ShowTextAdapter;
import telmeno.ui.adapter.SpecialCommonAdapter;
import telmeno.ui.adapter.VehicleInfoAdapter;
import telmeno.widget.util.LogUtils;
import telmeno.widget.util.PrefsUtil;

import com.telmeno.sdk.Telmeno;
import java.util.ArrayList;

/**
 * <p>专车测试界面</p>
 */
public class SpecialVehicleTestActivity extends BaseActivity implements View.OnClickListener, TextWatcher {


    private int funType = 0;            //启动功能
    private String carName = "";          //车系名字
    private String carInfoJson = "";
    private int screenType;             //屏幕方向标识

    private VehicleConnectionManager dialogHelper;
    private VehicleMessageHandler dataLoader;

    private boolean hasRestored = false;
    private boolean busy = false;                           //是否显示
    private boolean isConnected = false;
    private int initStage = 0;                              //初始化标识
    private int dialogCode = 0;
    private boolean hasCustomMenu = false;
    private boolean resetRequested = false;
    private int pendingSelection = 0;
    private boolean allSelected = false;                    //全选标识
    private int listMode = 0;
    private int commandCode = 0;
    private int activeIndicator = 1;
    private int dialogChoice = 0;
    private boolean singleMode = false;
    private int searchState = 0;

    private ArrayList<BeanSpecialVehicleVersion.DATABean.ISBean> versionItems;
    private VehicleInfoAdapter versionAdapter;
    private RecyclerView recyclerView;

    private String orderText;
    private EditText editMenu;
    private ListView itemListView;
    private ListView filteredListView;
    private SpecialCommonAdapter itemAdapter, filteredItemAdapter;
    private ArrayList<BeanSpecialVehicleCommon.DATABean.ISBean> allIsItems, filteredIsItems;
    private ArrayList<BeanSpecialVehicleCommon.DATABean.BSBean> bsBeans;

    private ListView mainList, searchListView, secondSearchListView;
    private ShowTextAdapter searchAdapter;
    private ArrayList<SelectItem> allItems, filteredItems;
    private EditText editSearch;
    private ImageView backIcon, menuIcon, firstStatusIconA;
    private TextView titleView, titleView2, statusText, hintText;
    private LinearLayout groupBackgroundA, groupBackgroundB, groupBackgroundD;
    private Button actionButton;
    private View leftPanel, rightPanel, listContainer, viewMenuH, divider, menuBackground,
            firstHighlightView, footerView, narrowPanelA, widePanelA, narrowPanelB, widePanelB,
            narrowBarA, viewDividerB, wideBarB, narrowBarB, wideView2, narrowView2;


    private int primaryId, secondId, thirdId, fourthId, fifthId;

    /**
     * Requests are forwarded to dispatchRequest, and null is always returned, so the SDK never
     * gets a synchronous answer from here.
     */
    private Telmeno.OnTelmenoRequestListener telmenoRequestListener = new Telmeno.OnTelmenoRequestListener() {
        @Override
        public String onRequest(String cmd) {
            SpecialVehicleTestActivity.this.dispatchRequest(cmd);
            return null;
        }
    };


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Both edit fields share this watcher; only the focused one is filtered, so text set while
        // neither has focus changes nothing.
        if (editSearch.hasFocus()) {
            if (s.length() > 0) {
                // searchState 4 marks an active text search. It is reset to 0 only when the text
                // empties while still 4, so other states are left alone.
                searchState = 4;
                refreshSearchMode();
                filteredItems.clear();
                for (int i = 0; i < allItems.size(); i++) {
                    if (allItems.get(i).getShow().toLowerCase().contains(s.toString().toLowerCase())) {
                        filteredItems.add(allItems.get(i));
                    }
                }
                // Both search lists get the same adapter and always show identical results.
                searchAdapter.setItems(filteredItems);
                searchListView.setAdapter(searchAdapter);
                secondSearchListView.setAdapter(searchAdapter);
            } else {
                // An empty query restores the full list without a filtering pass.
                searchAdapter.setItems(allItems);
                searchListView.setAdapter(searchAdapter);
                secondSearchListView.setAdapter(searchAdapter);
                if (searchState == 4) {
                    searchState = 0;
                    refreshSearchMode();
                }
            }
        } else if (editMenu.hasFocus()) {
            if (s.length() > 0) {
                itemListView.setVisibility(View.GONE);
                filteredListView.setVisibility(View.VISIBLE);
                filteredIsItems.clear();
                // itemTag stays true only while every match seen so far is selected. After the
                // first unselected match it is not checked again, but matching still goes on.
                boolean itemTag = true;
                for (int i = 0; i < allIsItems.size(); i++) {
                    // The menu query is upper-cased and trimmed, so leading and trailing spaces
                    // are ignored. The search field below lower-cases its query without trimming.
                    if (allIsItems.get(i).getLB().toUpperCase().contains(s.toString().toUpperCase().trim())) {
                        filteredIsItems.add(allIsItems.get(i));
                        if (itemTag) {
                            if (allIsItems.get(i).getSelect() == false) {
                                itemTag = false;
                            }
                        }
                    }
                }
                filteredItemAdapter.setItems(filteredIsItems);
                filteredListView.setAdapter(filteredItemAdapter);
                // An empty match list counts as not all selected, even though itemTag is still
                // true.
                if (itemTag && filteredIsItems.size() > 0) {
                    allSelected = true;
                    firstStatusIconA.setImageResource(2131165536);
                } else {
                    allSelected = false;
                    firstStatusIconA.setImageResource(2131165537);
                }
            } else {
                itemListView.setVisibility(View.VISIBLE);
                filteredListView.setVisibility(View.GONE);
                boolean itemTag = true;
                // With the menu query cleared, the state is recomputed over the whole list. It
                // stops at the first unselected item, and an empty list counts as all selected.
                for (int i = 0; i < allIsItems.size(); i++) {
                    if (allIsItems.get(i).getSelect() == false) {
                        itemTag = false;
                        allSelected = false;
                        firstStatusIconA.setImageResource(2131165537);
                        break;
                    }
                }
                if (itemTag) {
                    allSelected = true;
                    firstStatusIconA.setImageResource(2131165536);
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 100 only reports its outcome through a toast and the log.
        if (requestCode == 100) {
            if (resultCode == RESULT_OK) {
                Toast.makeText(this, "蓝牙打开成功", Toast.LENGTH_LONG).show();
                LogUtils.logDebug("蓝牙打开成功");
            } else {
                Toast.makeText(this, "蓝牙打开失败", Toast.LENGTH_LONG).show();
                LogUtils.logDebug("蓝牙打开失败");
            }
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so Back does not finish the activity by itself;
        // dispatchPendingAction decides what happens.
        dispatchPendingAction();
    }

    @Override
    public void onClick(View v) {
        boolean enabled = false;
        switch (v.getId()) {
            case 2131230929:
                if (dialogCode == 1008) {
                    dialogChoice = 2;
                } else {
                    dataLoader.sendBack1007(0);
                }
                break;
            case 2131230930:
                if (dialogCode == 1008) {
                    dialogChoice = 1;
                } else {
                    dataLoader.sendBack1007(1);
                }
                break;
            case 2131233209://返回退出
                dispatchPendingAction();
                break;
            case 2131233388:
            case 2131233389:
                // 按键信息缺失时视为不可用
                try {
                    enabled = bsBeans.get(0).isEN();
                } catch (Exception e) {
                }
                if (enabled) {
                    // isWuFlag picks the path: a 1006 click message, or a key button through
                    // dialogHelper. pendingSelection runs opposite to the button number: first key
                    // 3, second key 2, third key 1.
                    if (dataLoader.isWuFlag()) {
                        dataLoader.sendUt1006Click(1);
                    } else {
                        pendingSelection = 3;
                        resetRequested = true;
                        dialogHelper.sendKeyButtons(1);
                    }
                }
                break;
            case 2131233390:
            case 2131233391:
                try {
                    // As with the first key, fewer than two key entries or a null list leaves
                    // enabled false, and the click does nothing.
                    enabled = bsBeans.get(1).isEN();
                } catch (Exception e) {
                }
                if (enabled) {
                    if (dataLoader.isWuFlag()) {
                        dataLoader.sendUt1006Click(2);
                    } else {
                        pendingSelection = 2;
                        resetRequested = true;
                        dialogHelper.sendKeyButtons(2);
                    }
                }
                break;
            case 2131233398:
            case 2131233399:
                try {
                    enabled = bsBeans.get(2).isEN();
                } catch (Exception e) {
                }
                if (enabled) {
                    if (dataLoader.isWuFlag()) {
                        dataLoader.sendUt1006Click(3);
                    } else {
                        pendingSelection = 1;
                        resetRequested = true;
                    }
                }
                break;
            case 2131233400:
            case 2131233401:
                handleCommandClick(1);
                break;
            case 2131233425:
                // Each PID click needs enough main items for its position: at least two for
                // position 2 and three for position 3.
                if (dataLoader.getMainItemCount() > 1) {
                    dataLoader.sendPidClick1000(2);
                }
                break;
            case 2131233426:
                if (dataLoader.getMainItemCount() > 2) {
                    dataLoader.sendPidClick1000(3);
                }
                break;
            case 2131233436://全选
                // With a menu query present, the toggle touches only the filtered matches and
                // mirrors each change into the full list, so both adapters are refreshed.
                if (editMenu.getText().toString().length() > 0) {
                    if (allSelected) {
                        for (int i = 0; i < filteredIsItems.size(); i++) {
                            filteredIsItems.get(i).setSelect(false);
                            // Every filtered item must carry its own index in allIsItems as
                            // getID(); otherwise the wrong item changes or get throws
                            // IndexOutOfBoundsException.
                            allIsItems.get(filteredIsItems.get(i).getID()).setSelect(false);
                        }
                        filteredItemAdapter.setItems(filteredIsItems);
                        firstStatusIconA.setImageResource(2131165537);
                        allSelected = false;
                        itemAdapter.setItems(allIsItems);
                    } else {
                        for (int i = 0; i < filteredIsItems.size(); i++) {
                            filteredIsItems.get(i).setSelect(true);
                            allIsItems.get(filteredIsItems.get(i).getID()).setSelect(true);
                        }
                        filteredItemAdapter.setItems(filteredIsItems);
                        firstStatusIconA.setImageResource(2131165536);
                        allSelected = true;
                        itemAdapter.setItems(allIsItems);
                    }
                } else {
                    // With no query the toggle flips every item, and allSelected always ends up
                    // matching what was applied.
                    if (!allSelected) {
                        for (int i = 0; i < allIsItems.size(); i++) {
                            allIsItems.get(i).setSelect(true);
                        }
                        itemAdapter.setItems(allIsItems);
                        firstStatusIconA.setImageResource(2131165536);
                        allSelected = true;
                    } else {
                        for (int i = 0; i < allIsItems.size(); i++) {
                            allIsItems.get(i).setSelect(false);
                        }
                        itemAdapter.setItems(allIsItems);
                        firstStatusIconA.setImageResource(2131165537);
                        allSelected = false;
                    }
                }
                break;
            case 2131233445:
                // listMode (4 for the second menu, 3 for the first) is set before 703 is posted. A
                // fun id of 3 makes the button do nothing.
                if (dataLoader.getMainItemCount() > 1 && dataLoader.getSecondMenuFunId() != 3) {
                    listMode = 4;
                    uiHandler.sendEmptyMessage(703);
                }
                break;
            case 2131233447:
                if (dataLoader.getFirstMenuFunId() != 3) {
                    listMode = 3;
                    uiHandler.sendEmptyMessage(703);
                }
                break;
            case 2131233449:
                if (dataLoader.getDsTypeCount() > 0) {
                    showSelectDialog(1);
                }
                break;
            case 2131233455:
                // 710 follows 706 or 707 after 3000 ms. Nothing removes earlier ones, so repeated
                // clicks queue several 710 messages.
                uiHandler.sendEmptyMessage(706);
                uiHandler.sendEmptyMessageDelayed(710, 3000);
                break;
            case 2131233456:
                uiHandler.sendEmptyMessage(707);
                uiHandler.sendEmptyMessageDelayed(710, 3000);
                break;
            case 2131233457:
                showOptionsDialog();
                break;
            case 2131233463:
                if (dataLoader.getMainItemCount() > 1 && dataLoader.getSecondMenuFunId() != 3) {
                    // commandCode follows the same 4/3 split as listMode, but goes with message
                    // 709.
                    commandCode = 4;
                    uiHandler.sendEmptyMessage(709);
                }
                break;
            case 2131233464:
                if (dataLoader.getFirstMenuFunId() != 3) {
                    commandCode = 3;
                    uiHandler.sendEmptyMessage(709);
                }
                break;
            case 2131233466:
                if (dataLoader.getDsTypeCount() > 0) {
                    showSelectDialog(0);
                }
                break;
            case 2131233473:
            case 2131233474:
                dataLoader.sendDtcBack1005(0, 2);
                break;
            case 2131233475:
            case 2131233476:
                dataLoader.sendDtcBack1005(0, 1);
                break;
            case 2131233482:
                // Here a fun id of 2, not 3, blocks the click for that menu position.
                if (dataLoader.getMainItemCount() > 1 && dataLoader.getSecondMenuFunId() != 2) {
                    dataLoader.sendPidClick1005(2);
                }
                break;
            case 2131233483:
                if (dataLoader.getMainItemCount() > 2 && dataLoader.getThirdMenuFunId() != 2) {
                    dataLoader.sendPidClick1005(3);
                }
                break;
            case 2131233484:
                if (dataLoader.getFirstMenuFunId() != 2) {
                    dataLoader.sendPidClick1005(1);
                }
                break;
            case 2131233494://确认选择
                // The list always starts with primaryId; the other ids follow in order and -1
                // means unset. For example, ids 5, 7, -1, 9, -1 give [5, 7, 9].
                ArrayList<Integer> ppList = new ArrayList<>();
                ppList.add(primaryId);

                if (secondId != -1) {
                    ppList.add(secondId);
                }
                if (thirdId != -1) {
                    ppList.add(thirdId);
                }
                if (fourthId != -1) {
                    ppList.add(fourthId);
                }
                if (fifthId != -1) {
                    ppList.add(fifthId);
                }

                // In singleMode the list is replaced by secondId alone, even when it is -1.
                if (singleMode) {
                    ppList.clear();
                    ppList.add(secondId);
                }
                dataLoader.sendSelectPids1016(1, ppList);

                break;
            case 2131233497:
                // The whole list is sent, unselected items included, with each item's select flag.
                dataLoader.sendSelectPids1010(allIsItems, 1);
                break;
            case 2131233541:
                handleMenuClick();
                break;
            default:
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The orientation is recomputed on every change. screenType 1 shows the wide views and
        // hides the narrow ones; any other value does the reverse.
        screenType = VehicleConnectionManager.getInstance().computeOrientation(this);
        // 根据屏幕方向切换不同的布局
        switch (dialogCode) {
            case 1018:
                if (screenType == 1) {
                    wideView2.setVisibility(View.VISIBLE);
                    narrowView2.setVisibility(View.GONE);
                } else {
                    wideView2.setVisibility(View.GONE);
                    narrowView2.setVisibility(View.VISIBLE);
                }
                break;
            case 1006:
                if (screenType == 1) {
                    firstHighlightView.setVisibility(View.VISIBLE);
                    footerView.setVisibility(View.GONE);
                } else {
                    firstHighlightView.setVisibility(View.GONE);
                    footerView.setVisibility(View.VISIBLE);
                }
                break;
            case 1005:
                if (screenType == 1) {
                    narrowBarA.setVisibility(View.GONE);
                    viewDividerB.setVisibility(View.VISIBLE);
                    wideBarB.setVisibility(View.VISIBLE);
                    narrowBarB.setVisibility(View.GONE);
                } else {
                    narrowBarA.setVisibility(View.VISIBLE);
                    viewDividerB.setVisibility(View.GONE);
                    wideBarB.setVisibility(View.GONE);
                    narrowBarB.setVisibility(View.VISIBLE);
                }
                // activeIndicator picks one of three background pairs, one resource per
                // orientation. A value outside 1 to 3 leaves the background unchanged.
                switch (activeIndicator) {
                    case 1:
                        if (screenType == 1) {
                            groupBackgroundA.setBackgroundResource(2131166162);
                        } else {
                            groupBackgroundA.setBackgroundResource(2131166163);
                        }
                        break;
                    case 2:
                        if (screenType == 1) {
                            groupBackgroundA.setBackgroundResource(2131166166);
                        } else {
                            groupBackgroundA.setBackgroundResource(2131166167);
                        }
                        break;
                    case 3:
                        if (screenType == 1) {
                            groupBackgroundA.setBackgroundResource(2131166164);
                        } else {
                            groupBackgroundA.setBackgroundResource(2131166165);
                        }
                        break;
                }
                break;
            case 1002:
                if (screenType == 1) {
                    narrowPanelA.setVisibility(View.GONE);
                    widePanelA.setVisibility(View.VISIBLE);
                } else {
                    narrowPanelA.setVisibility(View.VISIBLE);
                    widePanelA.setVisibility(View.GONE);
                }
                switch (activeIndicator) {
                    case 1:
                        if (screenType == 1) {
                            groupBackgroundB.setBackgroundResource(2131166162);
                        } else {
                            groupBackgroundB.setBackgroundResource(2131166163);
                        }
                        break;
                    case 2:
                        if (screenType == 1) {
                            groupBackgroundB.setBackgroundResource(2131166166);
                        } else {
                            groupBackgroundB.setBackgroundResource(2131166167);
                        }
                        break;
                    case 3:
                        if (screenType == 1) {
                            groupBackgroundB.setBackgroundResource(2131166164);
                        } else {
                            groupBackgroundB.setBackgroundResource(2131166165);
                        }
                        break;
                }
                break;
            case 1000:
                if (screenType == 1) {
                    viewMenuH.setVisibility(View.GONE);
                    divider.setVisibility(View.VISIBLE);
                    menuBackground.setBackgroundResource(2131166162);
                } else {
                    viewMenuH.setVisibility(View.VISIBLE);
                    divider.setVisibility(View.GONE);
                    menuBackground.setBackgroundResource(2131166163);
                }
                break;
            case 1003:
                if (screenType == 1) {
                    narrowPanelB.setVisibility(View.GONE);
                    widePanelB.setVisibility(View.VISIBLE);
                } else {
                    narrowPanelB.setVisibility(View.VISIBLE);
                    widePanelB.setVisibility(View.GONE);
                }
                switch (activeIndicator) {
                    case 1:
                        if (screenType == 1) {
                            groupBackgroundD.setBackgroundResource(2131166162);
                        } else {
                            groupBackgroundD.setBackgroundResource(2131166163);
                        }
                        break;
                    case 2:
                        if (screenType == 1) {
                            groupBackgroundD.setBackgroundResource(2131166166);
                        } else {
                            groupBackgroundD.setBackgroundResource(2131166167);
                        }
                        break;
                    case 3:
                        if (screenType == 1) {
                            groupBackgroundD.setBackgroundResource(2131166164);
                        } else {
                            groupBackgroundD.setBackgroundResource(2131166165);
                        }
                        break;
                }

                break;
            case 1001:
                if (carName.equals("VW")) {
                    if (screenType == 1) {
                        leftPanel.setVisibility(View.VISIBLE);
                        rightPanel.setVisibility(View.GONE);
                    } else {
                        leftPanel.setVisibility(View.GONE);
                        rightPanel.setVisibility(View.VISIBLE);
                    }
                } else {
                    // For makes other than VW, the layout swaps only when a custom menu exists.
                    if (hasCustomMenu) {
                        if (screenType == 1) {
                            mainList.setVisibility(View.VISIBLE);
                            listContainer.setVisibility(View.GONE);
                        } else {
                            mainList.setVisibility(View.GONE);
                            listContainer.setVisibility(View.VISIBLE);
                        }
                    }
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131361912);
        LogUtils.writeLogToFile("进入专车模块");
        Intent intent = getIntent();
        // funType falls back to 0 when the extra is absent.
        funType = intent.getIntExtra("funtype", 0);
        carName = intent.getStringExtra("carname");
        // For example, carname VW and funtype 0 give {"carname":"VW","funtype":0}. The string is
        // passed to the SDK run with code 501.
        carInfoJson = "{\"carname\":\"" + carName + "\",\"funtype\":" + funType + "}";
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only funType 0 clears AppConfig.enabled here, while every onResume sets it back to true.
        if (funType == 0) {
            AppConfig.enabled = false;
        }
        // The listener set in every onResume is detached here.
        dialogHelper.getSdk().removeOnTelmenoListener(telmenoListener);
        // Any connection state other than 0 is saved as 1.
        if (dialogHelper.getBtConnectState() != 0) {
            dialogHelper.saveConnectState(1);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // busy is false only between onPause and the next onResume.
        busy = false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Request 101 is only logged; other request codes go on to super.
        if (requestCode == 101) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                LogUtils.logDebug("权限被授予");
            } else {
                LogUtils.logDebug("权限被拒绝");
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        AppConfig.enabled = true;
        dialogHelper.getSdk().setActivity(this);
        dialogHelper.getSdk().setOnTelmenoListener(telmenoListener);
        dialogHelper.getSdk().setOnTelmenoRequestListener(telmenoRequestListener);
        // initStage makes this startup block run once per instance, not on every resume.
        if (initStage == 0) {
            initStage = 1;
            if (!hasRestored) {
                initLoadingDialog();
            }
            // The stored value must be a Boolean for this cast. If it is missing, the default is
            // FALSE.
            boolean flag = (Boolean) PrefsUtil.getValue(SpecialVehicleTestActivity.this, "feedbackrecord", Boolean.FALSE);
            // A true feedbackrecord flag sends command 403 instead of starting the SDK with 501.
            // hasRestored suppresses both the loading dialog and the 501 run.
            if (flag) {
                dialogHelper.dispatchCommand(403);
            } else {
                if (!hasRestored) {
                    dialogHelper.getSdk().run(501, carInfoJson);
                }
            }
        }

        busy = true;
        // isConnected is used up once: the retry dialog shows a single time, then the flag is
        // cleared.
        if (isConnected) {
            isConnected = false;
            showRetryDialog();
        }
        dialogHelper.isSimplifiedChinese(this);
    }

}
