/*
 * Runs the vehicle-connection step of a special diagnostic entry. It follows the connection state
 * held by the shared VehicleConnectionManager and the task codes that arrive through the Telmeno
 * listener, and it switches the screen among its panels to match. The listener is attached in
 * onResume and removed in onPause, so replies are handled only while the activity is resumed. When
 * task 300 reports state 2, the VIN decides whether a vehicle-selection dialog appears before
 * proceedWithSingleEcu runs. proceedWithSingleEcu then either opens SpecialOBDIIAty, asks the
 * device for its supported functions, or shows an ECU list to pick from. Tasks 321, 105 and 309
 * carry that chain on: they record ECU support strings on the current vehicle and launch
 * SpecialOBDIIAty.
 */
package telmeno.ui.specialvehicle;

import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import telmeno.logic.DiagnosisDataManager;
import telmeno.logic.VehicleConnectionManager;
import telmeno.dal.DasL;
import telmeno.dal.DasTool;
import telmeno.dal.SaveL;
import telmeno.dal.SaveTool;
import telmeno.dal.SelectItem;
import telmeno.dal.VehicleL;
import telmeno.dal.VehicleTool;
import telmeno.ui.BaseActivity;
import telmeno.ui.adapter.ItemSelectAdapter;
import telmeno.ui.adapter.EcuListAdapter;
import telmeno.ui.help.HelpFeedBackActivity;
import telmeno.widget.ListViewNoDividingline;
import telmeno.widget.NonCancelableDialog;
import telmeno.widget.util.ToastUtil;
import telmeno.widget.util.FrameAnimator;
import telmeno.widget.util.HelpLinks;
import app.diag.decode.PrefsUtil;

import com.telmeno.sdk.Telmeno;

import java.util.ArrayList;
import java.util.List;

//This activity is used to init date when special entering

public class SpecialInitCarAty extends BaseActivity implements View.OnClickListener {

    /**
     * Shared singleton assigned first in initViews. onCreate calls initViews before onResume can
     * run, so every later use finds it set.
     */
    private VehicleConnectionManager controller;

    private RelativeLayout backLayout;
    private TextView titleText;
    /**
     * One of the six panels (scan, result, progress, help, start, ECU list). Each step sets the
     * visibility of all six together, so adding a panel means updating every such block in this
     * class.
     */
    private RelativeLayout scanLayout;
    private RelativeLayout helpLayout;
    private RelativeLayout resultLayout;
    private RelativeLayout progressLayout;
    private RelativeLayout startLayout;
    private ImageView animationImage;
    private Button retryButton;
    private RelativeLayout ecuListLayout; // layout for control
    private ListView ecuListView; // ecu list
    private EcuListAdapter ecuAdapter; // adapter
    /**
     * Starts as an empty list bound to the adapter and is replaced by the controller's ECU list in
     * showEcuList. The item click indexes into it by position, so it must hold the same items the
     * adapter shows.
     */
    private ArrayList<String> ecuIds;

