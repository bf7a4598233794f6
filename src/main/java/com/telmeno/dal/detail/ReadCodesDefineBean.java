/*
 * Holds a code-definition reply: a status, a make number and a list of Data records, each giving
 * the domain, code, detail and define text of one code. Setters on the outer class and on Data
 * store their argument and return this, so a record can be built in one chained expression.
 */
package com.telmeno.dal.detail;

import java.util.ArrayList;

public class ReadCodesDefineBean {

    /**
     * status : 1
     * data : [{"domain":"C","code":"C0100","detail":"C0100","define":"C0100"}]
     * make : 1
     */

    private int status;
    private ArrayList<Data> data;
    /**
     * make is stored once per reply rather than per entry, since Data here has no make field.
     */
    private int make;

    public ArrayList<Data> getData() {
        return data;
    }

    public int getMake() {
        return make;
    }

    public int getStatus() {
        return status;
    }

    public ReadCodesDefineBean setData(ArrayList<Data> data) {
        this.data = data;
        return this;
    }

    public ReadCodesDefineBean setMake(int make) {
        this.make = make;
        return this;
    }

    public ReadCodesDefineBean setStatus(int status) {
        this.status = status;
        return this;
    }

    /**
     * Has the same field set as ReadCodeDetailBean.Data but is a separate type in another package.
     */
    public static class Data {
        /**
         * domain : C
         * code : C0100
         * detail : C0100
         * define : C0100
         */

        private String domain;
        private String code;
        private String detail;
        private String define;

        public String getCode() {
            return code;
        }

        public String getDefine() {
            return define;
        }

        public String getDetail() {
            return detail;
        }

        public String getDomain() {
            return domain;
        }

        public Data setCode(String code) {
            this.code = code;
            return this;
        }

        public Data setDefine(String define) {
            this.define = define;
            return this;
        }

        public Data setDetail(String detail) {
            this.detail = detail;
            return this;
        }

        public Data setDomain(String domain) {
            this.domain = domain;
            return this;
        }
    }
}
