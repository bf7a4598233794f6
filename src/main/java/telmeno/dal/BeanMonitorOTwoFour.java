/*
 * Holds five text readings (max, min, pass, units, value) for one monitored item. Every field is a
 * String, so numbers stay unparsed until a caller converts them.
 */
package telmeno.dal;

public class BeanMonitorOTwoFour {
	private String max;
	private String min;
	private String pass;
	private String units;
	private String value;
	public String getMax() {return max;}
	public String getMin() {return min;}
	public String getPass() {return pass;}
	public String getUnits() {return units;}
	public String getValue() {return value;}
	/**
	 * Each setter returns this, so a bean can be filled in one chain such as
	 * setMin("1").setMax("5").
	 */
	public BeanMonitorOTwoFour setMax(String max) {this.max = max;return this;}
	public BeanMonitorOTwoFour setMin(String min) {this.min = min;return this;}
	public BeanMonitorOTwoFour setPass(String pass) {this.pass = pass;return this;}
	public BeanMonitorOTwoFour setUnits(String units) {this.units = units;return this;}
	public BeanMonitorOTwoFour setValue(String value) {this.value = value;return this;}
}
