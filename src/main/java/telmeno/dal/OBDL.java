/*
 * Carries display settings as a plain mutable bean: colors as strings, sizes, positions and angles
 * as numbers, and show flags as booleans. A shared block of id, key, color, value and placement
 * fields comes first, then five groups marked by the existing comments; the second and third
 * groups repeat many first-group items under Two and Three suffixes. Objects are filled either by
 * the all-arguments constructor or by the no-argument constructor plus setters, most of which
 * return this for chaining. No method validates, converts or derives anything: each getter returns
 * its field and each setter overwrites it, so any relation between values is the caller's to keep.
 */
package telmeno.dal;

import java.util.List;

/**
 * 表盘样式配置对象
 */
public class OBDL{

    /**
     * Boxed Long, so it stays null on an object built with the no-argument constructor, while
     * every primitive field there starts at 0, 0.0f or false.
     */
    private Long id;
    /**
     * Stored exactly as passed; nothing here checks for null, emptiness or uniqueness.
     */
    private String key;
    /**
     * Color values throughout the class are plain strings with no parsing, so any format the
     * consumer expects must be produced by the caller.
     */
    private String color;
    /**
     * Stored as given, with no clamping to valueMin or valueMax: with valueMin 0, valueMax 100 and
     * setValue(150), getValue still returns 150.
     */
    private  int value;//配置数值
    /**
     * Reached through four accessors, getIsTure and isTure for reading and setIsTure and setTure
     * for writing; all of them touch only this one field.
     */
    private boolean isTure;
    /**
     * Its setter returns void, unlike most setters here, so it cannot sit in the middle of a
     * setter chain.
     */
    private float floValue;
    /**
     * Any int is accepted; the class itself never reads this field to choose between the setting
     * groups.
     */
    private int style;
    /**
     * An int, while left and top are floats, so mixed arithmetic on these three widens width to
     * float.
     */
    private int width;
    /**
     * Stored untouched by any other member; width, left and top are independent.
     */
    private float left;
    private  float top;

    //第一套
    private String innerColor;//内环颜色
    private String outerColor;//外环颜色
    /**
     * Nothing ties start to end, so start may exceed end or equal it; ordering is left to whoever
     * reads both.
     */
    private int start;//开始角度
    /**
     * Paired with start; both default to 0 on a new object.
     */
    private int end;//结束角度
    private String titleColor;//标题颜色
    /**
     * Spelled titeSize, and getTiteSize and setTiteSize follow that spelling, so a rename has to
     * change the field and both accessors together.
     */
    private int titeSize;//标题大小
    private int titlePosition;//标题位置
    private String valueColor;//数值字体颜色
    private  boolean valueShow;//数值字体是否显示
    private int valueSize;//数值字体大小
    private int valuePosition;//数值字体位置
    private String unitsColor;//单位颜色
    private int unitsSize;//单位大小
    /**
     * Set one splits the units position into a vertical and a horizontal int, while the second and
     * third groups carry a single unitsPositionTwo or unitsPositionThree instead.
     */
    private int unitsVer;//单位在竖直方向的位置
    private int unitsHor;//单位在水平方向的位置
    /**
     * The major and minor tick fields form two parallel trios of width, height and color with no
     * check that major exceeds minor.
     */
    private int majorWidth;//刻度盘大标记宽度
    private int majorHeight;//刻度盘大标记高度
    private String majorColor;//刻度盘大标记颜色
    private int minorWidth;//刻度盘小标记宽度
    private int minorHeight;//刻度盘小标记高度
    private String minorColor;//刻度盘小标记颜色
    /**
     * Like lableRotate, readable both as getLableShow and isLableShow, which return the same
     * field.
     */
    private boolean lableShow;//标签值是否显示
    private boolean lableRotate;//标签值是否旋转
    private int lableSize;//标签大小
    /**
     * Any int is accepted, including zero and negatives.
     */
    private int lableOffset;//标签相对于表盘的缩进量
    /**
     * Only a flag; the other pointer fields keep their stored values whatever it is set to.
     */
    private boolean pointerShow;//指针是否显示
    private int pointerWidth;//指针宽度
    private int pointerLength;//指针长度
    private String pointerColor;//指针颜色
    /**
     * An int like the other pointer sizes; nothing relates it to pointerWidth or pointerLength.
     */
    private int pointerRad;//指针底端半径尺寸
    private String centerColor;//表芯颜色
    /**
     * Readable as both getRangeVisible and isRangeVisible.
     */
    private boolean rangeVisible;//是否显示表盘背景色
    /**
     * Start angle of the first group's colored range; like start and end, no order with
     * rangeEndAngle is checked.
     */
    private int rangeStartAngle;
    /**
     * End angle of that range, stored independently of rangeStartAngle.
     */
    private int rangeEndAngle;
    /**
     * Fill color string for the first group's range, kept as given.
     */
    private String rangeColor;

