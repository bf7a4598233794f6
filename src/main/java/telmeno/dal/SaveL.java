/*
 * Carries a set of saved settings as plain fields: the save flags and classOrCus as booleans, six
 * title/value/units int triples named hudOne to hudSix, a vehicle number, welcome and purchase
 * fields, a connection name and address, and int plus List<Integer> sort fields. Values go in
 * either through the 36-argument constructor, which assigns every field in declaration order, or
 * through setters after the no-argument constructor. Most setters return this for chaining, while
 * setIsWelcome, setObdDomesticItemSort and setObdMainDomesticItemSort return nothing. No method
 * checks or converts a value, so the getters return exactly what was stored.
 */
package telmeno.dal;

import java.util.List;

public class SaveL {
    /**
     * A boxed Long, so it is null after the no-argument constructor, and unboxing it into a long
     * at that point throws NullPointerException.
     */
    private Long id;
    private boolean saveThis;
    private boolean saveDasTool;
    private boolean classOrCus;
    private boolean savePage;
    private boolean saveDefault;
    private boolean savePid;
    /**
     * Unlike the neighbouring flags this is an int, and it starts at 0 after the no-argument
     * constructor.
     */
    private int bringFirst;

    /**
     * A boolean like the save flags above: false by default, and readable through either
     * getSaveDiagnoicPid or isSaveDiagnoicPid.
     */
    private boolean saveDiagnoicPid;
    //1.
    private int hudOneTitle;
    /**
     * Each of the six groups stores title, value and units as three separate ints with no link
     * between groups, so filling group two leaves group one at whatever it held, 0 by default.
     */
    private int hudOneValue;
    private int hudOneUnits;

    //2.
    private int hudTwoTitle;
    private int hudTwoValue;
    private int hudTwoUnits;

    //3.
    private int hudThreeTitle;
    private int hudThreeValue;
    private int hudThreeUnits;

    //4.
    private int hudFourTitle;
    private int hudFourValue;
    private int hudFourUnits;

    //5.
    private int hudFiveTitle;
    private int hudFiveValue;
    private int hudFiveUnits;

    //6.
    private int hudSixTitle;
    private int hudSixValue;
    private int hudSixUnits;

    //车型id
    private Long vehicleNum;
    //跳过欢迎页
    private boolean isWelcome;
    //购买状态
    private int memberBuy;
    //连接方式
    private String comConnectMethodName;
    //连接地址
    private String comConnectMethodAddress;

    //主项
    private int obdMainItemSort;

    //项目排序
    private List<Integer> obdItemSort;

    //国内车系主项
    private int obdMainDomesticItemSort;
    //国内车系项目排序
    private List<Integer> obdDomesticItemSort;

    /**
     * Getters only read fields, so calling them repeatedly or in any order never changes state.
     */
    public int getBringFirst() {
        return this.bringFirst;
    }

    /**
     * Returns the same field as isClassOrCus further down, so the two names always agree.
     */
    public boolean getClassOrCus() {
        return this.classOrCus;
    }

    public String getComConnectMethodAddress() {
        return this.comConnectMethodAddress;
    }

    public String getComConnectMethodName() {
        return this.comConnectMethodName;
    }

    public int getHudFiveTitle() {
        return this.hudFiveTitle;
    }

    public int getHudFiveUnits() {
        return this.hudFiveUnits;
    }

    public int getHudFiveValue() {
        return this.hudFiveValue;
    }

    public int getHudFourTitle() {
        return this.hudFourTitle;
    }

    public int getHudFourUnits() {
        return this.hudFourUnits;
    }

    public int getHudFourValue() {
        return this.hudFourValue;
    }

    public int getHudOneTitle() {
        return this.hudOneTitle;
    }

    public int getHudOneUnits() {
        return this.hudOneUnits;
    }

    public int getHudOneValue() {
        return this.hudOneValue;
    }

    public int getHudSixTitle() {
        return this.hudSixTitle;
    }

