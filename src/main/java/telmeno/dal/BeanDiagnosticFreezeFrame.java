/*
 * Holds an int pid together with the upData and BottomData strings, set through chainable setters.
 */
package telmeno.dal;

public class BeanDiagnosticFreezeFrame {
    private int pid;
    private String upData;
    private String BottomData;

    public String getBottomData() {
        return BottomData;
    }

    public int getPid() {
        return pid;
    }

    public String getUpData() {
        return upData;
    }

    public BeanDiagnosticFreezeFrame setBottomData(String bottomData) {
        // The field name starts with a capital B, so it differs from the parameter and needs no
        // this qualifier.
        BottomData = bottomData;
        return this;
    }

    public BeanDiagnosticFreezeFrame setPid(int pid) {
        this.pid = pid;
        return this;
    }

    public BeanDiagnosticFreezeFrame setUpData(String upData) {
        this.upData = upData;
        return this;
    }
}
