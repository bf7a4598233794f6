/*
 * Wraps a DATABean holding a coding-data string and an int UT, whose setters return the bean
 * itself so calls can be chained.
 */
package telmeno.dal;

public class BeanSpecialVehicleCodingData {

    private DATABean DATA;

    public DATABean getDATA() {
        // A null DATA yields a new empty bean that is not stored, so changes made to it are
        // dropped.
        return DATA == null ? new DATABean() : DATA;
    }

    public void setDATA(DATABean DATA) {
        this.DATA = DATA;
    }

    public static class DATABean {

        private String CodingData;
        private int UT;

        public String getCodingData() {
            return CodingData;
        }

        public int getUT() {
            return UT;
        }

        public DATABean setCodingData(String codingData) {
            CodingData = codingData;
            return this;
        }

        public DATABean setUT(int UT) {
            this.UT = UT;
            return this;
        }
    }
}
