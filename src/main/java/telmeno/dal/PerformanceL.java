/*
 * Holds one stored performance-test record for a vehicle: test type, timestamp, elapsed time, peak
 * speed, acceleration and engine RPM, distance, start and end speeds, and a break-speed value.
 * PerformanceLDao maps each field to a column of the PERFORMANCE_L table and fills instances
 * either through the full constructor or through the setters, while PerformanceTool inserts,
 * updates, lists and deletes records, selecting by test type.
 */
package telmeno.dal;

import java.io.Serializable;

/**
 * Implements Serializable, so every field must stay a serializable type; the wrapper Long fields
 * are the ones whose column may hold NULL.
 */
public class PerformanceL implements Serializable {
    /**
     * Kept fixed so serialized records stay readable while the field set is unchanged; changing
     * fields without changing it can break reading older serialized data.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 主键
     */
    private Long id;
    /**
     * Matched exactly by PerformanceTool when listing or deleting the records of one kind of test.
     */
    private int   testType;
    /**
     * 时间
     */
    private long  date;
    /**
     * Stored as a long INTEGER column next to date; this class fixes no unit for it.
     */
    private long  elapsedTime;
    /**
     * 最大车辆速度
     */
    private int   maxSpeed;
    /**
     * 最大加速度
     */
    private double maxAcceleration;
    /**
     * 最大发动机转速
     */
    private double maxEngineRPM;
    /**
     * 测试里程
     */
    private double distance;
    /**
     * 开始速度
     */
    private int    beginSpeed;
    /**
     * 结束速度
     */
    private int    endSpeed;
    /**
     * Unlike the int begin and end speeds this value is a double, stored in a REAL column.
     */
    private double breakSpeed;
    /**
     * 绑定车辆id
     */
    private Long vehicleNum;

    /**
     * Argument order follows the column order 0 to 11 used by PerformanceLDao.readEntity; swapping
     * two parameters of the same type would silently mix up values.
     */
    public PerformanceL(Long id, int testType, long date, long elapsedTime,
            int maxSpeed, double maxAcceleration, double maxEngineRPM,
            double distance, int beginSpeed, int endSpeed, double breakSpeed,
            Long vehicleNum) {
        this.id = id;
        this.testType = testType;
        this.date = date;
        this.elapsedTime = elapsedTime;
        this.maxSpeed = maxSpeed;
        this.maxAcceleration = maxAcceleration;
        this.maxEngineRPM = maxEngineRPM;
        this.distance = distance;
        this.beginSpeed = beginSpeed;
        this.endSpeed = endSpeed;
        this.breakSpeed = breakSpeed;
        this.vehicleNum = vehicleNum;
    }

    /**
     * Lets a record be built empty and filled by setters, as the DAO's in-place readEntity does.
     */
    public PerformanceL() {
    }

    public int getBeginSpeed() {
        return this.beginSpeed;
    }
    public double getBreakSpeed() {
        return this.breakSpeed;
    }
    public long getDate() {
        return this.date;
    }
    public double getDistance() {
        return this.distance;
    }
    public long getElapsedTime() {
        return this.elapsedTime;
    }
    public int getEndSpeed() {
        return this.endSpeed;
    }
    /**
     * Returns null for a record not yet inserted; PerformanceLDao.hasKey relies on that to tell
     * new records from stored ones.
     */
    public Long getId() {
        return this.id;
    }
    public double getMaxAcceleration() {
        return this.maxAcceleration;
    }
    public double getMaxEngineRPM() {
        return this.maxEngineRPM;
    }
    public int getMaxSpeed() {
        return this.maxSpeed;
    }
    public int getTestType() {
        return this.testType;
    }
    /**
     * May be null, which the DAO stores as SQL NULL; PerformanceTool.queryByTestType only returns
     * records whose value equals 0.
     */
    public Long getVehicleNum() {
        return this.vehicleNum;
    }
    public void setBeginSpeed(int beginSpeed) {
        this.beginSpeed = beginSpeed;
    }
    public void setBreakSpeed(double breakSpeed) {
        this.breakSpeed = breakSpeed;
    }
    public void setDate(long date) {
        this.date = date;
    }
    public void setDistance(double distance) {
        this.distance = distance;
    }
    public void setElapsedTime(long elapsedTime) {
        this.elapsedTime = elapsedTime;
    }
    public void setEndSpeed(int endSpeed) {
        this.endSpeed = endSpeed;
    }
    /**
     * Also called by the DAO after an insert to store the row id SQLite assigned.
     */
    public void setId(Long id) {
        this.id = id;
    }
    public void setMaxAcceleration(double maxAcceleration) {
        this.maxAcceleration = maxAcceleration;
    }
    public void setMaxEngineRPM(double maxEngineRPM) {
        this.maxEngineRPM = maxEngineRPM;
    }
    public void setMaxSpeed(int maxSpeed) {
        this.maxSpeed = maxSpeed;
    }
    public void setTestType(int testType) {
        this.testType = testType;
    }
    public void setVehicleNum(Long vehicleNum) {
        this.vehicleNum = vehicleNum;
    }
}
