/*
 * Maps FileL objects to the five-column FILE_L table for greenDAO. bindValues writes id, key,
 * value, flag and list into slots 1 to 5, and readEntity reads them back from cursor offset to
 * offset+4 in the same order. The boolean travels as 1 or 0, and the integer list passes through
 * an IntegerConverter to and from one text column. A null id is left unbound so SQLite picks the
 * key, which updateKeyAfterInsert copies back.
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
 * DAO for table "FILE_L".
*/
public class FileLDao extends AbstractDao<FileL, Long> {

    public static final String TABLENAME = "FILE_L";

    /**
     * Properties of entity FileL.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Key = new Property(1, String.class, "key", false, "KEY");
        public final static Property Value = new Property(2, int.class, "value", false, "VALUE");
        public final static Property IsTure = new Property(3, boolean.class, "isTure", false, "IS_TURE");
        /**
         * Declared as String because the column holds the converted text, not the List<Integer>
         * the entity keeps.
         */
        public final static Property Datas = new Property(4, String.class, "datas", false, "DATAS");
    }

    /**
     * One instance per DAO, used on both the write and read paths; the text convertToDatabaseValue
     * produces must be what convertToEntityProperty accepts.
     */
    private final IntegerConverter datasConverter = new IntegerConverter();

    public FileLDao(DaoConfig config) {
        super(config);
    }
    
    public FileLDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // KEY, VALUE and IS_TURE are NOT NULL, so an insert with a null key fails; DATAS is the
        // only nullable data column.
        db.execSQL("CREATE TABLE " + constraint + "\"FILE_L\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"KEY\" TEXT NOT NULL ," + // 1: key
                "\"VALUE\" INTEGER NOT NULL ," + // 2: value
                "\"IS_TURE\" INTEGER NOT NULL ," + // 3: isTure
                "\"DATAS\" TEXT);"); // 4: datas
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FILE_L\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FileL entity) {
        // Clearing first leaves slots 1 and 5 NULL when id or datas are null, instead of holding
        // values from an earlier entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getKey());
        stmt.bindLong(3, entity.getValue());
        // true is stored as 1 and false as 0; readEntity turns any nonzero value back into true.
        stmt.bindLong(4, entity.getIsTure() ? 1L: 0L);
 
        List<Integer> datas = entity.getDatas();
        // A null list skips the converter and leaves DATAS NULL, which readEntity maps back to a
        // null list.
        if (datas != null) {
            stmt.bindString(5, datasConverter.convertToDatabaseValue(datas));
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FileL entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindString(2, entity.getKey());
        stmt.bindLong(3, entity.getValue());
        stmt.bindLong(4, entity.getIsTure() ? 1L: 0L);
 
        List<Integer> datas = entity.getDatas();
        if (datas != null) {
            stmt.bindString(5, datasConverter.convertToDatabaseValue(datas));
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public FileL readEntity(Cursor cursor, int offset) {
        FileL entity = new FileL(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getString(offset + 1), // key
            cursor.getInt(offset + 2), // value
            cursor.getShort(offset + 3) != 0, // isTure
            cursor.isNull(offset + 4) ? null : datasConverter.convertToEntityProperty(cursor.getString(offset + 4)) // datas
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, FileL entity, int offset) {
        // Refills an existing entity in place, using the same column order as the
        // constructor-based readEntity.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setKey(cursor.getString(offset + 1));
        entity.setValue(cursor.getInt(offset + 2));
        entity.setIsTure(cursor.getShort(offset + 3) != 0);
        entity.setDatas(cursor.isNull(offset + 4) ? null : datasConverter.convertToEntityProperty(cursor.getString(offset + 4)));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(FileL entity, long rowId) {
        // Writes the SQLite row id into the entity, so an entity inserted with a null id has a key
        // afterwards.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(FileL entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(FileL entity) {
        // Dereferences entity, so unlike getKey it expects a non-null argument.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