    /**
     * Read from the "enter_data" extra, default 0. Values 1 and 2 choose the title, and
     * proceedWithSingleEcu acts only when this is 1.
     */
    private int enterMode = 0;
    /**
     * Read from the "isSpecialVIN" extra. It is consulted only in checkVinAndProceed, for one
     * device name combined with the "zh" language tag.
     */
    private int specialVinFlag = 0;
    /**
     * Set when task 300 reports state 1, so that updateStepVisibility shows the progress and help
     * panels instead of the scan panel. The retry button clears it.
     */
    private boolean singleEcuFlag = false;
    /**
     * Created at field initialisation, so it is bound to the looper of the thread that builds the
     * activity.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Message 701 is the only one handled. It re-sends the connect command unless the
                // Bluetooth state is 0.
                case 701:
                    if (controller.getBtConnectState() != 0) {
                        controller.dispatchCommand(Telmeno.OBD_CONNECT_VEHICEL);
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Dispatches on the task code after the controller or DiagnosisDataManager has parsed the
     * reply. It returns null for every task.
     */
    private Telmeno.OnTelmenoListener telmenoListener = new Telmeno.OnTelmenoListener() {
        @Override
        public String onResponse(final int task, String data) {
            switch (task) {
                case 300:
                    // Parsing first updates the controller's state, so the getBtConnectState calls
                    // below see the state this reply produced. States other than 1 and 2 change
                    // nothing here.
                    controller.handleResponse(task, data);

                    if (controller.getBtConnectState() == 2) {
                        checkVinAndProceed();
                    } else if (controller.getBtConnectState() == 1) {
                        ToastUtil.showToastThrottled(SpecialInitCarAty.this, getResources().getString(2131558915),
                                Toast.LENGTH_SHORT);
                        // Must be set before updateStepVisibility, which reads it to choose
                        // progress and help over the scan panel.
                        singleEcuFlag = true;
                        updateStepVisibility();
                    }
                    break;
                case 321:
                    // Only an "ok" reply updates the vehicle. Either way, the first-PID-read check
                    // below still runs.
                    if (controller.handleResponse(task, data).equals("ok")) {
                        VehicleL vehicle = controller.getCurrentVehicle();
                        List carEcuIdAndSupSysAppUsed = vehicle.getCarEcuIdAndSupSysAppUsed();
                        // Copies the raw list element by element into a typed list. The new
                        // support entry is appended to the copy, which is then written back
                        // through updata.
                        ArrayList<String> carEcuIdAndSupSysNewAppUsed = new ArrayList<>();
                        for (int i = 0; i < carEcuIdAndSupSysAppUsed.size(); i++) {
                            carEcuIdAndSupSysNewAppUsed.add((String) carEcuIdAndSupSysAppUsed.get(i));
                        }
                        // Joins the device name and four support values with underscores after a
                        // "#". For example, name "E1" with values a, b, c, d produces
                        // "#E1_a_b_c_d". Later lookups match entries on this "#" plus name prefix.
                        carEcuIdAndSupSysNewAppUsed.add("#" + controller.getConnectedDeviceName() + "_"
                                + controller.getOxygenSensorSupport() + "_"
                                + controller.getOnBoardMonitorSupport() + "_"
                                + controller.getVehicleInfoSupport() + "_"
                                + controller.getEvapSupport());
                        vehicle.setCarEcuIdAndSupSys(carEcuIdAndSupSysNewAppUsed);
                        VehicleTool.getOutInstance().updata(vehicle);
                    }
                    // Runs once per preference store. The first time, it saves true and requests
                    // every PID listed in the DasTool table without leaving the screen. On later
                    // 321 replies, it refreshes the panels and opens SpecialOBDIIAty.
                    boolean displayFirstPidInfoRead = (Boolean) PrefsUtil.getPref(SpecialInitCarAty.this,
                            "displayFirstPidInfoRead", false);
                    if (!displayFirstPidInfoRead) {
                        PrefsUtil.putPref(SpecialInitCarAty.this, "displayFirstPidInfoRead", true);

                        ArrayList<Integer> displayPids = new ArrayList<Integer>();
                        List<DasL> displayDbList = DasTool
                                .getOutInstance().queryAll();
                        // Removes duplicate PIDs and keeps first-seen order. For example, table
                        // PIDs 12, 13, 12 produce the request [12, 13].
                        for (int i = 0; i < displayDbList.size(); i++) {
                            if (!displayPids.contains(displayDbList.get(i)
                                    .getPid())) {
                                displayPids.add(displayDbList.get(i).getPid());
                            }
                        }
                        controller.sendPidRequest(displayPids);
                    } else {
                        updateStepVisibility();
                        Intent intent = new Intent(SpecialInitCarAty.this,
                                SpecialOBDIIAty.class);
                        startActivity(intent);
                    }
                    break;
                // Reply to sendEcuById from the ECU list click. It re-enables the list that the
                // click disabled, and only status 0 leads anywhere.
                case 105:
                    ecuListView.setEnabled(true);
                    DiagnosisDataManager.getInstance().handleResponse(task, data);
                    switch (DiagnosisDataManager.getInstance().getSetEcu().getStatus()) {
                        case 0:
                            boolean existFlag = false;
                            List<String> carEcuIdAndSupSysAppUsed = controller
                                    .getCurrentVehicle()
                                    .getCarEcuIdAndSupSysAppUsed();

                            // Looks for a stored entry whose first three characters equal "#" plus
                            // the connected device name. The length check keeps substring from
                            // throwing on short entries. For example, name "E1" matches
                            // "#E1_a_b_c_d".
                            for (int i = 0; i < carEcuIdAndSupSysAppUsed
                                    .size(); i++) {
                                String string = carEcuIdAndSupSysAppUsed.get(i);
                                if (string.length() > 3) {
                                    if (string
                                            .substring(0, 3)
                                            .equals("#" + controller.getConnectedDeviceName())) {
                                        existFlag = true;
                                        break;
                                    }
                                }
                            }
                            // A known ECU goes straight to SpecialOBDIIAty. An unknown one shows
                            // the scan panel and asks the device which functions it supports.
                            if (existFlag) {
                                Intent intent = new Intent(
                                        SpecialInitCarAty.this,
                                        SpecialOBDIIAty.class);
                                startActivity(intent);
                            } else {
                                scanLayout.setVisibility(View.VISIBLE);
                                resultLayout.setVisibility(View.GONE);
                                progressLayout.setVisibility(View.GONE);
                                helpLayout.setVisibility(View.GONE);
                                startLayout.setVisibility(View.GONE);
                                ecuListLayout.setVisibility(View.GONE);
                                controller.dispatchCommand(Telmeno.OBD_CHECK_SUPPORT_FUNCTIONS);
                            }
                            break;

                        default:
                            break;
                    }
                    break;
                case 203:
                    // Task 203 only refreshes the panels for the current state.
                    updateStepVisibility();
                    break;
                case 309:
                    // Parses the reply so the controller is updated before the panels refresh and
                    // SpecialOBDIIAty opens.
                    controller.handleResponse(task, data);

                    updateStepVisibility();
                    Intent intent = new Intent(SpecialInitCarAty.this, SpecialOBDIIAty.class);
                    startActivity(intent);
                    break;
                default:
                    break;
            }
            return null;
        }
    };

