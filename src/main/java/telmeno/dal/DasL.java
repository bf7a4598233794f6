/*
 * Holds a flat set of mutable values (ints, two floats, booleans, Strings and a Long id) and does
 * nothing beyond storing and returning them. An object is filled either all at once by the long
 * positional constructor, whose parameters follow the field declaration order, or by the no-arg
 * constructor followed by setters. Each setter shown assigns one field and, apart from
 * setMultiplyOneThousand, returns the same instance so calls can be chained; each getter returns
 * its field unchanged. Boolean fields here can be read through both a get-prefixed and an
 * is-prefixed accessor that return the same field. Many fields come in an unsuffixed form plus
 * counterparts suffixed Two or Three, and nothing in this code ties those sets together or chooses
 * between them.
 */
package telmeno.dal;

/**
 * No value is checked on the way in: any int, including zero and negatives, and any String,
 * including null, is stored as given. A new DasL() has id and every String field null, int fields
 * 0, left and top 0.0f and booleans false, so readers must handle those defaults until the fields
 * are set.
 */
public class DasL {
    /**
     * id is the only boxed field, so unlike the primitives it can be null; it stays null after the
     * no-arg constructor until setId or the full constructor supplies a value, and unboxing a null
     * getId() result into a long throws NullPointerException.
     */
    private Long id;
    private int pageId;
    private int style;
    private int width;
    /**
     * left and top are the only float fields; an int argument widens to float implicitly, so
     * passing 120 stores 120.0f, while a float passed to one of the int fields needs an explicit
     * cast.
     */
    private float left;
    private float top;
    /**
     * From here on the fields are grouped by name rather than by type, so String, int and boolean
     * members alternate; the constructor's parameter list mirrors this interleaving exactly.
     */
    private String bottomLeftColor;
    private String bottomRightColor;
    private int bottomBorderWidth;
    private int topBottomWidth;
    private int topBorderWidth;
    private int lableVer;
    private int pathOut;
    private int pathIn;
    /**
     * rangeBottonColor keeps that spelling in getRangeBottonColor, setRangeBottonColor and in its
     * counterpart rangeBottonColorTwo, so lookups by a corrected spelling find nothing.
     */
    private String rangeBottonColor;
    private String rangeBorderColor;
    private int rangeBorderWidth;
    /**
     * point_border and point_border_color keep snake_case, and their accessors follow it exactly
     * (getPoint_border, setPoint_border_color), as do point_borderTwo and point_border_colorTwo; a
     * search by camelCase name misses all four.
     */
    private int point_border;
    private String point_border_color;
    private String centerTopColor;
    private int centerBorderWidth;
    private String innerColor;
    private String outerColor;
    /**
     * start and end are two independent ints; nothing here requires start to be below end, so
     * storing start 300 and end 60 reads back as 300 and 60.
     */
    private int start;
    private int end;

    /**
     * titeSize keeps that spelling in getTiteSize and setTiteSize, while its counterparts are
     * spelled titleSizeTwo and titleSizeThree, so a change across the three sets has to cover both
     * spellings.
     */
    private String titleColor;
    private int titeSize;
    private int titlePosition;

    /**
     * valueShow is read through both getValueShow and isValueShow; both return this one field, so
     * they always agree.
     */
    private String valueColor;
    private boolean valueShow;
    private int valueSize;
    private int valuePosition;

    /**
     * This group holds both unitsVer and unitsHor; the Two set has unitsHorTwo and
     * unitsPositionTwo instead, and the Three set has unitsPositionThree plus the separately named
     * style_three_units_hor, so the sets do not line up one to one.
     */
    private String unitsColor;
    private int unitsSize;
    private int unitsVer;
    private int unitsHor;


    /**
     * The major and minor groups each pair an int width, an int height and a String; their Two
     * counterparts repeat the same three-member shape with the Two suffix.
     */
    private int majorWidth;
    private int majorHeight;
    private String majorColor;

    private int minorWidth;
    private int minorHeight;
    private String minorColor;

    /**
     * lableShow and lableRotate correspond to lableTextShowTwo and lableTextRotateTwo in the Two
     * set, with an extra middle word, so the Two names cannot be formed by appending the suffix
     * alone.
     */
    private boolean lableShow;
    private boolean lableRotate;
    private int lableSize;
    private int lableOffset;

    /**
     * pointerShow is stored independently of the other pointer values; setting it to false leaves
     * pointerWidth, pointerLength, pointerColor and pointerRad exactly as they were.
     */
    private boolean pointerShow;
    private int pointerWidth;
    private int pointerLength;
    private String pointerColor;
    private int pointerRad;
    private String centerColor;

    /**
     * rangeVisible's Two counterpart is rangeShowTwo, and the angle pair here is matched in the
     * Two set by both startAngleTwo/endAngleTwo and rangeStartAngleTwo/rangeEndAngleTwo, four
     * separate fields that setting one pair never touches.
     */
    private boolean rangeVisible;
    private int rangeStartAngle;
    private int rangeEndAngle;
    private String rangeColor;

    /**
     * The Two-suffixed members begin here; backColorTwo and backRadTwo have no unsuffixed
     * counterpart, while backRadThree exists in the Three set.
     */
    private String backColorTwo;
    private int backRadTwo;

    private String titleColorTwo;
    private int titleSizeTwo;
    private int titlePositionTwo;

