/*
 * Runs a first-run wizard made of four pages in a pager: an intro, a Bluetooth page that lists
 * adapters and connects to one, a vehicle page for a VIN and a make, and an account registration
 * page. onCreate builds the controllers and the Bluetooth receiver, then the views, then the
 * pager, and jumps to the page saved under the pref "welcomAtyPageNum". Bluetooth state broadcasts
 * and the SDK listener fill the device list, and row taps are handed to the
 * VehicleConnectionManager singleton. Registration calls go through FeedbackService, and their
 * results come back in netCallback. A successful registration marks record 1 as welcomed and
 * finishes the activity.
 */
package telmeno.ui;

import telmeno.R;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import telmeno.config.AppConfig;
import telmeno.logic.AppSettings;
import telmeno.logic.FeedbackService;
import telmeno.logic.VehicleConnectionManager;
import telmeno.bll.net.codec.RequestBuilder;
import telmeno.dal.Device;
import telmeno.dal.NetBaseBean;
import telmeno.dal.SaveL;
import telmeno.dal.SaveTool;
import telmeno.dal.SelectItem;
import telmeno.ui.adapter.WelcomeViewAdapter;
import telmeno.ui.adapter.SelectItemAdapter2;
import telmeno.ui.adapter.DeviceTypeAdapter;
import telmeno.ui.help.HelpFeedBackActivity;
import telmeno.widget.HelpChartDialog;
import telmeno.widget.ListViewNoDividingline;
import telmeno.widget.NonSlipableViewPager;
import telmeno.widget.PopupDialog;
import telmeno.widget.util.HelpLinks;
import telmeno.widget.util.LogUtils;
import app.diag.decode.PrefsUtil;
import telmeno.widget.util.PrivacyPolicyDialog;
import telmeno.widget.util.ToastUtil;
import telmeno.widget.util.WebViewHelper;

import com.telmeno.sdk.Telmeno;

import java.util.ArrayList;

/**
 * Serves as the click listener for the buttons and clickable layouts set up in initViews, and
 * onClick routes each tap by view id.
 */
