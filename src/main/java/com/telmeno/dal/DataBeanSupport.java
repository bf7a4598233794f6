/*
 * Pairs a status code with one Data record of four int fields: onBoardMonitor, oxygenSensor, evap
 * and vehicleInfo. Each is a primitive that reads 0 until set, so an unset field cannot be told
 * apart from an explicit 0. datas holds a single Data object rather than a list and is null until
 * setDatas is called. Setters return their own object for chaining.
 */
package com.telmeno.dal;

public class DataBeanSupport {

    private int status;
    private Data datas;

    public int getStatus() {
        return this.status;
    }

    public Data getDatas() {
        return this.datas;
    }

    public DataBeanSupport setStatus( int status) {
        this.status = status;
        return this;
    }

    public DataBeanSupport setDatas( Data datas) {
        this.datas = datas;
        return this;
    }

    public static class Data {

        private int onBoardMonitor;
        private int oxygenSensor;
        private int evap;
        private int vehicleInfo;

        public int getOnBoardMonitor() {
            return this.onBoardMonitor;
        }

        public int getOxygenSensor() {
            return this.oxygenSensor;
        }

        public int getEvap() {
            return this.evap;
        }

        public int getVehicleInfo() {
            return this.vehicleInfo;
        }

        public Data setOnBoardMonitor( int onBoardMonitor) {
            this.onBoardMonitor = onBoardMonitor;
            return this;
        }

        public Data setOxygenSensor( int oxygenSensor) {
            this.oxygenSensor = oxygenSensor;
            return this;
        }

        public Data setEvap( int evap) {
            this.evap = evap;
            return this;
        }

        public Data setVehicleInfo( int vehicleInfo) {
            this.vehicleInfo = vehicleInfo;
            return this;
        }
    }
}
