/*
 * Holds an ECU selection reply: a status, a single numeric ecu, an optional string form of it, and
 * a list of Ecus entries that each wrap one ecu number. The values are stored as given and never
 * cross-checked against each other.
 */
package com.telmeno.dal;

import java.util.ArrayList;

public class SetEcuBean {

    /**
     * status : 1
     * ecu : 1
     */
    private int status;
    private int ecu;

    private String ecuStr;

    private ArrayList<Ecus> ecus;

    public int getEcu() {
        return ecu;
    }

    public String getEcuStr() {
        return ecuStr;
    }

    public ArrayList<Ecus> getEcus() {
        return ecus;
    }

    public int getStatus() {
        return status;
    }

    public SetEcuBean setEcu(int ecu) {
        this.ecu = ecu;
        return this;
    }

    /**
     * Unlike the other setters this one returns void, so it cannot sit inside a chain of setter
     * calls.
     */
    public void setEcuStr(String ecuStr) {
        this.ecuStr = ecuStr;
    }

    public SetEcuBean setEcus(ArrayList<Ecus> ecus) {
        this.ecus = ecus;
        return this;
    }

    public SetEcuBean setStatus(int status) {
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
