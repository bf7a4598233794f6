/*
 * Sets up process-wide state when the app starts, then routes SDK traffic for the rest of the
 * process. onCreate resets a long list of preference flags and runs several once-only migrations,
 * each guarded by a marker key. It then initialises the SDK and attaches a response listener and a
 * log listener to DiagnosisDataManager's Telmeno instance. Responses are dispatched by type code
 * to VehicleConnectionManager, to DiagnosisDataManager or to broadcasts on the
 * "bluetooth---service---baseAllautophix" action. A self-reposting handler message polls the
 * connected device for RSSI every 5 seconds. The database is reached through a lazily opened
 * DaoMaster and DaoSession held in static fields.
 */
package telmeno;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;

import telmeno.logic.AppSettings;
import telmeno.logic.TelmenoManager;
import telmeno.logic.DiagnosisDataManager;
import telmeno.logic.VehicleConnectionManager;
import telmeno.config.AppConfig;
import telmeno.dal.DaoMaster;
import telmeno.dal.DaoSession;
import telmeno.dal.HelpMessageTool;
import telmeno.dal.MyOpenHelper;
import telmeno.widget.util.LocaleHelper;
import telmeno.widget.util.LogUtils;
import app.diag.decode.PrefsUtil;
import telmeno.widget.util.ScreenUtil;
import telmeno.widget.util.TimeFormatUtil;

import com.telmeno.dal.CommonBean;
import com.telmeno.sdk.Telmeno;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.json.JSONObject;

