/*
 * Wraps a DATABean holding only the boolean WU; getDATA passes DATA through unchanged, so it
 * returns null until setDATA is called.
 */
package telmeno.dal;

public class BeanSpecialVehicleOnlyWu {

    private DATABean DATA;

    public DATABean getDATA() {
        return DATA;
    }

    public void setDATA(DATABean DATA) {
        this.DATA = DATA;
    }

    public static class DATABean {

        private boolean WU;

        public boolean getWU() {
            return WU;
        }

        public void setWU(boolean WU) {
            this.WU = WU;
        }
    }
}
