/*
 * A single wide holder with many independent optional fields (codes, mode, ecu, progress and size
 * counters, timing values, units, version and more) plus nested types for code lists, pid entries,
 * two DTC-related summaries and a value/type pair. Nothing keeps the fields consistent with one
 * another. Primitive fields default to 0 and reference fields to null, so an unset int cannot be
 * told apart from an explicit 0. All setters but setUnitStandard return this for chaining.
 */
package com.telmeno.dal;

import java.util.ArrayList;
import java.util.List;

public class CommonBean {
    /**
     * Codes only wraps a List of Code, so reaching the codes takes getCodes().getCodes(), and
     * either level may be null.
     */
    private Codes codes;
    private int communication_mode;
    private int ecu;
    private int event;
    private int language;
    private int loop;
    /**
     * max and min are Strings at this level, while Pids keeps its own max and min as ints; this
     * class does not convert between them.
     */
    private String max;
    private String min;
    private String path;
    private int pid;
    private int progress;
    private int sleepTime;
    private int status;
    /**
     * Both DTC holders keep their data as lists of SinceDTCsData; thisDrivingCycle has only that
     * list, while sinceDTCsCleared adds a count, names and a status.
     */
    private SinceDTCsClearedBean sinceDTCsCleared;
    private ThisDrivingCycleBean thisDrivingCycle;
    private int timeout;
    private int totalSize;
    private int type;
    private int unitStandard;
    private String units;
    private int upgradedSize;
    /**
     * The field and its nested type share the name value. In a declaration or after new, value
     * names the class; in an expression such as value.getValue(), Java takes it as this field.
     */
    private value value;
    private String valueData;
    private String version;
    private int make;
    private String pass;
    /**
     * Each Pids entry carries its own pid number, separate from the top-level pid field; nothing
     * links the two.
     */
    private ArrayList<Pids> pids;

    public CommonBean setCodes(Codes codes) {
        this.codes = codes;
        return this;
    }

    public CommonBean setCommunication_mode(int communication_mode) {
        this.communication_mode = communication_mode;
        return this;
    }

    public CommonBean setEcu(int ecu) {
        this.ecu = ecu;
        return this;
    }

    public CommonBean setEvent(int event) {
        this.event = event;
        return this;
    }

    public CommonBean setLanguage(int language) {
        this.language = language;
        return this;
    }

    public CommonBean setLoop(int loop) {
        this.loop = loop;
        return this;
    }

    public CommonBean setMax( String max) {
        this.max = max;
        return this;
    }

    public CommonBean setMin( String min) {
        this.min = min;
        return this;
    }

    public CommonBean setPath( String path) {
        this.path = path;
        return this;
    }

    public CommonBean setPid(int pid) {
        this.pid = pid;
        return this;
    }

    public CommonBean setProgress(int progress) {
        this.progress = progress;
        return this;
    }

    public CommonBean setSleepTime(int sleepTime) {
        this.sleepTime = sleepTime;
        return this;
    }

    public CommonBean setStatus(int status) {
        this.status = status;
        return this;
    }

    public CommonBean setSinceDTCsCleared(SinceDTCsClearedBean sinceDTCsCleared) {
        this.sinceDTCsCleared = sinceDTCsCleared;
        return this;
    }

    public CommonBean setThisDrivingCycle(ThisDrivingCycleBean thisDrivingCycle) {
        this.thisDrivingCycle = thisDrivingCycle;
        return this;
    }

    public CommonBean setTimeout(int timeout) {
        this.timeout = timeout;
        return this;
    }

    public CommonBean setTotalSize(int totalSize) {
        this.totalSize = totalSize;
        return this;
    }

    public CommonBean setType(int type) {
        this.type = type;
        return this;
    }

    public CommonBean setUnits( String units) {
        this.units = units;
        return this;
    }

    public CommonBean setUpgradedSize(int upgradedSize) {
        this.upgradedSize = upgradedSize;
        return this;
    }

    /**
     * The parameter shadows the field of the same name, so this.value is needed to reach the
     * field.
     */
    public CommonBean setValue(value value) {
        this.value = value;
        return this;
    }

    public CommonBean setValueData( String valueData) {
        this.valueData = valueData;
        return this;
    }

    public CommonBean setVersion( String version) {
        this.version = version;
        return this;
    }

    /**
     * Returns void, unlike the other setters, so it cannot appear inside a chained expression and
     * must be called as its own statement.
     */
    public void setUnitStandard(int unitStandard) {
        this.unitStandard = unitStandard;
    }

    public int getMake() {
        return this.make;
    }

