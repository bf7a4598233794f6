/*
 * Holds a status code and a list of Data records, where each Data pairs one int pid, its name and
 * a list of string values with its own list of Tid entries, giving a three-level tree. Every
 * setter stores its argument and returns the same object, so an instance can be built in one
 * chained expression such as new Data().setPid(1).setTids(list). The getters return the stored
 * list objects themselves, so changes made through them show up in the bean.
 */
package com.telmeno.dal;

import java.util.ArrayList;

public class AdvancedAllVehicleInfoBean {

    private int status;
    /**
     * Null until setDatas is called, so callers must check for null before iterating it.
     */
    private ArrayList<Data> datas;

    public int getStatus() {
        return status;
    }

    public ArrayList<Data> getDatas() {
        return datas;
    }

    public AdvancedAllVehicleInfoBean setStatus( int status) {
        this.status = status;
        return this;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later edits to that list by the
     * caller are seen here too.
     */
    public AdvancedAllVehicleInfoBean setDatas( ArrayList<Data> datas) {
        this.datas = datas;
        return this;
    }

    public static class Data {

        private String pidName;
        private int pid;
        /**
         * pidValues and tids are separate lists with no enforced link in length or order; each is
         * replaced whole by its setter.
         */
        private ArrayList<String> pidValues;
        private ArrayList<Tid> tids;

        public String getPidName() {
            return pidName;
        }

        public int getPid() {
            return pid;
        }

        public ArrayList<String> getPidValues() {
            return pidValues;
        }

        public ArrayList<Tid> getTids() {
            return tids;
        }

        public Data setPidName( String pidName) {
            this.pidName = pidName;
            return this;
        }

        public Data setPid( int pid) {
            this.pid = pid;
            return this;
        }

        public Data setPidValues( ArrayList<String> pidValues) {
            this.pidValues = pidValues;
            return this;
        }

        public Data setTids( ArrayList<Tid> tids) {
            this.tids = tids;
            return this;
        }

        /**
         * Leaf entry in which value is kept as a String next to an int valueType and a unit;
         * nothing here converts the text using the type code.
         */
        public static class Tid {

            private int tid;
            private int valueType;
            private String name;
            private String unit;
            private String value;

            public int getTid() {
                return tid;
            }

            public int getValueType() {
                return valueType;
            }

            public String getName() {
                return name;
            }

            public String getUnit() {
                return unit;
            }

            public String getValue() {
                return value;
            }

            public Tid setTid( int tid) {
                this.tid = tid;
                return this;
            }

            public Tid setValueType( int valueType) {
                this.valueType = valueType;
                return this;
            }

            public Tid setName( String name) {
                this.name = name;
                return this;
            }

            public Tid setUnit( String unit) {
                this.unit = unit;
                return this;
            }

            public Tid setValue( String value) {
                this.value = value;
                return this;
            }
        }
    }
}
