/*
 * Wraps a DATABean of four ints, ACT, BS, IS and UT, set through chained setters with no getters.
 * It has the same fields as the click-back bean plus IS.
 */
package telmeno.dal;

public class BeanSpecialUpDataClickTroubleCodeMenu {

	private DATABean DATA;

	public BeanSpecialUpDataClickTroubleCodeMenu setDATA(DATABean DATA) {
		this.DATA = DATA;
		return this;
	}

	public static class DATABean {
		private int ACT;
		private int BS;
		private int IS;
		private int UT;

		public DATABean setACT(int ACT) {
			this.ACT = ACT;
			return this;
		}

		public DATABean setBS(int BS) {
			this.BS = BS;
			return this;
		}

		public DATABean setIS(int IS) {
			this.IS = IS;
			return this;
		}

		public DATABean setUT(int UT) {
			this.UT = UT;
			return this;
		}
	}
}
