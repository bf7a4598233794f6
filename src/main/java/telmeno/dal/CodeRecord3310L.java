/*
 * Holds one fault-code record in memory: an id, a time text, a vehicle count, a save timestamp, a
 * maker name and an ECU id. It also holds three groups, One, Two and Three, each with lists for
 * codes, definitions, domains, details, levels, causes, symptoms, systems and subsystems. The
 * class contains no storage or lookup logic. Its only entry points are the all-argument
 * constructor, the empty constructor and the accessors, and every setter returns this so
 * assignments can be chained. All lists are kept by reference, so a change made through a list
 * passed in or returned by a getter is seen by the record, and the reverse.
 */
package telmeno.dal;

import java.util.List;

public class CodeRecord3310L {
    /**
     * Boxed, so it may be null, for example on a record made with the empty constructor.
     */
    private Long id;          //记录表索引id
    /**
     * Free text. Nothing in this class checks its format or keeps it in step with saveTime.
     */
    private String time;
    private Long vehicleNum;  //记录车辆数目
    /**
     * A boxed Long that may be null, separate from the time text above.
     */
    private Long saveTime;      // 完成时间的时间戳

    private String makerSave;  //制造商名称
    private String ecuId;  //ECU的名称

    /**
     * Nothing here keeps the lists of one group the same length or ties their entries together by
     * index. Any such pairing is up to the code that fills them.
     */
    private List<String> codeOne;        //故障码
    private List<String> codeTwo;        //故障码
    private List<String> codeThree;        //故障码
    private List<String> defineOne;            //ISO定义
    private List<String> defineTwo;            //ISO定义
    private List<String> defineThree;            //ISO定义
    private List<String> domainOne;   //域名
    private List<String> domainTwo;   //域名
    private List<String> domainThree;   //域名
    private List<String> detailOne;    //故障码信息
    private List<String> detailTwo;    //故障码信息
    private List<String> detailThree;    //故障码信息

    /**
     * Entries are boxed Integers. Reading a null entry into an int unboxes it and throws a
     * NullPointerException.
     */
    private List<Integer> levelOne;     //故障等级0  一般故障 1 安全故障
    private List<Integer> levelTwo;     //故障等级0  一般故障 1 安全故障
    private List<Integer> levelThree;     //故障等级0  一般故障 1 安全故障

    private List<String> causeOne;    //故障原因
    private List<String> causeTwo;    //故障原因
    private List<String> causeThree;    //故障原因
    /**
     * The name is used as it stands in the constructor parameter, getter and setter, so a rename
     * must change all of them.
     */
    private List<String> sysptomOne;    //故障症状
    private List<String> sysptomTwo;    //故障症状
    private List<String> sysptomThree;    //故障症状
    private List<String> systemOne;    //故障系统
    private List<String> systemTwo;    //故障系统
    private List<String> systemThree;    //故障系统
    private List<String> subSystemOne;        //故障子系统
    private List<String> subSystemTwo;        //故障子系统
    private List<String> subSystemThree;        //故障子系统

    /**
     * The parameter order is id, time, vehicleNum, saveTime, makerSave, ecuId, and then each kind
     * of list in One, Two, Three order. Most parameters are List<String>, so two swapped arguments
     * still compile and silently land in the wrong fields. Match them by name when calling.
     */
    public CodeRecord3310L(Long id, String time, Long vehicleNum, Long saveTime, String makerSave, String ecuId, List<String> codeOne,
                           List<String> codeTwo, List<String> codeThree, List<String> defineOne, List<String> defineTwo, List<String> defineThree, List<String> domainOne, List<String> domainTwo, List<String> domainThree, List<String> detailOne,
                           List<String> detailTwo, List<String> detailThree, List<Integer> levelOne, List<Integer> levelTwo, List<Integer> levelThree, List<String> causeOne, List<String> causeTwo, List<String> causeThree, List<String> sysptomOne,
                           List<String> sysptomTwo, List<String> sysptomThree, List<String> systemOne, List<String> systemTwo, List<String> systemThree, List<String> subSystemOne, List<String> subSystemTwo, List<String> subSystemThree) {
        // Every argument is stored as given, with no null checks and no copies of the lists.
        this.id = id;
        this.time = time;
        this.vehicleNum = vehicleNum;
        this.saveTime = saveTime;
        this.makerSave = makerSave;
        this.ecuId = ecuId;
        this.codeOne = codeOne;
        this.codeTwo = codeTwo;
        this.codeThree = codeThree;
        this.defineOne = defineOne;
        this.defineTwo = defineTwo;
        this.defineThree = defineThree;
        this.domainOne = domainOne;
        this.domainTwo = domainTwo;
        this.domainThree = domainThree;
        this.detailOne = detailOne;
        this.detailTwo = detailTwo;
        this.detailThree = detailThree;
        this.levelOne = levelOne;
        this.levelTwo = levelTwo;
        this.levelThree = levelThree;
        this.causeOne = causeOne;
        this.causeTwo = causeTwo;
        this.causeThree = causeThree;
        this.sysptomOne = sysptomOne;
        this.sysptomTwo = sysptomTwo;
        this.sysptomThree = sysptomThree;
        this.systemOne = systemOne;
        this.systemTwo = systemTwo;
        this.systemThree = systemThree;
        this.subSystemOne = subSystemOne;
        this.subSystemTwo = subSystemTwo;
        this.subSystemThree = subSystemThree;
    }

