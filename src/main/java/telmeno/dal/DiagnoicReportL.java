/*
 * Holds one saved diagnostic report as a plain bean that DiagnoicReportTool inserts, loads and
 * deletes through DiagnoicReportLDao. Most of its state is lists of strings or integers, plus a
 * set of support strings, ints and two booleans. All of it is filled either by the all-argument
 * constructor or by setters after the no-arg one. Many setters return this so calls can be
 * chained, while others return void. Several fields also have two getter or setter spellings that
 * read or write the same field.
 */
package telmeno.dal;

import java.util.List;

/**
 * Fields are only stored and returned: no method checks, copies or combines them, so any agreement
 * between related lists, such as matching sizes, is up to the code that fills them.
 */
public class DiagnoicReportL {
    /**
     * Key matched by DiagnoicReportTool.getById and deleteById and returned by getIdByTime, which
     * gives -1 instead when no report has the searched time.
     */
    private Long id;


    /**
     * DiagnoicReportTool uses this string as a lookup key through unique(). deletaByTime and
     * getIdByTime limit the query to one row, so two reports saved with the same time give one of
     * them, and no match gives null.
     */
    private String time;
    /**
     * Matched by DiagnoicReportTool.getByCarNum, whose query has no limit(1), so that lookup
     * expects at most one report per value.
     */
    private Long vehicleNum;
    /**
     * A Long kept apart from the string time field; DiagnoicReportTool never filters on it, so it
     * does not act as a lookup key.
     */
    private Long saveTime;


    /**
     * The four ready lists are stored exactly as given, with no check that they are non-null or of
     * equal length.
     */
    private  List<String> readydtcmin;
    private  List<String> readydtcmax;
    private  List<String> readydrivingmin;
    private  List<String> readydrivingmax;
    /**
     * readyTop and readyBottom, with the right-hand pair below, are plain strings that stay null
     * under the no-arg constructor until set.
     */
    private String readyTop;// 上方文本
    private String readyBottom;  // 下方文本

    private String readyTopRight;// 上方文本
    private String readyBottomRight;  // 下方文本
    /**
     * A primitive, so it reads false when never set; setReadyIsRed returns void and so cannot sit
     * inside a chain of the setters that return this.
     */
    private boolean readyIsRed;// 该项是不是 红色

    /**
     * Each of the six code lists has a getter and a setter that returns this; the setter keeps the
     * caller's list reference, so later edits to that list show up in this report.
     */
    private List<String> codeOneOne;
    private List<String> codeOneTwo;
    private List<String> codeTwoOne;
    private List<String> codeTwoTwo;
    private List<String> codeThreeOne;
    private List<String> codeThreeTwo;

    /**
     * freezeName and freezeData are separate lists; nothing here ties their sizes together, and
     * freezePids and freezeUnits are kept in further fields below.
     */
    private List<String> freezeName;
    private List<String> freezeData;

    /**
     * This group holds seven lists, including both sixMin and sixMinn, which are distinct fields
     * with distinct accessors despite the near-identical names.
     */
    private List<String> sixContent;
    private List<String> sixUnits;
    private List<String> sixDetail;
    private List<String> sixMin;
    private List<String>  sixMinn;
    private  List<String> sixMax;
    private  List<String> sixIsture;


    /**
     * Mirrors the six group field for field. Each of these seven lists has two setters: the
     * setOTwo spelling returns void, while the setoTwo spelling returns this, and both write the
     * same field.
     */
    private List<String> oTwoContent;
    private List<String> oTwoUnits;
    private List<String> oTwoDetail;
    private List<String> oTwoMin;
    private List<String>  oTwoMinn;
    private  List<String> oTwoMax;
    private  List<String> oTwoIsture;


    /**
     * nineV and nineSupport are single strings, while nineCid and nineCvn are lists;
     * setNineSupport returns void, while the other three setters return this.
     */
    private String nineV;
    private List<String>  nineCid;
    private  List<String> nineCvn;
    private String nineSupport;