    private boolean valueShowTwo;
    private String valueColorTwo;
    private int valueSizeTwo;
    private int valuePositionTwo;

    private String unitsColorTwo;
    private int unitsSizeTwo;
    private int unitsPositionTwo;

    /**
     * In the Two set the pointer length and flag are named pointLengthTwo and pointShowTwo rather
     * than pointerLengthTwo and pointerShowTwo, while colour and width keep the pointer prefix.
     */
    private String pointerColorTwo;
    private int pointerWidthTwo;

    private boolean rangeShowTwo;
    private String rangeColorTwo;
    private int startAngleTwo;
    private int endAngleTwo;

    /**
     * These Two members are declared after the other Two groups rather than beside them; that
     * placement matters when mapping constructor arguments, since the parameter list follows this
     * declaration order.
     */
    private String bottomLeftColorTwo;
    private String bottomRightColorTwo;
    private int bottomBorderWidthTwo;
    /**
     * topOutterColorTwo keeps that spelling in getTopOutterColorTwo and setTopOutterColorTwo,
     * whereas the Three set spells its member topOuterColorThree.
     */
    private String topOutterColorTwo;
    private int topBorderWidthTwo;
    private int unitsHorTwo;
    private int majorWidthTwo;
    private int majorHeightTwo;
    private String majorColorTwo;
    private int minorWidthTwo;
    private int minorHeightTwo;
    private String minorColorTwo;
    private boolean lableTextShowTwo;
    private boolean lableTextRotateTwo;
    private int lableSizeTwo;
    private int lableOffsetTwo;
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
    private int centerWidthTwo;
    private String centerColorTwo;
    private String centerTopColorTwo;
    private int centerBorderWidthTwo;

    /**
     * The Three-suffixed members begin here; the set is smaller than the Two set and includes
     * frameColorThree, which has no unsuffixed or Two counterpart.
     */
    private String innerColorThree;
    private String outerColorThree;
    private int backRadThree;
    private String titleColorThree;
    private int titleSizeThree;
    private int titlePositionThree;
    private boolean valueShowThree;
    private String valueColorThree;
    private int valueSizeThree;
    private int valuePositionThree;
    private String unitsColorThree;
    private int unitsSizeThree;
    private int unitsPositionThree;
    private String frameColorThree;

    /**
     * removeDisplay, valueMin and valueMax carry no suffix; valueMin and valueMax have no ordering
     * rule, so a minimum of 10 with a maximum of 5 is stored and read back as is.
     */
    private boolean removeDisplay;
    private int valueMin;
    private int valueMax;

    private int bringFirst;
    private int pid;
    /**
     * floatNumaber keeps that spelling in getFloatNumaber and setFloatNumaber; it is an int like
     * bringFirst and pid, none of which have range checks.
     */
    private int floatNumaber;
    /**
     * multiplyOneThousand (boolean) and mulThousand (int) are separate fields written by separate
     * setters; nothing here keeps them consistent, so setMultiplyOneThousand(true) leaves
     * mulThousand at whatever it held, 0 by default.
     */
    private boolean multiplyOneThousand;
    private int mulThousand;

    /**
     * Further Three members, declared after the unsuffixed block above; as with the late Two
     * members, this position fixes their place in the constructor's parameter list.
     */
    private String topInnerColorThree;
    private String topOuterColorThree;
    private int topWidthThree;
    private int topFlantnessThree;
    private String scaleColorThree;
    private boolean scaleShowThree;

    /**
     * style_three_units_hor uses snake_case and no Three suffix, and its accessors are
     * getStyle_three_units_hor and setStyle_three_units_hor.
     */
    private int style_three_units_hor;

    /**
     * titleText and unitsText are the last two fields and the last two constructor parameters;
     * both stay null under the no-arg constructor.
     */
    private String titleText;
    private String unitsText;


