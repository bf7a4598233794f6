/*
 * Exposes one shared entry point for the SDK, along with the integer and string constants its
 * callers exchange with it. Callers get the single instance through getInstance. Every instance
 * method then forwards to the TelmenoManager the instance holds: init, the run variants, runSync,
 * the listener setters, and setActivity. This class keeps no state of its own apart from the
 * static isTest flag, the cached instance and that manager. Result codes and message ids reuse the
 * same numbers, so a value means something only in the context where it is passed.
 */
package com.telmeno.sdk;

import android.app.Activity;
import android.content.Context;

/**
 * Apart from getInstance, the class is a set of constants plus thin forwarding methods, so any
 * behaviour change belongs in TelmenoManager rather than here.
 */
public class Telmeno {
    /**
     * Unlike CLOUD_PLATFORM_TEST, this flag is not final, so any code can flip it at runtime and
     * every reader sees the new value.
     */
    public static boolean isTest = false;
    public static Telmeno getInstance() {
        // The instance is created on the first call and reused after that. Its TelmenoManager
        // holds the state behind all the methods below.
        if (instance==null) instance=new Telmeno();
        return instance;
    }
    /**
     * The null initializer runs during class initialization, which finishes before getInstance can
     * be entered, so it never overwrites an instance that was already created.
     */
    private static Telmeno instance=null;
    /**
     * Private, so getInstance is the only way to obtain an Telmeno.
     */
    private Telmeno() {
    }

    /**
     * Each Telmeno gets its own manager, and only getInstance can call the private constructor. So
     * the class ends up with one TelmenoManager, which every listener and command below shares.
     */
    private TelmenoManager core = new TelmenoManager();
    /**
     * This is a compile-time constant, so code that reads it is fixed at build time and cannot be
     * toggled the way isTest can.
     */
    public static final boolean CLOUD_PLATFORM_TEST = false;

