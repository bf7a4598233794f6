/*
 * Maps AccelerPerformanceL objects onto the ACCELER_PERFORMANCE_L SQLite table for greenDAO's
 * AbstractDao, which calls these hooks when it inserts, loads, updates or deletes rows. Every
 * column has one fixed position: Properties gives it an ordinal, createTable lays out the columns
 * in that order, bindValues writes field n to statement parameter n+1, and readEntity reads it
 * from cursor column offset+n. The id is the key. A null id lets SQLite pick the rowid, which
 * updateKeyAfterInsert copies back into the entity. The string and Long fields may be null, while
 * distancValueFloat is a primitive that is always written and read.
 */
package telmeno.dal;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class AccelerPerformanceLDao extends AbstractDao<AccelerPerformanceL, Long> {

    /**
     * The same table name is also written as a literal in createTable and dropTable, so renaming
     * the table means changing all three.
     */
    public static final String TABLENAME = "ACCELER_PERFORMANCE_L";

    /**
     * Each Property records its ordinal, Java type, field name, primary-key flag and column name.
     * The ordinal is the 0-based column position used throughout this class, so Id is 0 and EcuId
     * is 15, which bindValues binds as parameter 16. AccelerPerformanceTool builds its where
     * clauses from these constants.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Time = new Property(1, String.class, "time", false, "TIME");
        public final static Property VehicleNum = new Property(2, Long.class, "vehicleNum", false, "VEHICLE_NUM");
        public final static Property Distance = new Property(3, String.class, "distance", false, "DISTANCE");
        public final static Property Achieve20time = new Property(4, String.class, "achieve20time", false, "ACHIEVE20TIME");
        public final static Property Achieve20Totaltime = new Property(5, String.class, "achieve20Totaltime", false, "ACHIEVE20_TOTALTIME");
        public final static Property Achieve40time = new Property(6, String.class, "achieve40time", false, "ACHIEVE40TIME");
        public final static Property Achieve40Totaltime = new Property(7, String.class, "achieve40Totaltime", false, "ACHIEVE40_TOTALTIME");
        public final static Property Achieve60time = new Property(8, String.class, "achieve60time", false, "ACHIEVE60TIME");
        public final static Property Achieve60Totaltime = new Property(9, String.class, "achieve60Totaltime", false, "ACHIEVE60_TOTALTIME");
        public final static Property Achieve80time = new Property(10, String.class, "achieve80time", false, "ACHIEVE80TIME");
        public final static Property Achieve80Totaltime = new Property(11, String.class, "achieve80Totaltime", false, "ACHIEVE80_TOTALTIME");
        public final static Property Achieve100time = new Property(12, String.class, "achieve100time", false, "ACHIEVE100TIME");
        public final static Property Achieve100Totaltime = new Property(13, String.class, "achieve100Totaltime", false, "ACHIEVE100_TOTALTIME");
        /**
         * Declared with primitive float.class, so this field has no null state, and createTable
         * makes its column the only NOT NULL one.
         */
        public final static Property DistancValueFloat = new Property(14, float.class, "distancValueFloat", false, "DISTANC_VALUE_FLOAT");
        public final static Property EcuId = new Property(15, String.class, "ecuId", false, "ECU_ID");
    }


    public AccelerPerformanceLDao(DaoConfig config) {
        super(config);
    }
    
    public AccelerPerformanceLDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS
        // "ACCELER_PERFORMANCE_L" (...), so a repeated call does nothing instead of failing with
        // an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must stay aligned with the Properties ordinals. Because _id is INTEGER
        // PRIMARY KEY, SQLite uses it as the rowid and fills it in when an insert leaves it NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"ACCELER_PERFORMANCE_L\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"TIME\" TEXT," + // 1: time
                "\"VEHICLE_NUM\" INTEGER," + // 2: vehicleNum
                "\"DISTANCE\" TEXT," + // 3: distance
                "\"ACHIEVE20TIME\" TEXT," + // 4: achieve20time
                "\"ACHIEVE20_TOTALTIME\" TEXT," + // 5: achieve20Totaltime
                "\"ACHIEVE40TIME\" TEXT," + // 6: achieve40time
                "\"ACHIEVE40_TOTALTIME\" TEXT," + // 7: achieve40Totaltime
                "\"ACHIEVE60TIME\" TEXT," + // 8: achieve60time
                "\"ACHIEVE60_TOTALTIME\" TEXT," + // 9: achieve60Totaltime
                "\"ACHIEVE80TIME\" TEXT," + // 10: achieve80time
                "\"ACHIEVE80_TOTALTIME\" TEXT," + // 11: achieve80Totaltime
                "\"ACHIEVE100TIME\" TEXT," + // 12: achieve100time
                "\"ACHIEVE100_TOTALTIME\" TEXT," + // 13: achieve100Totaltime
                "\"DISTANC_VALUE_FLOAT\" REAL NOT NULL ," + // 14: distancValueFloat
                "\"ECU_ID\" TEXT);"); // 15: ecuId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist fails with an SQL error
        // instead of passing silently.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ACCELER_PERFORMANCE_L\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, AccelerPerformanceL entity) {
        // Statements are reused between entities, and the null fields below are skipped rather
        // than bound. Clearing first resets every parameter to NULL, so a skipped field writes
        // NULL instead of the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id stays unbound, so on insert the _id parameter is NULL and SQLite assigns the
        // next rowid.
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
 
        String distance = entity.getDistance();
        if (distance != null) {
            stmt.bindString(4, distance);
        }
 
        String achieve20time = entity.getAchieve20time();
        if (achieve20time != null) {
            stmt.bindString(5, achieve20time);
        }
 
        String achieve20Totaltime = entity.getAchieve20Totaltime();
        if (achieve20Totaltime != null) {
            stmt.bindString(6, achieve20Totaltime);
        }
 
        String achieve40time = entity.getAchieve40time();
        if (achieve40time != null) {
            stmt.bindString(7, achieve40time);
        }
 
        String achieve40Totaltime = entity.getAchieve40Totaltime();
        if (achieve40Totaltime != null) {
            stmt.bindString(8, achieve40Totaltime);
        }
 
        String achieve60time = entity.getAchieve60time();
        if (achieve60time != null) {
            stmt.bindString(9, achieve60time);
        }
 
        String achieve60Totaltime = entity.getAchieve60Totaltime();
        if (achieve60Totaltime != null) {
            stmt.bindString(10, achieve60Totaltime);
        }
 
        String achieve80time = entity.getAchieve80time();
        if (achieve80time != null) {
            stmt.bindString(11, achieve80time);
        }
 
        String achieve80Totaltime = entity.getAchieve80Totaltime();
        if (achieve80Totaltime != null) {
            stmt.bindString(12, achieve80Totaltime);
        }
 
        String achieve100time = entity.getAchieve100time();
        if (achieve100time != null) {
            stmt.bindString(13, achieve100time);
        }
 
        String achieve100Totaltime = entity.getAchieve100Totaltime();
        if (achieve100Totaltime != null) {
            stmt.bindString(14, achieve100Totaltime);
        }
        // The float getter cannot return null, so this parameter is always bound, widened to
        // double, which suits the NOT NULL column.
        stmt.bindDouble(15, entity.getDistancValueFloat());
 
        String ecuId = entity.getEcuId();
        if (ecuId != null) {
            stmt.bindString(16, ecuId);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, AccelerPerformanceL entity) {
        // Same binding as the DatabaseStatement overload, but for the platform SQLiteStatement.
        // Both must use the same indexes so that either path writes identical rows.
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
 
        String distance = entity.getDistance();
        if (distance != null) {
            stmt.bindString(4, distance);
        }
 
        String achieve20time = entity.getAchieve20time();
        if (achieve20time != null) {
            stmt.bindString(5, achieve20time);
        }
 
        String achieve20Totaltime = entity.getAchieve20Totaltime();
        if (achieve20Totaltime != null) {
            stmt.bindString(6, achieve20Totaltime);
        }
 
        String achieve40time = entity.getAchieve40time();
        if (achieve40time != null) {
            stmt.bindString(7, achieve40time);
        }
 
        String achieve40Totaltime = entity.getAchieve40Totaltime();
        if (achieve40Totaltime != null) {
            stmt.bindString(8, achieve40Totaltime);
        }
 
        String achieve60time = entity.getAchieve60time();
        if (achieve60time != null) {
            stmt.bindString(9, achieve60time);
        }
 
        String achieve60Totaltime = entity.getAchieve60Totaltime();
        if (achieve60Totaltime != null) {
            stmt.bindString(10, achieve60Totaltime);
        }
 
        String achieve80time = entity.getAchieve80time();
        if (achieve80time != null) {
            stmt.bindString(11, achieve80time);
        }
 
        String achieve80Totaltime = entity.getAchieve80Totaltime();
        if (achieve80Totaltime != null) {
            stmt.bindString(12, achieve80Totaltime);
        }
 
        String achieve100time = entity.getAchieve100time();
        if (achieve100time != null) {
            stmt.bindString(13, achieve100time);
        }
 
        String achieve100Totaltime = entity.getAchieve100Totaltime();
        if (achieve100Totaltime != null) {
            stmt.bindString(14, achieve100Totaltime);
        }
        stmt.bindDouble(15, entity.getDistancValueFloat());
 
        String ecuId = entity.getEcuId();
        if (ecuId != null) {
            stmt.bindString(16, ecuId);
        }
    }

    /** @inheritdoc */
    @Override
    public Long getKey(AccelerPerformanceL entity) {
        // Returns null both for a null entity and for an entity whose id is not yet set.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(AccelerPerformanceL entity) {
        // Unlike getKey, there is no null guard here, so the entity must be non-null.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset is where this table's columns start in the cursor row, so the key comes from
        // column offset. A NULL there yields null rather than a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }
    
    /** @inheritdoc */
    @Override
    public AccelerPerformanceL readEntity(Cursor cursor, int offset) {
        // Columns are read in ordinal order from offset; for example, with offset 0, time comes
        // from column 1 and ecuId from column 15. The nullable columns are checked with isNull
        // first, because getLong returns a primitive and cannot report NULL. distancValueFloat
        // alone is read directly, relying on its NOT NULL column.
        AccelerPerformanceL entity = new AccelerPerformanceL( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // time
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // vehicleNum
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // distance
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // achieve20time
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // achieve20Totaltime
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // achieve40time
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // achieve40Totaltime
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // achieve60time
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // achieve60Totaltime
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // achieve80time
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // achieve80Totaltime
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // achieve100time
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // achieve100Totaltime
            cursor.getFloat(offset + 14), // distancValueFloat
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15) // ecuId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, AccelerPerformanceL entity, int offset) {
        // Fills an existing entity from the cursor instead of creating one, using the same column
        // positions as the constructor path. Keep both in step when columns change.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTime(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setVehicleNum(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setDistance(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAchieve20time(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAchieve20Totaltime(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAchieve40time(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setAchieve40Totaltime(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setAchieve60time(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setAchieve60Totaltime(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setAchieve80time(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setAchieve80Totaltime(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setAchieve100time(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setAchieve100Totaltime(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        // No isNull check here, matching the primitive field and the NOT NULL column.
        entity.setDistancValueFloat(cursor.getFloat(offset + 14));
        entity.setEcuId(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(AccelerPerformanceL entity, long rowId) {
        // Called after an insert with the new rowid. Because _id aliases the rowid, this equals
        // the row's _id, and writing it into the entity lets later updates and deletes find the
        // row.
        entity.setId(rowId);
        return rowId;
    }
}
