/*
 * Fault diagnosis screen: it lists the car's trouble codes and opens a details screen for a tapped
 * code. Start diagnosis picks, by the VehicleConnectionManager's Bluetooth state, between reading
 * codes at once and linking the car first. The listener set while the screen is resumed chains the
 * link answer to a code read and fills codeList, which the StringTextAdapter shows. The hint view
 * opens a popup whose three entries lead to the history, failure report and fault dictionary
 * screens. Every click, popup buttons included, goes through one onClick that switches on view
 * ids.
 */
package telmeno.ui3110;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import telmeno.R;
import telmeno.logic.VehicleConnectionManager;
import telmeno.ui.BaseActivity;
import telmeno.ui3110.adapter.BaseItemAdapter;
import telmeno.ui3110.adapter.StringTextAdapter;
import telmeno.widget.util.ToastUtil;

import com.telmeno.dal.TroubleCodeAllBean;
import com.telmeno.sdk.Telmeno;

import java.util.ArrayList;
import java.util.List;

public class FaultDiagnosis3110Activity extends BaseActivity implements View.OnClickListener, BaseItemAdapter.OnItemClickListener {
    private TextView titleView;
    private RelativeLayout backLayout;
    private TextView hintView;
    private Button startButton;
    private Button settingsButton;
    private RecyclerView recyclerView;
    private StringTextAdapter adapter;
    /**
     * Shared with the adapter as the same object, so a position given to onItemClick indexes
     * straight into this list.
     */
    private List<String> codeList = new ArrayList<>();
    /**
     * Built on the first showMorePopup call and reused afterwards; null until then.
     */
    private PopupWindow popupWindow;

    private void initData() {
        titleView.setText("故障诊断");
        // The hint view works as the "more" control: onClick opens the popup anchored below it.
        hintView.setVisibility(View.VISIBLE);
    }

    /**
     * Registered in onResume and removed in onPause. The car link's answer (300) goes to the manager;
     * once the car is linked (state 2) its codes are read. The 302 answer (the car's stored, pending
     * and permanent codes) replaces the listed codes.
     */
    private Telmeno.OnTelmenoListener telmenoListener = new Telmeno.OnTelmenoListener() {
        @Override
        public String onResponse(int responseType, String responseData) {
            if (responseType == 300) {
                VehicleConnectionManager.getInstance().handleResponse(responseType, responseData);
                // The state is checked after handleResponse so that it reflects this very answer;
                // any other state leaves the code read unsent.
                if (VehicleConnectionManager.getInstance().getBtConnectState() == 2) {
                    VehicleConnectionManager.getInstance().dispatchCommand(Telmeno.OBD_READ_ALL_TROUBLE_CODE);
                }
            }
            if (responseType == 302) {
                VehicleConnectionManager.getInstance().handleResponse(responseType, responseData);
                // Clearing first makes each 302 answer replace the list rather than add to it. The
                // nested loop flattens the groups in order, so groups [P0100], [] and [P0200,
                // P0300] give 3 rows: P0100, P0200, P0300.
                codeList.clear();
                for (ArrayList<TroubleCodeAllBean.Code> codes : VehicleConnectionManager.getInstance().getTroubleCodeBean().getCodes()) {
                    for (TroubleCodeAllBean.Code code : codes) {
                        codeList.add(code.getCode());
                    }
                }
                adapter.notifyDataSetChanged();
            }
            return null;
        }
    };

    private void initViews() {
        backLayout = (RelativeLayout) findViewById(2131231243);
        titleView = (TextView) findViewById(2131233590);
        hintView = (TextView) findViewById(2131233788);
        startButton = (Button) findViewById(2131230924); // 获取启动诊断按钮的实例
        settingsButton = (Button) findViewById(2131230928); // 获取设置按钮的实例
        ImageView v1 = (ImageView) findViewById(2131231792);
        recyclerView = (RecyclerView) findViewById(2131232827);
        backLayout.setOnClickListener(this);
        hintView.setOnClickListener(this);
        startButton.setOnClickListener(this);
        settingsButton.setOnClickListener(this);
        adapter = new StringTextAdapter(this, codeList);
        adapter.setOnItemClickListener(this);
        adapter.configureRecyclerView(recyclerView);
    }

    /**
     * The first call inflates the popup and points its three buttons at this activity's onClick;
     * later calls reuse it. Being focusable and outside-touchable with a transparent background
     * lets a touch outside close it. The isShowing check keeps a second tap from showing it again.
     */
    private void showMorePopup(View anchor) {
        if (popupWindow == null) {
            View content = getLayoutInflater().inflate(2131362153, null);
            Button btn1 = (Button) content.findViewById(2131230927);
            Button btn2 = (Button) content.findViewById(2131230925);
            Button btn3 = (Button) content.findViewById(2131230926);
            popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setTouchable(true);
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            btn1.setOnClickListener(this);
            btn2.setOnClickListener(this);
            btn3.setOnClickListener(this);
        }
        if (!popupWindow.isShowing()) {
            // Shows the popup below the anchor, shifted 100 pixels to the left.
            popupWindow.showAsDropDown(anchor, -100, 0);
        }
    }

    @Override
    public void onItemClick(BaseItemAdapter<?> adapter, View v, int position) {
        // Opens the details screen for the code in the tapped row.
        openFaultCodeDetails(codeList.get(position));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case 2131231243:
                finish();
                break;
            case 2131233788:
                showMorePopup(v);
                break;
            case 2131230924:
                onStartDiagnosis();
                break;
            case 2131230928:
                onSettingsClick();
                break;
            // Each popup entry dismisses the popup before starting its screen, so the popup is not
            // left open on return. The null check covers the popup not having been built yet.
            case 2131230927:
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                startActivity(new Intent(this, HistoryFault3110Activity.class));
                break;
            case 2131230925:
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                startActivity(new Intent(this, FailureReport3110Activity.class));
                break;
            case 2131230926:
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                startActivity(new Intent(this, FaultDictionary3110Activity.class));
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131361848);
        initViews();
        initData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        VehicleConnectionManager.getInstance().getSdk().removeOnTelmenoListener(telmenoListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        VehicleConnectionManager.getInstance().getSdk().setOnTelmenoListener(telmenoListener);
    }

    /**
     * State 2 reads the codes right away and the 302 answer fills the list. Any state other than 1
     * or 2 shows the connect_car string as a throttled toast instead.
     */
    public void onStartDiagnosis() {
        if (VehicleConnectionManager.getInstance().getBtConnectState() == 2) {
            VehicleConnectionManager.getInstance().dispatchCommand(Telmeno.OBD_READ_ALL_TROUBLE_CODE);
        } else if (VehicleConnectionManager.getInstance().getBtConnectState() == 1) {
            // The dongle is bound but the car not yet linked: link it first (300), the listener
            // then reads the codes.
            VehicleConnectionManager.getInstance().dispatchCommand(Telmeno.OBD_CONNECT_VEHICEL);
        } else {
            ToastUtil.showToastThrottled(this, getResources().getString(R.string.connect_car), 0);
        }
    }

    public void onSettingsClick() {
    }

    public void openFaultCodeDetails(String code) {
        // The code travels in the "code" extra, which FaultCodeDetails3110Activity reads to build
        // its lookup.
        startActivity(new Intent(this, FaultCodeDetails3110Activity.class).putExtra("code", code));
    }
}