    /**
     * General result codes run from 0 to 13, with 0 as the only success value; the blocks that
     * follow start at 100, 200 and 300.
     */
    public static final int CODE_SUCESS = 0; //成功。
    public static final int CODE_FAILED = 1; //命令发送失败。
    public static final int CODE_TIMEOUT = 2; //超时
    public static final int CODE_PARAM_ERROR= 3; //参数错误
    public static final int CODE_VALIDATE_FAILED = 4; //页面校验失败。
    public static final int CODE_FILE_IS_NULL = 5;  //文件为空
    public static final int CODE_NOT_EXISTS = 6;  // file path not exists
    public static final int CODE_JSON_EXCEPTION = 7;  // json exception
    public static final int CODE_TYPE_EXCEPTION = 8;  // type exception
    public static final int CODE_CMD_CANCED = 9;   // cmd cancel
    public static final int CODE_NO_SUPPORT = 10;
    public static final int CODE_NULL_EXCEPTION = 11;   // null exception;
    public static final int CODE_IO_EXCEPTION = 12;   // io exception;
    public static final int CODE_NOT_INITIALIZED = 13;
    /**
     * Authorization and initialization failures use the 100 block. These numbers match
     * GLOBAL_GET_SDK_VERSION and GLOBAL_SET_COMMUNICATION_MODE, so a bare 100 is ambiguous without
     * its context.
     */
    public static final int CODE_AUTH_FAILED = 100; // 授权失败。
    public static final int CODE_INIT_FAILED = 101; // 系统初始化失败。
    // device.
    public static final int CODE_CONNECT_FAILED =200; //设备连接失败。
    public static final int CODE_BLUETOOTH_NOT_READY = 201; //蓝牙设备不可用（没有连接，断开）
    public static final int CODE_CAN_NOT_OPEN_BLUETOOTH = 202; //无法打开蓝牙。
    public static final int CODE_CONNECT_VEHICLE_FAILED = 203; // 蓝牙已连接，但无法连接车辆。
    public static final int CODE_CONNECT_SCAN = 204;
    public static final int CODE_SCAN_SAMEDEVICE = 205;     // 重复扫描。
    public static final int CODE_DEVICE_NOT_CONNECTED  = 206;
    public static final int CODE_BLUETOOTH_NOT_SUPPORT = 207;
    public static final int CODE_BLUETOOTH_OPENING = 208;
    public static final int CODE_BLUETOOTH_NOT_PAIR = 209;
    //read vehicle data failed.
    public static final int CODE_DEVICE_DISCONNECT_VEHICLE = 300;  //车辆断开。
    public static final int CODE_UNRECOGNIZED_CMD_OR_DATA = 301; //异常数据。
    public static final int CODE_NO_DATA = 302; // 无数据返回。
    public static final int CODE_DEVICE_NOT_SUPPORT = 303; // 设备不支持
    public static final int CODE_DTC_LENGTH = 304;
    public static final int CODE_DTC_ONE = 305;
    public static final int CODE_DTC_FOUR = 306;
    public static final int CODE_NO_COMMUNICATION_WITH_VEHICLE = 307;
    
    
    /**
     * OBD message ids run from 300 to 322 with no 316, and are meant as the msgId argument of run
     * and runSync. Results come back in the CODE_ space, whose numbers collide with these.
     */
    public static final int OBD_CONNECT_VEHICEL = 300; //连接车辆
    public static final int OBD_DISCONNECT_VEHICEL = 301; //断开与车辆的连接
    public static final int OBD_READ_ALL_TROUBLE_CODE = 302; //读取所有静态故障码
    public static final int OBD_READ_TROUBLE_CODE = 303; //读取静态故障码
    public static final int OBD_READ_TROUBLE_CODE_DETAIL = 304;
    public static final int OBD_CLEAR_TROUBLE_CODE = 305; //清除故障码（包括静态和未决）
    public static final int OBD_READ_SUPPORT_PIDS = 306; //读取支持的数据项
    public static final int OBD_READ_MULTIPLE_PID_VALUE = 307; //读取动态数据流
    public static final int OBD_READ_PID_VALUE = 308; //读取单条动态数据流
    public static final int OBD_READ_PID_INFO = 309; //读取数据项信息
    public static final int OBD_READ_FREEZE_FRAME = 310; //读取定格数据
    public static final int OBD_READ_IM_READINESS_ALL  = 311; //读取就绪状态
    public static final int OBD_READ_READINESS_SINCE_DTCS_CLEARED = 312; //读取当前行程已测试OBD监控状态
    public static final int OBD_READ_READINESS_THIS_DRIVING_CYCLE = 313; //读取完整行程已测试OBD监控状态
    public static final int OBD_READ_MID_AND_TID = 314; //读取MIDTID
    public static final int OBD_READ_TROUBLE_CODES_INFO = 315; //读取故障码信息
    public static final int OBD_TEST_EVAP = 317; //蒸发监控系统两步测试
    public static final int OBD_READ_VEHICLE_INFO = 318; //读取车辆OBD基础信息
    public static final int OBD_READ_ALL_ECU_ALL_TROUBLE_CODE = 319;  //读取所有ECU的所有故障码
    public static final int OBD_READ_ALL_VEHICLE_INFO = 320;    //  读权车辆所有信息。
    public static final int OBD_CHECK_SUPPORT_FUNCTIONS=321 ;//检测车辆支持的功能
    public static final int OBD_CHECK_CODE_DB=322;  //Check if DTC database updated to the latest version.

    // common method.
    public static final int GLOBAL_GET_SDK_VERSION = 100;
    /**
     * GLOBAL_ ids occupy 100 to 107. GLOBAL_SET_DEVICE_MODE is the exception and sits at 212 among
     * the device ids.
     */
    public static final int GLOBAL_SET_COMMUNICATION_MODE = 101; // 设置通信方式。
    public static final int GLOBAL_SET_LAUNGUAGE = 102; // 设置语言类型
    public static final int GLOBAL_CANCEL_SENDING = 103;
    public static final int GLOBAL_SET_SLEEP_TIME=104; //设置时间等待时间。
    public static final int GLOBAL_SET_ECU_TYPE=105;
    public static final int GLOBAL_GET_ECU_TYPE=106;
    public static final int GLOBAL_UNIT_STANDARD=107;
    
    
    // device method. function.
    public static final int DEVICE_SCAN_DEVICE = 200; //设备搜索
    /**
     * Device message ids run from 200 to 211 in one contiguous block.
     */
    public static final int DEVICE_STOP_SCAN_DEVICE = 201; //取消搜索
    public static final int DEVICE_CONNECT_DEVICE = 202; //连接蓝牙设备
    public static final int DEVICE_DISCONNECT_DEVICE = 203; //断开蓝牙设备
    public static final int DEVICE_GET_BONDE_DEVICES = 204;
    public static final int DEVICE_CHECK_IF_READY=205;
    public static final int DEVICE_GET_DEVICE_STATUS=206;
    public static final int DEVICE_OPEN_BLUETOOTH=207;
    public static final int DEVICE_GET_DEVICE_INFO=208;
    public static final int DEVICE_GET_RSSI=209;
    public static final int DEVICE_START_GET_RSSI=210;
    public static final int DEVICE_STOP_GET_RSSI=211;
    /**
     * Although it carries the GLOBAL_ prefix, its value, 212, continues the DEVICE_ sequence right
     * after DEVICE_STOP_GET_RSSI.
     */
    public static final int GLOBAL_SET_DEVICE_MODE=212;

