/*
 * Holds the since-codes-cleared readiness result on its own: a status code, MIL name and status,
 * DTC count and name, and a list of readiness items. Its fields match the since-cleared section of
 * ReadIMReadinessAll. The nested SinceDTCsData here is a separate class, however, so items cannot
 * move between the two types without copying. Setters return their receiver for chaining.
 */
package telmeno.dal.detail;

import java.util.ArrayList;

public class ReadIMReadinessSinceDtcs {

    private int status;
    private String milName;
    private int milStatus;
    private int dtcCount;
    private String dtcName;
    /**
     * Null until setData is called; getData returns the same list, so changes made through it show
     * up in this object.
     */
    private ArrayList<SinceDTCsData> data;

    /**
     * Each item has its own status, distinct from the outer response status.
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

    public ArrayList<SinceDTCsData> getData() {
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

    public int getStatus() {
        return status;
    }

    public ReadIMReadinessSinceDtcs setData(ArrayList<SinceDTCsData> data) {
        this.data = data;
        return this;
    }

    public ReadIMReadinessSinceDtcs setDtcCount(int dtcCount) {
        this.dtcCount = dtcCount;
        return this;
    }

    public ReadIMReadinessSinceDtcs setDtcName(String dtcName) {
        this.dtcName = dtcName;
        return this;
    }

    public ReadIMReadinessSinceDtcs setMilName(String milName) {
        this.milName = milName;
        return this;
    }

    public ReadIMReadinessSinceDtcs setMilStatus(int milStatus) {
        this.milStatus = milStatus;
        return this;
    }

    public ReadIMReadinessSinceDtcs setStatus(int status) {
        this.status = status;
        return this;
    }
}
