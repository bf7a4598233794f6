/*
 * Builds a DATABean of three ints, ACT, BS and UT, inside a wrapper. Both classes expose only
 * chained setters, for example setDATA(new DATABean().setACT(1).setBS(2).setUT(3)).
 */
package telmeno.dal;

public class BeanSpecialUpDataClickBackCommonMenu {

	private DATABean DATA;

	public BeanSpecialUpDataClickBackCommonMenu setDATA(DATABean DATA) {
		this.DATA = DATA;
		return this;
	}

	public static class DATABean {
		private int ACT;
		private int BS;
		private int UT;

		public DATABean setACT(int ACT) {
			this.ACT = ACT;
			return this;
		}

		public DATABean setBS(int BS) {
			this.BS = BS;
			return this;
		}

		public DATABean setUT(int UT) {
			this.UT = UT;
			return this;
		}
	}
}
