/*
 * Wraps one DATABean holding CARVIN, UT and WU. Both levels use chained setters, for example
 * setDATA(new DATABean().setCARVIN(v).setUT(1)).
 */
package telmeno.dal;

public class BeanSpecialNoDispRecordVin {

	private DATABean DATA;

	/**
	 * Returns the stored DATABean as it is, so the result is null until setDATA runs and callers
	 * must check it before reading.
	 */
	public DATABean getDATA() {
		return DATA;
	}

	public BeanSpecialNoDispRecordVin setDATA(DATABean DATA) {
		this.DATA = DATA;
		return this;
	}

	public static class DATABean {
		private String CARVIN;
		private int UT;
		private boolean WU;

		public String getCARVIN() {
			return CARVIN;
		}

		public int getUT() {
			return UT;
		}

		public boolean isWU() {
			return WU;
		}

		public DATABean setCARVIN(String CARVIN) {this.CARVIN = CARVIN;	return this;}
		public DATABean setUT(int UT) {	this.UT = UT;	return this;}
		public DATABean setWU(boolean WU) {this.WU = WU;return this;}
	}
}
