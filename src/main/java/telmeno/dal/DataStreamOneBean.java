/*
 * Holds one message carrying a single reading: event and status codes, the pid it reports, and a
 * nested value with its text and type code, in the JSON shape shown below. Each setter returns its
 * own object so calls can be chained.
 */
package telmeno.dal;

public class DataStreamOneBean {

    /**
     * event : 0
     * pid : 0
     * status : 0
     * value : {"value":"string","valueType":0}
     */

    private int event;
    private int pid;
    private int status;
    /**
     * Null until setValue is called, so getValue() may return null, and callers must check before
     * reading the nested fields.
     */
    private Value value;

    public int getEvent() {
        return event;
    }

    public int getPid() {
        return pid;
    }

    public int getStatus() {
        return status;
    }

    public Value getValue() {
        return value;
    }

    public DataStreamOneBean setEvent(int event) {
        this.event = event;
        return this;
    }

    public DataStreamOneBean setPid(int pid) {
        this.pid = pid;
        return this;
    }

    public DataStreamOneBean setStatus(int status) {
        this.status = status;
        return this;
    }

    public DataStreamOneBean setValue(Value value) {
        this.value = value;
        return this;
    }

    /**
     * Nested value holder. Unlike DataStreamBean.Values it carries no pid, because the pid sits on
     * the enclosing message.
     */
    public static class Value {
        /**
         * value : string
         * valueType : 0
         */

        private String value;
        private int valueType;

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