    /**
     * pidName and pidData are stored apart from pidPids and pidUnits further down, and all four
     * setters return this.
     */
    private List<String> pidName;
    private  List<String> pidData;


    /**
     * The seven support fields are strings, not booleans, and start null under the no-arg
     * constructor; each setter for them returns this.
     */
    private String supportTroubleCode;
    private  String supportMoreReady;
   private  String supportFreeze;
    private String supportModeSix;
    private String supportModeNine;
    private String supportPid;
    private String supportOTwo;
    /**
     * These two are the only lists holding Integer rather than String values.
     */
    private  List<Integer> freezePids ;
    private  List<Integer> pidPids ;
    /**
     * setFreezeUnits returns void while setPidUnits returns this, so only the latter can be
     * chained.
     */
    private List<String> freezeUnits ;
    private List<String> pidUnits ;
    /**
     * Read by both getSuportEvap and isSuportEvap, which return the same value; the field keeps
     * the suport spelling, so accessor names follow it.
     */
    private  boolean  suportEvap ;
    /**
     * Plain ints with no range check, reading 0 when not given.
     */
    private int   evapOne ;
    private int   evapTwo ;



    /**
     * Ten int fields whose setters all return void, so none of them can be chained; each reads 0
     * until set.
     */
    private int showItemOne;
    private int showItemTwo;
    private int showItemThree;
    private int showItemFour;
    private int showItemFive;
    private int showItemSix;
    private int showItemSeven;
    private int showItemEight;
    private int showItemNine;
    private int showItemTen;
    /**
     * setEcuId returns void, unlike most of the string setters in this class.
     */
    private String ecuId;


    /**
     * Stored and returned unchanged; nothing in this class builds or parses it.
     */
    private String makeSaveStr;


