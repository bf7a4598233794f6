/*
 * Lists the pids reported as supported: a status plus Pids records, each giving a name, a numeric
 * pid, a unit and a simpleName, with no value field. Setters return this for chaining.
 */
package com.telmeno.dal.detail;

import java.util.ArrayList;

public class ReadSupportPidsBean {

    /**
     * status : 1
     * pids : [{"name":"0101","unit":"","pid":257,"simpleName":""}]
     */

    private int status;
    private ArrayList<Pids> pids;

    public ArrayList<Pids> getPids() {
        return pids;
    }

    public int getStatus() {
        return status;
    }

    public ReadSupportPidsBean setPids(ArrayList<Pids> pids) {
        this.pids = pids;
        return this;
    }

    public ReadSupportPidsBean setStatus(int status) {
        this.status = status;
        return this;
    }

    /**
     * Unlike ReadFreezeBean.Pids, these records have no value or valueType, and the two classes
     * are separate types. unit and simpleName may be empty strings, as in the sample.
     */
    public static class Pids {
        /**
         * name : 0101
         * unit :
         * pid : 257
         * simpleName :
         */

        private String name;
        private String unit;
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
    }
}
