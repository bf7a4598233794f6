/*
 * Shows the PIDs the current vehicle allows and lets the user pick one or several of them. On
 * confirm it writes or broadcasts the choice according to the "type" extra. onCreate reads the
 * intent extras and builds the views. loadVehiclePids then either fills the list at once from the
 * vehicle's stored allowed PIDs through fillPidItems, or opens a loading dialog and sends a
 * read-supported-PIDs command whose reply arrives in mTelmenoListener. That reply builds the same
 * rows, saves the PID ids on the vehicle and closes the dialog. mItems is shared by both fill
 * paths, the row click handler and onClick, and the list header shifts every row position by one.
 */
package telmeno.ui;

import telmeno.R;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import telmeno.logic.AppSettings;
import telmeno.logic.DiagnosisDataManager;
import telmeno.logic.ThemeStyler;
import telmeno.logic.VehicleConnectionManager;
import telmeno.dal.DasL;
import telmeno.dal.DasTool;
import telmeno.dal.DiagnoicPidTool;
import telmeno.dal.DiagnoicpidL;
import telmeno.dal.PageTool;
import telmeno.dal.PidTool;
import telmeno.dal.SelectItem;
import telmeno.dal.VehicleL;
import telmeno.dal.VehicleTool;
import telmeno.ui.adapter.SelectItemAdapter4;
import telmeno.widget.NonCancelableDialog;
import telmeno.widget.util.LogUtils;

import com.telmeno.dal.CommonBean;
import com.telmeno.sdk.Telmeno;

import java.util.ArrayList;

/**
 * 该类的功能描述：仪表选择pid界面
 */
