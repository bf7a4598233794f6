/*
 * Holds one flat, mutable record of int, float, boolean and String settings, and does nothing
 * beyond storing and returning them. A caller either passes every value positionally to the full
 * constructor, or starts from the empty constructor and fills fields through setters. Every setter
 * except setMultiplyOneThousand returns the same instance, so those calls can be chained. Each
 * getter returns its field exactly as stored: nothing here converts, validates, copies or derives
 * a value, and no method reads one field to decide another. Fields fall into an unsuffixed set and
 * sets whose names end in Two or Three, and style is stored beside them without this class linking
 * it to any set.
 */
package telmeno.dal;

/**
 * Neither equals nor hashCode is overridden, so both use Object's identity versions. Two instances
 * built from identical arguments therefore compare unequal, and a HashSet keeps both. There are no
 * locks or volatile fields. If one thread calls setters while another calls getters on a shared
 * instance, the Java memory model does not guarantee that the reader sees the new values.
 */
public class DefaltL {
    /**
     * This is the only field with a reference-typed number, so it alone among the numeric fields
     * can be null; the empty constructor leaves it null while every int stays 0. Because the type
     * is Long, an int literal is not accepted as its argument: setId(7) does not compile, and
     * setId(7L) does.
     */
    private Long id;

    /**
     * Stored as a plain int and never compared with pid or id inside this class. A value of 0
     * cannot be told apart from an instance whose setPageId was never called.
     */
    private int pageId;
    /**
     * An int with no range check. No member of the class reads it, so storing a value such as 3
     * does not clear, hide or select any of the suffixed field sets below.
     */
    private int style;
    private int width;
    /**
     * width is an int, while left and top are float. setLeft and setTop therefore take float
     * arguments: a double literal such as 12.5 must be written 12.5f or the call will not compile,
     * whereas an int such as 12 widens to 12.0f automatically.
     */
    private float left;
    private float top;

    /**
     * Strings are stored as given, empty or null included, with no format check. Since String is
     * immutable, a caller cannot alter a stored value afterwards except by calling the setter
     * again.
     */
    private String bottomLeftColor;
    private String bottomRightColor;
    private int bottomBorderWidth;

    /**
     * topBottomWidth and topBorderWidth are adjacent ints here and in the constructor's parameter
     * list. Swapping the two arguments compiles silently; only the position decides which field
     * receives which number.
     */
    private int topBottomWidth;
    private int topBorderWidth;


    /**
     * These ints have no bounds, and negative numbers are stored unchanged: setPathIn(-4) makes
     * getPathIn() return -4.
     */
    private int lableVer;
    private int pathOut;
    private int pathIn;

    /**
     * Every accessor here is its field's name with a get, is or set prefix. So this spelling
     * carries into getRangeBottonColor and setRangeBottonColor, and renaming the field without its
     * accessors would leave the names out of step.
     */
    private String rangeBottonColor;
    private String rangeBorderColor;
    private int rangeBorderWidth;

    /**
     * The snake-case names carry into the accessors as getPoint_border and setPoint_border_color,
     * and likewise for point_borderTwo and point_border_colorTwo further down.
     */
    private int point_border;
    private String point_border_color;

    private String centerTopColor;
    private int centerBorderWidth;

    private  String innerColor;
    private String outerColor;

    /**
     * start and end are independent ints. Nothing checks that start is not greater than end, so
     * start 270 with end 90 is stored exactly as given.
     */
    private int start;
    private int end;

    private  String titleColor;
    /**
     * The unsuffixed size field is spelled titeSize, so its accessors are getTiteSize and
     * setTiteSize, while the suffixed versions are getTitleSizeTwo and getTitleSizeThree. Code
     * that looks up all three by one shared name pattern has to allow for this one name.
     */
    private int titeSize;
    private int titlePosition;

    private  String valueColor;
    /**
     * A primitive boolean, so it is false on an empty instance and can never be null. Like every
     * boolean field here, it has both a get and an is accessor.
     */
    private boolean valueShow;
    private int valueSize;
    private int valuePosition;

    private  String unitsColor;
    private int unitsSize;
    private int unitsVer;
    private int unitsHor;

    /**
     * The width, height and color triple repeats for minor below, and again with the Two suffix.
     * No width or height is checked against another, so a minor height larger than the major one
     * is stored as given.
     */
    private int majorWidth;
    private int majorHeight;
    private  String majorColor;

    private int minorWidth;
    private int minorHeight;
    private  String minorColor;

    private boolean lableShow;
    private boolean lableRotate;
    private int lableSize;
    /**
     * An int with no sign restriction. Zero and negative offsets are stored and returned
     * unchanged, as is its Two counterpart lableOffsetTwo.
     */
    private  int lableOffset;

    /**
     * pointerShow does not gate the other pointer fields. Setting it false leaves pointerWidth,
     * pointerLength, pointerColor and pointerRad stored, and their getters return them as before.
     */
    private boolean pointerShow;
    private int pointerWidth;
    private int pointerLength;
    private String pointerColor;
    private int pointerRad;

    private String centerColor;

    /**
     * As with pointerShow, setting rangeVisible false leaves rangeStartAngle, rangeEndAngle and
     * rangeColor unchanged. Angles are whole ints with no normalisation, so 450 stays 450 rather
     * than becoming 90, and a start above the end is accepted.
     */
    private boolean rangeVisible;
    private int rangeStartAngle;
    private int rangeEndAngle;
    private String rangeColor;



    /**
     * From here to centerBorderWidthTwo the fields carry the Two suffix. Several share names with
     * unsuffixed fields, such as titleColor and titleColorTwo, or rangeColor and rangeColorTwo,
     * but each is separate storage, so changing one never affects its partner.
     */
    private String backColorTwo;
    private int backRadTwo;

    private String titleColorTwo;
    private int titleSizeTwo;
    private int titlePositionTwo;

    /**
     * In the unsuffixed set valueColor comes before valueShow, but in the Two and Three sets the
     * boolean comes first. The constructor follows each set's declaration order, so the boolean's
     * position among the value arguments differs. Because boolean and String differ in type, a
     * mix-up fails to compile rather than storing the wrong value.
     */
    private boolean valueShowTwo;
    private  String valueColorTwo;
    private int valueSizeTwo;
    private int valuePositionTwo;

