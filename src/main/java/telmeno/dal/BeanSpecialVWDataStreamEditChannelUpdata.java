/*
 * Wraps a DATABean of three ints, ACT, UT and VA, with getters and chained setters. getDATA
 * returns null until setDATA runs, while unset ints read 0.
 */
package telmeno.dal;

public class BeanSpecialVWDataStreamEditChannelUpdata {

	private DATABean DATA;

	public DATABean getDATA() {
		return DATA;
	}

	public BeanSpecialVWDataStreamEditChannelUpdata setDATA(DATABean DATA) {
		this.DATA = DATA;
		return this;
	}

	public static class DATABean {
		private int ACT;
		private int UT;
		private int VA;

		public int getACT() {
			return ACT;
		}

		public int getUT() {
			return UT;
		}

		public int getVA() {
			return VA;
		}

		public DATABean setACT(int ACT) {
			this.ACT = ACT;
			return this;
		}

		public DATABean setUT(int UT) {
			this.UT = UT;
			return this;
		}

		public DATABean setVA(int VA) {
			this.VA = VA;
			return this;
		}
	}
}