    /**
     * Maps the connection state to panels. State 0 shows start. State 1 shows scan, or progress
     * plus help when singleEcuFlag is set. State 2 shows result. Any other value leaves the panels
     * as they are.
     */
    private void updateStepVisibility() {
        switch (controller.getBtConnectState()) {
            case 0:
                scanLayout.setVisibility(View.GONE);
                resultLayout.setVisibility(View.GONE);
                progressLayout.setVisibility(View.GONE);
                helpLayout.setVisibility(View.GONE);
                startLayout.setVisibility(View.VISIBLE);
                ecuListLayout.setVisibility(View.GONE);
                break;

            case 1:
                if (singleEcuFlag) {
                    scanLayout.setVisibility(View.GONE);
                    resultLayout.setVisibility(View.GONE);
                    progressLayout.setVisibility(View.VISIBLE);
                    helpLayout.setVisibility(View.VISIBLE);
                    startLayout.setVisibility(View.GONE);
                    ecuListLayout.setVisibility(View.GONE);
                } else {
                    scanLayout.setVisibility(View.VISIBLE);
                    resultLayout.setVisibility(View.GONE);
                    progressLayout.setVisibility(View.GONE);
                    helpLayout.setVisibility(View.GONE);
                    startLayout.setVisibility(View.GONE);
                    ecuListLayout.setVisibility(View.GONE);
                }
                break;

            case 2:
                scanLayout.setVisibility(View.GONE);
                resultLayout.setVisibility(View.VISIBLE);
                progressLayout.setVisibility(View.GONE);
                helpLayout.setVisibility(View.GONE);
                startLayout.setVisibility(View.GONE);
                ecuListLayout.setVisibility(View.GONE);
                break;

            default:
                break;
        }
    }

    /**
     * An empty or "unknow" VIN leads to the selection dialog when no default vehicle is stored
     * (-1) or no unknown-VIN vehicles exist. It proceeds directly when both exist, and it also
     * proceeds directly for a known VIN.
     */
    private void checkVinAndProceed() {
        String vin = controller.getVinOrEmpty();
        if (vin.equals("") || vin.equals("unknow")) {
            int unknowVinDefaultCarNum = (Integer) PrefsUtil.getPref(this, "unknowVinDefaultCarNum", -1);
            if (unknowVinDefaultCarNum == -1 || controller.countUnknownVehicles() == 0) {
                updateStepVisibility();
                // For this device name under the "zh" language tag, the dialog appears only when
                // specialVinFlag is 1. Otherwise the step is skipped.
                if (controller.getBtDeviceName().equals("3310---")
                        && HelpLinks.getLanguageTag(this).equals("zh")) {
                    if (specialVinFlag == 1) {
                        showVehicleSelectDialog();
                    } else {
                        proceedWithSingleEcu();
                    }
                } else {
                    showVehicleSelectDialog();
                }
            } else {
                proceedWithSingleEcu();
            }
        } else {
            proceedWithSingleEcu();
        }
    }

    /**
     * Reads the frame drawables for the scan animation from a typed array. An entry without a
     * resource id becomes -1. The array is recycled only after every index has been read.
     */
    private int[] loadIconResIds() {
        TypedArray ta = getResources().obtainTypedArray(2130837505);
        int[] iconResIds = new int[ta.length()];
        for (int i = 0; i < ta.length(); i++) {
            iconResIds[i] = ta.getResourceId(i, -1);
        }
        ta.recycle();
        return iconResIds;
    }

