/*
 * Holds a combined readiness reply with a status and two sections. sinceDTCsCleared carries mil
 * and dtc names, a mil status, a dtc count and a list of readiness items. thisDrivingCycle carries
 * only a list of such items. Both sections reuse the same SinceDTCsData item type, each item being
 * a name, an integer status and a simpleName. Every setter stores its argument and returns this,
 * so either section can be built in one chain and then attached with setSinceDTCsCleared or
 * setThisDrivingCycle.
 */
package com.telmeno.dal.detail;

import java.util.ArrayList;

public class ReadIMReadinessAll {
    /**
     * dtcName : 0101
     * milStatus : 1
     * dtcCount : 15
     * data : [{"name":"0101","status":0,"simpleName":""}]
     */

    private SinceDTCsClearedBean sinceDTCsCleared;
    /**
     * This status belongs to the whole reply; each section's items carry their own separate
     * status.
     */
    private int status;

    private ThisDrivingCycleBean thisDrivingCycle;

    public SinceDTCsClearedBean getSinceDTCsCleared() {
        return sinceDTCsCleared;
    }

    public int getStatus() {
        return status;
    }

    public ThisDrivingCycleBean getThisDrivingCycle() {
        return thisDrivingCycle;
    }

    public ReadIMReadinessAll setSinceDTCsCleared(SinceDTCsClearedBean sinceDTCsClearedBean) {
        this.sinceDTCsCleared = sinceDTCsClearedBean;
        return this;
    }

    public ReadIMReadinessAll setStatus(int status) {
        this.status = status;
        return this;
    }

    public ReadIMReadinessAll setThisDrivingCycle(ThisDrivingCycleBean thisDrivingCycleBean) {
        this.thisDrivingCycle = thisDrivingCycleBean;
        return this;
    }

    public static class SinceDTCsClearedBean {
        private String milName;
        private String dtcName;
        private int milStatus;

        /**
         * Reads dtcCount, which is declared further down; Java allows a method to use a field
         * before its textual declaration.
         */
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

        /**
         * dtcCount is stored as given and is not checked against the size of data.
         */
        private int dtcCount;
        private ArrayList<SinceDTCsData> data;

        public ArrayList<SinceDTCsData> getData() {
            return data;
        }

        public SinceDTCsClearedBean setData(ArrayList<SinceDTCsData> data) {
            this.data = data;
            return this;
        }
    }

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

    /**
     * Because this section reuses SinceDTCsData, items from either section can be handled by the
     * same code. It is still a different type from the SinceDTCsData classes in
     * ReadIMReadinessSinceDtcs and ReadIMReadinessThisDriving.
     */
    public static class ThisDrivingCycleBean {
        private ArrayList<SinceDTCsData> data;

        public ArrayList<SinceDTCsData> getData() {
            return data;
        }

        public ThisDrivingCycleBean setData(ArrayList<SinceDTCsData> data) {
            this.data = data;
            return this;
        }
    }
}