    private String unitsColorTwo;
    private int unitsSizeTwo;
    private int unitsPositionTwo;

    /**
     * The Two set has no fields named pointerShowTwo, pointerLengthTwo or pointerRadTwo. The
     * nearest names, pointShowTwo and pointLengthTwo, are separate fields declared further down.
     */
    private  String pointerColorTwo;
    private int pointerWidthTwo;
    private boolean rangeShowTwo;

    /**
     * The Two set holds two distinct pairs of angle ints, startAngleTwo with endAngleTwo and
     * rangeStartAngleTwo with rangeEndAngleTwo, each with its own accessors. Setting one pair
     * leaves the other at its earlier value, which is 0 on an empty instance.
     */
    private String rangeColorTwo;
    private int startAngleTwo;
    private int endAngleTwo;

    private String bottomLeftColorTwo;
    private String bottomRightColorTwo;
    private int bottomBorderWidthTwo;
    /**
     * topOutterColorTwo keeps the double t in its accessors, unlike topOuterColorThree further
     * down. The two are unrelated fields with unrelated accessors.
     */
    private String topOutterColorTwo;
    private int topBorderWidthTwo;

    private int unitsHorTwo;
    private int majorWidthTwo;
    private int majorHeightTwo;
    private  String majorColorTwo;
    private int minorWidthTwo;
    private int minorHeightTwo;
    private  String minorColorTwo;

    /**
     * These sit in the Two set where lableShow and lableRotate sit in the unsuffixed one, but
     * their names differ. Their accessors are therefore getLableTextShowTwo, isLableTextShowTwo,
     * getLableTextRotateTwo and isLableTextRotateTwo.
     */
    private boolean lableTextShowTwo;
    private boolean lableTextRotateTwo;
    private int lableSizeTwo;
    private  int lableOffsetTwo;
    private int lableVerTwo;

    private int pathOutTwo;
    private int pathInTwo;

    private int rangeStartAngleTwo;
    private int rangeEndAngleTwo;
    private String rangeBottonColorTwo;
    private String rangeBorderColorTwo;
    private int rangeBorderWidthTwo;

    private boolean pointShowTwo;
    private int pointLengthTwo;
    private int point_borderTwo;
    private String point_border_colorTwo;

    /**
     * The unsuffixed set has centerColor, centerTopColor and centerBorderWidth but no centerWidth,
     * so centerWidthTwo has no unsuffixed partner.
     */
    private int centerWidthTwo;
    private String centerColorTwo;
    private String centerTopColorTwo;
    private int centerBorderWidthTwo;

    /**
     * From here to unitsText, the Three fields are interleaved with unsuffixed ones such as
     * removeDisplay, valueMin, valueMax, pid, floatNumaber, multiplyOneThousand, titleText and
     * unitsText. Declaration position is the only grouping; nothing in the class ties those
     * unsuffixed fields to the Three set.
     */
    private String innerColorThree;
    private String outerColorThree;
    private int backRadThree;

    private String titleColorThree;
    private int titleSizeThree;
    private int titlePositionThree;

    private boolean valueShowThree;
    private  String valueColorThree;
    private int valueSizeThree;
    private int valuePositionThree;

    private String unitsColorThree;
    private int unitsSizeThree;
    private int unitsPositionThree;

    private String frameColorThree;

    /**
     * Only stored: no field is cleared or hidden when this is true. The empty constructor leaves
     * it false.
     */
    private boolean removeDisplay;

    /**
     * No ordering check: setValueMin(100).setValueMax(10) stores both values as given, and an
     * empty instance has both at 0. If a caller subtracts them as ints, the result can overflow:
     * valueMax 2147483647 minus valueMin -1 wraps to -2147483648.
     */
    private int valueMin;
    private int valueMax;
    /**
     * An int that this class never relates to id or pageId. It is 0 on an empty instance.
     */
    private int pid;
    /**
     * Only stored; no getter or setter in the class rounds or formats anything using this value.
     */
    private int floatNumaber;
    /**
     * Nothing in the class multiplies by this flag. It is read through getMultiplyOneThousand or
     * isMultiplyOneThousand, and its setter is the only one that returns void.
     */
    private boolean multiplyOneThousand;

    private String topInnerColorThree;
    private String topOuterColorThree;
    private int topWidthThree;
    private int topFlantnessThree;

    private String  scaleColorThree;
    /**
     * Like every boolean here, scaleShowThree has both getScaleShowThree and isScaleShowThree, and
     * both read this field.
     */
    private boolean scaleShowThree;

    private int  style_three_units_hor;
    /**
     * titleText and unitsText may be null, which is the empty constructor's default, or empty.
     * Their getters hand back whatever reference was stored.
     */
    private String titleText;
    private String unitsText;