    //第二套
    private String backColorTwo;//背景颜色
    /**
     * An int radius for the second group's background; there is no matching backRad field in the
     * first group.
     */
    private int backRadTwo;//背景边界半径
    private String titleColorTwo;//标题颜色
    private int titleSizeTwo;//标题大小
    private int titlePositionTwo;//标题位置
    /**
     * Readable both as getValueShowTwo and isValueShowTwo.
     */
    private boolean valueShowTwo;//数值字体是否显示
    private String valueColorTwo;//数值字体颜色
    private int valueSizeTwo;//数值字体大小
    private int valuePositionTwo;//数值字体位置
    private String unitsColorTwo;//单位颜色
    private int unitsSizeTwo;//单位大小
    /**
     * Single position value for units in the second group, standing in for the vertical and
     * horizontal pair of the first group.
     */
    private int unitsPositionTwo;//单位位置
    private String pointerColorTwo;//指针颜色
    /**
     * The second group has only color and width for the pointer, not the length, radius or show
     * flag of the first group.
     */
    private int pointerWidthTwo;//指针宽度
    /**
     * Show flag for the second group's range, readable as getRangeShowTwo or isRangeShowTwo.
     */
    private  boolean rangeShowTwo;//是否显示角度背景
    /**
     * Range color for the second group; unlike the first group there are no start or end angle
     * fields beside it.
     */
    private  String rangeColorTwo;


    //第三套

    private String innerColorThree;//内环颜色
    /**
     * Inner and outer ring colors here mirror innerColor and outerColor of the first group but are
     * stored separately.
     */
    private String outerColorThree;//外环颜色
    private int backRadThree;//背景边界半径
    private String titleColorThree;//标题颜色
    private int titleSizeThree;//标题大小
    private int titlePositionThree;//标题位置
    /**
     * Readable both as getValueShowThree and isValueShowThree.
     */
    private boolean valueShowThree;//数值字体是否显示
    private String valueColorThree;//数值字体颜色
    private int valueSizeThree;//数值字体大小
    private int valuePositionThree;//数值字体位置
    private String unitsColorThree;//单位颜色
    private int unitsSizeThree;//单位大小
    private int unitsPositionThree;//单位位置
    /**
     * Occurs only in the third group; no other group has a frame color.
     */
    private String frameColorThree;//外边框颜色

    //第四套

    private boolean removeDisplay;//是否隐藏数值显示
    /**
     * No rule keeps valueMin at or below valueMax; setValueMin(100) after setValueMax(50) leaves
     * min 100 and max 50.
     */
    private int valueMin;//数值的起始值
    /**
     * Upper bound paired with valueMin; both start at 0 on a new object, giving an empty span
     * until set.
     */
    private int valueMax;//数值的结束值

    //第五套

    private boolean firstFragmentShow;//第一个数值区间是否显示
    /**
     * The ten fragment flags are independent booleans that all start false; setting one never
     * changes another, and names such as fourFragmentShow and ninethFragmentShow are used as they
     * stand in their accessors.
     */
    private  boolean secondFragmentShow;//第二个数值区间是否显示
    private  boolean thirdFragmentShow;//第三个数值区间是否显示
    private  boolean fourFragmentShow;//第四个数值区间是否显示
    private  boolean fifthFragmentShow;//第五个数值区间是否显示
    private  boolean sixthFragmentShow;//第六个数值区间是否显示
    private  boolean seventhFragmentShow;//第七个数值区间是否显示
    private  boolean eighthFragmentShow;//第八个数值区间是否显示
    private  boolean ninethFragmentShow;//第九个数值区间是否显示
    /**
     * Last of the ten flags; there is no collection form of them, so a loop over fragments must
     * call each accessor by name.
     */
    private  boolean tenthFragmentShow;//第十个数值区间是否显示

    /**
     * Held by reference: the constructor and setDatas store the list passed in, and getDatas hands
     * back that same list, so changes by any holder are seen by all.
     */
    private List<Integer> datas;

