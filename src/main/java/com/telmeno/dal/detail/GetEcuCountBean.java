/*
 * Holds a status and a list of Ecus records, each wrapping one ecu number. The class has no
 * separate count field, and the list stays null until setEcus is called.
 */
package com.telmeno.dal.detail;

import java.util.ArrayList;

public class GetEcuCountBean {

    private int status;
    private ArrayList<Ecus> ecus;

    public ArrayList<Ecus> getEcus() {
        return ecus;
    }

    public int getStatus() {
        return status;
    }

    public GetEcuCountBean setEcus(ArrayList<Ecus> ecus) {
        this.ecus = ecus;
        return this;
    }

    public GetEcuCountBean setStatus(int status) {
        this.status = status;
        return this;
    }

    public static class Ecus {

        private int ecu;

        public int getEcu() {
            return ecu;
        }

        public Ecus setEcu(int ecu) {
            this.ecu = ecu;
            return this;
        }
    }
}
