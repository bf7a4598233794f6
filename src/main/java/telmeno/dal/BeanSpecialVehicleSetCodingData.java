/*
 * Wraps a DATABean holding two ints, OpState and UT, whose setters return the bean for chaining.
 */
package telmeno.dal;

public class BeanSpecialVehicleSetCodingData {

    private DATABean DATA;

    public DATABean getDATA() {
        // When DATA is null a new bean is returned but not stored, so both ints read 0 and changes
        // made to it are lost.
        return DATA == null ? new DATABean() : DATA;
    }

    public void setDATA(DATABean DATA) {
        this.DATA = DATA;
    }

    public static class DATABean {

        private int OpState;
        private int UT;

        public int getOpState() {
            return OpState;
        }

        public int getUT() {
            return UT;
        }

        public DATABean setOpState(int OpState) {
            this.OpState = OpState;
            return this;
        }

        public DATABean setUT(int UT) {
            this.UT = UT;
            return this;
        }
    }
}
