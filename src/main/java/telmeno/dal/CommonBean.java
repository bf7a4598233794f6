/*
 * Holds one mutable message object whose fields cover many kinds of payload at once: a list of
 * parameter entries, trouble codes with their definitions, two status lists, progress and size
 * counters, timing values and a typed value. Every setter stores its argument and returns the same
 * object, so a caller can build a bean in one chained expression. Every getter returns the stored
 * field as it is. The static nested classes follow the same pattern and are the element types
 * carried by the outer fields. SinceDTCsData is shared by both SinceDTCsClearedBean and
 * ThisDrivingCycleBean.
 */
package telmeno.dal;

import java.util.ArrayList;
import java.util.List;

public class CommonBean {
    /**
     * Held by reference: setPids stores the caller's list and getPids hands that same list back,
     * so changes made through either reference show in the bean.
     */
    private ArrayList<Pids> pids;
    /**
     * Unset int fields read 0 and unset reference fields read null. A consumer therefore cannot
     * tell an unset value from an explicit 0 by the getter alone.
     */
    private int pid;
    private SinceDTCsClearedBean sinceDTCsCleared;
    private ThisDrivingCycleBean thisDrivingCycle;
    private Codes codes;
    private int ecu;
    private int loop;
    /**
     * min and max are Strings here, while each Pids entry keeps its own min and max as ints.
     */
    private String min;
    private String max;
    private String units;
    private int event;
    private int status;
    private int timeout;
    private int type;
    private String valueData;
    private String pass;
    private int language;
    private String version;
    private int progress;
    private int make;
    private String path;
    /**
     * totalSize and upgradedSize are separate counters, and nothing here keeps upgradedSize at or
     * below totalSize. progress is also stored on its own rather than derived from them.
     */
    private int totalSize;
    private int upgradedSize;
    private int sleepTime;
    /**
     * The field and its type share the name value. Inside CommonBean, value used as a type means
     * the nested class below, and used as an expression means this field.
     */
    private value value;
    /**
     * The only field spelled with an underscore; its getter and setter keep that underscore in
     * their names.
     */
    private int communication_mode;

    public Codes getCodes() {
        return codes;
    }

    public int getCommunication_mode() {
        return communication_mode;
    }

    public int getEcu() {
        return ecu;
    }

    public int getEvent() {
        return event;
    }

    public int getLanguage() {
        return language;
    }

    public int getLoop() {
        return loop;
    }

    public int getMake() {
        return make;
    }

    public String getMax() {
        return max;
    }

    public String getMin() {
        return min;
    }

    public String getPass() {
        return pass;
    }

    public String getPath() {
        return path;
    }

    public int getPid() {
        return pid;
    }

    public ArrayList<Pids> getPids() {
        return pids;
    }

    public int getProgress() {
        return progress;
    }

    public SinceDTCsClearedBean getSinceDTCsCleared() {
        return sinceDTCsCleared;
    }

    public int getSleepTime() {
        return sleepTime;
    }

    public int getStatus() {
        return status;
    }

    public ThisDrivingCycleBean getThisDrivingCycle() {
        return thisDrivingCycle;
    }

    public int getTimeout() {
        return timeout;
    }

    public int getTotalSize() {
        return totalSize;
    }

    public int getType() {
        return type;
    }

    public String getUnits() {
        return units;
    }

    public int getUpgradedSize() {
        return upgradedSize;
    }

    public value getValue() {
        return value;
    }

    public String getValueData() {
        return valueData;
    }

    public String getVersion() {
        return version;
    }

    /**
     * Returns this rather than void, which lets calls chain; e.g. new
     * CommonBean().setEcu(1).setStatus(0) yields one bean with ecu 1 and status 0.
     */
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

    public CommonBean setMake(int make) {
        this.make = make;
        return this;
    }

    public CommonBean setMax(String max) {
        this.max = max;
        return this;
    }

    public CommonBean setMin(String min) {
        this.min = min;
        return this;
    }

    public CommonBean setPass(String pass) {
        this.pass = pass;
        return this;
    }

    public CommonBean setPath(String path) {
        this.path = path;
        return this;
    }

    public CommonBean setPid(int pid) {
        this.pid = pid;
        return this;
    }

    /**
     * Stores the list itself, not a copy, so later additions to the caller's list appear in
     * getPids.
     */
    public CommonBean setPids(ArrayList<Pids> pids) {
        this.pids = pids;
        return this;
    }

    public CommonBean setProgress(int progress) {
        this.progress = progress;
        return this;
    }