    /**
     * Leaves every field at its Java default, so a caller building through setters must set each
     * value it relies on.
     */
    public OBDL(){}

    /**
     * Parameters follow field declaration order. Many neighbours share a type, such as titleColor
     * and valueColor as strings or titleSizeTwo and titlePositionTwo as ints, so swapped arguments
     * still compile and land in the wrong field.
     */
    public OBDL(Long id, String key, String color, int value, boolean isTure, float floValue, int style, int width, float left, float top, String innerColor, String outerColor, int start, int end, String titleColor, int titeSize, int titlePosition, String valueColor, boolean valueShow, int valueSize, int valuePosition, String unitsColor, int unitsSize, int unitsVer, int unitsHor, int majorWidth, int majorHeight, String majorColor, int minorWidth, int minorHeight, String minorColor, boolean lableShow, boolean lableRotate, int lableSize, int lableOffset, boolean pointerShow, int pointerWidth, int pointerLength, String pointerColor, int pointerRad, String centerColor, boolean rangeVisible, int rangeStartAngle, int rangeEndAngle, String rangeColor, String backColorTwo, int backRadTwo, String titleColorTwo, int titleSizeTwo, int titlePositionTwo, boolean valueShowTwo, String valueColorTwo, int valueSizeTwo, int valuePositionTwo, String unitsColorTwo, int unitsSizeTwo, int unitsPositionTwo, String pointerColorTwo, int pointerWidthTwo, boolean rangeShowTwo, String rangeColorTwo, String innerColorThree, String outerColorThree, int backRadThree, String titleColorThree, int titleSizeThree, int titlePositionThree, boolean valueShowThree, String valueColorThree, int valueSizeThree, int valuePositionThree, String unitsColorThree, int unitsSizeThree, int unitsPositionThree, String frameColorThree, boolean removeDisplay, int valueMin, int valueMax, boolean firstFragmentShow, boolean secondFragmentShow, boolean thirdFragmentShow, boolean fourFragmentShow, boolean fifthFragmentShow, boolean sixthFragmentShow, boolean seventhFragmentShow, boolean eighthFragmentShow, boolean ninethFragmentShow, boolean tenthFragmentShow, List<Integer> datas) {
        // Each assignment copies one parameter into its field with no validation, defaulting or
        // conversion.
        this.id = id;
        this.key = key;
        this.color = color;
        this.value = value;
        this.isTure = isTure;
        this.floValue = floValue;
        this.style = style;
        this.width = width;
        this.left = left;
        this.top = top;
        this.innerColor = innerColor;
        this.outerColor = outerColor;
        this.start = start;
        this.end = end;
        this.titleColor = titleColor;
        this.titeSize = titeSize;
        this.titlePosition = titlePosition;
        this.valueColor = valueColor;
        this.valueShow = valueShow;
        this.valueSize = valueSize;
        this.valuePosition = valuePosition;
        this.unitsColor = unitsColor;
        this.unitsSize = unitsSize;
        this.unitsVer = unitsVer;
        this.unitsHor = unitsHor;
        this.majorWidth = majorWidth;
        this.majorHeight = majorHeight;
        this.majorColor = majorColor;
        this.minorWidth = minorWidth;
        this.minorHeight = minorHeight;
        this.minorColor = minorColor;
        this.lableShow = lableShow;
        this.lableRotate = lableRotate;
        this.lableSize = lableSize;
        this.lableOffset = lableOffset;
        this.pointerShow = pointerShow;
        this.pointerWidth = pointerWidth;
        this.pointerLength = pointerLength;
        this.pointerColor = pointerColor;
        this.pointerRad = pointerRad;
        this.centerColor = centerColor;
        this.rangeVisible = rangeVisible;
        this.rangeStartAngle = rangeStartAngle;
        this.rangeEndAngle = rangeEndAngle;
        this.rangeColor = rangeColor;
        this.backColorTwo = backColorTwo;
        this.backRadTwo = backRadTwo;
        this.titleColorTwo = titleColorTwo;
        this.titleSizeTwo = titleSizeTwo;
        this.titlePositionTwo = titlePositionTwo;
        this.valueShowTwo = valueShowTwo;
        this.valueColorTwo = valueColorTwo;
        this.valueSizeTwo = valueSizeTwo;
        this.valuePositionTwo = valuePositionTwo;
        this.unitsColorTwo = unitsColorTwo;
        this.unitsSizeTwo = unitsSizeTwo;
        this.unitsPositionTwo = unitsPositionTwo;
        this.pointerColorTwo = pointerColorTwo;
        this.pointerWidthTwo = pointerWidthTwo;
        this.rangeShowTwo = rangeShowTwo;
        this.rangeColorTwo = rangeColorTwo;
        this.innerColorThree = innerColorThree;
        this.outerColorThree = outerColorThree;
        this.backRadThree = backRadThree;
        this.titleColorThree = titleColorThree;
        this.titleSizeThree = titleSizeThree;
        this.titlePositionThree = titlePositionThree;
        this.valueShowThree = valueShowThree;
        this.valueColorThree = valueColorThree;
        this.valueSizeThree = valueSizeThree;
        this.valuePositionThree = valuePositionThree;
        this.unitsColorThree = unitsColorThree;
        this.unitsSizeThree = unitsSizeThree;
        this.unitsPositionThree = unitsPositionThree;
        this.frameColorThree = frameColorThree;
        this.removeDisplay = removeDisplay;
        this.valueMin = valueMin;
        this.valueMax = valueMax;
        this.firstFragmentShow = firstFragmentShow;
        this.secondFragmentShow = secondFragmentShow;
        this.thirdFragmentShow = thirdFragmentShow;
        this.fourFragmentShow = fourFragmentShow;
        this.fifthFragmentShow = fifthFragmentShow;
        this.sixthFragmentShow = sixthFragmentShow;
        this.seventhFragmentShow = seventhFragmentShow;
        this.eighthFragmentShow = eighthFragmentShow;
        this.ninethFragmentShow = ninethFragmentShow;
        this.tenthFragmentShow = tenthFragmentShow;
        // The list reference is stored as passed, not copied, and may be null.
        this.datas = datas;
    }

