/*
 * Diagnosis menu screen. onCreate loads the layout, looks up the title, the back row and four
 * entry views, and wires all five to the single onClick, which either finishes or starts one of
 * four sub-screens. initData also registers this activity with the ActivityMessageHub singleton
 * and posts a message of code 12000 with no payload. onDestroy unregisters it, so the registration
 * lasts for the activity's whole life.
 */
package telmeno.ui3110;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import telmeno.ui.BaseActivity;
import telmeno.ui3110.manager.ActivityMessageHub;
import telmeno.widget.util.LogUtils;

public class Diagnose3110Activity extends BaseActivity implements View.OnClickListener, ActivityMessageHub.MessageReceiver {
    private TextView titleView;
    private RelativeLayout backLayout;
    private TextView faultDiagnosisButton;
    private TextView instrumentPanelButton;
    private TextView yearCarefulButton;
    private TextView moreFunctionsButton;

    /**
     * Every click goes to this activity's onClick, which tells the views apart by view id.
     */
    private void initData() {
        titleView.setText("诊断");
        backLayout.setOnClickListener(this);
        faultDiagnosisButton.setOnClickListener(this);
        instrumentPanelButton.setOnClickListener(this);
        yearCarefulButton.setOnClickListener(this);
        moreFunctionsButton.setOnClickListener(this);
        ActivityMessageHub.getInstance().register(this);
        // The hub builds the message from code 12000 and a null payload, and it is posted only
        // after this activity has been registered.
        Message message = ActivityMessageHub.getInstance().createMessage(12000, null);
        ActivityMessageHub.getInstance().postMessage(message);
    }

    /**
     * The ids passed to findViewById here are the same numbers onClick switches on, so changing
     * one needs the matching case changed too.
     */
    private void initViews() {
        backLayout = (RelativeLayout) findViewById(2131231243);
        titleView = (TextView) findViewById(2131233590);
        TextView v1 = (TextView) findViewById(2131233981);
        TextView v2 = (TextView) findViewById(2131233876);
        TextView v3 = (TextView) findViewById(2131233861);
        TextView v4 = (TextView) findViewById(2131233982);
        TextView v5 = (TextView) findViewById(2131233984);
        faultDiagnosisButton = (TextView) findViewById(2131233721);
        instrumentPanelButton = (TextView) findViewById(2131233731);
        yearCarefulButton = (TextView) findViewById(2131233591);
        moreFunctionsButton = (TextView) findViewById(2131233789);
    }
    /**
     * Messages from the hub arriving here are only logged; nothing on screen changes.
     */
    @Override
    public void onMessage(Message message) {
        LogUtils.logDebug("执行到  handlerMessage   ");
    }

    /**
     * Dispatches on the view id; a view with no matching case is ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case 2131233721:
                startActivity(new Intent(this, FaultDiagnosis3110Activity.class));
                break;
            case 2131233731:
                startActivity(new Intent(this, InstrumentPanel3110Activity.class));
                break;
            case 2131233591:
                startActivity(new Intent(this, YearofCarefulPreview3110Activity.class));
                break;
            case 2131233789:
                startActivity(new Intent(this, MoreFunctions3110Activity.class));
                break;
            case 2131231243:
                finish();
                break;
        }
    }
    /**
     * Order matters: the layout must be set before findViewById can find anything, and initViews
     * must fill the fields before initData uses them, or it hits null views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131361821);
        initViews();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityMessageHub.getInstance().unregister(this);
    }
}
