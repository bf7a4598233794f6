/*
 * Plain record for one stored screenshot entry: an image path, a title, a time string used as the
 * lookup key, a display time and four integer maxima. ScreenShortLDao saves each field to a column
 * and rebuilds instances either through the full constructor or by filling an empty one through
 * the setters.
 */
package telmeno.dal;

public class ScreenShortL {
    /**
     * Stays null until the row is inserted; the DAO then writes the SQLite row id back here.
     */
    private Long id;
    /**
     * 图片路径
     */
    private String path;
    /**
     * 图片title
     */
    private String title;
    /**
     * 时间
     */
    private String time;
    /**
     * 要显示的时间
     */
    private String timeShow;
    /**
     * 图片的最大值
     */
    private int max;
    /**
     * These three, like max, map to NOT NULL integer columns, so they are always stored and read
     * back as 0 when never set.
     */
    private int maxWater;
    private int maxFrp;
    private int maxVpwr;

    /**
     * Argument order matches the column order the DAO reads, from _id through MAX_VPWR.
     */
    public ScreenShortL(Long id, String path, String title, String time,
            String timeShow, int max, int maxWater, int maxFrp, int maxVpwr) {
        this.id = id;
        this.path = path;
        this.title = title;
        this.time = time;
        this.timeShow = timeShow;
        this.max = max;
        this.maxWater = maxWater;
        this.maxFrp = maxFrp;
        this.maxVpwr = maxVpwr;
    }

    /**
     * Leaves every reference field null and every maximum 0; used by code that fills the entity
     * through setters.
     */
    public ScreenShortL() {
    }

    public Long getId() {
        return this.id;
    }

    public int getMax() {
        return this.max;
    }

    public int getMaxFrp() {
        return this.maxFrp;
    }

    public int getMaxVpwr() {
        return this.maxVpwr;
    }

    public int getMaxWater() {
        return this.maxWater;
    }

    public String getPath() {
        return this.path;
    }

    public String getTime() {
        return this.time;
    }

    public String getTimeShow() {
        return this.timeShow;
    }

    public String getTitle() {
        return this.title;
    }

    public ScreenShortL setId(Long id) {
        this.id = id;
        return this;
    }

    /**
     * Returns this so a caller can chain further setters, as ScreenShortTool does with
     * setTimeShow.
     */
    public ScreenShortL setMax(int max) {
        this.max = max;
        return this;
    }

    /**
     * Unlike the other setters, the three max* setters other than setMax return void and cannot be
     * chained.
     */
    public void setMaxFrp(int maxFrp) {
        this.maxFrp = maxFrp;
    }

    public void setMaxVpwr(int maxVpwr) {
        this.maxVpwr = maxVpwr;
    }

    public void setMaxWater(int maxWater) {
        this.maxWater = maxWater;
    }

    public ScreenShortL setPath(String path) {
        this.path = path;
        return this;
    }

    public ScreenShortL setTime(String time) {
        this.time = time;
        return this;
    }

    public ScreenShortL setTimeShow(String timeShow) {
        this.timeShow = timeShow;
        return this;
    }

    public ScreenShortL setTitle(String title) {
        this.title = title;
        return this;
    }

}