public class WelcomeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set from the singleton in initBluetooth. Bluetooth commands, device connects and dialog
     * display all go through it. onResume reads it, which is safe because onCreate has already
     * run.
     */
    private VehicleConnectionManager btController;
    private BroadcastReceiver btStateReceiver;
    private boolean btEnabled=false;
    /**
     * 0 means a tap on helpText opens nothing. The receiver sets it to 2 when Bluetooth turns on,
     * and showHelpDialog uses the value to pick its page.
     */
    private int helpStep=0;
    /**
     * Recomputed in initViews and onConfigurationChanged, and compared with ORIENTATION_PORTRAIT
     * to pick which of each pair of page views is shown.
     */
    private int orientation;

    /**
     * Creates the controllers, adapters and lists that initAdapters needs, then registers the
     * Bluetooth state receiver. The receiver writes to views that initViews assigns. It runs on
     * the main thread, so no broadcast reaches it before onCreate has finished; onCreate itself
     * calls it only at its end.
     */
    private void initBluetooth(){

        btController = VehicleConnectionManager.getInstance();

        // netCallback is a field initializer, so it already exists when this runs during onCreate.
        // The results of sendCommand and login are delivered to its buildRequest.
        requestManager=new FeedbackService();
        requestManager.setListener(netCallback);
        pageViews=new ArrayList<>();

        pagerAdapter=new WelcomeViewAdapter();
        // The 204 branch of telmenoListener clears and refills this same list.
        devices=new ArrayList<>();

        deviceAdapter=new DeviceTypeAdapter(this,2);
        deviceAdapter.setItems(devices);

        btStateReceiver=new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action=intent.getAction();
                // The filter below admits only ACTION_STATE_CHANGED, and the intent that onCreate
                // hands over directly uses the same action, so the outer case is the one reached.
                switch(action){
                    case BluetoothAdapter.ACTION_STATE_CHANGED:{
                        // A missing extra yields 0, which matches none of the cases, so nothing
                        // happens. STATE_ON is not handled either, so the page is updated on
                        // STATE_TURNING_ON.
                        int state=intent.getIntExtra(BluetoothAdapter.EXTRA_STATE,0);
                        switch (state){
                            // The two off states are only logged. btEnabled, helpStep and the
                            // page-two views keep whatever the last turn-on set.
                            case BluetoothAdapter.STATE_OFF:
                                LogUtils.logDebug("asd:STATE_OFF");
                                break;
                            case BluetoothAdapter.STATE_TURNING_OFF:
                                LogUtils.logDebug("asd:STATE_TURNING_OFF");
                                break;
                            case BluetoothAdapter.STATE_TURNING_ON:{
                                LogUtils.logDebug("蓝牙打开监听到了");
                                // Switches page two from the open-Bluetooth prompt to the
                                // connect-a-device view.
                                pageTwoTitle.setText(getResources().getString(R.string.bt_status_connect_device));
                                helpText.setText(getResources().getString(R.string.welcom_not_connected_need_help));
                                helpText.setTextColor(getResources().getColor(R.color.black));
                                // With 2, a tap on helpText opens the FAQ help page.
                                helpStep=2;
                                btEnabled=true;

                                try{
                                    statusLayout.setVisibility(View.VISIBLE);
                                    openBtButton.setVisibility(View.GONE);
                                }catch(Exception e){}

                                // Command 204 is posted to the main looper to be sent 2 seconds
                                // later, so the main thread is not held up meanwhile.
                                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        btController.dispatchCommand(Telmeno.DEVICE_GET_BONDE_DEVICES);
                                    }
                                },2000);
                                break;
                            }
                        }
                    }
                }
            }
        };
        // Stays registered until onDestroy unregisters it.
        IntentFilter btStateFilter=new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        registerReceiver(btStateReceiver,btStateFilter);
    }

    /**
     * Inflates the four pages, binds their views and click listeners, applies the orientation
     * layout and sets the input filters. It must run before initAdapters, which adds these page
     * views to the pager and gives deviceList its adapter.
     */
    private void initViews(){

        pager=(NonSlipableViewPager)findViewById(R.id.welcom_activity_pager);
        pageOne=View.inflate(this,R.layout.layout_welcom_add_bluetooth,null);
        nextButtonOne=(Button)pageOne.findViewById(R.id.welcom_add_bluetooth_next_button);
        nextButtonOne.setOnClickListener(this);
        pageOneLayout=(RelativeLayout) pageOne.findViewById(R.id.welcom_page_one_layout);
        pageOneBody=(LinearLayout)pageOne.findViewById(R.id.welcom_page_one_body);

        pageTwo=View.inflate(this,R.layout.layout_welcom_boot_bluetooth,null);
        pageTwoTitle=(TextView) pageTwo.findViewById(R.id.welcom_find_device_title);
        helpText=(TextView)pageTwo.findViewById(R.id.bluetooth_help_text);
        helpText.setOnClickListener(this);
        statusLayout=(RelativeLayout) pageTwo.findViewById(R.id.welcom_bt_staute_layout);
        openBtButton=(Button) pageTwo.findViewById(R.id.welcom_bt_statue_open_button);
        openBtButton.setOnClickListener(this);

        btIcon=(ImageView)pageTwo.findViewById(R.id.welcom_bluetooth_icon);
        statusText=(TextView) pageTwo.findViewById(R.id.welcom_bluetooth_text1);

        pageTwoLayout=(RelativeLayout) pageTwo.findViewById(R.id.welcom_boot_bluetooth_layout);
        pageTwoLayout.setOnClickListener(this);

        pageTwoButtonA=(Button) pageTwo.findViewById(R.id.welcom_boot_bluetooth_button_a);
        pageTwoButtonA.setOnClickListener(this);
        pageTwoButtonB=(Button) pageTwo.findViewById(R.id.welcom_boot_bluetooth_button_b);
        pageTwoButtonB.setOnClickListener(this);

        deviceList=(ListViewNoDividingline) pageTwo.findViewById(R.id.welcom_bluetooth_list);

        stepOneImageA=(ImageView) pageTwo.findViewById(R.id.welcom_bt_step_one_a);
        stepTwoImageA=(ImageView) pageTwo.findViewById(R.id.welcom_bt_step_two_a);
        stepOneImageB=(ImageView) pageTwo.findViewById(R.id.welcom_bt_step_one_b);
        stepTwoImageB=(ImageView) pageTwo.findViewById(R.id.welcom_bt_step_two_b);
        stepOneImageC=(ImageView) pageTwo.findViewById(R.id.welcom_bt_step_one_c);
        stepTwoImageC=(ImageView) pageTwo.findViewById(R.id.welcom_bt_step_two_c);

        orientation=VehicleConnectionManager.getInstance().computeOrientation(this);
        try{
            // Portrait shows pageOneLayout and the stepOne images. Any other orientation shows
            // pageOneBody and the stepTwo images. onConfigurationChanged repeats this block, so
            // the two must be changed together.
            if(orientation==android.content.res.Configuration.ORIENTATION_PORTRAIT){
                pageOneLayout.setVisibility(View.VISIBLE);
                pageOneBody.setVisibility(View.GONE);

                stepOneImageA.setVisibility(View.VISIBLE);
                stepTwoImageA.setVisibility(View.GONE);
                stepOneImageB.setVisibility(View.VISIBLE);
                stepTwoImageB.setVisibility(View.GONE);
                stepOneImageC.setVisibility(View.VISIBLE);
                stepTwoImageC.setVisibility(View.GONE);
            }else{
                pageOneLayout.setVisibility(View.GONE);
                pageOneBody.setVisibility(View.VISIBLE);

                stepOneImageA.setVisibility(View.GONE);
                stepTwoImageA.setVisibility(View.VISIBLE);
                stepOneImageB.setVisibility(View.GONE);
                stepTwoImageB.setVisibility(View.VISIBLE);
                stepOneImageC.setVisibility(View.GONE);
                stepTwoImageC.setVisibility(View.VISIBLE);
            }
        }catch(Exception e){}

        pageThree=View.inflate(this,R.layout.layout_welcom_add_vehicle,null);
        EditText vehicleInputEdit=(EditText) pageThree.findViewById(2131234334);
        vinEdit=(EditText) pageThree.findViewById(R.id.welcom_add_vehicle_vinInput);
        vinScanIcon=(ImageView) pageThree.findViewById(R.id.welcom_add_vehicle_vinscan);
        vinScanIcon.setOnClickListener(this);
        vinNextButton=(Button) pageThree.findViewById(R.id.welcom_add_vehicle_vin_next);
        vinNextButton.setOnClickListener(this);
        selectItemEdit=(EditText) pageThree.findViewById(R.id.welcom_add_vehicle_select_item);
        selectItemLayout=(RelativeLayout) pageThree.findViewById(R.id.welcom_add_vehicle_select_item_layout);
        selectItemLayout.setOnClickListener(this);

        // Filled once with the make items. The select dialog opened from selectItemLayout lists
        // them, and its row index matches this list's index.
        selectItems=new ArrayList<>();
        bindSelectItems(selectItems);

        pageFour=View.inflate(this,R.layout.layout_welcom_registe_account,null);
        accountEdit=(EditText) pageFour.findViewById(R.id.welcom_registe_account_account);
        passwordEdit=(EditText) pageFour.findViewById(R.id.welcom_registe_account_password);
        passwordConfirmEdit=(EditText) pageFour.findViewById(R.id.welcom_registe_account_password_confirm);
        codeEdit=(EditText) pageFour.findViewById(R.id.welcom_registe_account_verification_code);
        getCodeText=(TextView) pageFour.findViewById(R.id.welcom_registe_account_get_code_text);
        getCodeText.setOnClickListener(this);
        registerText=(TextView)pageFour.findViewById(R.id.welcom_registe_account_registe_text);
        registerText.setOnClickListener(this);
        registerButton=(Button) pageFour.findViewById(R.id.welcom_registe_account_registe_button);
        registerButton.setOnClickListener(this);

        // Compares the whole inserted text. An insertion that is exactly one space or one newline
        // is replaced by "", so it is dropped. Returning null keeps anything else, so a pasted "a
        // b" passes unchanged.
        InputFilter filter=new InputFilter() {
            @Override
            public CharSequence filter(CharSequence charSequence, int start, int end, Spanned spanned, int start1, int end1) {
                if(charSequence.equals(" ") || charSequence.toString().contentEquals("\n"))
                    return "";
                else
                    return null;
            }
        };

        // Only the account field gets the 32-character cap, which matches the 32 upper bound
        // checked on submit. Passwords get no cap here; their 4 to 16 length is checked only when
        // registering.
        InputFilter[] lengthFilter=new InputFilter[]{filter,new InputFilter.LengthFilter(32)};
        InputFilter[] filter2=new InputFilter[]{filter};
        accountEdit.setFilters(lengthFilter);
        passwordEdit.setFilters(filter2);
        passwordConfirmEdit.setFilters(filter2);
        codeEdit.setFilters(filter2);

    }

    /**
     * The four pages go into the pager in order, so the page numbers the code jumps to (1 to 3)
     * are indexes into it.
     */
    private void initAdapters(){
        // Page indexes are 0 intro, 1 Bluetooth, 2 vehicle and 3 account.
        pageViews.add(pageOne);
        pageViews.add(pageTwo);
        pageViews.add(pageThree);
        pageViews.add(pageFour);

        pagerAdapter.setViews(pageViews);

        pager.setAdapter(pagerAdapter);
        deviceList.setAdapter(deviceAdapter);
        deviceList.setOnItemClickListener(deviceClickListener);
    }

    private WelcomeViewAdapter pagerAdapter;
    private ArrayList<View> pageViews;
    private NonSlipableViewPager pager;

    //page one
    private View pageOne;
    private int currentPage;
    private Button nextButtonOne;
    private RelativeLayout pageOneLayout;
    private LinearLayout pageOneBody;

    //page two
    private View pageTwo;
    private TextView pageTwoTitle;
    private TextView helpText;
    private RelativeLayout statusLayout;
    private Button openBtButton;
    private ImageView btIcon;
    private TextView statusText;
    private Button pageTwoButtonA;
    private Button pageTwoButtonB;
    private ListViewNoDividingline deviceList;
    private DeviceTypeAdapter deviceAdapter;
    private ArrayList<Device> devices;
    private RelativeLayout pageTwoLayout;
    private ImageView stepOneImageA;
    private ImageView stepTwoImageA;
    private ImageView stepOneImageB;
    private ImageView stepTwoImageB;
    private ImageView stepOneImageC;
    private ImageView stepTwoImageC;

    //page three
    private View pageThree;
    private EditText vinEdit;
    private ImageView vinScanIcon;
    private Button vinNextButton;
    private EditText selectItemEdit;
    private RelativeLayout selectItemLayout;
    private ArrayList<SelectItem> selectItems;
    private int selectedIndex;
    private HelpChartDialog selectDialog;

    //page four
    private View pageFour;
    private EditText accountEdit;
    private EditText passwordEdit;
    private EditText passwordConfirmEdit;
    private EditText codeEdit;
    private FeedbackService requestManager;
    private TextView getCodeText;
    private TextView registerText;
    private Button registerButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews must come before initAdapters, because initAdapters adds the inflated pages
        // and sets deviceList's adapter.
        setContentView(R.layout.layout_welcom_activity);
        initBluetooth();
        initViews();
        initAdapters();

        // This class writes only 2 or 3 under this key. The default 0, or any value without a
        // case, leaves the pager on page 0.
        int welcomAtyPageNum=(Integer) PrefsUtil.getPref(this,"welcomAtyPageNum",0);
        switch (welcomAtyPageNum){
            case 2:
                pager.setCurrentItem(2);
                break;
            case 3:
                pager.setCurrentItem(3);
                break;
            case 1:
                pager.setCurrentItem(1);
        }

        // The privacy dialog is built and shown on each onCreate while this pref is false.
        Boolean privateAndLicenseIAgree=(Boolean)PrefsUtil.getPref(this,"privateAndLicenseIAgree",false);
        if(!privateAndLicenseIAgree){
            View.OnClickListener firstIAgreeAtionPrivacyClick=new View.OnClickListener() {

                @Override
                public void onClick(View view) {

                }
            };
            View.OnClickListener firstIDisgreeAtionPrivacyClick=new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Declining brings up the home screen and then ends this app's process.
                    Intent home = new Intent(Intent.ACTION_MAIN);
                    home.addCategory(Intent.CATEGORY_HOME);
                    home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(home);
                    android.os.Process.killProcess(android.os.Process.myPid());        //获取PID
                }
            };

            PrivacyPolicyDialog dialog=new PrivacyPolicyDialog(firstIAgreeAtionPrivacyClick,firstIDisgreeAtionPrivacyClick);

            dialog.showPrivacyDialog(WelcomeActivity.this);
        }

        // Bluetooth that is already on sends no state change, so the receiver is handed one.
        if(BluetoothAdapter.getDefaultAdapter()!=null && BluetoothAdapter.getDefaultAdapter().isEnabled()){
            btStateReceiver.onReceive(this,new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE,BluetoothAdapter.STATE_TURNING_ON));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Written on every destroy, before the receiver is unregistered.
        PrefsUtil.putPref(this,"isGoToVehicleManage",true);
        // Pairs with the registerReceiver call in initBluetooth.
        unregisterReceiver(btStateReceiver);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only defers to super; no request code is handled here.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Registered in onResume and removed in onPause, as CommunicationSettingActivity does: the 204
     * answer (asked for once Bluetooth is on) fills the device list, the 202 answer of a tapped
     * device goes on to the manager. The callback returns null for every response type.
     */
    private Telmeno.OnTelmenoListener telmenoListener=new Telmeno.OnTelmenoListener() {
        @Override
        public String onResponse(int responseType, String responseData) {
            if(responseType==204){
                devices.clear();
                devices.addAll(btController.parseDeviceList(responseData));
                // The list lays its rows out only in setAdapter, so it is set again.
                deviceList.setAdapter(deviceAdapter);
            }else if(responseType==202){
                btController.handleResponse(responseType,responseData);
            }
            return null;
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
        // Removes the same listener instance that onResume registered.
        btController.getSdk().removeOnTelmenoListener(telmenoListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        btController.getSdk().setOnTelmenoListener(telmenoListener);
    }

    /**
     * btEnabled starts false and is only set by the receiver when Bluetooth turns on, or by onCreate
     * handing it that state when Bluetooth is already on. Until then a tap goes to the else branch.
     */
    private ListViewNoDividingline.NoDividingItemClickListener deviceClickListener=new ListViewNoDividingline.NoDividingItemClickListener() {
        @Override
        public void onItemClick(ViewGroup parent, View itemView, int position, Object item) {
            if(btEnabled){
                // The first tap always connects, because selectedDevicePos starts at -1. A tap on
                // a different row connects to that device. A repeat tap on the same row reconnects
                // only when the state is 0; otherwise it sends the vehicle-connect command.
                if(selectedDevicePos!=position){
                    btController.connectDevice(devices.get(position));
                }else{
                    if(btController.getBtConnectState()==0){
                        btController.connectDevice(devices.get(position));
                    }else{
                        btController.dispatchCommand(Telmeno.OBD_CONNECT_VEHICEL);
                    }
                }
                // Remembered so the next tap can tell whether the same row was picked again.
                selectedDevicePos=position;

                // A new dialog is built for each tap, and the field points to the latest one for
                // the cancel handler.
                loadingDialog=new PopupDialog(WelcomeActivity.this);
                LayoutInflater inflater=LayoutInflater.from(WelcomeActivity.this);
                View dialogLayout=inflater.inflate(R.layout.layout_bt_connect_status,null);
                connectingIcon=(ImageView) dialogLayout.findViewById(R.id.layout_connect_ing_icon);

                connectingAnim=(AnimationDrawable) connectingIcon.getDrawable();
                connectingAnim.start();

                connectedIcon=(ImageView) dialogLayout.findViewById(R.id.layout_connect_sucess_icon);
                connectedAnim=(AnimationDrawable)connectedIcon.getDrawable();

                // Reads the state once, right after the connect call. If it is already 1 or
                // higher, the connecting animation is swapped for the connected one. At 0 the
                // connecting animation keeps running.
                if(btController.getBtConnectState()>=1){
                    connectingAnim.stop();
                    try{
                        connectingIcon.setVisibility(View.GONE);
                        connectedIcon.setVisibility(View.VISIBLE);
                    }catch (Exception e){}
                    connectedAnim.start();
                }

                TextView dialoagTipsText=(TextView) dialogLayout.findViewById(R.id.layout_connect_text);
                dialoagTipsText.setText(getResources().getString(R.string.bt_connecting_device));

                Button cancelButton=(Button)dialogLayout.findViewById(R.id.layout_connect_cancel_button);
                cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The null check makes a second cancel after dismissal do nothing.
                        if(loadingDialog!=null){
                            // Cancel clears the auto-connect pref, stops the animation, closes the
                            // dialog and sends the disconnect command.
                            PrefsUtil.putPref(WelcomeActivity.this,"isAutoConnectDevice",false);
                            connectedAnim.stop();
                            loadingDialog.dismiss();
                            loadingDialog=null;
                            btController.dispatchCommand(Telmeno.DEVICE_DISCONNECT_DEVICE);
                        }
                    }
                });

                btController.showCenterDialog(loadingDialog,false,dialogLayout,false);
            }else{
                // Before Bluetooth is on, a tap sends the same readiness check as the
                // open-Bluetooth button, unless AppConfig.skipBtPrompt is set.
                if(!AppConfig.skipBtPrompt){
                    btController.dispatchCommand(Telmeno.DEVICE_CHECK_IF_READY);
                }
            }
        }
    };

    /**
     * Set for each device tap and set to null by its cancel button.
     */
    private PopupDialog loadingDialog;
    private ImageView connectingIcon;
    private ImageView connectedIcon;

    private AnimationDrawable connectingAnim;
    private AnimationDrawable connectedAnim;

    /**
     * Does not call super, so the back key does not close the wizard. It is left through the
     * finish calls in the registration paths.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Appends rather than replaces, so calling it again on the same list would duplicate the
     * makes.
     */
    private void bindSelectItems(ArrayList<SelectItem> items){
        items.addAll(VehicleConnectionManager.getInstance().getMakeItems(this));
    }

    /**
     * Reapplies the portrait and landscape layout from initViews. It is called only when the
     * activity handles configuration changes itself instead of being recreated.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        orientation=VehicleConnectionManager.getInstance().computeOrientation(this);
        try{
            if(orientation==android.content.res.Configuration.ORIENTATION_PORTRAIT){
                pageOneLayout.setVisibility(View.VISIBLE);
                pageOneBody.setVisibility(View.GONE);

                stepOneImageA.setVisibility(View.VISIBLE);
                stepTwoImageA.setVisibility(View.GONE);
                stepOneImageB.setVisibility(View.VISIBLE);
                stepTwoImageB.setVisibility(View.GONE);
                stepOneImageC.setVisibility(View.VISIBLE);
                stepTwoImageC.setVisibility(View.GONE);
            }else {
                pageOneLayout.setVisibility(View.GONE);
                pageOneBody.setVisibility(View.VISIBLE);

                stepOneImageA.setVisibility(View.GONE);
                stepTwoImageA.setVisibility(View.VISIBLE);
                stepOneImageB.setVisibility(View.GONE);
                stepTwoImageB.setVisibility(View.VISIBLE);
                stepOneImageC.setVisibility(View.GONE);
                stepTwoImageC.setVisibility(View.VISIBLE);
            }
        }catch (Exception e){}
    }

    /**
     * Picks the title and URL from step. The default is the data-transmitter title with the FAQ
     * URL. Step 1 gives the add-vehicle title with the blank URL plus "#step2". Step 2 keeps the
     * FAQ URL. Step 3 uses the FAQ URL plus "#promble3". onClick passes helpStep, which is 2 at
     * that point, so the FAQ page is shown.
     */
    private void showHelpDialog(int step){
        HelpLinks links=new HelpLinks();
        String url=links.getFaq(this);
        String title=getResources().getString(R.string.welcom_data_transmitter);
        switch (step){
            case 1:
                title=getResources().getString(R.string.add_vehicle);
                url= links.getBlankUrl(this)+"#step2";
                break;
            case 2:
                url=links.getFaq(this);
                break;
            case 3:
                url=links.getFaq(this)+"#promble3";
                break;
        }

        // When AppSettings.getStatebarShow is true, the one-argument constructor replaces this
        // dialog.
        helpDialog=new HelpChartDialog(WelcomeActivity.this,true);
        if(AppSettings.getStatebarShow(this)){
            helpDialog=new HelpChartDialog(this);
        }

        View view=LayoutInflater.from(this).inflate(R.layout.layout_shop_detail_app,null);
        RelativeLayout rlView=(RelativeLayout)view.findViewById(R.id.layout_shop_detail_app_relative_layout);
        RelativeLayout baseRlayout = (RelativeLayout)view.findViewById(R.id.layout_shop_detail_app_helpdialog_top_layout);
        TextView textView=(TextView)view.findViewById(R.id.layout_shop_detail_app_helpdialog_top_title);
        textView.setText(title);
        final WebView webView=(WebView)view.findViewById(R.id.layout_shop_detail_app_helpdialog_WebView);
        Button exitButton=(Button)view.findViewById(R.id.shop_helpdialog_exit_button);
        WebViewHelper helper=new WebViewHelper(this,1);

        // The page view is set up fully before helper.loadUrl starts the load.
        webView.getSettings().setTextZoom(100);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setGeolocationEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setTextSize(WebSettings.TextSize.LARGEST);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE,null);

        helper.loadUrl(webView,url,2131234298);

        webView.getSettings().setJavaScriptEnabled(true);

        // A tap on the outer layout closes the dialog.
        rlView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                helpDialog.dismiss();
                helpDialog=null;
            }
        });
        // The header has its own click listener and consumes taps, so they never reach rlView and
        // do not close the dialog.
        baseRlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                helpDialog.dismiss();
                helpDialog=null;
            }
        });

        // The feedback row is made visible for this dialog. Its button closes the help and opens
        // HelpFeedBackActivity.
        RelativeLayout feedbackLayout = (RelativeLayout)view.findViewById(R.id.shop_helpdialog_feedback_layout);
        try{
            feedbackLayout.setVisibility(View.VISIBLE);
        }catch(Exception e){}

        Button feedbackButton=(Button)view.findViewById(R.id.shop_helpdialog_feedback_button);
        feedbackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                helpDialog.dismiss();
                helpDialog=null;
                Intent feedbackIntent=new Intent(WelcomeActivity.this,HelpFeedBackActivity.class);
                startActivity(feedbackIntent);
            }
        });

        // Any key event closes the dialog. Returning false leaves the event to the dialog's
        // default handling.
        helpDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
                helpDialog.dismiss();
                helpDialog=null;
                return false;
            }
        });

        btController.showDialog(helpDialog,true,view,true);
    }

    /**
     * Set to null on every close path in showHelpDialog.
     */
    private HelpChartDialog helpDialog;
    /**
     * -1 means no row has been tapped yet.
     */
    private int selectedDevicePos=-1;

    /**
     * Receives FeedbackService results: code 0 is success and is dispatched on command, while
     * other codes are failures. It returns null in every case.
     */
    private RequestBuilder netCallback=new RequestBuilder() {
        @Override
        public String buildRequest(int command, int code, NetBaseBean netBaseBean) {
            SaveL saveL;
            switch (code){
                case 0:
                    switch (command){
                        case 100:
                            // On success, command 100 writes the returned code into getCodeText,
                            // the same view that is tapped to request one.
                            getCodeText.setText(netBaseBean.getCode()+"");
                            break;
                        case 101:
                            // On successful registration, the user is told, record 1 is marked
                            // welcomed, the trimmed account and the login flag are stored, and the
                            // wizard is closed.
                            ToastUtil.showToastThrottled(WelcomeActivity.this,getResources().getString(R.string.registec_sucess),0);
                            saveL = SaveTool.getOutInstance().getById(1);
                            saveL.setiIsWelcome(true);
                            SaveTool.getOutInstance().upDateById(saveL);
                            PrefsUtil.putPref(WelcomeActivity.this,"obdmatelogin_caaount",accountEdit.getText().toString().trim());

                            PrefsUtil.putPref(WelcomeActivity.this,"obdmatelogin",true);

                            saveL=SaveTool.getOutInstance().getById(1);

                            SaveTool.getOutInstance().upDateById(saveL);
                            WelcomeActivity.this.finish();
                            break;
                    }
                    break;
                case 1:
                    LogUtils.logDebug("固定失败");
                    ToastUtil.showToastThrottled(WelcomeActivity.this,getResources().getString(R.string.network_solidfailed),0);
                    break;
                case 2:
                    LogUtils.logDebug("超时");
                    ToastUtil.showToastThrottled(WelcomeActivity.this,getResources().getString(R.string.timeout),0);
                    break;
                case 3:
                    LogUtils.logDebug("参数错误");
                    break;
                case 4:
                    LogUtils.logDebug("校验出错");
                    break;
                // Codes 100, 101, 102 and 104 send command 100 again, which refreshes the code
                // shown in getCodeText. Codes 3, 4, 103 and 105 are only logged.
                case 100:
                    LogUtils.logDebug("验证码不匹配");
                    requestManager.sendCommand(100);
                    ToastUtil.showToastThrottled(WelcomeActivity.this,getResources().getString(R.string.code_error_relogin),0);
                    break;
                case 101:
                    LogUtils.logDebug("用户已存在");
                    ToastUtil.showToastThrottled(WelcomeActivity.this,getResources().getString(R.string.account_already_exist),0);
                    requestManager.sendCommand(100);
                    break;
                case 102:
                    LogUtils.logDebug("登录失败账号密码错误");
                    requestManager.sendCommand(100);
                    break;
                case 103:
                    LogUtils.logDebug("用户不存在");
                    break;
                case 104:
                    LogUtils.logDebug("密码错误");
                    requestManager.sendCommand(100);
                    break;
                case 105:
                    LogUtils.logDebug("用户已签到");
                    break;
            }
            return null;
        }
    };

    @Override
    public void onClick(View view) {
        Intent intent;
        HelpLinks links;
        switch(view.getId()){
            case R.id.welcom_add_bluetooth_next_button:
                // Moving to page 1 is not saved to prefs, unlike moves to pages 2 and 3, so a
                // restart from here opens on page 0.
                pager.setCurrentItem(1);
                break;
            // Opens WebActivity on the blank help URL under the add-vehicle title.
            case R.id.welcom_boot_bluetooth_layout:
                links=new HelpLinks();
                intent=new Intent(this,WebActivity.class);
                intent.putExtra("Title",getString(R.string.add_vehicle));
                intent.putExtra("Url",links.getBlankUrl(this));
                intent.putExtra("statestate",1);
                startActivity(intent);
                break;
            case R.id.welcom_boot_bluetooth_button_b:

                // Saved before moving, so the next onCreate resumes on the vehicle page.
                PrefsUtil.putPref(this,"welcomAtyPageNum",2);
                pager.setCurrentItem(2);

                break;
            case R.id.welcom_registe_account_get_code_text:
                // Sends a request whose success fills getCodeText.
                requestManager.sendCommand(100);
                break;
            case R.id.welcom_registe_account_registe_text:
                // The checks run in order, and the first failure shows its toast: account length 2
                // to 32, passwords equal, password length 4 to 16, code not empty. For example,
                // account "ab", both passwords "1234" and code "x" calls login with 101. An
                // account of "a" shows the account_9 toast.
                String account=accountEdit.getText().toString().trim();
                String password=passwordEdit.getText().toString().trim();
                String passwordConfirm=passwordConfirmEdit.getText().toString().trim();
                String code=codeEdit.getText().toString().trim();
                if(account.length()>1&&account.length()<=32){
                    if(password.equals(passwordConfirm)){
                        if(password.length()<=16&&password.length()>=4){
                            if(!code.equals("")){
                                requestManager.login(101,account,password,code);
                            }else{
                                ToastUtil.showToastThrottled(WelcomeActivity.this,getResources().getString(R.string.code_error),0);
                            }
                        }else{
                            ToastUtil.showToastThrottled(WelcomeActivity.this,getResources().getString(R.string.password_error),0);
                        }
                    }else{
                        ToastUtil.showToastThrottled(WelcomeActivity.this,getResources().getString(R.string.password_no_same),0);
                    }
                }else{
                    ToastUtil.showToastThrottled(WelcomeActivity.this,getResources().getString(R.string.account_9),0);
                }
                break;
            case R.id.welcom_registe_account_registe_button:
                // Skips registration: marks record 1 as welcomed and finishes without any network
                // call.
                SaveL saveL = SaveTool.getOutInstance().getById(1);
                saveL.setiIsWelcome(true);
                SaveTool.getOutInstance().upDateById(saveL);
                WelcomeActivity.this.finish();
                break;
            case R.id.bluetooth_help_text:
                // helpStep stays 0 until Bluetooth turns on, so a tap does nothing before then.
                if(helpStep!=0){
                    showHelpDialog(helpStep);
                }
                break;
            case R.id.welcom_bt_statue_open_button:
                if(!AppConfig.skipBtPrompt){
                    btController.dispatchCommand(Telmeno.DEVICE_CHECK_IF_READY);
                }
                break;
            case R.id.welcom_add_vehicle_vin_next:
                int length=vinEdit.getText().toString().trim().length();
                // A VIN of exactly 17 characters, or an empty field, moves straight to page 3,
                // saves that page and requests a code. For example, 16 characters opens the
                // confirm dialog instead.
                if(length==17||length==0){
                    PrefsUtil.putPref(this,"welcomAtyPageNum",3);
                    pager.setCurrentItem(3);
                    requestManager.sendCommand(100);
                }else{
                    final PopupDialog dialog=new PopupDialog(WelcomeActivity.this);
                    LayoutInflater inflater=LayoutInflater.from(this);
                    View layout=inflater.inflate(R.layout.layout_welcom_select_chart_cancel,null);
                    TextView tip=(TextView)layout.findViewById(R.id.welcom_select_chart_cancel_tips);
                    tip.setText(getResources().getString(R.string.welcom_select_yes_or_no));

                    Button yesButton=(Button)layout.findViewById(R.id.welcom_select_chart_cancel_yes_button);
                    // This button only closes the dialog and leaves the user on the vehicle page.
                    yesButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });

                    Button yesOrNoButton=(Button)layout.findViewById(R.id.welcom_select_chart_cancel_no_button);
                    // This button moves to page 3 and saves it, but sends no code request, unlike
                    // the direct path above.
                    yesOrNoButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                            PrefsUtil.putPref(WelcomeActivity.this,"welcomAtyPageNum",3);
                            pager.setCurrentItem(3);
                            currentPage=3;
                        }
                    });

                    btController.showCenterDialog(dialog,true,layout,true);
                }
                break;
            case R.id.welcom_add_vehicle_select_item_layout:
                // When AppSettings.getStatebarShow is true, the one-argument constructor replaces
                // this dialog, as in showHelpDialog.
                selectDialog=new HelpChartDialog(WelcomeActivity.this,true);
                if(AppSettings.getStatebarShow(this)){
                    selectDialog=new HelpChartDialog(this);
                }

                View selectView=LayoutInflater.from(WelcomeActivity.this).inflate(R.layout.layout_select_chart,null);

                TextView selectTitle=(TextView)selectView.findViewById(R.id.welcom_select_chart_title);
                selectTitle.setText(getResources().getString(R.string.select_a_item));

                ListView selectList=(ListView)selectView.findViewById(R.id.welcom_select_cart_list);
                SelectItemAdapter2 selectItemAdapter=new SelectItemAdapter2(WelcomeActivity.this);
                selectItemAdapter.setItems(selectItems);
                selectList.setAdapter(selectItemAdapter);
                selectList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        // Picking row i stores i and copies that make's title into selectItemEdit
                        // before closing the dialog.
                        selectedIndex=i;
                        selectItemEdit.setText(selectItems.get(selectedIndex).getTitle());
                        selectDialog.dismiss();
                    }
                });

                ImageView selectChartCancel=(ImageView)selectView.findViewById(R.id.welcom_select_chart_cancel_layout);
                selectChartCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        selectDialog.dismiss();
                    }
                });

                btController.showDialog(selectDialog,true,selectView,false);
                break;
        }
    }
}
