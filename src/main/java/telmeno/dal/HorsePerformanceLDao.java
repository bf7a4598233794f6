/*
 * Maps HorsePerformanceL objects to the HORSE_PERFORMANCE_L SQLite table for greenDAO's
 * AbstractDao, keyed by a Long id. Properties gives each column an ordinal, a Java type and a
 * column name for query builders, and createTable and dropTable manage the schema. On write,
 * bindValues copies the entity's fields into a prepared statement; on read, readEntity turns a
 * cursor row back into an entity, both in the same fixed column order 0 to 16. After insert,
 * updateKeyAfterInsert stores the new row id in the entity.
 */
package telmeno.dal;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class HorsePerformanceLDao extends AbstractDao<HorsePerformanceL, Long> {

    /**
     * The name is repeated as a literal in createTable and dropTable, so a rename has to touch all
     * three places.
     */
    public static final String TABLENAME = "HORSE_PERFORMANCE_L";

    /**
     * Properties of entity HorsePerformanceL.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal is the column's position from the cursor offset and one less than its bind
         * index. The true flag marks _id as the primary key that readKey and hasKey work with.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Time = new Property(1, String.class, "time", false, "TIME");
        public final static Property VehicleNum = new Property(2, Long.class, "vehicleNum", false, "VEHICLE_NUM");
        /**
         * Primitive float.class matches the NOT NULL REAL columns, while the first three
         * properties use boxed types because their columns allow NULL.
         */
        public final static Property TotalTime = new Property(3, float.class, "totalTime", false, "TOTAL_TIME");
        public final static Property CaiWeight = new Property(4, float.class, "caiWeight", false, "CAI_WEIGHT");
        public final static Property Distance = new Property(5, float.class, "distance", false, "DISTANCE");
        public final static Property MaxVss = new Property(6, float.class, "maxVss", false, "MAX_VSS");
        public final static Property MaxRPM = new Property(7, float.class, "maxRPM", false, "MAX_RPM");
        public final static Property MaxPower = new Property(8, float.class, "maxPower", false, "MAX_POWER");
        public final static Property MaxHorse = new Property(9, float.class, "maxHorse", false, "MAX_HORSE");
        public final static Property MaxTorque = new Property(10, float.class, "maxTorque", false, "MAX_TORQUE");
        public final static Property MaxHorseVss = new Property(11, float.class, "maxHorseVss", false, "MAX_HORSE_VSS");
        public final static Property MaxHorseRpm = new Property(12, float.class, "maxHorseRpm", false, "MAX_HORSE_RPM");
        public final static Property MaxTorqueVss = new Property(13, float.class, "maxTorqueVss", false, "MAX_TORQUE_VSS");
        public final static Property MaxTorqueRpm = new Property(14, float.class, "maxTorqueRpm", false, "MAX_TORQUE_RPM");
        public final static Property MaxPowerVss = new Property(15, float.class, "maxPowerVss", false, "MAX_POWER_VSS");
        public final static Property MaxPowerRpm = new Property(16, float.class, "maxPowerRpm", false, "MAX_POWER_RPM");
    }


    public HorsePerformanceLDao(DaoConfig config) {
        super(config);
    }

    public HorsePerformanceLDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL reads CREATE TABLE IF NOT EXISTS, so running it on a
        // database that already has the table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"HORSE_PERFORMANCE_L\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"TIME\" TEXT," + // 1: time
                "\"VEHICLE_NUM\" INTEGER," + // 2: vehicleNum
                "\"TOTAL_TIME\" REAL NOT NULL ," + // 3: totalTime
                "\"CAI_WEIGHT\" REAL NOT NULL ," + // 4: caiWeight
                "\"DISTANCE\" REAL NOT NULL ," + // 5: distance
                "\"MAX_VSS\" REAL NOT NULL ," + // 6: maxVss
                "\"MAX_RPM\" REAL NOT NULL ," + // 7: maxRPM
                "\"MAX_POWER\" REAL NOT NULL ," + // 8: maxPower
                "\"MAX_HORSE\" REAL NOT NULL ," + // 9: maxHorse
                "\"MAX_TORQUE\" REAL NOT NULL ," + // 10: maxTorque
                "\"MAX_HORSE_VSS\" REAL NOT NULL ," + // 11: maxHorseVss
                "\"MAX_HORSE_RPM\" REAL NOT NULL ," + // 12: maxHorseRpm
                "\"MAX_TORQUE_VSS\" REAL NOT NULL ," + // 13: maxTorqueVss
                "\"MAX_TORQUE_RPM\" REAL NOT NULL ," + // 14: maxTorqueRpm
                "\"MAX_POWER_VSS\" REAL NOT NULL ," + // 15: maxPowerVss
                "\"MAX_POWER_RPM\" REAL NOT NULL );"); // 16: maxPowerRpm
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HORSE_PERFORMANCE_L\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, HorsePerformanceL entity) {
        // The statement is reused across entities, so old bindings are cleared first. A null id,
        // time or vehicleNum is then not bound at all and goes in as SQL NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Bind indexes are 1-based, one above the Property ordinal: id with ordinal 0 binds at
            // 1, and maxPowerRpm with ordinal 16 binds at 17.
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
        // Floats are widened to double for bindDouble, so 0.1f is stored as 0.10000000149011612
        // and reads back as 0.1f through getFloat.
        stmt.bindDouble(4, entity.getTotalTime());
        stmt.bindDouble(5, entity.getCaiWeight());
        stmt.bindDouble(6, entity.getDistance());
        stmt.bindDouble(7, entity.getMaxVss());
        stmt.bindDouble(8, entity.getMaxRPM());
        stmt.bindDouble(9, entity.getMaxPower());
        stmt.bindDouble(10, entity.getMaxHorse());
        stmt.bindDouble(11, entity.getMaxTorque());
        stmt.bindDouble(12, entity.getMaxHorseVss());
        stmt.bindDouble(13, entity.getMaxHorseRpm());
        stmt.bindDouble(14, entity.getMaxTorqueVss());
        stmt.bindDouble(15, entity.getMaxTorqueRpm());
        stmt.bindDouble(16, entity.getMaxPowerVss());
        stmt.bindDouble(17, entity.getMaxPowerRpm());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, HorsePerformanceL entity) {
        // Performs the same binding as the DatabaseStatement overload but for Android's
        // SQLiteStatement, so any column change has to be made in both.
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
        stmt.bindDouble(4, entity.getTotalTime());
        stmt.bindDouble(5, entity.getCaiWeight());
        stmt.bindDouble(6, entity.getDistance());
        stmt.bindDouble(7, entity.getMaxVss());
        stmt.bindDouble(8, entity.getMaxRPM());
        stmt.bindDouble(9, entity.getMaxPower());
        stmt.bindDouble(10, entity.getMaxHorse());
        stmt.bindDouble(11, entity.getMaxTorque());
        stmt.bindDouble(12, entity.getMaxHorseVss());
        stmt.bindDouble(13, entity.getMaxHorseRpm());
        stmt.bindDouble(14, entity.getMaxTorqueVss());
        stmt.bindDouble(15, entity.getMaxTorqueRpm());
        stmt.bindDouble(16, entity.getMaxPowerVss());
        stmt.bindDouble(17, entity.getMaxPowerRpm());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset is the cursor index of this entity's first column, and a NULL _id yields a
        // null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public HorsePerformanceL readEntity(Cursor cursor, int offset) {
        // Columns 0 to 2 are null-checked because they may hold NULL, while the float columns are
        // read directly since NOT NULL guarantees a value.
        HorsePerformanceL entity = new HorsePerformanceL( //
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // time
                cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // vehicleNum
                cursor.getFloat(offset + 3), // totalTime
                cursor.getFloat(offset + 4), // caiWeight
                cursor.getFloat(offset + 5), // distance
                cursor.getFloat(offset + 6), // maxVss
                cursor.getFloat(offset + 7), // maxRPM
                cursor.getFloat(offset + 8), // maxPower
                cursor.getFloat(offset + 9), // maxHorse
                cursor.getFloat(offset + 10), // maxTorque
                cursor.getFloat(offset + 11), // maxHorseVss
                cursor.getFloat(offset + 12), // maxHorseRpm
                cursor.getFloat(offset + 13), // maxTorqueVss
                cursor.getFloat(offset + 14), // maxTorqueRpm
                cursor.getFloat(offset + 15), // maxPowerVss
                cursor.getFloat(offset + 16) // maxPowerRpm
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, HorsePerformanceL entity, int offset) {
        // Refills an existing object in place instead of constructing a new one, using the same
        // offsets as the constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTime(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setVehicleNum(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setTotalTime(cursor.getFloat(offset + 3));
        entity.setCaiWeight(cursor.getFloat(offset + 4));
        entity.setDistance(cursor.getFloat(offset + 5));
        entity.setMaxVss(cursor.getFloat(offset + 6));
        entity.setMaxRPM(cursor.getFloat(offset + 7));
        entity.setMaxPower(cursor.getFloat(offset + 8));
        entity.setMaxHorse(cursor.getFloat(offset + 9));
        entity.setMaxTorque(cursor.getFloat(offset + 10));
        entity.setMaxHorseVss(cursor.getFloat(offset + 11));
        entity.setMaxHorseRpm(cursor.getFloat(offset + 12));
        entity.setMaxTorqueVss(cursor.getFloat(offset + 13));
        entity.setMaxTorqueRpm(cursor.getFloat(offset + 14));
        entity.setMaxPowerVss(cursor.getFloat(offset + 15));
        entity.setMaxPowerRpm(cursor.getFloat(offset + 16));
    }

    @Override
    protected final Long updateKeyAfterInsert(HorsePerformanceL entity, long rowId) {
        // Copies SQLite's new row id into the entity so later updates and deletes can find the
        // row, and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(HorsePerformanceL entity) {
        // A null entity gives a null key rather than an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(HorsePerformanceL entity) {
        // False for an entity that was never inserted and was given no id by hand.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True lets greenDAO run update on these entities, matched by _id.
        return true;
    }

}