    /**
     * Takes every field in declaration order and assigns each one unchanged. Many adjacent
     * parameters share a type, such as the ints pathOut and pathIn or the String pairs, so a
     * misplaced argument of matching type compiles and lands in the wrong field. Check positions
     * against the field list when editing a call. Adding a field means adding a parameter here,
     * which breaks every existing call to this constructor.
     */
    public DefaltL(Long id, int pageId, int style, int width, float left, float top, String bottomLeftColor,
            String bottomRightColor, int bottomBorderWidth, int topBottomWidth, int topBorderWidth, int lableVer,
            int pathOut, int pathIn, String rangeBottonColor, String rangeBorderColor, int rangeBorderWidth,
            int point_border, String point_border_color, String centerTopColor, int centerBorderWidth,
            String innerColor, String outerColor, int start, int end, String titleColor, int titeSize,
            int titlePosition, String valueColor, boolean valueShow, int valueSize, int valuePosition,
            String unitsColor, int unitsSize, int unitsVer, int unitsHor, int majorWidth, int majorHeight,
            String majorColor, int minorWidth, int minorHeight, String minorColor, boolean lableShow,
            boolean lableRotate, int lableSize, int lableOffset, boolean pointerShow, int pointerWidth,
            int pointerLength, String pointerColor, int pointerRad, String centerColor, boolean rangeVisible,
            int rangeStartAngle, int rangeEndAngle, String rangeColor, String backColorTwo, int backRadTwo,
            String titleColorTwo, int titleSizeTwo, int titlePositionTwo, boolean valueShowTwo, String valueColorTwo,
            int valueSizeTwo, int valuePositionTwo, String unitsColorTwo, int unitsSizeTwo, int unitsPositionTwo,
            String pointerColorTwo, int pointerWidthTwo, boolean rangeShowTwo, String rangeColorTwo, int startAngleTwo,
            int endAngleTwo, String bottomLeftColorTwo, String bottomRightColorTwo, int bottomBorderWidthTwo,
            String topOutterColorTwo, int topBorderWidthTwo, int unitsHorTwo, int majorWidthTwo, int majorHeightTwo,
            String majorColorTwo, int minorWidthTwo, int minorHeightTwo, String minorColorTwo, boolean lableTextShowTwo,
            boolean lableTextRotateTwo, int lableSizeTwo, int lableOffsetTwo, int lableVerTwo, int pathOutTwo,
            int pathInTwo, int rangeStartAngleTwo, int rangeEndAngleTwo, String rangeBottonColorTwo,
            String rangeBorderColorTwo, int rangeBorderWidthTwo, boolean pointShowTwo, int pointLengthTwo,
            int point_borderTwo, String point_border_colorTwo, int centerWidthTwo, String centerColorTwo,
            String centerTopColorTwo, int centerBorderWidthTwo, String innerColorThree, String outerColorThree,
            int backRadThree, String titleColorThree, int titleSizeThree, int titlePositionThree,
            boolean valueShowThree, String valueColorThree, int valueSizeThree, int valuePositionThree,
            String unitsColorThree, int unitsSizeThree, int unitsPositionThree, String frameColorThree,
            boolean removeDisplay, int valueMin, int valueMax, int pid, int floatNumaber, boolean multiplyOneThousand,
            String topInnerColorThree, String topOuterColorThree, int topWidthThree, int topFlantnessThree,
            String scaleColorThree, boolean scaleShowThree, int style_three_units_hor, String titleText,
            String unitsText) {
        // The this. prefix is needed because each parameter shadows its field. A bare id = id
        // would assign the parameter to itself and leave the field at its default.
        this.id = id;
        this.pageId = pageId;
        this.style = style;
        this.width = width;
        this.left = left;
        this.top = top;
        this.bottomLeftColor = bottomLeftColor;
        this.bottomRightColor = bottomRightColor;
        this.bottomBorderWidth = bottomBorderWidth;
        this.topBottomWidth = topBottomWidth;
        this.topBorderWidth = topBorderWidth;
        this.lableVer = lableVer;
        this.pathOut = pathOut;
        this.pathIn = pathIn;
        this.rangeBottonColor = rangeBottonColor;
        this.rangeBorderColor = rangeBorderColor;
        this.rangeBorderWidth = rangeBorderWidth;
        this.point_border = point_border;
        this.point_border_color = point_border_color;
        this.centerTopColor = centerTopColor;
        this.centerBorderWidth = centerBorderWidth;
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
        this.startAngleTwo = startAngleTwo;
        this.endAngleTwo = endAngleTwo;
        this.bottomLeftColorTwo = bottomLeftColorTwo;
        this.bottomRightColorTwo = bottomRightColorTwo;
        this.bottomBorderWidthTwo = bottomBorderWidthTwo;
        this.topOutterColorTwo = topOutterColorTwo;
        this.topBorderWidthTwo = topBorderWidthTwo;
        this.unitsHorTwo = unitsHorTwo;
        this.majorWidthTwo = majorWidthTwo;
        this.majorHeightTwo = majorHeightTwo;
        this.majorColorTwo = majorColorTwo;
        this.minorWidthTwo = minorWidthTwo;
        this.minorHeightTwo = minorHeightTwo;
        this.minorColorTwo = minorColorTwo;
        this.lableTextShowTwo = lableTextShowTwo;
        this.lableTextRotateTwo = lableTextRotateTwo;
        this.lableSizeTwo = lableSizeTwo;
        this.lableOffsetTwo = lableOffsetTwo;
        this.lableVerTwo = lableVerTwo;
        this.pathOutTwo = pathOutTwo;
        this.pathInTwo = pathInTwo;
        this.rangeStartAngleTwo = rangeStartAngleTwo;
        this.rangeEndAngleTwo = rangeEndAngleTwo;
        this.rangeBottonColorTwo = rangeBottonColorTwo;
        this.rangeBorderColorTwo = rangeBorderColorTwo;
        this.rangeBorderWidthTwo = rangeBorderWidthTwo;
        this.pointShowTwo = pointShowTwo;
        this.pointLengthTwo = pointLengthTwo;
        this.point_borderTwo = point_borderTwo;
        this.point_border_colorTwo = point_border_colorTwo;
        this.centerWidthTwo = centerWidthTwo;
        this.centerColorTwo = centerColorTwo;
        this.centerTopColorTwo = centerTopColorTwo;
        this.centerBorderWidthTwo = centerBorderWidthTwo;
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
        this.pid = pid;
        this.floatNumaber = floatNumaber;
        this.multiplyOneThousand = multiplyOneThousand;
        this.topInnerColorThree = topInnerColorThree;
        this.topOuterColorThree = topOuterColorThree;
        this.topWidthThree = topWidthThree;
        this.topFlantnessThree = topFlantnessThree;
        this.scaleColorThree = scaleColorThree;
        this.scaleShowThree = scaleShowThree;
        this.style_three_units_hor = style_three_units_hor;
        this.titleText = titleText;
        this.unitsText = unitsText;
    }






    /**
     * Leaves every field at its Java default: id and all Strings null, ints 0, left and top 0.0f,
     * and booleans false. Setters then fill it in, for example new
     * DefaltL().setStyle(2).setWidth(300) returns the same instance with style 2, width 300 and
     * everything else at its default.
     */
    public DefaltL() {
    }

    /**
     * The getters below are in alphabetical order, not declaration order. Each is a direct field
     * read with no copying, defaulting or null substitution, so a String field that was never set
     * comes back as null.
     */
    public String getBackColorTwo() {
        return this.backColorTwo;
    }

    public int getBackRadThree() {
        return this.backRadThree;
    }

    public int getBackRadTwo() {
        return this.backRadTwo;
    }

    public int getBottomBorderWidth() {
        return this.bottomBorderWidth;
    }

    public int getBottomBorderWidthTwo() {
        return this.bottomBorderWidthTwo;
    }

    public String getBottomLeftColor() {
        return this.bottomLeftColor;
    }

