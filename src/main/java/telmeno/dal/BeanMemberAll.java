/*
 * Collects account, membership, order, points and software-update details in one flat object, plus
 * a nested SoftwareBean list holding per-software version and download data. Most setters return
 * void; setSigned and setAllowedUpload return this, so only those two can be chained. Fields are
 * read back unchanged, and no getter computes or converts a value.
 */
package telmeno.dal;

import java.util.List;

public class BeanMemberAll {

    private String account;
    private int accountType;
    private String address;
    private int bonusPoints;
    private String code;
    private String description;
    private String downloadUrl;
    private String email;
    private int isAllowed;
    /**
     * isAllowedUpload is written through setAllowedUpload, whose name drops the is prefix.
     */
    private int isAllowedUpload;
    /**
     * isSigned is read by both getIsSigned and isSigned and written by setSigned; all three touch
     * this one int.
     */
    private int isSigned;
    /**
     * The top-level description, downloadUrl and latestVersion match fields of SoftwareBean but
     * are stored separately from the list.
     */
    private String latestVersion;
    private String name;
    /**
     * orderId and orderNumber are independent fields; setting one leaves the other untouched.
     */
    private int orderId;
    private String orderNumber;
    private int payStatus;
    private String phone;
    /**
     * points and bonusPoints are separate ints with independent setters; updating one does not
     * adjust the other.
     */
    private int points;
    private int sex;
    /**
     * Holds the list passed to setSoftware by reference; it is null until set.
     */
    private List<SoftwareBean> software;
    private int status;
    private String token;
    /**
     * setUserStatus stores any int; values other than 0 and 1 are kept as given.
     */
    private int userStatus;//用户状态，0=激活 1=禁用
    private String videoUrl;

    public String getAccount() {
        return account;
    }

    public int getAccountType() {
        return accountType;
    }

    public String getAddress() {
        return address;
    }

    public int getBonusPoints() {
        return bonusPoints;
    }

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getEmail() {
        return email;
    }

    public int getIsAllowed() {
        return isAllowed;
    }

    public int getIsAllowedUpload() {
        return isAllowedUpload;
    }

    public int getIsSigned() {
        return isSigned;
    }

    public String getLatestVersion() {
        return latestVersion;
    }

    public String getName() {
        return name;
    }

    public int getOrderId() {
        return orderId;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public String getPhone() {
        return phone;
    }

    public int getPoints() {
        return points;
    }

    public int getSex() {
        return sex;
    }

    public List<SoftwareBean> getSoftware() {
        return software;
    }

    public int getStatus() {
        return status;
    }

    public String getToken() {
        return token;
    }

    public int getUserStatus() {
        return userStatus;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    /**
     * Returns the same field as getIsSigned; both give 0 when it was never set.
     */
    public int isSigned() {
        return isSigned;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBonusPoints(int bonusPoints) {
        this.bonusPoints = bonusPoints;
    }

    public void setCode(String code) {
        this.code = code;
    }


    public void setDescription(String description) {
        this.description = description;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setIsAllowed(int isAllowed) {
        this.isAllowed = isAllowed;
    }

    public void setLatestVersion(String latestVersion) {
        this.latestVersion = latestVersion;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    /**
     * Returns this, so it can be chained, for example bean.setSigned(1).setAllowedUpload(1).
     */
    public BeanMemberAll setSigned(int signed) {
        isSigned = signed;
        return this;
    }

    public void setSoftware(List<SoftwareBean> software) {
        this.software = software;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUserStatus(int userStatus) {
        this.userStatus = userStatus;
    }

    public BeanMemberAll setAllowedUpload(int allowedUpload) {
        isAllowedUpload = allowedUpload;
        return this;
    }

    /**
     * One entry of the software list, each with its own softwareId, version, description and
     * download link; its setters return void.
     */
    public static class SoftwareBean {

        private String description;
        private String downloadUrl;
        private String latestVersion;
        /**
         * softwareId defaults to 0 when unset, the same value an entry with id 0 would have.
         */
        private int softwareId;

        public String getDescription() {
            return description;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public String getLatestVersion() {
            return latestVersion;
        }

        public int getSoftwareId() {
            return softwareId;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setDownloadUrl(String downloadUrl) {
            this.downloadUrl = downloadUrl;
        }

        public void setLatestVersion(String latestVersion) {
            this.latestVersion = latestVersion;
        }

        public void setSoftwareId(int softwareId) {
            this.softwareId = softwareId;
        }
    }

}
