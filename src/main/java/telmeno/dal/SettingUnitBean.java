/*
 * Holds a single unitStandard integer, 0 until set.
 */
package telmeno.dal;

public class SettingUnitBean {
    private int unitStandard;

    public SettingUnitBean() {
    }

    public int getUnitStandard() {
        return unitStandard;
    }

    public void setUnitStandard(int unitStandard) {
        this.unitStandard = unitStandard;
    }
}
