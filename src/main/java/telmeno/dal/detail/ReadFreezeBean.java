/*
 * Holds freeze-frame data read for a DTC: a status code plus a list of Pids entries. Each entry
 * pairs a numeric pid with its name, short name, unit, a value kept as text and an int valueType.
 * Setters return their receiver so entries can be filled in one chained expression.
 */
package telmeno.dal.detail;

import java.util.ArrayList;

/** 读取 DTC 的冻结帧Bean */
public class ReadFreezeBean {
    private int status;
    /**
     * Stays null until setPids is called; callers get the same list instance that was set.
     */
    private ArrayList<Pids> pids;

    public static class Pids {
        private String unit;
        private String name;
        private String value;
        /**
         * Stored alongside value but not used here to parse or check it; value remains a plain
         * String.
         */
        private int valueType;
        private int pid;
        private String simpleName;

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

    public ArrayList<Pids> getPids() {
        return pids;
    }

    public int getStatus() {
        return status;
    }

    public ReadFreezeBean setPids(ArrayList<Pids> pids) {
        this.pids = pids;
        return this;
    }

    public ReadFreezeBean setStatus(int status) {
        this.status = status;
        return this;
    }

}
