/*
 * Maps FreemCodeL objects to and from rows of the FREEM_CODE_L SQLite table for greenDAO, keyed by
 * a Long id held in the _id column. createTable fixes ten columns. Their order sets the bind
 * positions used by both bindValues overloads and the cursor offsets used by both readEntity
 * overloads, so all five places must change together. The four list fields pass through converter
 * instances that turn each list into one TEXT value on write and back into a list on read; the
 * other fields are copied directly. After an insert, updateKeyAfterInsert writes the new row id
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
 * DAO for table "FREEM_CODE_L".
*/
public class FreemCodeLDao extends AbstractDao<FreemCodeL, Long> {

    /**
     * Must match the quoted table name written literally in createTable and dropTable, which do
     * not read this constant.
     */
    public static final String TABLENAME = "FREEM_CODE_L";

    /**
     * Properties of entity FreemCodeL.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument of each Property is its column position: the same position
         * createTable declares, and the one readEntity reads at offset plus that number. Id is the
         * only property marked as primary key and maps to _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Time = new Property(1, String.class, "time", false, "TIME");
        public final static Property VehicleNum = new Property(2, Long.class, "vehicleNum", false, "VEHICLE_NUM");
        public final static Property SaveTime = new Property(3, Long.class, "saveTime", false, "SAVE_TIME");
        /**
         * Pid is a primitive int, matching the NOT NULL PID column: it is bound with no null check
         * and read with getInt, so it never comes back null.
         */
        public final static Property Pid = new Property(4, int.class, "pid", false, "PID");
        public final static Property CodeOne = new Property(5, String.class, "codeOne", false, "CODE_ONE");
        public final static Property CodeTwo = new Property(6, String.class, "codeTwo", false, "CODE_TWO");
        /**
         * Declared as String because the column holds the converted text while the entity field is
         * a List<Integer>; queries on this property compare that text.
         */
        public final static Property Pids = new Property(7, String.class, "pids", false, "PIDS");
        public final static Property CodeThree = new Property(8, String.class, "codeThree", false, "CODE_THREE");
        public final static Property EcuId = new Property(9, String.class, "ecuId", false, "ECU_ID");
    }

    /**
     * One converter per list column; the three StringConverter fields are separate instances of
     * the same type, each used only for its own column in both directions.
     */
    private final StringConverter codeOneConverter = new StringConverter();
    private final StringConverter codeTwoConverter = new StringConverter();
    private final IntegerConverter pidsConverter = new IntegerConverter();
    private final StringConverter codeThreeConverter = new StringConverter();

    public FreemCodeLDao(DaoConfig config) {
        super(config);
    }

    public FreemCodeLDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on
        // a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // As an INTEGER PRIMARY KEY, _id is SQLite's rowid, so an insert with _id left unbound
        // makes SQLite assign the next row id.
        db.execSQL("CREATE TABLE " + constraint + "\"FREEM_CODE_L\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"TIME\" TEXT," + // 1: time
                "\"VEHICLE_NUM\" INTEGER," + // 2: vehicleNum
                "\"SAVE_TIME\" INTEGER," + // 3: saveTime
                "\"PID\" INTEGER NOT NULL ," + // 4: pid
                "\"CODE_ONE\" TEXT," + // 5: codeOne
                "\"CODE_TWO\" TEXT," + // 6: codeTwo
                "\"PIDS\" TEXT," + // 7: pids
                "\"CODE_THREE\" TEXT," + // 8: codeThree
                "\"ECU_ID\" TEXT);"); // 9: ecuId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists true yields DROP TABLE IF EXISTS, which passes silently when the table is
        // absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FREEM_CODE_L\"";
        db.execSQL(sql);
    }

    /**
     * Writes the entity into a prepared statement with parameter numbers one above the column
     * positions, e.g. codeOne at position 5 goes to parameter 6. Nullable fields that are null are
     * left unbound, which SQLite stores as NULL.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, FreemCodeL entity) {
        // Statements are reused across entities, so bindings are cleared first; without this a
        // null field would keep the value bound for the previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 unbound, so an insert gets a fresh row id from SQLite.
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
        // pid is always bound, since the column rejects NULL.
        stmt.bindLong(5, entity.getPid());
 
        List<String> codeOne = entity.getCodeOne();
        if (codeOne != null) {
            // The converter turns the whole list into one string. An empty list still goes through
            // the converter; only a null list is stored as NULL.
            stmt.bindString(6, codeOneConverter.convertToDatabaseValue(codeOne));
        }
 
        List<String> codeTwo = entity.getCodeTwo();
        if (codeTwo != null) {
            stmt.bindString(7, codeTwoConverter.convertToDatabaseValue(codeTwo));
        }
 
        List<Integer> pids = entity.getPids();
        if (pids != null) {
            stmt.bindString(8, pidsConverter.convertToDatabaseValue(pids));
        }
 
        List<String> codeThree = entity.getCodeThree();
        if (codeThree != null) {
            stmt.bindString(9, codeThreeConverter.convertToDatabaseValue(codeThree));
        }
 
        String ecuId = entity.getEcuId();
        if (ecuId != null) {
            stmt.bindString(10, ecuId);
        }
    }

    /**
     * Same mapping as the DatabaseStatement overload, for Android's SQLiteStatement; any change to
     * one must be made to the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, FreemCodeL entity) {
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
        stmt.bindLong(5, entity.getPid());
 
        List<String> codeOne = entity.getCodeOne();
        if (codeOne != null) {
            stmt.bindString(6, codeOneConverter.convertToDatabaseValue(codeOne));
        }
 
        List<String> codeTwo = entity.getCodeTwo();
        if (codeTwo != null) {
            stmt.bindString(7, codeTwoConverter.convertToDatabaseValue(codeTwo));
        }
 
        List<Integer> pids = entity.getPids();
        if (pids != null) {
            stmt.bindString(8, pidsConverter.convertToDatabaseValue(pids));
        }
 
        List<String> codeThree = entity.getCodeThree();
        if (codeThree != null) {
            stmt.bindString(9, codeThreeConverter.convertToDatabaseValue(codeThree));
        }
 
        String ecuId = entity.getEcuId();
        if (ecuId != null) {
            stmt.bindString(10, ecuId);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this table's columns start in the cursor row, so the key is the first of
        // them; a NULL _id gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public FreemCodeL readEntity(Cursor cursor, int offset) {
        // Builds a new entity with the constructor arguments in column order. Each nullable column
        // is checked with isNull first so that NULL stays null, e.g. a NULL VEHICLE_NUM gives
        // vehicleNum null rather than whatever getLong yields for NULL.
        FreemCodeL entity = new FreemCodeL( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // time
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // vehicleNum
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // saveTime
            cursor.getInt(offset + 4), // pid
            cursor.isNull(offset + 5) ? null : codeOneConverter.convertToEntityProperty(cursor.getString(offset + 5)), // codeOne
            cursor.isNull(offset + 6) ? null : codeTwoConverter.convertToEntityProperty(cursor.getString(offset + 6)), // codeTwo
            cursor.isNull(offset + 7) ? null : pidsConverter.convertToEntityProperty(cursor.getString(offset + 7)), // pids
            cursor.isNull(offset + 8) ? null : codeThreeConverter.convertToEntityProperty(cursor.getString(offset + 8)), // codeThree
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // ecuId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, FreemCodeL entity, int offset) {
        // Refreshes an existing entity in place from the row at offset, with the same null
        // handling and converters as the overload that builds a new entity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTime(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setVehicleNum(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setSaveTime(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        // No isNull check, as PID is NOT NULL.
        entity.setPid(cursor.getInt(offset + 4));
        // The converter only ever receives non-null text; NULL maps straight to a null list.
        entity.setCodeOne(cursor.isNull(offset + 5) ? null : codeOneConverter.convertToEntityProperty(cursor.getString(offset + 5)));
        entity.setCodeTwo(cursor.isNull(offset + 6) ? null : codeTwoConverter.convertToEntityProperty(cursor.getString(offset + 6)));
        entity.setPids(cursor.isNull(offset + 7) ? null : pidsConverter.convertToEntityProperty(cursor.getString(offset + 7)));
        entity.setCodeThree(cursor.isNull(offset + 8) ? null : codeThreeConverter.convertToEntityProperty(cursor.getString(offset + 8)));
        entity.setEcuId(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(FreemCodeL entity, long rowId) {
        // Receives the row id SQLite assigned on insert. Storing it in the entity lets later
        // getKey and hasKey calls see the key, e.g. a row id of 7 sets id to 7L.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(FreemCodeL entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(FreemCodeL entity) {
        // True once the entity carries an id, as it does after an insert through
        // updateKeyAfterInsert or after being read from a row.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows update calls for this table.
        return true;
    }
    
}