    /**
     * Assigns each argument to the field of the same name, following field declaration order. A
     * new field therefore has to be added to the parameter list, the body and every caller at the
     * matching position. Lists are stored by reference, not copied, so the caller's later changes
     * to them show through.
     */
    public DiagnoicReportL(Long id, String time, Long vehicleNum, Long saveTime,
            List<String> readydtcmin, List<String> readydtcmax,
            List<String> readydrivingmin, List<String> readydrivingmax,
            String readyTop, String readyBottom, String readyTopRight,
            String readyBottomRight, boolean readyIsRed, List<String> codeOneOne,
            List<String> codeOneTwo, List<String> codeTwoOne,
            List<String> codeTwoTwo, List<String> codeThreeOne,
            List<String> codeThreeTwo, List<String> freezeName,
            List<String> freezeData, List<String> sixContent, List<String> sixUnits,
            List<String> sixDetail, List<String> sixMin, List<String> sixMinn,
            List<String> sixMax, List<String> sixIsture, List<String> oTwoContent,
            List<String> oTwoUnits, List<String> oTwoDetail, List<String> oTwoMin,
            List<String> oTwoMinn, List<String> oTwoMax, List<String> oTwoIsture,
            String nineV, List<String> nineCid, List<String> nineCvn,
            String nineSupport, List<String> pidName, List<String> pidData,
            String supportTroubleCode, String supportMoreReady,
            String supportFreeze, String supportModeSix, String supportModeNine,
            String supportPid, String supportOTwo, List<Integer> freezePids,
            List<Integer> pidPids, List<String> freezeUnits,
            List<String> pidUnits, boolean suportEvap, int evapOne, int evapTwo,
            int showItemOne, int showItemTwo, int showItemThree, int showItemFour,
            int showItemFive, int showItemSix, int showItemSeven, int showItemEight,
            int showItemNine, int showItemTen, String ecuId, String makeSaveStr) {
        this.id = id;
        this.time = time;
        this.vehicleNum = vehicleNum;
        this.saveTime = saveTime;
        this.readydtcmin = readydtcmin;
        this.readydtcmax = readydtcmax;
        this.readydrivingmin = readydrivingmin;
        this.readydrivingmax = readydrivingmax;
        this.readyTop = readyTop;
        this.readyBottom = readyBottom;
        this.readyTopRight = readyTopRight;
        this.readyBottomRight = readyBottomRight;
        this.readyIsRed = readyIsRed;
        this.codeOneOne = codeOneOne;
        this.codeOneTwo = codeOneTwo;
        this.codeTwoOne = codeTwoOne;
        this.codeTwoTwo = codeTwoTwo;
        this.codeThreeOne = codeThreeOne;
        this.codeThreeTwo = codeThreeTwo;
        this.freezeName = freezeName;
        this.freezeData = freezeData;
        this.sixContent = sixContent;
        this.sixUnits = sixUnits;
        this.sixDetail = sixDetail;
        this.sixMin = sixMin;
        this.sixMinn = sixMinn;
        this.sixMax = sixMax;
        this.sixIsture = sixIsture;
        this.oTwoContent = oTwoContent;
        this.oTwoUnits = oTwoUnits;
        this.oTwoDetail = oTwoDetail;
        this.oTwoMin = oTwoMin;
        this.oTwoMinn = oTwoMinn;
        this.oTwoMax = oTwoMax;
        this.oTwoIsture = oTwoIsture;
        this.nineV = nineV;
        this.nineCid = nineCid;
        this.nineCvn = nineCvn;
        this.nineSupport = nineSupport;
        this.pidName = pidName;
        this.pidData = pidData;
        this.supportTroubleCode = supportTroubleCode;
        this.supportMoreReady = supportMoreReady;
        this.supportFreeze = supportFreeze;
        this.supportModeSix = supportModeSix;
        this.supportModeNine = supportModeNine;
        this.supportPid = supportPid;
        this.supportOTwo = supportOTwo;
        this.freezePids = freezePids;
        this.pidPids = pidPids;
        this.freezeUnits = freezeUnits;
        this.pidUnits = pidUnits;
        this.suportEvap = suportEvap;
        this.evapOne = evapOne;
        this.evapTwo = evapTwo;
        this.showItemOne = showItemOne;
        this.showItemTwo = showItemTwo;
        this.showItemThree = showItemThree;
        this.showItemFour = showItemFour;
        this.showItemFive = showItemFive;
        this.showItemSix = showItemSix;
        this.showItemSeven = showItemSeven;
        this.showItemEight = showItemEight;
        this.showItemNine = showItemNine;
        this.showItemTen = showItemTen;
        this.ecuId = ecuId;
        this.makeSaveStr = makeSaveStr;
    }

    /**
     * Leaves every object field null, every int 0 and both booleans false; the report is then
     * filled through setters.
     */
    public DiagnoicReportL() {
    }

    /**
     * Returns the stored reference itself, so changes made through it alter this report and any
     * later save of it.
     */
    public List<String> getCodeOneOne() {
        return this.codeOneOne;
    }

    public List<String> getCodeOneTwo() {
        return this.codeOneTwo;
    }

    public List<String> getCodeThreeOne() {
        return this.codeThreeOne;
    }

    public List<String> getCodeThreeTwo() {
        return this.codeThreeTwo;
    }

    public List<String> getCodeTwoOne() {
        return this.codeTwoOne;
    }

    public List<String> getCodeTwoTwo() {
        return this.codeTwoTwo;
    }

    public String getEcuId() {
        return this.ecuId;
    }

    /**
     * Returns 0 when never set, since the field is a primitive.
     */
    public int getEvapOne() {
        return this.evapOne;
    }

    public int getEvapTwo() {
        return this.evapTwo;
    }

    public List<String> getFreezeData() {
        return this.freezeData;
    }

    public List<String> getFreezeName() {
        return this.freezeName;
    }

    public List<Integer> getFreezePids() {
        return this.freezePids;
    }

    public List<String> getFreezeUnits() {
        return this.freezeUnits;
    }

    /**
     * Returns null for a report that has not been given an id yet.
     */
    public Long getId() {
        return this.id;
    }

