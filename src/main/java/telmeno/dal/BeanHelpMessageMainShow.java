/*
 * Holds what is shown for one message entry: an id, type, sub-number, two title lines and a
 * red-dot flag, with chainable setters that return this. The field declarations are split around
 * getId, which has no effect on behavior.
 */
package telmeno.dal;

public class BeanHelpMessageMainShow {
    private int id;
    private int messageType;
    /**
     * setPointShowState does no range check, so any int other than 0 and 1 is kept as given.
     */
    private int pointShowState;//为0,不显示红点;为1,显示红点

    public int getId() {
        return id;
    }

    private int subNumber;
    private String titleBottom;
    private String titleTop;

    public int getMessageType() {
        return messageType;
    }

    public int getPointShowState() {
        return pointShowState;
    }

    public int getSubNumber() {
        return subNumber;
    }

    public String getTitleBottom() {
        return titleBottom;
    }

    public String getTitleTop() {
        return titleTop;
    }

    public BeanHelpMessageMainShow setId(int id) {
        this.id = id;
        return this;
    }

    public BeanHelpMessageMainShow setMessageType(int messageType) {
        this.messageType = messageType;
        return this;
    }

    public BeanHelpMessageMainShow setPointShowState(int pointShowState) {
        this.pointShowState = pointShowState;
        return this;
    }

    public BeanHelpMessageMainShow setSubNumber(int subNumber) {
        this.subNumber = subNumber;
        return this;
    }

    public BeanHelpMessageMainShow setTitleBottom(String titleBottom) {
        this.titleBottom = titleBottom;
        return this;
    }

    public BeanHelpMessageMainShow setTitleTop(String titleTop) {
        this.titleTop = titleTop;
        return this;
    }
}
