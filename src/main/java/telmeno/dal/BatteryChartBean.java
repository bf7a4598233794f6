/*
 * Holds a battery voltage chart and a status code. The chart carries flameout, maximum and minimum
 * voltages, a total time and a list of time and voltage points. Setters return their own object
 * for chaining.
 */
package telmeno.dal;

import java.util.ArrayList;

public class BatteryChartBean {
    private Chart chart;
    private int status;

    public Chart getChart() {
        return chart;
    }

    public int getStatus() {
        return status;
    }

    public BatteryChartBean setChart(Chart chart) {
        this.chart = chart;
        return this;
    }

    public BatteryChartBean setStatus(int status) {
        this.status = status;
        return this;
    }

    public static class Chart {
        /**
         * The three voltage summaries are primitives and read 0.0 until set, which cannot be told
         * apart from a real zero.
         */
        private double flameoutVoltage;
        private double maxVoltage;
        private double minVoltage;
        /**
         * This is a boxed Long, so it is null until set, and unboxing it to long before then
         * throws NullPointerException.
         */
        private Long totalTime;
        /**
         * Null until setData is called; getData returns the stored list, not a copy.
         */
        private ArrayList<Data> data;

        public ArrayList<Data> getData() {
            return data;
        }

        public double getFlameoutVoltage() {
            return flameoutVoltage;
        }

        public double getMaxVoltage() {
            return maxVoltage;
        }

        public double getMinVoltage() {
            return minVoltage;
        }

        public Long getTotalTime() {
            return totalTime;
        }

        public Chart setData(ArrayList<Data> data) {
            this.data = data;
            return this;
        }

        public Chart setFlameoutVoltage(double flameoutVoltage) {
            this.flameoutVoltage = flameoutVoltage;
            return this;
        }

        public Chart setMaxVoltage(double maxVoltage) {
            this.maxVoltage = maxVoltage;
            return this;
        }

        public Chart setMinVoltage(double minVoltage) {
            this.minVoltage = minVoltage;
            return this;
        }

        public Chart setTotalTime(Long totalTime) {
            this.totalTime = totalTime;
            return this;
        }

        /**
         * Each point's time is also a boxed Long that may be null, while voltage is a primitive
         * double that defaults to 0.0.
         */
        public static class Data {
            private Long time;
            private double voltage;

            public Long getTime() {
                return time;
            }

            public double getVoltage() {
                return voltage;
            }

            public Data setTime(Long time) {
                this.time = time;
                return this;
            }

            public Data setVoltage(double voltage) {
                this.voltage = voltage;
                return this;
            }
        }
    }
}