    public String getPass() {
        return this.pass;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through it changes
     * this bean.
     */
    public ArrayList<Pids> getPids() {
        return this.pids;
    }

    public Codes getCodes() {
        return this.codes;
    }

    public int getCommunication_mode() {
        return this.communication_mode;
    }

    public int getEcu() {
        return this.ecu;
    }

    public int getEvent() {
        return this.event;
    }

    public int getLanguage() {
        return this.language;
    }

    public int getLoop() {
        return this.loop;
    }

    public String getMax() {
        return this.max;
    }

    public String getMin() {
        return this.min;
    }

    public CommonBean setMake(int make) {
        this.make = make;
        return this;
    }

    public CommonBean setPids( ArrayList<Pids> pids) {
        this.pids = pids;
        return this;
    }

    public CommonBean setPass( String pass) {
        this.pass = pass;
        return this;
    }

    public String getPath() {
        return this.path;
    }

    public int getPid() {
        return this.pid;
    }

    public int getProgress() {
        return this.progress;
    }

    public int getSleepTime() {
        return this.sleepTime;
    }

    public int getStatus() {
        return this.status;
    }

    public ThisDrivingCycleBean getThisDrivingCycle() {
        return this.thisDrivingCycle;
    }

    public SinceDTCsClearedBean getSinceDTCsCleared() {
        return this.sinceDTCsCleared;
    }

    public int getTimeout() {
        return this.timeout;
    }

    public int getTotalSize() {
        return this.totalSize;
    }

    public int getType() {
        return this.type;
    }

    public String getUnits() {
        return this.units;
    }

    public int getUnitStandard() {
        return this.unitStandard;
    }

    public int getUpgradedSize() {
        return this.upgradedSize;
    }

    public value getValue() {
        return this.value;
    }

    public String getValueData() {
        return this.valueData;
    }

    public String getVersion() {
        return this.version;
    }

    /**
     * One pid entry with int bounds, a String value and an int valueType; value is stored as text
     * and is not checked against max or min.
     */
    public static class Pids {
        private int max;
        private int min;
        private String name;
        private int pid;
        private String simpleName;
        private String unit;
        private String value;
        private int valueType;

        public int getMax() {
            return this.max;
        }

        public int getMin() {
            return this.min;
        }

        public String getName() {
            return this.name;
        }

        public int getPid() {
            return this.pid;
        }

        public String getSimpleName() {
            return this.simpleName;
        }

        public String getUnit() {
            return this.unit;
        }

        public String getValue() {
            return this.value;
        }

        public int getValueType() {
            return this.valueType;
        }

        public Pids setMax(int max) {
            this.max = max;
            return this;
        }

        public Pids setMin(int min) {
            this.min = min;
            return this;
        }

        public Pids setName( String name) {
            this.name = name;
            return this;
        }

        public Pids setPid(int pid) {
            this.pid = pid;
            return this;
        }

        public Pids setSimpleName( String simpleName) {
            this.simpleName = simpleName;
            return this;
        }

        public Pids setUnit( String unit) {
            this.unit = unit;
            return this;
        }

        public Pids setValue( String value) {
            this.value = value;
            return this;
        }

        public Pids setValueType(int valueType) {
            this.valueType = valueType;
            return this;
        }
    }

    /**
     * A thin wrapper whose only content is the code list; it stays null until setCodes is called.
     */
    public static class Codes {
        private List<Code> codes;

        public List<Code> getCodes() {
            return this.codes;
        }

        public Codes setCodes(List<Code> codes) {
            this.codes = codes;
            return this;
        }
    }

    /**
     * Pairs a code string with its define text; both are stored as given, and duplicates in the
     * enclosing list are kept.
     */
    public static class Code {
        private String code;
        private String define;

        public String getCode() {
            return this.code;
        }

        public String getDefine() {
            return this.define;
        }

        public Code setCode( String code) {
            this.code = code;
            return this;
        }

        public Code setDefine( String define) {
            this.define = define;
            return this;
        }
    }

    /**
     * Holds only a list of SinceDTCsData, the same element type used by SinceDTCsClearedBean.
     */
    public static class ThisDrivingCycleBean {
        private List<SinceDTCsData> data;

        public List<SinceDTCsData> getData() {
            return this.data;
        }

        public ThisDrivingCycleBean setData(List<SinceDTCsData> data) {
            this.data = data;
            return this;
        }
    }

    /**
     * dtcCount is stored apart from data and is never derived from it. For example, a count of 3
     * with a two-entry data list can be represented, so callers should not assume dtcCount equals
     * data.size().
     */
    public static class SinceDTCsClearedBean {
        private List<SinceDTCsData> data;
        private int dtcCount;
        private String dtcName;
        private String milName;
        private int milStatus;

        public List<SinceDTCsData> getData() {
            return this.data;
        }

        public int getDtcCount() {
            return this.dtcCount;
        }

        public String getDtcName() {
            return this.dtcName;
        }

        public String getMilName() {
            return this.milName;
        }

        public int getMilStatus() {
            return this.milStatus;
        }

        public SinceDTCsClearedBean setData(List<SinceDTCsData> data) {
            this.data = data;
            return this;
        }

        public SinceDTCsClearedBean setDtcCount(int dtcCount) {
            this.dtcCount = dtcCount;
            return this;
        }

        public SinceDTCsClearedBean setDtcName( String dtcName) {
            this.dtcName = dtcName;
            return this;
        }

        public SinceDTCsClearedBean setMilName( String milName) {
            this.milName = milName;
            return this;
        }

        public SinceDTCsClearedBean setMilStatus(int milStatus) {
            this.milStatus = milStatus;
            return this;
        }
    }

    /**
     * Element type shared by both DTC holders: a name, a short name and an int status that reads 0
     * when unset.
     */
    public static class SinceDTCsData {
        private String name;
        private String simpleName;
        private int status;

        public String getName() {
            return this.name;
        }

        public String getSimpleName() {
            return this.simpleName;
        }

        public int getStatus() {
            return this.status;
        }

        public SinceDTCsData setName( String name) {
            this.name = name;
            return this;
        }

        public SinceDTCsData setSimpleName( String simpleName) {
            this.simpleName = simpleName;
            return this;
        }

        public SinceDTCsData setStatus(int status) {
            this.status = status;
            return this;
        }
    }

    /**
     * A String value paired with an int valueType code; setters return this instance so both can
     * be set in one chain.
     */
    public static class value {
        private String value;
        private int valueType;

        public String getValue() {
            return this.value;
        }

        public int getValueType() {
            return this.valueType;
        }

        public value setValue( String value) {
            this.value = value;
            return this;
        }

        public value setValueType(int valueType) {
            this.valueType = valueType;
            return this;
        }
    }
}