    public String getBottomLeftColorTwo() {
        return this.bottomLeftColorTwo;
    }

    public String getBottomRightColor() {
        return this.bottomRightColor;
    }

    public String getBottomRightColorTwo() {
        return this.bottomRightColorTwo;
    }

    public int getCenterBorderWidth() {
        return this.centerBorderWidth;
    }

    public int getCenterBorderWidthTwo() {
        return this.centerBorderWidthTwo;
    }

    public String getCenterColor() {
        return this.centerColor;
    }

    public String getCenterColorTwo() {
        return this.centerColorTwo;
    }

    public String getCenterTopColor() {
        return this.centerTopColor;
    }

    public String getCenterTopColorTwo() {
        return this.centerTopColorTwo;
    }

    public int getCenterWidthTwo() {
        return this.centerWidthTwo;
    }

    public int getEnd() {
        return this.end;
    }

    public int getEndAngleTwo() {
        return this.endAngleTwo;
    }

    public int getFloatNumaber() {
        return this.floatNumaber;
    }

    public String getFrameColorThree() {
        return this.frameColorThree;
    }

    /**
     * Returns the boxed Long. Assigning it to a primitive long on an instance whose id was never
     * set throws NullPointerException during unboxing, so check for null first.
     */
    public Long getId() {
        return this.id;
    }

    public String getInnerColor() {
        return this.innerColor;
    }

    public String getInnerColorThree() {
        return this.innerColorThree;
    }

    public int getLableOffset() {
        return this.lableOffset;
    }

    public int getLableOffsetTwo() {
        return this.lableOffsetTwo;
    }

    /**
     * Every boolean field has both a get accessor like this one and an is accessor further down.
     * Each pair reads the same field, so the two always agree.
     */
    public boolean getLableRotate() {
        return this.lableRotate;
    }

    public boolean getLableShow() {
        return this.lableShow;
    }

    public int getLableSize() {
        return this.lableSize;
    }

    public int getLableSizeTwo() {
        return this.lableSizeTwo;
    }

    public boolean getLableTextRotateTwo() {
        return this.lableTextRotateTwo;
    }

    public boolean getLableTextShowTwo() {
        return this.lableTextShowTwo;
    }

    public int getLableVer() {
        return this.lableVer;
    }

    public int getLableVerTwo() {
        return this.lableVerTwo;
    }

    /**
     * Returns the float as stored, with no widening inside the class. A value set as 0.1f reads
     * back as that float, and widened to double it prints as 0.10000000149011612.
     */
    public float getLeft() {
        return this.left;
    }

    public String getMajorColor() {
        return this.majorColor;
    }

    public String getMajorColorTwo() {
        return this.majorColorTwo;
    }

    public int getMajorHeight() {
        return this.majorHeight;
    }

    public int getMajorHeightTwo() {
        return this.majorHeightTwo;
    }

    public int getMajorWidth() {
        return this.majorWidth;
    }

    public int getMajorWidthTwo() {
        return this.majorWidthTwo;
    }

    public String getMinorColor() {
        return this.minorColor;
    }

    public String getMinorColorTwo() {
        return this.minorColorTwo;
    }

    public int getMinorHeight() {
        return this.minorHeight;
    }

    public int getMinorHeightTwo() {
        return this.minorHeightTwo;
    }

    public int getMinorWidth() {
        return this.minorWidth;
    }

    public int getMinorWidthTwo() {
        return this.minorWidthTwo;
    }

    /**
     * Reads the same field as isMultiplyOneThousand below. Neither accessor applies any scaling to
     * valueMin, valueMax or any other field.
     */
    public boolean getMultiplyOneThousand() {
        return this.multiplyOneThousand;
    }

    public String getOuterColor() {
        return this.outerColor;
    }

    public String getOuterColorThree() {
        return this.outerColorThree;
    }

    public int getPageId() {
        return this.pageId;
    }

    public int getPathIn() {
        return this.pathIn;
    }

    public int getPathInTwo() {
        return this.pathInTwo;
    }

    public int getPathOut() {
        return this.pathOut;
    }

    public int getPathOutTwo() {
        return this.pathOutTwo;
    }

    public int getPid() {
        return this.pid;
    }

    public int getPointLengthTwo() {
        return this.pointLengthTwo;
    }

    public boolean getPointShowTwo() {
        return this.pointShowTwo;
    }

    /**
     * The underscore in the field name carries into this accessor and into getPoint_borderTwo. No
     * accessor exists under a camel-case form of the name.
     */
    public int getPoint_border() {
        return this.point_border;
    }

    public int getPoint_borderTwo() {
        return this.point_borderTwo;
    }

    public String getPoint_border_color() {
        return this.point_border_color;
    }

    public String getPoint_border_colorTwo() {
        return this.point_border_colorTwo;
    }

    public String getPointerColor() {
        return this.pointerColor;
    }

    public String getPointerColorTwo() {
        return this.pointerColorTwo;
    }

    public int getPointerLength() {
        return this.pointerLength;
    }

    public int getPointerRad() {
        return this.pointerRad;
    }

    public boolean getPointerShow() {
        return this.pointerShow;
    }

    public int getPointerWidth() {
        return this.pointerWidth;
    }

    public int getPointerWidthTwo() {
        return this.pointerWidthTwo;
    }

    public String getRangeBorderColor() {
        return this.rangeBorderColor;
    }

    public String getRangeBorderColorTwo() {
        return this.rangeBorderColorTwo;
    }

    public int getRangeBorderWidth() {
        return this.rangeBorderWidth;
    }

    public int getRangeBorderWidthTwo() {
        return this.rangeBorderWidthTwo;
    }

    public String getRangeBottonColor() {
        return this.rangeBottonColor;
    }

    public String getRangeBottonColorTwo() {
        return this.rangeBottonColorTwo;
    }

    public String getRangeColor() {
        return this.rangeColor;
    }

    public String getRangeColorTwo() {
        return this.rangeColorTwo;
    }

    public int getRangeEndAngle() {
        return this.rangeEndAngle;
    }

    public int getRangeEndAngleTwo() {
        return this.rangeEndAngleTwo;
    }

    public boolean getRangeShowTwo() {
        return this.rangeShowTwo;
    }

    public int getRangeStartAngle() {
        return this.rangeStartAngle;
    }

