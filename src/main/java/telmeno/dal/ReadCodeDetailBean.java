/*
 * Holds one record of four string fields (code, define, detail, domain) and the int fields make
 * and status, plus two lists: one of nested Codes entries that carry only a code string, and one
 * of nested Data entries that repeat the four string fields. Every setter stores its argument and
 * returns the same object, so a bean can be filled in one chained expression. Nothing here
 * validates or copies values, and nothing links the outer fields to the list entries.
 */
package telmeno.dal;

import java.util.ArrayList;

public class ReadCodeDetailBean {

    private String code;
    private String define;
    private String detail;
    private String domain;
    /**
     * Like status, this int reads 0 until its setter runs, so a stored 0 cannot be told apart from
     * an unset value.
     */
    private int make;

    /**
     * Null until setCodes is called; the getter hands back the same list object, so changes made
     * through it show up in this bean.
     */
    private ArrayList<Codes> codes;

    private ArrayList<Data> data;
    private int status;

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
     * Uses the same four string field names as the outer bean, but each entry keeps its own values
     * and none are copied to or from the outer fields.
     */
    public static class Data {
        private String code;
        private String define;
        private String detail;
        private String domain;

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
