/*
 * Plain data record holding an id, a time string, a vehicle number, a distance as both text and
 * float, an ecuId, and a time and total-time string for each of the 20, 40, 60, 80 and 100 marks.
 * It stores values only, with no parsing or validation, and is built either through the full
 * constructor or through the empty one plus chained setters.
 */
package telmeno.dal;

public class AccelerPerformanceL {
    /**
     * Boxed Long, so it is null on an object made by the empty constructor.
     */
    private Long id;
    private String time;
    /**
     * Also boxed and null by default; unboxing it unchecked throws NullPointerException.
     */
    private Long vehicleNum;
    /**
     * Text form of the distance; the class does not keep it in step with distancValueFloat.
     */
    private String distance;
    /**
     * Each mark has a ...time and a ...Totaltime string, stored exactly as given; their format is
     * up to the caller.
     */
    private String achieve20time;
    private String achieve20Totaltime;
    private String achieve40time;
    private String achieve40Totaltime;
    private String achieve60time;
    private String achieve60Totaltime;
    private String achieve80time;
    private String achieve80Totaltime;
    private String achieve100time;
    private String achieve100Totaltime;
    /**
     * Primitive float, so it reads 0.0 rather than null when never set.
     */
    private float distancValueFloat;
    private String ecuId;
    /**
     * Sixteen positional arguments; neighbouring String parameters share a type, so swapping two,
     * such as achieve20time and achieve20Totaltime, compiles silently and fills the wrong fields.
     */
    public AccelerPerformanceL(Long id, String time, Long vehicleNum,
            String distance, String achieve20time, String achieve20Totaltime,
            String achieve40time, String achieve40Totaltime, String achieve60time,
            String achieve60Totaltime, String achieve80time,
            String achieve80Totaltime, String achieve100time,
            String achieve100Totaltime, float distancValueFloat, String ecuId) {
        this.id = id;
        this.time = time;
        this.vehicleNum = vehicleNum;
        this.distance = distance;
        this.achieve20time = achieve20time;
        this.achieve20Totaltime = achieve20Totaltime;
        this.achieve40time = achieve40time;
        this.achieve40Totaltime = achieve40Totaltime;
        this.achieve60time = achieve60time;
        this.achieve60Totaltime = achieve60Totaltime;
        this.achieve80time = achieve80time;
        this.achieve80Totaltime = achieve80Totaltime;
        this.achieve100time = achieve100time;
        this.achieve100Totaltime = achieve100Totaltime;
        this.distancValueFloat = distancValueFloat;
        this.ecuId = ecuId;
    }
    /**
     * Leaves every object field null and distancValueFloat at 0 for filling through the setters.
     */
    public AccelerPerformanceL() {
    }
    /**
     * Getters return the stored references directly, with no defaulting of nulls.
     */
    public String getAchieve100Totaltime() {
        return this.achieve100Totaltime;
    }
    public String getAchieve100time() {
        return this.achieve100time;
    }
    public String getAchieve20Totaltime() {
        return this.achieve20Totaltime;
    }
    public String getAchieve20time() {
        return this.achieve20time;
    }
    public String getAchieve40Totaltime() {
        return this.achieve40Totaltime;
    }
    public String getAchieve40time() {
        return this.achieve40time;
    }
    public String getAchieve60Totaltime() {
        return this.achieve60Totaltime;
    }
    public String getAchieve60time() {
        return this.achieve60time;
    }
    public String getAchieve80Totaltime() {
        return this.achieve80Totaltime;
    }
    public String getAchieve80time() {
        return this.achieve80time;
    }
    public float getDistancValueFloat() {
        return this.distancValueFloat;
    }
    public String getDistance() {
        return this.distance;
    }
    public String getEcuId() {
        return this.ecuId;
    }
    public Long getId() {
        return this.id;
    }
    public String getTime() {
        return this.time;
    }
    public Long getVehicleNum() {
        return this.vehicleNum;
    }
    /**
     * Setters return this so calls chain, e.g. new AccelerPerformanceL().setId(1L).setTime(t);
     * none rejects null.
     */
    public AccelerPerformanceL setAchieve100Totaltime(String achieve100Totaltime) {
        this.achieve100Totaltime = achieve100Totaltime;
        return this;
    }
    public AccelerPerformanceL setAchieve100time(String achieve100time) {
        this.achieve100time = achieve100time;
        return this;
    }
    public AccelerPerformanceL setAchieve20Totaltime(String achieve20Totaltime) {
        this.achieve20Totaltime = achieve20Totaltime;
        return this;
    }
    public AccelerPerformanceL setAchieve20time(String achieve20time) {
        this.achieve20time = achieve20time;
        return this;
    }
    public AccelerPerformanceL setAchieve40Totaltime(String achieve40Totaltime) {
        this.achieve40Totaltime = achieve40Totaltime;
        return this;
    }
    public AccelerPerformanceL setAchieve40time(String achieve40time) {
        this.achieve40time = achieve40time;
        return this;
    }
    public AccelerPerformanceL setAchieve60Totaltime(String achieve60Totaltime) {
        this.achieve60Totaltime = achieve60Totaltime;
        return this;
    }
    public AccelerPerformanceL setAchieve60time(String achieve60time) {
        this.achieve60time = achieve60time;
        return this;
    }
    public AccelerPerformanceL setAchieve80Totaltime(String achieve80Totaltime) {
        this.achieve80Totaltime = achieve80Totaltime;
        return this;
    }
    public AccelerPerformanceL setAchieve80time(String achieve80time) {
        this.achieve80time = achieve80time;
        return this;
    }
    /**
     * Changes only the float form; distance keeps its old text.
     */
    public AccelerPerformanceL setDistancValueFloat(float distancValueFloat) {
        this.distancValueFloat = distancValueFloat;
        return this;
    }
    /**
     * Changes only the text form; distancValueFloat keeps its old value.
     */
    public AccelerPerformanceL setDistance(String distance) {
        this.distance = distance;
        return this;
    }
    public AccelerPerformanceL setEcuId(String ecuId) {
        this.ecuId = ecuId;
        return this;
    }
    /**
     * Accepts null, which returns the object to the unassigned-id state of the empty constructor.
     */
    public AccelerPerformanceL setId(Long id) {
        this.id = id;
        return this;
    }
    public AccelerPerformanceL setTime(String time) {
        this.time = time;
        return this;
    }
    /**
     * Accepts null too; getVehicleNum then returns null.
     */
    public AccelerPerformanceL setVehicleNum(Long vehicleNum) {
        this.vehicleNum = vehicleNum;
        return this;
    }
    
}
