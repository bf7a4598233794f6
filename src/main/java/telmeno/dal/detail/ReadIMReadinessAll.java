/*
 * Holds a combined IM readiness result: a status code, a section for the state since diagnostic
 * codes were cleared and a section for the current driving cycle. The since-cleared section adds
 * MIL status and name and a DTC count and name to its item list, while the driving-cycle section
 * has only the list. Both lists use the same SinceDTCsData item type of name, short name and
 * status, so one item handler serves both. Setters return their receiver for chaining.
 */
package telmeno.dal.detail;

import java.util.ArrayList;

/** IM 及项目就绪状态 */
public class ReadIMReadinessAll {
    private int status;
    /**
     * Both section fields stay null until set, so a reader must check them before calling their
     * getters.
     */
    private SinceDTCsClearedBean sinceDTCsCleared;
    private ThisDrivingCycleBean thisDrivingCycle;

    /**
     * Has the same fields as ReadIMReadinessSinceDtcs, apart from that class's top-level status,
     * nested here under the combined result.
     */
    public static class SinceDTCsClearedBean {
        private int milStatus;
        private int dtcCount;
        private String dtcName;
        private String milName;
        /**
         * Null until setData; the getter returns the stored list itself.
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

        public SinceDTCsClearedBean setData(ArrayList<SinceDTCsData> data) {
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
     * One readiness item, shared by both sections rather than repeated per section.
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

    /**
     * Carries only the item list; it has no MIL or DTC fields.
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

    public SinceDTCsClearedBean getSinceDTCsCleared() {
        return sinceDTCsCleared;
    }

    public int getStatus() {
        return status;
    }

    public ThisDrivingCycleBean getThisDrivingCycle() {
        return thisDrivingCycle;
    }

    public ReadIMReadinessAll setSinceDTCsCleared(SinceDTCsClearedBean sinceDTCsCleared) {
        this.sinceDTCsCleared = sinceDTCsCleared;
        return this;
    }

    public ReadIMReadinessAll setStatus(int status) {
        this.status = status;
        return this;
    }

    public ReadIMReadinessAll setThisDrivingCycle(ThisDrivingCycleBean thisDrivingCycle) {
        this.thisDrivingCycle = thisDrivingCycle;
        return this;
    }
}
