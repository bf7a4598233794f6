/*
 * Wraps a DATABean of three ints, ACT, IS and UT, written only through setters that return this.
 * Any field left unset stays 0.
 */
package telmeno.dal;

public class BeanSpecialUpDataClickMenuCommonMenu {

	private DATABean DATA;

	public BeanSpecialUpDataClickMenuCommonMenu setDATA(DATABean DATA) {
		this.DATA = DATA;
		return this;
	}

	public static class DATABean {
		private int ACT;
		private int IS;
		private int UT;

		public DATABean setACT(int ACT) {
			this.ACT = ACT;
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
