/*
 * Seeds and writes the app's local database through the dal *Tool singletons. Settings row 1 holds
 * flags that record whether each default table has been filled: gauge layouts, pages, gauge
 * templates, PID names and diagnostic PIDs. initAll creates that row, applies a prefs-driven
 * upgrade that can clear some of those flags, and then runs each init step. Each step deletes and
 * refills its table only while its flag is false, then sets the flag. The static save methods turn
 * lists of display items into index-aligned string lists, with commas replaced or removed, and
 * insert one timestamped record tagged with the current vehicle number and device id.
 */
package telmeno.logic;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;

import telmeno.MainApplication;
import telmeno.R;
import telmeno.dal.BeanMonitorsOTwo;
import telmeno.dal.CodeRecord3310L;
import telmeno.dal.CodeRecord3310Tool;
import telmeno.dal.DasL;
import telmeno.dal.DasTool;
import telmeno.dal.DefaltL;
import telmeno.dal.DefaultTool;
import telmeno.dal.DiaRecordL;
import telmeno.dal.DiaRecordTool;
import telmeno.dal.DiagnoicPidTool;
import telmeno.dal.DiagnoicReportL;
import telmeno.dal.DiagnoicReportTool;
import telmeno.dal.DiagnoicpidL;
import telmeno.dal.FileL;
import telmeno.dal.FileLTool;
import telmeno.dal.FreemCodeL;
import telmeno.dal.FreemCodeTool;
import telmeno.dal.PageL;
import telmeno.dal.PageTool;
import telmeno.dal.PidL;
import telmeno.dal.PidTool;
import telmeno.dal.SaveL;
import telmeno.dal.SaveTool;
import telmeno.dal.SelectItem;
import telmeno.dal.TransmissL;
import telmeno.dal.TransmissTool;
import telmeno.dal.VehicleL;
import telmeno.dal.detail.ReadCodes3310DefineBeanAPP;
import telmeno.widget.util.LogUtils;
import app.diag.decode.PrefsUtil;
import telmeno.widget.util.ScreenUtil;

import com.telmeno.dal.CommonBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Declares no fields, so all state lives in storage and prefs. The static methods can be called
 * without an instance, while initAll and its private helpers (upgradeDatabase, initPids, addPid,
 * initDiagnoicPids, initFileConfig) need one. Every method writes straight through the storage
 * singletons, so its effects outlast the call. The init steps read settings row 1 without checking
 * that it exists; initAll inserts that row before it calls any of them, so callers outside initAll
 * must make sure the row is already there.
 */
public class DataInitializer {

    /**
     * 保存一条 FreemCodeL 记录
     * @param show1              每项提供标题、值、单位和 PID
     */
    public static void saveFreemCode(ArrayList<SelectItem> show1)
    {
        // Builds four lists, one entry per input item, that stay index-aligned: titles, displayed
        // values, units, and the integer from getItem. Titles have commas turned into spaces, but
        // values and units have commas deleted outright. For example, a title of A,B is stored as
        // A B, while a value of 1,250 is stored as 1250. An empty input produces four empty lists
        // and still reaches the vehicle check below, so an empty record can be written.
        List<String> strings1 = new ArrayList<>();
        List<String> strings2 = new  ArrayList<>();
        List<Integer> strings3 = new  ArrayList<>();
        List<String> showone = new  ArrayList<>();
        // Every item's title, show and unit must be non-null, because contains is called on each
        // one directly. Items are read by index on every access, so the loop expects the list not
        // to change while it runs.
        for (int i=0;i<show1.size();i++)
        {
            String itemDefineCode = show1.get(i).getTitle();
            String itemDefineuData = show1.get(i).getShow();
            String itemunit = show1.get(i).getUnit();
            if(itemDefineCode.contains(","))
            {
                itemDefineCode = itemDefineCode.replace(",", " ");
            }
            if(itemDefineuData.contains(","))
            {
                // Deleting the comma rather than spacing it keeps a grouped number in one piece:
                // 12,345 becomes 12345. That lets the stored value still read as one number,
                // unlike the title rule two steps above.
                itemDefineuData = itemDefineuData.replace(",", "");
            }
            if(itemunit.contains(","))
            {
                itemunit = itemunit.replace(",", "");
            }
            strings1.add(itemDefineCode);
            strings2.add(itemDefineuData);
            // The getItem number goes into the pids list at the same index as its title, value and
            // unit, which is how a reader pairs a stored value with its PID.
            strings3.add(show1.get(i).getItem());
            showone.add(itemunit);
        }
        if((strings1.size()) == (strings2.size()))
        {
            long vehicleNum = VehicleConnectionManager.getInstance().getVehicleNum2();
            // When getVehicleNum2 returns -1, the lists built above are simply dropped and nothing
            // is written. initAll seeds the settings row's vehicle number with the same -1 value.
            if(vehicleNum != -1) {
                // A single System.currentTimeMillis reading feeds both the formatted text time and
                // the numeric saveTime, so the two fields always describe the same instant.
                // SimpleDateFormat formats the text in the device's default time zone.
                Long maxId = System.currentTimeMillis();
                SimpleDateFormat sdf= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                FreemCodeL codeL = new FreemCodeL();
                String ecuId = VehicleConnectionManager.getInstance().getDeviceId();
                // The setters return the bean, so the whole record is filled in one chain before
                // the single insert. The id is left null, and the ecuId is the connection's device
                // id read at save time.
                codeL.setId(null).setTime(sdf.format(new Date(maxId))).setSaveTime(maxId).setCodeOne(strings1).setCodeTwo(strings2).setVehicleNum(vehicleNum).setPids(strings3).setCodeThree(showone).setEcuId(ecuId);
                FreemCodeTool.getOutInstance().insertBean(codeL);
            }
        }
    }

    /**
     * Adds one gauge layout to the given page. The caller supplies the style, PID, value range
     * (valueOne becomes the maximum, valueTwo the minimum), decimal count and thousands factor.
     * Every other field is fixed: the gauge sits at left 0 and top 0 with width 40, the title and
     * units text are VSS and KM/H, bringFirst is 0, and multiplyOneThousand is false whatever
     * mulThousand is. After the insert, it adds addDefaultGauge's five template rows, passing the
     * new total count of layout rows.
     */
    public static void addDasGauge(int pageIndex, int style,int pid,int valueOne,int valueTwo,int floatNumumber,int mulThousand) {
        DasL displayLayout = new DasL();
        // Only style, page, PID, range, decimal count and thousands factor come from the
        // arguments. The rest of the chain repeats the fixed look of the gauges in initDasGauges
        // and fills the primary, Two and Three field groups alike, so the stored row is complete
        // whichever style the caller chooses.
        displayLayout.setId(null).setStyle(style).setWidth(40).setLeft(0).setTop(0).setInnerColor("0a0a0a").setOuterColor("383737").setStart(45).setEnd(315).setTitleColor("ffffff").setTiteSize(20).setTitlePosition(32)
                .setValueColor("ffffff").setValueShow(true).setValueSize(26).setValuePosition(81).setUnitsColor("ffffff").setUnitsSize(3).setUnitsVer(2).setUnitsHor(5).setMajorWidth(20).setMajorHeight(40).setMajorColor("ffffffff").setMinorWidth(14).setMinorHeight(30).setMinorColor("ffffffff")
                .setLableShow(true).setLableRotate(false).setLableSize(10).setLableOffset(100).setPointerShow(true).setPointerWidth(20).setPointerLength(66).setPointerColor("e60012").setPointerRad(100).setCenterColor("e60012").setRangeVisible(true).setRangeStartAngle(0)
                .setRangeEndAngle(180).setRangeColor("2482d2").setBottomLeftColor("767676").setBottomRightColor("9c9c9c").setBottomBorderWidth(100).setTopBottomWidth(87).setTopBorderWidth(100).setLableVer(45).setPathOut(98).setPathIn(89).setRangeBottonColor("000DFF")
                .setRangeBorderColor("ffffffff").setRangeBorderWidth(50).setPoint_border(0).setPoint_border_color("e60012").setCenterTopColor("000000").setCenterBorderWidth(50)
                .setBackColorTwo("0a0a0a").setBackRadTwo(87).setTitleColorTwo("ff0af5f9").setTitleSizeTwo(14).setTitlePositionTwo(35)
                .setValueShowTwo(true).setValueColorTwo("ff0af5f9").setValueSizeTwo(29).setValuePositionTwo(78).setUnitsColorTwo("ff0af5f9").setUnitsSizeTwo(11).setUnitsPositionTwo(50)
                .setPointerColorTwo("fffcec92").setPointerWidthTwo(27).setRangeShowTwo(true).setRangeColorTwo("ff00d2ff").setStartAngleTwo(43).setEndAngleTwo(313).setBottomLeftColorTwo("767676")
                .setBottomRightColorTwo("9c9c9c").setBottomBorderWidthTwo(100).setTopOutterColorTwo("383737").setTopBorderWidthTwo(100).setUnitsHorTwo(88).setMajorWidthTwo(20).setMajorHeightTwo(50).setMajorColorTwo("ffffffff").setMinorWidthTwo(14).setMinorHeightTwo(42).setMinorColorTwo("ffffffff")
                .setLableTextShowTwo(true).setLableTextRotateTwo(false).setLableSizeTwo(10).setLableOffsetTwo(100).setLableVerTwo(50).setPathOutTwo(98).setPathInTwo(54).setRangeStartAngleTwo(313).setRangeEndAngleTwo(248).setRangeBottonColorTwo("ff825dff").setRangeBorderColorTwo("ffffffff")
                .setRangeBorderWidthTwo(0).setPointShowTwo(true).setPointLengthTwo(82).setPoint_borderTwo(50).setPoint_border_colorTwo("ff000000").setCenterWidthTwo(67).setCenterColorTwo("ff0af5f9").setCenterTopColorTwo("000000").setCenterBorderWidthTwo(13)
                .setInnerColorThree("9c9c9c").setOuterColorThree("767676").setBackRadThree(100).setTitleColorThree("ff0af5f9").setTitleSizeThree(9).setTitlePositionThree(28).setValueShowThree(true)
                .setValueColorThree("ff0af5f9").setValueSizeThree(30).setValuePositionThree(58).setUnitsColorThree("ffffffff").setUnitsSizeThree(8).setUnitsPositionThree(78).setFrameColorThree("000000").setTopInnerColorThree("388373").setTopOuterColorThree("0a0a0a")
                .setTopWidthThree(92).setTopFlantnessThree(100).setScaleColorThree("ffffffff").setScaleShowThree(true).setStyle_three_units_hor(50)
                .setTitleText("VSS").setUnitsText("KM/H").setRemoveDisplay(false).setValueMax(valueOne).setValueMin(valueTwo).setPageId(pageIndex).setBringFirst(0).setPid(pid).setFloatNumaber(floatNumumber).setMulThousand(mulThousand).setMultiplyOneThousand(false);
        // The insert must come first: the count read on the next line then includes this gauge.
        // With three layout rows already stored, the five templates are written with 4 in their
        // width field.
        DasTool.getOutInstance().insertBean(displayLayout);
        addDefaultGauge(DasTool.getOutInstance().queryAll().size());
    }

    /**
     * 保存3310读码记录
     * @param readCodes3310DefineBeanAPP  未使用
     * @param showOne             第一组故障码
     * @param showTwo             第二组故障码
     * @param showThree           第三组故障码
     * @param makeSave            记录中保存的 maker 信息
     */
    public static void saveCodeRecord3310(ReadCodes3310DefineBeanAPP readCodes3310DefineBeanAPP,ArrayList<SelectItem> showOne, ArrayList<SelectItem> showTwo, ArrayList<SelectItem> showThree, String makeSave)
    {
        // Does nothing when all three groups are empty. Otherwise, each group is flattened into
        // nine lists: code, definition, domain, detail, level, cause, symptom, system and
        // subsystem. Each item adds exactly one entry to every list, so the nine lists stay
        // index-aligned. A group that is empty while another is not is stored as empty lists, not
        // null, which differs from saveDiaRecord. The record is inserted only when the vehicle
        // number is not -1.
        if(showOne.size() == 0&&showTwo.size() == 0&&showThree.size() == 0)
        {

        }
        else {
            List<String> codeOne = new ArrayList<>();
            List<String> codeTwo = new ArrayList<>();
            List codeThree = new ArrayList<>();
            List define = new ArrayList<>();
            List define2 = new ArrayList<>();
            List define3 = new ArrayList<>();
            List domain = new ArrayList<>();
            List domain2 = new ArrayList<>();
            List domain3 = new ArrayList<>();
            List detail = new ArrayList<>();
            List detail2 = new ArrayList<>();
            List detail3 = new ArrayList<>();
            List<Integer> level = new ArrayList<>();
            List<Integer> level2 = new ArrayList<>();
            List<Integer> level3 = new ArrayList<>();
            List cause = new ArrayList<>();
            List cause2 = new ArrayList<>();
            List cause3 = new ArrayList<>();
            List symptom = new ArrayList<>();
            List symptom2 = new ArrayList<>();
            List symptom3 = new ArrayList<>();
            List system = new ArrayList<>();
            List system2 = new ArrayList<>();
            List system3 = new ArrayList<>();
            List subSystem = new ArrayList<>();
            List subSystem2 = new ArrayList<>();
            List subSystem3 = new ArrayList<>();
            if(showOne.size() != 0)
            {
                for (int i = 0; i < showOne.size(); i++) {
                    // An item with a non-null code carries full fault detail. Each text field has
                    // its commas turned into spaces and is trimmed; every field except the code
                    // then gets one trailing space. For example, a definition of 'Open, short '
                    // becomes 'Open  short ' after replace, then 'Open  short' after trim, then
                    // 'Open  short ' once the space is added. Every detail getter must return
                    // non-null text here, since replaceAll is called on each directly.
                    if (showOne.get(i).getCode() != null) {
                        codeOne.add(showOne.get(i).getCode().replaceAll(",", " ").trim());
                        define.add(showOne.get(i).getDefine().replaceAll(",", " ").trim()+" ");
                        domain.add(showOne.get(i).getDomain().replaceAll(",", " ").trim()+" ");
                        detail.add(showOne.get(i).getDetail().replaceAll(",", " ").trim()+" ");
                        // The level is copied as an Integer, and its list stays aligned with the
                        // code at the same index.
                        level.add(showOne.get(i).getLevel());
                        cause.add(showOne.get(i).getCause().replaceAll(",", " ").trim()+" ");
                        symptom.add(showOne.get(i).getSymptom().replaceAll(",", " ").trim()+" ");
                        system.add(showOne.get(i).getSystem().replaceAll(",", " ").trim()+" ");
                        subSystem.add(showOne.get(i).getSubSystem().replaceAll(",", " ").trim()+" ");
                    } else {
                        codeOne.add(showOne.get(i).getTitle().replaceAll(",", " ").trim());
                        define.add(showOne.get(i).getShow().replaceAll(",", " ").trim()+" ");
                        domain.add(" ");
                        detail.add(" ");
                        level.add(100);
                        cause.add(" ");
                        symptom.add(" ");
                        system.add(" ");
                        subSystem.add(" ");
                    }
                }
            }
            // The second group repeats the same two branches into the lists suffixed 2, keeping
            // each of them aligned with codeTwo. A null code again selects the title/value form
            // with level 100.
            if(showTwo.size() != 0)
            {
                for (int i = 0; i < showTwo.size(); i++) {
                    if (showTwo.get(i).getCode() != null) {
                        codeTwo.add(showTwo.get(i).getCode().replaceAll(",", " ").trim());
                        define2.add(showTwo.get(i).getDefine().replaceAll(",", " ").trim()+" ");
                        domain2.add(showTwo.get(i).getDomain().replaceAll(",", " ").trim()+" ");
                        detail2.add(showTwo.get(i).getDetail().replaceAll(",", " ").trim()+" ");
                        level2.add(showTwo.get(i).getLevel());
                        cause2.add(showTwo.get(i).getCause().replaceAll(",", " ").trim()+" ");
                        symptom2.add(showTwo.get(i).getSymptom().replaceAll(",", " ").trim()+" ");
                        system2.add(showTwo.get(i).getSystem().replaceAll(",", " ").trim()+" ");
                        subSystem2.add(showTwo.get(i).getSubSystem().replaceAll(",", " ").trim()+" ");
                    } else {
                        codeTwo.add(showTwo.get(i).getTitle().replaceAll(",", " ").trim());
                        define2.add(showTwo.get(i).getShow().replaceAll(",", " ").trim()+" ");
                        domain2.add(" ");
                        detail2.add(" ");
                        level2.add(100);
                        cause2.add(" ");
                        symptom2.add(" ");
                        system2.add(" ");
                        subSystem2.add(" ");
                    }
                }
            }
            // The third group follows the same two-branch pattern into the lists suffixed 3, so
            // all nine of its lists end with as many entries as showThree has items.
            if(showThree.size() != 0)
            {

                for (int i = 0; i < showThree.size(); i++) {
                    if (showThree.get(i).getCode() != null) {
                        codeThree.add(showThree.get(i).getCode().replaceAll(",", " ").trim()+" ");
                        define3.add(showThree.get(i).getDefine().replaceAll(",", " ").trim()+" ");
                        domain3.add(showThree.get(i).getDomain().replaceAll(",", " ").trim()+" ");
                        detail3.add(showThree.get(i).getDetail().replaceAll(",", " ").trim()+" ");
                        level3.add(showThree.get(i).getLevel());
                        cause3.add(showThree.get(i).getCause().replaceAll(",", " ").trim()+" ");
                        symptom3.add(showThree.get(i).getSymptom().replaceAll(",", " ").trim()+" ");
                        system3.add(showThree.get(i).getSystem().replaceAll(",", " ").trim()+" ");
                        subSystem3.add(showThree.get(i).getSubSystem().replaceAll(",", " ").trim()+" ");
                    } else {
                        codeThree.add(showThree.get(i).getTitle().replaceAll(",", " ").trim());
                        define3.add(showThree.get(i).getShow().replaceAll(",", " ").trim()+" ");
                        domain3.add(" ");
                        detail3.add(" ");
                        level3.add(100);
                        cause3.add(" ");
                        symptom3.add(" ");
                        system3.add(" ");
                        subSystem3.add(" ");
                    }
                }
            }
            // Time, vehicle number and device id are read only after all three groups are
            // flattened. The one millisecond reading backs both the formatted text and the numeric
            // saveTime, as in the other save methods here.
            Long maxId = System.currentTimeMillis();
            SimpleDateFormat sdf= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            long vehicleNum = VehicleConnectionManager.getInstance().getVehicleNum2();
            String ecuId = VehicleConnectionManager.getInstance().getDeviceId();
            // With a vehicle number of -1, the prepared lists are discarded and no record is
            // written. The early empty check above only skips the list building.
            if(vehicleNum != -1) {
                CodeRecord3310L codeRecord3310L = new CodeRecord3310L();
                codeRecord3310L.setId(null).setTime(sdf.format(new Date(maxId))).setSaveTime(maxId).setMakerSave(makeSave).setVehicleNum(vehicleNum).setEcuId(ecuId);
                // Each group's nine lists go to the matching One, Two and Three setters. Levels
                // stay Integer lists, so the 100 given to plain title/value items is stored as a
                // number next to real levels.
                codeRecord3310L.setCodeOne(codeOne).setCodeTwo(codeTwo).setCodeThree(codeThree).setDefineOne(define).setDefineTwo(define2).setDefineThree(define3).setDomainOne(domain).setDomainTwo(domain2).setDomainThree(domain3).setDetailOne(detail).setDetailTwo(detail2).setDetailThree(detail3).setLevelOne(level).setLevelTwo(level2).setLevelThree(level3)
                        .setCauseOne(cause).setCauseTwo(cause2).setCauseThree(cause3).setSysptomOne(symptom).setSysptomTwo(symptom2).setSysptomThree(symptom3).setSystemOne(system).setSystemTwo(system2).setSystemThree(system3).setSubSystemOne(subSystem).setSubSystemTwo(subSystem2).setSubSystemThree(subSystem3);
                CodeRecord3310Tool.getOutInstance().insertBean(codeRecord3310L);

            }
        }

    }