    /**
     * Positional constructor taking one argument per field in field declaration order. Long runs
     * of adjacent parameters share a type (bottomBorderWidth, topBottomWidth, topBorderWidth,
     * lableVer, pathOut and pathIn are all int), so swapping two of them compiles and silently
     * stores values in the wrong fields; the compiler only rejects a shift that moves an int into
     * a boolean or String slot. An int passed to the float slots left or top also compiles through
     * widening. Adding a field means inserting a parameter at the matching position and updating
     * every caller.
     */
    public DasL(Long id, int pageId, int style, int width, float left, float top, String bottomLeftColor, String bottomRightColor,
                int bottomBorderWidth, int topBottomWidth, int topBorderWidth, int lableVer, int pathOut, int pathIn,
                String rangeBottonColor, String rangeBorderColor, int rangeBorderWidth, int point_border, String point_border_color,
                String centerTopColor, int centerBorderWidth, String innerColor, String outerColor, int start, int end,
                String titleColor, int titeSize, int titlePosition, String valueColor, boolean valueShow, int valueSize,
                int valuePosition, String unitsColor, int unitsSize, int unitsVer, int unitsHor, int majorWidth, int majorHeight,
                String majorColor, int minorWidth, int minorHeight, String minorColor, boolean lableShow, boolean lableRotate,
                int lableSize, int lableOffset, boolean pointerShow, int pointerWidth, int pointerLength, String pointerColor,
                int pointerRad, String centerColor, boolean rangeVisible, int rangeStartAngle, int rangeEndAngle,
                String rangeColor, String backColorTwo, int backRadTwo, String titleColorTwo, int titleSizeTwo, int titlePositionTwo,
                boolean valueShowTwo, String valueColorTwo, int valueSizeTwo, int valuePositionTwo, String unitsColorTwo,
                int unitsSizeTwo, int unitsPositionTwo, String pointerColorTwo, int pointerWidthTwo, boolean rangeShowTwo,
                String rangeColorTwo, int startAngleTwo, int endAngleTwo, String bottomLeftColorTwo, String bottomRightColorTwo,
                int bottomBorderWidthTwo, String topOutterColorTwo, int topBorderWidthTwo, int unitsHorTwo, int majorWidthTwo,
                int majorHeightTwo, String majorColorTwo, int minorWidthTwo, int minorHeightTwo, String minorColorTwo,
                boolean lableTextShowTwo, boolean lableTextRotateTwo, int lableSizeTwo, int lableOffsetTwo, int lableVerTwo,
                int pathOutTwo, int pathInTwo, int rangeStartAngleTwo, int rangeEndAngleTwo, String rangeBottonColorTwo,
                String rangeBorderColorTwo, int rangeBorderWidthTwo, boolean pointShowTwo, int pointLengthTwo, int point_borderTwo,
                String point_border_colorTwo, int centerWidthTwo, String centerColorTwo, String centerTopColorTwo,
                int centerBorderWidthTwo, String innerColorThree, String outerColorThree, int backRadThree, String titleColorThree,
                int titleSizeThree, int titlePositionThree, boolean valueShowThree, String valueColorThree, int valueSizeThree,
                int valuePositionThree, String unitsColorThree, int unitsSizeThree, int unitsPositionThree, String frameColorThree,
                boolean removeDisplay, int valueMin, int valueMax, int bringFirst, int pid, int floatNumaber,
                boolean multiplyOneThousand, int mulThousand, String topInnerColorThree, String topOuterColorThree,
                int topWidthThree, int topFlantnessThree, String scaleColorThree, boolean scaleShowThree, int style_three_units_hor, String titleText, String unitsText) {
        // Assignments run in parameter order, one per field, with no conversion or checks; a field
        // omitted from this list would keep its default even though a value was passed for it.
        this.id = id;
        this.pageId = pageId;
        this.style = style;
        this.width = width;
        // left and top are copied as floats, so an int argument such as 120 arrives here already
        // widened to 120.0f.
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
        // titeSize is assigned from the titeSize parameter, keeping that spelling on both sides,
        // so a rename has to touch the field, parameter and both accessors together.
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
        // The Two-suffixed parameters are copied from here, in the same interleaved order as their
        // fields, including the late block that starts at bottomLeftColorTwo.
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
        // Three-set parameters are copied up to frameColorThree; the unsuffixed removeDisplay
        // block follows before the remaining Three members.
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

        // Matching the parameter order, the removeDisplay to mulThousand block sits between the
        // two parts of the Three set, so positional callers must place those arguments before
        // topInnerColorThree.
        this.removeDisplay = removeDisplay;
        this.valueMin = valueMin;
        this.valueMax = valueMax;
        this.bringFirst = bringFirst;
        this.pid = pid;
        this.floatNumaber = floatNumaber;
        this.multiplyOneThousand = multiplyOneThousand;
        this.mulThousand = mulThousand;
        this.topInnerColorThree = topInnerColorThree;
        this.topOuterColorThree = topOuterColorThree;
        this.topWidthThree = topWidthThree;
        this.topFlantnessThree = topFlantnessThree;
        this.scaleColorThree = scaleColorThree;
        this.scaleShowThree = scaleShowThree;
        // String arguments are stored as the same references; this is harmless for sharing because
        // Java Strings are immutable.
        this.style_three_units_hor = style_three_units_hor;
        this.titleText = titleText;
        this.unitsText = unitsText;
    }

    /**
     * Leaves every field at its Java default so an instance can be filled by chained setters; for
     * example new DasL().setId(7L).setStyle(2).setWidth(300) gives getWidth() == 300 and
     * getStyle() == 2.
     */
    public DasL() {
    }

    /**
     * Getters are ordered alphabetically by field name, not by declaration order, and each returns
     * its field directly; String results are shared references that callers cannot change in
     * place.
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

    public int getBottomBorderWidth() {
        return bottomBorderWidth;
    }

    public int getBottomBorderWidthTwo() {
        return bottomBorderWidthTwo;
    }

    public String getBottomLeftColor() {
        return bottomLeftColor;
    }

    public String getBottomLeftColorTwo() {
        return bottomLeftColorTwo;
    }

    public String getBottomRightColor() {
        return bottomRightColor;
    }

    public String getBottomRightColorTwo() {
        return bottomRightColorTwo;
    }

    public int getBringFirst() {
        return bringFirst;
    }

    public int getCenterBorderWidth() {
        return centerBorderWidth;
    }

    public int getCenterBorderWidthTwo() {
        return centerBorderWidthTwo;
    }

    public String getCenterColor() {
        return centerColor;
    }

    public String getCenterColorTwo() {
        return centerColorTwo;
    }

    public String getCenterTopColor() {
        return centerTopColor;
    }

    public String getCenterTopColorTwo() {
        return centerTopColorTwo;
    }

    public int getCenterWidthTwo() {
        return centerWidthTwo;
    }

    public int getEnd() {
        return end;
    }

    public int getEndAngleTwo() {
        return endAngleTwo;
    }

    public int getFloatNumaber() {
        return floatNumaber;
    }

    public String getFrameColorThree() {
        return frameColorThree;
    }

    /**
     * Returns the boxed id, null until set; comparing two ids with == compares Long references,
     * which can be false for equal values outside the -128 to 127 range that autoboxing caches.
     */
    public Long getId() {
        return id;
    }