    /**
     * Getters are ordered alphabetically by name rather than by field order or setting group.
     */
    public String getBackColorTwo() {
        return backColorTwo;
    }

    public int getBackRadThree() {
        return backRadThree;
    }

    public int getBackRadTwo() {
        return backRadTwo;
    }

    public String getCenterColor() {
        return centerColor;
    }

    public String getColor() {
        return color;
    }

    /**
     * Returns the stored list itself, so a caller that adds to it changes this object's data too.
     */
    public List<Integer> getDatas() {
        return datas;
    }

    /**
     * Returns the flag with a get prefix; the fragment flags have no is-style reader.
     */
    public boolean getEighthFragmentShow() {
        return eighthFragmentShow;
    }

    public int getEnd() {
        return end;
    }

    public boolean getFifthFragmentShow() {
        return fifthFragmentShow;
    }

    public boolean getFirstFragmentShow() {
        return firstFragmentShow;
    }

    public float getFloValue() {
        return floValue;
    }

    public boolean getFourFragmentShow() {
        return fourFragmentShow;
    }

    public String getFrameColorThree() {
        return frameColorThree;
    }

    public Long getId() {
        return id;
    }

    public String getInnerColor() {
        return innerColor;
    }

    public String getInnerColorThree() {
        return innerColorThree;
    }

    /**
     * Returns the same field as isTure(); the two can be used interchangeably.
     */
    public boolean getIsTure() {
        return isTure;
    }

    public String getKey() {
        return key;
    }

    public int getLableOffset() {
        return lableOffset;
    }

    /**
     * Same field as isLableRotate(); both are kept in step because neither caches.
     */
    public boolean getLableRotate() {
        return lableRotate;
    }

    public boolean getLableShow() {
        return lableShow;
    }

    public int getLableSize() {
        return lableSize;
    }

    public float getLeft() {
        return left;
    }

    public String getMajorColor() {
        return majorColor;
    }

    public int getMajorHeight() {
        return majorHeight;
    }

    public int getMajorWidth() {
        return majorWidth;
    }

    public String getMinorColor() {
        return minorColor;
    }

    public int getMinorHeight() {
        return minorHeight;
    }

    public int getMinorWidth() {
        return minorWidth;
    }

    /**
     * Accessor named after the field as it stands, ninethFragmentShow.
     */
    public boolean getNinethFragmentShow() {
        return ninethFragmentShow;
    }

    public String getOuterColor() {
        return outerColor;
    }

    public String getOuterColorThree() {
        return outerColorThree;
    }

