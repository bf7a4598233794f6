/*
 * Holds one row of the SPECIAL_ALL_CAR_TEST_L table as plain fields, which SpecialAllCarTestLDao
 * fills either through the full constructor or through the setters. Object-typed fields (Long,
 * String, List) may be null and map to nullable columns, while the five int fields always carry a
 * value and map to NOT NULL columns. The eight List fields are never stored directly; the DAO
 * turns each one into a text column through a converter when writing and back into a list when
 * reading.
 */
package telmeno.dal;

import java.util.List;

public class SpecialAllCarTestL {
    /**
     * Null until the row is inserted; the DAO then writes the SQLite row id back here through
     * setId.
     */
    private Long id;
    private String time;
    private Long vehicleNum;
    private String makerSave;
    private Long saveTime;
    /**
     * These int fields default to 0 when the no-argument constructor is used, and 0 is what gets
     * written for them because the matching columns are NOT NULL.
     */
    private int systemCarMaker;
    private int normalNum;
    private int codeNum;
    private int rotalNum;
    private int deviceOemType;
    private String carRepair;

    /**
     * The list fields keep whatever list reference they are given, so changing that list later
     * also changes this entity.
     */
    private List<Integer> topId;
    private List<String> topLb;
    private List<String> topSysName;
    private List<Integer> topVa;
    private List<String> topRealVa;
    private List<Integer> saveId;
    private List<String> saveDid;
    private List<String> saveDde;


    /**
     * Argument order must match the column order that SpecialAllCarTestLDao.readEntity passes in,
     * from id at column 0 to saveDde at column 18; swapping two same-typed arguments would
     * silently put values into the wrong fields.
     */
    public SpecialAllCarTestL(Long id, String time, Long vehicleNum, String makerSave, Long saveTime, int systemCarMaker, int normalNum, int codeNum, int rotalNum,
                              int deviceOemType, String carRepair, List<Integer> topId, List<String> topLb, List<String> topSysName, List<Integer> topVa, List<String> topRealVa,
                              List<Integer> saveId, List<String> saveDid, List<String> saveDde) {
        this.id = id;
        this.time = time;
        this.vehicleNum = vehicleNum;
        this.makerSave = makerSave;
        this.saveTime = saveTime;
        this.systemCarMaker = systemCarMaker;
        this.normalNum = normalNum;
        this.codeNum = codeNum;
        this.rotalNum = rotalNum;
        this.deviceOemType = deviceOemType;
        this.carRepair = carRepair;
        this.topId = topId;
        this.topLb = topLb;
        this.topSysName = topSysName;
        this.topVa = topVa;
        this.topRealVa = topRealVa;
        this.saveId = saveId;
        this.saveDid = saveDid;
        this.saveDde = saveDde;
    }

    /**
     * Leaves every object field null and every int field 0, so an entity built this way and
     * inserted gets a fresh id from SQLite.
     */
    public SpecialAllCarTestL() {
    }

    public String getCarRepair() {
        return carRepair;
    }

    public int getCodeNum() {
        return codeNum;
    }

    public int getDeviceOemType() {
        return deviceOemType;
    }

    public Long getId() {
        return id;
    }

    public String getMakerSave() {
        return makerSave;
    }

    public int getNormalNum() {
        return normalNum;
    }

    public int getRotalNum() {
        return rotalNum;
    }

    /**
     * Returns the stored list itself, not a copy, so edits made by the caller show up in this
     * entity and are saved on its next update.
     */
    public List<String> getSaveDde() {
        return saveDde;
    }

    public List<String> getSaveDid() {
        return saveDid;
    }

    public List<Integer> getSaveId() {
        return saveId;
    }

    public Long getSaveTime() {
        return saveTime;
    }

    public int getSystemCarMaker() {
        return systemCarMaker;
    }

    public String getTime() {
        return time;
    }

    public List<Integer> getTopId() {
        return topId;
    }

    public List<String> getTopLb() {
        return topLb;
    }

    public List<String> getTopRealVa() {
        return topRealVa;
    }

    public List<String> getTopSysName() {
        return topSysName;
    }

    public List<Integer> getTopVa() {
        return topVa;
    }

    public Long getVehicleNum() {
        return vehicleNum;
    }

    /**
     * Returns void, unlike most setters here, so it cannot be part of a setter chain.
     */
    public void setCarRepair(String carRepair) {
        this.carRepair = carRepair;
    }

    public SpecialAllCarTestL setCodeNum(int codeNum) {
        this.codeNum = codeNum;
        return this;
    }

    /**
     * Also returns void, so any chain of setters has to stop before this call.
     */
    public void setDeviceOemType(int deviceOemType) {
        this.deviceOemType = deviceOemType;
    }

    /**
     * The DAO calls this after an insert with the new row id, and when it reloads a row into an
     * existing instance.
     */
    public SpecialAllCarTestL setId(Long id) {
        this.id = id;
        return this;
    }

    public SpecialAllCarTestL setMakerSave(String makerSave) {
        this.makerSave = makerSave;
        return this;
    }

    public SpecialAllCarTestL setNormalNum(int normalNum) {
        this.normalNum = normalNum;
        return this;
    }

    public SpecialAllCarTestL setRotalNum(int rotalNum) {
        this.rotalNum = rotalNum;
        return this;
    }

    public SpecialAllCarTestL setSaveDde(List<String> saveDde) {
        this.saveDde = saveDde;
        return this;
    }

    public SpecialAllCarTestL setSaveDid(List<String> saveDid) {
        this.saveDid = saveDid;
        return this;
    }

    public SpecialAllCarTestL setSaveId(List<Integer> saveId) {
        this.saveId = saveId;
        return this;
    }

    public SpecialAllCarTestL setSaveTime(Long saveTime) {
        this.saveTime = saveTime;
        return this;
    }

    public SpecialAllCarTestL setSystemCarMaker(int systemCarMaker) {
        this.systemCarMaker = systemCarMaker;
        return this;
    }

    public SpecialAllCarTestL setTime(String time) {
        this.time = time;
        return this;
    }

    public SpecialAllCarTestL setTopId(List<Integer> topId) {
        this.topId = topId;
        return this;
    }

    public SpecialAllCarTestL setTopLb(List<String> topLb) {
        this.topLb = topLb;
        return this;
    }

    public SpecialAllCarTestL setTopRealVa(List<String> topRealVa) {
        this.topRealVa = topRealVa;
        return this;
    }

    public SpecialAllCarTestL setTopSysName(List<String> topSysName) {
        this.topSysName = topSysName;
        return this;
    }

    public SpecialAllCarTestL setTopVa(List<Integer> topVa) {
        this.topVa = topVa;
        return this;
    }

    public SpecialAllCarTestL setVehicleNum(Long vehicleNum) {
        this.vehicleNum = vehicleNum;
        return this;
    }
}