    /**
     * 保存诊断记录
     * @param showOne             第一组诊断项
     * @param showTwo             第二组诊断项
     * @param showThree           第三组诊断项
     * @param makeSave            记录中保存的 maker 信息
     */
    public static void saveDiaRecord(ArrayList<SelectItem> showOne, ArrayList<SelectItem> showTwo, ArrayList<SelectItem> showThree, String makeSave)
    {
        // Saves nothing when all three groups are empty. For each non-empty group, it builds three
        // aligned lists: title, shown value and content. Commas in the value and content become
        // spaces, and both get one trailing space; the second and third groups also replace commas
        // in titles. An empty group stores null for all three of its lists rather than empty
        // lists. The record is written only when the vehicle number is not -1.
        if(showOne.size() == 0&&showTwo.size() == 0&&showThree.size() == 0)
        {

        }
        else {
            List<String> codeOne = new ArrayList<>();
            List<String> codeTwo = new ArrayList<>();
            List<String> codeThree = new ArrayList<>();
            List detail = new ArrayList<>();
            List detail2 = new ArrayList<>();
            List detail3 = new ArrayList<>();
            List background = new ArrayList<>();
            List background2 = new ArrayList<>();
            List background3 = new ArrayList<>();
            // The timestamp is taken before the groups are processed, unlike in
            // saveCodeRecord3310. The same millisecond value supplies both the text and the
            // numeric time.
            Long maxId = System.currentTimeMillis();
            SimpleDateFormat sdf= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            if(showOne.size() != 0)
            {

                for(int i=0;i<showOne.size();i++)
                {
                    codeOne.add(showOne.get(i).getTitle());
                    String itemShow = showOne.get(i).getShow();
                    // Each item's show and content must be non-null, since contains is called on
                    // them directly.
                    if(itemShow.contains(","))
                    {
                        itemShow = itemShow.replace(",", " ");
                    }
                    // A shown value of 12,5 becomes '12 5 ': the comma turns into a space and one
                    // trailing space is appended. Content is handled the same way on the next
                    // steps.
                    detail.add(itemShow + " ");
                    String itemContent = showOne.get(i).getContent();
                    if(itemContent.contains(","))
                    {
                        itemContent = itemContent.replace(",", " ");
                    }
                    background.add(itemContent + " ");
                }
            }
            else
            {
                // For an empty first group, all three of its lists are set to null instead of
                // being left empty. The second and third groups do the same below, so the stored
                // record can mix null and filled groups.
                codeOne = null;
                detail = null;
                background = null;
            }
            if(showTwo.size() != 0)
            {

                for(int i=0;i<showTwo.size();i++)
                {
                    // Second-group titles have commas turned into spaces before they are added.
                    // Unlike the shown value and content, a title gets no trailing space.
                    String itemTitle = showTwo.get(i).getTitle();
                    if(itemTitle.contains(","))
                    {
                        itemTitle = itemTitle.replace(",", " ");
                    }
                    codeTwo.add(itemTitle);
                    String itemShowOne = showTwo.get(i).getShow();
                    if(itemShowOne.contains(","))
                    {
                        itemShowOne = itemShowOne.replace(",", " ");
                    }
                    detail2.add(itemShowOne + " ");
                    String itemContentOne = showTwo.get(i).getContent();
                    if(itemContentOne.contains(","))
                    {
                        itemContentOne = itemContentOne.replace(",", " ");
                    }
                    background2.add(itemContentOne + " ");
                }
            }
            else
            {
                codeTwo = null;
                detail2 = null;
                background2 = null;
            }
            if(showThree.size() != 0)
            {

                for(int i=0;i<showThree.size();i++)
                {
                    // The third group uses the same title, value and content handling as the
                    // second, filling the lists suffixed 3.
                    String itemTitle = showThree.get(i).getTitle();
                    if(itemTitle.contains(","))
                    {
                        itemTitle = itemTitle.replace(",", " ");
                    }
                    codeThree.add(itemTitle);
                    String itemShowOne = showThree.get(i).getShow();
                    if(itemShowOne.contains(","))
                    {
                        itemShowOne = itemShowOne.replace(",", " ");
                    }
                    detail3.add(itemShowOne + " ");
                    String itemContentOne = showThree.get(i).getContent();
                    if(itemContentOne.contains(","))
                    {
                        itemContentOne = itemContentOne.replace(",", " ");
                    }
                    background3.add(itemContentOne + " ");
                }
            }
            else
            {
                codeThree = null;
                detail3 = null;
                background3 = null;
            }
            long vehicleNum = VehicleConnectionManager.getInstance().getVehicleNum2();
            String ecuId = VehicleConnectionManager.getInstance().getDeviceId();
            // Without a vehicle number (the -1 value), nothing is written, and the lists prepared
            // above are dropped.
            if(vehicleNum != -1) {
                DiaRecordL recordL = new DiaRecordL();
                // The null group lists set above pass straight into the record, alongside the
                // maker text and the device id read just before.
                recordL.setId(null).setTime(sdf.format(new Date(maxId))).setSaveTime(maxId).setCodeOne(codeOne).setDetailOne(detail).setCodeTwo(codeTwo).setDetailTwo(detail2).setCodeThree(codeThree).setDetailThree(detail3).setBackgroundOne(background).setBackgrounTwo(background2).setBackgrounThree(background3).setMakerSave(makeSave).setVehicleNum(vehicleNum).setEcuId(ecuId);
                DiaRecordTool.getOutInstance().insertBean(recordL);
            }
        }

    }


    /**
     * Replays numbered upgrade steps from the stored pref updataDBChange up to, but not including,
     * updataDBChangeLastVersion, then stores the number reached so later calls skip finished
     * steps. Only step 3 has an action: it clears the layout, page, template and PID flags on
     * settings row 1, so the next init calls rebuild those tables. For example, stored 2 and last
     * 5 runs steps 2, 3 and 4, applies step 3, and stores 5.
     */
    private void upgradeDatabase(Context context) {
        // Both prefs default to 0. On a first run with neither pref set, the loop body never
        // executes and 0 is written back.
        int updataOld = (int) PrefsUtil.getPref(context, "updataDBChange", 0);
        int updateLast = (int) PrefsUtil.getPref(context, "updataDBChangeLastVersion", 0);
        int i;
        for (i = updataOld; i < updateLast; i++) {
            switch (i) {
                case 3:
                    // Settings row 1 must exist here; initAll inserts it before calling this
                    // method. The diagnostic-PID flag is left untouched, so step 3 does not make
                    // initDiagnoicPids run again.
                    SaveL save = SaveTool.getOutInstance().getById(1L);
                    save.setSaveDasTool(false);
                    save.setSavePage(false);
                    save.setSaveDefault(false);
                    save.setSavePid(false);
                    SaveTool.getOutInstance().upDateById(save);
                    break;
            }
        }
        // i is declared outside the loop so its final value can be saved: the larger of the two
        // prefs. With stored 7 and last 5, the loop is skipped and 7 is written back unchanged.
        PrefsUtil.putPref(context, "updataDBChange", i);
    }

