/*
 * Runs an EVAP test over a vehicle connection through the Telmeno SDK and shows two result values,
 * each as one row. onResume registers telmenoListener and uses the connection state to choose
 * between the connecting screen, via setState(0), and starting a test, via setState(2). setState
 * is a five-case screen machine. Case 2 sends the test command and builds two frame animators
 * whose onFinish callbacks poll hasResponse and hasSuccess. When the listener sets those flags on
 * command 317, the animators move the screen to the results (3) or the error screen (4). onDestroy
 * stores usage statistics and unregisters the listener.
 */
package telmeno.ui.evap;

import telmeno.R;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import telmeno.logic.AppSettings;
import telmeno.logic.DiagnosisDataManager;
import telmeno.logic.ThemeStyler;
import telmeno.logic.VehicleConnectionManager;
import telmeno.ui.BaseActivity;
import telmeno.widget.HelpChartDialog;
import telmeno.widget.util.FrameAnimator;
import telmeno.widget.util.HelpLinks;
import app.diag.decode.PrefsUtil;
import telmeno.widget.util.ToastUtil;
import telmeno.widget.util.WebViewHelper;

import com.telmeno.sdk.Telmeno;

/**
 * One onClick serves the back arrow, the info icon and both action buttons, and it branches on the
 * view id.
 */
public class EvapAvtivity extends BaseActivity implements View.OnClickListener {
    private ImageView backButton;
    private ImageView infoButton;

    private TextView firstResultValue, secondResultValue;
    private TextView secondResultTitle, firstResultTitle;
    private LinearLayout firstResultLayout, secondResultLayout,secondResultDetail,firstResultDetail;
    private Button primaryButton, secondaryButton;
    private LinearLayout mainPanel;
    private RelativeLayout statusPanel;
    private LinearLayout actionPanel;
    private TextView statusText;
    private TextView statusTextBottom;
    private ImageView statusIcon;
    private ImageView statusIconBottom;
    private ImageView progressView1;
    private ImageView progressView2;
    private ImageView doneIcon1;
    private ImageView doneIcon2;
    private RelativeLayout statusPanelBottom;
    /**
     * Holds the last case passed to setState, from 0 to 4; command 300 can also set it to 1
     * directly. onClick reads it to decide whether a tap starts a new test.
     */
    private int currentState = 0;
    private FrameAnimator progressAnimator1, progressAnimator2;
    /**
     * Passed unchanged to both FrameAnimator constructors, together with the frame list from
     * getImageResourceIds.
     */
    private int progressDuration = 50;
    /**
     * Written by telmenoListener on command 317 and read by the animators' onFinish callbacks.
     * This makes the two flags the only link between the reply and the change of screen.
     * setState(2) clears both before each run.
     */
    private boolean hasResponse = false;
    private boolean hasSuccess = false;
    private DiagnosisDataManager dataManager;
    private VehicleConnectionManager userStateManager;
    private HelpChartDialog helpDialog;

    /**
     * startTime is set in initViews and usageTimes is read there. Both are written back to
     * preferences in onDestroy.
     */
    private long startTime;
    private int usageTimes;

    private RelativeLayout titleBarLayout;

    private Handler h = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int id = msg.what;