    public String getMakeSaveStr() {
        return this.makeSaveStr;
    }

    public List<String> getNineCid() {
        return this.nineCid;
    }

    public List<String> getNineCvn() {
        return this.nineCvn;
    }

    public String getNineSupport() {
        return this.nineSupport;
    }

    public String getNineV() {
        return this.nineV;
    }

    /**
     * getOTwoContent and getoTwoContent both return this same field; each of the seven oTwo lists
     * has both spellings.
     */
    public List<String> getOTwoContent() {
        return this.oTwoContent;
    }

    public List<String> getOTwoDetail() {
        return this.oTwoDetail;
    }

    public List<String> getOTwoIsture() {
        return this.oTwoIsture;
    }

    public List<String> getOTwoMax() {
        return this.oTwoMax;
    }

    public List<String> getOTwoMin() {
        return this.oTwoMin;
    }

    public List<String> getOTwoMinn() {
        return this.oTwoMinn;
    }

    public List<String> getOTwoUnits() {
        return this.oTwoUnits;
    }

    public List<String> getPidData() {
        return this.pidData;
    }

    public List<String> getPidName() {
        return this.pidName;
    }

    public List<Integer> getPidPids() {
        return this.pidPids;
    }

    public List<String> getPidUnits() {
        return this.pidUnits;
    }

    public String getReadyBottom() {
        return this.readyBottom;
    }

    public String getReadyBottomRight() {
        return this.readyBottomRight;
    }

    /**
     * Uses the get prefix on a boolean with no is variant, unlike suportEvap, which has both.
     */
    public boolean getReadyIsRed() {
        return this.readyIsRed;
    }

    public String getReadyTop() {
        return this.readyTop;
    }

    public String getReadyTopRight() {
        return this.readyTopRight;
    }

    public List<String> getReadydrivingmax() {
        return this.readydrivingmax;
    }

    public List<String> getReadydrivingmin() {
        return this.readydrivingmin;
    }

    public List<String> getReadydtcmax() {
        return this.readydtcmax;
    }

    public List<String> getReadydtcmin() {
        return this.readydtcmin;
    }

    /**
     * Returns the Long as stored, which may be null, so unboxing it into a long without a check
     * throws NullPointerException.
     */
    public Long getSaveTime() {
        return this.saveTime;
    }

    public int getShowItemEight() {
        return this.showItemEight;
    }

    public int getShowItemFive() {
        return this.showItemFive;
    }

    public int getShowItemFour() {
        return this.showItemFour;
    }

    public int getShowItemNine() {
        return this.showItemNine;
    }

    public int getShowItemOne() {
        return this.showItemOne;
    }

    public int getShowItemSeven() {
        return this.showItemSeven;
    }

    public int getShowItemSix() {
        return this.showItemSix;
    }

    public int getShowItemTen() {
        return this.showItemTen;
    }

    public int getShowItemThree() {
        return this.showItemThree;
    }

    public int getShowItemTwo() {
        return this.showItemTwo;
    }

    public List<String> getSixContent() {
        return this.sixContent;
    }

    public List<String> getSixDetail() {
        return this.sixDetail;
    }

    public List<String> getSixIsture() {
        return this.sixIsture;
    }

    public List<String> getSixMax() {
        return this.sixMax;
    }

    public List<String> getSixMin() {
        return this.sixMin;
    }

    public List<String> getSixMinn() {
        return this.sixMinn;
    }

    public List<String> getSixUnits() {
        return this.sixUnits;
    }

    public boolean getSuportEvap() {
        return this.suportEvap;
    }

    public String getSupportFreeze() {
        return this.supportFreeze;
    }

    public String getSupportModeNine() {
        return this.supportModeNine;
    }

    public String getSupportModeSix() {
        return this.supportModeSix;
    }

    public String getSupportMoreReady() {
        return this.supportMoreReady;
    }

    public String getSupportOTwo() {
        return this.supportOTwo;
    }