    /**
     * When settings row 1 says the layouts are not saved, clears the gauge-layout table and
     * inserts nine gauges, then sets the flag. Page 3 gets six gauges in a two-column, three-row
     * grid, page 2 gets two stacked gauges, and page 1 gets one. Positions are percentages: left
     * of the width, top of the height. They are computed from screen sides read from prefs. Every
     * gauge has title VSS, units KM/H and bringFirst 1; they differ in style, PID, range and
     * place.
     */
    public static void initDasGauges(Activity activity) {
        if (!SaveTool.getOutInstance().getById(1L).getSaveDasTool()) {
            LogUtils.logDebug("进来了initDasl");
            int _x = 0;
            int _y = 0;
            try {
                // In portrait, the stored width and the stored height plus ScreenUtil's bar height
                // are taken as they are. In landscape, min and max give the shorter side to _x and
                // the longer to _y, so the layout is still computed for a narrow, tall shape.
                if (VehicleConnectionManager.getInstance().computeOrientation(activity)
                        == Configuration.ORIENTATION_PORTRAIT)
                {
                    _x = (int) PrefsUtil.getPref(MainApplication.getContext(), "screenWidth", 0);
                    _y = (int) PrefsUtil.getPref(MainApplication.getContext(), "screenHeight", 0) + ScreenUtil.getBarHeight(MainApplication.getContext());
                }
                else
                {
                    _x = Math.min((int) PrefsUtil.getPref(MainApplication.getContext(), "screenWidth", 0),
                            (int) PrefsUtil.getPref(MainApplication.getContext(), "screenHeight", 0) + ScreenUtil.getBarHeight(MainApplication.getContext()));
                    _y = Math.max((int) PrefsUtil.getPref(MainApplication.getContext(), "screenWidth", 0),
                            (int) PrefsUtil.getPref(MainApplication.getContext(), "screenHeight", 0) + ScreenUtil.getBarHeight(MainApplication.getContext()));
                }
            } catch (Exception e) {
                // If reading the sizes throws, _y is set to 0, while _x keeps any value already
                // assigned before the exception.
                _y = 0;
            }
            float continerWidth = _x;
            // continerHeight is the height left after one gauge of 0.8 × _x, used below to centre
            // the page-1 gauge. With _x 1080 and _y 2340, it is 2340 - 864 = 1476. The percentage
            // on the next line uses three rows of 0.4 × _x (1296 in total): (2340 - 1296) / 4 /
            // 2340 ≈ 0.1115.
            float continerHeight = _y - 0.8f * continerWidth;
            // 上下留白按四等分，结果为相对容器高度的比例
            float percentage = (_y - 1.2f * continerWidth) / 4 / _y;
            // Clearing first means that a rerun, after upgradeDatabase resets the flag, replaces
            // the layouts instead of adding a second set of nine.
            DasTool.getOutInstance().deletaAll();
            // One DasL bean is reused for all nine inserts. setId(null) starts each chain, and any
            // field a later chain does not set would keep the previous gauge's value.
            DasL displayLayout = new DasL();
            // First row, left gauge. A 40% width at left 6.667 leaves three equal gaps across the
            // page: 6.667 + 40 + 6.667 + 40 + 6.667 = 100. Its top is one gap, about 11.15 in the
            // 1080 × 2340 example. The layout math treats each gauge's height as 0.4 × _x, the
            // same pixels as its width.
            displayLayout.setId(null).setStyle(2).setWidth(40).setLeft(6.667f).setTop(100.0f * percentage).setInnerColor("0a0a0a").setOuterColor("383737").setStart(45).setEnd(315).setTitleColor("ffffff").setTiteSize(20).setTitlePosition(32)
                    .setValueColor("ffffff").setValueShow(true).setValueSize(26).setValuePosition(81).setUnitsColor("ffffff").setUnitsSize(3).setUnitsVer(2).setUnitsHor(5).setMajorWidth(20).setMajorHeight(40).setMajorColor("ffffffff").setMinorWidth(14).setMinorHeight(30).setMinorColor("ffffffff")
                    .setLableShow(true).setLableRotate(false).setLableSize(10).setLableOffset(100).setPointerShow(true).setPointerWidth(20).setPointerLength(66).setPointerColor("e60012").setPointerRad(100).setCenterColor("e60012").setRangeVisible(true).setRangeStartAngle(0)
                    .setRangeEndAngle(180).setRangeColor("2482d2").setBottomLeftColor("767676").setBottomRightColor("9c9c9c").setBottomBorderWidth(100).setTopBottomWidth(87).setTopBorderWidth(100).setLableVer(45).setPathOut(98).setPathIn(89).setRangeBottonColor("000DFF")
                    .setRangeBorderColor("ffffffff").setRangeBorderWidth(50).setPoint_border(0).setPoint_border_color("e60012").setCenterTopColor("000000").setCenterBorderWidth(50)
                    .setBackColorTwo("0a0a0a").setBackRadTwo(87).setTitleColorTwo("ff0af5f9").setTitleSizeTwo(14).setTitlePositionTwo(35)
                    .setValueShowTwo(true).setValueColorTwo("ff0af5f9").setValueSizeTwo(29).setValuePositionTwo(78).setUnitsColorTwo("ff0af5f9").setUnitsSizeTwo(11).setUnitsPositionTwo(50)
                    .setPointerColorTwo("fffcec92").setPointerWidthTwo(27).setRangeShowTwo(true).setRangeColorTwo("ff00d2ff").setStartAngleTwo(43).setEndAngleTwo(313).setBottomLeftColorTwo("767676")
                    .setBottomRightColorTwo("9c9c9c").setBottomBorderWidthTwo(100).setTopOutterColorTwo("383737").setTopBorderWidthTwo(100).setUnitsHorTwo(88).setMajorWidthTwo(20).setMajorHeightTwo(50).setMajorColorTwo("ffffffff").setMinorWidthTwo(14).setMinorHeightTwo(42).setMinorColorTwo("ffffffff")
                    .setLableTextShowTwo(true).setLableTextRotateTwo(false).setLableSizeTwo(10).setLableOffsetTwo(100).setLableVerTwo(50).setPathOutTwo(98).setPathInTwo(54).setRangeStartAngleTwo(313).setRangeEndAngleTwo(248).setRangeBottonColorTwo("ff825dff").setRangeBorderColorTwo("ffffffff")
                    .setRangeBorderWidthTwo(0).setPointShowTwo(true).setPointLengthTwo(82).setPoint_borderTwo(50).setPoint_border_colorTwo("ff000000").setCenterWidthTwo(67).setCenterColorTwo("ff0af5f9").setCenterTopColorTwo("000000").setCenterBorderWidthTwo(13)
                    .setInnerColorThree("9c9c9c").setOuterColorThree("767676").setBackRadThree(100).setTitleColorThree("ff0af5f9").setTitleSizeThree(9).setTitlePositionThree(28).setValueShowThree(true)
                    .setValueColorThree("ff0af5f9").setValueSizeThree(30).setValuePositionThree(58).setUnitsColorThree("ffffffff").setUnitsSizeThree(8).setUnitsPositionThree(78).setFrameColorThree("000000").setTopInnerColorThree("383737").setTopOuterColorThree("0a0a0a")
                    .setTopWidthThree(92).setTopFlantnessThree(100).setScaleColorThree("ffffffff").setScaleShowThree(true).setStyle_three_units_hor(50)
                    .setTitleText("VSS").setUnitsText("KM/H").setRemoveDisplay(false).setValueMax(70).setValueMin(0).setPageId((int) 3).setBringFirst(1).setPid(21).setFloatNumaber(2).setMulThousand(0).setMultiplyOneThousand(false);
            DasTool.getOutInstance().insertBean(displayLayout);
            // First row, right gauge: same top, with left 53.333 = 6.667 + 40 + 6.667, PID 22, and
            // range 0 to 100.
            displayLayout.setId(null).setStyle(2).setWidth(40).setLeft(53.333f).setTop(100.0f * percentage).setInnerColor("0a0a0a").setOuterColor("383737").setStart(45).setEnd(315).setTitleColor("ffffff").setTiteSize(20).setTitlePosition(32)
                    .setValueColor("ffffff").setValueShow(true).setValueSize(26).setValuePosition(81).setUnitsColor("ffffff").setUnitsSize(3).setUnitsVer(2).setUnitsHor(5).setMajorWidth(20).setMajorHeight(40).setMajorColor("ffffffff").setMinorWidth(14).setMinorHeight(30).setMinorColor("ffffffff")
                    .setLableShow(true).setLableRotate(false).setLableSize(10).setLableOffset(100).setPointerShow(true).setPointerWidth(20).setPointerLength(66).setPointerColor("e60012").setPointerRad(100).setCenterColor("e60012").setRangeVisible(true).setRangeStartAngle(0)
                    .setRangeEndAngle(180).setRangeColor("2482d2").setBottomLeftColor("767676").setBottomRightColor("9c9c9c").setBottomBorderWidth(100).setTopBottomWidth(87).setTopBorderWidth(100).setLableVer(45).setPathOut(98).setPathIn(89).setRangeBottonColor("000DFF")
                    .setRangeBorderColor("ffffffff").setRangeBorderWidth(50).setPoint_border(0).setPoint_border_color("e60012").setCenterTopColor("000000").setCenterBorderWidth(50)
                    .setBackColorTwo("0a0a0a").setBackRadTwo(87).setTitleColorTwo("ff0af5f9").setTitleSizeTwo(14).setTitlePositionTwo(35)
                    .setValueShowTwo(true).setValueColorTwo("ff0af5f9").setValueSizeTwo(29).setValuePositionTwo(78).setUnitsColorTwo("ff0af5f9").setUnitsSizeTwo(11).setUnitsPositionTwo(50)
                    .setPointerColorTwo("fffcec92").setPointerWidthTwo(27).setRangeShowTwo(true).setRangeColorTwo("ff00d2ff").setStartAngleTwo(43).setEndAngleTwo(313).setBottomLeftColorTwo("767676")
                    .setBottomRightColorTwo("9c9c9c").setBottomBorderWidthTwo(100).setTopOutterColorTwo("383737").setTopBorderWidthTwo(100).setUnitsHorTwo(88).setMajorWidthTwo(20).setMajorHeightTwo(50).setMajorColorTwo("ffffffff").setMinorWidthTwo(14).setMinorHeightTwo(42).setMinorColorTwo("ffffffff")
                    .setLableTextShowTwo(true).setLableTextRotateTwo(false).setLableSizeTwo(10).setLableOffsetTwo(100).setLableVerTwo(50).setPathOutTwo(98).setPathInTwo(54).setRangeStartAngleTwo(313).setRangeEndAngleTwo(248).setRangeBottonColorTwo("ff825dff").setRangeBorderColorTwo("ffffffff")
                    .setRangeBorderWidthTwo(0).setPointShowTwo(true).setPointLengthTwo(82).setPoint_borderTwo(50).setPoint_border_colorTwo("ff000000").setCenterWidthTwo(67).setCenterColorTwo("ff0af5f9").setCenterTopColorTwo("000000").setCenterBorderWidthTwo(13)
                    .setInnerColorThree("9c9c9c").setOuterColorThree("767676").setBackRadThree(100).setTitleColorThree("ff0af5f9").setTitleSizeThree(9).setTitlePositionThree(28).setValueShowThree(true)
                    .setValueColorThree("ff0af5f9").setValueSizeThree(30).setValuePositionThree(58).setUnitsColorThree("ffffffff").setUnitsSizeThree(8).setUnitsPositionThree(78).setFrameColorThree("000000").setTopInnerColorThree("383737").setTopOuterColorThree("0a0a0a")
                    .setTopWidthThree(92).setTopFlantnessThree(100).setScaleColorThree("ffffffff").setScaleShowThree(true).setStyle_three_units_hor(50)
                    .setTitleText("VSS").setUnitsText("KM/H").setRemoveDisplay(false).setValueMax(100).setValueMin(0).setPageId((int) 3).setBringFirst(1).setPid(22).setFloatNumaber(2).setMulThousand(0).setMultiplyOneThousand(false);
            DasTool.getOutInstance().insertBean(displayLayout);
            // Second row: the top is two gaps plus one gauge height, 0.4 × _x / _y. In the
            // example, 2 × 0.1115 + 432 / 2340 ≈ 0.4077, stored as about 40.77. This left gauge's
            // range runs from -70 to 70 on PID 19.
            displayLayout.setId(null).setStyle(2).setWidth(40).setLeft(6.667f).setTop((2 * percentage + 0.4f * continerWidth / _y) * 100.0f).setInnerColor("0a0a0a").setOuterColor("383737").setStart(45).setEnd(315).setTitleColor("ffffff").setTiteSize(20).setTitlePosition(32)
                    .setValueColor("ffffff").setValueShow(true).setValueSize(26).setValuePosition(81).setUnitsColor("ffffff").setUnitsSize(3).setUnitsVer(2).setUnitsHor(5).setMajorWidth(20).setMajorHeight(40).setMajorColor("ffffffff").setMinorWidth(14).setMinorHeight(30).setMinorColor("ffffffff")
                    .setLableShow(true).setLableRotate(false).setLableSize(10).setLableOffset(100).setPointerShow(true).setPointerWidth(20).setPointerLength(66).setPointerColor("e60012").setPointerRad(100).setCenterColor("e60012").setRangeVisible(true).setRangeStartAngle(0)
                    .setRangeEndAngle(180).setRangeColor("2482d2").setBottomLeftColor("767676").setBottomRightColor("9c9c9c").setBottomBorderWidth(100).setTopBottomWidth(87).setTopBorderWidth(100).setLableVer(45).setPathOut(98).setPathIn(89).setRangeBottonColor("000DFF")
                    .setRangeBorderColor("ffffffff").setRangeBorderWidth(50).setPoint_border(0).setPoint_border_color("e60012").setCenterTopColor("000000").setCenterBorderWidth(50)
                    .setBackColorTwo("0a0a0a").setBackRadTwo(87).setTitleColorTwo("ff0af5f9").setTitleSizeTwo(14).setTitlePositionTwo(35)
                    .setValueShowTwo(true).setValueColorTwo("ff0af5f9").setValueSizeTwo(29).setValuePositionTwo(78).setUnitsColorTwo("ff0af5f9").setUnitsSizeTwo(11).setUnitsPositionTwo(50)
                    .setPointerColorTwo("fffcec92").setPointerWidthTwo(27).setRangeShowTwo(true).setRangeColorTwo("ff00d2ff").setStartAngleTwo(43).setEndAngleTwo(313).setBottomLeftColorTwo("767676")
                    .setBottomRightColorTwo("9c9c9c").setBottomBorderWidthTwo(100).setTopOutterColorTwo("383737").setTopBorderWidthTwo(100).setUnitsHorTwo(88).setMajorWidthTwo(20).setMajorHeightTwo(50).setMajorColorTwo("ffffffff").setMinorWidthTwo(14).setMinorHeightTwo(42).setMinorColorTwo("ffffffff")
                    .setLableTextShowTwo(true).setLableTextRotateTwo(false).setLableSizeTwo(10).setLableOffsetTwo(100).setLableVerTwo(50).setPathOutTwo(98).setPathInTwo(54).setRangeStartAngleTwo(313).setRangeEndAngleTwo(248).setRangeBottonColorTwo("ff825dff").setRangeBorderColorTwo("ffffffff")
                    .setRangeBorderWidthTwo(0).setPointShowTwo(true).setPointLengthTwo(82).setPoint_borderTwo(50).setPoint_border_colorTwo("ff000000").setCenterWidthTwo(67).setCenterColorTwo("ff0af5f9").setCenterTopColorTwo("000000").setCenterBorderWidthTwo(13)
                    .setInnerColorThree("9c9c9c").setOuterColorThree("767676").setBackRadThree(100).setTitleColorThree("ff0af5f9").setTitleSizeThree(9).setTitlePositionThree(28).setValueShowThree(true)
                    .setValueColorThree("ff0af5f9").setValueSizeThree(30).setValuePositionThree(58).setUnitsColorThree("ffffffff").setUnitsSizeThree(8).setUnitsPositionThree(78).setFrameColorThree("000000").setTopInnerColorThree("383737").setTopOuterColorThree("0a0a0a")
                    .setTopWidthThree(92).setTopFlantnessThree(100).setScaleColorThree("ffffffff").setScaleShowThree(true).setStyle_three_units_hor(50)
                    .setTitleText("VSS").setUnitsText("KM/H").setRemoveDisplay(false).setValueMax(70).setValueMin(-70).setPageId((int) 3).setBringFirst(1).setPid(19).setFloatNumaber(2).setMulThousand(0).setMultiplyOneThousand(false);
            DasTool.getOutInstance().insertBean(displayLayout);
            // Second row, right gauge: the same top formula as its left neighbour, at left 53.333,
            // for PID 5 with range 0 to 100.
            displayLayout.setId(null).setStyle(2).setWidth(40).setLeft(53.333f).setTop((2 * percentage + 0.4f * continerWidth / _y) * 100.0f).setInnerColor("0a0a0a").setOuterColor("383737").setStart(45).setEnd(315).setTitleColor("ffffff").setTiteSize(20).setTitlePosition(32)
                    .setValueColor("ffffff").setValueShow(true).setValueSize(26).setValuePosition(81).setUnitsColor("ffffff").setUnitsSize(3).setUnitsVer(2).setUnitsHor(5).setMajorWidth(20).setMajorHeight(40).setMajorColor("ffffffff").setMinorWidth(14).setMinorHeight(30).setMinorColor("ffffffff")
                    .setLableShow(true).setLableRotate(false).setLableSize(10).setLableOffset(100).setPointerShow(true).setPointerWidth(20).setPointerLength(66).setPointerColor("e60012").setPointerRad(100).setCenterColor("e60012").setRangeVisible(true).setRangeStartAngle(0)
                    .setRangeEndAngle(180).setRangeColor("2482d2").setBottomLeftColor("767676").setBottomRightColor("9c9c9c").setBottomBorderWidth(100).setTopBottomWidth(87).setTopBorderWidth(100).setLableVer(45).setPathOut(98).setPathIn(89).setRangeBottonColor("000DFF")
                    .setRangeBorderColor("ffffffff").setRangeBorderWidth(50).setPoint_border(0).setPoint_border_color("e60012").setCenterTopColor("000000").setCenterBorderWidth(50)
                    .setBackColorTwo("0a0a0a").setBackRadTwo(87).setTitleColorTwo("ff0af5f9").setTitleSizeTwo(14).setTitlePositionTwo(35)
                    .setValueShowTwo(true).setValueColorTwo("ff0af5f9").setValueSizeTwo(29).setValuePositionTwo(78).setUnitsColorTwo("ff0af5f9").setUnitsSizeTwo(11).setUnitsPositionTwo(50)
                    .setPointerColorTwo("fffcec92").setPointerWidthTwo(27).setRangeShowTwo(true).setRangeColorTwo("ff00d2ff").setStartAngleTwo(43).setEndAngleTwo(313).setBottomLeftColorTwo("767676")
                    .setBottomRightColorTwo("9c9c9c").setBottomBorderWidthTwo(100).setTopOutterColorTwo("383737").setTopBorderWidthTwo(100).setUnitsHorTwo(88).setMajorWidthTwo(20).setMajorHeightTwo(50).setMajorColorTwo("ffffffff").setMinorWidthTwo(14).setMinorHeightTwo(42).setMinorColorTwo("ffffffff")
                    .setLableTextShowTwo(true).setLableTextRotateTwo(false).setLableSizeTwo(10).setLableOffsetTwo(100).setLableVerTwo(50).setPathOutTwo(98).setPathInTwo(54).setRangeStartAngleTwo(313).setRangeEndAngleTwo(248).setRangeBottonColorTwo("ff825dff").setRangeBorderColorTwo("ffffffff")
                    .setRangeBorderWidthTwo(0).setPointShowTwo(true).setPointLengthTwo(82).setPoint_borderTwo(50).setPoint_border_colorTwo("ff000000").setCenterWidthTwo(67).setCenterColorTwo("ff0af5f9").setCenterTopColorTwo("000000").setCenterBorderWidthTwo(13)
                    .setInnerColorThree("9c9c9c").setOuterColorThree("767676").setBackRadThree(100).setTitleColorThree("ff0af5f9").setTitleSizeThree(9).setTitlePositionThree(28).setValueShowThree(true)
                    .setValueColorThree("ff0af5f9").setValueSizeThree(30).setValuePositionThree(58).setUnitsColorThree("ffffffff").setUnitsSizeThree(8).setUnitsPositionThree(78).setFrameColorThree("000000").setTopInnerColorThree("383737").setTopOuterColorThree("0a0a0a")
                    .setTopWidthThree(92).setTopFlantnessThree(100).setScaleColorThree("ffffffff").setScaleShowThree(true).setStyle_three_units_hor(50)
                    .setTitleText("VSS").setUnitsText("KM/H").setRemoveDisplay(false).setValueMax(100).setValueMin(0).setPageId((int) 3).setBringFirst(1).setPid(5).setFloatNumaber(2).setMulThousand(0).setMultiplyOneThousand(false);
            DasTool.getOutInstance().insertBean(displayLayout);
            // Third row: three gaps plus two gauge heights. In the example, 3 × 0.1115 + 864 /
            // 2340 ≈ 0.7038, so this gauge ends near 88.85 and one gap of about 11.15 remains
            // below it.
            displayLayout.setId(null).setStyle(2).setWidth(40).setLeft(6.667f).setTop((3 * percentage + 0.8f * continerWidth / _y) * 100.0f).setInnerColor("0a0a0a").setOuterColor("383737").setStart(45).setEnd(315).setTitleColor("ffffff").setTiteSize(20).setTitlePosition(32)
                    .setValueColor("ffffff").setValueShow(true).setValueSize(26).setValuePosition(81).setUnitsColor("ffffff").setUnitsSize(3).setUnitsVer(2).setUnitsHor(5).setMajorWidth(20).setMajorHeight(40).setMajorColor("ffffffff").setMinorWidth(14).setMinorHeight(30).setMinorColor("ffffffff")
                    .setLableShow(true).setLableRotate(false).setLableSize(10).setLableOffset(100).setPointerShow(true).setPointerWidth(20).setPointerLength(66).setPointerColor("e60012").setPointerRad(100).setCenterColor("e60012").setRangeVisible(true).setRangeStartAngle(0)
                    .setRangeEndAngle(180).setRangeColor("2482d2").setBottomLeftColor("767676").setBottomRightColor("9c9c9c").setBottomBorderWidth(100).setTopBottomWidth(87).setTopBorderWidth(100).setLableVer(45).setPathOut(98).setPathIn(89).setRangeBottonColor("000DFF")
                    .setRangeBorderColor("ffffffff").setRangeBorderWidth(50).setPoint_border(0).setPoint_border_color("e60012").setCenterTopColor("000000").setCenterBorderWidth(50)
                    .setBackColorTwo("0a0a0a").setBackRadTwo(87).setTitleColorTwo("ff0af5f9").setTitleSizeTwo(14).setTitlePositionTwo(35)
                    .setValueShowTwo(true).setValueColorTwo("ff0af5f9").setValueSizeTwo(29).setValuePositionTwo(78).setUnitsColorTwo("ff0af5f9").setUnitsSizeTwo(11).setUnitsPositionTwo(50)
                    .setPointerColorTwo("fffcec92").setPointerWidthTwo(27).setRangeShowTwo(true).setRangeColorTwo("ff00d2ff").setStartAngleTwo(43).setEndAngleTwo(313).setBottomLeftColorTwo("767676")
                    .setBottomRightColorTwo("9c9c9c").setBottomBorderWidthTwo(100).setTopOutterColorTwo("383737").setTopBorderWidthTwo(100).setUnitsHorTwo(88).setMajorWidthTwo(20).setMajorHeightTwo(50).setMajorColorTwo("ffffffff").setMinorWidthTwo(14).setMinorHeightTwo(42).setMinorColorTwo("ffffffff")
                    .setLableTextShowTwo(true).setLableTextRotateTwo(false).setLableSizeTwo(10).setLableOffsetTwo(100).setLableVerTwo(50).setPathOutTwo(98).setPathInTwo(54).setRangeStartAngleTwo(313).setRangeEndAngleTwo(248).setRangeBottonColorTwo("ff825dff").setRangeBorderColorTwo("ffffffff")
                    .setRangeBorderWidthTwo(0).setPointShowTwo(true).setPointLengthTwo(82).setPoint_borderTwo(50).setPoint_border_colorTwo("ff000000").setCenterWidthTwo(67).setCenterColorTwo("ff0af5f9").setCenterTopColorTwo("000000").setCenterBorderWidthTwo(13)
                    .setInnerColorThree("9c9c9c").setOuterColorThree("767676").setBackRadThree(100).setTitleColorThree("ff0af5f9").setTitleSizeThree(9).setTitlePositionThree(28).setValueShowThree(true)
                    .setValueColorThree("ff0af5f9").setValueSizeThree(30).setValuePositionThree(58).setUnitsColorThree("ffffffff").setUnitsSizeThree(8).setUnitsPositionThree(78).setFrameColorThree("000000").setTopInnerColorThree("383737").setTopOuterColorThree("0a0a0a")
                    .setTopWidthThree(92).setTopFlantnessThree(100).setScaleColorThree("ffffffff").setScaleShowThree(true).setStyle_three_units_hor(50)
                    .setTitleText("VSS").setUnitsText("KM/H").setRemoveDisplay(false).setValueMax(80).setValueMin(0).setPageId((int) 3).setBringFirst(1).setPid(20).setFloatNumaber(2).setMulThousand(0).setMultiplyOneThousand(false);
            DasTool.getOutInstance().insertBean(displayLayout);
            // Third row, right gauge: PID 90 with a range of 0 to 20, completing the six gauges of
            // page 3.
            displayLayout.setId(null).setStyle(2).setWidth(40).setLeft(53.333f).setTop((3 * percentage + 0.8f * continerWidth / _y) * 100.0f).setInnerColor("0a0a0a").setOuterColor("383737").setStart(45).setEnd(315).setTitleColor("ffffff").setTiteSize(20).setTitlePosition(32)
                    .setValueColor("ffffff").setValueShow(true).setValueSize(26).setValuePosition(81).setUnitsColor("ffffff").setUnitsSize(3).setUnitsVer(2).setUnitsHor(5).setMajorWidth(20).setMajorHeight(40).setMajorColor("ffffffff").setMinorWidth(14).setMinorHeight(30).setMinorColor("ffffffff")
                    .setLableShow(true).setLableRotate(false).setLableSize(10).setLableOffset(100).setPointerShow(true).setPointerWidth(20).setPointerLength(66).setPointerColor("e60012").setPointerRad(100).setCenterColor("e60012").setRangeVisible(true).setRangeStartAngle(0)
                    .setRangeEndAngle(180).setRangeColor("2482d2").setBottomLeftColor("767676").setBottomRightColor("9c9c9c").setBottomBorderWidth(100).setTopBottomWidth(87).setTopBorderWidth(100).setLableVer(45).setPathOut(98).setPathIn(89).setRangeBottonColor("000DFF")
                    .setRangeBorderColor("ffffffff").setRangeBorderWidth(50).setPoint_border(0).setPoint_border_color("e60012").setCenterTopColor("000000").setCenterBorderWidth(50)
                    .setBackColorTwo("0a0a0a").setBackRadTwo(87).setTitleColorTwo("ff0af5f9").setTitleSizeTwo(14).setTitlePositionTwo(35)
                    .setValueShowTwo(true).setValueColorTwo("ff0af5f9").setValueSizeTwo(29).setValuePositionTwo(78).setUnitsColorTwo("ff0af5f9").setUnitsSizeTwo(11).setUnitsPositionTwo(50)
                    .setPointerColorTwo("fffcec92").setPointerWidthTwo(27).setRangeShowTwo(true).setRangeColorTwo("ff00d2ff").setStartAngleTwo(43).setEndAngleTwo(313).setBottomLeftColorTwo("767676")
                    .setBottomRightColorTwo("9c9c9c").setBottomBorderWidthTwo(100).setTopOutterColorTwo("383737").setTopBorderWidthTwo(100).setUnitsHorTwo(88).setMajorWidthTwo(20).setMajorHeightTwo(50).setMajorColorTwo("ffffffff").setMinorWidthTwo(14).setMinorHeightTwo(42).setMinorColorTwo("ffffffff")
                    .setLableTextShowTwo(true).setLableTextRotateTwo(false).setLableSizeTwo(10).setLableOffsetTwo(100).setLableVerTwo(50).setPathOutTwo(98).setPathInTwo(54).setRangeStartAngleTwo(313).setRangeEndAngleTwo(248).setRangeBottonColorTwo("ff825dff").setRangeBorderColorTwo("ffffffff")
                    .setRangeBorderWidthTwo(0).setPointShowTwo(true).setPointLengthTwo(82).setPoint_borderTwo(50).setPoint_border_colorTwo("ff000000").setCenterWidthTwo(67).setCenterColorTwo("ff0af5f9").setCenterTopColorTwo("000000").setCenterBorderWidthTwo(13)
                    .setInnerColorThree("9c9c9c").setOuterColorThree("767676").setBackRadThree(100).setTitleColorThree("ff0af5f9").setTitleSizeThree(9).setTitlePositionThree(28).setValueShowThree(true)
                    .setValueColorThree("ff0af5f9").setValueSizeThree(30).setValuePositionThree(58).setUnitsColorThree("ffffffff").setUnitsSizeThree(8).setUnitsPositionThree(78).setFrameColorThree("000000").setTopInnerColorThree("383737").setTopOuterColorThree("0a0a0a")
                    .setTopWidthThree(92).setTopFlantnessThree(100).setScaleColorThree("ffffffff").setScaleShowThree(true).setStyle_three_units_hor(50)
                    .setTitleText("VSS").setUnitsText("KM/H").setRemoveDisplay(false).setValueMax(20).setValueMin(0).setPageId((int) 3).setBringFirst(1).setPid(90).setFloatNumaber(2).setMulThousand(0).setMultiplyOneThousand(false);
            DasTool.getOutInstance().insertBean(displayLayout);
            // Page 2 uses style 1 gauges 60% wide at left 20, centred across the width (20 + 60 +
            // 20 = 100). Two gauges of 0.6 × _x leave _y - 1.2 × _x, which is split into three
            // gaps. The first top is one gap: in the example, 1044 / 3 / 2340 ≈ 0.1487, stored as
            // about 14.87.
            displayLayout.setId(null).setStyle(1).setWidth(60).setLeft(20.0f).setTop(((_y - 1.2f * continerWidth) / 3 / _y) * 100.0f).setInnerColor("0a0a0a").setOuterColor("383737").setStart(45).setEnd(315).setTitleColor("ffffff").setTiteSize(20).setTitlePosition(32)
                    .setValueColor("ffffff").setValueShow(true).setValueSize(26).setValuePosition(81).setUnitsColor("ffffff").setUnitsSize(3).setUnitsVer(2).setUnitsHor(5).setMajorWidth(20).setMajorHeight(40).setMajorColor("ffffffff").setMinorWidth(14).setMinorHeight(30).setMinorColor("ffffffff")
                    .setLableShow(true).setLableRotate(false).setLableSize(10).setLableOffset(100).setPointerShow(true).setPointerWidth(20).setPointerLength(66).setPointerColor("e60012").setPointerRad(100).setCenterColor("e60012").setRangeVisible(true).setRangeStartAngle(0)
                    .setRangeEndAngle(180).setRangeColor("2482d2").setBottomLeftColor("767676").setBottomRightColor("9c9c9c").setBottomBorderWidth(100).setTopBottomWidth(87).setTopBorderWidth(100).setLableVer(45).setPathOut(98).setPathIn(89).setRangeBottonColor("000DFF")
                    .setRangeBorderColor("ffffffff").setRangeBorderWidth(50).setPoint_border(0).setPoint_border_color("e60012").setCenterTopColor("000000").setCenterBorderWidth(50)
                    .setBackColorTwo("0a0a0a").setBackRadTwo(87).setTitleColorTwo("ff0af5f9").setTitleSizeTwo(14).setTitlePositionTwo(35)
                    .setValueShowTwo(true).setValueColorTwo("ff0af5f9").setValueSizeTwo(29).setValuePositionTwo(78).setUnitsColorTwo("ff0af5f9").setUnitsSizeTwo(11).setUnitsPositionTwo(50)
                    .setPointerColorTwo("fffcec92").setPointerWidthTwo(27).setRangeShowTwo(true).setRangeColorTwo("ff00d2ff").setStartAngleTwo(43).setEndAngleTwo(313).setBottomLeftColorTwo("767676")
                    .setBottomRightColorTwo("9c9c9c").setBottomBorderWidthTwo(100).setTopOutterColorTwo("383737").setTopBorderWidthTwo(100).setUnitsHorTwo(88).setMajorWidthTwo(20).setMajorHeightTwo(50).setMajorColorTwo("ffffffff").setMinorWidthTwo(14).setMinorHeightTwo(42).setMinorColorTwo("ffffffff")
                    .setLableTextShowTwo(true).setLableTextRotateTwo(false).setLableSizeTwo(10).setLableOffsetTwo(100).setLableVerTwo(50).setPathOutTwo(98).setPathInTwo(54).setRangeStartAngleTwo(313).setRangeEndAngleTwo(248).setRangeBottonColorTwo("ff825dff").setRangeBorderColorTwo("ffffffff")
                    .setRangeBorderWidthTwo(0).setPointShowTwo(true).setPointLengthTwo(82).setPoint_borderTwo(50).setPoint_border_colorTwo("ff000000").setCenterWidthTwo(67).setCenterColorTwo("ff0af5f9").setCenterTopColorTwo("000000").setCenterBorderWidthTwo(13)
                    .setInnerColorThree("9c9c9c").setOuterColorThree("767676").setBackRadThree(100).setTitleColorThree("ff0af5f9").setTitleSizeThree(9).setTitlePositionThree(28).setValueShowThree(true)
                    .setValueColorThree("ff0af5f9").setValueSizeThree(30).setValuePositionThree(58).setUnitsColorThree("ffffffff").setUnitsSizeThree(8).setUnitsPositionThree(78).setFrameColorThree("000000").setTopInnerColorThree("383737").setTopOuterColorThree("0a0a0a")
                    .setTopWidthThree(92).setTopFlantnessThree(100).setScaleColorThree("ffffffff").setScaleShowThree(true).setStyle_three_units_hor(50)
                    .setTitleText("VSS").setUnitsText("KM/H").setRemoveDisplay(false).setValueMax(200).setValueMin(0).setPageId((int) 2).setBringFirst(1).setPid(18).setFloatNumaber(2).setMulThousand(0).setMultiplyOneThousand(false);
            DasTool.getOutInstance().insertBean(displayLayout);
            // The second page-2 gauge sits two gaps plus one 0.6 × _x height down. In the example,
            // 2 × 0.1487 + 648 / 2340 ≈ 0.5744, which leaves one gap of about 14.87 below it. PID
            // 6 gets range 0 to 110.
            displayLayout.setId(null).setStyle(1).setWidth(60).setLeft(20.0f).setTop((((_y - 1.2f * continerWidth) / 3 / _y) * 2 + 0.6f * continerWidth / _y) * 100.0f).setInnerColor("0a0a0a").setOuterColor("383737").setStart(45).setEnd(315).setTitleColor("ffffff").setTiteSize(20).setTitlePosition(32)
                    .setValueColor("ffffff").setValueShow(true).setValueSize(26).setValuePosition(81).setUnitsColor("ffffff").setUnitsSize(3).setUnitsVer(2).setUnitsHor(5).setMajorWidth(20).setMajorHeight(40).setMajorColor("ffffffff").setMinorWidth(14).setMinorHeight(30).setMinorColor("ffffffff")
                    .setLableShow(true).setLableRotate(false).setLableSize(10).setLableOffset(100).setPointerShow(true).setPointerWidth(20).setPointerLength(66).setPointerColor("e60012").setPointerRad(100).setCenterColor("e60012").setRangeVisible(true).setRangeStartAngle(0)
                    .setRangeEndAngle(180).setRangeColor("2482d2").setBottomLeftColor("767676").setBottomRightColor("9c9c9c").setBottomBorderWidth(100).setTopBottomWidth(87).setTopBorderWidth(100).setLableVer(45).setPathOut(98).setPathIn(89).setRangeBottonColor("000DFF")
                    .setRangeBorderColor("ffffffff").setRangeBorderWidth(50).setPoint_border(0).setPoint_border_color("e60012").setCenterTopColor("000000").setCenterBorderWidth(50)
                    .setBackColorTwo("0a0a0a").setBackRadTwo(87).setTitleColorTwo("ff0af5f9").setTitleSizeTwo(14).setTitlePositionTwo(35)
                    .setValueShowTwo(true).setValueColorTwo("ff0af5f9").setValueSizeTwo(29).setValuePositionTwo(78).setUnitsColorTwo("ff0af5f9").setUnitsSizeTwo(11).setUnitsPositionTwo(50)
                    .setPointerColorTwo("fffcec92").setPointerWidthTwo(27).setRangeShowTwo(true).setRangeColorTwo("ff00d2ff").setStartAngleTwo(43).setEndAngleTwo(313).setBottomLeftColorTwo("767676")
                    .setBottomRightColorTwo("9c9c9c").setBottomBorderWidthTwo(100).setTopOutterColorTwo("383737").setTopBorderWidthTwo(100).setUnitsHorTwo(88).setMajorWidthTwo(20).setMajorHeightTwo(50).setMajorColorTwo("ffffffff").setMinorWidthTwo(14).setMinorHeightTwo(42).setMinorColorTwo("ffffffff")
                    .setLableTextShowTwo(true).setLableTextRotateTwo(false).setLableSizeTwo(10).setLableOffsetTwo(100).setLableVerTwo(50).setPathOutTwo(98).setPathInTwo(54).setRangeStartAngleTwo(313).setRangeEndAngleTwo(248).setRangeBottonColorTwo("ff825dff").setRangeBorderColorTwo("ffffffff")
                    .setRangeBorderWidthTwo(0).setPointShowTwo(true).setPointLengthTwo(82).setPoint_borderTwo(50).setPoint_border_colorTwo("ff000000").setCenterWidthTwo(67).setCenterColorTwo("ff0af5f9").setCenterTopColorTwo("000000").setCenterBorderWidthTwo(13)
                    .setInnerColorThree("9c9c9c").setOuterColorThree("767676").setBackRadThree(100).setTitleColorThree("ff0af5f9").setTitleSizeThree(9).setTitlePositionThree(28).setValueShowThree(true)
                    .setValueColorThree("ff0af5f9").setValueSizeThree(30).setValuePositionThree(58).setUnitsColorThree("ffffffff").setUnitsSizeThree(8).setUnitsPositionThree(78).setFrameColorThree("000000").setTopInnerColorThree("383737").setTopOuterColorThree("0a0a0a")
                    .setTopWidthThree(92).setTopFlantnessThree(100).setScaleColorThree("ffffffff").setScaleShowThree(true).setStyle_three_units_hor(50)
                    .setTitleText("VSS").setUnitsText("KM/H").setRemoveDisplay(false).setValueMax(110).setValueMin(0).setPageId((int) 2).setBringFirst(1).setPid(6).setFloatNumaber(2).setMulThousand(0).setMultiplyOneThousand(false);
            DasTool.getOutInstance().insertBean(displayLayout);
            // Page 1 holds one style 0 gauge, 80% wide at left 10. Its top is half of
            // continerHeight over _y, which centres the 0.8 × _x gauge vertically: 1476 / 2 / 2340
            // ≈ 31.54. It is the only gauge here with mulThousand 3 and multiplyOneThousand true,
            // on PID 17 with a 0 to 8000 range.
            displayLayout.setId(null).setStyle(0).setWidth(80).setLeft(10.0f).setTop(continerHeight / 2 / _y * 100.0f).setInnerColor("0a0a0a").setOuterColor("383737").setStart(45).setEnd(315).setTitleColor("ffffff").setTiteSize(20).setTitlePosition(32)
                    .setValueColor("ffffff").setValueShow(true).setValueSize(26).setValuePosition(81).setUnitsColor("ffffff").setUnitsSize(3).setUnitsVer(2).setUnitsHor(5).setMajorWidth(20).setMajorHeight(40).setMajorColor("ffffffff").setMinorWidth(14).setMinorHeight(30).setMinorColor("ffffffff")
                    .setLableShow(true).setLableRotate(false).setLableSize(10).setLableOffset(100).setPointerShow(true).setPointerWidth(20).setPointerLength(66).setPointerColor("e60012").setPointerRad(100).setCenterColor("e60012").setRangeVisible(true).setRangeStartAngle(0)
                    .setRangeEndAngle(180).setRangeColor("2482d2").setBottomLeftColor("767676").setBottomRightColor("9c9c9c").setBottomBorderWidth(100).setTopBottomWidth(87).setTopBorderWidth(100).setLableVer(45).setPathOut(98).setPathIn(89).setRangeBottonColor("000DFF")
                    .setRangeBorderColor("ffffffff").setRangeBorderWidth(50).setPoint_border(0).setPoint_border_color("e60012").setCenterTopColor("000000").setCenterBorderWidth(50)
                    .setBackColorTwo("0a0a0a").setBackRadTwo(87).setTitleColorTwo("ff0af5f9").setTitleSizeTwo(14).setTitlePositionTwo(35)
                    .setValueShowTwo(true).setValueColorTwo("ff0af5f9").setValueSizeTwo(29).setValuePositionTwo(78).setUnitsColorTwo("ff0af5f9").setUnitsSizeTwo(11).setUnitsPositionTwo(50)
                    .setPointerColorTwo("fffcec92").setPointerWidthTwo(27).setRangeShowTwo(true).setRangeColorTwo("ff00d2ff").setStartAngleTwo(43).setEndAngleTwo(313).setBottomLeftColorTwo("767676")
                    .setBottomRightColorTwo("9c9c9c").setBottomBorderWidthTwo(100).setTopOutterColorTwo("383737").setTopBorderWidthTwo(100).setUnitsHorTwo(88).setMajorWidthTwo(20).setMajorHeightTwo(50).setMajorColorTwo("ffffffff").setMinorWidthTwo(14).setMinorHeightTwo(42).setMinorColorTwo("ffffffff")
                    .setLableTextShowTwo(true).setLableTextRotateTwo(false).setLableSizeTwo(10).setLableOffsetTwo(100).setLableVerTwo(50).setPathOutTwo(98).setPathInTwo(54).setRangeStartAngleTwo(313).setRangeEndAngleTwo(248).setRangeBottonColorTwo("ff825dff").setRangeBorderColorTwo("ffffffff")
                    .setRangeBorderWidthTwo(0).setPointShowTwo(true).setPointLengthTwo(82).setPoint_borderTwo(50).setPoint_border_colorTwo("ff000000").setCenterWidthTwo(67).setCenterColorTwo("ff0af5f9").setCenterTopColorTwo("000000").setCenterBorderWidthTwo(13)
                    .setInnerColorThree("9c9c9c").setOuterColorThree("767676").setBackRadThree(100).setTitleColorThree("ff0af5f9").setTitleSizeThree(9).setTitlePositionThree(28).setValueShowThree(true)
                    .setValueColorThree("ff0af5f9").setValueSizeThree(30).setValuePositionThree(58).setUnitsColorThree("ffffffff").setUnitsSizeThree(8).setUnitsPositionThree(78).setFrameColorThree("000000").setTopInnerColorThree("388373").setTopOuterColorThree("0a0a0a")
                    .setTopWidthThree(92).setTopFlantnessThree(100).setScaleColorThree("ffffffff").setScaleShowThree(true).setStyle_three_units_hor(50)
                    .setTitleText("VSS").setUnitsText("KM/H").setRemoveDisplay(false).setValueMax(8000).setValueMin(0).setPageId((int) 1).setBringFirst(1).setPid(17).setFloatNumaber(2).setMulThousand(3).setMultiplyOneThousand(true);
            DasTool.getOutInstance().insertBean(displayLayout);
            // The flag is set only after the ninth insert. If an insert throws, the flag stays
            // false, so the next call clears and rebuilds the whole table.
            SaveTool.getOutInstance().upDateDaslById((long) 1, true);
        }
    }