    public int getRangeStartAngleTwo() {
        return this.rangeStartAngleTwo;
    }

    public boolean getRangeVisible() {
        return this.rangeVisible;
    }

    public boolean getRemoveDisplay() {
        return this.removeDisplay;
    }

    public String getScaleColorThree() {
        return this.scaleColorThree;
    }

    public boolean getScaleShowThree() {
        return this.scaleShowThree;
    }

    public int getStart() {
        return this.start;
    }

    public int getStartAngleTwo() {
        return this.startAngleTwo;
    }

    public int getStyle() {
        return this.style;
    }

    public int getStyle_three_units_hor() {
        return this.style_three_units_hor;
    }

    /**
     * The only accessor for the unsuffixed title size; no method here is named getTitleSize.
     */
    public int getTiteSize() {
        return this.titeSize;
    }

    public String getTitleColor() {
        return this.titleColor;
    }

    public String getTitleColorThree() {
        return this.titleColorThree;
    }

    public String getTitleColorTwo() {
        return this.titleColorTwo;
    }

    public int getTitlePosition() {
        return this.titlePosition;
    }

    public int getTitlePositionThree() {
        return this.titlePositionThree;
    }

    public int getTitlePositionTwo() {
        return this.titlePositionTwo;
    }

    public int getTitleSizeThree() {
        return this.titleSizeThree;
    }

    public int getTitleSizeTwo() {
        return this.titleSizeTwo;
    }

    public String getTitleText() {
        return this.titleText;
    }

    public float getTop() {
        return this.top;
    }

    public int getTopBorderWidth() {
        return this.topBorderWidth;
    }

    public int getTopBorderWidthTwo() {
        return this.topBorderWidthTwo;
    }

    public int getTopBottomWidth() {
        return this.topBottomWidth;
    }

    public int getTopFlantnessThree() {
        return this.topFlantnessThree;
    }

    public String getTopInnerColorThree() {
        return this.topInnerColorThree;
    }

    public String getTopOuterColorThree() {
        return this.topOuterColorThree;
    }

    public String getTopOutterColorTwo() {
        return this.topOutterColorTwo;
    }

    public int getTopWidthThree() {
        return this.topWidthThree;
    }

    public String getUnitsColor() {
        return this.unitsColor;
    }

    public String getUnitsColorThree() {
        return this.unitsColorThree;
    }

    public String getUnitsColorTwo() {
        return this.unitsColorTwo;
    }

    public int getUnitsHor() {
        return this.unitsHor;
    }

    public int getUnitsHorTwo() {
        return this.unitsHorTwo;
    }

    public int getUnitsPositionThree() {
        return this.unitsPositionThree;
    }

    public int getUnitsPositionTwo() {
        return this.unitsPositionTwo;
    }

    public int getUnitsSize() {
        return this.unitsSize;
    }

    public int getUnitsSizeThree() {
        return this.unitsSizeThree;
    }

    public int getUnitsSizeTwo() {
        return this.unitsSizeTwo;
    }

    public String getUnitsText() {
        return this.unitsText;
    }

    public int getUnitsVer() {
        return this.unitsVer;
    }

    public String getValueColor() {
        return this.valueColor;
    }

    public String getValueColorThree() {
        return this.valueColorThree;
    }

    public String getValueColorTwo() {
        return this.valueColorTwo;
    }

    /**
     * Returns the stored int even when it is below getValueMin(). An empty instance returns 0 from
     * both.
     */
    public int getValueMax() {
        return this.valueMax;
    }

    public int getValueMin() {
        return this.valueMin;
    }

    public int getValuePosition() {
        return this.valuePosition;
    }

    public int getValuePositionThree() {
        return this.valuePositionThree;
    }

    public int getValuePositionTwo() {
        return this.valuePositionTwo;
    }

    public boolean getValueShow() {
        return this.valueShow;
    }

    public boolean getValueShowThree() {
        return this.valueShowThree;
    }

    public boolean getValueShowTwo() {
        return this.valueShowTwo;
    }

    public int getValueSize() {
        return this.valueSize;
    }

    public int getValueSizeThree() {
        return this.valueSizeThree;
    }

    public int getValueSizeTwo() {
        return this.valueSizeTwo;
    }

    public int getWidth() {
        return this.width;
    }

    /**
     * The is-prefixed boolean accessors start here. Each reads the same field as a get-prefixed
     * one above, so either form can be called, and removing one form leaves the other working.
     */
    public boolean isLableRotate() {
        return this.lableRotate;
    }

    public boolean isLableShow() {
        return this.lableShow;
    }

    public boolean isLableTextRotateTwo() {
        return this.lableTextRotateTwo;
    }

    public boolean isLableTextShowTwo() {
        return this.lableTextShowTwo;
    }

    /**
     * Returns the same field as getMultiplyOneThousand. The value changes only through the
     * constructor or setMultiplyOneThousand.
     */
    public boolean isMultiplyOneThousand() {
        return this.multiplyOneThousand;
    }

    public boolean isPointShowTwo() {
        return this.pointShowTwo;
    }

    public boolean isPointerShow() {
        return this.pointerShow;
    }

    public boolean isRangeShowTwo() {
        return this.rangeShowTwo;
    }

    public boolean isRangeVisible() {
        return this.rangeVisible;
    }

    public boolean isRemoveDisplay() {
        return this.removeDisplay;
    }

    public boolean isScaleShowThree() {
        return this.scaleShowThree;
    }

    public boolean isValueShow() {
        return this.valueShow;
    }

    public boolean isValueShowThree() {
        return this.valueShowThree;
    }

    public boolean isValueShowTwo() {
        return this.valueShowTwo;
    }

    /**
     * Setters assign without validation and return this, except setMultiplyOneThousand. Calls
     * therefore chain on one instance instead of creating copies: for an instance a,
     * a.setBackRadTwo(5) == a is true.
     */
    public DefaltL setBackColorTwo(String backColorTwo) {
        this.backColorTwo = backColorTwo;
        return this;
    }

    public DefaltL setBackRadThree(int backRadThree) {
        this.backRadThree = backRadThree;
        return this;
    }

    public DefaltL setBackRadTwo(int backRadTwo) {
        this.backRadTwo = backRadTwo;
        return this;
    }

    public DefaltL setBottomBorderWidth(int bottomBorderWidth) {
        this.bottomBorderWidth = bottomBorderWidth;
        return this;
    }

