/*
 * Wraps a DATABean that pairs a UT int with an IS list of Strings. Getters return the fields
 * unchanged, so getDATA and getIS give null until their setters run.
 */
package telmeno.dal;

import java.util.ArrayList;

public class BeanSpecialUpDatagetSystemsIdByVin {

	private DATABean DATA;

	public DATABean getDATA() {
		return DATA;
	}

	public BeanSpecialUpDatagetSystemsIdByVin setDATA(DATABean DATA) {
		this.DATA = DATA;
		return this;
	}

	public static class DATABean {
		private ArrayList<String> IS;
		private int UT;

		public ArrayList<String> getIS() {
			return IS;
		}

		public int getUT() {
			return UT;
		}

		public DATABean setIS(ArrayList<String> IS) {
			this.IS = IS;
			return this;
		}

		public DATABean setUT(int UT) {
			this.UT = UT;
			return this;
		}
	}
}
