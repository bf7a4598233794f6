/*
 * Holds the this-driving-cycle readiness reply as a status and a list of SinceDTCsData items, each
 * with a name, an integer status and a simpleName. The sample lists items named "0100" and "0200",
 * each with status 0. Setters return this for chaining and do no checking.
 */
package com.telmeno.dal.detail;

import java.util.ArrayList;

public class ReadIMReadinessThisDriving {

    /**
     * status : 1
     * data : [{"name":"0100","status":0,"simpleName":""},{"name":"0200","status":0,"simpleName":""}]
     */

    private int status;
    private ArrayList<SinceDTCsData> data;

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

    /**
     * Has the same three fields as the SinceDTCsData types in the other readiness beans, yet it is
     * a separate class, so items are not interchangeable without copying.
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
