/*
 * Holds one message with an event code, a status code and a list of pid/value/valueType entries,
 * in the JSON shape shown in the comment below. Setters return this so calls can be chained, as in
 * new DataStreamBean().setEvent(0).setStatus(0).
 */
package telmeno.dal;

import java.util.ArrayList;

public class DataStreamBean {

    /**
     * event : 0
     * status : 0
     * values : [{"pid":0,"value":"string","valueType":0},{"pid":0,"value":"string","valueType":0}]
     */

    private int event;
    private int status;
    /**
     * Null until setValues is called. The getter returns this same list, so a caller's changes to
     * it are seen here.
     */
    private ArrayList<Values> values;

    public int getEvent() {
        return event;
    }

    public int getStatus() {
        return status;
    }

    public ArrayList<Values> getValues() {
        return values;
    }

    public DataStreamBean setEvent(int event) {
        this.event = event;
        return this;
    }

    public DataStreamBean setStatus(int status) {
        this.status = status;
        return this;
    }

    public DataStreamBean setValues(ArrayList<Values> values) {
        this.values = values;
        return this;
    }

    /**
     * One entry of values: the pid it reports, its value as text, and an int code for the value's
     * type.
     */
    public static class Values {
        /**
         * pid : 0
         * value : string
         * valueType : 0
         */

        private int pid;
        private String value;
        private int valueType;

        public int getPid() {
            return pid;
        }

        public String getValue() {
            return value;
        }

        public int getValueType() {
            return valueType;
        }

        public Values setPid(int pid) {
            this.pid = pid;
            return this;
        }

        public Values setValue(String value) {
            this.value = value;
            return this;
        }

        public Values setValueType(int valueType) {
            this.valueType = valueType;
            return this;
        }

    }
}
