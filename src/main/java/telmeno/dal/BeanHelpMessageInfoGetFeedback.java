/*
 * Models a detailed feedback view: a top-level status and a Data holder that pairs one Feedback
 * record with a list of Chats entries and its own status field. Every setter here returns its own
 * instance, so builders can chain calls at each level, for example new
 * Chats().setId(1).setDirection(0).setContent(text). Feedback repeats the fields of a submitted
 * report and adds createTime. getAfterSalesEmployeeNo is the only accessor here that alters what
 * it returns, turning null into an empty string.
 */
package telmeno.dal;

import java.util.ArrayList;

public class BeanHelpMessageInfoGetFeedback {

    /**
     * Null until setData is called, so callers must null-check getData before reading chats or
     * feedback.
     */
    private Data data;
    private int status;

    public Data getData() {
        return data;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Returns this, so setData and setStatus can be chained in either order.
     */
    public BeanHelpMessageInfoGetFeedback setData(Data data) {
        this.data = data;
        return this;
    }

    public BeanHelpMessageInfoGetFeedback setStatus(int status) {
        this.status = status;
        return this;
    }

    /**
     * Carries its own status, separate from the outer status; the two are independent ints and
     * nothing here keeps them in step.
     */
    public static class Data {

        /**
         * The list is stored by reference; getChats returns that same list, so items added through
         * it appear in this Data.
         */
        private ArrayList<Chats> chats;
        private Feedback feedback;
        private int status;

        public ArrayList<Chats> getChats() {
            return chats;
        }

        public Feedback getFeedback() {
            return feedback;
        }

        public int getStatus() {
            return status;
        }

        /**
         * Chainable: new Data().setChats(list).setFeedback(fb) yields a Data with both set and its
         * status still 0.
         */
        public Data setChats(ArrayList<Chats> chats) {
            this.chats = chats;
            return this;
        }

        public Data setFeedback(Feedback feedback) {
            this.feedback = feedback;
            return this;
        }

        /**
         * One entry of the chats list; each carries its own id and a separate feedbackId int, both
         * stored without checks.
         */
        public static class Chats {

            /**
             * May be null when no employee number was set; readers going through
             * getAfterSalesEmployeeNo do not see that null.
             */
            private String afterSalesEmployeeNo;
            private int afterSalesRole;
            private String content;
            /**
             * Boxed Long, so a missing value stays null; auto-unboxing getCreateTime() into a long
             * throws NullPointerException in that case.
             */
            private Long createTime;//客服创建评论时间
            /**
             * direction is an int with no checked range; getDirection returns exactly what
             * setDirection stored, or 0 if it was never set.
             */
            private int direction;
            private int feedbackId;
            /**
             * files is one String; any list structure inside it is not parsed here.
             */
            private String files;
            private int id;

            /**
             * Maps null to "" so callers can concatenate or compare without a null check: an unset
             * field yields "" and "A12" yields "A12". The field itself still holds null, so code
             * inside the class that reads it directly sees a different value.
             */
            public String getAfterSalesEmployeeNo() {
                return afterSalesEmployeeNo == null ? "" : afterSalesEmployeeNo;
            }

            public int getAfterSalesRole() {
                return afterSalesRole;
            }

            public String getContent() {
                return content;
            }

            public Long getCreateTime() {
                return createTime;
            }

            public int getDirection() {
                return direction;
            }

            public int getFeedbackId() {
                return feedbackId;
            }

            public String getFiles() {
                return files;
            }

            public int getId() {
                return id;
            }

            /**
             * Stores the argument as is, null included; the empty-string substitution happens only
             * on read.
             */
            public Chats setAfterSalesEmployeeNo(String afterSalesEmployeeNo) {
                this.afterSalesEmployeeNo = afterSalesEmployeeNo;
                return this;
            }

            public Chats setAfterSalesRole(int afterSalesRole) {
                this.afterSalesRole = afterSalesRole;
                return this;
            }

            public Chats setContent(String content) {
                this.content = content;
                return this;
            }

            /**
             * Accepts null, which leaves createTime unset for later readers.
             */
            public Chats setCreateTime(Long createTime) {
                this.createTime = createTime;
                return this;
            }

            public Chats setDirection(int direction) {
                this.direction = direction;
                return this;
            }

            public Chats setFeedbackId(int feedbackId) {
                this.feedbackId = feedbackId;
                return this;
            }

            public Chats setFiles(String files) {
                this.files = files;
                return this;
            }

            public Chats setId(int id) {
                this.id = id;
                return this;
            }
        }

        /**
         * Has the same report fields as the Data record in BeanHelpMessageGetUnresolved plus
         * createTime, but its setters return this. A change to one class is not mirrored in the
         * other.
         */
        public static class Feedback {

            private String appId;
            private String appName;
            private int appType;
            private String appVersion;
            private String contact;
            private String content;
            private String country;
            /**
             * Boxed Long, so it is null until set, unlike the int fields, which default to 0.
             */
            private Long createTime;
            private int ecuType;
            private int errorCode;
            private String feedbackFile;
            private String hardwareModel;
            private int id;
            private String language;
            private int owner;
            private String phoneModel;
            /**
             * A raw String as set; no splitting or decoding happens in this class.
             */
            private String photos;
            private String sn;
            private String systemVersion;
            private int testItem;
            private int type;
            private String vehicleModel;
            private int vehicleYear;
            private String vin;

            /**
             * The getters and setters are plain field reads and writes; none of them validates or
             * copies its value.
             */
            public String getAppId() {
                return appId;
            }

            public String getAppName() {
                return appName;
            }

            public int getAppType() {
                return appType;
            }

            public String getAppVersion() {
                return appVersion;
            }

            public String getContact() {
                return contact;
            }

            public String getContent() {
                return content;
            }

            public String getCountry() {
                return country;
            }

            public Long getCreateTime() {
                return createTime;
            }

            public int getEcuType() {
                return ecuType;
            }

            public int getErrorCode() {
                return errorCode;
            }

            public String getFeedbackFile() {
                return feedbackFile;
            }

            public String getHardwareModel() {
                return hardwareModel;
            }

            public int getId() {
                return id;
            }

            public String getLanguage() {
                return language;
            }

            public int getOwner() {
                return owner;
            }

            public String getPhoneModel() {
                return phoneModel;
            }

            public String getPhotos() {
                return photos;
            }

            public String getSn() {
                return sn;
            }

            public String getSystemVersion() {
                return systemVersion;
            }

            public int getTestItem() {
                return testItem;
            }

            public int getType() {
                return type;
            }

            public String getVehicleModel() {
                return vehicleModel;
            }

            public int getVehicleYear() {
                return vehicleYear;
            }

            public String getVin() {
                return vin;
            }

            /**
             * Each setter returns this, so a record can be built in one expression such as new
             * Feedback().setId(7).setType(1).setVin(v).
             */
            public Feedback setAppId(String appId) {
                this.appId = appId;
                return this;
            }

            public Feedback setAppName(String appName) {
                this.appName = appName;
                return this;
            }

            public Feedback setAppType(int appType) {
                this.appType = appType;
                return this;
            }

            public Feedback setAppVersion(String appVersion) {
                this.appVersion = appVersion;
                return this;
            }

            public Feedback setContact(String contact) {
                this.contact = contact;
                return this;
            }

            public Feedback setContent(String content) {
                this.content = content;
                return this;
            }

            public Feedback setCountry(String country) {
                this.country = country;
                return this;
            }

            public Feedback setEcuType(int ecuType) {
                this.ecuType = ecuType;
                return this;
            }

            public Feedback setErrorCode(int errorCode) {
                this.errorCode = errorCode;
                return this;
            }

            public Feedback setFeedbackFile(String feedbackFile) {
                this.feedbackFile = feedbackFile;
                return this;
            }

            public Feedback setHardwareModel(String hardwareModel) {
                this.hardwareModel = hardwareModel;
                return this;
            }

            public Feedback setId(int id) {
                this.id = id;
                return this;
            }

            public Feedback setLanguage(String language) {
                this.language = language;
                return this;
            }

            public Feedback setOwner(int owner) {
                this.owner = owner;
                return this;
            }

            public Feedback setPhoneModel(String phoneModel) {
                this.phoneModel = phoneModel;
                return this;
            }

            public Feedback setPhotos(String photos) {
                this.photos = photos;
                return this;
            }

            public Feedback setSn(String sn) {
                this.sn = sn;
                return this;
            }

            public Feedback setSystemVersion(String systemVersion) {
                this.systemVersion = systemVersion;
                return this;
            }

            public Feedback setTestItem(int testItem) {
                this.testItem = testItem;
                return this;
            }

            public Feedback setType(int type) {
                this.type = type;
                return this;
            }

            public Feedback setVehicleModel(String vehicleModel) {
                this.vehicleModel = vehicleModel;
                return this;
            }

            public Feedback setVehicleYear(int vehicleYear) {
                this.vehicleYear = vehicleYear;
                return this;
            }

            public Feedback setVin(String vin) {
                this.vin = vin;
                return this;
            }
        }
    }
}
