/*
 * Wraps a list of Pid records, each carrying a name, a display string, an int value, two string
 * lists (cvns and cids) and a list of Tid entries. Unlike AdvancedAllVehicleInfoBean there is no
 * status field at the top level. Setters store what they are given and return the same object for
 * chaining. Getters return the stored lists directly, so edits through them change the bean.
 */
package com.telmeno.dal;

import java.util.ArrayList;

public class AdvancedVehicleInfoBean {

    /**
     * Null until setPidDatas is called.
     */
    private ArrayList<Pid> pidDatas;

    public ArrayList<Pid> getPidDatas() {
        return pidDatas;
    }

    public AdvancedVehicleInfoBean setPidDatas( ArrayList<Pid> pidDatas) {
        this.pidDatas = pidDatas;
        return this;
    }

    public static class Pid {

        private String pidName;
        private String pidStrShow;
        /**
         * A primitive int, so a Pid whose value was never set reports 0, the same as an explicit
         * 0.
         */
        private int pidValue;
        /**
         * cvns and cids are independent lists; neither setter touches the other, and their lengths
         * need not match.
         */
        private ArrayList<String> cvns;
        private ArrayList<String> cids;
        private ArrayList<Tid> tidDatas;

        public String getPidName() {
            return pidName;
        }

        public String getPidStrShow() {
            return pidStrShow;
        }

        public int getPidValue() {
            return pidValue;
        }

        public ArrayList<String> getCvns() {
            return cvns;
        }

        public ArrayList<String> getCids() {
            return cids;
        }

        public ArrayList<Tid> getTidDatas() {
            return tidDatas;
        }

        public Pid setPidName( String pidName) {
            this.pidName = pidName;
            return this;
        }

        public Pid setPidStrShow( String pidStrShow) {
            this.pidStrShow = pidStrShow;
            return this;
        }

        public Pid setPidValue( int pidValue) {
            this.pidValue = pidValue;
            return this;
        }

        public Pid setCvns( ArrayList<String> cvns) {
            this.cvns = cvns;
            return this;
        }

        public Pid setCids( ArrayList<String> cids) {
            this.cids = cids;
            return this;
        }

        public Pid setTidDatas( ArrayList<Tid> tidDatas) {
            this.tidDatas = tidDatas;
            return this;
        }

        /**
         * Each Tid holds both an int tidValue and a String strValue next to a valueType code;
         * nothing in this class chooses between them, and both are returned exactly as set.
         */
        public static class Tid {

            private String tidName;
            private int valueType;
            /**
             * Defaults to 0 when unset.
             */
            private int tidValue;
            private String tidUnit;
            private String tidLongName;
            /**
             * Null when unset, while tidValue reads 0, so the two can disagree unless the caller
             * sets both.
             */
            private String strValue;

            public String getTidName() {
                return tidName;
            }

            public int getValueType() {
                return valueType;
            }

            public int getTidValue() {
                return tidValue;
            }

            public String getTidUnit() {
                return tidUnit;
            }

            public String getTidLongName() {
                return tidLongName;
            }

            public String getStrValue() {
                return strValue;
            }

            public Tid setTidName( String tidName) {
                this.tidName = tidName;
                return this;
            }

            public Tid setValueType( int valueType) {
                this.valueType = valueType;
                return this;
            }

            public Tid setTidValue( int tidValue) {
                this.tidValue = tidValue;
                return this;
            }

            public Tid setTidUnit( String tidUnit) {
                this.tidUnit = tidUnit;
                return this;
            }

            public Tid setTidLongName( String tidLongName) {
                this.tidLongName = tidLongName;
                return this;
            }

            public Tid setStrValue( String strValue) {
                this.strValue = strValue;
                return this;
            }
        }
    }
}
