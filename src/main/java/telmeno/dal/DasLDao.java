/*
 * Maps DasL objects to and from rows of the SQLite table DAS_L, and greenDAO's AbstractDao calls
 * these methods when it inserts, updates, loads or refreshes entities. Each of the 137 columns has
 * one fixed ordinal. The Properties constants, both bindValues overloads (parameter index =
 * ordinal + 1) and both readEntity overloads (cursor index = offset + ordinal) all use that
 * ordinal, and createTable lists the columns in the same order. After an insert,
 * updateKeyAfterInsert copies the new row id into the entity, and getKey and hasKey then report
 * it. A column change must land at the same position in every one of these places, or values go to
 * the wrong field.
 */
package telmeno.dal;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The DAO is keyed by Long, which is DasL's id field. It is boxed so that null can mean the entity
 * has no row yet. AbstractDao supplies the public insert, update, load and delete operations and
 * relies on the overrides here for all column-level work.
 */
public class DasLDao extends AbstractDao<DasL, Long> {

    /**
     * Table name exposed to callers. createTable and dropTable spell "DAS_L" out literally instead
     * of using this constant, so renaming the table means changing all three strings together.
     */
    public static final String TABLENAME = "DAS_L";

    /**
     * Builds the DAO from a DaoConfig alone, with no session attached. The config supplies the
     * database and the table and column details that the base class uses to prepare its
     * statements.
     */
    public DasLDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the single-argument constructor, but it also hands the base class the DaoSession
     * that owns this DAO, so the base class can reach that session.
     */
    public DasLDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Column metadata used to build queries against DAS_L. Each Property holds its ordinal, Java
     * type, field name, a primary-key flag and the column name. The ordinal is the contract with
     * the rest of the class: ordinal n is bound at statement index n + 1 and read at cursor index
     * offset + n.
     */
    public static class Properties {
        /**
         * The only property whose primary-key flag is true, at ordinal 0 and mapped to the column
         * "_id". Its type is Long rather than long, so a null id can reach bindValues and let
         * SQLite assign the row id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Ordinal 1 shows the index rule: bindValues binds pageId at statement index 2, and
         * readEntity reads it from cursor index offset + 1, which is cursor column 1 when offset
         * is 0. Primitive int properties like this one map to INTEGER NOT NULL columns.
         */
        public final static Property PageId = new Property(1, int.class, "pageId", false, "PAGE_ID");
        public final static Property Style = new Property(2, int.class, "style", false, "STYLE");
        public final static Property Width = new Property(3, int.class, "width", false, "WIDTH");
        /**
         * Left and Top are the only float properties. They map to REAL NOT NULL columns, are
         * written with bindDouble and are read back with getFloat. A float widened to double and
         * narrowed again gives the same float, so these values survive a save and load unchanged.
         */
        public final static Property Left = new Property(4, float.class, "left", false, "LEFT");
        public final static Property Top = new Property(5, float.class, "top", false, "TOP");
        /**
         * String properties map to nullable TEXT columns. A null field is stored as SQL NULL and
         * read back as null. An empty string is stored and returned as an empty string, so the two
         * cases stay distinguishable.
         */
        public final static Property BottomLeftColor = new Property(6, String.class, "bottomLeftColor", false, "BOTTOM_LEFT_COLOR");
        public final static Property BottomRightColor = new Property(7, String.class, "bottomRightColor", false, "BOTTOM_RIGHT_COLOR");
        public final static Property BottomBorderWidth = new Property(8, int.class, "bottomBorderWidth", false, "BOTTOM_BORDER_WIDTH");
        public final static Property TopBottomWidth = new Property(9, int.class, "topBottomWidth", false, "TOP_BOTTOM_WIDTH");
        public final static Property TopBorderWidth = new Property(10, int.class, "topBorderWidth", false, "TOP_BORDER_WIDTH");
        /**
         * LableVer, PathOut and PathIn sit at ordinals 11 to 13, while LableVerTwo, PathOutTwo and
         * PathInTwo sit far away at ordinals 90 to 92. Similar-looking fields are not grouped
         * together, so each one must be located by its ordinal, not by its name.
         */
        public final static Property LableVer = new Property(11, int.class, "lableVer", false, "LABLE_VER");
        public final static Property PathOut = new Property(12, int.class, "pathOut", false, "PATH_OUT");
        public final static Property PathIn = new Property(13, int.class, "pathIn", false, "PATH_IN");
        public final static Property RangeBottonColor = new Property(14, String.class, "rangeBottonColor", false, "RANGE_BOTTON_COLOR");
        public final static Property RangeBorderColor = new Property(15, String.class, "rangeBorderColor", false, "RANGE_BORDER_COLOR");
        public final static Property RangeBorderWidth = new Property(16, int.class, "rangeBorderWidth", false, "RANGE_BORDER_WIDTH");
        public final static Property Point_border = new Property(17, int.class, "point_border", false, "POINT_BORDER");
        public final static Property Point_border_color = new Property(18, String.class, "point_border_color", false, "POINT_BORDER_COLOR");
        public final static Property CenterTopColor = new Property(19, String.class, "centerTopColor", false, "CENTER_TOP_COLOR");
        public final static Property CenterBorderWidth = new Property(20, int.class, "centerBorderWidth", false, "CENTER_BORDER_WIDTH");
        public final static Property InnerColor = new Property(21, String.class, "innerColor", false, "INNER_COLOR");
        public final static Property OuterColor = new Property(22, String.class, "outerColor", false, "OUTER_COLOR");
        /**
         * Start (ordinal 23) and End (ordinal 24) map to the columns "START" and "END". END is an
         * SQL keyword, and createTable double-quotes every column name, which keeps it usable as
         * an identifier.
         */
        public final static Property Start = new Property(23, int.class, "start", false, "START");
        public final static Property End = new Property(24, int.class, "end", false, "END");
        public final static Property TitleColor = new Property(25, String.class, "titleColor", false, "TITLE_COLOR");
        /**
         * TiteSize keeps that spelling in both the field name "titeSize" and the column
         * "TITE_SIZE". Queries must use this Property or that exact column name, because the
         * unsuffixed group has no TITLE_SIZE column.
         */
        public final static Property TiteSize = new Property(26, int.class, "titeSize", false, "TITE_SIZE");
        public final static Property TitlePosition = new Property(27, int.class, "titlePosition", false, "TITLE_POSITION");
        public final static Property ValueColor = new Property(28, String.class, "valueColor", false, "VALUE_COLOR");
        /**
         * Boolean properties have no SQLite type of their own and map to INTEGER NOT NULL. They
         * are written as 1 for true and 0 for false, and any non-zero value reads back as true, so
         * a row edited by hand to hold 2 still loads as true.
         */
        public final static Property ValueShow = new Property(29, boolean.class, "valueShow", false, "VALUE_SHOW");
        public final static Property ValueSize = new Property(30, int.class, "valueSize", false, "VALUE_SIZE");
        public final static Property ValuePosition = new Property(31, int.class, "valuePosition", false, "VALUE_POSITION");
        public final static Property UnitsColor = new Property(32, String.class, "unitsColor", false, "UNITS_COLOR");
        public final static Property UnitsSize = new Property(33, int.class, "unitsSize", false, "UNITS_SIZE");
        public final static Property UnitsVer = new Property(34, int.class, "unitsVer", false, "UNITS_VER");
        public final static Property UnitsHor = new Property(35, int.class, "unitsHor", false, "UNITS_HOR");
        public final static Property MajorWidth = new Property(36, int.class, "majorWidth", false, "MAJOR_WIDTH");
        public final static Property MajorHeight = new Property(37, int.class, "majorHeight", false, "MAJOR_HEIGHT");
        public final static Property MajorColor = new Property(38, String.class, "majorColor", false, "MAJOR_COLOR");
        public final static Property MinorWidth = new Property(39, int.class, "minorWidth", false, "MINOR_WIDTH");
        public final static Property MinorHeight = new Property(40, int.class, "minorHeight", false, "MINOR_HEIGHT");
        public final static Property MinorColor = new Property(41, String.class, "minorColor", false, "MINOR_COLOR");
        public final static Property LableShow = new Property(42, boolean.class, "lableShow", false, "LABLE_SHOW");
        public final static Property LableRotate = new Property(43, boolean.class, "lableRotate", false, "LABLE_ROTATE");
        public final static Property LableSize = new Property(44, int.class, "lableSize", false, "LABLE_SIZE");
        public final static Property LableOffset = new Property(45, int.class, "lableOffset", false, "LABLE_OFFSET");
        public final static Property PointerShow = new Property(46, boolean.class, "pointerShow", false, "POINTER_SHOW");
        public final static Property PointerWidth = new Property(47, int.class, "pointerWidth", false, "POINTER_WIDTH");
        public final static Property PointerLength = new Property(48, int.class, "pointerLength", false, "POINTER_LENGTH");
        public final static Property PointerColor = new Property(49, String.class, "pointerColor", false, "POINTER_COLOR");
        public final static Property PointerRad = new Property(50, int.class, "pointerRad", false, "POINTER_RAD");
        public final static Property CenterColor = new Property(51, String.class, "centerColor", false, "CENTER_COLOR");
        public final static Property RangeVisible = new Property(52, boolean.class, "rangeVisible", false, "RANGE_VISIBLE");
        public final static Property RangeStartAngle = new Property(53, int.class, "rangeStartAngle", false, "RANGE_START_ANGLE");
        public final static Property RangeEndAngle = new Property(54, int.class, "rangeEndAngle", false, "RANGE_END_ANGLE");
        public final static Property RangeColor = new Property(55, String.class, "rangeColor", false, "RANGE_COLOR");
        /**
         * Ordinals 56 through 105 all carry the suffix Two and form one contiguous run. Inserting
         * a new property into the middle of this run shifts every later ordinal, statement index
         * and cursor index by one.
         */
        public final static Property BackColorTwo = new Property(56, String.class, "backColorTwo", false, "BACK_COLOR_TWO");
        public final static Property BackRadTwo = new Property(57, int.class, "backRadTwo", false, "BACK_RAD_TWO");
        public final static Property TitleColorTwo = new Property(58, String.class, "titleColorTwo", false, "TITLE_COLOR_TWO");
        public final static Property TitleSizeTwo = new Property(59, int.class, "titleSizeTwo", false, "TITLE_SIZE_TWO");
        public final static Property TitlePositionTwo = new Property(60, int.class, "titlePositionTwo", false, "TITLE_POSITION_TWO");
        public final static Property ValueShowTwo = new Property(61, boolean.class, "valueShowTwo", false, "VALUE_SHOW_TWO");
        public final static Property ValueColorTwo = new Property(62, String.class, "valueColorTwo", false, "VALUE_COLOR_TWO");
        public final static Property ValueSizeTwo = new Property(63, int.class, "valueSizeTwo", false, "VALUE_SIZE_TWO");
        public final static Property ValuePositionTwo = new Property(64, int.class, "valuePositionTwo", false, "VALUE_POSITION_TWO");
        public final static Property UnitsColorTwo = new Property(65, String.class, "unitsColorTwo", false, "UNITS_COLOR_TWO");
        public final static Property UnitsSizeTwo = new Property(66, int.class, "unitsSizeTwo", false, "UNITS_SIZE_TWO");
        public final static Property UnitsPositionTwo = new Property(67, int.class, "unitsPositionTwo", false, "UNITS_POSITION_TWO");
        public final static Property PointerColorTwo = new Property(68, String.class, "pointerColorTwo", false, "POINTER_COLOR_TWO");
        public final static Property PointerWidthTwo = new Property(69, int.class, "pointerWidthTwo", false, "POINTER_WIDTH_TWO");
        public final static Property RangeShowTwo = new Property(70, boolean.class, "rangeShowTwo", false, "RANGE_SHOW_TWO");
        public final static Property RangeColorTwo = new Property(71, String.class, "rangeColorTwo", false, "RANGE_COLOR_TWO");
        public final static Property StartAngleTwo = new Property(72, int.class, "startAngleTwo", false, "START_ANGLE_TWO");
        public final static Property EndAngleTwo = new Property(73, int.class, "endAngleTwo", false, "END_ANGLE_TWO");
        public final static Property BottomLeftColorTwo = new Property(74, String.class, "bottomLeftColorTwo", false, "BOTTOM_LEFT_COLOR_TWO");
        public final static Property BottomRightColorTwo = new Property(75, String.class, "bottomRightColorTwo", false, "BOTTOM_RIGHT_COLOR_TWO");
        public final static Property BottomBorderWidthTwo = new Property(76, int.class, "bottomBorderWidthTwo", false, "BOTTOM_BORDER_WIDTH_TWO");
        public final static Property TopOutterColorTwo = new Property(77, String.class, "topOutterColorTwo", false, "TOP_OUTTER_COLOR_TWO");
        public final static Property TopBorderWidthTwo = new Property(78, int.class, "topBorderWidthTwo", false, "TOP_BORDER_WIDTH_TWO");
        public final static Property UnitsHorTwo = new Property(79, int.class, "unitsHorTwo", false, "UNITS_HOR_TWO");
        public final static Property MajorWidthTwo = new Property(80, int.class, "majorWidthTwo", false, "MAJOR_WIDTH_TWO");
        public final static Property MajorHeightTwo = new Property(81, int.class, "majorHeightTwo", false, "MAJOR_HEIGHT_TWO");
        public final static Property MajorColorTwo = new Property(82, String.class, "majorColorTwo", false, "MAJOR_COLOR_TWO");
        public final static Property MinorWidthTwo = new Property(83, int.class, "minorWidthTwo", false, "MINOR_WIDTH_TWO");
        public final static Property MinorHeightTwo = new Property(84, int.class, "minorHeightTwo", false, "MINOR_HEIGHT_TWO");
        public final static Property MinorColorTwo = new Property(85, String.class, "minorColorTwo", false, "MINOR_COLOR_TWO");
        public final static Property LableTextShowTwo = new Property(86, boolean.class, "lableTextShowTwo", false, "LABLE_TEXT_SHOW_TWO");
        public final static Property LableTextRotateTwo = new Property(87, boolean.class, "lableTextRotateTwo", false, "LABLE_TEXT_ROTATE_TWO");
        public final static Property LableSizeTwo = new Property(88, int.class, "lableSizeTwo", false, "LABLE_SIZE_TWO");
        public final static Property LableOffsetTwo = new Property(89, int.class, "lableOffsetTwo", false, "LABLE_OFFSET_TWO");
        public final static Property LableVerTwo = new Property(90, int.class, "lableVerTwo", false, "LABLE_VER_TWO");
        public final static Property PathOutTwo = new Property(91, int.class, "pathOutTwo", false, "PATH_OUT_TWO");
        public final static Property PathInTwo = new Property(92, int.class, "pathInTwo", false, "PATH_IN_TWO");
        public final static Property RangeStartAngleTwo = new Property(93, int.class, "rangeStartAngleTwo", false, "RANGE_START_ANGLE_TWO");
        public final static Property RangeEndAngleTwo = new Property(94, int.class, "rangeEndAngleTwo", false, "RANGE_END_ANGLE_TWO");
        public final static Property RangeBottonColorTwo = new Property(95, String.class, "rangeBottonColorTwo", false, "RANGE_BOTTON_COLOR_TWO");
        public final static Property RangeBorderColorTwo = new Property(96, String.class, "rangeBorderColorTwo", false, "RANGE_BORDER_COLOR_TWO");
        public final static Property RangeBorderWidthTwo = new Property(97, int.class, "rangeBorderWidthTwo", false, "RANGE_BORDER_WIDTH_TWO");
        public final static Property PointShowTwo = new Property(98, boolean.class, "pointShowTwo", false, "POINT_SHOW_TWO");
        public final static Property PointLengthTwo = new Property(99, int.class, "pointLengthTwo", false, "POINT_LENGTH_TWO");
        /**
         * Point_borderTwo (100) and Point_border_colorTwo (101) keep the underscore spelling of
         * Point_border and Point_border_color at ordinals 17 and 18. Their columns are
         * POINT_BORDER_TWO and POINT_BORDER_COLOR_TWO.
         */
        public final static Property Point_borderTwo = new Property(100, int.class, "point_borderTwo", false, "POINT_BORDER_TWO");
        public final static Property Point_border_colorTwo = new Property(101, String.class, "point_border_colorTwo", false, "POINT_BORDER_COLOR_TWO");
        public final static Property CenterWidthTwo = new Property(102, int.class, "centerWidthTwo", false, "CENTER_WIDTH_TWO");
        public final static Property CenterColorTwo = new Property(103, String.class, "centerColorTwo", false, "CENTER_COLOR_TWO");
        public final static Property CenterTopColorTwo = new Property(104, String.class, "centerTopColorTwo", false, "CENTER_TOP_COLOR_TWO");
        public final static Property CenterBorderWidthTwo = new Property(105, int.class, "centerBorderWidthTwo", false, "CENTER_BORDER_WIDTH_TWO");
        /**
         * Ordinals 106 through 119 carry the suffix Three, then come unsuffixed ordinals 120 to
         * 127, then more Three-suffixed ones from 128 to 133. Suffixes play no part in the
         * mapping; only position does.
         */
        public final static Property InnerColorThree = new Property(106, String.class, "innerColorThree", false, "INNER_COLOR_THREE");
        public final static Property OuterColorThree = new Property(107, String.class, "outerColorThree", false, "OUTER_COLOR_THREE");
        public final static Property BackRadThree = new Property(108, int.class, "backRadThree", false, "BACK_RAD_THREE");
        public final static Property TitleColorThree = new Property(109, String.class, "titleColorThree", false, "TITLE_COLOR_THREE");
        public final static Property TitleSizeThree = new Property(110, int.class, "titleSizeThree", false, "TITLE_SIZE_THREE");
        public final static Property TitlePositionThree = new Property(111, int.class, "titlePositionThree", false, "TITLE_POSITION_THREE");
        public final static Property ValueShowThree = new Property(112, boolean.class, "valueShowThree", false, "VALUE_SHOW_THREE");
        public final static Property ValueColorThree = new Property(113, String.class, "valueColorThree", false, "VALUE_COLOR_THREE");
        public final static Property ValueSizeThree = new Property(114, int.class, "valueSizeThree", false, "VALUE_SIZE_THREE");
        public final static Property ValuePositionThree = new Property(115, int.class, "valuePositionThree", false, "VALUE_POSITION_THREE");
        public final static Property UnitsColorThree = new Property(116, String.class, "unitsColorThree", false, "UNITS_COLOR_THREE");
        public final static Property UnitsSizeThree = new Property(117, int.class, "unitsSizeThree", false, "UNITS_SIZE_THREE");
        public final static Property UnitsPositionThree = new Property(118, int.class, "unitsPositionThree", false, "UNITS_POSITION_THREE");
        public final static Property FrameColorThree = new Property(119, String.class, "frameColorThree", false, "FRAME_COLOR_THREE");
        public final static Property RemoveDisplay = new Property(120, boolean.class, "removeDisplay", false, "REMOVE_DISPLAY");
        public final static Property ValueMin = new Property(121, int.class, "valueMin", false, "VALUE_MIN");
        public final static Property ValueMax = new Property(122, int.class, "valueMax", false, "VALUE_MAX");
        public final static Property BringFirst = new Property(123, int.class, "bringFirst", false, "BRING_FIRST");
        /**
         * Pid is an ordinary int column. Only Id passes true for the primary-key flag, so nothing
         * in this class treats Pid as a key.
         */
        public final static Property Pid = new Property(124, int.class, "pid", false, "PID");
        public final static Property FloatNumaber = new Property(125, int.class, "floatNumaber", false, "FLOAT_NUMABER");
        /**
         * MultiplyOneThousand (boolean, ordinal 126) and MulThousand (int, ordinal 127) are
         * separate columns stored independently. This class applies no rule linking their values.
         */
        public final static Property MultiplyOneThousand = new Property(126, boolean.class, "multiplyOneThousand", false, "MULTIPLY_ONE_THOUSAND");
        public final static Property MulThousand = new Property(127, int.class, "mulThousand", false, "MUL_THOUSAND");
        public final static Property TopInnerColorThree = new Property(128, String.class, "topInnerColorThree", false, "TOP_INNER_COLOR_THREE");
        public final static Property TopOuterColorThree = new Property(129, String.class, "topOuterColorThree", false, "TOP_OUTER_COLOR_THREE");
        public final static Property TopWidthThree = new Property(130, int.class, "topWidthThree", false, "TOP_WIDTH_THREE");
        public final static Property TopFlantnessThree = new Property(131, int.class, "topFlantnessThree", false, "TOP_FLANTNESS_THREE");
        public final static Property ScaleColorThree = new Property(132, String.class, "scaleColorThree", false, "SCALE_COLOR_THREE");
        public final static Property ScaleShowThree = new Property(133, boolean.class, "scaleShowThree", false, "SCALE_SHOW_THREE");
        /**
         * Style_three_units_hor takes ordinal 134, right after the Three-suffixed run that ends at
         * 133. Its column is STYLE_THREE_UNITS_HOR.
         */
        public final static Property Style_three_units_hor = new Property(134, int.class, "style_three_units_hor", false, "STYLE_THREE_UNITS_HOR");
        public final static Property TitleText = new Property(135, String.class, "titleText", false, "TITLE_TEXT");
        /**
         * UnitsText holds the last ordinal, 136, giving 137 columns in all. A property appended
         * after it would take ordinal 137, statement index 138 and cursor index offset + 137, and
         * it would need its own column at the end of the createTable list.
         */
        public final static Property UnitsText = new Property(136, String.class, "unitsText", false, "UNITS_TEXT");
    }


