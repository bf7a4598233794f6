/*
 * Carries status and event codes plus a list of Values, each pairing a pid number with a string
 * value and an int valueType code. Setters return their own object so a bean can be built in one
 * chained expression.
 */
package com.telmeno.dal;

import java.util.ArrayList;

public class DataStreamBean {

    private int status;
    private int event;
    /**
     * Null until setValues is called; getValues returns the same list, so edits through it change
     * the bean.
     */
    private ArrayList<Values> values;

    public int getStatus() {
        return this.status;
    }

    public int getEvent() {
        return this.event;
    }

    public ArrayList<Values> getValues() {
        return this.values;
    }

    public DataStreamBean setStatus( int status) {
        this.status = status;
        return this;
    }

    public DataStreamBean setEvent( int event) {
        this.event = event;
        return this;
    }

    public DataStreamBean setValues( ArrayList<Values> values) {
        this.values = values;
        return this;
    }

    public static class Values {

        private int pid;
        /**
         * Kept as text next to valueType; nothing here parses it according to that code.
         */
        private String value;
        private int valueType;

        public int getPid() {
            return this.pid;
        }

        public String getValue() {
            return this.value;
        }

        public int getValueType() {
            return this.valueType;
        }

        public Values setPid( int pid) {
            this.pid = pid;
            return this;
        }

        public Values setValue( String value) {
            this.value = value;
            return this;
        }

        public Values setValueType( int valueType) {
            this.valueType = valueType;
            return this;
        }
    }
}
