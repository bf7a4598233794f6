/*
 * Holds a status value and one flat list of trouble codes, where each Codes entry pairs a code
 * string with its define text. Setters return this for chaining.
 */
package telmeno.dal;

import java.util.ArrayList;

public class TroubleCodeItemBean {

    private int status;
    /**
     * Null until setCodes is called; unlike TroubleCodeAllBean, these codes are not grouped.
     */
    private ArrayList<Codes> codes;

    public TroubleCodeItemBean setStatus(int status) {
        this.status = status;
        return this;
    }

    public TroubleCodeItemBean setCodes(ArrayList<Codes> codes) {
        this.codes = codes;
        return this;
    }

    public int getStatus() {
        return status;
    }

    public ArrayList<Codes> getCodes() {
        return codes;
    }

    public static class Codes {

        private String code;
        private String define;

        public Codes setCode(String code) {
            this.code = code;
            return this;
        }

        public Codes setDefine(String define) {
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
