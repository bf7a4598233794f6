/*
 * Holds the current-driving-cycle readiness result alone: a status code plus a list of readiness
 * items with name, short name and status. Its item class repeats the one in
 * ReadIMReadinessSinceDtcs but is a separate type, so a list of one cannot be assigned to the
 * other. Setters return their receiver for chaining.
 */
package telmeno.dal.detail;

import java.util.ArrayList;

public class ReadIMReadinessThisDriving {

    private int status;
    /**
     * Null until setData runs; the getter returns the stored list itself.
     */
    private ArrayList<SinceDTCsData> data;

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

    public int getStatus() {
        return status;
    }

    public ReadIMReadinessThisDriving setData(ArrayList<SinceDTCsData> data) {
        this.data = data;
        return this;
    }

    public ReadIMReadinessThisDriving setStatus(int status) {
        this.status = status;
        return this;
    }
}
