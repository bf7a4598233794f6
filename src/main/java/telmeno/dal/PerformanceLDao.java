/*
 * Maps PerformanceL objects to rows of the PERFORMANCE_L SQLite table for greenDAO. Properties
 * fixes each field's column ordinal; createTable and dropTable manage the schema; the bindValues
 * overloads copy fields into insert and update statements; the readEntity and readKey methods turn
 * cursor rows back into objects. After an insert, updateKeyAfterInsert stores the new row id in
 * the entity so later updates and deletes can find it by key.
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
 * Keyed by the Long id, which ties this DAO to PerformanceL.getId and setId.
 */
public class PerformanceLDao extends AbstractDao<PerformanceL, Long> {

    public static final String TABLENAME = "PERFORMANCE_L";

    /**
     * Properties of entity PerformanceL.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's ordinal is the cursor column offset and one less than the bind index in
         * bindValues; e.g. MaxSpeed is ordinal 4, read at offset+4 and bound at index 5. Only Id
         * is flagged as primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property TestType = new Property(1, int.class, "testType", false, "TEST_TYPE");
        public final static Property Date = new Property(2, long.class, "date", false, "DATE");
        public final static Property ElapsedTime = new Property(3, long.class, "elapsedTime", false, "ELAPSED_TIME");
        public final static Property MaxSpeed = new Property(4, int.class, "maxSpeed", false, "MAX_SPEED");
        public final static Property MaxAcceleration = new Property(5, double.class, "maxAcceleration", false, "MAX_ACCELERATION");
        public final static Property MaxEngineRPM = new Property(6, double.class, "maxEngineRPM", false, "MAX_ENGINE_RPM");
        public final static Property Distance = new Property(7, double.class, "distance", false, "DISTANCE");
        public final static Property BeginSpeed = new Property(8, int.class, "beginSpeed", false, "BEGIN_SPEED");
        public final static Property EndSpeed = new Property(9, int.class, "endSpeed", false, "END_SPEED");
        public final static Property BreakSpeed = new Property(10, double.class, "breakSpeed", false, "BREAK_SPEED");
        public final static Property VehicleNum = new Property(11, Long.class, "vehicleNum", false, "VEHICLE_NUM");
    }


    public PerformanceLDao(DaoConfig config) {
        super(config);
    }

    public PerformanceLDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing schema does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The _id column is INTEGER PRIMARY KEY without NOT NULL, so inserting NULL lets SQLite
        // assign the row id; every primitive field is NOT NULL, while VEHICLE_NUM, a Long, may
        // hold NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"PERFORMANCE_L\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"TEST_TYPE\" INTEGER NOT NULL ," + // 1: testType
                "\"DATE\" INTEGER NOT NULL ," + // 2: date
                "\"ELAPSED_TIME\" INTEGER NOT NULL ," + // 3: elapsedTime
                "\"MAX_SPEED\" INTEGER NOT NULL ," + // 4: maxSpeed
                "\"MAX_ACCELERATION\" REAL NOT NULL ," + // 5: maxAcceleration
                "\"MAX_ENGINE_RPM\" REAL NOT NULL ," + // 6: maxEngineRPM
                "\"DISTANCE\" REAL NOT NULL ," + // 7: distance
                "\"BEGIN_SPEED\" INTEGER NOT NULL ," + // 8: beginSpeed
                "\"END_SPEED\" INTEGER NOT NULL ," + // 9: endSpeed
                "\"BREAK_SPEED\" REAL NOT NULL ," + // 10: breakSpeed
                "\"VEHICLE_NUM\" INTEGER);"); // 11: vehicleNum
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // IF EXISTS is added only when ifExists is true, so dropping a missing table then succeeds
        // silently.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PERFORMANCE_L\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PerformanceL entity) {
        // Prepared statements are reused, so old bindings must be cleared first; otherwise a null
        // id or vehicleNum would keep the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id is left unbound, which SQLite treats as NULL and replaces with a new row id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Int fields are widened to long for bindLong; each bind index is the column ordinal plus
        // one.
        stmt.bindLong(2, entity.getTestType());
        stmt.bindLong(3, entity.getDate());
        stmt.bindLong(4, entity.getElapsedTime());
        stmt.bindLong(5, entity.getMaxSpeed());
        stmt.bindDouble(6, entity.getMaxAcceleration());
        stmt.bindDouble(7, entity.getMaxEngineRPM());
        stmt.bindDouble(8, entity.getDistance());
        stmt.bindLong(9, entity.getBeginSpeed());
        stmt.bindLong(10, entity.getEndSpeed());
        stmt.bindDouble(11, entity.getBreakSpeed());
 
        Long vehicleNum = entity.getVehicleNum();
        // Left unbound when null, so VEHICLE_NUM is stored as NULL.
        if (vehicleNum != null) {
            stmt.bindLong(12, vehicleNum);
        }
    }

    /**
     * Same bindings as the DatabaseStatement overload but for the platform SQLiteStatement; the
     * two must be changed together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PerformanceL entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getTestType());
        stmt.bindLong(3, entity.getDate());
        stmt.bindLong(4, entity.getElapsedTime());
        stmt.bindLong(5, entity.getMaxSpeed());
        stmt.bindDouble(6, entity.getMaxAcceleration());
        stmt.bindDouble(7, entity.getMaxEngineRPM());
        stmt.bindDouble(8, entity.getDistance());
        stmt.bindLong(9, entity.getBeginSpeed());
        stmt.bindLong(10, entity.getEndSpeed());
        stmt.bindDouble(11, entity.getBreakSpeed());
 
        Long vehicleNum = entity.getVehicleNum();
        if (vehicleNum != null) {
            stmt.bindLong(12, vehicleNum);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row; the key is the first of
        // them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public PerformanceL readEntity(Cursor cursor, int offset) {
        // Builds a new entity from columns offset+0 to offset+11; e.g. with offset 0, distance
        // comes from column 7. Only id and vehicleNum check isNull, since all other columns are
        // NOT NULL.
        PerformanceL entity = new PerformanceL( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // testType
            cursor.getLong(offset + 2), // date
            cursor.getLong(offset + 3), // elapsedTime
            cursor.getInt(offset + 4), // maxSpeed
            cursor.getDouble(offset + 5), // maxAcceleration
            cursor.getDouble(offset + 6), // maxEngineRPM
            cursor.getDouble(offset + 7), // distance
            cursor.getInt(offset + 8), // beginSpeed
            cursor.getInt(offset + 9), // endSpeed
            cursor.getDouble(offset + 10), // breakSpeed
            cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11) // vehicleNum
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PerformanceL entity, int offset) {
        // Refreshes an existing entity in place, using the same column mapping as the
        // constructor-based readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTestType(cursor.getInt(offset + 1));
        entity.setDate(cursor.getLong(offset + 2));
        entity.setElapsedTime(cursor.getLong(offset + 3));
        entity.setMaxSpeed(cursor.getInt(offset + 4));
        entity.setMaxAcceleration(cursor.getDouble(offset + 5));
        entity.setMaxEngineRPM(cursor.getDouble(offset + 6));
        entity.setDistance(cursor.getDouble(offset + 7));
        entity.setBeginSpeed(cursor.getInt(offset + 8));
        entity.setEndSpeed(cursor.getInt(offset + 9));
        entity.setBreakSpeed(cursor.getDouble(offset + 10));
        entity.setVehicleNum(cursor.isNull(offset + 11) ? null : cursor.getLong(offset + 11));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(PerformanceL entity, long rowId) {
        // Writes the SQLite-assigned row id back into the entity so later updates and deletes can
        // find it by key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(PerformanceL entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PerformanceL entity) {
        // Unlike getKey, the entity must be non-null here; a null id marks a record not yet
        // inserted.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO's update path write changed fields back by key.
        return true;
    }
    
}
