/*
 * A mutable holder for one vehicle record: identity and descriptive strings, integer codes and
 * support values, and lists of integers and strings. Values come in through the all-arguments
 * constructor or the setters and go out through the getters, and no field is checked against or
 * derived from another. Most setters return this so calls can be chained, but the seven setters
 * for autoFeedbackSys, carEcuIdAndSupSys, carSystems, carTypeInt, fuelInt, makeInt and oTwoSupport
 * return void and end a chain. Lists are stored and returned as the same references, so a change a
 * caller makes through one is seen by every holder of this object.
 */
package telmeno.dal;

import java.util.ArrayList;
import java.util.List;

public class VehicleL {

    /**
     * Boxed Long, so an unsaved or unset record can carry a null id, unlike the int fields below,
     * which start at zero.
     */
    private Long id;
    private String name;
    private String vin;
    private String year;
    private String maker;
    private String pattem;
    private String carType;
    private String engineCapacity;
    private String fuelType;
    private String weight;
    /**
     * Read through both getShow and isShow, which return the same value.
     */
    private boolean show;
    /**
     * The list fields start as null under the no-argument constructor; only
     * getCarEcuIdAndSupSysAppUsed turns a null list into an empty one.
     */
    private List<Integer> allowPids;
    private List<Integer> allowFreeze;
    private String fastInit;
    /**
     * With the no-argument constructor these int fields read as 0 until set, so 0 cannot be told
     * apart from never assigned.
     */
    private int makeInt;
    private int carTypeInt;
    private int fuelInt;
    private int useInputMode;
    private List<Integer> realtimePidValue;
    private String canKProtocol;
    private String userInputMaker;
    private int readSupportFunctionsState;
    private int oTwoSupport;
    private int modeSixSupport;
    private int vehicleInformanceSupport;
    private int evapSupport;
    private List<String> carEcuIdAndSupSys;
    private List<String> carSystems;
    private List<String> carLT3Systems;
    private List<String> autoFeedbackSys;


    /**
     * Leaves every reference field null, every int 0 and show false; callers fill the record
     * through the setters afterwards.
     */
    public VehicleL() {
    }

    /**
     * Takes all thirty fields in declaration order and assigns each one directly, with no null
     * checks and no copying of the lists, so the caller's lists become this object's lists.
     * Arguments of the same type, such as the many Strings and ints, can be swapped without a
     * compile error.
     */
    public VehicleL(Long id, String name, String vin, String year, String maker, String pattem, String carType,
                    String engineCapacity, String fuelType, String weight, boolean show, List<Integer> allowPids,
                    List<Integer> allowFreeze, String fastInit, int makeInt, int carTypeInt, int fuelInt, int useInputMode, List<Integer> realtimePidValue,
                    String canKProtocol, String userInputMaker, int readSupportFunctionsState, int oTwoSupport, int modeSixSupport,
                    int vehicleInformanceSupport, int evapSupport, List<String> carEcuIdAndSupSys, List<String> carSystems, List<String> carLT3Systems, List<String> autoFeedbackSys) {
        this.id = id;
        this.name = name;
        this.vin = vin;
        this.year = year;
        this.maker = maker;
        this.pattem = pattem;
        this.carType = carType;
        this.engineCapacity = engineCapacity;
        this.fuelType = fuelType;
        this.weight = weight;
        this.show = show;
        this.allowPids = allowPids;
        this.allowFreeze = allowFreeze;
        this.fastInit = fastInit;
        this.makeInt = makeInt;
        this.carTypeInt = carTypeInt;
        this.fuelInt = fuelInt;
        this.useInputMode = useInputMode;
        this.realtimePidValue = realtimePidValue;
        this.canKProtocol = canKProtocol;
        this.userInputMaker = userInputMaker;
        this.readSupportFunctionsState = readSupportFunctionsState;
        this.oTwoSupport = oTwoSupport;
        this.modeSixSupport = modeSixSupport;
        this.vehicleInformanceSupport = vehicleInformanceSupport;
        this.evapSupport = evapSupport;
        this.carEcuIdAndSupSys = carEcuIdAndSupSys;
        this.carSystems = carSystems;
        this.carLT3Systems = carLT3Systems;
        this.autoFeedbackSys = autoFeedbackSys;
    }


    public List<Integer> getAllowFreeze() {
        return allowFreeze;
    }


    public List<Integer> getAllowPids() {
        return allowPids;
    }

    public List<String> getAutoFeedbackSys() {
        return autoFeedbackSys;
    }

    public String getCanKProtocol() {
        return canKProtocol;
    }


    public List<String> getCarEcuIdAndSupSys() {
        return carEcuIdAndSupSys;
    }

    /**
     * On null this builds a new empty ArrayList on each call and does not store it, so an element
     * added to the result is lost; for example, add("x") followed by a second call still returns
     * an empty list. When the field is set, the stored list itself is returned and additions
     * persist.
     */
    public List<String> getCarEcuIdAndSupSysAppUsed() {
        return carEcuIdAndSupSys == null ? new ArrayList<>() : carEcuIdAndSupSys;
    }

    public List<String> getCarLT3Systems() {
        return carLT3Systems;
    }

    public List<String> getCarSystems() {
        return carSystems;
    }

    public String getCarType() {
        return carType;
    }

    public int getCarTypeInt() {
        return carTypeInt;
    }

    public String getEngineCapacity() {
        return engineCapacity;
    }

    public int getEvapSupport() {
        return evapSupport;
    }

    public String getFastInit() {
        // Never returns null: a null field, whether never set or set through setFastInit(null),
        // reads as an empty string, while the field itself keeps the null.
        return fastInit == null ? "" : fastInit;
    }

