/*
 * Sits between the app's screens and the Telmeno SDK that drives a Bluetooth OBD adapter. Screens
 * call dispatchCommand, connectDevice or the send methods, the SDK's JSON replies come back
 * through handleResponse, and the parsed results are stored in fields and preference keys that the
 * getters read later. The selected vehicle is the id stored on SaveL row 1: getCurrentVehicle
 * resolves it, and bindVehicleByVin, updateSaveVehicleNum and showMakeSelector rewrite it. Make
 * codes move through three tables: loadMakeList pairs list positions with codes, getMakeName turns
 * a code into a name for the current language, and getLegacyMakeCode turns it into the code sent
 * with trouble-code reads. The other members build dialogs, request permissions and unpack the
 * expansion file, sharing fields such as selectedIndex and the original* snapshot on the one
 * instance.
 */
package telmeno.logic;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import telmeno.MainApplication;
import telmeno.config.AppConfig;
import telmeno.dal.AccelerPerformanceL;
import telmeno.dal.AccelerPerformanceTool;
import telmeno.dal.BeanSpecialOnlyBs;
import telmeno.dal.ChinaCheckReportL;
import telmeno.dal.ChinaCheckReportTool;
import telmeno.dal.Device;
import telmeno.dal.DiaRecordL;
import telmeno.dal.DiaRecordTool;
import telmeno.dal.DiagnoicReportL;
import telmeno.dal.DiagnoicReportTool;
import telmeno.dal.FreemCodeL;
import telmeno.dal.FreemCodeTool;
import telmeno.dal.HorsePerformanceL;
import telmeno.dal.HorsePerformanceTool;
import telmeno.dal.PidTool;
import telmeno.dal.SaveL;
import telmeno.dal.SaveTool;
import telmeno.dal.SelectItem;
import telmeno.dal.TripL;
import telmeno.dal.TripTool;
import telmeno.dal.VehicleL;
import telmeno.dal.VehicleTool;
import telmeno.dal.detail.DeviceGetDeviceInfoBean;
import telmeno.ui.WebActivity;
import telmeno.ui.adapter.SelectItemAdapter;
import telmeno.widget.HelpChartDialog;
import telmeno.widget.NonCancelableDialog;
import telmeno.widget.PopupDialog;
import app.diag.decode.FileUtil;
import telmeno.widget.util.FrameAnimator;
import telmeno.widget.util.HelpLinks;
import telmeno.widget.util.LogUtils;
import app.diag.decode.PrefsUtil;
import telmeno.widget.util.ScreenUtil;
import telmeno.widget.util.ToastUtil;

import com.telmeno.dal.AdvancedAllVehicleInfoBean;
import com.telmeno.dal.CommonBean;
import com.telmeno.dal.DataBeanSupport;
import com.telmeno.dal.TroubleCodeAllBean;
import com.telmeno.sdk.Telmeno;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Process-wide singleton between the SDK and the screens. It sends numbered commands through
 * telmenoSdk.run and turns the JSON replies into fields and preference values in handleResponse.
 * It keeps the selected-vehicle pointer in sync, and also holds the shared dialog helpers and
 * make-name tables.
 */
