/*
 * Holds a status string and a list of DataBean display entries, each with naming, media, price,
 * size, version and ownership fields plus goods and prices lists. PricesBean and GoodsBean are
 * nested in the outer class rather than in DataBean, and they expose only getters. Unlike the
 * other status fields in this package, status here is a String.
 */
package telmeno.dal;

import java.util.List;

public class BeanMemberDisplay {

    /**
     * A String, so comparisons need equals rather than ==, unlike the int status used by the other
     * classes here.
     */
    private String status;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public String getStatus() {
        return status;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public static class DataBean {

        private String briefDescription;
        private int buyingMode;//购买方式 ，为1时，表示内购，此时goods字段有内容，为2时，表示外购，此时prices字段有内容
        private int dashboardType;//仪表类型，为0时，表示导览屏,为1时，表示HUD
        /**
         * date is a primitive long, so it reads as 0 when never set rather than null.
         */
        private long date;
        private String downloadUrl;

        /**
         * fileSize is a String and size is an int; they are separate fields, and setSize changes
         * only size.
         */
        private String fileSize;

        public String getFileSize() {
            return fileSize;
        }
        /**
         * Writes the int size field declared lower in the class; Java does not care about field
         * order here.
         */
        public void setSize(int size) {
            this.size = size;
        }

        public int getSize() {
            return size;
        }

        //内购价格
        private List<GoodsBean> goods;

        /**
         * Returns the goods list as stored, without a copy; it is null when nothing has filled it.
         */
        public List<GoodsBean> getGoods() {
            return goods;
        }

        private int id;
        private String imageUrl;
        /**
         * isOwned is read by isOwned() and written by setOwned, following the boolean naming
         * pattern.
         */
        private boolean isOwned;
        private String name;

        //外购价格
        private List<PricesBean> prices;

        public List<PricesBean> getPrices() {
            return prices;
        }
        /**
         * price is a double, so an amount such as 0.1 may not be exact; PricesBean and GoodsBean
         * also use double.
         */
        private double price;

        private int size;
        private String tag;
        private String thumbnail;
        private int type;
        private String version;

        public int getBuyingMode() {
            return buyingMode;
        }

        public String getBriefDescription() {
            return briefDescription;
        }

        public int getDashboardType() {
            return dashboardType;
        }

        public long getDate() {
            return date;
        }

        public String getDownloadUrl() {
            return downloadUrl;
        }

        public int getId() {
            return id;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getName() {
            return name;
        }

        public double getPrice() {
            return price;
        }

        public String getTag() {
            return tag;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public int getType() {
            return type;
        }

        public String getVersion() {
            return version;
        }

        public boolean isOwned() {
            return isOwned;
        }

        public void setBuyingMode(int buyingMode) {
            this.buyingMode = buyingMode;
        }

        public void setDashboardType(int dashboardType) {
            this.dashboardType = dashboardType;
        }


        public void setDate(long date) {
            this.date = date;
        }

        public void setDownloadUrl(String downloadUrl) {
            this.downloadUrl = downloadUrl;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOwned(boolean owned) {
            isOwned = owned;
        }

        public void setPrice(double price) {
            this.price = price;
        }

    }

    /**
     * One regional price entry with an area code, currency code and amount, all read-only through
     * getters.
     */
    public static class PricesBean {

        private String areaCode;
        private String currencyCode;
        private double price;

        public String getAreaCode() {
            return areaCode;
        }

        public String getCurrencyCode() {
            return currencyCode;
        }

        public double getPrice() {
            return price;
        }

    }

    /**
     * One purchasable goods item with an id, name, price, quantity, specification and thumbnail,
     * all read-only through getters.
     */
    public static class GoodsBean {

        private int id;
        private String name;
        private double price;
        private int quantity;
        private String specification;
        private String thumbnail;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public double getPrice() {
            return price;
        }

        public int getQuantity() {
            return quantity;
        }

        public String getSpecification() {
            return specification;
        }

        public String getThumbnail() {
            return thumbnail;
        }

    }
}
