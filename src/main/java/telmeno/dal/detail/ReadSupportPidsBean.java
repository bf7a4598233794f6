/*
 * Lists the PIDs reported as supported, together with a status code. Each Pids entry has the pid
 * number, name, short name and unit. Unlike the entries in ReadFreezeBean, it has no value or
 * valueType, so it carries no reading. Setters return their receiver for chaining.
 */
package telmeno.dal.detail;

import java.util.ArrayList;

public class ReadSupportPidsBean {
    private int status;
    /**
     * Null until setPids is called; getPids returns the stored list itself.
     */
    private ArrayList<Pids> pids;

    public static class Pids{
        private String unit;
        private String name;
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
}
