/*
 * Maps DiagnoicReportL objects to rows of the SQLite table DIAGNOIC_REPORT_L through greenDAO's
 * AbstractDao, keyed by a nullable Long id stored in "_id". Properties gives each of the 67
 * columns an ordinal, and the same ordinal ties everything together: createTable lists the columns
 * in that order, both bindValues overloads write ordinal N to statement index N+1, and both
 * readEntity overloads read ordinal N from cursor position offset+N. Fields that the entity holds
 * as lists go through a per-column converter and are stored as TEXT, while primitive fields are
 * stored as NOT NULL integers. After an insert, updateKeyAfterInsert copies the new rowid back
 * into the entity. Adding, removing or reordering a column means editing Properties, createTable,
 * both bindValues methods and both readEntity methods in step, or values land in the wrong
 * columns.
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
 * DAO for table "DIAGNOIC_REPORT_L".
*/
public class DiagnoicReportLDao extends AbstractDao<DiagnoicReportL, Long> {

    /**
     * Table name exposed for callers; createTable and dropTable spell the same name out literally
     * instead of reading this constant, so a rename has to touch all three places.
     */
    public static final String TABLENAME = "DIAGNOIC_REPORT_L";

    /**
     * Properties of entity DiagnoicReportL.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0, flagged as the primary key and mapped to the column "_id". The ordinal is the
         * shared index: bindValues binds it at statement index 1 and readKey and readEntity read
         * it at cursor position offset+0, so it has to stay first.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Plain String column, copied as is in both directions with no conversion; a null time
         * becomes SQL NULL.
         */
        public final static Property Time = new Property(1, String.class, "time", false, "TIME");
        /**
         * Boxed Long rather than long, so the column may be NULL. bindValues skips binding when it
         * is null and readEntity restores null from isNull instead of reading 0.
         */
        public final static Property VehicleNum = new Property(2, Long.class, "vehicleNum", false, "VEHICLE_NUM");
        public final static Property SaveTime = new Property(3, Long.class, "saveTime", false, "SAVE_TIME");
        /**
         * Declared as String.class even though the entity holds a List of strings, because the
         * property describes the stored TEXT value produced by readydtcminConverter. A
         * QueryBuilder condition on this property therefore compares against the whole converted
         * text, not against single list elements.
         */
        public final static Property Readydtcmin = new Property(4, String.class, "readydtcmin", false, "READYDTCMIN");
        public final static Property Readydtcmax = new Property(5, String.class, "readydtcmax", false, "READYDTCMAX");
        public final static Property Readydrivingmin = new Property(6, String.class, "readydrivingmin", false, "READYDRIVINGMIN");
        public final static Property Readydrivingmax = new Property(7, String.class, "readydrivingmax", false, "READYDRIVINGMAX");
        /**
         * The ReadyTop to ReadyBottomRight group holds single strings, unlike the list-backed
         * ready columns before it, so these four have no converter field and are bound with
         * bindString directly.
         */
        public final static Property ReadyTop = new Property(8, String.class, "readyTop", false, "READY_TOP");
        public final static Property ReadyBottom = new Property(9, String.class, "readyBottom", false, "READY_BOTTOM");
        public final static Property ReadyTopRight = new Property(10, String.class, "readyTopRight", false, "READY_TOP_RIGHT");
        public final static Property ReadyBottomRight = new Property(11, String.class, "readyBottomRight", false, "READY_BOTTOM_RIGHT");
        /**
         * Primitive boolean, so the column is INTEGER NOT NULL and has no null state. It is
         * written as 1 or 0 and read back as "non-zero means true".
         */
        public final static Property ReadyIsRed = new Property(12, boolean.class, "readyIsRed", false, "READY_IS_RED");
        /**
         * First of many list-backed columns; each of the six CODE_* properties has its own
         * StringConverter field further down, paired by name.
         */
        public final static Property CodeOneOne = new Property(13, String.class, "codeOneOne", false, "CODE_ONE_ONE");
        public final static Property CodeOneTwo = new Property(14, String.class, "codeOneTwo", false, "CODE_ONE_TWO");
        public final static Property CodeTwoOne = new Property(15, String.class, "codeTwoOne", false, "CODE_TWO_ONE");
        public final static Property CodeTwoTwo = new Property(16, String.class, "codeTwoTwo", false, "CODE_TWO_TWO");
        public final static Property CodeThreeOne = new Property(17, String.class, "codeThreeOne", false, "CODE_THREE_ONE");
        public final static Property CodeThreeTwo = new Property(18, String.class, "codeThreeTwo", false, "CODE_THREE_TWO");
        public final static Property FreezeName = new Property(19, String.class, "freezeName", false, "FREEZE_NAME");
        public final static Property FreezeData = new Property(20, String.class, "freezeData", false, "FREEZE_DATA");
        public final static Property SixContent = new Property(21, String.class, "sixContent", false, "SIX_CONTENT");
        public final static Property SixUnits = new Property(22, String.class, "sixUnits", false, "SIX_UNITS");
        public final static Property SixDetail = new Property(23, String.class, "sixDetail", false, "SIX_DETAIL");
        public final static Property SixMin = new Property(24, String.class, "sixMin", false, "SIX_MIN");
        public final static Property SixMinn = new Property(25, String.class, "sixMinn", false, "SIX_MINN");
        public final static Property SixMax = new Property(26, String.class, "sixMax", false, "SIX_MAX");
        public final static Property SixIsture = new Property(27, String.class, "sixIsture", false, "SIX_ISTURE");
        public final static Property OTwoContent = new Property(28, String.class, "oTwoContent", false, "O_TWO_CONTENT");
        public final static Property OTwoUnits = new Property(29, String.class, "oTwoUnits", false, "O_TWO_UNITS");
        public final static Property OTwoDetail = new Property(30, String.class, "oTwoDetail", false, "O_TWO_DETAIL");
        public final static Property OTwoMin = new Property(31, String.class, "oTwoMin", false, "O_TWO_MIN");
        public final static Property OTwoMinn = new Property(32, String.class, "oTwoMinn", false, "O_TWO_MINN");
        public final static Property OTwoMax = new Property(33, String.class, "oTwoMax", false, "O_TWO_MAX");
        public final static Property OTwoIsture = new Property(34, String.class, "oTwoIsture", false, "O_TWO_ISTURE");
        /**
         * NineV is a plain String, but the NineCid and NineCvn properties after it are
         * list-backed, so the three NINE_* text columns do not share one storage format.
         */
        public final static Property NineV = new Property(35, String.class, "nineV", false, "NINE_V");
        public final static Property NineCid = new Property(36, String.class, "nineCid", false, "NINE_CID");
        public final static Property NineCvn = new Property(37, String.class, "nineCvn", false, "NINE_CVN");
        public final static Property NineSupport = new Property(38, String.class, "nineSupport", false, "NINE_SUPPORT");
        public final static Property PidName = new Property(39, String.class, "pidName", false, "PID_NAME");
        public final static Property PidData = new Property(40, String.class, "pidData", false, "PID_DATA");
        /**
         * The Support* group at ordinals 41 to 47 is stored as plain strings with no converter,
         * even though the list-backed columns around them are not.
         */
        public final static Property SupportTroubleCode = new Property(41, String.class, "supportTroubleCode", false, "SUPPORT_TROUBLE_CODE");
        public final static Property SupportMoreReady = new Property(42, String.class, "supportMoreReady", false, "SUPPORT_MORE_READY");
        public final static Property SupportFreeze = new Property(43, String.class, "supportFreeze", false, "SUPPORT_FREEZE");
        public final static Property SupportModeSix = new Property(44, String.class, "supportModeSix", false, "SUPPORT_MODE_SIX");
        public final static Property SupportModeNine = new Property(45, String.class, "supportModeNine", false, "SUPPORT_MODE_NINE");
        public final static Property SupportPid = new Property(46, String.class, "supportPid", false, "SUPPORT_PID");
        public final static Property SupportOTwo = new Property(47, String.class, "supportOTwo", false, "SUPPORT_OTWO");
        /**
         * The entity holds a List of Integer here, turned into text by freezePidsConverter, an
         * IntegerConverter; the property still says String.class because the column is TEXT.
         */
        public final static Property FreezePids = new Property(48, String.class, "freezePids", false, "FREEZE_PIDS");
        public final static Property PidPids = new Property(49, String.class, "pidPids", false, "PID_PIDS");
        public final static Property FreezeUnits = new Property(50, String.class, "freezeUnits", false, "FREEZE_UNITS");
        public final static Property PidUnits = new Property(51, String.class, "pidUnits", false, "PID_UNITS");
        /**
         * Property and column keep the spelling "suport" as written; the getter, setter and column
         * name must all match it exactly.
         */
        public final static Property SuportEvap = new Property(52, boolean.class, "suportEvap", false, "SUPORT_EVAP");
        /**
         * EvapOne and EvapTwo are primitive ints in INTEGER NOT NULL columns; they are bound
         * unconditionally and read with getInt, so an absent value is simply 0 on the entity side.
         */
        public final static Property EvapOne = new Property(53, int.class, "evapOne", false, "EVAP_ONE");
        public final static Property EvapTwo = new Property(54, int.class, "evapTwo", false, "EVAP_TWO");
        /**
         * Start of ten consecutive int properties, ordinals 55 to 64, all NOT NULL and all bound
         * and read positionally; inserting a column inside this run shifts every index after it.
         */
        public final static Property ShowItemOne = new Property(55, int.class, "showItemOne", false, "SHOW_ITEM_ONE");
        public final static Property ShowItemTwo = new Property(56, int.class, "showItemTwo", false, "SHOW_ITEM_TWO");
        public final static Property ShowItemThree = new Property(57, int.class, "showItemThree", false, "SHOW_ITEM_THREE");
        public final static Property ShowItemFour = new Property(58, int.class, "showItemFour", false, "SHOW_ITEM_FOUR");
        public final static Property ShowItemFive = new Property(59, int.class, "showItemFive", false, "SHOW_ITEM_FIVE");
        public final static Property ShowItemSix = new Property(60, int.class, "showItemSix", false, "SHOW_ITEM_SIX");
        public final static Property ShowItemSeven = new Property(61, int.class, "showItemSeven", false, "SHOW_ITEM_SEVEN");
        public final static Property ShowItemEight = new Property(62, int.class, "showItemEight", false, "SHOW_ITEM_EIGHT");
        public final static Property ShowItemNine = new Property(63, int.class, "showItemNine", false, "SHOW_ITEM_NINE");
        public final static Property ShowItemTen = new Property(64, int.class, "showItemTen", false, "SHOW_ITEM_TEN");
        /**
         * Plain String column placed after the int block, so it is again nullable and bound only
         * when non-null.
         */
        public final static Property EcuId = new Property(65, String.class, "ecuId", false, "ECU_ID");
        /**
         * Last ordinal, 66. It is bound at statement index 67 and read at offset+66, and its
         * CREATE TABLE fragment is the one that closes the column list.
         */
        public final static Property MakeSaveStr = new Property(66, String.class, "makeSaveStr", false, "MAKE_SAVE_STR");
    }

    /**
     * One converter instance per list-backed column, created with the DAO and never reassigned.
     * Each instance is used both in bindValues, list to text, and in readEntity, text to list, for
     * its own column only.
     */
    private final StringConverter readydtcminConverter = new StringConverter();
    private final StringConverter readydtcmaxConverter = new StringConverter();
    private final StringConverter readydrivingminConverter = new StringConverter();
    private final StringConverter readydrivingmaxConverter = new StringConverter();
    /**
     * Converters for the six CODE_* columns. The field name has to match the column it is used for
     * in bindValues and readEntity; swapping two converter references would compile and silently
     * mix up the columns.
     */
    private final StringConverter codeOneOneConverter = new StringConverter();
    private final StringConverter codeOneTwoConverter = new StringConverter();
    private final StringConverter codeTwoOneConverter = new StringConverter();
    private final StringConverter codeTwoTwoConverter = new StringConverter();
    private final StringConverter codeThreeOneConverter = new StringConverter();
    private final StringConverter codeThreeTwoConverter = new StringConverter();
    private final StringConverter freezeNameConverter = new StringConverter();
    private final StringConverter freezeDataConverter = new StringConverter();
    private final StringConverter sixContentConverter = new StringConverter();
    private final StringConverter sixUnitsConverter = new StringConverter();
    private final StringConverter sixDetailConverter = new StringConverter();
    private final StringConverter sixMinConverter = new StringConverter();
    private final StringConverter sixMinnConverter = new StringConverter();
    private final StringConverter sixMaxConverter = new StringConverter();
    private final StringConverter sixIstureConverter = new StringConverter();
    private final StringConverter oTwoContentConverter = new StringConverter();
    private final StringConverter oTwoUnitsConverter = new StringConverter();
    private final StringConverter oTwoDetailConverter = new StringConverter();
    private final StringConverter oTwoMinConverter = new StringConverter();
    private final StringConverter oTwoMinnConverter = new StringConverter();
    private final StringConverter oTwoMaxConverter = new StringConverter();
    private final StringConverter oTwoIstureConverter = new StringConverter();
    /**
     * Only nineCid and nineCvn among the NINE_* fields have converters; nineV and nineSupport are
     * stored as plain strings.
     */
    private final StringConverter nineCidConverter = new StringConverter();
    private final StringConverter nineCvnConverter = new StringConverter();
    private final StringConverter pidNameConverter = new StringConverter();
    private final StringConverter pidDataConverter = new StringConverter();
    /**
     * IntegerConverter, not StringConverter: freezePids and pidPids are lists of Integer on the
     * entity but still land in TEXT columns through convertToDatabaseValue.
     */
    private final IntegerConverter freezePidsConverter = new IntegerConverter();
    private final IntegerConverter pidPidsConverter = new IntegerConverter();
    /**
     * The unit lists return to StringConverter. Ordinal order places them after the two
     * Integer-list columns, at 50 and 51.
     */
    private final StringConverter freezeUnitsConverter = new StringConverter();
    private final StringConverter pidUnitsConverter = new StringConverter();

    /**
     * Builds the DAO from greenDAO's DaoConfig alone, without a session; the converter fields
     * above are initialized here as part of object construction.
     */
    public DiagnoicReportLDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Variant that also hands the base class a DaoSession, the form greenDAO uses when the DAO is
     * created inside a session.
     */
    public DiagnoicReportLDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Chooses the optional clause. With ifNotExists true the statement begins "CREATE TABLE IF
        // NOT EXISTS \"DIAGNOIC_REPORT_L\" (", so running it against an existing table is a no-op
        // instead of an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        StringBuilder builder = new StringBuilder();
        // Identifiers are wrapped in double quotes so SQLite takes them as names exactly as
        // written.
        builder.append("CREATE TABLE ").append(constraint).append("\"DIAGNOIC_REPORT_L\" (");
        // An INTEGER PRIMARY KEY column is SQLite's alias for the rowid. When bindValues leaves
        // index 1 unbound, the insert gets NULL here and SQLite picks the next rowid itself;
        // updateKeyAfterInsert then stores it on the entity.
        builder.append("\"_id\" INTEGER PRIMARY KEY ,"); // 0: id
        builder.append("\"TIME\" TEXT,"); // 1: time
        builder.append("\"VEHICLE_NUM\" INTEGER,"); // 2: vehicleNum
        builder.append("\"SAVE_TIME\" INTEGER,"); // 3: saveTime
        // List-backed columns are TEXT; the stored text is whatever the matching converter
        // produces, and the schema does nothing to check its shape.
        builder.append("\"READYDTCMIN\" TEXT,"); // 4: readydtcmin
        builder.append("\"READYDTCMAX\" TEXT,"); // 5: readydtcmax
        builder.append("\"READYDRIVINGMIN\" TEXT,"); // 6: readydrivingmin
        builder.append("\"READYDRIVINGMAX\" TEXT,"); // 7: readydrivingmax
        builder.append("\"READY_TOP\" TEXT,"); // 8: readyTop
        builder.append("\"READY_BOTTOM\" TEXT,"); // 9: readyBottom
        builder.append("\"READY_TOP_RIGHT\" TEXT,"); // 10: readyTopRight
        builder.append("\"READY_BOTTOM_RIGHT\" TEXT,"); // 11: readyBottomRight
        // NOT NULL matches the primitive boolean on the entity; bindValues always binds 1 or 0
        // here, so inserts never violate the constraint.
        builder.append("\"READY_IS_RED\" INTEGER NOT NULL ,"); // 12: readyIsRed
        builder.append("\"CODE_ONE_ONE\" TEXT,"); // 13: codeOneOne
        builder.append("\"CODE_ONE_TWO\" TEXT,"); // 14: codeOneTwo
        builder.append("\"CODE_TWO_ONE\" TEXT,"); // 15: codeTwoOne
        builder.append("\"CODE_TWO_TWO\" TEXT,"); // 16: codeTwoTwo
        builder.append("\"CODE_THREE_ONE\" TEXT,"); // 17: codeThreeOne
        builder.append("\"CODE_THREE_TWO\" TEXT,"); // 18: codeThreeTwo
        builder.append("\"FREEZE_NAME\" TEXT,"); // 19: freezeName
        builder.append("\"FREEZE_DATA\" TEXT,"); // 20: freezeData
        builder.append("\"SIX_CONTENT\" TEXT,"); // 21: sixContent
        builder.append("\"SIX_UNITS\" TEXT,"); // 22: sixUnits
        builder.append("\"SIX_DETAIL\" TEXT,"); // 23: sixDetail
        builder.append("\"SIX_MIN\" TEXT,"); // 24: sixMin
        builder.append("\"SIX_MINN\" TEXT,"); // 25: sixMinn
        builder.append("\"SIX_MAX\" TEXT,"); // 26: sixMax
        builder.append("\"SIX_ISTURE\" TEXT,"); // 27: sixIsture
        builder.append("\"O_TWO_CONTENT\" TEXT,"); // 28: oTwoContent
        builder.append("\"O_TWO_UNITS\" TEXT,"); // 29: oTwoUnits
        builder.append("\"O_TWO_DETAIL\" TEXT,"); // 30: oTwoDetail
        builder.append("\"O_TWO_MIN\" TEXT,"); // 31: oTwoMin
        builder.append("\"O_TWO_MINN\" TEXT,"); // 32: oTwoMinn
        builder.append("\"O_TWO_MAX\" TEXT,"); // 33: oTwoMax
        builder.append("\"O_TWO_ISTURE\" TEXT,"); // 34: oTwoIsture
        // NINE_V is TEXT like its neighbours, but on the entity it is a single String while
        // NINE_CID and NINE_CVN are converted lists.
        builder.append("\"NINE_V\" TEXT,"); // 35: nineV
        builder.append("\"NINE_CID\" TEXT,"); // 36: nineCid
        builder.append("\"NINE_CVN\" TEXT,"); // 37: nineCvn
        builder.append("\"NINE_SUPPORT\" TEXT,"); // 38: nineSupport
        builder.append("\"PID_NAME\" TEXT,"); // 39: pidName
        builder.append("\"PID_DATA\" TEXT,"); // 40: pidData
        builder.append("\"SUPPORT_TROUBLE_CODE\" TEXT,"); // 41: supportTroubleCode
        builder.append("\"SUPPORT_MORE_READY\" TEXT,"); // 42: supportMoreReady
        builder.append("\"SUPPORT_FREEZE\" TEXT,"); // 43: supportFreeze
        builder.append("\"SUPPORT_MODE_SIX\" TEXT,"); // 44: supportModeSix
        builder.append("\"SUPPORT_MODE_NINE\" TEXT,"); // 45: supportModeNine
        builder.append("\"SUPPORT_PID\" TEXT,"); // 46: supportPid
        builder.append("\"SUPPORT_OTWO\" TEXT,"); // 47: supportOTwo
        // FREEZE_PIDS and PID_PIDS hold Integer lists on the entity but are declared TEXT, because
        // IntegerConverter writes them as strings.
        builder.append("\"FREEZE_PIDS\" TEXT,"); // 48: freezePids
        builder.append("\"PID_PIDS\" TEXT,"); // 49: pidPids
        builder.append("\"FREEZE_UNITS\" TEXT,"); // 50: freezeUnits
        builder.append("\"PID_UNITS\" TEXT,"); // 51: pidUnits
        // From here to SHOW_ITEM_TEN, every column is INTEGER NOT NULL, one for each primitive
        // entity field, and each is bound unconditionally.
        builder.append("\"SUPORT_EVAP\" INTEGER NOT NULL ,"); // 52: suportEvap
        builder.append("\"EVAP_ONE\" INTEGER NOT NULL ,"); // 53: evapOne
        builder.append("\"EVAP_TWO\" INTEGER NOT NULL ,"); // 54: evapTwo
        builder.append("\"SHOW_ITEM_ONE\" INTEGER NOT NULL ,"); // 55: showItemOne
        builder.append("\"SHOW_ITEM_TWO\" INTEGER NOT NULL ,"); // 56: showItemTwo
        builder.append("\"SHOW_ITEM_THREE\" INTEGER NOT NULL ,"); // 57: showItemThree
        builder.append("\"SHOW_ITEM_FOUR\" INTEGER NOT NULL ,"); // 58: showItemFour
        builder.append("\"SHOW_ITEM_FIVE\" INTEGER NOT NULL ,"); // 59: showItemFive
        builder.append("\"SHOW_ITEM_SIX\" INTEGER NOT NULL ,"); // 60: showItemSix
        builder.append("\"SHOW_ITEM_SEVEN\" INTEGER NOT NULL ,"); // 61: showItemSeven
        builder.append("\"SHOW_ITEM_EIGHT\" INTEGER NOT NULL ,"); // 62: showItemEight
        builder.append("\"SHOW_ITEM_NINE\" INTEGER NOT NULL ,"); // 63: showItemNine
        builder.append("\"SHOW_ITEM_TEN\" INTEGER NOT NULL ,"); // 64: showItemTen
        // ECU_ID goes back to nullable TEXT after the block of NOT NULL integers.
        builder.append("\"ECU_ID\" TEXT,"); // 65: ecuId
        // The final column carries no trailing comma and closes both the column list and the
        // statement; appending a new column means adding a comma here and moving the closing ");"
        // to the new last line.
        builder.append("\"MAKE_SAVE_STR\" TEXT);"); // 66: makeSaveStr
        // Runs the assembled DDL immediately. Without IF NOT EXISTS, SQLite rejects creating a
        // table that already exists and the error surfaces from execSQL.
        db.execSQL(builder.toString());
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false the statement is DROP TABLE "DIAGNOIC_REPORT_L", which fails if the
        // table is missing; with true it becomes DROP TABLE IF EXISTS and tolerates that case.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DIAGNOIC_REPORT_L\"";
        db.execSQL(sql);
    }

    /**
     * Copies one entity into a prepared insert or update statement through greenDAO's Database
     * abstraction. Each field goes to statement index ordinal + 1, because SQL parameters are
     * 1-based and ordinals start at 0; for example FreezePids, ordinal 48, goes to index 49. The
     * SQLiteStatement overload below does the same work and has to stay identical.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, DiagnoicReportL entity) {
        // Statements are reused for many entities. Clearing first matters because the null checks
        // below skip binding: without it, a null field would keep the previous entity's value
        // instead of becoming NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id is left unbound, and therefore NULL, so SQLite assigns the rowid on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(2, time);
        }
 
        Long vehicleNum = entity.getVehicleNum();
        if (vehicleNum != null) {
            stmt.bindLong(3, vehicleNum);
        }
 
        Long saveTime = entity.getSaveTime();
        if (saveTime != null) {
            stmt.bindLong(4, saveTime);
        }
 
        // Lists are never bound directly; the matching converter turns the list into one string
        // first. A null list is skipped and stored as NULL, which readEntity turns back into null
        // rather than an empty list.
        List<String> readydtcmin = entity.getReadydtcmin();
        if (readydtcmin != null) {
            stmt.bindString(5, readydtcminConverter.convertToDatabaseValue(readydtcmin));
        }
 
        List<String> readydtcmax = entity.getReadydtcmax();
        if (readydtcmax != null) {
            stmt.bindString(6, readydtcmaxConverter.convertToDatabaseValue(readydtcmax));
        }
 
        List<String> readydrivingmin = entity.getReadydrivingmin();
        if (readydrivingmin != null) {
            stmt.bindString(7, readydrivingminConverter.convertToDatabaseValue(readydrivingmin));
        }
 
        List<String> readydrivingmax = entity.getReadydrivingmax();
        if (readydrivingmax != null) {
            stmt.bindString(8, readydrivingmaxConverter.convertToDatabaseValue(readydrivingmax));
        }
 
        String readyTop = entity.getReadyTop();
        if (readyTop != null) {
            stmt.bindString(9, readyTop);
        }
 
        String readyBottom = entity.getReadyBottom();
        if (readyBottom != null) {
            stmt.bindString(10, readyBottom);
        }
 
        String readyTopRight = entity.getReadyTopRight();
        if (readyTopRight != null) {
            stmt.bindString(11, readyTopRight);
        }
 
        String readyBottomRight = entity.getReadyBottomRight();
        if (readyBottomRight != null) {
            stmt.bindString(12, readyBottomRight);
        }
        // Primitive boolean, so no null check. true is bound as 1L and false as 0L, matching the
        // INTEGER NOT NULL column.
        stmt.bindLong(13, entity.getReadyIsRed() ? 1L: 0L);
 
        List<String> codeOneOne = entity.getCodeOneOne();
        if (codeOneOne != null) {
            stmt.bindString(14, codeOneOneConverter.convertToDatabaseValue(codeOneOne));
        }
 
        List<String> codeOneTwo = entity.getCodeOneTwo();
        if (codeOneTwo != null) {
            stmt.bindString(15, codeOneTwoConverter.convertToDatabaseValue(codeOneTwo));
        }
 
        List<String> codeTwoOne = entity.getCodeTwoOne();
        if (codeTwoOne != null) {
            stmt.bindString(16, codeTwoOneConverter.convertToDatabaseValue(codeTwoOne));
        }
 
        List<String> codeTwoTwo = entity.getCodeTwoTwo();
        if (codeTwoTwo != null) {
            stmt.bindString(17, codeTwoTwoConverter.convertToDatabaseValue(codeTwoTwo));
        }
 
        List<String> codeThreeOne = entity.getCodeThreeOne();
        if (codeThreeOne != null) {
            stmt.bindString(18, codeThreeOneConverter.convertToDatabaseValue(codeThreeOne));
        }
 
        List<String> codeThreeTwo = entity.getCodeThreeTwo();
        if (codeThreeTwo != null) {
            stmt.bindString(19, codeThreeTwoConverter.convertToDatabaseValue(codeThreeTwo));
        }
 
        List<String> freezeName = entity.getFreezeName();
        if (freezeName != null) {
            stmt.bindString(20, freezeNameConverter.convertToDatabaseValue(freezeName));
        }
 
        List<String> freezeData = entity.getFreezeData();
        if (freezeData != null) {
            stmt.bindString(21, freezeDataConverter.convertToDatabaseValue(freezeData));
        }
 
        List<String> sixContent = entity.getSixContent();
        if (sixContent != null) {
            stmt.bindString(22, sixContentConverter.convertToDatabaseValue(sixContent));
        }
 
        List<String> sixUnits = entity.getSixUnits();
        if (sixUnits != null) {
            stmt.bindString(23, sixUnitsConverter.convertToDatabaseValue(sixUnits));
        }
 
        List<String> sixDetail = entity.getSixDetail();
        if (sixDetail != null) {
            stmt.bindString(24, sixDetailConverter.convertToDatabaseValue(sixDetail));
        }
 
        List<String> sixMin = entity.getSixMin();
        if (sixMin != null) {
            stmt.bindString(25, sixMinConverter.convertToDatabaseValue(sixMin));
        }
 
        List<String> sixMinn = entity.getSixMinn();
        if (sixMinn != null) {
            stmt.bindString(26, sixMinnConverter.convertToDatabaseValue(sixMinn));
        }
 
        List<String> sixMax = entity.getSixMax();
        if (sixMax != null) {
            stmt.bindString(27, sixMaxConverter.convertToDatabaseValue(sixMax));
        }
 
        List<String> sixIsture = entity.getSixIsture();
        if (sixIsture != null) {
            stmt.bindString(28, sixIstureConverter.convertToDatabaseValue(sixIsture));
        }
 
        List<String> oTwoContent = entity.getOTwoContent();
        if (oTwoContent != null) {
            stmt.bindString(29, oTwoContentConverter.convertToDatabaseValue(oTwoContent));
        }
 
        List<String> oTwoUnits = entity.getOTwoUnits();
        if (oTwoUnits != null) {
            stmt.bindString(30, oTwoUnitsConverter.convertToDatabaseValue(oTwoUnits));
        }
 
        List<String> oTwoDetail = entity.getOTwoDetail();
        if (oTwoDetail != null) {
            stmt.bindString(31, oTwoDetailConverter.convertToDatabaseValue(oTwoDetail));
        }
 
        List<String> oTwoMin = entity.getOTwoMin();
        if (oTwoMin != null) {
            stmt.bindString(32, oTwoMinConverter.convertToDatabaseValue(oTwoMin));
        }
 
        List<String> oTwoMinn = entity.getOTwoMinn();
        if (oTwoMinn != null) {
            stmt.bindString(33, oTwoMinnConverter.convertToDatabaseValue(oTwoMinn));
        }
 
        List<String> oTwoMax = entity.getOTwoMax();
        if (oTwoMax != null) {
            stmt.bindString(34, oTwoMaxConverter.convertToDatabaseValue(oTwoMax));
        }
 
        List<String> oTwoIsture = entity.getOTwoIsture();
        if (oTwoIsture != null) {
            stmt.bindString(35, oTwoIstureConverter.convertToDatabaseValue(oTwoIsture));
        }
 
        // nineV is already a String and is bound without a converter, while nineCid and nineCvn
        // just below go through theirs.
        String nineV = entity.getNineV();
        if (nineV != null) {
            stmt.bindString(36, nineV);
        }
 
        List<String> nineCid = entity.getNineCid();
        if (nineCid != null) {
            stmt.bindString(37, nineCidConverter.convertToDatabaseValue(nineCid));
        }
 
        List<String> nineCvn = entity.getNineCvn();
        if (nineCvn != null) {
            stmt.bindString(38, nineCvnConverter.convertToDatabaseValue(nineCvn));
        }
 
        String nineSupport = entity.getNineSupport();
        if (nineSupport != null) {
            stmt.bindString(39, nineSupport);
        }
 
        List<String> pidName = entity.getPidName();
        if (pidName != null) {
            stmt.bindString(40, pidNameConverter.convertToDatabaseValue(pidName));
        }
 
        List<String> pidData = entity.getPidData();
        if (pidData != null) {
            stmt.bindString(41, pidDataConverter.convertToDatabaseValue(pidData));
        }
 
        String supportTroubleCode = entity.getSupportTroubleCode();
        if (supportTroubleCode != null) {
            stmt.bindString(42, supportTroubleCode);
        }
 
        String supportMoreReady = entity.getSupportMoreReady();
        if (supportMoreReady != null) {
            stmt.bindString(43, supportMoreReady);
        }
 
        String supportFreeze = entity.getSupportFreeze();
        if (supportFreeze != null) {
            stmt.bindString(44, supportFreeze);
        }
 
        String supportModeSix = entity.getSupportModeSix();
        if (supportModeSix != null) {
            stmt.bindString(45, supportModeSix);
        }
 
        String supportModeNine = entity.getSupportModeNine();
        if (supportModeNine != null) {
            stmt.bindString(46, supportModeNine);
        }
 
        String supportPid = entity.getSupportPid();
        if (supportPid != null) {
            stmt.bindString(47, supportPid);
        }
 
        String supportOTwo = entity.getSupportOTwo();
        if (supportOTwo != null) {
            stmt.bindString(48, supportOTwo);
        }
 
        // Integer lists use their own IntegerConverter but are still bound with bindString, since
        // the converter produces text for the TEXT column.
        List<Integer> freezePids = entity.getFreezePids();
        if (freezePids != null) {
            stmt.bindString(49, freezePidsConverter.convertToDatabaseValue(freezePids));
        }
 
        List<Integer> pidPids = entity.getPidPids();
        if (pidPids != null) {
            stmt.bindString(50, pidPidsConverter.convertToDatabaseValue(pidPids));
        }
 
        List<String> freezeUnits = entity.getFreezeUnits();
        if (freezeUnits != null) {
            stmt.bindString(51, freezeUnitsConverter.convertToDatabaseValue(freezeUnits));
        }
 
        List<String> pidUnits = entity.getPidUnits();
        if (pidUnits != null) {
            stmt.bindString(52, pidUnitsConverter.convertToDatabaseValue(pidUnits));
        }
        // From here to index 65 the values are primitives and are always bound, which keeps the
        // NOT NULL columns satisfied even when the entity was never filled in: a default int binds
        // as 0.
        stmt.bindLong(53, entity.getSuportEvap() ? 1L: 0L);
        // The int is widened to long for bindLong; any int value fits, so nothing is lost on the
        // way in, and readEntity narrows it back with getInt.
        stmt.bindLong(54, entity.getEvapOne());
        stmt.bindLong(55, entity.getEvapTwo());
        stmt.bindLong(56, entity.getShowItemOne());
        stmt.bindLong(57, entity.getShowItemTwo());
        stmt.bindLong(58, entity.getShowItemThree());
        stmt.bindLong(59, entity.getShowItemFour());
        stmt.bindLong(60, entity.getShowItemFive());
        stmt.bindLong(61, entity.getShowItemSix());
        stmt.bindLong(62, entity.getShowItemSeven());
        stmt.bindLong(63, entity.getShowItemEight());
        stmt.bindLong(64, entity.getShowItemNine());
        stmt.bindLong(65, entity.getShowItemTen());
 
        // The last two columns are nullable strings again and are skipped when null, relying on
        // clearBindings to leave NULL in indexes 66 and 67.
        String ecuId = entity.getEcuId();
        if (ecuId != null) {
            stmt.bindString(66, ecuId);
        }
 
        String makeSaveStr = entity.getMakeSaveStr();
        if (makeSaveStr != null) {
            stmt.bindString(67, makeSaveStr);
        }
    }

    /**
     * Same binding as the Database overload, for a raw Android SQLiteStatement. The two are kept
     * as separate copies, so a column change made in only one of them would make writes depend on
     * which statement type greenDAO happens to use.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, DiagnoicReportL entity) {
        // As in the other overload, clearing first is what turns skipped null fields into NULL
        // instead of values left over from the previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(2, time);
        }
 
        Long vehicleNum = entity.getVehicleNum();
        if (vehicleNum != null) {
            stmt.bindLong(3, vehicleNum);
        }
 
        Long saveTime = entity.getSaveTime();
        if (saveTime != null) {
            stmt.bindLong(4, saveTime);
        }
 
        // List-backed fields go through the same converter instances as in the Database overload,
        // so both paths store the same text for the same list.
        List<String> readydtcmin = entity.getReadydtcmin();
        if (readydtcmin != null) {
            stmt.bindString(5, readydtcminConverter.convertToDatabaseValue(readydtcmin));
        }
 
        List<String> readydtcmax = entity.getReadydtcmax();
        if (readydtcmax != null) {
            stmt.bindString(6, readydtcmaxConverter.convertToDatabaseValue(readydtcmax));
        }
 
        List<String> readydrivingmin = entity.getReadydrivingmin();
        if (readydrivingmin != null) {
            stmt.bindString(7, readydrivingminConverter.convertToDatabaseValue(readydrivingmin));
        }
 
        List<String> readydrivingmax = entity.getReadydrivingmax();
        if (readydrivingmax != null) {
            stmt.bindString(8, readydrivingmaxConverter.convertToDatabaseValue(readydrivingmax));
        }
 
        String readyTop = entity.getReadyTop();
        if (readyTop != null) {
            stmt.bindString(9, readyTop);
        }
 
        String readyBottom = entity.getReadyBottom();
        if (readyBottom != null) {
            stmt.bindString(10, readyBottom);
        }
 
        String readyTopRight = entity.getReadyTopRight();
        if (readyTopRight != null) {
            stmt.bindString(11, readyTopRight);
        }
 
        String readyBottomRight = entity.getReadyBottomRight();
        if (readyBottomRight != null) {
            stmt.bindString(12, readyBottomRight);
        }
        // Boolean encoded as 1L or 0L, matching how readEntity decodes it with getShort(...) != 0.
        stmt.bindLong(13, entity.getReadyIsRed() ? 1L: 0L);
 
        List<String> codeOneOne = entity.getCodeOneOne();
        if (codeOneOne != null) {
            stmt.bindString(14, codeOneOneConverter.convertToDatabaseValue(codeOneOne));
        }
 
        List<String> codeOneTwo = entity.getCodeOneTwo();
        if (codeOneTwo != null) {
            stmt.bindString(15, codeOneTwoConverter.convertToDatabaseValue(codeOneTwo));
        }
 
        List<String> codeTwoOne = entity.getCodeTwoOne();
        if (codeTwoOne != null) {
            stmt.bindString(16, codeTwoOneConverter.convertToDatabaseValue(codeTwoOne));
        }
 
        List<String> codeTwoTwo = entity.getCodeTwoTwo();
        if (codeTwoTwo != null) {
            stmt.bindString(17, codeTwoTwoConverter.convertToDatabaseValue(codeTwoTwo));
        }
 
        List<String> codeThreeOne = entity.getCodeThreeOne();
        if (codeThreeOne != null) {
            stmt.bindString(18, codeThreeOneConverter.convertToDatabaseValue(codeThreeOne));
        }
 
        List<String> codeThreeTwo = entity.getCodeThreeTwo();
        if (codeThreeTwo != null) {
            stmt.bindString(19, codeThreeTwoConverter.convertToDatabaseValue(codeThreeTwo));
        }
 
        List<String> freezeName = entity.getFreezeName();
        if (freezeName != null) {
            stmt.bindString(20, freezeNameConverter.convertToDatabaseValue(freezeName));
        }
 
        List<String> freezeData = entity.getFreezeData();
        if (freezeData != null) {
            stmt.bindString(21, freezeDataConverter.convertToDatabaseValue(freezeData));
        }
 
        List<String> sixContent = entity.getSixContent();
        if (sixContent != null) {
            stmt.bindString(22, sixContentConverter.convertToDatabaseValue(sixContent));
        }
 
        List<String> sixUnits = entity.getSixUnits();
        if (sixUnits != null) {
            stmt.bindString(23, sixUnitsConverter.convertToDatabaseValue(sixUnits));
        }
 
        List<String> sixDetail = entity.getSixDetail();
        if (sixDetail != null) {
            stmt.bindString(24, sixDetailConverter.convertToDatabaseValue(sixDetail));
        }
 
        List<String> sixMin = entity.getSixMin();
        if (sixMin != null) {
            stmt.bindString(25, sixMinConverter.convertToDatabaseValue(sixMin));
        }
 
        List<String> sixMinn = entity.getSixMinn();
        if (sixMinn != null) {
            stmt.bindString(26, sixMinnConverter.convertToDatabaseValue(sixMinn));
        }
 
        List<String> sixMax = entity.getSixMax();
        if (sixMax != null) {
            stmt.bindString(27, sixMaxConverter.convertToDatabaseValue(sixMax));
        }
 
        List<String> sixIsture = entity.getSixIsture();
        if (sixIsture != null) {
            stmt.bindString(28, sixIstureConverter.convertToDatabaseValue(sixIsture));
        }
 
        List<String> oTwoContent = entity.getOTwoContent();
        if (oTwoContent != null) {
            stmt.bindString(29, oTwoContentConverter.convertToDatabaseValue(oTwoContent));
        }
 
        List<String> oTwoUnits = entity.getOTwoUnits();
        if (oTwoUnits != null) {
            stmt.bindString(30, oTwoUnitsConverter.convertToDatabaseValue(oTwoUnits));
        }
 
        List<String> oTwoDetail = entity.getOTwoDetail();
        if (oTwoDetail != null) {
            stmt.bindString(31, oTwoDetailConverter.convertToDatabaseValue(oTwoDetail));
        }
 
        List<String> oTwoMin = entity.getOTwoMin();
        if (oTwoMin != null) {
            stmt.bindString(32, oTwoMinConverter.convertToDatabaseValue(oTwoMin));
        }
 
        List<String> oTwoMinn = entity.getOTwoMinn();
        if (oTwoMinn != null) {
            stmt.bindString(33, oTwoMinnConverter.convertToDatabaseValue(oTwoMinn));
        }
 
        List<String> oTwoMax = entity.getOTwoMax();
        if (oTwoMax != null) {
            stmt.bindString(34, oTwoMaxConverter.convertToDatabaseValue(oTwoMax));
        }
 
        List<String> oTwoIsture = entity.getOTwoIsture();
        if (oTwoIsture != null) {
            stmt.bindString(35, oTwoIstureConverter.convertToDatabaseValue(oTwoIsture));
        }
 
        String nineV = entity.getNineV();
        if (nineV != null) {
            stmt.bindString(36, nineV);
        }
 
        List<String> nineCid = entity.getNineCid();
        if (nineCid != null) {
            stmt.bindString(37, nineCidConverter.convertToDatabaseValue(nineCid));
        }
 
        List<String> nineCvn = entity.getNineCvn();
        if (nineCvn != null) {
            stmt.bindString(38, nineCvnConverter.convertToDatabaseValue(nineCvn));
        }
 
        String nineSupport = entity.getNineSupport();
        if (nineSupport != null) {
            stmt.bindString(39, nineSupport);
        }
 
        List<String> pidName = entity.getPidName();
        if (pidName != null) {
            stmt.bindString(40, pidNameConverter.convertToDatabaseValue(pidName));
        }
 
        List<String> pidData = entity.getPidData();
        if (pidData != null) {
            stmt.bindString(41, pidDataConverter.convertToDatabaseValue(pidData));
        }
 
        String supportTroubleCode = entity.getSupportTroubleCode();
        if (supportTroubleCode != null) {
            stmt.bindString(42, supportTroubleCode);
        }
 
        String supportMoreReady = entity.getSupportMoreReady();
        if (supportMoreReady != null) {
            stmt.bindString(43, supportMoreReady);
        }
 
        String supportFreeze = entity.getSupportFreeze();
        if (supportFreeze != null) {
            stmt.bindString(44, supportFreeze);
        }
 
        String supportModeSix = entity.getSupportModeSix();
        if (supportModeSix != null) {
            stmt.bindString(45, supportModeSix);
        }
 
        String supportModeNine = entity.getSupportModeNine();
        if (supportModeNine != null) {
            stmt.bindString(46, supportModeNine);
        }
 
        String supportPid = entity.getSupportPid();
        if (supportPid != null) {
            stmt.bindString(47, supportPid);
        }
 
        String supportOTwo = entity.getSupportOTwo();
        if (supportOTwo != null) {
            stmt.bindString(48, supportOTwo);
        }
 
        // Integer-list column at index 49, ordinal 48, bound as text through freezePidsConverter
        // exactly as in the other overload.
        List<Integer> freezePids = entity.getFreezePids();
        if (freezePids != null) {
            stmt.bindString(49, freezePidsConverter.convertToDatabaseValue(freezePids));
        }
 
        List<Integer> pidPids = entity.getPidPids();
        if (pidPids != null) {
            stmt.bindString(50, pidPidsConverter.convertToDatabaseValue(pidPids));
        }
 
        List<String> freezeUnits = entity.getFreezeUnits();
        if (freezeUnits != null) {
            stmt.bindString(51, freezeUnitsConverter.convertToDatabaseValue(freezeUnits));
        }
 
        List<String> pidUnits = entity.getPidUnits();
        if (pidUnits != null) {
            stmt.bindString(52, pidUnitsConverter.convertToDatabaseValue(pidUnits));
        }
        // Unconditional binds for the primitive block, indexes 53 to 65, ordinals 52 to 64.
        stmt.bindLong(53, entity.getSuportEvap() ? 1L: 0L);
        stmt.bindLong(54, entity.getEvapOne());
        stmt.bindLong(55, entity.getEvapTwo());
        stmt.bindLong(56, entity.getShowItemOne());
        stmt.bindLong(57, entity.getShowItemTwo());
        stmt.bindLong(58, entity.getShowItemThree());
        stmt.bindLong(59, entity.getShowItemFour());
        stmt.bindLong(60, entity.getShowItemFive());
        stmt.bindLong(61, entity.getShowItemSix());
        stmt.bindLong(62, entity.getShowItemSeven());
        stmt.bindLong(63, entity.getShowItemEight());
        stmt.bindLong(64, entity.getShowItemNine());
        stmt.bindLong(65, entity.getShowItemTen());
 
        String ecuId = entity.getEcuId();
        if (ecuId != null) {
            stmt.bindString(66, ecuId);
        }
 
        String makeSaveStr = entity.getMakeSaveStr();
        if (makeSaveStr != null) {
            // Index 67 is the last parameter, matching ordinal 66 and the 67 columns in
            // createTable.
            stmt.bindString(67, makeSaveStr);
        }
    }

    /**
     * Reads only the primary key from a row. offset is where this table's columns start in the
     * cursor, so the key sits at offset + 0; a NULL there gives null instead of 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new entity from the row whose columns start at cursor position offset. Column N is
     * read from offset + N, so when greenDAO puts another table's columns first, for example 67 of
     * them, ECU_ID at ordinal 65 is read from position 132.
     */
    @Override
    public DiagnoicReportL readEntity(Cursor cursor, int offset) {
        // Arguments are positional and must follow the constructor's parameter order, which is the
        // ordinal order. Nullable columns check isNull first so SQL NULL becomes null; list
        // columns decode their text through the same converter that encoded it.
        DiagnoicReportL entity = new DiagnoicReportL( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // time
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // vehicleNum
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // saveTime
            cursor.isNull(offset + 4) ? null : readydtcminConverter.convertToEntityProperty(cursor.getString(offset + 4)), // readydtcmin
            cursor.isNull(offset + 5) ? null : readydtcmaxConverter.convertToEntityProperty(cursor.getString(offset + 5)), // readydtcmax
            cursor.isNull(offset + 6) ? null : readydrivingminConverter.convertToEntityProperty(cursor.getString(offset + 6)), // readydrivingmin
            cursor.isNull(offset + 7) ? null : readydrivingmaxConverter.convertToEntityProperty(cursor.getString(offset + 7)), // readydrivingmax
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // readyTop
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // readyBottom
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // readyTopRight
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // readyBottomRight
            cursor.getShort(offset + 12) != 0, // readyIsRed
            cursor.isNull(offset + 13) ? null : codeOneOneConverter.convertToEntityProperty(cursor.getString(offset + 13)), // codeOneOne
            cursor.isNull(offset + 14) ? null : codeOneTwoConverter.convertToEntityProperty(cursor.getString(offset + 14)), // codeOneTwo
            cursor.isNull(offset + 15) ? null : codeTwoOneConverter.convertToEntityProperty(cursor.getString(offset + 15)), // codeTwoOne
            cursor.isNull(offset + 16) ? null : codeTwoTwoConverter.convertToEntityProperty(cursor.getString(offset + 16)), // codeTwoTwo
            cursor.isNull(offset + 17) ? null : codeThreeOneConverter.convertToEntityProperty(cursor.getString(offset + 17)), // codeThreeOne
            cursor.isNull(offset + 18) ? null : codeThreeTwoConverter.convertToEntityProperty(cursor.getString(offset + 18)), // codeThreeTwo
            cursor.isNull(offset + 19) ? null : freezeNameConverter.convertToEntityProperty(cursor.getString(offset + 19)), // freezeName
            cursor.isNull(offset + 20) ? null : freezeDataConverter.convertToEntityProperty(cursor.getString(offset + 20)), // freezeData
            cursor.isNull(offset + 21) ? null : sixContentConverter.convertToEntityProperty(cursor.getString(offset + 21)), // sixContent
            cursor.isNull(offset + 22) ? null : sixUnitsConverter.convertToEntityProperty(cursor.getString(offset + 22)), // sixUnits
            cursor.isNull(offset + 23) ? null : sixDetailConverter.convertToEntityProperty(cursor.getString(offset + 23)), // sixDetail
            cursor.isNull(offset + 24) ? null : sixMinConverter.convertToEntityProperty(cursor.getString(offset + 24)), // sixMin
            cursor.isNull(offset + 25) ? null : sixMinnConverter.convertToEntityProperty(cursor.getString(offset + 25)), // sixMinn
            cursor.isNull(offset + 26) ? null : sixMaxConverter.convertToEntityProperty(cursor.getString(offset + 26)), // sixMax
            cursor.isNull(offset + 27) ? null : sixIstureConverter.convertToEntityProperty(cursor.getString(offset + 27)), // sixIsture
            cursor.isNull(offset + 28) ? null : oTwoContentConverter.convertToEntityProperty(cursor.getString(offset + 28)), // oTwoContent
            cursor.isNull(offset + 29) ? null : oTwoUnitsConverter.convertToEntityProperty(cursor.getString(offset + 29)), // oTwoUnits
            cursor.isNull(offset + 30) ? null : oTwoDetailConverter.convertToEntityProperty(cursor.getString(offset + 30)), // oTwoDetail
            cursor.isNull(offset + 31) ? null : oTwoMinConverter.convertToEntityProperty(cursor.getString(offset + 31)), // oTwoMin
            cursor.isNull(offset + 32) ? null : oTwoMinnConverter.convertToEntityProperty(cursor.getString(offset + 32)), // oTwoMinn
            cursor.isNull(offset + 33) ? null : oTwoMaxConverter.convertToEntityProperty(cursor.getString(offset + 33)), // oTwoMax
            cursor.isNull(offset + 34) ? null : oTwoIstureConverter.convertToEntityProperty(cursor.getString(offset + 34)), // oTwoIsture
            cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35), // nineV
            cursor.isNull(offset + 36) ? null : nineCidConverter.convertToEntityProperty(cursor.getString(offset + 36)), // nineCid
            cursor.isNull(offset + 37) ? null : nineCvnConverter.convertToEntityProperty(cursor.getString(offset + 37)), // nineCvn
            cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38), // nineSupport
            cursor.isNull(offset + 39) ? null : pidNameConverter.convertToEntityProperty(cursor.getString(offset + 39)), // pidName
            cursor.isNull(offset + 40) ? null : pidDataConverter.convertToEntityProperty(cursor.getString(offset + 40)), // pidData
            cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41), // supportTroubleCode
            cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42), // supportMoreReady
            cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43), // supportFreeze
            cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44), // supportModeSix
            cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45), // supportModeNine
            cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46), // supportPid
            cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47), // supportOTwo
            cursor.isNull(offset + 48) ? null : freezePidsConverter.convertToEntityProperty(cursor.getString(offset + 48)), // freezePids
            cursor.isNull(offset + 49) ? null : pidPidsConverter.convertToEntityProperty(cursor.getString(offset + 49)), // pidPids
            cursor.isNull(offset + 50) ? null : freezeUnitsConverter.convertToEntityProperty(cursor.getString(offset + 50)), // freezeUnits
            cursor.isNull(offset + 51) ? null : pidUnitsConverter.convertToEntityProperty(cursor.getString(offset + 51)), // pidUnits
            cursor.getShort(offset + 52) != 0, // suportEvap
            cursor.getInt(offset + 53), // evapOne
            cursor.getInt(offset + 54), // evapTwo
            cursor.getInt(offset + 55), // showItemOne
            cursor.getInt(offset + 56), // showItemTwo
            cursor.getInt(offset + 57), // showItemThree
            cursor.getInt(offset + 58), // showItemFour
            cursor.getInt(offset + 59), // showItemFive
            cursor.getInt(offset + 60), // showItemSix
            cursor.getInt(offset + 61), // showItemSeven
            cursor.getInt(offset + 62), // showItemEight
            cursor.getInt(offset + 63), // showItemNine
            cursor.getInt(offset + 64), // showItemTen
            cursor.isNull(offset + 65) ? null : cursor.getString(offset + 65), // ecuId
            cursor.isNull(offset + 66) ? null : cursor.getString(offset + 66) // makeSaveStr
        );
        // The new entity is returned as built; no key is registered here, since that is left to
        // the greenDAO base class.
        return entity;
    }
     
    /**
     * Refills an existing entity from a row instead of allocating a new one. Every field is
     * overwritten, including id, and NULL columns set the field to null rather than leaving its
     * old value, so nothing from the entity's previous state survives.
     */
    @Override
    public void readEntity(Cursor cursor, DiagnoicReportL entity, int offset) {
        // Same offset + ordinal rule as the constructor-based readEntity: id at offset + 0, and so
        // on up to offset + 66.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTime(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setVehicleNum(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setSaveTime(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        // List fields are rebuilt from text by the column's own converter; a NULL column yields
        // null, so a list stored as null stays null after a round trip.
        entity.setReadydtcmin(cursor.isNull(offset + 4) ? null : readydtcminConverter.convertToEntityProperty(cursor.getString(offset + 4)));
        entity.setReadydtcmax(cursor.isNull(offset + 5) ? null : readydtcmaxConverter.convertToEntityProperty(cursor.getString(offset + 5)));
        entity.setReadydrivingmin(cursor.isNull(offset + 6) ? null : readydrivingminConverter.convertToEntityProperty(cursor.getString(offset + 6)));
        entity.setReadydrivingmax(cursor.isNull(offset + 7) ? null : readydrivingmaxConverter.convertToEntityProperty(cursor.getString(offset + 7)));
        entity.setReadyTop(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setReadyBottom(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setReadyTopRight(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setReadyBottomRight(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        // Booleans are decoded as "non-zero is true": a stored 1 gives true, 0 gives false, and
        // any other non-zero integer written outside this DAO would also read as true.
        entity.setReadyIsRed(cursor.getShort(offset + 12) != 0);
        entity.setCodeOneOne(cursor.isNull(offset + 13) ? null : codeOneOneConverter.convertToEntityProperty(cursor.getString(offset + 13)));
        entity.setCodeOneTwo(cursor.isNull(offset + 14) ? null : codeOneTwoConverter.convertToEntityProperty(cursor.getString(offset + 14)));
        entity.setCodeTwoOne(cursor.isNull(offset + 15) ? null : codeTwoOneConverter.convertToEntityProperty(cursor.getString(offset + 15)));
        entity.setCodeTwoTwo(cursor.isNull(offset + 16) ? null : codeTwoTwoConverter.convertToEntityProperty(cursor.getString(offset + 16)));
        entity.setCodeThreeOne(cursor.isNull(offset + 17) ? null : codeThreeOneConverter.convertToEntityProperty(cursor.getString(offset + 17)));
        entity.setCodeThreeTwo(cursor.isNull(offset + 18) ? null : codeThreeTwoConverter.convertToEntityProperty(cursor.getString(offset + 18)));
        entity.setFreezeName(cursor.isNull(offset + 19) ? null : freezeNameConverter.convertToEntityProperty(cursor.getString(offset + 19)));
        entity.setFreezeData(cursor.isNull(offset + 20) ? null : freezeDataConverter.convertToEntityProperty(cursor.getString(offset + 20)));
        entity.setSixContent(cursor.isNull(offset + 21) ? null : sixContentConverter.convertToEntityProperty(cursor.getString(offset + 21)));
        entity.setSixUnits(cursor.isNull(offset + 22) ? null : sixUnitsConverter.convertToEntityProperty(cursor.getString(offset + 22)));
        entity.setSixDetail(cursor.isNull(offset + 23) ? null : sixDetailConverter.convertToEntityProperty(cursor.getString(offset + 23)));
        entity.setSixMin(cursor.isNull(offset + 24) ? null : sixMinConverter.convertToEntityProperty(cursor.getString(offset + 24)));
        entity.setSixMinn(cursor.isNull(offset + 25) ? null : sixMinnConverter.convertToEntityProperty(cursor.getString(offset + 25)));
        entity.setSixMax(cursor.isNull(offset + 26) ? null : sixMaxConverter.convertToEntityProperty(cursor.getString(offset + 26)));
        entity.setSixIsture(cursor.isNull(offset + 27) ? null : sixIstureConverter.convertToEntityProperty(cursor.getString(offset + 27)));
        entity.setOTwoContent(cursor.isNull(offset + 28) ? null : oTwoContentConverter.convertToEntityProperty(cursor.getString(offset + 28)));
        entity.setOTwoUnits(cursor.isNull(offset + 29) ? null : oTwoUnitsConverter.convertToEntityProperty(cursor.getString(offset + 29)));
        entity.setOTwoDetail(cursor.isNull(offset + 30) ? null : oTwoDetailConverter.convertToEntityProperty(cursor.getString(offset + 30)));
        entity.setOTwoMin(cursor.isNull(offset + 31) ? null : oTwoMinConverter.convertToEntityProperty(cursor.getString(offset + 31)));
        entity.setOTwoMinn(cursor.isNull(offset + 32) ? null : oTwoMinnConverter.convertToEntityProperty(cursor.getString(offset + 32)));
        entity.setOTwoMax(cursor.isNull(offset + 33) ? null : oTwoMaxConverter.convertToEntityProperty(cursor.getString(offset + 33)));
        entity.setOTwoIsture(cursor.isNull(offset + 34) ? null : oTwoIstureConverter.convertToEntityProperty(cursor.getString(offset + 34)));
        entity.setNineV(cursor.isNull(offset + 35) ? null : cursor.getString(offset + 35));
        entity.setNineCid(cursor.isNull(offset + 36) ? null : nineCidConverter.convertToEntityProperty(cursor.getString(offset + 36)));
        entity.setNineCvn(cursor.isNull(offset + 37) ? null : nineCvnConverter.convertToEntityProperty(cursor.getString(offset + 37)));
        entity.setNineSupport(cursor.isNull(offset + 38) ? null : cursor.getString(offset + 38));
        entity.setPidName(cursor.isNull(offset + 39) ? null : pidNameConverter.convertToEntityProperty(cursor.getString(offset + 39)));
        entity.setPidData(cursor.isNull(offset + 40) ? null : pidDataConverter.convertToEntityProperty(cursor.getString(offset + 40)));
        entity.setSupportTroubleCode(cursor.isNull(offset + 41) ? null : cursor.getString(offset + 41));
        entity.setSupportMoreReady(cursor.isNull(offset + 42) ? null : cursor.getString(offset + 42));
        entity.setSupportFreeze(cursor.isNull(offset + 43) ? null : cursor.getString(offset + 43));
        entity.setSupportModeSix(cursor.isNull(offset + 44) ? null : cursor.getString(offset + 44));
        entity.setSupportModeNine(cursor.isNull(offset + 45) ? null : cursor.getString(offset + 45));
        entity.setSupportPid(cursor.isNull(offset + 46) ? null : cursor.getString(offset + 46));
        entity.setSupportOTwo(cursor.isNull(offset + 47) ? null : cursor.getString(offset + 47));
        // Integer lists come back through IntegerConverter from the TEXT column at offset + 48,
        // mirroring bind index 49.
        entity.setFreezePids(cursor.isNull(offset + 48) ? null : freezePidsConverter.convertToEntityProperty(cursor.getString(offset + 48)));
        entity.setPidPids(cursor.isNull(offset + 49) ? null : pidPidsConverter.convertToEntityProperty(cursor.getString(offset + 49)));
        entity.setFreezeUnits(cursor.isNull(offset + 50) ? null : freezeUnitsConverter.convertToEntityProperty(cursor.getString(offset + 50)));
        entity.setPidUnits(cursor.isNull(offset + 51) ? null : pidUnitsConverter.convertToEntityProperty(cursor.getString(offset + 51)));
        entity.setSuportEvap(cursor.getShort(offset + 52) != 0);
        // NOT NULL int columns are read with getInt and no null check, matching the unconditional
        // bindLong calls in bindValues.
        entity.setEvapOne(cursor.getInt(offset + 53));
        entity.setEvapTwo(cursor.getInt(offset + 54));
        entity.setShowItemOne(cursor.getInt(offset + 55));
        entity.setShowItemTwo(cursor.getInt(offset + 56));
        entity.setShowItemThree(cursor.getInt(offset + 57));
        entity.setShowItemFour(cursor.getInt(offset + 58));
        entity.setShowItemFive(cursor.getInt(offset + 59));
        entity.setShowItemSix(cursor.getInt(offset + 60));
        entity.setShowItemSeven(cursor.getInt(offset + 61));
        entity.setShowItemEight(cursor.getInt(offset + 62));
        entity.setShowItemNine(cursor.getInt(offset + 63));
        entity.setShowItemTen(cursor.getInt(offset + 64));
        entity.setEcuId(cursor.isNull(offset + 65) ? null : cursor.getString(offset + 65));
        // Final column at offset + 66; after this call the entity mirrors the row completely.
        entity.setMakeSaveStr(cursor.isNull(offset + 66) ? null : cursor.getString(offset + 66));
     }
    
    /**
     * Returns the entity's id for greenDAO's key handling, and returns null both for a null entity
     * and for an entity that has not been inserted yet.
     */
    @Override
    public Long getKey(DiagnoicReportL entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * greenDAO's save uses this check to pick update for an entity with an id and insert for one
     * without. Unlike getKey, it reads entity.getId() without a null guard, so callers must pass a
     * non-null entity.
     */
    @Override
    public boolean hasKey(DiagnoicReportL entity) {
        return entity.getId() != null;
    }

    /**
     * Called by greenDAO after an insert with the rowid SQLite reported. Because "_id" is an
     * INTEGER PRIMARY KEY, that rowid is the row's key: inserting an entity with a null id that
     * lands as row 42 sets its id to 42 and returns 42.
     */
    @Override
    protected final Long updateKeyAfterInsert(DiagnoicReportL entity, long rowId) {
        // Writing the key back is what lets a later save or update on the same object find its
        // row; without it the entity would keep a null id and be inserted again.
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Tells the greenDAO base class that entities of this type may be changed after loading. It
     * returns the constant true with no per-entity condition.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
