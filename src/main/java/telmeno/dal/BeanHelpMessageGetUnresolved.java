/*
 * Holds a status code and a list of Data records, each a flat set of fields describing one
 * submitted report: app identity, device and vehicle details, contact, content, file and photo
 * references, and several numeric codes. Every member of Data is a plain getter or a void setter
 * with no validation. Values are kept exactly as set, and unset fields stay null for strings and 0
 * for ints.
 */
package telmeno.dal;

import java.util.ArrayList;

public class BeanHelpMessageGetUnresolved {

    /**
     * Null until setData runs; getData hands back this same list instance.
     */
    private ArrayList<Data> data;
    private int status;

    public ArrayList<Data> getData() {
        return data;
    }

    public void setData(ArrayList<Data> data) {
        this.data = data;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Ints default to 0 when never set, so a 0 in errorCode, ecuType, vehicleYear or testItem
     * cannot be told apart from a missing value; strings default to null instead.
     */
    public static class Data {

        private int id;
        private String content;
        private String feedbackFile;//反馈日志地址
        private int owner;
        private int errorCode;
        private int ecuType;
        /**
         * Stored as given; no length or format check is made on vin.
         */
        private String vin;
        private String appVersion;
        private String appId;
        private int appType;
        private String sn;//设备SN
        /**
         * type is an int with no enumerated check; getType returns any value set unchanged.
         */
        private int type;
        private String language;
        private String systemVersion;//操作系统版本
        private String country;
        /**
         * contact is a free-form String; no format is enforced on it.
         */
        private String contact;
        private String phoneModel;//App设备
        private String hardwareModel;//设备型号
        private String vehicleModel;
        /**
         * Kept as an int with no range check, so any year value passes through, including 0 when
         * unset.
         */
        private int vehicleYear;
        /**
         * photos is kept as one raw String; nothing here parses it, so callers must split or
         * decode it themselves.
         */
        private String photos;//图片地址列表（JSON 数组）
        private String appName;
        private int testItem;

        /**
         * The getters and setters below are ordered alphabetically by field, not in the field
         * order above; each is a direct read or write.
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
         * These setters return void, unlike the fluent setters in Feedback, so they cannot be
         * chained.
         */
        public void setAppId(String appId) {
            this.appId = appId;
        }

        public void setAppName(String appName) {
            this.appName = appName;
        }

        public void setAppType(int appType) {
            this.appType = appType;
        }

        public void setAppVersion(String appVersion) {
            this.appVersion = appVersion;
        }

        public void setContact(String contact) {
            this.contact = contact;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public void setEcuType(int ecuType) {
            this.ecuType = ecuType;
        }

        public void setErrorCode(int errorCode) {
            this.errorCode = errorCode;
        }

        public void setFeedbackFile(String feedbackFile) {
            this.feedbackFile = feedbackFile;
        }

        public void setHardwareModel(String hardwareModel) {
            this.hardwareModel = hardwareModel;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLanguage(String language) {
            this.language = language;
        }

        public void setOwner(int owner) {
            this.owner = owner;
        }

        public void setPhoneModel(String phoneModel) {
            this.phoneModel = phoneModel;
        }

        public void setPhotos(String photos) {
            this.photos = photos;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public void setSystemVersion(String systemVersion) {
            this.systemVersion = systemVersion;
        }

        public void setTestItem(int testItem) {
            this.testItem = testItem;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setVehicleModel(String vehicleModel) {
            this.vehicleModel = vehicleModel;
        }

        public void setVehicleYear(int vehicleYear) {
            this.vehicleYear = vehicleYear;
        }

        public void setVin(String vin) {
            this.vin = vin;
        }
    }
}
