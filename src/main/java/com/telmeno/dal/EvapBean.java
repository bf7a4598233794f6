/*
 * Holds a status code and a list of Data entries, each pairing an int pid with an int result; both
 * ints read 0 until set, and every setter returns its own object for chaining.
 */
package com.telmeno.dal;

import java.util.ArrayList;

public class EvapBean {

    private int status;
    /**
     * Null until setData is called; the setter keeps the caller's list reference.
     */
    private ArrayList<Data> data;

    public int getStatus() {
        return this.status;
    }

    public ArrayList<Data> getData() {
        return this.data;
    }

    public EvapBean setStatus( int status) {
        this.status = status;
        return this;
    }

    public EvapBean setData( ArrayList<Data> data) {
        this.data = data;
        return this;
    }

    public static class Data {

        private int pid;
        private int result;

        public int getPid() {
            return this.pid;
        }

        public int getResult() {
            return this.result;
        }

        public Data setPid( int pid) {
            this.pid = pid;
            return this;
        }

        public Data setResult( int result) {
            this.result = result;
            return this;
        }
    }
}