    public String getSupportPid() {
        return this.supportPid;
    }

    public String getSupportTroubleCode() {
        return this.supportTroubleCode;
    }

    public String getTime() {
        return this.time;
    }

    public Long getVehicleNum() {
        return this.vehicleNum;
    }

    /**
     * Lower-case o spelling of getOTwoContent; both return the same list reference.
     */
    public List<String> getoTwoContent() {
        return this.oTwoContent;
    }

    public List<String> getoTwoDetail() {
        return this.oTwoDetail;
    }

    public List<String> getoTwoIsture() {
        return this.oTwoIsture;
    }

    public List<String> getoTwoMax() {
        return this.oTwoMax;
    }

    public List<String> getoTwoMin() {
        return this.oTwoMin;
    }

    public List<String> getoTwoMinn() {
        return this.oTwoMinn;
    }

    public List<String> getoTwoUnits() {
        return this.oTwoUnits;
    }

    /**
     * Returns the same field as getSuportEvap; either accessor gives the same result.
     */
    public boolean isSuportEvap() {
        return this.suportEvap;
    }

    /**
     * Returns this so setters of this kind can be chained, for example new
     * DiagnoicReportL().setTime(t).setVehicleNum(n).
     */
    public DiagnoicReportL setCodeOneOne(List<String> codeOneOne) {
        this.codeOneOne = codeOneOne;
        return this;
    }

    public DiagnoicReportL setCodeOneTwo(List<String> codeOneTwo) {
        this.codeOneTwo = codeOneTwo;
        return this;
    }

    public DiagnoicReportL setCodeThreeOne(List<String> codeThreeOne) {
        this.codeThreeOne = codeThreeOne;
        return this;
    }

    public DiagnoicReportL setCodeThreeTwo(List<String> codeThreeTwo) {
        this.codeThreeTwo = codeThreeTwo;
        return this;
    }

    public DiagnoicReportL setCodeTwoOne(List<String> codeTwoOne) {
        this.codeTwoOne = codeTwoOne;
        return this;
    }

    public DiagnoicReportL setCodeTwoTwo(List<String> codeTwoTwo) {
        this.codeTwoTwo = codeTwoTwo;
        return this;
    }

    public void setEcuId(String ecuId) {
        this.ecuId = ecuId;
    }

    /**
     * Accepts any int, including negatives, and returns this.
     */
    public DiagnoicReportL setEvapOne(int evapOne) {
        this.evapOne = evapOne;
        return this;
    }

    public DiagnoicReportL setEvapTwo(int evapTwo) {
        this.evapTwo = evapTwo;
        return this;
    }

    public DiagnoicReportL setFreezeData(List<String> freezeData) {
        this.freezeData = freezeData;
        return this;
    }

    public DiagnoicReportL setFreezeName(List<String> freezeName) {
        this.freezeName = freezeName;
        return this;
    }

    /**
     * Takes an Integer list, while its neighbour setFreezeUnits takes strings and returns void.
     */
    public DiagnoicReportL setFreezePids(List<Integer> freezePids) {
        this.freezePids = freezePids;
        return this;
    }

    public void setFreezeUnits(List<String> freezeUnits) {
        this.freezeUnits = freezeUnits;
    }

    public DiagnoicReportL setId(Long id) {
        this.id = id;
        return this;
    }

    public DiagnoicReportL setMakeSaveStr(String makeSaveStr) {
        this.makeSaveStr = makeSaveStr;
        return this;
    }

    public DiagnoicReportL setNineCid(List<String> nineCid) {
        this.nineCid = nineCid;
        return this;
    }

    public DiagnoicReportL setNineCvn(List<String> nineCvn) {
        this.nineCvn = nineCvn;
        return this;
    }

    public void setNineSupport(String nineSupport) {
        this.nineSupport = nineSupport;
    }

    public DiagnoicReportL setNineV(String nineV) {
        this.nineV = nineV;
        return this;
    }

