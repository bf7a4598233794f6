/*
 * Wraps a DATABean holding the ints ACT, BS, IS and UT and an INS string. It has both getters and
 * chained setters, so one type can be both written and read.
 */
package telmeno.dal;

public class BeanSpecialUpDataCommon {

	private DATABean DATA;

	public DATABean getDATA() {
		// This getter never returns null. When DATA is unset, it returns a fresh DATABean with
		// zeros and a null INS; that bean is not stored, so setting fields on it leaves this
		// object unchanged.
		return DATA ==null ? new DATABean() :DATA;
	}

	public BeanSpecialUpDataCommon setDATA(DATABean DATA) {
		this.DATA = DATA;
		return this;
	}

	public static class DATABean {
		private int ACT;
		private int BS;
		private String INS;
		private int IS;
		private int UT;

		public int getACT() {
			return ACT;
		}

		public int getBS() {
			return BS;
		}

		public String getINS() {
			return INS;
		}

		public int getIS() {
			return IS;
		}

		public int getUT() {
			return UT;
		}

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