    public DefaltL setBottomBorderWidthTwo(int bottomBorderWidthTwo) {
        this.bottomBorderWidthTwo = bottomBorderWidthTwo;
        return this;
    }

    public DefaltL setBottomLeftColor(String bottomLeftColor) {
        this.bottomLeftColor = bottomLeftColor;
        return this;
    }

    public DefaltL setBottomLeftColorTwo(String bottomLeftColorTwo) {
        this.bottomLeftColorTwo = bottomLeftColorTwo;
        return this;
    }

    public DefaltL setBottomRightColor(String bottomRightColor) {
        this.bottomRightColor = bottomRightColor;
        return this;
    }

    public DefaltL setBottomRightColorTwo(String bottomRightColorTwo) {
        this.bottomRightColorTwo = bottomRightColorTwo;
        return this;
    }

    public DefaltL setCenterBorderWidth(int centerBorderWidth) {
        this.centerBorderWidth = centerBorderWidth;
        return this;
    }

    public DefaltL setCenterBorderWidthTwo(int centerBorderWidthTwo) {
        this.centerBorderWidthTwo = centerBorderWidthTwo;
        return this;
    }

    public DefaltL setCenterColor(String centerColor) {
        this.centerColor = centerColor;
        return this;
    }

    public DefaltL setCenterColorTwo(String centerColorTwo) {
        this.centerColorTwo = centerColorTwo;
        return this;
    }

    public DefaltL setCenterTopColor(String centerTopColor) {
        this.centerTopColor = centerTopColor;
        return this;
    }

    public DefaltL setCenterTopColorTwo(String centerTopColorTwo) {
        this.centerTopColorTwo = centerTopColorTwo;
        return this;
    }

    public DefaltL setCenterWidthTwo(int centerWidthTwo) {
        this.centerWidthTwo = centerWidthTwo;
        return this;
    }

    public DefaltL setEnd(int end) {
        this.end = end;
        return this;
    }

    public DefaltL setEndAngleTwo(int endAngleTwo) {
        this.endAngleTwo = endAngleTwo;
        return this;
    }

    public DefaltL setFloatNumaber(int floatNumaber) {
        this.floatNumaber = floatNumaber;
        return this;
    }

    public DefaltL setFrameColorThree(String frameColorThree) {
        this.frameColorThree = frameColorThree;
        return this;
    }

    /**
     * Accepts null, which puts id back into the same state the empty constructor leaves it in.
     */
    public DefaltL setId(Long id) {
        this.id = id;
        return this;
    }

    public DefaltL setInnerColor(String innerColor) {
        this.innerColor = innerColor;
        return this;
    }

    public DefaltL setInnerColorThree(String innerColorThree) {
        this.innerColorThree = innerColorThree;
        return this;
    }

    public DefaltL setLableOffset(int lableOffset) {
        this.lableOffset = lableOffset;
        return this;
    }

    public DefaltL setLableOffsetTwo(int lableOffsetTwo) {
        this.lableOffsetTwo = lableOffsetTwo;
        return this;
    }

    public DefaltL setLableRotate(boolean lableRotate) {
        this.lableRotate = lableRotate;
        return this;
    }

    public DefaltL setLableShow(boolean lableShow) {
        this.lableShow = lableShow;
        return this;
    }

    public DefaltL setLableSize(int lableSize) {
        this.lableSize = lableSize;
        return this;
    }

    public DefaltL setLableSizeTwo(int lableSizeTwo) {
        this.lableSizeTwo = lableSizeTwo;
        return this;
    }

    public DefaltL setLableTextRotateTwo(boolean lableTextRotateTwo) {
        this.lableTextRotateTwo = lableTextRotateTwo;
        return this;
    }

    public DefaltL setLableTextShowTwo(boolean lableTextShowTwo) {
        this.lableTextShowTwo = lableTextShowTwo;
        return this;
    }

    public DefaltL setLableVer(int lableVer) {
        this.lableVer = lableVer;
        return this;
    }

    public DefaltL setLableVerTwo(int lableVerTwo) {
        this.lableVerTwo = lableVerTwo;
        return this;
    }

    /**
     * Takes a float, so setLeft(3.5) does not compile while setLeft(3.5f) and setLeft(3) do. The
     * int 3 widens to 3.0f.
     */
    public DefaltL setLeft(float left) {
        this.left = left;
        return this;
    }

    public DefaltL setMajorColor(String majorColor) {
        this.majorColor = majorColor;
        return this;
    }

    public DefaltL setMajorColorTwo(String majorColorTwo) {
        this.majorColorTwo = majorColorTwo;
        return this;
    }

    public DefaltL setMajorHeight(int majorHeight) {
        this.majorHeight = majorHeight;
        return this;
    }

    public DefaltL setMajorHeightTwo(int majorHeightTwo) {
        this.majorHeightTwo = majorHeightTwo;
        return this;
    }

    public DefaltL setMajorWidth(int majorWidth) {
        this.majorWidth = majorWidth;
        return this;
    }

    public DefaltL setMajorWidthTwo(int majorWidthTwo) {
        this.majorWidthTwo = majorWidthTwo;
        return this;
    }

    public DefaltL setMinorColor(String minorColor) {
        this.minorColor = minorColor;
        return this;
    }

    public DefaltL setMinorColorTwo(String minorColorTwo) {
        this.minorColorTwo = minorColorTwo;
        return this;
    }

    public DefaltL setMinorHeight(int minorHeight) {
        this.minorHeight = minorHeight;
        return this;
    }

    public DefaltL setMinorHeightTwo(int minorHeightTwo) {
        this.minorHeightTwo = minorHeightTwo;
        return this;
    }

    public DefaltL setMinorWidth(int minorWidth) {
        this.minorWidth = minorWidth;
        return this;
    }

    public DefaltL setMinorWidthTwo(int minorWidthTwo) {
        this.minorWidthTwo = minorWidthTwo;
        return this;
    }

    /**
     * Returns void, unlike every other setter here, so it cannot appear in the middle of a chain.
     * x.setMultiplyOneThousand(true).setPid(1) does not compile, but
     * x.setPid(1).setMultiplyOneThousand(true) does when used as a statement.
     */
    public void setMultiplyOneThousand(boolean multiplyOneThousand) {
        this.multiplyOneThousand = multiplyOneThousand;
    }