    /**
     * Acts only when enterMode is 1. With exactly one ECU, that ECU is selected automatically.
     * With zero or several, the ECU list is shown.
     */
    private void proceedWithSingleEcu() {
        if (enterMode == 1) {
            if (controller.getEcuList().size() == 1) {
                // The connected name must be set before the lookup loop, which compares stored
                // entries against it.
                controller.setConnectedDeviceName((String) controller.getEcuList().get(0));
                // Builds the device id from the single ECU. For example, ECU "7E8" gives
                // "ECU1(#7E8)".
                controller.setDeviceId("ECU1" + "(#"
                        + (String) controller.getEcuList().get(0) + ")");
                boolean existFlag = false;
                List<String> carEcuIdAndSupSysAppUsed = controller
                        .getCurrentVehicle()
                        .getCarEcuIdAndSupSysAppUsed();
                for (int i = 0; i < carEcuIdAndSupSysAppUsed.size(); i++) {
                    String string = carEcuIdAndSupSysAppUsed.get(i);
                    if (string.length() > 3) {
                        if (string.substring(0, 3).equals(
                                "#" + controller.getConnectedDeviceName())) {
                            existFlag = true;
                            break;
                        }
                    }
                }
                // Same decision as task 105: a known ECU opens SpecialOBDIIAty, and an unknown one
                // triggers the supported-functions check.
                if (existFlag) {
                    Intent intent = new Intent(this, SpecialOBDIIAty.class);
                    startActivity(intent);
                } else {
                    scanLayout.setVisibility(View.VISIBLE);
                    resultLayout.setVisibility(View.GONE);
                    progressLayout.setVisibility(View.GONE);
                    helpLayout.setVisibility(View.GONE);
                    startLayout.setVisibility(View.GONE);
                    ecuListLayout.setVisibility(View.GONE);
                    controller.dispatchCommand(Telmeno.OBD_CHECK_SUPPORT_FUNCTIONS);
                }
            } else {
                // This toast appears only for the matching device name and "zh" language. The list
                // is shown in all cases.
                if (controller.getBtDeviceName().equals("3310---")
                        && HelpLinks.getLanguageTag(this).equals("zh")) {
                    String string = "\u8be5\u8f66\u6392\u653e\u7cfb\u7edf\u6709\u591a\u4e2aECU\u884c\u8f66\u7535\u8111\uff0c\u8bf7\u5206\u522b\u68c0\u6d4b";
                    ToastUtil.showToastThrottled(this, string,
                            Toast.LENGTH_SHORT);
                }
                showEcuList();
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews runs here, before onResume, because it assigns the controller that onResume
        // uses.
        setContentView(2131361900);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-attaches the activity and listener on every resume, because onPause removes the
        // listener.
        controller.getSdk().setActivity(this);
        controller.getSdk().setOnTelmenoListener(telmenoListener);
        // update ui according to the connection state
        if (controller.getBtConnectState() == 1) {
            // State 1 starts the vehicle connection, whose reply arrives as task 300. In state 2
            // with more than one ECU, the list is shown again.
            controller.dispatchCommand(Telmeno.OBD_CONNECT_VEHICEL);
        } else if (controller.getBtConnectState() == 2) {
            if (controller.getEcuList().size() > 1) {
                showEcuList();
            }
        }

        if (controller.isReady()) {
            // Cleared before acting so that a later resume does not repeat it. With one or zero
            // ECUs, the activity closes.
            controller.setReady(false);
            if (controller.getEcuList().size() > 1) {
                showEcuList();
            } else {
                finish();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancels pending sends before detaching the listener, so no reply from this screen is
        // still outstanding when handling stops.
        controller.dispatchCommand(Telmeno.GLOBAL_CANCEL_SENDING);
        controller.getSdk().removeOnTelmenoListener(telmenoListener);
    }

    private void initViews() {
        // Fetched first: the title check and the final updateStepVisibility both read it.
        controller = VehicleConnectionManager.getInstance();
        backLayout = (RelativeLayout) findViewById(2131232213);
        backLayout.setOnClickListener(this);
        titleText = (TextView) findViewById(2131234145);
        scanLayout = (RelativeLayout) findViewById(2131231539);
        resultLayout = (RelativeLayout) findViewById(2131231541);
        progressLayout = (RelativeLayout) findViewById(2131231540);
        startLayout = (RelativeLayout) findViewById(2131231538);
        ecuListLayout = (RelativeLayout) findViewById(2131231537);
        animationImage = (ImageView) findViewById(2131231536);
        // The animator is not kept in a field. It is given the image and the frame ids read from
        // resources.
        new FrameAnimator(animationImage,
                loadIconResIds(), 50, true);
        retryButton = (Button) findViewById(2131231542);
        retryButton.setOnClickListener(this);
        helpLayout = (RelativeLayout) findViewById(2131232713);
        helpLayout.setOnClickListener(this);
        Intent intent = getIntent();
        // Both extras default to 0 when absent. This leaves the title unchanged and makes
        // proceedWithSingleEcu do nothing.
        enterMode = intent.getIntExtra("enter_data", 0);
        specialVinFlag = intent.getIntExtra("isSpecialVIN", 0);
        switch (enterMode) {
            case 1:
                titleText
                        .setText(getResources().getString(2131559137));
                if (controller.getBtDeviceName().equals("3310---")
                        && HelpLinks.getLanguageTag(this).equals("zh")) {
                    // For this device name under the "zh" language tag, a fixed string replaces
                    // the resource title.
                    titleText.setText("\u6392\u653e\u68c0\u6d4b");
                }
                break;
            case 2:
                titleText
                        .setText("" + getResources().getString(2131558520));
                break;
            default:
                break;
        }
        ecuListView = (ListView) findViewById(2131232021);
        ecuAdapter = new EcuListAdapter(this);
        // Binds an empty list so the adapter has data before any ECU scan. showEcuList replaces
        // it.
        ecuIds = new ArrayList<String>();
        ecuAdapter.setItems(ecuIds);
        ecuListView.setAdapter(ecuAdapter);
        // Runs last because it touches every panel found above.
        updateStepVisibility();
    }

    // show the list of ecu when more than 1 ecu is find
    private void showEcuList() {
        // Rebinds the list to the controller's current ECUs each time it is shown, so the ECUs
        // from a new scan replace the old ones.
        scanLayout.setVisibility(View.GONE);
        resultLayout.setVisibility(View.GONE);
        progressLayout.setVisibility(View.GONE);
        helpLayout.setVisibility(View.GONE);
        startLayout.setVisibility(View.GONE);
        ecuListLayout.setVisibility(View.VISIBLE);
        ecuIds = controller.getEcuList();
        ecuAdapter.setItems(ecuIds);
        ecuListView.setAdapter(ecuAdapter);
        ecuListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // In state 0, the click only shows the controller's dialog and no ECU is chosen.
                if (controller.getBtConnectState() == 0) {
                    DiagnosisDataManager.getInstance()
                            .showDialogWithImage(SpecialInitCarAty.this,
                                    controller);
                    return;
                }
                controller.setConnectedDeviceName(ecuIds.get(position));
                // The id numbers ECUs from 1. For example, position 2 holding "7E9" gives
                // "ECU3(#7E9)".
                controller.setDeviceId("ECU" + (position + 1) + "(#"
                        + ecuIds.get(position) + ")");
                DiagnosisDataManager.getInstance().sendEcuById(ecuIds.get(position));
                // Blocks further picks until the task 105 reply re-enables the list.
                ecuListView.setEnabled(false);
                scanLayout.setVisibility(View.VISIBLE);
                resultLayout.setVisibility(View.GONE);
                progressLayout.setVisibility(View.GONE);
                helpLayout.setVisibility(View.GONE);
                startLayout.setVisibility(View.GONE);
                ecuListLayout.setVisibility(View.GONE);
            }
        });
    }

    // dialog for choosing a saved vehicle or adding one when the VIN is unknown
    private void showVehicleSelectDialog() {
        // Builds a two-tab dialog. Panel one picks an existing unknown-VIN or manually entered
        // vehicle. Panel two adds a new vehicle by VIN. The preference "unknowVinSelectCarNum"
        // holds the 1-based picked item, and "unknowVinDefaultCarNum" holds the default, or -1 for
        // none.
        final NonCancelableDialog dialog = new NonCancelableDialog(this);
        LayoutInflater inflater = LayoutInflater.from(this);
        View lauchInputLyout = inflater.inflate(
                2131361930, null);

        final View panelOne = lauchInputLyout
                .findViewById(2131231085);
        final View panelTwo = lauchInputLyout
                .findViewById(2131231084);

        final ListViewNoDividingline lvVehicles = (ListViewNoDividingline) lauchInputLyout
                .findViewById(2131231086);
        final ArrayList<SelectItem> items = new ArrayList<SelectItem>();
        final ItemSelectAdapter itemAdapter = new ItemSelectAdapter(this);
        Button bSubmit = (Button) lauchInputLyout
                .findViewById(2131231076);
        RelativeLayout rlSetOne = (RelativeLayout) lauchInputLyout
                .findViewById(2131231090);
        final ImageView ivSetOne = (ImageView) lauchInputLyout
                .findViewById(2131231080);
        RelativeLayout rlSetTwo = (RelativeLayout) lauchInputLyout
                .findViewById(2131231091);
        final ImageView ivSetTwo = (ImageView) lauchInputLyout
                .findViewById(2131231081);

        final RelativeLayout rlInputOneBlueLayout = (RelativeLayout) lauchInputLyout
                .findViewById(2131233019);
        final RelativeLayout rlInputTwoBlueLayout = (RelativeLayout) lauchInputLyout
                .findViewById(2131233022);

        final TextView tvInputOne = (TextView) lauchInputLyout
                .findViewById(2131233023);
        final TextView tvInputTwo = (TextView) lauchInputLyout
                .findViewById(2131233024);

        // Initial tab styling is the same as the first tab's click handler, so the dialog opens on
        // panel one.
        rlInputOneBlueLayout
                .setBackgroundResource(2131165846);
        rlInputTwoBlueLayout
                .setBackgroundResource(2131165847);

        tvInputOne.setTextColor(SpecialInitCarAty.this
                .getResources().getColor(2131034242));
        tvInputTwo.setTextColor(SpecialInitCarAty.this
                .getResources().getColor(2131034177));
        View.OnClickListener rlInputOneBlueOnClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                rlInputOneBlueLayout
                        .setBackgroundResource(2131165846);
                rlInputTwoBlueLayout
                        .setBackgroundResource(2131165847);

                tvInputOne.setTextColor(SpecialInitCarAty.this
                        .getResources().getColor(2131034242));
                tvInputTwo.setTextColor(SpecialInitCarAty.this
                        .getResources().getColor(2131034177));
                panelOne.setVisibility(View.VISIBLE);
                panelTwo.setVisibility(View.GONE);
            }
        };
        rlInputOneBlueLayout.setOnClickListener(rlInputOneBlueOnClickListener);

