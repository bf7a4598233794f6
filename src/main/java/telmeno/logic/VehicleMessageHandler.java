package telmeno.logic;

import android.content.Context;

import telmeno.MainApplication;
import telmeno.R;
import telmeno.dal.BeanSpecialNoDispRecordVin;
import telmeno.dal.BeanSpecialShowVinInputReponse;
import telmeno.dal.BeanSpecialUpDataClickBackCommonMenu;
import telmeno.dal.BeanSpecialUpDataClickInputOkCommon;
import telmeno.dal.BeanSpecialUpDataClickMenuCommonMenu;
import telmeno.dal.BeanSpecialUpDataClickTroubleCodeMenu;
import telmeno.dal.BeanSpecialUpDataFreshPid;
import telmeno.dal.BeanSpecialUpDataNoDataResponseTwoItemCommon;
import telmeno.dal.BeanSpecialUpDataSelectPid;
import telmeno.dal.BeanSpecialUpDatagetSystemsIdByVin;
import telmeno.dal.BeanSpecialVWDataStreamEditChannelUpdata;
import telmeno.dal.BeanSpecialVehicle3310Scan;
import telmeno.dal.BeanSpecialVehicleCodingData;
import telmeno.dal.BeanSpecialVehicleCommon;
import telmeno.dal.BeanSpecialVehicleOnlyUiType;
import telmeno.dal.BeanSpecialVehicleOnlyWu;
import telmeno.dal.BeanSpecialVehicleSetCodingData;
import telmeno.dal.BeanSpecialVehicleVersion;
import telmeno.widget.util.LogUtils;

import com.telmeno.sdk.Telmeno;
import com.google.gson.Gson;

import java.util.ArrayList;

/**
 * 专用 - 消息处理器
 */
public class VehicleMessageHandler {
    private Gson gson = new Gson();
    private Context context;
    private Telmeno telmeno;

    private String title = "";//标题

    private int commonState = 0;//1001的CS
    private boolean wuFlag = false;//1006/1021的WU
    private String firstMenuLabel = "";//第一个菜单标签
    private String secondMenuLabel = "";//第二个菜单标签
    private String thirdMenuLabel = "";//第三个菜单标签
    private String selectedMainLabel = "";//当前选中的主菜单标签(MainCS对应项)
    private int firstMenuFunId = -1;
    private int secondMenuFunId = -1;
    private int thirdMenuFunId = -1;
    private int mainItemCount = 1;//主菜单的个数
    private String selectedDsTypeLabel = "";//DSTypeCS对应的子菜单标签
    private int dsTypeCount = 0;//DSTypeItems的数量
    private ArrayList<BeanSpecialVehicleCommon.DATABean.DSTypeItemsBean> dsTypeItems = new ArrayList<>();//DSTypeItems
    private int dsTypeSelectedId = 0;//默认选中id:DSTypeCS
    private ArrayList<BeanSpecialVehicleCommon.DATABean.ISBean> streamItems = new ArrayList<>();//1001使用 可见菜单项

    //1001
    private int menuTypeId = 0;//第一项的MenuTypeId

    private ArrayList<BeanSpecialVehicleCommon.DATABean.ISBean> items = new ArrayList<>();//1006使用的
    private ArrayList<BeanSpecialVehicleCommon.DATABean.BSBean> bsItems = new ArrayList<>();

    //1006
    private String progress = "";//进度 x/y
    private int currentState = 0;//当前界面状态:CS
    private int index = 0;//当前序号
    private int count = 0;//总共序号
    private int noDtcSysNum = 0;//NoDtcSysNum:无故障码系统数量
    private int existDtcSysNum = 0;//ExistDtcSysNum:有故障码系统数量
    private int totalDtcNum = 0;//TotalDtcNum:总故障码数量
    private boolean sysScanState = false;//SysScanState

    private boolean hasUnscanned = false;//items中是否有curSysState为0的项

    public boolean isHasUnscanned() {
        return hasUnscanned;
    }

    //1000
    private ArrayList<BeanSpecialVehicleVersion.DATABean.ISBean> versionItems = new ArrayList<>();
    private ArrayList<BeanSpecialVehicleVersion.DATABean.BSBean> versionBsItems = new ArrayList<>();

    //1010
    private ArrayList<BeanSpecialVehicleCommon.DATABean.ISBean> selectItems = new ArrayList<>();

    //1002 1019使用的
    private ArrayList<BeanSpecialVehicleCommon.DATABean.ISBean> detailItems = new ArrayList<>();

    //通道界面使用的,1003 1020使用的
    private ArrayList<BeanSpecialVehicleCommon.DATABean.ISBean> channelItems = new ArrayList<>();
    private String channelId = "";

    private int lastUiType = 0;//记录上一个界面的uiType

    private String channelDes = "";//描述信息:ChannelDes

    private ArrayList<BeanSpecialVehicleCommon.DATABean.ISBean> menuItems = new ArrayList<>();//1005专用

    private ArrayList<BeanSpecialVehicleCommon.DATABean.ISBean> optionItems = new ArrayList<>();//1004专用

    private BeanSpecialVehicleCommon.DATABean.INSBean insInfo = new BeanSpecialVehicleCommon.DATABean.INSBean();//1009专用

    private BeanSpecialVehicleCommon.DATABean.SESBean sesInfo = new BeanSpecialVehicleCommon.DATABean.SESBean();//1009专用

    private BeanSpecialVehicleCommon commonInfo = new BeanSpecialVehicleCommon();//1009专用

    private BeanSpecialVehicleCommon menuInfo;//1014专用

    private BeanSpecialVehicleCommon messageInfo = new BeanSpecialVehicleCommon();//1007专用

    private BeanSpecialVehicleCommon extraInfo = new BeanSpecialVehicleCommon();//1011专用

    private BeanSpecialVehicleCommon dataInfo = new BeanSpecialVehicleCommon();//1012专用

    private BeanSpecialVehicleCommon selectedVehicleInfo = new BeanSpecialVehicleCommon();//1022专用


    //1021专用
    private BeanSpecialVehicle3310Scan scan3310 = new BeanSpecialVehicle3310Scan();

    //1008
    private boolean eoc = false;
    private String msg = "";
    private int messageType = 0;

    //2001 记录车辆的vin
    private String carVin = "";

    //是否显示Help
    private boolean helpState = false;

    private String helpName = "";
    private BeanSpecialVehicleCommon codingInfo = new BeanSpecialVehicleCommon();// 编码 2004 2005

    private static VehicleMessageHandler instance;

    public static VehicleMessageHandler getInstance() {
        if (instance == null) {
            synchronized (VehicleMessageHandler.class) {
                if (instance == null) {
                    instance = new VehicleMessageHandler(MainApplication.getContext());
                }
            }
        }
        return instance;
    }

    //上次收到的WU
    private boolean lastWuFlag = false;
    private String lastSent = "";
    //会话进行中:收到界面数据后为true,退出(1013)或stop后为false
    private boolean running = false;

    public VehicleMessageHandler(Context context) {
        this.context = context;
        this.telmeno = ((MainApplication)context.getApplicationContext()).getSdkManager().getSdk();
    }

    /**
     * 保存上次发送的数据(去重),和加输出日志
     * @param data
     */
    private void saveSent(String data){
        if(lastWuFlag){
            lastSent = data;
            LogUtils.writeLogToFile(data);
        }else {
            if(!data.equals(lastSent)){
                lastSent = data;
                LogUtils.writeLogToFile(data);
            }
        }
    }

    /**
     * 1003 返回箭头的点击
     *
     * @param bs
     */
    public void sendBackClick(int bs) {
        BeanSpecialUpDataClickBackCommonMenu.DATABean beanBack = new BeanSpecialUpDataClickBackCommonMenu.DATABean();
        beanBack.setUT(1003).setACT(2).setBS(bs);
        BeanSpecialUpDataClickBackCommonMenu beanBaCommonMenu = new BeanSpecialUpDataClickBackCommonMenu();
        beanBaCommonMenu.setDATA(beanBack);
        LogUtils.logDebug("1003点击返回向上返回数据:" + gson.toJson(beanBaCommonMenu));
        saveSent(gson.toJson(beanBaCommonMenu));
        telmeno.run(Telmeno.SV_UI_BACK_DATA, gson.toJson(beanBaCommonMenu));


    }

    /**
     * 当前标题
     */
    public String getTitle() {
        return title;
    }

    public int getCommonState() {
        return commonState;
    }

    public boolean isWuFlag() {
        return wuFlag;
    }

    public String getFirstMenuLabel() {
        return firstMenuLabel;
    }

    public String getSecondMenuLabel() {
        return secondMenuLabel;
    }

    public String getThirdMenuLabel() {
        return thirdMenuLabel;
    }

    public String getSelectedMainLabel() {
        return selectedMainLabel;
    }