    /**
     * When the template flag on settings row 1 is false, clears the template table and writes
     * addDefaultGauge's five rows for each value from 1 to 9, 45 rows in all. It then sets the
     * flag, so later calls do nothing until upgradeDatabase clears it again.
     */
    public static void initDefaultGauges() {
        if (!SaveTool.getOutInstance().getById(1L).getSaveDefault()) {
            LogUtils.logDebug("进来了defaultL");
            DefaultTool.getOutInstance().deletaAll();
            addDefaultGauge(1);
            addDefaultGauge(2);
            addDefaultGauge(3);
            addDefaultGauge(4);
            addDefaultGauge(5);
            addDefaultGauge(6);
            addDefaultGauge(7);
            addDefaultGauge(8);
            addDefaultGauge(9);
            SaveTool.getOutInstance().upDateDefalutlById((long) 1, true);
        }
    }

    /**
     * Inserts five template gauges, styles 0 to 4. The argument is stored through setWidth on
     * every row, while setPid is fixed at 21 for styles 0 to 2 and 22 for styles 3 and 4. All five
     * share top 1.748; styles 0 to 2 sit at left 6.667, and 3 and 4 at 53.333. One bean is reused,
     * so any field a later chain leaves out keeps the earlier row's value.
     */
    public static void addDefaultGauge(int pid) {
        DefaltL defaltL = new DefaltL();
        // The style 0 chain sets every primary field and part of the Two and Three fields. Its
        // values become the inherited base for the rows that follow.
        defaltL.setId(null).setStyle(0).setWidth(pid).setLeft(6.667f).setTop(1.748f).setInnerColor("0a0a0a").setOuterColor("383737").setStart(45).setEnd(315).setTitleColor("ffffff").setTiteSize(20).setTitlePosition(32)
                .setValueColor("ffffff").setValueShow(true).setValueSize(26).setValuePosition(81).setUnitsColor("ffffff").setUnitsSize(9).setUnitsVer(50).setUnitsHor(52).setMajorWidth(20).setMajorHeight(40).setMajorColor("ffffffff").setMinorWidth(14).setMinorHeight(24).setMinorColor("ffffffff")
                .setLableShow(true).setLableRotate(false).setLableSize(10).setLableOffset(100).setPointerShow(true).setPointerWidth(20).setPointerLength(66).setPointerColor("e60012").setPointerRad(100).setCenterColor("e60012").setRangeVisible(true).setRangeStartAngle(174)
                .setRangeEndAngle(52).setRangeColor("2482d2").setBottomLeftColor("767676").setBottomRightColor("9c9c9c").setBottomBorderWidth(100).setTopBottomWidth(87).setTopBorderWidth(100).setLableVer(45).setPathOut(98).setPathIn(89).setRangeBottonColor("000DFF")
                .setRangeBorderColor("ffffffff").setRangeBorderWidth(50).setPoint_border(0).setPoint_border_color("e60012").setCenterTopColor("000000").setCenterBorderWidth(50)
                .setBackColorTwo("00a6ff").setBackRadTwo(60).setTitleColorTwo("757476").setTitleSizeTwo(8).setTitlePositionTwo(40)
                .setValueShowTwo(true).setValueColorTwo("ffffffff").setValueSizeTwo(18).setValuePositionTwo(60).setUnitsColorTwo("757476").setUnitsSizeTwo(8).setUnitsPositionTwo(73)
                .setPointerColorTwo("ffffffff").setPointerWidthTwo(2).setRangeShowTwo(true).setRangeColorTwo("00a6ff")
                .setInnerColorThree("9c9c9c").setOuterColorThree("767676").setBackRadThree(100).setTitleColorThree("ff0af5f9").setTitleSizeThree(9).setTitlePositionThree(28).setValueShowThree(true)
                .setValueColorThree("ff0af5f9").setValueSizeThree(30).setValuePositionThree(58).setUnitsColorThree("ffffffff").setUnitsSizeThree(8).setUnitsPositionThree(78).setFrameColorThree("000000").setTitleText("VSS").setUnitsText("KM/H")
                .setRemoveDisplay(false).setValueMax(70).setValueMin(0).setPageId((int) 3).setPid(21).setFloatNumaber(2).setMultiplyOneThousand(false);
        DefaultTool.getOutInstance().insertBean(defaltL);
        // The style 1 chain resets only position and the Two and Three fields. Its primary dial
        // fields, such as inner colour, start 45 and end 315, pointer and the 174 to 52 range, are
        // therefore copied from the style 0 row just inserted.
        defaltL.setId(null).setStyle(1).setWidth(pid).setLeft(6.667f).setTop(1.748f).setBackColorTwo("0a0a0a").setBackRadTwo(87).setTitleColorTwo("ff0af5f9").setTitleSizeTwo(14).setTitlePositionTwo(35)
                .setValueShowTwo(true).setValueColorTwo("ff0af5f9").setValueSizeTwo(29).setValuePositionTwo(78).setUnitsColorTwo("ff0af5f9").setUnitsSizeTwo(11).setUnitsPositionTwo(50)
                .setPointerColorTwo("fffcec92").setPointerWidthTwo(27).setRangeShowTwo(true).setRangeColorTwo("ff00d2ff").setStartAngleTwo(43).setEndAngleTwo(313).setBottomLeftColorTwo("767676")
                .setBottomRightColorTwo("9c9c9c").setBottomBorderWidthTwo(100).setTopOutterColorTwo("383737").setTopBorderWidthTwo(100).setUnitsHorTwo(88).setMajorWidthTwo(20).setMajorHeightTwo(50).setMajorColorTwo("ffffffff").setMinorWidthTwo(14).setMinorHeightTwo(27).setMinorColorTwo("ffffffff")
                .setLableTextShowTwo(true).setLableTextRotateTwo(false).setLableSizeTwo(10).setLableOffsetTwo(94).setLableVerTwo(50).setPathOutTwo(98).setPathInTwo(54).setRangeStartAngleTwo(338).setRangeEndAngleTwo(244).setRangeBottonColorTwo("ff825dff").setRangeBorderColorTwo("ffffffff")
                .setRangeBorderWidthTwo(0).setPointShowTwo(true).setPointLengthTwo(82).setPoint_borderTwo(50).setPoint_border_colorTwo("ff000000").setCenterWidthTwo(67).setCenterColorTwo("ff0af5f9").setCenterTopColorTwo("000000").setCenterBorderWidthTwo(13)
                .setInnerColorThree("9c9c9c").setOuterColorThree("767676").setBackRadThree(100).setTitleColorThree("ff0af5f9").setTitleSizeThree(9).setTitlePositionThree(28).setValueShowThree(true)
                .setValueColorThree("ff0af5f9").setValueSizeThree(30).setValuePositionThree(58).setUnitsColorThree("ffffffff").setUnitsSizeThree(8).setUnitsPositionThree(78).setFrameColorThree("000000").setTopInnerColorThree("383737").setTopOuterColorThree("0a0a0a")
                .setTopWidthThree(92).setTopFlantnessThree(100).setScaleColorThree("ffffffff").setScaleShowThree(true).setStyle_three_units_hor(50)
                .setTitleText("VSS").setUnitsText("KM/H").setRemoveDisplay(false).setValueMax(70).setValueMin(0).setPageId((int) 3).setPid(21).setFloatNumaber(2).setMultiplyOneThousand(false);
        DefaultTool.getOutInstance().insertBean(defaltL);
        // Style 2 also inherits the primary fields from style 0. It sets its own Two values, among
        // them minor height 42, label offset 100 and range 313 to 248.
        defaltL.setId(null).setStyle(2).setWidth(pid).setLeft(6.667f).setTop(1.748f).setBackColorTwo("0a0a0a").setBackRadTwo(87).setTitleColorTwo("ff0af5f9").setTitleSizeTwo(14).setTitlePositionTwo(35)
                .setValueShowTwo(true).setValueColorTwo("ff0af5f9").setValueSizeTwo(29).setValuePositionTwo(78).setUnitsColorTwo("ff0af5f9").setUnitsSizeTwo(11).setUnitsPositionTwo(50)
                .setPointerColorTwo("fffcec92").setPointerWidthTwo(27).setRangeShowTwo(true).setRangeColorTwo("ff00d2ff").setStartAngleTwo(43).setEndAngleTwo(313).setBottomLeftColorTwo("767676")
                .setBottomRightColorTwo("9c9c9c").setBottomBorderWidthTwo(100).setTopOutterColorTwo("383737").setTopBorderWidthTwo(100).setUnitsHorTwo(88).setMajorWidthTwo(20).setMajorHeightTwo(50).setMajorColorTwo("ffffffff").setMinorWidthTwo(14).setMinorHeightTwo(42).setMinorColorTwo("ffffffff")
                .setLableTextShowTwo(true).setLableTextRotateTwo(false).setLableSizeTwo(10).setLableOffsetTwo(100).setLableVerTwo(50).setPathOutTwo(98).setPathInTwo(54).setRangeStartAngleTwo(313).setRangeEndAngleTwo(248).setRangeBottonColorTwo("ff825dff").setRangeBorderColorTwo("ffffffff")
                .setRangeBorderWidthTwo(0).setPointShowTwo(true).setPointLengthTwo(82).setPoint_borderTwo(50).setPoint_border_colorTwo("ff000000").setCenterWidthTwo(67).setCenterColorTwo("ff0af5f9").setCenterTopColorTwo("000000").setCenterBorderWidthTwo(13)
                .setInnerColorThree("9c9c9c").setOuterColorThree("767676").setBackRadThree(100).setTitleColorThree("ff0af5f9").setTitleSizeThree(9).setTitlePositionThree(28).setValueShowThree(true)
                .setValueColorThree("ff0af5f9").setValueSizeThree(30).setValuePositionThree(58).setUnitsColorThree("ffffffff").setUnitsSizeThree(8).setUnitsPositionThree(78).setFrameColorThree("000000").setTopInnerColorThree("383737").setTopOuterColorThree("0a0a0a")
                .setTopWidthThree(92).setTopFlantnessThree(100).setScaleColorThree("ffffffff").setScaleShowThree(true).setStyle_three_units_hor(50)
                .setTitleText("VSS").setUnitsText("KM/H").setRemoveDisplay(false).setValueMax(70).setValueMin(0).setPageId((int) 3).setPid(21).setFloatNumaber(2).setMultiplyOneThousand(false);
        DefaultTool.getOutInstance().insertBean(defaltL);
        // Style 3 resets the primary fields for a 30 to 330 dial with the range hidden, in the
        // right column, on PID 22 with range 0 to 100. Two and Three fields it does not name, such
        // as StartAngleTwo, keep style 2's values.
        defaltL.setId(null).setStyle(3).setWidth(pid).setLeft(53.333f).setTop(1.748f).setInnerColor("ff000000").setOuterColor("67ffffff").setStart(30).setEnd(330).setTitleColor("ffffff").setTiteSize(9).setTitlePosition(41)
                .setValueColor("ffffff").setValueShow(true).setValueSize(18).setValuePosition(53).setUnitsColor("ffffff").setUnitsSize(6).setUnitsVer(50).setUnitsHor(61).setMajorWidth(13).setMajorHeight(54).setMajorColor("ffffffff").setMinorWidth(5).setMinorHeight(27).setMinorColor("ffffffff")
                .setLableShow(true).setLableRotate(false).setLableSize(11).setLableOffset(78).setPointerShow(true).setPointerWidth(18).setPointerLength(100).setPointerColor("ffff0040").setPointerRad(19).setCenterColor("ffff0040").setRangeVisible(false).setRangeStartAngle(0)
                .setRangeEndAngle(180).setRangeColor("2482d2").setBottomLeftColor("767676").setBottomRightColor("9c9c9c").setBottomBorderWidth(100).setTopBottomWidth(72).setTopBorderWidth(92).setLableVer(50).setPathOut(98).setPathIn(89).setRangeBottonColor("000DFF")
                .setRangeBorderColor("ffffffff").setRangeBorderWidth(50).setPoint_border(0).setPoint_border_color("ff000000").setCenterTopColor("ff000000").setCenterBorderWidth(20)
                .setBackColorTwo("00a6ff").setBackRadTwo(60).setTitleColorTwo("757476").setTitleSizeTwo(8).setTitlePositionTwo(40)
                .setValueShowTwo(true).setValueColorTwo("ffffffff").setValueSizeTwo(18).setValuePositionTwo(60).setUnitsColorTwo("757476").setUnitsSizeTwo(8).setUnitsPositionTwo(73)
                .setPointerColorTwo("ffffffff").setPointerWidthTwo(2).setRangeShowTwo(true).setRangeColorTwo("00a6ff")
                .setInnerColorThree("9c9c9c").setOuterColorThree("767676").setBackRadThree(100).setTitleColorThree("ff0af5f9").setTitleSizeThree(9).setTitlePositionThree(28).setValueShowThree(true)
                .setValueColorThree("ff0af5f9").setValueSizeThree(30).setValuePositionThree(58).setUnitsColorThree("ffffffff").setUnitsSizeThree(8).setUnitsPositionThree(78).setFrameColorThree("000000").setTitleText("VSS").setUnitsText("KM/H")
                .setRemoveDisplay(false).setValueMax(100).setValueMin(0).setPageId((int) 3).setPid(22).setFloatNumaber(2).setMultiplyOneThousand(false);
        DefaultTool.getOutInstance().insertBean(defaltL);
        // Style 4 sets its own primary fields again, with the range shown from 298 to 144. Unset
        // Two and Three fields, for example TopInnerColorThree, are inherited from earlier rows.
        defaltL.setId(null).setStyle(4).setWidth(pid).setLeft(53.333f).setTop(1.748f).setInnerColor("ff000000").setOuterColor("ff000000").setStart(30).setEnd(330).setTitleColor("ffffff").setTiteSize(13).setTitlePosition(38)
                .setValueColor("ffffff").setValueShow(true).setValueSize(30).setValuePosition(56).setUnitsColor("ffffff").setUnitsSize(11).setUnitsVer(50).setUnitsHor(68).setMajorWidth(9).setMajorHeight(33).setMajorColor("ffffffff").setMinorWidth(9).setMinorHeight(33).setMinorColor("ffffffff")
                .setLableShow(true).setLableRotate(false).setLableSize(6).setLableOffset(86).setPointerShow(true).setPointerWidth(28).setPointerLength(76).setPointerColor("ff00e9e6").setPointerRad(26).setCenterColor("ffe6e6e6").setRangeVisible(true).setRangeStartAngle(298)
                .setRangeEndAngle(144).setRangeColor("ff25a7d2").setBottomLeftColor("767676").setBottomRightColor("9c9c9c").setBottomBorderWidth(31).setTopBottomWidth(72).setTopBorderWidth(100).setLableVer(49).setPathOut(66).setPathIn(75).setRangeBottonColor("ff4000ff")
                .setRangeBorderColor("ffffffff").setRangeBorderWidth(0).setPoint_border(0).setPoint_border_color("ff00e9e6").setCenterTopColor("ff000000").setCenterBorderWidth(27)
                .setBackColorTwo("00a6ff").setBackRadTwo(60).setTitleColorTwo("757476").setTitleSizeTwo(8).setTitlePositionTwo(40)
                .setValueShowTwo(true).setValueColorTwo("ffffffff").setValueSizeTwo(18).setValuePositionTwo(60).setUnitsColorTwo("757476").setUnitsSizeTwo(8).setUnitsPositionTwo(73)
                .setPointerColorTwo("ffffffff").setPointerWidthTwo(2).setRangeShowTwo(true).setRangeColorTwo("00a6ff")
                .setInnerColorThree("9c9c9c").setOuterColorThree("767676").setBackRadThree(100).setTitleColorThree("ff0af5f9").setTitleSizeThree(9).setTitlePositionThree(28).setValueShowThree(true)
                .setValueColorThree("ff0af5f9").setValueSizeThree(30).setValuePositionThree(58).setUnitsColorThree("ffffffff").setUnitsSizeThree(8).setUnitsPositionThree(78).setFrameColorThree("000000").setTitleText("VSS").setUnitsText("KM/H")
                .setRemoveDisplay(false).setValueMax(100).setValueMin(0).setPageId((int) 3).setPid(22).setFloatNumaber(2).setMultiplyOneThousand(false);
        DefaultTool.getOutInstance().insertBean(defaltL);
    }