public class VehicleConnectionManager {
    /**
     * The one instance that getInstance creates on first use; every static helper here that needs
     * state goes through it.
     */
    private static VehicleConnectionManager instance;
    /**
     * Adapter names accepted by parseDeviceList; bonded devices whose name is not in this list are
     * dropped. Nothing in this class fills it, so it starts empty and stays empty until other code
     * adds names.
     */
    public static ArrayList<String> supportedDeviceNames = new ArrayList<>();
    private TroubleCodeAllBean troubleCodeBean;
    private AdvancedAllVehicleInfoBean advancedVehicleInfo;
    private Context appContext;
    private Telmeno telmenoSdk;
    private CommonBean commonBean;
    private CommonBean dtcBean;
    private String faultCause;
    private String faultDescription;
    private String faultName;
    private int onBoardMonitorSupport;
    private int oxygenSensorSupport;
    private int vehicleInfoSupport;
    private int evapSupport;
    private Gson gson = new Gson();
    private JsonParser jsonParser = new JsonParser();
    private String firmwareVersion = "";
    /**
     * Copied from the "gearbox" field of reply 300 and returned as is by getPendingCount.
     */
    private int pendingCount = 0;
    /**
     * ECU names from the "ecus" array of reply 300, with their JSON quotes stripped. Each
     * successful reply 300 rebuilds it, and getEcuList hands out this same list rather than a
     * copy.
     */
    private ArrayList<String> ecuList = new ArrayList<>();
    private String connectedDeviceName = "";
    private String deviceId = "";
    /**
     * Name passed to the previous setConnectedDeviceName call, used to compute deviceChanged.
     * resetConnection clears it, so the next name set after a disconnect always counts as a
     * change.
     */
    private String lastDeviceName = "";
    private boolean deviceChanged = false;
    /**
     * VIN from the last successful reply 300. Any value that is not 17 characters long is replaced
     * with "unknow", which getVinOrEmpty reports as "".
     */
    private String vin = "";
    private String serialNumber = "";
    /**
     * Set true by updateVehicleFastInit when a stored vehicle already holds the fast-init code
     * just received. Only resetConnection and resetConnectState set it back to false.
     */
    private boolean connectionReady = false;
    private String btDeviceName = "";
    private String btDeviceId = "";
    /**
     * Adapter type sent in every connect payload. It starts at 3 and is replaced by the type of
     * the Device that connectDevice receives.
     */
    private int deviceType = 3;
    private String errorMessage = "";
    private boolean btConnecting = false;
    /**
     * Status from the last reply 104, or -1 until one has arrived.
     */
    private int connectStatus = -1;
    private boolean vehicleMatched = false;
    /**
     * Upgrade progress from reply 401. It is 101 once the reply's event equals 1, and
     * resetProgress puts it back to 0.
     */
    private int updateProgress = 0;
    /**
     * Status of the last failed connect (reply 202). It stays at 200 until a connect fails.
     */
    private int errorCode = 200;
    /**
     * Signal strength given through setRssi. getSignalLevel turns it into a bar level from 0 to 4.
     */
    private int rssi = 0;
    private boolean ready = false;
    public boolean updateCancelled = false;
    /**
     * Row picked in whichever selector dialog is open. showMakeSelector and showSelectDialog both
     * write it, so only one of them can be in use at a time.
     */
    private int selectedIndex = -1;
    /**
     * Filled together with makeItemsCopy by addSelectItem. Both lists hold the same SelectItem
     * objects, so marking an item selected through one list also changes it in the other.
     */
    private ArrayList<SelectItem> makeItems;
    private ArrayList<SelectItem> makeItemsCopy;
    /**
     * Vehicle that the open make selector writes to. It is captured when the dialog opens, so a
     * later change of selection does not change which row is saved.
     */
    private VehicleL selectedVehicle = null;
    private HelpChartDialog helpDialog = null;
    NonCancelableDialog waitDialog = null;
    HelpChartDialog accountDialog = null;
    /**
     * Button text that timerHandler rewrites every second during the code countdown.
     * showPhoneBindDialog assigns it before any countdown can start.
     */
    TextView sendCodeView = null;
    /**
     * Vehicle loaded by showVehicleEditDialog; the save listener writes the edited fields into it.
     */
    VehicleL editingVehicle = null;
    private HelpChartDialog vehicleEditDialog = null;
    PopupDialog tipDialog = null;
    PopupDialog noticeDialog = null;
    PopupDialog confirmDialog = null;
    /**
     * Text put back on sendCodeView when the countdown reaches zero.
     */
    private String countdownEndText = "";
    boolean countdownFinished = true;
    boolean isChinese = false;
    /**
     * Seconds left on the countdown. timerHandler lowers it by one each second until it is 0.
     */
    int countdownSeconds = 0;
    /**
     * Field values captured when the edit dialog opens. The back key and the cancel icon compare
     * the current values against them to decide between closing at once and asking to save.
     */
    private String originalName = "";
    private String originalYear = "";
    private String originalUserMaker = "";
    private String originalCarType = "";
    private String originalEngine = "";
    private String originalFuel = "";
    private String originalVin = "";
    private String originalPattern = "";
    /**
     * Stored vehicle name. The save listener compares against it so that an empty name is only
     * rejected when the name was changed. It is written only when the vehicle has a name, so
     * otherwise it keeps the value from an earlier dialog.
     */
    private String originalVehicleName = "";
    int pendingAction = -1;
    int pendingMode = -1;
    int pendingType = -1;
    /**
     * Flag kept for callers through isAutoReconnect and setAutoReconnect. It starts true.
     */
    private boolean autoReconnect = true;
    private long timestamp = 0;
    /**
     * Set when a scan is ended on purpose, so the end-of-scan handling skips its help dialog.
     */
    private boolean scanStopped = false;
    /**
     * Last value computed by computeOrientation, returned by getCachedOrientation. It starts at 1
     * (portrait).
     */
    private int screenOrientation = 1;
    /**
     * Drives the send-code countdown: every message 100 lowers countdownSeconds, shows it as "Ns"
     * and posts itself again one second later. At zero it marks the countdown finished and
     * restores the end text. Starting at 3 this shows 2s, 1s, 0s and then the end text.
     * Exceptions, such as sendCodeView still being null, are caught and stop the countdown.
     */
    Handler timerHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 100) {
                try {
                    // While seconds remain, each tick re-posts message 100 and returns, so at most
                    // one tick chain runs per countdown.
                    if (VehicleConnectionManager.this.countdownSeconds > 0) {
                        VehicleConnectionManager vehicleConnectionManager = VehicleConnectionManager.this;
                        vehicleConnectionManager.countdownSeconds--;
                        VehicleConnectionManager.this.sendCodeView.setText(VehicleConnectionManager.this.countdownSeconds + "s");
                        VehicleConnectionManager.this.timerHandler.sendEmptyMessageDelayed(100, 1000L);
                        return;
                    }
                    // At zero there is no re-post, which ends the chain.
                    VehicleConnectionManager.this.countdownFinished = true;
                    VehicleConnectionManager.this.countdownSeconds = 0;
                    VehicleConnectionManager.this.sendCodeView.setText(VehicleConnectionManager.this.countdownEndText);
                } catch (Exception ignore) {
                }
            }
        }
    };

    static {
        new ArrayList<>();
    }

    /**
     * ContextCompat returns 0 (PERMISSION_GRANTED) only when the permission is held, so any other
     * value means fine location is missing.
     */
    public static boolean isFineLocationMissing(Context context) {
        return ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") != 0;
    }

    /**
     * Builds the expansion-file path under Android/obb/<package>/ from the package name and its
     * installed versionCode, e.g. main.<versionCode>.<package>.obb. It returns null when the
     * package manager cannot find the app's own package.
     */
    public static String getObbPath(Context context) {
        try {
            return Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/obb/" + context.getPackageName() + File.separator + "main." + context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode + "." + context.getPackageName() + ".obb";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Creates the instance on first use from the application context. The synchronized re-check
     * keeps two threads that pass the first null test at the same time from each building one.
     */
    public static VehicleConnectionManager getInstance() {
        if (instance == null) {
            synchronized (VehicleConnectionManager.class) {
                if (instance == null) {
                    instance = new VehicleConnectionManager(MainApplication.getContext());
                }
            }
        }
        return instance;
    }

    /**
     * Reads the SDK object from the MainApplication's SDK manager, so the application context must
     * be a MainApplication. It then builds the make list for the current language.
     */
    public VehicleConnectionManager(Context context) {
        this.appContext = context;
        this.telmenoSdk = ((MainApplication) context.getApplicationContext()).getSdkManager().getSdk();
        this.ready = false;
        this.makeItems = new ArrayList<>();
        this.makeItemsCopy = new ArrayList<>();
        loadMakeList(context);
    }

    /**
     * Adds the same SelectItem object, unselected, to both make lists, so the two lists always
     * have equal length and order.
     */
    private void addSelectItem(String title, int item) {
        SelectItem selectItem = new SelectItem();
        selectItem.setTitle(title).setSelect(false).setItem(item);
        this.makeItems.add(selectItem);
        this.makeItemsCopy.add(selectItem);
    }

    /**
     * Explains a missing permission and offers to open the system settings. The title and body are
     * replaced only on API 31 and up, where Bluetooth scan and connect are runtime permissions.
     */
    private void showPermissionSettingsDialog(final Activity context) {
        final PopupDialog dialog = new PopupDialog(context);
        View dialogView = LayoutInflater.from(context).inflate(2131362057, null);
        TextView title = (TextView) dialogView.findViewById(2131233554);
        TextView content = (TextView) dialogView.findViewById(2131233553);
        if (Build.VERSION.SDK_INT >= 31) {
            title.setText("" + context.getResources().getString(2131558877));
            content.setText("" + context.getResources().getString(2131558874));
        }
        Button confirm = (Button) dialogView.findViewById(2131233546);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The lower-cased Build.BRAND picks one of three brand-specific permission pages.
                // Every other brand gets the standard app-details screen.
                String MANUFACTURER = Build.BRAND;
                if (TextUtils.equals(MANUFACTURER.toLowerCase(), "redmi") || TextUtils.equals(MANUFACTURER.toLowerCase(), "xiaomi")) {
                    VehicleConnectionManager.this.openXiaomiPermissionSettings(context);
                } else if (TextUtils.equals(MANUFACTURER.toLowerCase(), "meizu")) {
                    VehicleConnectionManager.this.openMeizuPermissionSettings(context);
                } else if (TextUtils.equals(MANUFACTURER.toLowerCase(), "huawei") || TextUtils.equals(MANUFACTURER.toLowerCase(), "honor")) {
                    VehicleConnectionManager.this.openHuaweiPermissionSettings(context);
                } else {
                    context.startActivity(VehicleConnectionManager.this.buildAppSettingsIntent(context));
                }
            }
        });
        Button cancel = (Button) dialogView.findViewById(2131233545);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // When AppSettings.isOptionDisabled is true, the dialog background, both texts and the
        // confirm button are restyled through ThemeStyler.
        if (AppSettings.isOptionDisabled(context)) {
            ThemeStyler themeStyler = ThemeStyler.getInstance();
            RelativeLayout includeDialog = (RelativeLayout) dialogView.findViewById(2131232205);
            themeStyler.applyBackgroundDrawableDefault(includeDialog);
            themeStyler.applyTextColorByMode(title, 0);
            themeStyler.applyTextColorByMode(content, 1);
            themeStyler.applyButtonStyleDark(confirm, context);
        }
        showCenterDialog(dialog, true, dialogView, true);
    }

    /**
     * Marks the connection ready when any stored vehicle already holds this fast-init code, then
     * saves the code on the current vehicle. For example, with fastInit values [null, "X"] and
     * code "X" the scan stops at index 1 and connectionReady becomes true. When nothing matches,
     * connectionReady keeps its old value.
     */
    private void updateVehicleFastInit(String fastCode) {
        List<VehicleL> vehicles = VehicleTool.getOutInstance().quellAll();
        boolean hasVehicle = false;
        int vehicleNum = -1;
        int i = 0;
        while (true) {
            if (i >= vehicles.size()) {
                break;
            } else if (vehicles.get(i).getFastInit() == null || !vehicles.get(i).getFastInit().equals(fastCode)) {
                i++;
            } else {
                vehicleNum = i;
                hasVehicle = true;
                break;
            }
        }
        if (hasVehicle && vehicleNum != -1) {
            this.connectionReady = true;
        }
        // This runs after bindVehicleByVin in reply 300, so the code is saved on the vehicle that
        // was just selected. When no vehicle is selected, nothing is written.
        VehicleL vehicle = getCurrentVehicle();
        if (vehicle != null) {
            vehicle.setFastInit(fastCode);
            VehicleTool.getOutInstance().updata(vehicle);
        }
    }

    /**
     * Translates the current vehicle's make code into the code sent with
     * OBD_READ_ALL_TROUBLE_CODE; several make codes can share one target, e.g. 5, 69 and 71 all
     * give 10. A code with no case, or having no current vehicle, gives 0.
     */
    public static int getLegacyMakeCode() {
        VehicleL vehicle = getInstance().getCurrentVehicle();
        if (vehicle != null) {
            switch (vehicle.getMakeInt()) {
                case 5:
                case 69:
                case 71:
                    return 10;
                case 6:
                case 42:
                case 62:
                    return 9;
                case 10:
                case 57:
                    return 24;
                case 11:
                case 63:
                    return 26;
                case 13:
                    return 30;
                case 14:
                    return 18;
                case 17:
                case 52:
                case 60:
                    return 14;
                case 18:
                case 33:
                    return 22;
                case 19:
                case 84:
                    return 21;
                case 20:
                    return 2;
                case 21:
                case 25:
                    return 25;
                case 22:
                    return 8;
                case 23:
                case 27:
                    return 17;
                case 28:
                case 48:
                case 65:
                    return 1;
                case 36:
                case 70:
                    return 4;
                case 37:
                case 59:
                    return 3;
                case 38:
                    return 15;
                case 40:
                    return 12;
                case 43:
                    return 28;
                case 46:
                    return 5;
                case 47:
                case 79:
                    return 6;
                case 49:
                    return 13;
                case 50:
                case 54:
                case 55:
                case 66:
                case 68:
                case 87:
                    return 11;
                case 53:
                    return 19;
                case 56:
                    return 27;
                case 58:
                    return 7;
                case 61:
                    return 20;
                case 67:
                    return 16;
                case 72:
                    return 37;
                case 73:
                    return 34;
                case 74:
                    return 40;
                case 75:
                    return 41;
                case 76:
                    return 35;
                case 77:
                    return 36;
                case 78:
                    return 38;
                case 80:
                    return 29;
                case 81:
                    return 31;
                case 82:
                    return 32;
                case 83:
                    return 33;
                case 85:
                    return 39;
                case 86:
                    return 23;
            }
        }
        return 0;
    }

    /**
     * Creates the folder and any missing parents when the path is absent or is a file. It returns
     * the path unchanged even if mkdirs fails.
     */
    public static String ensureDirectory(String path) {
        File folder = new File(path);
        if (!folder.exists() || !folder.isDirectory()) {
            folder.mkdirs();
        }
        return path;
    }

    /**
     * Keeps the new loading dialog in waitDialog, which replaces any dialog stored there before.
     */
    final void showLoadingDialog(Context mContext) {
        this.waitDialog = createLoadingDialog(this.waitDialog, mContext);
    }

    /**
     * Unpacks the expansion file into OBDCheck/obbFile under the log files directory. The target
     * is deleted first, so files left by an earlier unpack do not survive. Nothing happens when
     * the path cannot be built or the file is absent.
     */
    public static void extractObbFiles(Context context) {
        String obbPath = getObbPath(context);
        if (obbPath == null) {
            return;
        }
        File obbFile = new File(obbPath);
        if (obbFile.exists()) {
            String decompressPath = LogUtils.getFilesDir() + "/OBDCheck/obbFile";
            File decompressFile = new File(decompressPath);
            LogUtils.logDebug("准备解压的路径:" + decompressFile.getAbsolutePath());
            FileUtil.deleteDirectory(decompressPath);
            // Both branches unpack the same way. The existing-folder branch is only reached when
            // deleteDirectory left the folder in place, and an IOException in either branch is
            // only logged.
            if (!decompressFile.exists()) {
                decompressFile.mkdirs();
                try {
                    LogUtils.logDebug("开始解压:1");
                    unzipFile(obbFile, decompressFile.getAbsolutePath());
                } catch (IOException e) {
                    LogUtils.logDebug("异常1:" + e.toString());
                    e.printStackTrace();
                }
            } else {
                try {
                    LogUtils.logDebug("开始解压:2");
                    unzipFile(obbFile, decompressFile.getAbsolutePath());
                } catch (IOException e2) {
                    LogUtils.logDebug("异常2:" + e2.toString());
                    e2.printStackTrace();
                }
            }
        }
    }

    /**
     * Copies every entry of the archive below decompressPath, rebuilding the folder structure.
     * Each entry path is checked by resolveZipEntry, and an entry that would land outside the
     * target is skipped without an error.
     */
    public static void unzipFile(File obbFile, String decompressPath) throws IOException {
        ensureDirectory(decompressPath);
        ZipInputStream inZip = new ZipInputStream(new FileInputStream(obbFile));
        while (true) {
            ZipEntry zipEntry = inZip.getNextEntry();
            if (zipEntry != null) {
                String szName = zipEntry.getName();
                if (zipEntry.isDirectory()) {
                    // A directory entry name ends with its separator, so the last character is cut
                    // before resolving; "maps/" becomes "maps".
                    File dir = resolveZipEntry(decompressPath, szName.substring(0, szName.length() - 1));
                    if (dir == null) {
                        continue;
                    }
                    dir.mkdirs();
                } else {
                    File file = resolveZipEntry(decompressPath, szName);
                    if (file == null) {
                        continue;
                    }
                    // The parent folder is created first because an archive may list a file
                    // before, or without, its directory entry.
                    ensureDirectory(file.getParent());
                    file.createNewFile();
                    FileOutputStream out = new FileOutputStream(file);
                    // Copies the entry in 1024-byte chunks until read returns -1, which marks the
                    // end of the current entry, not of the archive.
                    byte[] buffer = new byte[1024];
                    while (true) {
                        int len = inZip.read(buffer);
                        if (len == -1) {
                            break;
                        }
                        out.write(buffer, 0, len);
                        out.flush();
                    }
                    out.close();
                }
            } else {
                inZip.close();
                LogUtils.logDebug("解压完成---");
                return;
            }
        }
    }

    /**
     * Returns the target file for an archive entry, or null when the entry's canonical path is
     * outside the base folder. With base /data/x, the entry "../y" resolves to /data/y and is
     * rejected. A trailing separator is added to the base so that a sibling such as /data/xy does
     * not pass the prefix test.
     */
    private static File resolveZipEntry(String decompressPath, String name) throws IOException {
        String basePath = new File(decompressPath).getCanonicalPath();
        File target = new File(decompressPath + File.separator + name);
        String targetPath = target.getCanonicalPath();
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        if (!targetPath.equals(basePath) && !targetPath.startsWith(prefix)) {
            return null;
        }
        return target;
    }

    /**
     * Builds an intent that opens this app's settings page, started as a new task. API 9 and later
     * use APPLICATION_DETAILS_SETTINGS with a package: URI, and older versions address the legacy
     * InstalledAppDetails screen. The two branches together cover every API level.
     */
    private Intent buildAppSettingsIntent(Activity context) {
        Intent intent = new Intent();
        intent.addFlags(268435456);
        if (Build.VERSION.SDK_INT >= 9) {
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= 8) {
            intent.setAction("android.intent.action.VIEW");
            intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());
        }
        return intent;
    }

    /**
     * Opens a vendor permission-manager activity by component name. startActivity throws when that
     * activity does not exist, and the catch then falls back to the standard app-details screen.
     */
    private void openHuaweiPermissionSettings(Activity context) {
        try {
            Intent intent = new Intent();
            intent.setFlags(268435456);
            intent.setComponent(new ComponentName("com.huawei.systemmanager", "com.huawei.permissionmanager.ui.MainActivity"));
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            context.startActivity(buildAppSettingsIntent(context));
        }
    }

    /**
     * Sends the vendor's app-security action with a fixed package name in the "packageName" extra.
     * If no activity handles it, the app-details screen opens instead.
     */
    private void openMeizuPermissionSettings(Activity context) {
        try {
            Intent intent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
            intent.addCategory("android.intent.category.DEFAULT");
            intent.putExtra("packageName", "com.pelleto.dato");
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            context.startActivity(buildAppSettingsIntent(context));
        }
    }

    /**
     * Tries two vendor permission-editor activities in turn, passing this app's package as
     * "extra_pkgname". It falls back to the app-details screen only when both fail to start.
     */
    private void openXiaomiPermissionSettings(Activity context) {
        try {
            Intent applicationInfoIntent = new Intent("miui.intent.action.APP_PERM_EDITOR");
            applicationInfoIntent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity");
            applicationInfoIntent.putExtra("extra_pkgname", this.appContext.getPackageName());
            context.startActivity(applicationInfoIntent);
        } catch (Exception e) {
            try {
                Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
                intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
                intent.putExtra("extra_pkgname", this.appContext.getPackageName());
                context.startActivity(intent);
            } catch (Exception exception) {
                context.startActivity(buildAppSettingsIntent(context));
            }
        }
    }

    /**
     * Fills both make lists in display order for the languageint preference (default 1). Value 11
     * reads name table 2, value 2 reads table 1, and every other value reads table 0, the English
     * names. Each entry pairs a name, looked up by list position, with the make code that
     * getMakeName and getLegacyMakeCode take.
     */
    private void loadMakeList(Context context) {
        if (((Integer) PrefsUtil.getPref(context, "languageint", 1)).intValue() == 2 || ((Integer) PrefsUtil.getPref(context, "languageint", 1)).intValue() == 11) {
            if (((Integer) PrefsUtil.getPref(context, "languageint", 1)).intValue() == 11) {
                addSelectItem(getMakeNameByIndex(2, 0), 52);
                addSelectItem(getMakeNameByIndex(2, 1), 53);
                addSelectItem(getMakeNameByIndex(2, 2), 54);
                addSelectItem(getMakeNameByIndex(2, 3), 55);
                addSelectItem(getMakeNameByIndex(2, 4), 63);
                addSelectItem(getMakeNameByIndex(2, 5), 72);
                addSelectItem(getMakeNameByIndex(2, 6), 5);
                addSelectItem(getMakeNameByIndex(2, 7), 6);
                addSelectItem(getMakeNameByIndex(2, 8), 20);
                addSelectItem(getMakeNameByIndex(2, 9), 40);
                addSelectItem(getMakeNameByIndex(2, 10), 73);
                addSelectItem(getMakeNameByIndex(2, 11), 56);
                addSelectItem(getMakeNameByIndex(2, 12), 74);
                addSelectItem(getMakeNameByIndex(2, 13), 75);
                addSelectItem(getMakeNameByIndex(2, 14), 76);
                addSelectItem(getMakeNameByIndex(2, 15), 70);
                addSelectItem(getMakeNameByIndex(2, 16), 50);
                addSelectItem(getMakeNameByIndex(2, 17), 13);
                addSelectItem(getMakeNameByIndex(2, 18), 14);
                addSelectItem(getMakeNameByIndex(2, 19), 18);
                addSelectItem(getMakeNameByIndex(2, 20), 48);
                addSelectItem(getMakeNameByIndex(2, 21), 17);
                addSelectItem(getMakeNameByIndex(2, 22), 57);
                addSelectItem(getMakeNameByIndex(2, 23), 77);
                addSelectItem(getMakeNameByIndex(2, 24), 58);
                addSelectItem(getMakeNameByIndex(2, 25), 86);
                addSelectItem(getMakeNameByIndex(2, 26), 23);
                addSelectItem(getMakeNameByIndex(2, 27), 10);
                addSelectItem(getMakeNameByIndex(2, 28), 42);
                addSelectItem(getMakeNameByIndex(2, 29), 78);
                addSelectItem(getMakeNameByIndex(2, 30), 47);
                addSelectItem(getMakeNameByIndex(2, 31), 27);
                addSelectItem(getMakeNameByIndex(2, 32), 80);
                addSelectItem(getMakeNameByIndex(2, 33), 60);
                addSelectItem(getMakeNameByIndex(2, 34), 87);
                addSelectItem(getMakeNameByIndex(2, 35), 28);
                addSelectItem(getMakeNameByIndex(2, 36), 62);
                addSelectItem(getMakeNameByIndex(2, 37), 33);
                addSelectItem(getMakeNameByIndex(2, 38), 61);
                addSelectItem(getMakeNameByIndex(2, 39), 38);
                addSelectItem(getMakeNameByIndex(2, 40), 81);
                addSelectItem(getMakeNameByIndex(2, 41), 25);
                addSelectItem(getMakeNameByIndex(2, 42), 37);
                addSelectItem(getMakeNameByIndex(2, 43), 69);
                addSelectItem(getMakeNameByIndex(2, 44), 71);
                addSelectItem(getMakeNameByIndex(2, 45), 65);
                addSelectItem(getMakeNameByIndex(2, 46), 67);
                addSelectItem(getMakeNameByIndex(2, 47), 43);
                addSelectItem(getMakeNameByIndex(2, 48), 36);
                addSelectItem(getMakeNameByIndex(2, 49), 46);
                addSelectItem(getMakeNameByIndex(2, 50), 68);
                addSelectItem(getMakeNameByIndex(2, 51), 82);
                addSelectItem(getMakeNameByIndex(2, 52), 83);
                addSelectItem(getMakeNameByIndex(2, 53), 19);
                addSelectItem(getMakeNameByIndex(2, 54), 49);
                addSelectItem(getMakeNameByIndex(2, 55), 22);
                addSelectItem(getMakeNameByIndex(2, 56), 85);
                addSelectItem(getMakeNameByIndex(2, 57), 21);
                addSelectItem(getMakeNameByIndex(2, 58), 66);
                addSelectItem(getMakeNameByIndex(2, 59), 11);
                addSelectItem(getMakeNameByIndex(2, 60), 59);
                addSelectItem(getMakeNameByIndex(2, 61), 51);
                return;
            }
            // Table 1 and table 2 use the same position-to-code pairing, so switching between
            // these two languages keeps every make at the same row.
            addSelectItem(getMakeNameByIndex(1, 0), 52);
            addSelectItem(getMakeNameByIndex(1, 1), 53);
            addSelectItem(getMakeNameByIndex(1, 2), 54);
            addSelectItem(getMakeNameByIndex(1, 3), 55);
            addSelectItem(getMakeNameByIndex(1, 4), 63);
            addSelectItem(getMakeNameByIndex(1, 5), 72);
            addSelectItem(getMakeNameByIndex(1, 6), 5);
            addSelectItem(getMakeNameByIndex(1, 7), 6);
            addSelectItem(getMakeNameByIndex(1, 8), 20);
            addSelectItem(getMakeNameByIndex(1, 9), 40);
            addSelectItem(getMakeNameByIndex(1, 10), 73);
            addSelectItem(getMakeNameByIndex(1, 11), 56);
            addSelectItem(getMakeNameByIndex(1, 12), 74);
            addSelectItem(getMakeNameByIndex(1, 13), 75);
            addSelectItem(getMakeNameByIndex(1, 14), 76);
            addSelectItem(getMakeNameByIndex(1, 15), 70);
            addSelectItem(getMakeNameByIndex(1, 16), 50);
            addSelectItem(getMakeNameByIndex(1, 17), 13);
            addSelectItem(getMakeNameByIndex(1, 18), 14);
            addSelectItem(getMakeNameByIndex(1, 19), 18);
            addSelectItem(getMakeNameByIndex(1, 20), 48);
            addSelectItem(getMakeNameByIndex(1, 21), 17);
            addSelectItem(getMakeNameByIndex(1, 22), 57);
            addSelectItem(getMakeNameByIndex(1, 23), 77);
            addSelectItem(getMakeNameByIndex(1, 24), 58);
            addSelectItem(getMakeNameByIndex(1, 25), 86);
            addSelectItem(getMakeNameByIndex(1, 26), 23);
            addSelectItem(getMakeNameByIndex(1, 27), 10);
            addSelectItem(getMakeNameByIndex(1, 28), 42);
            addSelectItem(getMakeNameByIndex(1, 29), 78);
            addSelectItem(getMakeNameByIndex(1, 30), 47);
            addSelectItem(getMakeNameByIndex(1, 31), 27);
            addSelectItem(getMakeNameByIndex(1, 32), 80);
            addSelectItem(getMakeNameByIndex(1, 33), 60);
            addSelectItem(getMakeNameByIndex(1, 34), 87);
            addSelectItem(getMakeNameByIndex(1, 35), 28);
            addSelectItem(getMakeNameByIndex(1, 36), 62);
            addSelectItem(getMakeNameByIndex(1, 37), 33);
            addSelectItem(getMakeNameByIndex(1, 38), 61);
            addSelectItem(getMakeNameByIndex(1, 39), 38);
            addSelectItem(getMakeNameByIndex(1, 40), 81);
            addSelectItem(getMakeNameByIndex(1, 41), 25);
            addSelectItem(getMakeNameByIndex(1, 42), 37);
            addSelectItem(getMakeNameByIndex(1, 43), 69);
            addSelectItem(getMakeNameByIndex(1, 44), 71);
            addSelectItem(getMakeNameByIndex(1, 45), 65);
            addSelectItem(getMakeNameByIndex(1, 46), 67);
            addSelectItem(getMakeNameByIndex(1, 47), 43);
            addSelectItem(getMakeNameByIndex(1, 48), 36);
            addSelectItem(getMakeNameByIndex(1, 49), 46);
            addSelectItem(getMakeNameByIndex(1, 50), 68);
            addSelectItem(getMakeNameByIndex(1, 51), 82);
            addSelectItem(getMakeNameByIndex(1, 52), 83);
            addSelectItem(getMakeNameByIndex(1, 53), 19);
            addSelectItem(getMakeNameByIndex(1, 54), 49);
            addSelectItem(getMakeNameByIndex(1, 55), 22);
            addSelectItem(getMakeNameByIndex(1, 56), 85);
            addSelectItem(getMakeNameByIndex(1, 57), 21);
            addSelectItem(getMakeNameByIndex(1, 58), 66);
            addSelectItem(getMakeNameByIndex(1, 59), 11);
            addSelectItem(getMakeNameByIndex(1, 60), 59);
            addSelectItem(getMakeNameByIndex(1, 61), 51);
            return;
        }
        // The English list is ordered differently, so rows do not line up with the other two
        // tables; only the make code stored in item is stable. Positions 40 and 43 of table 0 are
        // not added, which leaves 49 rows here against 62 in the other two lists.
        addSelectItem(getMakeNameByIndex(0, 0), 52);
        addSelectItem(getMakeNameByIndex(0, 1), 53);
        addSelectItem(getMakeNameByIndex(0, 2), 54);
        addSelectItem(getMakeNameByIndex(0, 3), 55);
        addSelectItem(getMakeNameByIndex(0, 4), 5);
        addSelectItem(getMakeNameByIndex(0, 5), 6);
        addSelectItem(getMakeNameByIndex(0, 6), 56);
        addSelectItem(getMakeNameByIndex(0, 7), 10);
        addSelectItem(getMakeNameByIndex(0, 8), 11);
        addSelectItem(getMakeNameByIndex(0, 9), 13);
        addSelectItem(getMakeNameByIndex(0, 10), 14);
        addSelectItem(getMakeNameByIndex(0, 11), 57);
        addSelectItem(getMakeNameByIndex(0, 12), 17);
        addSelectItem(getMakeNameByIndex(0, 13), 18);
        addSelectItem(getMakeNameByIndex(0, 14), 19);
        addSelectItem(getMakeNameByIndex(0, 15), 58);
        addSelectItem(getMakeNameByIndex(0, 16), 20);
        addSelectItem(getMakeNameByIndex(0, 17), 21);
        addSelectItem(getMakeNameByIndex(0, 18), 59);
        addSelectItem(getMakeNameByIndex(0, 19), 22);
        addSelectItem(getMakeNameByIndex(0, 20), 23);
        addSelectItem(getMakeNameByIndex(0, 21), 86);
        addSelectItem(getMakeNameByIndex(0, 22), 25);
        addSelectItem(getMakeNameByIndex(0, 23), 87);
        addSelectItem(getMakeNameByIndex(0, 24), 60);
        addSelectItem(getMakeNameByIndex(0, 25), 27);
        addSelectItem(getMakeNameByIndex(0, 26), 28);
        addSelectItem(getMakeNameByIndex(0, 27), 61);
        addSelectItem(getMakeNameByIndex(0, 28), 33);
        addSelectItem(getMakeNameByIndex(0, 29), 62);
        addSelectItem(getMakeNameByIndex(0, 30), 36);
        addSelectItem(getMakeNameByIndex(0, 31), 37);
        addSelectItem(getMakeNameByIndex(0, 32), 38);
        addSelectItem(getMakeNameByIndex(0, 33), 63);
        addSelectItem(getMakeNameByIndex(0, 34), 40);
        addSelectItem(getMakeNameByIndex(0, 35), 42);
        addSelectItem(getMakeNameByIndex(0, 36), 80);
        addSelectItem(getMakeNameByIndex(0, 37), 43);
        addSelectItem(getMakeNameByIndex(0, 38), 65);
        addSelectItem(getMakeNameByIndex(0, 39), 66);
        addSelectItem(getMakeNameByIndex(0, 41), 68);
        addSelectItem(getMakeNameByIndex(0, 42), 69);
        addSelectItem(getMakeNameByIndex(0, 44), 71);
        addSelectItem(getMakeNameByIndex(0, 45), 46);
        addSelectItem(getMakeNameByIndex(0, 46), 47);
        addSelectItem(getMakeNameByIndex(0, 47), 48);
        addSelectItem(getMakeNameByIndex(0, 48), 49);
        addSelectItem(getMakeNameByIndex(0, 49), 50);
        addSelectItem(getMakeNameByIndex(0, 50), 51);
    }

    /**
     * Maps the display rotation and the current pixel size to an ActivityInfo orientation value (0
     * landscape, 1 portrait, 8 reverse landscape, 9 reverse portrait), caches it and returns it.
     */
    public int computeOrientation(Activity context) {
        int orientation = 0;
        int rotation = context.getWindowManager().getDefaultDisplay().getRotation();
        DisplayMetrics dm = new DisplayMetrics();
        context.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        // This test is true when the device's natural orientation is portrait: taller at rotation
        // 0 or 180, or wider at 90 or 270. For example, a phone upright at rotation 0 with
        // 1080x1920 pixels gets 1, while a tablet at rotation 0 with 1920x1080 pixels takes the
        // else branch and gets 0.
        if (((rotation == 0 || rotation == 2) && height > width) || ((rotation == 1 || rotation == 3) && width > height)) {
            switch (rotation) {
                case 0:
                    orientation = 1;
                    break;
                case 1:
                    orientation = 0;
                    break;
                case 2:
                    orientation = 9;
                    break;
                case 3:
                    orientation = 8;
                    break;
                default:
                    orientation = 1;
                    break;
            }
        } else {
            switch (rotation) {
                case 0:
                    orientation = 0;
                    break;
                case 1:
                    orientation = 1;
                    break;
                case 2:
                    orientation = 8;
                    break;
                case 3:
                    orientation = 9;
                    break;
            }
        }
        // Reverse portrait is reported as plain portrait, so callers only ever see 0, 1 or 8.
        if (orientation == 9) {
            orientation = 1;
        }
        this.screenOrientation = orientation;
        return orientation;
    }

    /**
     * Reads the language preference through appContext, so the context argument is never used.
     * True only for languageint 2.
     */
    public boolean isSimplifiedChinese(Context context) {
        if (((Integer) PrefsUtil.getPref(this.appContext, "languageint", 1)).intValue() == 2) {
            return true;
        }
        return false;
    }

    /**
     * An empty field means no device has been chosen in this process yet, so the address saved by
     * connectDevice is used instead.
     */
    public String getBtDeviceId() {
        if (this.btDeviceId.equals("")) {
            return (String) PrefsUtil.getPref(this.appContext, "btmaxaddresssave", "");
        }
        return this.btDeviceId;
    }

    public boolean isVehicleMatched() {
        return this.vehicleMatched;
    }

    public int getDeviceType() {
        return this.deviceType;
    }

    /**
     * True when the text, after whitespace and punctuation are removed, still contains a character
     * that is neither a letter or digit nor in U+4E00 to U+9FA5. For example, "AB-12 3" becomes
     * "AB123" and gives false, while "A$B" gives true because $ is a currency symbol, not
     * punctuation. Null input throws inside the matcher, is caught, and gives false.
     */
    public boolean containsIllegalChars(String str) {
        try {
            // Each alternative can match an empty string, so replaceAll removes every whitespace
            // run, including tabs and line breaks.
            Pattern p = Pattern.compile("\\s*|\t*|\r*|\n*");
            String after = p.matcher(str).replaceAll("");
            String after2 = Pattern.compile("\\p{P}").matcher(after).replaceAll("").trim();
            char[] ch = after2.toCharArray();
            int length = ch != null ? ch.length : 0;
            for (int i = 0; i < length; i++) {
                if (!Character.isLetterOrDigit(ch[i]) && !("" + ch[i]).matches("[\\u4E00-\\u9FA5]+")) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Same fallback as getBtDeviceId: the name saved by connectDevice is used when the field is
     * still empty.
     */
    public String getBtDeviceName() {
        if (this.btDeviceName.equals("")) {
            return (String) PrefsUtil.getPref(this.appContext, "btnamesave", "");
        }
        return this.btDeviceName;
    }

    public boolean isBtConnecting() {
        return this.btConnecting;
    }

    public int getErrorCode() {
        return this.errorCode;
    }

    public boolean isDeviceChanged() {
        return this.deviceChanged;
    }

    /**
     * Reads the state saved by saveConnectState: 0 after a reset, 1 after a successful connect
     * reply, 2 after a good firmware-info reply.
     */
    public int getBtConnectState() {
        return ((Integer) PrefsUtil.getPref(this.appContext, "btDeviceConnectState", 0)).intValue();
    }

    public boolean isConnectionReady() {
        return this.connectionReady;
    }

    public boolean isAutoReconnect() {
        return this.autoReconnect;
    }

    /**
     * Sends the user to the home screen and then kills this process, so everything after
     * killProcess is lost. The launcher intent carries flag 268435456 because it is started from a
     * non-Activity context.
     */
    public void restartApp() {
        Intent intent = new Intent("android.intent.action.MAIN");
        intent.addCategory("android.intent.category.HOME");
        intent.setFlags(268435456);
        this.appContext.startActivity(intent);
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    public String getConnectedDeviceName() {
        return this.connectedDeviceName;
    }

    /**
     * Dispatcher for SDK replies, keyed by event type. It returns a short result string for the
     * cases below and "" otherwise. Every branch that reads "status" throws when the reply is not
     * a JSON object with that field. Only case 208, case 321 and the failure path of 300 catch
     * their own exceptions, so any other malformed reply propagates to the caller.
     */
    public String handleResponse(int eventType, String jsonData) {
        String result = "";
        switch (eventType) {
            // The connect status is kept for getConnectStatus; result stays "".
            case 104:
                this.connectStatus = ((CommonBean) this.gson.fromJson(jsonData, CommonBean.class)).getStatus();
                break;
            case 205: {
                // The Bluetooth check: 207 means no Bluetooth, 201 Bluetooth off; when it is on,
                // the bonded devices are asked for, and their 204 result connects or opens the picker.
                int status = this.jsonParser.parse(jsonData).getAsJsonObject().get("status").getAsInt();
                if (status == 207) {
                    result = "notSupportBt";
                } else if (status == 201) {
                    result = "notOpenBt";
                } else if (status == 0) {
                    dispatchCommand(Telmeno.DEVICE_GET_BONDE_DEVICES);
                }
                break;
            }
            // 300 is handled the same way as the firmware info response
            case 300: {
                JsonObject jsonElement = this.jsonParser.parse(jsonData).getAsJsonObject();
                // A non-zero status goes to the else branch below, which keeps only sn and
                // firmware version and ignores failures.
                if (jsonElement.get("status").getAsInt() == 0) {
                    this.firmwareVersion = "";
                    this.firmwareVersion = jsonElement.get("firmwareVersion").getAsString();
                    PrefsUtil.putPref(this.appContext, "firmversionsave", this.firmwareVersion);
                    PrefsUtil.putPref(this.appContext, "updatafirmbanben", this.firmwareVersion);
                    // The ECU list is cleared before refilling so a repeated reply does not
                    // duplicate entries. toString on a JSON string keeps its quotes, which the
                    // replaceAll removes: "\"ECM\"" becomes "ECM".
                    this.ecuList.clear();
                    JsonArray jsonArray = jsonElement.getAsJsonArray("ecus");
                    for (int i = 0; i < jsonArray.size(); i++) {
                        String data_s = jsonArray.get(i).toString();
                        String replace = data_s.replaceAll("\"", "");
                        this.ecuList.add(replace);
                    }
                    this.pendingCount = jsonElement.get("gearbox").getAsInt();
                    this.vin = jsonElement.get("vin").getAsString();
                    this.serialNumber = jsonElement.get("sn").getAsString();
                    PrefsUtil.putPref(this.appContext, "snsnSave", this.serialNumber);
                    String fastInit = jsonElement.get("fastCode").getAsString();
                    // A VIN must be exactly 17 characters; anything else, such as an empty value,
                    // is stored as "unknow".
                    if (this.vin.length() != 17) {
                        this.vin = "unknow";
                    }
                    LogUtils.logDebug("进入成功固件信息:" + this.firmwareVersion);
                    // State 2 is written before the vehicle lookup, so getBtConnectState reports
                    // it even if binding the vehicle fails later.
                    saveConnectState(2);
                    // vehicleMatched only turns true here, when a stored vehicle has this VIN; a
                    // miss leaves the value from an earlier reply until clearVehicleMatched is
                    // called.
                    if (!this.vin.equals("")) {
                        for (VehicleL item : VehicleTool.getOutInstance().quellAll()) {
                            if (item.getVin().equals(this.vin)) {
                                this.vehicleMatched = true;
                                break;
                            }
                        }
                    } else {
                        this.vehicleMatched = true;
                    }
                    // Selects or creates the vehicle for this VIN before the fast-init code is
                    // saved, so the code goes to the vehicle just selected. An "unknow" VIN has 6
                    // characters, so bindVehicleByVin takes its fallback path.
                    bindVehicleByVin(this.vin);
                    updateVehicleFastInit(fastInit);
                } else {
                    try {
                        this.serialNumber = jsonElement.get("sn").getAsString();
                        PrefsUtil.putPref(this.appContext, "snsnSave", this.serialNumber);
                        this.firmwareVersion = "";
                        this.firmwareVersion = jsonElement.get("firmwareVersion").getAsString();
                        PrefsUtil.putPref(this.appContext, "firmversionsave", this.firmwareVersion);
                        PrefsUtil.putPref(this.appContext, "updatafirmbanben", this.firmwareVersion);
                    } catch (Exception e) {
                    }
                }
                break;
            }
            case 208:
                try {
                    // The Gson parse runs inside the try, so malformed JSON here is swallowed
                    // instead of reaching the caller.
                    DeviceGetDeviceInfoBean deviceGetDeviceInfoBean = (DeviceGetDeviceInfoBean) new Gson().fromJson(jsonData, DeviceGetDeviceInfoBean.class);
                    if (deviceGetDeviceInfoBean.getStatus() == 0) {
                        this.serialNumber = deviceGetDeviceInfoBean.getSn();
                        PrefsUtil.putPref(this.appContext, "snsnSave", this.serialNumber);
                        this.firmwareVersion = deviceGetDeviceInfoBean.getFirmwareVersion();
                        PrefsUtil.putPref(this.appContext, "firmversionsave", this.firmwareVersion);
                        // Only a successful device-info reply clears errorMessage; a failed one
                        // leaves every field untouched.
                        this.errorMessage = "";
                    }
                } catch (Exception e) {
                }
                break;
            case 302:
                // The whole reply is stored unchecked, whatever its status; getTroubleCodeBean
                // returns it.
                this.troubleCodeBean = (TroubleCodeAllBean) this.gson.fromJson(jsonData, TroubleCodeAllBean.class);
                break;
            case 202: {
                int status = this.jsonParser.parse(jsonData).getAsJsonObject().get("status").getAsInt();
                if (status == 0) {
                    result = this.appContext.getString(2131558928);
                    // State 1 means linked but not yet confirmed by a firmware-info reply (which
                    // writes 2).
                    saveConnectState(1);
                } else {
                    if (status == 209) {
                        result = "notPair";
                    }
                    if (status == 11) {
                        result = "nullPoint";
                    }
                    // Status 209 and 11 get short codes for the caller; any other failure returns
                    // "" and is only visible through getErrorCode. Every failure resets the
                    // connection flags.
                    this.errorCode = status;
                    resetConnectState();
                }
                break;
            }
            case 203:
                if (this.jsonParser.parse(jsonData).getAsJsonObject().get("status").getAsInt() == 0) {
                    // resetConnection runs before the message is built, so by the time the caller
                    // sees the text the stored state is already 0.
                    resetConnection();
                    result = this.appContext.getString(2131558760);
                }
                break;
            case 320:
                if (this.jsonParser.parse(jsonData).getAsJsonObject().get("status").getAsInt() == 0) {
                    // The bean is replaced only on success; a failed reply keeps the previous one
                    // and returns "".
                    this.advancedVehicleInfo = (AdvancedAllVehicleInfoBean) new Gson().fromJson(jsonData, AdvancedAllVehicleInfoBean.class);
                    result = "success";
                }
                break;
            case 321:
                try {
                    // On success the four support values are copied and "ok" is returned; on any
                    // other status " " is returned; a parse failure is swallowed and returns "".
                    DataBeanSupport allVehicleInfoSupport = (DataBeanSupport) new Gson().fromJson(jsonData, DataBeanSupport.class);
                    if (allVehicleInfoSupport.getStatus() == 0) {
                        result = "ok";
                        this.oxygenSensorSupport = allVehicleInfoSupport.getDatas().getOxygenSensor();
                        this.onBoardMonitorSupport = allVehicleInfoSupport.getDatas().getOnBoardMonitor();
                        this.vehicleInfoSupport = allVehicleInfoSupport.getDatas().getVehicleInfo();
                        this.evapSupport = allVehicleInfoSupport.getDatas().getEvap();
                    } else {
                        result = " ";
                    }
                } catch (Exception e2) {
                }
                break;
            case 400: {
                JsonObject jsonElement2 = this.jsonParser.parse(jsonData).getAsJsonObject();
                int status = jsonElement2.get("status").getAsInt();
                // The version is blanked first, so a failed reply leaves "" and
                // getStoredFirmwareVersion falls back to the saved preference.
                this.firmwareVersion = "";
                if (status == 0) {
                    this.firmwareVersion = jsonElement2.get("version").getAsString();
                    PrefsUtil.putPref(this.appContext, "firmversionsave", this.firmwareVersion);
                    PrefsUtil.putPref(this.appContext, "updatafirmbanben", this.firmwareVersion);
                }
                break;
            }
            case 401: {
                CommonBean common2 = (CommonBean) this.gson.fromJson(jsonData, CommonBean.class);
                // Status 2 means timeout and any status other than 0 or 2 means failure. With
                // status 0, event 1 sets progress to 101, one past 100, while other events copy
                // the reported percentage.
                if (common2.getStatus() == 2) {
                    result = "updataTimeOut";
                } else if (common2.getStatus() == 0) {
                    if (common2.getEvent() == 1) {
                        this.updateProgress = 101;
                    } else {
                        this.updateProgress = common2.getProgress();
                    }
                } else {
                    result = "updataFail";
                }
                break;
            }
            case 309: {
                // The preference is set before parsing, so it is true even if parsing or savePids
                // fails afterwards.
                PrefsUtil.putPref(this.appContext, "diagnoicPageThreeDBBaseReadAllowPid", true);
                CommonBean common = (CommonBean) this.gson.fromJson(jsonData, CommonBean.class);
                DataInitializer.savePids(common.getPids());
                break;
            }
            case 310:
                this.commonBean = (CommonBean) this.gson.fromJson(jsonData, CommonBean.class);
                // Status 10 leaves both the preference and the saved PID list unchanged, though
                // the bean is still stored.
                if (this.commonBean.getStatus() != 10) {
                    PrefsUtil.putPref(this.appContext, "diagnoicPageThreeDBBaseReadAllowPid", true);
                    DataInitializer.savePids(this.commonBean.getPids());
                }
                break;
            case 311: {
                // The bean is stored whole. Both nested lists must be present, or reading their
                // data throws.
                this.dtcBean = (CommonBean) new Gson().fromJson(jsonData, CommonBean.class);
                ArrayList<CommonBean.SinceDTCsData> clearList = (ArrayList) this.dtcBean.getSinceDTCsCleared().getData();
                ArrayList<CommonBean.SinceDTCsData> driveList = (ArrayList) this.dtcBean.getThisDrivingCycle().getData();
                break;
            }
        }
        return result;
    }

    /**
     * Row 1 of the save table holds the id of the selected vehicle; this returns that id without
     * resolving it.
     */
    public Long getVehicleNum2() {
        return SaveTool.getOutInstance().getById(1L).getVehicleNum();
    }

    /**
     * Throws when jsonData is not an object with a "status" field.
     */
    public int getResponseStatus(String jsonData) {
        JsonObject jsonElement = this.jsonParser.parse(jsonData).getAsJsonObject();
        return jsonElement.get("status").getAsInt();
    }

    /**
     * Empty when no vehicle is selected or its maker text is null. Otherwise the name comes from
     * the stored make code through getMakeName, not from the maker text.
     */
    public String getCurrentMakeName(Context context) {
        VehicleL vehicle = getInstance().getCurrentVehicle();
        if (vehicle == null || vehicle.getMaker() == null) {
            return "";
        }
        return getLocalizedMakeName(context);
    }

    /**
     * Turns a bonded-devices reply into Device objects, keeping only names listed in
     * supportedDeviceNames. A non-zero status or a missing "devices" array gives an empty list.
     */
    public ArrayList<Device> parseDeviceList(String jsonData) {
        ArrayList<Device> devices = new ArrayList<>();
        JsonParser jsonParser = new JsonParser();
        JsonObject jsonElement = jsonParser.parse(jsonData).getAsJsonObject();
        if (jsonElement.get("status").getAsInt() == 0 && jsonElement.getAsJsonArray("devices") != null) {
            Iterator<JsonElement> it = jsonElement.getAsJsonArray("devices").iterator();
            while (it.hasNext()) {
                JsonElement data = it.next();
                Device device = (Device) this.gson.fromJson(data, Device.class);
                if (supportedDeviceNames.contains(device.getName())) {
                    devices.add(device);
                }
            }
        }
        return devices;
    }

    /**
     * True only when a vehicle is selected and its maker text is non-null and non-empty.
     */
    public boolean hasMakeSelected() {
        VehicleL vehicle = getInstance().getCurrentVehicle();
        return (vehicle == null || vehicle.getMaker() == null || vehicle.getMaker().equals("")) ? false : true;
    }

    /**
     * Sends a connect request for the device fields already held here. Unlike connectDevice it
     * does not update them or save them to preferences.
     */
    public void sendBindRequest() {
        JsonObject payload = new JsonObject();
        payload.addProperty("deviceId", this.btDeviceId);
        payload.addProperty("name", this.btDeviceName);
        payload.addProperty("type", Integer.valueOf(this.deviceType));
        this.telmenoSdk.run(Telmeno.DEVICE_CONNECT_DEVICE, payload.toString());
    }

    public String getErrorMessage() {
        return this.errorMessage;
    }

    /**
     * Wraps each PID number in a CommonBean.Pids and sends them in one OBD_READ_PID_INFO request,
     * as a JSON object with a pids list.
     */
    public void sendPidRequest(ArrayList<Integer> pids) {
        ArrayList<CommonBean.Pids> dataPids = new ArrayList<>();
        for (int i = 0; i < pids.size(); i++) {
            CommonBean.Pids pid = new CommonBean.Pids();
            pid.setPid(pids.get(i).intValue());
            dataPids.add(pid);
        }
        Gson gson = new Gson();
        CommonBean common = new CommonBean();
        common.setPids(dataPids);
        String json = gson.toJson(common);
        this.telmenoSdk.run(Telmeno.OBD_READ_PID_INFO, json);
    }

    public ArrayList<String> getEcuList() {
        return this.ecuList;
    }

    public void resetProgress() {
        this.updateProgress = 0;
    }

    public void clearVehicleMatched() {
        this.vehicleMatched = false;
    }

    public int getEvapSupport() {
        return this.evapSupport;
    }

    public void setTimestamp(long ts) {
        this.timestamp = ts;
    }

    /**
     * An empty field falls back to the version saved by reply 300, 400 or 208, so the value
     * survives a process restart.
     */
    public String getStoredFirmwareVersion() {
        if (this.firmwareVersion.equals("")) {
            return (String) PrefsUtil.getPref(this.appContext, "firmversionsave", "");
        }
        return this.firmwareVersion;
    }

    /**
     * Saved in preferences rather than a field, so getBtConnectState returns the last state across
     * restarts.
     */
    public void saveConnectState(int state) {
        PrefsUtil.putPref(this.appContext, "btDeviceConnectState", Integer.valueOf(state));
    }

    public int getUpdateProgress() {
        return this.updateProgress;
    }

    public void setAutoReconnect(boolean autoReconnect) {
        this.autoReconnect = autoReconnect;
    }

    /**
     * Empty becomes "0.0.0"; getFirmwareVersion and getCachedFirmwareVersion return the raw field
     * instead.
     */
    public String getFirmwareVersionOrDefault() {
        if (this.firmwareVersion.equals("")) {
            return "0.0.0";
        }
        return this.firmwareVersion;
    }

    /**
     * deviceChanged compares with the previous name: "A" then "A" gives false, "A" then "B" gives
     * true. After resetConnection the previous name is "", so the next non-empty name gives true.
     */
    public void setConnectedDeviceName(String deviceName) {
        this.connectedDeviceName = deviceName;
        if (!this.lastDeviceName.equals(deviceName)) {
            this.deviceChanged = true;
        } else {
            this.deviceChanged = false;
        }
        this.lastDeviceName = deviceName;
    }

    public String getFirmwareVersion() {
        return this.firmwareVersion;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public String getCachedFirmwareVersion() {
        return this.firmwareVersion;
    }

    public void setUpdateCancelled(boolean cancelled) {
        this.updateCancelled = cancelled;
    }

    public CommonBean getCommonBean() {
        return this.commonBean;
    }

    /**
     * Sends the current vehicle's allowed PIDs. A null or empty list is replaced by the PIDs
     * stored under PidTool ids 1 to 12. Without a current vehicle the list stays empty and falls
     * back to PIDs 18 and 17.
     */
    public void requestPidList() {
        ArrayList<Integer> pids = new ArrayList<>();
        VehicleL vehicle = getInstance().getCurrentVehicle();
        if (vehicle != null) {
            if (vehicle.getAllowPids() == null) {
                for (int i = 0; i < 12; i++) {
                    PidTool pidTool = PidTool.getOutInstance();
                    pids.add(Integer.valueOf(pidTool.getpPidById(Long.valueOf(i + 1))));
                }
            } else if (vehicle.getAllowPids().size() == 0) {
                for (int i = 0; i < 12; i++) {
                    PidTool pidTool = PidTool.getOutInstance();
                    pids.add(Integer.valueOf(pidTool.getpPidById(Long.valueOf(i + 1))));
                }
            } else {
                // The vehicle's own list object is sent as is, not copied.
                pids = (ArrayList<Integer>) vehicle.getAllowPids();
            }
        }
        if (pids.size() == 0) {
            pids.add(18);
            pids.add(17);
        }
        sendPidRequest(pids);
    }

    public int getPendingCount() {
        return this.pendingCount;
    }

    /**
     * The make list of the current language, as loadMakeList builds it for showMakeSelector: title
     * is the make name, item the make code.
     */
    public ArrayList<SelectItem> getMakeItems(Context context) {
        // Both lists are cleared first because loadMakeList only appends; without this each call
        // would add another 62 or 49 rows.
        this.makeItems.clear();
        this.makeItemsCopy.clear();
        loadMakeList(context);
        return this.makeItemsCopy;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public boolean isUpdateCancelled() {
        return this.updateCancelled;
    }

    /**
     * Centers the dialog (gravity 17) and shows it. The wrap-content size (-2, -2) is set after
     * show, once the window exists in its final form.
     */
    public void showCenterDialog(PopupDialog dialog, boolean cancel, View view, boolean outside) {
        dialog.setCancelable(cancel);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(17);
        window.setAttributes(params);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(outside);
        dialog.show();
        dialog.getWindow().setLayout(-2, -2);
    }

    public boolean isReady() {
        return this.ready;
    }

    /**
     * Same as showCenterDialog but anchored at the bottom (gravity 80) and sized full width (-1)
     * by wrap-content height.
     */
    public void showBottomDialog(PopupDialog dialog, boolean cancel, View view, boolean outside) {
        dialog.setCancelable(cancel);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(80);
        window.setAttributes(params);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(outside);
        dialog.show();
        dialog.getWindow().setLayout(-1, -2);
    }

    /**
     * Accepts a trouble code by its first characters, in either letter case. C and B and U need a
     * second character of 1 or 2. P passes with second character 1, or with second character 3 and
     * a third character from 0 to 3. For example "P1234" passes, "P3012" passes, "P3400" fails,
     * and "P0300" fails. Codes shorter than the characters read throw
     * StringIndexOutOfBoundsException.
     */
    public boolean isSupportedCode(String code) {
        char firstLetterCase;
        // The first character chooses a group: C and c become 0 and 5, P and p 1 and 6, U and u 2
        // and 7, B and b 3 and 4. Any other character becomes 65535 and ends in the default false.
        String firstChar = code.substring(0, 1);
        switch (firstChar.hashCode()) {
            case 66:
                if (firstChar.equals("B")) {
                    firstLetterCase = 3;
                    break;
                }
                firstLetterCase = 65535;
                break;
            case 67:
                if (firstChar.equals("C")) {
                    firstLetterCase = 0;
                    break;
                }
                firstLetterCase = 65535;
                break;
            case 80:
                if (firstChar.equals("P")) {
                    firstLetterCase = 1;
                    break;
                }
                firstLetterCase = 65535;
                break;
            case 85:
                if (firstChar.equals("U")) {
                    firstLetterCase = 2;
                    break;
                }
                firstLetterCase = 65535;
                break;
            case 98:
                if (firstChar.equals("b")) {
                    firstLetterCase = 4;
                    break;
                }
                firstLetterCase = 65535;
                break;
            case 99:
                if (firstChar.equals("c")) {
                    firstLetterCase = 5;
                    break;
                }
                firstLetterCase = 65535;
                break;
            case 112:
                if (firstChar.equals("p")) {
                    firstLetterCase = 6;
                    break;
                }
                firstLetterCase = 65535;
                break;
            case 117:
                if (firstChar.equals("u")) {
                    firstLetterCase = 7;
                    break;
                }
                firstLetterCase = 65535;
                break;
            default:
                firstLetterCase = 65535;
                break;
        }
        switch (firstLetterCase) {
            case 0:
            case 5:
                String secondCharAfterC = code.substring(1, 2);
                if (secondCharAfterC.equals("1")) {
                    return true;
                }
                if (secondCharAfterC.equals("2")) {
                    return true;
                }
                return false;
            case 1:
            case 6:
                String secondCharAfterP = code.substring(1, 2);
                if (!secondCharAfterP.equals("1")) {
                    if (!secondCharAfterP.equals("3")) {
                        return false;
                    }
                    // Only reached for a P code whose second character is 3. Any third character
                    // outside 0 to 3 stays 65535 and returns false.
                    String thirdChar = code.substring(2, 3);
                    char thirdDigitCase = 65535;
                    switch (thirdChar.hashCode()) {
                        case 48:
                            if (thirdChar.equals("0")) {
                                thirdDigitCase = 0;
                                break;
                            }
                            break;
                        case 49:
                            if (thirdChar.equals("1")) {
                                thirdDigitCase = 1;
                                break;
                            }
                            break;
                        case 50:
                            if (thirdChar.equals("2")) {
                                thirdDigitCase = 2;
                                break;
                            }
                            break;
                        case 51:
                            if (thirdChar.equals("3")) {
                                thirdDigitCase = 3;
                                break;
                            }
                            break;
                    }
                    switch (thirdDigitCase) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                            return true;
                        default:
                            return false;
                    }
                }
                return true;
            case 2:
            case 3:
            case 4:
            case 7:
                String secondCharAfterBU = code.substring(1, 2);
                if (secondCharAfterBU.equals("1")) {
                    return true;
                }
                if (secondCharAfterBU.equals("2")) {
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    /**
     * Shows the dialog and stretches it to full width and height (-1). The size is applied after
     * show so the shown window uses it.
     */
    public void showFullScreenDialog(Dialog dialog, View view, boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        dialog.setContentView(view);
        dialog.show();
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        attributes.width = -1;
        attributes.height = -1;
        dialog.getWindow().setAttributes(attributes);
    }

    /**
     * Like showFullScreenDialog but also sets whether back cancels. Most full-screen dialogs of
     * this class go through here.
     */
    public void showDialog(Dialog dialog, boolean cancel, View view, boolean outside) {
        dialog.setCancelable(cancel);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(outside);
        dialog.show();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = -1;
        lp.height = -1;
        dialog.getWindow().setAttributes(lp);
    }

    /**
     * Sends an upgrade request whose path is a firmware name chosen by the connected adapter's
     * name. One exact name and two names it matches by equality or containment each get their own
     * firmware, and every other name gets the fourth. AppConfig.firmwarePathAsFolder adds a
     * trailing slash. The version in the payload is fixed.
     */
    public void requestFirmwareDownload(int type, String path) {
        JSONObject payload = new JSONObject();
        String prefix = this.btDeviceName.equals("DAS1026") ? "McuCode3210009" : this.btDeviceName.contains("3910---") ? "McuCode3910003" : this.btDeviceName.equals("3310---") ? "McuCode3310004" : "McuCode3610004";
        String url = AppConfig.firmwarePathAsFolder ? prefix + "/" : prefix;
        String data = null;
        try {
            payload.put("type", type);
            payload.put("version", "01.89.005");
            payload.put("path", url);
            data = payload.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // If filling the JSON fails, data stays null and the command is still sent without a
        // payload.
        this.telmenoSdk.run(Telmeno.EXT_UPGRADE_FIRMWARE, data);
    }

    /**
     * Looks up the current vehicle's make code in getMakeName; no vehicle gives "".
     */
    public String getLocalizedMakeName(Context context) {
        VehicleL vehicle = getInstance().getCurrentVehicle();
        if (vehicle != null) {
            return getMakeName(vehicle.getMakeInt());
        }
        return "";
    }

    /**
     * Anchors the dialog at the top right (gravity 53) and moves it down by 0.060278 of the screen
     * height; on a 1920-pixel screen that is 115 pixels.
     */
    public void showTopRightDialog(Dialog dialog, boolean cancel, View view, boolean outside, Context context) {
        dialog.setCancelable(cancel);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(outside);
        dialog.show();
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        dialogWindow.setGravity(53);
        params.y = (int) (ScreenUtil.getScreenHeight(context) * 0.060278d);
        dialogWindow.setAttributes(params);
    }

    /**
     * Sends a command to the SDK, adding a payload for the two commands that need one. The
     * firmware-ready check is skipped when AppConfig.skipFirmwareInfo is set. Any command without
     * a case is sent with a null payload, the same as the pass-through cases above it.
     */
    public void dispatchCommand(int command) {
        switch (command) {
            case Telmeno.GLOBAL_CANCEL_SENDING:
                this.telmenoSdk.run(Telmeno.GLOBAL_CANCEL_SENDING, null);
                return;
            case Telmeno.DEVICE_DISCONNECT_DEVICE:
                this.telmenoSdk.run(Telmeno.DEVICE_DISCONNECT_DEVICE, null);
                return;
            case Telmeno.DEVICE_GET_BONDE_DEVICES:
                this.telmenoSdk.run(Telmeno.DEVICE_GET_BONDE_DEVICES, null);
                return;
            case Telmeno.DEVICE_CHECK_IF_READY:
                if (!AppConfig.skipFirmwareInfo) {
                    this.telmenoSdk.run(Telmeno.DEVICE_CHECK_IF_READY, null);
                    return;
                }
                return;
            case Telmeno.OBD_READ_ALL_TROUBLE_CODE:
                // Trouble codes are read with the legacy make code of the current vehicle, 0 when
                // no vehicle or no mapping exists.
                CommonBean bean = new CommonBean();
                bean.setMake(getLegacyMakeCode());
                this.telmenoSdk.run(Telmeno.OBD_READ_ALL_TROUBLE_CODE, this.gson.toJson(bean));
                return;
            case Telmeno.OBD_READ_FREEZE_FRAME:
                this.telmenoSdk.run(Telmeno.OBD_READ_FREEZE_FRAME, null);
                return;
            case Telmeno.OBD_READ_IM_READINESS_ALL:
                this.telmenoSdk.run(Telmeno.OBD_READ_IM_READINESS_ALL, null);
                return;
            case Telmeno.EXT_GET_FIRMWARE_INFO:
                // Firmware info is always requested with type 0.
                CommonBean bean2 = new CommonBean();
                bean2.setType(0);
                this.telmenoSdk.run(Telmeno.EXT_GET_FIRMWARE_INFO, this.gson.toJson(bean2));
                return;
            default:
                this.telmenoSdk.run(command, null);
                return;
        }
    }

    /**
     * Returns the display name for a make code in the current language. Languages other than 2 and
     * 11 get the English table, in which an unknown code gives "Other"; the two other tables give
     * "" for an unknown code. Codes 79 and 84 share their names with 47 and 19.
     */
    public String getMakeName(int index) {
        if (((Integer) PrefsUtil.getPref(this.appContext, "languageint", 1)).intValue() != 2 && ((Integer) PrefsUtil.getPref(this.appContext, "languageint", 1)).intValue() != 11) {
            switch (index) {
                case 5:
                    return "BENZ";
                case 6:
                    return "BMW";
                case 10:
                    return "CHRYSLER";
                case 11:
                    return "CITROEN";
                case 13:
                    return "DAEWOO";
                case 14:
                    return "DAIHATSU";
                case 17:
                    return "FIAT";
                case 18:
                    return "FORD";
                case 19:
                    return "GM";
                case 20:
                    return "HONDA";
                case 21:
                    return "HYUNDAI";
                case 22:
                    return "ISUZU";
                case 23:
                    return "JAGUAR";
                case 25:
                    return "KIA";
                case 27:
                    return "LAND ROVER";
                case 28:
                    return "LEXUS";
                case 33:
                    return "MAZDA";
                case 36:
                    return "MITSUBISHI";
                case 37:
                    return "NISSAN";
                case 38:
                    return "OPEL";
                case 40:
                    return "PORSCHE";
                case 42:
                    return "Rolls-Royce";
                case 43:
                    return "SAAB";
                case 46:
                    return "SUBARU";
                case 47:
                    return "SUZUKI";
                case 48:
                    return "TOYOTA";
                case 49:
                    return "VOLVO";
                case 50:
                    return "VW";
                case 52:
                    return "Alfa Romeo";
                case 53:
                    return "AstonMartin";
                case 54:
                    return "AUDI";
                case 55:
                    return "Bentley";
                case 56:
                    return "Brazil-GM";
                case 57:
                    return "Ferrari";
                case 58:
                    return "Holden";
                case 59:
                    return "INFINITI";
                case 60:
                    return "LANCIA";
                case 61:
                    return "Maserati";
                case 62:
                    return "MINI";
                case 63:
                    return "Peugeot";
                case 65:
                    return "Scion";
                case 66:
                    return "Seat";
                case 67:
                    return "Senova";
                case 68:
                    return "SKODA";
                case 69:
                    return "SMART";
                case 70:
                    return "Soueast";
                case 71:
                    return "SPRINTER";
                case 72:
                    return "BAIC";
                case 73:
                    return "BYD";
                case 74:
                    return "GWM";
                case 75:
                    return "Changan";
                case 76:
                    return "Leopaard";
                case 77:
                    return "GAC";
                case 78:
                    return "LIFAN";
                case 79:
                    return "SUZUKI";
                case 80:
                    return "ROVER";
                case 81:
                    return "\u5947\u745e";
                case 82:
                    return "\u4e0a\u6c7d\u8363\u5a01";
                case 83:
                    return "\u4e0a\u6c7d\u540d\u7235";
                case 84:
                    return "GM";
                case 85:
                    return "\u4e94\u83f1\u5b9d\u9a8f";
                case 86:
                    return "Jeep";
                case 87:
                    return "Lamborghini";
                default:
                    return "Other";
            }
        }
        // Reaching here means languageint is 2 or 11; 2 uses this table and 11 the one after it.
        if (((Integer) PrefsUtil.getPref(this.appContext, "languageint", 1)).intValue() != 11) {
            switch (index) {
                case 5:
                    return "\u5954\u9a70";
                case 6:
                    return "\u5b9d\u9a6c";
                case 10:
                    return "\u514b\u83b1\u65af\u52d2";
                case 11:
                    return "\u96ea\u94c1\u9f99";
                case 13:
                    return "\u5927\u5b87";
                case 14:
                    return "\u5927\u53d1";
                case 17:
                    return "\u83f2\u4e9a\u7279";
                case 18:
                    return "\u798f\u7279";
                case 19:
                    return "\u901a\u7528";
                case 20:
                    return "\u672c\u7530";
                case 21:
                    return "\u73b0\u4ee3";
                case 22:
                    return "\u4e94\u5341\u94c3";
                case 23:
                    return "\u6377\u8c79";
                case 25:
                    return "\u8d77\u4e9a";
                case 27:
                    return "\u8def\u864e";
                case 28:
                    return "\u96f7\u514b\u8428\u65af";
                case 33:
                    return "\u9a6c\u81ea\u8fbe";
                case 36:
                    return "\u4e09\u83f1";
                case 37:
                    return "\u65e5\u4ea7";
                case 38:
                    return "\u6b27\u5b9d";
                case 40:
                    return "\u4fdd\u65f6\u6377";
                case 42:
                    return "\u52b3\u65af\u83b1\u65af";
                case 43:
                    return "\u8428\u535a";
                case 46:
                    return "\u65af\u5df4\u9c81";
                case 47:
                    return "\u94c3\u6728";
                case 48:
                    return "\u4e30\u7530";
                case 49:
                    return "\u6c83\u5c14\u6c83";
                case 50:
                    return "\u5927\u4f17";
                case 51:
                    return "\u5176\u4ed6";
                case 52:
                    return "\u963f\u5c14\u6cd5\u7f57\u5bc6\u6b27";
                case 53:
                    return "\u963f\u65af\u987f\u9a6c\u4e01";
                case 54:
                    return "\u5965\u8fea";
                case 55:
                    return "\u5bbe\u5229";
                case 56:
                    return "\u5df4\u897f\u901a\u7528";
                case 57:
                    return "\u6cd5\u62c9\u5229";
                case 58:
                    return "\u970d\u987f";
                case 59:
                    return "\u82f1\u83f2\u5c3c\u8fea";
                case 60:
                    return "\u84dd\u897f\u4e9a";
                case 61:
                    return "\u739b\u838e\u62c9\u8482";
                case 62:
                    return "MINI";
                case 63:
                    return "\u6807\u81f4";
                case 65:
                    return "\u585e\u6069";
                case 66:
                    return "\u897f\u4e9a\u7279";
                case 67:
                    return "\u7ec5\u5b9d";
                case 68:
                    return "\u65af\u67ef\u8fbe";
                case 69:
                    return "SMART";
                case 70:
                    return "\u4e1c\u5357";
                case 71:
                    return "SPRINTER";
                case 72:
                    return "\u5317\u6c7d";
                case 73:
                    return "\u6bd4\u4e9a\u8fea";
                case 74:
                    return "\u957f\u57ce";
                case 75:
                    return "\u957f\u5b89";
                case 76:
                    return "\u957f\u4e30\u730e\u8c79";
                case 77:
                    return "\u5e7f\u6c7d\u4f20\u797a";
                case 78:
                    return "\u529b\u5e06";
                case 79:
                    return "\u94c3\u6728";
                case 80:
                    return "\u7f57\u5b5a";
                case 81:
                    return "\u5947\u745e";
                case 82:
                    return "\u4e0a\u6c7d\u8363\u5a01";
                case 83:
                    return "\u4e0a\u6c7d\u540d\u7235";
                case 84:
                    return "\u901a\u7528";
                case 85:
                    return "\u4e94\u83f1\u5b9d\u9a8f";
                case 86:
                    return "\u5409\u666e";
                case 87:
                    return "\u5170\u535a\u57fa\u5c3c";
                default:
                    return "";
            }
        }
        switch (index) {
            case 5:
                return "\u8cd3\u58eb";
            case 6:
                return "\u5bf6\u99ac";
            case 10:
                return "\u514b\u840a\u65af\u52d2";
            case 11:
                return "\u96ea\u9435\u9f8d";
            case 13:
                return "\u5927\u5b87";
            case 14:
                return "\u5927\u767c";
            case 17:
                return "\u83f2\u4e9e\u7279";
            case 18:
                return "\u798f\u7279";
            case 19:
                return "\u901a\u7528";
            case 20:
                return "\u672c\u7530";
            case 21:
                return "\u73fe\u4ee3";
            case 22:
                return "\u4e94\u5341\u9234";
            case 23:
                return "\u6377\u8c79";
            case 25:
                return "\u8d77\u4e9e";
            case 27:
                return "\u8def\u864e";
            case 28:
                return "\u96f7\u514b\u85a9\u65af";
            case 33:
                return "\u99ac\u81ea\u9054";
            case 36:
                return "\u4e09\u83f1";
            case 37:
                return "\u65e5\u7522";
            case 38:
                return "\u6b50\u5bf6";
            case 40:
                return "\u4fdd\u6642\u6377";
            case 42:
                return "\u52de\u65af\u840a\u65af";
            case 43:
                return "\u85a9\u535a";
            case 46:
                return "\u65af\u5df4\u9b6f";
            case 47:
                return "\u9234\u6728";
            case 48:
                return "\u8c50\u7530";
            case 49:
                return "\u6c83\u723e\u6c83";
            case 50:
                return "\u5927\u773e";
            case 51:
                return "\u5176\u4ed6";
            case 52:
                return "\u963f\u723e\u6cd5\u7f85\u5bc6\u6b50";
            case 53:
                return "\u963f\u65af\u9813\u99ac\u4e01";
            case 54:
                return "\u5967\u8fea";
            case 55:
                return "\u8cd3\u5229";
            case 56:
                return "\u5df4\u897f\u901a\u7528";
            case 57:
                return "\u6cd5\u62c9\u5229";
            case 58:
                return "\u970d\u9813";
            case 59:
                return "\u82f1\u83f2\u5c3c\u8fea";
            case 60:
                return "\u85cd\u897f\u4e9e";
            case 61:
                return "\u746a\u838e\u62c9\u8482";
            case 62:
                return "MINI";
            case 63:
                return "\u6a19\u7dfb";
            case 65:
                return "\u585e\u6069";
            case 66:
                return "\u897f\u4e9e\u7279";
            case 67:
                return "\u7d33\u5bf6";
            case 68:
                return "\u65af\u67ef\u9054";
            case 69:
                return "SMART";
            case 70:
                return "\u6771\u5357";
            case 71:
                return "SPRINTER";
            case 72:
                return "\u5317\u6c7d";
            case 73:
                return "\u6bd4\u4e9e\u8fea";
            case 74:
                return "\u9577\u57ce";
            case 75:
                return "\u9577\u5b89";
            case 76:
                return "\u9577\u8c50\u7375\u8c79";
            case 77:
                return "\u5ee3\u6c7d\u50b3\u797a";
            case 78:
                return "\u529b\u5e06";
            case 79:
                return "\u9234\u6728";
            case 80:
                return "\u7f85\u5b5a";
            case 81:
                return "\u5947\u745e";
            case 82:
                return "\u4e0a\u6c7d\u69ae\u5a01";
            case 83:
                return "\u4e0a\u6c7d\u540d\u7235";
            case 84:
                return "\u901a\u7528";
            case 85:
                return "\u4e94\u83f1\u5bf6\u99ff";
            case 86:
                return "\u5409\u666e";
            case 87:
                return "\u862d\u535a\u57fa\u5c3c";
            default:
                break;
        }
        return "";
    }

    public void setBtConnecting(boolean btConnecting) {
        this.btConnecting = btConnecting;
    }

    /**
     * Sends the given language number to the SDK inside a CommonBean.
     */
    public void setLanguage2(int lang) {
        CommonBean common = new CommonBean();
        common.setLanguage(lang);
        String json = this.gson.toJson(common);
        this.telmenoSdk.run(Telmeno.GLOBAL_SET_LAUNGUAGE, json);
    }

    public int getOnBoardMonitorSupport() {
        return this.onBoardMonitorSupport;
    }

    public void setDeviceId(String id) {
        this.deviceId = id;
    }

    /**
     * Sends the sleep time with communication mode, language and ECU set to 0.
     */
    public void setSleepTime2(int time) {
        CommonBean bean = new CommonBean();
        bean.setCommunication_mode(0).setLanguage(0).setEcu(0).setSleepTime(time);
        String json = this.gson.toJson(bean);
        this.telmenoSdk.run(Telmeno.GLOBAL_SET_SLEEP_TIME, json);
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    /**
     * Wraps the key value in a BeanSpecialOnlyBs and sends it as a system-scan feedback event,
     * logging the JSON first.
     */
    public void sendKeyButtons(int keyValue) {
        BeanSpecialOnlyBs bs = new BeanSpecialOnlyBs();
        bs.setKey_Buttons(keyValue);
        LogUtils.logDebug("向上返回:" + this.gson.toJson(bs));
        this.telmenoSdk.run(Telmeno.SV_FEEDBACK_SYSSCAN_EVENT, this.gson.toJson(bs));
    }

    /**
     * Shows a trouble code's details and a link that searches the web for it. Null English texts
     * and solutions become "". The code, cause and description are kept in fields because the link
     * listener reads them when it is tapped. Risk levels 1 to 3 set an icon and a tip, and any
     * other level hides the icon.
     */
    public void showFaultDialog(String code, int riskLevel, String cause, String description, String englishDescription, String englishCause, String possibleSolutions, final Activity context) {
        if (englishDescription == null) {
            englishDescription = "";
        }
        if (englishCause == null) {
            englishCause = "";
        }
        if (possibleSolutions == null) {
            possibleSolutions = "";
        }
        // Literal backslash-n sequences in the English cause become real line breaks before
        // display.
        String possibleSolution = englishCause.contains("\\n") ? englishCause.replace("\\n", "\n") : englishCause;
        final PopupDialog dialog = new PopupDialog(context);
        View dialogView = LayoutInflater.from(context).inflate(2131362014, null);
        this.faultName = code;
        this.faultDescription = description;
        this.faultCause = cause;
        TextView dialogTitle = (TextView) dialogView.findViewById(2131233708);
        dialogTitle.setText(code);
        TextView dialogCode = (TextView) dialogView.findViewById(2131233561);
        ImageView dialogDangerLevel = (ImageView) dialogView.findViewById(2131233558);
        TextView solution = (TextView) dialogView.findViewById(2131233711);
        TextView dialogAllow = (TextView) dialogView.findViewById(2131233710);
        TextView dialogReason = (TextView) dialogView.findViewById(2131233709);
        TextView dialogHelp = (TextView) dialogView.findViewById(2131230992);
        TextView dialogDangerTips = (TextView) dialogView.findViewById(2131231204);
        TextView title = (TextView) dialogView.findViewById(2131233560);
        dialogCode.setText(code);
        solution.setText(cause);
        dialogAllow.setText(description);
        dialogReason.setText(englishDescription);
        dialogHelp.setText(possibleSolution);
        dialogDangerTips.setText(possibleSolutions);
        dialogView.findViewById(2131232855);
        TextView tips = (TextView) dialogView.findViewById(2131232854);
        RelativeLayout backHome = (RelativeLayout) dialogView.findViewById(2131232213);
        backHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        switch (riskLevel) {
            case 1:
                dialogDangerLevel.setImageResource(2131167265);
                tips.setText("车辆重大故障，已经影响到车辆安全驾驶，需要立即停止 ");
                break;
            case 2:
                dialogDangerLevel.setImageResource(2131167266);
                tips.setText("已影响车辆正常驾驶，尽快行驶到最近修车厂进行维修");
                break;
            case 3:
                dialogDangerLevel.setImageResource(2131167267);
                tips.setText("偶发性故障，可尝试清除故障码，不影响车辆正常驾驶");
                break;
            case 100:
                dialogDangerLevel.setVisibility(8);
                break;
            default:
                dialogDangerLevel.setVisibility(8);
                break;
        }
        // These "not found in database" phrases are stripped from the description that feeds the
        // search query. The dialog still shows the unstripped text set earlier.
        this.faultDescription = this.faultDescription.replace("The fault Code is not found in the database", "");
        this.faultDescription = this.faultDescription.replace("Le code d'erreur est introuvable dans la base de données", "");
        this.faultDescription = this.faultDescription.replace("No se encontró el código de error en la base de datos", "");
        this.faultDescription = this.faultDescription.replace("Fehlercode wurde nicht in der Datenbank gefunden", "");
        this.faultDescription = this.faultDescription.replace("Il codice di errore non è stato trovato nel database", "");
        this.faultDescription = this.faultDescription.replace("Código de erro não encontrado no banco de dados", "");
        this.faultDescription = this.faultDescription.replace("Tietokannassa ei löytynyt virhekoodia", "");
        this.faultDescription = this.faultDescription.replace("Foutcode is niet gevonden in de database", "");
        this.faultDescription = this.faultDescription.replace("在数据库中找不到故障代码", "");
        this.faultDescription = this.faultDescription.replace("在數據庫中找不到故障代碼", "");
        RelativeLayout layDTC = (RelativeLayout) dialogView.findViewById(2131232881);
        layDTC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, WebActivity.class);
                intent.putExtra("Title", context.getResources().getString(2131559400));
                intent.putExtra("statestate", 3);
                // The query is code, cause and description joined by spaces; "#" is escaped as %23
                // so it is not read as a URL fragment.
                String result = HelpLinks.getSearchUrl(context) + VehicleConnectionManager.this.faultName + " " + VehicleConnectionManager.this.faultCause + " " + VehicleConnectionManager.this.faultDescription;
                intent.putExtra("Url", result.replaceAll("#", "%23"));
                context.startActivity(intent);
            }
        });
        showDialog(dialog, true, dialogView, false);
    }

    /**
     * Opens the make picker over a freshly built list. Only result 0 fills the list and enables
     * saving: the current vehicle's make is preselected, and OK writes the chosen name and code to
     * the vehicle and sends a Message with what = action and obj = the make name. The dialog
     * cannot be cancelled by back or an outside tap.
     */
    public void showMakeSelector(final Context context, final int result, final Handler handler, final int action) {
        this.makeItems.clear();
        this.makeItemsCopy.clear();
        loadMakeList(context);
        final PopupDialog dialog = new PopupDialog(context);
        View dialogView = LayoutInflater.from(context).inflate(2131361969, null);
        TextView title = (TextView) dialogView.findViewById(2131234144);
        ListView makeList = (ListView) dialogView.findViewById(2131232055);
        Button btnOK = (Button) dialogView.findViewById(2131230986);
        if (result == 0) {
            this.selectedIndex = -1;
            title.setText(context.getResources().getString(2131559410));
            final SelectItemAdapter adapter = new SelectItemAdapter(context);
            this.selectedVehicle = getCurrentVehicle();
            // A vehicle with make code 0 has no preselection and selectedIndex stays -1, so OK
            // shows a toast until a row is tapped.
            if (this.selectedVehicle != null && this.selectedVehicle.getMakeInt() != 0) {
                int i = 0;
                while (true) {
                    if (i >= this.makeItemsCopy.size()) {
                        break;
                    } else if (this.makeItemsCopy.get(i).getItem() != this.selectedVehicle.getMakeInt()) {
                        i++;
                    } else {
                        this.makeItemsCopy.get(i).setSelect(true);
                        this.selectedIndex = i;
                        break;
                    }
                }
            }
            adapter.setItems(this.makeItemsCopy);
            makeList.setAdapter(adapter);
            makeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    VehicleConnectionManager.this.selectedIndex = position;
                    adapter.setSelectedIndex(position);
                }
            });
        }
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (result == 0 && VehicleConnectionManager.this.selectedVehicle != null) {
                    if (VehicleConnectionManager.this.selectedIndex == -1) {
                        ToastUtil.showToastThrottled(context, context.getResources().getString(2131559303), 0);
                        return;
                    }
                    String changedMake = "";
                    int i = 0;
                    while (true) {
                        if (i >= VehicleConnectionManager.this.makeItemsCopy.size()) {
                            break;
                        } else if (VehicleConnectionManager.this.makeItemsCopy.get(VehicleConnectionManager.this.selectedIndex).getTitle().equals(VehicleConnectionManager.this.makeItemsCopy.get(i).getTitle())) {
                            changedMake = "" + VehicleConnectionManager.this.makeItemsCopy.get(i).getTitle();
                            VehicleConnectionManager.this.selectedVehicle.setMaker(VehicleConnectionManager.this.makeItemsCopy.get(i).getTitle()).setMakeInt(VehicleConnectionManager.this.makeItemsCopy.get(i).getItem());
                            break;
                        } else {
                            i++;
                        }
                    }
                    // The vehicle is saved and the dialog closed before the handler is told, so
                    // the receiver already finds the new make stored.
                    VehicleTool.getOutInstance().updata(VehicleConnectionManager.this.selectedVehicle);
                    dialog.dismiss();
                    Message makeInfo = new Message();
                    makeInfo.what = action;
                    makeInfo.obj = changedMake;
                    handler.sendMessage(makeInfo);
                }
            }
        });
        showCenterDialog(dialog, false, dialogView, false);
    }

    /**
     * API 31 and up need Bluetooth scan, Bluetooth connect and fine location; older versions need
     * only fine location.
     */
    public boolean hasBluetoothPermissions(Context context) {
        if (Build.VERSION.SDK_INT >= 31) {
            if (com.zwh.easy.permissions.EasyPermission.checkPermission(context, "android.permission.BLUETOOTH_SCAN") && com.zwh.easy.permissions.EasyPermission.checkPermission(context, "android.permission.ACCESS_FINE_LOCATION") && com.zwh.easy.permissions.EasyPermission.checkPermission(context, "android.permission.BLUETOOTH_CONNECT")) {
                return true;
            }
            return false;
        }
        return com.zwh.easy.permissions.EasyPermission.checkPermission(context, "android.permission.ACCESS_FINE_LOCATION");
    }

    /**
     * Builds the phone or account binding dialog. Users whose language tag is "zh" get a numeric
     * field of at most 11 digits; everyone else gets a 32-character field with the phone row
     * hidden. Send-code and confirm clicks go to SendCodeClickListener and LoginClickListener, and
     * timerHandler runs the countdown through sendCodeView.
     */
    public void showPhoneBindDialog(Context context) {
        // A HelpChartDialog built with true is replaced by one without it when
        // AppSettings.getStatebarShow is true.
        this.accountDialog = new HelpChartDialog(context, true);
        if (AppSettings.getStatebarShow(context)) {
            this.accountDialog = new HelpChartDialog(context);
        }
        String tempUserName = (String) PrefsUtil.getPref(context, "tempsaveAccount", "");
        View dialogView = LayoutInflater.from(context).inflate(2131362016, null);
        RelativeLayout laySignback = (RelativeLayout) dialogView.findViewById(2131233208);
        laySignback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VehicleConnectionManager.this.accountDialog.dismiss();
            }
        });
        TextView tips = (TextView) dialogView.findViewById(2131233740);
        View layPhone = dialogView.findViewById(2131232728);
        final EditText etPhone = (EditText) dialogView.findViewById(2131232250);
        final EditText etCode = (EditText) dialogView.findViewById(2131231387);
        this.sendCodeView = (TextView) dialogView.findViewById(2131233746);
        this.countdownEndText = context.getResources().getString(2131558869);
        this.sendCodeView.setText(context.getResources().getString(2131558869));
        TextView btnSure = (TextView) dialogView.findViewById(2131233745);
        this.isChinese = false;
        if (HelpLinks.getLanguageTag(context).equals("zh")) {
            this.isChinese = true;
        }
        // Rejects an input chunk that is exactly one space or one newline by returning "";
        // returning null keeps any other input as typed.
        InputFilter inputFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (source.equals(" ") || source.toString().contentEquals("\n")) {
                    return "";
                }
                return null;
            }
        };
        if (this.isChinese) {
            tips.setText("电话");
            layPhone.setVisibility(0);
            etPhone.setInputType(2);
            InputFilter[] filters = {inputFilter, new InputFilter.LengthFilter(11)};
            etPhone.setFilters(filters);
        } else {
            tips.setText(context.getResources().getString(2131559013));
            layPhone.setVisibility(8);
            InputFilter[] filters2 = {inputFilter, new InputFilter.LengthFilter(32)};
            etPhone.setFilters(filters2);
        }
        btnSure.setOnClickListener(new LoginClickListener(this, etCode, tempUserName, etPhone, context));
        this.sendCodeView.setOnClickListener(new SendCodeClickListener(this, etPhone, context));
        showDialog(this.accountDialog, true, dialogView, true);
    }

    /**
     * Generic single-choice list. OK sends a Message with what = action and obj = the selected
     * index, which is still the selected argument, possibly -1, when no row was tapped.
     */
    public void showSelectDialog(Context context, final int result, final Handler handler, final int action, ArrayList<SelectItem> items, String title, int selected) {
        final PopupDialog dialog = new PopupDialog(context);
        View dialogView = LayoutInflater.from(context).inflate(2131361969, null);
        TextView titleView = (TextView) dialogView.findViewById(2131234144);
        ListView makeList = (ListView) dialogView.findViewById(2131232055);
        Button btnOK = (Button) dialogView.findViewById(2131230986);
        this.selectedIndex = selected;
        titleView.setText(title);
        final SelectItemAdapter adapter = new SelectItemAdapter(context);
        adapter.setItems(items);
        makeList.setAdapter(adapter);
        makeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VehicleConnectionManager.this.selectedIndex = position;
                adapter.setSelectedIndex(position);
            }
        });
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Message languageSelectInfo = new Message();
                languageSelectInfo.what = action;
                languageSelectInfo.obj = Integer.valueOf(VehicleConnectionManager.this.selectedIndex);
                handler.sendMessage(languageSelectInfo);
                dialog.dismiss();
            }
        });
        showCenterDialog(dialog, true, dialogView, true);
    }

    public void startIntent(Intent intent, Context context) {
        context.startActivity(intent);
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    /**
     * Shows the help dialog with three color-labelled tips built as HTML. Tapping the outer layout
     * or the button closes it.
     */
    public void showHelpDialog(Context context) {
        this.helpDialog = new HelpChartDialog(context, true);
        if (AppSettings.getStatebarShow(context)) {
            this.helpDialog = new HelpChartDialog(context);
        }
        View dialogView = LayoutInflater.from(context).inflate(2131362025, null);
        TextView tips1 = (TextView) dialogView.findViewById(2131231330);
        TextView tips2 = (TextView) dialogView.findViewById(2131231333);
        TextView tips3 = (TextView) dialogView.findViewById(2131231331);
        tips1.setText(Html.fromHtml("<font color='#EE3A24'>" + context.getString(2131558952) + ":</font>" + context.getString(2131558732)));
        tips2.setText(Html.fromHtml("<font color='#00fffc'>" + context.getString(2131559506) + ":</font>" + context.getString(2131558734)));
        tips3.setText(Html.fromHtml("<font color='#999999'>" + context.getString(2131558922) + ":</font>" + context.getString(2131558733)));
        RelativeLayout lay = (RelativeLayout) dialogView.findViewById(2131231328);
        lay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VehicleConnectionManager.this.helpDialog.dismiss();
            }
        });
        Button button = (Button) dialogView.findViewById(2131231327);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VehicleConnectionManager.this.helpDialog.dismiss();
            }
        });
        // An empty click listener makes the scroll area clickable, so a tap on it is consumed
        // there and does not pass on to a clickable parent that would close the dialog.
        ScrollView view = (ScrollView) dialogView.findViewById(2131231329);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        showDialog(this.helpDialog, true, dialogView, true);
    }

    /**
     * Single-button message using the shared dialog layout and no title. Back and an outside tap
     * also close it.
     */
    public void showErrorDialog(Context context, String tips) {
        final PopupDialog dialog = new PopupDialog(context);
        // The cancel area of the inflated layout is hidden (visibility 8, GONE), so only the OK
        // button remains.
        View dialogView = LayoutInflater.from(context).inflate(2131361973, null);
        ((RelativeLayout) dialogView.findViewById(2131233548)).setVisibility(8);
        TextView message = (TextView) dialogView.findViewById(2131233553);
        message.setText(tips);
        Button btnOK = (Button) dialogView.findViewById(2131233546);
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        showCenterDialog(dialog, true, dialogView, true);
    }

    /**
     * Selects the unknownVinCarNum-th (counting from 1) vehicle that is manual-input or whose VIN normalizes to
     * "unknow"; unknownVinCarNum comes from the unknowVinSelectCarNum preference. With vehicles [real VIN,
     * unknown A, manual B] and unknownVinCarNum = 2, B is selected. When it is -1 or larger than the count, id 0
     * is stored. A null VIN on a vehicle that is not manual-input throws in normalizeVin.
     */
    public void updateSaveVehicleNum() {
        int unknownVinCarNum = ((Integer) PrefsUtil.getPref(this.appContext, "unknowVinSelectCarNum", -1)).intValue();
        List<VehicleL> vs = VehicleTool.getOutInstance().quellAll();
        int count = 0;
        Long vehicleId = 0L;
        int i = 0;
        while (true) {
            if (i >= vs.size()) {
                break;
            } else if (vs.get(i).getUseInputMode() != 1 && !normalizeVin(vs.get(i).getVin()).equals("unknow")) {
                i++;
            } else {
                count++;
                if (count == unknownVinCarNum) {
                    vehicleId = vs.get(i).getId();
                    break;
                }
                i++;
            }
        }
        SaveL save = SaveTool.getOutInstance().getById(1L);
        save.setVehicleNum(vehicleId);
        SaveTool.getOutInstance().upDateById(save);
    }

    /**
     * Reads the resource ids of a typed array of make icons; missing entries become -1. The
     * TypedArray is recycled before returning, as the framework requires.
     */
    public int[] getMakeIconIds(Context context) {
        TypedArray ta = context.getResources().obtainTypedArray(2130837505);
        int[] resIds = new int[ta.length()];
        for (int i = 0; i < resIds.length; i++) {
            resIds[i] = ta.getResourceId(i, -1);
        }
        ta.recycle();
        return resIds;
    }

    /**
     * Two-button confirmation. OK closes the dialog and then sends an empty message with what =
     * action, while cancel only closes it. Style 0 left-aligns the text (gravity 3).
     */
    public void showConfirmDialog(Context context, String content, final Handler handler, final int action, int style) {
        final PopupDialog dialog = new PopupDialog(context);
        View dialogView = LayoutInflater.from(context).inflate(2131361973, null);
        ImageView icon = (ImageView) dialogView.findViewById(2131233174);
        icon.setImageResource(2131166066);
        TextView title = (TextView) dialogView.findViewById(2131233767);
        title.setText(context.getResources().getString(2131559136));
        title.setTextColor(context.getResources().getColor(2131034192));
        TextView tips = (TextView) dialogView.findViewById(2131233553);
        tips.setText(content);
        if (style == 0) {
            tips.setGravity(3);
        }
        Button btnCancel = (Button) dialogView.findViewById(2131233545);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        Button btnOK = (Button) dialogView.findViewById(2131233546);
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                handler.sendEmptyMessage(action);
            }
        });
        showCenterDialog(dialog, true, dialogView, true);
    }

    public int[] getCarIconIds(Context context) {
        TypedArray ta = context.getResources().obtainTypedArray(2130837517);
        int[] resIds = new int[ta.length()];
        for (int i = 0; i < resIds.length; i++) {
            resIds[i] = ta.getResourceId(i, -1);
        }
        ta.recycle();
        return resIds;
    }

    /**
     * The passed-in dialog is ignored and a new one is always made; callers must keep the returned
     * object to dismiss it later. The image is animated through the car icon frames with a 50 ms
     * argument, and the dialog cannot be cancelled.
     */
    public NonCancelableDialog createLoadingDialog(NonCancelableDialog mLoadingDialog, Context context) {
        mLoadingDialog = new NonCancelableDialog(context);
        View dialogView = LayoutInflater.from(context).inflate(2131361931, null);
        ImageView mImageView = (ImageView) dialogView.findViewById(2131231536);
        new FrameAnimator(mImageView, getCarIconIds(context), 50, true);
        getInstance().showDialog(mLoadingDialog, false, dialogView, false);
        return mLoadingDialog;
    }

    /**
     * Like showErrorDialog but with a title.
     */
    public void showMessageDialog(Context context, String content, String title) {
        final PopupDialog dialog = new PopupDialog(context);
        View dialogView = LayoutInflater.from(context).inflate(2131361973, null);
        RelativeLayout layCancel = (RelativeLayout) dialogView.findViewById(2131233548);
        layCancel.setVisibility(8);
        TextView mTitle = (TextView) dialogView.findViewById(2131233767);
        mTitle.setText(title);
        TextView mContent = (TextView) dialogView.findViewById(2131233553);
        mContent.setText(content);
        Button btnOK = (Button) dialogView.findViewById(2131233546);
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        showCenterDialog(dialog, true, dialogView, true);
    }

    /**
     * Converts rssi in dBm to a level from 0 (strongest) to 4. -60 gives 0, -70 gives 1, -80 gives
     * 2, -90 gives 3 and -100 gives 4. The initial 0 gives 0.
     */
    public int getSignalLevel() {
        int i = this.rssi;
        if (i >= -65) {
            return 0;
        }
        if (i >= -75) {
            return 1;
        }
        if (i >= -85) {
            return 2;
        }
        return i >= -95 ? 3 : 4;
    }

    /**
     * Same as createLoadingDialog but also shows a text line under the animation.
     */
    public NonCancelableDialog createLoadingDialogWithText(NonCancelableDialog mLoadingDialog, Context context, String text) {
        mLoadingDialog = new NonCancelableDialog(context);
        View dialogView = LayoutInflater.from(context).inflate(2131361931, null);
        ImageView mImageView = (ImageView) dialogView.findViewById(2131231536);
        TextView textInfo = (TextView) dialogView.findViewById(2131234156);
        textInfo.setText(text);
        new FrameAnimator(mImageView, getCarIconIds(context), 50, true);
        getInstance().showDialog(mLoadingDialog, false, dialogView, false);
        return mLoadingDialog;
    }

    /**
     * Makes the vehicle for a VIN the selected one, creating it when no stored vehicle has this
     * VIN. Only lengths 17 and 7 count as real VINs.
     */
    public void bindVehicleByVin(String vinValue) {
        ArrayList<Integer> pids = new ArrayList<>();
        ArrayList<Integer> freeze = new ArrayList<>();
        if (vinValue.length() != 17 && vinValue.length() != 7) {
            // no usable VIN: fall back to a vehicle entered by hand or with an unknown VIN
            List<VehicleL> vehicles = VehicleTool.getOutInstance().quellAll();
            boolean isChange = false;
            int unknownVinIndex = 0;
            while (true) {
                if (unknownVinIndex >= vehicles.size()) {
                    unknownVinIndex = -1;
                    break;
                } else if (vehicles.get(unknownVinIndex).getUseInputMode() == 1 || vehicles.get(unknownVinIndex).getVin().equals("unknow")) {
                    isChange = true;
                    break;
                } else {
                    unknownVinIndex++;
                }
            }
            if (!isChange) {
                return;
            }
            int unknownVinCarNum = ((Integer) PrefsUtil.getPref(this.appContext, "unknowVinSelectCarNum", -1)).intValue();
            // Without a saved choice (-1) the first such vehicle is selected; otherwise
            // updateSaveVehicleNum picks the saved n-th one.
            if (unknownVinCarNum == -1) {
                if (unknownVinIndex != -1) {
                    SaveL save = SaveTool.getOutInstance().getById(1L);
                    save.setVehicleNum(VehicleTool.getOutInstance().quellAll().get(unknownVinIndex).getId());
                    SaveTool.getOutInstance().upDateById(save);
                }
                return;
            }
            updateSaveVehicleNum();
            return;
        }
        boolean confirmOld = false;
        int confirnNum = -1;
        List<VehicleL> vs = VehicleTool.getOutInstance().quellAll();
        // the last vehicle with this VIN wins
        for (int j = 0; j < vs.size(); j++) {
            if (vs.get(j).getVin().equals(vinValue)) {
                confirnNum = j;
                confirmOld = true;
            }
        }
        if (!confirmOld) {
            // New vehicles are named "Car" plus a counter kept in preferences. If that name
            // already exists, the counter is read and raised again until the name is unused: with
            // the counter at 4 and "Car5" taken, the vehicle becomes "Car6" and the counter ends
            // at 6.
            int carNumCount = ((Integer) PrefsUtil.getPref(this.appContext, "vehicleNameNumberCount", 0)).intValue();
            int carNumCount2 = carNumCount + 1;
            PrefsUtil.putPref(this.appContext, "vehicleNameNumberCount", Integer.valueOf(carNumCount2));
            VehicleL vehicleSave = new VehicleL();
            vehicleSave.setId(null).setName("Car" + carNumCount2).setVin(vinValue).setYear("").setMaker("").setCarType("").setEngineCapacity("").setFuelType("").setWeight("").setShow(true).setAllowPids(pids).setAllowFreeze(freeze).setCanKProtocol("").setUseInputMode(0).setUserInputMaker("");
            while (VehicleTool.getOutInstance().isSaveSameName("Car" + (carNumCount + 1))) {
                carNumCount = ((Integer) PrefsUtil.getPref(this.appContext, "vehicleNameNumberCount", 0)).intValue();
                int carNumCount4 = carNumCount + 1;
                PrefsUtil.putPref(this.appContext, "vehicleNameNumberCount", Integer.valueOf(carNumCount4));
                vehicleSave.setName("Car" + carNumCount4);
            }
            // All other text fields start empty, the PID and freeze lists empty, and the input
            // mode 0.
            VehicleTool.getOutInstance().insert(vehicleSave);
            try {
                Thread.sleep(10L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // Selects the last row that quellAll returns, which is taken to be the vehicle just
            // inserted.
            SaveL save = SaveTool.getOutInstance().getById(1L);
            save.setVehicleNum(VehicleTool.getOutInstance().quellAll().get(VehicleTool.getOutInstance().quellAll().size() - 1).getId());
            SaveTool.getOutInstance().upDateById(save);
        } else if (confirnNum != -1) {
            SaveL save = SaveTool.getOutInstance().getById(1L);
            save.setVehicleNum(vs.get(confirnNum).getId());
            SaveTool.getOutInstance().upDateById(save);
            // The loop only reaches index confirnNum. If that vehicle was manual-input, the
            // unknowVinDefaultCarNum preference is reset to -1, and the vehicle is switched to
            // input mode 0 now that a real VIN is known.
            for (int i = 0; i < VehicleTool.getOutInstance().quellAll().size(); i++) {
                if (i == confirnNum) {
                    VehicleL matchedVehicle = VehicleTool.getOutInstance().quellAll().get(i);
                    if (matchedVehicle.getUseInputMode() == 1) {
                        PrefsUtil.putPref(this.appContext, "unknowVinDefaultCarNum", -1);
                    }
                    matchedVehicle.setUseInputMode(0);
                    VehicleTool.getOutInstance().updata(matchedVehicle);
                    return;
                }
            }
        }
    }

    public int getConnectStatus() {
        return this.connectStatus;
    }

    /**
     * Shows a throttled toast for each known SDK error code. Code 118 and any code without a case
     * show nothing.
     */
    public void showErrorToast(int errorCode, Context context) {
        switch (errorCode) {
            case 8:
                ToastUtil.showToastThrottled(context, context.getResources().getString(2131559315), 0);
                return;
            case 108:
                ToastUtil.showToastThrottled(context, context.getResources().getString(2131559164), 0);
                return;
            case 110:
                ToastUtil.showToastThrottled(context, context.getResources().getString(2131558424), 0);
                return;
            case 111:
                ToastUtil.showToastThrottled(context, context.getResources().getString(2131558401), 0);
                return;
            case 112:
                ToastUtil.showToastThrottled(context, context.getResources().getString(2131558412), 0);
                return;
            case 113:
                ToastUtil.showToastThrottled(context, context.getResources().getString(2131558426), 0);
                return;
            case 114:
                ToastUtil.showToastThrottled(context, context.getResources().getString(2131558485), 0);
                return;
            case 115:
                ToastUtil.showToastThrottled(context, context.getResources().getString(2131558417), 0);
                return;
            case 116:
                ToastUtil.showToastThrottled(context, context.getResources().getString(2131558414), 0);
                return;
            case 117:
                ToastUtil.showToastThrottled(context, context.getResources().getString(2131558405), 0);
                return;
            case 118:
            default:
                return;
            case 119:
                ToastUtil.showToastThrottled(context, context.getResources().getString(2131559689), 0);
                return;
            case 120:
                ToastUtil.showToastThrottled(context, context.getResources().getString(2131559258), 0);
                return;
            case 121:
                ToastUtil.showToastThrottled(context, context.getResources().getString(2131558785), 0);
                return;
            case 122:
                ToastUtil.showToastThrottled(context, context.getResources().getString(2131559092), 0);
                return;
            case 123:
                ToastUtil.showToastThrottled(context, context.getResources().getString(2131559163), 0);
                return;
            case 701:
                ToastUtil.showToastThrottled(context, context.getResources().getString(2131558714), 0);
                return;
            case 702:
                ToastUtil.showToastThrottled(context, context.getResources().getString(2131558413), 0);
                return;
        }
    }

    /**
     * Counts stored vehicles with exactly this VIN. An empty VIN counts as 0 without reading the
     * table, which lets an empty VIN pass the duplicate check in the edit dialog.
     */
    public int countVehiclesByVin(String vinValue) {
        if (vinValue.length() == 0) {
            return 0;
        }
        List<VehicleL> vs = VehicleTool.getOutInstance().quellAll();
        int count = 0;
        for (int i = 0; i < vs.size(); i++) {
            if (vs.get(i).getVin().equals(vinValue)) {
                count++;
            }
        }
        return count;
    }

    /**
     * Returns the saved serial number, or " " when it contains characters that
     * containsIllegalChars rejects, so callers never show a garbled value.
     */
    public String getSerialNumber() {
        String sn = (String) PrefsUtil.getPref(this.appContext, "snsnSave", "");
        if (containsIllegalChars(sn)) {
            LogUtils.logError("SN乱码了   具体看之前的数据");
            LogUtils.logDebug("乱码了  变成空的");
            sn = " ";
        }
        return sn;
    }

    /**
     * Opens the vehicle editor. newSave true edits the current vehicle, and false edits the
     * vehicle with id saveInfo. The VIN is editable only when it is null, "" or "unknow";
     * otherwise it is shown read-only. Year, car type and fuel are set through picker listeners,
     * while name, VIN, pattern, engine and maker text are saved by the save icon.
     */
    public void showVehicleEditDialog(final Context context, boolean newSave, long saveInfo) {
        this.vehicleEditDialog = new HelpChartDialog(context, true);
        if (AppSettings.getStatebarShow(context)) {
            this.vehicleEditDialog = new HelpChartDialog(context);
        }
        AppSettings.isOptionDisabled(context);
        ThemeStyler.getInstance();
        View dialogView = LayoutInflater.from(context).inflate(2131362120, null);
        this.editingVehicle = null;
        this.editingVehicle = getInstance().getCurrentVehicle();
        // A null result for saveInfo is not checked, so the reads below need an existing id.
        if (!newSave) {
            this.editingVehicle = VehicleTool.getOutInstance().getById(Long.valueOf(saveInfo));
        }
        RelativeLayout layMain = (RelativeLayout) dialogView.findViewById(2131232213);
        ImageView imgCancel = (ImageView) dialogView.findViewById(2131232214);
        final ImageView imgSave = (ImageView) dialogView.findViewById(2131234249);
        final EditText etName = (EditText) dialogView.findViewById(2131234236);
        final EditText etVin = (EditText) dialogView.findViewById(2131234255);
        final TextView txtVin = (TextView) dialogView.findViewById(2131234258);
        RelativeLayout layYear = (RelativeLayout) dialogView.findViewById(2131234263);
        final TextView txtYear = (TextView) dialogView.findViewById(2131234264);
        final EditText etUseInputMaker = (EditText) dialogView.findViewById(2131234229);
        final EditText etPattern = (EditText) dialogView.findViewById(2131234234);
        RelativeLayout layCartype = (RelativeLayout) dialogView.findViewById(2131234252);
        final TextView txtCarType = (TextView) dialogView.findViewById(2131234253);
        final EditText etEngine = (EditText) dialogView.findViewById(2131234223);
        RelativeLayout layFuelType = (RelativeLayout) dialogView.findViewById(2131234225);
        final TextView txtFuelType = (TextView) dialogView.findViewById(2131234226);
        final EditText etCanKProtocol = (EditText) dialogView.findViewById(2131234221);
        if (this.editingVehicle.getName() != null) {
            etName.setText(this.editingVehicle.getName());
            this.originalVehicleName = this.editingVehicle.getName();
        }
        if (this.editingVehicle.getVin() == null) {
            txtVin.setVisibility(8);
            etVin.setVisibility(0);
            etVin.setText("");
            etVin.setEnabled(true);
        } else if (this.editingVehicle.getVin().equals("unknow") || this.editingVehicle.getVin().equals("")) {
            txtVin.setVisibility(8);
            etVin.setVisibility(0);
            etVin.setText("");
            etVin.setEnabled(true);
        } else {
            txtVin.setVisibility(0);
            etVin.setVisibility(8);
            txtVin.setText(this.editingVehicle.getVin());
            etVin.setText(this.editingVehicle.getVin());
        }
        if (this.editingVehicle.getYear() != null && !this.editingVehicle.getYear().equals("")) {
            txtYear.setText(this.editingVehicle.getYear());
        }
        if (this.editingVehicle.getUserInputMaker() != null && !this.editingVehicle.getUserInputMaker().equals("")) {
            etUseInputMaker.setText(this.editingVehicle.getUserInputMaker());
        }
        etPattern.setText(this.editingVehicle.getPattem());
        if (this.editingVehicle.getCarType() != null && !this.editingVehicle.getCarType().equals("")) {
            txtCarType.setText(this.editingVehicle.getCarType());
        }
        etEngine.setText(this.editingVehicle.getEngineCapacity());
        if (this.editingVehicle.getFuelType() != null && !this.editingVehicle.getFuelType().equals("")) {
            txtFuelType.setText("" + this.editingVehicle.getFuelType());
        }
        etCanKProtocol.setText("" + this.editingVehicle.getCanKProtocol());
        etCanKProtocol.setEnabled(false);
        // The snapshot is taken from the fields after they are filled, so it matches what the user
        // sees, trimmed and with the VIN upper-cased.
        this.originalName = etName.getText().toString().trim();
        this.originalVin = "";
        if (etVin.getVisibility() == 0) {
            this.originalVin = etVin.getText().toString().toUpperCase().trim();
        } else if (etVin.getVisibility() == 8) {
            this.originalVin = txtVin.getText().toString().trim();
        }
        this.originalYear = txtYear.getText().toString().trim();
        this.originalUserMaker = etUseInputMaker.getText().toString().trim();
        this.originalPattern = etPattern.getText().toString().trim();
        this.originalCarType = txtCarType.getText().toString().trim();
        this.originalEngine = etEngine.getText().toString().trim();
        this.originalFuel = txtFuelType.getText().toString().trim();
        layYear.setOnClickListener(new YearPickerClickListener(this, context, txtYear));
        layCartype.setOnClickListener(new CarTypePickerClickListener(this, context, txtCarType));
        layFuelType.setOnClickListener(new FuelTypePickerClickListener(this, context, txtFuelType));
        final View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = etName.getText().toString().trim();
                String vin = etVin.getText().toString().toUpperCase().trim();
                String pattern = etPattern.getText().toString().trim();
                String engine = etEngine.getText().toString().trim();
                String usermaker = etUseInputMaker.getText().toString().trim();
                int returnCode = 0;
                // An empty name is rejected only if it differs from the stored name. Otherwise the
                // VIN decides: unchanged gives code 1, a changed VIN whose length is neither 17
                // nor 0 gives 2, a VIN another vehicle already uses gives 3, and anything else
                // gives 1.
                if (!name.equals(VehicleConnectionManager.this.originalVehicleName) && name.equals("")) {
                    VehicleConnectionManager vehicleConnectionManager = VehicleConnectionManager.this;
                    vehicleConnectionManager.showErrorDialog(context, context.getResources().getString(2131559665));
                } else {
                    boolean valid = false;
                    if (etVin.getVisibility() == 0) {
                        if (VehicleConnectionManager.this.originalVin.equals(etVin.getText().toString().toUpperCase().trim())) {
                            valid = true;
                        }
                    } else if (etVin.getVisibility() == 8 && VehicleConnectionManager.this.originalVin.equals(txtVin.getText().toString().trim())) {
                        valid = true;
                    }
                    if (valid) {
                        returnCode = 1;
                    } else if (vin.length() != 17 && vin.length() != 0) {
                        returnCode = 2;
                    } else if (VehicleConnectionManager.this.countVehiclesByVin(vin) != 0) {
                        returnCode = 3;
                    } else {
                        returnCode = 1;
                    }
                    if (returnCode == 1) {
                        VehicleConnectionManager.this.editingVehicle.setName(name).setPattem(pattern).setVin(vin).setEngineCapacity(engine).setUserInputMaker(usermaker);
                        VehicleTool.getOutInstance().updata(VehicleConnectionManager.this.editingVehicle);
                        VehicleConnectionManager.this.originalVehicleName = name;
                        ToastUtil.showToastThrottled(context, context.getResources().getString(2131559465), 0);
                        // After saving, two broadcasts go to the Bluetooth service action, with
                        // type 2 and type 26, before the dialog closes.
                        Intent intentService = new Intent("bluetooth---service---baseAllautophix");
                        intentService.putExtra("type", 2);
                        context.sendBroadcast(intentService);
                        Intent intent = new Intent("bluetooth---service---baseAllautophix");
                        intent.putExtra("type", 26);
                        context.sendBroadcast(intent);
                        VehicleConnectionManager.this.vehicleEditDialog.dismiss();
                    } else if (returnCode == 3) {
                        VehicleConnectionManager vehicleConnectionManager2 = VehicleConnectionManager.this;
                        vehicleConnectionManager2.showErrorDialog(context, context.getResources().getString(2131559682));
                    } else {
                        VehicleConnectionManager vehicleConnectionManager3 = VehicleConnectionManager.this;
                        vehicleConnectionManager3.showErrorDialog(context, context.getResources().getString(2131559744));
                    }
                }
            }
        };
        imgSave.setOnClickListener(onClickListener);
        // Reacts only to the back key (keycode 4) on its release (action 1), so one press runs
        // once. It returns true in both handled branches, which keeps the default back handling
        // from also closing the dialog.
        this.vehicleEditDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode != 4 || event.getAction() != 1) {
                    return false;
                }
                // With nothing changed the editor closes at once. Otherwise a confirm dialog
                // offers to save, by clicking the save icon through performClick, or to discard
                // and close.
                if (VehicleConnectionManager.this.originalName.equals(etName.getText().toString().trim())) {
                    boolean istrue = false;
                    if (etVin.getVisibility() == 0) {
                        if (VehicleConnectionManager.this.originalVin.equals(etVin.getText().toString().toUpperCase().trim())) {
                            istrue = true;
                        }
                    } else if (etVin.getVisibility() == 8 && VehicleConnectionManager.this.originalVin.equals(txtVin.getText().toString().trim())) {
                        istrue = true;
                    }
                    if (istrue && VehicleConnectionManager.this.originalYear.equals(txtYear.getText().toString().trim()) && VehicleConnectionManager.this.originalUserMaker.equals(etUseInputMaker.getText().toString().trim()) && VehicleConnectionManager.this.originalPattern.equals(etPattern.getText().toString().trim()) && VehicleConnectionManager.this.originalCarType.equals(txtCarType.getText().toString().trim()) && VehicleConnectionManager.this.originalEngine.equals(etEngine.getText().toString().trim()) && VehicleConnectionManager.this.originalFuel.equals(txtFuelType.getText().toString().trim())) {
                        VehicleConnectionManager.this.vehicleEditDialog.dismiss();
                    } else {
                        final PopupDialog confirm = new PopupDialog(context);
                        View dialogView = LayoutInflater.from(context).inflate(2131361973, null);
                        Button confirmBtn = (Button) dialogView.findViewById(2131233546);
                        Button cancelBtn = (Button) dialogView.findViewById(2131233545);
                        TextView tips = (TextView) dialogView.findViewById(2131233553);
                        tips.setText(context.getResources().getString(2131558774));
                        confirmBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v2) {
                                confirm.dismiss();
                                imgSave.performClick();
                            }
                        });
                        cancelBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v2) {
                                confirm.dismiss();
                                VehicleConnectionManager.this.vehicleEditDialog.dismiss();
                            }
                        });
                        VehicleConnectionManager.this.showCenterDialog(confirm, true, dialogView, true);
                    }
                    return true;
                }
                final PopupDialog confirm2 = new PopupDialog(context);
                View dialogView2 = LayoutInflater.from(context).inflate(2131361973, null);
                Button confirmBtn2 = (Button) dialogView2.findViewById(2131233546);
                Button cancelBtn2 = (Button) dialogView2.findViewById(2131233545);
                TextView tips2 = (TextView) dialogView2.findViewById(2131233553);
                tips2.setText(context.getResources().getString(2131558774));
                confirmBtn2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v2) {
                        confirm2.dismiss();
                        imgSave.performClick();
                    }
                });
                cancelBtn2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v2) {
                        confirm2.dismiss();
                        VehicleConnectionManager.this.vehicleEditDialog.dismiss();
                    }
                });
                VehicleConnectionManager.this.showCenterDialog(confirm2, true, dialogView2, true);
                return true;
            }
        });
        // The empty listener makes the root layout clickable, so taps on its background are
        // consumed and do nothing.
        layMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        // Same change check and confirm dialog as the back key.
        imgCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (VehicleConnectionManager.this.originalName.equals(etName.getText().toString().trim())) {
                    boolean istrue = false;
                    if (etVin.getVisibility() == 0) {
                        if (VehicleConnectionManager.this.originalVin.equals(etVin.getText().toString().toUpperCase().trim())) {
                            istrue = true;
                        }
                    } else if (etVin.getVisibility() == 8 && VehicleConnectionManager.this.originalVin.equals(txtVin.getText().toString().trim())) {
                        istrue = true;
                    }
                    if (istrue && VehicleConnectionManager.this.originalYear.equals(txtYear.getText().toString().trim()) && VehicleConnectionManager.this.originalUserMaker.equals(etUseInputMaker.getText().toString().trim()) && VehicleConnectionManager.this.originalPattern.equals(etPattern.getText().toString().trim()) && VehicleConnectionManager.this.originalCarType.equals(txtCarType.getText().toString().trim()) && VehicleConnectionManager.this.originalEngine.equals(etEngine.getText().toString().trim()) && VehicleConnectionManager.this.originalFuel.equals(txtFuelType.getText().toString().trim())) {
                        VehicleConnectionManager.this.vehicleEditDialog.dismiss();
                    } else {
                        final PopupDialog confirm = new PopupDialog(context);
                        View dialogView2 = LayoutInflater.from(context).inflate(2131361973, null);
                        Button confirmBtn = (Button) dialogView2.findViewById(2131233546);
                        Button cancelBtn = (Button) dialogView2.findViewById(2131233545);
                        TextView tips = (TextView) dialogView2.findViewById(2131233553);
                        tips.setText(context.getResources().getString(2131558774));
                        confirmBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v2) {
                                confirm.dismiss();
                                imgSave.performClick();
                            }
                        });
                        cancelBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v2) {
                                confirm.dismiss();
                                VehicleConnectionManager.this.vehicleEditDialog.dismiss();
                            }
                        });
                        VehicleConnectionManager.this.showCenterDialog(confirm, true, dialogView2, true);
                    }
                } else {
                    final PopupDialog confirm2 = new PopupDialog(context);
                    View dialogView3 = LayoutInflater.from(context).inflate(2131361973, null);
                    Button confirmBtn2 = (Button) dialogView3.findViewById(2131233546);
                    Button cancelBtn2 = (Button) dialogView3.findViewById(2131233545);
                    TextView tips2 = (TextView) dialogView3.findViewById(2131233553);
                    tips2.setText(context.getResources().getString(2131558774));
                    confirmBtn2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v2) {
                            confirm2.dismiss();
                            imgSave.performClick();
                        }
                    });
                    cancelBtn2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v2) {
                            confirm2.dismiss();
                            VehicleConnectionManager.this.vehicleEditDialog.dismiss();
                        }
                    });
                    VehicleConnectionManager.this.showCenterDialog(confirm2, true, dialogView3, true);
                }
            }
        });
        showDialog(this.vehicleEditDialog, true, dialogView, false);
    }

    /**
     * Remembers the chosen device's name, address and type in fields and in preferences, so
     * getBtDeviceName, getBtDeviceId and reconnect work after a restart, then sends the connect
     * command.
     */
    public void connectDevice(Device item) {
        JsonObject payload = new JsonObject();
        this.btDeviceName = item.getName();
        this.btDeviceId = item.getDeviceId();
        this.deviceType = item.getType();
        PrefsUtil.putPref(this.appContext, "btnamesave", this.btDeviceName);
        PrefsUtil.putPref(this.appContext, "btmaxaddresssave", this.btDeviceId);
        payload.addProperty("deviceId", this.btDeviceId);
        payload.addProperty("name", this.btDeviceName);
        payload.addProperty("type", Integer.valueOf(this.deviceType));
        this.telmenoSdk.run(Telmeno.DEVICE_CONNECT_DEVICE, payload.toString());
    }

    /**
     * Keeps a VIN of length 17 or 7 and turns any other, including "", into "unknow". A null VIN
     * throws.
     */
    public String normalizeVin(String vin) {
        if (vin.length() == 17) {
            return vin;
        }
        if (vin.length() == 7) {
            return vin;
        }
        return "unknow";
    }

    /**
     * Same as createLoadingDialog but with another layout and the make icon frames.
     */
    public NonCancelableDialog createLoadingDialogAlt(NonCancelableDialog mLoadingDialog, Context context) {
        mLoadingDialog = new NonCancelableDialog(context);
        View dialogView = LayoutInflater.from(context).inflate(2131361928, null);
        ImageView mImageView = (ImageView) dialogView.findViewById(2131231536);
        new FrameAnimator(mImageView, getMakeIconIds(context), 50, true);
        getInstance().showDialog(mLoadingDialog, false, dialogView, false);
        return mLoadingDialog;
    }

    public int getCachedOrientation() {
        return this.screenOrientation;
    }

    /**
     * Deletes every diagnosis, performance, freeze-frame, report, inspection and trip record
     * stored for the vehicle id. Any exception, such as a record with a null vehicle number, stops
     * the remaining deletions and is only logged, so the stores done before it stay deleted.
     */
    public void deleteVehicleReports(long id) {
        try {
            List<DiaRecordL> records1 = DiaRecordTool.getOutInstance().querryAll();
            for (DiaRecordL item : records1) {
                if (item.getVehicleNum().longValue() == id) {
                    DiaRecordTool.getOutInstance().deleteOne(item);
                }
            }
            List<AccelerPerformanceL> records2 = AccelerPerformanceTool.getOutInstance().querryAll();
            for (AccelerPerformanceL item2 : records2) {
                if (item2.getVehicleNum().longValue() == id) {
                    AccelerPerformanceTool.getOutInstance().deleteOne(item2);
                }
            }
            List<FreemCodeL> records3 = FreemCodeTool.getOutInstance().querryAll();
            for (FreemCodeL item3 : records3) {
                if (item3.getVehicleNum().longValue() == id) {
                    FreemCodeTool.getOutInstance().deleteOne(item3);
                }
            }
            List<HorsePerformanceL> records4 = HorsePerformanceTool.getOutInstance().querryAll();
            for (HorsePerformanceL item4 : records4) {
                if (item4.getVehicleNum().longValue() == id) {
                    HorsePerformanceTool.getOutInstance().deleteOne(item4);
                }
            }
            List<DiagnoicReportL> records5 = DiagnoicReportTool.getOutInstance().querryAll();
            for (DiagnoicReportL item5 : records5) {
                if (item5.getVehicleNum().longValue() == id) {
                    DiagnoicReportTool.getOutInstance().deleteOne(item5);
                }
            }
            List<ChinaCheckReportL> records6 = ChinaCheckReportTool.getOutInstance().querryAll();
            for (ChinaCheckReportL item6 : records6) {
                if (item6.getVehicleNum().longValue() == id) {
                    ChinaCheckReportTool.getOutInstance().deleteOne(item6);
                }
            }
            List<TripL> tripLList = TripTool.getOutInstance().quarryAll();
            for (TripL item7 : tripLList) {
                if (item7.getVehicleNum().longValue() == id) {
                    TripTool.getOutInstance().deleteOne(item7);
                }
            }
        } catch (Exception e) {
            LogUtils.logDebug("删除报告出错了");
        }
    }

    /**
     * Returns a random UUID created on first use and saved, so later calls return the same id.
     * "asd" is the default that marks "not yet created".
     */
    public String getDeviceUuid(Context context) {
        String prefUUID = (String) PrefsUtil.getPref(context, "androiddeviceuuid", "asd");
        if (prefUUID.equals("asd")) {
            prefUUID = UUID.randomUUID().toString();
            PrefsUtil.putPref(context, "androiddeviceuuid", prefUUID);
        }
        return prefUUID;
    }

    /**
     * Asks for the location and, on API 31 and up, Bluetooth permissions. When all are already
     * granted it only resets scanneedlocationpermission and returns.
     */
    public void requestBluetoothPermissions(Activity context) throws RuntimeException {
        if (!isFineLocationMissing(context)
                && (Build.VERSION.SDK_INT < 31 || ContextCompat.checkSelfPermission(context, "android.permission.BLUETOOTH_SCAN") == 0)
                && (Build.VERSION.SDK_INT < 31 || ContextCompat.checkSelfPermission(context, "android.permission.BLUETOOTH_CONNECT") == 0)) {
            PrefsUtil.putPref(context, "scanneedlocationpermission", false);
            LogUtils.logDebug("申请了权限----");
            return;
        }
        PrefsUtil.putPref(context, "scanneedlocationpermission", false);
        // No rationale for any permission happens on the first request and after "don't ask
        // again". The first time, showGoToSettingPermiss is set and the request proceeds; on later
        // calls the settings dialog is shown instead. A plain earlier denial has a rationale and
        // goes straight to the request.
        if (!ActivityCompat.shouldShowRequestPermissionRationale(context, "android.permission.ACCESS_FINE_LOCATION")
                && (Build.VERSION.SDK_INT < 31 || !ActivityCompat.shouldShowRequestPermissionRationale(context, "android.permission.BLUETOOTH_SCAN"))
                && (Build.VERSION.SDK_INT < 31 || !ActivityCompat.shouldShowRequestPermissionRationale(context, "android.permission.BLUETOOTH_CONNECT"))) {
            LogUtils.logError("requestPermissions---第一次申请权限或者点击始终拒绝会走到这里\n");
            PrefsUtil.putPref(context, "isOpenAppAskPromiss", false);
            if (((Boolean) PrefsUtil.getPref(context, "showGoToSettingPermiss", false)).booleanValue()) {
                showPermissionSettingsDialog(context);
                return;
            }
            PrefsUtil.putPref(context, "showGoToSettingPermiss", true);
        }
        // Both requests use request code 123, which the activity's permission callback receives.
        if (Build.VERSION.SDK_INT >= 31) {
            ActivityCompat.requestPermissions(context, new String[]{"android.permission.BLUETOOTH_SCAN", "android.permission.ACCESS_FINE_LOCATION", "android.permission.BLUETOOTH_CONNECT"}, 123);
        } else {
            ActivityCompat.requestPermissions(context, new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 123);
        }
    }

    /**
     * Confirmation gate for an action. Mode 0 and action 0 each show their own toast and open
     * nothing. An empty content gets a default text. Only OK calls callback.onResult(0), before
     * the dialog closes.
     */
    public void showActionDialog(int mode, int action, final Context context, final ConfirmCallback callback, String content) {
        if (mode == 0) {
            ToastUtil.showToastThrottled(context, context.getResources().getString(2131558637), 0);
            return;
        }
        if (action == 0) {
            ToastUtil.showToastThrottled(context, context.getResources().getString(2131558643), 0);
            return;
        }
        final PopupDialog dialog = new PopupDialog(context);
        View dialogView = LayoutInflater.from(context).inflate(2131361973, null);
        ImageView icon = (ImageView) dialogView.findViewById(2131233174);
        icon.setImageResource(2131166066);
        TextView title = (TextView) dialogView.findViewById(2131233767);
        title.setText(context.getResources().getString(2131559136));
        title.setTextColor(context.getResources().getColor(2131034192));
        TextView tips = (TextView) dialogView.findViewById(2131233553);
        if (content.equals("")) {
            tips.setText(context.getResources().getString(2131559371));
        } else {
            tips.setText(content);
        }
        Button btnOK = (Button) dialogView.findViewById(2131233546);
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onResult(0);
                dialog.dismiss();
            }
        });
        Button btnCancel = (Button) dialogView.findViewById(2131233545);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        showCenterDialog(dialog, true, dialogView, true);
    }

    /**
     * For the "zh" language tag the unit follows the effective unit standard (0 gives the first
     * literal); other languages use unit 19 from AppSettings.
     */
    public String getWeightUnit(Context context) {
        if (HelpLinks.getLanguageTag(context).equals("zh")) {
            int a = AppSettings.getEffectiveUnitStandard(context);
            if (a == 0) {
                return "吨";
            }
            return "长吨";
        }
        return AppSettings.getUnitName(context, 19);
    }

    /**
     * Full disconnect reset: state 0, both flags cleared and the remembered device name emptied,
     * so the next setConnectedDeviceName reports a change. Pending SDK sending is cancelled unless
     * AppConfig.offlineMode is set.
     */
    public void resetConnection() {
        saveConnectState(0);
        this.connectionReady = false;
        this.btConnecting = false;
        this.lastDeviceName = "";
        if (!AppConfig.offlineMode) {
            dispatchCommand(Telmeno.GLOBAL_CANCEL_SENDING);
        }
    }

    /**
     * Resolves the selected id from SaveL row 1; the result can be null, as the callers' null
     * checks expect.
     */
    public VehicleL getCurrentVehicle() {
        Long SelectCarNum = SaveTool.getOutInstance().getById(1L).getVehicleNum();
        return VehicleTool.getOutInstance().getById(SelectCarNum);
    }

    /**
     * Lighter than resetConnection: it keeps lastDeviceName and sends no cancel command, so it
     * fits a failed connect attempt.
     */
    public void resetConnectState() {
        saveConnectState(0);
        this.connectionReady = false;
        this.btConnecting = false;
    }

    public int getVehicleInfoSupport() {
        return this.vehicleInfoSupport;
    }

    public AdvancedAllVehicleInfoBean getAdvancedVehicleInfo() {
        return this.advancedVehicleInfo;
    }

    /**
     * Hides the "unknow" placeholder from callers.
     */
    public String getVinOrEmpty() {
        if (this.vin.equals("unknow")) {
            return "";
        }
        return this.vin;
    }

    /**
     * Manual-input vehicles plus those whose VIN normalizeVin turns into "unknow", in table order.
     * These are the vehicles that updateSaveVehicleNum counts through.
     */
    public List<VehicleL> getSelectableVehicles() {
        List<VehicleL> vehicles = VehicleTool.getOutInstance().quellAll();
        List<VehicleL> selectable = new ArrayList<>();
        for (int i = 0; i < vehicles.size(); i++) {
            if (vehicles.get(i).getUseInputMode() == 1 || normalizeVin(vehicles.get(i).getVin()).equals("unknow")) {
                selectable.add(vehicles.get(i));
            }
        }
        return selectable;
    }

    /**
     * Maps languageint to a short code. An unset preference (default -1) or any unmapped value
     * gives "en".
     */
    public String getLanguageCode() {
        switch (((Integer) PrefsUtil.getPref(this.appContext, "languageint", -1)).intValue()) {
            case 2:
                return "zh";
            case 3:
                return "de";
            case 4:
                return "es";
            case 6:
                return "fr";
            case 7:
                return "it";
            case 11:
                return "hk";
            default:
                return "en";
        }
    }

    /**
     * Unlike getSelectableVehicles, this compares the stored VIN with "unknow" as is, so a vehicle
     * with, say, a 5-character VIN is in that list but not in this count.
     */
    public int countUnknownVehicles() {
        int unknowNum = 0;
        List<VehicleL> vs = VehicleTool.getOutInstance().quellAll();
        for (int i = 0; i < vs.size(); i++) {
            if (vs.get(i).getUseInputMode() == 1 || vs.get(i).getVin().equals("unknow")) {
                unknowNum++;
            }
        }
        return unknowNum;
    }

    public Telmeno getSdk() {
        return this.telmenoSdk;
    }

    /**
     * Hands the current screen to the SDK, which needs an Activity for its Bluetooth and
     * permission requests.
     */
    public void attachActivity(Activity activity) {
        this.telmenoSdk.setActivity(activity);
    }

    public boolean isScanStopped() {
        return this.scanStopped;
    }

    public void setScanStopped(boolean scanStopped) {
        this.scanStopped = scanStopped;
    }

    /**
     * Binds again to the device chosen last (name, address and type kept by connectDevice).
     */
    public void reconnect() {
        Device device = new Device(getBtDeviceName(), getBtDeviceId());
        device.setType(this.deviceType);
        connectDevice(device);
    }

    public void showToast(Context context, String message) {
        ToastUtil.showToastThrottled(context, message, 0);
    }

    public int getOxygenSensorSupport() {
        return this.oxygenSensorSupport;
    }

    public CommonBean getDtcBean() {
        return this.dtcBean;
    }

    public TroubleCodeAllBean getTroubleCodeBean() {
        return this.troubleCodeBean;
    }

    public long getTimestampValue() {
        return this.timestamp;
    }

    /**
     * Copies the selected vehicle's system list into a new list the caller may change. Modes 0 and
     * 2 read the car systems, mode 1 the LT3 systems, and any other mode, a missing vehicle or a
     * null list give an empty list.
     */
    public ArrayList<String> getVehicleSystems(int mode) {
        LogUtils.logDebug("传入的save:" + mode);
        VehicleL vehicle = VehicleTool.getOutInstance().getById(SaveTool.getOutInstance().getById(1L).getVehicleNum());
        if (vehicle == null) {
            return new ArrayList<>();
        }
        ArrayList<String> list = new ArrayList<>();
        switch (mode) {
            case 0:
                if (vehicle.getCarSystems() == null) {
                    return new ArrayList<>();
                }
                for (int i = 0; i < vehicle.getCarSystems().size(); i++) {
                    list.add(vehicle.getCarSystems().get(i));
                }
                return list;
            case 1:
                if (vehicle.getCarLT3Systems() == null) {
                    return new ArrayList<>();
                }
                for (int i = 0; i < vehicle.getCarLT3Systems().size(); i++) {
                    list.add(vehicle.getCarLT3Systems().get(i));
                }
                return list;
            case 2:
                if (vehicle.getCarSystems() == null) {
                    return new ArrayList<>();
                }
                for (int i = 0; i < vehicle.getCarSystems().size(); i++) {
                    list.add(vehicle.getCarSystems().get(i));
                }
                return list;
            default:
                return list;
        }
    }

    /**
     * Name for a row of the make picker. Type 0 is the English table, type 2 the table for
     * language 11, and any other type the table for language 2. A position outside the table gives
     * "".
     */
    public String getMakeNameByIndex(int type, int position) {
        if (type == 0) {
            switch (position) {
                case 0:
                    return "Alfa Romeo";
                case 1:
                    return "AstonMartin";
                case 2:
                    return "AUDI";
                case 3:
                    return "Bentley";
                case 4:
                    return "BENZ";
                case 5:
                    return "BMW";
                case 6:
                    return "Brazil-GM";
                case 7:
                    return "CHRYSLER";
                case 8:
                    return "CITROEN";
                case 9:
                    return "DAEWOO";
                case 10:
                    return "DAIHATSU";
                case 11:
                    return "Ferrari";
                case 12:
                    return "FIAT";
                case 13:
                    return "FORD";
                case 14:
                    return "GM";
                case 15:
                    return "Holden";
                case 16:
                    return "HONDA";
                case 17:
                    return "HYUNDAI";
                case 18:
                    return "INFINITI";
                case 19:
                    return "ISUZU";
                case 20:
                    return "JAGUAR";
                case 21:
                    return "Jeep";
                case 22:
                    return "KIA";
                case 23:
                    return "Lamborghini";
                case 24:
                    return "LANCIA";
                case 25:
                    return "LAND ROVER";
                case 26:
                    return "LEXUS";
                case 27:
                    return "Maserati";
                case 28:
                    return "MAZDA";
                case 29:
                    return "MINI";
                case 30:
                    return "MITSUBISHI";
                case 31:
                    return "NISSAN";
                case 32:
                    return "OPEL";
                case 33:
                    return "Peugeot";
                case 34:
                    return "PORSCHE";
                case 35:
                    return "Rolls-Royce";
                case 36:
                    return "ROVER";
                case 37:
                    return "SAAB";
                case 38:
                    return "Scion";
                case 39:
                    return "Seat";
                case 40:
                    return "Senova";
                case 41:
                    return "SKODA";
                case 42:
                    return "SMART";
                case 43:
                    return "Soueast";
                case 44:
                    return "SPRINTER";
                case 45:
                    return "SUBARU";
                case 46:
                    return "SUZUKI";
                case 47:
                    return "TOYOTA";
                case 48:
                    return "VOLVO";
                case 49:
                    return "VW";
                case 50:
                    return "Other";
                default:
                    break;
            }
        } else if (type == 2) {
            switch (position) {
                case 0:
                    return "\u963f\u723e\u6cd5\u7f85\u5bc6\u6b50";
                case 1:
                    return "\u963f\u65af\u9813\u99ac\u4e01";
                case 2:
                    return "\u5967\u8fea";
                case 3:
                    return "\u8cd3\u5229";
                case 4:
                    return "\u6a19\u7dfb";
                case 5:
                    return "\u5317\u6c7d";
                case 6:
                    return "\u8cd3\u58eb";
                case 7:
                    return "\u5bf6\u99ac";
                case 8:
                    return "\u672c\u7530";
                case 9:
                    return "\u4fdd\u6642\u6377";
                case 10:
                    return "\u6bd4\u4e9e\u8fea";
                case 11:
                    return "\u5df4\u897f\u901a\u7528";
                case 12:
                    return "\u9577\u57ce";
                case 13:
                    return "\u9577\u5b89";
                case 14:
                    return "\u9577\u8c50\u7375\u8c79";
                case 15:
                    return "\u6771\u5357";
                case 16:
                    return "\u5927\u773e";
                case 17:
                    return "\u5927\u5b87";
                case 18:
                    return "\u5927\u767c";
                case 19:
                    return "\u798f\u7279";
                case 20:
                    return "\u8c50\u7530";
                case 21:
                    return "\u83f2\u4e9e\u7279";
                case 22:
                    return "\u6cd5\u62c9\u5229";
                case 23:
                    return "\u5ee3\u6c7d\u50b3\u797a";
                case 24:
                    return "\u970d\u9813";
                case 25:
                    return "\u5409\u666e";
                case 26:
                    return "\u6377\u8c79";
                case 27:
                    return "\u514b\u840a\u65af\u52d2";
                case 28:
                    return "\u52de\u65af\u840a\u65af";
                case 29:
                    return "\u529b\u5e06";
                case 30:
                    return "\u9234\u6728";
                case 31:
                    return "\u8def\u864e";
                case 32:
                    return "\u7f85\u5b5a";
                case 33:
                    return "\u85cd\u897f\u4e9e";
                case 34:
                    return "\u862d\u535a\u57fa\u5c3c";
                case 35:
                    return "\u96f7\u514b\u85a9\u65af";
                case 36:
                    return "MINI";
                case 37:
                    return "\u99ac\u81ea\u9054";
                case 38:
                    return "\u746a\u838e\u62c9\u8482";
                case 39:
                    return "\u6b50\u5bf6";
                case 40:
                    return "\u5947\u745e";
                case 41:
                    return "\u8d77\u4e9e";
                case 42:
                    return "\u65e5\u7522";
                case 43:
                    return "SMART";
                case 44:
                    return "SPRINTER";
                case 45:
                    return "\u585e\u6069";
                case 46:
                    return "\u7d33\u5bf6";
                case 47:
                    return "\u85a9\u535a";
                case 48:
                    return "\u4e09\u83f1";
                case 49:
                    return "\u65af\u5df4\u9b6f";
                case 50:
                    return "\u65af\u67ef\u9054";
                case 51:
                    return "\u4e0a\u6c7d\u69ae\u5a01";
                case 52:
                    return "\u4e0a\u6c7d\u540d\u7235";
                case 53:
                    return "\u901a\u7528";
                case 54:
                    return "\u6c83\u723e\u6c83";
                case 55:
                    return "\u4e94\u5341\u9234";
                case 56:
                    return "\u4e94\u83f1\u5bf6\u99ff";
                case 57:
                    return "\u73fe\u4ee3";
                case 58:
                    return "\u897f\u4e9e\u7279";
                case 59:
                    return "\u96ea\u9435\u9f8d";
                case 60:
                    return "\u82f1\u83f2\u5c3c\u8fea";
                case 61:
                    return "\u5176\u4ed6";
                default:
                    break;
            }
        } else {
            switch (position) {
                case 0:
                    return "\u963f\u5c14\u6cd5\u7f57\u5bc6\u6b27";
                case 1:
                    return "\u963f\u65af\u987f\u9a6c\u4e01";
                case 2:
                    return "\u5965\u8fea";
                case 3:
                    return "\u5bbe\u5229";
                case 4:
                    return "\u6807\u81f4";
                case 5:
                    return "\u5317\u6c7d";
                case 6:
                    return "\u5954\u9a70";
                case 7:
                    return "\u5b9d\u9a6c";
                case 8:
                    return "\u672c\u7530";
                case 9:
                    return "\u4fdd\u65f6\u6377";
                case 10:
                    return "\u6bd4\u4e9a\u8fea";
                case 11:
                    return "\u5df4\u897f\u901a\u7528";
                case 12:
                    return "\u957f\u57ce";
                case 13:
                    return "\u957f\u5b89";
                case 14:
                    return "\u957f\u4e30\u730e\u8c79";
                case 15:
                    return "\u4e1c\u5357";
                case 16:
                    return "\u5927\u4f17";
                case 17:
                    return "\u5927\u5b87";
                case 18:
                    return "\u5927\u53d1";
                case 19:
                    return "\u798f\u7279";
                case 20:
                    return "\u4e30\u7530";
                case 21:
                    return "\u83f2\u4e9a\u7279";
                case 22:
                    return "\u6cd5\u62c9\u5229";
                case 23:
                    return "\u5e7f\u6c7d\u4f20\u797a";
                case 24:
                    return "\u970d\u987f";
                case 25:
                    return "\u5409\u666e";
                case 26:
                    return "\u6377\u8c79";
                case 27:
                    return "\u514b\u83b1\u65af\u52d2";
                case 28:
                    return "\u52b3\u65af\u83b1\u65af";
                case 29:
                    return "\u529b\u5e06";
                case 30:
                    return "\u94c3\u6728";
                case 31:
                    return "\u8def\u864e";
                case 32:
                    return "\u7f57\u5b5a";
                case 33:
                    return "\u84dd\u897f\u4e9a";
                case 34:
                    return "\u5170\u535a\u57fa\u5c3c";
                case 35:
                    return "\u96f7\u514b\u8428\u65af";
                case 36:
                    return "MINI";
                case 37:
                    return "\u9a6c\u81ea\u8fbe";
                case 38:
                    return "\u739b\u838e\u62c9\u8482";
                case 39:
                    return "\u6b27\u5b9d";
                case 40:
                    return "\u5947\u745e";
                case 41:
                    return "\u8d77\u4e9a";
                case 42:
                    return "\u65e5\u4ea7";
                case 43:
                    return "SMART";
                case 44:
                    return "SPRINTER";
                case 45:
                    return "\u585e\u6069";
                case 46:
                    return "\u7ec5\u5b9d";
                case 47:
                    return "\u8428\u535a";
                case 48:
                    return "\u4e09\u83f1";
                case 49:
                    return "\u65af\u5df4\u9c81";
                case 50:
                    return "\u65af\u67ef\u8fbe";
                case 51:
                    return "\u4e0a\u6c7d\u8363\u5a01";
                case 52:
                    return "\u4e0a\u6c7d\u540d\u7235";
                case 53:
                    return "\u901a\u7528";
                case 54:
                    return "\u6c83\u5c14\u6c83";
                case 55:
                    return "\u4e94\u5341\u94c3";
                case 56:
                    return "\u4e94\u83f1\u5b9d\u9a8f";
                case 57:
                    return "\u73b0\u4ee3";
                case 58:
                    return "\u897f\u4e9a\u7279";
                case 59:
                    return "\u96ea\u94c1\u9f99";
                case 60:
                    return "\u82f1\u83f2\u5c3c\u8fea";
                case 61:
                    return "\u5176\u4ed6";
                default:
                    break;
            }
        }
        return "";
    }
}
