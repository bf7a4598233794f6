/*
 * Holds a richer code-definition reply: a status, a make number and a list of Data records. Each
 * record describes one code by domain, symptom, subSystem, code, system, cause, detail, define and
 * an integer level. All setters store the value and return this for chaining, and none of them
 * validates or derives a field. Compared with ReadCodesDefineBean, each record adds symptom,
 * subSystem, system, cause and level, while make stays at the reply level.
 */
package com.telmeno.dal.detail;

import java.util.ArrayList;

public class ReadCodesDefineBean3310Up {

    /**
     * status : 0
     * data : [{"domain":"S","symptom":"DEM","subSystem":"Diagnostics","code":"SF75900","system":"","cause":"DTC not robust due to transient errors","detail":"U0000
     * Detail","level":2,"define":"U0000 Define"}]
     * make : 1
     */

    private int status;
    private ArrayList<Data> data;
    private int make;

    public ArrayList<Data> getData() {
        return data;
    }

    public int getMake() {
        return make;
    }

    public int getStatus() {
        return status;
    }

    public ReadCodesDefineBean3310Up setData(ArrayList<Data> data) {
        this.data = data;
        return this;
    }

    public ReadCodesDefineBean3310Up setMake(int make) {
        this.make = make;
        return this;
    }

    public ReadCodesDefineBean3310Up setStatus(int status) {
        this.status = status;
        return this;
    }

    /**
     * This Data is distinct from ReadCodesDefineBean.Data and from the Data inside
     * ReadCodes3310DefineBean. It has no make field and shares no supertype with them, so moving a
     * record to another reply shape means copying it field by field.
     */
    public static class Data {
        /**
         * domain : S
         * symptom : DEM
         * subSystem : Diagnostics
         * code : SF75900
         * system :
         * cause : DTC not robust due to transient errors
         * detail : U0000 Detail
         * level : 2
         * define : U0000 Define
         */

        private String domain;
        private String symptom;
        private String subSystem;
        private String code;
        /**
         * system may be an empty string, as in the sample, which differs from the null it holds
         * when never set.
         */
        private String system;
        private String cause;
        private String detail;
        /**
         * level is an int, so an entry without it reads 0 rather than null; the sample carries 2.
         */
        private int level;
        private String define;

        public String getCause() {
            return cause;
        }

        public String getCode() {
            return code;
        }

        public String getDefine() {
            return define;
        }

        public String getDetail() {
            return detail;
        }

        public String getDomain() {
            return domain;
        }

        public int getLevel() {
            return level;
        }

        public String getSubSystem() {
            return subSystem;
        }

        public String getSymptom() {
            return symptom;
        }

        public String getSystem() {
            return system;
        }

        public Data setCause(String cause) {
            this.cause = cause;
            return this;
        }

        public Data setCode(String code) {
            this.code = code;
            return this;
        }

        public Data setDefine(String define) {
            this.define = define;
            return this;
        }

        public Data setDetail(String detail) {
            this.detail = detail;
            return this;
        }

        public Data setDomain(String domain) {
            this.domain = domain;
            return this;
        }

        public Data setLevel(int level) {
            this.level = level;
            return this;
        }

        public Data setSubSystem(String subSystem) {
            this.subSystem = subSystem;
            return this;
        }

        public Data setSymptom(String symptom) {
            this.symptom = symptom;
            return this;
        }

        public Data setSystem(String system) {
            this.system = system;
            return this;
        }
    }
}