    /**
     * Getters hand back the stored list itself, not a copy, and return null when the field was
     * never set.
     */
    public List<String> getCauseOne() {
        return this.causeOne;
    }

    public List<String> getCauseThree() {
        return this.causeThree;
    }

    public List<String> getCauseTwo() {
        return this.causeTwo;
    }

    public List<String> getCodeOne() {
        return this.codeOne;
    }

    public List<String> getCodeThree() {
        return this.codeThree;
    }

    public List<String> getCodeTwo() {
        return this.codeTwo;
    }

    public List<String> getDefineOne() {
        return this.defineOne;
    }

    public List<String> getDefineThree() {
        return this.defineThree;
    }

    public List<String> getDefineTwo() {
        return this.defineTwo;
    }

    public List<String> getDetailOne() {
        return this.detailOne;
    }

    public List<String> getDetailThree() {
        return this.detailThree;
    }

    public List<String> getDetailTwo() {
        return this.detailTwo;
    }

    public List<String> getDomainOne() {
        return this.domainOne;
    }

    public List<String> getDomainThree() {
        return this.domainThree;
    }

    public List<String> getDomainTwo() {
        return this.domainTwo;
    }

    /**
     * Returns whatever was last stored by the constructor or setEcuId, possibly null.
     */
    public String getEcuId() {
        return this.ecuId;
    }

    public Long getId() {
        return this.id;
    }

    /**
     * Returns the boxed list, so callers check each entry for null before unboxing it.
     */
    public List<Integer> getLevelOne() {
        return this.levelOne;
    }

    public List<Integer> getLevelThree() {
        return this.levelThree;
    }

    public List<Integer> getLevelTwo() {
        return this.levelTwo;
    }

    public String getMakerSave() {
        return this.makerSave;
    }

    /**
     * May be null when the record was built empty and setSaveTime was never called.
     */
    public Long getSaveTime() {
        return this.saveTime;
    }

    public List<String> getSubSystemOne() {
        return this.subSystemOne;
    }

    public List<String> getSubSystemThree() {
        return this.subSystemThree;
    }

    public List<String> getSubSystemTwo() {
        return this.subSystemTwo;
    }

    public List<String> getSysptomOne() {
        return this.sysptomOne;
    }

    public List<String> getSysptomThree() {
        return this.sysptomThree;
    }

    public List<String> getSysptomTwo() {
        return this.sysptomTwo;
    }

    public List<String> getSystemOne() {
        return this.systemOne;
    }

    public List<String> getSystemThree() {
        return this.systemThree;
    }

    public List<String> getSystemTwo() {
        return this.systemTwo;
    }

    public String getTime() {
        return this.time;
    }

    public Long getVehicleNum() {
        return this.vehicleNum;
    }

    /**
     * Setters return this, so calls chain. For example, new CodeRecord3310L().setId(5L).setTime(t)
     * yields one record whose id is 5 and whose time is t.
     */
    public CodeRecord3310L setCauseOne(List<String> causeOne) {
        this.causeOne = causeOne;
        return this;
    }

    public CodeRecord3310L setCauseThree(List<String> causeThree) {
        this.causeThree = causeThree;
        return this;
    }

    public CodeRecord3310L setCauseTwo(List<String> causeTwo) {
        this.causeTwo = causeTwo;
        return this;
    }

