/*
 * Maps DiagnoicpidL objects to the three-column DIAGNOICPID_L table for greenDAO. Rows go in
 * through bindValues, which fills statement slots 1 to 3. They come back through readEntity, which
 * reads cursor columns offset to offset+2 in the same order. A null id is left unbound so SQLite
 * assigns the key, and updateKeyAfterInsert then writes that key back into the entity.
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
 * DAO for table "DIAGNOICPID_L".
*/
public class DiagnoicpidLDao extends AbstractDao<DiagnoicpidL, Long> {

    public static final String TABLENAME = "DIAGNOICPID_L";

    /**
     * Properties of entity DiagnoicpidL.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Property ordinals 0 to 2 match the cursor offsets used in readEntity and are one less
         * than the bind slots.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Pid = new Property(1, int.class, "pid", false, "PID");
        public final static Property Vehicle = new Property(2, int.class, "vehicle", false, "VEHICLE");
    }


    public DiagnoicpidLDao(DaoConfig config) {
        super(config);
    }
    
    public DiagnoicpidLDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so repeat calls
        // on an existing table do not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"DIAGNOICPID_L\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"PID\" INTEGER NOT NULL ," + // 1: pid
                "\"VEHICLE\" INTEGER NOT NULL );"); // 2: vehicle
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DIAGNOICPID_L\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DiagnoicpidL entity) {
        // Clearing first keeps a stale id from a reused statement out of slot 1 when this entity's
        // id is null.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // For id null, pid 12 and vehicle 3, slot 1 stays NULL and SQLite picks the INTEGER
        // PRIMARY KEY value, while slots 2 and 3 get 12 and 3.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getPid());
        stmt.bindLong(3, entity.getVehicle());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DiagnoicpidL entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getPid());
        stmt.bindLong(3, entity.getVehicle());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DiagnoicpidL readEntity(Cursor cursor, int offset) {
        DiagnoicpidL entity = new DiagnoicpidL(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // pid
            cursor.getInt(offset + 2) // vehicle
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DiagnoicpidL entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPid(cursor.getInt(offset + 1));
        entity.setVehicle(cursor.getInt(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(DiagnoicpidL entity, long rowId) {
        // If that insert returns rowId 7, the entity's id becomes 7, so hasKey now returns true.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DiagnoicpidL entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(DiagnoicpidL entity) {
        // Unlike getKey, this dereferences entity and so expects it to be non-null.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
