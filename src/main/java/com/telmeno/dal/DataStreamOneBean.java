/*
 * Single-reading counterpart of DataStreamBean: one pid, event and status with one Value instead
 * of a list. Value holds the same value/valueType pair as DataStreamBean.Values but has no pid of
 * its own, since the pid sits on the outer bean. Setters return their own object for chaining.
 */
package com.telmeno.dal;

public class DataStreamOneBean {

    private int status;
    private int pid;
    private int event;
    /**
     * Null until setValue is called, so getValue().getValue() throws a NullPointerException on an
     * unset bean.
     */
    private Value value;

    public int getPid() {
        return this.pid;
    }

    public int getEvent() {
        return this.event;
    }

    public int getStatus() {
        return this.status;
    }

    public Value getValue() {
        return this.value;
    }

    public DataStreamOneBean setStatus( int status) {
        this.status = status;
        return this;
    }

    public DataStreamOneBean setPid( int pid) {
        this.pid = pid;
        return this;
    }

    public DataStreamOneBean setEvent( int event) {
        this.event = event;
        return this;
    }

    public DataStreamOneBean setValue( Value value) {
        this.value = value;
        return this;
    }

    public static class Value {

        private String value;
        private int valueType;

        public String getValue() {
            return this.value;
        }

        public int getValueType() {
            return this.valueType;
        }

        public Value setValue( String value) {
            this.value = value;
            return this;
        }

        public Value setValueType( int valueType) {
            this.valueType = valueType;
            return this;
        }
    }
}
