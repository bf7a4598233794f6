/*
 * Holds the app's global settings as public static fields that other classes read and assign
 * directly. Nothing here validates or resets them, so each value lasts until the process ends or
 * code assigns it again.
 */
package telmeno.config;

/**
 * Build switches and process-wide state flags read and written by the screens and managers.
 * The switches are fixed for this build; the state flags start false (or 0) and are set by the
 * screens as they run.
 */
public class AppConfig {

    // ---- build switches ----

    /** Sent as "softwareTag" in the member requests. */
    public static final String SOFTWARE_TAG = "Vendorapp";

    /** Sent as "app" in the order requests. */
    public static final String appName = "DiagApp";

    /** App id registered with the WeChat SDK for the WeChat sign-in. */
    public static final String WECHAT_APP_ID = "wx_app_id";

    /** 0: international build (language chosen by the user), other: China build. */
    public static int regionType = 0;

    /** Dashboard language variant: 0 shows the first (international) set of images. */
    public static int language = 0;

    /** 1: BaseActivity asks to turn GPS on. */
    public static int gpsPromptMode = 0;

    /**
     * Like regionType above, these switches are not final, so code elsewhere can change them at
     * run time.
     */
    public static boolean offlineMode = false;

    public static boolean upgradeDisabled = false;

    public static boolean testMode = false;

    public static boolean firmwarePathAsFolder = false;

    public static boolean skipFirmwareInfo = false;

    public static boolean keepScanAfterConnect = false;

    public static boolean permissionRequired = false;

    public static boolean obbUpdateEnabled = false;

    public static boolean useObbFiles = false;

    public static boolean scanDisabled = false;

    public static boolean skipBtPrompt = false;

    /**
     * autoFeedback and autoFeedbackEnabled are separate fields, each read and set on its own.
     */
    public static boolean autoFeedback = false;

    public static boolean autoFeedbackEnabled = false;

    public static boolean logEnabled = false;

    public static boolean recordEnabled = false;

    /** Reported to the SDK as "source" 1 when set. */
    public static boolean sourceFlag = false;

    // ---- state flags ----

    public static boolean isConnected = false;

    /**
     * Held as an int starting at 0, unlike the boolean flags around it; the values it takes are
     * set by the screens.
     */
    public static int connectionState = 0;

    public static boolean btSetupDone = false;

    public static boolean appVisible = false;

    public static boolean homeVisible = false;

    public static boolean refreshPending = false;

    public static boolean pendingMenuShow = false;

    public static boolean delayedRefresh = false;

    public static boolean inProgress = false;

    public static boolean isPageActive = false;

    public static boolean realtimePageClosed = false;

    public static boolean recordPending = false;

    /**
     * Starts false like the other state flags and is changed only by code outside this class.
     */
    public static boolean enabled = false;
}
