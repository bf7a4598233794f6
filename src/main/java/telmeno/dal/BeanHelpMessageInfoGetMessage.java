/*
 * Wraps a single message detail: an outer status and a Data record with timing, text, icon, link,
 * type, owner and its own status. The outer class offers only getters for data and status. Data
 * offers a getter and a chainable setter for every field.
 */
package telmeno.dal;

public class BeanHelpMessageInfoGetMessage {

    /**
     * Null unless populated, so getData can return null and callers must check it before reading
     * fields.
     */
    private Data data;
    private int status;

    public Data getData() {
        return data;
    }

    public int getStatus() {
        return status;
    }

    public static class Data {

        /**
         * beginTime and endTime are boxed Longs kept independently; nothing here checks that
         * beginTime precedes endTime or that either one is set.
         */
        private Long beginTime;//开始时间
        private String briefDescription;
        private String content;//正文
        private Long createTime;//发布时间
        private Long endTime;//结束时间
        private String iconPath;//图标
        private int id;
        private int messageType;
        /**
         * owner is a String here, whereas Feedback and the unresolved Data record in this package
         * use an int owner.
         */
        private String owner;//接收人员
        /**
         * This status belongs to the message record and is separate from the outer status field.
         */
        private int status;
        private String title;//标题
        private String url;//跳转链接

        public Long getBeginTime() {
            return beginTime;
        }

        public String getBriefDescription() {
            return briefDescription;
        }

        public String getContent() {
            return content;
        }

        public Long getCreateTime() {
            return createTime;
        }

        public Long getEndTime() {
            return endTime;
        }

        public String getIconPath() {
            return iconPath;
        }

        public int getId() {
            return id;
        }

        public int getMessageType() {
            return messageType;
        }

        public String getOwner() {
            return owner;
        }

        public int getStatus() {
            return status;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        /**
         * Each setter returns this, for example new Data().setId(3).setTitle(t).setUrl(u).
         */
        public Data setBeginTime(Long beginTime) {
            this.beginTime = beginTime;
            return this;
        }

        public Data setBriefDescription(String briefDescription) {
            this.briefDescription = briefDescription;
            return this;
        }

        public Data setContent(String content) {
            this.content = content;
            return this;
        }

        public Data setCreateTime(Long createTime) {
            this.createTime = createTime;
            return this;
        }

        public Data setEndTime(Long endTime) {
            this.endTime = endTime;
            return this;
        }

        public Data setIconPath(String iconPath) {
            this.iconPath = iconPath;
            return this;
        }

        public Data setId(int id) {
            this.id = id;
            return this;
        }

        public Data setMessageType(int messageType) {
            this.messageType = messageType;
            return this;
        }

        public Data setOwner(String owner) {
            this.owner = owner;
            return this;
        }

        public Data setStatus(int status) {
            this.status = status;
            return this;
        }

        public Data setTitle(String title) {
            this.title = title;
            return this;
        }

        public Data setUrl(String url) {
            this.url = url;
            return this;
        }
    }
}
