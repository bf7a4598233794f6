/*
 * Reads all vehicle information through the shared connection manager and shows it in two tabs.
 * When the connection state is 2 it dispatches a read-all command, opens a loading dialog, and
 * waits for responseListener. Action 320 is parsed by the manager: pids 1, 2 and 3 fill the first
 * tab's single value and two string lists, and the whole data list fills the second tab, whose
 * rows open one of two detail dialogs. Disconnection, action 203 and a failed parse switch to an
 * error layout. hasError then keeps both tabs' content hidden until a later successful response.
 */
package telmeno.ui.vehicleinformation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import telmeno.logic.DiagnosisDataManager;
import telmeno.logic.VehicleConnectionManager;
import telmeno.logic.AppSettings;
import telmeno.logic.ThemeStyler;
import telmeno.dal.SelectItem;
import telmeno.ui.BaseActivity;
import telmeno.ui.adapter.PidValueAdapter;
import telmeno.ui.adapter.TitleShowAdapter;
import telmeno.ui.adapter.StringListAdapter;
import telmeno.ui.adapter.AdvancedVehicleInfoAdapter;
import telmeno.widget.ListViewNoDividingline;
import telmeno.widget.NonCancelableDialog;

import com.telmeno.dal.AdvancedAllVehicleInfoBean;
import com.telmeno.sdk.Telmeno;

import java.util.ArrayList;