public class MainApplication extends Application {
    /**
     * Set at the start of onCreate; getContext() and getDaoMaster() see null if they are called
     * before that.
     */
    private static Context appContext;
    private TelmenoManager sdkManager;
    private DiagnosisDataManager appController;
    private static DaoMaster daoMaster;
    private static DaoSession daoSession;
    public com.tencent.mm.opensdk.modelbase.BaseResp callback;
    private BroadcastReceiver bluetoothStateReceiver;
    private BroadcastReceiver localeReceiver;
    private String logDir;
    private String logFileName;
    /**
     * Handler() binds to the looper of the thread that constructs the application. Message 1001
     * acts as a repeating timer: each run queues the next one 5000 ms later, so the single post in
     * onCreate starts a poll that runs for the life of the process.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1001) {
                // 定时向已连接的设备发送0xD1指令，应答中带有RSSI
                if (VehicleConnectionManager.getInstance().getBtConnectState() != 0) {
                    // Only device type 2 is sent 0xD1; a connected device of any other type is
                    // skipped, but the timer is still re-posted.
                    if (VehicleConnectionManager.getInstance().getDeviceType() == 2) {
                        VehicleConnectionManager.getInstance().dispatchCommand(0xD1);
                    }
                }
                // Re-posted whether or not a command was sent, so polling continues while no
                // device is connected.
                handler.sendEmptyMessageDelayed(1001, 5000);
            }
            super.handleMessage(msg);
        }
    };

    private Gson gson = new Gson();
    private JsonParser jsonParser = new JsonParser();
    private CommonBean bean = new CommonBean();
    /**
     * The SDK calls this with a type code and a JSON text for each response. This listener always
     * returns null.
     */
    private Telmeno.OnTelmenoListener responseListener = new Telmeno.OnTelmenoListener() {
        @Override
        public String onResponse(int type, String data) {
            // A response is expected to be a JSON object with an int "status". Malformed text, a
            // non-object or a missing "status" leaves statusOBB null and skips the check below.
            Integer statusOBB = null;
            try {
                JsonElement jsonElement = jsonParser.parse(data);
                statusOBB = (int) jsonElement.getAsJsonObject().get("status").getAsInt();
            } catch (Exception e) {
            }
            // Status 0x012c on any response type other than 0x012c and 0x0141 makes the app send
            // 0xCB, the same code as the disconnect case handled below. Example: type 0xCA
            // carrying {"status":300} triggers it, while the same status on type 0x0141 does not.
            if (statusOBB != null && statusOBB == 0x012c && type != 0x012c && type != 0x0141) {
                LogUtils.writeLogToFile("因为走到0x04而App主动断开连接");
                LogUtils.logDebug("因为走到0x04而App主动断开连接");
                VehicleConnectionManager.getInstance().dispatchCommand(0xCB);
            }
            switch (type) {
                case 0xCA:
                    VehicleConnectionManager.getInstance().handleResponse(type, data);
                    break;
                // On disconnect, the feedback-record flag is cleared and the connection is reset.
                // A type 28 broadcast with state 2 follows, plus a second type 28 broadcast with
                // state 4 when keep-screen-on is enabled. When recording is off, recordPending is
                // set.
                case 0xCB://断开连接
                    PrefsUtil.putPref(MainApplication.getContext(), "feedbackrecord", false);
                    VehicleConnectionManager.getInstance().resetConnection();
                    Intent intent = new Intent("bluetooth---service---baseAllautophix");
                    intent.putExtra("type", 28);
                    intent.putExtra("state", 2);
                    sendBroadcast(intent);
                    boolean keepScreenOnState = AppSettings.getKeepScreenOn(appContext);
                    if (keepScreenOnState) {
                        intent = new Intent("bluetooth---service---baseAllautophix");
                        intent.putExtra("type", 28);
                        intent.putExtra("state", 4);
                        sendBroadcast(intent);
                    }
                    if(!AppConfig.recordEnabled){
                        AppConfig.recordPending = true;
                    }
                    break;
                // RSSI is stored only when status is 0. Bad JSON or a missing field is swallowed,
                // so the last stored RSSI stays.
                case 0xD1:
                    try {
                        JSONObject Value = new JSONObject(data);
                        int status = Value.getInt("status");
                        if (status == 0) {
                            int rssiValue = Value.getInt("rssi");
                            VehicleConnectionManager.getInstance().setRssi(rssiValue);
                        }
                    } catch (Exception exception) {
                    }
                    break;
                // The connection manager handles the response before the type 26 broadcast goes
                // out.
                case 0x135:
                    VehicleConnectionManager.getInstance().handleResponse(type, data);
                    Intent intentState = new Intent("bluetooth---service---baseAllautophix");
                    intentState.putExtra("type", 26);
                    sendBroadcast(intentState);
                    break;
                // Non-empty feedback text is appended to the per-launch file built from logDir and
                // logFileName. For an empty result, only the first one since startup acts, because
                // onCreate sets feedbackIsFirst to true: it clears logDir and starts a new file
                // with "data:". Later empty results change nothing.
                case 0x192://反馈数据
                    appController.handleResponse(type, data);
                    LogUtils.logDebug("反馈接收到的数据:" + data);
                    String dataff = appController.getFeedbackData();
                    if (!dataff.equals("")) {
                        appController.appendToFile(dataff, logDir, logFileName);
                    } else {
                        boolean hasappend = (boolean) PrefsUtil.getPref(MainApplication.getContext(), "feedbackIsFirst", false);
                        if (hasappend) {
                            PrefsUtil.putPref(MainApplication.getContext(), "feedbackIsFirst", false);
                            appController.deletePath(logDir);
                            appController.appendToFile("data:", logDir, logFileName);
                        }
                    }
                    break;
                default:
                    break;
            }
            return null;
        }
    };
    /**
     * SDK日志输出回调接口
     */
    private Telmeno.OnTelmenoLogListener logListener = new Telmeno.OnTelmenoLogListener() {
        @Override
        public void onLog(char priority, String tag, String message, String encryptMsg) {
            // Only priority 'I' is handled. The encrypted form of the message goes to the log file
            // when AppConfig.logEnabled is set, and it is always echoed to the debug log.
            if (priority == 'I') {
                if (AppConfig.logEnabled) {
                    LogUtils.writeLogToFile(encryptMsg);
                }
                LogUtils.logDebug("SDKIIIIIIIIII:" + encryptMsg + "    ");
            }
        }
    };

    public static Context getContext() {
        return appContext;
    }

