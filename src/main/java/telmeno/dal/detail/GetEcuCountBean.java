/*
 * Carries an ECU-count result as a status code plus a list of Ecus entries, each wrapping a single
 * int. Setters return the receiver, so a result can be built in one chained expression.
 */
package telmeno.dal.detail;

import java.util.ArrayList;

/** 获取 Ecu 个数的bean */
public class GetEcuCountBean {
    private int status;
    /**
     * Left null until setEcus is called; getEcus returns the same list instance that was set.
     */
    private ArrayList<Ecus> ecus;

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
}
