/*
 * Lists the PIDs the connected vehicle supports with their latest values, and opens a chart screen
 * for one of them. onCreate binds the views. When the connection state is 2 and a current vehicle
 * exists, it shows a loading dialog and asks for the supported PIDs. The first flag-306 answer to
 * dataListener builds the rows, stores the PID list on the vehicle and posts message 508, whose
 * handler requests values only for the rows on screen. Flag-307 answers write each value into its
 * row; tapping a row cancels the stream and opens the chart, and the result of that screen posts
 * 508 again.
 */
package telmeno.ui.realtimedata;

import telmeno.R;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import telmeno.logic.DiagnosisDataManager;
import telmeno.logic.VehicleConnectionManager;
import telmeno.logic.AppSettings;
import telmeno.logic.ThemeStyler;
import telmeno.dal.SelectItem;
import telmeno.dal.VehicleL;
import telmeno.dal.VehicleTool;
import telmeno.ui.BaseActivity;
import telmeno.ui.adapter.ShowItemAdapter;
import telmeno.widget.PopupDialog;
import telmeno.widget.NonCancelableDialog;
import telmeno.widget.util.DecimalFormatMyUseNoDouHao;
import telmeno.widget.util.FloatParser;
import telmeno.config.AppConfig;

import com.telmeno.dal.CommonBean;
import com.telmeno.dal.DataStreamOneBean;
import com.telmeno.sdk.Telmeno;

import java.util.ArrayList;

public class RealTimePidValueAty extends BaseActivity implements View.OnClickListener {


    private ListView pidListView;
    private ShowItemAdapter pidAdapter;
    private RelativeLayout emptyView;
    /**
     * Rows handed to the adapter, so a list position equals an index here; each holds a PID, its
     * latest value text ("N/A" until one arrives) and a show state set from the value type.
     */
    private ArrayList<SelectItem> selectedItems;
    private ArrayList<Integer> visiblePids;
    private ArrayList<SelectItem> allItems;
    private NonCancelableDialog loadingDialog;

    private RelativeLayout backButton;
    private DiagnosisDataManager dataService;
    private VehicleConnectionManager vehicleManager;


    /**
     * Separates the first flag-306 answer, which builds the rows, from later ones, which only
     * refresh allItems and the stored PID list.
     */
    private boolean listLoaded = false;

    public RealTimePidValueAty() {
        DecimalFormatMyUseNoDouHao des = new DecimalFormatMyUseNoDouHao("0.00");
    }


