package telmeno.ui.specialvehicle;

import android.support.v7.widget.RecyclerView;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import telmeno.app.AppConfig;
import telmeno.logic.VehicleConnectionManager;
import telmeno.logic.FeedbackService;
import telmeno.logic.VehicleMessageHandler;
import telmeno.logic.ThemeStyler;
import telmeno.dal.BeanSpecialOnlyData;
import telmeno.dal.BeanSpecialOnlyIS;
import telmeno.dal.BeanSpecialVehicleCommon;
import telmeno.dal.BeanSpecialVehicleVersion;
import telmeno.dal.SelectItem;
import telmeno.dal.SpecialAllCarTestL;
import telmeno.dal.SpecialAllCarTestTool;
import telmeno.dal.VehicleL;
import telmeno.dal.VehicleTool;
import telmeno.ui.BaseActivity;
import telmeno.ui.adapter.ShowTextAdapter;
import telmeno.ui.adapter.AnimatedMenuAdapter;
import telmeno.ui.adapter.SpecialVehicleAdapter2;
import telmeno.ui.adapter.SpecialVehicleAdapter3;
import telmeno.ui.adapter.SpecialDetailAdapter;
import telmeno.ui.adapter.SpecialItemAdapter2;
import telmeno.ui.adapter.IconItemAdapter;
import telmeno.ui.adapter.SpecialCommonAdapter;
import telmeno.ui.adapter.SpecialVersionAdapter;
import telmeno.ui.adapter.VehicleInfoAdapter;
import telmeno.widget.ListViewNoDividingline;
import telmeno.widget.SpecialAutoScanProgressView;
import telmeno.widget.PopupDialog;
import telmeno.widget.util.ThreadPoolManager;
import telmeno.widget.util.HelpLinks;
import telmeno.widget.util.LogUtils;
import telmeno.widget.util.PrefsUtil;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SpecialVehicleTestActivity extends BaseActivity implements View.OnClickListener, TextWatcher {

    private RelativeLayout jsonMenuLayout;
    private RelativeLayout menuRowLayout;
    private TextView faultSysAltText;
    private View liveDataAltView;
    private TextView faultThirdMenuText;
    private ShowTextAdapter allItemsAdapter;
    private RelativeLayout onlyDataLayout;
    private RelativeLayout optionRowLayout;
    private TextView totalDtcAltText;
    private TextView faultSecondMenuText;
    private ArrayList<SelectItem> firstGroupItems;
    private LinearLayout messageButtonLayout;
    private RelativeLayout messageLayout;
    private RelativeLayout actionRowLayout;
    private TextView scanProgressText;
    private TextView faultCountText;
    private ArrayList<SelectItem> secondGroupItems;
    private RelativeLayout actionMenuLayout;
    private LinearLayout md2Layout;
    private TextView scanProgressAltText;
    private ArrayList<SelectItem> thirdGroupItems;
    private LinearLayout scanLayout;
    private RelativeLayout statusRowLayout;
    private RelativeLayout scanHeaderLayout;
    private ArrayList<SelectItem> fourthGroupItems;
    private LinearLayout faultLayout;
    private RelativeLayout detailRowLayout;
    private RelativeLayout scanFooterLayout;
    private ArrayList<SelectItem> allGroupItems;
    private ListView listMain;
    private TextView moreText;
    private RelativeLayout noFaultLayout;
    private ArrayList<BeanSpecialVehicleCommon.DATABean.ISBean> listItemsIs;
    private TextView md2FirstText;
    private TextView moreAltText;
    private View faultDefaultView;
    private SpecialVehicleAdapter2 itemAdapter;
    private TextView md2SecondText;
    private ListViewNoDividingline listNoDivider;
    private View faultAltView;
    private TextView titleText;
    private TextView md2ThirdText;
    private RecyclerView recyclerView;
    private View onlyDataAltView;
    private RelativeLayout titleBarLayout;
    private ScrollView scrollContent;
    private ArrayList<BeanSpecialVehicleVersion.DATABean.ISBean> versionItems;
    private View onlyDataDefaultView;
    private RelativeLayout footerLayout;
    private RelativeLayout contentRowLayout;
    private ArrayList<BeanSpecialVehicleVersion.DATABean.BSBean> bsItems;
    private View faultAltBarView;
    private View md1Layout;
    private RelativeLayout md4SecondRow;
    private VehicleInfoAdapter versionAdapter;
    private View faultDefaultBarView;
    private View leftPanel;
    private RelativeLayout md4ThirdRow;
    private SpecialVersionAdapter adapterBsVersion;
    private View rightPanel;
    private TextView md4FirstText;
    private RelativeLayout infoHeaderLayout;
    private TextView md4SecondText;
    private RelativeLayout infoFooterLayout;
    private ListView optionList;
    private TextView md4ThirdText;
    private TextView versionFirstMenuText;
    private ArrayList<BeanSpecialVehicleCommon.DATABean.ISBean> optionItems;
    private IconItemAdapter adapterMenu;
    private TextView versionThirdMenuText;
    private SpecialItemAdapter2 optionAdapter;
    private RelativeLayout toolbarLayout;
    private TextView versionSecondMenuText;
    private BeanSpecialVehicleCommon.DATABean.INSBean insInfo;
    private ArrayList<BeanSpecialVehicleCommon.DATABean.ISBean> listIsTitle;
    private BeanSpecialVehicleCommon.DATABean.SESBean sesInfo;
    private RelativeLayout bottomBarLayout;
    private AnimatedMenuAdapter adapterTitle;
    private ImageView statusIcon;
    private View versionDefaultView;
    private TextView channelText;
    private PopupDialog popupDialog;
    private ListView firstGroupList;
    private RelativeLayout sidePanelLayout;
    private View versionAltView;
    private ListView itemListView;
    private ListView secondGroupList;
    private RelativeLayout centerPanelLayout;
    private ArrayList<BeanSpecialVehicleCommon.DATABean.BSBean> bsBeans;
    private View versionBackgroundView;
    private SpecialDetailAdapter detailAdapter;
    private ListView thirdGroupList;
    private View scanAltView;
    private ArrayList<BeanSpecialVehicleCommon.DATABean.ISBean> itemList;
    private ListView fourthGroupList;
    private TextView md1Item0Text;
    private View scanDefaultView;
    private ImageView selectAllIcon;
    private ArrayList<BeanSpecialVehicleCommon.DATABean.ISBean> commonItems;
    private ListView allGroupList;
    private TextView md1Item3Text;
    private ListView scanList;
    private ArrayList<BeanSpecialVehicleCommon.DATABean.ISBean> channelHeadItems;
    private int currentSelection;
    private ListView firstGroupAltList;
    private TextView md1Item4Text;
    private ListView scanAltList;
    private EditText searchEdit;
    private ListView secondGroupAltList;
    private TextView md1Item1Text;
    private ListView thirdGroupAltList;
    private TextView md1Item2Text;
    private ListView selectList;
    private ListView fourthGroupAltList;
    private TextView md1Item5Text;
    private ImageView scanProgressIcon;
    private ArrayList<BeanSpecialVehicleCommon.DATABean.ISBean> selectItems;
    private RelativeLayout channelRowLayout;
    private PopupDialog promptDialog;
    private ListView allGroupAltList;
    private int screenMode;
    private View md1ExtraView;
    private SpecialCommonAdapter selectAdapter;
    private TextView onlyDataFirstText;
    private VehicleConnectionManager dialogHelper;
    private View md1ExtraAltView;
    private ListView filteredListView;
    private RelativeLayout channelDsLayout;
    private TextView onlyDataSecondText;
    private VehicleMessageHandler dataLoader;
    private TextView md1Item0AltText;
    private TextView channelFirstMenuText;
    private TextView onlyDataThirdText;
    private TextView md1Item3AltText;
    private ImageView scanProgressAltIcon;
    private TextView channelThirdMenuText;
    private TextView onlyDataFourthText;
    private TextView md1Item4AltText;
    private ListView liveDataList;
    private TextView channelSecondMenuText;
    private TextView onlyDataFirstAltText;
    private TextView md1Item1AltText;
    private LinearLayout scanProgressLayout;
    private ArrayList<BeanSpecialVehicleCommon.DATABean.ISBean> liveDataItems;
    private TextView channelDsTypeText;
    private TextView onlyDataSecondAltText;
    private TextView md1Item2AltText;
    private LinearLayout scanResultLayout;
    private ArrayList<BeanSpecialVehicleCommon.DATABean.ISBean> liveDataUpdates;
    private ImageView channelIcon;
    private SpecialAutoScanProgressView autoScanProgressView;
    private String extraText;
    private TextView onlyDataThirdAltText;
    private TextView md1Item5AltText;
    private LinearLayout scanProgressAltLayout;
    private SpecialVehicleAdapter3 liveDataAdapter;
    private PopupDialog choiceDialog;
    private TextView onlyDataFourthAltText;
    private View dividerView;
    private ImageView backImage;

    /**
     * Handles one response from the vehicle session. handleResponse parses it into a UI type, and
     * that type picks the page and the reply. Many branches reply at once, so each response
     * produces at most one outgoing message here.
     */
    private void handleUiResponse(String response) {
        // found starts true and is only changed by the ID searches in 1002 and 1003.
        boolean found = true;
        // Set on every response, whatever its UI type.
        isMd1Refreshing = true;
        LogUtils.logDebug("request:" + response);
        dialogCode = dataLoader.handleResponse(response);
        // A response is written to the log file only when it differs from the previous one, so
        // repeated identical frames are logged once.
        if (!response.equals(oldString)) {
            oldString = response;
            LogUtils.writeLogToFile(response);
        }
        // Live data (1002) and channel data (1003) frames stream continuously, so they leave
        // AppConfig.inProgress untouched. Every other UI type marks a test as in progress.
        if (dialogCode != 1002 && dialogCode != 1003 && !AppConfig.inProgress) {
            AppConfig.inProgress = true;
        }
        // the UI type of the response decides which page is shown
        switch (dialogCode) {
            case 1000:
                resetViews();
                versionLayout.setVisibility(View.VISIBLE);
                // Orientation mode 1 uses the alternate views on every page below; any other value
                // uses the default ones.
                screenMode = VehicleConnectionManager.getInstance().computeOrientation(this);
                if (screenMode == 1) {
                    versionDefaultView.setVisibility(View.GONE);
                    versionAltView.setVisibility(View.VISIBLE);
                    versionBackgroundView.setBackgroundResource(2131166162);
                } else {
                    versionDefaultView.setVisibility(View.VISIBLE);
                    versionAltView.setVisibility(View.GONE);
                    versionBackgroundView.setBackgroundResource(2131166163);
                }
                // "" + value renders a null getter result as the text "null".
                titleText.setText("" + dataLoader.getTitle());
                versionFirstMenuText.setText("" + dataLoader.getFirstMenuLabel());
                versionThirdMenuText.setText("" + dataLoader.getThirdMenuLabel());
                versionSecondMenuText.setText("" + dataLoader.getSecondMenuLabel());
                // Step icons follow the page: 1 version, 2 faults, 3 live data, 4 channel.
                updateStepIcons(1);
                versionItems = dataLoader.getVersionItems();
                versionAdapter.setItems(versionItems);
                listNoDivider.setAdapter(versionAdapter);

                bsItems = dataLoader.getVersionBsItems();
                adapterBsVersion.setItems(bsItems);
                recyclerView.setAdapter(adapterBsVersion);
                break;

            case 1001:
                resetViews();
                menuLayout.setVisibility(View.VISIBLE);
                titleText.setText("" + dataLoader.getTitle());
                listItemsIs = dataLoader.getStreamItems();
                screenMode = VehicleConnectionManager.getInstance().computeOrientation(this);
                switch (carName) {
                    case "VW":
                        listMain.setVisibility(View.GONE);
                        md1Layout.setVisibility(View.GONE);
                        md2Layout.setVisibility(View.GONE);
                        scrollContent.setVisibility(View.GONE);
                        switch (dataLoader.getMenuTypeId2()) {
                            case 1:
                                md1Layout.setVisibility(View.VISIBLE);
                                if (screenMode == 1) {
                                    leftPanel.setVisibility(View.VISIBLE);
                                    rightPanel.setVisibility(View.GONE);
                                } else {
                                    leftPanel.setVisibility(View.GONE);
                                    rightPanel.setVisibility(View.VISIBLE);
                                }
                                try {
                                    // Indexes 0, 3 and 4 are read before 1 and 2, so with fewer
                                    // than five items get() throws part way and the catch leaves
                                    // the remaining labels unchanged. For example, with three
                                    // items only item 0 is written.
                                    md1Item0Text.setText("" + listItemsIs.get(0).getLB());
                                    md1Item0AltText.setText("" + listItemsIs.get(0).getLB());
                                    md1Item3Text.setText("" + listItemsIs.get(3).getLB());
                                    md1Item3AltText.setText("" + listItemsIs.get(3).getLB());
                                    md1Item4Text.setText("" + listItemsIs.get(4).getLB());
                                    md1Item4AltText.setText("" + listItemsIs.get(4).getLB());


                                    md1Item1Text.setText("" + listItemsIs.get(1).getLB());
                                    md1Item1AltText.setText("" + listItemsIs.get(1).getLB());
                                    md1Item2Text.setText("" + listItemsIs.get(2).getLB());
                                    md1Item2AltText.setText("" + listItemsIs.get(2).getLB());
                                    // Item 5 is optional. Its extra views appear only when the
                                    // language tag is "zh".
                                    if (listItemsIs.size() >= 6) {
                                        md1Item5Text.setText("" + listItemsIs.get(5).getLB());
                                        md1Item5AltText.setText("" + listItemsIs.get(5).getLB());
                                        if (HelpLinks.getLanguageTag(this).equals("zh")) {
                                            md1ExtraView.setVisibility(View.VISIBLE);
                                            md1ExtraAltView.setVisibility(View.VISIBLE);
                                        } else {
                                            md1ExtraView.setVisibility(View.GONE);
                                            md1ExtraAltView.setVisibility(View.GONE);
                                        }
                                    } else {
                                        md1ExtraView.setVisibility(View.GONE);
                                        md1ExtraAltView.setVisibility(View.GONE);
                                    }
                                } catch (Exception e) {
                                }

                                break;
                            case 2:
                                md2Layout.setVisibility(View.VISIBLE);
                                try {
                                    md2FirstText.setText("" + listItemsIs.get(0).getLB());
                                    md2SecondText.setText("" + listItemsIs.get(1).getLB());
                                    md2ThirdText.setText("" + listItemsIs.get(2).getLB());

                                } catch (Exception e) {
                                }
                                break;
                            case 4:
                                scrollContent.setVisibility(View.VISIBLE);
                                try {
                                    md4FirstText.setText("" + listItemsIs.get(0).getLB());
                                    // A single item hides rows two and three. With more than one,
                                    // index 2 is also read; with exactly two items that read
                                    // throws and the catch leaves the third label unchanged.
                                    if (listItemsIs.size() > 1) {
                                        md4SecondText.setText("" + listItemsIs.get(1).getLB());
                                        md4ThirdText.setText("" + listItemsIs.get(2).getLB());
                                    } else {
                                        md4SecondRow.setVisibility(View.GONE);
                                        md4ThirdRow.setVisibility(View.GONE);
                                    }
                                } catch (Exception e) {
                                }
                                break;
                            case 7:
                                listMain.setVisibility(View.VISIBLE);
                                adapterMenu.setItems(listItemsIs);
                                // currentAdapterType tracks which adapter listMain holds, so
                                // setAdapter, which resets the list's scroll position, only runs
                                // when the adapter changes. Menu type 7 and BMW both use the value
                                // 1.
                                if (currentAdapterType != 1) {
                                    currentAdapterType = 1;
                                    listMain.setAdapter(adapterMenu);
                                }
                                break;
                            default:
                                listMain.setVisibility(View.VISIBLE);
                                itemAdapter.setData(listItemsIs, dataLoader.getCommonState());
                                if (currentAdapterType != 2) {
                                    currentAdapterType = 2;
                                    listMain.setAdapter(itemAdapter);
                                }
                                try {
                                    // commonState counts from 1: a state of 3 selects row index 2.
                                    listMain.setSelection(dataLoader.getCommonState() - 1);
                                } catch (Exception e) {

                                }
                                break;
                        }

                        break;
                    case "BMW":
                        // The BMW branch expects at least one stream item. Menu type 2 value 1
                        // reads four, and none of these reads is inside a try.
                        if (listItemsIs.get(0).getMenuTypeId() == 9) {
                            commonAdapter.setMenuItemsWithSelection(listItemsIs, selectionValue);
                        } else {
                            commonAdapter.setMenuItems(listItemsIs);
                        }

                        // The custom BMW layout with four labels is used only for menu type 2
                        // value 1. In that case orientation mode 1 keeps the plain list, and any
                        // other mode shows the container. Other menu types always show the plain
                        // list.
                        if (dataLoader.getMenuTypeId2() == 1) {
                            hasCustomMenu = true;
                            bmwItemText1.setText("" + listItemsIs.get(0).getLB());
                            bmwItemText2.setText("" + listItemsIs.get(1).getLB());
                            bmwItemText3.setText("" + listItemsIs.get(2).getLB());
                            bmwItemText4.setText("" + listItemsIs.get(3).getLB());
                            screenMode = VehicleConnectionManager.getInstance().computeOrientation(this);
                            if (screenMode == 1) {
                                mainList.setVisibility(View.VISIBLE);
                                listContainer.setVisibility(View.GONE);
                            } else {
                                mainList.setVisibility(View.GONE);
                                listContainer.setVisibility(View.VISIBLE);
                            }
                        } else {
                            hasCustomMenu = false;
                            mainList.setVisibility(View.VISIBLE);
                            listContainer.setVisibility(View.GONE);
                        }
                        if (currentAdapterType != 1) {
                            currentAdapterType = 1;
                            mainList.setAdapter(commonAdapter);
                        }
                        break;
                }
                break;

            case 1002:
                titleText.setText("" + dataLoader.getTitle());
                // An empty liveDataItems marks the first frame of this page. That frame builds the
                // whole page; later frames only patch values. Case 1007, case 1008 and the
                // pending-command branch below clear the list, so the next 1002 builds the page
                // again.
                if (liveDataItems.size() == 0) {
                    resetViews();
                    liveDataLayout.setVisibility(View.VISIBLE);
                    screenMode = VehicleConnectionManager.getInstance().computeOrientation(this);
                    if (screenMode == 1) {
                        liveDataDefaultView.setVisibility(View.GONE);
                        liveDataAltView.setVisibility(View.VISIBLE);
                    } else {
                        liveDataDefaultView.setVisibility(View.VISIBLE);
                        liveDataAltView.setVisibility(View.GONE);
                    }
                    refreshPending = false;
                    // The DS type row appears only when at least one type exists.
                    if (dataLoader.getDsTypeCount() == 0) {
                        optionLayoutC.setVisibility(View.GONE);
                    } else {
                        optionLayoutC.setVisibility(View.VISIBLE);
                    }
                    liveDataFirstMenuText.setText("" + dataLoader.getFirstMenuLabel());
                    liveDataThirdMenuText.setText("" + dataLoader.getThirdMenuLabel());
                    liveDataSecondMenuText.setText("" + dataLoader.getSecondMenuLabel());
                    liveDataDsTypeText.setText("" + dataLoader.getSelectedDsTypeLabel());
                    updateStepIcons(3);

                    ArrayList<BeanSpecialVehicleCommon.DATABean.ISBean> IS = dataLoader.getDetailItems();
                    liveDataItems = IS;
                    liveDataAdapter.setItems(IS);
                    liveDataList.setAdapter(liveDataAdapter);
                    // The first frame posts 702 after 300 ms and 710 after 3000 ms.
                    uiHandler.sendEmptyMessageDelayed(702, 300);
                    uiHandler.sendEmptyMessageDelayed(710, 3000);

                    // The option rows and footer stay disabled after the first frame.
                    optionLayoutA.setEnabled(false);
                    optionLayoutB.setEnabled(false);
                    optionLayoutC.setEnabled(false);
                    footerLayout.setEnabled(false);
                } else {
                    try {
                        liveDataUpdates = dataLoader.getDetailItems();
                        if (!allSelected) {
                            int updateIndex = 0;
                            // This loop only runs when liveDataItems is non-empty. Each
                            // non-matching item sets found to false and a match breaks out, so
                            // found ends true only when the first update's ID is present.
                            for (int k = 0; k < liveDataItems.size(); k++) {
                                // Updates arrive as a run of consecutive items that starts at the
                                // first update's ID. For example, stored IDs 10..19 and update IDs
                                // 14,15,16 give updateIndex 4, so items 4, 5 and 6 get the new VA
                                // values. If the run reaches past the end of the stored list,
                                // get() throws, and the catch drops the remaining values while
                                // keeping those already written.
                                if (liveDataItems.get(k).getID() == liveDataUpdates.get(0).getID()) {
                                    updateIndex = k;
                                    found = true;
                                    break;
                                } else {
                                    found = false;
                                }
                            }
                            if (found) {
                                for (int k = 0; k < liveDataUpdates.size(); k++) {
                                    liveDataItems.get(updateIndex + k).setVA(liveDataUpdates.get(k).getVA());
                                }
                            }
                            liveDataAdapter.setItems(liveDataItems);
                        } else {

                            refreshChart();
                        }
                    } catch (Exception e) {
                    }
                    // While nothing is pending, the next 702 is posted as soon as a frame is
                    // handled. When refreshPending is set, the list is cleared so the next 1002
                    // rebuilds the page, and the queued command is sent instead.
                    if (!refreshPending) {

                        uiHandler.sendEmptyMessage(702);
                    } else {
                        liveDataItems.clear();
                        refreshPending = false;
                        // listMode selects the reply: 0 goes back, 3 sends PID 1, 4 sends PID 2,
                        // and 5 sends the collected pendingIds. Any other value sends nothing
                        // here.
                        switch (listMode) {
                            case 4:
                                ArrayList<Integer> ids = new ArrayList<>();
                                ids.add(2);
                                dataLoader.sendPidClick1002(ids);
                                break;
                            case 0:
                                dataLoader.sendBack1002();
                                break;
                            case 3:
                                ArrayList<Integer> ids1 = new ArrayList<>();
                                ids1.add(1);
                                dataLoader.sendPidClick1002(ids1);
                                break;
                            case 5:
                                dataLoader.sendPidClick1002(pendingIds);
                                break;
                        }
                    }
                }
                break;

            case 1003:
                titleText.setText("" + dataLoader.getTitle());
                channelText.setText(getResources().getString(2131559482) + dataLoader.getChannelId());
                // channelHeadItems is used only as a first-frame marker: it gets the first channel
                // item once the page is built. Clearing it (1007, 1008, the pending-command
                // branch) makes the next 1003 rebuild the page.
                if (channelHeadItems.size() == 0) {
                    resetViews();
                    channelLayout.setVisibility(View.VISIBLE);
                    screenMode = VehicleConnectionManager.getInstance().computeOrientation(this);
                    if (screenMode == 1) {
                        channelDefaultView.setVisibility(View.GONE);
                        channelAltView.setVisibility(View.VISIBLE);
                    } else {
                        channelDefaultView.setVisibility(View.VISIBLE);
                        channelAltView.setVisibility(View.GONE);
                    }
                    itemsPending = false;
                    if (dataLoader.getDsTypeCount() == 0) {
                        channelDsLayout.setVisibility(View.GONE);
                        // The feedback call runs on a pool thread, off the UI thread. It only
                        // happens when there are no DS types.
                        ThreadPoolManager.getInstance().execute(new Runnable() {
                            public void run() {
                                FeedbackService.sendAutoFeedback(SpecialVehicleTestActivity.this, "" + dataLoader.getTitle());

                            }
                        });
                    } else {
                        channelDsLayout.setVisibility(View.VISIBLE);
                    }


                    channelFirstMenuText.setText("" + dataLoader.getFirstMenuLabel());
                    channelThirdMenuText.setText("" + dataLoader.getThirdMenuLabel());
                    channelSecondMenuText.setText("" + dataLoader.getSecondMenuLabel());
                    channelDsTypeText.setText("" + dataLoader.getSelectedDsTypeLabel());
                    updateStepIcons(4);
                    itemList = dataLoader.getChannelItems();
                    channelHeadItems.add(itemList.get(0));
                    detailAdapter.setItems(itemList);
                    itemListView.setAdapter(detailAdapter);
                    uiHandler.sendEmptyMessageDelayed(704, 1000);
                } else {
                    try {
                        commonItems = dataLoader.getChannelItems();
                        if (!allSelected) {
                            int pos = 0;
                            for (int k = 0; k < itemList.size(); k++) {
                                // Same contiguous-run patch as live data: the first update's ID
                                // locates the start position, and following updates overwrite the
                                // next positions in order.
                                if (itemList.get(k).getID() == commonItems.get(0).getID()) {
                                    pos = k;
                                    found = true;
                                    break;
                                } else {
                                    found = false;
                                }
                            }
                            if (found) {
                                for (int k = 0; k < commonItems.size(); k++) {
                                    itemList.get(pos + k).setVA(commonItems.get(k).getVA());
                                }
                            }
                            detailAdapter.setItems(itemList);
                        } else {

                            refreshChart();
                        }
                    } catch (Exception e) {
                    }
                    // Message 704 is reposted 50 ms after each update frame, versus 1000 ms after
                    // the first frame.
                    if (!itemsPending) {
                        uiHandler.sendEmptyMessageDelayed(704, 50);
                    } else {
                        itemsPending = false;
                        channelHeadItems.clear();
                        // commandCode selects the reply: 0, 1 and 2 go back with 0, -3 and -1; 3
                        // and 4 send PID 1 and PID 2; 5 sends pendingIds; 6 goes back with
                        // commandValue. Other values send nothing.
                        switch (commandCode) {
                            case 0:
                                dataLoader.sendBackClick(0);
                                break;

                            case 1:
                                dataLoader.sendBackClick(-3);
                                break;

                            case 2:
                                dataLoader.sendBackClick(-1);
                                break;

                            case 3:
                                ArrayList<Integer> ids1 = new ArrayList<>();
                                ids1.add(1);
                                dataLoader.sendPidList(ids1);
                                break;

                            case 4:
                                ArrayList<Integer> ids2 = new ArrayList<>();
                                ids2.add(2);
                                dataLoader.sendPidList(ids2);
                                break;

                            case 5:
                                dataLoader.sendPidList(pendingIds);
                                break;

                            case 6:
                                dataLoader.sendChannelBack(commandValue);
                                break;

                        }

                    }
                }
                break;

            case 1004:
                resetViews();
                optionLayout.setVisibility(View.VISIBLE);
                optionItems = dataLoader.getOptionItems();
                optionAdapter.setItems(optionItems);
                optionList.setAdapter(optionAdapter);
                break;

            case 1005:
                resetViews();
                faultLayout.setVisibility(View.VISIBLE);
                screenMode = VehicleConnectionManager.getInstance().computeOrientation(this);
                if (screenMode == 1) {
                    faultDefaultView.setVisibility(View.GONE);
                    faultAltView.setVisibility(View.VISIBLE);
                    faultAltBarView.setVisibility(View.VISIBLE);
                    faultDefaultBarView.setVisibility(View.GONE);
                } else {
                    faultDefaultView.setVisibility(View.VISIBLE);
                    faultAltView.setVisibility(View.GONE);
                    faultAltBarView.setVisibility(View.GONE);
                    faultDefaultBarView.setVisibility(View.VISIBLE);
                }

                titleText.setText("" + dataLoader.getTitle());
                faultFirstMenuText.setText("" + dataLoader.getFirstMenuLabel());
                faultThirdMenuText.setText("" + dataLoader.getThirdMenuLabel());
                faultSecondMenuText.setText("" + dataLoader.getSecondMenuLabel());
                updateStepIcons(2);
                isBeanList = dataLoader.getFaultItems();
                // The fault count reads: prefix text, a space, the item count, a space, suffix
                // text.
                faultCountText.setText(getResources().getString(2131558736) + " " + isBeanList.size() + " " + getResources().getString(2131558731));
                faultAdapter.setData(isBeanList, dataLoader.getCommonState());
                faultList.setAdapter(faultAdapter);
                // The no-fault panel shows only when the fault list is empty.
                if (isBeanList.size() > 0) {
                    noFaultLayout.setVisibility(View.GONE);
                } else {
                    noFaultLayout.setVisibility(View.VISIBLE);
                }
                break;

            case 1006:
                resetViews();
                scanLayout.setVisibility(View.VISIBLE);
                screenMode = VehicleConnectionManager.getInstance().computeOrientation(this);
                if (screenMode == 1) {
                    scanAltView.setVisibility(View.VISIBLE);
                    scanDefaultView.setVisibility(View.GONE);
                    backImage.setVisibility(View.GONE);
                } else {
                    scanAltView.setVisibility(View.GONE);
                    scanDefaultView.setVisibility(View.VISIBLE);
                }


                titleText.setText("" + dataLoader.getTitle());

                listIsTitle = dataLoader.getScanItems();
                adapterTitle.setData(listIsTitle, dataLoader.getCurrentState(), dataLoader.isWuFlag());
                scanList.setAdapter(adapterTitle);
                scanAltList.setAdapter(adapterTitle);
                try {
                    // currentState counts from 1, like commonState above.
                    scanList.setSelection(dataLoader.getCurrentState() - 1);
                    scanAltList.setSelection(dataLoader.getCurrentState() - 1);
                } catch (Exception e) {

                }
                bsBeans = dataLoader.getBsItems();
                // Only the first three BS entries are mapped to buttons, and extra entries are
                // ignored. If isEN() throws, the button keeps the disabled style.
                for (int k = 0; k < bsBeans.size(); k++) {
                    switch (k) {
                        case 0:
                            firstButton.setText(bsBeans.get(k).getLB());
                            firstAltButton.setText(bsBeans.get(k).getLB());
                            boolean en = false;
                            try {
                                en = bsBeans.get(k).isEN();
                            } catch (Exception e) {
                            }
                            if (en) {
                                if (!dataLoader.isWuFlag()) {
                                    firstButton.setBackground(getDrawable(2131166370));
                                    ThemeStyler.applySecondaryTextStyle(firstButton, this);
                                    firstAltButton.setBackground(getDrawable(2131166370));
                                    ThemeStyler.applySecondaryTextStyle(firstAltButton, this);
                                } else {
                                    firstButton.setBackground(getDrawable(2131166367));
                                    ThemeStyler.applyPrimaryTextStyle(firstButton, this);
                                    firstAltButton.setBackground(getDrawable(2131166367));
                                    ThemeStyler.applyPrimaryTextStyle(firstAltButton, this);
                                }


                            } else {
                                firstButton.setBackground(getDrawable(2131166377));
                                firstButton.setTextColor(getResources().getColor(2131034176));
                                firstAltButton.setBackground(getDrawable(2131166377));
                                firstAltButton.setTextColor(getResources().getColor(2131034176));
                            }
                            break;
                        case 1:
                            secondButton.setText(bsBeans.get(k).getLB());

                            secondAltButton.setText(bsBeans.get(k).getLB());
                            en = false;
                            try {
                                en = bsBeans.get(k).isEN();
                            } catch (Exception e) {
                            }
                            if (en) {
                                if (!dataLoader.isWuFlag()) {
                                    secondButton.setBackground(getDrawable(2131166370));
                                    ThemeStyler.applySecondaryTextStyle(secondButton, this);
                                    secondAltButton.setBackground(getDrawable(2131166370));
                                    ThemeStyler.applySecondaryTextStyle(secondAltButton, this);
                                } else {
                                    secondButton.setBackground(getDrawable(2131166367));
                                    ThemeStyler.applyPrimaryTextStyle(secondButton, this);
                                    secondAltButton.setBackground(getDrawable(2131166367));
                                    ThemeStyler.applyPrimaryTextStyle(secondAltButton, this);
                                }


                            } else {
                                secondButton.setBackground(getDrawable(2131166377));
                                secondButton.setTextColor(getResources().getColor(2131034176));
                                secondAltButton.setBackground(getDrawable(2131166377));
                                secondAltButton.setTextColor(getResources().getColor(2131034176));
                            }
                            break;
                        case 2:
                            thirdButtonText.setText(bsBeans.get(k).getLB());
                            thirdAltButtonText.setText(bsBeans.get(k).getLB());


                            boolean isEn = false;
                            try {
                                isEn = bsBeans.get(k).isEN();
                            } catch (Exception e) {
                            }
                            if (isEn) {
                                thirdButtonIcon.setImageResource(2131166010);
                                thirdButtonText.setTextColor(getResources().getColor(2131034182));
                                thirdAltButtonIcon.setImageResource(2131166010);
                                thirdAltButtonText.setTextColor(getResources().getColor(2131034182));

                            } else {
                                thirdButtonIcon.setImageResource(2131166009);
                                thirdButtonText.setTextColor(getResources().getColor(2131034169));
                                thirdAltButtonIcon.setImageResource(2131166009);
                                thirdAltButtonText.setTextColor(getResources().getColor(2131034169));
                            }
                            break;
                    }

                }

                // While unscanned, the page shows progress and the index/count indicator.
                // Otherwise it shows the system and DTC totals.
                if (dataLoader.isUnscanned()) {
                    scanProgressLayout.setVisibility(View.VISIBLE);
                    scanProgressAltLayout.setVisibility(View.VISIBLE);
                    scanResultLayout.setVisibility(View.GONE);
                    scanResultAltLayout.setVisibility(View.GONE);

                    scanProgressText.setText("" + dataLoader.getProgress());
                    scanProgressAltText.setText("" + dataLoader.getProgress());
                    updateIndicatorPlaceholder(scanProgressIcon, dataLoader.getIndex(), dataLoader.getCount());
                    updateIndicatorPlaceholder(scanProgressAltIcon, dataLoader.getIndex(), dataLoader.getCount());
                } else {
                    scanProgressLayout.setVisibility(View.GONE);
                    scanProgressAltLayout.setVisibility(View.GONE);
                    scanResultLayout.setVisibility(View.VISIBLE);
                    scanResultAltLayout.setVisibility(View.VISIBLE);
                    normalSysText.setText("" + dataLoader.getNoDtcSysNum2());
                    faultSysText.setText("" + dataLoader.getExistDtcSysNum2());
                    totalDtcText.setText("" + dataLoader.getTotalDtcNum2());
                    normalSysAltText.setText("" + dataLoader.getNoDtcSysNum2());
                    faultSysAltText.setText("" + dataLoader.getExistDtcSysNum2());
                    totalDtcAltText.setText("" + dataLoader.getTotalDtcNum2());
                }
                // Without the WU flag, every 1006 is answered: a queued click goes out once and is
                // then cleared; otherwise a no-data reply is sent. The click index maps 0→0, 1→3,
                // 2→2, 3→1.
                if (!dataLoader.isWuFlag()) {
                    moreText.setText(getResources().getString(2131559392));
                    moreAltText.setText(getResources().getString(2131559392));
                    if (!hasPendingClick) {
                        dataLoader.sendNoDataUt1006();
                    } else {
                        hasPendingClick = false;
                        switch (pendingClickIndex) {
                            case 0:
                                dataLoader.sendUt1006Click(0);
                                break;
                            case 1:
                                dataLoader.sendUt1006Click(3);
                                break;
                            case 2:
                                dataLoader.sendUt1006Click(2);

                                break;
                            case 3:
                                dataLoader.sendUt1006Click(1);
                                break;
                        }
                    }
                } else {
                    moreText.setText("");
                    moreAltText.setText("");
                }
                // The scan-complete flag clears any queued click, so no click is sent for this
                // scan after the report is saved.
                if (dataLoader.isSysScanState2()) {
                    // the scan is complete: store the systems on the vehicle and save the report
                    hasPendingClick = false;
                    LogUtils.logDebug("检测完成   开始存报告 ");
                    VehicleL vehicle = dialogHelper.getCurrentVehicle();
                    ArrayList<String> systems = new ArrayList<>();
                    for (int s = 0; s < listIsTitle.size(); s++) {
                        systems.add(listIsTitle.get(s).getSysNameId());
                    }
                    // systemCarMaker chooses which vehicle field receives the system list: 0 and 2
                    // go to carSystems, 1 goes to the LT3 systems. Any other value stores no list,
                    // but the vehicle is still updated.
                    switch (systemCarMaker) {
                        case 0:
                            vehicle.setCarSystems(systems);
                            break;
                        case 1:
                            vehicle.setCarLT3Systems(systems);
                            break;
                        case 2:

                            vehicle.setCarSystems(systems);
                            break;
                        default:
                            break;
                    }
                    VehicleTool.getOutInstance().updata(vehicle);

                    // This runs after the vehicle is saved, so only the report records 2 for
                    // non-VW makes.
                    if (!carName.equals("VW")) {
                        systemCarMaker = 2;
                    }
                    SpecialAllCarTestL reportBean = new SpecialAllCarTestL();
                    Long currentTime = System.currentTimeMillis();

                    SimpleDateFormat simpleDateFormat;
                    Date date;
                    simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    date = new Date(currentTime);
                    String latestTime = simpleDateFormat.format(date);
                    // The report keeps the time twice: a formatted string in the device's default
                    // time zone and raw epoch milliseconds.
                    reportBean.setId(null).setTime(latestTime).setSaveTime(currentTime).setVehicleNum(VehicleConnectionManager.getInstance().getVehicleNum2()).setSystemCarMaker(systemCarMaker);
                    reportBean.setDeviceOemType(0);
                    reportBean.setNormalNum(dataLoader.getNoDtcSysNum2()).setCodeNum(dataLoader.getExistDtcSysNum2()).setRotalNum(dataLoader.getTotalDtcNum2());
                    ArrayList<Integer> topId = new ArrayList<>();
                    ArrayList<String> topLb = new ArrayList<>();
                    ArrayList<String> topSysName = new ArrayList<>();
                    ArrayList<String> topRealVa = new ArrayList<>();
                    ArrayList<Integer> saveId = new ArrayList<>();
                    ArrayList<String> saveDid = new ArrayList<>();
                    ArrayList<String> saveDde = new ArrayList<>();
                    // Each system becomes one placeholder row when it has no DTCs, or one row per
                    // DTC otherwise, so all seven lists always grow together and stay the same
                    // length. For example, system A with 0 DTCs and system B with 2 DTCs give 3
                    // rows: A, B, B.
                    for (int a1 = 0; a1 < listIsTitle.size(); a1++) {
                        if (listIsTitle.get(a1).getDTCITEMS().size() == 0) {
                            topId.add(listIsTitle.get(a1).getID());
                            String LB = listIsTitle.get(a1).getLB();
                            // Commas in labels and descriptions become spaces, so the saved
                            // strings never contain a comma.
                            if (LB.contains(",")) {
                                LB = LB.replaceAll(",", " ");
                            }
                            topLb.add(LB + "");
                            topSysName.add(listIsTitle.get(a1).getSysNameId());
                            topRealVa.add("" + listIsTitle.get(a1).getVA());
                            // -100 marks a row for a system with no DTCs. Did and Dde then hold a
                            // single space.
                            saveId.add(-100);
                            saveDid.add(" ");
                            saveDde.add(" ");
                        }
                        for (int a2 = 0; a2 < listIsTitle.get(a1).getDTCITEMS().size(); a2++) {
                            topId.add(listIsTitle.get(a1).getID());
                            String LB = listIsTitle.get(a1).getLB();
                            if (LB.contains(",")) {
                                LB = LB.replaceAll(",", " ");
                            }
                            topLb.add(LB + "");
                            topSysName.add(listIsTitle.get(a1).getSysNameId());
                            topRealVa.add("" + listIsTitle.get(a1).getVA());
                            saveDid.add(listIsTitle.get(a1).getDTCITEMS().get(a2).getDID());
                            String DDE = listIsTitle.get(a1).getDTCITEMS().get(a2).getDDE();
                            if (DDE.contains(",")) {
                                DDE = DDE.replaceAll(",", " ");
                            }
                            // A DTC with no description saves -101 in place of its own ID.
                            if (listIsTitle.get(a1).getDTCITEMS().get(a2).isExistDtcDesc()) {
                                saveId.add(listIsTitle.get(a1).getDTCITEMS().get(a2).getID());
                            } else {
                                saveId.add(-101);
                            }
                            saveDde.add(DDE + "");
                        }

                    }
                    reportBean.setTopId(topId).setTopLb(topLb).setTopSysName(topSysName).setTopRealVa(topRealVa).setSaveId(saveId).setSaveDid(saveDid).setSaveDde(saveDde);
                    SpecialAllCarTestTool.getOutInstance().insertBean(reportBean);
                }
                break;

            case 1007:
                // Clearing both marker lists makes the next 1002 or 1003 rebuild its page from
                // scratch.
                liveDataItems.clear();
                channelHeadItems.clear();
                overlayLayout.setVisibility(View.VISIBLE);
                if (popupDialog != null) {
                    popupDialog.dismiss();
                }
                if (promptDialog != null) {
                    promptDialog.dismiss();
                }
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                if (choiceDialog != null) {
                    choiceDialog.dismiss();
                }
                testState = dataLoader.getMessageType();
                switch (testState) {
                    case 1:
                        resetViews();
                        messageLayout.setVisibility(View.VISIBLE);
                        messageButtonLayout.setVisibility(View.VISIBLE);
                        // The fallback title by funType is used only when no title is set. funType
                        // values other than 1, 2 and 4 leave it unchanged.
                        if (titleText.getText().equals("")) {
                            switch (funType) {
                                case 1:
                                    titleText.setText(getResources().getString(2131559413));
                                    break;


                                case 2:
                                    titleText.setText(getResources().getString(2131558804));
                                    break;


                                case 4:
                                    titleText.setText(getResources().getString(2131559521));

                                    break;
                            }
                        }
                        BeanSpecialVehicleCommon messageInfo = dataLoader.getMessageInfo();
                        messageTitleText.setText("" + messageInfo.getDATA().getTT());
                        messageText.setText("" + messageInfo.getDATA().getMSG());
                        break;
                    default:
                        handleUnknownVin();
                        break;
                }
                break;

            case 1008:
                liveDataItems.clear();
                channelHeadItems.clear();
                overlayLayout.setVisibility(View.GONE);//收到1008  说明之前的弹窗都可以删除
                // dialogChoice applies to a single 1008. 0 sends a no-data reply; 1 goes back with
                // 1; any other value goes back with 0. The last two reset it to 0.
                switch (dialogChoice) {
                    case 0:
                        dataLoader.sendNoDataUt1008();
                        break;

                    case 1:
                        dialogChoice = 0;
                        dataLoader.sendBack1008(1);
                        break;

                    default:
                        dialogChoice = 0;
                        dataLoader.sendBack1008(0);
                        break;

                }
                // Open dialogs are closed only when the EOC flag differs from the last 1008, so
                // repeated frames with the same flag keep the current dialog.
                if (dataLoader.isEoc() != lastEoc) {
                    lastEoc = dataLoader.isEoc();
                    if (popupDialog != null) {
                        popupDialog.dismiss();
                    }
                    if (promptDialog != null) {
                        promptDialog.dismiss();
                    }
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    if (choiceDialog != null) {
                        choiceDialog.dismiss();
                    }
                }
                testState = dataLoader.getMessageType();
                switch (testState) {
                    case 1:
                        if (choiceDialog != null) {
                            choiceDialog.dismiss();
                        }
                        resetViews();
                        messageLayout.setVisibility(View.VISIBLE);
                        // On the message page the button row appears only when EOC is set.
                        if (dataLoader.isEoc()) {
                            messageButtonLayout.setVisibility(View.VISIBLE);
                        } else {
                            messageButtonLayout.setVisibility(View.GONE);
                        }

                        dataLoader.getMessageInfo();
                        messageTitleText.setText("" + dataLoader.getTitle());
                        messageText.setText("" + dataLoader.getHelpName());
                        break;
                    default:
                        showChoiceDialog("" + dataLoader.getTitle(), "" + dataLoader.getHelpName(), dataLoader.isEoc());
                        break;
                }
                break;

            case 1009:
                insInfo = dataLoader.getInsInfo();
                sesInfo = dataLoader.getSesInfo();
                if (sesInfo == null) {
                    showManualInputDialog();
                } else {
                    // A non-null SES result is only logged.
                    LogUtils.logDebug("显示单项选择框  还没做");
                }
                break;

            case 1010:
                resetViews();
                // Every 1010 starts with select-all cleared, an empty search and the full list
                // shown.
                selectAllChecked = false;
                selectAllIcon.setImageResource(2131165537);
                selectLayout.setVisibility(View.VISIBLE);

                titleText.setText("" + dataLoader.getTitle());
                searchEdit.setText("");

                // getSelectItems() supplies the list and selectAdapter is re-attached, so the page
                // always shows the items from the latest response.
                selectItems = dataLoader.getSelectItems();
                selectAdapter.setItems(selectItems);
                selectList.setAdapter(selectAdapter);
                selectList.setVisibility(View.VISIBLE);
                filteredListView.setVisibility(View.GONE);
                break;


            case 1011:
                commonBean = dataLoader.getResultInfo();
                showResultDialog();
                // With a retry pending, the activity goes back once and closes the popup.
                // Otherwise a no-data reply is sent only when the result's WU flag is false.
                if (!pendingRetry) {
                    if (!commonBean.getDATA().getWU()) {
                        dataLoader.sendNoDataUt1011();
                    }
                } else {
                    pendingRetry = false;
                    dataLoader.sendBack1011();
                    if (popupDialog != null) {
                        popupDialog.dismiss();
                    }
                }
                break;

            case 1012:
                if (popupDialog != null) {
                    popupDialog.dismiss();
                }
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                if (choiceDialog != null) {
                    choiceDialog.dismiss();
                }
                // The other dialogs (promptDialog excepted) are closed before the progress dialog
                // appears, and every 1012 is answered.
                progressBean = dataLoader.getProgressInfo();
                showProgressDialog();
                dataLoader.sendNoDataUt1012();
                break;

            case 1013:
                resetViews();
                // The finish flag is stored before command 502 is dispatched.
                PrefsUtil.put(this, "specialMaintenanceFinish", 1);
                LogUtils.logDebug("判断为车型退出,即将返回主页");
                dialogHelper.dispatchCommand(502);
                break;

            case 1014:
                resetViews();
                actionMenuLayout.setVisibility(View.VISIBLE);
                // The reply goes out only when the last WU flag is false. A continue request is
                // one-shot: it sends continueIndex once and sets canContinue back to true, so the
                // next frames send no-data replies.
                if (!dataLoader.isLastWuFlag()) {

                    if (canContinue) {
                        dataLoader.sendNoDataUt1014();
                    } else {
                        canContinue = true;
                        dataLoader.sendUt1014Click(continueIndex);
                    }
                }
                // The grids are rebuilt only when the menu response text changes, so identical
                // repeated frames do not reset the adapters.
                if (!response.equals(oldString2)) {
                    oldString2 = response;
                    BeanSpecialVehicleCommon menuInfo = dataLoader.getMenuInfo();
                    // More than one BS button uses -1 columns; a single button gets one column.
                    if (menuInfo.getDATA().getBS().size() > 1) {
                        bsGrid.setNumColumns(-1);
                    } else {
                        bsGrid.setNumColumns(1);
                    }
                    bsAdapter.setData((ArrayList) menuInfo.getDATA().getBS());
                    bsGrid.setAdapter(bsAdapter);

                    isAdapter.setData((ArrayList) menuInfo.getDATA().getIS());
                    isGrid.setAdapter(isAdapter);
                }
                break;

            // 1015 only marks the test in progress.
            case 1015:

                break;

            case 1016:
                resetViews();
                jsonMenuLayout.setVisibility(View.VISIBLE);
                // The response is parsed twice: the raw IS array is kept in isArray, and the typed
                // bean supplies the title, button and flags. DATA.BS needs at least one entry for
                // the start button label.
                isArray = new JsonParser().parse(response).getAsJsonObject().getAsJsonObject("DATA").getAsJsonArray("IS");
                BeanSpecialVehicleCommon menuInfo = new Gson().fromJson(response, BeanSpecialVehicleCommon.class);


                titleText.setText("" + menuInfo.getDATA().getTT());
                startButton.setText("" + menuInfo.getDATA().getBS().get(0).getLB());

                hasMenuHelp = false;
                // A help name counts only when it is longer than two characters; otherwise
                // hasMenuHelp stays false and the previous currentMenuHelpName is left as is.
                if (menuInfo.getDATA().getMenuHelpName() != null && menuInfo.getDATA().getMenuHelpName().length() > 2) {
                    hasMenuHelp = true;
                    currentMenuHelpName = menuInfo.getDATA().getMenuHelpName();
                }
                currentSelection = menuInfo.getDATA().getCS();

                // A tree depth of exactly 1 switches to single-level mode. Display then starts
                // from level 0.
                if (menuInfo.getDATA().getTreeMaxDepth() == 1) {
                    singleMode = true;
                } else {
                    singleMode = false;
                }
                applyMenuLevel(0);
                break;


            case 1017:
                dialogHelper.bindVehicleByVin("asd");
                // -1 is the default when the preference has never been stored. The VIN dialog
                // shows when that value is unset or when there are no unknown vehicles; otherwise
                // the menus reload.
                Integer defaultCarNum = (Integer) PrefsUtil.get(this, "unknowVinDefaultCarNum", -1);


                if (defaultCarNum == -1 ||
                        dialogHelper.countUnknownVehicles() == 0) {
                    showUnknowVinDialog(this);
                } else {
                    reloadMenus();
                }
                break;

            case 1018:
                resetViews();
                onlyDataLayout.setVisibility(View.VISIBLE);
                screenMode = VehicleConnectionManager.getInstance().computeOrientation(this);
                if (screenMode == 1) {
                    onlyDataAltView.setVisibility(View.VISIBLE);
                    onlyDataDefaultView.setVisibility(View.GONE);
                } else {
                    onlyDataAltView.setVisibility(View.GONE);
                    onlyDataDefaultView.setVisibility(View.VISIBLE);
                }
                Gson gson = new Gson();
                BeanSpecialOnlyData beanSpecialOnlyData = gson.fromJson(response, BeanSpecialOnlyData.class);
                titleText.setText("" + beanSpecialOnlyData.getDATA().getTT());
                // Labels 0 to 2 are required, plus label 3 for VW. A missing entry throws, and the
                // catch leaves the remaining labels unchanged.
                try {
                    onlyDataFirstText.setText(beanSpecialOnlyData.getDATA().getIS().get(0).getLB());
                    onlyDataSecondText.setText(beanSpecialOnlyData.getDATA().getIS().get(1).getLB());
                    onlyDataThirdText.setText(beanSpecialOnlyData.getDATA().getIS().get(2).getLB());

                    onlyDataFirstAltText.setText(beanSpecialOnlyData.getDATA().getIS().get(0).getLB());
                    onlyDataSecondAltText.setText(beanSpecialOnlyData.getDATA().getIS().get(1).getLB());
                    onlyDataThirdAltText.setText(beanSpecialOnlyData.getDATA().getIS().get(2).getLB());


                    if (carName.equals("VW")) {
                        onlyDataFourthText.setText(beanSpecialOnlyData.getDATA().getIS().get(3).getLB());
                        onlyDataFourthAltText.setText(beanSpecialOnlyData.getDATA().getIS().get(3).getLB());

                    }


                } catch (Exception e) {
                }
                JsonArray arrayIs = new JsonParser().parse(response).getAsJsonObject().getAsJsonObject("DATA").getAsJsonArray("IS");
                // All five lists are cleared first, so rebuilding the page does not duplicate
                // items.
                firstGroupItems.clear();
                secondGroupItems.clear();
                thirdGroupItems.clear();
                fourthGroupItems.clear();
                allGroupItems.clear();
                for (int i = 0; i < arrayIs.size(); i++) {
                    try {

                        // Each IS entry is wrapped as {"DATA": entry} so that the
                        // BeanSpecialOnlyIS layout can parse it.
                        String itemString = "{\"DATA\":" + arrayIs.get(i).toString() + "}";

                        BeanSpecialOnlyIS beanSpecialOnlyIS2 = gson.fromJson(itemString, BeanSpecialOnlyIS.class);
                        // Only the first four IS entries map to groups. Later entries are parsed
                        // but ignored. TopId records the group index 0..3.
                        switch (i) {
                            case 0:
                                List<BeanSpecialOnlyIS.DATABean.ISBean> list = beanSpecialOnlyIS2.getDATA().getIS();
                                for (int k = 0; k < list.size(); k++) {
                                    SelectItem item = new SelectItem();
                                    item.setShow("" + list.get(k).getLB()).setI(list.get(k).getID()).setMenuTypeId(list.get(k).getMenuTypeId()).setMenuFunId(list.get(k).getMenuFunId()).setTopId(0);
                                    firstGroupItems.add(item);
                                    // allGroupItems collects every group in order, and its adapter
                                    // is reset after each group so the combined list stays
                                    // current.
                                    allGroupItems.add(item);
                                }
                                firstGroupAdapter.setData(firstGroupItems);
                                firstGroupList.setAdapter(firstGroupAdapter);
                                firstGroupAltList.setAdapter(firstGroupAdapter);
                                allItemsAdapter.setItems(allGroupItems);
                                allGroupList.setAdapter(allItemsAdapter);
                                allGroupAltList.setAdapter(allItemsAdapter);
                                break;
                            case 1:
                                List<BeanSpecialOnlyIS.DATABean.ISBean> list2 = beanSpecialOnlyIS2.getDATA().getIS();
                                for (int k = 0; k < list2.size(); k++) {
                                    SelectItem item = new SelectItem();
                                    item.setShow("" + list2.get(k).getLB()).setI(list2.get(k).getID()).setMenuTypeId(list2.get(k).getMenuTypeId()).setMenuFunId(list2.get(k).getMenuFunId()).setTopId(1);
                                    secondGroupItems.add(item);
                                    allGroupItems.add(item);
                                }
                                secondGroupAdapter.setData(secondGroupItems);
                                secondGroupList.setAdapter(secondGroupAdapter);
                                secondGroupAltList.setAdapter(secondGroupAdapter);
                                allItemsAdapter.setItems(allGroupItems);
                                allGroupList.setAdapter(allItemsAdapter);
                                allGroupAltList.setAdapter(allItemsAdapter);
                                break;
                            case 2:
                                List<BeanSpecialOnlyIS.DATABean.ISBean> list3 = beanSpecialOnlyIS2.getDATA().getIS();
                                for (int k = 0; k < list3.size(); k++) {
                                    SelectItem item = new SelectItem();
                                    item.setShow("" + list3.get(k).getLB()).setI(list3.get(k).getID()).setMenuTypeId(list3.get(k).getMenuTypeId()).setMenuFunId(list3.get(k).getMenuFunId()).setTopId(2);
                                    thirdGroupItems.add(item);
                                    allGroupItems.add(item);
                                }
                                thirdGroupAdapter.setData(thirdGroupItems);
                                thirdGroupList.setAdapter(thirdGroupAdapter);
                                thirdGroupAltList.setAdapter(thirdGroupAdapter);
                                allItemsAdapter.setItems(allGroupItems);
                                allGroupList.setAdapter(allItemsAdapter);
                                allGroupAltList.setAdapter(allItemsAdapter);
                                break;
                            case 3:
                                List<BeanSpecialOnlyIS.DATABean.ISBean> list4 = beanSpecialOnlyIS2.getDATA().getIS();
                                for (int k = 0; k < list4.size(); k++) {
                                    SelectItem item = new SelectItem();
                                    item.setShow("" + list4.get(k).getLB()).setI(list4.get(k).getID()).setMenuTypeId(list4.get(k).getMenuTypeId()).setMenuFunId(list4.get(k).getMenuFunId()).setTopId(3);
                                    fourthGroupItems.add(item);
                                    allGroupItems.add(item);
                                }
                                fourthGroupAdapter.setData(fourthGroupItems);
                                fourthGroupList.setAdapter(fourthGroupAdapter);
                                fourthGroupAltList.setAdapter(fourthGroupAdapter);
                                allItemsAdapter.setItems(allGroupItems);
                                allGroupList.setAdapter(allItemsAdapter);
                                allGroupAltList.setAdapter(allItemsAdapter);
                                break;


                        }
                    } catch (Exception e) {
                        LogUtils.logDebug("出错:" + e);
                    }


                }
                // The search state returns to 0 before the select items are refreshed for the new
                // data.
                searchState = 0;
                refreshSelectItems();


                break;

            case 2001:
                dataLoader.handleResponse(response);
                dialogHelper.bindVehicleByVin(dataLoader.getVin());
                dataLoader.sendNoDataUt2001();
                break;

            case 2002:
                // The reply lists the vehicle's systems for the current systemCarMaker.
                dataLoader.sendVehicleSystems(dialogHelper.getVehicleSystems(systemCarMaker));
                break;

            case 2003:
                // Both values are stored before the no-data reply is sent.
                supportFlag = dataLoader.getSupportFlag();
                supportValue = dataLoader.getSupportValue();
                dataLoader.sendNoDataUt2003();
                break;

            case 2004:
                refreshDeviceState();
                break;

            case 2005:
                handleTestEnd();
                break;

            default:
                // Unknown UI types are only logged and get no reply.
                LogUtils.logDebug("出现非预设的UIType:" + response);
                break;
        }
    }

}
