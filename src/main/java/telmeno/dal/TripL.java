/*
 * Holds one trip as a plain data object that TripLDao stores in the TRIP_L table. The fifteen
 * fields follow the order of the full constructor's parameters and of the DAO's column ordinals 0
 * to 14. Setters return this so that calls can be chained.
 */
package telmeno.dal;

public class TripL {
    /**
     * Null until the trip is inserted, when TripLDao.updateKeyAfterInsert sets it to the SQLite
     * row id.
     */
    private Long id;
    /**
     * startTime, endTime and ldelTime are primitive and map to NOT NULL columns, so an unset value
     * is stored as 0, never as NULL.
     */
    private long startTime;
    private long endTime;
    /**
     * Measured values such as distance and the speeds are held as text and stored in TEXT columns;
     * callers format and parse them, and a null value is stored as NULL.
     */
    private String distance;
    private String maxSpeed;
    private String averageSpeed;
    private String overSpeedCount;
    private String breakCount;
    private String maxWater;
    private String maxRpm;
    private String minWater;
    private long ldelTime;
    /**
     * Boxed, unlike the other longs, so it can be null and its column accepts NULL.
     */
    private Long vehicleNum;
    private String time;
    private String ecuId;

    /**
     * Parameter order must match TripLDao.Properties ordinals, because TripLDao.readEntity passes
     * cursor columns to this constructor by position.
     */
    public TripL(Long id, long startTime, long endTime, String distance, String maxSpeed, String averageSpeed, String overSpeedCount, String breakCount, String maxWater, String maxRpm, String minWater, long ldelTime, Long vehicleNum, String time, String ecuId) {
        this.id = id;
        this.startTime = startTime;
        this.endTime = endTime;
        this.distance = distance;
        this.maxSpeed = maxSpeed;
        this.averageSpeed = averageSpeed;
        this.overSpeedCount = overSpeedCount;
        this.breakCount = breakCount;
        this.maxWater = maxWater;
        this.maxRpm = maxRpm;
        this.minWater = minWater;
        this.ldelTime = ldelTime;
        this.vehicleNum = vehicleNum;
        this.time = time;
        this.ecuId = ecuId;
    }

    /**
     * Leaves the id, vehicleNum and all strings null and the three primitive longs at 0.
     */
    public TripL() {
    }

    public String getAverageSpeed() {
        return averageSpeed;
    }

    public String getBreakCount() {
        return breakCount;
    }

    public String getDistance() {
        return distance;
    }

    public String getEcuId() {
        return ecuId;
    }

    public long getEndTime() {
        return endTime;
    }

    public Long getId() {
        return id;
    }

    public long getLdelTime() {
        return ldelTime;
    }

    public String getMaxRpm() {
        return maxRpm;
    }

    public String getMaxSpeed() {
        return maxSpeed;
    }

    public String getMaxWater() {
        return maxWater;
    }

    public String getMinWater() {
        return minWater;
    }

    public String getOverSpeedCount() {
        return overSpeedCount;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getTime() {
        return time;
    }

    public Long getVehicleNum() {
        return vehicleNum;
    }

    /**
     * Each setter returns this, so several fields can be set in one expression, such as new
     * TripL().setStartTime(a).setEndTime(b).
     */
    public TripL setAverageSpeed(String averageSpeed) {
        this.averageSpeed = averageSpeed;
        return this;
    }

    public TripL setBreakCount(String breakCount) {
        this.breakCount = breakCount;
        return this;
    }

    public TripL setDistance(String distance) {
        this.distance = distance;
        return this;
    }

    public TripL setEcuId(String ecuId) {
        this.ecuId = ecuId;
        return this;
    }

    public TripL setEndTime(long endTime) {
        this.endTime = endTime;
        return this;
    }

    public TripL setId(Long id) {
        this.id = id;
        return this;
    }

    public TripL setLdelTime(long ldelTime) {
        this.ldelTime = ldelTime;
        return this;
    }

    public TripL setMaxRpm(String maxRpm) {
        this.maxRpm = maxRpm;
        return this;
    }

    public TripL setMaxSpeed(String maxSpeed) {
        this.maxSpeed = maxSpeed;
        return this;
    }

    public TripL setMaxWater(String maxWater) {
        this.maxWater = maxWater;
        return this;
    }

    public TripL setMinWater(String minWater) {
        this.minWater = minWater;
        return this;
    }

    public TripL setOverSpeedCount(String overSpeedCount) {
        this.overSpeedCount = overSpeedCount;
        return this;
    }

    public TripL setStartTime(long startTime) {
        this.startTime = startTime;
        return this;
    }

    public TripL setTime(String time) {
        this.time = time;
        return this;
    }

    public TripL setVehicleNum(Long vehicleNum) {
        this.vehicleNum = vehicleNum;
        return this;
    }
}
