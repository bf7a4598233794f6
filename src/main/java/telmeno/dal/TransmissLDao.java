/*
 * Maps TransmissL objects to rows of the TRANSMISS_L table for greenDAO. The static methods create
 * and drop the table. The bind methods copy an entity into an insert or update statement, and the
 * read methods rebuild an entity from a cursor row. Every part uses one column order: 0 for id, 1
 * for pid and 2 for vehicle. That position is the Property ordinal, the bind index minus one and
 * the cursor offset, so a new column has to be added to every method at the same position.
 */
package telmeno.dal;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class TransmissLDao extends AbstractDao<TransmissL, Long> {

    public static final String TABLENAME = "TRANSMISS_L";

    /**
     * Properties of entity TransmissL.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the ordinal used by the bind and read methods. Only Id is flagged
         * as primary key, and it maps to _id, which is SQLite's row id alias.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Pid = new Property(1, int.class, "pid", false, "PID");
        public final static Property Vehicle = new Property(2, int.class, "vehicle", false, "VEHICLE");
    }


    public TransmissLDao(DaoConfig config) {
        super(config);
    }
    
    public TransmissLDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement does nothing when TRANSMISS_L already exists; with
        // false, creating an existing table fails with an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"TRANSMISS_L\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"PID\" INTEGER NOT NULL ," + // 1: pid
                "\"VEHICLE\" INTEGER NOT NULL );"); // 2: vehicle
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TRANSMISS_L\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, TransmissL entity) {
        // Clears the previous entity's values from the reused statement. A null id then stays
        // unbound and is written as NULL, and SQLite gives an INTEGER PRIMARY KEY that receives
        // NULL the next row id.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getPid());
        stmt.bindLong(3, entity.getVehicle());
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, TransmissL entity) {
        // Binds the same columns at the same indexes as the DatabaseStatement overload, so a
        // change to one must go into both.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getPid());
        stmt.bindLong(3, entity.getVehicle());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public TransmissL readEntity(Cursor cursor, int offset) {
        TransmissL entity = new TransmissL( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // pid
            cursor.getInt(offset + 2) // vehicle
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, TransmissL entity, int offset) {
        // Refills an existing entity in place rather than building a new one. pid and vehicle come
        // from NOT NULL columns, so they are read without an isNull check.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPid(cursor.getInt(offset + 1));
        entity.setVehicle(cursor.getInt(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(TransmissL entity, long rowId) {
        // Writes the row id SQLite assigned into the entity, so after an insert getId() is set and
        // hasKey returns true.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(TransmissL entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(TransmissL entity) {
        // An entity has a key only once its id is set, which is after its first insert unless the
        // caller set one.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
