/*
 * Wraps a DATABean of the ints ACT and UT plus an IS list of Integers, with getters and chained
 * setters at both levels.
 */
package telmeno.dal;

import java.util.ArrayList;

public class BeanSpecialUpDataFreshPid {

	private DATABean DATA;

	public DATABean getDATA() {
		// Falls back to a new DATABean that is not stored when DATA is null, so that result has a
		// null IS and ints of 0.
		return DATA==null?new DATABean():DATA;
	}

	public BeanSpecialUpDataFreshPid setDATA(DATABean DATA) {
		this.DATA = DATA;
		return this;
	}

	public static class DATABean {
		private int ACT;
		private ArrayList<Integer> IS;
		private int UT;

		public int getACT() {
			return ACT;
		}

		public ArrayList<Integer> getIS() {
			return IS;
		}

		public int getUT() {
			return UT;
		}

		public DATABean setACT(int ACT) {
			this.ACT = ACT;
			return this;
		}

		public DATABean setIS(ArrayList<Integer> IS) {
			this.IS = IS;
			return this;
		}

		public DATABean setUT(int UT) {
			this.UT = UT;
			return this;
		}
	}
}