    public int getHudSixUnits() {
        return this.hudSixUnits;
    }

    public int getHudSixValue() {
        return this.hudSixValue;
    }

    public int getHudThreeTitle() {
        return this.hudThreeTitle;
    }

    public int getHudThreeUnits() {
        return this.hudThreeUnits;
    }

    public int getHudThreeValue() {
        return this.hudThreeValue;
    }

    public int getHudTwoTitle() {
        return this.hudTwoTitle;
    }

    public int getHudTwoUnits() {
        return this.hudTwoUnits;
    }

    public int getHudTwoValue() {
        return this.hudTwoValue;
    }

    public Long getId() {
        return this.id;
    }

    /**
     * Reads the field that both setIsWelcome and setiIsWelcome write; this field has no
     * isIsWelcome accessor.
     */
    public boolean getIsWelcome() {
        return this.isWelcome;
    }

    public int getMemberBuy() {
        return this.memberBuy;
    }

    /**
     * Returns the stored list itself, not a copy made here, so adding to it changes this object's
     * sort order; it returns null if the list was never set.
     */
    public List<Integer> getObdDomesticItemSort() {
        return this.obdDomesticItemSort;
    }

    public List<Integer> getObdItemSort() {
        return this.obdItemSort;
    }

    public int getObdMainDomesticItemSort() {
        return this.obdMainDomesticItemSort;
    }

    public int getObdMainItemSort() {
        return this.obdMainItemSort;
    }

    public boolean getSaveDasTool() {
        return this.saveDasTool;
    }

    public boolean getSaveDefault() {
        return this.saveDefault;
    }

    public boolean getSaveDiagnoicPid() {
        return this.saveDiagnoicPid;
    }

    public boolean getSavePage() {
        return this.savePage;
    }

    public boolean getSavePid() {
        return this.savePid;
    }

    public boolean getSaveThis() {
        return this.saveThis;
    }

    public Long getVehicleNum() {
        return this.vehicleNum;
    }

    /**
     * Reads the same field as getClassOrCus; each getX and isX pair for the save flags below
     * likewise reads one shared field.
     */
    public boolean isClassOrCus() {
        return this.classOrCus;
    }

    public boolean isSaveDasTool() {
        return this.saveDasTool;
    }

    public boolean isSaveDefault() {
        return this.saveDefault;
    }

    public boolean isSaveDiagnoicPid() {
        return this.saveDiagnoicPid;
    }

    public boolean isSavePage() {
        return this.savePage;
    }

    public boolean isSavePid() {
        return this.savePid;
    }

    public boolean isSaveThis() {
        return this.saveThis;
    }

    /**
     * Returns this, so a call such as new SaveL().setBringFirst(1).setSavePid(true) sets both
     * fields in one expression.
     */
    public SaveL setBringFirst(int bringFirst) {
        this.bringFirst = bringFirst;
        return this;
    }

    public SaveL setClassOrCus(boolean classOrCus) {
        this.classOrCus = classOrCus;
        return this;
    }

    /**
     * Stores the address string unchecked; a null passes through to getComConnectMethodAddress
     * unchanged.
     */
    public SaveL setComConnectMethodAddress(String comConnectMethodAddress) {
        this.comConnectMethodAddress = comConnectMethodAddress;
        return this;
    }

    public SaveL setComConnectMethodName(String comConnectMethodName) {
        this.comConnectMethodName = comConnectMethodName;
        return this;
    }

    public SaveL setHudFiveTitle(int hudFiveTitle) {
        this.hudFiveTitle = hudFiveTitle;
        return this;
    }

    public SaveL setHudFiveUnits(int hudFiveUnits) {
        this.hudFiveUnits = hudFiveUnits;
        return this;
    }

    public SaveL setHudFiveValue(int hudFiveValue) {
        this.hudFiveValue = hudFiveValue;
        return this;
    }