    public int getFirstMenuFunId() {
        return firstMenuFunId;
    }

    public int getSecondMenuFunId() {
        return secondMenuFunId;
    }

    public int getThirdMenuFunId() {
        return thirdMenuFunId;
    }

    public int getMainItemCount() {
        return mainItemCount;
    }

    public String getSelectedDsTypeLabel() {
        return selectedDsTypeLabel;
    }

    public int getDsTypeCount() {
        return dsTypeCount;
    }

    public ArrayList<BeanSpecialVehicleCommon.DATABean.DSTypeItemsBean> getDsTypeItems() {
        return dsTypeItems;
    }

    public int getDsTypeSelectedId() {
        return dsTypeSelectedId;
    }

    public ArrayList<BeanSpecialVehicleCommon.DATABean.ISBean> getStreamItems() {
        return streamItems;
    }

    public int getMenuTypeId2() {
        return menuTypeId;
    }

    public ArrayList<BeanSpecialVehicleCommon.DATABean.ISBean> getItems() {
        return items;
    }

    public String getProgress2() {
        return progress;
    }

    public int getCurrentState() {
        return currentState;
    }

    public int getIndex() {
        return index;
    }

    public int getCount() {
        return count;
    }

    public int getNoDtcSysNum2() {
        return noDtcSysNum;
    }

    public int getExistDtcSysNum2() {
        return existDtcSysNum;
    }

    public int getTotalDtcNum2() {
        return totalDtcNum;
    }

    public boolean isSysScanState2() {
        return sysScanState;
    }

    public ArrayList<BeanSpecialVehicleCommon.DATABean.BSBean> getBsItems() {
        return bsItems;
    }

    public ArrayList<BeanSpecialVehicleVersion.DATABean.ISBean> getVersionItems() {
        return versionItems;
    }

    public ArrayList<BeanSpecialVehicleVersion.DATABean.BSBean> getVersionBsItems() {
        return versionBsItems;
    }

    public ArrayList<BeanSpecialVehicleCommon.DATABean.ISBean> getSelectItems() {
        return selectItems;
    }

    public ArrayList<BeanSpecialVehicleCommon.DATABean.ISBean> getDetailItems() {
        return detailItems;
    }