    public String getInnerColor() {
        return innerColor;
    }

    public String getInnerColorThree() {
        return innerColorThree;
    }

    public int getLableOffset() {
        return lableOffset;
    }

    public int getLableOffsetTwo() {
        return lableOffsetTwo;
    }

    /**
     * get-prefixed boolean accessor; isLableRotate further down returns the same field, so callers
     * may use either name.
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

    public int getLableSizeTwo() {
        return lableSizeTwo;
    }

    public boolean getLableTextRotateTwo() {
        return lableTextRotateTwo;
    }

    public boolean getLableTextShowTwo() {
        return lableTextShowTwo;
    }

    public int getLableVer() {
        return lableVer;
    }

    public int getLableVerTwo() {
        return lableVerTwo;
    }

    /**
     * Returns left as a float; a value set from the int 120 reads back as 120.0f.
     */
    public float getLeft() {
        return left;
    }

    public String getMajorColor() {
        return majorColor;
    }

    public String getMajorColorTwo() {
        return majorColorTwo;
    }

    public int getMajorHeight() {
        return majorHeight;
    }

    public int getMajorHeightTwo() {
        return majorHeightTwo;
    }

    public int getMajorWidth() {
        return majorWidth;
    }

    public int getMajorWidthTwo() {
        return majorWidthTwo;
    }

    public String getMinorColor() {
        return minorColor;
    }

    public String getMinorColorTwo() {
        return minorColorTwo;
    }

    public int getMinorHeight() {
        return minorHeight;
    }

    public int getMinorHeightTwo() {
        return minorHeightTwo;
    }

    public int getMinorWidth() {
        return minorWidth;
    }

    public int getMinorWidthTwo() {
        return minorWidthTwo;
    }

    /**
     * Returns mulThousand as stored; it does not consult multiplyOneThousand.
     */
    public int getMulThousand() {
        return mulThousand;
    }

    /**
     * Returns multiplyOneThousand; isMultiplyOneThousand returns the same field, and neither looks
     * at mulThousand.
     */
    public boolean getMultiplyOneThousand() {
        return multiplyOneThousand;
    }

    public String getOuterColor() {
        return outerColor;
    }

    public String getOuterColorThree() {
        return outerColorThree;
    }

    public int getPageId() {
        return pageId;
    }

    public int getPathIn() {
        return pathIn;
    }

    public int getPathInTwo() {
        return pathInTwo;
    }

    public int getPathOut() {
        return pathOut;
    }

    public int getPathOutTwo() {
        return pathOutTwo;
    }

    public int getPid() {
        return pid;
    }

    public int getPointLengthTwo() {
        return pointLengthTwo;
    }

    public boolean getPointShowTwo() {
        return pointShowTwo;
    }

    /**
     * Snake_case accessor matching the field point_border; the Two version is getPoint_borderTwo.
     */
    public int getPoint_border() {
        return point_border;
    }

    public int getPoint_borderTwo() {
        return point_borderTwo;
    }

    public String getPoint_border_color() {
        return point_border_color;
    }

