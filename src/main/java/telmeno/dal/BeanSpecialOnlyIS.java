/*
 * Wraps a DATABean whose only content is a list of ISBean entries, each holding an ID, a label in
 * LB and two menu ids. Setters at every level return this for chaining.
 */
package telmeno.dal;

import java.util.List;

public class BeanSpecialOnlyIS {

	private DATABean DATA;

	public DATABean getDATA() {
		return DATA;
	}

	public BeanSpecialOnlyIS setDATA(DATABean DATA) {
		this.DATA = DATA;
		return this;
	}

	public static class DATABean {
		private List<ISBean> IS;

		/**
		 * Unlike the similar getter in BeanSpecialOnlyData, this returns IS as stored, so it is
		 * null until setIS runs.
		 */
		public List<ISBean> getIS() {
			return IS;
		}

		public DATABean setIS(List<ISBean> IS) {
			this.IS = IS;
			return this;
		}

		public static class ISBean {

			private int ID;
			private String LB;
			private int MenuFunId;
			private int MenuTypeId;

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
		}
	}
}
