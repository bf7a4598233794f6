/*
 * Holds one live reading for a single pid: a status, the pid number and a nested Value that pairs
 * the reading text with its integer valueType. Setters store their argument and return this for
 * chaining.
 */
package com.telmeno.dal.detail;

public class ReadPidValueOne {

    /**
     * status : 1
     * pid : 5
     * value : {"valueType":0,"value":"50"}
     */

    private int status;
    private int pid;
    /**
     * Null until setValue is called, so getValue().getValue() throws NullPointerException on an
     * unfilled bean.
     */
    private Value value;

    public int getPid() {
        return pid;
    }

    public int getStatus() {
        return status;
    }

    public Value getValue() {
        return value;
    }

    public ReadPidValueOne setPid(int pid) {
        this.pid = pid;
        return this;
    }

    public ReadPidValueOne setStatus(int status) {
        this.status = status;
        return this;
    }

    public ReadPidValueOne setValue(Value value) {
        this.value = value;
        return this;
    }

    public static class Value {
        /**
         * valueType : 0
         * value : 50
         */

        private int valueType;
        /**
         * The reading stays text, such as "50" in the sample, so numeric use needs an explicit
         * parse by the caller.
         */
        private String value;

        public String getValue() {
            return value;
        }

        public int getValueType() {
            return valueType;
        }

        public Value setValue(String value) {
            this.value = value;
            return this;
        }

        public Value setValueType(int valueType) {
            this.valueType = valueType;
            return this;
        }
    }
}