    public String getPointerColor() {
        return pointerColor;
    }

    public String getPointerColorTwo() {
        return pointerColorTwo;
    }

    public int getPointerLength() {
        return pointerLength;
    }

    public int getPointerRad() {
        return pointerRad;
    }

    public boolean getPointerShow() {
        return pointerShow;
    }

    public int getPointerWidth() {
        return pointerWidth;
    }

    public int getPointerWidthTwo() {
        return pointerWidthTwo;
    }

    public String getRangeColor() {
        return rangeColor;
    }

    public String getRangeColorTwo() {
        return rangeColorTwo;
    }

    public int getRangeEndAngle() {
        return rangeEndAngle;
    }

    public boolean getRangeShowTwo() {
        return rangeShowTwo;
    }

    public int getRangeStartAngle() {
        return rangeStartAngle;
    }

    /**
     * Same result as isRangeVisible().
     */
    public boolean getRangeVisible() {
        return rangeVisible;
    }

    /**
     * Same result as isRemoveDisplay().
     */
    public boolean getRemoveDisplay() {
        return removeDisplay;
    }

    public boolean getSecondFragmentShow() {
        return secondFragmentShow;
    }

    public boolean getSeventhFragmentShow() {
        return seventhFragmentShow;
    }

    public boolean getSixthFragmentShow() {
        return sixthFragmentShow;
    }

    public int getStart() {
        return start;
    }

    public int getStyle() {
        return style;
    }

    public boolean getTenthFragmentShow() {
        return tenthFragmentShow;
    }

    public boolean getThirdFragmentShow() {
        return thirdFragmentShow;
    }

    /**
     * Follows the field spelling titeSize; there is no getTitleSize.
     */
    public int getTiteSize() {
        return titeSize;
    }

    public String getTitleColor() {
        return titleColor;
    }

    public String getTitleColorThree() {
        return titleColorThree;
    }

    public String getTitleColorTwo() {
        return titleColorTwo;
    }

    public int getTitlePosition() {
        return titlePosition;
    }

    public int getTitlePositionThree() {
        return titlePositionThree;
    }

    public int getTitlePositionTwo() {
        return titlePositionTwo;
    }

    public int getTitleSizeThree() {
        return titleSizeThree;
    }

    public int getTitleSizeTwo() {
        return titleSizeTwo;
    }

    public float getTop() {
        return top;
    }

    public String getUnitsColor() {
        return unitsColor;
    }

    public String getUnitsColorThree() {
        return unitsColorThree;
    }

    public String getUnitsColorTwo() {
        return unitsColorTwo;
    }

    /**
     * Horizontal half of the units position, read beside getUnitsVer for the first group.
     */
    public int getUnitsHor() {
        return unitsHor;
    }

    public int getUnitsPositionThree() {
        return unitsPositionThree;
    }

    public int getUnitsPositionTwo() {
        return unitsPositionTwo;
    }

    public int getUnitsSize() {
        return unitsSize;
    }

    public int getUnitsSizeThree() {
        return unitsSizeThree;
    }

    public int getUnitsSizeTwo() {
        return unitsSizeTwo;
    }

    public int getUnitsVer() {
        return unitsVer;
    }

    public int getValue() {
        return value;
    }

    public String getValueColor() {
        return valueColor;
    }

    public String getValueColorThree() {
        return valueColorThree;
    }

    public String getValueColorTwo() {
        return valueColorTwo;
    }

    /**
     * Returns the stored bound with no comparison to getValueMin.
     */
    public int getValueMax() {
        return valueMax;
    }

    public int getValueMin() {
        return valueMin;
    }

    public int getValuePosition() {
        return valuePosition;
    }

    public int getValuePositionThree() {
        return valuePositionThree;
    }

    public int getValuePositionTwo() {
        return valuePositionTwo;
    }

    public boolean getValueShow() {
        return valueShow;
    }

    public boolean getValueShowThree() {
        return valueShowThree;
    }

    public boolean getValueShowTwo() {
        return valueShowTwo;
    }

    public int getValueSize() {
        return valueSize;
    }

    public int getValueSizeThree() {
        return valueSizeThree;
    }

    public int getValueSizeTwo() {
        return valueSizeTwo;
    }

    public int getWidth() {
        return width;
    }

    /**
     * The is-style accessors repeat booleans already returned by get-style getters, so both name
     * patterns read the same field.
     */
    public boolean isLableRotate() {
        return lableRotate;
    }

