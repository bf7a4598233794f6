/*
 * Holds an ecu integer, a status integer and a list of Ecus entries, each wrapping one more ecu
 * integer. All setters return this for chaining; the list is null until setEcus is called.
 */
package telmeno.dal;

import java.util.ArrayList;

public class SetEcuBean {
    private int ecu;
    private int status;
    private ArrayList<Ecus> ecus;

    public int getEcu() {
        return ecu;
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

    public SetEcuBean setEcus(ArrayList<Ecus> ecus) {
        this.ecus = ecus;
        return this;
    }

    public SetEcuBean setStatus(int status) {
        this.status = status;
        return this;
    }

    /**
     * Nested entry type for the ecus list, with one chainable setter.
     */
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
