/*
 * Holds one row of the HORSE_PERFORMANCE_L table as a greenDAO entity: a key, a time string, a
 * vehicle number and fourteen float measurements. HorsePerformanceLDao builds it through the full
 * constructor or the setters when reading. It reads it back through the getters when binding
 * insert and update statements. Each setter returns the same object, so values can be set in a
 * chain.
 */
package telmeno.dal;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Keep;

@Entity
public class HorsePerformanceL {
    /**
     * Null before insert so SQLite picks the row id. The DAO then writes that id back here, and
     * later updates and deletes depend on it being set.
     */
    @Id
    private Long id;
    /**
     * Free text with no format check; it may be null and is stored in a nullable TEXT column.
     */
    private String time;
    /**
     * Boxed so it can be null, in which case the DAO leaves its INTEGER column NULL.
     */
    private Long vehicleNum;
    /**
     * Every float from here on is primitive and maps to a REAL NOT NULL column, so an unset value
     * is saved as 0.0 rather than NULL.
     */
    private float totalTime;
    private float caiWeight;
    private float distance;
    private float maxVss;
    private float maxRPM;
    private float maxPower;
    private float maxHorse;
    private float maxTorque;
    private float maxHorseVss;
    private float maxHorseRpm;
    private float maxTorqueVss;
    private float maxTorqueRpm;
    private float maxPowerVss;
    private float maxPowerRpm;

    public float getCaiWeight() {
        return caiWeight;
    }

    public float getDistance() {
        return distance;
    }

    public Long getId() {
        return id;
    }

    public float getMaxHorse() {
        return maxHorse;
    }

    public float getMaxHorseRpm() {
        return maxHorseRpm;
    }

    public float getMaxHorseVss() {
        return maxHorseVss;
    }

    public float getMaxPower() {
        return maxPower;
    }

    public float getMaxPowerRpm() {
        return maxPowerRpm;
    }

    public float getMaxPowerVss() {
        return maxPowerVss;
    }

    public float getMaxRPM() {
        return maxRPM;
    }

    public float getMaxTorque() {
        return maxTorque;
    }

    public float getMaxTorqueRpm() {
        return maxTorqueRpm;
    }

    public float getMaxTorqueVss() {
        return maxTorqueVss;
    }

    public float getMaxVss() {
        return maxVss;
    }

    public String getTime() {
        return time;
    }

    public float getTotalTime() {
        return totalTime;
    }

    public Long getVehicleNum() {
        return vehicleNum;
    }

    /**
     * Returns this, so new HorsePerformanceL().setMaxRPM(6500f).setMaxTorque(320f) builds a row in
     * one expression.
     */
    public HorsePerformanceL setCaiWeight(float caiWeight) {
        this.caiWeight = caiWeight;
        return this;
    }

    public HorsePerformanceL setDistance(float distance) {
        this.distance = distance;
        return this;
    }

    /**
     * The DAO calls this after insert with the new row id, and an id set by hand here makes a
     * later insert use that key.
     */
    public HorsePerformanceL setId(Long id) {
        this.id = id;
        return this;
    }

    public HorsePerformanceL setMaxHorse(float maxHorse) {
        this.maxHorse = maxHorse;
        return this;
    }

    public HorsePerformanceL setMaxHorseRpm(float maxHorseRpm) {
        this.maxHorseRpm = maxHorseRpm;
        return this;
    }

    public HorsePerformanceL setMaxHorseVss(float maxHorseVss) {
        this.maxHorseVss = maxHorseVss;
        return this;
    }

    public HorsePerformanceL setMaxPower(float maxPower) {
        this.maxPower = maxPower;
        return this;
    }

    public HorsePerformanceL setMaxPowerRpm(float maxPowerRpm) {
        this.maxPowerRpm = maxPowerRpm;
        return this;
    }

    public HorsePerformanceL setMaxPowerVss(float maxPowerVss) {
        this.maxPowerVss = maxPowerVss;
        return this;
    }

    public HorsePerformanceL setMaxRPM(float maxRPM) {
        this.maxRPM = maxRPM;
        return this;
    }

    public HorsePerformanceL setMaxTorque(float maxTorque) {
        this.maxTorque = maxTorque;
        return this;
    }

    public HorsePerformanceL setMaxTorqueRpm(float maxTorqueRpm) {
        this.maxTorqueRpm = maxTorqueRpm;
        return this;
    }

    public HorsePerformanceL setMaxTorqueVss(float maxTorqueVss) {
        this.maxTorqueVss = maxTorqueVss;
        return this;
    }

    public HorsePerformanceL setMaxVss(float maxVss) {
        this.maxVss = maxVss;
        return this;
    }

    public HorsePerformanceL setTime(String time) {
        this.time = time;
        return this;
    }

    public HorsePerformanceL setTotalTime(float totalTime) {
        this.totalTime = totalTime;
        return this;
    }

    public HorsePerformanceL setVehicleNum(Long vehicleNum) {
        this.vehicleNum = vehicleNum;
        return this;
    }

    @Keep
    public HorsePerformanceL(Long id, String time, Long vehicleNum, float totalTime, float
            caiWeight, float distance, float maxVss, float maxRPM, float maxPower, float
            maxHorse, float maxTorque, float maxHorseVss, float maxHorseRpm, float maxTorqueVss,
                             float maxTorqueRpm, float maxPowerVss, float maxPowerRpm) {
        this.id = id;
        this.time = time;
        this.vehicleNum = vehicleNum;
        this.totalTime = totalTime;
        this.caiWeight = caiWeight;
        this.distance = distance;
        this.maxVss = maxVss;
        this.maxRPM = maxRPM;
        this.maxPower = maxPower;
        this.maxHorse = maxHorse;
        this.maxTorque = maxTorque;
        this.maxHorseVss = maxHorseVss;
        this.maxHorseRpm = maxHorseRpm;
        this.maxTorqueVss = maxTorqueVss;
        this.maxTorqueRpm = maxTorqueRpm;
        this.maxPowerVss = maxPowerVss;
        this.maxPowerRpm = maxPowerRpm;
    }

    /**
     * Leaves id null and every number 0 until the setters or the DAO's readEntity fill them.
     */
    @Keep
    public HorsePerformanceL() {
    }
}