    public int getFuelInt() {
        return fuelInt;
    }

    public String getFuelType() {
        return fuelType;
    }

    public Long getId() {
        return id;
    }

    public int getMakeInt() {
        return makeInt;
    }

    public String getMaker() {
        return maker;
    }

    public int getModeSixSupport() {
        return modeSixSupport;
    }

    public String getName() {
        return name;
    }

    public int getOTwoSupport() {
        return oTwoSupport;
    }

    public String getPattem() {
        return pattem;
    }

    public int getReadSupportFunctionsState() {
        return readSupportFunctionsState;
    }

    public List<Integer> getRealtimePidValue() {
        return realtimePidValue;
    }

    /**
     * Same result as isShow.
     */
    public boolean getShow() {
        return show;
    }

    public int getUseInputMode() {
        return useInputMode;
    }

    public String getUserInputMaker() {
        return userInputMaker;
    }

    public int getVehicleInformanceSupport() {
        return vehicleInformanceSupport;
    }

    public String getVin() {
        return vin;
    }

    public String getWeight() {
        return weight;
    }

    public String getYear() {
        return year;
    }

    public boolean isShow() {
        return show;
    }

    /**
     * Returns this, so a record can be built as new
     * VehicleL().setAllowFreeze(a).setAllowPids(b).setVin(v).
     */
    public VehicleL setAllowFreeze(List<Integer> allowFreeze) {
        this.allowFreeze = allowFreeze;
        return this;
    }

    public VehicleL setAllowPids(List<Integer> allowPids) {
        this.allowPids = allowPids;
        return this;
    }

    /**
     * Returns void, so it cannot sit inside a chain of the returning setters; call it as its own
     * statement.
     */
    public void setAutoFeedbackSys(List<String> autoFeedbackSys) {
        this.autoFeedbackSys = autoFeedbackSys;
    }

    public VehicleL setCanKProtocol(String canKProtocol) {
        this.canKProtocol = canKProtocol;
        return this;
    }

    /**
     * Storing null here makes getCarEcuIdAndSupSys return null but getCarEcuIdAndSupSysAppUsed
     * return a fresh empty list.
     */
    public void setCarEcuIdAndSupSys(List<String> carEcuIdAndSupSys) {
        this.carEcuIdAndSupSys = carEcuIdAndSupSys;
    }

    public VehicleL setCarLT3Systems(List<String> carLT3Systems) {
        this.carLT3Systems = carLT3Systems;
        return this;
    }

    public void setCarSystems(List<String> carSystems) {
        this.carSystems = carSystems;
    }

    public VehicleL setCarType(String carType) {
        this.carType = carType;
        return this;
    }

    /**
     * Also void; the integer codes makeInt, carTypeInt and fuelInt are set separately from their
     * string counterparts, and nothing keeps the two in step.
     */
    public void setCarTypeInt(int carTypeInt) {
        this.carTypeInt = carTypeInt;
    }

    public VehicleL setEngineCapacity(String engineCapacity) {
        this.engineCapacity = engineCapacity;
        return this;
    }

    public VehicleL setEvapSupport(int evapSupport) {
        this.evapSupport = evapSupport;
        return this;
    }

    /**
     * A null passed here is kept as-is; only the getter maps it to an empty string.
     */
    public VehicleL setFastInit(String fastInit) {
        this.fastInit = fastInit;
        return this;
    }

    public void setFuelInt(int fuelInt) {
        this.fuelInt = fuelInt;
    }

    public VehicleL setFuelType(String fuelType) {
        this.fuelType = fuelType;
        return this;
    }

    /**
     * Accepts null, which getId then returns unchanged.
     */
    public VehicleL setId(Long id) {
        this.id = id;
        return this;
    }

    public void setMakeInt(int makeInt) {
        this.makeInt = makeInt;
    }

    public VehicleL setMaker(String maker) {
        this.maker = maker;
        return this;
    }

    public VehicleL setModeSixSupport(int modeSixSupport) {
        this.modeSixSupport = modeSixSupport;
        return this;
    }

    public VehicleL setName(String name) {
        this.name = name;
        return this;
    }

    /**
     * Void, unlike the other support setters such as setModeSixSupport and setEvapSupport, which
     * return this.
     */
    public void setOTwoSupport(int oTwoSupport) {
        this.oTwoSupport = oTwoSupport;
    }

    public VehicleL setPattem(String pattem) {
        this.pattem = pattem;
        return this;
    }

    public VehicleL setReadSupportFunctionsState(int readSupportFunctionsState) {
        this.readSupportFunctionsState = readSupportFunctionsState;
        return this;
    }

    /**
     * The list is kept by reference; later changes the caller makes to it show up through
     * getRealtimePidValue.
     */
    public VehicleL setRealtimePidValue(List<Integer> realtimePidValue) {
        this.realtimePidValue = realtimePidValue;
        return this;
    }

    public VehicleL setShow(boolean show) {
        this.show = show;
        return this;
    }

    public VehicleL setUseInputMode(int useInputMode) {
        this.useInputMode = useInputMode;
        return this;
    }

    public VehicleL setUserInputMaker(String userInputMaker) {
        this.userInputMaker = userInputMaker;
        return this;
    }

    public VehicleL setVehicleInformanceSupport(int vehicleInformanceSupport) {
        this.vehicleInformanceSupport = vehicleInformanceSupport;
        return this;
    }

    public VehicleL setVin(String vin) {
        this.vin = vin;
        return this;
    }

    public VehicleL setWeight(String weight) {
        this.weight = weight;
        return this;
    }

    /**
     * Year is held as a String, so any text is accepted and no numeric range is enforced.
     */
    public VehicleL setYear(String year) {
        this.year = year;
        return this;
    }
}