    /**
     * Void twin of setoTwoContent; both assign the same field, and each of the seven oTwo lists
     * has such a pair.
     */
    public void setOTwoContent(List<String> oTwoContent) {
        this.oTwoContent = oTwoContent;
    }

    public void setOTwoDetail(List<String> oTwoDetail) {
        this.oTwoDetail = oTwoDetail;
    }

    public void setOTwoIsture(List<String> oTwoIsture) {
        this.oTwoIsture = oTwoIsture;
    }

    public void setOTwoMax(List<String> oTwoMax) {
        this.oTwoMax = oTwoMax;
    }

    public void setOTwoMin(List<String> oTwoMin) {
        this.oTwoMin = oTwoMin;
    }

    public void setOTwoMinn(List<String> oTwoMinn) {
        this.oTwoMinn = oTwoMinn;
    }

    public void setOTwoUnits(List<String> oTwoUnits) {
        this.oTwoUnits = oTwoUnits;
    }

    public DiagnoicReportL setPidData(List<String> pidData) {
        this.pidData = pidData;
        return this;
    }

    public DiagnoicReportL setPidName(List<String> pidName) {
        this.pidName = pidName;
        return this;
    }

    public DiagnoicReportL setPidPids(List<Integer> pidPids) {
        this.pidPids = pidPids;
        return this;
    }

    public DiagnoicReportL setPidUnits(List<String> pidUnits) {
        this.pidUnits = pidUnits;
        return this;
    }

    /**
     * Returns this, as do the other three ready string setters, whereas setReadyIsRed below
     * returns void.
     */
    public DiagnoicReportL setReadyBottom(String readyBottom) {
        this.readyBottom = readyBottom;
        return this;
    }

    public DiagnoicReportL setReadyBottomRight(String readyBottomRight) {
        this.readyBottomRight = readyBottomRight;
        return this;
    }

    public void setReadyIsRed(boolean readyIsRed) {
        this.readyIsRed = readyIsRed;
    }

    public DiagnoicReportL setReadyTop(String readyTop) {
        this.readyTop = readyTop;
        return this;
    }

    public DiagnoicReportL setReadyTopRight(String readyTopRight) {
        this.readyTopRight = readyTopRight;
        return this;
    }

    public DiagnoicReportL setReadydrivingmax(List<String> readydrivingmax) {
        this.readydrivingmax = readydrivingmax;
        return this;
    }

    public DiagnoicReportL setReadydrivingmin(List<String> readydrivingmin) {
        this.readydrivingmin = readydrivingmin;
        return this;
    }

    public DiagnoicReportL setReadydtcmax(List<String> readydtcmax) {
        this.readydtcmax = readydtcmax;
        return this;
    }

    /**
     * Like the other three ready list setters, this returns this and keeps the list reference, as
     * the constructor does.
     */
    public DiagnoicReportL setReadydtcmin(List<String> readydtcmin) {
        this.readydtcmin = readydtcmin;
        return this;
    }

    public DiagnoicReportL setSaveTime(Long saveTime) {
        this.saveTime = saveTime;
        return this;
    }

    public void setShowItemEight(int showItemEight) {
        this.showItemEight = showItemEight;
    }

    public void setShowItemFive(int showItemFive) {
        this.showItemFive = showItemFive;
    }

    public void setShowItemFour(int showItemFour) {
        this.showItemFour = showItemFour;
    }

    public void setShowItemNine(int showItemNine) {
        this.showItemNine = showItemNine;
    }

    public void setShowItemOne(int showItemOne) {
        this.showItemOne = showItemOne;
    }

    public void setShowItemSeven(int showItemSeven) {
        this.showItemSeven = showItemSeven;
    }

    public void setShowItemSix(int showItemSix) {
        this.showItemSix = showItemSix;
    }

    public void setShowItemTen(int showItemTen) {
        this.showItemTen = showItemTen;
    }

    public void setShowItemThree(int showItemThree) {
        this.showItemThree = showItemThree;
    }

