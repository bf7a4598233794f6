/*
 * Maps PidL objects to rows of the PID_L SQLite table for greenDAO. Properties fixes each field's
 * column ordinal, createTable and dropTable manage the schema, the bindValues overloads copy
 * fields into statements and the readEntity methods rebuild entities from cursor rows. After an
 * insert, the new row id is written back into the entity so it can later be updated by key.
 */
package telmeno.dal;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class PidLDao extends AbstractDao<PidL, Long> {

    public static final String TABLENAME = "PID_L";

    /**
     * Properties of entity PidL.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals give the cursor column offset and bindValues uses ordinal plus one; e.g. Units
         * is read at offset+4 and bound at index 5.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Pid = new Property(1, int.class, "pid", false, "PID");
        public final static Property LongName = new Property(2, String.class, "longName", false, "LONG_NAME");
        public final static Property ShortName = new Property(3, String.class, "shortName", false, "SHORT_NAME");
        public final static Property Units = new Property(4, String.class, "units", false, "UNITS");
        public final static Property Max = new Property(5, int.class, "max", false, "MAX");
        public final static Property Min = new Property(6, int.class, "min", false, "MIN");
    }


    public PidLDao(DaoConfig config) {
        super(config);
    }

    public PidLDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS is added only when ifNotExists is true.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only the three text columns may hold NULL; PID, MAX and MIN are NOT NULL, and _id is
        // filled by SQLite when NULL is inserted.
        db.execSQL("CREATE TABLE " + constraint + "\"PID_L\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"PID\" INTEGER NOT NULL ," + // 1: pid
                "\"LONG_NAME\" TEXT," + // 2: longName
                "\"SHORT_NAME\" TEXT," + // 3: shortName
                "\"UNITS\" TEXT," + // 4: units
                "\"MAX\" INTEGER NOT NULL ," + // 5: max
                "\"MIN\" INTEGER NOT NULL );"); // 6: min
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PID_L\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PidL entity) {
        // Clears bindings left by the previous use of the reused statement, so a null field is not
        // stored with an older entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getPid());
 
        String longName = entity.getLongName();
        // Null strings are left unbound, so the column is stored as NULL.
        if (longName != null) {
            stmt.bindString(3, longName);
        }
 
        String shortName = entity.getShortName();
        if (shortName != null) {
            stmt.bindString(4, shortName);
        }
 
        // getUnits turns null and "null" into an empty string, so this check never skips and UNITS
        // is written as an empty string rather than NULL.
        String units = entity.getUnits();
        if (units != null) {
            stmt.bindString(5, units);
        }
        stmt.bindLong(6, entity.getMax());
        stmt.bindLong(7, entity.getMin());
    }

    /**
     * Same bindings as the DatabaseStatement overload but for the platform SQLiteStatement; keep
     * both in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PidL entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getPid());
 
        String longName = entity.getLongName();
        if (longName != null) {
            stmt.bindString(3, longName);
        }
 
        String shortName = entity.getShortName();
        if (shortName != null) {
            stmt.bindString(4, shortName);
        }
 
        String units = entity.getUnits();
        if (units != null) {
            stmt.bindString(5, units);
        }
        stmt.bindLong(6, entity.getMax());
        stmt.bindLong(7, entity.getMin());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public PidL readEntity(Cursor cursor, int offset) {
        // Text columns are checked with isNull so missing names stay null; with offset 0, units
        // come from column 4.
        PidL entity = new PidL( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // pid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // longName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // shortName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // units
            cursor.getInt(offset + 5), // max
            cursor.getInt(offset + 6) // min
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PidL entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPid(cursor.getInt(offset + 1));
        entity.setLongName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setShortName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // A NULL UNITS column is kept as null in the field, though getUnits still reports it as an
        // empty string.
        entity.setUnits(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setMax(cursor.getInt(offset + 5));
        entity.setMin(cursor.getInt(offset + 6));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(PidL entity, long rowId) {
        // Stores the SQLite-assigned row id in the entity so later updates can find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(PidL entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PidL entity) {
        // The entity must be non-null; a null id marks an entry not yet inserted.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