public class DashboardsSelectActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout mBackLayout;
    private RelativeLayout mEmptyLayout;
    private ImageView mBackButton;
    private ImageView mConfirmButton;
    private ListView mListView;
    private SelectItemAdapter4 mAdapter;
    /**
     * Rows backing the adapter; mItems index i sits at list position i + 1 because the header
     * takes position 0.
     */
    private ArrayList<SelectItem> mItems;

    private ThemeStyler mUiStyler;
    private VehicleConnectionManager mVehicleDataManager;
    private DiagnosisDataManager mPidDataManager;

    /**
     * Mode taken from the intent: 3 allows multi-select saved to the diagnostic PID table, while
     * 2, 4 and 5 act on a single selection in onClick, and any other value just closes the screen.
     */
    private int mType;
    /**
     * Id of the dashboard layout row rewritten in mode 2; it is 0 when the extra is missing.
     */
    private Long mDisId;
    /**
     * PID pre-checked when rows are built in any mode other than 3.
     */
    private int mPid;
    /**
     * Header-excluded index of the single selection; -1 means nothing was tapped, and modes 2, 4
     * and 5 then skip their write.
     */
    private int mSelectedIndex = -1;
    /**
     * Scratch flag reset for each row while it is matched against the stored diagnostic PIDs.
     */
    private boolean mHasDiagnosticPid = false;
    private NonCancelableDialog mLoadingDialog;

    /**
     * Becomes true only when rows came from the stored PID list; in that case mode 2 writes only
     * if mNeedUpdate is also set.
     */
    private boolean mItemsLoaded = false;

    /**
     * Set by a 309 response and cleared by fillPidItems, so it tells whether such a response
     * arrived after the rows were built from storage.
     */
    private boolean mNeedUpdate = false;

    /**
     * Read in onCreate before initViews runs, because initViews uses it to restyle the header
     * text.
     */
    private boolean mLargeText = false;

    /**
     * 初始化控件
     */
    private void initViews() {
        mVehicleDataManager = VehicleConnectionManager.getInstance();
        mPidDataManager = DiagnosisDataManager.getInstance();

        mBackLayout = findViewById(R.id.rl_back);
        mBackLayout.setOnClickListener(this);

        mBackButton = findViewById(R.id.activity_back);
        mBackButton.setOnClickListener(this);

        mConfirmButton = findViewById(R.id.activity_confirm);
        mConfirmButton.setOnClickListener(this);

        mListView = findViewById(R.id.listView);
        mEmptyLayout = findViewById(R.id.rl_empty);
        // The header is added before any adapter is set on the list, and from then on it occupies
        // position 0.
        View header = LayoutInflater.from(this).inflate(R.layout.item_dashboard_select_header, null);
        if (mLargeText) {
            TextView headerText = header.findViewById(R.id.header_text);
            mUiStyler.applyTextColorByMode(headerText, 1);
        }
        // Worked example: a tap at position 3 refers to mItems index 2, and a tap at position 0
        // hits the header and is ignored.
        mListView.addHeaderView(header);
        mAdapter = new SelectItemAdapter4(this);
        mItems = new ArrayList<>();
    }

    /**
     * 获取车辆需要读取的pid
     */
    private void loadVehiclePids() {
        // Without a current vehicle the empty view is shown and no command is sent.
        VehicleL vehicleL = VehicleConnectionManager.getInstance().getCurrentVehicle();
        if (vehicleL == null) {
            mEmptyLayout.setVisibility(View.VISIBLE);
            return;
        }

        int connectState = mVehicleDataManager.getBtConnectState();
        // In connect state 2 fresh PIDs are requested unless the connection is ready and the
        // connecting flag is already set. The 306 reply sets that flag, so a later visit reuses
        // the vehicle's stored list instead of asking again.
        if (connectState == 2) {
            if (mVehicleDataManager.isDeviceChanged()) {
                requestPids();
            } else if (mVehicleDataManager.isConnectionReady()) {
                if (!mVehicleDataManager.isBtConnecting()) {
                    requestPids();
                } else {
                    fillPidItems((ArrayList<Integer>) vehicleL.getAllowPids());
                }
            } else {
                requestPids();
            }
        } else {
            // Outside state 2 no command is sent: if isValidPidList returns true the empty view is
            // shown, otherwise the stored list fills the rows.
            if (mPidDataManager.isValidPidList((ArrayList<Integer>) vehicleL.getAllowPids())) {
                mEmptyLayout.setVisibility(View.VISIBLE);
                return;
            }
            fillPidItems((ArrayList<Integer>) vehicleL.getAllowPids());
        }
    }

    /**
     * 显示加载界面
     */
    private void requestPids() {
        // The previous dialog reference is passed in and the returned one is kept, so that the 306
        // or 203 reply can dismiss it.
        mLoadingDialog = mVehicleDataManager.createLoadingDialog(mLoadingDialog, this);
        mPidDataManager.sendCommand(Telmeno.OBD_READ_SUPPORT_PIDS);
    }

    /**
     * 填充item
     *
     * @param pids
     */
    private void fillPidItems(ArrayList<Integer> pids) {
        for (int i = 0; i < pids.size(); i++) {
            SelectItem item = new SelectItem();
            item.setTitle(PidTool.getOutInstance().getShortNameByPid(pids.get(i)))
                    .setShow(PidTool.getOutInstance().getLongNameByPid(pids.get(i))).setItem(pids.get(i));
            // In mode 3 a row is checked when its PID appears in the diagnostic table, for example
            // stored {12, 13} with rows [12, 14] checks 12 and leaves 14 unchecked; the table is
            // queried again for every row.
            if (mType == 3) {
                mHasDiagnosticPid = false;
                ArrayList<DiagnoicpidL> diagnoicpidLS = DiagnoicPidTool.getOutInstance().querryAll();
                for (DiagnoicpidL diagnoicpidL : diagnoicpidLS) {
                    if (pids.get(i).intValue() == diagnoicpidL.getPid()) {
                        mHasDiagnosticPid = true;
                        break;
                    }
                }
                if (mHasDiagnosticPid) {
                    item.setSelect(true);
                } else {
                    item.setSelect(false);
                }
            } else {
                // In the other modes only the row equal to mPid is checked, so at most one row
                // starts selected.
                if (pids.get(i).intValue() == mPid) {
                    item.setSelect(true);
                } else {
                    item.setSelect(false);
                }
            }

            mItems.add(item);
        }
        mAdapter.setItems(mItems);
        mListView.setAdapter(mAdapter);
        // Marks that the rows came from storage and clears any earlier 309 flag, which affects the
        // mode-2 branch in onClick.
        mItemsLoaded = true;
        mNeedUpdate = false;
        //收集所有页面仪表的pid
        ArrayList<Integer> arrayList = new ArrayList<>();
        // Gathers the PID of every dashboard layout on every page, skipping layouts whose PID is 0
        // or less, and sends the whole list as a request; queryAll is called again on each pass of
        // the loop.
        for (int i = 0; i < PageTool.getOutInstance().queryAll().size(); i++) {
            int pageId = PageTool.getOutInstance().queryAll().get(i).getId().intValue();
            ArrayList<DasL> disLayouts = DasTool.getOutInstance().queryByPageId(pageId);
            for (DasL layout : disLayouts) {
                if (layout.getPid() > 0) {
                    arrayList.add(layout.getPid());
                }
            }
        }
        mVehicleDataManager.sendPidRequest(arrayList);
    }

    /**
     * 更新数据库车辆允许的pid
     *
     * @param pids
     */
    private void saveAllowedPids(ArrayList<CommonBean.Pids> pids) {
        // Turns the reply beans into plain ids and stores them as the current vehicle's allowed
        // PIDs, which loadVehiclePids reads on later visits; nothing is stored when there is no
        // current vehicle.
        ArrayList<Integer> idList = new ArrayList<>();
        for (int i = 0; i < pids.size(); i++) {
            idList.add(pids.get(i).getPid());
        }
        VehicleL vehicleL = VehicleConnectionManager.getInstance().getCurrentVehicle();
        if (vehicleL != null) {
            vehicleL.setAllowPids(idList);
            VehicleTool.getOutInstance().updata(vehicleL);
        }
    }

    /**
     * Receives command replies while registered between onResume and onDestroy, and returns null
     * for every command id.
     */
    private Telmeno.OnTelmenoListener mTelmenoListener = new Telmeno.OnTelmenoListener() {
        @Override
        public String onResponse(int commandId, String data) {
            switch (commandId) {
                case 309:
                    // Hands the data to the vehicle manager and records that an update arrived,
                    // which lets mode 2 write even when the rows came from storage.
                    mVehicleDataManager.handleResponse(commandId, data);
                    mNeedUpdate = true;
                    break;
                // Reply to the read-supported-PIDs command sent by requestPids.
                case 306:
                    String state = mPidDataManager.handleResponse(commandId, data);
                    // On the "disconnectevap" state the empty view is shown and no rows are added,
                    // but the dialog is still dismissed below.
                    if (state.equals("disconnectevap")) {
                        mEmptyLayout.setVisibility(View.VISIBLE);
                    } else {
                        ArrayList<CommonBean.Pids> pids = mPidDataManager.getPidList();
                        int size = pids.size();
                        for (int i = 0; i < size; i++) {
                            SelectItem item = new SelectItem();
                            item.setTitle(pids.get(i).getSimpleName()).setShow(pids.get(i).getName()).setItem(pids.get(i).getPid());
                            if (mType == 3) {
                                mHasDiagnosticPid = false;
                                ArrayList<DiagnoicpidL> diagnoicpidLS = DiagnoicPidTool.getOutInstance().querryAll();
                                for (DiagnoicpidL diagnoicpidL : diagnoicpidLS) {
                                    if (pids.get(i).getPid() == diagnoicpidL.getPid()) {
                                        mHasDiagnosticPid = true;
                                        break;
                                    }
                                }
                                if (mHasDiagnosticPid) {
                                    item.setSelect(true);
                                } else {
                                    item.setSelect(false);
                                }
                            } else {
                                if (pids.get(i).getPid() == mPid) {
                                    item.setSelect(true);
                                } else {
                                    item.setSelect(false);
                                }
                            }
                            mItems.add(item);
                        }
                        mAdapter.setItems(mItems);
                        mListView.setAdapter(mAdapter);
                        // Setting this flag lets a later loadVehiclePids in state 2 reuse the
                        // stored list, provided the connection is ready.
                        mVehicleDataManager.setBtConnecting(true);
                        saveAllowedPids(pids);
                    }
                    if (mLoadingDialog != null) {
                        mLoadingDialog.dismiss();
                        mLoadingDialog = null;
                    }
                    break;
                // This reply only closes the loading dialog and leaves the list as it is.
                case 203:
                    if (mLoadingDialog != null) {
                        mLoadingDialog.dismiss();
                        mLoadingDialog = null;
                    }
                    break;
            }

            return null;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboards_select);
        mLargeText = AppSettings.isOptionDisabled(this);
        mUiStyler = ThemeStyler.getInstance();
        Intent intent = getIntent();
        // Each extra falls back to 0 when it is absent, which makes the mode hit the default
        // branch of onClick.
        mType = intent.getIntExtra("type", 0);
        mPid = intent.getIntExtra("pid", 0);
        mDisId = intent.getLongExtra("disId", 0L);
        initViews();
        loadVehiclePids();

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Both branches ignore position 0 because it is the header.
                if (mType != 3) {
                    if(position==0){
                        return;
                    }
                    // Single selection: the adapter unchecks the other rows, and the index is kept
                    // for onClick.
                    mAdapter.selectExclusive(position-1);
                    mSelectedIndex = position - 1;
                } else {
                    if(position==0){
                        return;
                    }
                    // Mode 3 flips the tapped row's flag in place, without touching
                    // mSelectedIndex; onClick later reads these flags.
                    if (!mItems.get(position-1).isSelect()) {
                        mItems.get(position-1).setSelect(true);
                    } else {
                        mItems.get(position-1).setSelect(false);
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_back:
                finish();
                break;
            case R.id.activity_confirm:
                switch (mType) {
                    // Mode 5 broadcasts type 9 with the chosen PID under "cn", and only when a row
                    // was tapped.
                    case 5:
                        if (mSelectedIndex != -1) {
                            Intent smIntent = new Intent("bluetooth---service---baseAllautophix");
                            smIntent.putExtra("type", 9);
                            smIntent.putExtra("cn", mItems.get(mSelectedIndex).getItem());
                            sendBroadcast(smIntent);
                        }
                        finish();
                        break;
                    case 4:
                        // Mode 4 returns the chosen PID as the activity result under "pid"; with
                        // no selection the screen closes without setting a result.
                        if (mSelectedIndex != -1) {
                            mPid = PidTool.getOutInstance().getById((long) mSelectedIndex + 1).getPid();
                            Intent pidIntent = new Intent();
                            pidIntent.putExtra("pid", mItems.get(mSelectedIndex).getItem());
                            setResult(RESULT_OK, pidIntent);
                            finish();
                        }
                        finish();
                        break;
                    case 2:
                        // Mode 2 writes the chosen PID onto layout mDisId and broadcasts type 11
                        // with the layout id and PID. When the rows came from storage, this
                        // happens only after a 309 response.
                        if (mSelectedIndex != -1) {
                            if (!mItemsLoaded) {
                                DasTool.getOutInstance().upDatePidById(mDisId, mItems.get(mSelectedIndex).getItem());
                                Intent intent = new Intent("bluetooth---service---baseAllautophix");
                                intent.putExtra("type", 11);
                                intent.putExtra("cn", mDisId);
                                intent.putExtra("pidtype", mItems.get(mSelectedIndex).getItem());
                                sendBroadcast(intent);
                            } else {
                                if (mNeedUpdate) {
                                    DasTool.getOutInstance().upDatePidById(mDisId, mItems.get(mSelectedIndex).getItem());
                                    Intent intent = new Intent("bluetooth---service---baseAllautophix");
                                    intent.putExtra("type", 11);
                                    intent.putExtra("cn", mDisId);
                                    intent.putExtra("pidtype", mItems.get(mSelectedIndex).getItem());
                                    sendBroadcast(intent);
                                }
                            }
                        }
                        finish();
                        break;
                    case 3:
                        // Mode 3 replaces the whole table: every row is deleted, then each checked
                        // row is inserted with a null id.
                        DiagnoicPidTool.getOutInstance().deleteAll();
                        for (int i = 0; i < mItems.size(); i++) {
                            if (mItems.get(i).isSelect()) {
                                LogUtils.logDebug("添加的pid:" + mItems.get(i).getItem());
                                DiagnoicpidL diagnoicpidL = new DiagnoicpidL();
                                diagnoicpidL.setId(null).setPid(mItems.get(i).getItem());
                                DiagnoicPidTool.getOutInstance().insert(diagnoicpidL);
                            }
                        }
                        finish();
                        break;
                    default:
                        finish();
                        break;
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the listener that onResume installs.
        mPidDataManager.getTelmeno().removeOnTelmenoListener(mTelmenoListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The listener is set again on every resume, so replies reach this screen whenever it is
        // in front.
        mPidDataManager.getTelmeno().setOnTelmenoListener(mTelmenoListener);
    }

}