    public CommonBean setSinceDTCsCleared(SinceDTCsClearedBean sinceDTCsCleared) {
        this.sinceDTCsCleared = sinceDTCsCleared;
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

    public CommonBean setUnits(String units) {
        this.units = units;
        return this;
    }

    public CommonBean setUpgradedSize(int upgradedSize) {
        this.upgradedSize = upgradedSize;
        return this;
    }

    /**
     * Replaces the whole nested object. To change only its text, call setValue on the object
     * returned by getValue, when one has been set.
     */
    public CommonBean setValue(value value) {
        this.value = value;
        return this;
    }

    public CommonBean setValueData(String valueData) {
        this.valueData = valueData;
        return this;
    }

    public CommonBean setVersion(String version) {
        this.version = version;
        return this;
    }

    /**
     * Pairs a text value with an int valueType; no type code is checked or interpreted here.
     */
    public static class value {
        private String value;
        private int valueType;

        public String getValue() {
            return value;
        }

        public int getValueType() {
            return valueType;
        }

        /**
         * Returns this nested object, not the outer bean, so a chain started on it stays on it;
         * e.g. new value().setValue("12").setValueType(1).
         */
        public value setValue(String value) {
            this.value = value;
            return this;
        }

        public value setValueType(int valueType) {
            this.valueType = valueType;
            return this;
        }
    }

    /**
     * One parameter entry: int min and max bounds, two names, a unit, and the reading as a String
     * with its valueType. Nothing ties value to min or max.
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
            return max;
        }

        public int getMin() {
            return min;
        }

        public String getName() {
            return name;
        }

        public int getPid() {
            return pid;
        }

        public String getSimpleName() {
            return simpleName;
        }

        public String getUnit() {
            return unit;
        }

        public String getValue() {
            return value;
        }

        public int getValueType() {
            return valueType;
        }

        public Pids setMax(int max) {
            this.max = max;
            return this;
        }

        public Pids setMin(int min) {
            this.min = min;
            return this;
        }

        public Pids setName(String name) {
            this.name = name;
            return this;
        }

        public Pids setPid(int pid) {
            this.pid = pid;
            return this;
        }

        public Pids setSimpleName(String simpleName) {
            this.simpleName = simpleName;
            return this;
        }

        public Pids setUnit(String unit) {
            this.unit = unit;
            return this;
        }

        public Pids setValue(String value) {
            this.value = value;
            return this;
        }

        public Pids setValueType(int valueType) {
            this.valueType = valueType;
            return this;
        }
    }

    /**
     * dtcCount is stored beside the data list and is not computed from it, so the two can disagree
     * when set separately.
     */
    public static class SinceDTCsClearedBean {
        private List<SinceDTCsData> data;
        private int dtcCount;
        private String dtcName;
        private String milName;
        private int milStatus;

        public List<SinceDTCsData> getData() {
            return data;
        }

        public int getDtcCount() {
            return dtcCount;
        }

        public String getDtcName() {
            return dtcName;
        }

        public String getMilName() {
            return milName;
        }

        public int getMilStatus() {
            return milStatus;
        }

        public SinceDTCsClearedBean setData(List<SinceDTCsData> data) {
            this.data = data;
            return this;
        }

        public SinceDTCsClearedBean setDtcCount(int dtcCount) {
            this.dtcCount = dtcCount;
            return this;
        }

        public SinceDTCsClearedBean setDtcName(String dtcName) {
            this.dtcName = dtcName;
            return this;
        }

        public SinceDTCsClearedBean setMilName(String milName) {
            this.milName = milName;
            return this;
        }

        public SinceDTCsClearedBean setMilStatus(int milStatus) {
            this.milStatus = milStatus;
            return this;
        }
    }

    /**
     * Holds only a data list, with the same SinceDTCsData element type as SinceDTCsClearedBean, so
     * both lists have the same entry shape.
     */
    public static class ThisDrivingCycleBean {
        private List<SinceDTCsData> data;

        public List<SinceDTCsData> getData() {
            return data;
        }

        public ThisDrivingCycleBean setData(List<SinceDTCsData> data) {
            this.data = data;
            return this;
        }
    }

    /**
     * Wrapper around a list of Code entries. CommonBean.getCodes returns this wrapper, and its own
     * getCodes returns the list inside, which is null until setCodes is called.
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
     * A code string paired with its define text.
     */
    public static class Code {
        private String code;
        private String define;

        public String getCode() {
            return code;
        }

        public String getDefine() {
            return define;
        }

        public Code setCode(String code) {
            this.code = code;
            return this;
        }

        public Code setDefine(String define) {
            this.define = define;
            return this;
        }
    }

    /**
     * Entry type shared by both status lists: a full name, a simpleName and an int status.
     */
    public static class SinceDTCsData {
        private String name;
        private String simpleName;
        private int status;

        public String getName() {
            return name;
        }

        public String getSimpleName() {
            return simpleName;
        }

        public int getStatus() {
            return status;
        }

        public SinceDTCsData setName(String name) {
            this.name = name;
            return this;
        }

        public SinceDTCsData setSimpleName(String simpleName) {
            this.simpleName = simpleName;
            return this;
        }

        public SinceDTCsData setStatus(int status) {
            this.status = status;
            return this;
        }
    }
}
