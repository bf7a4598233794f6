/*
 * Holds a status code and one Chart, which combines a series of time/voltage Data points with
 * summary values: total time and the max, min and flameout voltages. Chart stores its summary
 * values independently and never computes them from the data list, so they agree only if the
 * caller sets them consistently. Every setter returns its own object so values can be chained.
 */
package com.telmeno.dal;

import java.util.ArrayList;

public class BatteryChartBean {

    private int status;
    /**
     * Null until setChart is called, so getChart().getData() throws a NullPointerException on an
     * unset bean.
     */
    private Chart chart;

    public int getStatus() {
        return this.status;
    }

    public Chart getChart() {
        return this.chart;
    }

    public BatteryChartBean setStatus( int status) {
        this.status = status;
        return this;
    }

    public BatteryChartBean setChart( Chart chart) {
        this.chart = chart;
        return this;
    }

    public static class Chart {

        /**
         * A boxed Long, so it can be null when unset, unlike the double fields, which default to
         * 0.0; unboxing a null into a long throws a NullPointerException.
         */
        private Long totalTime;
        private double maxVoltage;
        private double minVoltage;
        private double flameoutVoltage;
        /**
         * Holds the caller's list reference directly; its points are kept in whatever order the
         * caller added them.
         */
        private ArrayList<Data> data;

        public Long getTotalTime() {
            return this.totalTime;
        }

        public double getMaxVoltage() {
            return this.maxVoltage;
        }

        public double getMinVoltage() {
            return this.minVoltage;
        }

        public double getFlameoutVoltage() {
            return this.flameoutVoltage;
        }

        public ArrayList<Data> getData() {
            return this.data;
        }

        public Chart setTotalTime( Long totalTime) {
            this.totalTime = totalTime;
            return this;
        }

        public Chart setMaxVoltage( double maxVoltage) {
            this.maxVoltage = maxVoltage;
            return this;
        }

        public Chart setMinVoltage( double minVoltage) {
            this.minVoltage = minVoltage;
            return this;
        }

        public Chart setFlameoutVoltage( double flameoutVoltage) {
            this.flameoutVoltage = flameoutVoltage;
            return this;
        }

        public Chart setData( ArrayList<Data> data) {
            this.data = data;
            return this;
        }

        public static class Data {

            /**
             * Also a boxed Long that stays null until set, while voltage defaults to 0.0.
             */
            private Long time;
            private double voltage;

            public Long getTime() {
                return this.time;
            }

            public double getVoltage() {
                return this.voltage;
            }

            public Data setTime( Long time) {
                this.time = time;
                return this;
            }

            public Data setVoltage( double voltage) {
                this.voltage = voltage;
                return this;
            }
        }
    }
}