    public ArrayList<BeanSpecialVehicleCommon.DATABean.ISBean> getChannelItems() {
        return channelItems;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getChannelDes2() {
        return channelDes;
    }

    public ArrayList<BeanSpecialVehicleCommon.DATABean.ISBean> getMenuItems() {
        return menuItems;
    }

    public ArrayList<BeanSpecialVehicleCommon.DATABean.ISBean> getOptionItems() {
        return optionItems;
    }

    public BeanSpecialVehicleCommon.DATABean.INSBean getInsInfo() {
        return insInfo;
    }

    public BeanSpecialVehicleCommon.DATABean.SESBean getSesInfo() {
        return sesInfo;
    }

    public BeanSpecialVehicleCommon getCommonInfo() {
        return commonInfo;
    }

    public BeanSpecialVehicleCommon getMessageInfo() {
        return messageInfo;
    }

    public BeanSpecialVehicleCommon getExtraInfo() {
        return extraInfo;
    }

    public BeanSpecialVehicleCommon getDataInfo() {
        return dataInfo;
    }

    public BeanSpecialVehicle3310Scan getScan3310() {
        return scan3310;
    }

    public BeanSpecialVehicleCommon getSelectedVehicleInfo() {
        return selectedVehicleInfo;
    }

    /**
     * 1000界面返回(版本)
     */
    public void sendReturnData(int bs) {
        BeanSpecialUpDataClickBackCommonMenu.DATABean bean = new BeanSpecialUpDataClickBackCommonMenu.DATABean();
        bean.setUT(1000).setACT(2).setBS(bs);
        BeanSpecialUpDataClickBackCommonMenu beanBaCommonMenu = new BeanSpecialUpDataClickBackCommonMenu();
        beanBaCommonMenu.setDATA(bean);
        LogUtils.logDebug("返回数据:" + gson.toJson(beanBaCommonMenu));
        saveSent(gson.toJson(beanBaCommonMenu));
        telmeno.run(Telmeno.SV_UI_BACK_DATA, gson.toJson(beanBaCommonMenu));
    }

    /**
     * 1003的通道编辑(ACT 6)
     *
     * @param bs
     */
    public void sendChannelBack(int bs) {
        BeanSpecialVWDataStreamEditChannelUpdata channelUpdata = new BeanSpecialVWDataStreamEditChannelUpdata();
        BeanSpecialVWDataStreamEditChannelUpdata.DATABean bean = new BeanSpecialVWDataStreamEditChannelUpdata.DATABean();
        bean.setUT(1003).setACT(6).setVA(bs);
        channelUpdata.setDATA(bean);
        LogUtils.logDebug("点击返回:" + gson.toJson(channelUpdata));
        saveSent(gson.toJson(channelUpdata));
        telmeno.run(Telmeno.SV_UI_BACK_DATA, gson.toJson(channelUpdata));
    }

    /**
     * 1004的点击返回
     */
    public void sendBack1004() {
        BeanSpecialUpDataClickBackCommonMenu.DATABean bean = new BeanSpecialUpDataClickBackCommonMenu.DATABean();
        bean.setUT(1004).setACT(2).setBS(0);
        BeanSpecialUpDataClickBackCommonMenu common = new BeanSpecialUpDataClickBackCommonMenu();
        common.setDATA(bean);
        LogUtils.logDebug("1004返回:" + gson.toJson(common));
        saveSent(gson.toJson(common));
        telmeno.run(Telmeno.SV_UI_BACK_DATA, gson.toJson(common));
    }

    /**
     * 1007点击返回
     *
     * @param bs
     */
    public void sendBack1007(int bs) {
        BeanSpecialUpDataClickBackCommonMenu.DATABean bean = new BeanSpecialUpDataClickBackCommonMenu.DATABean();
        bean.setUT(1007).setACT(2).setBS(bs);
        BeanSpecialUpDataClickBackCommonMenu common = new BeanSpecialUpDataClickBackCommonMenu();
        common.setDATA(bean);
        LogUtils.logDebug("1007点击返回向上返回数据:" + gson.toJson(common));
        saveSent(gson.toJson(common));
        telmeno.run(Telmeno.SV_UI_BACK_DATA, gson.toJson(common));
    }

    /**
     * 1009输入栏点击确定
     *
     * @param value 输入数据
     */
    public void sendInput1009(String value) {
        BeanSpecialUpDataClickInputOkCommon.DATABean bean = new BeanSpecialUpDataClickInputOkCommon.DATABean();
        bean.setUT(1009).setACT(2).setBS(1).setINS(value);
        BeanSpecialUpDataClickInputOkCommon beanSpinput = new BeanSpecialUpDataClickInputOkCommon();
        beanSpinput.setDATA(bean);
        LogUtils.logDebug("1009点击确定:" + gson.toJson(beanSpinput));
        saveSent(gson.toJson(beanSpinput));
        telmeno.run(Telmeno.SV_UI_BACK_DATA, gson.toJson(beanSpinput));
    }

    /**
     * 1009的点击返回
     */
    public void sendBack1009() {
        BeanSpecialUpDataClickBackCommonMenu.DATABean bean = new BeanSpecialUpDataClickBackCommonMenu.DATABean();
        bean.setUT(1009).setACT(2).setBS(0);
        BeanSpecialUpDataClickBackCommonMenu back = new BeanSpecialUpDataClickBackCommonMenu();
        back.setDATA(bean);
        LogUtils.logDebug("1009返回:" + gson.toJson(back));
        saveSent(gson.toJson(back));
        telmeno.run(Telmeno.SV_UI_BACK_DATA, gson.toJson(back));
    }

    /**
     * 1011的点击返回
     */
    public void sendBack1011() {
        BeanSpecialUpDataClickBackCommonMenu.DATABean bean = new BeanSpecialUpDataClickBackCommonMenu.DATABean();
        bean.setUT(1011).setACT(2).setBS(0);
        BeanSpecialUpDataClickBackCommonMenu beanBaCommonMenu = new BeanSpecialUpDataClickBackCommonMenu();
        beanBaCommonMenu.setDATA(bean);
        LogUtils.logDebug("1010返回:" + gson.toJson(beanBaCommonMenu));
        saveSent(gson.toJson(beanBaCommonMenu));
        telmeno.run(Telmeno.SV_UI_BACK_DATA, gson.toJson(beanBaCommonMenu));
    }

    /**
     * 按界面类型点击返回
     *
     * @param uiType 界面类型
     */
    public void sendBackByUt(int uiType) {
        BeanSpecialUpDataClickBackCommonMenu.DATABean bean = new BeanSpecialUpDataClickBackCommonMenu.DATABean();
        bean.setUT(uiType).setACT(2).setBS(0);
        BeanSpecialUpDataClickBackCommonMenu common = new BeanSpecialUpDataClickBackCommonMenu();
        common.setDATA(bean);
        LogUtils.logDebug("返回数据:" + gson.toJson(common));
        saveSent(gson.toJson(common));
        telmeno.run(Telmeno.SV_UI_BACK_DATA, gson.toJson(common));
    }

    /**
     * 1008点击返回
     */
    public void sendBack1008(int bs) {
        BeanSpecialUpDataClickBackCommonMenu.DATABean bean = new BeanSpecialUpDataClickBackCommonMenu.DATABean();
        bean.setUT(1008).setACT(2).setBS(bs);
        BeanSpecialUpDataClickBackCommonMenu common = new BeanSpecialUpDataClickBackCommonMenu();
        common.setDATA(bean);
        LogUtils.logDebug("返回数据:" + gson.toJson(common));
        saveSent(gson.toJson(common));
        telmeno.run(Telmeno.SV_UI_BACK_DATA, gson.toJson(common));
    }

    /**
     * 1005 点击返回, uiType为0时只发送BS
     *
     * @param bs
     */
    public void sendDtcBack1005(int uiType, int bs) {
        if (uiType == 0) {
            BeanSpecialUpDataClickBackCommonMenu.DATABean bean = new BeanSpecialUpDataClickBackCommonMenu.DATABean();
            bean.setUT(1005).setACT(2).setBS(bs);
            BeanSpecialUpDataClickBackCommonMenu common = new BeanSpecialUpDataClickBackCommonMenu();
            common.setDATA(bean);
            LogUtils.logDebug("1005点击返回向上返回数据:" + gson.toJson(common));
            saveSent(gson.toJson(common));
            telmeno.run(Telmeno.SV_UI_BACK_DATA, gson.toJson(common));
        } else {
            BeanSpecialUpDataClickTroubleCodeMenu.DATABean bean = new BeanSpecialUpDataClickTroubleCodeMenu.DATABean();
            bean.setUT(1005).setACT(2).setBS(uiType).setIS(bs);
            BeanSpecialUpDataClickTroubleCodeMenu common = new BeanSpecialUpDataClickTroubleCodeMenu();
            common.setDATA(bean);
            LogUtils.logDebug("1005点击返回向上返回数据:" + gson.toJson(common));
            saveSent(gson.toJson(common));
            telmeno.run(Telmeno.SV_UI_BACK_DATA, gson.toJson(common));
        }
    }

    /**
     * 2003无数据应答
     */
    public void sendNoDataUt2003() {
        BeanSpecialUpDataNoDataResponseTwoItemCommon.DATABean bean = new BeanSpecialUpDataNoDataResponseTwoItemCommon.DATABean();
        bean.setUT(2003).setACT(0);
        BeanSpecialUpDataNoDataResponseTwoItemCommon common = new BeanSpecialUpDataNoDataResponseTwoItemCommon();
        common.setDATA(bean);
        LogUtils.logDebug("2003无数据应答:" + gson.toJson(common));
        saveSent(gson.toJson(common));
        telmeno.run(Telmeno.SV_UI_BACK_DATA, gson.toJson(common));
    }

    /**
     * 1006无数据应答(返回)
     */
    public void sendNoDataUt1006() {
        BeanSpecialUpDataNoDataResponseTwoItemCommon.DATABean bean = new BeanSpecialUpDataNoDataResponseTwoItemCommon.DATABean();
        bean.setUT(1006).setACT(0);
        BeanSpecialUpDataNoDataResponseTwoItemCommon beanSpNdrtic = new BeanSpecialUpDataNoDataResponseTwoItemCommon();
        beanSpNdrtic.setDATA(bean);
        LogUtils.logDebug("1006无数据应答:" + gson.toJson(beanSpNdrtic));
        saveSent(gson.toJson(beanSpNdrtic));
        telmeno.run(Telmeno.SV_UI_BACK_DATA, gson.toJson(beanSpNdrtic));
    }

    /**
     * 1008无数据应答
     */
    public void sendNoDataUt1008() {
        BeanSpecialUpDataNoDataResponseTwoItemCommon.DATABean bean = new BeanSpecialUpDataNoDataResponseTwoItemCommon.DATABean();
        bean.setUT(1008).setACT(0);
        BeanSpecialUpDataNoDataResponseTwoItemCommon common = new BeanSpecialUpDataNoDataResponseTwoItemCommon();
        common.setDATA(bean);
        LogUtils.logDebug("1008发送上去的无数据应答:" + gson.toJson(common));
        saveSent(gson.toJson(common));
        telmeno.run(Telmeno.SV_UI_BACK_DATA, gson.toJson(common));
    }

    /**
     * 1011无数据应答
     */
    public void sendNoDataUt1011() {
        BeanSpecialUpDataNoDataResponseTwoItemCommon.DATABean bean = new BeanSpecialUpDataNoDataResponseTwoItemCommon.DATABean();
        bean.setUT(1011).setACT(0);
        BeanSpecialUpDataNoDataResponseTwoItemCommon common = new BeanSpecialUpDataNoDataResponseTwoItemCommon();
        common.setDATA(bean);
        LogUtils.logDebug("返回数据:" + gson.toJson(common));
        saveSent(gson.toJson(common));
        telmeno.run(Telmeno.SV_UI_BACK_DATA, gson.toJson(common));
    }

    /**
     * 1012无数据应答
     */
    public void sendNoDataUt1012() {
        BeanSpecialUpDataNoDataResponseTwoItemCommon.DATABean bean = new BeanSpecialUpDataNoDataResponseTwoItemCommon.DATABean();
        bean.setUT(1012).setACT(0);
        BeanSpecialUpDataNoDataResponseTwoItemCommon common = new BeanSpecialUpDataNoDataResponseTwoItemCommon();
        common.setDATA(bean);
        LogUtils.logDebug("返回数据:" + gson.toJson(common));
        saveSent(gson.toJson(common));
        telmeno.run(Telmeno.SV_UI_BACK_DATA, gson.toJson(common));
    }

    /**
     * 1014无数据应答
     */
    public void sendNoDataUt1014() {
        BeanSpecialUpDataNoDataResponseTwoItemCommon.DATABean bean = new BeanSpecialUpDataNoDataResponseTwoItemCommon.DATABean();
        bean.setUT(1014).setACT(0);
        BeanSpecialUpDataNoDataResponseTwoItemCommon common = new BeanSpecialUpDataNoDataResponseTwoItemCommon();
        common.setDATA(bean);
        LogUtils.logDebug("无数据应答:" + gson.toJson(common));
        saveSent(gson.toJson(common));
        telmeno.run(Telmeno.SV_UI_BACK_DATA, gson.toJson(common));
    }

    /**
     * 1014 发送点击事件
     *
     * @param bs BS
     */
    public void sendUt1014Click(int bs) {
        BeanSpecialUpDataClickBackCommonMenu.DATABean bean = new BeanSpecialUpDataClickBackCommonMenu.DATABean();
        bean.setUT(1014).setACT(2).setBS(bs);
        BeanSpecialUpDataClickBackCommonMenu common = new BeanSpecialUpDataClickBackCommonMenu();
        common.setDATA(bean);
        LogUtils.logDebug("点击向上返回:" + gson.toJson(common));
        saveSent(gson.toJson(common));
        telmeno.run(Telmeno.SV_UI_BACK_DATA, gson.toJson(common));
    }

    /**
     * 1006 发送点击事件
     *
     * @param bs BS
     */
    public void sendUt1006Click(int bs) {
        BeanSpecialUpDataClickBackCommonMenu.DATABean bean = new BeanSpecialUpDataClickBackCommonMenu.DATABean();
        bean.setUT(1006).setACT(2).setBS(bs);
        BeanSpecialUpDataClickBackCommonMenu common = new BeanSpecialUpDataClickBackCommonMenu();
        common.setDATA(bean);
        LogUtils.logDebug("1006点击返回向上返回数据:" + gson.toJson(common));
        saveSent(gson.toJson(common));
        telmeno.run(Telmeno.SV_UI_BACK_DATA, gson.toJson(common));
    }

    /**
     * 1006 发送点击菜单事件
     *
     * @param is IS
     */
    public void sendUt1006MenuClick(int is) {
        BeanSpecialUpDataClickMenuCommonMenu.DATABean bean = new BeanSpecialUpDataClickMenuCommonMenu.DATABean();
        bean.setUT(1006).setACT(1).setIS(is);
        BeanSpecialUpDataClickMenuCommonMenu common = new BeanSpecialUpDataClickMenuCommonMenu();
        common.setDATA(bean);
        LogUtils.logDebug("点击1006向上返回:" + gson.toJson(common));
        saveSent(gson.toJson(common));
        telmeno.run(Telmeno.SV_UI_BACK_DATA, gson.toJson(common));
    }

    /**
     * 1001 发送点击菜单事件
     *
     * @param is 菜单id
     */
    public void sendUt1001MenuClick(int is) {
        BeanSpecialUpDataClickMenuCommonMenu.DATABean bean = new BeanSpecialUpDataClickMenuCommonMenu.DATABean();
        bean.setUT(1001).setACT(1).setIS(is);
        BeanSpecialUpDataClickMenuCommonMenu common = new BeanSpecialUpDataClickMenuCommonMenu();
        common.setDATA(bean);
        LogUtils.logDebug("普通菜单点击向上返回:" + gson.toJson(common));
        saveSent(gson.toJson(common));
        telmeno.run(Telmeno.SV_UI_BACK_DATA, gson.toJson(common));
    }

    /**
     * 普通菜单点击返回
     */
    public void sendUt1001Back() {
        BeanSpecialUpDataClickBackCommonMenu.DATABean bean = new BeanSpecialUpDataClickBackCommonMenu.DATABean();
        bean.setUT(1001).setACT(2).setBS(0);
        BeanSpecialUpDataClickBackCommonMenu common = new BeanSpecialUpDataClickBackCommonMenu();
        common.setDATA(bean);
        LogUtils.logDebug("普通菜单向上返回:" + gson.toJson(common));
        saveSent(gson.toJson(common));
        telmeno.run(Telmeno.SV_UI_BACK_DATA, gson.toJson(common));
    }

    /**
     * 1010 发送选择后的Pids
     *
     * @param selectItems
     * @param backId
     */
    public void sendSelectPids1010(ArrayList<BeanSpecialVehicleCommon.DATABean.ISBean> selectItems, int backId) {
        if ((backId == 1 && selectItems.size() == 0) || backId == 0) {
            BeanSpecialUpDataClickBackCommonMenu.DATABean bean = new BeanSpecialUpDataClickBackCommonMenu.DATABean();
            bean.setUT(1010).setACT(2).setBS(0);
            BeanSpecialUpDataClickBackCommonMenu common = new BeanSpecialUpDataClickBackCommonMenu();
            common.setDATA(bean);
            LogUtils.logDebug("1010点击返回向上返回数据:" + gson.toJson(common));
            saveSent(gson.toJson(common));
            telmeno.run(Telmeno.SV_UI_BACK_DATA, gson.toJson(common));
        } else {
            ArrayList<Integer> pidIdList = new ArrayList<>();
            for (int i = 0; i < selectItems.size(); i++) {
                if (selectItems.get(i).getSelect()) {
                    pidIdList.add(selectItems.get(i).getID());
                }
            }
            BeanSpecialUpDataSelectPid.DATABean beanData = new BeanSpecialUpDataSelectPid.DATABean();
            beanData.setUT(1010).setACT(2).setBS(backId).setIS(pidIdList);
            BeanSpecialUpDataSelectPid common = new BeanSpecialUpDataSelectPid();
            common.setDATA(beanData);
            LogUtils.logDebug("1010点击返回向上返回数据:" + gson.toJson(common));
            saveSent(gson.toJson(common));
            telmeno.run(Telmeno.SV_UI_BACK_DATA, gson.toJson(common));
        }
    }

    /**
     * 1016 发送选中的Pids
     *
     * @param backId BS
     */
    public void sendSelectPids1016(int backId, ArrayList<Integer> pidIds) {
        BeanSpecialUpDataSelectPid.DATABean beanData = new BeanSpecialUpDataSelectPid.DATABean();
        beanData.setUT(1016).setACT(2).setBS(backId).setIS(pidIds);
        BeanSpecialUpDataSelectPid common = new BeanSpecialUpDataSelectPid();
        common.setDATA(beanData);
        LogUtils.logDebug("1016点击返回向上返回数据:" + gson.toJson(common));
        saveSent(gson.toJson(common));
        telmeno.run(Telmeno.SV_UI_BACK_DATA, gson.toJson(common));
    }

    /**
     * 1020 点击返回
     *
     * @param bs
     */
    public void sendBack1020(int bs) {
        BeanSpecialUpDataClickBackCommonMenu.DATABean bean = new BeanSpecialUpDataClickBackCommonMenu.DATABean();
        bean.setUT(1020).setACT(2).setBS(bs);
        BeanSpecialUpDataClickBackCommonMenu common = new BeanSpecialUpDataClickBackCommonMenu();
        common.setDATA(bean);
        LogUtils.logDebug("1020点击返回向上返回数据:" + gson.toJson(common));
        saveSent(gson.toJson(common));
        telmeno.run(Telmeno.SV_UI_BACK_DATA, gson.toJson(common));
    }

    /**
     * 1020的通道界面刷新Pid
     */
    public void sendPidRefresh1020(int pid1, int pid2) {
        ArrayList<Integer> pidIdItems = new ArrayList<>();
        pidIdItems.add(pid1);
        pidIdItems.add(pid2);
        BeanSpecialUpDataFreshPid.DATABean bean2 = new BeanSpecialUpDataFreshPid.DATABean();
        bean2.setUT(1020).setACT(5).setIS(pidIdItems);
        BeanSpecialUpDataFreshPid beanSpUdp = new BeanSpecialUpDataFreshPid();
        beanSpUdp.setDATA(bean2);
        LogUtils.logDebug("1020刷新:" + gson.toJson(beanSpUdp));
        saveSent(gson.toJson(beanSpUdp));
        telmeno.run(Telmeno.SV_UI_BACK_DATA, gson.toJson(beanSpUdp));
    }

    /**
     * 2002 上发系统id列表, 列表为空时只发送UT
     *
     * @param systemIdItems 系统id集合
     */
    public void sendSystemIds(ArrayList<String> systemIdItems) {
        if (systemIdItems.size() == 0) {
            BeanSpecialVehicleOnlyUiType.DATABean bean = new BeanSpecialVehicleOnlyUiType.DATABean();
            bean.setUT(2002);
            BeanSpecialVehicleOnlyUiType common = new BeanSpecialVehicleOnlyUiType();
            common.setDATA(bean);
            LogUtils.logDebug("2002向上返回数据:" + gson.toJson(common));
            saveSent(gson.toJson(common));
            telmeno.run(Telmeno.SV_UI_BACK_DATA, gson.toJson(common));
        } else if (systemIdItems.size() == 1 && systemIdItems.get(0).equals("")) {
            BeanSpecialVehicleOnlyUiType.DATABean bean = new BeanSpecialVehicleOnlyUiType.DATABean();
            bean.setUT(2002);
            BeanSpecialVehicleOnlyUiType common = new BeanSpecialVehicleOnlyUiType();
            common.setDATA(bean);
            LogUtils.logDebug("2002向上返回数据:" + gson.toJson(common));
            saveSent(gson.toJson(common));
            telmeno.run(Telmeno.SV_UI_BACK_DATA, gson.toJson(common));
        } else {
            BeanSpecialUpDatagetSystemsIdByVin.DATABean bean = new BeanSpecialUpDatagetSystemsIdByVin.DATABean();
            bean.setUT(2002).setIS(systemIdItems);
            BeanSpecialUpDatagetSystemsIdByVin common = new BeanSpecialUpDatagetSystemsIdByVin();
            common.setDATA(bean);
            LogUtils.logDebug("2002向上返回数据:" + gson.toJson(common));
            saveSent(gson.toJson(common));
            telmeno.run(Telmeno.SV_UI_BACK_DATA, gson.toJson(common));
        }
    }

    /**
     * 1003的通道界面刷新Pid
     */
    public void sendPidRefresh1003(int pid1, int pid2) {
        ArrayList<Integer> pidIdItems = new ArrayList<>();
        pidIdItems.add(pid1);
        pidIdItems.add(pid2);
        BeanSpecialUpDataFreshPid.DATABean bean2 = new BeanSpecialUpDataFreshPid.DATABean();
        bean2.setUT(1003).setACT(5).setIS(pidIdItems);
        BeanSpecialUpDataFreshPid beanSpUdp = new BeanSpecialUpDataFreshPid();
        beanSpUdp.setDATA(bean2);
        LogUtils.logDebug("1003刷新:" + gson.toJson(beanSpUdp));
        saveSent(gson.toJson(beanSpUdp));
        telmeno.run(Telmeno.SV_UI_BACK_DATA, gson.toJson(beanSpUdp));
    }

    /**
     * 1002界面刷新Pid
     */
    public void sendPidRefresh1002(int pid1, int pid2) {
        ArrayList<Integer> pidIdItems = new ArrayList<>();
        pidIdItems.add(pid1);
        pidIdItems.add(pid2);
        BeanSpecialUpDataFreshPid.DATABean bean2 = new BeanSpecialUpDataFreshPid.DATABean();
        bean2.setUT(1002).setACT(5).setIS(pidIdItems);
        BeanSpecialUpDataFreshPid beanSpUdp = new BeanSpecialUpDataFreshPid();
        beanSpUdp.setDATA(bean2);
        LogUtils.logDebug("1002刷新:" + gson.toJson(beanSpUdp));
        saveSent(gson.toJson(beanSpUdp));
        telmeno.run(Telmeno.SV_UI_BACK_DATA, gson.toJson(beanSpUdp));
    }

    /**
     * 将控制字符替换为温度和角度单位符号
     *
     * @param label
     * @return
     */
    public String convertUnits(String label) {
        return label.replaceAll("\\u0007", "℃")
                .replaceAll("\\u0008", "℉")
                .replaceAll("\\u0009", "°");
    }

    /**
     * 1002界面点击Pid
     */
    public void sendPidClick1002(ArrayList<Integer> pidIdItems) {
        BeanSpecialUpDataFreshPid.DATABean bean2 = new BeanSpecialUpDataFreshPid.DATABean();
        bean2.setUT(1002).setACT(1).setIS(pidIdItems);
        BeanSpecialUpDataFreshPid beanSpUdp = new BeanSpecialUpDataFreshPid();
        beanSpUdp.setDATA(bean2);
        LogUtils.logDebug("点击返回:" + gson.toJson(beanSpUdp));
        saveSent(gson.toJson(beanSpUdp));
        telmeno.run(Telmeno.SV_UI_BACK_DATA, gson.toJson(beanSpUdp));
    }

    /**
     * 1005界面点击Pid
     */
    public void sendPidClick1005(int pidId) {
        ArrayList<Integer> pidIdItems = new ArrayList<>();
        pidIdItems.add(pidId);
        BeanSpecialUpDataFreshPid.DATABean bean2 = new BeanSpecialUpDataFreshPid.DATABean();
        bean2.setUT(1005).setACT(1).setIS(pidIdItems);
        BeanSpecialUpDataFreshPid beanSpUdp = new BeanSpecialUpDataFreshPid();
        beanSpUdp.setDATA(bean2);
        LogUtils.logDebug("点击返回:" + gson.toJson(beanSpUdp));
        saveSent(gson.toJson(beanSpUdp));
        telmeno.run(Telmeno.SV_UI_BACK_DATA, gson.toJson(beanSpUdp));
    }

    /**
     * 1000界面点击Pid
     */
    public void sendPidClick1000(int pidId) {
        ArrayList<Integer> pidIdItems = new ArrayList<>();
        pidIdItems.add(pidId);
        BeanSpecialUpDataFreshPid.DATABean bean2 = new BeanSpecialUpDataFreshPid.DATABean();
        bean2.setUT(1000).setACT(1).setIS(pidIdItems);
        BeanSpecialUpDataFreshPid beanSpUdp = new BeanSpecialUpDataFreshPid();
        beanSpUdp.setDATA(bean2);
        LogUtils.logDebug("点击返回:" + gson.toJson(beanSpUdp));
        saveSent(gson.toJson(beanSpUdp));
        telmeno.run(Telmeno.SV_UI_BACK_DATA, gson.toJson(beanSpUdp));
    }

    /**
     * 1002Back
     */
    public void sendBack1002()  {
        BeanSpecialUpDataClickBackCommonMenu.DATABean bean = new BeanSpecialUpDataClickBackCommonMenu.DATABean();
        bean.setUT(1002).setACT(2).setBS(0);
        BeanSpecialUpDataClickBackCommonMenu common = new BeanSpecialUpDataClickBackCommonMenu();
        common.setDATA(bean);
        LogUtils.logDebug("1002Back:" + gson.toJson(common));
        saveSent(gson.toJson(common));
        telmeno.run(Telmeno.SV_UI_BACK_DATA, gson.toJson(common));
    }

    /**
     * 1019 点击返回
     */
    public void sendBack1019()  {
        BeanSpecialUpDataClickBackCommonMenu.DATABean bean = new BeanSpecialUpDataClickBackCommonMenu.DATABean();
        bean.setUT(1019).setACT(2).setBS(0);
        BeanSpecialUpDataClickBackCommonMenu common = new BeanSpecialUpDataClickBackCommonMenu();
        common.setDATA(bean);
        LogUtils.logDebug("1002Back:" + gson.toJson(common));
        saveSent(gson.toJson(common));
        telmeno.run(Telmeno.SV_UI_BACK_DATA, gson.toJson(common));
    }

    /**
     * 1018 点击的时候选中需要的pids
     *
     * @param backId
     */
    public void sendSelectedPids1018(int backId, ArrayList<Integer> pidIdItems) {
        //发送选中的pid
        if (backId == 0) {
            BeanSpecialUpDataClickBackCommonMenu.DATABean bean = new BeanSpecialUpDataClickBackCommonMenu.DATABean();
            bean.setUT(1018).setACT(2).setBS(0);
            BeanSpecialUpDataClickBackCommonMenu common = new BeanSpecialUpDataClickBackCommonMenu();
            common.setDATA(bean);
            LogUtils.logDebug("1018返回:" + gson.toJson(common));
            saveSent(gson.toJson(common));
            telmeno.run(Telmeno.SV_UI_BACK_DATA, gson.toJson(common));
        } else {
            BeanSpecialUpDataFreshPid.DATABean bean2 = new BeanSpecialUpDataFreshPid.DATABean();
            bean2.setUT(1018).setACT(1).setIS(pidIdItems);
            BeanSpecialUpDataFreshPid beanSpUdp = new BeanSpecialUpDataFreshPid();
            beanSpUdp.setDATA(bean2);
            LogUtils.logDebug("1018返回:" + gson.toJson(beanSpUdp));
            saveSent(gson.toJson(beanSpUdp));
            telmeno.run(Telmeno.SV_UI_BACK_DATA, gson.toJson(beanSpUdp));
        }

    }

    /**
     * 1021 点击返回
     *
     * @param backId BS
     */
    public void sendUt1021Two(int backId) {
        saveSent("{\"DATA\":{\"UT\":1021,\"ACT\":2,\"BS\":" + backId + "}}");
        LogUtils.logDebug("向上返回:" + "{\"DATA\":{\"UT\":1021,\"ACT\":2,\"BS\":" + backId + "}}");
        telmeno.run(Telmeno.SV_UI_BACK_DATA, "{\"DATA\":{\"UT\":1021,\"ACT\":2,\"BS\":" + backId + "}}");
    }

    /**
     * 1021 无数据应答
     */
    public void sendUt1021Zero() {
        saveSent("{\"DATA\":{\"UT\":1021,\"ACT\":0}}");
        telmeno.run(Telmeno.SV_UI_BACK_DATA, "{\"DATA\":{\"UT\":1021,\"ACT\":0}}");
    }

    /**
     * 2001 无数据应答
     */
    public void sendUt2001Zero() {
        saveSent("{\"DATA\":{\"UT\":2001,\"ACT\":0}}");
        telmeno.run(Telmeno.SV_UI_BACK_DATA, "{\"DATA\":{\"UT\":2001,\"ACT\":0}}");
    }

    /**
     * 1022 点击返回
     */
    public void sendUt1022Two() {
        saveSent("{\"DATA\":{\"UT\":1022,\"ACT\":2,\"BS\":0}}");
        LogUtils.logDebug("向上返回:" + "{\"DATA\":{\"UT\":1022,\"ACT\":2,\"BS\":0}}");
        telmeno.run(Telmeno.SV_UI_BACK_DATA, "{\"DATA\":{\"UT\":1022,\"ACT\":2,\"BS\":0}}");
    }

    /**
     * 1022 点击菜单项
     *
     * @param id
     */
    public void sendUt1022One(int id) {
        saveSent("{\"DATA\":{\"UT\":1022,\"ACT\":1,\"IS\":[" + id + "]}}");
        LogUtils.logDebug("向上返回:" + "{\"DATA\":{\"UT\":1022,\"ACT\":1,\"IS\":[" + id + "]}}");
        telmeno.run(Telmeno.SV_UI_BACK_DATA, "{\"DATA\":{\"UT\":1022,\"ACT\":1,\"IS\":[" + id + "]}}");
    }

    /**
     * 1022 刷新(ACT 5)
     */
    public void sendUt1022Five() {
        saveSent("{\"DATA\":{\"UT\":1022,\"ACT\":5}}");
        LogUtils.logDebug("向上返回:" + "{\"DATA\":{\"UT\":1022,\"ACT\":5}}");
        telmeno.run(Telmeno.SV_UI_BACK_DATA, "{\"DATA\":{\"UT\":1022,\"ACT\":5}}");
    }

    /**
     * 原始数据的发送
     *
     * @param data
     */
    public void sendRaw(String data) {
        saveSent(data);
        LogUtils.logDebug("向上返回:" + data);
        telmeno.run(Telmeno.SV_UI_BACK_DATA, data);
    }

    /**
     * 1017 上发当前车辆的VIN(长度为17时)
     */
    public void sendVin() {
        String vin = "" + VehicleConnectionManager.getInstance().getCurrentVehicle().getVin();
        String carVIN = "";
        if (vin.length() == 17) {
            carVIN = vin;
        }
        BeanSpecialShowVinInputReponse beanSpSvinReponse = new BeanSpecialShowVinInputReponse();
        beanSpSvinReponse.setUT(1017).setCARVIN(carVIN);
        LogUtils.logDebug("1017向上返回数据:" + gson.toJson(beanSpSvinReponse));
        saveSent(gson.toJson(beanSpSvinReponse));
        telmeno.run(Telmeno.SV_UI_BACK_DATA, gson.toJson(beanSpSvinReponse));
    }

    /**
     * 处理外部数据消息
     * @param message
     * @return UI类型
     */
    public int handleResponse(String message) {
        int uiType = 0;
        BeanSpecialVehicleOnlyUiType beanSpVehicleOUiType = gson.fromJson(message, BeanSpecialVehicleOnlyUiType.class);
        try {
            uiType = beanSpVehicleOUiType.getDATA().getUT();

            lastWuFlag = gson.fromJson(message, BeanSpecialVehicleOnlyWu.class).getDATA().getWU();
        } catch (Exception e) {
            LogUtils.logDebug("走到catch:" + e);
        }
        switch (uiType) {

            //首页菜单(版本)
            case Telmeno.UIType_VehicleVersion:
                //初始化部分字段
                BeanSpecialVehicleVersion beanVersion = gson.fromJson(message, BeanSpecialVehicleVersion.class);
                if (beanVersion.getDATA().getTT() != null) {
                    this.title = beanVersion.getDATA().getTT();
                } else {
                    this.title = "";
                }
                this.firstMenuLabel = "";//第一个菜单标签
                this.secondMenuLabel = "";//第二个菜单标签
                this.thirdMenuLabel = "";//第三个菜单标签
                this.firstMenuFunId = -1;
                this.secondMenuFunId = -1;
                this.thirdMenuFunId = -1;
                try {
                    this.mainItemCount = beanVersion.getDATA().getMainItems().size();
                    this.firstMenuLabel = beanVersion.getDATA().getMainItems().get(0).getLB();//第一个菜单标签
                    this.firstMenuFunId = beanVersion.getDATA().getMainItems().get(0).getMenuFunId();//第一个菜单功能id
                    this.secondMenuLabel = beanVersion.getDATA().getMainItems().get(1).getLB();//第二个菜单标签
                    this.secondMenuFunId = beanVersion.getDATA().getMainItems().get(1).getMenuFunId();//第二个菜单功能id
                    this.thirdMenuLabel = beanVersion.getDATA().getMainItems().get(2).getLB();//第三个菜单标签
                    this.thirdMenuFunId = beanVersion.getDATA().getMainItems().get(2).getMenuFunId();//第三个菜单功能id
                } catch (Exception e) {

                }
                this.versionItems = (ArrayList<BeanSpecialVehicleVersion.DATABean.ISBean>) beanVersion.getDATA().getIS();
                this.versionBsItems = (ArrayList<BeanSpecialVehicleVersion.DATABean.BSBean>) beanVersion.getDATA().getBS();
                break;
            case Telmeno.UIType_NormalMenu://通用界面
                //初始化部分字段
                BeanSpecialVehicleCommon beanSpVeCommon1001 = gson.fromJson(message, BeanSpecialVehicleCommon.class);
                if (beanSpVeCommon1001.getDATA().getTT() != null) {
                    this.title = beanSpVeCommon1001.getDATA().getTT();
                } else {
                    this.title = "";
                }
                this.commonState = beanSpVeCommon1001.getDATA().getCS();
                this.streamItems = (ArrayList<BeanSpecialVehicleCommon.DATABean.ISBean>) beanSpVeCommon1001.getDATA().getIS();
                this.menuTypeId = 0;
                try {
                    this.menuTypeId = beanSpVeCommon1001.getDATA().getIS().get(0).getMenuTypeId();
                } catch (Exception e) {
                }
                break;
            case Telmeno.UIType_NormalDataStream://通用界面
                //初始化部分字段
                BeanSpecialVehicleCommon beanSpVeCommon1002 = gson.fromJson(message, BeanSpecialVehicleCommon.class);
                if (lastUiType != Telmeno.UIType_NormalDataStream) {
                    if (beanSpVeCommon1002.getDATA().getTT() != null) {
                        this.title = beanSpVeCommon1002.getDATA().getTT();
                    } else {
                        this.title = "数据流";
                    }
                    this.firstMenuLabel = "";//第一个菜单标签
                    this.secondMenuLabel = "";//第二个菜单标签
                    this.thirdMenuLabel = "";//第三个菜单标签
                    this.firstMenuFunId = -1;
                    this.secondMenuFunId = -1;
                    this.thirdMenuFunId = -1;
                    this.selectedMainLabel = "";//当前选中的主菜单标签
                    try {
                        this.mainItemCount = beanSpVeCommon1002.getDATA().getMainItems().size();
                        this.firstMenuLabel = beanSpVeCommon1002.getDATA().getMainItems().get(0).getLB();//第一个菜单标签
                        this.firstMenuFunId = beanSpVeCommon1002.getDATA().getMainItems().get(0).getMenuFunId();//第一个菜单功能id
                        this.secondMenuLabel = beanSpVeCommon1002.getDATA().getMainItems().get(1).getLB();//第二个菜单标签
                        this.secondMenuFunId = beanSpVeCommon1002.getDATA().getMainItems().get(1).getMenuFunId();//第二个菜单功能id
                        this.thirdMenuLabel = beanSpVeCommon1002.getDATA().getMainItems().get(2).getLB();//第三个菜单标签
                        this.thirdMenuFunId = beanSpVeCommon1002.getDATA().getMainItems().get(2).getMenuFunId();//第三个菜单功能id
                        //当前选中的主菜单标签
                        for (int i = 0; i < beanSpVeCommon1002.getDATA().getMainItems().size(); i++) {
                            if (beanSpVeCommon1002.getDATA().getMainItems().get(i).getID() == beanSpVeCommon1002.getDATA().getMainCS()) {
                                String label = beanSpVeCommon1002.getDATA().getMainItems().get(i).getLB();
                                this.selectedMainLabel = label;
                            }
                        }
                    } catch (Exception e) {
                    }

                    this.selectedDsTypeLabel = "";

                    this.dsTypeCount = beanSpVeCommon1002.getDATA().getDSTypeItems().size();
                    this.dsTypeItems = (ArrayList<BeanSpecialVehicleCommon.DATABean.DSTypeItemsBean>) beanSpVeCommon1002.getDATA().getDSTypeItems();//items
                    this.dsTypeSelectedId = beanSpVeCommon1002.getDATA().getDSTypeCS();//默认选中id

                    //设置当前选中子菜单的名称
                    for (int i = 0; i < beanSpVeCommon1002.getDATA().getDSTypeItems().size(); i++) {
                        if (beanSpVeCommon1002.getDATA().getDSTypeCS() == beanSpVeCommon1002.getDATA().getDSTypeItems().get(i).getID()) {
                            String label = beanSpVeCommon1002.getDATA().getDSTypeItems().get(i).getLB();
                            this.selectedDsTypeLabel = label;
                            break;
                        }
                    }
                }

                this.detailItems = (ArrayList<BeanSpecialVehicleCommon.DATABean.ISBean>) beanSpVeCommon1002.getDATA().getIS();
                break;
            case Telmeno.UIType_VW_DataStream://通道界面
                //初始化部分字段
                BeanSpecialVehicleCommon beanSpVeCommon1003 = gson.fromJson(message, BeanSpecialVehicleCommon.class);
                if (lastUiType != Telmeno.UIType_VW_DataStream) {
                    if (beanSpVeCommon1003.getDATA().getTT() != null) {
                        this.title = beanSpVeCommon1003.getDATA().getTT();
                    } else {
                        this.title = "";
                    }
                    this.firstMenuLabel = "";//第一个菜单标签
                    this.secondMenuLabel = "";//第二个菜单标签
                    this.thirdMenuLabel = "";//第三个菜单标签
                    this.firstMenuFunId = -1;
                    this.secondMenuFunId = -1;
                    this.thirdMenuFunId = -1;
                    this.selectedMainLabel = "";//当前选中的主菜单标签
                    try {
                        this.mainItemCount = beanSpVeCommon1003.getDATA().getMainItems().size();
                        this.firstMenuLabel = beanSpVeCommon1003.getDATA().getMainItems().get(0).getLB();//第一个菜单标签
                        this.firstMenuFunId = beanSpVeCommon1003.getDATA().getMainItems().get(0).getMenuFunId();//第一个菜单功能id
                        this.secondMenuLabel = beanSpVeCommon1003.getDATA().getMainItems().get(1).getLB();//第二个菜单标签
                        this.secondMenuFunId = beanSpVeCommon1003.getDATA().getMainItems().get(1).getMenuFunId();//第二个菜单功能id
                        this.thirdMenuLabel = beanSpVeCommon1003.getDATA().getMainItems().get(2).getLB();//第三个菜单标签
                        this.thirdMenuFunId = beanSpVeCommon1003.getDATA().getMainItems().get(2).getMenuFunId();//第三个菜单功能id
                        for (int i = 0; i < beanSpVeCommon1003.getDATA().getMainItems().size(); i++) {
                            if (beanSpVeCommon1003.getDATA().getMainItems().get(i).getID() == beanSpVeCommon1003.getDATA().getMainCS()) {
                                String label = beanSpVeCommon1003.getDATA().getMainItems().get(i).getLB();
                                this.selectedMainLabel = label;
                            }
                        }
                    } catch (Exception e) {
                    }

                    this.selectedDsTypeLabel = "";

                    this.dsTypeCount = beanSpVeCommon1003.getDATA().getDSTypeItems().size();
                    this.dsTypeItems = (ArrayList<BeanSpecialVehicleCommon.DATABean.DSTypeItemsBean>) beanSpVeCommon1003.getDATA().getDSTypeItems();//items
                    this.dsTypeSelectedId = beanSpVeCommon1003.getDATA().getDSTypeCS();//默认选中id
                    for (int i = 0; i < beanSpVeCommon1003.getDATA().getDSTypeItems().size(); i++) {
                        if (beanSpVeCommon1003.getDATA().getDSTypeCS() == beanSpVeCommon1003.getDATA().getDSTypeItems().get(i).getID()) {
                            String label = beanSpVeCommon1003.getDATA().getDSTypeItems().get(i).getLB();
                            this.selectedDsTypeLabel = label;
                            break;
                        }
                    }

                    this.channelDes = beanSpVeCommon1003.getDATA().getChannelDes();
                }
                if (beanSpVeCommon1003.getDATA().getCHID() != null) {
                    this.channelId = beanSpVeCommon1003.getDATA().getCHID();
                } else {
                    this.channelId = "";
                }

                this.channelItems = (ArrayList<BeanSpecialVehicleCommon.DATABean.ISBean>) beanSpVeCommon1003.getDATA().getIS();

                break;
            case Telmeno.UIType_FreezeFrame://选项栏
                //初始化部分字段
                BeanSpecialVehicleCommon beanSpVeCommon1004 = gson.fromJson(message, BeanSpecialVehicleCommon.class);
                if (beanSpVeCommon1004.getDATA().getTT() != null) {
                    this.title = beanSpVeCommon1004.getDATA().getTT(); //标题
                } else {
                    this.title = "";
                }
                this.optionItems = (ArrayList<BeanSpecialVehicleCommon.DATABean.ISBean>) beanSpVeCommon1004.getDATA().getIS();
                break;
            case Telmeno.UIType_DTC://dtc
                //初始化部分字段
                BeanSpecialVehicleCommon beanSpVeCommon = gson.fromJson(message, BeanSpecialVehicleCommon.class);
                if (beanSpVeCommon.getDATA().getTT() != null) {
                    this.title = beanSpVeCommon.getDATA().getTT(); //标题
                } else {
                    this.title = "";
                }
                this.firstMenuLabel = "";//第一个菜单标签
                this.secondMenuLabel = "";//第二个菜单标签
                this.thirdMenuLabel = "";//第三个菜单标签
                this.firstMenuFunId = -1;
                this.secondMenuFunId = -1;
                this.thirdMenuFunId = -1;

                try {
                    this.mainItemCount = beanSpVeCommon.getDATA().getMainItems().size();
                    this.firstMenuLabel = beanSpVeCommon.getDATA().getMainItems().get(0).getLB();//第一个菜单标签
                    this.firstMenuFunId = beanSpVeCommon.getDATA().getMainItems().get(0).getMenuFunId();//第一个菜单功能id
                    this.secondMenuLabel = beanSpVeCommon.getDATA().getMainItems().get(1).getLB();//第二个菜单标签
                    this.secondMenuFunId = beanSpVeCommon.getDATA().getMainItems().get(1).getMenuFunId();//第二个菜单功能id
                    this.thirdMenuLabel = beanSpVeCommon.getDATA().getMainItems().get(2).getLB();//第三个菜单标签
                    this.thirdMenuFunId = beanSpVeCommon.getDATA().getMainItems().get(2).getMenuFunId();//第三个菜单功能id
                } catch (Exception e) {
                }
                this.menuItems.clear();
                try {
                    this.menuItems = (ArrayList<BeanSpecialVehicleCommon.DATABean.ISBean>) beanSpVeCommon.getDATA().getIS();
                } catch (Exception e) {
                }

                break;
            case Telmeno.UIType_AutoScan://DTC列表模式
                //初始化部分字段
                BeanSpecialVehicleCommon beanSpecialVehicle = gson.fromJson(message, BeanSpecialVehicleCommon.class);
                if (beanSpecialVehicle.getDATA().getTT() != null) {
                    this.title = beanSpecialVehicle.getDATA().getTT();
                } else {
                    this.title = "";
                }
                if (beanSpecialVehicle.getDATA().getCNT() != 0) {
                    beanSpecialVehicle.getDATA().getIDX();
                    beanSpecialVehicle.getDATA().getCNT();
                }

                this.wuFlag = beanSpecialVehicle.getDATA().getWU();
                this.index = beanSpecialVehicle.getDATA().getIDX();
                this.count = beanSpecialVehicle.getDATA().getCNT();
                this.progress = beanSpecialVehicle.getDATA().getIDX() + "/" + beanSpecialVehicle.getDATA().getCNT();
                this.currentState = beanSpecialVehicle.getDATA().getCS();
                this.items = (ArrayList<BeanSpecialVehicleCommon.DATABean.ISBean>) beanSpecialVehicle.getDATA().getIS();
                this.bsItems = (ArrayList<BeanSpecialVehicleCommon.DATABean.BSBean>) beanSpecialVehicle.getDATA().getBS();
                this.noDtcSysNum = beanSpecialVehicle.getDATA().getNoDtcSysNum();
                this.existDtcSysNum = beanSpecialVehicle.getDATA().getExistDtcSysNum();
                this.totalDtcNum = beanSpecialVehicle.getDATA().getTotalDtcNum();
                this.sysScanState = beanSpecialVehicle.getDATA().isSysScanState();
                this.hasUnscanned = false;

                //items中有一项curSysState为0时为true,其余false
                for(int i = 0;i<items.size();i++){
                    BeanSpecialVehicleCommon.DATABean.ISBean bean = items.get(i);
                    if(bean.getCurSysState()==0){
                        hasUnscanned = true;
                        break;
                    }
                }
                break;
            case Telmeno.UIType_MessageBox://消息界面
                BeanSpecialVehicleCommon beanMessage = gson.fromJson(message, BeanSpecialVehicleCommon.class);
                this.messageInfo = beanMessage;
                this.messageType = messageInfo.getDATA().getMessageType();
                break;
            case Telmeno.UIType_WaitingMessageBox:
                //标题可能为空
                BeanSpecialVehicleCommon specialVehicleCommon = gson.fromJson(message, BeanSpecialVehicleCommon.class);
                if (specialVehicleCommon.getDATA().getTT() != null) {
                    this.title = specialVehicleCommon.getDATA().getTT();
                } else {
                    this.title = "";
                }

                this.messageType = specialVehicleCommon.getDATA().getMessageType();
                this.eoc = specialVehicleCommon.getDATA().getEOC();
                this.msg = specialVehicleCommon.getDATA().getMSG();

                break;
            case Telmeno.UIType_SingleInputBox://输入栏
                BeanSpecialVehicleCommon beanInput = gson.fromJson(message, BeanSpecialVehicleCommon.class);
                this.insInfo = beanInput.getDATA().getINS();
                this.sesInfo = beanInput.getDATA().getSES1009();
                this.commonInfo = beanInput;
                break;
            case Telmeno.UIType_MultiItemSelect://选择模块
                BeanSpecialVehicleCommon beanSpecialVehicle1010 = gson.fromJson(message, BeanSpecialVehicleCommon.class);
                try {
                    if (beanSpecialVehicle1010.getDATA().getTT() != null) {
                        this.title = beanSpecialVehicle1010.getDATA().getTT(); //标题
                    } else {
                        this.title = context.getResources().getString(R.string.choice_mode);
                    }
                } catch (Exception e) {
                    this.title = context.getResources().getString(R.string.choice_mode);
                }


                ArrayList<Integer> selectedIds = beanSpecialVehicle1010.getDATA().getSel();
                this.selectItems = (ArrayList<BeanSpecialVehicleCommon.DATABean.ISBean>) beanSpecialVehicle1010.getDATA().getIS();
                for (int i = 0; i < selectItems.size(); i++) {
                    if (selectedIds != null && selectedIds.contains(selectItems.get(i).getID())) {
                        selectItems.get(i).setSelect(true);
                    } else {
                        selectItems.get(i).setSelect(false);
                    }
                }
                break;
            case Telmeno.UIType_Timer:
                BeanSpecialVehicleCommon beanInput1011 = gson.fromJson(message, BeanSpecialVehicleCommon.class);
                this.extraInfo = beanInput1011;
                break;
            case Telmeno.UIType_Progress:
                BeanSpecialVehicleCommon beanInput1012 = gson.fromJson(message, BeanSpecialVehicleCommon.class);
                this.dataInfo = beanInput1012;
                break;
            case Telmeno.UIType_DiagExit://退出
                BeanSpecialVehicleCommon beanInput1013 = gson.fromJson(message, BeanSpecialVehicleCommon.class);
                int Der = beanInput1013.getDATA().getDER();
                switch (Der) {
                    case -1:
                        LogUtils.logDebug("未定义错误");
                        break;
                    case 0:
                        LogUtils.logDebug("正常退出");
                        break;
                    case 1:
                        LogUtils.logDebug("车型路径存在问题");
                        break;
                    case 2:
                        LogUtils.logDebug("车型配置库存在问题,不能打开");
                        break;
                    case 3:
                        LogUtils.logDebug("配置库不存在当前语言文件");
                        break;
                }
                break;
            case Telmeno.UIType_SpecialFun:
                BeanSpecialVehicleCommon beanInput1014 = gson.fromJson(message, BeanSpecialVehicleCommon.class);
                this.menuInfo = beanInput1014;
                break;
            case Telmeno.UIType_NormalDS_NoMainMenu:
                BeanSpecialVehicleCommon beanSpecialVehicle1019 = gson.fromJson(message, BeanSpecialVehicleCommon.class);
                if (beanSpecialVehicle1019.getDATA().getTT() != null) {
                    this.title = beanSpecialVehicle1019.getDATA().getTT(); //标题
                } else {
                    this.title = "";
                }
                this.detailItems = (ArrayList<BeanSpecialVehicleCommon.DATABean.ISBean>) beanSpecialVehicle1019.getDATA().getIS();

                break;
            case Telmeno.UIType_VW_DS_NoMainMenu://通道界面
                BeanSpecialVehicleCommon beanSpecialVehicle1020 = gson.fromJson(message, BeanSpecialVehicleCommon.class);
                if (beanSpecialVehicle1020.getDATA().getTT() != null) {
                    this.title = beanSpecialVehicle1020.getDATA().getTT(); //标题
                } else {
                    this.title = "";
                }
                if (beanSpecialVehicle1020.getDATA().getCHID() != null) {
                    this.channelId = beanSpecialVehicle1020.getDATA().getCHID();
                } else {
                    this.channelId = "";
                }

                this.channelItems = (ArrayList<BeanSpecialVehicleCommon.DATABean.ISBean>) beanSpecialVehicle1020.getDATA().getIS();
                break;
            case Telmeno.UIType_AutoScan_NoEnterSys://3310扫描界面
                BeanSpecialVehicle3310Scan beanSpecialVehicle3310 = gson.fromJson(message, BeanSpecialVehicle3310Scan.class);
                this.scan3310 = beanSpecialVehicle3310;
                this.wuFlag = scan3310.getDATA().isWU();
                if (scan3310.getDATA().getTT() != null) {
                    this.title = scan3310.getDATA().getTT();
                } else {
                    this.title = "";
                }
                break;
            case Telmeno.UIType_CustomeDSMainMenu:
                BeanSpecialVehicleCommon beanSpecialVehicle3314 = gson.fromJson(message, BeanSpecialVehicleCommon.class);
                this.selectedVehicleInfo = beanSpecialVehicle3314;
                this.title = context.getResources().getString(R.string.select_system);
                break;
            case Telmeno.UIType_NoDisp_RecordVin://记录VIN
                BeanSpecialNoDispRecordVin beanSp2001 = gson.fromJson(message, BeanSpecialNoDispRecordVin.class);
                this.carVin = beanSp2001.getDATA().getCARVIN();
                break;

            case Telmeno.UIType_Set_Special_Help_cfg://帮助信息
                BeanSpecialVehicleCommon beanSp2003 = gson.fromJson(message, BeanSpecialVehicleCommon.class);
                this.helpState = false;
                this.helpName = "";
                try {
                    this.helpState = beanSp2003.getDATA().isShowHelpState();
                    this.helpName = beanSp2003.getDATA().getMenuHelpName();
                } catch (Exception e) {
                }

                break;
            case Telmeno.UIType_Set_Coding_Data://CodingType编码
                BeanSpecialVehicleCommon beanSp2004 = gson.fromJson(message, BeanSpecialVehicleCommon.class);
                this.codingInfo = beanSp2004;
                break;
            case Telmeno.UIType_Get_Coding_Data://编码数据写入
                BeanSpecialVehicleCommon beanSp2005 = gson.fromJson(message, BeanSpecialVehicleCommon.class);
                this.codingInfo = beanSp2005;
                break;
        }
        lastUiType = uiType;
        running = uiType != 0 && uiType != Telmeno.UIType_DiagExit;
        return uiType;
    }

    public boolean isRunning() {
        return running;
    }

    /**
     * 结束专用诊断会话(502 逆初始化),mode 随请求发送
     */
    public void stop(int mode) {
        running = false;
        String data = "{\"mode\":" + mode + "}";
        LogUtils.logDebug("结束会话:" + data);
        telmeno.run(Telmeno.SV_UNINIT, data);
    }

    /**
     * 1003界面点击Pid
     */
    public void sendPidList(ArrayList<Integer> pidIds) {
        BeanSpecialUpDataFreshPid.DATABean bean = new BeanSpecialUpDataFreshPid.DATABean();
        bean.setUT(1003).setACT(1).setIS(pidIds);
        BeanSpecialUpDataFreshPid beanSpUdp = new BeanSpecialUpDataFreshPid();
        beanSpUdp.setDATA(bean);
        LogUtils.logDebug("点击返回:" + gson.toJson(beanSpUdp));
        saveSent(gson.toJson(beanSpUdp));
        telmeno.run(Telmeno.SV_UI_BACK_DATA, gson.toJson(beanSpUdp));
    }

    /**
     * 2005编码数据写入
     *
     * @param codingData
     */
    public void sendCodingData(String codingData) {
        if (codingData.equals("")) {
            BeanSpecialVehicleOnlyUiType.DATABean bean = new BeanSpecialVehicleOnlyUiType.DATABean();
            bean.setUT(2005);
            BeanSpecialVehicleOnlyUiType common = new BeanSpecialVehicleOnlyUiType();
            common.setDATA(bean);
            LogUtils.logDebug("2005向上返回数据:" + gson.toJson(common));
            saveSent(gson.toJson(common));
            telmeno.run(Telmeno.SV_UI_BACK_DATA, gson.toJson(common));
        } else {
            BeanSpecialVehicleCodingData.DATABean bean = new BeanSpecialVehicleCodingData.DATABean();
            bean.setUT(2005).setCodingData(codingData);
            BeanSpecialVehicleCodingData common = new BeanSpecialVehicleCodingData();
            common.setDATA(bean);
            LogUtils.logDebug("2005向上返回数据:" + gson.toJson(common));
            saveSent(gson.toJson(common));
            telmeno.run(Telmeno.SV_UI_BACK_DATA, gson.toJson(common));
        }
    }

    /**
     * 2004CodingType编码
     */
    public void sendCodingState() {
        BeanSpecialVehicleSetCodingData.DATABean bean = new BeanSpecialVehicleSetCodingData.DATABean();
        bean.setUT(2004).setOpState(1);
        BeanSpecialVehicleSetCodingData common = new BeanSpecialVehicleSetCodingData();
        common.setDATA(bean);
        LogUtils.logDebug("2004向上返回数据:" + gson.toJson(common));
        saveSent(gson.toJson(common));
        telmeno.run(Telmeno.SV_UI_BACK_DATA, gson.toJson(common));
    }


    public BeanSpecialVehicleCommon getCodingInfo() {
        return codingInfo;
    }

    public String getHelpName() {
        return helpName;
    }

    public boolean isHelpState() {
        return helpState;
    }

    public String getCarVin() {
        return carVin;
    }

    public int getMessageType2() {
        return messageType;
    }

    public boolean isEoc() {
        return eoc;
    }

    public String getMsg() {
        return msg;
    }

    public boolean isLastWuFlag() {
        return lastWuFlag;
    }

    public BeanSpecialVehicleCommon getMenuInfo() {
        return menuInfo;
    }
}