    public DefaltL setOuterColor(String outerColor) {
        this.outerColor = outerColor;
        return this;
    }

    public DefaltL setOuterColorThree(String outerColorThree) {
        this.outerColorThree = outerColorThree;
        return this;
    }

    public DefaltL setPageId(int pageId) {
        this.pageId = pageId;
        return this;
    }

    public DefaltL setPathIn(int pathIn) {
        this.pathIn = pathIn;
        return this;
    }

    public DefaltL setPathInTwo(int pathInTwo) {
        this.pathInTwo = pathInTwo;
        return this;
    }

    public DefaltL setPathOut(int pathOut) {
        this.pathOut = pathOut;
        return this;
    }

    public DefaltL setPathOutTwo(int pathOutTwo) {
        this.pathOutTwo = pathOutTwo;
        return this;
    }

    public DefaltL setPid(int pid) {
        this.pid = pid;
        return this;
    }

    public DefaltL setPointLengthTwo(int pointLengthTwo) {
        this.pointLengthTwo = pointLengthTwo;
        return this;
    }

    public DefaltL setPointShowTwo(boolean pointShowTwo) {
        this.pointShowTwo = pointShowTwo;
        return this;
    }

    /**
     * Takes an int with no bounds. The underscore in its name matches the field it writes.
     */
    public DefaltL setPoint_border(int point_border) {
        this.point_border = point_border;
        return this;
    }

    public DefaltL setPoint_borderTwo(int point_borderTwo) {
        this.point_borderTwo = point_borderTwo;
        return this;
    }

    public DefaltL setPoint_border_color(String point_border_color) {
        this.point_border_color = point_border_color;
        return this;
    }

    public DefaltL setPoint_border_colorTwo(String point_border_colorTwo) {
        this.point_border_colorTwo = point_border_colorTwo;
        return this;
    }

    public DefaltL setPointerColor(String pointerColor) {
        this.pointerColor = pointerColor;
        return this;
    }

    public DefaltL setPointerColorTwo(String pointerColorTwo) {
        this.pointerColorTwo = pointerColorTwo;
        return this;
    }

    public DefaltL setPointerLength(int pointerLength) {
        this.pointerLength = pointerLength;
        return this;
    }

    public DefaltL setPointerRad(int pointerRad) {
        this.pointerRad = pointerRad;
        return this;
    }

    public DefaltL setPointerShow(boolean pointerShow) {
        this.pointerShow = pointerShow;
        return this;
    }

    public DefaltL setPointerWidth(int pointerWidth) {
        this.pointerWidth = pointerWidth;
        return this;
    }

    public DefaltL setPointerWidthTwo(int pointerWidthTwo) {
        this.pointerWidthTwo = pointerWidthTwo;
        return this;
    }

    public DefaltL setRangeBorderColor(String rangeBorderColor) {
        this.rangeBorderColor = rangeBorderColor;
        return this;
    }

    public DefaltL setRangeBorderColorTwo(String rangeBorderColorTwo) {
        this.rangeBorderColorTwo = rangeBorderColorTwo;
        return this;
    }

    public DefaltL setRangeBorderWidth(int rangeBorderWidth) {
        this.rangeBorderWidth = rangeBorderWidth;
        return this;
    }

    public DefaltL setRangeBorderWidthTwo(int rangeBorderWidthTwo) {
        this.rangeBorderWidthTwo = rangeBorderWidthTwo;
        return this;
    }

    public DefaltL setRangeBottonColor(String rangeBottonColor) {
        this.rangeBottonColor = rangeBottonColor;
        return this;
    }

    public DefaltL setRangeBottonColorTwo(String rangeBottonColorTwo) {
        this.rangeBottonColorTwo = rangeBottonColorTwo;
        return this;
    }

    public DefaltL setRangeColor(String rangeColor) {
        this.rangeColor = rangeColor;
        return this;
    }

    public DefaltL setRangeColorTwo(String rangeColorTwo) {
        this.rangeColorTwo = rangeColorTwo;
        return this;
    }

    public DefaltL setRangeEndAngle(int rangeEndAngle) {
        this.rangeEndAngle = rangeEndAngle;
        return this;
    }

    public DefaltL setRangeEndAngleTwo(int rangeEndAngleTwo) {
        this.rangeEndAngleTwo = rangeEndAngleTwo;
        return this;
    }

    public DefaltL setRangeShowTwo(boolean rangeShowTwo) {
        this.rangeShowTwo = rangeShowTwo;
        return this;
    }

    public DefaltL setRangeStartAngle(int rangeStartAngle) {
        this.rangeStartAngle = rangeStartAngle;
        return this;
    }

    public DefaltL setRangeStartAngleTwo(int rangeStartAngleTwo) {
        this.rangeStartAngleTwo = rangeStartAngleTwo;
        return this;
    }

    public DefaltL setRangeVisible(boolean rangeVisible) {
        this.rangeVisible = rangeVisible;
        return this;
    }

    public DefaltL setRemoveDisplay(boolean removeDisplay) {
        this.removeDisplay = removeDisplay;
        return this;
    }

    public DefaltL setScaleColorThree(String scaleColorThree) {
        this.scaleColorThree = scaleColorThree;
        return this;
    }

    public DefaltL setScaleShowThree(boolean scaleShowThree) {
        this.scaleShowThree = scaleShowThree;
        return this;
    }

    public DefaltL setStart(int start) {
        this.start = start;
        return this;
    }

    public DefaltL setStartAngleTwo(int startAngleTwo) {
        this.startAngleTwo = startAngleTwo;
        return this;
    }

    /**
     * Changes only style and resets none of the unsuffixed, Two or Three fields. Switching style
     * from 1 to 3 leaves every earlier value in place.
     */
    public DefaltL setStyle(int style) {
        this.style = style;
        return this;
    }

    public DefaltL setStyle_three_units_hor(int style_three_units_hor) {
        this.style_three_units_hor = style_three_units_hor;
        return this;
    }

    /**
     * Sets only the unsuffixed size; titleSizeTwo and titleSizeThree are left untouched.
     */
    public DefaltL setTiteSize(int titeSize) {
        this.titeSize = titeSize;
        return this;
    }

    public DefaltL setTitleColor(String titleColor) {
        this.titleColor = titleColor;
        return this;
    }