    /**
     * Copies every field of entity into the prepared insert or update statement, one parameter per
     * column in ordinal order, through greenDAO's DatabaseStatement wrapper. The base class
     * executes the statement after this returns; this method only binds values.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, DasL entity) {
        // Clears every parameter first, because one prepared statement may be reused for many
        // entities, and the null checks below skip binding rather than binding NULL. Without the
        // clear, a null string in this entity would silently keep the previous entity's value for
        // that column.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 unbound, which after clearBindings means NULL. Because
        // "_id" is declared INTEGER PRIMARY KEY, SQLite then picks a fresh row id on insert. A
        // non-null id is written as given, and a plain insert with an id that already exists fails
        // on the primary key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Each int field is widened to long for bindLong. Parameter indexes run one ahead of the
        // ordinals: pageId (ordinal 1) goes to index 2, style (2) to index 3 and width (3) to
        // index 4.
        stmt.bindLong(2, entity.getPageId());
        stmt.bindLong(3, entity.getStyle());
        stmt.bindLong(4, entity.getWidth());
        // left and top are floats widened to double for their REAL columns. No rounding is
        // introduced, because every float value is exactly representable as a double.
        stmt.bindDouble(5, entity.getLeft());
        stmt.bindDouble(6, entity.getTop());
 
        // String columns are the only ones ever left unbound. A null color is stored as NULL,
        // which the TEXT column allows, while primitives always get a value because their columns
        // are NOT NULL.
        String bottomLeftColor = entity.getBottomLeftColor();
        if (bottomLeftColor != null) {
            stmt.bindString(7, bottomLeftColor);
        }
 
        String bottomRightColor = entity.getBottomRightColor();
        if (bottomRightColor != null) {
            stmt.bindString(8, bottomRightColor);
        }
        // Ordinals 8 to 13 are all ints and bind straight through at indexes 9 to 14. They need no
        // null check, since primitive getters cannot return null.
        stmt.bindLong(9, entity.getBottomBorderWidth());
        stmt.bindLong(10, entity.getTopBottomWidth());
        stmt.bindLong(11, entity.getTopBorderWidth());
        stmt.bindLong(12, entity.getLableVer());
        stmt.bindLong(13, entity.getPathOut());
        stmt.bindLong(14, entity.getPathIn());
 
        String rangeBottonColor = entity.getRangeBottonColor();
        if (rangeBottonColor != null) {
            stmt.bindString(15, rangeBottonColor);
        }
 
        String rangeBorderColor = entity.getRangeBorderColor();
        if (rangeBorderColor != null) {
            stmt.bindString(16, rangeBorderColor);
        }
        stmt.bindLong(17, entity.getRangeBorderWidth());
        // Index 18 gets point_border, the int at ordinal 17, and index 19 gets point_border_color,
        // the String at ordinal 18. The getters, the Property fields and the columns all share the
        // underscore spelling.
        stmt.bindLong(18, entity.getPoint_border());
 
        String point_border_color = entity.getPoint_border_color();
        if (point_border_color != null) {
            stmt.bindString(19, point_border_color);
        }
 
        String centerTopColor = entity.getCenterTopColor();
        if (centerTopColor != null) {
            stmt.bindString(20, centerTopColor);
        }
        stmt.bindLong(21, entity.getCenterBorderWidth());
 
        String innerColor = entity.getInnerColor();
        if (innerColor != null) {
            stmt.bindString(22, innerColor);
        }
 
        String outerColor = entity.getOuterColor();
        if (outerColor != null) {
            stmt.bindString(23, outerColor);
        }
        // start and end are plain int columns written at indexes 24 and 25. Like every int here, a
        // value of 0 is stored as 0 and never as NULL.
        stmt.bindLong(24, entity.getStart());
        stmt.bindLong(25, entity.getEnd());
 
        String titleColor = entity.getTitleColor();
        if (titleColor != null) {
            stmt.bindString(26, titleColor);
        }
        // titeSize and titlePosition (ordinals 26 and 27) bind at indexes 27 and 28 with no null
        // check. Only valueColor at index 29 may be skipped before the next boolean.
        stmt.bindLong(27, entity.getTiteSize());
        stmt.bindLong(28, entity.getTitlePosition());
 
        String valueColor = entity.getValueColor();
        if (valueColor != null) {
            stmt.bindString(29, valueColor);
        }
        // Booleans are encoded by hand as 1L or 0L because SQLite has no boolean type. readEntity
        // reverses this with getShort(...) != 0, so the encoding here and the test there must
        // change together.
        stmt.bindLong(30, entity.getValueShow() ? 1L: 0L);
        stmt.bindLong(31, entity.getValueSize());
        stmt.bindLong(32, entity.getValuePosition());
 
        String unitsColor = entity.getUnitsColor();
        if (unitsColor != null) {
            stmt.bindString(33, unitsColor);
        }
        stmt.bindLong(34, entity.getUnitsSize());
        stmt.bindLong(35, entity.getUnitsVer());
        stmt.bindLong(36, entity.getUnitsHor());
        stmt.bindLong(37, entity.getMajorWidth());
        stmt.bindLong(38, entity.getMajorHeight());
 
        String majorColor = entity.getMajorColor();
        if (majorColor != null) {
            stmt.bindString(39, majorColor);
        }
        stmt.bindLong(40, entity.getMinorWidth());
        stmt.bindLong(41, entity.getMinorHeight());
 
        String minorColor = entity.getMinorColor();
        if (minorColor != null) {
            stmt.bindString(42, minorColor);
        }
        stmt.bindLong(43, entity.getLableShow() ? 1L: 0L);
        stmt.bindLong(44, entity.getLableRotate() ? 1L: 0L);
        stmt.bindLong(45, entity.getLableSize());
        stmt.bindLong(46, entity.getLableOffset());
        stmt.bindLong(47, entity.getPointerShow() ? 1L: 0L);
        stmt.bindLong(48, entity.getPointerWidth());
        stmt.bindLong(49, entity.getPointerLength());
 
        String pointerColor = entity.getPointerColor();
        if (pointerColor != null) {
            stmt.bindString(50, pointerColor);
        }
        stmt.bindLong(51, entity.getPointerRad());
 
        String centerColor = entity.getCenterColor();
        if (centerColor != null) {
            stmt.bindString(52, centerColor);
        }
        // rangeVisible at index 53 is encoded as 1 or 0, followed by the angle ints at 54 and 55.
        // No check ties rangeStartAngle to rangeEndAngle, so any pair of ints is stored as given.
        stmt.bindLong(53, entity.getRangeVisible() ? 1L: 0L);
        stmt.bindLong(54, entity.getRangeStartAngle());
        stmt.bindLong(55, entity.getRangeEndAngle());
 
        String rangeColor = entity.getRangeColor();
        if (rangeColor != null) {
            stmt.bindString(56, rangeColor);
        }
 
        // First of the Two-suffixed columns. backColorTwo (ordinal 56) binds at index 57, and the
        // run continues up to centerBorderWidthTwo at index 106.
        String backColorTwo = entity.getBackColorTwo();
        if (backColorTwo != null) {
            stmt.bindString(57, backColorTwo);
        }
        stmt.bindLong(58, entity.getBackRadTwo());
 
        String titleColorTwo = entity.getTitleColorTwo();
        if (titleColorTwo != null) {
            stmt.bindString(59, titleColorTwo);
        }
        stmt.bindLong(60, entity.getTitleSizeTwo());
        stmt.bindLong(61, entity.getTitlePositionTwo());
        // valueShowTwo at index 62 comes before valueColorTwo at 63. This is the reverse of the
        // unsuffixed group, where valueColor at 29 precedes valueShow at 30, so the order here
        // must follow the ordinals, not the earlier pattern.
        stmt.bindLong(62, entity.getValueShowTwo() ? 1L: 0L);
 
        String valueColorTwo = entity.getValueColorTwo();
        if (valueColorTwo != null) {
            stmt.bindString(63, valueColorTwo);
        }
        stmt.bindLong(64, entity.getValueSizeTwo());
        stmt.bindLong(65, entity.getValuePositionTwo());
 
        String unitsColorTwo = entity.getUnitsColorTwo();
        if (unitsColorTwo != null) {
            stmt.bindString(66, unitsColorTwo);
        }
        stmt.bindLong(67, entity.getUnitsSizeTwo());
        stmt.bindLong(68, entity.getUnitsPositionTwo());
 
        String pointerColorTwo = entity.getPointerColorTwo();
        if (pointerColorTwo != null) {
            stmt.bindString(69, pointerColorTwo);
        }
        stmt.bindLong(70, entity.getPointerWidthTwo());
        stmt.bindLong(71, entity.getRangeShowTwo() ? 1L: 0L);
 
        String rangeColorTwo = entity.getRangeColorTwo();
        if (rangeColorTwo != null) {
            stmt.bindString(72, rangeColorTwo);
        }
        stmt.bindLong(73, entity.getStartAngleTwo());
        stmt.bindLong(74, entity.getEndAngleTwo());
 
        String bottomLeftColorTwo = entity.getBottomLeftColorTwo();
        if (bottomLeftColorTwo != null) {
            stmt.bindString(75, bottomLeftColorTwo);
        }
 
        String bottomRightColorTwo = entity.getBottomRightColorTwo();
        if (bottomRightColorTwo != null) {
            stmt.bindString(76, bottomRightColorTwo);
        }
        stmt.bindLong(77, entity.getBottomBorderWidthTwo());
 
        // topOutterColorTwo binds at index 78 as a nullable TEXT value, and topBorderWidthTwo
        // follows at 79. The getter, the Property and the column TOP_OUTTER_COLOR_TWO all use the
        // same spelling.
        String topOutterColorTwo = entity.getTopOutterColorTwo();
        if (topOutterColorTwo != null) {
            stmt.bindString(78, topOutterColorTwo);
        }
        stmt.bindLong(79, entity.getTopBorderWidthTwo());
        stmt.bindLong(80, entity.getUnitsHorTwo());
        stmt.bindLong(81, entity.getMajorWidthTwo());
        stmt.bindLong(82, entity.getMajorHeightTwo());
 
        String majorColorTwo = entity.getMajorColorTwo();
        if (majorColorTwo != null) {
            stmt.bindString(83, majorColorTwo);
        }
        stmt.bindLong(84, entity.getMinorWidthTwo());
        stmt.bindLong(85, entity.getMinorHeightTwo());
 
        String minorColorTwo = entity.getMinorColorTwo();
        if (minorColorTwo != null) {
            stmt.bindString(86, minorColorTwo);
        }
        // lableTextShowTwo and lableTextRotateTwo are consecutive booleans at indexes 87 and 88,
        // each stored as 1 or 0, followed by a run of ints up to index 95.
        stmt.bindLong(87, entity.getLableTextShowTwo() ? 1L: 0L);
        stmt.bindLong(88, entity.getLableTextRotateTwo() ? 1L: 0L);
        stmt.bindLong(89, entity.getLableSizeTwo());
        stmt.bindLong(90, entity.getLableOffsetTwo());
        stmt.bindLong(91, entity.getLableVerTwo());
        stmt.bindLong(92, entity.getPathOutTwo());
        stmt.bindLong(93, entity.getPathInTwo());
        stmt.bindLong(94, entity.getRangeStartAngleTwo());
        stmt.bindLong(95, entity.getRangeEndAngleTwo());
 
        String rangeBottonColorTwo = entity.getRangeBottonColorTwo();
        if (rangeBottonColorTwo != null) {
            stmt.bindString(96, rangeBottonColorTwo);
        }
 
        String rangeBorderColorTwo = entity.getRangeBorderColorTwo();
        if (rangeBorderColorTwo != null) {
            stmt.bindString(97, rangeBorderColorTwo);
        }
        stmt.bindLong(98, entity.getRangeBorderWidthTwo());
        // pointShowTwo is encoded as 1 or 0 at index 99, between the int rangeBorderWidthTwo at 98
        // and the int pointLengthTwo at 100. Types mix within runs like this, so each index must
        // be checked against its Property type, not just its position.
        stmt.bindLong(99, entity.getPointShowTwo() ? 1L: 0L);
        stmt.bindLong(100, entity.getPointLengthTwo());
        stmt.bindLong(101, entity.getPoint_borderTwo());
 
        String point_border_colorTwo = entity.getPoint_border_colorTwo();
        if (point_border_colorTwo != null) {
            stmt.bindString(102, point_border_colorTwo);
        }
        stmt.bindLong(103, entity.getCenterWidthTwo());
 
        String centerColorTwo = entity.getCenterColorTwo();
        if (centerColorTwo != null) {
            stmt.bindString(104, centerColorTwo);
        }
 
        String centerTopColorTwo = entity.getCenterTopColorTwo();
        if (centerTopColorTwo != null) {
            stmt.bindString(105, centerTopColorTwo);
        }
        stmt.bindLong(106, entity.getCenterBorderWidthTwo());
 
        // The first Three-suffixed run starts here: innerColorThree (ordinal 106) binds at index
        // 107, and frameColorThree (ordinal 119) ends the run at index 120.
        String innerColorThree = entity.getInnerColorThree();
        if (innerColorThree != null) {
            stmt.bindString(107, innerColorThree);
        }
 
        String outerColorThree = entity.getOuterColorThree();
        if (outerColorThree != null) {
            stmt.bindString(108, outerColorThree);
        }
        stmt.bindLong(109, entity.getBackRadThree());
 
        String titleColorThree = entity.getTitleColorThree();
        if (titleColorThree != null) {
            stmt.bindString(110, titleColorThree);
        }
        stmt.bindLong(111, entity.getTitleSizeThree());
        stmt.bindLong(112, entity.getTitlePositionThree());
        // valueShowThree at 113 precedes valueColorThree at 114. This is the same order as the Two
        // group and the reverse of the unsuffixed group.
        stmt.bindLong(113, entity.getValueShowThree() ? 1L: 0L);
 
        String valueColorThree = entity.getValueColorThree();
        if (valueColorThree != null) {
            stmt.bindString(114, valueColorThree);
        }
        stmt.bindLong(115, entity.getValueSizeThree());
        stmt.bindLong(116, entity.getValuePositionThree());
 
        String unitsColorThree = entity.getUnitsColorThree();
        if (unitsColorThree != null) {
            stmt.bindString(117, unitsColorThree);
        }
        stmt.bindLong(118, entity.getUnitsSizeThree());
        stmt.bindLong(119, entity.getUnitsPositionThree());
 
        String frameColorThree = entity.getFrameColorThree();
        if (frameColorThree != null) {
            stmt.bindString(120, frameColorThree);
        }
        // Indexes 121 to 128 hold unsuffixed values between the two Three-suffixed runs.
        // removeDisplay (121) and multiplyOneThousand (127) are stored as 1 or 0, and the rest as
        // ints.
        stmt.bindLong(121, entity.getRemoveDisplay() ? 1L: 0L);
        // valueMin and valueMax are stored exactly as given. This method does not compare them or
        // apply any range to them.
        stmt.bindLong(122, entity.getValueMin());
        stmt.bindLong(123, entity.getValueMax());
        stmt.bindLong(124, entity.getBringFirst());
        stmt.bindLong(125, entity.getPid());
        stmt.bindLong(126, entity.getFloatNumaber());
        stmt.bindLong(127, entity.getMultiplyOneThousand() ? 1L: 0L);
        stmt.bindLong(128, entity.getMulThousand());
 
        String topInnerColorThree = entity.getTopInnerColorThree();
        if (topInnerColorThree != null) {
            stmt.bindString(129, topInnerColorThree);
        }
 
        String topOuterColorThree = entity.getTopOuterColorThree();
        if (topOuterColorThree != null) {
            stmt.bindString(130, topOuterColorThree);
        }
        stmt.bindLong(131, entity.getTopWidthThree());
        stmt.bindLong(132, entity.getTopFlantnessThree());
 
        String scaleColorThree = entity.getScaleColorThree();
        if (scaleColorThree != null) {
            stmt.bindString(133, scaleColorThree);
        }
        // scaleShowThree at index 134 is the last boolean bound. style_three_units_hor at 135 is
        // an int and is always bound.
        stmt.bindLong(134, entity.getScaleShowThree() ? 1L: 0L);
        stmt.bindLong(135, entity.getStyle_three_units_hor());
 
        // titleText (ordinal 135) and unitsText (ordinal 136) take the two highest indexes, 136
        // and 137, matching the 137 columns declared in createTable.
        String titleText = entity.getTitleText();
        if (titleText != null) {
            stmt.bindString(136, titleText);
        }
 
        String unitsText = entity.getUnitsText();
        if (unitsText != null) {
            stmt.bindString(137, unitsText);
        }
    }

    /**
     * Performs the same binding as the DatabaseStatement overload, written against Android's own
     * SQLiteStatement. The two bodies must stay identical, since a change made to only one would
     * make rows written through the two statement types disagree.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DasL entity) {
        // Cleared for the same reason as in the other overload. Skipped null strings must bind as
        // NULL, not as leftovers from the last entity bound to this statement.
        stmt.clearBindings();
 
        // A null id leaves index 1 as NULL here too, so SQLite assigns the row id on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getPageId());
        stmt.bindLong(3, entity.getStyle());
        stmt.bindLong(4, entity.getWidth());
        stmt.bindDouble(5, entity.getLeft());
        stmt.bindDouble(6, entity.getTop());
 
        String bottomLeftColor = entity.getBottomLeftColor();
        if (bottomLeftColor != null) {
            stmt.bindString(7, bottomLeftColor);
        }
 
        String bottomRightColor = entity.getBottomRightColor();
        if (bottomRightColor != null) {
            stmt.bindString(8, bottomRightColor);
        }
        stmt.bindLong(9, entity.getBottomBorderWidth());
        stmt.bindLong(10, entity.getTopBottomWidth());
        stmt.bindLong(11, entity.getTopBorderWidth());
        stmt.bindLong(12, entity.getLableVer());
        stmt.bindLong(13, entity.getPathOut());
        stmt.bindLong(14, entity.getPathIn());
 
        String rangeBottonColor = entity.getRangeBottonColor();
        if (rangeBottonColor != null) {
            stmt.bindString(15, rangeBottonColor);
        }
 
        String rangeBorderColor = entity.getRangeBorderColor();
        if (rangeBorderColor != null) {
            stmt.bindString(16, rangeBorderColor);
        }
        stmt.bindLong(17, entity.getRangeBorderWidth());
        stmt.bindLong(18, entity.getPoint_border());
 
        String point_border_color = entity.getPoint_border_color();
        if (point_border_color != null) {
            stmt.bindString(19, point_border_color);
        }
 
        String centerTopColor = entity.getCenterTopColor();
        if (centerTopColor != null) {
            stmt.bindString(20, centerTopColor);
        }
        stmt.bindLong(21, entity.getCenterBorderWidth());
 
        String innerColor = entity.getInnerColor();
        if (innerColor != null) {
            stmt.bindString(22, innerColor);
        }
 
        String outerColor = entity.getOuterColor();
        if (outerColor != null) {
            stmt.bindString(23, outerColor);
        }
        stmt.bindLong(24, entity.getStart());
        stmt.bindLong(25, entity.getEnd());
 
        String titleColor = entity.getTitleColor();
        if (titleColor != null) {
            stmt.bindString(26, titleColor);
        }
        stmt.bindLong(27, entity.getTiteSize());
        stmt.bindLong(28, entity.getTitlePosition());
 
        String valueColor = entity.getValueColor();
        if (valueColor != null) {
            stmt.bindString(29, valueColor);
        }
        // valueShow at index 30 is written as 1 or 0 here as well, and readEntity turns any
        // non-zero value back into true.
        stmt.bindLong(30, entity.getValueShow() ? 1L: 0L);
        stmt.bindLong(31, entity.getValueSize());
        stmt.bindLong(32, entity.getValuePosition());
 
        String unitsColor = entity.getUnitsColor();
        if (unitsColor != null) {
            stmt.bindString(33, unitsColor);
        }
        stmt.bindLong(34, entity.getUnitsSize());
        stmt.bindLong(35, entity.getUnitsVer());
        stmt.bindLong(36, entity.getUnitsHor());
        stmt.bindLong(37, entity.getMajorWidth());
        stmt.bindLong(38, entity.getMajorHeight());
 
        String majorColor = entity.getMajorColor();
        if (majorColor != null) {
            stmt.bindString(39, majorColor);
        }
        stmt.bindLong(40, entity.getMinorWidth());
        stmt.bindLong(41, entity.getMinorHeight());
 
        String minorColor = entity.getMinorColor();
        if (minorColor != null) {
            stmt.bindString(42, minorColor);
        }
        stmt.bindLong(43, entity.getLableShow() ? 1L: 0L);
        stmt.bindLong(44, entity.getLableRotate() ? 1L: 0L);
        stmt.bindLong(45, entity.getLableSize());
        stmt.bindLong(46, entity.getLableOffset());
        stmt.bindLong(47, entity.getPointerShow() ? 1L: 0L);
        stmt.bindLong(48, entity.getPointerWidth());
        stmt.bindLong(49, entity.getPointerLength());
 
        String pointerColor = entity.getPointerColor();
        if (pointerColor != null) {
            stmt.bindString(50, pointerColor);
        }
        stmt.bindLong(51, entity.getPointerRad());
 
        String centerColor = entity.getCenterColor();
        if (centerColor != null) {
            stmt.bindString(52, centerColor);
        }
        stmt.bindLong(53, entity.getRangeVisible() ? 1L: 0L);
        stmt.bindLong(54, entity.getRangeStartAngle());
        stmt.bindLong(55, entity.getRangeEndAngle());
 
        String rangeColor = entity.getRangeColor();
        if (rangeColor != null) {
            stmt.bindString(56, rangeColor);
        }
 
        // The Two-suffixed values again start at index 57. Any property inserted into either
        // overload must land at the same index in both.
        String backColorTwo = entity.getBackColorTwo();
        if (backColorTwo != null) {
            stmt.bindString(57, backColorTwo);
        }
        stmt.bindLong(58, entity.getBackRadTwo());
 
        String titleColorTwo = entity.getTitleColorTwo();
        if (titleColorTwo != null) {
            stmt.bindString(59, titleColorTwo);
        }
        stmt.bindLong(60, entity.getTitleSizeTwo());
        stmt.bindLong(61, entity.getTitlePositionTwo());
        stmt.bindLong(62, entity.getValueShowTwo() ? 1L: 0L);
 
        String valueColorTwo = entity.getValueColorTwo();
        if (valueColorTwo != null) {
            stmt.bindString(63, valueColorTwo);
        }
        stmt.bindLong(64, entity.getValueSizeTwo());
        stmt.bindLong(65, entity.getValuePositionTwo());
 
        String unitsColorTwo = entity.getUnitsColorTwo();
        if (unitsColorTwo != null) {
            stmt.bindString(66, unitsColorTwo);
        }
        stmt.bindLong(67, entity.getUnitsSizeTwo());
        stmt.bindLong(68, entity.getUnitsPositionTwo());
 
        String pointerColorTwo = entity.getPointerColorTwo();
        if (pointerColorTwo != null) {
            stmt.bindString(69, pointerColorTwo);
        }
        stmt.bindLong(70, entity.getPointerWidthTwo());
        stmt.bindLong(71, entity.getRangeShowTwo() ? 1L: 0L);
 
        String rangeColorTwo = entity.getRangeColorTwo();
        if (rangeColorTwo != null) {
            stmt.bindString(72, rangeColorTwo);
        }
        stmt.bindLong(73, entity.getStartAngleTwo());
        stmt.bindLong(74, entity.getEndAngleTwo());
 
        String bottomLeftColorTwo = entity.getBottomLeftColorTwo();
        if (bottomLeftColorTwo != null) {
            stmt.bindString(75, bottomLeftColorTwo);
        }
 
        String bottomRightColorTwo = entity.getBottomRightColorTwo();
        if (bottomRightColorTwo != null) {
            stmt.bindString(76, bottomRightColorTwo);
        }
        stmt.bindLong(77, entity.getBottomBorderWidthTwo());
 
        String topOutterColorTwo = entity.getTopOutterColorTwo();
        if (topOutterColorTwo != null) {
            stmt.bindString(78, topOutterColorTwo);
        }
        stmt.bindLong(79, entity.getTopBorderWidthTwo());
        stmt.bindLong(80, entity.getUnitsHorTwo());
        stmt.bindLong(81, entity.getMajorWidthTwo());
        stmt.bindLong(82, entity.getMajorHeightTwo());
 
        String majorColorTwo = entity.getMajorColorTwo();
        if (majorColorTwo != null) {
            stmt.bindString(83, majorColorTwo);
        }
        stmt.bindLong(84, entity.getMinorWidthTwo());
        stmt.bindLong(85, entity.getMinorHeightTwo());
 
        String minorColorTwo = entity.getMinorColorTwo();
        if (minorColorTwo != null) {
            stmt.bindString(86, minorColorTwo);
        }
        stmt.bindLong(87, entity.getLableTextShowTwo() ? 1L: 0L);
        stmt.bindLong(88, entity.getLableTextRotateTwo() ? 1L: 0L);
        stmt.bindLong(89, entity.getLableSizeTwo());
        stmt.bindLong(90, entity.getLableOffsetTwo());
        stmt.bindLong(91, entity.getLableVerTwo());
        stmt.bindLong(92, entity.getPathOutTwo());
        stmt.bindLong(93, entity.getPathInTwo());
        stmt.bindLong(94, entity.getRangeStartAngleTwo());
        stmt.bindLong(95, entity.getRangeEndAngleTwo());
 
        String rangeBottonColorTwo = entity.getRangeBottonColorTwo();
        if (rangeBottonColorTwo != null) {
            stmt.bindString(96, rangeBottonColorTwo);
        }
 
        String rangeBorderColorTwo = entity.getRangeBorderColorTwo();
        if (rangeBorderColorTwo != null) {
            stmt.bindString(97, rangeBorderColorTwo);
        }
        stmt.bindLong(98, entity.getRangeBorderWidthTwo());
        // pointShowTwo at 99 uses the same 1 or 0 encoding as the DatabaseStatement version, and
        // both must stay matched with the != 0 test in readEntity.
        stmt.bindLong(99, entity.getPointShowTwo() ? 1L: 0L);
        stmt.bindLong(100, entity.getPointLengthTwo());
        stmt.bindLong(101, entity.getPoint_borderTwo());
 
        String point_border_colorTwo = entity.getPoint_border_colorTwo();
        if (point_border_colorTwo != null) {
            stmt.bindString(102, point_border_colorTwo);
        }
        stmt.bindLong(103, entity.getCenterWidthTwo());
 
        String centerColorTwo = entity.getCenterColorTwo();
        if (centerColorTwo != null) {
            stmt.bindString(104, centerColorTwo);
        }
 
        String centerTopColorTwo = entity.getCenterTopColorTwo();
        if (centerTopColorTwo != null) {
            stmt.bindString(105, centerTopColorTwo);
        }
        stmt.bindLong(106, entity.getCenterBorderWidthTwo());
 
        String innerColorThree = entity.getInnerColorThree();
        if (innerColorThree != null) {
            stmt.bindString(107, innerColorThree);
        }
 
        String outerColorThree = entity.getOuterColorThree();
        if (outerColorThree != null) {
            stmt.bindString(108, outerColorThree);
        }
        stmt.bindLong(109, entity.getBackRadThree());
 
        String titleColorThree = entity.getTitleColorThree();
        if (titleColorThree != null) {
            stmt.bindString(110, titleColorThree);
        }
        stmt.bindLong(111, entity.getTitleSizeThree());
        stmt.bindLong(112, entity.getTitlePositionThree());
        stmt.bindLong(113, entity.getValueShowThree() ? 1L: 0L);
 
        String valueColorThree = entity.getValueColorThree();
        if (valueColorThree != null) {
            stmt.bindString(114, valueColorThree);
        }
        stmt.bindLong(115, entity.getValueSizeThree());
        stmt.bindLong(116, entity.getValuePositionThree());
 
        String unitsColorThree = entity.getUnitsColorThree();
        if (unitsColorThree != null) {
            stmt.bindString(117, unitsColorThree);
        }
        stmt.bindLong(118, entity.getUnitsSizeThree());
        stmt.bindLong(119, entity.getUnitsPositionThree());
 
        String frameColorThree = entity.getFrameColorThree();
        if (frameColorThree != null) {
            stmt.bindString(120, frameColorThree);
        }
        // removeDisplay at 121 and multiplyOneThousand at 127 are the only booleans in the
        // unsuffixed run from 121 to 128.
        stmt.bindLong(121, entity.getRemoveDisplay() ? 1L: 0L);
        stmt.bindLong(122, entity.getValueMin());
        stmt.bindLong(123, entity.getValueMax());
        stmt.bindLong(124, entity.getBringFirst());
        stmt.bindLong(125, entity.getPid());
        stmt.bindLong(126, entity.getFloatNumaber());
        stmt.bindLong(127, entity.getMultiplyOneThousand() ? 1L: 0L);
        stmt.bindLong(128, entity.getMulThousand());
 
        String topInnerColorThree = entity.getTopInnerColorThree();
        if (topInnerColorThree != null) {
            stmt.bindString(129, topInnerColorThree);
        }
 
        String topOuterColorThree = entity.getTopOuterColorThree();
        if (topOuterColorThree != null) {
            stmt.bindString(130, topOuterColorThree);
        }
        stmt.bindLong(131, entity.getTopWidthThree());
        stmt.bindLong(132, entity.getTopFlantnessThree());
 
        String scaleColorThree = entity.getScaleColorThree();
        if (scaleColorThree != null) {
            stmt.bindString(133, scaleColorThree);
        }
        // scaleShowThree at 134 and style_three_units_hor at 135 are the last non-string values,
        // each always bound.
        stmt.bindLong(134, entity.getScaleShowThree() ? 1L: 0L);
        stmt.bindLong(135, entity.getStyle_three_units_hor());
 
        String titleText = entity.getTitleText();
        if (titleText != null) {
            stmt.bindString(136, titleText);
        }
 
        // unitsText at index 137 closes the binding. An entity with no units text still leaves the
        // column NULL, thanks to the clearBindings call at the top.
        String unitsText = entity.getUnitsText();
        if (unitsText != null) {
            stmt.bindString(137, unitsText);
        }
    }

    /**
     * Reads just the primary key of the row at the cursor's current position, from offset + 0
     * because id has ordinal 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The isNull check is needed because getLong can only return a primitive. A NULL "_id"
        // therefore yields null instead of a number that would look like a real id.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new DasL from the current cursor row, reading column offset + n for the property
     * with ordinal n. The offset lets the same code read DasL columns that begin partway along a
     * wider row; for example, with offset 10, pageId comes from cursor column 11.
     */
    @Override
    public DasL readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow ordinal order exactly, so DasL's all-arguments constructor
        // must list its parameters in the same order as Properties. Many neighbouring parameters
        // share a type, so a swap would still compile and would put values into the wrong fields.
        DasL entity = new DasL( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // pageId
            cursor.getInt(offset + 2), // style
            cursor.getInt(offset + 3), // width
            cursor.getFloat(offset + 4), // left
            cursor.getFloat(offset + 5), // top
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // bottomLeftColor
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // bottomRightColor
            cursor.getInt(offset + 8), // bottomBorderWidth
            cursor.getInt(offset + 9), // topBottomWidth
            cursor.getInt(offset + 10), // topBorderWidth
            cursor.getInt(offset + 11), // lableVer
            cursor.getInt(offset + 12), // pathOut
            cursor.getInt(offset + 13), // pathIn
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // rangeBottonColor
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // rangeBorderColor
            cursor.getInt(offset + 16), // rangeBorderWidth
            cursor.getInt(offset + 17), // point_border
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // point_border_color
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // centerTopColor
            cursor.getInt(offset + 20), // centerBorderWidth
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // innerColor
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // outerColor
            cursor.getInt(offset + 23), // start
            cursor.getInt(offset + 24), // end
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // titleColor
            cursor.getInt(offset + 26), // titeSize
            cursor.getInt(offset + 27), // titlePosition
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // valueColor
            cursor.getShort(offset + 29) != 0, // valueShow
            cursor.getInt(offset + 30), // valueSize
            cursor.getInt(offset + 31), // valuePosition
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // unitsColor
            cursor.getInt(offset + 33), // unitsSize
            cursor.getInt(offset + 34), // unitsVer
            cursor.getInt(offset + 35), // unitsHor
            cursor.getInt(offset + 36), // majorWidth
            cursor.getInt(offset + 37), // majorHeight
            cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // majorColor
            cursor.getInt(offset + 39), // minorWidth
            cursor.getInt(offset + 40), // minorHeight
            cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41), // minorColor
            cursor.getShort(offset + 42) != 0, // lableShow
            cursor.getShort(offset + 43) != 0, // lableRotate
            cursor.getInt(offset + 44), // lableSize
            cursor.getInt(offset + 45), // lableOffset
            cursor.getShort(offset + 46) != 0, // pointerShow
            cursor.getInt(offset + 47), // pointerWidth
            cursor.getInt(offset + 48), // pointerLength
            cursor.isNull(offset + 49) ? null : cursor.getString(offset + 49), // pointerColor
            cursor.getInt(offset + 50), // pointerRad
            cursor.isNull(offset + 51) ? null : cursor.getString(offset + 51), // centerColor
            cursor.getShort(offset + 52) != 0, // rangeVisible
            cursor.getInt(offset + 53), // rangeStartAngle
            cursor.getInt(offset + 54), // rangeEndAngle
            cursor.isNull(offset + 55) ? null : cursor.getString(offset + 55), // rangeColor
            cursor.isNull(offset + 56) ? null : cursor.getString(offset + 56), // backColorTwo
            cursor.getInt(offset + 57), // backRadTwo
            cursor.isNull(offset + 58) ? null : cursor.getString(offset + 58), // titleColorTwo
            cursor.getInt(offset + 59), // titleSizeTwo
            cursor.getInt(offset + 60), // titlePositionTwo
            cursor.getShort(offset + 61) != 0, // valueShowTwo
            cursor.isNull(offset + 62) ? null : cursor.getString(offset + 62), // valueColorTwo
            cursor.getInt(offset + 63), // valueSizeTwo
            cursor.getInt(offset + 64), // valuePositionTwo
            cursor.isNull(offset + 65) ? null : cursor.getString(offset + 65), // unitsColorTwo
            cursor.getInt(offset + 66), // unitsSizeTwo
            cursor.getInt(offset + 67), // unitsPositionTwo
            cursor.isNull(offset + 68) ? null : cursor.getString(offset + 68), // pointerColorTwo
            cursor.getInt(offset + 69), // pointerWidthTwo
            cursor.getShort(offset + 70) != 0, // rangeShowTwo
            cursor.isNull(offset + 71) ? null : cursor.getString(offset + 71), // rangeColorTwo
            cursor.getInt(offset + 72), // startAngleTwo
            cursor.getInt(offset + 73), // endAngleTwo
            cursor.isNull(offset + 74) ? null : cursor.getString(offset + 74), // bottomLeftColorTwo
            cursor.isNull(offset + 75) ? null : cursor.getString(offset + 75), // bottomRightColorTwo
            cursor.getInt(offset + 76), // bottomBorderWidthTwo
            cursor.isNull(offset + 77) ? null : cursor.getString(offset + 77), // topOutterColorTwo
            cursor.getInt(offset + 78), // topBorderWidthTwo
            cursor.getInt(offset + 79), // unitsHorTwo
            cursor.getInt(offset + 80), // majorWidthTwo
            cursor.getInt(offset + 81), // majorHeightTwo
            cursor.isNull(offset + 82) ? null : cursor.getString(offset + 82), // majorColorTwo
            cursor.getInt(offset + 83), // minorWidthTwo
            cursor.getInt(offset + 84), // minorHeightTwo
            cursor.isNull(offset + 85) ? null : cursor.getString(offset + 85), // minorColorTwo
            cursor.getShort(offset + 86) != 0, // lableTextShowTwo
            cursor.getShort(offset + 87) != 0, // lableTextRotateTwo
            cursor.getInt(offset + 88), // lableSizeTwo
            cursor.getInt(offset + 89), // lableOffsetTwo
            cursor.getInt(offset + 90), // lableVerTwo
            cursor.getInt(offset + 91), // pathOutTwo
            cursor.getInt(offset + 92), // pathInTwo
            cursor.getInt(offset + 93), // rangeStartAngleTwo
            cursor.getInt(offset + 94), // rangeEndAngleTwo
            cursor.isNull(offset + 95) ? null : cursor.getString(offset + 95), // rangeBottonColorTwo
            cursor.isNull(offset + 96) ? null : cursor.getString(offset + 96), // rangeBorderColorTwo
            cursor.getInt(offset + 97), // rangeBorderWidthTwo
            cursor.getShort(offset + 98) != 0, // pointShowTwo
            cursor.getInt(offset + 99), // pointLengthTwo
            cursor.getInt(offset + 100), // point_borderTwo
            cursor.isNull(offset + 101) ? null : cursor.getString(offset + 101), // point_border_colorTwo
            cursor.getInt(offset + 102), // centerWidthTwo
            cursor.isNull(offset + 103) ? null : cursor.getString(offset + 103), // centerColorTwo
            cursor.isNull(offset + 104) ? null : cursor.getString(offset + 104), // centerTopColorTwo
            cursor.getInt(offset + 105), // centerBorderWidthTwo
            cursor.isNull(offset + 106) ? null : cursor.getString(offset + 106), // innerColorThree
            cursor.isNull(offset + 107) ? null : cursor.getString(offset + 107), // outerColorThree
            cursor.getInt(offset + 108), // backRadThree
            cursor.isNull(offset + 109) ? null : cursor.getString(offset + 109), // titleColorThree
            cursor.getInt(offset + 110), // titleSizeThree
            cursor.getInt(offset + 111), // titlePositionThree
            cursor.getShort(offset + 112) != 0, // valueShowThree
            cursor.isNull(offset + 113) ? null : cursor.getString(offset + 113), // valueColorThree
            cursor.getInt(offset + 114), // valueSizeThree
            cursor.getInt(offset + 115), // valuePositionThree
            cursor.isNull(offset + 116) ? null : cursor.getString(offset + 116), // unitsColorThree
            cursor.getInt(offset + 117), // unitsSizeThree
            cursor.getInt(offset + 118), // unitsPositionThree
            cursor.isNull(offset + 119) ? null : cursor.getString(offset + 119), // frameColorThree
            cursor.getShort(offset + 120) != 0, // removeDisplay
            cursor.getInt(offset + 121), // valueMin
            cursor.getInt(offset + 122), // valueMax
            cursor.getInt(offset + 123), // bringFirst
            cursor.getInt(offset + 124), // pid
            cursor.getInt(offset + 125), // floatNumaber
            cursor.getShort(offset + 126) != 0, // multiplyOneThousand
            cursor.getInt(offset + 127), // mulThousand
            cursor.isNull(offset + 128) ? null : cursor.getString(offset + 128), // topInnerColorThree
            cursor.isNull(offset + 129) ? null : cursor.getString(offset + 129), // topOuterColorThree
            cursor.getInt(offset + 130), // topWidthThree
            cursor.getInt(offset + 131), // topFlantnessThree
            cursor.isNull(offset + 132) ? null : cursor.getString(offset + 132), // scaleColorThree
            cursor.getShort(offset + 133) != 0, // scaleShowThree
            cursor.getInt(offset + 134), // style_three_units_hor
            cursor.isNull(offset + 135) ? null : cursor.getString(offset + 135), // titleText
            cursor.isNull(offset + 136) ? null : cursor.getString(offset + 136) // unitsText
        );
        // Nothing here attaches the new entity to a session or caches it; that is left to the
        // caller.
        return entity;
    }
     
    /**
     * Overwrites every field of an existing DasL from the current cursor row instead of creating a
     * new one, using the same offset + ordinal positions as the other readEntity. greenDAO uses
     * this form to refresh an entity already in memory, so both overloads must read the same
     * columns.
     */
    @Override
    public void readEntity(Cursor cursor, DasL entity, int offset) {
        // id is the only nullable non-String field; a NULL "_id" sets null rather than a numeric
        // id.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPageId(cursor.getInt(offset + 1));
        entity.setStyle(cursor.getInt(offset + 2));
        entity.setWidth(cursor.getInt(offset + 3));
        // left and top are read with getFloat, narrowing the stored REAL back to float. Values
        // written by bindValues come back exactly, but a wider double written into the column by
        // other SQL would lose precision here.
        entity.setLeft(cursor.getFloat(offset + 4));
        entity.setTop(cursor.getFloat(offset + 5));
        entity.setBottomLeftColor(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setBottomRightColor(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setBottomBorderWidth(cursor.getInt(offset + 8));
        entity.setTopBottomWidth(cursor.getInt(offset + 9));
        entity.setTopBorderWidth(cursor.getInt(offset + 10));
        entity.setLableVer(cursor.getInt(offset + 11));
        entity.setPathOut(cursor.getInt(offset + 12));
        entity.setPathIn(cursor.getInt(offset + 13));
        entity.setRangeBottonColor(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setRangeBorderColor(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setRangeBorderWidth(cursor.getInt(offset + 16));
        entity.setPoint_border(cursor.getInt(offset + 17));
        entity.setPoint_border_color(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setCenterTopColor(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setCenterBorderWidth(cursor.getInt(offset + 20));
        entity.setInnerColor(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setOuterColor(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setStart(cursor.getInt(offset + 23));
        entity.setEnd(cursor.getInt(offset + 24));
        entity.setTitleColor(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setTiteSize(cursor.getInt(offset + 26));
        entity.setTitlePosition(cursor.getInt(offset + 27));
        entity.setValueColor(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        // Boolean columns are read as short and compared to 0, matching the 1 or 0 written by
        // bindValues. Any non-zero stored value, such as 2 or -1, reads as true.
        entity.setValueShow(cursor.getShort(offset + 29) != 0);
        entity.setValueSize(cursor.getInt(offset + 30));
        entity.setValuePosition(cursor.getInt(offset + 31));
        entity.setUnitsColor(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setUnitsSize(cursor.getInt(offset + 33));
        entity.setUnitsVer(cursor.getInt(offset + 34));
        entity.setUnitsHor(cursor.getInt(offset + 35));
        entity.setMajorWidth(cursor.getInt(offset + 36));
        entity.setMajorHeight(cursor.getInt(offset + 37));
        entity.setMajorColor(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        entity.setMinorWidth(cursor.getInt(offset + 39));
        entity.setMinorHeight(cursor.getInt(offset + 40));
        entity.setMinorColor(cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41));
        entity.setLableShow(cursor.getShort(offset + 42) != 0);
        entity.setLableRotate(cursor.getShort(offset + 43) != 0);
        entity.setLableSize(cursor.getInt(offset + 44));
        entity.setLableOffset(cursor.getInt(offset + 45));
        entity.setPointerShow(cursor.getShort(offset + 46) != 0);
        entity.setPointerWidth(cursor.getInt(offset + 47));
        entity.setPointerLength(cursor.getInt(offset + 48));
        entity.setPointerColor(cursor.isNull(offset + 49) ? null : cursor.getString(offset + 49));
        entity.setPointerRad(cursor.getInt(offset + 50));
        entity.setCenterColor(cursor.isNull(offset + 51) ? null : cursor.getString(offset + 51));
        // rangeVisible is read from offset + 52 with the same != 0 test. Its column is NOT NULL,
        // so a NULL never reaches getShort for rows written through this DAO.
        entity.setRangeVisible(cursor.getShort(offset + 52) != 0);
        entity.setRangeStartAngle(cursor.getInt(offset + 53));
        entity.setRangeEndAngle(cursor.getInt(offset + 54));
        entity.setRangeColor(cursor.isNull(offset + 55) ? null : cursor.getString(offset + 55));
        entity.setBackColorTwo(cursor.isNull(offset + 56) ? null : cursor.getString(offset + 56));
        entity.setBackRadTwo(cursor.getInt(offset + 57));
        entity.setTitleColorTwo(cursor.isNull(offset + 58) ? null : cursor.getString(offset + 58));
        entity.setTitleSizeTwo(cursor.getInt(offset + 59));
        entity.setTitlePositionTwo(cursor.getInt(offset + 60));
        // valueShowTwo at offset + 61 and valueColorTwo at offset + 62 each read a fixed position.
        // Every position here must equal the bindValues index for the same field minus one.
        entity.setValueShowTwo(cursor.getShort(offset + 61) != 0);
        entity.setValueColorTwo(cursor.isNull(offset + 62) ? null : cursor.getString(offset + 62));
        entity.setValueSizeTwo(cursor.getInt(offset + 63));
        entity.setValuePositionTwo(cursor.getInt(offset + 64));
        entity.setUnitsColorTwo(cursor.isNull(offset + 65) ? null : cursor.getString(offset + 65));
        entity.setUnitsSizeTwo(cursor.getInt(offset + 66));
        entity.setUnitsPositionTwo(cursor.getInt(offset + 67));
        entity.setPointerColorTwo(cursor.isNull(offset + 68) ? null : cursor.getString(offset + 68));
        entity.setPointerWidthTwo(cursor.getInt(offset + 69));
        entity.setRangeShowTwo(cursor.getShort(offset + 70) != 0);
        entity.setRangeColorTwo(cursor.isNull(offset + 71) ? null : cursor.getString(offset + 71));
        entity.setStartAngleTwo(cursor.getInt(offset + 72));
        entity.setEndAngleTwo(cursor.getInt(offset + 73));
        entity.setBottomLeftColorTwo(cursor.isNull(offset + 74) ? null : cursor.getString(offset + 74));
        entity.setBottomRightColorTwo(cursor.isNull(offset + 75) ? null : cursor.getString(offset + 75));
        entity.setBottomBorderWidthTwo(cursor.getInt(offset + 76));
        entity.setTopOutterColorTwo(cursor.isNull(offset + 77) ? null : cursor.getString(offset + 77));
        entity.setTopBorderWidthTwo(cursor.getInt(offset + 78));
        entity.setUnitsHorTwo(cursor.getInt(offset + 79));
        entity.setMajorWidthTwo(cursor.getInt(offset + 80));
        entity.setMajorHeightTwo(cursor.getInt(offset + 81));
        entity.setMajorColorTwo(cursor.isNull(offset + 82) ? null : cursor.getString(offset + 82));
        entity.setMinorWidthTwo(cursor.getInt(offset + 83));
        entity.setMinorHeightTwo(cursor.getInt(offset + 84));
        entity.setMinorColorTwo(cursor.isNull(offset + 85) ? null : cursor.getString(offset + 85));
        entity.setLableTextShowTwo(cursor.getShort(offset + 86) != 0);
        entity.setLableTextRotateTwo(cursor.getShort(offset + 87) != 0);
        entity.setLableSizeTwo(cursor.getInt(offset + 88));
        entity.setLableOffsetTwo(cursor.getInt(offset + 89));
        entity.setLableVerTwo(cursor.getInt(offset + 90));
        entity.setPathOutTwo(cursor.getInt(offset + 91));
        entity.setPathInTwo(cursor.getInt(offset + 92));
        entity.setRangeStartAngleTwo(cursor.getInt(offset + 93));
        entity.setRangeEndAngleTwo(cursor.getInt(offset + 94));
        entity.setRangeBottonColorTwo(cursor.isNull(offset + 95) ? null : cursor.getString(offset + 95));
        entity.setRangeBorderColorTwo(cursor.isNull(offset + 96) ? null : cursor.getString(offset + 96));
        entity.setRangeBorderWidthTwo(cursor.getInt(offset + 97));
        entity.setPointShowTwo(cursor.getShort(offset + 98) != 0);
        entity.setPointLengthTwo(cursor.getInt(offset + 99));
        entity.setPoint_borderTwo(cursor.getInt(offset + 100));
        entity.setPoint_border_colorTwo(cursor.isNull(offset + 101) ? null : cursor.getString(offset + 101));
        entity.setCenterWidthTwo(cursor.getInt(offset + 102));
        entity.setCenterColorTwo(cursor.isNull(offset + 103) ? null : cursor.getString(offset + 103));
        entity.setCenterTopColorTwo(cursor.isNull(offset + 104) ? null : cursor.getString(offset + 104));
        entity.setCenterBorderWidthTwo(cursor.getInt(offset + 105));
        // The first Three-suffixed block starts at offset + 106. An entity filled here and then
        // saved writes innerColorThree back to statement index 107.
        entity.setInnerColorThree(cursor.isNull(offset + 106) ? null : cursor.getString(offset + 106));
        entity.setOuterColorThree(cursor.isNull(offset + 107) ? null : cursor.getString(offset + 107));
        entity.setBackRadThree(cursor.getInt(offset + 108));
        entity.setTitleColorThree(cursor.isNull(offset + 109) ? null : cursor.getString(offset + 109));
        entity.setTitleSizeThree(cursor.getInt(offset + 110));
        entity.setTitlePositionThree(cursor.getInt(offset + 111));
        entity.setValueShowThree(cursor.getShort(offset + 112) != 0);
        entity.setValueColorThree(cursor.isNull(offset + 113) ? null : cursor.getString(offset + 113));
        entity.setValueSizeThree(cursor.getInt(offset + 114));
        entity.setValuePositionThree(cursor.getInt(offset + 115));
        entity.setUnitsColorThree(cursor.isNull(offset + 116) ? null : cursor.getString(offset + 116));
        entity.setUnitsSizeThree(cursor.getInt(offset + 117));
        entity.setUnitsPositionThree(cursor.getInt(offset + 118));
        entity.setFrameColorThree(cursor.isNull(offset + 119) ? null : cursor.getString(offset + 119));
        entity.setRemoveDisplay(cursor.getShort(offset + 120) != 0);
        entity.setValueMin(cursor.getInt(offset + 121));
        entity.setValueMax(cursor.getInt(offset + 122));
        entity.setBringFirst(cursor.getInt(offset + 123));
        entity.setPid(cursor.getInt(offset + 124));
        entity.setFloatNumaber(cursor.getInt(offset + 125));
        // multiplyOneThousand at offset + 126 is read with a boolean test, while mulThousand at
        // offset + 127 is a plain int read. The two fields are set independently.
        entity.setMultiplyOneThousand(cursor.getShort(offset + 126) != 0);
        entity.setMulThousand(cursor.getInt(offset + 127));
        entity.setTopInnerColorThree(cursor.isNull(offset + 128) ? null : cursor.getString(offset + 128));
        entity.setTopOuterColorThree(cursor.isNull(offset + 129) ? null : cursor.getString(offset + 129));
        entity.setTopWidthThree(cursor.getInt(offset + 130));
        entity.setTopFlantnessThree(cursor.getInt(offset + 131));
        entity.setScaleColorThree(cursor.isNull(offset + 132) ? null : cursor.getString(offset + 132));
        entity.setScaleShowThree(cursor.getShort(offset + 133) != 0);
        entity.setStyle_three_units_hor(cursor.getInt(offset + 134));
        entity.setTitleText(cursor.isNull(offset + 135) ? null : cursor.getString(offset + 135));
        // unitsText at offset + 136 is the last column read. A cursor used here must expose at
        // least offset + 137 columns, for example 137 when offset is 0.
        entity.setUnitsText(cursor.isNull(offset + 136) ? null : cursor.getString(offset + 136));
     }
    
    /**
     * The base class calls this after a successful insert, passing the row id SQLite returned.
     * Writing it into the entity means a DasL inserted with a null id now carries the id of its
     * new row, so later updates and deletes through this DAO can find it.
     */
    @Override
    protected final Long updateKeyAfterInsert(DasL entity, long rowId) {
        // The id is set even when the entity already had one. For an insert that supplied an id,
        // SQLite returns that same value for an INTEGER PRIMARY KEY table, so nothing changes.
        entity.setId(rowId);
        // Returned boxed so the base class can use it directly as the entity's key.
        return rowId;
    }
    
    /**
     * Returns the entity's id as its key. A null entity yields null instead of throwing, and an
     * entity never inserted also yields null because its id is still null.
     */
    @Override
    public Long getKey(DasL entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Tells the base class whether the entity already has an id. Unlike getKey, it calls
     * entity.getId() directly, so entity must not be null.
     */
    @Override
    public boolean hasKey(DasL entity) {
        return entity.getId() != null;
    }

    /**
     * Returns true on every call, so the base class treats DasL as a type whose stored rows may be
     * updated.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the SQL gains "IF NOT EXISTS ", so running it against an existing
        // DAS_L does nothing. With false, an existing table makes the CREATE fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Each column name is double-quoted so that SQL keywords such as LEFT and END work as
        // identifiers. Primitive fields get NOT NULL, String fields get plain TEXT, booleans get
        // INTEGER, and "_id" is INTEGER PRIMARY KEY, which makes it SQLite's row id. The trailing
        // comment on each column gives the ordinal it pairs with in Properties.
        db.execSQL("CREATE TABLE " + constraint + "\"DAS_L\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"PAGE_ID\" INTEGER NOT NULL ," + // 1: pageId
                "\"STYLE\" INTEGER NOT NULL ," + // 2: style
                "\"WIDTH\" INTEGER NOT NULL ," + // 3: width
                "\"LEFT\" REAL NOT NULL ," + // 4: left
                "\"TOP\" REAL NOT NULL ," + // 5: top
                "\"BOTTOM_LEFT_COLOR\" TEXT," + // 6: bottomLeftColor
                "\"BOTTOM_RIGHT_COLOR\" TEXT," + // 7: bottomRightColor
                "\"BOTTOM_BORDER_WIDTH\" INTEGER NOT NULL ," + // 8: bottomBorderWidth
                "\"TOP_BOTTOM_WIDTH\" INTEGER NOT NULL ," + // 9: topBottomWidth
                "\"TOP_BORDER_WIDTH\" INTEGER NOT NULL ," + // 10: topBorderWidth
                "\"LABLE_VER\" INTEGER NOT NULL ," + // 11: lableVer
                "\"PATH_OUT\" INTEGER NOT NULL ," + // 12: pathOut
                "\"PATH_IN\" INTEGER NOT NULL ," + // 13: pathIn
                "\"RANGE_BOTTON_COLOR\" TEXT," + // 14: rangeBottonColor
                "\"RANGE_BORDER_COLOR\" TEXT," + // 15: rangeBorderColor
                "\"RANGE_BORDER_WIDTH\" INTEGER NOT NULL ," + // 16: rangeBorderWidth
                "\"POINT_BORDER\" INTEGER NOT NULL ," + // 17: point_border
                "\"POINT_BORDER_COLOR\" TEXT," + // 18: point_border_color
                "\"CENTER_TOP_COLOR\" TEXT," + // 19: centerTopColor
                "\"CENTER_BORDER_WIDTH\" INTEGER NOT NULL ," + // 20: centerBorderWidth
                "\"INNER_COLOR\" TEXT," + // 21: innerColor
                "\"OUTER_COLOR\" TEXT," + // 22: outerColor
                "\"START\" INTEGER NOT NULL ," + // 23: start
                "\"END\" INTEGER NOT NULL ," + // 24: end
                "\"TITLE_COLOR\" TEXT," + // 25: titleColor
                "\"TITE_SIZE\" INTEGER NOT NULL ," + // 26: titeSize
                "\"TITLE_POSITION\" INTEGER NOT NULL ," + // 27: titlePosition
                "\"VALUE_COLOR\" TEXT," + // 28: valueColor
                "\"VALUE_SHOW\" INTEGER NOT NULL ," + // 29: valueShow
                "\"VALUE_SIZE\" INTEGER NOT NULL ," + // 30: valueSize
                "\"VALUE_POSITION\" INTEGER NOT NULL ," + // 31: valuePosition
                "\"UNITS_COLOR\" TEXT," + // 32: unitsColor
                "\"UNITS_SIZE\" INTEGER NOT NULL ," + // 33: unitsSize
                "\"UNITS_VER\" INTEGER NOT NULL ," + // 34: unitsVer
                "\"UNITS_HOR\" INTEGER NOT NULL ," + // 35: unitsHor
                "\"MAJOR_WIDTH\" INTEGER NOT NULL ," + // 36: majorWidth
                "\"MAJOR_HEIGHT\" INTEGER NOT NULL ," + // 37: majorHeight
                "\"MAJOR_COLOR\" TEXT," + // 38: majorColor
                "\"MINOR_WIDTH\" INTEGER NOT NULL ," + // 39: minorWidth
                "\"MINOR_HEIGHT\" INTEGER NOT NULL ," + // 40: minorHeight
                "\"MINOR_COLOR\" TEXT," + // 41: minorColor
                "\"LABLE_SHOW\" INTEGER NOT NULL ," + // 42: lableShow
                "\"LABLE_ROTATE\" INTEGER NOT NULL ," + // 43: lableRotate
                "\"LABLE_SIZE\" INTEGER NOT NULL ," + // 44: lableSize
                "\"LABLE_OFFSET\" INTEGER NOT NULL ," + // 45: lableOffset
                "\"POINTER_SHOW\" INTEGER NOT NULL ," + // 46: pointerShow
                "\"POINTER_WIDTH\" INTEGER NOT NULL ," + // 47: pointerWidth
                "\"POINTER_LENGTH\" INTEGER NOT NULL ," + // 48: pointerLength
                "\"POINTER_COLOR\" TEXT," + // 49: pointerColor
                "\"POINTER_RAD\" INTEGER NOT NULL ," + // 50: pointerRad
                "\"CENTER_COLOR\" TEXT," + // 51: centerColor
                "\"RANGE_VISIBLE\" INTEGER NOT NULL ," + // 52: rangeVisible
                "\"RANGE_START_ANGLE\" INTEGER NOT NULL ," + // 53: rangeStartAngle
                "\"RANGE_END_ANGLE\" INTEGER NOT NULL ," + // 54: rangeEndAngle
                "\"RANGE_COLOR\" TEXT," + // 55: rangeColor
                "\"BACK_COLOR_TWO\" TEXT," + // 56: backColorTwo
                "\"BACK_RAD_TWO\" INTEGER NOT NULL ," + // 57: backRadTwo
                "\"TITLE_COLOR_TWO\" TEXT," + // 58: titleColorTwo
                "\"TITLE_SIZE_TWO\" INTEGER NOT NULL ," + // 59: titleSizeTwo
                "\"TITLE_POSITION_TWO\" INTEGER NOT NULL ," + // 60: titlePositionTwo
                "\"VALUE_SHOW_TWO\" INTEGER NOT NULL ," + // 61: valueShowTwo
                "\"VALUE_COLOR_TWO\" TEXT," + // 62: valueColorTwo
                "\"VALUE_SIZE_TWO\" INTEGER NOT NULL ," + // 63: valueSizeTwo
                "\"VALUE_POSITION_TWO\" INTEGER NOT NULL ," + // 64: valuePositionTwo
                "\"UNITS_COLOR_TWO\" TEXT," + // 65: unitsColorTwo
                "\"UNITS_SIZE_TWO\" INTEGER NOT NULL ," + // 66: unitsSizeTwo
                "\"UNITS_POSITION_TWO\" INTEGER NOT NULL ," + // 67: unitsPositionTwo
                "\"POINTER_COLOR_TWO\" TEXT," + // 68: pointerColorTwo
                "\"POINTER_WIDTH_TWO\" INTEGER NOT NULL ," + // 69: pointerWidthTwo
                "\"RANGE_SHOW_TWO\" INTEGER NOT NULL ," + // 70: rangeShowTwo
                "\"RANGE_COLOR_TWO\" TEXT," + // 71: rangeColorTwo
                "\"START_ANGLE_TWO\" INTEGER NOT NULL ," + // 72: startAngleTwo
                "\"END_ANGLE_TWO\" INTEGER NOT NULL ," + // 73: endAngleTwo
                "\"BOTTOM_LEFT_COLOR_TWO\" TEXT," + // 74: bottomLeftColorTwo
                "\"BOTTOM_RIGHT_COLOR_TWO\" TEXT," + // 75: bottomRightColorTwo
                "\"BOTTOM_BORDER_WIDTH_TWO\" INTEGER NOT NULL ," + // 76: bottomBorderWidthTwo
                "\"TOP_OUTTER_COLOR_TWO\" TEXT," + // 77: topOutterColorTwo
                "\"TOP_BORDER_WIDTH_TWO\" INTEGER NOT NULL ," + // 78: topBorderWidthTwo
                "\"UNITS_HOR_TWO\" INTEGER NOT NULL ," + // 79: unitsHorTwo
                "\"MAJOR_WIDTH_TWO\" INTEGER NOT NULL ," + // 80: majorWidthTwo
                "\"MAJOR_HEIGHT_TWO\" INTEGER NOT NULL ," + // 81: majorHeightTwo
                "\"MAJOR_COLOR_TWO\" TEXT," + // 82: majorColorTwo
                "\"MINOR_WIDTH_TWO\" INTEGER NOT NULL ," + // 83: minorWidthTwo
                "\"MINOR_HEIGHT_TWO\" INTEGER NOT NULL ," + // 84: minorHeightTwo
                "\"MINOR_COLOR_TWO\" TEXT," + // 85: minorColorTwo
                "\"LABLE_TEXT_SHOW_TWO\" INTEGER NOT NULL ," + // 86: lableTextShowTwo
                "\"LABLE_TEXT_ROTATE_TWO\" INTEGER NOT NULL ," + // 87: lableTextRotateTwo
                "\"LABLE_SIZE_TWO\" INTEGER NOT NULL ," + // 88: lableSizeTwo
                "\"LABLE_OFFSET_TWO\" INTEGER NOT NULL ," + // 89: lableOffsetTwo
                "\"LABLE_VER_TWO\" INTEGER NOT NULL ," + // 90: lableVerTwo
                "\"PATH_OUT_TWO\" INTEGER NOT NULL ," + // 91: pathOutTwo
                "\"PATH_IN_TWO\" INTEGER NOT NULL ," + // 92: pathInTwo
                "\"RANGE_START_ANGLE_TWO\" INTEGER NOT NULL ," + // 93: rangeStartAngleTwo
                "\"RANGE_END_ANGLE_TWO\" INTEGER NOT NULL ," + // 94: rangeEndAngleTwo
                "\"RANGE_BOTTON_COLOR_TWO\" TEXT," + // 95: rangeBottonColorTwo
                "\"RANGE_BORDER_COLOR_TWO\" TEXT," + // 96: rangeBorderColorTwo
                "\"RANGE_BORDER_WIDTH_TWO\" INTEGER NOT NULL ," + // 97: rangeBorderWidthTwo
                "\"POINT_SHOW_TWO\" INTEGER NOT NULL ," + // 98: pointShowTwo
                "\"POINT_LENGTH_TWO\" INTEGER NOT NULL ," + // 99: pointLengthTwo
                "\"POINT_BORDER_TWO\" INTEGER NOT NULL ," + // 100: point_borderTwo
                "\"POINT_BORDER_COLOR_TWO\" TEXT," + // 101: point_border_colorTwo
                "\"CENTER_WIDTH_TWO\" INTEGER NOT NULL ," + // 102: centerWidthTwo
                "\"CENTER_COLOR_TWO\" TEXT," + // 103: centerColorTwo
                "\"CENTER_TOP_COLOR_TWO\" TEXT," + // 104: centerTopColorTwo
                "\"CENTER_BORDER_WIDTH_TWO\" INTEGER NOT NULL ," + // 105: centerBorderWidthTwo
                "\"INNER_COLOR_THREE\" TEXT," + // 106: innerColorThree
                "\"OUTER_COLOR_THREE\" TEXT," + // 107: outerColorThree
                "\"BACK_RAD_THREE\" INTEGER NOT NULL ," + // 108: backRadThree
                "\"TITLE_COLOR_THREE\" TEXT," + // 109: titleColorThree
                "\"TITLE_SIZE_THREE\" INTEGER NOT NULL ," + // 110: titleSizeThree
                "\"TITLE_POSITION_THREE\" INTEGER NOT NULL ," + // 111: titlePositionThree
                "\"VALUE_SHOW_THREE\" INTEGER NOT NULL ," + // 112: valueShowThree
                "\"VALUE_COLOR_THREE\" TEXT," + // 113: valueColorThree
                "\"VALUE_SIZE_THREE\" INTEGER NOT NULL ," + // 114: valueSizeThree
                "\"VALUE_POSITION_THREE\" INTEGER NOT NULL ," + // 115: valuePositionThree
                "\"UNITS_COLOR_THREE\" TEXT," + // 116: unitsColorThree
                "\"UNITS_SIZE_THREE\" INTEGER NOT NULL ," + // 117: unitsSizeThree
                "\"UNITS_POSITION_THREE\" INTEGER NOT NULL ," + // 118: unitsPositionThree
                "\"FRAME_COLOR_THREE\" TEXT," + // 119: frameColorThree
                "\"REMOVE_DISPLAY\" INTEGER NOT NULL ," + // 120: removeDisplay
                "\"VALUE_MIN\" INTEGER NOT NULL ," + // 121: valueMin
                "\"VALUE_MAX\" INTEGER NOT NULL ," + // 122: valueMax
                "\"BRING_FIRST\" INTEGER NOT NULL ," + // 123: bringFirst
                "\"PID\" INTEGER NOT NULL ," + // 124: pid
                "\"FLOAT_NUMABER\" INTEGER NOT NULL ," + // 125: floatNumaber
                "\"MULTIPLY_ONE_THOUSAND\" INTEGER NOT NULL ," + // 126: multiplyOneThousand
                "\"MUL_THOUSAND\" INTEGER NOT NULL ," + // 127: mulThousand
                "\"TOP_INNER_COLOR_THREE\" TEXT," + // 128: topInnerColorThree
                "\"TOP_OUTER_COLOR_THREE\" TEXT," + // 129: topOuterColorThree
                "\"TOP_WIDTH_THREE\" INTEGER NOT NULL ," + // 130: topWidthThree
                "\"TOP_FLANTNESS_THREE\" INTEGER NOT NULL ," + // 131: topFlantnessThree
                "\"SCALE_COLOR_THREE\" TEXT," + // 132: scaleColorThree
                "\"SCALE_SHOW_THREE\" INTEGER NOT NULL ," + // 133: scaleShowThree
                "\"STYLE_THREE_UNITS_HOR\" INTEGER NOT NULL ," + // 134: style_three_units_hor
                "\"TITLE_TEXT\" TEXT," + // 135: titleText
                "\"UNITS_TEXT\" TEXT);"); // 136: unitsText
    }
    
    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, the SQL gains "IF EXISTS ", so dropping a table that does not exist
        // is a no-op. With false, a missing DAS_L makes execSQL fail. The table name is written
        // out here rather than taken from TABLENAME.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DAS_L\"";
        // Runs the DROP at once through the given Database, so every DAS_L row is lost. Nothing
        // here recreates the table; a caller that wants an empty table must call createTable
        // afterwards.
        db.execSQL(sql);
    }
}
