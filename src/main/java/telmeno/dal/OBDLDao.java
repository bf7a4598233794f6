/*
 * Maps OBDL entities to and from the SQLite table OBDL through greenDAO's AbstractDao, which calls
 * these hooks during insert, update, load and refresh. Each of the 89 columns has one fixed
 * position, and five places share it: the Properties ordinals, the createTable column list, the
 * 1-based bind indexes in both bindValues overloads and the 0-based cursor positions in both
 * readEntity methods. So bind index equals ordinal plus one, and cursor position equals offset
 * plus ordinal. The id and the String fields are bound only when non-null and read back as null
 * from NULL cells, booleans are stored as 1 or 0, and the datas list passes through one shared
 * IntegerConverter in both directions. After an insert, updateKeyAfterInsert writes the row id
 * back into the entity.
 */
package telmeno.dal;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "OBDL".
*/
public class OBDLDao extends AbstractDao<OBDL, Long> {

    /**
     * Same name as the literal written into the createTable and dropTable SQL strings; those
     * strings do not read this constant, so renaming the table means changing all three places.
     */
    public static final String TABLENAME = "OBDL";

    /**
     * Properties of entity OBDL.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Property arguments are ordinal, Java type, entity field name, primary-key flag and
         * column name. Id is the only property flagged as key, and its column is _id rather than
         * ID. Its boxed Long type lets the key stay null until the first insert assigns one.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Ordinal 1 corresponds to bind index 2 and cursor position offset + 1, and every later
         * property follows the same ordinal-plus-one rule. Inserting a property in the middle
         * would shift all later ordinals and every index that depends on them.
         */
        public final static Property Key = new Property(1, String.class, "key", false, "KEY");
        public final static Property Color = new Property(2, String.class, "color", false, "COLOR");
        /**
         * A primitive int property maps to an INTEGER NOT NULL column and is always bound, unlike
         * the nullable String properties around it.
         */
        public final static Property Value = new Property(3, int.class, "value", false, "VALUE");
        /**
         * Boolean properties such as this one are stored as INTEGER 1 or 0. Query conditions must
         * use the column name exactly as declared here, IS_TURE.
         */
        public final static Property IsTure = new Property(4, boolean.class, "isTure", false, "IS_TURE");
        /**
         * Float properties map to REAL columns. They are written with bindDouble and read with
         * getFloat, so a value such as 0.1f widens exactly to a double on write and narrows back
         * to the same float on read.
         */
        public final static Property FloValue = new Property(5, float.class, "floValue", false, "FLO_VALUE");
        public final static Property Style = new Property(6, int.class, "style", false, "STYLE");
        public final static Property Width = new Property(7, int.class, "width", false, "WIDTH");
        /**
         * LEFT is a reserved SQL word. The DDL double-quotes every column name, which is what lets
         * LEFT, END, KEY and VALUE serve as ordinary column names.
         */
        public final static Property Left = new Property(8, float.class, "left", false, "LEFT");
        public final static Property Top = new Property(9, float.class, "top", false, "TOP");
        /**
         * Colour values throughout this table are nullable TEXT columns. Nothing here checks their
         * format; whatever string the entity holds is stored and returned unchanged.
         */
        public final static Property InnerColor = new Property(10, String.class, "innerColor", false, "INNER_COLOR");
        public final static Property OuterColor = new Property(11, String.class, "outerColor", false, "OUTER_COLOR");
        public final static Property Start = new Property(12, int.class, "start", false, "START");
        public final static Property End = new Property(13, int.class, "end", false, "END");
        public final static Property TitleColor = new Property(14, String.class, "titleColor", false, "TITLE_COLOR");
        /**
         * The Java field and the column both use the spelling titeSize and TITE_SIZE; both
         * spellings must be kept together, because Properties, DDL and the getters all refer to
         * them.
         */
        public final static Property TiteSize = new Property(15, int.class, "titeSize", false, "TITE_SIZE");
        public final static Property TitlePosition = new Property(16, int.class, "titlePosition", false, "TITLE_POSITION");
        public final static Property ValueColor = new Property(17, String.class, "valueColor", false, "VALUE_COLOR");
        public final static Property ValueShow = new Property(18, boolean.class, "valueShow", false, "VALUE_SHOW");
        public final static Property ValueSize = new Property(19, int.class, "valueSize", false, "VALUE_SIZE");
        public final static Property ValuePosition = new Property(20, int.class, "valuePosition", false, "VALUE_POSITION");
        public final static Property UnitsColor = new Property(21, String.class, "unitsColor", false, "UNITS_COLOR");
        public final static Property UnitsSize = new Property(22, int.class, "unitsSize", false, "UNITS_SIZE");
        public final static Property UnitsVer = new Property(23, int.class, "unitsVer", false, "UNITS_VER");
        public final static Property UnitsHor = new Property(24, int.class, "unitsHor", false, "UNITS_HOR");
        public final static Property MajorWidth = new Property(25, int.class, "majorWidth", false, "MAJOR_WIDTH");
        public final static Property MajorHeight = new Property(26, int.class, "majorHeight", false, "MAJOR_HEIGHT");
        public final static Property MajorColor = new Property(27, String.class, "majorColor", false, "MAJOR_COLOR");
        public final static Property MinorWidth = new Property(28, int.class, "minorWidth", false, "MINOR_WIDTH");
        public final static Property MinorHeight = new Property(29, int.class, "minorHeight", false, "MINOR_HEIGHT");
        public final static Property MinorColor = new Property(30, String.class, "minorColor", false, "MINOR_COLOR");
        /**
         * Ordinals 31 and 32 are two independent booleans stored as separate 0/1 columns, not a
         * combined flag value.
         */
        public final static Property LableShow = new Property(31, boolean.class, "lableShow", false, "LABLE_SHOW");
        public final static Property LableRotate = new Property(32, boolean.class, "lableRotate", false, "LABLE_ROTATE");
        public final static Property LableSize = new Property(33, int.class, "lableSize", false, "LABLE_SIZE");
        public final static Property LableOffset = new Property(34, int.class, "lableOffset", false, "LABLE_OFFSET");
        public final static Property PointerShow = new Property(35, boolean.class, "pointerShow", false, "POINTER_SHOW");
        public final static Property PointerWidth = new Property(36, int.class, "pointerWidth", false, "POINTER_WIDTH");
        public final static Property PointerLength = new Property(37, int.class, "pointerLength", false, "POINTER_LENGTH");
        public final static Property PointerColor = new Property(38, String.class, "pointerColor", false, "POINTER_COLOR");
        public final static Property PointerRad = new Property(39, int.class, "pointerRad", false, "POINTER_RAD");
        public final static Property CenterColor = new Property(40, String.class, "centerColor", false, "CENTER_COLOR");
        public final static Property RangeVisible = new Property(41, boolean.class, "rangeVisible", false, "RANGE_VISIBLE");
        public final static Property RangeStartAngle = new Property(42, int.class, "rangeStartAngle", false, "RANGE_START_ANGLE");
        public final static Property RangeEndAngle = new Property(43, int.class, "rangeEndAngle", false, "RANGE_END_ANGLE");
        public final static Property RangeColor = new Property(44, String.class, "rangeColor", false, "RANGE_COLOR");
        /**
         * From here on the names carry Two or Three suffixes but follow the same type mapping. For
         * example, TitleSizeTwo at ordinal 48 is bound at index 49 and read at offset + 48.
         */
        public final static Property BackColorTwo = new Property(45, String.class, "backColorTwo", false, "BACK_COLOR_TWO");
        public final static Property BackRadTwo = new Property(46, int.class, "backRadTwo", false, "BACK_RAD_TWO");
        public final static Property TitleColorTwo = new Property(47, String.class, "titleColorTwo", false, "TITLE_COLOR_TWO");
        public final static Property TitleSizeTwo = new Property(48, int.class, "titleSizeTwo", false, "TITLE_SIZE_TWO");
        public final static Property TitlePositionTwo = new Property(49, int.class, "titlePositionTwo", false, "TITLE_POSITION_TWO");
        public final static Property ValueShowTwo = new Property(50, boolean.class, "valueShowTwo", false, "VALUE_SHOW_TWO");
        public final static Property ValueColorTwo = new Property(51, String.class, "valueColorTwo", false, "VALUE_COLOR_TWO");
        public final static Property ValueSizeTwo = new Property(52, int.class, "valueSizeTwo", false, "VALUE_SIZE_TWO");
        public final static Property ValuePositionTwo = new Property(53, int.class, "valuePositionTwo", false, "VALUE_POSITION_TWO");
        public final static Property UnitsColorTwo = new Property(54, String.class, "unitsColorTwo", false, "UNITS_COLOR_TWO");
        public final static Property UnitsSizeTwo = new Property(55, int.class, "unitsSizeTwo", false, "UNITS_SIZE_TWO");
        public final static Property UnitsPositionTwo = new Property(56, int.class, "unitsPositionTwo", false, "UNITS_POSITION_TWO");
        public final static Property PointerColorTwo = new Property(57, String.class, "pointerColorTwo", false, "POINTER_COLOR_TWO");
        public final static Property PointerWidthTwo = new Property(58, int.class, "pointerWidthTwo", false, "POINTER_WIDTH_TWO");
        public final static Property RangeShowTwo = new Property(59, boolean.class, "rangeShowTwo", false, "RANGE_SHOW_TWO");
        public final static Property RangeColorTwo = new Property(60, String.class, "rangeColorTwo", false, "RANGE_COLOR_TWO");
        /**
         * The Three group begins at ordinal 61 and runs through FrameColorThree at ordinal 74.
         */
        public final static Property InnerColorThree = new Property(61, String.class, "innerColorThree", false, "INNER_COLOR_THREE");
        public final static Property OuterColorThree = new Property(62, String.class, "outerColorThree", false, "OUTER_COLOR_THREE");
        public final static Property BackRadThree = new Property(63, int.class, "backRadThree", false, "BACK_RAD_THREE");
        public final static Property TitleColorThree = new Property(64, String.class, "titleColorThree", false, "TITLE_COLOR_THREE");
        public final static Property TitleSizeThree = new Property(65, int.class, "titleSizeThree", false, "TITLE_SIZE_THREE");
        public final static Property TitlePositionThree = new Property(66, int.class, "titlePositionThree", false, "TITLE_POSITION_THREE");
        public final static Property ValueShowThree = new Property(67, boolean.class, "valueShowThree", false, "VALUE_SHOW_THREE");
        public final static Property ValueColorThree = new Property(68, String.class, "valueColorThree", false, "VALUE_COLOR_THREE");
        public final static Property ValueSizeThree = new Property(69, int.class, "valueSizeThree", false, "VALUE_SIZE_THREE");
        public final static Property ValuePositionThree = new Property(70, int.class, "valuePositionThree", false, "VALUE_POSITION_THREE");
        public final static Property UnitsColorThree = new Property(71, String.class, "unitsColorThree", false, "UNITS_COLOR_THREE");
        public final static Property UnitsSizeThree = new Property(72, int.class, "unitsSizeThree", false, "UNITS_SIZE_THREE");
        public final static Property UnitsPositionThree = new Property(73, int.class, "unitsPositionThree", false, "UNITS_POSITION_THREE");
        public final static Property FrameColorThree = new Property(74, String.class, "frameColorThree", false, "FRAME_COLOR_THREE");
        public final static Property RemoveDisplay = new Property(75, boolean.class, "removeDisplay", false, "REMOVE_DISPLAY");
        /**
         * ValueMin and ValueMax are stored as two independent INTEGER NOT NULL columns. No code in
         * this class checks that the minimum is below the maximum.
         */
        public final static Property ValueMin = new Property(76, int.class, "valueMin", false, "VALUE_MIN");
        public final static Property ValueMax = new Property(77, int.class, "valueMax", false, "VALUE_MAX");
        /**
         * The ten FragmentShow flags take ordinals 78 to 87 in sequence, so they bind at indexes
         * 79 to 88 and read at offset + 78 through offset + 87.
         */
        public final static Property FirstFragmentShow = new Property(78, boolean.class, "firstFragmentShow", false, "FIRST_FRAGMENT_SHOW");
        public final static Property SecondFragmentShow = new Property(79, boolean.class, "secondFragmentShow", false, "SECOND_FRAGMENT_SHOW");
        public final static Property ThirdFragmentShow = new Property(80, boolean.class, "thirdFragmentShow", false, "THIRD_FRAGMENT_SHOW");
        public final static Property FourFragmentShow = new Property(81, boolean.class, "fourFragmentShow", false, "FOUR_FRAGMENT_SHOW");
        public final static Property FifthFragmentShow = new Property(82, boolean.class, "fifthFragmentShow", false, "FIFTH_FRAGMENT_SHOW");
        public final static Property SixthFragmentShow = new Property(83, boolean.class, "sixthFragmentShow", false, "SIXTH_FRAGMENT_SHOW");
        public final static Property SeventhFragmentShow = new Property(84, boolean.class, "seventhFragmentShow", false, "SEVENTH_FRAGMENT_SHOW");
        public final static Property EighthFragmentShow = new Property(85, boolean.class, "eighthFragmentShow", false, "EIGHTH_FRAGMENT_SHOW");
        public final static Property NinethFragmentShow = new Property(86, boolean.class, "ninethFragmentShow", false, "NINETH_FRAGMENT_SHOW");
        public final static Property TenthFragmentShow = new Property(87, boolean.class, "tenthFragmentShow", false, "TENTH_FRAGMENT_SHOW");
        /**
         * Datas is the last column and the only property whose entity type is neither a primitive
         * nor a String. The entity holds a List of Integer, while this property is declared String
         * because the column stores the converter's text form.
         */
        public final static Property Datas = new Property(88, String.class, "datas", false, "DATAS");
    }

    /**
     * One converter instance serves all four mapping methods, turning the datas list into the TEXT
     * stored at ordinal 88 and back. It is called only for non-null values, so a null list stays a
     * NULL cell and a NULL cell becomes a null list.
     */
    private final IntegerConverter datasConverter = new IntegerConverter();

    /**
     * Builds the DAO from a DaoConfig alone, without a DaoSession.
     */
    public OBDLDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Also hands the owning DaoSession to AbstractDao, which keeps it alongside the config.
     */
    public OBDLDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against a database that already has the table changes nothing. When it is false, SQLite
        // raises an error if the table exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // This column order defines the positions every other method assumes: _id first, then the
        // 88 other columns in ordinal order, each annotated with its ordinal. The id and String
        // columns are nullable and all primitive columns are NOT NULL. Because _id is INTEGER
        // PRIMARY KEY, it is the SQLite rowid alias, so inserting NULL there lets SQLite choose
        // the id.
        db.execSQL("CREATE TABLE " + constraint + "\"OBDL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"KEY\" TEXT," + // 1: key
                "\"COLOR\" TEXT," + // 2: color
                "\"VALUE\" INTEGER NOT NULL ," + // 3: value
                "\"IS_TURE\" INTEGER NOT NULL ," + // 4: isTure
                "\"FLO_VALUE\" REAL NOT NULL ," + // 5: floValue
                "\"STYLE\" INTEGER NOT NULL ," + // 6: style
                "\"WIDTH\" INTEGER NOT NULL ," + // 7: width
                "\"LEFT\" REAL NOT NULL ," + // 8: left
                "\"TOP\" REAL NOT NULL ," + // 9: top
                "\"INNER_COLOR\" TEXT," + // 10: innerColor
                "\"OUTER_COLOR\" TEXT," + // 11: outerColor
                "\"START\" INTEGER NOT NULL ," + // 12: start
                "\"END\" INTEGER NOT NULL ," + // 13: end
                "\"TITLE_COLOR\" TEXT," + // 14: titleColor
                "\"TITE_SIZE\" INTEGER NOT NULL ," + // 15: titeSize
                "\"TITLE_POSITION\" INTEGER NOT NULL ," + // 16: titlePosition
                "\"VALUE_COLOR\" TEXT," + // 17: valueColor
                "\"VALUE_SHOW\" INTEGER NOT NULL ," + // 18: valueShow
                "\"VALUE_SIZE\" INTEGER NOT NULL ," + // 19: valueSize
                "\"VALUE_POSITION\" INTEGER NOT NULL ," + // 20: valuePosition
                "\"UNITS_COLOR\" TEXT," + // 21: unitsColor
                "\"UNITS_SIZE\" INTEGER NOT NULL ," + // 22: unitsSize
                "\"UNITS_VER\" INTEGER NOT NULL ," + // 23: unitsVer
                "\"UNITS_HOR\" INTEGER NOT NULL ," + // 24: unitsHor
                "\"MAJOR_WIDTH\" INTEGER NOT NULL ," + // 25: majorWidth
                "\"MAJOR_HEIGHT\" INTEGER NOT NULL ," + // 26: majorHeight
                "\"MAJOR_COLOR\" TEXT," + // 27: majorColor
                "\"MINOR_WIDTH\" INTEGER NOT NULL ," + // 28: minorWidth
                "\"MINOR_HEIGHT\" INTEGER NOT NULL ," + // 29: minorHeight
                "\"MINOR_COLOR\" TEXT," + // 30: minorColor
                "\"LABLE_SHOW\" INTEGER NOT NULL ," + // 31: lableShow
                "\"LABLE_ROTATE\" INTEGER NOT NULL ," + // 32: lableRotate
                "\"LABLE_SIZE\" INTEGER NOT NULL ," + // 33: lableSize
                "\"LABLE_OFFSET\" INTEGER NOT NULL ," + // 34: lableOffset
                "\"POINTER_SHOW\" INTEGER NOT NULL ," + // 35: pointerShow
                "\"POINTER_WIDTH\" INTEGER NOT NULL ," + // 36: pointerWidth
                "\"POINTER_LENGTH\" INTEGER NOT NULL ," + // 37: pointerLength
                "\"POINTER_COLOR\" TEXT," + // 38: pointerColor
                "\"POINTER_RAD\" INTEGER NOT NULL ," + // 39: pointerRad
                "\"CENTER_COLOR\" TEXT," + // 40: centerColor
                "\"RANGE_VISIBLE\" INTEGER NOT NULL ," + // 41: rangeVisible
                "\"RANGE_START_ANGLE\" INTEGER NOT NULL ," + // 42: rangeStartAngle
                "\"RANGE_END_ANGLE\" INTEGER NOT NULL ," + // 43: rangeEndAngle
                "\"RANGE_COLOR\" TEXT," + // 44: rangeColor
                "\"BACK_COLOR_TWO\" TEXT," + // 45: backColorTwo
                "\"BACK_RAD_TWO\" INTEGER NOT NULL ," + // 46: backRadTwo
                "\"TITLE_COLOR_TWO\" TEXT," + // 47: titleColorTwo
                "\"TITLE_SIZE_TWO\" INTEGER NOT NULL ," + // 48: titleSizeTwo
                "\"TITLE_POSITION_TWO\" INTEGER NOT NULL ," + // 49: titlePositionTwo
                "\"VALUE_SHOW_TWO\" INTEGER NOT NULL ," + // 50: valueShowTwo
                "\"VALUE_COLOR_TWO\" TEXT," + // 51: valueColorTwo
                "\"VALUE_SIZE_TWO\" INTEGER NOT NULL ," + // 52: valueSizeTwo
                "\"VALUE_POSITION_TWO\" INTEGER NOT NULL ," + // 53: valuePositionTwo
                "\"UNITS_COLOR_TWO\" TEXT," + // 54: unitsColorTwo
                "\"UNITS_SIZE_TWO\" INTEGER NOT NULL ," + // 55: unitsSizeTwo
                "\"UNITS_POSITION_TWO\" INTEGER NOT NULL ," + // 56: unitsPositionTwo
                "\"POINTER_COLOR_TWO\" TEXT," + // 57: pointerColorTwo
                "\"POINTER_WIDTH_TWO\" INTEGER NOT NULL ," + // 58: pointerWidthTwo
                "\"RANGE_SHOW_TWO\" INTEGER NOT NULL ," + // 59: rangeShowTwo
                "\"RANGE_COLOR_TWO\" TEXT," + // 60: rangeColorTwo
                "\"INNER_COLOR_THREE\" TEXT," + // 61: innerColorThree
                "\"OUTER_COLOR_THREE\" TEXT," + // 62: outerColorThree
                "\"BACK_RAD_THREE\" INTEGER NOT NULL ," + // 63: backRadThree
                "\"TITLE_COLOR_THREE\" TEXT," + // 64: titleColorThree
                "\"TITLE_SIZE_THREE\" INTEGER NOT NULL ," + // 65: titleSizeThree
                "\"TITLE_POSITION_THREE\" INTEGER NOT NULL ," + // 66: titlePositionThree
                "\"VALUE_SHOW_THREE\" INTEGER NOT NULL ," + // 67: valueShowThree
                "\"VALUE_COLOR_THREE\" TEXT," + // 68: valueColorThree
                "\"VALUE_SIZE_THREE\" INTEGER NOT NULL ," + // 69: valueSizeThree
                "\"VALUE_POSITION_THREE\" INTEGER NOT NULL ," + // 70: valuePositionThree
                "\"UNITS_COLOR_THREE\" TEXT," + // 71: unitsColorThree
                "\"UNITS_SIZE_THREE\" INTEGER NOT NULL ," + // 72: unitsSizeThree
                "\"UNITS_POSITION_THREE\" INTEGER NOT NULL ," + // 73: unitsPositionThree
                "\"FRAME_COLOR_THREE\" TEXT," + // 74: frameColorThree
                "\"REMOVE_DISPLAY\" INTEGER NOT NULL ," + // 75: removeDisplay
                "\"VALUE_MIN\" INTEGER NOT NULL ," + // 76: valueMin
                "\"VALUE_MAX\" INTEGER NOT NULL ," + // 77: valueMax
                "\"FIRST_FRAGMENT_SHOW\" INTEGER NOT NULL ," + // 78: firstFragmentShow
                "\"SECOND_FRAGMENT_SHOW\" INTEGER NOT NULL ," + // 79: secondFragmentShow
                "\"THIRD_FRAGMENT_SHOW\" INTEGER NOT NULL ," + // 80: thirdFragmentShow
                "\"FOUR_FRAGMENT_SHOW\" INTEGER NOT NULL ," + // 81: fourFragmentShow
                "\"FIFTH_FRAGMENT_SHOW\" INTEGER NOT NULL ," + // 82: fifthFragmentShow
                "\"SIXTH_FRAGMENT_SHOW\" INTEGER NOT NULL ," + // 83: sixthFragmentShow
                "\"SEVENTH_FRAGMENT_SHOW\" INTEGER NOT NULL ," + // 84: seventhFragmentShow
                "\"EIGHTH_FRAGMENT_SHOW\" INTEGER NOT NULL ," + // 85: eighthFragmentShow
                "\"NINETH_FRAGMENT_SHOW\" INTEGER NOT NULL ," + // 86: ninethFragmentShow
                "\"TENTH_FRAGMENT_SHOW\" INTEGER NOT NULL ," + // 87: tenthFragmentShow
                "\"DATAS\" TEXT);"); // 88: datas
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // When ifExists is false, SQLite raises an error if the table is missing; when it is true,
        // the drop is a no-op in that case. Either way, a successful drop removes every stored row
        // along with the table.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"OBDL\"";
        db.execSQL(sql);
    }

    /**
     * Binds one entity's fields into an insert or update statement in DDL order. Each nullable
     * value is bound only when present, and every primitive is always bound.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, OBDL entity) {
        // Statements are reused across entities, so clearing first resets every parameter to NULL.
        // Without this, a null string in this entity would leave the previous entity's value bound
        // at that index.
        stmt.clearBindings();
 
        // A null id leaves index 1 NULL, which the INTEGER PRIMARY KEY column turns into a new
        // rowid on insert. A set id is written as given, so a plain insert of an id that already
        // exists fails on the primary-key constraint.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Every nullable String follows this pattern: bind it when present, otherwise rely on
        // clearBindings to leave NULL. An empty string is bound as an empty string, not as NULL.
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(2, key);
        }
 
        String color = entity.getColor();
        if (color != null) {
            stmt.bindString(3, color);
        }
        // Primitive ints bind unconditionally through bindLong, which widens them to long; a value
        // of -5 is stored as -5.
        stmt.bindLong(4, entity.getValue());
        // SQLite has no boolean type, so booleans are written as 1L or 0L; readEntity reverses
        // this with getShort != 0.
        stmt.bindLong(5, entity.getIsTure() ? 1L: 0L);
        // The float is widened to double for the REAL column; readEntity narrows it back with
        // getFloat.
        stmt.bindDouble(6, entity.getFloValue());
        stmt.bindLong(7, entity.getStyle());
        stmt.bindLong(8, entity.getWidth());
        // left and top are also floats; their bind indexes 9 and 10 are ordinals 8 and 9 plus one.
        stmt.bindDouble(9, entity.getLeft());
        stmt.bindDouble(10, entity.getTop());
 
        String innerColor = entity.getInnerColor();
        if (innerColor != null) {
            stmt.bindString(11, innerColor);
        }
 
        String outerColor = entity.getOuterColor();
        if (outerColor != null) {
            stmt.bindString(12, outerColor);
        }
        // start and end take indexes 13 and 14. END is one of the reserved words that the quoted
        // DDL makes usable.
        stmt.bindLong(13, entity.getStart());
        stmt.bindLong(14, entity.getEnd());
 
        String titleColor = entity.getTitleColor();
        if (titleColor != null) {
            stmt.bindString(15, titleColor);
        }
        // titeSize binds at index 16 for column TITE_SIZE, ordinal 15.
        stmt.bindLong(16, entity.getTiteSize());
        stmt.bindLong(17, entity.getTitlePosition());
 
        String valueColor = entity.getValueColor();
        if (valueColor != null) {
            stmt.bindString(18, valueColor);
        }
        stmt.bindLong(19, entity.getValueShow() ? 1L: 0L);
        stmt.bindLong(20, entity.getValueSize());
        stmt.bindLong(21, entity.getValuePosition());
 
        String unitsColor = entity.getUnitsColor();
        if (unitsColor != null) {
            stmt.bindString(22, unitsColor);
        }
        // Five ints in a row, at indexes 23 to 27, cover unitsSize, unitsVer, unitsHor, majorWidth
        // and majorHeight, in the same order as the DDL.
        stmt.bindLong(23, entity.getUnitsSize());
        stmt.bindLong(24, entity.getUnitsVer());
        stmt.bindLong(25, entity.getUnitsHor());
        stmt.bindLong(26, entity.getMajorWidth());
        stmt.bindLong(27, entity.getMajorHeight());
 
        String majorColor = entity.getMajorColor();
        if (majorColor != null) {
            stmt.bindString(28, majorColor);
        }
        stmt.bindLong(29, entity.getMinorWidth());
        stmt.bindLong(30, entity.getMinorHeight());
 
        String minorColor = entity.getMinorColor();
        if (minorColor != null) {
            stmt.bindString(31, minorColor);
        }
        // lableShow and lableRotate are consecutive booleans at indexes 32 and 33, each written as
        // 1 or 0 on its own.
        stmt.bindLong(32, entity.getLableShow() ? 1L: 0L);
        stmt.bindLong(33, entity.getLableRotate() ? 1L: 0L);
        stmt.bindLong(34, entity.getLableSize());
        stmt.bindLong(35, entity.getLableOffset());
        stmt.bindLong(36, entity.getPointerShow() ? 1L: 0L);
        stmt.bindLong(37, entity.getPointerWidth());
        stmt.bindLong(38, entity.getPointerLength());
 
        String pointerColor = entity.getPointerColor();
        if (pointerColor != null) {
            stmt.bindString(39, pointerColor);
        }
        // pointerRad sits between two nullable strings at index 40; it is always bound even when
        // pointerColor and centerColor are both left NULL.
        stmt.bindLong(40, entity.getPointerRad());
 
        String centerColor = entity.getCenterColor();
        if (centerColor != null) {
            stmt.bindString(41, centerColor);
        }
        // rangeVisible at index 42 is followed by the two angle ints at 43 and 44. The angles are
        // written as given, with no range check.
        stmt.bindLong(42, entity.getRangeVisible() ? 1L: 0L);
        stmt.bindLong(43, entity.getRangeStartAngle());
        stmt.bindLong(44, entity.getRangeEndAngle());
 
        String rangeColor = entity.getRangeColor();
        if (rangeColor != null) {
            stmt.bindString(45, rangeColor);
        }
 
        // The Two group starts at index 46, ordinal 45. Adding a column here would shift every
        // later index in this overload, in the SQLiteStatement overload and in both readers.
        String backColorTwo = entity.getBackColorTwo();
        if (backColorTwo != null) {
            stmt.bindString(46, backColorTwo);
        }
        stmt.bindLong(47, entity.getBackRadTwo());
 
        String titleColorTwo = entity.getTitleColorTwo();
        if (titleColorTwo != null) {
            stmt.bindString(48, titleColorTwo);
        }
        stmt.bindLong(49, entity.getTitleSizeTwo());
        stmt.bindLong(50, entity.getTitlePositionTwo());
        // valueShowTwo binds at index 51, before valueColorTwo at 52, which is the reverse of the
        // first group's order, where valueColor at 18 precedes valueShow at 19. Each index follows
        // its own ordinal, not the pattern of the earlier group.
        stmt.bindLong(51, entity.getValueShowTwo() ? 1L: 0L);
 
        String valueColorTwo = entity.getValueColorTwo();
        if (valueColorTwo != null) {
            stmt.bindString(52, valueColorTwo);
        }
        stmt.bindLong(53, entity.getValueSizeTwo());
        stmt.bindLong(54, entity.getValuePositionTwo());
 
        String unitsColorTwo = entity.getUnitsColorTwo();
        if (unitsColorTwo != null) {
            stmt.bindString(55, unitsColorTwo);
        }
        stmt.bindLong(56, entity.getUnitsSizeTwo());
        stmt.bindLong(57, entity.getUnitsPositionTwo());
 
        String pointerColorTwo = entity.getPointerColorTwo();
        if (pointerColorTwo != null) {
            stmt.bindString(58, pointerColorTwo);
        }
        stmt.bindLong(59, entity.getPointerWidthTwo());
        // rangeShowTwo at index 60 is written as 1 or 0, like every boolean here.
        stmt.bindLong(60, entity.getRangeShowTwo() ? 1L: 0L);
 
        String rangeColorTwo = entity.getRangeColorTwo();
        if (rangeColorTwo != null) {
            stmt.bindString(61, rangeColorTwo);
        }
 
        // The Three group begins at index 62, ordinal 61. innerColorThree and outerColorThree are
        // both nullable and can each be left NULL on its own.
        String innerColorThree = entity.getInnerColorThree();
        if (innerColorThree != null) {
            stmt.bindString(62, innerColorThree);
        }
 
        String outerColorThree = entity.getOuterColorThree();
        if (outerColorThree != null) {
            stmt.bindString(63, outerColorThree);
        }
        stmt.bindLong(64, entity.getBackRadThree());
 
        String titleColorThree = entity.getTitleColorThree();
        if (titleColorThree != null) {
            stmt.bindString(65, titleColorThree);
        }
        stmt.bindLong(66, entity.getTitleSizeThree());
        stmt.bindLong(67, entity.getTitlePositionThree());
        stmt.bindLong(68, entity.getValueShowThree() ? 1L: 0L);
 
        String valueColorThree = entity.getValueColorThree();
        if (valueColorThree != null) {
            stmt.bindString(69, valueColorThree);
        }
        stmt.bindLong(70, entity.getValueSizeThree());
        stmt.bindLong(71, entity.getValuePositionThree());
 
        String unitsColorThree = entity.getUnitsColorThree();
        if (unitsColorThree != null) {
            stmt.bindString(72, unitsColorThree);
        }
        stmt.bindLong(73, entity.getUnitsSizeThree());
        stmt.bindLong(74, entity.getUnitsPositionThree());
 
        // frameColorThree at index 75 is the last nullable string before the block of primitives
        // that runs up to index 88.
        String frameColorThree = entity.getFrameColorThree();
        if (frameColorThree != null) {
            stmt.bindString(75, frameColorThree);
        }
        // removeDisplay at index 76 comes before valueMin and valueMax at 77 and 78.
        stmt.bindLong(76, entity.getRemoveDisplay() ? 1L: 0L);
        stmt.bindLong(77, entity.getValueMin());
        stmt.bindLong(78, entity.getValueMax());
        // The ten fragment flags bind at indexes 79 through 88, each as 1 or 0, in the same order
        // readEntity reads offsets 78 through 87.
        stmt.bindLong(79, entity.getFirstFragmentShow() ? 1L: 0L);
        stmt.bindLong(80, entity.getSecondFragmentShow() ? 1L: 0L);
        stmt.bindLong(81, entity.getThirdFragmentShow() ? 1L: 0L);
        stmt.bindLong(82, entity.getFourFragmentShow() ? 1L: 0L);
        stmt.bindLong(83, entity.getFifthFragmentShow() ? 1L: 0L);
        stmt.bindLong(84, entity.getSixthFragmentShow() ? 1L: 0L);
        stmt.bindLong(85, entity.getSeventhFragmentShow() ? 1L: 0L);
        stmt.bindLong(86, entity.getEighthFragmentShow() ? 1L: 0L);
        stmt.bindLong(87, entity.getNinethFragmentShow() ? 1L: 0L);
        stmt.bindLong(88, entity.getTenthFragmentShow() ? 1L: 0L);
 
        // datas is the 89th and last parameter. A null list is skipped so the cell stays NULL,
        // while any non-null list, including an empty one, is passed to the converter and the
        // returned text is bound.
        List<Integer> datas = entity.getDatas();
        if (datas != null) {
            stmt.bindString(89, datasConverter.convertToDatabaseValue(datas));
        }
    }

    /**
     * Same bindings as the DatabaseStatement overload, but against Android's SQLiteStatement
     * directly. AbstractDao may call either overload depending on the statement type it holds, so
     * both must change together whenever a column is added, removed or reordered.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, OBDL entity) {
        // Cleared first for the same reason as in the other overload: skipped nullable values must
        // read as NULL, not as values left over from the last entity.
        stmt.clearBindings();
 
        // A null id leaves index 1 NULL so that SQLite assigns the rowid, exactly as in the other
        // overload.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(2, key);
        }
 
        String color = entity.getColor();
        if (color != null) {
            stmt.bindString(3, color);
        }
        stmt.bindLong(4, entity.getValue());
        // The same 1L/0L encoding as the other overload, so rows read back identically whichever
        // statement type wrote them.
        stmt.bindLong(5, entity.getIsTure() ? 1L: 0L);
        stmt.bindDouble(6, entity.getFloValue());
        stmt.bindLong(7, entity.getStyle());
        stmt.bindLong(8, entity.getWidth());
        stmt.bindDouble(9, entity.getLeft());
        stmt.bindDouble(10, entity.getTop());
 
        String innerColor = entity.getInnerColor();
        if (innerColor != null) {
            stmt.bindString(11, innerColor);
        }
 
        String outerColor = entity.getOuterColor();
        if (outerColor != null) {
            stmt.bindString(12, outerColor);
        }
        stmt.bindLong(13, entity.getStart());
        stmt.bindLong(14, entity.getEnd());
 
        String titleColor = entity.getTitleColor();
        if (titleColor != null) {
            stmt.bindString(15, titleColor);
        }
        stmt.bindLong(16, entity.getTiteSize());
        stmt.bindLong(17, entity.getTitlePosition());
 
        String valueColor = entity.getValueColor();
        if (valueColor != null) {
            stmt.bindString(18, valueColor);
        }
        stmt.bindLong(19, entity.getValueShow() ? 1L: 0L);
        stmt.bindLong(20, entity.getValueSize());
        stmt.bindLong(21, entity.getValuePosition());
 
        String unitsColor = entity.getUnitsColor();
        if (unitsColor != null) {
            stmt.bindString(22, unitsColor);
        }
        stmt.bindLong(23, entity.getUnitsSize());
        stmt.bindLong(24, entity.getUnitsVer());
        stmt.bindLong(25, entity.getUnitsHor());
        stmt.bindLong(26, entity.getMajorWidth());
        stmt.bindLong(27, entity.getMajorHeight());
 
        String majorColor = entity.getMajorColor();
        if (majorColor != null) {
            stmt.bindString(28, majorColor);
        }
        stmt.bindLong(29, entity.getMinorWidth());
        stmt.bindLong(30, entity.getMinorHeight());
 
        String minorColor = entity.getMinorColor();
        if (minorColor != null) {
            stmt.bindString(31, minorColor);
        }
        stmt.bindLong(32, entity.getLableShow() ? 1L: 0L);
        stmt.bindLong(33, entity.getLableRotate() ? 1L: 0L);
        stmt.bindLong(34, entity.getLableSize());
        stmt.bindLong(35, entity.getLableOffset());
        stmt.bindLong(36, entity.getPointerShow() ? 1L: 0L);
        stmt.bindLong(37, entity.getPointerWidth());
        stmt.bindLong(38, entity.getPointerLength());
 
        String pointerColor = entity.getPointerColor();
        if (pointerColor != null) {
            stmt.bindString(39, pointerColor);
        }
        stmt.bindLong(40, entity.getPointerRad());
 
        String centerColor = entity.getCenterColor();
        if (centerColor != null) {
            stmt.bindString(41, centerColor);
        }
        stmt.bindLong(42, entity.getRangeVisible() ? 1L: 0L);
        stmt.bindLong(43, entity.getRangeStartAngle());
        stmt.bindLong(44, entity.getRangeEndAngle());
 
        String rangeColor = entity.getRangeColor();
        if (rangeColor != null) {
            stmt.bindString(45, rangeColor);
        }
 
        // Index 46 begins the Two group, matching the DatabaseStatement overload.
        String backColorTwo = entity.getBackColorTwo();
        if (backColorTwo != null) {
            stmt.bindString(46, backColorTwo);
        }
        stmt.bindLong(47, entity.getBackRadTwo());
 
        String titleColorTwo = entity.getTitleColorTwo();
        if (titleColorTwo != null) {
            stmt.bindString(48, titleColorTwo);
        }
        stmt.bindLong(49, entity.getTitleSizeTwo());
        stmt.bindLong(50, entity.getTitlePositionTwo());
        stmt.bindLong(51, entity.getValueShowTwo() ? 1L: 0L);
 
        String valueColorTwo = entity.getValueColorTwo();
        if (valueColorTwo != null) {
            stmt.bindString(52, valueColorTwo);
        }
        stmt.bindLong(53, entity.getValueSizeTwo());
        stmt.bindLong(54, entity.getValuePositionTwo());
 
        String unitsColorTwo = entity.getUnitsColorTwo();
        if (unitsColorTwo != null) {
            stmt.bindString(55, unitsColorTwo);
        }
        stmt.bindLong(56, entity.getUnitsSizeTwo());
        stmt.bindLong(57, entity.getUnitsPositionTwo());
 
        String pointerColorTwo = entity.getPointerColorTwo();
        if (pointerColorTwo != null) {
            stmt.bindString(58, pointerColorTwo);
        }
        stmt.bindLong(59, entity.getPointerWidthTwo());
        stmt.bindLong(60, entity.getRangeShowTwo() ? 1L: 0L);
 
        String rangeColorTwo = entity.getRangeColorTwo();
        if (rangeColorTwo != null) {
            stmt.bindString(61, rangeColorTwo);
        }
 
        // Index 62 begins the Three group, matching the DatabaseStatement overload.
        String innerColorThree = entity.getInnerColorThree();
        if (innerColorThree != null) {
            stmt.bindString(62, innerColorThree);
        }
 
        String outerColorThree = entity.getOuterColorThree();
        if (outerColorThree != null) {
            stmt.bindString(63, outerColorThree);
        }
        stmt.bindLong(64, entity.getBackRadThree());
 
        String titleColorThree = entity.getTitleColorThree();
        if (titleColorThree != null) {
            stmt.bindString(65, titleColorThree);
        }
        stmt.bindLong(66, entity.getTitleSizeThree());
        stmt.bindLong(67, entity.getTitlePositionThree());
        stmt.bindLong(68, entity.getValueShowThree() ? 1L: 0L);
 
        String valueColorThree = entity.getValueColorThree();
        if (valueColorThree != null) {
            stmt.bindString(69, valueColorThree);
        }
        stmt.bindLong(70, entity.getValueSizeThree());
        stmt.bindLong(71, entity.getValuePositionThree());
 
        String unitsColorThree = entity.getUnitsColorThree();
        if (unitsColorThree != null) {
            stmt.bindString(72, unitsColorThree);
        }
        stmt.bindLong(73, entity.getUnitsSizeThree());
        stmt.bindLong(74, entity.getUnitsPositionThree());
 
        String frameColorThree = entity.getFrameColorThree();
        if (frameColorThree != null) {
            stmt.bindString(75, frameColorThree);
        }
        stmt.bindLong(76, entity.getRemoveDisplay() ? 1L: 0L);
        stmt.bindLong(77, entity.getValueMin());
        stmt.bindLong(78, entity.getValueMax());
        // Fragment flags at indexes 79 to 88, in the same order as in the other overload.
        stmt.bindLong(79, entity.getFirstFragmentShow() ? 1L: 0L);
        stmt.bindLong(80, entity.getSecondFragmentShow() ? 1L: 0L);
        stmt.bindLong(81, entity.getThirdFragmentShow() ? 1L: 0L);
        stmt.bindLong(82, entity.getFourFragmentShow() ? 1L: 0L);
        stmt.bindLong(83, entity.getFifthFragmentShow() ? 1L: 0L);
        stmt.bindLong(84, entity.getSixthFragmentShow() ? 1L: 0L);
        stmt.bindLong(85, entity.getSeventhFragmentShow() ? 1L: 0L);
        stmt.bindLong(86, entity.getEighthFragmentShow() ? 1L: 0L);
        stmt.bindLong(87, entity.getNinethFragmentShow() ? 1L: 0L);
        stmt.bindLong(88, entity.getTenthFragmentShow() ? 1L: 0L);
 
        // A null list leaves index 89 NULL; otherwise the converter's string form is bound.
        List<Integer> datas = entity.getDatas();
        if (datas != null) {
            stmt.bindString(89, datasConverter.convertToDatabaseValue(datas));
        }
    }

    /**
     * Reads only the _id cell at offset + 0 and returns null when that cell is NULL. For a
     * single-table row, offset is 0; a larger offset points at where these columns start within a
     * wider row.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public OBDL readEntity(Cursor cursor, int offset) {
        // Builds a new entity through the all-arguments constructor, so the argument order must
        // match that constructor's parameter order as well as the column order. Swapping two ints
        // of the same type would still compile but would store each value in the other's field.
        // Cell offset + n is read for ordinal n, so with offset 0 the datas text is at index 88.
        OBDL entity = new OBDL( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // key
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // color
            cursor.getInt(offset + 3), // value
            cursor.getShort(offset + 4) != 0, // isTure
            cursor.getFloat(offset + 5), // floValue
            cursor.getInt(offset + 6), // style
            cursor.getInt(offset + 7), // width
            cursor.getFloat(offset + 8), // left
            cursor.getFloat(offset + 9), // top
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // innerColor
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // outerColor
            cursor.getInt(offset + 12), // start
            cursor.getInt(offset + 13), // end
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // titleColor
            cursor.getInt(offset + 15), // titeSize
            cursor.getInt(offset + 16), // titlePosition
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // valueColor
            cursor.getShort(offset + 18) != 0, // valueShow
            cursor.getInt(offset + 19), // valueSize
            cursor.getInt(offset + 20), // valuePosition
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // unitsColor
            cursor.getInt(offset + 22), // unitsSize
            cursor.getInt(offset + 23), // unitsVer
            cursor.getInt(offset + 24), // unitsHor
            cursor.getInt(offset + 25), // majorWidth
            cursor.getInt(offset + 26), // majorHeight
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // majorColor
            cursor.getInt(offset + 28), // minorWidth
            cursor.getInt(offset + 29), // minorHeight
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // minorColor
            cursor.getShort(offset + 31) != 0, // lableShow
            cursor.getShort(offset + 32) != 0, // lableRotate
            cursor.getInt(offset + 33), // lableSize
            cursor.getInt(offset + 34), // lableOffset
            cursor.getShort(offset + 35) != 0, // pointerShow
            cursor.getInt(offset + 36), // pointerWidth
            cursor.getInt(offset + 37), // pointerLength
            cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // pointerColor
            cursor.getInt(offset + 39), // pointerRad
            cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40), // centerColor
            cursor.getShort(offset + 41) != 0, // rangeVisible
            cursor.getInt(offset + 42), // rangeStartAngle
            cursor.getInt(offset + 43), // rangeEndAngle
            cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44), // rangeColor
            cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45), // backColorTwo
            cursor.getInt(offset + 46), // backRadTwo
            cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47), // titleColorTwo
            cursor.getInt(offset + 48), // titleSizeTwo
            cursor.getInt(offset + 49), // titlePositionTwo
            cursor.getShort(offset + 50) != 0, // valueShowTwo
            cursor.isNull(offset + 51) ? null : cursor.getString(offset + 51), // valueColorTwo
            cursor.getInt(offset + 52), // valueSizeTwo
            cursor.getInt(offset + 53), // valuePositionTwo
            cursor.isNull(offset + 54) ? null : cursor.getString(offset + 54), // unitsColorTwo
            cursor.getInt(offset + 55), // unitsSizeTwo
            cursor.getInt(offset + 56), // unitsPositionTwo
            cursor.isNull(offset + 57) ? null : cursor.getString(offset + 57), // pointerColorTwo
            cursor.getInt(offset + 58), // pointerWidthTwo
            cursor.getShort(offset + 59) != 0, // rangeShowTwo
            cursor.isNull(offset + 60) ? null : cursor.getString(offset + 60), // rangeColorTwo
            cursor.isNull(offset + 61) ? null : cursor.getString(offset + 61), // innerColorThree
            cursor.isNull(offset + 62) ? null : cursor.getString(offset + 62), // outerColorThree
            cursor.getInt(offset + 63), // backRadThree
            cursor.isNull(offset + 64) ? null : cursor.getString(offset + 64), // titleColorThree
            cursor.getInt(offset + 65), // titleSizeThree
            cursor.getInt(offset + 66), // titlePositionThree
            cursor.getShort(offset + 67) != 0, // valueShowThree
            cursor.isNull(offset + 68) ? null : cursor.getString(offset + 68), // valueColorThree
            cursor.getInt(offset + 69), // valueSizeThree
            cursor.getInt(offset + 70), // valuePositionThree
            cursor.isNull(offset + 71) ? null : cursor.getString(offset + 71), // unitsColorThree
            cursor.getInt(offset + 72), // unitsSizeThree
            cursor.getInt(offset + 73), // unitsPositionThree
            cursor.isNull(offset + 74) ? null : cursor.getString(offset + 74), // frameColorThree
            cursor.getShort(offset + 75) != 0, // removeDisplay
            cursor.getInt(offset + 76), // valueMin
            cursor.getInt(offset + 77), // valueMax
            cursor.getShort(offset + 78) != 0, // firstFragmentShow
            cursor.getShort(offset + 79) != 0, // secondFragmentShow
            cursor.getShort(offset + 80) != 0, // thirdFragmentShow
            cursor.getShort(offset + 81) != 0, // fourFragmentShow
            cursor.getShort(offset + 82) != 0, // fifthFragmentShow
            cursor.getShort(offset + 83) != 0, // sixthFragmentShow
            cursor.getShort(offset + 84) != 0, // seventhFragmentShow
            cursor.getShort(offset + 85) != 0, // eighthFragmentShow
            cursor.getShort(offset + 86) != 0, // ninethFragmentShow
            cursor.getShort(offset + 87) != 0, // tenthFragmentShow
            cursor.isNull(offset + 88) ? null : datasConverter.convertToEntityProperty(cursor.getString(offset + 88)) // datas
        );
        return entity;
    }
     
    /**
     * Refills an existing entity in place through its setters, for example when an instance is
     * reloaded. Every field, including id, is overwritten using the same offsets and null rules as
     * the constructor path.
     */
    @Override
    public void readEntity(Cursor cursor, OBDL entity, int offset) {
        // Setting id from the cursor keeps the entity's key aligned with the row just read.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setKey(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setColor(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // VALUE is NOT NULL in the DDL, so getInt here always meets a stored integer for rows
        // written by bindValues.
        entity.setValue(cursor.getInt(offset + 3));
        // getShort != 0 maps 0 to false and any other stored number to true, so a cell holding 2
        // reads as true even though bindValues only ever writes 0 or 1.
        entity.setIsTure(cursor.getShort(offset + 4) != 0);
        // getFloat narrows the stored REAL double, which matches the float that bindValues
        // widened.
        entity.setFloValue(cursor.getFloat(offset + 5));
        entity.setStyle(cursor.getInt(offset + 6));
        entity.setWidth(cursor.getInt(offset + 7));
        entity.setLeft(cursor.getFloat(offset + 8));
        entity.setTop(cursor.getFloat(offset + 9));
        // String columns check isNull first so that the entity keeps null distinct from an empty
        // string.
        entity.setInnerColor(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setOuterColor(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setStart(cursor.getInt(offset + 12));
        entity.setEnd(cursor.getInt(offset + 13));
        entity.setTitleColor(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setTiteSize(cursor.getInt(offset + 15));
        entity.setTitlePosition(cursor.getInt(offset + 16));
        entity.setValueColor(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        // valueShow is read at offset + 18, the same position bindValues filled at index 19.
        entity.setValueShow(cursor.getShort(offset + 18) != 0);
        entity.setValueSize(cursor.getInt(offset + 19));
        entity.setValuePosition(cursor.getInt(offset + 20));
        entity.setUnitsColor(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setUnitsSize(cursor.getInt(offset + 22));
        entity.setUnitsVer(cursor.getInt(offset + 23));
        entity.setUnitsHor(cursor.getInt(offset + 24));
        entity.setMajorWidth(cursor.getInt(offset + 25));
        entity.setMajorHeight(cursor.getInt(offset + 26));
        entity.setMajorColor(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setMinorWidth(cursor.getInt(offset + 28));
        entity.setMinorHeight(cursor.getInt(offset + 29));
        entity.setMinorColor(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setLableShow(cursor.getShort(offset + 31) != 0);
        entity.setLableRotate(cursor.getShort(offset + 32) != 0);
        entity.setLableSize(cursor.getInt(offset + 33));
        entity.setLableOffset(cursor.getInt(offset + 34));
        entity.setPointerShow(cursor.getShort(offset + 35) != 0);
        entity.setPointerWidth(cursor.getInt(offset + 36));
        entity.setPointerLength(cursor.getInt(offset + 37));
        entity.setPointerColor(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        // pointerRad at offset + 39 is read as an int between the two nullable colour columns,
        // pointerColor at 38 and centerColor at 40.
        entity.setPointerRad(cursor.getInt(offset + 39));
        entity.setCenterColor(cursor.isNull(offset + 40) ? null : cursor.getString(offset + 40));
        entity.setRangeVisible(cursor.getShort(offset + 41) != 0);
        entity.setRangeStartAngle(cursor.getInt(offset + 42));
        entity.setRangeEndAngle(cursor.getInt(offset + 43));
        entity.setRangeColor(cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44));
        // The Two group starts at offset + 45, matching ordinal 45 and bind index 46.
        entity.setBackColorTwo(cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45));
        entity.setBackRadTwo(cursor.getInt(offset + 46));
        entity.setTitleColorTwo(cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47));
        entity.setTitleSizeTwo(cursor.getInt(offset + 48));
        entity.setTitlePositionTwo(cursor.getInt(offset + 49));
        entity.setValueShowTwo(cursor.getShort(offset + 50) != 0);
        entity.setValueColorTwo(cursor.isNull(offset + 51) ? null : cursor.getString(offset + 51));
        entity.setValueSizeTwo(cursor.getInt(offset + 52));
        entity.setValuePositionTwo(cursor.getInt(offset + 53));
        entity.setUnitsColorTwo(cursor.isNull(offset + 54) ? null : cursor.getString(offset + 54));
        entity.setUnitsSizeTwo(cursor.getInt(offset + 55));
        entity.setUnitsPositionTwo(cursor.getInt(offset + 56));
        entity.setPointerColorTwo(cursor.isNull(offset + 57) ? null : cursor.getString(offset + 57));
        entity.setPointerWidthTwo(cursor.getInt(offset + 58));
        entity.setRangeShowTwo(cursor.getShort(offset + 59) != 0);
        entity.setRangeColorTwo(cursor.isNull(offset + 60) ? null : cursor.getString(offset + 60));
        // The Three group starts at offset + 61, matching ordinal 61 and bind index 62.
        entity.setInnerColorThree(cursor.isNull(offset + 61) ? null : cursor.getString(offset + 61));
        entity.setOuterColorThree(cursor.isNull(offset + 62) ? null : cursor.getString(offset + 62));
        entity.setBackRadThree(cursor.getInt(offset + 63));
        entity.setTitleColorThree(cursor.isNull(offset + 64) ? null : cursor.getString(offset + 64));
        entity.setTitleSizeThree(cursor.getInt(offset + 65));
        entity.setTitlePositionThree(cursor.getInt(offset + 66));
        entity.setValueShowThree(cursor.getShort(offset + 67) != 0);
        entity.setValueColorThree(cursor.isNull(offset + 68) ? null : cursor.getString(offset + 68));
        entity.setValueSizeThree(cursor.getInt(offset + 69));
        entity.setValuePositionThree(cursor.getInt(offset + 70));
        entity.setUnitsColorThree(cursor.isNull(offset + 71) ? null : cursor.getString(offset + 71));
        entity.setUnitsSizeThree(cursor.getInt(offset + 72));
        entity.setUnitsPositionThree(cursor.getInt(offset + 73));
        entity.setFrameColorThree(cursor.isNull(offset + 74) ? null : cursor.getString(offset + 74));
        // removeDisplay, then valueMin and valueMax, are read at offsets 75 to 77, mirroring bind
        // indexes 76 to 78.
        entity.setRemoveDisplay(cursor.getShort(offset + 75) != 0);
        entity.setValueMin(cursor.getInt(offset + 76));
        entity.setValueMax(cursor.getInt(offset + 77));
        // The fragment flags are read at offset + 78 to offset + 87, where any nonzero value means
        // true.
        entity.setFirstFragmentShow(cursor.getShort(offset + 78) != 0);
        entity.setSecondFragmentShow(cursor.getShort(offset + 79) != 0);
        entity.setThirdFragmentShow(cursor.getShort(offset + 80) != 0);
        entity.setFourFragmentShow(cursor.getShort(offset + 81) != 0);
        entity.setFifthFragmentShow(cursor.getShort(offset + 82) != 0);
        entity.setSixthFragmentShow(cursor.getShort(offset + 83) != 0);
        entity.setSeventhFragmentShow(cursor.getShort(offset + 84) != 0);
        entity.setEighthFragmentShow(cursor.getShort(offset + 85) != 0);
        entity.setNinethFragmentShow(cursor.getShort(offset + 86) != 0);
        entity.setTenthFragmentShow(cursor.getShort(offset + 87) != 0);
        // A NULL DATAS cell gives a null list without calling the converter; any non-NULL text is
        // passed to convertToEntityProperty.
        entity.setDatas(cursor.isNull(offset + 88) ? null : datasConverter.convertToEntityProperty(cursor.getString(offset + 88)));
     }
    
    /**
     * Called after a successful insert with the rowid that SQLite assigned or accepted. Storing it
     * in the entity lets later update and delete calls find the row, and the returned value is the
     * key AbstractDao records for the entity.
     */
    @Override
    protected final Long updateKeyAfterInsert(OBDL entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(OBDL entity) {
        // Accepts a null entity and returns null rather than throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(OBDL entity) {
        // Unlike getKey, this dereferences entity directly, so the argument must be non-null. An
        // entity whose id is null counts as not yet stored.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao run UPDATE statements for this table, which bind every
        // column again through bindValues and match the row by _id.
        return true;
    }
    
}