    /**
     * When the diagnostic-PID flag on settings row 1 is false, clears the diagnostic PID table and
     * seeds it with PIDs 18 and 17, which initPids names Vehicle Speed and Engine RPM. It inserts
     * the same two PIDs into the transmission table, then sets the flag. upgradeDatabase never
     * clears this flag, so after the first run, later runs skip this step.
     */
    private void initDiagnoicPids() {
        if (!SaveTool.getOutInstance().getById(1L).getSaveDiagnoicPid()) {
            LogUtils.logDebug("进来存  diagnoic  pid");
            DiagnoicPidTool.getOutInstance().deleteAll();
            DiagnoicpidL pids = new DiagnoicpidL();
            pids.setId(null).setPid(18);
            DiagnoicPidTool.getOutInstance().insert(pids);
            pids.setId(null).setPid(17);
            DiagnoicPidTool.getOutInstance().insert(pids);

            // A separate TransmissL bean gets the same two PIDs in the same order, 18 then 17. Its
            // id is cleared before each insert.
            TransmissL pidsed = new TransmissL();
            pidsed.setId(null).setPid(18);
            TransmissTool.getOutInstance().insert(pidsed);

            pidsed.setId(null).setPid(17);
            TransmissTool.getOutInstance().insert(pidsed);
            SaveTool.getOutInstance().upDateDiaPidById((long) 1, true);
        }
    }

