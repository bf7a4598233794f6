/*
 * Wraps a DATABean of the ints ACT, BS and UT and an INS string, all set through chained setters
 * with no getters. Unset ints stay 0 and INS stays null.
 */
package telmeno.dal;

public class BeanSpecialUpDataClickInputOkCommon {

	private DATABean DATA;

	public BeanSpecialUpDataClickInputOkCommon setDATA(DATABean DATA) {
		this.DATA = DATA;
		return this;
	}

	public static class DATABean {
		private int ACT;
		private int BS;
		private String INS;
		private int UT;

		public DATABean setACT(int ACT) {
			this.ACT = ACT;
			return this;
		}

		public DATABean setBS(int BS) {
			this.BS = BS;
			return this;
		}

		public DATABean setINS(String INS) {
			this.INS = INS;
			return this;
		}

		public DATABean setUT(int UT) {
			this.UT = UT;
			return this;
		}
	}
}
