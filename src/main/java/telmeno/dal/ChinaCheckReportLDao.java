/*
 * Maps ChinaCheckReportL objects to rows of the CHINA_CHECK_REPORT_L SQLite table through
 * greenDAO's AbstractDao, keyed by a Long kept in the _id column. Properties fixes each field's
 * ordinal. That ordinal is also the field's cursor column offset and, plus one, its bind index, so
 * createTable, both bindValues overloads and both readEntity methods must keep the same
 * seventeen-column order. Writes go through bindValues and reads through readEntity. After an
 * insert, updateKeyAfterInsert copies the new row id back into the entity.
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
 * DAO for table "CHINA_CHECK_REPORT_L".
*/
public class ChinaCheckReportLDao extends AbstractDao<ChinaCheckReportL, Long> {

    /**
     * The same table name is also written out literally in the SQL of createTable and dropTable,
     * so a rename must change all three places.
     */
    public static final String TABLENAME = "CHINA_CHECK_REPORT_L";

    /**
     * Properties of entity ChinaCheckReportL.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id is the only property flagged as primary key (the true argument). It maps to "_id",
         * declared INTEGER PRIMARY KEY, which makes it SQLite's row id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Time = new Property(1, String.class, "time", false, "TIME");
        public final static Property VehicleNum = new Property(2, Long.class, "vehicleNum", false, "VEHICLE_NUM");
        /**
         * Properties typed int map to NOT NULL columns, while Long and String properties map to
         * nullable ones. For example, RealResult has ordinal 3, so it is read at cursor offset 3
         * and bound at index 4.
         */
        public final static Property RealResult = new Property(3, int.class, "realResult", false, "REAL_RESULT");
        public final static Property TimeLong = new Property(4, Long.class, "timeLong", false, "TIME_LONG");
        public final static Property VinSupport = new Property(5, int.class, "vinSupport", false, "VIN_SUPPORT");
        public final static Property VinNum = new Property(6, String.class, "vinNum", false, "VIN_NUM");
        public final static Property CidcvnSupport = new Property(7, int.class, "cidcvnSupport", false, "CIDCVN_SUPPORT");
        public final static Property OnlycvnSupport = new Property(8, int.class, "onlycvnSupport", false, "ONLYCVN_SUPPORT");
        public final static Property ObdFaultIndicator = new Property(9, int.class, "obdFaultIndicator", false, "OBD_FAULT_INDICATOR");
        public final static Property ObdCommonState = new Property(10, int.class, "obdCommonState", false, "OBD_COMMON_STATE");
        public final static Property NotStartCar = new Property(11, int.class, "notStartCar", false, "NOT_START_CAR");
        public final static Property StartCar = new Property(12, int.class, "startCar", false, "START_CAR");
        public final static Property CodeNum = new Property(13, int.class, "codeNum", false, "CODE_NUM");
        public final static Property ImstateNum = new Property(14, int.class, "imstateNum", false, "IMSTATE_NUM");
        public final static Property MilDistance = new Property(15, String.class, "milDistance", false, "MIL_DISTANCE");
        public final static Property DispositionState = new Property(16, int.class, "dispositionState", false, "DISPOSITION_STATE");
    }


    /**
     * Builds the DAO from its config alone, without a session.
     */
    public ChinaCheckReportLDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Used when the DAO belongs to a DaoSession, which passes itself in so the DAO can reach the
     * session.
     */
    public ChinaCheckReportLDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL becomes "CREATE TABLE IF NOT EXISTS ...", so a second call
        // does nothing. With false, SQLite reports an error when the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CHINA_CHECK_REPORT_L\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"TIME\" TEXT," + // 1: time
                "\"VEHICLE_NUM\" INTEGER," + // 2: vehicleNum
                "\"REAL_RESULT\" INTEGER NOT NULL ," + // 3: realResult
                "\"TIME_LONG\" INTEGER," + // 4: timeLong
                "\"VIN_SUPPORT\" INTEGER NOT NULL ," + // 5: vinSupport
                "\"VIN_NUM\" TEXT," + // 6: vinNum
                "\"CIDCVN_SUPPORT\" INTEGER NOT NULL ," + // 7: cidcvnSupport
                "\"ONLYCVN_SUPPORT\" INTEGER NOT NULL ," + // 8: onlycvnSupport
                "\"OBD_FAULT_INDICATOR\" INTEGER NOT NULL ," + // 9: obdFaultIndicator
                "\"OBD_COMMON_STATE\" INTEGER NOT NULL ," + // 10: obdCommonState
                "\"NOT_START_CAR\" INTEGER NOT NULL ," + // 11: notStartCar
                "\"START_CAR\" INTEGER NOT NULL ," + // 12: startCar
                "\"CODE_NUM\" INTEGER NOT NULL ," + // 13: codeNum
                "\"IMSTATE_NUM\" INTEGER NOT NULL ," + // 14: imstateNum
                "\"MIL_DISTANCE\" TEXT," + // 15: milDistance
                "\"DISPOSITION_STATE\" INTEGER NOT NULL );"); // 16: dispositionState
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a missing table is not an error. With false it is.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHINA_CHECK_REPORT_L\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ChinaCheckReportL entity) {
        // The statement is reused across entities. Null fields below are skipped rather than
        // bound, so without this reset they would keep the previous entity's value instead of
        // becoming NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // An entity with a null id leaves index 1 unbound, which inserts NULL into the INTEGER
        // PRIMARY KEY, and SQLite then assigns a new row id.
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
        // Primitive int fields are bound unconditionally, matching their NOT NULL columns.
        stmt.bindLong(4, entity.getRealResult());
 
        Long timeLong = entity.getTimeLong();
        if (timeLong != null) {
            stmt.bindLong(5, timeLong);
        }
        stmt.bindLong(6, entity.getVinSupport());
 
        String vinNum = entity.getVinNum();
        if (vinNum != null) {
            stmt.bindString(7, vinNum);
        }
        stmt.bindLong(8, entity.getCidcvnSupport());
        stmt.bindLong(9, entity.getOnlycvnSupport());
        stmt.bindLong(10, entity.getObdFaultIndicator());
        stmt.bindLong(11, entity.getObdCommonState());
        stmt.bindLong(12, entity.getNotStartCar());
        stmt.bindLong(13, entity.getStartCar());
        stmt.bindLong(14, entity.getCodeNum());
        stmt.bindLong(15, entity.getImstateNum());
 
        String milDistance = entity.getMilDistance();
        if (milDistance != null) {
            stmt.bindString(16, milDistance);
        }
        // dispositionState has ordinal 16, so it binds at index 17, the last of the seventeen
        // placeholders.
        stmt.bindLong(17, entity.getDispositionState());
    }

    /**
     * The same mapping written for Android's SQLiteStatement. Any change to the other overload
     * must be made here too, or the two write paths will store rows differently.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, ChinaCheckReportL entity) {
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
        stmt.bindLong(4, entity.getRealResult());
 
        Long timeLong = entity.getTimeLong();
        if (timeLong != null) {
            stmt.bindLong(5, timeLong);
        }
        stmt.bindLong(6, entity.getVinSupport());
 
        String vinNum = entity.getVinNum();
        if (vinNum != null) {
            stmt.bindString(7, vinNum);
        }
        stmt.bindLong(8, entity.getCidcvnSupport());
        stmt.bindLong(9, entity.getOnlycvnSupport());
        stmt.bindLong(10, entity.getObdFaultIndicator());
        stmt.bindLong(11, entity.getObdCommonState());
        stmt.bindLong(12, entity.getNotStartCar());
        stmt.bindLong(13, entity.getStartCar());
        stmt.bindLong(14, entity.getCodeNum());
        stmt.bindLong(15, entity.getImstateNum());
 
        String milDistance = entity.getMilDistance();
        if (milDistance != null) {
            stmt.bindString(16, milDistance);
        }
        stmt.bindLong(17, entity.getDispositionState());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor row: 0 for a plain
        // query, or higher when the row also holds other columns before it.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ChinaCheckReportL readEntity(Cursor cursor, int offset) {
        // Reads columns offset through offset+16 in ordinal order. Nullable columns are checked
        // with isNull so NULL comes back as null. The int columns are read without a check because
        // the schema declares them NOT NULL.
        ChinaCheckReportL entity = new ChinaCheckReportL( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // time
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // vehicleNum
            cursor.getInt(offset + 3), // realResult
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // timeLong
            cursor.getInt(offset + 5), // vinSupport
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // vinNum
            cursor.getInt(offset + 7), // cidcvnSupport
            cursor.getInt(offset + 8), // onlycvnSupport
            cursor.getInt(offset + 9), // obdFaultIndicator
            cursor.getInt(offset + 10), // obdCommonState
            cursor.getInt(offset + 11), // notStartCar
            cursor.getInt(offset + 12), // startCar
            cursor.getInt(offset + 13), // codeNum
            cursor.getInt(offset + 14), // imstateNum
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // milDistance
            cursor.getInt(offset + 16) // dispositionState
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ChinaCheckReportL entity, int offset) {
        // Overwrites every field of an existing instance in place, using the same offsets as the
        // constructing overload, so a loaded object can be refreshed without building a new one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTime(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setVehicleNum(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setRealResult(cursor.getInt(offset + 3));
        entity.setTimeLong(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setVinSupport(cursor.getInt(offset + 5));
        entity.setVinNum(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCidcvnSupport(cursor.getInt(offset + 7));
        entity.setOnlycvnSupport(cursor.getInt(offset + 8));
        entity.setObdFaultIndicator(cursor.getInt(offset + 9));
        entity.setObdCommonState(cursor.getInt(offset + 10));
        entity.setNotStartCar(cursor.getInt(offset + 11));
        entity.setStartCar(cursor.getInt(offset + 12));
        entity.setCodeNum(cursor.getInt(offset + 13));
        entity.setImstateNum(cursor.getInt(offset + 14));
        entity.setMilDistance(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setDispositionState(cursor.getInt(offset + 16));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(ChinaCheckReportL entity, long rowId) {
        // Because _id is INTEGER PRIMARY KEY, the row id returned by the insert is the stored key.
        // For example, inserting with a null id into an empty table gives rowId 1, and the
        // entity's id becomes 1.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ChinaCheckReportL entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(ChinaCheckReportL entity) {
        // Unlike getKey, this dereferences entity, so a null argument throws a
        // NullPointerException.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update and refresh rows of this table rather than only
        // insert and delete them.
        return true;
    }
    
}
