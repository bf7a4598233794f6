/*
 * Carries a display id and three int colors for the title, units and value text. The setters
 * return this, so a change can be built as new
 * BeanHudSettingChange().setMydisplayId(id).setTitleColor(c).
 */
package telmeno.dal;

public class BeanHudSettingChange {
    /**
     * Boxed Long that stays null until set, while the three colors default to 0.
     */
    private Long mydisplayId;
    private int titleColor;
    private int unitsColor;
    private int valueColor;

    public Long getMydisplayId() {
        return mydisplayId;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public int getUnitsColor() {
        return unitsColor;
    }

    public int getValueColor() {
        return valueColor;
    }

    public BeanHudSettingChange setMydisplayId(Long mydisplayId) {
        this.mydisplayId = mydisplayId;
        return this;
    }

    public BeanHudSettingChange setTitleColor(int titleColor) {
        this.titleColor = titleColor;
        return this;
    }

    public BeanHudSettingChange setUnitsColor(int unitsColor) {
        this.unitsColor = unitsColor;
        return this;
    }

    public BeanHudSettingChange setValueColor(int valueColor) {
        this.valueColor = valueColor;
        return this;
    }
}