    public CodeRecord3310L setCodeOne(List<String> codeOne) {
        this.codeOne = codeOne;
        return this;
    }

    public CodeRecord3310L setCodeThree(List<String> codeThree) {
        this.codeThree = codeThree;
        return this;
    }

    public CodeRecord3310L setCodeTwo(List<String> codeTwo) {
        this.codeTwo = codeTwo;
        return this;
    }

    public CodeRecord3310L setDefineOne(List<String> defineOne) {
        this.defineOne = defineOne;
        return this;
    }

    public CodeRecord3310L setDefineThree(List<String> defineThree) {
        this.defineThree = defineThree;
        return this;
    }

    public CodeRecord3310L setDefineTwo(List<String> defineTwo) {
        this.defineTwo = defineTwo;
        return this;
    }

    public CodeRecord3310L setDetailOne(List<String> detailOne) {
        this.detailOne = detailOne;
        return this;
    }

    public CodeRecord3310L setDetailThree(List<String> detailThree) {
        this.detailThree = detailThree;
        return this;
    }

    public CodeRecord3310L setDetailTwo(List<String> detailTwo) {
        this.detailTwo = detailTwo;
        return this;
    }

    public CodeRecord3310L setDomainOne(List<String> domainOne) {
        this.domainOne = domainOne;
        return this;
    }

    public CodeRecord3310L setDomainThree(List<String> domainThree) {
        this.domainThree = domainThree;
        return this;
    }

    public CodeRecord3310L setDomainTwo(List<String> domainTwo) {
        this.domainTwo = domainTwo;
        return this;
    }

    public CodeRecord3310L setEcuId(String ecuId) {
        this.ecuId = ecuId;
        return this;
    }

    /**
     * Replaces the id without any check, so null is accepted.
     */
    public CodeRecord3310L setId(Long id) {
        this.id = id;
        return this;
    }

    /**
     * Accepts null or a list of any length. Nothing is compared against levelTwo, levelThree or
     * the other One lists.
     */
    public CodeRecord3310L setLevelOne(List<Integer> levelOne) {
        this.levelOne = levelOne;
        return this;
    }

    public CodeRecord3310L setLevelThree(List<Integer> levelThree) {
        this.levelThree = levelThree;
        return this;
    }

    public CodeRecord3310L setLevelTwo(List<Integer> levelTwo) {
        this.levelTwo = levelTwo;
        return this;
    }

    public CodeRecord3310L setMakerSave(String makerSave) {
        this.makerSave = makerSave;
        return this;
    }

    public CodeRecord3310L setSaveTime(Long saveTime) {
        this.saveTime = saveTime;
        return this;
    }

    public CodeRecord3310L setSubSystemOne(List<String> subSystemOne) {
        this.subSystemOne = subSystemOne;
        return this;
    }

    public CodeRecord3310L setSubSystemThree(List<String> subSystemThree) {
        this.subSystemThree = subSystemThree;
        return this;
    }

    public CodeRecord3310L setSubSystemTwo(List<String> subSystemTwo) {
        this.subSystemTwo = subSystemTwo;
        return this;
    }

    public CodeRecord3310L setSysptomOne(List<String> sysptomOne) {
        this.sysptomOne = sysptomOne;
        return this;
    }

    public CodeRecord3310L setSysptomThree(List<String> sysptomThree) {
        this.sysptomThree = sysptomThree;
        return this;
    }

    public CodeRecord3310L setSysptomTwo(List<String> sysptomTwo) {
        this.sysptomTwo = sysptomTwo;
        return this;
    }

    public CodeRecord3310L setSystemOne(List<String> systemOne) {
        this.systemOne = systemOne;
        return this;
    }

    public CodeRecord3310L setSystemThree(List<String> systemThree) {
        this.systemThree = systemThree;
        return this;
    }

    public CodeRecord3310L setSystemTwo(List<String> systemTwo) {
        this.systemTwo = systemTwo;
        return this;
    }

    /**
     * Stores the text as given. saveTime is left unchanged.
     */
    public CodeRecord3310L setTime(String time) {
        this.time = time;
        return this;
    }

    public CodeRecord3310L setVehicleNum(Long vehicleNum) {
        this.vehicleNum = vehicleNum;
        return this;
    }

    /**
     * Leaves every field null, so each getter returns null until its setter runs, and callers must
     * check the lists before iterating them.
     */
    public CodeRecord3310L() {

    }
}