    public SaveL setHudFourTitle(int hudFourTitle) {
        this.hudFourTitle = hudFourTitle;
        return this;
    }

    public SaveL setHudFourUnits(int hudFourUnits) {
        this.hudFourUnits = hudFourUnits;
        return this;
    }

    public SaveL setHudFourValue(int hudFourValue) {
        this.hudFourValue = hudFourValue;
        return this;
    }

    public SaveL setHudOneTitle(int hudOneTitle) {
        this.hudOneTitle = hudOneTitle;
        return this;
    }

    public SaveL setHudOneUnits(int hudOneUnits) {
        this.hudOneUnits = hudOneUnits;
        return this;
    }

    public SaveL setHudOneValue(int hudOneValue) {
        this.hudOneValue = hudOneValue;
        return this;
    }

    public SaveL setHudSixTitle(int hudSixTitle) {
        this.hudSixTitle = hudSixTitle;
        return this;
    }

    public SaveL setHudSixUnits(int hudSixUnits) {
        this.hudSixUnits = hudSixUnits;
        return this;
    }

    public SaveL setHudSixValue(int hudSixValue) {
        this.hudSixValue = hudSixValue;
        return this;
    }

    public SaveL setHudThreeTitle(int hudThreeTitle) {
        this.hudThreeTitle = hudThreeTitle;
        return this;
    }

    public SaveL setHudThreeUnits(int hudThreeUnits) {
        this.hudThreeUnits = hudThreeUnits;
        return this;
    }

    public SaveL setHudThreeValue(int hudThreeValue) {
        this.hudThreeValue = hudThreeValue;
        return this;
    }

    public SaveL setHudTwoTitle(int hudTwoTitle) {
        this.hudTwoTitle = hudTwoTitle;
        return this;
    }

    public SaveL setHudTwoUnits(int hudTwoUnits) {
        this.hudTwoUnits = hudTwoUnits;
        return this;
    }

    public SaveL setHudTwoValue(int hudTwoValue) {
        this.hudTwoValue = hudTwoValue;
        return this;
    }

    public SaveL setId(Long id) {
        this.id = id;
        return this;
    }

    /**
     * Returns void, so it has to end a setter chain; setiIsWelcome further down writes the same
     * field and returns this.
     */
    public void setIsWelcome(boolean isWelcome) {
        this.isWelcome = isWelcome;
    }

    public SaveL setMemberBuy(int memberBuy) {
        this.memberBuy = memberBuy;
        return this;
    }

    /**
     * Also returns void, unlike setObdItemSort, so it cannot sit in the middle of a chain.
     */
    public void setObdDomesticItemSort(List<Integer> obdDomesticItemSort) {
        this.obdDomesticItemSort = obdDomesticItemSort;
    }

    /**
     * Keeps the caller's list reference, so later edits the caller makes to that list are seen
     * through getObdItemSort.
     */
    public SaveL setObdItemSort(List<Integer> obdItemSort) {
        this.obdItemSort = obdItemSort;
        return this;
    }

    public void setObdMainDomesticItemSort(int obdMainDomesticItemSort) {
        this.obdMainDomesticItemSort = obdMainDomesticItemSort;
    }

    /**
     * Like the other int sort field, this stays 0 until it is set.
     */
    public SaveL setObdMainItemSort(int obdMainItemSort) {
        this.obdMainItemSort = obdMainItemSort;
        return this;
    }

    public SaveL setSaveDasTool(boolean saveDasTool) {
        this.saveDasTool = saveDasTool;
        return this;
    }

    public SaveL setSaveDefault(boolean saveDefault) {
        this.saveDefault = saveDefault;
        return this;
    }

    public SaveL setSaveDiagnoicPid(boolean saveDiagnoicPid) {
        this.saveDiagnoicPid = saveDiagnoicPid;
        return this;
    }

    public SaveL setSavePage(boolean savePage) {
        this.savePage = savePage;
        return this;
    }

