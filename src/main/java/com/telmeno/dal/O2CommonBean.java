/*
 * Holds a status code and a two-level tree: a list of Mids, each holding a mid string and its own
 * list of Tids. Each Tids carries an int result plus string value, maxValue, minValue, unit and
 * name. Setters store what they are given, including list references, and return their own object
 * for chaining.
 */
package com.telmeno.dal;

import java.util.ArrayList;

public class O2CommonBean {

    private int status;
    private ArrayList<Mids> mids;

    public int getStatus() {
        return this.status;
    }

    public ArrayList<Mids> getMids() {
        return this.mids;
    }

    public O2CommonBean setStatus( int status) {
        this.status = status;
        return this;
    }

    public O2CommonBean setMids( ArrayList<Mids> mids) {
        this.mids = mids;
        return this;
    }

    public static class Mids {

        private String mid;
        /**
         * Null until setTids is called; each Mids owns its own list.
         */
        private ArrayList<Tids> tids;

        public String getMid() {
            return this.mid;
        }

        public ArrayList<Tids> getTids() {
            return this.tids;
        }

        public Mids setMid( String mid) {
            this.mid = mid;
            return this;
        }

        public Mids setTids( ArrayList<Tids> tids) {
            this.tids = tids;
            return this;
        }
    }

    public static class Tids {

        /**
         * A primitive int that reads 0 until set.
         */
        private int result;
        /**
         * value, maxValue and minValue are all Strings, so this class does no numeric comparison.
         * To check a reading such as "12.5" against bounds of "10" and "15", the caller must parse
         * all three first.
         */
        private String value;
        private String maxValue;
        private String minValue;
        private String unit;
        private String name;

        public int getResult() {
            return this.result;
        }

        public String getValue() {
            return this.value;
        }

        public String getMaxValue() {
            return this.maxValue;
        }

        public String getMinValue() {
            return this.minValue;
        }

        public String getUnit() {
            return this.unit;
        }

        public String getName() {
            return this.name;
        }

        public Tids setResult( int result) {
            this.result = result;
            return this;
        }

        public Tids setValue( String value) {
            this.value = value;
            return this;
        }

        public Tids setMaxValue( String maxValue) {
            this.maxValue = maxValue;
            return this;
        }

        public Tids setMinValue( String minValue) {
            this.minValue = minValue;
            return this;
        }

        public Tids setUnit( String unit) {
            this.unit = unit;
            return this;
        }

        public Tids setName( String name) {
            this.name = name;
            return this;
        }
    }
}