    public String getPoint_border_colorTwo() {
        return point_border_colorTwo;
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

    public String getRangeBorderColor() {
        return rangeBorderColor;
    }

    public String getRangeBorderColorTwo() {
        return rangeBorderColorTwo;
    }

    public int getRangeBorderWidth() {
        return rangeBorderWidth;
    }

    public int getRangeBorderWidthTwo() {
        return rangeBorderWidthTwo;
    }

    public String getRangeBottonColor() {
        return rangeBottonColor;
    }

    public String getRangeBottonColorTwo() {
        return rangeBottonColorTwo;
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

    public int getRangeEndAngleTwo() {
        return rangeEndAngleTwo;
    }

    public boolean getRangeShowTwo() {
        return rangeShowTwo;
    }

    public int getRangeStartAngle() {
        return rangeStartAngle;
    }

    public int getRangeStartAngleTwo() {
        return rangeStartAngleTwo;
    }

    public boolean getRangeVisible() {
        return rangeVisible;
    }

    public boolean getRemoveDisplay() {
        return removeDisplay;
    }

    public String getScaleColorThree() {
        return scaleColorThree;
    }

    public boolean getScaleShowThree() {
        return scaleShowThree;
    }

    public int getStart() {
        return start;
    }

    public int getStartAngleTwo() {
        return startAngleTwo;
    }

    public int getStyle() {
        return style;
    }

    public int getStyle_three_units_hor() {
        return style_three_units_hor;
    }

    /**
     * Keeps the titeSize spelling; getTitleSizeTwo and getTitleSizeThree read the differently
     * spelled counterparts.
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


    public String getTitleText() {
        return titleText;
    }

    /**
     * Returns top as a float, 0.0f until set by the constructor or setTop.
     */
    public float getTop() {
        return top;
    }

    public int getTopBorderWidth() {
        return topBorderWidth;
    }

    public int getTopBorderWidthTwo() {
        return topBorderWidthTwo;
    }

    public int getTopBottomWidth() {
        return topBottomWidth;
    }

    public int getTopFlantnessThree() {
        return topFlantnessThree;
    }

    public String getTopInnerColorThree() {
        return topInnerColorThree;
    }

    public String getTopOuterColorThree() {
        return topOuterColorThree;
    }

    public String getTopOutterColorTwo() {
        return topOutterColorTwo;
    }

    public int getTopWidthThree() {
        return topWidthThree;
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

    public int getUnitsHor() {
        return unitsHor;
    }

    public int getUnitsHorTwo() {
        return unitsHorTwo;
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

    public String getUnitsText() {
        return unitsText;
    }

    public int getUnitsVer() {
        return unitsVer;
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
     * Returns valueMax as stored; after the no-arg constructor with no setter call, getValueMax
     * and getValueMin both return 0.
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

    /**
     * Returns width as stored, negative or zero included, since setWidth and the constructor never
     * check it.
     */
    public int getWidth() {
        return width;
    }

    /**
     * The is-prefixed boolean accessors begin here, one per boolean field, each returning the same
     * field as its get-prefixed twin above.
     */
    public boolean isLableRotate() {
        return lableRotate;
    }

    public boolean isLableShow() {
        return lableShow;
    }

    public boolean isLableTextRotateTwo() {
        return lableTextRotateTwo;
    }

    public boolean isLableTextShowTwo() {
        return lableTextShowTwo;
    }

    public boolean isMultiplyOneThousand() {
        return multiplyOneThousand;
    }

    /**
     * Returns pointShowTwo, the Two set's flag, which uses the point prefix rather than pointer;
     * getPointShowTwo returns the same field.
     */
    public boolean isPointShowTwo() {
        return pointShowTwo;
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

    public boolean isScaleShowThree() {
        return scaleShowThree;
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
     * Setters begin here in alphabetical order; each stores its argument unchanged and returns
     * this so several calls can be chained on one instance.
     */
    public DasL setBackColorTwo(String backColorTwo) {
        this.backColorTwo = backColorTwo;
        return this;
    }

    public DasL setBackRadThree(int backRadThree) {
        this.backRadThree = backRadThree;
        return this;
    }

    public DasL setBackRadTwo(int backRadTwo) {
        this.backRadTwo = backRadTwo;
        return this;
    }

    public DasL setBottomBorderWidth(int bottomBorderWidth) {
        this.bottomBorderWidth = bottomBorderWidth;
        return this;
    }

    public DasL setBottomBorderWidthTwo(int bottomBorderWidthTwo) {
        this.bottomBorderWidthTwo = bottomBorderWidthTwo;
        return this;
    }

    public DasL setBottomLeftColor(String bottomLeftColor) {
        this.bottomLeftColor = bottomLeftColor;
        return this;
    }

    public DasL setBottomLeftColorTwo(String bottomLeftColorTwo) {
        this.bottomLeftColorTwo = bottomLeftColorTwo;
        return this;
    }

    public DasL setBottomRightColor(String bottomRightColor) {
        this.bottomRightColor = bottomRightColor;
        return this;
    }

    public DasL setBottomRightColorTwo(String bottomRightColorTwo) {
        this.bottomRightColorTwo = bottomRightColorTwo;
        return this;
    }

    public DasL setBringFirst(int bringFirst) {
        this.bringFirst = bringFirst;
        return this;
    }

    public DasL setCenterBorderWidth(int centerBorderWidth) {
        this.centerBorderWidth = centerBorderWidth;
        return this;
    }

    public DasL setCenterBorderWidthTwo(int centerBorderWidthTwo) {
        this.centerBorderWidthTwo = centerBorderWidthTwo;
        return this;
    }

    public DasL setCenterColor(String centerColor) {
        this.centerColor = centerColor;
        return this;
    }

    public DasL setCenterColorTwo(String centerColorTwo) {
        this.centerColorTwo = centerColorTwo;
        return this;
    }

    public DasL setCenterTopColor(String centerTopColor) {
        this.centerTopColor = centerTopColor;
        return this;
    }

    public DasL setCenterTopColorTwo(String centerTopColorTwo) {
        this.centerTopColorTwo = centerTopColorTwo;
        return this;
    }

    public DasL setCenterWidthTwo(int centerWidthTwo) {
        this.centerWidthTwo = centerWidthTwo;
        return this;
    }

    public DasL setEnd(int end) {
        this.end = end;
        return this;
    }

    public DasL setEndAngleTwo(int endAngleTwo) {
        this.endAngleTwo = endAngleTwo;
        return this;
    }

    /**
     * Stores floatNumaber unchanged; the spelling matches the field and getFloatNumaber.
     */
    public DasL setFloatNumaber(int floatNumaber) {
        this.floatNumaber = floatNumaber;
        return this;
    }

    public DasL setFrameColorThree(String frameColorThree) {
        this.frameColorThree = frameColorThree;
        return this;
    }

    /**
     * Takes a Long, so setId(7L) autoboxes while setId(7) does not compile, because Java will not
     * widen int to long and then box; setId(null) is accepted and resets id to null.
     */
    public DasL setId(Long id) {
        this.id = id;
        return this;
    }

    public DasL setInnerColor(String innerColor) {
        this.innerColor = innerColor;
        return this;
    }

    public DasL setInnerColorThree(String innerColorThree) {
        this.innerColorThree = innerColorThree;
        return this;
    }

    public DasL setLableOffset(int lableOffset) {
        this.lableOffset = lableOffset;
        return this;
    }

    public DasL setLableOffsetTwo(int lableOffsetTwo) {
        this.lableOffsetTwo = lableOffsetTwo;
        return this;
    }

    public DasL setLableRotate(boolean lableRotate) {
        this.lableRotate = lableRotate;
        return this;
    }

    public DasL setLableShow(boolean lableShow) {
        this.lableShow = lableShow;
        return this;
    }

    public DasL setLableSize(int lableSize) {
        this.lableSize = lableSize;
        return this;
    }

    public DasL setLableSizeTwo(int lableSizeTwo) {
        this.lableSizeTwo = lableSizeTwo;
        return this;
    }

    public DasL setLableTextRotateTwo(boolean lableTextRotateTwo) {
        this.lableTextRotateTwo = lableTextRotateTwo;
        return this;
    }

    public DasL setLableTextShowTwo(boolean lableTextShowTwo) {
        this.lableTextShowTwo = lableTextShowTwo;
        return this;
    }

    public DasL setLableVer(int lableVer) {
        this.lableVer = lableVer;
        return this;
    }

    public DasL setLableVerTwo(int lableVerTwo) {
        this.lableVerTwo = lableVerTwo;
        return this;
    }

    /**
     * Takes a float, so setLeft(120) compiles through int-to-float widening and stores 120.0f.
     */
    public DasL setLeft(float left) {
        this.left = left;
        return this;
    }

    public DasL setMajorColor(String majorColor) {
        this.majorColor = majorColor;
        return this;
    }

    public DasL setMajorColorTwo(String majorColorTwo) {
        this.majorColorTwo = majorColorTwo;
        return this;
    }

    public DasL setMajorHeight(int majorHeight) {
        this.majorHeight = majorHeight;
        return this;
    }

    public DasL setMajorHeightTwo(int majorHeightTwo) {
        this.majorHeightTwo = majorHeightTwo;
        return this;
    }

    public DasL setMajorWidth(int majorWidth) {
        this.majorWidth = majorWidth;
        return this;
    }

    public DasL setMajorWidthTwo(int majorWidthTwo) {
        this.majorWidthTwo = majorWidthTwo;
        return this;
    }

    public DasL setMinorColor(String minorColor) {
        this.minorColor = minorColor;
        return this;
    }

    public DasL setMinorColorTwo(String minorColorTwo) {
        this.minorColorTwo = minorColorTwo;
        return this;
    }

    public DasL setMinorHeight(int minorHeight) {
        this.minorHeight = minorHeight;
        return this;
    }

    public DasL setMinorHeightTwo(int minorHeightTwo) {
        this.minorHeightTwo = minorHeightTwo;
        return this;
    }

    public DasL setMinorWidth(int minorWidth) {
        this.minorWidth = minorWidth;
        return this;
    }

    public DasL setMinorWidthTwo(int minorWidthTwo) {
        this.minorWidthTwo = minorWidthTwo;
        return this;
    }

    /**
     * Stores mulThousand only; multiplyOneThousand keeps its current value.
     */
    public DasL setMulThousand(int mulThousand) {
        this.mulThousand = mulThousand;
        return this;
    }

    /**
     * Unlike the neighbouring setters this returns void, so it can only end a chain: new
     * DasL().setStyle(2).setMultiplyOneThousand(true) compiles, but calling another setter after
     * it in the same expression does not.
     */
    public void setMultiplyOneThousand(boolean multiplyOneThousand) {
        this.multiplyOneThousand = multiplyOneThousand;
    }

    public DasL setOuterColor(String outerColor) {
        this.outerColor = outerColor;
        return this;
    }

    public DasL setOuterColorThree(String outerColorThree) {
        this.outerColorThree = outerColorThree;
        return this;
    }

    public DasL setPageId(int pageId) {
        this.pageId = pageId;
        return this;
    }

    public DasL setPathIn(int pathIn) {
        this.pathIn = pathIn;
        return this;
    }

    public DasL setPathInTwo(int pathInTwo) {
        this.pathInTwo = pathInTwo;
        return this;
    }

    public DasL setPathOut(int pathOut) {
        this.pathOut = pathOut;
        return this;
    }

    public DasL setPathOutTwo(int pathOutTwo) {
        this.pathOutTwo = pathOutTwo;
        return this;
    }

    public DasL setPid(int pid) {
        this.pid = pid;
        return this;
    }

    public DasL setPointLengthTwo(int pointLengthTwo) {
        this.pointLengthTwo = pointLengthTwo;
        return this;
    }

    /**
     * Stores the Two set's pointShowTwo flag; pointLengthTwo and the other Two pointer values are
     * left unchanged.
     */
    public DasL setPointShowTwo(boolean pointShowTwo) {
        this.pointShowTwo = pointShowTwo;
        return this;
    }

    /**
     * Snake_case setter matching the field point_border; it returns this like the camelCase
     * setters.
     */
    public DasL setPoint_border(int point_border) {
        this.point_border = point_border;
        return this;
    }

    public DasL setPoint_borderTwo(int point_borderTwo) {
        this.point_borderTwo = point_borderTwo;
        return this;
    }

    public DasL setPoint_border_color(String point_border_color) {
        this.point_border_color = point_border_color;
        return this;
    }

    public DasL setPoint_border_colorTwo(String point_border_colorTwo) {
        this.point_border_colorTwo = point_border_colorTwo;
        return this;
    }

    public DasL setPointerColor(String pointerColor) {
        this.pointerColor = pointerColor;
        return this;
    }

    public DasL setPointerColorTwo(String pointerColorTwo) {
        this.pointerColorTwo = pointerColorTwo;
        return this;
    }

    public DasL setPointerLength(int pointerLength) {
        this.pointerLength = pointerLength;
        return this;
    }

    public DasL setPointerRad(int pointerRad) {
        this.pointerRad = pointerRad;
        return this;
    }

    public DasL setPointerShow(boolean pointerShow) {
        this.pointerShow = pointerShow;
        return this;
    }

    public DasL setPointerWidth(int pointerWidth) {
        this.pointerWidth = pointerWidth;
        return this;
    }

    public DasL setPointerWidthTwo(int pointerWidthTwo) {
        this.pointerWidthTwo = pointerWidthTwo;
        return this;
    }

    public DasL setRangeBorderColor(String rangeBorderColor) {
        this.rangeBorderColor = rangeBorderColor;
        return this;
    }

    public DasL setRangeBorderColorTwo(String rangeBorderColorTwo) {
        this.rangeBorderColorTwo = rangeBorderColorTwo;
        return this;
    }

    public DasL setRangeBorderWidth(int rangeBorderWidth) {
        this.rangeBorderWidth = rangeBorderWidth;
        return this;
    }

    public DasL setRangeBorderWidthTwo(int rangeBorderWidthTwo) {
        this.rangeBorderWidthTwo = rangeBorderWidthTwo;
        return this;
    }

    public DasL setRangeBottonColor(String rangeBottonColor) {
        this.rangeBottonColor = rangeBottonColor;
        return this;
    }

    public DasL setRangeBottonColorTwo(String rangeBottonColorTwo) {
        this.rangeBottonColorTwo = rangeBottonColorTwo;
        return this;
    }

    public DasL setRangeColor(String rangeColor) {
        this.rangeColor = rangeColor;
        return this;
    }

    public DasL setRangeColorTwo(String rangeColorTwo) {
        this.rangeColorTwo = rangeColorTwo;
        return this;
    }

    public DasL setRangeEndAngle(int rangeEndAngle) {
        this.rangeEndAngle = rangeEndAngle;
        return this;
    }

    public DasL setRangeEndAngleTwo(int rangeEndAngleTwo) {
        this.rangeEndAngleTwo = rangeEndAngleTwo;
        return this;
    }

    public DasL setRangeShowTwo(boolean rangeShowTwo) {
        this.rangeShowTwo = rangeShowTwo;
        return this;
    }

    public DasL setRangeStartAngle(int rangeStartAngle) {
        this.rangeStartAngle = rangeStartAngle;
        return this;
    }

    public DasL setRangeStartAngleTwo(int rangeStartAngleTwo) {
        this.rangeStartAngleTwo = rangeStartAngleTwo;
        return this;
    }

    public DasL setRangeVisible(boolean rangeVisible) {
        this.rangeVisible = rangeVisible;
        return this;
    }

    /**
     * Stores removeDisplay without changing any other field, and returns this for chaining.
     */
    public DasL setRemoveDisplay(boolean removeDisplay) {
        this.removeDisplay = removeDisplay;
        return this;
    }

    public DasL setScaleColorThree(String scaleColorThree) {
        this.scaleColorThree = scaleColorThree;
        return this;
    }

    public DasL setScaleShowThree(boolean scaleShowThree) {
        this.scaleShowThree = scaleShowThree;
        return this;
    }

    public DasL setStart(int start) {
        this.start = start;
        return this;
    }

    public DasL setStartAngleTwo(int startAngleTwo) {
        this.startAngleTwo = startAngleTwo;
        return this;
    }

    /**
     * Stores any int as style; no other field is reset or changed when it is set.
     */
    public DasL setStyle(int style) {
        this.style = style;
        return this;
    }

    public DasL setStyle_three_units_hor(int style_three_units_hor) {
        this.style_three_units_hor = style_three_units_hor;
        return this;
    }

    /**
     * Keeps the titeSize spelling; setTitleSizeTwo and setTitleSizeThree write the differently
     * spelled counterparts.
     */
    public DasL setTiteSize(int titeSize) {
        this.titeSize = titeSize;
        return this;
    }

    public DasL setTitleColor(String titleColor) {
        this.titleColor = titleColor;
        return this;
    }

    public DasL setTitleColorThree(String titleColorThree) {
        this.titleColorThree = titleColorThree;
        return this;
    }

    public DasL setTitleColorTwo(String titleColorTwo) {
        this.titleColorTwo = titleColorTwo;
        return this;
    }

    public DasL setTitlePosition(int titlePosition) {
        this.titlePosition = titlePosition;
        return this;
    }

    public DasL setTitlePositionThree(int titlePositionThree) {
        this.titlePositionThree = titlePositionThree;
        return this;
    }

    public DasL setTitlePositionTwo(int titlePositionTwo) {
        this.titlePositionTwo = titlePositionTwo;
        return this;
    }

    public DasL setTitleSizeThree(int titleSizeThree) {
        this.titleSizeThree = titleSizeThree;
        return this;
    }

    public DasL setTitleSizeTwo(int titleSizeTwo) {
        this.titleSizeTwo = titleSizeTwo;
        return this;
    }

    /**
     * Accepts null or any String, stored as the same reference.
     */
    public DasL setTitleText(String titleText) {
        this.titleText = titleText;
        return this;
    }

    public DasL setTop(float top) {
        this.top = top;
        return this;
    }

    public DasL setTopBorderWidth(int topBorderWidth) {
        this.topBorderWidth = topBorderWidth;
        return this;
    }

    public DasL setTopBorderWidthTwo(int topBorderWidthTwo) {
        this.topBorderWidthTwo = topBorderWidthTwo;
        return this;
    }

    public DasL setTopBottomWidth(int topBottomWidth) {
        this.topBottomWidth = topBottomWidth;
        return this;
    }

    public DasL setTopFlantnessThree(int topFlantnessThree) {
        this.topFlantnessThree = topFlantnessThree;
        return this;
    }

    public DasL setTopInnerColorThree(String topInnerColorThree) {
        this.topInnerColorThree = topInnerColorThree;
        return this;
    }

    public DasL setTopOuterColorThree(String topOuterColorThree) {
        this.topOuterColorThree = topOuterColorThree;
        return this;
    }

    public DasL setTopOutterColorTwo(String topOutterColorTwo) {
        this.topOutterColorTwo = topOutterColorTwo;
        return this;
    }

    public DasL setTopWidthThree(int topWidthThree) {
        this.topWidthThree = topWidthThree;
        return this;
    }

    public DasL setUnitsColor(String unitsColor) {
        this.unitsColor = unitsColor;
        return this;
    }

    public DasL setUnitsColorThree(String unitsColorThree) {
        this.unitsColorThree = unitsColorThree;
        return this;
    }

    public DasL setUnitsColorTwo(String unitsColorTwo) {
        this.unitsColorTwo = unitsColorTwo;
        return this;
    }

    public DasL setUnitsHor(int unitsHor) {
        this.unitsHor = unitsHor;
        return this;
    }

    public DasL setUnitsHorTwo(int unitsHorTwo) {
        this.unitsHorTwo = unitsHorTwo;
        return this;
    }

    public DasL setUnitsPositionThree(int unitsPositionThree) {
        this.unitsPositionThree = unitsPositionThree;
        return this;
    }

    public DasL setUnitsPositionTwo(int unitsPositionTwo) {
        this.unitsPositionTwo = unitsPositionTwo;
        return this;
    }

    public DasL setUnitsSize(int unitsSize) {
        this.unitsSize = unitsSize;
        return this;
    }

    public DasL setUnitsSizeThree(int unitsSizeThree) {
        this.unitsSizeThree = unitsSizeThree;
        return this;
    }

    public DasL setUnitsSizeTwo(int unitsSizeTwo) {
        this.unitsSizeTwo = unitsSizeTwo;
        return this;
    }

    public DasL setUnitsText(String unitsText) {
        this.unitsText = unitsText;
        return this;
    }

    public DasL setUnitsVer(int unitsVer) {
        this.unitsVer = unitsVer;
        return this;
    }

    public DasL setValueColor(String valueColor) {
        this.valueColor = valueColor;
        return this;
    }

    public DasL setValueColorThree(String valueColorThree) {
        this.valueColorThree = valueColorThree;
        return this;
    }

    public DasL setValueColorTwo(String valueColorTwo) {
        this.valueColorTwo = valueColorTwo;
        return this;
    }

    /**
     * Does not compare with valueMin; new DasL().setValueMin(10).setValueMax(5) leaves
     * getValueMin() at 10 and getValueMax() at 5.
     */
    public DasL setValueMax(int valueMax) {
        this.valueMax = valueMax;
        return this;
    }

    public DasL setValueMin(int valueMin) {
        this.valueMin = valueMin;
        return this;
    }

    public DasL setValuePosition(int valuePosition) {
        this.valuePosition = valuePosition;
        return this;
    }

    public DasL setValuePositionThree(int valuePositionThree) {
        this.valuePositionThree = valuePositionThree;
        return this;
    }

    public DasL setValuePositionTwo(int valuePositionTwo) {
        this.valuePositionTwo = valuePositionTwo;
        return this;
    }

    public DasL setValueShow(boolean valueShow) {
        this.valueShow = valueShow;
        return this;
    }

    public DasL setValueShowThree(boolean valueShowThree) {
        this.valueShowThree = valueShowThree;
        return this;
    }

    public DasL setValueShowTwo(boolean valueShowTwo) {
        this.valueShowTwo = valueShowTwo;
        return this;
    }

    public DasL setValueSize(int valueSize) {
        this.valueSize = valueSize;
        return this;
    }

    public DasL setValueSizeThree(int valueSizeThree) {
        this.valueSizeThree = valueSizeThree;
        return this;
    }

    public DasL setValueSizeTwo(int valueSizeTwo) {
        this.valueSizeTwo = valueSizeTwo;
        return this;
    }

    /**
     * Stores width without a range check, so setWidth(-1) makes getWidth() return -1.
     */
    public DasL setWidth(int width) {
        this.width = width;
        return this;
    }
}
