/*
 * Wraps a DATABean of the ints ACT, BS and UT and an IS list of Integers, readable and writable
 * through chained accessors.
 */
package telmeno.dal;

import java.util.ArrayList;

public class BeanSpecialUpDataSelectPid {

	private DATABean DATA;

	public DATABean getDATA() {
		// Returns a fresh DATABean, which is not kept, when DATA is null. getIS on that bean, or
		// on any bean whose IS was never set, still returns null.
		return DATA==null?new DATABean():DATA;
	}

	public BeanSpecialUpDataSelectPid setDATA(DATABean DATA) {
		this.DATA = DATA;
		return this;
	}

	public static class DATABean {
		private int ACT;
		private int BS;
		private ArrayList<Integer> IS;
		private int UT;

		public int getACT() {
			return ACT;
		}

		public int getBS() {
			return BS;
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

		public DATABean setBS(int BS) {
			this.BS = BS;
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
