/*
 * Holds a trouble-code reply whose codes field is a list of lists of Code records, each record
 * pairing a code string with its define text. The setters store their argument and return this for
 * chaining.
 */
package com.telmeno.dal;

import java.util.ArrayList;

public class TroubleCodeAllBean {

    /**
     * status : 1
     * codes : [[{"code":"P03FF","define":"P03FF"},{"code":"P0424","define":"P0424"}],[{"code":"P03FF","define":"P03FF"},{"code":"P0424","define":"P0424"}]]
     */

    private int status;
    /**
     * The outer list groups the inner lists. With the sample reply, codes.get(1).get(0).getCode()
     * yields "P03FF". Either level is null until it is set.
     */
    private ArrayList<ArrayList<Code>> codes;

    public ArrayList<ArrayList<Code>> getCodes() {
        return codes;
    }

    public int getStatus() {
        return status;
    }

    public TroubleCodeAllBean setCodes(ArrayList<ArrayList<Code>> codes) {
        this.codes = codes;
        return this;
    }

    public TroubleCodeAllBean setStatus(int status) {
        this.status = status;
        return this;
    }

    public static class Code {
        /**
         * code : P03FF
         * define : P03FF
         */

        private String code;
        private String define;

        public String getCode() {
            return code;
        }

        public String getDefine() {
            return define;
        }

        public Code setCode(String code) {
            this.code = code;
            return this;
        }

        public Code setDefine(String define) {
            this.define = define;
            return this;
        }
    }
}
