/*
 * Wraps one DATABean that carries scalar fields plus a list of ISBean entries, each entry holding
 * ids, two menu ids and text fields. Every setter returns this, so the nested structure can be
 * assembled in one chained expression. getIS never returns null.
 */
package telmeno.dal;

import java.util.ArrayList;
import java.util.List;

public class BeanSpecialOnlyData {

	public DATABean getDATA() {
		return DATA;
	}

	public BeanSpecialOnlyData setDATA(DATABean DATA) {
		this.DATA = DATA;
		return this;
	}

	/**
	 * The field is declared after its accessors. getDATA returns it unchecked, so it is null until
	 * setDATA runs.
	 */
	private DATABean DATA;

	public static class DATABean {
		private int CS;
		private String TT;
		private int UT;
		private boolean WU;
		private List<ISBean> IS;

		public int getCS() {
			return CS;
		}

		/**
		 * Returns a new empty ArrayList when IS is null, so callers can loop without a null check.
		 * That list is not stored, so items added to it are lost and the next call returns another
		 * empty list.
		 */
		public List<ISBean> getIS() {
			  return IS==null?new ArrayList<>():IS;
		}

		public String getTT() {
			return TT;
		}

		public int getUT() {
			return UT;
		}

		public boolean isWU() {
			return WU;
		}

		public DATABean setCS(int CS) {
			this.CS = CS;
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

		public static class ISBean {
			private int CS;
			private int ID;
			private String LB;
			private int MenuFunId;
			private int MenuTypeId;
			private String STT;

			public int getCS() {
				return CS;
			}

			public int getID() {
				return ID;
			}

			public String getLB() {
				return LB;
			}

			public int getMenuFunId() {
				return MenuFunId;
			}

			public int getMenuTypeId() {
				return MenuTypeId;
			}

			public String getSTT() {
				return STT;
			}

			public ISBean setCS(int CS) {
				this.CS = CS;
				return this;
			}

			public ISBean setID(int ID) {
				this.ID = ID;
				return this;
			}

			public ISBean setLB(String LB) {
				this.LB = LB;
				return this;
			}

			public ISBean setMenuFunId(int menuFunId) {
				MenuFunId = menuFunId;
				return this;
			}

			public ISBean setMenuTypeId(int menuTypeId) {
				MenuTypeId = menuTypeId;
				return this;
			}

			public ISBean setSTT(String STT) {
				this.STT = STT;
				return this;
			}
		}
	}
}
