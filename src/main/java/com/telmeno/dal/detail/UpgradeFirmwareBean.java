/*
 * Holds the five integer values of one firmware upgrade report (event, progress, status, total
 * size and upgraded size), all starting at zero. Each setter returns the same object, so several
 * values can be set in one chained expression.
 */
package com.telmeno.dal.detail;

public class UpgradeFirmwareBean {

    private int event;
    /**
     * progress is stored as given; nothing here derives it from totalSize and upgradedSize.
     */
    private int progress;
    private int status;
    private int totalSize;
    private int upgradedSize;

    public int getEvent() {
        return this.event;
    }

    public int getProgress() {
        return this.progress;
    }

    public int getStatus() {
        return this.status;
    }

    public int getTotalSize() {
        return this.totalSize;
    }

    public int getUpgradedSize() {
        return this.upgradedSize;
    }

    public UpgradeFirmwareBean setEvent(int value) {
        this.event = value;
        return this;
    }

    public UpgradeFirmwareBean setProgress(int value) {
        this.progress = value;
        return this;
    }

    public UpgradeFirmwareBean setStatus(int value) {
        this.status = value;
        return this;
    }

    public UpgradeFirmwareBean setTotalSize(int value) {
        this.totalSize = value;
        return this;
    }

    public UpgradeFirmwareBean setUpgradedSize(int value) {
        this.upgradedSize = value;
        return this;
    }

}
