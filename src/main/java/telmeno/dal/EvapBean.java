/*
 * Holds a status code and a list of Data entries, each pairing a pid with an integer result;
 * setters return the receiver so calls can be chained.
 */
package telmeno.dal;

import java.util.ArrayList;

public class EvapBean {
    private int status;
    /**
     * Stays null until setData is called, so getData can return null.
     */
    private ArrayList<Data> data;

    public ArrayList<Data> getData() {
        return data;
    }

    public int getStatus() {
        return status;
    }

    public EvapBean setData(ArrayList<Data> data) {
        this.data = data;
        return this;
    }

    public EvapBean setStatus(int status) {
        this.status = status;
        return this;
    }

    /**
     * Static nested class, so a Data can be created without an EvapBean instance.
     */
    public static class Data {
        private int pid;
        private int result;

        public int getPid() {
            return pid;
        }

        public int getResult() {
            return result;
        }

        public Data setPid(int pid) {
            this.pid = pid;
            return this;
        }

        public Data setResult(int result) {
            this.result = result;
            return this;
        }
    }
}
