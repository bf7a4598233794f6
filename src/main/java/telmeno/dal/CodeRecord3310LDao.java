/*
 * Maps CodeRecord3310L objects to rows of the CODE_RECORD3310_L SQLite table through greenDAO's
 * AbstractDao base class, which calls the overrides here when it inserts, updates, loads or
 * refreshes entities. On a write, bindValues puts the entity's fields into a prepared statement.
 * The six scalar fields are bound directly, and each of the 27 list fields is turned into one TEXT
 * value by its own converter. On a read, readEntity takes a cursor row and reverses those
 * conversions. Four places share one column order and must agree: the Properties ordinals, the
 * CREATE TABLE statement, the 1-based bind indexes and the 0-based cursor offsets.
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
 * DAO for table "CODE_RECORD3310_L".
*/
public class CodeRecord3310LDao extends AbstractDao<CodeRecord3310L, Long> {

    /**
     * createTable and dropTable write this same name out literally in their SQL, so renaming the
     * table means changing all three.
     */
    public static final String TABLENAME = "CODE_RECORD3310_L";

    /**
     * Properties of entity CodeRecord3310L.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The first argument (0 to 32) is the column's position in the row. The true flag marks Id
         * as the primary key, and its column is named "_id" rather than "ID". For example, ordinal
         * 6 (CODE_ONE) is bound at index 7 and read at offset+6.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Time = new Property(1, String.class, "time", false, "TIME");
        public final static Property VehicleNum = new Property(2, Long.class, "vehicleNum", false, "VEHICLE_NUM");
        public final static Property SaveTime = new Property(3, Long.class, "saveTime", false, "SAVE_TIME");
        public final static Property MakerSave = new Property(4, String.class, "makerSave", false, "MAKER_SAVE");
        public final static Property EcuId = new Property(5, String.class, "ecuId", false, "ECU_ID");
        /**
         * The list fields are declared as String.class because the column holds the converter's
         * text. A query built on CodeOne compares against that stored string, not against single
         * list elements.
         */
        public final static Property CodeOne = new Property(6, String.class, "codeOne", false, "CODE_ONE");
        public final static Property CodeTwo = new Property(7, String.class, "codeTwo", false, "CODE_TWO");
        public final static Property CodeThree = new Property(8, String.class, "codeThree", false, "CODE_THREE");
        public final static Property DefineOne = new Property(9, String.class, "defineOne", false, "DEFINE_ONE");
        public final static Property DefineTwo = new Property(10, String.class, "defineTwo", false, "DEFINE_TWO");
        public final static Property DefineThree = new Property(11, String.class, "defineThree", false, "DEFINE_THREE");
        public final static Property DomainOne = new Property(12, String.class, "domainOne", false, "DOMAIN_ONE");
        public final static Property DomainTwo = new Property(13, String.class, "domainTwo", false, "DOMAIN_TWO");
        public final static Property DomainThree = new Property(14, String.class, "domainThree", false, "DOMAIN_THREE");
        public final static Property DetailOne = new Property(15, String.class, "detailOne", false, "DETAIL_ONE");
        public final static Property DetailTwo = new Property(16, String.class, "detailTwo", false, "DETAIL_TWO");
        public final static Property DetailThree = new Property(17, String.class, "detailThree", false, "DETAIL_THREE");
        /**
         * LevelOne to LevelThree are also declared as String with TEXT columns, although the
         * entity holds List<Integer> for them. The IntegerConverter fields bridge the two types.
         */
        public final static Property LevelOne = new Property(18, String.class, "levelOne", false, "LEVEL_ONE");
        public final static Property LevelTwo = new Property(19, String.class, "levelTwo", false, "LEVEL_TWO");
        public final static Property LevelThree = new Property(20, String.class, "levelThree", false, "LEVEL_THREE");
        public final static Property CauseOne = new Property(21, String.class, "causeOne", false, "CAUSE_ONE");
        public final static Property CauseTwo = new Property(22, String.class, "causeTwo", false, "CAUSE_TWO");
        public final static Property CauseThree = new Property(23, String.class, "causeThree", false, "CAUSE_THREE");
        public final static Property SysptomOne = new Property(24, String.class, "sysptomOne", false, "SYSPTOM_ONE");
        public final static Property SysptomTwo = new Property(25, String.class, "sysptomTwo", false, "SYSPTOM_TWO");
        public final static Property SysptomThree = new Property(26, String.class, "sysptomThree", false, "SYSPTOM_THREE");
        public final static Property SystemOne = new Property(27, String.class, "systemOne", false, "SYSTEM_ONE");
        public final static Property SystemTwo = new Property(28, String.class, "systemTwo", false, "SYSTEM_TWO");
        public final static Property SystemThree = new Property(29, String.class, "systemThree", false, "SYSTEM_THREE");
        public final static Property SubSystemOne = new Property(30, String.class, "subSystemOne", false, "SUB_SYSTEM_ONE");
        public final static Property SubSystemTwo = new Property(31, String.class, "subSystemTwo", false, "SUB_SYSTEM_TWO");
        public final static Property SubSystemThree = new Property(32, String.class, "subSystemThree", false, "SUB_SYSTEM_THREE");
    }

    /**
     * There is one converter per list column, shared by both bindValues overloads and both
     * readEntity methods. A value written through a converter is therefore read back through that
     * same instance.
     */
    private final StringConverter codeOneConverter = new StringConverter();
    private final StringConverter codeTwoConverter = new StringConverter();
    private final StringConverter codeThreeConverter = new StringConverter();
    private final StringConverter defineOneConverter = new StringConverter();
    private final StringConverter defineTwoConverter = new StringConverter();
    private final StringConverter defineThreeConverter = new StringConverter();
    private final StringConverter domainOneConverter = new StringConverter();
    private final StringConverter domainTwoConverter = new StringConverter();
    private final StringConverter domainThreeConverter = new StringConverter();
    private final StringConverter detailOneConverter = new StringConverter();
    private final StringConverter detailTwoConverter = new StringConverter();
    private final StringConverter detailThreeConverter = new StringConverter();
    /**
     * These three converters take List<Integer> instead of List<String>. The text they produce is
     * still bound with bindString into a TEXT column.
     */
    private final IntegerConverter levelOneConverter = new IntegerConverter();
    private final IntegerConverter levelTwoConverter = new IntegerConverter();
    private final IntegerConverter levelThreeConverter = new IntegerConverter();
    private final StringConverter causeOneConverter = new StringConverter();
    private final StringConverter causeTwoConverter = new StringConverter();
    private final StringConverter causeThreeConverter = new StringConverter();
    private final StringConverter sysptomOneConverter = new StringConverter();
    private final StringConverter sysptomTwoConverter = new StringConverter();
    private final StringConverter sysptomThreeConverter = new StringConverter();
    private final StringConverter systemOneConverter = new StringConverter();
    private final StringConverter systemTwoConverter = new StringConverter();
    private final StringConverter systemThreeConverter = new StringConverter();
    private final StringConverter subSystemOneConverter = new StringConverter();
    private final StringConverter subSystemTwoConverter = new StringConverter();
    private final StringConverter subSystemThreeConverter = new StringConverter();

    /**
     * Builds the DAO without a DaoSession. The constructor below also hands a session to the base
     * class.
     */
    public CodeRecord3310LDao(DaoConfig config) {
        super(config);
    }
    
    public CodeRecord3310LDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true, the statement becomes CREATE TABLE IF NOT EXISTS. Calling it
        // on a database that already has the table then does nothing instead of raising an SQL
        // error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The columns must be listed in the same order as the Properties ordinals. For example,
        // DEFINE_ONE has ordinal 9, is bound at index 10 and is read at offset+9. Because _id is
        // INTEGER PRIMARY KEY, SQLite treats it as the rowid and assigns a value when NULL is
        // inserted.
        db.execSQL("CREATE TABLE " + constraint + "\"CODE_RECORD3310_L\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"TIME\" TEXT," + // 1: time
                "\"VEHICLE_NUM\" INTEGER," + // 2: vehicleNum
                "\"SAVE_TIME\" INTEGER," + // 3: saveTime
                "\"MAKER_SAVE\" TEXT," + // 4: makerSave
                "\"ECU_ID\" TEXT," + // 5: ecuId
                "\"CODE_ONE\" TEXT," + // 6: codeOne
                "\"CODE_TWO\" TEXT," + // 7: codeTwo
                "\"CODE_THREE\" TEXT," + // 8: codeThree
                "\"DEFINE_ONE\" TEXT," + // 9: defineOne
                "\"DEFINE_TWO\" TEXT," + // 10: defineTwo
                "\"DEFINE_THREE\" TEXT," + // 11: defineThree
                "\"DOMAIN_ONE\" TEXT," + // 12: domainOne
                "\"DOMAIN_TWO\" TEXT," + // 13: domainTwo
                "\"DOMAIN_THREE\" TEXT," + // 14: domainThree
                "\"DETAIL_ONE\" TEXT," + // 15: detailOne
                "\"DETAIL_TWO\" TEXT," + // 16: detailTwo
                "\"DETAIL_THREE\" TEXT," + // 17: detailThree
                "\"LEVEL_ONE\" TEXT," + // 18: levelOne
                "\"LEVEL_TWO\" TEXT," + // 19: levelTwo
                "\"LEVEL_THREE\" TEXT," + // 20: levelThree
                "\"CAUSE_ONE\" TEXT," + // 21: causeOne
                "\"CAUSE_TWO\" TEXT," + // 22: causeTwo
                "\"CAUSE_THREE\" TEXT," + // 23: causeThree
                "\"SYSPTOM_ONE\" TEXT," + // 24: sysptomOne
                "\"SYSPTOM_TWO\" TEXT," + // 25: sysptomTwo
                "\"SYSPTOM_THREE\" TEXT," + // 26: sysptomThree
                "\"SYSTEM_ONE\" TEXT," + // 27: systemOne
                "\"SYSTEM_TWO\" TEXT," + // 28: systemTwo
                "\"SYSTEM_THREE\" TEXT," + // 29: systemThree
                "\"SUB_SYSTEM_ONE\" TEXT," + // 30: subSystemOne
                "\"SUB_SYSTEM_TWO\" TEXT," + // 31: subSystemTwo
                "\"SUB_SYSTEM_THREE\" TEXT);"); // 32: subSystemThree
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // When ifExists is true, the statement is DROP TABLE IF EXISTS. When it is false, a
        // missing table makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CODE_RECORD3310_L\"";
        db.execSQL(sql);
    }

    /**
     * This overload writes through greenDAO's DatabaseStatement wrapper. The SQLiteStatement
     * overload below must bind the same values at the same indexes, so that both paths write
     * identical rows.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, CodeRecord3310L entity) {
        // A statement can be reused for several entities. Clearing it first means a field that is
        // null now stays unbound and is stored as NULL. Without this step, the value bound for the
        // previous entity could be kept.
        stmt.clearBindings();
 
        // A null id is left unbound, so the primary key receives NULL and SQLite chooses a new
        // rowid. updateKeyAfterInsert then copies that rowid into the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Bind indexes start at 1 and equal the Properties ordinal plus one. For example, time has
        // ordinal 1, so it is bound at index 2.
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
 
        String makerSave = entity.getMakerSave();
        if (makerSave != null) {
            stmt.bindString(5, makerSave);
        }
 
        String ecuId = entity.getEcuId();
        if (ecuId != null) {
            stmt.bindString(6, ecuId);
        }
 
        // A list is converted only when it is non-null, so a null list stays NULL in the column.
        // An empty list still goes through the converter and is stored as whatever text the
        // converter returns for it.
        List<String> codeOne = entity.getCodeOne();
        if (codeOne != null) {
            stmt.bindString(7, codeOneConverter.convertToDatabaseValue(codeOne));
        }
 
        List<String> codeTwo = entity.getCodeTwo();
        if (codeTwo != null) {
            stmt.bindString(8, codeTwoConverter.convertToDatabaseValue(codeTwo));
        }
 
        List<String> codeThree = entity.getCodeThree();
        if (codeThree != null) {
            stmt.bindString(9, codeThreeConverter.convertToDatabaseValue(codeThree));
        }
 
        List<String> defineOne = entity.getDefineOne();
        if (defineOne != null) {
            stmt.bindString(10, defineOneConverter.convertToDatabaseValue(defineOne));
        }
 
        List<String> defineTwo = entity.getDefineTwo();
        if (defineTwo != null) {
            stmt.bindString(11, defineTwoConverter.convertToDatabaseValue(defineTwo));
        }
 
        List<String> defineThree = entity.getDefineThree();
        if (defineThree != null) {
            stmt.bindString(12, defineThreeConverter.convertToDatabaseValue(defineThree));
        }
 
        List<String> domainOne = entity.getDomainOne();
        if (domainOne != null) {
            stmt.bindString(13, domainOneConverter.convertToDatabaseValue(domainOne));
        }
 
        List<String> domainTwo = entity.getDomainTwo();
        if (domainTwo != null) {
            stmt.bindString(14, domainTwoConverter.convertToDatabaseValue(domainTwo));
        }
 
        List<String> domainThree = entity.getDomainThree();
        if (domainThree != null) {
            stmt.bindString(15, domainThreeConverter.convertToDatabaseValue(domainThree));
        }
 
        List<String> detailOne = entity.getDetailOne();
        if (detailOne != null) {
            stmt.bindString(16, detailOneConverter.convertToDatabaseValue(detailOne));
        }
 
        List<String> detailTwo = entity.getDetailTwo();
        if (detailTwo != null) {
            stmt.bindString(17, detailTwoConverter.convertToDatabaseValue(detailTwo));
        }
 
        List<String> detailThree = entity.getDetailThree();
        if (detailThree != null) {
            stmt.bindString(18, detailThreeConverter.convertToDatabaseValue(detailThree));
        }
 
        // Integer lists go through IntegerConverter but are still bound as strings, which matches
        // the TEXT type of LEVEL_ONE.
        List<Integer> levelOne = entity.getLevelOne();
        if (levelOne != null) {
            stmt.bindString(19, levelOneConverter.convertToDatabaseValue(levelOne));
        }
 
        List<Integer> levelTwo = entity.getLevelTwo();
        if (levelTwo != null) {
            stmt.bindString(20, levelTwoConverter.convertToDatabaseValue(levelTwo));
        }
 
        List<Integer> levelThree = entity.getLevelThree();
        if (levelThree != null) {
            stmt.bindString(21, levelThreeConverter.convertToDatabaseValue(levelThree));
        }
 
        List<String> causeOne = entity.getCauseOne();
        if (causeOne != null) {
            stmt.bindString(22, causeOneConverter.convertToDatabaseValue(causeOne));
        }
 
        List<String> causeTwo = entity.getCauseTwo();
        if (causeTwo != null) {
            stmt.bindString(23, causeTwoConverter.convertToDatabaseValue(causeTwo));
        }
 
        List<String> causeThree = entity.getCauseThree();
        if (causeThree != null) {
            stmt.bindString(24, causeThreeConverter.convertToDatabaseValue(causeThree));
        }
 
        List<String> sysptomOne = entity.getSysptomOne();
        if (sysptomOne != null) {
            stmt.bindString(25, sysptomOneConverter.convertToDatabaseValue(sysptomOne));
        }
 
        List<String> sysptomTwo = entity.getSysptomTwo();
        if (sysptomTwo != null) {
            stmt.bindString(26, sysptomTwoConverter.convertToDatabaseValue(sysptomTwo));
        }
 
        List<String> sysptomThree = entity.getSysptomThree();
        if (sysptomThree != null) {
            stmt.bindString(27, sysptomThreeConverter.convertToDatabaseValue(sysptomThree));
        }
 
        List<String> systemOne = entity.getSystemOne();
        if (systemOne != null) {
            stmt.bindString(28, systemOneConverter.convertToDatabaseValue(systemOne));
        }
 
        List<String> systemTwo = entity.getSystemTwo();
        if (systemTwo != null) {
            stmt.bindString(29, systemTwoConverter.convertToDatabaseValue(systemTwo));
        }
 
        List<String> systemThree = entity.getSystemThree();
        if (systemThree != null) {
            stmt.bindString(30, systemThreeConverter.convertToDatabaseValue(systemThree));
        }
 
        List<String> subSystemOne = entity.getSubSystemOne();
        if (subSystemOne != null) {
            stmt.bindString(31, subSystemOneConverter.convertToDatabaseValue(subSystemOne));
        }
 
        List<String> subSystemTwo = entity.getSubSystemTwo();
        if (subSystemTwo != null) {
            stmt.bindString(32, subSystemTwoConverter.convertToDatabaseValue(subSystemTwo));
        }
 
        // Index 33 is the last of 33 columns. Adding a field means adding a bind here and in the
        // overload below, plus matching changes to createTable, Properties and both readEntity
        // methods.
        List<String> subSystemThree = entity.getSubSystemThree();
        if (subSystemThree != null) {
            stmt.bindString(33, subSystemThreeConverter.convertToDatabaseValue(subSystemThree));
        }
    }

    /**
     * This overload does the same binding for Android's own SQLiteStatement. Any edit to one
     * overload must be mirrored in the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, CodeRecord3310L entity) {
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
 
        String makerSave = entity.getMakerSave();
        if (makerSave != null) {
            stmt.bindString(5, makerSave);
        }
 
        String ecuId = entity.getEcuId();
        if (ecuId != null) {
            stmt.bindString(6, ecuId);
        }
 
        // From index 7 onward, each bound value is a list flattened by its converter, with the
        // same index mapping as the first overload.
        List<String> codeOne = entity.getCodeOne();
        if (codeOne != null) {
            stmt.bindString(7, codeOneConverter.convertToDatabaseValue(codeOne));
        }
 
        List<String> codeTwo = entity.getCodeTwo();
        if (codeTwo != null) {
            stmt.bindString(8, codeTwoConverter.convertToDatabaseValue(codeTwo));
        }
 
        List<String> codeThree = entity.getCodeThree();
        if (codeThree != null) {
            stmt.bindString(9, codeThreeConverter.convertToDatabaseValue(codeThree));
        }
 
        List<String> defineOne = entity.getDefineOne();
        if (defineOne != null) {
            stmt.bindString(10, defineOneConverter.convertToDatabaseValue(defineOne));
        }
 
        List<String> defineTwo = entity.getDefineTwo();
        if (defineTwo != null) {
            stmt.bindString(11, defineTwoConverter.convertToDatabaseValue(defineTwo));
        }
 
        List<String> defineThree = entity.getDefineThree();
        if (defineThree != null) {
            stmt.bindString(12, defineThreeConverter.convertToDatabaseValue(defineThree));
        }
 
        List<String> domainOne = entity.getDomainOne();
        if (domainOne != null) {
            stmt.bindString(13, domainOneConverter.convertToDatabaseValue(domainOne));
        }
 
        List<String> domainTwo = entity.getDomainTwo();
        if (domainTwo != null) {
            stmt.bindString(14, domainTwoConverter.convertToDatabaseValue(domainTwo));
        }
 
        List<String> domainThree = entity.getDomainThree();
        if (domainThree != null) {
            stmt.bindString(15, domainThreeConverter.convertToDatabaseValue(domainThree));
        }
 
        List<String> detailOne = entity.getDetailOne();
        if (detailOne != null) {
            stmt.bindString(16, detailOneConverter.convertToDatabaseValue(detailOne));
        }
 
        List<String> detailTwo = entity.getDetailTwo();
        if (detailTwo != null) {
            stmt.bindString(17, detailTwoConverter.convertToDatabaseValue(detailTwo));
        }
 
        List<String> detailThree = entity.getDetailThree();
        if (detailThree != null) {
            stmt.bindString(18, detailThreeConverter.convertToDatabaseValue(detailThree));
        }
 
        List<Integer> levelOne = entity.getLevelOne();
        if (levelOne != null) {
            // The level lists are bound as strings here too, at indexes 19 to 21.
            stmt.bindString(19, levelOneConverter.convertToDatabaseValue(levelOne));
        }
 
        List<Integer> levelTwo = entity.getLevelTwo();
        if (levelTwo != null) {
            stmt.bindString(20, levelTwoConverter.convertToDatabaseValue(levelTwo));
        }
 
        List<Integer> levelThree = entity.getLevelThree();
        if (levelThree != null) {
            stmt.bindString(21, levelThreeConverter.convertToDatabaseValue(levelThree));
        }
 
        List<String> causeOne = entity.getCauseOne();
        if (causeOne != null) {
            stmt.bindString(22, causeOneConverter.convertToDatabaseValue(causeOne));
        }
 
        List<String> causeTwo = entity.getCauseTwo();
        if (causeTwo != null) {
            stmt.bindString(23, causeTwoConverter.convertToDatabaseValue(causeTwo));
        }
 
        List<String> causeThree = entity.getCauseThree();
        if (causeThree != null) {
            stmt.bindString(24, causeThreeConverter.convertToDatabaseValue(causeThree));
        }
 
        List<String> sysptomOne = entity.getSysptomOne();
        if (sysptomOne != null) {
            stmt.bindString(25, sysptomOneConverter.convertToDatabaseValue(sysptomOne));
        }
 
        List<String> sysptomTwo = entity.getSysptomTwo();
        if (sysptomTwo != null) {
            stmt.bindString(26, sysptomTwoConverter.convertToDatabaseValue(sysptomTwo));
        }
 
        List<String> sysptomThree = entity.getSysptomThree();
        if (sysptomThree != null) {
            stmt.bindString(27, sysptomThreeConverter.convertToDatabaseValue(sysptomThree));
        }
 
        List<String> systemOne = entity.getSystemOne();
        if (systemOne != null) {
            stmt.bindString(28, systemOneConverter.convertToDatabaseValue(systemOne));
        }
 
        List<String> systemTwo = entity.getSystemTwo();
        if (systemTwo != null) {
            stmt.bindString(29, systemTwoConverter.convertToDatabaseValue(systemTwo));
        }
 
        List<String> systemThree = entity.getSystemThree();
        if (systemThree != null) {
            stmt.bindString(30, systemThreeConverter.convertToDatabaseValue(systemThree));
        }
 
        List<String> subSystemOne = entity.getSubSystemOne();
        if (subSystemOne != null) {
            stmt.bindString(31, subSystemOneConverter.convertToDatabaseValue(subSystemOne));
        }
 
        List<String> subSystemTwo = entity.getSubSystemTwo();
        if (subSystemTwo != null) {
            stmt.bindString(32, subSystemTwoConverter.convertToDatabaseValue(subSystemTwo));
        }
 
        List<String> subSystemThree = entity.getSubSystemThree();
        if (subSystemThree != null) {
            // This overload also ends at index 33, so both overloads fill the same set of
            // parameters.
            stmt.bindString(33, subSystemThreeConverter.convertToDatabaseValue(subSystemThree));
        }
    }

    /**
     * Reads only the key column, which is at offset+0. The isNull test turns a NULL _id into null
     * rather than a number.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CodeRecord3310L readEntity(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column, so table column k is read at
        // offset+k. For example, with offset 0, CODE_ONE (ordinal 6) is read from cursor column 6;
        // with offset 5 it would be column 11. Each value is tested with isNull first, so NULL
        // becomes null and the converters only receive non-null strings. The arguments follow the
        // constructor's parameter order, which in turn follows the column order.
        CodeRecord3310L entity = new CodeRecord3310L(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // time
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // vehicleNum
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // saveTime
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // makerSave
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // ecuId
            cursor.isNull(offset + 6) ? null : codeOneConverter.convertToEntityProperty(cursor.getString(offset + 6)), // codeOne
            cursor.isNull(offset + 7) ? null : codeTwoConverter.convertToEntityProperty(cursor.getString(offset + 7)), // codeTwo
            cursor.isNull(offset + 8) ? null : codeThreeConverter.convertToEntityProperty(cursor.getString(offset + 8)), // codeThree
            cursor.isNull(offset + 9) ? null : defineOneConverter.convertToEntityProperty(cursor.getString(offset + 9)), // defineOne
            cursor.isNull(offset + 10) ? null : defineTwoConverter.convertToEntityProperty(cursor.getString(offset + 10)), // defineTwo
            cursor.isNull(offset + 11) ? null : defineThreeConverter.convertToEntityProperty(cursor.getString(offset + 11)), // defineThree
            cursor.isNull(offset + 12) ? null : domainOneConverter.convertToEntityProperty(cursor.getString(offset + 12)), // domainOne
            cursor.isNull(offset + 13) ? null : domainTwoConverter.convertToEntityProperty(cursor.getString(offset + 13)), // domainTwo
            cursor.isNull(offset + 14) ? null : domainThreeConverter.convertToEntityProperty(cursor.getString(offset + 14)), // domainThree
            cursor.isNull(offset + 15) ? null : detailOneConverter.convertToEntityProperty(cursor.getString(offset + 15)), // detailOne
            cursor.isNull(offset + 16) ? null : detailTwoConverter.convertToEntityProperty(cursor.getString(offset + 16)), // detailTwo
            cursor.isNull(offset + 17) ? null : detailThreeConverter.convertToEntityProperty(cursor.getString(offset + 17)), // detailThree
            cursor.isNull(offset + 18) ? null : levelOneConverter.convertToEntityProperty(cursor.getString(offset + 18)), // levelOne
            cursor.isNull(offset + 19) ? null : levelTwoConverter.convertToEntityProperty(cursor.getString(offset + 19)), // levelTwo
            cursor.isNull(offset + 20) ? null : levelThreeConverter.convertToEntityProperty(cursor.getString(offset + 20)), // levelThree
            cursor.isNull(offset + 21) ? null : causeOneConverter.convertToEntityProperty(cursor.getString(offset + 21)), // causeOne
            cursor.isNull(offset + 22) ? null : causeTwoConverter.convertToEntityProperty(cursor.getString(offset + 22)), // causeTwo
            cursor.isNull(offset + 23) ? null : causeThreeConverter.convertToEntityProperty(cursor.getString(offset + 23)), // causeThree
            cursor.isNull(offset + 24) ? null : sysptomOneConverter.convertToEntityProperty(cursor.getString(offset + 24)), // sysptomOne
            cursor.isNull(offset + 25) ? null : sysptomTwoConverter.convertToEntityProperty(cursor.getString(offset + 25)), // sysptomTwo
            cursor.isNull(offset + 26) ? null : sysptomThreeConverter.convertToEntityProperty(cursor.getString(offset + 26)), // sysptomThree
            cursor.isNull(offset + 27) ? null : systemOneConverter.convertToEntityProperty(cursor.getString(offset + 27)), // systemOne
            cursor.isNull(offset + 28) ? null : systemTwoConverter.convertToEntityProperty(cursor.getString(offset + 28)), // systemTwo
            cursor.isNull(offset + 29) ? null : systemThreeConverter.convertToEntityProperty(cursor.getString(offset + 29)), // systemThree
            cursor.isNull(offset + 30) ? null : subSystemOneConverter.convertToEntityProperty(cursor.getString(offset + 30)), // subSystemOne
            cursor.isNull(offset + 31) ? null : subSystemTwoConverter.convertToEntityProperty(cursor.getString(offset + 31)), // subSystemTwo
            cursor.isNull(offset + 32) ? null : subSystemThreeConverter.convertToEntityProperty(cursor.getString(offset + 32)) // subSystemThree
        );
        // The result holds values only from this row. No fields are taken from any entity that
        // already exists in memory.
        return entity;
    }
     

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CodeRecord3310L entity, int offset) {
        // Fills an existing instance instead of building a new one, and overwrites every field,
        // including the id. A NULL column sets its field to null rather than keeping the old
        // value, so after the call the entity matches the row exactly.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTime(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setVehicleNum(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setSaveTime(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setMakerSave(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setEcuId(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        // Uses the same converter instance as the bind side, so a list read back here went through
        // the same encoding it was stored with.
        entity.setCodeOne(cursor.isNull(offset + 6) ? null : codeOneConverter.convertToEntityProperty(cursor.getString(offset + 6)));
        entity.setCodeTwo(cursor.isNull(offset + 7) ? null : codeTwoConverter.convertToEntityProperty(cursor.getString(offset + 7)));
        entity.setCodeThree(cursor.isNull(offset + 8) ? null : codeThreeConverter.convertToEntityProperty(cursor.getString(offset + 8)));
        entity.setDefineOne(cursor.isNull(offset + 9) ? null : defineOneConverter.convertToEntityProperty(cursor.getString(offset + 9)));
        entity.setDefineTwo(cursor.isNull(offset + 10) ? null : defineTwoConverter.convertToEntityProperty(cursor.getString(offset + 10)));
        entity.setDefineThree(cursor.isNull(offset + 11) ? null : defineThreeConverter.convertToEntityProperty(cursor.getString(offset + 11)));
        entity.setDomainOne(cursor.isNull(offset + 12) ? null : domainOneConverter.convertToEntityProperty(cursor.getString(offset + 12)));
        entity.setDomainTwo(cursor.isNull(offset + 13) ? null : domainTwoConverter.convertToEntityProperty(cursor.getString(offset + 13)));
        entity.setDomainThree(cursor.isNull(offset + 14) ? null : domainThreeConverter.convertToEntityProperty(cursor.getString(offset + 14)));
        entity.setDetailOne(cursor.isNull(offset + 15) ? null : detailOneConverter.convertToEntityProperty(cursor.getString(offset + 15)));
        entity.setDetailTwo(cursor.isNull(offset + 16) ? null : detailTwoConverter.convertToEntityProperty(cursor.getString(offset + 16)));
        entity.setDetailThree(cursor.isNull(offset + 17) ? null : detailThreeConverter.convertToEntityProperty(cursor.getString(offset + 17)));
        // The TEXT in LEVEL_ONE is turned back into List<Integer> by IntegerConverter, the reverse
        // of how it was bound.
        entity.setLevelOne(cursor.isNull(offset + 18) ? null : levelOneConverter.convertToEntityProperty(cursor.getString(offset + 18)));
        entity.setLevelTwo(cursor.isNull(offset + 19) ? null : levelTwoConverter.convertToEntityProperty(cursor.getString(offset + 19)));
        entity.setLevelThree(cursor.isNull(offset + 20) ? null : levelThreeConverter.convertToEntityProperty(cursor.getString(offset + 20)));
        entity.setCauseOne(cursor.isNull(offset + 21) ? null : causeOneConverter.convertToEntityProperty(cursor.getString(offset + 21)));
        entity.setCauseTwo(cursor.isNull(offset + 22) ? null : causeTwoConverter.convertToEntityProperty(cursor.getString(offset + 22)));
        entity.setCauseThree(cursor.isNull(offset + 23) ? null : causeThreeConverter.convertToEntityProperty(cursor.getString(offset + 23)));
        entity.setSysptomOne(cursor.isNull(offset + 24) ? null : sysptomOneConverter.convertToEntityProperty(cursor.getString(offset + 24)));
        entity.setSysptomTwo(cursor.isNull(offset + 25) ? null : sysptomTwoConverter.convertToEntityProperty(cursor.getString(offset + 25)));
        entity.setSysptomThree(cursor.isNull(offset + 26) ? null : sysptomThreeConverter.convertToEntityProperty(cursor.getString(offset + 26)));
        entity.setSystemOne(cursor.isNull(offset + 27) ? null : systemOneConverter.convertToEntityProperty(cursor.getString(offset + 27)));
        entity.setSystemTwo(cursor.isNull(offset + 28) ? null : systemTwoConverter.convertToEntityProperty(cursor.getString(offset + 28)));
        entity.setSystemThree(cursor.isNull(offset + 29) ? null : systemThreeConverter.convertToEntityProperty(cursor.getString(offset + 29)));
        entity.setSubSystemOne(cursor.isNull(offset + 30) ? null : subSystemOneConverter.convertToEntityProperty(cursor.getString(offset + 30)));
        entity.setSubSystemTwo(cursor.isNull(offset + 31) ? null : subSystemTwoConverter.convertToEntityProperty(cursor.getString(offset + 31)));
        // The last column is read at offset+32, which matches the 33 columns numbered 0 to 32.
        entity.setSubSystemThree(cursor.isNull(offset + 32) ? null : subSystemThreeConverter.convertToEntityProperty(cursor.getString(offset + 32)));
     }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CodeRecord3310L entity) {
        // A null entity gives a null key instead of an exception. A non-null entity that has no id
        // yet also gives null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected final Long updateKeyAfterInsert(CodeRecord3310L entity, long rowId) {
        // Called after an insert with the SQLite rowid. Because _id is INTEGER PRIMARY KEY, the
        // rowid is the _id value. For example, an entity inserted with a null id that receives
        // rowid 42 gets setId(42), and 42 is returned to the base class as its key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public boolean hasKey(CodeRecord3310L entity) {
        // Unlike getKey, this calls getId directly, so the entity must be non-null. It returns
        // true once the caller has set an id or updateKeyAfterInsert has stored one.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true tells the base class that entities of this type may be updated, so its
        // update operations are allowed on this table.
        return true;
    }
    
}