    public boolean isLableShow() {
        return lableShow;
    }

    public boolean isPointerShow() {
        return pointerShow;
    }

    public boolean isRangeShowTwo() {
        return rangeShowTwo;
    }

    public boolean isRangeVisible() {
        return rangeVisible;
    }

    public boolean isRemoveDisplay() {
        return removeDisplay;
    }

    /**
     * Reads isTure, the same field as getIsTure.
     */
    public boolean isTure() {
        return isTure;
    }

    public boolean isValueShow() {
        return valueShow;
    }

    public boolean isValueShowThree() {
        return valueShowThree;
    }

    public boolean isValueShowTwo() {
        return valueShowTwo;
    }

    /**
     * Most setters store the argument and return this, so settings can be chained: new
     * OBDL().setId(1L).setValueMin(0).setValueMax(100).setValue(40) yields one object with those
     * four fields set.
     */
    public OBDL setBackColorTwo(String backColorTwo) {
        this.backColorTwo = backColorTwo;
        return this;
    }

    public OBDL setBackRadThree(int backRadThree) {
        this.backRadThree = backRadThree;
        return this;
    }

    public OBDL setBackRadTwo(int backRadTwo) {
        this.backRadTwo = backRadTwo;
        return this;
    }

    public OBDL setCenterColor(String centerColor) {
        this.centerColor = centerColor;
        return this;
    }

    public OBDL setColor(String color) {
        this.color = color;
        return this;
    }

    /**
     * Returns void, so setDatas must be its own statement or the final call after a chain has
     * ended.
     */
    public void setDatas(List<Integer> datas) {
        this.datas = datas;
    }

    public OBDL setEighthFragmentShow(boolean eighthFragmentShow) {
        this.eighthFragmentShow = eighthFragmentShow;
        return this;
    }

    public OBDL setEnd(int end) {
        this.end = end;
        return this;
    }

    public OBDL setFifthFragmentShow(boolean fifthFragmentShow) {
        this.fifthFragmentShow = fifthFragmentShow;
        return this;
    }

    public OBDL setFirstFragmentShow(boolean firstFragmentShow) {
        this.firstFragmentShow = firstFragmentShow;
        return this;
    }

    /**
     * Returns void like setDatas and setIsTure, so it cannot be followed by further chained
     * setters.
     */
    public void setFloValue(float floValue) {
        this.floValue = floValue;
    }

    public OBDL setFourFragmentShow(boolean fourFragmentShow) {
        this.fourFragmentShow = fourFragmentShow;
        return this;
    }

    public OBDL setFrameColorThree(String frameColorThree) {
        this.frameColorThree = frameColorThree;
        return this;
    }

    /**
     * Accepts null, putting id back to its unset state.
     */
    public OBDL setId(Long id) {
        this.id = id;
        return this;
    }

    public OBDL setInnerColor(String innerColor) {
        this.innerColor = innerColor;
        return this;
    }

    public OBDL setInnerColorThree(String innerColorThree) {
        this.innerColorThree = innerColorThree;
        return this;
    }

    /**
     * Void writer for isTure; setTure writes the same field but returns this for chaining.
     */
    public void setIsTure(boolean isTure) {
        this.isTure = isTure;
    }

    public OBDL setKey(String key) {
        this.key = key;
        return this;
    }

    /**
     * Any int is stored, including negative offsets.
     */
    public OBDL setLableOffset(int lableOffset) {
        this.lableOffset = lableOffset;
        return this;
    }

    public OBDL setLableRotate(boolean lableRotate) {
        this.lableRotate = lableRotate;
        return this;
    }

    public OBDL setLableShow(boolean lableShow) {
        this.lableShow = lableShow;
        return this;
    }

    public OBDL setLableSize(int lableSize) {
        this.lableSize = lableSize;
        return this;
    }

    public OBDL setLeft(float left) {
        this.left = left;
        return this;
    }

    public OBDL setMajorColor(String majorColor) {
        this.majorColor = majorColor;
        return this;
    }

    public OBDL setMajorHeight(int majorHeight) {
        this.majorHeight = majorHeight;
        return this;
    }

    public OBDL setMajorWidth(int majorWidth) {
        this.majorWidth = majorWidth;
        return this;
    }

    public OBDL setMinorColor(String minorColor) {
        this.minorColor = minorColor;
        return this;
    }