            super.handleMessage(msg);
        }
    };
    private ThemeStyler buttonStyler;
    /**
     * Set in onCreate from AppSettings.isOptionDisabled. It selects the dark button style and the
     * night text colour for rows that are not faulty.
     */
    private boolean nightMode = false;


    /**
     * Must run after setContentView, because every lookup here uses findViewById on the inflated
     * layout. It also caches the two manager singletons that setState and the listener use.
     */
    private void initViews() {
        dataManager = DiagnosisDataManager.getInstance();
        userStateManager = VehicleConnectionManager.getInstance();
        titleBarLayout = findViewById(R.id.comparepasttitlebar);
        titleBarLayout.setOnClickListener(this);

        backButton = findViewById(R.id.btn_back);
        backButton.setOnClickListener(this);
        infoButton = findViewById(R.id.ic_info);
        infoButton.setOnClickListener(this);

        firstResultTitle=findViewById(R.id.tv_content1);
        secondResultTitle=findViewById(R.id.tv_content3);
        firstResultValue=findViewById(R.id.tv_result1);
        secondResultValue=findViewById(R.id.tv_result2);


        startTime = System.currentTimeMillis();
        // With the default of 0, a first visit reads zero, and onDestroy then stores 1.
        usageTimes = (Integer) PrefsUtil.getPref(this, "userinfo_moduleevap_times",
                0);
        doneIcon1 = findViewById(R.id.iv_done);
        progressView1 = findViewById(R.id.pv_progress);
        doneIcon2 = findViewById(R.id.iv_done2);
        progressView2 = findViewById(R.id.pv_progress2);
        okIcon = findViewById(R.id.ic_ok);
        partialIcon = findViewById(R.id.ic_partial);

        primaryButton = findViewById(R.id.btn_primary);
        primaryButton.setOnClickListener(this);
        secondaryButton = findViewById(R.id.btn_secondary);
        secondaryButton.setOnClickListener(this);

        mainPanel = findViewById(R.id.layout_content);
        statusPanel = findViewById(R.id.status_panel);
        statusText = findViewById(R.id.tv_status_text);
        statusIcon = findViewById(R.id.iv_status_icon);
        statusPanelBottom = findViewById(R.id.status_panel_bottom);
        actionPanel=findViewById(R.id.button_panel);
        statusTextBottom = findViewById(R.id.tv_status_text_bottom);
        statusIconBottom = findViewById(R.id.iv_status_icon_bottom);



        firstResultLayout=findViewById(R.id.layout_content1);
        secondResultLayout=findViewById(R.id.layout_content3);
        // The detail views are bound crosswise: secondResultDetail gets layout_detail1 and
        // firstResultDetail gets layout_detail3.
        secondResultDetail=findViewById(R.id.layout_detail1);
        firstResultDetail=findViewById(R.id.layout_detail3);

        // A layoutType of 1 shows content_mode1 and any other value shows content_mode0.
        // onConfigurationChanged repeats the same test when the configuration changes.
        layoutType=VehicleConnectionManager.getInstance().computeOrientation(this);
        layoutMode1=findViewById(R.id.content_mode1);
        layoutMode0=findViewById(R.id.content_mode0);
        if(layoutType==1) {
            layoutMode1.setVisibility(View.VISIBLE);
            layoutMode0.setVisibility(View.GONE);

        }
        else {
            layoutMode1.setVisibility(View.GONE);
            layoutMode0.setVisibility(View.VISIBLE);
        }

    }
    private LinearLayout layoutMode1;
    private LinearLayout layoutMode0;
    private ImageView okIcon, partialIcon;
    private int layoutType;
    /**
     * Builds and shows the help dialog only when helpDialog is null. Each close path sets
     * helpDialog back to null, so the next info tap builds a fresh dialog, and taps made while it
     * is open do nothing.
     */
    private void showHelpDialog(){

        if(helpDialog == null) {
            HelpLinks helpLinks = new HelpLinks();

            String webUrl=helpLinks.getEvapHelp(this);
            String title= getResources().getString(R.string.resultDetails);

            // A one-argument HelpChartDialog replaces the first instance when
            // AppSettings.getStatebarShow returns true. Otherwise the instance built with the true
            // flag is kept.
            helpDialog = new HelpChartDialog(this,true);
            if(AppSettings.getStatebarShow(this)){
                helpDialog = new HelpChartDialog(this);
            }
            View viewHelpDialog = LayoutInflater.from(this).inflate(R.layout.help_chart_dialog, null);
            RelativeLayout rlHelpDialogClose = viewHelpDialog.findViewById(R.id.btn_close);
            RelativeLayout rl_help_dialog = viewHelpDialog.findViewById(R.id.help_dialog);
            TextView tvHelpDialogTitle=viewHelpDialog.findViewById(R.id.tv_help_dialog_title);
            tvHelpDialogTitle.setText(title);

            WebView wvHelp=viewHelpDialog.findViewById(R.id.wv_help);
            Button buttonHelp = viewHelpDialog.findViewById(R.id.button_help1);

            // The WebViewHelper built with mode 1 performs the load of the EVAP help URL below.
            // The settings calls before it configure the same WebView.
            WebViewHelper webViewHelper=new WebViewHelper(this,1);
            wvHelp .getSettings().setTextZoom(100);
            wvHelp .getSettings().setBuiltInZoomControls(true);
            wvHelp .getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            wvHelp .getSettings().setGeolocationEnabled(true);
            wvHelp .getSettings().setDomStorageEnabled(true);
            wvHelp .getSettings().setDatabaseEnabled(true);
            wvHelp .getSettings().setUseWideViewPort(true);
            wvHelp .getSettings().setAllowFileAccess(true);
            wvHelp .getSettings().setSupportZoom(true);
            wvHelp .getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            wvHelp .getSettings().setLoadWithOverviewMode(true);
            wvHelp .getSettings().setPluginState( WebSettings.PluginState.ON);

            // LOAD_NO_CACHE makes each newly built dialog fetch the page again instead of serving
            // it from the WebView cache.
            wvHelp.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            wvHelp.getSettings().setTextSize(WebSettings.TextSize.LARGEST);
            wvHelp.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            webViewHelper.loadUrl(wvHelp,webUrl);
            wvHelp.getSettings().setJavaScriptEnabled(true);
            rlHelpDialogClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    helpDialog.dismiss();
                    helpDialog = null;

                }
            });
            // Swallows clicks so they do not reach the close area behind the dialog body.
            rl_help_dialog.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                }
            });
            buttonHelp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    helpDialog.dismiss();
                    helpDialog = null;

                }
            });

            // The button_help container is always hidden here.
            RelativeLayout rlButtonHelp = viewHelpDialog.findViewById(R.id.button_help);
            rlButtonHelp.setVisibility(View.GONE);
            // Any key closes the help dialog.
            helpDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    helpDialog.dismiss();
                    helpDialog = null;
                    // Returning false leaves the key unconsumed, so the dialog's default key
                    // handling still runs after the dismissal.
                    return false;
                }
            });

            // The dialog is shown through the connection manager with the inflated view and two
            // true flags.
            userStateManager.showDialog(helpDialog, true, viewHelpDialog, true);


        }

    }
    /**
     * Switches the screen among five cases; any value outside 0 to 4 matches no case and leaves
     * currentState and the views unchanged. The top and bottom status panels always receive the
     * same text and icon, so both layout modes show the same status.
     */
    private void setState(int newState) {
        switch(newState) {
            // This is the waiting screen: status panels shown, content and buttons hidden. When
            // the connection state is 1, the text changes from the processing-connecting string to
            // the connecting string.
            case 0:
                currentState = 0;
                statusPanel.setVisibility(View.VISIBLE);
                mainPanel.setVisibility(View.GONE);
                statusText.setText(getResources().getString(R.string.diagnosis_processing_connecting));
                statusPanelBottom.setVisibility(View.VISIBLE);
                actionPanel.setVisibility(View.GONE);
                statusTextBottom.setText(getResources().getString(R.string.diagnosis_processing_connecting));
                if(userStateManager.getBtConnectState()==1) {
                    statusText.setText(getResources().getString(R.string.connecting));
                    statusTextBottom.setText(getResources().getString(R.string.connecting));

                }
                statusIcon.setImageResource(R.drawable.ic_connecting);
                statusIcon.setVisibility(View.VISIBLE);
                statusIconBottom.setImageResource(R.drawable.ic_connecting);
                statusIconBottom.setVisibility(View.VISIBLE);
                // The button backgrounds are restored here because case 2 switches them to
                // bg_button3 while a test runs.
                if(nightMode){
                    buttonStyler.applyButtonStyleDark(primaryButton, this);
                    buttonStyler.applyButtonStyleDark(secondaryButton, this);

                }
                else {
                    primaryButton.setBackground(getDrawable(R.drawable.bg_button1));
                    secondaryButton.setBackground(getDrawable(R.drawable.bg_button1));
                }
                break;

            // Hides every panel and leaves the screen blank. A button tap from currentState 1
            // starts a new test.
            case 1:
                currentState = 1;
                mainPanel.setVisibility(View.GONE);
                statusPanel.setVisibility(View.GONE);
                statusPanelBottom.setVisibility(View.GONE);
                actionPanel.setVisibility(View.GONE);

                break;

            // Starts a test run. The status panels show the processing text without an icon, and
            // the buttons take the bg_button3 background until case 3 or 4 restores it.
            case 2:
                currentState = 2;
                primaryButton.setBackground(getDrawable(R.drawable.bg_button3));
                mainPanel.setVisibility(View.GONE);
                statusPanel.setVisibility(View.VISIBLE);
                statusText.setText(getResources().getString(R.string.diagnosis_processing));
                statusIcon.setVisibility(View.GONE);
                secondaryButton.setBackground(getDrawable(R.drawable.bg_button3));
                statusPanelBottom.setVisibility(View.VISIBLE);
                actionPanel.setVisibility(View.GONE);
                statusTextBottom.setText(getResources().getString(R.string.diagnosis_processing));
                statusIconBottom.setVisibility(View.GONE);

                // The request goes out here, and its reply arrives through telmenoListener as
                // command 317.
                dataManager.sendCommand(Telmeno.OBD_TEST_EVAP);

                // The flags are cleared so the animators wait for this run's reply rather than one
                // from an earlier run.
                hasResponse = false;
                hasSuccess = false;

                progressView1.setVisibility(View.VISIBLE);
                doneIcon1.setVisibility(View.GONE);
                progressView2.setVisibility(View.VISIBLE);
                doneIcon2.setVisibility(View.GONE);

                // Each animator gets its own frame array from getImageResourceIds, along with
                // progressDuration.
                progressAnimator1 = new FrameAnimator(
                        progressView1,
                        getImageResourceIds(),
                        progressDuration,
                        false
                );
                progressAnimator1.setProgressListener(new FrameAnimator.ProgressListener() {
                    @Override
                    public void onRepeat() {

                    }

                    @Override
                    public void onStart() {

                    }

                    // When a reply has arrived, the spinner is swapped for the done icon. The
                    // screen then changes only if the connection state is still 2: hasSuccess true
                    // leads to case 3 and false leads to case 4. With any other state the done
                    // icons stay up on the processing screen.
                    @Override
                    public void onFinish() {
                        if (hasResponse) {

                            progressView1.setVisibility(View.GONE);
                            doneIcon1.setVisibility(View.VISIBLE);
                            if (userStateManager.getBtConnectState() == 2) {
                                if (hasSuccess) {
                                    setState(3);
                                } else {
                                    setState(4);
                                }
                            }
                        } else {
                            // Keep animating until the response arrives.
                            progressAnimator1.restart();

                        }
                    }
                });


                // This is the same polling logic as progressAnimator1. Because both animators can
                // reach setState(3) or setState(4), the result case may run twice; it only sets
                // visibility, text and backgrounds, so a repeat ends on the same screen.
                progressAnimator2 = new FrameAnimator(
                        progressView2,
                        getImageResourceIds(),
                        progressDuration,
                        false
                );
                progressAnimator2.setProgressListener(new FrameAnimator.ProgressListener() {
                    @Override
                    public void onRepeat() {

                    }

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onFinish() {
                        if (hasResponse) {

                            progressView2.setVisibility(View.GONE);
                            doneIcon2.setVisibility(View.VISIBLE);
                            if (userStateManager.getBtConnectState() == 2) {
                                if (hasSuccess) {
                                    setState(3);
                                } else {
                                    setState(4);
                                }
                            }
                        } else {
                            // Restarts the animation so this check runs again after the next pass.
                            progressAnimator2.restart();

                        }
                    }
                });


                break;

            // Shows the results. The row texts, colours and icons were already filled in by
            // telmenoListener when command 317 arrived, so this case only reveals mainPanel and
            // actionPanel.
            case 3:
                currentState = 3;
                if(nightMode){
                    buttonStyler.applyButtonStyleDark(primaryButton, this);
                    buttonStyler.applyButtonStyleDark(secondaryButton, this);

                }
                else {
                    primaryButton.setBackground(getDrawable(R.drawable.bg_button1));
                    secondaryButton.setBackground(getDrawable(R.drawable.bg_button1));
                }

                actionPanel.setVisibility(View.VISIBLE);
                mainPanel.setVisibility(View.VISIBLE);
                statusPanel.setVisibility(View.GONE);
                statusPanelBottom.setVisibility(View.GONE);


                    break;

            // Error screen, reached when the reply's result was not "ok". A button tap from here
            // starts the test again through setState(2).
            case 4:
                currentState = 4;
                mainPanel.setVisibility(View.GONE);
                statusPanel.setVisibility(View.VISIBLE);
                statusText.setText(getResources().getString(R.string.diagnosis_processing_network_error));
                statusIcon.setVisibility(View.VISIBLE);
                statusIcon.setImageResource(R.drawable.ic_network_error);
                statusPanelBottom.setVisibility(View.VISIBLE);
                actionPanel.setVisibility(View.GONE);
                statusTextBottom.setText(getResources().getString(R.string.diagnosis_processing_network_error));
                statusIconBottom.setImageResource(R.drawable.ic_network_error);

                statusIconBottom.setVisibility(View.VISIBLE);
                if(nightMode){
                    buttonStyler.applyButtonStyleDark(primaryButton, this);
                    buttonStyler.applyButtonStyleDark(secondaryButton, this);

                }
                else {
                    primaryButton.setBackground(getDrawable(R.drawable.bg_button1));
                    secondaryButton.setBackground(getDrawable(R.drawable.bg_button1));
                }
                break;
        }
    }

    /**
     * Reads the car_search_progress1 array resource into a new int array. An entry that is not a
     * resource reference becomes -1. The TypedArray is recycled before returning, and each call
     * builds a fresh array.
     */
    private int[] getImageResourceIds() {
        TypedArray typedArray = getResources().obtainTypedArray(
                R.array.car_search_progress1);
        int[] resIds = new int[typedArray.length()];

        for (int i = 0; i < resIds.length; i++) {
            resIds[i] = typedArray.getResourceId(i, -1);
        }

        typedArray.recycle();
        return resIds;
    }
    private int resumeCount=0;
    /**
     * nightMode and buttonStyler are set before initViews and before onResume runs, because
     * setState reads both.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_evap_module);
        nightMode= AppSettings.isOptionDisabled(this);
        buttonStyler = ThemeStyler.getInstance();
        initViews();
    }

    /**
     * Saves the visit count plus one and adds this session's whole seconds to the stored total.
     * For example, a 90 500 ms session with a stored total of 120 writes 120 + 90 = 210, since the
     * integer division drops the 500 ms. Exceptions from the preference calls are swallowed, so
     * the listener removal below still runs.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            PrefsUtil.putPref(this,
                    "userinfo_moduleevap_times", usageTimes + 1);
            // Adds this session's seconds to the stored total.
            PrefsUtil.putPref(this, "userinfo_moduleevap_time", (int) ((System
                    .currentTimeMillis() - startTime) / 1000
                    + (Integer) PrefsUtil.getPref(this, "userinfo_moduleevap_time", 0)))
          ;
        } catch (Exception e) {
        }

        // Unregistering stops the SDK from delivering replies to this finished activity.
        dataManager.getTelmeno().removeOnTelmenoListener(telmenoListener);

    }

    /**
     * The listener is registered before setState(2) sends the command, so the reply has a
     * receiver. A connection state below 2 shows the connection dialog and the waiting screen, and
     * a state of 2 starts a test at once. Values above 2 change nothing.
     */
    @Override
    protected void onResume() {
        super.onResume();
        dataManager.getTelmeno().setOnTelmenoListener( telmenoListener);
        if (userStateManager.getBtConnectState() < 2) {
            dataManager.showDialogWithImage(this, userStateManager);
            setState(0);
        } else if (userStateManager.getBtConnectState() == 2) {
            setState(2);
        }



        // Moves resumeCount from 0 to 1 on the first resume only; later resumes leave it at 1.
        if (resumeCount == 0) {
            resumeCount++;
        }

    }

    /**
     * Re-evaluates the orientation on each configuration change and toggles the two content
     * layouts in the same way as initViews.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        layoutType = VehicleConnectionManager.getInstance().computeOrientation(this);
        if (layoutType == 1) {
            layoutMode1.setVisibility(View.VISIBLE);
            layoutMode0.setVisibility(View.GONE);
        }
            else {
                layoutMode1.setVisibility(View.GONE);
                layoutMode0.setVisibility(View.VISIBLE);
            }
    }
    /**
     * Handles SDK replies by command number and always returns null. Only commands 300, 203 and
     * 317 have an effect; any other number falls into the empty default case.
     */
    private Telmeno.OnTelmenoListener telmenoListener = new Telmeno.OnTelmenoListener() {
        @Override
        public String onResponse(int command, String data) {
            switch(command){
                // Sets currentState to 1 without touching any view, and only while the connection
                // state is 2. A later button tap then starts a new test.
                case 300:
                    if(userStateManager.getBtConnectState() == 2){
                        currentState=1;
                    }
                    break;
                // Returns the screen to the waiting case 0.
                case 203:

                    setState(0);
                    break;
                case 317:

                    // hasResponse is set before the result is parsed. The animators therefore stop
                    // looping at their next onFinish even when the result is not "ok".
                    hasResponse=true;
                    String result=dataManager.handleResponse(command,data);


                    // Any result other than "ok" leaves hasSuccess false, so the animators move to
                    // the error case 4. The rows and icons below are still updated from the
                    // decoded values.
                    if (result.equals("ok")) {
                        hasSuccess=true;

                    }
                    // Both values are read from dataManager after handleResponse has processed
                    // this reply.
                    int evapValue1=dataManager.getEvapValue1();
                    int evapValue2=dataManager.getEvapValue2();

                    // Both values 1 shows okIcon. Exactly one value 1 shows partialIcon, so evapValue1=1
                    // and evapValue2=-1 is partial. Otherwise neither icon is shown.
                    if(evapValue1==1&&evapValue2==1){
                        okIcon.setVisibility(View.VISIBLE);
                        partialIcon.setVisibility(View.GONE);

                    }
                   else if(evapValue1==1||evapValue2==1){
                        okIcon.setVisibility(View.GONE);
                        partialIcon.setVisibility(View.VISIBLE);
                    }
                  else {
                        okIcon.setVisibility(View.GONE);
                        partialIcon.setVisibility(View.GONE);
                    }

                    // 0 shows the row in red as faulty, 1 shows it as not faulty, and -1 hides the
                    // row and its detail. Any other value leaves the row as it was. evapValue1 drives
                    // secondResultDetail (layout_detail1).
                    switch(evapValue1){

                        case 0:
                            firstResultLayout.setVisibility(View.VISIBLE);
                            firstResultTitle.setTextColor(getResources().getColor(R.color.colorRed));
                            firstResultTitle.setText(getResources().getString(R.string.o22monitor_faulty));
                            secondResultDetail.setVisibility(View.VISIBLE);
                            firstResultValue.setTextColor(getResources().getColor(R.color.colorRed));
                            firstResultValue.setText(getResources().getString(R.string.o22monitor_faulty));

                            break;
                        case 1:
                            firstResultLayout.setVisibility(View.VISIBLE);
                            // Night mode changes only the text colour of the row that is not
                            // faulty; the faulty colour stays colorRed in both modes.
                            if(nightMode){
                                firstResultTitle.setTextColor(getResources().getColor(R.color.blacktext_night));
                                firstResultValue.setTextColor(getResources().getColor(R.color.blacktext_night));
                            }
                            else {
                                firstResultTitle.setTextColor(getResources().getColor(R.color.blacktext));
                                firstResultValue.setTextColor(getResources().getColor(R.color.blacktext));
                            }

                            firstResultTitle.setText(getResources().getString(R.string.o22monitor_faulty_not));
                            secondResultDetail.setVisibility(View.VISIBLE);
                            firstResultValue.setText(getResources().getString(R.string.o22monitor_faulty_not));

                            break;
                        case -1:
                            firstResultLayout.setVisibility(View.GONE);
                            secondResultDetail.setVisibility(View.GONE);
                            break;
                    }
                    // Same mapping for evapValue2, which drives firstResultDetail (layout_detail3).
                    switch(evapValue2){

                        case 0:
                            secondResultLayout.setVisibility(View.VISIBLE);
                            secondResultTitle.setTextColor(getResources().getColor(R.color.colorRed));
                            secondResultTitle.setText(getResources().getString(R.string.o22monitor_faulty));
                            firstResultDetail.setVisibility(View.VISIBLE);
                            secondResultValue.setTextColor(getResources().getColor(R.color.colorRed));
                            secondResultValue.setText(getResources().getString(R.string.o22monitor_faulty));

                            break;
                        case 1:
                            secondResultLayout.setVisibility(View.VISIBLE);
                            if(nightMode){
                                secondResultTitle.setTextColor(getResources().getColor(R.color.blacktext_night));
                                secondResultValue.setTextColor(getResources().getColor(R.color.blacktext_night));
                            }
                            else
                        {
                            secondResultTitle.setTextColor(getResources().getColor(R.color.blacktext));
                            secondResultValue.setTextColor(getResources().getColor(R.color.blacktext));
                        }

                            secondResultTitle.setText(getResources().getString(R.string.o22monitor_faulty_not));
                            firstResultDetail.setVisibility(View.VISIBLE);
                            secondResultValue.setText(getResources().getString(R.string.o22monitor_faulty_not));

                            break;
                        case -1:
                            secondResultLayout.setVisibility(View.GONE);
                            firstResultDetail.setVisibility(View.GONE);
                            break;
                    }
                    break;
                default:

                    break;
            }

            return null;

        }
    };

    /**
     * Both action buttons behave the same. While the connection state is not 2 they only show the
     * connection dialog. While it is 2, currentState 0 shows a wait toast, and 1, 3 or 4 start a
     * new test through setState(2).
     */
    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.btn_back:
                finish();
                break;

            case R.id.ic_info:
                showHelpDialog();

                break;

            case R.id.btn_primary:
                if(userStateManager.getBtConnectState() == 2){
                    switch(currentState) {
                        case 0:
                            ToastUtil.showToastThrottled(this, getResources().getString(R.string.diagnosis_wait_connection),Toast.LENGTH_SHORT );
                            break;
                        case 1:
                        case 3:
                        case 4:

                            setState(2);
                            break;


                        // While a test runs, a tap shows only a throttled processing toast, so
                        // repeated taps do not send the command again.
                        case 2:
                            ToastUtil.showToastThrottled(this, getResources().getString(R.string.diagnosis_processing),Toast.LENGTH_SHORT );
                            break;
                    }
                }else{

                    // Shows the connection dialog instead of starting a test.
                    dataManager.showDialogWithImage(this, userStateManager);
                }
                break;

            case R.id.btn_secondary:
                if(userStateManager.getBtConnectState() == 2) {
                    switch (currentState) {
                        case 0:
                            ToastUtil.showToastThrottled(this, getResources().getString(R.string.diagnosis_wait_connection),Toast.LENGTH_SHORT );
                            break;
                        case 1:
                        case 3:
                        case 4:

                            setState(2);
                            break;


                        case 2:
                            ToastUtil.showToastThrottled(this,getResources().getString(R.string.diagnosis_processing),Toast.LENGTH_SHORT );

                            break;
                    }
                }else{

                    dataManager.showDialogWithImage(this, userStateManager);
                }

                break;

            default:
                break;
        }
    }
}
