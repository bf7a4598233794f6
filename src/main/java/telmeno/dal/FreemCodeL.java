/*
 * Plain data holder with a nullable id, two time fields of different types, a vehicle number, a
 * single pid beside a pids list, three string lists and an ECU id string.
 */
package telmeno.dal;

import java.util.List;

public class FreemCodeL {
    private Long id;
    /**
     * time is kept as a String, while saveTime is a boxed Long that may be null.
     */
    private String time;
    private Long vehicleNum;
    private Long saveTime;
    private int pid;

    private List<String> codeOne;
    private List<String> codeTwo;
    private List<Integer> pids;
    private List<String> codeThree;
    private String ecuId;

    /**
     * Callers must pass the arguments in this exact order; codeOne, codeTwo and codeThree share
     * one type, so swapping two of them still compiles.
     */
    public FreemCodeL(Long id, String time, Long vehicleNum, Long saveTime,
            int pid, List<String> codeOne, List<String> codeTwo,
            List<Integer> pids, List<String> codeThree, String ecuId) {
        this.id = id;
        this.time = time;
        this.vehicleNum = vehicleNum;
        this.saveTime = saveTime;
        this.pid = pid;
        this.codeOne = codeOne;
        this.codeTwo = codeTwo;
        this.pids = pids;
        this.codeThree = codeThree;
        this.ecuId = ecuId;
    }

    /**
     * Leaves every reference field null and pid at 0.
     */
    public FreemCodeL() {
    }

    /**
     * The getters return the stored list objects directly, so changes made through them alter this
     * entity.
     */
    public List<String> getCodeOne() {
        return this.codeOne;
    }

    public List<String> getCodeThree() {
        return this.codeThree;
    }

    public List<String> getCodeTwo() {
        return this.codeTwo;
    }

    public String getEcuId() {
        return this.ecuId;
    }

    public Long getId() {
        return this.id;
    }

    public int getPid() {
        return this.pid;
    }

    public List<Integer> getPids() {
        return this.pids;
    }

    public Long getSaveTime() {
        return this.saveTime;
    }

    public String getTime() {
        return this.time;
    }

    public Long getVehicleNum() {
        return this.vehicleNum;
    }

    /**
     * Every setter returns this so calls chain, e.g. new FreemCodeL().setPid(5).setEcuId(id).
     */
    public FreemCodeL setCodeOne(List<String> codeOne) {
        this.codeOne = codeOne;
        return this;
    }

    public FreemCodeL setCodeThree(List<String> codeThree) {
        this.codeThree = codeThree;
        return this;
    }

    public FreemCodeL setCodeTwo(List<String> codeTwo) {
        this.codeTwo = codeTwo;
        return this;
    }

    public FreemCodeL setEcuId(String ecuId) {
        this.ecuId = ecuId;
        return this;
    }

    public FreemCodeL setId(Long id) {
        this.id = id;
        return this;
    }

    public FreemCodeL setPid(int pid) {
        this.pid = pid;
        return this;
    }

    public FreemCodeL setPids(List<Integer> pids) {
        this.pids = pids;
        return this;
    }

    public FreemCodeL setSaveTime(Long saveTime) {
        this.saveTime = saveTime;
        return this;
    }

    public FreemCodeL setTime(String time) {
        this.time = time;
        return this;
    }

    public FreemCodeL setVehicleNum(Long vehicleNum) {
        this.vehicleNum = vehicleNum;
        return this;
    }
}
