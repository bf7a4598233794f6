/*
 * Maps SaveL objects to and from rows of the SQLite table SAVE_L for the greenDAO framework, which
 * calls these methods when it inserts, updates and loads rows. Each of the 36 fields has one fixed
 * position, and four places share it: the Property ordinal, the column order in createTable, the
 * 1-based parameter index in both bindValues methods (ordinal plus one), and the cursor column
 * read at offset plus ordinal. Booleans are stored as INTEGER 0 or 1. The two List<Integer> fields
 * are stored as TEXT through two converter instances. The id is the table's row key, and it is
 * filled in after an insert.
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

public class SaveLDao extends AbstractDao<SaveL, Long> {

    public static final String TABLENAME = "SAVE_L";

    /**
     * Properties of entity SaveL.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives its ordinal, Java type, property name, whether it is the primary
         * key, and the column name. Only Id passes true, and its column is "_id" rather than an
         * upper-cased name. QueryBuilder conditions such as Properties.Id.eq(...) are built from
         * these objects.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SaveThis = new Property(1, boolean.class, "saveThis", false, "SAVE_THIS");
        public final static Property SaveDasTool = new Property(2, boolean.class, "saveDasTool", false, "SAVE_DAS_TOOL");
        public final static Property ClassOrCus = new Property(3, boolean.class, "classOrCus", false, "CLASS_OR_CUS");
        public final static Property SavePage = new Property(4, boolean.class, "savePage", false, "SAVE_PAGE");
        public final static Property SaveDefault = new Property(5, boolean.class, "saveDefault", false, "SAVE_DEFAULT");
        public final static Property SavePid = new Property(6, boolean.class, "savePid", false, "SAVE_PID");
        public final static Property BringFirst = new Property(7, int.class, "bringFirst", false, "BRING_FIRST");
        public final static Property SaveDiagnoicPid = new Property(8, boolean.class, "saveDiagnoicPid", false, "SAVE_DIAGNOIC_PID");
        public final static Property HudOneTitle = new Property(9, int.class, "hudOneTitle", false, "HUD_ONE_TITLE");
        public final static Property HudOneValue = new Property(10, int.class, "hudOneValue", false, "HUD_ONE_VALUE");
        public final static Property HudOneUnits = new Property(11, int.class, "hudOneUnits", false, "HUD_ONE_UNITS");
        public final static Property HudTwoTitle = new Property(12, int.class, "hudTwoTitle", false, "HUD_TWO_TITLE");
        public final static Property HudTwoValue = new Property(13, int.class, "hudTwoValue", false, "HUD_TWO_VALUE");
        public final static Property HudTwoUnits = new Property(14, int.class, "hudTwoUnits", false, "HUD_TWO_UNITS");
        public final static Property HudThreeTitle = new Property(15, int.class, "hudThreeTitle", false, "HUD_THREE_TITLE");
        public final static Property HudThreeValue = new Property(16, int.class, "hudThreeValue", false, "HUD_THREE_VALUE");
        public final static Property HudThreeUnits = new Property(17, int.class, "hudThreeUnits", false, "HUD_THREE_UNITS");
        public final static Property HudFourTitle = new Property(18, int.class, "hudFourTitle", false, "HUD_FOUR_TITLE");
        public final static Property HudFourValue = new Property(19, int.class, "hudFourValue", false, "HUD_FOUR_VALUE");
        public final static Property HudFourUnits = new Property(20, int.class, "hudFourUnits", false, "HUD_FOUR_UNITS");
        public final static Property HudFiveTitle = new Property(21, int.class, "hudFiveTitle", false, "HUD_FIVE_TITLE");
        public final static Property HudFiveValue = new Property(22, int.class, "hudFiveValue", false, "HUD_FIVE_VALUE");
        public final static Property HudFiveUnits = new Property(23, int.class, "hudFiveUnits", false, "HUD_FIVE_UNITS");
        public final static Property HudSixTitle = new Property(24, int.class, "hudSixTitle", false, "HUD_SIX_TITLE");
        public final static Property HudSixValue = new Property(25, int.class, "hudSixValue", false, "HUD_SIX_VALUE");
        public final static Property HudSixUnits = new Property(26, int.class, "hudSixUnits", false, "HUD_SIX_UNITS");
        /**
         * VehicleNum uses Long.class, so unlike the int and boolean fields it may be null. Apart
         * from _id, its column is the only INTEGER column that createTable declares without NOT
         * NULL.
         */
        public final static Property VehicleNum = new Property(27, Long.class, "vehicleNum", false, "VEHICLE_NUM");
        public final static Property IsWelcome = new Property(28, boolean.class, "isWelcome", false, "IS_WELCOME");
        public final static Property MemberBuy = new Property(29, int.class, "memberBuy", false, "MEMBER_BUY");
        /**
         * The two String properties map to nullable TEXT columns, and bindValues binds them only
         * when they are non-null.
         */
        public final static Property ComConnectMethodName = new Property(30, String.class, "comConnectMethodName", false, "COM_CONNECT_METHOD_NAME");
        public final static Property ComConnectMethodAddress = new Property(31, String.class, "comConnectMethodAddress", false, "COM_CONNECT_METHOD_ADDRESS");
        public final static Property ObdMainItemSort = new Property(32, int.class, "obdMainItemSort", false, "OBD_MAIN_ITEM_SORT");
        /**
         * ObdItemSort is declared as String because its column holds text. On the entity it is a
         * List<Integer>, which obdItemSortConverter turns into that text and back.
         * ObdDomesticItemSort at ordinal 35 works the same way.
         */
        public final static Property ObdItemSort = new Property(33, String.class, "obdItemSort", false, "OBD_ITEM_SORT");
        public final static Property ObdMainDomesticItemSort = new Property(34, int.class, "obdMainDomesticItemSort", false, "OBD_MAIN_DOMESTIC_ITEM_SORT");
        public final static Property ObdDomesticItemSort = new Property(35, String.class, "obdDomesticItemSort", false, "OBD_DOMESTIC_ITEM_SORT");
    }

    /**
     * Turns the entity's obdItemSort list into the string stored in OBD_ITEM_SORT and parses it
     * back on read. Both bindValues methods and both readEntity methods share this one instance.
     */
    private final IntegerConverter obdItemSortConverter = new IntegerConverter();
    /**
     * Does the same for obdDomesticItemSort and column OBD_DOMESTIC_ITEM_SORT. It is only called
     * for non-null values: a null list is left unbound, and a NULL column is read back as null
     * without calling the converter.
     */
    private final IntegerConverter obdDomesticItemSortConverter = new IntegerConverter();

    /**
     * Builds the DAO from a DaoConfig alone, without a session.
     */
    public SaveLDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Also passes the owning DaoSession to AbstractDao, which ties this DAO to that session.
     */
    public SaveLDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS "SAVE_L" (...),
        // so running it on a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here must match the Property ordinals, because both readEntity methods
        // read by position. _id is an INTEGER PRIMARY KEY, which SQLite treats as the rowid alias,
        // so a NULL id on insert gets a fresh row number. Primitive fields are NOT NULL, while the
        // Long, String and list columns allow NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"SAVE_L\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"SAVE_THIS\" INTEGER NOT NULL ," + // 1: saveThis
                "\"SAVE_DAS_TOOL\" INTEGER NOT NULL ," + // 2: saveDasTool
                "\"CLASS_OR_CUS\" INTEGER NOT NULL ," + // 3: classOrCus
                "\"SAVE_PAGE\" INTEGER NOT NULL ," + // 4: savePage
                "\"SAVE_DEFAULT\" INTEGER NOT NULL ," + // 5: saveDefault
                "\"SAVE_PID\" INTEGER NOT NULL ," + // 6: savePid
                "\"BRING_FIRST\" INTEGER NOT NULL ," + // 7: bringFirst
                "\"SAVE_DIAGNOIC_PID\" INTEGER NOT NULL ," + // 8: saveDiagnoicPid
                "\"HUD_ONE_TITLE\" INTEGER NOT NULL ," + // 9: hudOneTitle
                "\"HUD_ONE_VALUE\" INTEGER NOT NULL ," + // 10: hudOneValue
                "\"HUD_ONE_UNITS\" INTEGER NOT NULL ," + // 11: hudOneUnits
                "\"HUD_TWO_TITLE\" INTEGER NOT NULL ," + // 12: hudTwoTitle
                "\"HUD_TWO_VALUE\" INTEGER NOT NULL ," + // 13: hudTwoValue
                "\"HUD_TWO_UNITS\" INTEGER NOT NULL ," + // 14: hudTwoUnits
                "\"HUD_THREE_TITLE\" INTEGER NOT NULL ," + // 15: hudThreeTitle
                "\"HUD_THREE_VALUE\" INTEGER NOT NULL ," + // 16: hudThreeValue
                "\"HUD_THREE_UNITS\" INTEGER NOT NULL ," + // 17: hudThreeUnits
                "\"HUD_FOUR_TITLE\" INTEGER NOT NULL ," + // 18: hudFourTitle
                "\"HUD_FOUR_VALUE\" INTEGER NOT NULL ," + // 19: hudFourValue
                "\"HUD_FOUR_UNITS\" INTEGER NOT NULL ," + // 20: hudFourUnits
                "\"HUD_FIVE_TITLE\" INTEGER NOT NULL ," + // 21: hudFiveTitle
                "\"HUD_FIVE_VALUE\" INTEGER NOT NULL ," + // 22: hudFiveValue
                "\"HUD_FIVE_UNITS\" INTEGER NOT NULL ," + // 23: hudFiveUnits
                "\"HUD_SIX_TITLE\" INTEGER NOT NULL ," + // 24: hudSixTitle
                "\"HUD_SIX_VALUE\" INTEGER NOT NULL ," + // 25: hudSixValue
                "\"HUD_SIX_UNITS\" INTEGER NOT NULL ," + // 26: hudSixUnits
                "\"VEHICLE_NUM\" INTEGER," + // 27: vehicleNum
                "\"IS_WELCOME\" INTEGER NOT NULL ," + // 28: isWelcome
                "\"MEMBER_BUY\" INTEGER NOT NULL ," + // 29: memberBuy
                "\"COM_CONNECT_METHOD_NAME\" TEXT," + // 30: comConnectMethodName
                "\"COM_CONNECT_METHOD_ADDRESS\" TEXT," + // 31: comConnectMethodAddress
                "\"OBD_MAIN_ITEM_SORT\" INTEGER NOT NULL ," + // 32: obdMainItemSort
                "\"OBD_ITEM_SORT\" TEXT," + // 33: obdItemSort
                "\"OBD_MAIN_DOMESTIC_ITEM_SORT\" INTEGER NOT NULL ," + // 34: obdMainDomesticItemSort
                "\"OBD_DOMESTIC_ITEM_SORT\" TEXT);"); // 35: obdDomesticItemSort
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false and no table present, execSQL fails. With ifExists true the text is
        // DROP TABLE IF EXISTS "SAVE_L", and a missing table is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SAVE_L\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement from the entity through greenDAO's Database statement
     * wrapper. Each parameter index is the Property ordinal plus one, so vehicleNum at ordinal 27
     * goes to parameter 28.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, SaveL entity) {
        // Clearing first means any nullable field skipped below is bound as NULL, instead of
        // keeping a value left over from an earlier use of the statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id is left unbound, so an insert passes NULL to _id and SQLite assigns the row
        // number.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Each boolean is written as 1L for true and 0L for false, which matches the getShort(...)
        // != 0 test used when reading.
        stmt.bindLong(2, entity.getSaveThis() ? 1L: 0L);
        stmt.bindLong(3, entity.getSaveDasTool() ? 1L: 0L);
        stmt.bindLong(4, entity.getClassOrCus() ? 1L: 0L);
        stmt.bindLong(5, entity.getSavePage() ? 1L: 0L);
        stmt.bindLong(6, entity.getSaveDefault() ? 1L: 0L);
        stmt.bindLong(7, entity.getSavePid() ? 1L: 0L);
        // int fields widen to long without change; bringFirst at ordinal 7 takes parameter 8.
        stmt.bindLong(8, entity.getBringFirst());
        stmt.bindLong(9, entity.getSaveDiagnoicPid() ? 1L: 0L);
        stmt.bindLong(10, entity.getHudOneTitle());
        stmt.bindLong(11, entity.getHudOneValue());
        stmt.bindLong(12, entity.getHudOneUnits());
        stmt.bindLong(13, entity.getHudTwoTitle());
        stmt.bindLong(14, entity.getHudTwoValue());
        stmt.bindLong(15, entity.getHudTwoUnits());
        stmt.bindLong(16, entity.getHudThreeTitle());
        stmt.bindLong(17, entity.getHudThreeValue());
        stmt.bindLong(18, entity.getHudThreeUnits());
        stmt.bindLong(19, entity.getHudFourTitle());
        stmt.bindLong(20, entity.getHudFourValue());
        stmt.bindLong(21, entity.getHudFourUnits());
        stmt.bindLong(22, entity.getHudFiveTitle());
        stmt.bindLong(23, entity.getHudFiveValue());
        stmt.bindLong(24, entity.getHudFiveUnits());
        stmt.bindLong(25, entity.getHudSixTitle());
        stmt.bindLong(26, entity.getHudSixValue());
        stmt.bindLong(27, entity.getHudSixUnits());
 
        Long vehicleNum = entity.getVehicleNum();
        if (vehicleNum != null) {
            stmt.bindLong(28, vehicleNum);
        }
        stmt.bindLong(29, entity.getIsWelcome() ? 1L: 0L);
        stmt.bindLong(30, entity.getMemberBuy());
 
        String comConnectMethodName = entity.getComConnectMethodName();
        if (comConnectMethodName != null) {
            stmt.bindString(31, comConnectMethodName);
        }
 
        String comConnectMethodAddress = entity.getComConnectMethodAddress();
        if (comConnectMethodAddress != null) {
            stmt.bindString(32, comConnectMethodAddress);
        }
        // obdMainItemSort is a plain int in its own NOT NULL column, separate from the list bound
        // at parameter 34.
        stmt.bindLong(33, entity.getObdMainItemSort());
 
        List<Integer> obdItemSort = entity.getObdItemSort();
        // The list is converted only when it is non-null. An empty list is still passed to the
        // converter and stored, while a null list leaves the column NULL.
        if (obdItemSort != null) {
            stmt.bindString(34, obdItemSortConverter.convertToDatabaseValue(obdItemSort));
        }
        stmt.bindLong(35, entity.getObdMainDomesticItemSort());
 
        List<Integer> obdDomesticItemSort = entity.getObdDomesticItemSort();
        if (obdDomesticItemSort != null) {
            // Parameter 36 is the last one, matching ordinal 35 and the 36 columns created by
            // createTable.
            stmt.bindString(36, obdDomesticItemSortConverter.convertToDatabaseValue(obdDomesticItemSort));
        }
    }

    /**
     * Does the same binding as the method above, but on Android's SQLiteStatement directly. The
     * two methods must be changed together; otherwise rows written through one path would differ
     * from rows written through the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SaveL entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getSaveThis() ? 1L: 0L);
        stmt.bindLong(3, entity.getSaveDasTool() ? 1L: 0L);
        stmt.bindLong(4, entity.getClassOrCus() ? 1L: 0L);
        stmt.bindLong(5, entity.getSavePage() ? 1L: 0L);
        stmt.bindLong(6, entity.getSaveDefault() ? 1L: 0L);
        stmt.bindLong(7, entity.getSavePid() ? 1L: 0L);
        stmt.bindLong(8, entity.getBringFirst());
        stmt.bindLong(9, entity.getSaveDiagnoicPid() ? 1L: 0L);
        stmt.bindLong(10, entity.getHudOneTitle());
        stmt.bindLong(11, entity.getHudOneValue());
        stmt.bindLong(12, entity.getHudOneUnits());
        stmt.bindLong(13, entity.getHudTwoTitle());
        stmt.bindLong(14, entity.getHudTwoValue());
        stmt.bindLong(15, entity.getHudTwoUnits());
        stmt.bindLong(16, entity.getHudThreeTitle());
        stmt.bindLong(17, entity.getHudThreeValue());
        stmt.bindLong(18, entity.getHudThreeUnits());
        stmt.bindLong(19, entity.getHudFourTitle());
        stmt.bindLong(20, entity.getHudFourValue());
        stmt.bindLong(21, entity.getHudFourUnits());
        stmt.bindLong(22, entity.getHudFiveTitle());
        stmt.bindLong(23, entity.getHudFiveValue());
        stmt.bindLong(24, entity.getHudFiveUnits());
        stmt.bindLong(25, entity.getHudSixTitle());
        stmt.bindLong(26, entity.getHudSixValue());
        stmt.bindLong(27, entity.getHudSixUnits());
 
        Long vehicleNum = entity.getVehicleNum();
        if (vehicleNum != null) {
            stmt.bindLong(28, vehicleNum);
        }
        stmt.bindLong(29, entity.getIsWelcome() ? 1L: 0L);
        stmt.bindLong(30, entity.getMemberBuy());
 
        String comConnectMethodName = entity.getComConnectMethodName();
        if (comConnectMethodName != null) {
            stmt.bindString(31, comConnectMethodName);
        }
 
        String comConnectMethodAddress = entity.getComConnectMethodAddress();
        if (comConnectMethodAddress != null) {
            stmt.bindString(32, comConnectMethodAddress);
        }
        stmt.bindLong(33, entity.getObdMainItemSort());
 
        List<Integer> obdItemSort = entity.getObdItemSort();
        if (obdItemSort != null) {
            stmt.bindString(34, obdItemSortConverter.convertToDatabaseValue(obdItemSort));
        }
        stmt.bindLong(35, entity.getObdMainDomesticItemSort());
 
        List<Integer> obdDomesticItemSort = entity.getObdDomesticItemSort();
        if (obdDomesticItemSort != null) {
            stmt.bindString(36, obdDomesticItemSortConverter.convertToDatabaseValue(obdDomesticItemSort));
        }
    }

    /**
     * Overwrites every field of an existing entity from the current cursor row, reading column
     * offset plus ordinal. The offset lets the entity's columns start anywhere in a wider row:
     * with offset 3, the id comes from column 3 and vehicleNum from column 30.
     */
    @Override
    public void readEntity(Cursor cursor, SaveL entity, int offset) {
        // isNull is checked first because getLong returns a primitive long, which cannot express
        // NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // Any nonzero stored value reads as true, so 1, 2 or -1 all give true, and only 0 gives
        // false.
        entity.setSaveThis(cursor.getShort(offset + 1) != 0);
        entity.setSaveDasTool(cursor.getShort(offset + 2) != 0);
        entity.setClassOrCus(cursor.getShort(offset + 3) != 0);
        entity.setSavePage(cursor.getShort(offset + 4) != 0);
        entity.setSaveDefault(cursor.getShort(offset + 5) != 0);
        entity.setSavePid(cursor.getShort(offset + 6) != 0);
        entity.setBringFirst(cursor.getInt(offset + 7));
        entity.setSaveDiagnoicPid(cursor.getShort(offset + 8) != 0);
        entity.setHudOneTitle(cursor.getInt(offset + 9));
        entity.setHudOneValue(cursor.getInt(offset + 10));
        entity.setHudOneUnits(cursor.getInt(offset + 11));
        entity.setHudTwoTitle(cursor.getInt(offset + 12));
        entity.setHudTwoValue(cursor.getInt(offset + 13));
        entity.setHudTwoUnits(cursor.getInt(offset + 14));
        entity.setHudThreeTitle(cursor.getInt(offset + 15));
        entity.setHudThreeValue(cursor.getInt(offset + 16));
        entity.setHudThreeUnits(cursor.getInt(offset + 17));
        entity.setHudFourTitle(cursor.getInt(offset + 18));
        entity.setHudFourValue(cursor.getInt(offset + 19));
        entity.setHudFourUnits(cursor.getInt(offset + 20));
        entity.setHudFiveTitle(cursor.getInt(offset + 21));
        entity.setHudFiveValue(cursor.getInt(offset + 22));
        entity.setHudFiveUnits(cursor.getInt(offset + 23));
        entity.setHudSixTitle(cursor.getInt(offset + 24));
        entity.setHudSixValue(cursor.getInt(offset + 25));
        entity.setHudSixUnits(cursor.getInt(offset + 26));
        // A NULL VEHICLE_NUM, which bindValues writes when vehicleNum is null, comes back as null
        // rather than 0.
        entity.setVehicleNum(cursor.isNull(offset + 27) ? null : cursor.getLong(offset + 27));
        entity.setIsWelcome(cursor.getShort(offset + 28) != 0);
        entity.setMemberBuy(cursor.getInt(offset + 29));
        // Strings come back null when the column is NULL, which bindValues produces by leaving the
        // parameter unbound.
        entity.setComConnectMethodName(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
        entity.setComConnectMethodAddress(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setObdMainItemSort(cursor.getInt(offset + 32));
        // The converter only ever sees non-null text; a NULL column gives a null list without
        // calling it.
        entity.setObdItemSort(cursor.isNull(offset + 33) ? null : obdItemSortConverter.convertToEntityProperty(cursor.getString(offset + 33)));
        entity.setObdMainDomesticItemSort(cursor.getInt(offset + 34));
        entity.setObdDomesticItemSort(cursor.isNull(offset + 35) ? null : obdDomesticItemSortConverter.convertToEntityProperty(cursor.getString(offset + 35)));
    }
    
    /**
     * Builds a new SaveL from the row through its all-fields constructor, using the same column
     * positions as the other readEntity. The argument order must follow the ordinals exactly:
     * swapping two int arguments would still compile but would silently exchange their values.
     */
    @Override
    public SaveL readEntity(Cursor cursor, int offset) {
        SaveL entity = new SaveL( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getShort(offset + 1) != 0, // saveThis
            cursor.getShort(offset + 2) != 0, // saveDasTool
            cursor.getShort(offset + 3) != 0, // classOrCus
            cursor.getShort(offset + 4) != 0, // savePage
            cursor.getShort(offset + 5) != 0, // saveDefault
            cursor.getShort(offset + 6) != 0, // savePid
            cursor.getInt(offset + 7), // bringFirst
            cursor.getShort(offset + 8) != 0, // saveDiagnoicPid
            cursor.getInt(offset + 9), // hudOneTitle
            cursor.getInt(offset + 10), // hudOneValue
            cursor.getInt(offset + 11), // hudOneUnits
            cursor.getInt(offset + 12), // hudTwoTitle
            cursor.getInt(offset + 13), // hudTwoValue
            cursor.getInt(offset + 14), // hudTwoUnits
            cursor.getInt(offset + 15), // hudThreeTitle
            cursor.getInt(offset + 16), // hudThreeValue
            cursor.getInt(offset + 17), // hudThreeUnits
            cursor.getInt(offset + 18), // hudFourTitle
            cursor.getInt(offset + 19), // hudFourValue
            cursor.getInt(offset + 20), // hudFourUnits
            cursor.getInt(offset + 21), // hudFiveTitle
            cursor.getInt(offset + 22), // hudFiveValue
            cursor.getInt(offset + 23), // hudFiveUnits
            cursor.getInt(offset + 24), // hudSixTitle
            cursor.getInt(offset + 25), // hudSixValue
            cursor.getInt(offset + 26), // hudSixUnits
            cursor.isNull(offset + 27) ? null : cursor.getLong(offset + 27), // vehicleNum
            cursor.getShort(offset + 28) != 0, // isWelcome
            cursor.getInt(offset + 29), // memberBuy
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30), // comConnectMethodName
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // comConnectMethodAddress
            cursor.getInt(offset + 32), // obdMainItemSort
            cursor.isNull(offset + 33) ? null : obdItemSortConverter.convertToEntityProperty(cursor.getString(offset + 33)), // obdItemSort
            cursor.getInt(offset + 34), // obdMainDomesticItemSort
            cursor.isNull(offset + 35) ? null : obdDomesticItemSortConverter.convertToEntityProperty(cursor.getString(offset + 35)) // obdDomesticItemSort
        );
        return entity;
    }
     
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset and returns null for a NULL _id. With offset 0, this
        // is column 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Long getKey(SaveL entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(SaveL entity) {
        // Becomes true once the entity has an id, whether the caller set it or
        // updateKeyAfterInsert filled it in after an insert.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Tells AbstractDao that SaveL rows may be changed after they are inserted.
        return true;
    }
    
    /**
     * After an insert, copies SQLite's new row id into the entity and returns it as the key. For
     * example, if SQLite returns rowId 7, getId() afterwards returns 7 and hasKey becomes true.
     */
    @Override
    protected final Long updateKeyAfterInsert(SaveL entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
}
