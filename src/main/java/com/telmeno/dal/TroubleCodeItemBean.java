/*
 * Holds a flat trouble-code reply: a status plus one list of Codes records, each pairing a code
 * string with its define text, in contrast to the nested lists of TroubleCodeAllBean.
 */
package com.telmeno.dal;

import java.util.ArrayList;

public class TroubleCodeItemBean {

    /**
     * status : 1
     * codes : [{"code":"P03FF","define":"P03FF"},{"code":"P0424","define":"P0424"}]
     */

    private int status;
    private ArrayList<Codes> codes;

    public ArrayList<Codes> getCodes() {
        return codes;
    }

    public int getStatus() {
        return status;
    }

    public TroubleCodeItemBean setCodes(ArrayList<Codes> codes) {
        this.codes = codes;
        return this;
    }

    public TroubleCodeItemBean setStatus(int status) {
        this.status = status;
        return this;
    }

    /**
     * Codes is its own nested type, so its instances cannot be passed where
     * TroubleCodeAllBean.Code is expected, even though both carry the same two fields.
     */
    public static class Codes {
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

        public Codes setCode(String code) {
            this.code = code;
            return this;
        }

        public Codes setDefine(String define) {
            this.define = define;
            return this;
        }
    }
}
