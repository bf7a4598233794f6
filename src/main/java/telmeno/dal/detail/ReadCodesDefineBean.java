/*
 * Holds a DTC definition lookup result: status, make and a list of Data entries with code,
 * description, domain and define text. Unlike the 3310 variant, getDefine here returns define
 * unchanged, so any backslash-n text stays literal. Setters on both levels return their receiver
 * for chained construction.
 */
package telmeno.dal.detail;

import java.util.ArrayList;

/** 读取 DTC 定义的bean */
public class ReadCodesDefineBean {
    private int status;
    private int make;
    /**
     * Null until setData is called; getData hands out the stored list itself.
     */
    private ArrayList<Data> data;

    /**
     * One definition entry; every field starts null until its setter runs.
     */
    public static class Data {
        /*** 诊断码* */
        private String code ;
        /*** 描述* */
        private String detail ;
        /*** 域区* */
        private String domain ;
        /*** 定义详情* */
        private String define ;

        public String getCode () {
            return code ;
        }

        public String getDefine () {
            return define ;
        }

        public String getDetail () {
            return detail ;
        }

        public String getDomain () {
            return domain ;
        }

        public Data setCode (String code) {
            this.code = code ;
            return this;
        }

        public Data setDefine (String define) {
            this.define = define ;
            return this;
        }

        public Data setDetail (String detail) {
            this.detail = detail ;
            return this;
        }

        public Data setDomain (String domain) {
            this.domain = domain ;
            return this;
        }
    }

    public ArrayList<Data> getData () {
        return data ;
    }

    public int getMake () {
        return make ;
    }

    public int getStatus () {
        return status ;
    }

    public ReadCodesDefineBean setData (ArrayList<Data> data) {
        this.data = data ;
        return this;
    }

    public ReadCodesDefineBean setMake (int make) {
        this.make = make ;
        return this;
    }

    public ReadCodesDefineBean setStatus (int status) {
        this.status = status ;
        return this;
    }
}
