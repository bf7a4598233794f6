/*
 * Holds a status code and a list of pid entries, each with a name, a number, string values and a
 * list of tid readings that carry a value, a value type, a name and a unit. Every setter returns
 * its own object, so the tree can be built in chained calls. The lists stay null until set.
 */
package telmeno.dal;

import java.util.ArrayList;

public class AdvancedAllVehicleInfoBean {
    private int status;
    private ArrayList<Data> datas;

    /**
     * Returns the stored list itself, so changes made through it show up in this bean.
     */
    public ArrayList<AdvancedAllVehicleInfoBean.Data> getDatas() {
        return datas;
    }

    public int getStatus() {
        return status;
    }

    public AdvancedAllVehicleInfoBean setDatas(ArrayList<Data> datas) {
        this.datas = datas;
        return this;
    }

    public AdvancedAllVehicleInfoBean setStatus(int status) {
        this.status = status;
        return this;
    }

    /**
     * Data and its nested Tid are separate classes from the Pid and Tid types in
     * AdvancedVehicleInfoBean, so code that uses both needs qualified names.
     */
    public static class Data {
        private String pidName;
        private int pid;
        private ArrayList<String> pidValues;
        private ArrayList<Tid> tids;

        public int getPid() {
            return pid;
        }

        public String getPidName() {
            return pidName;
        }

        public ArrayList<String> getPidValues() {
            return pidValues;
        }

        public ArrayList<Tid> getTids() {
            return tids;
        }

        public Data setPid(int pid) {
            this.pid = pid;
            return this;
        }

        public Data setPidName(String pidName) {
            this.pidName = pidName;
            return this;
        }

        public Data setPidValues(ArrayList<String> pidValues) {
            this.pidValues = pidValues;
            return this;
        }

        public Data setTids(ArrayList<Tid> tids) {
            this.tids = tids;
            return this;
        }

        /**
         * value is kept as a string alongside a separate int valueType, and this class does not
         * convert one by the other.
         */
        public static class Tid {
            private int tid;
            private String value;
            private int valueType;
            private String name;
            private String unit;

            public String getName() {
                return name;
            }

            public int getTid() {
                return tid;
            }

            public String getUnit() {
                return unit;
            }

            public String getValue() {
                return value;
            }

            public int getValueType() {
                return valueType;
            }

            public Tid setName(String name) {
                this.name = name;
                return this;
            }

            public Tid setTid(int tid) {
                this.tid = tid;
                return this;
            }

            public Tid setUnit(String unit) {
                this.unit = unit;
                return this;
            }

            public Tid setValue(String value) {
                this.value = value;
                return this;
            }

            public Tid setValueType(int valueType) {
                this.valueType = valueType;
                return this;
            }
        }
    }
}
