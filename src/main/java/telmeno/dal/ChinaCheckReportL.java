/*
 * Holds one vehicle check result: a nullable Long id, the date as both text and a Long, a vehicle
 * sequence number, the VIN, several int result and support codes, and a mileage string. Objects
 * are built either with the all-fields constructor or empty and then filled through setters that
 * return this, so calls chain. The class only stores values; it does no validation and does not
 * keep related fields in step with each other.
 */
package telmeno.dal;

public class ChinaCheckReportL {
    /**
     * Boxed Long, so it is null until set, unlike the int fields that default to 0.
     */
    private Long id;

    /**
     * Kept as text beside timeLong; nothing here derives one from the other, so both have to be
     * set together to stay consistent.
     */
    private String time;      // 日期
    private Long vehicleNum;  //车辆序号
    private int realResult;   //最终检测结果
    private Long timeLong;    //日期long
    private int vinSupport;   //vin码是否支持
    private String vinNum;    //VIN码
    private int cidcvnSupport;   //CID/CVN码是否支持
    private int onlycvnSupport;   //CID/CVN码单独验证
    private int obdFaultIndicator;  //OBD指示器是否正常
    private int obdCommonState;  //OBD通信全程是否正常
    private int notStartCar;  //静默屏幕是否获取正常(车辆未启动)
    private int startCar;    //屏幕是否获取正常(车辆已启动)
    private int codeNum;  //静默阶段故障码数量
    private int imstateNum;
    /**
     * Stored as a String, so no numeric format or unit is enforced here.
     */
    private String milDistance;  //该车辆指示灯的里程信息
    private int dispositionState;

    /**
     * Assigns each argument to the field of the same name, with parameters in field declaration
     * order; since many adjacent parameters are ints, swapping two of them, such as notStartCar
     * and startCar, still compiles without any error.
     */
    public ChinaCheckReportL(Long id, String time, Long vehicleNum, int realResult, Long timeLong, int vinSupport,
            String vinNum, int cidcvnSupport, int onlycvnSupport, int obdFaultIndicator, int obdCommonState,
            int notStartCar, int startCar, int codeNum, int imstateNum, String milDistance, int dispositionState) {
        this.id = id;
        this.time = time;
        this.vehicleNum = vehicleNum;
        this.realResult = realResult;
        this.timeLong = timeLong;
        this.vinSupport = vinSupport;
        this.vinNum = vinNum;
        this.cidcvnSupport = cidcvnSupport;
        this.onlycvnSupport = onlycvnSupport;
        this.obdFaultIndicator = obdFaultIndicator;
        this.obdCommonState = obdCommonState;
        this.notStartCar = notStartCar;
        this.startCar = startCar;
        this.codeNum = codeNum;
        this.imstateNum = imstateNum;
        this.milDistance = milDistance;
        this.dispositionState = dispositionState;
    }

    /**
     * Leaves all eleven int fields at 0 and id, time, vehicleNum, timeLong, vinNum and milDistance
     * null, to be filled through the setters.
     */
    public ChinaCheckReportL() {
    }

    public int getCidcvnSupport() {
        return this.cidcvnSupport;
    }

    public int getCodeNum() {
        return this.codeNum;
    }

    public int getDispositionState() {
        return this.dispositionState;
    }

    /**
     * May return null, so unboxing the result into a long throws NullPointerException when no id
     * was set.
     */
    public Long getId() {
        return this.id;
    }

    public int getImstateNum() {
        return this.imstateNum;
    }

    public String getMilDistance() {
        return this.milDistance;
    }

    public int getNotStartCar() {
        return this.notStartCar;
    }

    public int getObdCommonState() {
        return this.obdCommonState;
    }

    public int getObdFaultIndicator() {
        return this.obdFaultIndicator;
    }

    public int getOnlycvnSupport() {
        return this.onlycvnSupport;
    }

    public int getRealResult() {
        return this.realResult;
    }

    public int getStartCar() {
        return this.startCar;
    }

    public String getTime() {
        return this.time;
    }

    /**
     * Like getId and getVehicleNum this may return null, so unbox it only after a null check.
     */
    public Long getTimeLong() {
        return this.timeLong;
    }

    public Long getVehicleNum() {
        return this.vehicleNum;
    }

    public String getVinNum() {
        return this.vinNum;
    }

    public int getVinSupport() {
        return this.vinSupport;
    }

    /**
     * Each setter stores its value as given, with no range check, and returns this so calls chain,
     * e.g. new ChinaCheckReportL().setVinNum(v).setCodeNum(2).
     */
    public ChinaCheckReportL setCidcvnSupport(int cidcvnSupport) {
        this.cidcvnSupport = cidcvnSupport;
        return this;
    }

    public ChinaCheckReportL setCodeNum(int codeNum) {
        this.codeNum = codeNum;
        return this;
    }

    public ChinaCheckReportL setDispositionState(int dispositionState) {
        this.dispositionState = dispositionState;
        return this;
    }

    /**
     * Passing null clears the id.
     */
    public ChinaCheckReportL setId(Long id) {
        this.id = id;
        return this;
    }

    public ChinaCheckReportL setImstateNum(int imstateNum) {
        this.imstateNum = imstateNum;
        return this;
    }

    public ChinaCheckReportL setMilDistance(String milDistance) {
        this.milDistance = milDistance;
        return this;
    }

    public ChinaCheckReportL setNotStartCar(int notStartCar) {
        this.notStartCar = notStartCar;
        return this;
    }

    public ChinaCheckReportL setObdCommonState(int obdCommonState) {
        this.obdCommonState = obdCommonState;
        return this;
    }

    public ChinaCheckReportL setObdFaultIndicator(int obdFaultIndicator) {
        this.obdFaultIndicator = obdFaultIndicator;
        return this;
    }

    public ChinaCheckReportL setOnlycvnSupport(int onlycvnSupport) {
        this.onlycvnSupport = onlycvnSupport;
        return this;
    }

    public ChinaCheckReportL setRealResult(int realResult) {
        this.realResult = realResult;
        return this;
    }

    public ChinaCheckReportL setStartCar(int startCar) {
        this.startCar = startCar;
        return this;
    }

    public ChinaCheckReportL setTime(String time) {
        this.time = time;
        return this;
    }

    public ChinaCheckReportL setTimeLong(Long timeLong) {
        this.timeLong = timeLong;
        return this;
    }

    public ChinaCheckReportL setVehicleNum(Long vehicleNum) {
        this.vehicleNum = vehicleNum;
        return this;
    }

    public ChinaCheckReportL setVinNum(String vinNum) {
        this.vinNum = vinNum;
        return this;
    }

    public ChinaCheckReportL setVinSupport(int vinSupport) {
        this.vinSupport = vinSupport;
        return this;
    }
}