    /**
     * Seeds six key/value rows once. It is guarded by whether an isFirst row is saved rather than
     * by a settings flag, so upgradeDatabase cannot trigger it again. It writes isFirst as true,
     * obdHudcolor as 1, and four testList keys each holding [0]. One FileL bean is reused with
     * only id and key reset, so later rows also carry the earlier true flag and value 1. The same
     * list object is passed for all four lists.
     */
    private void initFileConfig() {
        if (!FileLTool.getOutInstance().isSave("isFirst")) {
            FileL fileL = new FileL();
            fileL.setId(null).setKey("isFirst").setTure(true);
            FileLTool.getOutInstance().insertBean(fileL);

            fileL.setId(null).setKey("obdHudcolor").setValue(1);
            FileLTool.getOutInstance().insertBean(fileL);

            ArrayList<Integer> listInts = new ArrayList<>();
            listInts.add(0);
            fileL.setId(null).setKey("testListOne").setDatas(listInts);
            FileLTool.getOutInstance().insertBean(fileL);
            fileL.setId(null).setKey("testListTwo").setDatas(listInts);
            FileLTool.getOutInstance().insertBean(fileL);
            fileL.setId(null).setKey("testListThree").setDatas(listInts);
            FileLTool.getOutInstance().insertBean(fileL);
            fileL.setId(null).setKey("testListFour").setDatas(listInts);
            FileLTool.getOutInstance().insertBean(fileL);
        }
    }

    /**
     * While the page flag on settings row 1 is false, clears the page table and inserts three
     * default PageL rows, then sets the flag. Three matches the page numbers 1 to 3 that
     * initDasGauges assigns.
     */
    public static void initPages() {
        if (!SaveTool.getOutInstance().getById(1L).getSavePage()) {
            LogUtils.logDebug("进来了initDasl");
            PageTool.getOutInstance().deleteAll();
            PageL pageL = new PageL();
            pageL.setId(null);
            PageTool.getOutInstance().insertBean(pageL);
            pageL.setId(null);
            PageTool.getOutInstance().insertBean(pageL);
            pageL.setId(null);
            PageTool.getOutInstance().insertBean(pageL);
            SaveTool.getOutInstance().upDatePagelById((long) 1, true);
        }
    }