    public OBDL setMinorHeight(int minorHeight) {
        this.minorHeight = minorHeight;
        return this;
    }

    public OBDL setMinorWidth(int minorWidth) {
        this.minorWidth = minorWidth;
        return this;
    }

    public OBDL setNinethFragmentShow(boolean ninethFragmentShow) {
        this.ninethFragmentShow = ninethFragmentShow;
        return this;
    }

    public OBDL setOuterColor(String outerColor) {
        this.outerColor = outerColor;
        return this;
    }

    public OBDL setOuterColorThree(String outerColorThree) {
        this.outerColorThree = outerColorThree;
        return this;
    }

    public OBDL setPointerColor(String pointerColor) {
        this.pointerColor = pointerColor;
        return this;
    }

    public OBDL setPointerColorTwo(String pointerColorTwo) {
        this.pointerColorTwo = pointerColorTwo;
        return this;
    }

    public OBDL setPointerLength(int pointerLength) {
        this.pointerLength = pointerLength;
        return this;
    }

    public OBDL setPointerRad(int pointerRad) {
        this.pointerRad = pointerRad;
        return this;
    }

    public OBDL setPointerShow(boolean pointerShow) {
        this.pointerShow = pointerShow;
        return this;
    }

    public OBDL setPointerWidth(int pointerWidth) {
        this.pointerWidth = pointerWidth;
        return this;
    }

    public OBDL setPointerWidthTwo(int pointerWidthTwo) {
        this.pointerWidthTwo = pointerWidthTwo;
        return this;
    }

    public OBDL setRangeColor(String rangeColor) {
        this.rangeColor = rangeColor;
        return this;
    }

    public OBDL setRangeColorTwo(String rangeColorTwo) {
        this.rangeColorTwo = rangeColorTwo;
        return this;
    }

    /**
     * Stored independently; setting the end angle below the start angle is accepted.
     */
    public OBDL setRangeEndAngle(int rangeEndAngle) {
        this.rangeEndAngle = rangeEndAngle;
        return this;
    }

    public OBDL setRangeShowTwo(boolean rangeShowTwo) {
        this.rangeShowTwo = rangeShowTwo;
        return this;
    }

    public OBDL setRangeStartAngle(int rangeStartAngle) {
        this.rangeStartAngle = rangeStartAngle;
        return this;
    }

    public OBDL setRangeVisible(boolean rangeVisible) {
        this.rangeVisible = rangeVisible;
        return this;
    }

    /**
     * Only stores the flag; value, valueMin and valueMax are left as they are.
     */
    public OBDL setRemoveDisplay(boolean removeDisplay) {
        this.removeDisplay = removeDisplay;
        return this;
    }

    public OBDL setSecondFragmentShow(boolean secondFragmentShow) {
        this.secondFragmentShow = secondFragmentShow;
        return this;
    }

    public OBDL setSeventhFragmentShow(boolean seventhFragmentShow) {
        this.seventhFragmentShow = seventhFragmentShow;
        return this;
    }

    public OBDL setSixthFragmentShow(boolean sixthFragmentShow) {
        this.sixthFragmentShow = sixthFragmentShow;
        return this;
    }

    public OBDL setStart(int start) {
        this.start = start;
        return this;
    }

    public OBDL setStyle(int style) {
        this.style = style;
        return this;
    }

    public OBDL setTenthFragmentShow(boolean tenthFragmentShow) {
        this.tenthFragmentShow = tenthFragmentShow;
        return this;
    }

    public OBDL setThirdFragmentShow(boolean thirdFragmentShow) {
        this.thirdFragmentShow = thirdFragmentShow;
        return this;
    }

    /**
     * Matches the titeSize spelling; setTitleSizeTwo and setTitleSizeThree use the full word for
     * the other groups.
     */
    public OBDL setTiteSize(int titeSize) {
        this.titeSize = titeSize;
        return this;
    }

    public OBDL setTitleColor(String titleColor) {
        this.titleColor = titleColor;
        return this;
    }

    public OBDL setTitleColorThree(String titleColorThree) {
        this.titleColorThree = titleColorThree;
        return this;
    }

    public OBDL setTitleColorTwo(String titleColorTwo) {
        this.titleColorTwo = titleColorTwo;
        return this;
    }

    public OBDL setTitlePosition(int titlePosition) {
        this.titlePosition = titlePosition;
        return this;
    }

    public OBDL setTitlePositionThree(int titlePositionThree) {
        this.titlePositionThree = titlePositionThree;
        return this;
    }

