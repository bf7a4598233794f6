/*
 * Carries one monitor row as text fields plus a numeric id and an int result, filled through
 * chained setters and read through plain getters.
 */
package telmeno.dal;

public class BeanMonitorsOTwo {
	private String content;
	private String detail;
	/**
	 * This is a boxed Long, so getId returns null until setId is called; result, by contrast,
	 * reads 0.
	 */
	private Long id;
	private String isTrue;
	private String max;
	private String min;
	private String minn;
	private int result;
	private String units;
	public String getContent() {	return content;}
	public String getDetail() {return detail;}
	public Long getId() {	return id;	}
	public String getIsTrue() {	return isTrue;}
	public String getMax() {return max;}
	public String getMin() {return min;}
	public String getMinn() {return minn;}
	public int getResult() {return result;}
	public String getUnits() {return units;}
	public BeanMonitorsOTwo setContent(String content) {this.content = content;return this;}
	public BeanMonitorsOTwo setDetail(String detail) {this.detail = detail;return this;}
	public BeanMonitorsOTwo setId(Long id) {this.id = id;return this;}
	public BeanMonitorsOTwo setIsTrue(String isTrue) {this.isTrue = isTrue;return this;}
	public BeanMonitorsOTwo setMax(String max) {this.max = max;return this;}
	public BeanMonitorsOTwo setMin(String min) {this.min = min;return this;}
	public BeanMonitorsOTwo setMinn(String minn) {this.minn = minn;return this;}
	/**
	 * This setter takes a primitive int, so the stored result can't be null; every other setter
	 * here accepts null.
	 */
	public BeanMonitorsOTwo setResult(int result) {this.result = result;	return this;}
	public BeanMonitorsOTwo setUnits(String units) {this.units = units;return this;}
}
