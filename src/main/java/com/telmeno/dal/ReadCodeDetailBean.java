/*
 * Holds one trouble-code detail reply as plain fields whose names and nesting follow the sample
 * shape in the class comment. At the top level it keeps a code with its detail, define, domain,
 * make and status, plus two lists of nested records. Codes entries carry only a code string, while
 * Data entries repeat the domain, code, detail and define shape of the top level. Every setter
 * stores its argument and returns the same object, so calls can be chained, as in new
 * ReadCodeDetailBean().setStatus(1).setCode("P0580"). No method reads one field to compute
 * another.
 */
package com.telmeno.dal;

import java.util.ArrayList;

public class ReadCodeDetailBean {

    /**
     * status : 1
     * code : P0580
     * codes : [{"code":"P0500"}]
     * data : [{"domain":"P","code":"P0100","detail":"P0100","define":"P0100"}]
     * detail : 详细内容
     * define : 定义
     * domain : P
     * make : 0
     */

    private int status;
    private String code;
    private String detail;
    private String define;
    /**
     * Unset int fields such as make and status read as 0, the Java default, which is also the
     * sample value for make.
     */
    private int make;
    private String domain;
    /**
     * Left null until setCodes is called, so a caller iterating getCodes() on a bean that was
     * never filled gets null rather than an empty list.
     */
    private ArrayList<Codes> codes;
    private ArrayList<Data> data;

    public String getCode() {
        return code;
    }

    public ArrayList<Codes> getCodes() {
        return codes;
    }

    public ArrayList<Data> getData() {
        return data;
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

    public int getMake() {
        return make;
    }

    public int getStatus() {
        return status;
    }

    public ReadCodeDetailBean setCode(String code) {
        this.code = code;
        return this;
    }

    public ReadCodeDetailBean setCodes(ArrayList<Codes> codes) {
        this.codes = codes;
        return this;
    }

    public ReadCodeDetailBean setData(ArrayList<Data> data) {
        this.data = data;
        return this;
    }

    public ReadCodeDetailBean setDefine(String define) {
        this.define = define;
        return this;
    }

    public ReadCodeDetailBean setDetail(String detail) {
        this.detail = detail;
        return this;
    }

    public ReadCodeDetailBean setDomain(String domain) {
        this.domain = domain;
        return this;
    }

    public ReadCodeDetailBean setMake(int make) {
        this.make = make;
        return this;
    }

    public ReadCodeDetailBean setStatus(int status) {
        this.status = status;
        return this;
    }

    public static class Codes {
        /**
         * code : P0500
         */

        private String code;

        public String getCode() {
            return code;
        }

        public Codes setCode(String code) {
            this.code = code;
            return this;
        }
    }

    /**
     * Each Data element mirrors the top-level detail fields but is a separate type from Codes. An
     * element whose source had only a code string leaves domain, detail and define null.
     */
    public static class Data {
        /**
         * domain : P
         * code : P0100
         * detail : P0100
         * define : P0100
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
