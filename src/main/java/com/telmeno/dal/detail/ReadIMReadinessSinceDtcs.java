/*
 * Holds the since-DTCs-cleared readiness reply as a flat bean: status, milName, dtcName,
 * milStatus, dtcCount and a list of SinceDTCsData items, each with a name, an integer status and a
 * simpleName. It has the same fields as ReadIMReadinessAll.SinceDTCsClearedBean plus a status, but
 * it is a separate type. Values move between the two only by copying each field. Setters return
 * this for chaining.
 */
package com.telmeno.dal.detail;

import java.util.ArrayList;

public class ReadIMReadinessSinceDtcs {

    /**
     * dtcName : 0101
     * milStatus : 1
     * dtcCount : 15
     * data : [{"name":"0101","status":0,"simpleName":""}]
     */

    private int status;
    private String milName;
    private String dtcName;
    private int milStatus;
    /**
     * dtcCount is kept as supplied and never recomputed from data; in the sample it is 15 while
     * data shows one item.
     */
    private int dtcCount;
    /**
     * name : 0101
     * status : 0
     * simpleName :
     */

    private ArrayList<SinceDTCsData> data;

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

    /**
     * A nested type of its own, so a list from this class cannot be assigned to
     * ReadIMReadinessAll's data fields without converting each item.
     */
    public static class SinceDTCsData {
        private String name;
        private int status;
        private String simpleName;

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