    public void setShowItemTwo(int showItemTwo) {
        this.showItemTwo = showItemTwo;
    }

    /**
     * Each of the seven six setters returns this, so the whole group can be set in one chain.
     */
    public DiagnoicReportL setSixContent(List<String> sixContent) {
        this.sixContent = sixContent;
        return this;
    }

    public DiagnoicReportL setSixDetail(List<String> sixDetail) {
        this.sixDetail = sixDetail;
        return this;
    }

    public DiagnoicReportL setSixIsture(List<String> sixIsture) {
        this.sixIsture = sixIsture;
        return this;
    }

    public DiagnoicReportL setSixMax(List<String> sixMax) {
        this.sixMax = sixMax;
        return this;
    }

    public DiagnoicReportL setSixMin(List<String> sixMin) {
        this.sixMin = sixMin;
        return this;
    }

    public DiagnoicReportL setSixMinn(List<String> sixMinn) {
        this.sixMinn = sixMinn;
        return this;
    }

    public DiagnoicReportL setSixUnits(List<String> sixUnits) {
        this.sixUnits = sixUnits;
        return this;
    }

    /**
     * Returns this; isSuportEvap and getSuportEvap both read back the value.
     */
    public DiagnoicReportL setSuportEvap(boolean suportEvap) {
        this.suportEvap = suportEvap;
        return this;
    }

    public DiagnoicReportL setSupportFreeze(String supportFreeze) {
        this.supportFreeze = supportFreeze;
        return this;
    }

    public DiagnoicReportL setSupportModeNine(String supportModeNine) {
        this.supportModeNine = supportModeNine;
        return this;
    }

    public DiagnoicReportL setSupportModeSix(String supportModeSix) {
        this.supportModeSix = supportModeSix;
        return this;
    }

    public DiagnoicReportL setSupportMoreReady(String supportMoreReady) {
        this.supportMoreReady = supportMoreReady;
        return this;
    }

    public DiagnoicReportL setSupportOTwo(String supportOTwo) {
        this.supportOTwo = supportOTwo;
        return this;
    }

    public DiagnoicReportL setSupportPid(String supportPid) {
        this.supportPid = supportPid;
        return this;
    }

    public DiagnoicReportL setSupportTroubleCode(String supportTroubleCode) {
        this.supportTroubleCode = supportTroubleCode;
        return this;
    }

    /**
     * Reports are found by this exact string, so the format used when saving must match the one
     * later passed to deletaByTime or getIdByTime.
     */
    public DiagnoicReportL setTime(String time) {
        this.time = time;
        return this;
    }

    public DiagnoicReportL setVehicleNum(Long vehicleNum) {
        this.vehicleNum = vehicleNum;
        return this;
    }

    /**
     * Chaining form of setOTwoContent; use this spelling when building a report in one expression.
     */
    public DiagnoicReportL setoTwoContent(List<String> oTwoContent) {
        this.oTwoContent = oTwoContent;
        return this;
    }

    public DiagnoicReportL setoTwoDetail(List<String> oTwoDetail) {
        this.oTwoDetail = oTwoDetail;
        return this;
    }

    public DiagnoicReportL setoTwoIsture(List<String> oTwoIsture) {
        this.oTwoIsture = oTwoIsture;
        return this;
    }

    public DiagnoicReportL setoTwoMax(List<String> oTwoMax) {
        this.oTwoMax = oTwoMax;
        return this;
    }

    public DiagnoicReportL setoTwoMin(List<String> oTwoMin) {
        this.oTwoMin = oTwoMin;
        return this;
    }

    public DiagnoicReportL setoTwoMinn(List<String> oTwoMinn) {
        this.oTwoMinn = oTwoMinn;
        return this;
    }

    /**
     * Last of the chaining oTwo setters; like the rest, it stores the list reference without
     * copying it.
     */
    public DiagnoicReportL setoTwoUnits(List<String> oTwoUnits) {
        this.oTwoUnits = oTwoUnits;
        return this;
    }
}