    /**
     * Only connection state 2 with a current vehicle goes on to load PIDs; anything else shows the
     * empty view. A vehicle that has allowed PIDs but no real-time list first gets its allowed
     * list set as its real-time list and is saved, e.g. allowed [12, 13] with no real-time list
     * leaves both as [12, 13].
     */
    private void checkVehicleState() {
        int connectState = vehicleManager.getBtConnectState();
        if (connectState == 2) {
            VehicleL currentVehicle = VehicleConnectionManager.getInstance().getCurrentVehicle();
            if (currentVehicle == null) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                if (currentVehicle.getAllowPids() != null && currentVehicle.getAllowPids().size() != 0 && (currentVehicle.getRealtimePidValue() == null || currentVehicle.getRealtimePidValue().size() == 0)) {
                    currentVehicle.setRealtimePidValue(currentVehicle.getAllowPids());
                    VehicleTool.getOutInstance().updata(currentVehicle);
                }

                startPidLoad();
            }
        } else
            emptyView.setVisibility(View.VISIBLE);
    }

    /**
     * Turns the PID records into plain numbers, stores them as the vehicle's allowed PIDs and
     * saves the vehicle. isall 0, used on the first load, also replaces its real-time list, while
     * 1 keeps it. Nothing is stored when there is no current vehicle.
     */
    private void saveAllowedPids(ArrayList<CommonBean.Pids> pids, int isall) {

        ArrayList<Integer> integers = new ArrayList<>();
        for (int i = 0; i < pids.size(); i++) {
            integers.add(pids.get(i).getPid());
        }
        VehicleL vl = VehicleConnectionManager.getInstance().getCurrentVehicle();
        if (vl != null) {
            vl.setAllowPids(integers);
            if (isall == 0)
                vl.setRealtimePidValue(integers);
            VehicleTool.getOutInstance().updata(vl);
        }
    }


    private void initViews() {
        dataService = DiagnosisDataManager.getInstance();
        vehicleManager = VehicleConnectionManager.getInstance();

        backButton = (RelativeLayout) findViewById(R.id.back_ly_realtime);
        backButton.setOnClickListener(RealTimePidValueAty.this);

        pidListView = (ListView) findViewById(R.id.show_pids);
        pidAdapter = new ShowItemAdapter(this);
        selectedItems = new ArrayList();
        visiblePids = new ArrayList();
        allItems = new ArrayList();

        emptyView = (RelativeLayout) findViewById(R.id.empty_layout);
    }

    /**
     * Message 508 drives the value polling; the same code and 500 ms delay are posted from the
     * first load, from row deletion and from the return from the chart screen.
     */
    private Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int requestDelayTime = 500;
            switch (msg.what) {
                case 508:
                    // 请求数据
                    requestVisiblePids();
                    // 如果目前需要显示的pid没有，则再次发送请求
                    if (visiblePids.size() == 0) {
                        // The repost stops once a request covers at least one row, so polling
                        // waits until the list shows rows.
                        Message message = new Message();
                        message.what = 508;
                        refreshHandler.sendMessageDelayed(message, requestDelayTime);
                    }
                    break;
            }
        }
    };

    /**
     * Requests values only for the rows currently on screen: visible positions 3 to 9 give 7 PIDs,
     * taken from selectedItems in order. With no visible rows it cancels the running stream
     * instead of sending an empty request.
     */
    private void requestVisiblePids() {
        visiblePids.clear();
        int itemCount = pidListView.getLastVisiblePosition() - pidListView.getFirstVisiblePosition() + 1;
        for (int i = 0; i < itemCount; i++) {
            // Indexes selectedItems by list position, which holds because the adapter was given
            // this same list.
            visiblePids.add(selectedItems.get(pidListView.getFirstVisiblePosition() + i).getItem());
        }
        if (visiblePids.size() > 0)
            dataService.requestPids(visiblePids);
        else
            dataService.sendCommand(Telmeno.GLOBAL_CANCEL_SENDING);
    }

    /**
     * The dialog is kept in loadingDialog so the flag-203 and flag-306 branches can dismiss it
     * when the answer arrives.
     */
    private void startPidLoad() {
        loadingDialog = vehicleManager.createLoadingDialog(loadingDialog, RealTimePidValueAty.this);
        dataService.sendCommand(Telmeno.OBD_READ_SUPPORT_PIDS);
    }

    /**
     * 600 is the request code used to open the chart screen. Opening it cancelled the stream, so
     * 508 is posted to start requesting the visible rows again after 500 ms.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
            if(requestCode==600){
                Message message = new Message();
                message.what = 508;
                refreshHandler.sendMessageDelayed(message, 500);
            }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_ly_realtime:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_realtime_pid);
        hasFeature = AppSettings.isOptionDisabled(this);
        uiHelper = ThemeStyler.getInstance();

        initViews();
        // The supported-PID request sent from here is answered through dataListener, which
        // onResume registers.
        checkVehicleState();

        // A long press asks for confirmation; confirming removes that row and posts 508, so the
        // next request follows the shorter list.
        pidListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
                final PopupDialog popup = new PopupDialog(RealTimePidValueAty.this);
                View view1 = LayoutInflater.from(RealTimePidValueAty.this).inflate(R.layout.popup_send_command_window, null);
                Button cancel_butt = (Button) view1.findViewById(R.id.ccs_button_cancel);
                Button confirm_butt = (Button) view1.findViewById(R.id.ccs_button_confirm);
                TextView title = (TextView) view1.findViewById(R.id.pcw_title);
                title.setText(getResources().getString(R.string.delete_action));

                confirm_butt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        selectedItems.remove(position);
                        pidAdapter.notifyDataSetChanged();
                        Message message = new Message();
                        message.what = 508;
                        refreshHandler.sendMessageDelayed(message, 500);
                        popup.dismiss();
                    }
                });
                cancel_butt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popup.dismiss();
                    }
                });
                if(hasFeature){
                    RelativeLayout layout = (RelativeLayout)view1.findViewById(R.id.popup_upper_part);
                    uiHelper.applyBackgroundDrawableDefault(layout);
                    uiHelper.applyTextColorByMode(title,1);
                    uiHelper.applyButtonStyleDark(confirm_butt,RealTimePidValueAty.this);
                    uiHelper.applyButtonStyleLight(cancel_butt,RealTimePidValueAty.this);
                }
                vehicleManager.showCenterDialog(popup, true, view1, true);
                return true;
            }
        });
        pidListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // showState is above 0 only after a type 0 or type 1 value has reached this row,
                // so the title then holds a real value rather than "N/A".
                if (selectedItems.get(position).getShowState() > 0) {
                    // Stops the current stream before the chart screen requests its own PID.
                    vehicleManager.dispatchCommand(Telmeno.GLOBAL_CANCEL_SENDING);
                    Intent intent = new Intent(RealTimePidValueAty.this, RealTimeChartAty.class);
                    intent.putExtra("pidNum", selectedItems.get(position).getItem());
                    intent.putExtra("dataValueStr", selectedItems.get(position).getTitle());
                    startActivityForResult(intent,600);
                }
            }
        });

        if (vehicleManager.getBtConnectState() < 2) {
            dataService.showDialogWithImage(this, vehicleManager);
        }

    }

    /**
     * Fills the PID list and updates the values shown for the visible PIDs.
     */
    private Telmeno.OnTelmenoListener dataListener = new Telmeno.OnTelmenoListener() {
        @Override
        public String onResponse(final int flag, final String json) {
            String message = "";
            switch (flag) {
                // Flag 203 ends loading with an empty screen: the dialog closes, the list hides
                // and the empty view shows.
                case 203:
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                        loadingDialog = null;
                    }
                    pidListView.setVisibility(View.GONE);
                    emptyView.setVisibility(View.VISIBLE);
                    break;
                case 307://PID
                    // "ok" means one reading is ready in getDataStreamOne; "okok" leads to a fresh
                    // request for the visible rows.
                    message = dataService.handleResponse(flag, json);
                    if (message.equals("ok")) {
                        DataStreamOneBean bean = dataService.getDataStreamOne();
                        int pid = bean.getPid();
                        int type = bean.getValue().getValueType();
                        String value = bean.getValue().getValue();
                        try {
                            if (bean.getEvent() == 0) {
                                // Finds the first row with the reading's PID, updates it and
                                // stops, so with duplicate PIDs only the first row changes.
                                for (int i = 0; i < selectedItems.size(); i++) {
                                    if (selectedItems.get(i).getItem() == pid) {
                                        if (type == 1)
                                            selectedItems.get(i).setTitle("" + FloatParser.parseFloat(value, 0f));
                                        else
                                            selectedItems.get(i).setTitle(value);
                                        // Type 0 sets show state 1 and type 1 sets 2. Other types
                                        // update the title but leave the show state as it was, so
                                        // such a row cannot open the chart until a type 0 or 1
                                        // reading arrives.
                                        if(type == 0 || type == 1){
                                            selectedItems.get(i).setShowState(type+1);
                                        }

                                        pidAdapter.notifyDataSetChanged();
                                        break;
                                    }
                                }
                            }
                        } catch (Exception e) {

                        }
                    } else if (message.equals("okok")) {
                        requestVisiblePids();
                    }
                    break;
                case 306://请求所有PID
                    message = dataService.handleResponse(flag, json);
                    // On the first answer each PID yields a display row titled "N/A" in
                    // selectedItems and a row titled with its simple name in allItems.
                    if (!listLoaded) {
                        // "disconnectevap" shows the empty view without building rows and leaves
                        // listLoaded false, so a later flag-306 answer can still build them.
                        if (!message.equals("disconnectevap")) {
                            ArrayList<CommonBean.Pids> pidLists = dataService.getPidList();
                            for (int i = 0; i < pidLists.size(); i++) {
                                SelectItem item1 = new SelectItem();
                                item1.setItem(pidLists.get(i).getPid()).setTitle("N/A").setUnit("" + pidLists.get(i).getUnit()).setShow("" + pidLists.get(i).getName());
                                selectedItems.add(item1);
                                SelectItem item2 = new SelectItem();
                                item2.setItem(pidLists.get(i).getPid()).setTitle(pidLists.get(i).getSimpleName()).setShow(pidLists.get(i).getName()).setUnit(pidLists.get(i).getUnit());
                                allItems.add(item2);
                            }
                            pidAdapter.setItems(selectedItems);
                            pidListView.setAdapter(pidAdapter);
                            vehicleManager.setBtConnecting(true);
                            // isall 0 here also replaces the vehicle's real-time PID list with the
                            // full supported list.
                            saveAllowedPids(pidLists, 0);
                            listLoaded = true;
                            Message message1 = new Message();
                            message1.what = 508;
                            refreshHandler.sendMessageDelayed(message1, 500);
                        } else {
                            emptyView.setVisibility(View.VISIBLE);
                        }
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                            loadingDialog = null;
                        }
                    } else {
                        // Later answers rebuild only allItems and save with isall 1, leaving the
                        // rows on screen and the vehicle's real-time list as they are.
                        if (!message.equals("disconnectevap")) {
                            allItems.clear();
                            ArrayList<CommonBean.Pids> pidList = dataService.getPidList();
                            for (int i = 0; i < pidList.size(); i++) {
                                SelectItem item2 = new SelectItem();
                                item2.setItem(pidList.get(i).getPid()).setTitle(pidList.get(i).getSimpleName()).setShow(pidList.get(i).getName()).setUnit(pidList.get(i).getUnit());
                                allItems.add(item2);
                            }
                            vehicleManager.setBtConnecting(true);
                            saveAllowedPids(pidList, 1);
                            resetPidState();

                        } else {
                            emptyView.setVisibility(View.VISIBLE);
                        }
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                            loadingDialog = null;
                        }
                    }
                    break;
            }
            return null;
        }
    };
    private boolean hasFeature =false;
    private ThemeStyler uiHelper ;

    /**
     * Pending 508 messages are removed so requestVisiblePids cannot run after the views are gone;
     * then the stream is cancelled and the listener unregistered.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppConfig.realtimePageClosed = true;
        refreshHandler.removeCallbacksAndMessages(null);
        dataService.sendCommand(Telmeno.GLOBAL_CANCEL_SENDING);
        dataService.getTelmeno().removeOnTelmenoListener(dataListener);
    }

    /**
     * Clears the closed flag that onDestroy sets and registers dataListener again, e.g. after
     * returning from the chart screen, which registers its own listener.
     */
    @Override
    protected void onResume() {
        super.onResume();
        AppConfig.realtimePageClosed = false;
        dataService.getTelmeno().setOnTelmenoListener(dataListener);
    }

    private void resetPidState() {
    }
}