    /**
     * Only two transport values are defined here, 1 and 2; there is no zero value.
     */
    public final static int COMMUNICATION_MODE_SPP =1;
    public final static int COMMUNICATION_MODE_BLE =2;

    /**** User Interaction Type ***/
    public static final int UIType_VehicleVersion=1000;      // 车辆系统选择
    /**
     * UI types for screens run from 1000 to 1022 in one block. The 2000 block below holds the
     * types added inside the SDK, which keeps the two ranges apart.
     */
    public static final int UIType_NormalMenu=1001;      //  普通主
    public static final int UIType_NormalDataStream=1002;       // 普通数据流
    public static final int UIType_VW_DataStream=1003;     //  大众数据流
    public static final int UIType_FreezeFrame=1004;         // 冻结帧.
    public static final int UIType_DTC=1005;        // DTC.
    public static final int UIType_AutoScan=1006;        //  自动扫描
    public static final int UIType_MessageBox=1007; // messagebox.
    public static final int UIType_WaitingMessageBox=1008; // Display waiting message and cancel operation.
    public static final int UIType_SingleInputBox=1009; // 单行输入。
    public static final int UIType_MultiItemSelect=1010;
    public static final int UIType_Timer=1011;
    public static final int UIType_Progress=1012;
    public static final int UIType_DiagExit=1013;
    public static final int UIType_SpecialFun=1014;
    public static final int UIType_PicturesFun=1015;
    public static final int UIType_ServiceResetMode1=1016;
    public static final int UIType_ShowVinInputWindow=1017;//Display inputbox  for input VIN number
    public static final int UIType_ShowMultiLevelMenu=1018;//display multilevel menu
    public static final int UIType_NormalDS_NoMainMenu=1019;
    public static final int UIType_VW_DS_NoMainMenu=1020;
    public static final int UIType_AutoScan_NoEnterSys=1021;
    public static final int UIType_CustomeDSMainMenu=1022;
    
    
   


    // SDK 内部新增
    public static final int UIType_NoDisp_RecordVin=2001;
    /**
     * These 2001 to 2005 types continue after UIType_NoDisp_RecordVin and do not overlap the 1000
     * block.
     */
    public static final int UIType_NoDisp_GetSysID_ByVin=2002;
    public static final int UIType_Set_Special_Help_cfg=2003;   //特殊帮助
    public static final int UIType_Set_Coding_Data=2004;   //写码
    public static final int UIType_Get_Coding_Data=2005;   //读码
    
    
    
    
    
    
    // listener type.
    public static final int SV_INIT=501;
    /**
     * Listener-type ids occupy 501 to 507, a range no other constant group in this class uses.
     */
    public static final int SV_UNINIT=502;
    public static final int SV_UI_BACK_DATA=503;
    public static final int SV_DISCONNECT_NOTICE=504;
    public static final int SV_EXIT=505;
    public static final int SV_CONNECTED_NOTICE=506;
    public static final int SV_FEEDBACK_SYSSCAN_EVENT=507;
    
