/*
 * Holds a single PID reading: a status code, the pid number and a nested Value that pairs the
 * reading as text with an int valueType. Setters on both classes return their receiver, so a
 * reading can be built in one chained expression.
 */
package telmeno.dal.detail;

public class ReadPidValueOne {
    private int status;
    private int pid;
    /**
     * Null until setValue is called, so getValue can return null.
     */
    private Value value;

    public static class  Value{
        private int valueType ;
        private String value ;

        public String getValue () {
            return value ;
        }

        public int getValueType () {
            return valueType ;
        }

        public Value setValue (String value) {
            this.value = value ;
            return this;
        }

        public Value setValueType (int valueType) {
            this.valueType = valueType ;
            return this;
        }
    }

    public int getPid () {
        return pid ;
    }

    public int getStatus () {
        return status ;
    }

    public Value getValue () {
        return value ;
    }

    public ReadPidValueOne setPid (int pid) {
        this.pid = pid ;
        return this;
    }

    public ReadPidValueOne setStatus (int status) {
        this.status = status ;
        return this;
    }

    public ReadPidValueOne setValue (Value value) {
        this.value = value ;
        return this;
    }
}
