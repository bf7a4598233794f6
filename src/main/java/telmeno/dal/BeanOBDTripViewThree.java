/*
 * Describes one trip for display: speeds, counts, the water temperature range, timing and distance
 * are all held as ready-made strings, and only id and deleteStartTime are typed as numbers.
 * Setters return this, so a view row can be built in one chain. Getters hand the values back
 * unchanged, with no formatting or parsing.
 */
package telmeno.dal;

public class BeanOBDTripViewThree {
	private String averageSpeed;
	private String brakingCount;
	/**
	 * This is a primitive long, so it reads 0 until set, and callers can't tell an unset value
	 * from an actual 0.
	 */
	private long deleteStartTime;
	/**
	 * This is a boxed Long, so unlike deleteStartTime it stays null until setId runs.
	 */
	private Long id;
	/**
	 * It is held as a String rather than a boolean, so callers compare text to read it.
	 */
	private String isTrue;
	private String maxRotating;
	private String maxSpeed;//最大车速
	/**
	 * The water temperature pair is stored as two separate values, and nothing here checks that
	 * min is at or below max.
	 */
	private String maxWaterTem;
	private String minWaterTem;
	private String overSpeedCount;
	private String startTime;
	private String titalTime;//用时
	private String totaldistance;
	
	public String getAverageSpeed() {	return averageSpeed;}
	public String getBrakingCount() {	return brakingCount;}
	public long getDeleteStartTime() {return deleteStartTime;}
	public Long getId() {return id;}
	public String getIsTrue() {return isTrue;}
	public String getMaxRotating() {	return maxRotating;}
	public String getMaxSpeed() {return maxSpeed;	}
	public String getMaxWaterTem() {		return maxWaterTem;	}
	public String getMinWaterTem() {return minWaterTem;}
	public String getOverSpeedCount() {return overSpeedCount;}
	public String getStartTime() {return startTime;}
	public String getTitalTime() {return titalTime;}
	public String getTotaldistance() {return totaldistance;}
	public BeanOBDTripViewThree setAverageSpeed(String averageSpeed) {this.averageSpeed = averageSpeed;return this;}
	public BeanOBDTripViewThree setBrakingCount(String brakingCount) {this.brakingCount = brakingCount;return this;}
	public BeanOBDTripViewThree setDeleteStartTime(long deleteStartTime) {this.deleteStartTime = deleteStartTime;return this;}
	public BeanOBDTripViewThree setId(Long id) {this.id = id;return this;}
	public BeanOBDTripViewThree setIsTrue(String isTrue) {this.isTrue = isTrue;return this;}
	public BeanOBDTripViewThree setMaxRotating(String maxRotating) {this.maxRotating = maxRotating;return this;}
	public BeanOBDTripViewThree setMaxSpeed(String maxSpeed) {this.maxSpeed = maxSpeed;return this;}
	public BeanOBDTripViewThree setMaxWaterTem(String maxWaterTem) {this.maxWaterTem = maxWaterTem;return this;}
	public BeanOBDTripViewThree setMinWaterTem(String minWaterTem) {this.minWaterTem = minWaterTem;return this;}
	public BeanOBDTripViewThree setOverSpeedCount(String overSpeedCount) {this.overSpeedCount = overSpeedCount;return this;}
	public BeanOBDTripViewThree setStartTime(String startTime) {this.startTime = startTime;return this;}
	public BeanOBDTripViewThree setTitalTime(String titalTime) {this.titalTime = titalTime;return this;}
	public BeanOBDTripViewThree setTotaldistance(String totaldistance) {this.totaldistance = totaldistance;	return this;}
}