    /**
     * Extension ids occupy 400 to 406, also a range no other group here shares.
     */
    public static final int EXT_GET_FIRMWARE_INFO=400;
    public static final int EXT_UPGRADE_FIRMWARE=401;
    public static final int EXT_FEEDBACK=402;
    public static final int EXT_STOP_FEEDBACK=403;
    public static final int EXT_BAT_CHECK=404;
    public static final int EXT_BAT_CHART=405;
    public static final int EXT_BAT_QUIT=406;


    
    /**
     * Short string tags, each naming one field of the tagged data passed as strings to run and the
     * listeners. The tag text itself is what is matched, so changing a value breaks anything that
     * already uses the old text.
     */
    public static final String Key_Mask="MK";
    public static final String Key_Data="DATA";
    public static final String Key_TotalCount="CNT";
    public static final String Key_CurrentIndex="IDX";
    public static final String Key_Buttons="BS";
    public static final String Key_Items="IS";
    public static final String Key_Id="ID";
    public static final String Key_UIType="UT";
    public static final String Key_Label="LB";
    public static final String Key_Value="VA";
    public static final String Key_Progress="PG";
    public static final String Key_Status="STAT";
    public static final String Key_Inputs="INS";
    public static final String Key_Keyboard="KB";
    public static final String Key_Enable="EN";
    public static final String Key_Cursor="CS";
    public static final String Key_Action="ACT";
    public static final String Key_Message="MSG";
    public static final String Key_MenuPath="MP";
    public static final String Key_Title="TT";
    public static final String Key_Prompt="PT";
    public static final String Key_InputLength="IPTLEN";
    public static final String Key_Selects="SES";
    public static final String Key_Selected="Sel";
    public static final String Key_WaitingUser="WU";
    public static final String Key_RemainingTime="RMTIME";
    public static final String Key_TotalTime="TTIME";
    public static final String Key_Unit="UNT";
    public static final String Key_MaxValue="MV";
    public static final String Key_DefaultValue="DV";
    public static final String Key_DSValueType="DSVT";
    public static final String Key_ShowSaveBtn="SSB";
    public static final String Key_PicturePath="PTP";
    public static final String Key_DiagExitReason="DER";
    public static final String Key_ExistApplicationBK="EABK";   // Existing application backup file.
    public static final String Key_ExistFreezeFrame="EFF";  //existing freeze frame data
    public static final String Key_DtcId="DID";
    public static final String Key_DtcDesc="DDE";
    public static final String Key_DtcExist="DED";
    public static final String Key_ChannelId="CHID";

    /**
     * Exit reasons: 0 means a normal finish, positive values are specific errors, and -1 is the
     * catch-all.
     */
    public static final int DIAG_EXIT_NORMAL=0;//Diagnosis completed normally
    public static final int DIAG_EXIT_FILEPATH_ERR=1;//Document save path error
    public static final int DIAG_EXIT_CONFIGFILE_ERR=2;//Profile error
    public static final int DIAG_EXIT_NOEXISTING_LANGFILE=3;//User selected language does not exist
    public static final int DIAG_EXIT_UNKOWN_ERR=-1;//unkown error occurred.

    //<editor-fold desc="description">
    public final static int INT_TYPE=0;
    /**
     * Value-type codes 0 to 2 sit in the same editor fold as the keyboard and action constants.
     */
    public final static int FLOAT_TYPE=1;
    public final static int STRING_TYPE=2;

    /**
     * Keyboard layouts are numbered 0 to 5 with no gaps.
     */
    public static final int KB_Qwert_Upper=0;
    public static final int KB_Qwert_Lower=1;
    public static final int KB_Letter_Upper=2;
    public static final int KB_Letter_Lower=3;
    public static final int KB_Number=4;
    public static final int KB_Hex=5;


    // button command.
    public static final int ApActions_Unknown=-1;
    /**
     * The ApActions_ values equal the plain constants below: Ack and ACK are both 0, Item_Clicked
     * and ITEM_CLICKED are both 1, and so on up to 4, and Unknown and UNKOWN are both -1.
     * DATA_UPDATE at 5 has no ApActions_ counterpart.
     */
    public static final int ApActions_Ack=0x00;
    public static final int ApActions_Item_Clicked=0x01;
    public static final int ApActions_Button_Clicked=0x02;
    public static final int ApActions_Button_Down=0x03;
    public static final int ApActions_Button_Up=0x04;

    /**
     * This plain action set adds DATA_UPDATE (5) on top of the values it shares with the
     * ApActions_ constants.
     */
    public static final int ITEM_CLICKED=1;
    public static final int BUTTON_CLICKED=2;
    public static final int BUTTON_DOWN=3;
    public static final int BUTTON_UP=4;
    public static final int DATA_UPDATE=5;
    public static final int ACK=0;
    public static final int UNKOWN=-1;


    /**
     * VW_NEXTCHANNEL has the same value, -1, as UNKOWN and ApActions_Unknown, so a -1 can only be
     * read correctly when it is known which of these is meant.
     */
    public static final int VW_PREVCHANNEL=-3;
    public static final int VW_NEXTCHANNEL=-1;
    //</editor-fold>

    public final static int UNIT_METRIC=0;      //公制
    /**
     * Unit systems are 0 for metric and 1 for imperial.
     */
    public final static int UNIT_IMPERIAL=1;

