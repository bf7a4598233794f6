/*
 * Holds a file path, a pid string, riqi and date strings, and a choose flag, with setters that
 * return the object for chaining.
 */
package telmeno.dal;

/**
 * 文件描述：仪表界面  截图界面的list实体
 */
public class BeanDashboardsScreenShort {
    private String riqi;
    /**
     * The path is stored as given; nothing here checks that the file exists.
     */
    private String filePath;
    private String pid;
    /**
     * Starts false for every new item and is read through getChoose.
     */
    private boolean choose;
    private String date;
    private String ecuId;

    public String getRiqi() {
        return riqi;
    }

    public BeanDashboardsScreenShort setRiqi(String riqi) {
        this.riqi = riqi;
        return this;
    }

    public String getFilePath() {
        return filePath;
    }

    public BeanDashboardsScreenShort setFilePath(String filePath) {
        this.filePath = filePath;
        return this;
    }

    public String getPid() {
        return pid;
    }

    public BeanDashboardsScreenShort setPid(String pid) {
        this.pid = pid;
        return this;
    }

    public boolean getChoose() {
        return choose;
    }

    public BeanDashboardsScreenShort setChoose(boolean choose) {
        this.choose = choose;
        return this;
    }

    public String getDate() {
        return date;
    }

    public BeanDashboardsScreenShort setDate(String date) {
        this.date = date;
        return this;
    }
}
