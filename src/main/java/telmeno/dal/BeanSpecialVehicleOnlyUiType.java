/*
 * Wraps a DATABean carrying only the int UT; setDATA and the inner setUT each return their own
 * object so calls chain.
 */
package telmeno.dal;

public class BeanSpecialVehicleOnlyUiType {

    private DATABean DATA;

    public DATABean getDATA() {
        // When DATA is null a new bean is returned but not stored, so its UT reads 0.
        return DATA == null ? new DATABean() : DATA;
    }

    public BeanSpecialVehicleOnlyUiType setDATA(DATABean DATA) {
        this.DATA = DATA;
        return this;
    }

    public static class DATABean {

        private int UT;

        public int getUT() {
            return UT;
        }

        public DATABean setUT(int UT) {
            this.UT = UT;
            return this;
        }
    }
}