    /**
     * While the PID flag is false, clears the PID table and writes one named row for each PID from
     * 2 to 169, 168 rows in all. Twelve rows are inserted directly and 156 through addPid. Each
     * row holds a long name, short name, units, min and max. Short names can repeat (FRP appears
     * for 15, 44, 45 and 115), so the PID number is what tells rows apart.
     */
    private void initPids() {
        if (!SaveTool.getOutInstance().getById(1L).getSavePid()) {
            PidTool.getOutInstance().deleteAll();
            LogUtils.logDebug("进来存pid");
            PidL pidLs = new PidL();
            // The twelve rows inserted directly include every PID that initDasGauges and
            // initDiagnoicPids use. Examples are 18 Vehicle Speed from 0 to 200 and 17 Engine RPM
            // from 0 to 8000.
            pidLs.setId(null).setPid(18).setLongName("Vehicle Speed").setShortName("VSS").setUnits("km/h").setMin(0).setMax(200);
            PidTool.getOutInstance().insertBean(pidLs);
            pidLs.setId(null).setPid(17).setLongName("Engine RPM").setShortName("RPM").setUnits("/min").setMin(0).setMax(8000);
            PidTool.getOutInstance().insertBean(pidLs);
            pidLs.setId(null).setPid(21).setLongName("Air Flow Rate from Mass Air Flow Sensor").setShortName("MAF").setUnits("g/s").setMin(0).setMax(70);
            PidTool.getOutInstance().insertBean(pidLs);
            pidLs.setId(null).setPid(22).setLongName("Absolute Throttle Position").setShortName("TP").setUnits("%").setMin(0).setMax(100);
            PidTool.getOutInstance().insertBean(pidLs);
            pidLs.setId(null).setPid(19).setLongName("Ignition Timing Advance for #1 Cylinder").setShortName("SPARKADV").setUnits("°").setMin(-64).setMax(63);
            PidTool.getOutInstance().insertBean(pidLs);
            pidLs.setId(null).setPid(20).setLongName("Intake Air Temperature").setShortName("IAT").setUnits("℃").setMin(0).setMax(80);
            PidTool.getOutInstance().insertBean(pidLs);
            pidLs.setId(null).setPid(69).setLongName("Barometric Pressure").setShortName("BARO").setUnits("kpa").setMin(0).setMax(110);
            PidTool.getOutInstance().insertBean(pidLs);
            pidLs.setId(null).setPid(90).setLongName("Control module voltage").setShortName("VPWR").setUnits("V").setMin(0).setMax(20);
            PidTool.getOutInstance().insertBean(pidLs);
            pidLs.setId(null).setPid(6).setLongName("Engine Coolant Temperature").setShortName("ECT").setUnits("℃").setMin(-40).setMax(215);
            PidTool.getOutInstance().insertBean(pidLs);
            pidLs.setId(null).setPid(5).setLongName("Calculated LOAD Value").setShortName("LOAD_PCT").setUnits("%").setMin(0).setMax(100);
            PidTool.getOutInstance().insertBean(pidLs);
            pidLs.setId(null).setPid(15).setLongName("Fuel Rail Pressure (gauge)").setShortName("FRP").setUnits("kPa").setMin(0).setMax(765);
            PidTool.getOutInstance().insertBean(pidLs);
            pidLs.setId(null).setPid(16).setLongName("Intake Manifold Absolute Pressure").setShortName("MAP").setUnits("kPa").setMin(0).setMax(100);
            PidTool.getOutInstance().insertBean(pidLs);
            // From here on, addPid reuses the same bean. PIDs 5, 6, 15 to 22, 69 and 90 are
            // skipped in this run because they were inserted above, so no number appears twice.
            addPid(pidLs,2,"DTC that caused required freeze frame data storage","DTCFRZF"," ",0,100);
            addPid(pidLs,3,"Fuel system 1 status","FUELSYS1"," ",0,100);
            addPid(pidLs,4,"Fuel system 2 status","FUELSYS2"," ",0,100);
            addPid(pidLs,7,"Short Term Fuel Trim - Bank 1","SHRTFT1","%",-100,99);
            addPid(pidLs,8,"Short Term Fuel Trim - Bank 3","SHRTFT3","%",-100,99);
            addPid(pidLs,9,"Long Term Fuel Trim - Bank 1","LONGFT1","%",-100,99);
            addPid(pidLs,10,"Long Term Fuel Trim - Bank 3","LONGFT3","%",-100,99);
            addPid(pidLs,11,"Short Term Fuel Trim - Bank 2","SHRTFT2","%",-100,99);
            addPid(pidLs,12,"Short Term Fuel Trim - Bank 4","SHRTFT4","%",-100,99);
            addPid(pidLs,13,"Long Term Fuel Trim - Bank 2","LONGFT2","%",-100,99);
            addPid(pidLs,14,"Long Term Fuel Trim - Bank 4","LONGFT4","%",-100,99);
            addPid(pidLs,23,"Commanded Secondary Air Status","AIR_STAT"," ",0,100);
            addPid(pidLs,24,"Oxygen Sensor Output Voltage (B1-S1)","O2S11","V",0,2);
            addPid(pidLs,25,"Short Term Fuel Trim (B1-S1)","SHRTFT11","%",-100,99);
            addPid(pidLs,26,"Oxygen Sensor Output Voltage (B1-S2)","O2S12","V",0,2);
            addPid(pidLs,27,"Short Term Fuel Trim (B1-S2)","SHRTFT12","%",-100,99);
            addPid(pidLs,28,"Oxygen Sensor Output Voltage (B1-S3)","O2S13","V",0,2);
            addPid(pidLs,29,"Short Term Fuel Trim (B1-S3)","SHRTFT13","%",-100,99);
            addPid(pidLs,30,"Oxygen Sensor Output Voltage (B1-S4)","O2S14","V",0,2);
            addPid(pidLs,31,"Short Term Fuel Trim (B1-S4)","SHRTFT14","%",-100,99);
            addPid(pidLs,32,"Oxygen Sensor Output Voltage (B2-S1)","O2S21","V",0,2);
            addPid(pidLs,33,"Short Term Fuel Trim (B2-S1)","SHRTFT21","%",-100,99);
            addPid(pidLs,34,"Oxygen Sensor Output Voltage (B2-S2)","O2S22","V",0,2);
            addPid(pidLs,35,"Short Term Fuel Trim (B2-S2)","SHRTFT22","%",-100,99);
            addPid(pidLs,36,"Oxygen Sensor Output Voltage (B2-S3)","O2S23","V",0,2);
            addPid(pidLs,37,"Short Term Fuel Trim (B2-S3)","SHRTFT23","%",-100,99);
            addPid(pidLs,38,"Oxygen Sensor Output Voltage (B2-S4)","O2S24","V",0,2);
            addPid(pidLs,39,"Short Term Fuel Trim (B2-S4)","SHRTFT24","%",-100,99);
            addPid(pidLs,40,"OBD requirements","OBDSUP"," ",0,100);
            addPid(pidLs,41,"Auxiliary Input Status","PTO_STAT"," ",0,100);
            addPid(pidLs,42,"Time Since Engine Start","RUNTM","sec",0,65535);
            addPid(pidLs,43,"Distance Traveled While MIL is Activated","MIL_DIST","km",0,62235);
            addPid(pidLs,44,"Fuel Rail Pressure relative to manifold vacuum","FRP","kPa",0,5177);
            addPid(pidLs,45,"Fuel Rail Pressure","FRP","kPa",0,655350);
            addPid(pidLs,46,"Equivalence Ratio (lambda)(B1-S1)","LAMBDA11","",0,2);
            addPid(pidLs,47,"Oxygen Sensor Voltage (B1-S1)","O2S11","V",0,8);
            addPid(pidLs,48,"Equivalence Ratio (lambda)(B1-S2)","LAMBDA12","",0,2);
            addPid(pidLs,49,"Oxygen Sensor Voltage (B1-S2)","O2S12","V",0,8);
            addPid(pidLs,50,"Equivalence Ratio (lambda)(B1-S3)","LAMBDA13","",0,2);
            addPid(pidLs,51,"Oxygen Sensor Voltage (B1-S3)","O2S13","V",0,8);
            addPid(pidLs,52,"Equivalence Ratio (lambda)(B1-S4)","LAMBDA14","",0,2);
            addPid(pidLs,53,"Oxygen Sensor Voltage (B1-S4)","O2S14","V",0,8);
            addPid(pidLs,54,"Equivalence Ratio (lambda)(B2-S1)","LAMBDA21","",0,2);
            addPid(pidLs,55,"Oxygen Sensor Voltage (B2-S1)","O2S21","V",0,8);
            addPid(pidLs,56,"Equivalence Ratio (lambda)(B2-S2)","LAMBDA22","",0,2);
            addPid(pidLs,57,"Oxygen Sensor Voltage (B2-S2)","O2S22","V",0,8);
            addPid(pidLs,58,"Equivalence Ratio (lambda)(B2-S3)","LAMBDA23","",0,2);
            addPid(pidLs,59,"Oxygen Sensor Voltage (B2-S3)","O2S23","V",0,8);
            addPid(pidLs,60,"Equivalence Ratio (lambda)(B2-S4)","LAMBDA24","",0,2);
            addPid(pidLs,61,"Oxygen Sensor Voltage (B2-S4)","O2S24","V",0,8);
            addPid(pidLs,62,"Commanded EGR","EGR_PCT","%",0,100);
            addPid(pidLs,63,"EGR Error","EGR_ERR","%",-100,99);
            addPid(pidLs,64,"Commanded Evaporative Purge","EVAP_PCT","%",0,100);
            addPid(pidLs,65,"Fuel Level Input","FLI","%",0,100);
            addPid(pidLs,66,"Number of warm-ups since DTCs cleared","WARM_UPS"," ",0,255);
            addPid(pidLs,67,"Distance traveled since DTCs cleared","CLR_DIST","km",0,65535);
            addPid(pidLs,68,"Evap System Vapor Pressure","VP","Pa",-8192,8192);
            addPid(pidLs,70,"Equivalence Ratio (lambda)(B1-S1)","LAMBDA11","",0,2);
            addPid(pidLs,71,"Oxygen Sensor Current (B1-S1)","O2S11","mA",-128,255);
            addPid(pidLs,72,"Equivalence Ratio (lambda)(B1-S2)","LAMBDA12","",0,2);
            addPid(pidLs,73,"Oxygen Sensor Current (B1-S2)","O2S12","mA",-128,255);
            addPid(pidLs,74,"Equivalence Ratio (lambda)(B1-S3)","LAMBDA13","",0,2);
            addPid(pidLs,75,"Oxygen Sensor Current (B1-S3)","O2S13","mA",-128,255);
            addPid(pidLs,76,"Equivalence Ratio (lambda)(B1-S4)","LAMBDA14","",0,2);
            addPid(pidLs,77,"Oxygen Sensor Current (B1-S4)","O2S14","mA",-128,255);
            addPid(pidLs,78,"Equivalence Ratio (lambda)(B2-S1)","LAMBDA21","",0,2);
            addPid(pidLs,79,"Oxygen Sensor Current (B2-S1)","O2S21","mA",-128,255);
            addPid(pidLs,80,"Equivalence Ratio (lambda)(B2-S2)","LAMBDA22","",0,2);
            addPid(pidLs,81,"Oxygen Sensor Current (B2-S2)","O2S22","mA",-128,255);
            addPid(pidLs,82,"Equivalence Ratio (lambda)(B2-S3)","LAMBDA23","",0,2);
            addPid(pidLs,83,"Oxygen Sensor Current (B2-S3)","O2S23","mA",-128,255);
            addPid(pidLs,84,"Equivalence Ratio (lambda)(B2-S4)","LAMBDA24","",0,2);
            addPid(pidLs,85,"Oxygen Sensor Current (B2-S4)","O2S24","mA",-128,255);
            addPid(pidLs,86,"Catalyst Temperature Bank 1,Sensor 1","CATEMP11","℃",-40,6531);
            addPid(pidLs,87,"Catalyst Temperature Bank 2,Sensor 1","CATEMP12","℃",-40,6531);
            addPid(pidLs,88,"Catalyst Temperature Bank 1,Sensor 2","CATEMP12","℃",-40,6531);
            addPid(pidLs,89,"Catalyst Temperature Bank 2,Sensor 2","CATEMP22","℃",-40,6531);
            addPid(pidLs,91,"Absolute Load Value","LOAD_ABS","%",0,29126);
            addPid(pidLs,92,"Fuel/Air Commanded Equivalence Ratio","LAMBDA"," ",0,2);
            addPid(pidLs,93,"Relative Throttle Position","TP_R","%",0,100);
            addPid(pidLs,94,"Ambient air temperature","AAT","℃",-40,215);
            addPid(pidLs,95,"Absolute Throttle Position B","TP_B","%",0,100);
            addPid(pidLs,96,"Absolute Throttle Position C","TP_C","%",0,100);
            addPid(pidLs,97,"Accelerator Pedal Position D","APP_D","%",0,100);
            addPid(pidLs,98,"Accelerator Pedal Position E","APP_E","%",0,100);
            addPid(pidLs,99,"Accelerator Pedal Position F","APP_F","%",0,100);
            addPid(pidLs,100,"Commanded Throttle Actuator Control","TAC_PCT","%",0,100);
            addPid(pidLs,101,"Engine run time while MIL is ON","MIL_TIME","",0,65535);
            addPid(pidLs,102,"Engine run time since DTCs cleared","CLR_TIME","",0,65535);
            addPid(pidLs,103,"Type of fuel currently","FUEL_TYP"," ",0,100);
            addPid(pidLs,104,"Alcohol Fuel Percentage","ALCH_PCT","%",0,100);
            addPid(pidLs,105,"Absolute Evap System Vapor Pressure","VPA","kPa",0,328);
            addPid(pidLs,106,"Evap System Vapor Pressure","VP","Pa",-32767,32768);
            addPid(pidLs,107,"Short Term Sec. O2 Sensor Fuel Trim-B1","STSO2FT1","%",-100,99);
            addPid(pidLs,108,"Short Term Sec. O2 Sensor Fuel Trim-B3","STSO2FT3","%",-100,99);
            addPid(pidLs,109,"Long Term Sec. O2 Sensor Fuel Trim-B1","LGSO2FT1","%",-100,99);
            addPid(pidLs,110,"Long Term Sec. O2 Sensor Fuel Trim-B3","LGSO2FT3","%",-100,99);
            addPid(pidLs,111,"Short Term Sec. O2 Sensor Fuel Trim-B2","STSO2FT2","%",-100,99);
            addPid(pidLs,112,"Short Term Sec. O2 Sensor Fuel Trim-B4","STSO2FT4","%",-100,99);
            addPid(pidLs,113,"Long Term Sec. O2 Sensor Fuel Trim-B2","LGSO2FT2","%",-100,99);
            addPid(pidLs,114,"Long Term Sec. O2 Sensor Fuel Trim-B4","LGSO2FT4","%",-100,99);
            addPid(pidLs,115,"Fuel Rail Pressure (absolute)","FRP","kPa",0,65535);
            addPid(pidLs,116,"Relative Accelerator Pedal Position","APP_R","%",0,100);
            addPid(pidLs,117,"Hybrid Battery Pack Remaining Life","BAT_PWR","%",0,100);
            addPid(pidLs,118,"Engine Oil Temperature","EOT","℃",-40,210);
            addPid(pidLs,119,"Fuel Injection Timing","FUEL_TIMIN","°",-210,302);
            addPid(pidLs,120,"Engine Fuel Rate","FUELRATE","L/h",0,3277);
            addPid(pidLs,121,"Emission requirements","EMIS_SUP"," ",0,100);
            // Every row from PID 122 to 169 uses a single space as units and a range of 0 to 100,
            // whatever its name.
            addPid(pidLs,122,"Oxygen Sensor Output Voltage (B1-S1)","O2S11"," ",0,100);
            addPid(pidLs,123,"Short Term Fuel Trim (B1-S1)","SHRTFT11"," ",0,100);
            addPid(pidLs,124,"Oxygen Sensor Output Voltage (B1-S2)","O2S12"," ",0,100);
            addPid(pidLs,125,"Short Term Fuel Trim (B1-S2)","SHRTFT12"," ",0,100);
            addPid(pidLs,126,"Oxygen Sensor Output Voltage (B2-S1)","O2S21"," ",0,100);
            addPid(pidLs,127,"Short Term Fuel Trim (B2-S1)","SHRTFT21"," ",0,100);
            addPid(pidLs,128,"Oxygen Sensor Output Voltage (B2-S2)","O2S22"," ",0,100);
            addPid(pidLs,129,"Short Term Fuel Trim (B2-S2)","SHRTFT22"," ",0,100);
            addPid(pidLs,130,"Oxygen Sensor Output Voltage (B3-S1)","O2S31"," ",0,100);
            addPid(pidLs,131,"Short Term Fuel Trim (B3-S1)","SHRTFT31"," ",0,100);
            addPid(pidLs,132,"Oxygen Sensor Output Voltage (B3-S2)","O2S32"," ",0,100);
            addPid(pidLs,133,"Short Term Fuel Trim (B3-S2)","SHRTFT32"," ",0,100);
            addPid(pidLs,134,"Oxygen Sensor Output Voltage (B4-S1)","O2S41"," ",0,100);
            addPid(pidLs,135,"Short Term Fuel Trim (B4-S1)","SHRTFT41"," ",0,100);
            addPid(pidLs,136,"Oxygen Sensor Output Voltage (B4-S2)","O2S42"," ",0,100);
            addPid(pidLs,137,"Short Term Fuel Trim (B4-S2)","SHRTFT42"," ",0,100);
            addPid(pidLs,138,"Equivalence Ratio (lambda)(B1-S1)","LAMBDA11"," ",0,100);
            addPid(pidLs,139,"Oxygen Sensor Voltage (B1-S1)","O2S11"," ",0,100);
            addPid(pidLs,140,"Equivalence Ratio (lambda)(B1-S2)","LAMBDA12"," ",0,100);
            addPid(pidLs,141,"Oxygen Sensor Voltage (B1-S2)","O2S12"," ",0,100);
            addPid(pidLs,142,"Equivalence Ratio (lambda)(B2-S1)","LAMBDA21"," ",0,100);
            addPid(pidLs,143,"Oxygen Sensor Voltage (B2-S1)","O2S21"," ",0,100);
            addPid(pidLs,144,"Equivalence Ratio (lambda)(B2-S2)","LAMBDA22"," ",0,100);
            addPid(pidLs,145,"Oxygen Sensor Voltage (B2-S2)","O2S22"," ",0,100);
            addPid(pidLs,146,"Equivalence Ratio (lambda)(B3-S1)","LAMBDA31"," ",0,100);
            addPid(pidLs,147,"Oxygen Sensor Voltage (B3-S1)","O2S31"," ",0,100);
            addPid(pidLs,148,"Equivalence Ratio (lambda)(B3-S2)","LAMBDA32"," ",0,100);
            addPid(pidLs,149,"Oxygen Sensor Voltage (B3-S2)","O2S32"," ",0,100);
            addPid(pidLs,150,"Equivalence Ratio (lambda)(B4-S1)","LAMBDA41"," ",0,100);
            addPid(pidLs,151,"Oxygen Sensor Voltage (B4-S1)","O2S41"," ",0,100);
            addPid(pidLs,152,"Equivalence Ratio (lambda)(B4-S2)","LAMBDA42"," ",0,100);
            addPid(pidLs,153,"Oxygen Sensor Voltage (B4-S2)","O2S42"," ",0,100);
            addPid(pidLs,154,"Equivalence Ratio (lambda)(B1-S1)","LAMBDA11"," ",0,100);
            addPid(pidLs,155,"Oxygen Sensor Current (B1-S1)","O2S11"," ",0,100);
            addPid(pidLs,156,"Equivalence Ratio (lambda)(B1-S2)","LAMBDA12"," ",0,100);
            addPid(pidLs,157,"Oxygen Sensor Current (B1-S2)","O2S12"," ",0,100);
            addPid(pidLs,158,"Equivalence Ratio (lambda)(B2-S1)","LAMBDA21"," ",0,100);
            addPid(pidLs,159,"Oxygen Sensor Current (B2-S1)","O2S21"," ",0,100);
            addPid(pidLs,160,"Equivalence Ratio (lambda)(B2-S2)","LAMBDA22"," ",0,100);
            addPid(pidLs,161,"Oxygen Sensor Current (B2-S2)","O2S22"," ",0,100);
            addPid(pidLs,162,"Equivalence Ratio (lambda)(B3-S1)","LAMBDA31"," ",0,100);
            addPid(pidLs,163,"Oxygen Sensor Current (B3-S1)","O2S31"," ",0,100);
            addPid(pidLs,164,"Equivalence Ratio (lambda)(B3-S2)","LAMBDA32"," ",0,100);
            addPid(pidLs,165,"Oxygen Sensor Current (B3-S2)","O2S32"," ",0,100);
            addPid(pidLs,166,"Equivalence Ratio (lambda)(B4-S1)","LAMBDA41"," ",0,100);
            addPid(pidLs,167,"Oxygen Sensor Current (B4-S1)","O2S41"," ",0,100);
            addPid(pidLs,168,"Equivalence Ratio (lambda)(B4-S2)","LAMBDA42"," ",0,100);
            addPid(pidLs,169,"Oxygen Sensor Current (B4-S2)","O2S42"," ",0,100);
            // The flag is set only after all 168 inserts. A failure partway through leaves it
            // false, so the table is cleared and refilled on the next call.
            SaveTool.getOutInstance().upDatePidById((long) 1, true);
        }
    }
    /**
     * save the diagnoic report.
     */
    public static void saveDiagnoicReport(
            int readyReached1, String readyReached2, String ecuCause, String readyReached3, boolean supportread,
            ArrayList<CommonBean.SinceDTCsData> sdRdtc, ArrayList<CommonBean.SinceDTCsData> sdRdriver,
            ArrayList<SelectItem> saveCodeOne,
            ArrayList<SelectItem> saveCodeTwo,
            ArrayList<SelectItem> saveCodeThree,
            ArrayList<SelectItem> freezeShowHude,
            ArrayList<BeanMonitorsOTwo> saveMorroListshowData,
            ArrayList<BeanMonitorsOTwo> saveMode6ListshowData,
            String mode9DateList1,
            ArrayList<String> mode9DateList2,
            ArrayList<String> mode9DateList3,
            ArrayList<SelectItem> showHudList,
            Context context,
            boolean mSupportNinoF,
            boolean mSupportFreezeF,
            boolean mSupportMode6F,
            boolean mSupportMode9F,
            boolean mSupportOTwoF,
            boolean saveEvapDate,int evap1, int evap2,
            String strSupportPidF,String makeSaveStr) {
        // Builds one diagnostic report and inserts it. The inputs cover readiness, trouble codes,
        // freeze frame, the 02 monitor, mode 6, mode 9 and PID data. Each section follows one
        // rule: a non-empty input becomes aligned string lists with commas replaced by spaces, and
        // an empty input stores null. vehicleL must be non-null, because its ECU list is read
        // straight away.
        VehicleL vehicleL = VehicleConnectionManager.getInstance().getCurrentVehicle();
        DiagnoicReportL diagnoicReportTool = new DiagnoicReportL();
        Long maxId = System.currentTimeMillis();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The vehicle number is stored exactly as returned, -1 included. This method has no
        // vehicle check, unlike the other save methods.
        diagnoicReportTool.setId(null).setTime(sdf.format(new Date(maxId))).setSaveTime(maxId).setVehicleNum(VehicleConnectionManager.getInstance().getVehicleNum2());
        diagnoicReportTool.setMakeSaveStr(makeSaveStr);
        // Takes the first entry longer than three characters whose first three characters equal #
        // plus the connected device name. This can match only a two-character name: with the name
        // AB, the first entry starting #AB is picked.
        List<String> carIdAndSuppSystemApp = vehicleL.getCarEcuIdAndSupSysAppUsed();
        String carIdInfo = "";
        for (int i = 0; i < carIdAndSuppSystemApp.size(); i++) {
            if (carIdAndSuppSystemApp.get(i).length() <= 3) {
                continue;
            }
            if (carIdAndSuppSystemApp.get(i).substring(0, 3).equals("#" + VehicleConnectionManager.getInstance().getConnectedDeviceName())) {
                carIdInfo = carIdAndSuppSystemApp.get(i);
                break;
            }
        }
        // With no matching entry, none of the four show flags is set. A matching entry must be at
        // least 11 characters long, because the characters at indices 4, 6, 8 and 10 are read.
        // Index 8 sets ShowItemEight and index 10 sets ShowItemSeven. If those four characters are
        // 0, 1, 0 and 0, flags Five, Eight and Seven become 1 and Six is left unset.
        if (!carIdInfo.equals("")) {
            // 固定位置上的字符为 "0" 时显示对应项
            String  item5 =  carIdInfo.substring(4, 5);
            String  item6 =  carIdInfo.substring(6, 7);
            String  item8 =  carIdInfo.substring(8, 9);
            String  item7 =  carIdInfo.substring(10, 11);
            if (item5.equals("0")) {
                diagnoicReportTool.setShowItemFive(1);
            }
            if (item6.equals("0")) {
                diagnoicReportTool.setShowItemSix(1);
            }
            if (item8.equals("0")) {
                diagnoicReportTool.setShowItemEight(1);
            }
            if (item7.equals("0")) {
                diagnoicReportTool.setShowItemSeven(1);
            }
        }
        /**
         * ready
         */
        ArrayList<String> listDtcmin=new  ArrayList<String>();
        ArrayList<String> listDtcmax=new  ArrayList<String>();
        // Readiness entries become two aligned lists. Status codes 1, 2 and 3 are stored as the
        // strings 01, 02 and 03, and any other status also as 01; names have commas turned into
        // spaces. A status of 7 is therefore stored as 01, the same as 1.
        if(sdRdtc.size()!=0){
            for(int i=0;i<sdRdtc.size();i++){
                String maxstring = sdRdtc.get(i).getName();
                if(maxstring.contains(",")){
                    maxstring=maxstring.replace(",", " ");
                }
                String minstring;
                switch (sdRdtc.get(i).getStatus()){
                    case 1:
                        minstring="01";
                        break;
                    case 2:
                        minstring="02";
                        break;
                    case 3:
                        minstring="03";
                        break;
                    default:
                        minstring="01";
                        break;
                }

                listDtcmin.add(minstring);
                listDtcmax.add(maxstring);
            }
            diagnoicReportTool.setReadydtcmin(listDtcmin).setReadydtcmax(listDtcmax);
        }
        else{
            diagnoicReportTool.setReadydtcmin(null).setReadydtcmax(null);
        }

        ArrayList<String> listDrivingmin=new  ArrayList<String>();
        ArrayList<String> listDrivingmax=new  ArrayList<String>();
        // The sdRdriver entries get the same status mapping and name cleaning in their own pair of
        // lists. An empty input stores null for both.
        if(sdRdriver.size()!=0){
            for(int i=0;i<sdRdriver.size();i++){
                String maxstring = sdRdriver.get(i).getName();
                if(maxstring.contains(",")){
                    maxstring=maxstring.replace(",", " ");
                }
                String minstring;
                switch (sdRdriver.get(i).getStatus()){
                    case 1:
                        minstring="01";
                        break;
                    case 2:
                        minstring="02";
                        break;
                    case 3:
                        minstring="03";
                        break;
                    default:
                        minstring="01";
                        break;
                }

                listDrivingmin.add(minstring);
                listDrivingmax.add(maxstring);
            }
            diagnoicReportTool.setReadydrivingmin(listDrivingmin).setReadydrivingmax(listDrivingmax);
        }
        else{
            diagnoicReportTool.setReadydrivingmin(null).setReadydrivingmax(null);
        }

        // The four ready strings are built by appending to empty text. A null readyReached2 or
        // readyReached3 is therefore stored as the word null, and the int readyReached1 as its
        // decimal digits.
        String mReadyReachedOne="";
        String mReadyReached_two ="";
        String mReadyGetData_one="";
        String mReadyGetData_two="";
        mReadyReachedOne=mReadyReachedOne+readyReached2;
        mReadyReached_two=mReadyReached_two+readyReached3;
        mReadyGetData_one=mReadyGetData_one+readyReached1;
        // ecuCause is compared with 01: a match selects the sr_mil_readyed string resource, and
        // anything else selects sr_mil_readyed_no. ecuCause must not be null, since equals is
        // called on it. supportread is stored unchanged as ReadyIsRed.
        if(ecuCause.equals("01"))
            mReadyGetData_two=mReadyGetData_two+context.getResources().getString(R.string.sr_mil_readyed);
        else
            mReadyGetData_two=mReadyGetData_two+context.getResources().getString(R.string.sr_mil_readyed_no);
        diagnoicReportTool.setReadyTop(mReadyReachedOne).setReadyBottom(mReadyReached_two).setReadyTopRight(mReadyGetData_one).setReadyBottomRight(mReadyGetData_two).setReadyIsRed(supportread);

        /**
         * code
         */
        ArrayList<String> codesOne = new  ArrayList<String>();
        ArrayList<String> codesTwo = new  ArrayList<String>();
        ArrayList<String> codesThree = new  ArrayList<String>();
        ArrayList<String> codesFour = new  ArrayList<String>();
        ArrayList<String> codesFive = new  ArrayList<String>();
        ArrayList<String> codesSix = new  ArrayList<String>();

        // In the first code group, titles go in as they are, and shown values get commas replaced
        // plus one trailing space. The third group below uses the same rule.
        if(saveCodeOne.size()!=0){
            for(int i=0;i<saveCodeOne.size();i++){
                codesOne.add(saveCodeOne.get(i).getTitle());
                String showDate = saveCodeOne.get(i).getShow();
                if(showDate.contains(",")){
                    showDate=showDate.replace(",", " ");
                }
                codesTwo.add(showDate+" ");
            }
            diagnoicReportTool.setCodeOneOne(codesOne).setCodeOneTwo(codesTwo);
        }else{
            diagnoicReportTool.setCodeOneOne(null).setCodeOneTwo(null);
        }

        // The second group cleans and pads titles too, so a title of A,B is stored as 'A B '. Each
        // shown value gets the same treatment.
        if(saveCodeTwo.size()!=0){
            for(int i=0;i<saveCodeTwo.size();i++){
                String showTitle = saveCodeTwo.get(i).getTitle();
                if(showTitle.contains(",")){
                    showTitle=showTitle.replace(",", " ");
                }
                codesThree.add(showTitle+" ");
                String showDate = saveCodeTwo.get(i).getShow();
                if(showDate.contains(",")){
                    showDate=showDate.replace(",", " ");
                }
                codesFour.add(showDate+" ");
            }
            diagnoicReportTool.setCodeTwoOne(codesThree).setCodeTwoTwo(codesFour);
        }else{
            diagnoicReportTool.setCodeTwoOne(null).setCodeTwoTwo(null);
        }

        if(saveCodeThree.size()!=0){
            for(int i=0;i<saveCodeThree.size();i++){
                codesFive.add(saveCodeThree.get(i).getTitle());
                String showDate = saveCodeThree.get(i).getShow();
                if(showDate.contains(",")){
                    showDate=showDate.replace(",", " ");
                }
                codesSix.add(showDate+" ");
            }
            diagnoicReportTool.setCodeThreeOne(codesFive).setCodeThreeTwo(codesSix);
        }else{
            diagnoicReportTool.setCodeThreeOne(null).setCodeThreeTwo(null);
        }

        /**
         * freeze
         */

        ArrayList<String> listFreezemin=new  ArrayList<String>();
        ArrayList<String> listFreezemax=new  ArrayList<String>();
        ArrayList<Integer> listFreezemin2=new  ArrayList<>();
        ArrayList<String> listFreezemax2=new  ArrayList<String>();
        // Freeze-frame items are trimmed before commas are replaced. A unit of ' kPa' is stored as
        // 'kPa ' with one trailing space. Item numbers go into a separate Integer list at the same
        // index as their name.
        if(freezeShowHude.size()!=0){
            for(int i=0;i<freezeShowHude.size();i++){
                String mMinItem = freezeShowHude.get(i).getTitle().trim();
                String mMaxItein = freezeShowHude.get(i).getShow().trim();
                String mUnitItem = freezeShowHude.get(i).getUnit().trim();
                if(mMinItem.contains(",")){
                    mMinItem=mMinItem.replace(",", " ");
                }
                if(mMaxItein.contains(",")){
                    mMaxItein=mMaxItein.replace(",", " ");
                }
                if(mUnitItem.contains(",")){
                    mUnitItem=mUnitItem.replace(",", " ");
                }
                listFreezemin.add(""+mMinItem);
                listFreezemax.add(""+mMaxItein);
                listFreezemax2.add(mUnitItem+" ");
                listFreezemin2.add(freezeShowHude.get(i).getItem());
            }
            diagnoicReportTool.setFreezeName(listFreezemin).setFreezeData(listFreezemax).setFreezePids(listFreezemin2).setFreezeUnits(listFreezemax2);
        }else {
            diagnoicReportTool.setFreezeName(null).setFreezeData(null);
        }

        /**
         * 02
         */
        ArrayList<String> listOtwoContmin=new  ArrayList<String>();
        ArrayList<String> listOtwoContmax=new  ArrayList<String>();
        ArrayList<String> listOtwoDetailmin=new  ArrayList<String>();
        ArrayList<String> listOtwoDetailmax=new  ArrayList<String>();
        ArrayList<String> listOtwotestmin=new  ArrayList<String>();
        ArrayList<String> listOtwotestmax=new  ArrayList<String>();
        ArrayList<String> listOtwoisturemin=new  ArrayList<String>();
        // Each monitor row becomes seven aligned lists. Content and detail have commas replaced,
        // units get one trailing space, and min, minn and max are copied as given. The result code
        // maps 0 to Pass and 2 to NotSure; any other value, such as 1, maps to A.
        if(saveMorroListshowData.size()!=0){
            for(int i=0;i<saveMorroListshowData.size();i++){
                String overXstring = saveMorroListshowData.get(i).getContent();
                if(overXstring.contains(",")){
                    overXstring=overXstring.replaceAll(",", " ");
                }
                String detailing =  saveMorroListshowData.get(i).getDetail();
                if(detailing.contains(",")){
                    detailing=detailing.replaceAll(",", " ");
                }
                listOtwoContmin.add(overXstring);
                listOtwoDetailmin.add(saveMorroListshowData.get(i).getUnits()+" ");
                listOtwoContmax.add(detailing);
                listOtwoDetailmax.add(saveMorroListshowData.get(i).getMin());
                listOtwotestmin.add(saveMorroListshowData.get(i).getMinn());
                listOtwotestmax.add(saveMorroListshowData.get(i).getMax());
                if(saveMorroListshowData.get(i).getResult()==0){
                    listOtwoisturemin.add("Pass");
                }else if(saveMorroListshowData.get(i).getResult()==2){
                    listOtwoisturemin.add("NotSure");
                }else {
                    listOtwoisturemin.add("A");
                }
            }
            diagnoicReportTool.setoTwoContent(listOtwoContmin).setoTwoUnits(listOtwoDetailmin).setoTwoDetail(listOtwoContmax).setoTwoMin(listOtwoDetailmax).setoTwoMinn(listOtwotestmin).setoTwoMax(listOtwotestmax).setoTwoIsture(listOtwoisturemin);
        }else {
            // An empty monitor list stores null for all seven fields. The report then holds
            // nothing for this section.
            diagnoicReportTool.setoTwoContent(null).setoTwoUnits(null).setoTwoDetail(null).setoTwoMin(null).setoTwoMinn(null).setoTwoMax(null).setoTwoIsture(null);
        }

        /**
         * six
         */
        ArrayList<String> listSixContmin=new  ArrayList<String>();
        ArrayList<String> listSixContmax=new  ArrayList<String>();
        ArrayList<String> listSixDetailmin=new  ArrayList<String>();
        ArrayList<String> listSixDetailmax=new  ArrayList<String>();
        ArrayList<String> listSixtestmin=new  ArrayList<String>();
        ArrayList<String> listSixtestmax=new  ArrayList<String>();
        ArrayList<String> listSixisturemin=new  ArrayList<String>();
        // Mode 6 rows use exactly the same cleaning and the same 0/2/other result mapping, written
        // to the Six fields.
        if(saveMode6ListshowData.size()!=0){
            for(int i=0;i<saveMode6ListshowData.size();i++){
                String overXstring = saveMode6ListshowData.get(i).getContent();
                if(overXstring.contains(",")){
                    overXstring=overXstring.replaceAll(",", " ");
                }
                String detailing =  saveMode6ListshowData.get(i).getDetail();
                if(detailing.contains(",")){
                    detailing=detailing.replaceAll(",", " ");
                }
                listSixContmin.add(overXstring);
                listSixDetailmin.add(saveMode6ListshowData.get(i).getUnits()+" ");
                listSixContmax.add(detailing);
                listSixDetailmax.add(saveMode6ListshowData.get(i).getMin());
                listSixtestmin.add(saveMode6ListshowData.get(i).getMinn());
                listSixtestmax.add(saveMode6ListshowData.get(i).getMax());
                if(saveMode6ListshowData.get(i).getResult()==0){
                    listSixisturemin.add("Pass");
                }else if(saveMode6ListshowData.get(i).getResult()==2){
                    listSixisturemin.add("NotSure");
                }else {
                    listSixisturemin.add("A");
                }
            }
            diagnoicReportTool.setSixContent(listSixContmin).setSixUnits(listSixDetailmin).setSixDetail(listSixContmax).setSixMin(listSixDetailmax).setSixMinn(listSixtestmin).setSixMax(listSixtestmax).setSixIsture(listSixisturemin);
        }else{
            diagnoicReportTool.setSixContent(null).setSixUnits(null).setSixDetail(null).setSixMin(null).setSixMinn(null).setSixMax(null).setSixIsture(null);
        }

        /**
         * nine
         */
        ArrayList<String> listNineCid=new  ArrayList<String>();
        ArrayList<String> listNineCvn=new  ArrayList<String>();
        // mode9DateList1 is stored only when it is non-empty; empty text leaves the field unset.
        // It must not be null, since equals is called on it.
        if(!mode9DateList1.equals("")){
            diagnoicReportTool.setNineV(mode9DateList1);
        }
        // The CID and CVN entries are copied one by one into new lists, so the report does not
        // hold the caller's list objects. Empty input stores null.
        if(mode9DateList2.size()!=0){
            for(int i=0;i<mode9DateList2.size();i++){
                listNineCid.add(mode9DateList2.get(i));
            }
            diagnoicReportTool.setNineCid(listNineCid);
        }else{
            diagnoicReportTool.setNineCid(null);
        }
        if(mode9DateList3.size()!=0){
            for(int i=0;i<mode9DateList3.size();i++){
                listNineCvn.add(mode9DateList3.get(i));
            }
            diagnoicReportTool.setNineCvn(listNineCvn);
        }else{
            diagnoicReportTool.setNineCvn(null);
        }
        diagnoicReportTool.setNineSupport(strSupportPidF);

        /**
         * pid
         */

        ArrayList<String> listPidFreezemin=new  ArrayList<String>();
        ArrayList<String> listPidFreezemax=new  ArrayList<String>();
        ArrayList<Integer> listPidFreezemin2=new  ArrayList<>();
        ArrayList<String> listPidFreezemax2=new  ArrayList<String>();
        // Live PID items follow the freeze-frame layout, but only the units are trimmed. Titles
        // and shown values keep any surrounding spaces.
        if(showHudList.size()!=0){
            for(int i=0;i<showHudList.size();i++){
                String mMinItem = showHudList.get(i).getTitle();
                String mMaxItein = showHudList.get(i).getShow();
                String mUnitItem = showHudList.get(i).getUnit().trim();
                if(mMinItem.contains(",")){
                    mMinItem=mMinItem.replace(",", " ");
                }
                if(mMinItem.contains(",")){
                    mMinItem=mMinItem.replace(",", " ");
                }
                if(mMaxItein.contains(",")){
                    mMaxItein=mMaxItein.replace(",", " ");
                }
                if(mUnitItem.contains(",")){
                    mUnitItem=mUnitItem.replace(",", " ");
                }
                listPidFreezemin.add(""+mMinItem);
                listPidFreezemax.add(""+mMaxItein);
                listPidFreezemax2.add(mUnitItem+" ");
                listPidFreezemin2.add(showHudList.get(i).getItem());
            }
            diagnoicReportTool.setPidName(listPidFreezemin).setPidData(listPidFreezemax).setPidPids(listPidFreezemin2).setPidUnits(listPidFreezemax2);
        }else {
            diagnoicReportTool.setPidName(null).setPidData(null);
        }

        // Each support flag is turned into text: true becomes 0 and false stays empty text. A
        // report with only freeze and mode 6 support stores 0 for those two fields and empty text
        // for the other three.
        String mNinoF="";
        String mFreezeF="";
        String mMode6F="";
        String mOTwoF="";
        String mMode9F="";


        if(mSupportNinoF) {
            mNinoF="0";
        }
        if(mSupportFreezeF){
            mFreezeF="0";
        }

        if(mSupportMode6F){
            mMode6F="0";
        }
        if(mSupportOTwoF){
            mOTwoF="0";
        }

        if(mSupportMode9F){
            mMode9F="0";
        }


        String ecuId = VehicleConnectionManager.getInstance().getDeviceId();
        // Trouble-code and PID support are always stored as empty text. The evap flag, its two
        // values and the device id are set last, just before the single insert.
        diagnoicReportTool.setSupportTroubleCode("").setSupportMoreReady(mNinoF)
                .setSupportFreeze(mFreezeF).setSupportModeSix(mMode6F).setSupportModeNine(mMode9F)
                .setSupportOTwo(mOTwoF).setSupportPid("")
                .setSuportEvap(saveEvapDate)
                .setEvapOne(evap1).setEvapTwo(evap2).setEcuId(ecuId);

        DiagnoicReportTool.getOutInstance().insertBean(diagnoicReportTool);

    }

