/*
 * Wraps a DATABean of just the ints ACT and UT, written through setters that return this. There
 * are no getters.
 */
package telmeno.dal;

public class BeanSpecialUpDataNoDataResponseTwoItemCommon {

	private DATABean DATA;

	public BeanSpecialUpDataNoDataResponseTwoItemCommon setDATA(DATABean DATA) {
		this.DATA = DATA;
		return this;
	}

	public static class DATABean {
		private int ACT;
		private int UT;

		public DATABean setACT(int ACT) {
			this.ACT = ACT;
			return this;
		}

		public DATABean setUT(int UT) {
			this.UT = UT;
			return this;
		}
	}
}