        View.OnClickListener rlInputTwoBlueOnlick = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                rlInputOneBlueLayout
                        .setBackgroundResource(2131165845);
                rlInputTwoBlueLayout
                        .setBackgroundResource(2131165848);

                tvInputOne.setTextColor(SpecialInitCarAty.this
                        .getResources().getColor(2131034177));
                tvInputTwo.setTextColor(SpecialInitCarAty.this
                        .getResources().getColor(2131034242));
                panelOne.setVisibility(View.GONE);
                panelTwo.setVisibility(View.VISIBLE);
            }
        };
        rlInputTwoBlueLayout.setOnClickListener(rlInputTwoBlueOnlick);

        int unknowVinDefaultCarNum = (Integer) PrefsUtil.getPref(this,
                "unknowVinDefaultCarNum", -1);
        // Both default-marker icons reflect whether a default vehicle is stored.
        if (unknowVinDefaultCarNum == -1) {
            ivSetOne.setImageResource(2131165479);
            ivSetTwo.setImageResource(2131165479);
        } else {
            ivSetOne.setImageResource(2131165478);
            ivSetTwo.setImageResource(2131165478);
        }

        // With no unknown vehicles there is nothing to pick, so the dialog switches to the add
        // panel.
        if (controller.countUnknownVehicles() == 0) {
            rlInputTwoBlueLayout.performClick();
        }

        List<VehicleL> allVehicles = VehicleTool.getOutInstance()
                .quellAll();
        // The save record with id 1 holds the id of the last selected vehicle.
        long lastSelectVehicleId = SaveTool.getOutInstance().getById(1L)
                .getVehicleNum();
        int selectDefaultFlag = 0;
        int k = 0;
        // Lists only vehicles with input mode 1 or a normalized VIN of "unknow". k counts the
        // listed items, not all vehicles. For example, with vehicles A (known VIN), B (unknown)
        // and C (mode 1), where C was last selected, C becomes item 1 and "unknowVinSelectCarNum"
        // is set to 2.
        for (int i = 0; i < allVehicles.size(); i++) {
            if (allVehicles.get(i).getUseInputMode() == 1
                    || controller
                    .normalizeVin(
                            allVehicles.get(i).getVin())
                    .equals("unknow")) {
                SelectItem carItem = new SelectItem();
                carItem.setItem(k)
                        .setTitle(allVehicles.get(i).getName())
                        .setShow(allVehicles.get(i).getVin())
                        .setSelect(false);
                if (lastSelectVehicleId == allVehicles.get(i).getId()) {
                    carItem.setSelect(true);
                    PrefsUtil.putPref(this, "unknowVinSelectCarNum",
                            k + 1);
                    selectDefaultFlag = 1;
                }

                items.add(carItem);
                k++;
            }
        }
        // Falls back to the first item when the last-selected vehicle is not listed. This relies
        // on a positive unknown count meaning the list above is not empty.
        if (controller.countUnknownVehicles() > 0
                && selectDefaultFlag == 0) {
            items.get(0).setSelect(true);
            PrefsUtil.putPref(this, "unknowVinSelectCarNum", 1);
        }
        itemAdapter.setItems(items);
        lvVehicles.setAdapter(itemAdapter);
        bSubmit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Does nothing while no unknown vehicles exist. The ECU step continues only in
                // state 2, and the dialog closes either way.
                if (controller.countUnknownVehicles() > 0) {
                    controller.updateSaveVehicleNum();
                    if (controller.getBtConnectState() == 2) {
                        proceedWithSingleEcu();
                    }
                    dialog.dismiss();
                }
            }
        });
        lvVehicles
                .setOnItemClickListener(new ListViewNoDividingline.NoDividingItemClickListener() {

                    @Override
                    public void onItemClick(ViewGroup parent, View view,
                                            int position, Object obj) {
                        // Stores the 1-based position, then reassigns the adapter so the new
                        // selection is redrawn.
                        PrefsUtil.putPref(SpecialInitCarAty.this,
                                "unknowVinSelectCarNum", position + 1);
                        itemAdapter.selectItem(position);
                        lvVehicles.setAdapter(itemAdapter);
                    }
                });
        rlSetOne.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Toggles the default. With none stored, the current selection becomes the
                // default. Otherwise the default is cleared to -1. Both icons change together.
                int unknowVinDefaultCarNum = (Integer) PrefsUtil.getPref(
                        SpecialInitCarAty.this,
                        "unknowVinDefaultCarNum", -1);
                if (unknowVinDefaultCarNum == -1) {
                    ivSetOne.setImageResource(2131165478);
                    ivSetTwo.setImageResource(2131165478);
                    int unknowVinSelectCarNum = (Integer) PrefsUtil
                            .getPref(SpecialInitCarAty.this,
                                    "unknowVinSelectCarNum", -1);
                    PrefsUtil.putPref(SpecialInitCarAty.this,
                            "unknowVinDefaultCarNum",
                            unknowVinSelectCarNum);
                } else {
                    ivSetOne.setImageResource(2131165479);
                    ivSetTwo.setImageResource(2131165479);
                    PrefsUtil.putPref(SpecialInitCarAty.this,
                            "unknowVinDefaultCarNum", -1);
                }
            }
        });
        rlSetTwo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Same toggle as the first panel's, over the same preferences, so the two panels
                // stay in step.
                int unknowVinDefaultCarNum = (Integer) PrefsUtil.getPref(
                        SpecialInitCarAty.this,
                        "unknowVinDefaultCarNum", -1);
                if (unknowVinDefaultCarNum == -1) {
                    ivSetOne.setImageResource(2131165478);
                    ivSetTwo.setImageResource(2131165478);
                    int unknowVinSelectCarNum = (Integer) PrefsUtil
                            .getPref(SpecialInitCarAty.this,
                                    "unknowVinSelectCarNum", -1);
                    PrefsUtil.putPref(SpecialInitCarAty.this,
                            "unknowVinDefaultCarNum",
                            unknowVinSelectCarNum);
                } else {
                    ivSetOne.setImageResource(2131165479);
                    ivSetTwo.setImageResource(2131165479);
                    PrefsUtil.putPref(SpecialInitCarAty.this,
                            "unknowVinDefaultCarNum", -1);
                }
            }
        });
        final EditText etjurisdictionLicense = (EditText) lauchInputLyout
                .findViewById(2131231079);
        Button submit = (Button) lauchInputLyout
                .findViewById(2131231075);
        submit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The VIN is trimmed and upper-cased. Lengths 17 and 0 pass, so a vehicle can be
                // added with an empty VIN. Any VIN already stored is refused next.
                String VIN_string = etjurisdictionLicense.getText()
                        .toString().trim().toUpperCase();
                // ---输入VIN长度检查 ；不检查VIN合法性---
                // ---车辆重名检查---
                if (VIN_string.length() != 17 && VIN_string.length() != 0) {
                    String string = SpecialInitCarAty.this.getResources()
                            .getString(2131559744);
                    ToastUtil.showToastThrottled(
                            SpecialInitCarAty.this, string,
                            Toast.LENGTH_SHORT);

                } else if (controller.countVehiclesByVin(VIN_string) != 0) {
                    String string = SpecialInitCarAty.this.getResources()
                            .getString(2131559682);
                    ToastUtil.showToastThrottled(
                            SpecialInitCarAty.this, string,
                            Toast.LENGTH_SHORT);
                } else {
                    String add_vehicle = "";
                    String defaultVehicleName = "Car";
                    // Names the vehicle "Car" plus the stored counter plus one, and increases the
                    // number while the name exists. For example, counter 2 with "Car3" taken gives
                    // "Car4". Only the local count changes here.
                    int vehicleNameNumCount = (Integer) PrefsUtil
                            .getPref(SpecialInitCarAty.this,
                                    "vehicleNameNumberCount", 0);
                    vehicleNameNumCount++;
                    add_vehicle = defaultVehicleName + vehicleNameNumCount;

                    while (true) {
                        if (VehicleTool.getOutInstance()
                                .isSaveSameName(add_vehicle)) {
                            vehicleNameNumCount++;
                            add_vehicle = defaultVehicleName
                                    + vehicleNameNumCount;
                        } else {
                            break;
                        }
                    }

                    if (!add_vehicle.equals("")) {
                        if (VehicleTool.getOutInstance()
                                .isSaveSameName(add_vehicle)) {
                            controller.showErrorDialog(
                                    SpecialInitCarAty.this,
                                    getResources().getString(
                                            2131559664));
                        } else {
                            // The new vehicle is expected to become the next selectable item, so
                            // its 1-based number is size plus 1. For example, three selectable
                            // vehicles give 4. An existing default moves to it as well.
                            List<VehicleL> selectableVehicles = controller
                                    .getSelectableVehicles();
                            PrefsUtil
                                    .putPref(SpecialInitCarAty.this,
                                            "unknowVinSelectCarNum",
                                            selectableVehicles.size() + 1);
                            int unknowVinDefaultCarNum = (Integer) PrefsUtil
                                    .getPref(SpecialInitCarAty.this,
                                            "unknowVinDefaultCarNum", -1);
                            if (unknowVinDefaultCarNum != -1) {
                                PrefsUtil
                                        .putPref(SpecialInitCarAty.this,
                                                "unknowVinDefaultCarNum",
                                                selectableVehicles
                                                        .size() + 1);
                            }
                            ArrayList<Integer> alowPids = new ArrayList<Integer>();
                            ArrayList<Integer> alowFreeze = new ArrayList<Integer>();

                            // The id is left null for the store to assign. Input mode 1 puts this
                            // vehicle in the selection list of future dialogs.
                            VehicleL dui = new VehicleL();
                            dui.setId(null).setName(add_vehicle)
                                    .setVin(VIN_string).setYear("")
                                    .setCarType("").setEngineCapacity("")
                                    .setFuelType("").setWeight("")
                                    .setShow(true).setAllowPids(alowPids)
                                    .setAllowFreeze(alowFreeze)
                                    .setMaker("").setUseInputMode(1)
                                    .setCanKProtocol("")
                                    .setUserInputMaker("");

                            VehicleTool.getOutInstance().insert(dui);

                            try {
                                // Pauses 10 ms between the insert and reading the vehicles back.
                                Thread.sleep(10L);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }

                            SaveL select = SaveTool
                                    .getOutInstance().getById(1L);
                            // Records as selected the last vehicle that quellAll returns. This
                            // takes the just-inserted vehicle to be last in that list.
                            select.setVehicleNum(VehicleTool
                                    .getOutInstance()
                                    .quellAll()
                                    .get(VehicleTool
                                            .getOutInstance()
                                            .quellAll().size() - 1)
                                    .getId());
                            SaveTool.getOutInstance().upDateById(
                                    select);
                            dialog.dismiss();

                            // The ECU step continues only when connected. Otherwise the dialog
                            // just closes.
                            if (controller.getBtConnectState() == 2) {
                                proceedWithSingleEcu();
                            }
                        }
                    } else {
                        controller.showErrorDialog(
                                SpecialInitCarAty.this,
                                getResources().getString(
                                        2131559665));
                    }
                }
            }
        });
        // The dialog is shown through the controller with the inflated layout.
        controller.showDialog(dialog, false, lauchInputLyout, false);
    }

    @Override
    public void onClick(View v) {
        // The case ids are the ones registered in initViews: the back layout closes the activity,
        // and the help layout opens HelpFeedBackActivity.
        switch (v.getId()) {
            case 2131232213:
                finish();
                break;
            case 2131231542:
                // Cleared before refreshing so the scan panel, not progress and help, shows while
                // the connect command is re-sent.
                singleEcuFlag = false;
                updateStepVisibility();
                controller.dispatchCommand(Telmeno.OBD_CONNECT_VEHICEL);
                break;
            case 2131232713:
                Intent intent = new Intent(this, HelpFeedBackActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