    /**
     * Fills the caller's shared bean with one PID's names, units and range, clears its id, and
     * inserts it. The bean keeps these values after the call, so the next addPid overwrites every
     * field it set.
     */
    private void addPid(PidL pidLs,int pid,String longName,String shortName,String unit,int min,int max){
        pidLs.setId(null).setPid(pid).setLongName(longName).setShortName(shortName).setUnits(unit).setMin(min).setMax(max);
        PidTool.getOutInstance().insertBean(pidLs);
    }

    /**
     * Upserts PID names by number. An unknown PID gets a new row with short name, long name and
     * units, but no min or max. A known PID is loaded and has those three fields overwritten, and
     * its min and max stay as they were. Units are joined with empty text, so a null unit becomes
     * the word null.
     */
    public static void savePids(ArrayList<CommonBean.Pids> pids) {
        for (int i = 0; i < pids.size(); i++) {
            if (!PidTool.getOutInstance().isSavePid(pids.get(i).getPid())) {
                PidL pidLines = new PidL();
                pidLines.setId(null).setPid(pids.get(i).getPid()).setShortName(pids.get(i).getSimpleName()).setLongName(pids.get(i).getName()).setUnits(pids.get(i).getUnit() + "");

                PidTool.getOutInstance().insertBean(pidLines);
            } else {
                PidL pidLs = PidTool.getOutInstance().getPidLByPid(pids.get(i).getPid());
                pidLs.setShortName(pids.get(i).getSimpleName()).setLongName(pids.get(i).getName()).setUnits(pids.get(i).getUnit() + "");
                PidTool.getOutInstance().updata(pidLs);
            }
        }
    }

    /**
     * Runs the first-start and upgrade sequence. It creates settings row 1 if it is absent, stores
     * the two item orderings once each, and calls upgradeDatabase. Each init step then fills its
     * table only if its flag is still false.
     */
    public void initAll(Activity acti) {
        if (!SaveTool.getOutInstance().isSaveById(1L)) {
            LogUtils.logDebug("进来存SaveTool了");
            SaveL saveLines = new SaveL();
            // Every table flag starts false, so each init step below fills its table on the first
            // call. The vehicle number starts at -1. The hud settings give title 1 to the first
            // slot and 2 to every other field.
            saveLines.setId(null).setSaveThis(true).setSaveDasTool(false).setClassOrCus(false).setSavePage(false).setSaveDefault(false).setBringFirst(1)
                    .setSavePid(false).setSaveDiagnoicPid(false)
                    .setHudOneTitle(1).setHudOneValue(2).setHudOneUnits(2)
                    .setHudTwoTitle(2).setHudTwoValue(2).setHudTwoUnits(2)
                    .setHudThreeTitle(2).setHudThreeValue(2).setHudThreeUnits(2)
                    .setHudFourTitle(2).setHudFourValue(2).setHudFourUnits(2)
                    .setHudFiveTitle(2).setHudFiveValue(2).setHudFiveUnits(2)
                    .setHudSixTitle(2).setHudSixValue(2).setHudSixUnits(2)
                    .setiIsWelcome(false).setVehicleNum(-1L).setMemberBuy(0).setComConnectMethodName("").setComConnectMethodAddress("");
            SaveTool.getOutInstance().insertBean(saveLines);
        }
        // Row 1 is read again after the possible insert, so the ordering check works on the stored
        // row in both the fresh and existing cases.
        SaveL saveLines2 = SaveTool.getOutInstance().getById(1L);
        // Runs only while ObdMainItemSort is 0. Afterwards it is set to 1 and saved, so later
        // starts skip this block.
        if (saveLines2.getObdMainItemSort() == 0) {
            int verFlag = (int) PrefsUtil.getPref(acti, "updataDBonUpgradeOldVer6", 0);
            ArrayList<Integer> ints = new ArrayList<>();
            // When the pref updataDBonUpgradeOldVer6 is 1, the order is 0 to 10 in sequence.
            // Otherwise, the same eleven numbers are stored in an order starting 3, 1, 7. Either
            // way, each number from 0 to 10 appears exactly once.
            if (verFlag == 1) {
                LogUtils.logDebug("进来存了   1.0升级来的");
                ints.add(0);
                ints.add(1);
                ints.add(2);
                ints.add(3);
                ints.add(4);
                ints.add(5);
                ints.add(6);
                ints.add(7);
                ints.add(8);
                ints.add(9);
                ints.add(10);
            } else {
                LogUtils.logDebug("进来存了   1.1直接安装的");
                ints.add(3);
                ints.add(1);
                ints.add(7);
                ints.add(0);
                ints.add(2);
                ints.add(5);
                ints.add(4);
                ints.add(10);
                ints.add(8);
                ints.add(6);
                ints.add(9);
            }
            saveLines2.setObdItemSort(ints);
            saveLines2.setObdMainItemSort(1);
            SaveTool.getOutInstance().upDateById(saveLines2);
        }
        // Read once more, so the domestic check starts from the row as stored after any ordering
        // update just above.
        SaveL saveLines3 = SaveTool.getOutInstance().getById(1L);

        // The domestic ordering repeats the non-upgrade sequence and adds 11 at the end, twelve
        // entries. Its own 0/1 marker limits it to one write.
        if (saveLines3.getObdMainDomesticItemSort() == 0) {
            ArrayList<Integer> listss = new ArrayList<>();
            listss.add(3);
            listss.add(1);
            listss.add(7);
            listss.add(0);
            listss.add(2);
            listss.add(5);
            listss.add(4);
            listss.add(10);
            listss.add(8);
            listss.add(6);
            listss.add(9);
            listss.add(11);
            saveLines3.setObdDomesticItemSort(listss);
            saveLines3.setObdMainDomesticItemSort(1);
            SaveTool.getOutInstance().upDateById(saveLines3);
        }

        // The order matters. upgradeDatabase may clear the layout, page, template and PID flags,
        // and the init steps that follow read those flags, so the affected tables are rebuilt in
        // this same call. initFileConfig runs last and uses its own isFirst guard.
        upgradeDatabase(acti);
        initDasGauges(acti);
        initPages();
        initDefaultGauges();
        initPids();
        initDiagnoicPids();
        initFileConfig();
    }
}
