/*
 * Holds a status code and three independent lists whose elements each wrap a single string: vin,
 * cid or cvn. The lists are not linked by index, and their lengths may differ. Every setter stores
 * the caller's list reference and returns the bean for chaining.
 */
package com.telmeno.dal;

import java.util.ArrayList;

public class Mode09Bean {

    private int status;
    private ArrayList<Vins> vins;
    /**
     * Null until setCids is called, and replaced whole by each call.
     */
    private ArrayList<Cids> cids;
    private ArrayList<Cvns> cvns;

    public int getStatus() {
        return this.status;
    }

    public ArrayList<Vins> getVins() {
        return this.vins;
    }

    public ArrayList<Cids> getCids() {
        return this.cids;
    }

    public ArrayList<Cvns> getCvns() {
        return this.cvns;
    }

    public Mode09Bean setStatus( int status) {
        this.status = status;
        return this;
    }

    public Mode09Bean setVins( ArrayList<Vins> vins) {
        this.vins = vins;
        return this;
    }

    public Mode09Bean setCids( ArrayList<Cids> cids) {
        this.cids = cids;
        return this;
    }

    public Mode09Bean setCvns( ArrayList<Cvns> cvns) {
        this.cvns = cvns;
        return this;
    }

    /**
     * Single-field wrapper, so reading the first vin takes getVins().get(0).getVin(); the vin may
     * still be null if it was never set.
     */
    public static class Vins {

        private String vin;

        public String getVin() {
            return this.vin;
        }

        public Vins setVin( String vin) {
            this.vin = vin;
            return this;
        }
    }

    public static class Cids {

        private String cid;

        public String getCid() {
            return this.cid;
        }

        public Cids setCid( String cid) {
            this.cid = cid;
            return this;
        }
    }

    public static class Cvns {

        private String cvn;

        public String getCvn() {
            return this.cvn;
        }

        public Cvns setCvn( String cvn) {
            this.cvn = cvn;
            return this;
        }
    }
}