    public OBDL setTitlePositionTwo(int titlePositionTwo) {
        this.titlePositionTwo = titlePositionTwo;
        return this;
    }

    public OBDL setTitleSizeThree(int titleSizeThree) {
        this.titleSizeThree = titleSizeThree;
        return this;
    }

    public OBDL setTitleSizeTwo(int titleSizeTwo) {
        this.titleSizeTwo = titleSizeTwo;
        return this;
    }

    public OBDL setTop(float top) {
        this.top = top;
        return this;
    }

    /**
     * Chainable writer for isTure, the same field as setIsTure.
     */
    public OBDL setTure(boolean isTure) {
        this.isTure = isTure;
        return this;
    }

    public OBDL setUnitsColor(String unitsColor) {
        this.unitsColor = unitsColor;
        return this;
    }

    public OBDL setUnitsColorThree(String unitsColorThree) {
        this.unitsColorThree = unitsColorThree;
        return this;
    }

    public OBDL setUnitsColorTwo(String unitsColorTwo) {
        this.unitsColorTwo = unitsColorTwo;
        return this;
    }

    public OBDL setUnitsHor(int unitsHor) {
        this.unitsHor = unitsHor;
        return this;
    }

    public OBDL setUnitsPositionThree(int unitsPositionThree) {
        this.unitsPositionThree = unitsPositionThree;
        return this;
    }

    public OBDL setUnitsPositionTwo(int unitsPositionTwo) {
        this.unitsPositionTwo = unitsPositionTwo;
        return this;
    }

    public OBDL setUnitsSize(int unitsSize) {
        this.unitsSize = unitsSize;
        return this;
    }

    public OBDL setUnitsSizeThree(int unitsSizeThree) {
        this.unitsSizeThree = unitsSizeThree;
        return this;
    }

    public OBDL setUnitsSizeTwo(int unitsSizeTwo) {
        this.unitsSizeTwo = unitsSizeTwo;
        return this;
    }

    public OBDL setUnitsVer(int unitsVer) {
        this.unitsVer = unitsVer;
        return this;
    }

    /**
     * Overwrites value without reference to the min and max bounds.
     */
    public OBDL setValue(int value) {
        this.value = value;
        return this;
    }

    public OBDL setValueColor(String valueColor) {
        this.valueColor = valueColor;
        return this;
    }

    public OBDL setValueColorThree(String valueColorThree) {
        this.valueColorThree = valueColorThree;
        return this;
    }

    public OBDL setValueColorTwo(String valueColorTwo) {
        this.valueColorTwo = valueColorTwo;
        return this;
    }

    /**
     * Does not compare with valueMin, so the order of setValueMin and setValueMax calls never
     * causes a rejection.
     */
    public OBDL setValueMax(int valueMax) {
        this.valueMax = valueMax;
        return this;
    }

    /**
     * Stores the lower bound as given; the value field is not adjusted when it falls outside.
     */
    public OBDL setValueMin(int valueMin) {
        this.valueMin = valueMin;
        return this;
    }

    public OBDL setValuePosition(int valuePosition) {
        this.valuePosition = valuePosition;
        return this;
    }

    public OBDL setValuePositionThree(int valuePositionThree) {
        this.valuePositionThree = valuePositionThree;
        return this;
    }

    public OBDL setValuePositionTwo(int valuePositionTwo) {
        this.valuePositionTwo = valuePositionTwo;
        return this;
    }

    public OBDL setValueShow(boolean valueShow) {
        this.valueShow = valueShow;
        return this;
    }

    public OBDL setValueShowThree(boolean valueShowThree) {
        this.valueShowThree = valueShowThree;
        return this;
    }

    public OBDL setValueShowTwo(boolean valueShowTwo) {
        this.valueShowTwo = valueShowTwo;
        return this;
    }

    public OBDL setValueSize(int valueSize) {
        this.valueSize = valueSize;
        return this;
    }

    public OBDL setValueSizeThree(int valueSizeThree) {
        this.valueSizeThree = valueSizeThree;
        return this;
    }

    public OBDL setValueSizeTwo(int valueSizeTwo) {
        this.valueSizeTwo = valueSizeTwo;
        return this;
    }

    /**
     * Last of the chainable setters; like the rest it overwrites one field and returns this.
     */
    public OBDL setWidth(int width) {
        this.width = width;
        return this;
    }

}
