/*
 * Holds a 3310 fault-code definition lookup: a status, a make value and a list of Data entries.
 * Each entry carries code, description, domain, subsystem, level, system, symptom, cause and a
 * define text. All setters return their receiver so entries can be built in chained calls. Only
 * getDefine does any work: it turns each two-character backslash-n sequence in define into a real
 * line break and writes the converted text back into the field.
 */
package telmeno.dal.detail;

import java.util.ArrayList;

/** 读取 3310 故障码定义的bean */
public class ReadCodes3310DefineBeanAPP {
    private int status;
    private int make;
    private ArrayList<Data> data;

    public static class Data {
        /***
         * 对define中的\n 做处理
         */
        private String define;
        /**
         * 诊断码*
         */
        private String code;
        /**
         * 描述*
         */
        private String detail;
        /**
         * 域区*
         */
        private String domain;
        /*** 3310 子系统** */
        private String subSystem;
        /*** 等级** */
        private int level;

        private String system;
        private String symptom;
        private String cause;

        public String getCause() {
            return cause;
        }

        public String getCode() {
            return code;
        }

        /**
         * Rewrites the field itself, so later calls return already converted text. Example: the
         * four characters a, backslash, n, b become aYYYb in the first pass. The second pass finds
         * no pair and stops, and the final replace yields a, newline, b.
         */
        public String getDefine() {
            /**如果包含\n 就换行**/
            if (define != null && define.contains("\\")) {
                boolean flag = true;
                // Counts passes; the loop ends after the pass in which h reaches 100, so at most
                // 100 sequences are converted per call.
                int h = 0;//避免死循环
                while (flag) {
                    h++;
                    if (h == 100) {
                        flag = false;
                    }
                    // Each pass scans from the start, replaces only the first backslash-n pair it
                    // meets, then breaks to rescan the shortened string. i runs up to length so
                    // that a pair at the very end is still checked.
                    for (int i = 0; i <= define.length(); i++) {
                        if (i >= 2) {
                            if (define.substring(i - 2, i - 1).equals("\\") && define.substring(i - 1, i).equals("n")) {
                                //有就替换成YYY
                                define = define.substring(0, i - 2) + "YYY" + define.substring(i, define.length());
                                break;
                            }
                        }
                        // Reaching the end without a match means no pairs remain, which ends the
                        // outer loop.
                        if (i == define.length()) {//结束循环
                            flag = false;
                        }
                    }
                }
                // Second step: every YYY placeholder becomes a newline character.
                define = define.replaceAll("YYY", "\n");
            }
            return define;
        }

        public String getDetail() {
            return detail;
        }

        public String getDomain() {
            return domain;
        }

        public int getLevel() {
            return level;
        }

        public String getSubSystem() {
            return subSystem;
        }

        public String getSymptom() {
            return symptom;
        }

        public String getSystem() {
            return system;
        }

        public Data setCause(String cause) {
            this.cause = cause;
            return this;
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

        public Data setLevel(int level) {
            this.level = level;
            return this;
        }

        public Data setSubSystem(String subSystem) {
            this.subSystem = subSystem;
            return this;
        }

        public Data setSymptom(String symptom) {
            this.symptom = symptom;
            return this;
        }

        public Data setSystem(String system) {
            this.system = system;
            return this;
        }
    }

    public ArrayList<Data> getData() {
        return data;
    }

    public int getMake() {
        return make;
    }

    public int getStatus() {
        return status;
    }

    public ReadCodes3310DefineBeanAPP setData(ArrayList<Data> data) {
        this.data = data;
        return this;
    }

    public ReadCodes3310DefineBeanAPP setMake(int make) {
        this.make = make;
        return this;
    }

    public ReadCodes3310DefineBeanAPP setStatus(int status) {
        this.status = status;
        return this;
    }
}
