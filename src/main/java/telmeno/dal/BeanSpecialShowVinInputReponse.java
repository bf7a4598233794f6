/*
 * Pairs a CARVIN string with a UT int, both set through chained setters. UT reads 0 and CARVIN
 * reads null until set.
 */
package telmeno.dal;

public class BeanSpecialShowVinInputReponse {
	private String CARVIN;
	private int UT;

	public String getCARVIN() {
		return CARVIN;
	}

	public int getUT() {
		return UT;
	}

	public BeanSpecialShowVinInputReponse setCARVIN(String CARVIN) {
		this.CARVIN = CARVIN;
		return this;
	}

	public BeanSpecialShowVinInputReponse setUT(int UT) {
		this.UT = UT;
		return this;
	}
}