//车辆信息页面
public class VehicleInformationAty extends BaseActivity implements View.OnClickListener {
    private RelativeLayout backLayout, firstTab, secondTab, errorLayout;
    private ImageView closeButton, refreshButton, errorImage;
    private TextView firstTabText, secondTabText, valueText, messageText;
    private ListViewNoDividingline firstListView, secondListView;
    private ListView dataListView;
    private StringListAdapter firstAdapter, secondAdapter;
    private AdvancedVehicleInfoAdapter dataAdapter;
    private LinearLayout listLayout, detailLayout;
    /**
     * Replaced by the bean's list on each successful response; item-click positions index into it,
     * so it has to stay the same list handed to dataAdapter.
     */
    private ArrayList<AdvancedAllVehicleInfoBean.Data> dataList;
    private AdvancedAllVehicleInfoBean vehicleInfo;
    private VehicleConnectionManager manager;
    /**
     * First entry of pid 1's values, or empty when pid 1 is absent or has no values, which makes
     * the value view show placeholder text.
     */
    private String firstValue;
    private ArrayList<String> firstValues, secondValues;
    private NonCancelableDialog loadingDialog;
    /**
     * hasError is set on disconnection, on action 203 and on a failed parse, and cleared only by a
     * successful 320 response; the tab clicks read it. isSimpleMode, read from AppSettings, lets
     * tab clicks change visibility while leaving tab backgrounds and text colors untouched.
     */
    private boolean hasError = false, isSimpleMode = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131361918);
        // Must run after setContentView, since every findViewById call in it needs the inflated
        // layout.
        initViews();
    }


    private void initViews() {
        manager = VehicleConnectionManager.getInstance();
        listLayout = findViewById(2131232305);
        detailLayout = findViewById(2131232304);
        errorLayout = findViewById(2131232848);
        firstTabText = findViewById(2131232307);
        secondTabText = findViewById(2131232306);
        backLayout = findViewById(2131232213);
        backLayout.setOnClickListener(this);
        closeButton = findViewById(2131232214);
        closeButton.setOnClickListener(this);
        refreshButton = findViewById(2131231070);
        refreshButton.setOnClickListener(this);

        messageText = findViewById(2131234068);
        errorImage = findViewById(2131231888);

        firstTab = findViewById(2131233019);
        firstTab.setOnClickListener(this);
        secondTab = findViewById(2131233022);
        secondTab.setOnClickListener(this);
        // Starting style marks the first tab as selected, using the same resources as the
        // first-tab branch of onClick.
        firstTab.setBackgroundResource(2131165846);
        secondTab.setBackgroundResource(2131165847);
        firstTabText.setTextColor(getResources().getColor(2131034242));
        secondTabText.setTextColor(getResources().getColor(2131034177));

        valueText = findViewById(2131233773);
        firstListView = findViewById(2131232025);
        secondListView = findViewById(2131232026);
        firstAdapter = new StringListAdapter(this, 0);
        secondAdapter = new StringListAdapter(this, 1);
        firstValue = "";
        firstValues = new ArrayList<>();
        secondValues = new ArrayList<>();

        dataListView = findViewById(2131230757);
        dataList = new ArrayList<>();
        dataAdapter = new AdvancedVehicleInfoAdapter(this);
        dataListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Example: pid 2 or pid 9 opens showDetailDialog; pid 4, pid 6 or pid 20 fails
                // every test and opens showTidDialog.
                int pid = dataList.get(position).getPid();
                // these pids carry plain values, the others carry test ids
                if ((pid < 4 || pid == 5 || pid > 6 && pid < 15))
                    showDetailDialog(position);
                else
                    showTidDialog(position);
            }
        });

        // Only connection state 2 sends the read and opens the loading dialog; any other state
        // shows the error layout at once and requests nothing, and the refresh button repeats this
        // same check.
        if (manager.getBtConnectState() == 2) {
            manager.dispatchCommand(Telmeno.OBD_READ_ALL_VEHICLE_INFO);
            requestVehicleInfo();
        } else {
            hasError = true;
            errorLayout.setVisibility(View.VISIBLE);
            listLayout.setVisibility(View.GONE);
            detailLayout.setVisibility(View.GONE);
            errorImage.setImageResource(2131165511);
            messageText.setText(getResources().getString(2131559081));
        }

        isSimpleMode = AppSettings.isOptionDisabled(this);
        ThemeStyler.getInstance();
    }

    //请求车辆信息
    private void requestVehicleInfo() {
        // The manager receives the current dialog and returns the one to keep; both response
        // branches dismiss it and set it to null, so the next request starts without one.
        loadingDialog = manager.createLoadingDialog(loadingDialog, this);
    }

    /**
     * onResponse always returns null, and actions other than 203 and 320 change nothing.
     */
    private Telmeno.OnTelmenoListener responseListener = new Telmeno.OnTelmenoListener() {
        @Override
        public String onResponse(int action, String result) {
            switch (action) {
                // Builds the same error view as the disconnected branch in initViews, and also
                // closes any pending loading dialog.
                case 203:
                    hasError = true;
                    errorLayout.setVisibility(View.VISIBLE);
                    listLayout.setVisibility(View.GONE);
                    detailLayout.setVisibility(View.GONE);
                    errorImage.setImageResource(2131165511);
                    messageText.setText(getResources().getString(2131559081));
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                        loadingDialog = null;
                    }
                    break;
                case 320:
                    // Only the exact result "success" counts; the parsed bean is then fetched from
                    // the manager rather than from the raw result string.
                    if (manager.handleResponse(action, result).equals("success")) {
                        vehicleInfo = manager.getAdvancedVehicleInfo();
                        // Resetting first means a refresh whose response lacks a pid leaves that
                        // field empty instead of keeping the previous response's value.
                        firstValue = "";
                        firstValues.clear();
                        secondValues.clear();
                        dataList.clear();
                        dataList = vehicleInfo.getDatas();
                        // Example: pid 1 values ["A","B"], pid 2 ["X"], pid 3 empty gives
                        // firstValue "A", firstValues ["X"], and secondValues still empty, which
                        // later gets one placeholder row; if a pid appears twice, the later entry
                        // wins.
                        for (int i = 0; i < dataList.size(); i++) {
                            if (dataList.get(i).getPid() == 1) {
                                ArrayList<String> s = dataList.get(i).getPidValues();
                                if (s != null && s.size() != 0)
                                    firstValue = s.get(0);
                            }
                            if (dataList.get(i).getPid() == 2) {
                                ArrayList<String> s = dataList.get(i).getPidValues();
                                if (s != null && s.size() != 0)
                                    firstValues = s;
                            }
                            if (dataList.get(i).getPid() == 3) {
                                ArrayList<String> s = dataList.get(i).getPidValues();
                                if (s != null && s.size() != 0)
                                    secondValues = s;
                            }
                        }

                        // Empty firstValue means pid 1 gave nothing, so the placeholder string and
                        // its color replace it.
                        valueText.setText(firstValue);
                        if (firstValue.equals("")) {
                            valueText.setText(getResources().getString(2131559126));
                            valueText.setTextColor(getResources().getColor(2131034178));
                        }
                        // Guarantees each string list shows at least one row, the placeholder when
                        // its pid supplied nothing.
                        if (firstValues.size() == 0)
                            firstValues.add(getResources().getString(2131559126));
                        if (secondValues.size() == 0)
                            secondValues.add(getResources().getString(2131559126));
                        firstAdapter.setItems(firstValues);
                        firstListView.setAdapter(firstAdapter);
                        secondAdapter.setItems(secondValues);
                        secondListView.setAdapter(secondAdapter);
                        dataAdapter.setData(dataList);
                        dataListView.setAdapter(dataAdapter);
                        hasError = false;
                        errorLayout.setVisibility(View.GONE);
                        // Reuses the first-tab click to show the list layout and restore tab
                        // styling; it has to follow hasError = false, otherwise that branch would
                        // keep both content layouts hidden.
                        onClick(firstTab);
                    } else {
                        // The failure branch uses a different error image and message from the 203
                        // case.
                        firstValues.clear();
                        secondValues.clear();
                        valueText.setText(getResources().getString(2131559126));
                        valueText.setTextColor(getResources().getColor(2131034178));
                        firstValues.add(getResources().getString(2131559126));
                        secondValues.add(getResources().getString(2131559126));
                        hasError = true;
                        errorLayout.setVisibility(View.VISIBLE);
                        listLayout.setVisibility(View.GONE);
                        detailLayout.setVisibility(View.GONE);
                        errorImage.setImageResource(2131165512);
                        messageText.setText(getResources().getString(2131558638));
                    }
                    // Runs after both the success and failure branches, so the loading dialog
                    // closes either way.
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                        loadingDialog = null;
                    }
                    break;
                default:
                    break;
            }
            return null;
        }
    };

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; ids without a case fall through to default and do
        // nothing.
        switch (v.getId()) {
            case 2131232214:
                // Tells the SDK to cancel sending before the screen closes.
                manager.dispatchCommand(Telmeno.GLOBAL_CANCEL_SENDING);
                finish();
                break;
            case 2131233019:
                // With hasError set, both content layouts stay hidden, so the error layout is the
                // only content left visible.
                if (!hasError) {
                    listLayout.setVisibility(View.VISIBLE);
                    detailLayout.setVisibility(View.GONE);
                } else {
                    listLayout.setVisibility(View.GONE);
                    detailLayout.setVisibility(View.GONE);
                }
                // Simple mode stops here, changing content visibility but not the tab look.
                if (isSimpleMode) {
                    break;
                }
                firstTab.setBackgroundResource(2131165846);
                secondTab.setBackgroundResource(2131165847);
                firstTabText.setTextColor(getResources().getColor(2131034242));
                secondTabText.setTextColor(getResources().getColor(2131034177));
                break;
            case 2131233022:
                if (!hasError) {
                    listLayout.setVisibility(View.GONE);
                    detailLayout.setVisibility(View.VISIBLE);
                } else {
                    listLayout.setVisibility(View.GONE);
                    detailLayout.setVisibility(View.GONE);
                }
                if (isSimpleMode) {
                    break;
                }
                firstTab.setBackgroundResource(2131165845);
                secondTab.setBackgroundResource(2131165848);
                firstTabText.setTextColor(getResources().getColor(2131034177));
                secondTabText.setTextColor(getResources().getColor(2131034242));
                break;
            case 2131231070:
                // Same connection check as initViews, but any other state opens a dialog from
                // DiagnosisDataManager instead of the error layout.
                if (manager.getBtConnectState() == 2) {
                    manager.dispatchCommand(Telmeno.OBD_READ_ALL_VEHICLE_INFO);
                    requestVehicleInfo();
                } else {
                    DiagnosisDataManager.getInstance().showDialogWithImage(this, manager);
                }
                break;
            default:
                break;
        }
    }

    //Pid信息单项弹框
    private void showDetailDialog(final int position) {
        // Shows the pid's name in both title views and one row per string value, wrapped as
        // SelectItem titles; null or empty values switch to the dialog's empty layout with the
        // error message.
        final NonCancelableDialog dialog = new NonCancelableDialog(this);
        View view = LayoutInflater.from(this).inflate(2131361925, null);
        TextView textView = view.findViewById(2131231074);
        textView.setText(dataList.get(position).getPidName());
        textView = view.findViewById(2131234082);
        textView.setText(dataList.get(position).getPidName());
        LinearLayout layout = view.findViewById(2131231983);
        RelativeLayout emptyLayout = view.findViewById(2131232848);
        ListView listView = view.findViewById(2131232056);
        ArrayList<String> s = dataList.get(position).getPidValues();
        TitleShowAdapter adapter = new TitleShowAdapter(this, 0);
        if (s != null && s.size() != 0) {
            ArrayList<SelectItem> listData = new ArrayList<>();
            // Example: values ["12.5","13.0"] become two SelectItems titled "12.5" and "13.0", in
            // the same order.
            for (int i = 0; i < s.size(); i++) {
                SelectItem data = new SelectItem();
                data.setTitle(s.get(i));
                listData.add(data);
            }
            adapter.setItems(listData);
            listView.setAdapter(adapter);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
            layout.setVisibility(View.GONE);
            textView = view.findViewById(2131234068);
            textView.setText(getResources().getString(2131558638));
        }

        // This back layout inside the inflated view is what dismisses the dialog.
        RelativeLayout backLayout = view.findViewById(2131232213);
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        manager.showDialog(dialog, false, view, true);
    }

    //Pid信息列表弹框
    private void showTidDialog(final int position) {
        // Like showDetailDialog, but the second title view is hidden and rows come from the pid's
        // test-id entries instead of its string values.
        final NonCancelableDialog dialog = new NonCancelableDialog(this);
        View view = LayoutInflater.from(this).inflate(2131361926, null);
        TextView textView = view.findViewById(2131231074);
        textView.setText(dataList.get(position).getPidName());
        textView = view.findViewById(2131234082);
        textView.setVisibility(View.GONE);
        LinearLayout layout = view.findViewById(2131231983);
        RelativeLayout emptyLayout = view.findViewById(2131232848);
        ListView listView = view.findViewById(2131232056);
        ArrayList<AdvancedAllVehicleInfoBean.Data.Tid> s = dataList.get(position).getTids();
        PidValueAdapter adapter = new PidValueAdapter(this);
        if (s != null && s.size() != 0) {
            ArrayList<SelectItem> listData = new ArrayList<>();
            for (int i = 0; i < s.size(); i++) {
                SelectItem data = new SelectItem();
                // Appending "" turns each name, value and unit into a String; by Java string
                // conversion a null part becomes the text "null".
                data.setTitle(s.get(i).getName() + "").setShow(s.get(i).getValue() + "").setUnit(s.get(i).getUnit() + "");
                listData.add(data);
            }
            adapter.setItems(listData);
            listView.setAdapter(adapter);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
            layout.setVisibility(View.GONE);
            textView = view.findViewById(2131234068);
            textView.setText(getResources().getString(2131558638));
        }

        // This back layout inside the inflated view is what dismisses the dialog.
        RelativeLayout backLayout = view.findViewById(2131232213);
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        manager.showDialog(dialog, false, view, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removed only here, so the listener stays attached while the screen is paused and still
        // gets responses then.
        manager.getSdk().removeOnTelmenoListener(responseListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Attached on every resume; the first read was already dispatched in onCreate, before this
        // call.
        manager.getSdk().setOnTelmenoListener(responseListener);
    }
}
