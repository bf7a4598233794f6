/*
 * Models a payload whose DATABean holds lists of BSBean, ISBean and MainItemsBean entries plus TT,
 * UT and WU, with chaining setters on the wrapper, DATABean, BSBean and ISBean. Getters fill gaps
 * differently: getDATA, getBS and getIS substitute new empty objects when their field is null,
 * while getMainItems and the inner getVA can return null, and getTT trims. MainItems and the
 * MainItemsBean fields have no setters in this class.
 */
package telmeno.dal;

import java.util.ArrayList;
import java.util.List;

public class BeanSpecialVehicleVersion {

    private DATABean DATA;

    public DATABean getDATA() {
        // The fresh bean is not stored, so setting fields on it leaves DATA null.
        return DATA == null ? new DATABean() : DATA;
    }

    public BeanSpecialVehicleVersion setDATA(DATABean DATA) {
        this.DATA = DATA;
        return this;
    }

    public static class DATABean {

        private List<BSBean> BS;
        private List<ISBean> IS;
        private List<MainItemsBean> MainItems;
        private String TT;
        private int UT;
        private boolean WU;

        public List<BSBean> getBS() {
            // The substitute list is not stored, so adding to it does not change BS; use setBS to
            // keep entries.
            return BS == null ? new ArrayList<>() : BS;
        }

        public List<ISBean> getIS() {
            // As with getBS, additions to the empty substitute are not kept.
            return IS == null ? new ArrayList<>() : IS;
        }

        public List<MainItemsBean> getMainItems() {
            // Unlike getBS and getIS, returns null when no list was set.
            return MainItems;
        }

        public String getTT() {
            // Returns null for a null TT; otherwise strips leading and trailing characters at or
            // below U+0020, e.g. "  ABC \n" gives "ABC", while the stored value stays untrimmed.
            return TT == null ? TT : TT.trim();
        }

        public int getUT() {
            return UT;
        }

        public boolean getWU() {
            return WU;
        }

        public DATABean setBS(List<BSBean> BS) {
            this.BS = BS;
            return this;
        }

        public DATABean setIS(List<ISBean> IS) {
            this.IS = IS;
            return this;
        }

        public DATABean setTT(String TT) {
            this.TT = TT;
            return this;
        }

        public DATABean setUT(int UT) {
            this.UT = UT;
            return this;
        }

        public DATABean setWU(boolean WU) {
            this.WU = WU;
            return this;
        }

        /**
         * One entry of the BS list; each of its four setters returns the same BSBean for chaining.
         */
        public static class BSBean {

            private boolean EN;
            private int ID;
            private String LB;
            private String PTP;

            public boolean getEN() {
                return EN;
            }

            public int getID() {
                return ID;
            }

            public String getLB() {
                return LB;
            }

            public String getPTP() {
                return PTP;
            }

            public BSBean setEN(boolean EN) {
                this.EN = EN;
                return this;
            }

            public BSBean setID(int ID) {
                this.ID = ID;
                return this;
            }

            public BSBean setLB(String LB) {
                this.LB = LB;
                return this;
            }

            public BSBean setPTP(String PTP) {
                this.PTP = PTP;
                return this;
            }
        }

        /**
         * One entry of the IS list, pairing an ID and LB with a list of strings VA.
         */
        public static class ISBean {

            private int ID;
            private String LB;
            private ArrayList<String> VA;

            public int getID() {
                return ID;
            }

            public String getLB() {
                return LB;
            }

            public ArrayList<String> getVA() {
                // Returns the stored list itself, or null when none was set.
                return VA;
            }

            public ISBean setID(int ID) {
                this.ID = ID;
                return this;
            }

            public ISBean setLB(String LB) {
                this.LB = LB;
                return this;
            }

            public ISBean setVA(ArrayList<String> VA) {
                this.VA = VA;
                return this;
            }
        }

        /**
         * Entry of the MainItems list with getters only; no setters are declared, so its fields
         * stay 0 or null unless filled some other way.
         */
        public static class MainItemsBean {

            private int ID;
            private String LB;
            private int MenuFunId;

            public int getID() {
                return ID;
            }

            public String getLB() {
                return LB;
            }

            public int getMenuFunId() {
                return MenuFunId;
            }
        }
    }
}