    public SaveL setSavePid(boolean savePid) {
        this.savePid = savePid;
        return this;
    }

    public SaveL setSaveThis(boolean saveThis) {
        this.saveThis = saveThis;
        return this;
    }

    /**
     * A null vehicle number is accepted and stored as is.
     */
    public SaveL setVehicleNum(Long vehicleNum) {
        this.vehicleNum = vehicleNum;
        return this;
    }

    /**
     * Has the same effect as setIsWelcome but returns this, so use this one inside a chained call.
     */
    public SaveL setiIsWelcome(boolean isWelcome) {
        this.isWelcome = isWelcome;
        return this;
    }

    /**
     * Leaves every boolean false and every int 0, and leaves id, vehicleNum, the two connection
     * strings and both lists null.
     */
    public SaveL() {

    }


    /**
     * Arguments are positional, and many neighbouring parameters share a type: seven of the first
     * nine are booleans, followed by eighteen ints. Swapping two such arguments compiles without
     * error and stores the values in the wrong fields.
     */
    public SaveL(Long id, boolean saveThis, boolean saveDasTool,
                 boolean classOrCus, boolean savePage, boolean saveDefault, boolean savePid,
                 int bringFirst, boolean saveDiagnoicPid, int hudOneTitle, int hudOneValue,
                 int hudOneUnits, int hudTwoTitle, int hudTwoValue, int hudTwoUnits,
                 int hudThreeTitle, int hudThreeValue, int hudThreeUnits, int hudFourTitle,
                 int hudFourValue, int hudFourUnits, int hudFiveTitle, int hudFiveValue,
                 int hudFiveUnits, int hudSixTitle, int hudSixValue, int hudSixUnits,
                 Long vehicleNum, boolean isWelcome, int memberBuy,
                 String comConnectMethodName, String comConnectMethodAddress,
                 int obdMainItemSort, List<Integer> obdItemSort,
                 int obdMainDomesticItemSort, List<Integer> obdDomesticItemSort) {
        // Assignments follow parameter order one to one, so adding a field means adding a
        // parameter, an assignment and a matching argument at every call site.
        this.id = id;
        this.saveThis = saveThis;
        this.saveDasTool = saveDasTool;
        this.classOrCus = classOrCus;
        this.savePage = savePage;
        this.saveDefault = saveDefault;
        this.savePid = savePid;
        this.bringFirst = bringFirst;
        this.saveDiagnoicPid = saveDiagnoicPid;
        this.hudOneTitle = hudOneTitle;
        this.hudOneValue = hudOneValue;
        this.hudOneUnits = hudOneUnits;
        this.hudTwoTitle = hudTwoTitle;
        this.hudTwoValue = hudTwoValue;
        this.hudTwoUnits = hudTwoUnits;
        this.hudThreeTitle = hudThreeTitle;
        this.hudThreeValue = hudThreeValue;
        this.hudThreeUnits = hudThreeUnits;
        this.hudFourTitle = hudFourTitle;
        this.hudFourValue = hudFourValue;
        this.hudFourUnits = hudFourUnits;
        this.hudFiveTitle = hudFiveTitle;
        this.hudFiveValue = hudFiveValue;
        this.hudFiveUnits = hudFiveUnits;
        this.hudSixTitle = hudSixTitle;
        this.hudSixValue = hudSixValue;
        this.hudSixUnits = hudSixUnits;
        this.vehicleNum = vehicleNum;
        this.isWelcome = isWelcome;
        this.memberBuy = memberBuy;
        this.comConnectMethodName = comConnectMethodName;
        this.comConnectMethodAddress = comConnectMethodAddress;
        this.obdMainItemSort = obdMainItemSort;
        // Both lists are stored by reference, the same way the setters store them.
        this.obdItemSort = obdItemSort;
        this.obdMainDomesticItemSort = obdMainDomesticItemSort;
        this.obdDomesticItemSort = obdDomesticItemSort;
    }
}