    /**
     * Opens Settings.db through MyOpenHelper on the first call. The class-level lock keeps
     * concurrent first callers from opening it twice. It needs appContext, so it must run after
     * onCreate has set it.
     */
    public static DaoMaster getDaoMaster() {
        if (daoMaster == null) {
            synchronized (MainApplication.class) {
                if (daoMaster == null) {
                    DatabaseOpenHelper helper = new MyOpenHelper(
                            appContext,
                            "Settings.db", null);
                    daoMaster = new DaoMaster(helper.getWritableDb());
                }
            }
        }
        return daoMaster;
    }

    /**
     * The session is built on the first call and shared after that. It keeps no identity scope:
     * the callers insert one entity object several times (DataInitializer's pages, gauges and
     * PIDs), which a shared scope would then hand back for every one of those rows.
     */
    public static DaoSession getDaoSession() {
        if (daoSession == null) {
            // This check is only a shortcut; getDaoMaster performs its own null check.
            if (daoMaster == null) {
                daoMaster = getDaoMaster();
            }
            daoSession = daoMaster.newSession(IdentityScopeType.None);
        }
        return daoSession;
    }

    public TelmenoManager getSdkManager() {
        return sdkManager;
    }

    public com.tencent.mm.opensdk.modelbase.BaseResp getCallback() {
        return callback;
    }

