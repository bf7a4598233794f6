/*
 * Plain entity for one diagnostic record. It holds three pairs of code and detail string lists,
 * three background lists, and scalar fields for time, vehicle number, save time, makerSave and
 * ecuId. DiaRecordLDao stores each list in one TEXT column through a converter and builds the
 * entity with the full constructor. Getters return the stored references and setters return this
 * for chaining.
 */
package telmeno.dal;

import java.util.List;

/**
 * 方法：   故障诊断的数据表
 */
public class DiaRecordL {
    /**
     * Null until the record is inserted; DiaRecordLDao then copies the generated row id into it.
     */
    private Long id;//唯一的id主键
    /**
     * DiaRecordTool looks records up by exact match on this string.
     */
    private String time;//存档时间
    private Long vehicleNum;//车辆标识号码
    /**
     * Stored as an INTEGER column, while time is stored as TEXT.
     */
    private Long saveTime;
    private String makerSave;

    /**
     * Null and empty are different states: a null list is written as SQL NULL and read back as
     * null.
     */
    private List<String> codeOne;//一组数据，三个代码

    private List<String> detailOne;//针对于上面三个代码的详细说明

    private List<String> codeTwo;//第二组数据

    private List<String> detailTwo;

    private List<String> codeThree;//第三组数据

    private List<String> detailThree;


    private List<String> backgroundOne;//历史数据

    private List<String> backgrounTwo;//历史数据

    private List<String> backgrounThree;//历史数据

    private String ecuId;

    /**
     * Parameters follow column order 0 to 14, and DiaRecordLDao.readEntity passes values by
     * position. Most of them are List<String>, so reordering parameters would swap data without
     * any compile error.
     */
    public DiaRecordL(Long id, String time, Long vehicleNum, Long saveTime,
                      String makerSave, List<String> codeOne, List<String> detailOne,
                      List<String> codeTwo, List<String> detailTwo, List<String> codeThree,
                      List<String> detailThree, List<String> backgroundOne, List<String> backgrounTwo,
                      List<String> backgrounThree, String ecuId) {
        this.id = id;
        this.time = time;
        this.vehicleNum = vehicleNum;
        this.saveTime = saveTime;
        this.makerSave = makerSave;
        this.codeOne = codeOne;
        this.detailOne = detailOne;
        this.codeTwo = codeTwo;
        this.detailTwo = detailTwo;
        this.codeThree = codeThree;
        this.detailThree = detailThree;
        this.backgroundOne = backgroundOne;
        this.backgrounTwo = backgrounTwo;
        this.backgrounThree = backgrounThree;
        this.ecuId = ecuId;
    }

    public DiaRecordL() {
    }

    /**
     * Returns the list the entity holds, not a copy. Changes to it reach the table only after an
     * update.
     */
    public List<String> getBackgrounThree() {
        return backgrounThree;
    }

    public List<String> getBackgrounTwo() {
        return backgrounTwo;
    }

    public List<String> getBackgroundOne() {
        return backgroundOne;
    }

    public List<String> getCodeOne() {
        return codeOne;
    }

    public List<String> getCodeThree() {
        return codeThree;
    }

    public List<String> getCodeTwo() {
        return codeTwo;
    }

    public List<String> getDetailOne() {
        return detailOne;
    }

    public List<String> getDetailThree() {
        return detailThree;
    }

    public List<String> getDetailTwo() {
        return detailTwo;
    }

    public String getEcuId() {
        return ecuId;
    }

    public Long getId() {
        return id;
    }

    public String getMakerSave() {
        return makerSave;
    }

    public Long getSaveTime() {
        return saveTime;
    }

    public String getTime() {
        return time;
    }

    public Long getVehicleNum() {
        return vehicleNum;
    }


    public DiaRecordL setBackgrounThree(List<String> mBackgrounThree) {
        backgrounThree = mBackgrounThree;
        return this;
    }

    public DiaRecordL setBackgrounTwo(List<String> mBackgrounTwo) {
        backgrounTwo = mBackgrounTwo;
        return this;
    }

    public DiaRecordL setBackgroundOne(List<String> mBackgroundOne) {
        backgroundOne = mBackgroundOne;
        return this;
    }

    public DiaRecordL setCodeOne(List<String> mCodeOne) {
        codeOne = mCodeOne;
        return this;
    }

    public DiaRecordL setCodeThree(List<String> mCodeThree) {
        codeThree = mCodeThree;
        return this;
    }

    public DiaRecordL setCodeTwo(List<String> mCodeTwo) {
        codeTwo = mCodeTwo;
        return this;
    }

    public DiaRecordL setDetailOne(List<String> mDetailOne) {
        detailOne = mDetailOne;
        return this;
    }

    public DiaRecordL setDetailThree(List<String> mDetailThree) {
        detailThree = mDetailThree;
        return this;
    }

    public DiaRecordL setDetailTwo(List<String> mDetailTwo) {
        detailTwo = mDetailTwo;
        return this;
    }

    public DiaRecordL setEcuId(String mEcuId) {
        ecuId = mEcuId;
        return this;
    }

    /**
     * Also called by DiaRecordLDao after an insert to store the new row id.
     */
    public DiaRecordL setId(Long mId) {
        id = mId;
        return this;
    }

    public DiaRecordL setMakerSave(String mMakerSave) {
        makerSave = mMakerSave;
        return this;
    }

    public DiaRecordL setSaveTime(Long saveTime) {
        this.saveTime = saveTime;
        return this;
    }

    public DiaRecordL setTime(String time) {
        this.time = time;
        return this;
    }

    public DiaRecordL setVehicleNum(Long vehicleNum) {
        this.vehicleNum = vehicleNum;
        return this;
    }
}
