/*
 * Maps TripL objects to rows of the TRIP_L table for greenDAO. createTable and dropTable manage
 * the schema. The two bindValues overloads copy an entity into an insert or update statement,
 * while readKey and the two readEntity methods rebuild keys and entities from a cursor row. Every
 * part uses one column order: Property ordinal n is bind index n + 1 and cursor column offset + n,
 * and TripL's full constructor takes its parameters in the same order. A column that is added or
 * moved has to change together in Properties, createTable, both bindValues, both readEntity
 * methods and the constructor.
 */
package telmeno.dal;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class TripLDao extends AbstractDao<TripL, Long> {

    public static final String TABLENAME = "TRIP_L";

    /**
     * Properties of entity TripL.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, field name, primary-key flag and column name.
         * TripTool's query builders use these constants to name columns. Id maps to _id, the row
         * id alias.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * long.class marks a primitive field with a NOT NULL column; Long.class and String.class
         * fields map to columns that accept NULL.
         */
        public final static Property StartTime = new Property(1, long.class, "startTime", false, "START_TIME");
        public final static Property EndTime = new Property(2, long.class, "endTime", false, "END_TIME");
        public final static Property Distance = new Property(3, String.class, "distance", false, "DISTANCE");
        public final static Property MaxSpeed = new Property(4, String.class, "maxSpeed", false, "MAX_SPEED");
        public final static Property AverageSpeed = new Property(5, String.class, "averageSpeed", false, "AVERAGE_SPEED");
        public final static Property OverSpeedCount = new Property(6, String.class, "overSpeedCount", false, "OVER_SPEED_COUNT");
        public final static Property BreakCount = new Property(7, String.class, "breakCount", false, "BREAK_COUNT");
        public final static Property MaxWater = new Property(8, String.class, "maxWater", false, "MAX_WATER");
        public final static Property MaxRpm = new Property(9, String.class, "maxRpm", false, "MAX_RPM");
        public final static Property MinWater = new Property(10, String.class, "minWater", false, "MIN_WATER");
        public final static Property LdelTime = new Property(11, long.class, "ldelTime", false, "LDEL_TIME");
        /**
         * VehicleNum is Long.class, so unlike the other integer columns it can hold NULL.
         */
        public final static Property VehicleNum = new Property(12, Long.class, "vehicleNum", false, "VEHICLE_NUM");
        public final static Property Time = new Property(13, String.class, "time", false, "TIME");
        public final static Property EcuId = new Property(14, String.class, "ecuId", false, "ECU_ID");
    }

    public TripLDao(DaoConfig config) {
        super(config);
    }

    public TripLDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement does nothing when TRIP_L already exists; with
        // false, creating an existing table fails with an SQL error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Only the three primitive long fields get NOT NULL; the text columns and VEHICLE_NUM
        // accept NULL to match the nullable Java fields.
        db.execSQL("CREATE TABLE " + constraint + "\"TRIP_L\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"START_TIME\" INTEGER NOT NULL ," + // 1: startTime
                "\"END_TIME\" INTEGER NOT NULL ," + // 2: endTime
                "\"DISTANCE\" TEXT," + // 3: distance
                "\"MAX_SPEED\" TEXT," + // 4: maxSpeed
                "\"AVERAGE_SPEED\" TEXT," + // 5: averageSpeed
                "\"OVER_SPEED_COUNT\" TEXT," + // 6: overSpeedCount
                "\"BREAK_COUNT\" TEXT," + // 7: breakCount
                "\"MAX_WATER\" TEXT," + // 8: maxWater
                "\"MAX_RPM\" TEXT," + // 9: maxRpm
                "\"MIN_WATER\" TEXT," + // 10: minWater
                "\"LDEL_TIME\" INTEGER NOT NULL ," + // 11: ldelTime
                "\"VEHICLE_NUM\" INTEGER," + // 12: vehicleNum
                "\"TIME\" TEXT," + // 13: time
                "\"ECU_ID\" TEXT);"); // 14: ecuId
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TRIP_L\"";
        db.execSQL(sql);
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, TripL entity) {
        // Clears any earlier entity's values from the reused statement, so a null field here is
        // written as NULL and does not keep the previous entity's value.
        stmt.clearBindings();

        // A null id leaves parameter 1 as NULL, and SQLite then assigns the next row id to the
        // INTEGER PRIMARY KEY.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Primitive fields are bound without a null check, so a trip with no start time set is
        // stored with 0.
        stmt.bindLong(2, entity.getStartTime());
        stmt.bindLong(3, entity.getEndTime());

        // Nullable fields are bound only when present. The index is the ordinal plus one, so
        // distance at ordinal 3 goes to index 4.
        String distance = entity.getDistance();
        if (distance != null) {
            stmt.bindString(4, distance);
        }

        String maxSpeed = entity.getMaxSpeed();
        if (maxSpeed != null) {
            stmt.bindString(5, maxSpeed);
        }

        String averageSpeed = entity.getAverageSpeed();
        if (averageSpeed != null) {
            stmt.bindString(6, averageSpeed);
        }

        String overSpeedCount = entity.getOverSpeedCount();
        if (overSpeedCount != null) {
            stmt.bindString(7, overSpeedCount);
        }

        String breakCount = entity.getBreakCount();
        if (breakCount != null) {
            stmt.bindString(8, breakCount);
        }

        String maxWater = entity.getMaxWater();
        if (maxWater != null) {
            stmt.bindString(9, maxWater);
        }

        String maxRpm = entity.getMaxRpm();
        if (maxRpm != null) {
            stmt.bindString(10, maxRpm);
        }

        String minWater = entity.getMinWater();
        if (minWater != null) {
            stmt.bindString(11, minWater);
        }
        // ldelTime is ordinal 11, so it binds at index 12 even though it sits between nullable
        // fields.
        stmt.bindLong(12, entity.getLdelTime());

        Long vehicleNum = entity.getVehicleNum();
        if (vehicleNum != null) {
            stmt.bindLong(13, vehicleNum);
        }

        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(14, time);
        }

        String ecuId = entity.getEcuId();
        if (ecuId != null) {
            stmt.bindString(15, ecuId);
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TripL entity) {
        // Binds the same columns at the same indexes as the DatabaseStatement overload, so any
        // change to one must be copied to the other.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getStartTime());
        stmt.bindLong(3, entity.getEndTime());

        String distance = entity.getDistance();
        if (distance != null) {
            stmt.bindString(4, distance);
        }

        String maxSpeed = entity.getMaxSpeed();
        if (maxSpeed != null) {
            stmt.bindString(5, maxSpeed);
        }

        String averageSpeed = entity.getAverageSpeed();
        if (averageSpeed != null) {
            stmt.bindString(6, averageSpeed);
        }

        String overSpeedCount = entity.getOverSpeedCount();
        if (overSpeedCount != null) {
            stmt.bindString(7, overSpeedCount);
        }

        String breakCount = entity.getBreakCount();
        if (breakCount != null) {
            stmt.bindString(8, breakCount);
        }

        String maxWater = entity.getMaxWater();
        if (maxWater != null) {
            stmt.bindString(9, maxWater);
        }

        String maxRpm = entity.getMaxRpm();
        if (maxRpm != null) {
            stmt.bindString(10, maxRpm);
        }

        String minWater = entity.getMinWater();
        if (minWater != null) {
            stmt.bindString(11, minWater);
        }
        stmt.bindLong(12, entity.getLdelTime());

        Long vehicleNum = entity.getVehicleNum();
        if (vehicleNum != null) {
            stmt.bindLong(13, vehicleNum);
        }

        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(14, time);
        }

        String ecuId = entity.getEcuId();
        if (ecuId != null) {
            stmt.bindString(15, ecuId);
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row; it is 0 unless other
        // columns come before them.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /**
     * @inheritdoc
     */
    @Override
    public TripL readEntity(Cursor cursor, int offset) {
        // Arguments reach the constructor in ordinal order. With offset 0, ldelTime comes from
        // column 11 and vehicleNum from column 12. Nullable columns are tested with isNull first,
        // so NULL becomes null in the entity rather than the value getLong or getString would
        // give.
        TripL entity = new TripL( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.getLong(offset + 1), // startTime
                cursor.getLong(offset + 2), // endTime
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // distance
                cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // maxSpeed
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // averageSpeed
                cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // overSpeedCount
                cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // breakCount
                cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // maxWater
                cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // maxRpm
                cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // minWater
                cursor.getLong(offset + 11), // ldelTime
                cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12), // vehicleNum
                cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // time
                cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14) // ecuId
        );
        return entity;
    }

    /**
     * @inheritdoc
     */
    @Override
    public void readEntity(Cursor cursor, TripL entity, int offset) {
        // Refills an existing TripL in place using the same column order as the constructor path.
        // Every field is overwritten, including those that are NULL in the row.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setStartTime(cursor.getLong(offset + 1));
        entity.setEndTime(cursor.getLong(offset + 2));
        entity.setDistance(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setMaxSpeed(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAverageSpeed(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setOverSpeedCount(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setBreakCount(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setMaxWater(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setMaxRpm(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setMinWater(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setLdelTime(cursor.getLong(offset + 11));
        entity.setVehicleNum(cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12));
        entity.setTime(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setEcuId(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final Long updateKeyAfterInsert(TripL entity, long rowId) {
        // Stores the row id SQLite assigned into the entity and returns that same id, so after an
        // insert getId and hasKey reflect the stored row.
        entity.setId(rowId);
        return rowId;
    }

    /**
     * @inheritdoc
     */
    @Override
    public Long getKey(TripL entity) {
        // Returns null both for a null entity and for an entity whose id has not been set.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * @inheritdoc
     */
    @Override
    public boolean hasKey(TripL entity) {
        // False before a trip's first insert unless the caller set an id; the entity itself must
        // not be null.
        return entity.getId() != null;
    }

    /**
     * @inheritdoc
     */
    @Override
    protected final boolean isEntityUpdateable() {
        // TripL has setters, so its objects can be changed in place, as readEntity(cursor, entity,
        // offset) and updateKeyAfterInsert do.
        return true;
    }

}
