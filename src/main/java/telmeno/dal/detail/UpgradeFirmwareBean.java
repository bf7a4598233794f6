/*
 * Holds a firmware upgrade progress report: a status code, an event number, the total size, the
 * amount already upgraded and a progress value, each a plain int. No field is derived from another
 * here; progress is stored as given, not computed from upgradedSize and totalSize. Setters return
 * their receiver for chaining.
 */
package telmeno.dal.detail;

public class UpgradeFirmwareBean {
    private int status ;
    private int totalSize;
    private int event ;//事件
    private int upgradedSize ;//已经升级的大小
    private int progress ;//进度

    public int getEvent () {
        return event ;
    }

    public int getProgress () {
        return progress ;
    }

    public int getStatus () {
        return status ;
    }

    public int getTotalSize () {
        return totalSize ;
    }

    public int getUpgradedSize () {
        return upgradedSize ;
    }

    public UpgradeFirmwareBean setEvent (int event) {
        this.event = event ;
        return this;
    }

    public UpgradeFirmwareBean setProgress (int progress) {
        this.progress = progress ;
        return this;
    }

    public UpgradeFirmwareBean setStatus (int status) {
        this.status = status ;
        return this;
    }

    public UpgradeFirmwareBean setTotalSize (int totalSize) {
        this.totalSize = totalSize ;
        return this;
    }

    public UpgradeFirmwareBean setUpgradedSize (int upgradedSize) {
        this.upgradedSize = upgradedSize ;
        return this;
    }
}
