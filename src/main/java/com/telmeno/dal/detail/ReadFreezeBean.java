/*
 * Holds a freeze-frame reply as a status and a list of Pids records. Each record gives a name, a
 * numeric pid, a unit, a simpleName, a value kept as a string and an integer valueType. The value
 * is never parsed here; valueType is only stored alongside it for the reader. Setters return this
 * for chaining.
 */
package com.telmeno.dal.detail;

import java.util.ArrayList;

public class ReadFreezeBean {

    /**
     * status : 1
     * pids : [{"name":"0105","unit":"C","pid":291,"valueType":0,"value":"1","simpleName":""}]
     */

    private int status;
    private ArrayList<Pids> pids;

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

    public static class Pids {
        /**
         * name : 0105
         * unit : C
         * pid : 291
         * valueType : 0
         * value : 1
         * simpleName :
         */

        private String name;
        private String unit;
        private int pid;
        private int valueType;
        /**
         * Kept as a String even when numeric, as the sample value "1" shows, so reading it as a
         * number needs an explicit parse.
         */
        private String value;
        /**
         * simpleName can be empty, as in the sample, so code that displays it should not assume it
         * has text.
         */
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
}