    // language
    public static final int LANGUAGE_ENGLISH=0;
    /**
     * Language codes run from 0 to 18 with no gaps, starting with English at 0.
     */
    public static final int LANGUAGE_JAPANESE=1;
    public static final int LANGUAGE_FRENCH=2;
    public static final int LANGUAGE_SPANISH=3;
    public static final int LANGUAGE_GERMAN=4;
    public static final int LANGUAGE_RUSSIAN=5;
    public static final int LANGUAGE_ITALIAN=6;
    public static final int LANGUAGE_PORTUGUESE=7;
    public static final int LANGUAGE_FINNISH=8;
    public static final int LANGUAGE_POLISH=9;
    public static final int LANGUAGE_DUTCH=10;
    public static final int LANGUAGE_CZECH=11;
    public static final int LANGUAGE_DANISH=12;
    public static final int LANGUAGE_SWEDISH=13;
    public static final int LANGUAGE_NORWEGIAN=14;
    public static final int LANGUAGE_PORTUGUESE_BRAZIL=15;
    public static final int LANGUAGE_CHINESE=16;
    public static final int LANGUAGE_TRADITIONAL_CHINESE=17;
    public static final int LANGUAGE_KOREAN=18;

    /**
     * The log callback hands over a single char for the log type, a tag, the message and a
     * saveFile string.
     */
    public interface OnTelmenoLogListener {
        void onLog(char logType, String logTag, String message, String saveFile);
    }
    /**
     * The listener goes straight to the manager through setLogListener; this class keeps no
     * reference to it.
     */
    public void setOnTelmenoLogListener(OnTelmenoLogListener listener) {
        core.setLogListener(listener);
    }

    /**
     * Callback for UI operations.
     */
    public interface OnTelmenoListener {
        /**
         * The callback returns a String, so a listener passes a reply back to the calling code
         * rather than just receiving an event.
         */
        String onResponse(int msgId, String msg);
    }

    /**
     * This interface takes only the message string, with no msgId, unlike OnTelmenoListener.
     */
    public interface OnTelmenoRequestListener {
        String onRequest(String msg);
    }

    /**
     * Operation: init
     *
     * @param context: app's context.
     * @param token:   connect token.
     */
    public String init(Context context, String token) {
        // The String returned by the manager's init comes back unchanged, so callers must read
        // whatever status it carries.
        return core.init(context, token);
    }

    /**
     * This passes the id and string to core.handleNoop with no listener and returns that method's
     * String result.
     */
    public String runSync(int msgId, String tagJsonStr) {
        return core.handleNoop(msgId, tagJsonStr);
    }

    /**
     * text or taggedData.
     * Operation: run.
     *
     * @param msgId:         Messag Id.
     * @param taggedDataStr: text or taged data.
     */
    public String run(int msgId, String taggedDataStr) {
        // Calls the manager's sendCommand with no listener attached, so any reply arrives through
        // the listeners registered with the setter or add methods.
        return core.sendCommand(msgId, taggedDataStr);
    }

    /**
     * Send command.
     *
     * @param msgId:           Menu Id.
     * @param taggedDataStr:   Json String
     * @param onTelmenoListener: listener for this command's responses.
     */
    public String run(int msgId, String taggedDataStr, OnTelmenoListener onTelmenoListener) {
        // Differs from the two-argument run only in passing its listener to
        // sendCommandWithListener, so the listener travels with this single command.
        return core.sendCommandWithListener(msgId, taggedDataStr, onTelmenoListener);
    }

    /**
     * Operation - UI handle.
     *
     * @param onTelmenoListener
     */
    public void setOnTelmenoListener(OnTelmenoListener onTelmenoListener) {
        // This goes to core.setPrimaryListener. That call is separate from core.addListener, which
        // addOnTelmenoListener uses.
        core.setPrimaryListener(onTelmenoListener);
    }

    /**
     * The request listener is passed straight to core.setRequestListener.
     */
    public void setOnTelmenoRequestListener(OnTelmenoRequestListener listener) {
        core.setRequestListener(listener);
    }

    /**
     * Registration is passed to core.addListener, and removeOnTelmenoListener below undoes it
     * through core.removeListener.
     */
    public void addOnTelmenoListener(OnTelmenoListener onTelmenoListener) {
        core.addListener(onTelmenoListener);
    }

    /**
     * Removal is handled by core.removeListener, so this class does no matching of its own.
     */
    public void removeOnTelmenoListener(OnTelmenoListener onTelmenoListener) {
        core.removeListener(onTelmenoListener);
    }

    /**
     * Operation: setActivity
     *
     * @param activity: the app's activity.
     */
    public void setActivity(Activity activity) {
        // The Activity is handed to the manager's attachActivity, and this class keeps no
        // reference to it.
        core.attachActivity(activity);
    }


}