    public DefaltL setTitleColorThree(String titleColorThree) {
        this.titleColorThree = titleColorThree;
        return this;
    }

    public DefaltL setTitleColorTwo(String titleColorTwo) {
        this.titleColorTwo = titleColorTwo;
        return this;
    }

    public DefaltL setTitlePosition(int titlePosition) {
        this.titlePosition = titlePosition;
        return this;
    }

    public DefaltL setTitlePositionThree(int titlePositionThree) {
        this.titlePositionThree = titlePositionThree;
        return this;
    }

    public DefaltL setTitlePositionTwo(int titlePositionTwo) {
        this.titlePositionTwo = titlePositionTwo;
        return this;
    }

    public DefaltL setTitleSizeThree(int titleSizeThree) {
        this.titleSizeThree = titleSizeThree;
        return this;
    }

    public DefaltL setTitleSizeTwo(int titleSizeTwo) {
        this.titleSizeTwo = titleSizeTwo;
        return this;
    }

    public DefaltL setTitleText(String titleText) {
        this.titleText = titleText;
        return this;
    }

    /**
     * Like setLeft, it takes a float, so a double argument needs an f suffix or a cast.
     */
    public DefaltL setTop(float top) {
        this.top = top;
        return this;
    }

    public DefaltL setTopBorderWidth(int topBorderWidth) {
        this.topBorderWidth = topBorderWidth;
        return this;
    }

    public DefaltL setTopBorderWidthTwo(int topBorderWidthTwo) {
        this.topBorderWidthTwo = topBorderWidthTwo;
        return this;
    }

    public DefaltL setTopBottomWidth(int topBottomWidth) {
        this.topBottomWidth = topBottomWidth;
        return this;
    }

    public DefaltL setTopFlantnessThree(int topFlantnessThree) {
        this.topFlantnessThree = topFlantnessThree;
        return this;
    }

    public DefaltL setTopInnerColorThree(String topInnerColorThree) {
        this.topInnerColorThree = topInnerColorThree;
        return this;
    }

    public DefaltL setTopOuterColorThree(String topOuterColorThree) {
        this.topOuterColorThree = topOuterColorThree;
        return this;
    }

    public DefaltL setTopOutterColorTwo(String topOutterColorTwo) {
        this.topOutterColorTwo = topOutterColorTwo;
        return this;
    }

    public DefaltL setTopWidthThree(int topWidthThree) {
        this.topWidthThree = topWidthThree;
        return this;
    }

    public DefaltL setUnitsColor(String unitsColor) {
        this.unitsColor = unitsColor;
        return this;
    }

    public DefaltL setUnitsColorThree(String unitsColorThree) {
        this.unitsColorThree = unitsColorThree;
        return this;
    }

    public DefaltL setUnitsColorTwo(String unitsColorTwo) {
        this.unitsColorTwo = unitsColorTwo;
        return this;
    }

    public DefaltL setUnitsHor(int unitsHor) {
        this.unitsHor = unitsHor;
        return this;
    }

    public DefaltL setUnitsHorTwo(int unitsHorTwo) {
        this.unitsHorTwo = unitsHorTwo;
        return this;
    }

    public DefaltL setUnitsPositionThree(int unitsPositionThree) {
        this.unitsPositionThree = unitsPositionThree;
        return this;
    }

    public DefaltL setUnitsPositionTwo(int unitsPositionTwo) {
        this.unitsPositionTwo = unitsPositionTwo;
        return this;
    }

    public DefaltL setUnitsSize(int unitsSize) {
        this.unitsSize = unitsSize;
        return this;
    }

    public DefaltL setUnitsSizeThree(int unitsSizeThree) {
        this.unitsSizeThree = unitsSizeThree;
        return this;
    }

    public DefaltL setUnitsSizeTwo(int unitsSizeTwo) {
        this.unitsSizeTwo = unitsSizeTwo;
        return this;
    }

    public DefaltL setUnitsText(String unitsText) {
        this.unitsText = unitsText;
        return this;
    }

    public DefaltL setUnitsVer(int unitsVer) {
        this.unitsVer = unitsVer;
        return this;
    }

    public DefaltL setValueColor(String valueColor) {
        this.valueColor = valueColor;
        return this;
    }

    public DefaltL setValueColorThree(String valueColorThree) {
        this.valueColorThree = valueColorThree;
        return this;
    }

    public DefaltL setValueColorTwo(String valueColorTwo) {
        this.valueColorTwo = valueColorTwo;
        return this;
    }

    /**
     * Applied independently of valueMin. Calling setValueMin(50) after setValueMax(20) leaves min
     * above max without any error.
     */
    public DefaltL setValueMax(int valueMax) {
        this.valueMax = valueMax;
        return this;
    }

    /**
     * Any int is accepted, including one greater than the current valueMax. The pair is never
     * reordered or clamped.
     */
    public DefaltL setValueMin(int valueMin) {
        this.valueMin = valueMin;
        return this;
    }

    public DefaltL setValuePosition(int valuePosition) {
        this.valuePosition = valuePosition;
        return this;
    }

    public DefaltL setValuePositionThree(int valuePositionThree) {
        this.valuePositionThree = valuePositionThree;
        return this;
    }

    public DefaltL setValuePositionTwo(int valuePositionTwo) {
        this.valuePositionTwo = valuePositionTwo;
        return this;
    }

    public DefaltL setValueShow(boolean valueShow) {
        this.valueShow = valueShow;
        return this;
    }

    public DefaltL setValueShowThree(boolean valueShowThree) {
        this.valueShowThree = valueShowThree;
        return this;
    }

    public DefaltL setValueShowTwo(boolean valueShowTwo) {
        this.valueShowTwo = valueShowTwo;
        return this;
    }

    public DefaltL setValueSize(int valueSize) {
        this.valueSize = valueSize;
        return this;
    }

    public DefaltL setValueSizeThree(int valueSizeThree) {
        this.valueSizeThree = valueSizeThree;
        return this;
    }

    public DefaltL setValueSizeTwo(int valueSizeTwo) {
        this.valueSizeTwo = valueSizeTwo;
        return this;
    }

    /**
     * No lower bound: 0 or a negative width is stored and returned unchanged, and the setter
     * returns this for further chaining.
     */
    public DefaltL setWidth(int width) {
        this.width = width;
        return this;
    }

}
