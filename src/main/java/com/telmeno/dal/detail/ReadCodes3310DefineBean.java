package com.telmeno.dal.detail;

import java.util.ArrayList;

/**
 * Here the top-level int is named code rather than status, and there are no setters. Fields keep
 * their defaults (0 and null) unless something writes them without a setter.
 */
public class ReadCodes3310DefineBean {

    /**
     * code : 0
     * data : [{"domain":"S","symptom":"DEM","subSystem":"Diagnostics",
     * "code":"SF75900","system":"","cause":"DTC not robust due to transient errors","detail":"U0000 Detail","level":2,"make":1,"define":"U0000 Define"}]
     */

    private int code;
    private ArrayList<Data> data;

    public int getCode() {
        return code;
    }

    public ArrayList<Data> getData() {
        return data;
    }

    /**
     * Each entry carries its own make. ReadCodesDefineBean3310Up instead keeps make at the top
     * level, and its Data has no make. The sample shows system as an empty string.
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
         * make : 1
         * define : U0000 Define
         */

        private String domain;
        private String symptom;
        private String subSystem;
        private String code;
        private String system;
        private String cause;
        private String detail;
        private int level;
        private int make;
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

        public int getMake() {
            return make;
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
    }
}