    public void setCallback(com.tencent.mm.opensdk.modelbase.BaseResp callback) {
        this.callback = callback;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first because getContext(), getDaoMaster() and the listeners all read this
        // static field.
        appContext = this;
        // The database belongs to this application instance: a new one (a new process, or a new
        // Application under a test runner) opens its own on first use.
        daoMaster = null;
        daoSession = null;
        // Each launch overwrites these keys, so earlier values never carry over. The connection
        // state returns to 0, the feedback form fields return to -1, "" or false, and
        // feedbackIsFirst becomes true for the 0x192 handler.
        PrefsUtil.putPref(MainApplication.this, "screenWidth", ScreenUtil.getScreenWidth(MainApplication.this));
        PrefsUtil.putPref(MainApplication.this, "screenHeight", ScreenUtil.getScreenHeight(MainApplication.this));
        PrefsUtil.putPref(MainApplication.this, "btDeviceConnectState", 0);//蓝牙设备连接状态
        PrefsUtil.putPref(MainApplication.this, "feedbackcontentone", -1);//反馈item1
        PrefsUtil.putPref(MainApplication.this, "feedbackcontenttwo", "");//反馈item2
        PrefsUtil.putPref(MainApplication.this, "feedbackcontentthree", "");//反馈item3
        PrefsUtil.putPref(MainApplication.this, "feedbackcontentfour", "");//反馈item4
        PrefsUtil.putPref(MainApplication.this, "feedbackcontentfive", "");//反馈item5
        PrefsUtil.putPref(MainApplication.this, "feedbackcontentsix", "");//反馈item6
        PrefsUtil.putPref(MainApplication.this, "feedbackcontentseven", -1);//反馈item7
        PrefsUtil.putPref(MainApplication.this, "feedbackcontenteight", 0);//反馈item8
        PrefsUtil.putPref(MainApplication.this, "feedbackcontentninestate", false);//反馈item9
        PrefsUtil.putPref(MainApplication.this, "feedbackcontentten", "");//反馈item10
        PrefsUtil.putPref(MainApplication.this, "feedbackcontentelevenone", -1);//反馈item11-1
        PrefsUtil.putPref(MainApplication.this, "feedbackcontentelevenwo", "");//反馈item11-2
        PrefsUtil.putPref(MainApplication.this, "feedbackcontentthirteen", "");//反馈item13
        PrefsUtil.putPref(MainApplication.this, "homeObdSettingRedPointShow", false);
        PrefsUtil.putPref(MainApplication.this, "feedbackIsFirst", true);
        //指定维护完成标志
        PrefsUtil.putPref(MainApplication.this, "specialMaintenanceFinish", 0);
        // Once-only migration: the first launch without languageBooleanSync copies languageint
        // into languageintShow. If languageint was never set, the copied value is -1.
        boolean languageBooleanSync = (boolean) PrefsUtil.getPref(appContext, "languageBooleanSync", false);
        if (!languageBooleanSync) {
            PrefsUtil.putPref(MainApplication.this, "languageBooleanSync", true);
            PrefsUtil.putPref(MainApplication.this, "languageintShow", (Integer) PrefsUtil.getPref(appContext, "languageint", -1));
        }
        // updataAppVersion19 defaults to true. So only the first launch that reads it clears
        // obdmatelogin, and then stores false so later launches skip this.
        if ((boolean) PrefsUtil.getPref(appContext, "updataAppVersion19", true)) {
            PrefsUtil.putPref(MainApplication.this, "updataAppVersion19", false);
            PrefsUtil.putPref(MainApplication.this, "obdmatelogin", false);
        }
        int languageintShow = (int) PrefsUtil.getPref(appContext, "languageintShow", -1);
        // With no chosen language (-1 or 0), the system locale is recorded instead. Chinese
        // outside mainland China, for example zh-TW, becomes "zhTWHKMAC". Any other locale records
        // its bare language code, so zh-CN gives "zh" and en-US gives "en".
        if (languageintShow == -1 || languageintShow == 0) {
            if (Locale.getDefault().getLanguage().equals("zh") && !Locale.getDefault().getCountry().equals("CN")) {
                PrefsUtil.putPref(MainApplication.this, "localeSystemLanguage", "zhTWHKMAC");
            } else {
                PrefsUtil.putPref(MainApplication.this, "localeSystemLanguage", Locale.getDefault().getLanguage() + "");
            }
            LocaleHelper.storeLanguageIndex(appContext);
        }

        // The marker is set to true first, so stored help messages are deleted only on the first
        // launch that lacks it.
        boolean helpMessagesCleared = (boolean) PrefsUtil.getPref(MainApplication.this, "updatachangecode23", false);
        if (!helpMessagesCleared) {
            PrefsUtil.putPref(MainApplication.this, "updatachangecode23", true);
            //清除以前保存的帮助信息
            HelpMessageTool.getOutInstance().deletaAll();
        }
        PrefsUtil.putPref(MainApplication.this, "is3310OBDBack", false);
        // Same once-only pattern: the first launch without this marker resets both agreement flags
        // to false.
        boolean agreementsReset = (boolean) PrefsUtil.getPref(MainApplication.this, "updatachangeAutophix010008", false);
        if (!agreementsReset) {
            PrefsUtil.putPref(MainApplication.this, "updatachangeAutophix010008", true);
            PrefsUtil.putPref(MainApplication.this, "privateAndLicenseIAgreeFront", false);
            PrefsUtil.putPref(MainApplication.this, "privateAndLicenseIAgree", false);
        }
        // The SDK is initialised before DiagnosisDataManager's Telmeno instance receives the
        // response and log listeners.
        sdkManager = new TelmenoManager();
        sdkManager.init(this);
        appController = DiagnosisDataManager.getInstance();
        appController.getTelmeno().addOnTelmenoListener(responseListener);
        appController.getTelmeno().setOnTelmenoLogListener(logListener);
        PrefsUtil.putPref(MainApplication.this, "OBDLogsEditStatus", false);
        PrefsUtil.putPref(MainApplication.this, "isAutoConnectDevice", true);
        PrefsUtil.putPref(getContext(), "feedbackrecord", false);
        PrefsUtil.putPref(getContext(), "helpMessageReadChart", false);
        //缺口屏
        PrefsUtil.putPref(MainApplication.this, "isHasNotchUseSP", false);
        PrefsUtil.putPref(MainApplication.this, "isHasNotchScreen", false);
        PrefsUtil.putPref(appContext, "firmupdataToastDisconnect", false);
        PrefsUtil.putPref(appContext, "isOBBCopyCodeBin", false);
        //Token过期赋初值
        PrefsUtil.putPref(appContext, "tokenOverTime", false);
        PrefsUtil.putPref(appContext, "onceCheckDashplay", true);
        // Path used by the 0x192 feedback case. A new file name is formed from the startup time on
        // each launch.
        logDir = appController.getAppFilesPath() + "/OBDCheck/btsorecord/";
        logFileName = TimeFormatUtil.formatDate(System.currentTimeMillis()) + ".txt";
        //蓝牙接口
        PrefsUtil.putPref(MainApplication.this, "bluestatechanged", true);
        bluetoothStateReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();

                // Only TURNING_ON and TURNING_OFF are acted on. Each stores the matching on/off
                // value in bluestatechanged and broadcasts type 31. The final ON and OFF states
                // are ignored, and a missing EXTRA_STATE reads as 0, which matches neither case.
                switch (action) {
                    case BluetoothAdapter.ACTION_STATE_CHANGED:
                        // 蓝牙状态发生了变化
                        int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                        switch (state) {
                            case BluetoothAdapter.STATE_TURNING_ON:
                                // 蓝牙正在打开
                                PrefsUtil.putPref(MainApplication.appContext, "bluestatechanged", true);
                                Intent intent0 = new Intent("bluetooth---service---baseAllautophix");
                                intent0.putExtra("type", 31);
                                sendBroadcast(intent0);
                                break;
                            case BluetoothAdapter.STATE_TURNING_OFF:
                                // 蓝牙正在关闭
                                PrefsUtil.putPref(MainApplication.appContext, "bluestatechanged", false);
                                Intent intent1 = new Intent("bluetooth---service---baseAllautophix");
                                intent1.putExtra("type", 31);
                                sendBroadcast(intent1);
                                break;
                        }
                        break;
                }
            }
        };

        // 注册广播接收器
        IntentFilter bluetoothFilter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        this.registerReceiver(bluetoothStateReceiver, bluetoothFilter);

        localeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Any locale change triggers restartApp; the intent's contents are not read.
                VehicleConnectionManager.getInstance().restartApp();


            }
        };


            IntentFilter localeFilter = new IntentFilter(Intent.ACTION_LOCALE_CHANGED);
            registerReceiver(localeReceiver, localeFilter);


        // Starts the RSSI poll; the first check runs 5 seconds after startup.
        handler.sendEmptyMessageDelayed(1001, 5000);
        try {
            // This local shadows the logDir field, so the feedback path assigned above stays
            // unchanged.
            String logDir = DiagnosisDataManager.getInstance().getAppFilesPath() + "/OBDCheck/logsrecord";
            File[] files = new File(logDir).listFiles();
            List<String> list = new ArrayList<>();
            if (files != null) {
                for (int i = 0; i < files.length; i++) {
                    list.add(files[i].getAbsolutePath());
                }
            }
            // 删除10天以前的日志
            for (int i = 0; i < list.size(); i++) {
                String logFile = list.get(i);
                // The date is taken as the text between the last '/' and the last '.', so
                // ".../logsrecord/<date>.txt" gives "<date>". A name with no '.' after the last
                // '/' makes substring throw. The catch below absorbs that and ends pruning for the
                // remaining files.
                String logDate = logFile.substring(logFile.lastIndexOf("/") + 1, logFile.lastIndexOf("."));
                // The cutoff is now minus 10 days (86400000 × 10 = 864,000,000 ms, which fits in
                // an int). When isFirstDateAfter puts the cutoff after the file's date, both the
                // .txt and the .zip for that date are deleted, whichever of the two was listed.
                if (TimeFormatUtil.isFirstDateAfter(TimeFormatUtil.formatDate(System.currentTimeMillis() - 86400000 * 10), logDate)) {
                    DiagnosisDataManager.getInstance().deleteFile(DiagnosisDataManager.getInstance().getAppFilesPath() + "/OBDCheck/logsrecord/" + logDate + ".txt");
                    DiagnosisDataManager.getInstance().deleteFile(DiagnosisDataManager.getInstance().getAppFilesPath() + "/OBDCheck/logsrecord/" + logDate + ".zip");
                }
            }
        } catch (Exception e) {

        }

        /*支持的设备名称*/
        VehicleConnectionManager.getInstance().supportedDeviceNames.add("3110---");
        VehicleConnectionManager.getInstance().supportedDeviceNames.add("3610---");
        VehicleConnectionManager.getInstance().supportedDeviceNames.add("DAS1026");
        VehicleConnectionManager.getInstance().supportedDeviceNames.add("3310---");
        VehicleConnectionManager.getInstance().supportedDeviceNames.add("3910---");

    }


}
