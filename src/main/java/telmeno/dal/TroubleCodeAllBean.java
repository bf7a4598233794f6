/*
 * Holds a status value and trouble codes grouped as a list of lists, where each entry pairs a code
 * string with its define text. Setters return this so values can be chained.
 */
package telmeno.dal;

import java.util.ArrayList;

public class TroubleCodeAllBean {

    private int status;
    /**
     * The outer list holds groups and each inner list holds Code entries; it is null until
     * setCodes is called.
     */
    private ArrayList<ArrayList<Code>> codes;

    public TroubleCodeAllBean setStatus(int status) {
        this.status = status;
        return this;
    }

    public TroubleCodeAllBean setCodes(ArrayList<ArrayList<Code>> codes) {
        this.codes = codes;
        return this;
    }

    public int getStatus() {
        return status;
    }

    public ArrayList<ArrayList<Code>> getCodes() {
        return codes;
    }

    public static class Code {

        private String code;
        private String define;

        public Code setCode(String code) {
            this.code = code;
            return this;
        }

        public Code setDefine(String define) {
            this.define = define;
            return this;
        }

        public String getCode() {
            return code;
        }

        public String getDefine() {
            return define;
        }
    }
}
