/*
 * Holds a list of pid records, each with a numeric pidValue, a name, a display string, the cids
 * and cvns string lists, and a list of tid entries. A tid entry pairs a number and an int value
 * type with short and long names, a unit and a value kept as a string. Every setter returns its
 * own object for chained building. The list fields start as null and are returned as stored,
 * without copies.
 */
package telmeno.dal;

import java.util.ArrayList;

public class AdvancedVehicleInfoBean {
    /**
     * Null until setPidDatas is called, so readers must handle that case.
     */
    private ArrayList<Pid> pidDatas;

    public ArrayList<Pid> getPidDatas() {
        return pidDatas;
    }


    public AdvancedVehicleInfoBean setPidDatas(ArrayList<Pid> pidDatas) {
        this.pidDatas = pidDatas;
        return this;
    }

    /**
     * The Tid nested here is a different class from AdvancedAllVehicleInfoBean.Data.Tid and has
     * different field names, so code that uses both must qualify them.
     */
    public static class Pid {
        private int pidValue;
        private String pidName;
        private String pidStrShow;
        private ArrayList<String> cids;
        private ArrayList<String> cvns;
        private ArrayList<Tid> tidDatas;

        public ArrayList<String> getCids() {
            return cids;
        }

        public ArrayList<String> getCvns() {
            return cvns;
        }

        public String getPidName() {
            return pidName;
        }

        public String getPidStrShow() {
            return pidStrShow;
        }

        public int getPidValue() {
            return pidValue;
        }

        public ArrayList<Tid> getTidDatas() {
            return tidDatas;
        }

        public Pid setCids(ArrayList<String> cids) {
            this.cids = cids;
            return this;
        }

        public Pid setCvns(ArrayList<String> cvns) {
            this.cvns = cvns;
            return this;
        }

        public Pid setPidName(String pidName) {
            this.pidName = pidName;
            return this;
        }

        public Pid setPidStrShow(String pidStrShow) {
            this.pidStrShow = pidStrShow;
            return this;
        }

        public Pid setPidValue(int pidValue) {
            this.pidValue = pidValue;
            return this;
        }

        /**
         * Stores the given list itself, so later changes to it are seen through getTidDatas.
         */
        public Pid setTidDatas(ArrayList<Tid> tidDatas) {
            this.tidDatas = tidDatas;
            return this;
        }

        /**
         * Only holds values; nothing here converts strValue according to valueType.
         */
        public static class Tid {
            private int tidValue;
            private int valueType;
            private String tidName;
            private String tidLongName;
            private String tidUnit;
            private String strValue;

            public String getStrValue() {
                return strValue;
            }

            public String getTidLongName() {
                return tidLongName;
            }

            public String getTidName() {
                return tidName;
            }

            public String getTidUnit() {
                return tidUnit;
            }

            public int getTidValue() {
                return tidValue;
            }

            public int getValueType() {
                return valueType;
            }

            public Tid setStrValue(String strValue) {
                this.strValue = strValue;
                return this;
            }

            public Tid setTidLongName(String tidLongName) {
                this.tidLongName = tidLongName;
                return this;
            }

            public Tid setTidName(String tidName) {
                this.tidName = tidName;
                return this;
            }

            public Tid setTidUnit(String tidUnit) {
                this.tidUnit = tidUnit;
                return this;
            }

            public Tid setTidValue(int tidValue) {
                this.tidValue = tidValue;
                return this;
            }

            public Tid setValueType(int valueType) {
                this.valueType = valueType;
                return this;
            }
        }
    }
}
